/*
 * Keeps one TextPaint and a StaticLayout built from it. resizeText rebuilds the layout, and draw
 * builds it lazily the first time. The setters only change the paint or the box, so changes that
 * affect measurement, such as setSize or setTypeface, show up only after resizeText runs again.
 */
package stickers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

import app.overlay.OverlayEvent;

/**
 * A text sticker: text laid out centred in a width x height box, its size shrunk until it fits.
 */
public class OverlayItem extends OverlayEvent {
    private static final float MIN_TEXT_SIZE = 6f;
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixels, converted once from the constructor's sp value with the display metrics of that
     * moment.
     */
    private final float maxTextSize;
    private int width, height;
    /**
     * Null until the first resizeText. draw creates it on demand.
     */
    private StaticLayout layout;
    public String text;
    public CropState state;

    /** textSize is in sp. */
    public OverlayItem(Context context, int width, int height, int textSize) {
        this.width = width;
        this.height = height;
        this.maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, context.getResources().getDisplayMetrics());
    }

    public void setShadow(float radius, float dx, float dy, int color) {
        paint.setShadowLayer(radius, dx, dy, color);
    }

    public void setTextColor(int color) {
        paint.setColor(color);
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Lays text out again at the largest size, from maxTextSize down, whose height fits. */
    public void resizeText() {
        float size = maxTextSize;
        // A do-while, so at least one layout is always built, even when maxTextSize is already
        // below MIN_TEXT_SIZE.
        do {
            paint.setTextSize(size);
            // A null text is laid out as empty. The width is kept at 1 or more, because
            // StaticLayout needs a positive width.
            layout = StaticLayout.Builder.obtain(text == null ? "" : text, 0, text == null ? 0 : text.length(), paint, Math.max(1, width))
                    .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
            // Lowered after the build, so the kept layout is the last size tried. Example: with a
            // maximum of 20 that first fits at 17, the sizes tried are 20, 19, 18 and 17. The
            // smallest size tried is 6, and a layout at that size may still be taller than the
            // box.
            size -= 1f;
        } while (layout.getHeight() > height && size >= MIN_TEXT_SIZE);
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void draw(Canvas canvas) {
        if (layout == null) {
            resizeText();
        }
        canvas.save();
        // Centres vertically. Example: a 100 box and a 60 layout give 20. A layout taller than the
        // box gets a negative offset and spills over both edges.
        canvas.translate(0, (height - layout.getHeight()) / 2f);
        layout.draw(canvas);
        canvas.restore();
    }
}
