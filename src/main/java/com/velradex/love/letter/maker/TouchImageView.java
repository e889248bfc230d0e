/*
 * Keeps a running zoom factor, currentZoom, and applies it through the image matrix, which only
 * takes effect with the ScaleType.MATRIX set in the constructor. scaleImage clamps the new zoom
 * and posts only the change onto the existing matrix, so any translation already in it is kept.
 * viewWidth and viewHeight follow the view's size from onSizeChanged.
 */
package com.velradex.love.letter.maker;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.animation.ZoomState;
import app.touch.FlingRunnable;

/**
 * An image that zooms between minZoom and maxZoom and moves along a fling; the touch behaviour is
 * in app.gesture.ViewGestureListener and ViewScaleListener (mode 1).
 */
public class TouchImageView extends AppCompatImageView {
    public FlingRunnable fling;
    public ZoomState state = ZoomState.NONE;
    public float currentZoom = 1f, minZoom = 1f, maxZoom = 3f;
    public int viewWidth, viewHeight;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public static void setState(TouchImageView view, ZoomState state) {
        view.state = state;
    }

    /** Multiplies the zoom by factor around the focus; a pinch (stretch) may pass the limits by a quarter. */
    public void scaleImage(double factor, float focusX, float focusY, boolean stretch) {
        float lower = stretch ? minZoom * 0.75f : minZoom;
        float upper = stretch ? maxZoom * 1.25f : maxZoom;
        // Example: currentZoom 2.8 and factor 1.2 without stretch give 3.36, clamped to 3; with
        // stretch the range widens to 0.75 to 3.75.
        float zoom = Math.max(lower, Math.min(upper, (float) (currentZoom * factor)));
        Matrix matrix = new Matrix(getImageMatrix());
        // Posting the ratio zoom / currentZoom, not zoom itself, keeps the matrix's total scale
        // equal to the new zoom.
        matrix.postScale(zoom / currentZoom, zoom / currentZoom, focusX, focusY);
        setImageMatrix(matrix);
        currentZoom = zoom;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }
}
