/*
 * A base for stickers. Subclasses supply the size and drawing in their own coordinates, and matrix
 * places that content on the canvas. contains hit-tests a canvas point by mapping it back through
 * the inverse of matrix.
 */
package app.overlay;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * A sticker on a sticker canvas: content of getWidth() x getHeight() drawn at (0, 0) and placed on
 * the canvas by matrix.
 */
public abstract class OverlayEvent {
    /**
     * The reference is final, but the matrix is changed in place to move, scale or rotate the
     * sticker.
     */
    public final Matrix matrix = new Matrix();
    /** The tag given to LockableCanvasView.addSticker (e.g. the file the sticker came from). */
    public String tag;

    public abstract int getWidth();

    public abstract int getHeight();

    /** Draws the content in its own coordinates. */
    public abstract void draw(Canvas canvas);

    /** Whether the canvas point (x, y) falls on this sticker. */
    public final boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            // A matrix that cannot be inverted, such as a zero scale, hits nothing.
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        // The edges count as inside. For example, a 200x80 sticker translated by (100, 50) maps
        // the canvas point (150, 60) to (50, 10), which is a hit.
        return point[0] >= 0 && point[1] >= 0 && point[0] <= getWidth() && point[1] <= getHeight();
    }
}
