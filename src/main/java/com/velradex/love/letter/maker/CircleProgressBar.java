/*
 * Draws one static ring centred in the view, stroked 3 dp wide in the seek_bar_progress colour. It
 * holds no progress value and redraws only when the view is invalidated.
 */
package com.velradex.love.letter.maker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * A round progress mark: a ring filling the smaller side of the view.
 */
public class CircleProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // Multiplying by the density turns 3 dp into pixels; for example, it gives 9 px at density
        // 3.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(ContextCompat.getColor(context, R.color.seek_bar_progress));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the circle, so subtracting its width keeps the ring inside the
        // view. For example, a 100x80 view with a 6 px stroke gets a radius of (80 - 6) / 2 = 37.
        float radius = (Math.min(getWidth(), getHeight()) - paint.getStrokeWidth()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
