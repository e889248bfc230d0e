/*
 * Shows the loading spinner image rotated by rotation degrees about the view's center. It posts
 * redrawTask when attached to a window and records attachment in attached. setAnimationSpeed sets
 * degreesPerFrame to 83 divided by the given speed.
 */
package app.loading;

import android.content.Context;
import android.graphics.Canvas;

import androidx.appcompat.widget.AppCompatImageView;

import com.velradex.love.letter.maker.R;

import app.listeners.DeferredTaskRunnable;

public final class SpinnerView extends AppCompatImageView implements SpeedAdjustable {
    public int degreesPerFrame;
    public DeferredTaskRunnable redrawTask;
    public boolean attached;
    public float rotation;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
        // Posting on attach starts the task on the UI thread once the view is in a window.
        this.post(this.redrawTask);
    }

    @Override
    public void onDetachedFromWindow() {
        this.attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Rotate around the view's center before drawing the image
        canvas.rotate(this.rotation, getWidth() / 2, getHeight() / 2);

        super.onDraw(canvas);
    }

    public void setAnimationSpeed(float speed) {
        // The cast truncates: speed 2 gives 41, and speed 0 gives float infinity, which the cast
        // turns into Integer.MAX_VALUE.
        degreesPerFrame = (int) (83.0F / speed);
    }

    public SpinnerView(Context context) {
        super(context, null);
        setImageResource(R.mipmap.loading_spinner);
        this.degreesPerFrame = 83;
        this.redrawTask = new DeferredTaskRunnable(9, this);
    }
}
