/*
 * Draws a pill or circle that scales about the centre of its bounds, with currentValue as the
 * fraction of their size (0 hides it, 1 fills them). animate only records the start state and
 * posts the first frame through the Drawable callback. draw paints whatever shape applyBounds last
 * set.
 */
package app.seekbar;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import app.listeners.DeferredTaskRunnable;

/**
 * A round bubble that opens (currentValue grows to 1) or closes (reverse: shrinks to 0) about the
 * centre of its bounds over duration ms. Each frame is DeferredTaskRunnable kind 7; listener hears
 * when the opening or the closing has ended.
 */
public class AnimatedDrawable extends Drawable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF shape = new RectF();
    public final Interpolator interpolator = new AccelerateDecelerateInterpolator();
    /**
     * Posted with scheduleSelf, so frames run only while a Drawable.Callback is set; that is
     * normally the host view.
     */
    public final DeferredTaskRunnable frameRunnable = new DeferredTaskRunnable(7, this);
    public int duration = 150;
    public long startTime;
    // baseValue: the size the running animation started from
    public float baseValue, currentValue;
    public boolean reverse, running;
    public AnimationCallback listener;

    public AnimatedDrawable(int color) {
        paint.setColor(color);
    }

    /** Starts opening, or closing when reverse, from the current size. */
    public void animate(boolean reverse) {
        // Dropping a pending frame first keeps a restart from running two frame chains at once.
        unscheduleSelf(frameRunnable);
        this.reverse = reverse;
        // A close that interrupts an opening therefore shrinks from where it stopped instead of
        // jumping.
        baseValue = currentValue;
        startTime = SystemClock.uptimeMillis();
        running = true;
        scheduleSelf(frameRunnable, startTime + 16L);
    }

    /** The bubble at currentValue of the bounds' size. */
    public void applyBounds(Rect bounds) {
        // Example: bounds 100×40 at currentValue 0.5 give halves of 25 and 10, so shape is 50×20
        // about the centre. draw reads only shape, so applyBounds must run again after
        // currentValue changes.
        float halfWidth = bounds.width() * currentValue / 2f;
        float halfHeight = bounds.height() * currentValue / 2f;
        shape.set(bounds.exactCenterX() - halfWidth, bounds.exactCenterY() - halfHeight,
                bounds.exactCenterX() + halfWidth, bounds.exactCenterY() + halfHeight);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        applyBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        // Half the shorter side rounds the ends fully: a 50×20 shape gets radius 10, and a square
        // shape becomes a circle.
        float radius = Math.min(shape.width(), shape.height()) / 2f;
        canvas.drawRoundRect(shape, radius, radius, paint);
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
        return PixelFormat.TRANSLUCENT;
    }
}
