/*
 * Runs one editing step of RingtoneEditActivity, chosen by the action code, whenever a watched
 * animation finishes; onAnimationStart and onAnimationRepeat do nothing. Actions 0 to 3 read a
 * time typed as MM:SS from the start or end field and shift it by a fixed amount. They convert the
 * result to waveform pixels and store it as the new start or end. Actions 0 and 3 also pull the
 * value back if it would cross the other marker. Action 4 goes back; any other code shows a
 * save-progress dialog and posts more work after 50 ms.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;
import android.widget.Toast;

import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.RingtoneEditActivity;

// Applies the cut-range edits of the ringtone editor when its animations end
public final class RingtoneCutListener implements Animation.AnimationListener {
    /**
     * 0 and 1 change the start, 2 and 3 change the end, 4 goes back, and any other value opens the
     * dialog.
     */
    public final int action;
    public final RingtoneEditActivity activity;

    @Override
    public final void onAnimationEnd(Animation animation) {
        RingtoneEditActivity activity = this.activity;
        int i;
        String text;
        switch (this.action) {
            case 0:
                long minutes = 0L;
                long seconds = 0L;
                try {
                    text = activity.startTimeText.getText().toString();
                    // The text must begin with two minute digits; substring(3) skips the separator
                    // at index 2. Example: "01:05" gives 1 minute and 5 seconds.
                    minutes = Integer.parseInt(text.substring(0, 2));  // minute
                    seconds = Integer.parseInt(text.substring(3));  // second
                    // The start moves to the shown time plus 1.1 s, so "01:05" gives 66.1 s before
                    // conversion to pixels. If parsing fails, startPosition keeps its old value,
                    // and minutes and seconds keep whatever was parsed, possibly 0.
                    activity.startPosition = activity.waveformView.secondsToPixels(minutes * 60L + seconds + 1.1);
                } catch (Exception exception4) {
                    exception4.printStackTrace();
                }
                // If the new start has passed the end, the start falls back to the shown time
                // without the offset and the start marker gets focus. If it is still past the end,
                // it is set equal to the end.
                if (activity.startPosition > activity.endPosition) {
                    activity.startPosition = activity.waveformView.secondsToPixels(minutes * 60L + seconds);
                    activity.focusMarker(activity.startMarker);
                    activity.updateDisplay();
                    if (activity.endPosition < activity.startPosition) {
                        activity.startPosition = activity.endPosition;
                    }
                    // Toast length 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(activity, "Please Set The Ranged Cut Value ", 0).show();
                }
                // The labels and display are refreshed in every outcome of this case, even after a
                // parse failure.
                activity.updateTimeLabels();
                activity.updateDisplay();
                break;
            case 1:
                try {
                    text = activity.startTimeText.getText().toString();
                    i = Integer.parseInt(text.substring(0, 2));  // minute
                    // The start moves 0.5 s before the shown time, so "01:05" gives 64.5 s. Unlike
                    // action 0, this value is not compared with the end. On a parse error nothing
                    // is refreshed.
                    activity.startPosition = activity.waveformView.secondsToPixels((i * 60L) + Integer.parseInt(text.substring(3)) - 0.5d);
                    activity.updateTimeLabels();
                    activity.updateDisplay();
                    break;
                } catch (Exception exception2) {
                    exception2.printStackTrace();
                    break;
                }
            case 2:
                try {
                    text = activity.endTimeText.getText().toString();
                    i = Integer.parseInt(text.substring(0, 2));  // minute
                    // The end moves to the shown time plus 1.1 s, so "02:00" gives 121.1 s. It is
                    // not compared with the start.
                    activity.endPosition = activity.waveformView.secondsToPixels((i * 60L) + Integer.parseInt(text.substring(3)) + 1.1d);
                    activity.updateTimeLabels();
                    activity.updateDisplay();
                    break;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    break;
                }
            case 3:
                try {
                    text = activity.endTimeText.getText().toString();
                    i = Integer.parseInt(text.substring(0, 2));   // minutes
                    double length3 = (i * 60L) + Integer.parseInt(text.substring(3)); // seconds
                    // The end moves 0.5 s before the shown time. If that falls before the start,
                    // the unshifted time is used and the end marker gets focus. If the end is
                    // still below the start, it is raised to equal it.
                    activity.endPosition = activity.waveformView.secondsToPixels(length3 - 0.5d);
                    if (activity.startPosition > activity.endPosition) {
                        activity.endPosition = activity.waveformView.secondsToPixels(length3);
                        Toast.makeText(activity, "Please Set The Ranged Cut Value ", 0).show();
                        activity.focusMarker(activity.endMarker);
                        activity.updateDisplay();
                        if (activity.endPosition < activity.startPosition) {
                            activity.endPosition = activity.startPosition;
                        }
                    }
                    activity.updateTimeLabels();
                    activity.updateDisplay();
                    break;
                } catch (Exception exception3) {
                    exception3.printStackTrace();
                }
                break;
            case 4:
                activity.onBackPressed();
                break;
            default:
                int i2 = RingtoneEditActivity.DEFAULT_STATE;
                try {
                    // The dialog is built on the context held by contextRef and stored in the
                    // activity's progressDialog.
                    Dialog dialog = new Dialog((Context) activity.contextRef.get());
                    activity.progressDialog = dialog;
                    // Feature 1 is Window.FEATURE_NO_TITLE. Android requires it before
                    // setContentView, so it must stay first.
                    dialog.getWindow().requestFeature(1);
                    activity.progressDialog.setContentView(R.layout.progress_layout_save_audio);
                    // A touch outside does not dismiss the dialog. The transparent window
                    // background leaves only the layout visible.
                    activity.progressDialog.setCanceledOnTouchOutside(false);
                    activity.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.transparent)));
                    activity.progressDialog.show();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                // The follow-up task is posted to the main looper 50 ms later, after show() has
                // been called. It is posted even if building the dialog failed.
                new Handler(Looper.getMainLooper()).postDelayed(new androidx.appcompat.widget.e3_2(8, this), 50L);
                break;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    public RingtoneCutListener(RingtoneEditActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }
}
