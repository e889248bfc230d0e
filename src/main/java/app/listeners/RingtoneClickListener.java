/*
 * A click listener for the ringtone editor. Its caseId chooses between closing the screen, sliding
 * one of four panels with a shared slide animation, seeking to the selection start, and fading a
 * panel.
 */
package app.listeners;

import android.view.View;

import com.velradex.love.letter.maker.activities.RingtoneEditActivity;

public final class RingtoneClickListener implements View.OnClickListener
{
    public final int caseId;
    public final RingtoneEditActivity activity;

    public RingtoneClickListener(RingtoneEditActivity activity, int caseId) {
        this.caseId = caseId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int id = this.caseId;
        RingtoneEditActivity activity = this.activity;

        switch (id) {
            case 0: {
                int defaultPosition = RingtoneEditActivity.DEFAULT_POSITION;
                activity.getClass();
                try {
                    activity.finish();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }
            case 1:
                // The left and right panels share slideLeftAnimation. Setting its listener
                // replaces the previous one, so the most recent click decides which
                // RingtoneCutListener index receives its callbacks.
                activity.leftPanel.startAnimation(activity.slideLeftAnimation);
                activity.slideLeftAnimation.setAnimationListener(new RingtoneCutListener(this.activity, 0));
                break;
            case 2:
                // The top and bottom panels likewise share slideRightAnimation and its single
                // listener.
                activity.topPanel.startAnimation(activity.slideRightAnimation);
                activity.slideRightAnimation.setAnimationListener(new RingtoneCutListener(this.activity, 1));
                break;
            case 3:
                activity.rightPanel.startAnimation(activity.slideLeftAnimation);
                activity.slideLeftAnimation.setAnimationListener(new RingtoneCutListener(this.activity, 2));
                break;
            case 4:
                activity.bottomPanel.startAnimation(activity.slideRightAnimation);
                activity.slideRightAnimation.setAnimationListener(new RingtoneCutListener(this.activity, 3));
                break;
            case 5: {
                int positionDefault = RingtoneEditActivity.DEFAULT_POSITION;
                activity.getClass();
                try {
                    // Seeks playback to the current start position of the selection, and any
                    // failure is logged.
                    activity.seekTo(this.activity.startPosition);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }
            default:
                this.activity.fadePanel.startAnimation(this.activity.fadeAnimation);
                break;
        }
    }
}
