/*
 * MediaPlayer completion listener whose action picks the handler: 0 logs a message and stores the
 * current time in the target's field b; any other value calls onPlaybackCompleted on the target as
 * a RingtoneEditActivity.
 */
package app.animation;

import android.media.MediaPlayer;
import android.util.Log;

import com.velradex.love.letter.maker.activities.RingtoneEditActivity;

public final class PlaybackCompleteListener implements MediaPlayer.OnCompletionListener
{
    public final int action;
    /**
     * Must suit the action, a d_2 for 0 and a RingtoneEditActivity otherwise, or the cast throws
     * ClassCastException.
     */
    public final Object target;

    private synchronized void logCallback()
    {
        Log.i("Ringdroid", "Got callback");
        ((androidx.recyclerview.widget.d_2) target).b = System.currentTimeMillis();
    }

    private synchronized void finishActivity()
    {
        ((RingtoneEditActivity) target).onPlaybackCompleted();
    }

    public PlaybackCompleteListener(
            int action, Object target) {

        this.action = action;
        this.target = target;
    }

    @Override
    public final synchronized void onCompletion(MediaPlayer mp) {
        switch (action) {
            case 0:
                logCallback();
                break;

            default:
                finishActivity();
                break;
        }
    }
}
