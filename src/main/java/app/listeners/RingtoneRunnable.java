/*
 * Runs a small UI task for RingtoneEditActivity, chosen by the action code. 0 refreshes the
 * display, 1 makes the start marker fully opaque and marks it visible, and any other value does
 * the same for the end marker.
 */
package app.listeners;

import com.velradex.love.letter.maker.activities.RingtoneEditActivity;

public final class RingtoneRunnable implements Runnable {
    public final int action;
    public final RingtoneEditActivity activity;

    public RingtoneRunnable(RingtoneEditActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int action = this.action;
        RingtoneEditActivity activity = this.activity;
        switch (action) {
            case 0:
                int i = RingtoneEditActivity.STATIC_MARKER;
                activity.refreshDisplay();
                return;
            case 1:
                // The flag and the alpha change together, so the activity's stored visibility
                // matches what is drawn.
                activity.startVisible = true;
                activity.startMarker.setAlpha(1.0f);
                return;
            default:
                activity.endVisible = true;
                activity.endMarker.setAlpha(1.0f);
                return;
        }
    }
}
