/*
 * Runs on the exit screen's handlers and reads and writes ExitActivity's views, animators and
 * handlers directly. The reveal branch stores its animator in enterAnimator or exitAnimator and
 * attaches a ViewAnimatorListener that hides the view just covered. The loading branch hands off
 * to LoadRunnable once Launcher.isOpen is set.
 */
package ads;

import android.view.View;
import android.view.ViewAnimationUtils;

import com.velradex.love.letter.maker.activities.Launcher;
import com.velradex.love.letter.maker.exitpage_new.ExitActivity;

/**
 * Kind 0 swaps rateUsText and rateUsLayout with a circular reveal and reschedules itself. Any
 * other kind waits for Launcher.isOpen and then starts loading the ads.
 */
public final class RevealRunnable implements Runnable {
    /**
     * 0 runs the reveal swap; any other value waits and then loads ads.
     */
    public final int kind;
    public final ExitActivity activity;
    @Override
    public final void run() {
        View view;
        switch (this.kind) {
            case 0:
                // Alternates a circular reveal between the two views, then schedules the next swap
                try {
                    // Whether rateUsText is visible decides which view is revealed next, so the
                    // two views take turns.
                    if (this.activity.rateUsText.getVisibility() == View.VISIBLE) {
                        view = this.activity.rateUsLayout;
                        // Returning here still runs the finally block, so the next hint is
                        // scheduled even without a layout.
                        if (view == null) return;

                        view.bringToFront();
                        // The view is hidden before the animator is built and shown just before
                        // start(), so it appears only through the reveal.
                        activity.rateUsLayout.setVisibility(View.INVISIBLE);
                        try {
                            // The reveal grows from the middle of the left edge to twice the
                            // width, which covers the view: with width 300 and height 100 it
                            // starts at (0, 50) and ends at radius 600, while the farthest corner
                            // is about 304 away.
                            int centerY = activity.rateUsLayout.getHeight() / 2;
                            int radius = activity.rateUsLayout.getWidth() * 2;
                            activity.enterAnimator = ViewAnimationUtils.createCircularReveal(activity.rateUsLayout, 0, centerY, 0.0F, (float)radius);
                            activity.enterAnimator.setDuration(1000L);
                            activity.rateUsLayout.setVisibility(View.VISIBLE);
                            activity.enterAnimator.start();
                            // Listener kind 0 hides rateUsText when this reveal ends.
                            activity.enterAnimator.addListener(new ViewAnimatorListener(0, this));
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    } else {
                        activity.rateUsText.bringToFront();
                        activity.rateUsText.setVisibility(View.INVISIBLE);
                        try {
                            int centerY = activity.rateUsText.getHeight() / 2;
                            int radius = activity.rateUsText.getWidth() * 2;
                            activity.exitAnimator = ViewAnimationUtils.createCircularReveal(activity.rateUsText, 0, centerY, 0.0F, (float)radius);
                            activity.exitAnimator.setDuration(1000L);
                            activity.rateUsText.setVisibility(View.VISIBLE);
                            activity.exitAnimator.start();
                            // Listener kind 1 hides rateUsLayout when this reveal ends.
                            activity.exitAnimator.addListener(new ViewAnimatorListener(1, this));
                            return;
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }

                } finally {
                    // Runs on every path, including the early returns and caught exceptions,
                    // posting activity.hintRunnable 1500 ms later.
                    activity.hintHandler.postDelayed(activity.hintRunnable, 1500L);
                }
                break;
            default:
                try {
                    if (Launcher.isOpen) {
                        // LoadRunnable kind 0 adds another 500 ms before the ads are read.
                        activity.runOnUiThread(new LoadRunnable(this, 0));
                    } else {
                        // Polls every 2000 ms until Launcher.isOpen is true.
                        activity.mainHandler.postDelayed(this, 2000L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }

    }

    public RevealRunnable(ExitActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
