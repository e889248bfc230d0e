/*
 * Keeps all placement in one Matrix. fitImage resets it to a centre crop whenever the bitmap or
 * the view size changes, the scale listener post-multiplies a zoom about the pinch focus, and
 * one-finger moves post-multiply a translation, with each change passed to setImageMatrix. Zoom
 * and pan therefore stack until the next reset.
 */
package com.velradex.love.letter.maker.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The photo under the shape mask. It starts filling the frame (centre crop); one finger moves it,
 * two fingers zoom it. getImageMatrix() maps the bitmap onto the frame, which is how the masked
 * result is drawn.
 */
public class MyViewFrame extends AppCompatImageView {
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float lastX, lastY;
    private int activePointer = -1;

    public MyViewFrame(Context context) {
        this(context, null);
    }

    public MyViewFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    private void fitImage() {
        // This needs both a drawable and a laid-out size, so it runs from setImageBitmap and again
        // from onSizeChanged, whichever comes last.
        if (getDrawable() == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int dw = getDrawable().getIntrinsicWidth(), dh = getDrawable().getIntrinsicHeight();
        // The larger ratio covers the frame: an 800 x 400 bitmap in a 400 x 400 view scales by
        // max(0.5, 1) = 1 and shifts by (400 - 800) / 2 = -200 in x, cropping both sides.
        float scale = Math.max(getWidth() / (float) dw, getHeight() / (float) dh);
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - dw * scale) / 2, (getHeight() - dh * scale) / 2);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event first, so a pinch is tracked alongside the drag.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointer = event.getPointerId(0);
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int index = event.findPointerIndex(activePointer);
                // No pan happens while pinching, but the last position is still updated below, so
                // the image does not jump when the pinch ends.
                if (index >= 0 && !scaleDetector.isInProgress()) {
                    matrix.postTranslate(event.getX(index) - lastX, event.getY(index) - lastY);
                    setImageMatrix(matrix);
                }
                if (index >= 0) {
                    lastX = event.getX(index);
                    lastY = event.getY(index);
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // the finger that stays takes over the drag
                if (event.getPointerId(event.getActionIndex()) == activePointer) {
                    // The replacement is the other of the first two pointers, and its position
                    // becomes the new reference so the drag continues without a jump.
                    int other = event.getActionIndex() == 0 ? 1 : 0;
                    activePointer = event.getPointerId(other);
                    lastX = event.getX(other);
                    lastY = event.getY(other);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // -1 makes findPointerIndex return -1, so moves before the next down are ignored.
                activePointer = -1;
                return true;
            default:
                return true;
        }
    }
}
