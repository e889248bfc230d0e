/*
 * Keeps the value as an integer progress and the thumb position as thumbOffset, a pixel distance
 * from originX; updateThumbOffset turns the first into the second and runs here after each change
 * to progress, the centre gap or the track. onSizeChanged lays out the track, and computeScroll
 * lets a running Scroller drive thumbOffset directly. applyProgress is the step that reports a new
 * progress to the listener.
 */
package com.velradex.love.letter.maker.custom_seek_bar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import androidx.core.content.ContextCompat;

import com.velradex.love.letter.maker.R;

import app.gesture.ViewGestureListener;
import app.seekbar.ValueListener;

/**
 * A seek bar for an adjustment around zero (brightness, contrast, saturation, hue). Progress runs
 * 0..maxProgress and centerProgress stands for the value 0; each step is one unit of value. With
 * the centre line on, a band of centerGap px either side of the centre snaps to 0 and the
 * coloured line runs from the centre to the thumb. Dragging moves the thumb; a tap steps by one
 * towards the tap (ViewGestureListener, mode 2). Value changes go to listener.setScale, a tap also
 * to listener.onReset.
 */
public class TwoLineSeekBar extends View {
    public int maxProgress = 100;
    public int centerProgress;
    public int progress;
    public boolean tapToStep;
    public ValueListener listener;
    public final Scroller scroller;
    // thumbOffset and centerOffset are measured from originX, the left end of the track
    public float thumbOffset;
    public float originX;
    public float trackStart;
    public float trackEnd;
    public float trackLength;
    public float centerOffset;
    public float centerGap;
    private boolean centerLine;
    private final float thumbRadius;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;

    public TwoLineSeekBar(Context context) {
        this(context, null);
    }

    public TwoLineSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 8 * density;
        scroller = new Scroller(context);
        trackPaint.setColor(ContextCompat.getColor(context, R.color.seek_bar_track));
        trackPaint.setStrokeWidth(2 * density);
        valuePaint.setColor(ContextCompat.getColor(context, R.color.seek_bar_progress));
        valuePaint.setStrokeWidth(3 * density);
        gestureDetector = new GestureDetector(context, new ViewGestureListener(this, 2));
    }

    /** Values -100..100, starting at 0, with tap stepping on. */
    public void initialize() {
        // Calling this before layout leaves thumbOffset at 0 because trackLength is still 0;
        // onSizeChanged places the thumb once the size is known.
        maxProgress = 200;
        centerProgress = 100;
        progress = centerProgress;
        tapToStep = true;
        updateThumbOffset();
        invalidate();
    }

    public void enableCenterLine() {
        centerLine = true;
        // The gap is 6 dp, and the offset is recomputed because centerGap changes where every step
        // lies.
        centerGap = 6 * getResources().getDisplayMetrics().density;
        updateThumbOffset();
        invalidate();
    }

    public void setOnSeekChangeListener(ValueListener listener) {
        this.listener = listener;
    }

    /** Moves the thumb to value (rounded to a step, kept in range) without telling the listener. */
    public void setValue(float value) {
        // Value 0 maps to centerProgress: after initialize, setValue(-30.6) gives round(-30.6) +
        // 100 = 69, and setValue(150) gives 250, which is clamped to 200.
        progress = Math.max(0, Math.min(maxProgress, Math.round(value) + centerProgress));
        updateThumbOffset();
        invalidate();
    }

    /** Sets the progress; a change reports its value (progress - centerProgress). */
    public static void applyProgress(TwoLineSeekBar seekBar, int progress) {
        // This neither clamps nor moves the thumb, since thumbOffset and drawing are left
        // untouched, and an unchanged progress reports nothing.
        if (progress == seekBar.progress) {
            return;
        }
        seekBar.progress = progress;
        if (seekBar.listener != null) {
            seekBar.listener.setScale(progress - seekBar.centerProgress);
        }
    }

    /** Puts the thumb where the current progress belongs. */
    public void updateThumbOffset() {
        // A maxProgress of 2 or less would make maxProgress - 2 zero or negative in the
        // split-scale branches below.
        if (trackLength <= 0f || maxProgress <= 2) {
            thumbOffset = 0f;
        } else if (centerProgress == 0 || centerProgress == maxProgress) {
            thumbOffset = progress * trackLength / maxProgress;
        } else if (progress < centerProgress) {
            // With the centre line on, each side is squeezed so the centre gets its own gap: with
            // trackLength 400, centerGap 6 and 0..200 around 100, a step is 388 / 198 ≈ 1.96 px,
            // so 99 lands at 194, 100 at 200, 101 at 206 and 200 at 400.
            thumbOffset = progress * (trackLength - centerGap * 2) / (maxProgress - 2);
        } else if (progress > centerProgress) {
            thumbOffset = (progress - centerProgress - 1) * (trackLength - centerGap * 2) / (maxProgress - 2) + centerOffset + centerGap;
        } else {
            thumbOffset = centerOffset;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(2 * thumbRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Insetting the track by the thumb radius keeps the circle inside the view at both ends.
        trackStart = getPaddingLeft() + thumbRadius;
        trackEnd = w - getPaddingRight() - thumbRadius;
        trackLength = Math.max(0f, trackEnd - trackStart);
        originX = trackStart;
        centerOffset = trackLength / 2f;
        updateThumbOffset();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // While the scroller runs, its current y replaces thumbOffset, and asking for the next
            // frame brings the draw pass back here until it finishes.
            thumbOffset = scroller.getCurrY();
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float thumbX = originX + thumbOffset;
        canvas.drawLine(trackStart, y, trackEnd, y, trackPaint);
        if (centerLine) {
            float centerX = originX + centerOffset;
            canvas.drawLine(centerX, y - thumbRadius / 2, centerX, y + thumbRadius / 2, trackPaint);
            canvas.drawLine(centerX, y, thumbX, y, valuePaint);
        } else {
            canvas.drawLine(trackStart, y, thumbX, y, valuePaint);
        }
        canvas.drawCircle(thumbX, y, thumbRadius, valuePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Keeps the parent from intercepting the gesture; events the detector does not handle fall
        // through to the default handling.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
