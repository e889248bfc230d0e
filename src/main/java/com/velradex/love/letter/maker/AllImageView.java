/*
 * An image view that stores per-photo colour adjustments and handles pan and pinch zoom itself.
 * Each setter stores its value, records the changed adjustment in adjustmentType and pushes the
 * value through FilterFunction with RxJava so the photo is re-rendered. loadFiltered decodes and
 * renders a new uri on an io thread and delivers the result on the main thread. Touches go first
 * to a ScaleGestureDetector and, while no pinch is in progress, to a GestureDetector for scroll,
 * tap and long press. Both detectors edit one zoomMatrix, and the view switches to the MATRIX
 * scale type on the first gesture.
 */
package com.velradex.love.letter.maker;

import android.content.Context;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import app.animation.FilterFunction;
import app.gpu.BitmapRenderer;
import effects.FilterType;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The photo of a frame slot or a letter: it keeps and shows the colour adjustments chosen for it
 * (brightness, contrast, saturation, hue) and lets the user pan it with one finger and zoom it
 * (1x..MAX_ZOOM) with two. A tap is a click.
 */
public class AllImageView extends AppCompatImageView {
    /**
     * The upper bound of zoom, relative to the matrix taken at the first gesture. The lower bound
     * is 1, so pinching never shrinks the photo below that matrix.
     */
    public static final float MAX_ZOOM = 5f;

    public float brightness;
    // contrast and saturation are the factors FilterFunction reads (1 leaves the photo as it is);
    // the adjust panel's value v (0 unchanged) is kept as 1 + v / 10
    public float contrast = 1f;
    public float saturation = 1f;
    public float hue;
    // which adjustment is being edited: 1 contrast, 2 saturation, 3 hue, otherwise brightness
    public int adjustmentType;
    public boolean isZoomed;
    // set while a new image is being loaded; touches are ignored meanwhile
    public boolean loading;
    public Context context;
    // the filter the shown photo was rendered with, and the renderer that renders photos through it
    public FilterType imageFilter = FilterType.Normal;
    public final BitmapRenderer imageRenderer;
    /**
     * Pan and zoom build up in this matrix, which becomes the image matrix after every gesture
     * step.
     */
    private final Matrix zoomMatrix = new Matrix();
    /**
     * The zoom factor relative to the matrix captured at the first gesture; resetZoom sets it back
     * to 1.
     */
    private float zoom = 1f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public AllImageView(Context context) {
        this(context, null);
    }

    public AllImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        imageRenderer = new BitmapRenderer(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the accumulated zoom. For example, zoom 4 with factor 1.5 gives a target
                // of 5, not 6, so the posted scale is 5 / 4 = 1.25 around the fingers' focus.
                float target = Math.max(1f, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor()));
                useZoomMatrix();
                // Posting target / zoom rather than the raw factor keeps the matrix's scale equal
                // to zoom, even when clamping cut the step short.
                zoomMatrix.postScale(target / zoom, target / zoom, detector.getFocusX(), detector.getFocusY());
                zoom = target;
                setImageMatrix(zoomMatrix);
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown lets the detector go on reporting scroll, tap and
                // long-press events for this gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                useZoomMatrix();
                // The distances are the previous position minus the current one, so they are
                // negated to move the photo with the finger.
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                setImageMatrix(zoomMatrix);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // performClick runs the view's OnClickListener, so taps still work even though
                // onTouchEvent consumes every event.
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
    }

    /** Hue in degrees, brought into -180..180. */
    public static float normalizeHue(float hue) {
        // Java's % keeps the sign of the dividend, so one correction is enough. For example, 530
        // gives 170, 200 gives -160, and -400 gives -40.
        float h = hue % 360f;
        if (h > 180f) {
            h -= 360f;
        } else if (h < -180f) {
            h += 360f;
        }
        return h;
    }

    public float getBright() {
        return brightness;
    }

    public void setBright(float brightness) {
        this.brightness = brightness;
        // adjustmentType is written before the value is emitted, so it names the adjustment this
        // emission carries.
        adjustmentType = 0;
        // The same FilterFunction class with kind 0 both maps the value and consumes the result.
        // No subscribeOn is set, so Observable.just emits on the calling thread.
        Observable.just(brightness).flatMap(new FilterFunction(this, 0)).subscribe(new FilterFunction(this, 0));
    }

    public float getContrast() {
        return (contrast - 1f) * 10f;
    }

    public void setContrast(float contrast) {
        // A panel value of 5 becomes the factor 1.5, and -10 becomes 0. getContrast reverses this:
        // (1.5 - 1) * 10 = 5.
        this.contrast = 1f + contrast / 10f;
        adjustmentType = 1;
        Observable.just(this.contrast).flatMap(new FilterFunction(this, 0)).subscribe(new FilterFunction(this, 0));
    }

    public float getSaturation() {
        return (saturation - 1f) * 10f;
    }

    public void setSaturation(float saturation) {
        // Uses the same scale as contrast, so a panel value of 0 keeps the factor at 1.
        this.saturation = 1f + saturation / 10f;
        adjustmentType = 2;
        Observable.just(this.saturation).flatMap(new FilterFunction(this, 0)).subscribe(new FilterFunction(this, 0));
    }

    public float getHue() {
        return hue;
    }

    public void setHue(float hue) {
        this.hue = hue;
        adjustmentType = 3;
        Observable.just(hue).flatMap(new FilterFunction(this, 0)).subscribe(new FilterFunction(this, 0));
    }

    public FilterType getType() {
        return imageFilter;
    }

    public void setType(FilterType type) {
        imageFilter = type;
    }

    /**
     * Decodes uri and renders it through type off the main thread (FilterFunction); callback gets
     * the filtered bitmap and the load's start, end or failure on the main thread.
     */
    public void loadFiltered(Uri uri, FilterType type, Observer<Object> callback) {
        setType(type);
        // Unlike the setters, decoding runs on Schedulers.io and the results arrive on the main
        // thread, so the callback can update views.
        Observable.just(uri).map(new FilterFunction(this, 1)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    // The adjustments in the units of the adjust panel's seek bars (ten times the getters' values).
    public float getBrightness() {
        // For example, a brightness of 0.3 shows as 3.
        return brightness * 10f;
    }

    public float getContrastValue() {
        // For example, a contrast factor of 1.5 gives getContrast 5 and a panel value of 50.
        return getContrast() * 10f;
    }

    public float getSaturationValue() {
        return getSaturation() * 10f;
    }

    public float getHueValue() {
        return hue * 10f;
    }

    /** The context the colour filters are rendered with. */
    public void setInterfaceContext(Context context) {
        this.context = context;
    }

    /** Forgets pan and zoom; the caller sets the matrix and scale type it wants next. */
    public void resetZoom() {
        // If the scale type stays MATRIX after this, the next gesture starts from an identity
        // matrix instead of the shown one, because useZoomMatrix copies the shown matrix only when
        // the scale type is not MATRIX.
        zoomMatrix.reset();
        zoom = 1f;
        isZoomed = false;
    }

    // The first gesture continues from the matrix the current scale type shows.
    private void useZoomMatrix() {
        // Only the first gesture after a non-matrix scale type copies the shown matrix. Later
        // gestures keep editing zoomMatrix, so pan and zoom add up.
        if (getScaleType() != ScaleType.MATRIX) {
            zoomMatrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
        isZoomed = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While a load runs or no drawable is set, the default view handling applies and neither
        // detector sees the events.
        if (loading || getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        // The gesture detector gets no events during a pinch, so moving the focus does not also
        // pan the photo.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }
}
