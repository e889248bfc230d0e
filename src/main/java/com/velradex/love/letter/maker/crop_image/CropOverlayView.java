/*
 * Holds the bitmap and a crop window kept in view pixels relative to the picture's on-screen
 * rectangle, imageRect, and turns that window into bitmap pixels on request. resetWindow
 * recomputes the fit, the scale factors and a centred window whenever the bitmap, the options or
 * the view size change, so these may arrive in any order. Touches are shifted into window
 * coordinates: a pinch goes to the ScaleGestureDetector, and a drag moves or resizes
 * cropBounds.rect within maxWidth and maxHeight. getCroppedBitmap cuts the bitmap by getCropRect,
 * so a bitmap must be set first.
 */
package com.velradex.love.letter.maker.crop_image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import app.gesture.ViewScaleListener;
import crop.GuidelineMode;

/**
 * Shows the picture fitted into the view and a crop window over it. Dragging inside the window
 * moves it; dragging a corner resizes it (keeping the aspect ratio when it is fixed); a pinch sets
 * it around the fingers (ViewScaleListener). The window never leaves the picture.
 */
public class CropOverlayView extends View {

    /** The crop window, in view pixels measured from the shown picture's top-left corner. */
    public static final class CropWindow {
        /**
         * Changed in place by this view; getRect hands out a copy, so changing that copy leaves
         * the window as it is.
         */
        public final RectF rect = new RectF();
        /** Size of the shown picture in view pixels. */
        public float maxWidth, maxHeight;
        /** Size of the bitmap in its own pixels. */
        public float boundsWidth, boundsHeight;
        /** Bitmap pixels per view pixel. */
        public float scaleFactorWidth = 1f, scaleFactorHeight = 1f;

        public RectF getRect() {
            return new RectF(rect);
        }
    }

    public final CropWindow cropBounds = new CropWindow();
    public GuidelineMode guidelines;
    public boolean fixAspectRatio;
    public int aspectRatioX = 1;
    public int aspectRatioY = 1;

    private Bitmap bitmap;
    private final RectF imageRect = new RectF();
    private final Paint dimPaint = new Paint();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A radius of 24 dp: at density 3, a touch within 72 px of both a vertical edge and a
     * horizontal edge grabs a corner.
     */
    private final float touchRadius;
    /**
     * A floor of 40 dp on width and height while resizing, unless less room than that is left up
     * to the picture edge.
     */
    private final float minSize;
    // 0 nothing, 1 move, 2 corner
    private int touchMode;
    /**
     * Which corner a resize drags, fixed at ACTION_DOWN; the opposite corner stays as the anchor.
     */
    private boolean movingLeft, movingTop;
    /**
     * The last touch point in picture coordinates, used for the move delta.
     */
    private float lastX, lastY;
    private final ScaleGestureDetector scaleDetector;

    public CropOverlayView(Context context) {
        this(context, null);
    }

