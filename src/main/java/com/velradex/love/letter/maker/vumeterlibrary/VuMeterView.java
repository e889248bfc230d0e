/*
 * Drives its own animation from onDraw: every draw moves each bar one step toward its target,
 * gives any bar that arrives a new random target, and asks for the next frame while the view is
 * VISIBLE. The setters only change fields and invalidate.
 */
package com.velradex.love.letter.maker.vumeterlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * A row of vertical bars that rise and fall at random while the meter is visible, the "now
 * playing" sign of a song row.
 */
public class VuMeterView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    /** Current and target height of each bar, as a fraction of the view height. */
    private float[] levels;
    private float[] targets;
    private float blockSpacing;
    /**
     * At 10, a bar moves a tenth of the height per frame, so a full rise takes ten frames.
     */
    private int speed = 10;

    public VuMeterView(Context context) {
        this(context, null);
    }

    public VuMeterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        setBlockNumber(3);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setBlockNumber(int blockNumber) {
        // New arrays start at 0, so all bars restart from the bottom; on the first draw each bar
        // has already arrived and picks a random target.
        levels = new float[blockNumber];
        targets = new float[blockNumber];
        invalidate();
    }

    public void setBlockSpacing(float blockSpacing) {
        this.blockSpacing = blockSpacing;
        invalidate();
    }

    /** Each frame a bar moves speed percent of the view height toward its target. */
    public void setSpeed(int speed) {
        this.speed = speed;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = levels.length;
        if (count == 0) {
            return;
        }
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - getPaddingTop();
        // Spacing is taken out of the width first: a 60 px wide view with spacing 6 and three bars
        // gives bars 16 px wide at x = 0, 22 and 44.
        float width = (getWidth() - getPaddingLeft() - getPaddingRight() - blockSpacing * (count - 1)) / count;
        float step = speed / 100f;
        for (int i = 0; i < count; i++) {
            float diff = targets[i] - levels[i];
            if (Math.abs(diff) <= step) {
                // The bar has arrived: it takes the target and picks the next one.
                levels[i] = targets[i];
                targets[i] = random.nextFloat();
            } else {
                levels[i] += Math.signum(diff) * step;
            }
            float left = getPaddingLeft() + i * (width + blockSpacing);
            canvas.drawRect(left, bottom - height * levels[i], left + width, bottom, paint);
        }
        // When the view is not VISIBLE the loop stops, and the next draw starts it again.
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
