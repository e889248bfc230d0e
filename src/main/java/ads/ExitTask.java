/*
 * A Runnable for the exit screen's delayed steps. Kind 0 posts hintRunnable onto rateUsLayout's
 * message queue when both exist, so the hint runs on the UI thread. Any other kind resets the
 * rating, starts the hand animation, shows the hand, and attaches a ShareAnimationListener.
 */
package ads;

import android.view.View;

import com.velradex.love.letter.maker.exitpage_new.ExitActivity;
import app.listeners.ShareAnimationListener;

public final class ExitTask implements Runnable {
    public final int         kind;
    public final ExitActivity activity;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                try {
                    if (this.activity.rateUsLayout != null) {
                        if (this.activity.hintRunnable != null) {
                            this.activity.rateUsLayout.post(this.activity.hintRunnable);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                    return;
            }
            default: {
                try {
                    // Resetting to 0.0 sends a rate click made before any star is chosen to the
                    // store branch of ExitClickListener.
                    this.activity.rating = 0.0f;
                    this.activity.handImageView.startAnimation(this.activity.handAnimation);
                    this.activity.handImageView.setVisibility(View.VISIBLE);
                    // The listener is attached after startAnimation has been called. It gets the
                    // activity and the value 1.
                    this.activity.handAnimation.setAnimationListener(new ShareAnimationListener(this.activity, 1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                    return;
            }
        }
    }

    public ExitTask( ExitActivity exitActivity, int kind) {
        this.kind = kind;
        this.activity = exitActivity;
    }
}
