/*
 * Reacts to Animator callbacks for two unrelated owners, chosen by kind. Kinds 0 and 1 finish the
 * rate-us swap started by RevealRunnable: once a reveal ends, the view it was drawn over is set to
 * GONE. Any other kind treats owner as a SimpleRatingBar.
 */
package ads;

import android.animation.Animator;
import android.view.View;

import com.velradex.love.letter.maker.SimpleRatingBar;

import app.animation.RatingChangeListener;

public final class ViewAnimatorListener implements Animator.AnimatorListener {
    public final int kind;
    /**
     * A RevealRunnable for kinds 0 and 1, a SimpleRatingBar otherwise; the cast happens inside
     * each callback.
     */
    public final Object owner;
    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                try {
                    // Hides the text only if it is still visible, after the layout reveal has
                    // covered it.
                    if (((RevealRunnable) this.owner).activity.rateUsText.getVisibility() == View.VISIBLE) {
                        ((RevealRunnable) this.owner).activity.rateUsText.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 1:
                RevealRunnable runFunc = ((RevealRunnable) this.owner);
                View view = runFunc.activity.rateUsLayout;
                // The layout may be null, so it is checked before being hidden.
                if (view != null && view.getVisibility() == View.VISIBLE) {
                    runFunc.activity.rateUsLayout.setVisibility(View.GONE);
                }
                return;
            default:
                RatingChangeListener ratingChangeListener = ((SimpleRatingBar) this.owner).ratingChangeListener;

        }
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // Cancel and repeat do nothing for the reveal kinds; Animator.cancel() also calls
        // onAnimationEnd, so a cancelled reveal still hides the covered view.
        switch (this.kind) {
            case 0:
            case 1:
                return;
            default:
                RatingChangeListener ratingChangeListener = ((SimpleRatingBar) this.owner).ratingChangeListener;
        }

    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        switch (this.kind) {
            case 0:
            case 1:
                return;
            default:
                RatingChangeListener ratingChangeListener = ((SimpleRatingBar) this.owner).ratingChangeListener;

        }

    }

    public ViewAnimatorListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
