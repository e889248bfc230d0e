/*
 * Animates by posting the spin Runnable on attach: each run adds 30 degrees to rotation,
 * invalidates and posts itself again while attached, and detaching clears the flag and removes
 * pending runs. onDraw rotates the canvas by rotation and draws the spokes.
 */
package com.velradex.love.letter.maker.spin_progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.velradex.love.letter.maker.R;

/**
 * A busy spinner of twelve spokes, fading around the circle. While attached it turns 30 degrees
 * every degreesPerFrame ms.
 */
public class SpinView extends View {
    public float rotation;
    public boolean attached;
    // the delay between two 30-degree steps, in ms
    public int degreesPerFrame = 83;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable spin = new Runnable() {
        @Override
        public void run() {
            rotation = (rotation + 30f) % 360f;
            invalidate();
            if (attached) {
                postDelayed(this, degreesPerFrame);
            }
        }
    };

    public SpinView(Context context) {
        this(context, null);
    }

    public SpinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(ContextCompat.getColor(context, R.color.seek_bar_progress));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        post(spin);
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        removeCallbacks(spin);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        // Stroke and spoke lengths scale with the smaller half-side, so the spinner stays round in
        // a non-square view.
        paint.setStrokeWidth(radius / 6f);
        canvas.save();
        canvas.rotate(rotation, cx, cy);
        for (int i = 0; i < 12; i++) {
            // Alpha rises from 255 * 1 / 12 = 21 on the first spoke to 255 on the twelfth; because
            // a step equals the spoke spacing, only the fade pattern appears to move.
            paint.setAlpha(255 * (i + 1) / 12);
            canvas.drawLine(cx, cy - radius / 2f, cx, cy - radius + paint.getStrokeWidth(), paint);
            canvas.rotate(30f, cx, cy);
        }
        canvas.restore();
    }
}
