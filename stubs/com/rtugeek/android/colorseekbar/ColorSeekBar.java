// Stand-in for com.rtugeek.android.colorseekbar.ColorSeekBar (served on JitPack, not on Maven
// Central): only what the app calls, written from its callers.
package com.rtugeek.android.colorseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar showing a colour spectrum; progress 0..MAX_PROGRESS picks a colour along it, and each
 * change goes to the listener as (progress, colour).
 */
public class ColorSeekBar extends View {
    public interface OnColorChangeListener {
        void onColorChanged(int progress, int color);
    }

    public static final int MAX_PROGRESS = 100;
    // the spectrum from left to right, evenly spaced
    private static final int[] COLORS = {
            Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.WHITE
    };

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private int progress;
    private OnColorChangeListener listener;

    public ColorSeekBar(Context context) {
        this(context, null);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        // Only the standard View attributes reach this constructor's work; the library's own XML
        // attributes, such as its colour seeds, are not read in this stub, so the spectrum and the
        // 0..MAX_PROGRESS range stay fixed.
        super(context, attrs);
        thumbRadius = 10 * getResources().getDisplayMetrics().density;
        thumbPaint.setStyle(Paint.Style.STROKE);
        thumbPaint.setStrokeWidth(thumbRadius / 4);
        thumbPaint.setColor(Color.DKGRAY);
    }

    /** The colour at progress p: linear between the two nearest spectrum colours. */
    public static int colorAt(int p) {
        float position = Math.max(0, Math.min(MAX_PROGRESS, p)) * (COLORS.length - 1) / (float) MAX_PROGRESS;
        int i = Math.min((int) position, COLORS.length - 2);
        float f = position - i;
        int from = COLORS[i];
        int to = COLORS[i + 1];
        return Color.rgb(Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * f),
                Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * f),
                Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * f));
    }

    public void setProgress(int progress) {
        progress = Math.max(0, Math.min(MAX_PROGRESS, progress));
        if (progress == this.progress) {
            return;
        }
        this.progress = progress;
        invalidate();
        if (listener != null) {
            listener.onColorChanged(progress, colorAt(progress));
        }
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    private float barLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float barRight() {
        return getWidth() - getPaddingRight() - thumbRadius;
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
        barPaint.setShader(new LinearGradient(barLeft(), 0, barRight(), 0, COLORS, null, Shader.TileMode.CLAMP));
        barPaint.setStrokeWidth(thumbRadius / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawLine(barLeft(), y, barRight(), y, barPaint);
        float x = barLeft() + (barRight() - barLeft()) * progress / MAX_PROGRESS;
        canvas.drawCircle(x, y, thumbRadius * 0.75f, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            float width = barRight() - barLeft();
            if (width > 0) {
                setProgress(Math.round((event.getX() - barLeft()) / width * MAX_PROGRESS));
            }
            return true;
        }
        return action == MotionEvent.ACTION_UP || super.onTouchEvent(event);
    }
}
