/*
 * Fields can be changed after construction and before start. Each start call creates a new
 * animator, so calling it twice runs two overlapping animations.
 */
package app.animation;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.velradex.love.letter.maker.SimpleRatingBar;

/**
 * A hint animation of a SimpleRatingBar: the shown stars fill up to scale and empty again, after
 * delay ms. The user's rating and the listener are left alone.
 */
public final class AnimationBuilder {
    public static final long DURATION = 800L;
    public final SimpleRatingBar ratingBar;
    public long delay;
    public TimeInterpolator interpolator = new LinearInterpolator();
    public float scale;

    public AnimationBuilder(SimpleRatingBar ratingBar) {
        this.ratingBar = ratingBar;
        // scale defaults to the star count, so an unchanged builder fills every star.
        this.scale = ratingBar.numberOfStars;
    }

    public final void start() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, scale, 0f);
        animator.setStartDelay(delay);
        animator.setDuration(DURATION);
        animator.setInterpolator(interpolator);
        // Each frame sets only the shown rating; the last value is 0, so the bar ends showing no
        // filled stars.
        animator.addUpdateListener(a -> ratingBar.setShownRating((float) a.getAnimatedValue()));
        animator.start();
    }
}