    public CropOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        minSize = 40 * density;
        // Translucent black, painted over the parts of the picture outside the window.
        dimPaint.setColor(0x99000000);
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        scaleDetector = new ScaleGestureDetector(context, new ViewScaleListener(this));
    }

    public void setOptions(CropImageOptions options) {
        guidelines = options.guidelines;
        fixAspectRatio = options.fixAspectRatio;
        // Values below 1 are raised to 1, so the ratio divisions in resetWindow, getCropRect and
        // resizeTo never divide by zero.
        aspectRatioX = Math.max(1, options.aspectRatioX);
        aspectRatioY = Math.max(1, options.aspectRatioY);
        resetWindow();
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A size change rebuilds the window from scratch, so a window the user has set is lost.
        resetWindow();
    }

    /** Fits the picture into the view and centres the largest window of the ratio on it. */
    private void resetWindow() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Example: a 1080x1500 view and a 2000x1000 bitmap give scale min(0.54, 1.5) = 0.54, a
        // shown size of 1080x540 and imageRect (0, 480, 1080, 1020).
        float scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        float shownW = bitmap.getWidth() * scale;
        float shownH = bitmap.getHeight() * scale;
        imageRect.set((getWidth() - shownW) / 2, (getHeight() - shownH) / 2, (getWidth() + shownW) / 2, (getHeight() + shownH) / 2);
        cropBounds.maxWidth = shownW;
        cropBounds.maxHeight = shownH;
        cropBounds.boundsWidth = bitmap.getWidth();
        cropBounds.boundsHeight = bitmap.getHeight();
        // One factor serves both axes because the fit keeps the bitmap's proportions; in the
        // example it is 1/0.54, about 1.852.
        cropBounds.scaleFactorWidth = 1 / scale;
        cropBounds.scaleFactorHeight = 1 / scale;
        float w = shownW, h = shownH;
        if (fixAspectRatio) {
            float ratio = aspectRatioX / (float) aspectRatioY;
            // With ratio 1 in the example, w = min(1080, 540) = 540 and h = 540, so the window is
            // (270, 0, 810, 540).
            w = Math.min(shownW, shownH * ratio);
            h = w / ratio;
        }
        // The window is relative to the picture, not to the view, so it is centred within shownW
        // by shownH.
        cropBounds.rect.set((shownW - w) / 2, (shownH - h) / 2, (shownW + w) / 2, (shownH + h) / 2);
        invalidate();
    }

    /** The window in bitmap pixels; with a fixed ratio the height follows the width exactly. */
    public Rect getCropRect() {
        RectF r = cropBounds.rect;
        int left = Math.round(r.left * cropBounds.scaleFactorWidth);
        int top = Math.round(r.top * cropBounds.scaleFactorHeight);
        // Rounding can land one pixel past the bitmap; the min keeps left plus width inside it.
        // The example window becomes left 500, top 0, 1000x1000.
        int width = Math.min(Math.round(r.width() * cropBounds.scaleFactorWidth), bitmap.getWidth() - left);
        int height = Math.min(Math.round(r.height() * cropBounds.scaleFactorHeight), bitmap.getHeight() - top);
        if (fixAspectRatio) {
            // a rounding step must not turn a square into 100x99
            width = Math.min(width, height * aspectRatioX / aspectRatioY);
            height = width * aspectRatioY / aspectRatioX;
        }
        // Each side is at least 1 px, since Bitmap.createBitmap rejects a zero width or height.
        return new Rect(left, top, left + Math.max(1, width), top + Math.max(1, height));
    }

    public Bitmap getCroppedBitmap() {
        Rect r = getCropRect();
        return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect, null);
        // A copy moved into view coordinates, so that cropBounds.rect itself stays relative to the
        // picture.
        RectF r = new RectF(cropBounds.rect);
        r.offset(imageRect.left, imageRect.top);
        // The top and bottom bands span the full width, while the side bands only span r.top to
        // r.bottom, so no area is dimmed twice.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, r.top, dimPaint);
        canvas.drawRect(imageRect.left, r.bottom, imageRect.right, imageRect.bottom, dimPaint);
        canvas.drawRect(imageRect.left, r.top, r.left, r.bottom, dimPaint);
        canvas.drawRect(r.right, r.top, imageRect.right, r.bottom, dimPaint);
        canvas.drawRect(r, linePaint);
        if (guidelines == GuidelineMode.ON) {
            for (int i = 1; i < 3; i++) {
                // Lines at one third and two thirds of the window, in both directions.
                float x = r.left + r.width() * i / 3;
                float y = r.top + r.height() * i / 3;
                canvas.drawLine(x, r.top, x, r.bottom, linePaint);
                canvas.drawLine(r.left, y, r.right, y, linePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        // the pinch works in the window's coordinates, from the picture's top-left corner
        MotionEvent shifted = MotionEvent.obtain(event);
        shifted.offsetLocation(-imageRect.left, -imageRect.top);
        scaleDetector.onTouchEvent(shifted);
        shifted.recycle();
        if (scaleDetector.isInProgress()) {
            // the finger left after a pinch does not drag the window
            touchMode = 0;
            return true;
        }
        float x = event.getX() - imageRect.left;
        float y = event.getY() - imageRect.top;
        RectF r = cropBounds.rect;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                boolean nearLeft = Math.abs(x - r.left) <= touchRadius, nearRight = Math.abs(x - r.right) <= touchRadius;
                boolean nearTop = Math.abs(y - r.top) <= touchRadius, nearBottom = Math.abs(y - r.bottom) <= touchRadius;
                // The corner test runs before the inside test, so a touch near a corner, just
                // inside or just outside the window, resizes rather than moves.
                if ((nearLeft || nearRight) && (nearTop || nearBottom)) {
                    touchMode = 2;
                    movingLeft = nearLeft;
                    movingTop = nearTop;
                } else if (r.contains(x, y)) {
                    touchMode = 1;
                } else {
                    touchMode = 0;
                    // Returning false on a down away from the window gives up the rest of that
                    // gesture.
                    return false;
                }
                lastX = x;
                lastY = y;
                // Stops a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == 1) {
                    // The delta is clamped to the room left on each side: with r.left 20, a drag
                    // of -50 becomes -20, and the window stops at the picture's left edge.
                    float dx = Math.max(-r.left, Math.min(x - lastX, cropBounds.maxWidth - r.right));
                    float dy = Math.max(-r.top, Math.min(y - lastY, cropBounds.maxHeight - r.bottom));
                    r.offset(dx, dy);
                } else if (touchMode == 2) {
                    resizeTo(x, y);
                }
                // The last point follows the finger even after a clamped move, so reversing
                // direction moves the window at once.
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchMode = 0;
                return true;
            default:
                // Other actions, such as a second finger going down, are claimed only while a move
                // or resize is active.
                return touchMode != 0;
        }
    }

    // The corner opposite the dragged one stays put.
    private void resizeTo(float x, float y) {
        RectF r = cropBounds.rect;
        float ax = movingLeft ? r.right : r.left;
        float ay = movingTop ? r.bottom : r.top;
        // The room runs from the anchor to the picture edge on the dragged side: anchor x 100 with
        // a right-hand drag in a 1080-wide picture leaves 980.
        float availW = movingLeft ? ax : cropBounds.maxWidth - ax;
        float availH = movingTop ? ay : cropBounds.maxHeight - ay;
        // The size is the finger's distance from the anchor, so crossing past the anchor grows the
        // window on the same side instead of flipping it; the upper bound is applied last, so it
        // wins over minSize.
        float w = Math.min(Math.max(Math.abs(x - ax), minSize), availW);
        float h = Math.min(Math.max(Math.abs(y - ay), minSize), availH);
        if (fixAspectRatio) {
            float ratio = aspectRatioX / (float) aspectRatioY;
            // The larger side drives the size, capped by the room: ratio 1, a finger 600 by 200
            // from the anchor, and a room of 980 by 440 give w = min(600, min(980, 440)) = 440 and
            // h = 440.
            w = Math.min(Math.max(w, h * ratio), Math.min(availW, availH * ratio));
            h = w / ratio;
        }
        // Rebuilds the rect from the anchor, extending left or up when that is the dragged side.
        r.set(movingLeft ? ax - w : ax, movingTop ? ay - h : ay, movingLeft ? ax : ax + w, movingTop ? ay : ay + h);
    }
}
