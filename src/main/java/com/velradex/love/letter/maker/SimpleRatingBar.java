/*
 * Draws five star outlines across its width and fills each from the left by shownRating, so 3.5
 * fills three stars and half of the fourth. Touches go through ratingAt to a half-step rating; a
 * change updates rating and shownRating together and reports to ratingChangeListener through
 * showRatingText. getAnimationBuilder gives an AnimationBuilder this view, and setShownRating
 * changes only the filled amount, leaving rating as it is.
 */
package com.velradex.love.letter.maker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.animation.AnimationBuilder;
import app.animation.RatingChangeListener;

/**
 * Five stars rated in half steps: a touch at x picks the half star under it, and the listener
 * gets each new rating.
 */
public class SimpleRatingBar extends View {
    public final int numberOfStars = 5;
    public float rating;
    /** What onDraw fills: the rating, or the hint animation's value while it runs. */
    public float shownRating;
    public RatingChangeListener ratingChangeListener;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(Color.parseColor("#FFC107"));
        borderPaint.setColor(Color.parseColor("#9E9E9E"));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
    }

    public void setOnRatingBarChangeListener(RatingChangeListener listener) {
        ratingChangeListener = listener;
    }

    public AnimationBuilder getAnimationBuilder() {
        return new AnimationBuilder(this);
    }

    public void setShownRating(float value) {
        shownRating = value;
        invalidate();
    }

    /** Half steps from 0.5 to 5: the half star under x, rounded up. */
    public float ratingAt(float x) {
        // Example: width 500 and x 230 give 230 * 10 / 500 = 4.6, ceil 5 half stars, so rating
        // 2.5.
        float halves = (float) Math.ceil(x * numberOfStars * 2 / getWidth());
        // Clamped to 1 to 10 halves, so a touch at or left of 0 still gives 0.5 and one past the
        // right edge gives 5.
        return Math.max(1f, Math.min(numberOfStars * 2, halves)) / 2f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Cancel and multi-touch actions get the default handling; DOWN, MOVE and UP all re-rate,
        // so dragging sweeps the rating.
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        float newRating = ratingAt(event.getX());
        // The listener hears only real changes, not every move inside the same half star.
        if (newRating != rating) {
            rating = newRating;
            setShownRating(newRating);
            if (ratingChangeListener != null) ratingChangeListener.showRatingText(newRating);
        }
        // The finger lifting also counts as a click, so click listeners and accessibility see it.
        if (action == MotionEvent.ACTION_UP) performClick();
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each star asks for a 40 dp square; resolveSize keeps to any exact or at-most size the
        // parent imposes.
        int starSize = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(starSize * numberOfStars, widthMeasureSpec), resolveSize(starSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) numberOfStars;
        // The radius is 0.45 of the smaller of cell width and height, so each star fits inside its
        // cell with space left over.
        float radius = Math.min(cell, getHeight()) * 0.45f;
        for (int i = 0; i < numberOfStars; i++) {
            float cx = cell * i + cell / 2, cy = getHeight() / 2f;
            star.reset();
            // Ten points alternating between the outer radius and 0.45 of it, starting straight up
            // at -90 degrees and stepping 36 degrees.
            for (int p = 0; p < 10; p++) {
                double angle = Math.PI / 5 * p - Math.PI / 2;
                float r = p % 2 == 0 ? radius : radius * 0.45f;
                float px = cx + (float) (r * Math.cos(angle)), py = cy + (float) (r * Math.sin(angle));
                if (p == 0) star.moveTo(px, py); else star.lineTo(px, py);
            }
            star.close();
            // Fraction of star i to fill: shownRating 3.5 gives 1 for stars 0 to 2, 0.5 for star 3
            // and 0 for star 4.
            float fill = Math.max(0f, Math.min(1f, shownRating - i));
            if (fill > 0) {
                canvas.save();
                // Clips to the filled fraction of the star's bounding width, so a half rating
                // colours the left half; save and restore drop the clip before the next star.
                canvas.clipRect(cx - radius, 0, cx - radius + 2 * radius * fill, getHeight());
                canvas.drawPath(star, fillPaint);
                canvas.restore();
            }
            // The border is drawn after the fill so it stays on top.
            canvas.drawPath(star, borderPaint);
        }
    }
}
