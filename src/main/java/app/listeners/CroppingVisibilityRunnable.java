/*
 * Switches the cropping activity's overlay view whenever it runs, for example after being posted.
 * The caseId fixed at construction picks the state. Hiding uses INVISIBLE, so the overlay keeps
 * its layout space and nothing around it shifts.
 */
package app.listeners;

import android.view.View;

import com.velradex.love.letter.maker.activities.CroppingActivity;

public final class CroppingVisibilityRunnable implements Runnable {
    public final int caseId;
    public final CroppingActivity activity;

    public CroppingVisibilityRunnable(CroppingActivity activity, int caseId) {
        this.caseId = caseId;
        this.activity = activity;
    }

    /**
     * Shows the overlay view for case 0 and hides it otherwise.
     */
    @Override
    public final void run() {
        switch (caseId) {
            case 0:
                activity.overlayView.setVisibility(View.VISIBLE);
                break;
            default:
                activity.overlayView.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
