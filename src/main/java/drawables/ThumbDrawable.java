/*
 * Draws a filled circle centred in its bounds, with an animated radius. animateTo records the
 * start radius, the target and the start time, then posts updater. Each updater run interpolates
 * linearly by elapsed time, redraws, and re-posts itself 16 ms later until done. It then clears
 * running and reports the end.
 */
package drawables;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.SystemClock;

/**
 * The round thumb of a DiscreteSeekBar. It grows while the bar is pressed and shrinks back on
 * release, one frame every 16 ms over DURATION ms; the callback hears the start and the end.
 */
public class ThumbDrawable extends android.graphics.drawable.Drawable {
    public static final int DURATION = 150;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float normalRadius;
    public final float pressedRadius;
    public float radius;
    public AnimationCallback callback;
    // running: an animation is under way; scheduled: updater is queued for the next frame
    public boolean running;
    public boolean scheduled;
    private float startRadius;
    private float targetRadius;
    private long startTime;

    public final Runnable updater = new Runnable() {
        @Override
        public void run() {
            scheduled = false;
            long now = SystemClock.uptimeMillis();
            // Progress is clamped to 1, so the last frame lands on the target. Example: with
            // normal 10 and pressed 20, 75 ms after a press gives a fraction of 0.5 and a radius
            // of 15.
            float fraction = Math.min(1f, (now - startTime) / (float) DURATION);
            radius = startRadius + (targetRadius - startRadius) * fraction;
            invalidateSelf();
            if (fraction < 1f) {
                // scheduleSelf goes through the Drawable.Callback (the hosting view); without one,
                // no frame runs.
                scheduleSelf(this, now + 16);
                scheduled = true;
            } else {
                running = false;
                if (callback != null) {
                    callback.onAnimationEnd();
                }
            }
        }
    };

    public ThumbDrawable(int color, float normalRadius, float pressedRadius) {
        paint.setColor(color);
        this.normalRadius = normalRadius;
        this.pressedRadius = pressedRadius;
        this.radius = normalRadius;
    }

    /**
     * Animates towards the pressed size, or back to the normal size.
     */
    public void animateTo(boolean pressed) {
        // Starting from the current radius lets a release during the grow shrink back from
        // wherever the circle is.
        startRadius = radius;
        targetRadius = pressed ? pressedRadius : normalRadius;
        startTime = SystemClock.uptimeMillis();
        // Removes any pending frame so that only one updater chain runs.
        unscheduleSelf(updater);
        running = true;
        if (callback != null) {
            callback.onAnimationStart();
        }
        scheduleSelf(updater, startTime + 16);
        scheduled = true;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent, since the area around the circle is left transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
