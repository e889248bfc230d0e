/*
 * Draws progress as a clockwise arc that starts at the top of the view, with a centred percentage
 * label. setProgress clamps its value to the range 0..max, and both setters invalidate the view so
 * the next onDraw shows the change.
 */
package com.velradex.love.letter.maker.ArcProgress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** Progress shown as an arc that fills clockwise from the top, with the percentage in the middle. */
public class ArcProgress extends View {
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress;
    private int max = 100;

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(12f);
        arcPaint.setColor(Color.rgb(233, 30, 99));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(36f);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        // For example, with max 100 a value of 130 is stored as 100 and -5 as 0.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bounds are inset by half the stroke on each side, so the 12 px stroke is not clipped
        // at the view's edges.
        float inset = arcPaint.getStrokeWidth() / 2f;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // For example, progress 25 of max 100 sweeps 90 degrees from -90, the top, round to the
        // right side. A max of 0 draws no arc.
        float sweep = max > 0 ? 360f * progress / max : 0f;
        canvas.drawArc(bounds, -90f, sweep, false, arcPaint);
        // The cast truncates, so 99.9 of 100 shows as 99%.
        int percent = max > 0 ? (int) (100 * progress / max) : 0;
        // Subtracting half of ascent plus descent, where ascent is negative, moves the baseline
        // down so the digits are centred vertically instead of sitting on the centre line.
        canvas.drawText(percent + "%", getWidth() / 2f, getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
    }
}
