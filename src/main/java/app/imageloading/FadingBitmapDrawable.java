/*
 * Shows a bitmap that fades in over the view's previous drawable unless it came from memory, and
 * can overlay a corner triangle coloured by its cache source. applyTo replaces the ImageView's
 * current drawable with a new instance and stops it first if it is an AnimationDrawable. The
 * constructor decides whether to fade and stamps the start time. draw turns elapsed uptime into
 * progress, painting the placeholder underneath and the bitmap at scaled alpha until progress
 * reaches 1, then drops the placeholder. Bounds, alpha and colour filter changes are passed to the
 * placeholder while it is held.
 */
package app.imageloading;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.widget.ImageView;

public final class FadingBitmapDrawable extends BitmapDrawable {
    public static final Paint DEBUG_PAINT = new Paint();
    public final boolean debugEnabled;
    public final float density;
    public final CacheSource loadedFrom;
    public boolean animating;
    public long startTime;
    /**
     * Alpha requested by callers; each fade frame scales it temporarily and then restores it.
     */
    public int alpha = 255;
    public Drawable placeholder;


    public FadingBitmapDrawable(Context context, Bitmap bitmap, Drawable placeholder, CacheSource loadedFrom, boolean noFade, boolean debug) {
        super(context.getResources(), bitmap);
        this.debugEnabled = debug;
        this.density = context.getResources().getDisplayMetrics().density;
        this.loadedFrom = loadedFrom;
        boolean fade = false;
        // Memory hits appear at once, and so does anything with noFade set; when not fading the
        // placeholder stays null, so the forwarding overrides skip it.
        if ((loadedFrom != CacheSource.MEMORY) && !noFade) {
            fade = true;
        }
        if (fade) {
            this.placeholder = placeholder;
            this.animating = true;
            this.startTime = SystemClock.uptimeMillis();
        }
    }

    /**
     * Builds a right triangle with its right angle at point and both legs of length size, e.g.
     * (0,0) and 16 give vertices (0,0), (16,0), (0,16).
     */
    public static Path createTrianglePath(Point point, int size) {
        Point point2 = new Point(point.x + size, point.y);
        Point point3 = new Point(point.x, point.y + size);
        Path path = new Path();
        path.moveTo(point.x, point.y);
        path.lineTo(point2.x, point2.y);
        path.lineTo(point3.x, point3.y);
        return path;
    }

    public static void applyTo(ImageView imageView, Context context, Bitmap bitmap, CacheSource cacheSource, boolean noFade, boolean debug) {
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
        imageView.setImageDrawable(new FadingBitmapDrawable(context, bitmap, drawable, cacheSource, noFade, debug));
    }

    @Override
    public final void draw(Canvas canvas) {
        if (this.animating) {
            // Progress is elapsed milliseconds over 200, so the fade lasts 200 ms; at 100 ms
            // progress is 0.5 and an alpha of 255 draws the bitmap at 127.
            float uptimeMillis = ((float) (SystemClock.uptimeMillis() - this.startTime)) / 200.0f;
            if (uptimeMillis >= 1.0f) {
                this.animating = false;
                // Dropping the placeholder ends the fade for good and stops forwarding bounds,
                // alpha and filter to it.
                this.placeholder = null;
                super.draw(canvas);
            } else {
                Drawable drawable = this.placeholder;
                if (drawable != null) {
                    drawable.draw(canvas);
                }
                super.setAlpha((int) (this.alpha * uptimeMillis));
                super.draw(canvas);
                // super.setAlpha bypasses the override, so this restores the caller's value
                // without touching the placeholder.
                super.setAlpha(this.alpha);
            }
        } else {
            super.draw(canvas);
        }
        if (this.debugEnabled) {
            Paint paint = DEBUG_PAINT;
            // The 16 dp triangle is painted first and then overpainted by the 15 dp
            // source-coloured one, leaving a one-dp edge of the first colour along the diagonal.
            paint.setColor(-1);
            Point point = new Point(0, 0);
            float density = this.density;
            canvas.drawPath(createTrianglePath(point, (int) (16.0f * density)), paint);
            paint.setColor(this.loadedFrom.color);
            canvas.drawPath(createTrianglePath(new Point(0, 0), (int) (density * 15.0f)), paint);
        }
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        // The placeholder must share these bounds or it would draw at its own size beneath the
        // fading bitmap.
        Drawable drawable = this.placeholder;
        if (drawable != null) {
            drawable.setBounds(rect);
        }
        super.onBoundsChange(rect);
    }

    /**
     * Keeps the caller's alpha so draw can scale from it during the fade.
     */
    @Override
    public final void setAlpha(int value) {
        this.alpha = value;
        Drawable drawable = this.placeholder;
        if (drawable != null) {
            drawable.setAlpha(value);
        }
        super.setAlpha(value);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        Drawable drawable = this.placeholder;
        if (drawable != null) {
            drawable.setColorFilter(colorFilter);
        }
        super.setColorFilter(colorFilter);
    }
}
