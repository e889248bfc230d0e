/*
 * Keeps one integer progress and one thumbBounds rectangle that every part reads: the thumb
 * drawable is drawn inside it, the bubble is placed from it and the coloured line ends at its
 * centre. Touch positions become steps through progressAt. Every change, whether from touch or
 * from code, goes through setProgress, which clamps the value, moves the bounds, redraws, moves a
 * shown bubble and tells the listener. A touch sequence runs onStartTracking, then the thumb
 * grows, progress updates arrive, and onStopTracking fires as the thumb shrinks back.
 */
package com.velradex.love.letter.maker.custom_seek_bar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.velradex.love.letter.maker.R;

import app.common.SeekBarIndicatorState;
import app.seekbar.ProgressListener;
import app.seekbar.SeekBarCallback;
import drawables.ThumbDrawable;

/**
 * A seek bar of whole steps from 0 to max. Dragging moves the thumb, which grows while pressed,
 * and shows the value in a bubble above it; every change of progress goes to the listener.
 */
public class DiscreteSeekBar extends View {
    /** The progress a new bar starts at. */
    public static final int DEFAULT_POSITION = 0;

    public final ThumbDrawable thumbDrawable;
    public final SeekBarIndicatorState indicatorState;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect thumbBounds = new Rect();
    private int max = 100;
    private int progress = DEFAULT_POSITION;
    private ProgressListener listener;

    public DiscreteSeekBar(Context context) {
        this(context, null);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        int color = ContextCompat.getColor(context, R.color.seek_bar_progress);
        thumbDrawable = new ThumbDrawable(color, 6 * density, 10 * density);
        thumbDrawable.callback = new SeekBarCallback(this);
        // Registering the view as the drawable's callback, together with verifyDrawable, lets the
        // thumb's own invalidations and animation redraw this view.
        thumbDrawable.setCallback(this);
        indicatorState = new SeekBarIndicatorState(context, this);
        trackPaint.setColor(ContextCompat.getColor(context, R.color.seek_bar_track));
        trackPaint.setStrokeWidth(2 * density);
        progressPaint.setColor(color);
        progressPaint.setStrokeWidth(3 * density);
    }

    public int getProgress() {
        return progress;
    }

    /** Lowers the progress to the new max when it lies above it. */
    public void setMax(int max) {
        this.max = Math.max(0, max);
        // Re-running setProgress clamps the old value: with progress 80, setMax(50) lowers it to
        // 50 and reports it, while a progress that already fits returns early and reports nothing.
        setProgress(progress);
    }

    /** Clamps value into 0..max; a change is drawn and reported. */
    public void setProgress(int value) {
        value = Math.max(0, Math.min(max, value));
        // Equal values return early, so a drag that stays within one step reports it only once and
        // leaves the bounds alone.
        if (value == progress) {
            return;
        }
        progress = value;
        updateThumbBounds();
        invalidate();
        if (indicatorState.shown) {
            indicatorState.show(this, thumbBounds);
        }
        if (listener != null) {
            listener.onProgressChanged(value);
        }
    }

    public void setOnProgressChangeListener(ProgressListener listener) {
        this.listener = listener;
    }

    private float trackLeft() {
        // The track is inset by the pressed radius so the grown thumb still fits at either end.
        return getPaddingLeft() + thumbDrawable.pressedRadius;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbDrawable.pressedRadius;
    }

    private void updateThumbBounds() {
        // A max of 0 pins the thumb to the left end instead of dividing by zero; otherwise, with
        // track 10..290 and max 100, progress 25 gives x = 10 + 280 * 25 / 100 = 80.
        float x = max == 0 ? trackLeft() : trackLeft() + (trackRight() - trackLeft()) * progress / max;
        int r = Math.round(thumbDrawable.pressedRadius);
        // This reads the current height, so bounds computed before layout use zero sizes until
        // onSizeChanged recomputes them.
        int y = getHeight() / 2;
        thumbBounds.set(Math.round(x) - r, y - r, Math.round(x) + r, y + r);
        thumbDrawable.setBounds(thumbBounds);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(2 * thumbDrawable.pressedRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateThumbBounds();
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == thumbDrawable || super.verifyDrawable(who);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawLine(trackLeft(), y, trackRight(), y, trackPaint);
        canvas.drawLine(trackLeft(), y, thumbBounds.exactCenterX(), y, progressPaint);
        thumbDrawable.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Keeps the parent from intercepting the rest of this gesture, for example to
                    // scroll.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTracking();
                }
                thumbDrawable.animateTo(true);
                setProgress(progressAt(event.getX()));
                // The bubble is shown after setProgress so that it is placed at the new thumb
                // bounds.
                indicatorState.show(this, thumbBounds);
                return true;
            case MotionEvent.ACTION_MOVE:
                setProgress(progressAt(event.getX()));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                thumbDrawable.animateTo(false);
                indicatorState.hide();
                if (listener != null) {
                    listener.onStopTracking();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private int progressAt(float x) {
        float width = trackRight() - trackLeft();
        // Maps x linearly over the track: with track 10..290 and max 100, x = 150 gives round(140
        // / 280 * 100) = 50. An x outside the track gives a value below 0 or above max, which
        // setProgress clamps, and a track with no width keeps the current progress.
        return width <= 0 ? progress : Math.round((x - trackLeft()) / width * max);
    }

    @Override
    protected void onDetachedFromWindow() {
        indicatorState.dismiss();
        super.onDetachedFromWindow();
    }
}
