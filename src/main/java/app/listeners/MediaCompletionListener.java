/*
 * Completion listener shared by three video screens; the action code decides which class the
 * stored object is cast to. Each branch shows that screen's play button again with the play icon
 * once playback ends.
 */
package app.listeners;

import android.media.MediaPlayer;

import app.creations.VideoPlayerFragment;
import app.creations.VideoPreviewFragment;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.ShareVideoActivity;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int action;
    /**
     * Typed as Object because it holds one of three unrelated classes, chosen by action.
     */
    public final Object activity;

    public MediaCompletionListener(int i, Object obj) {
        this.action = i;
        this.activity = obj;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        int i = this.action;
        Object obj = this.activity;
        // Code 0 means ShareVideoActivity, 1 VideoPreviewFragment, and any other code
        // VideoPlayerFragment. Each cast sits outside the try, so an object of the wrong class
        // throws ClassCastException to the caller of onCompletion.
        switch (i) {
            case 0:
                ShareVideoActivity shareVideoActivity = (ShareVideoActivity) obj;
                int i2 = ShareVideoActivity.DEFAULT_POSITION;
                shareVideoActivity.getClass();
                try {
                    shareVideoActivity.playButton.setVisibility(0);
                    shareVideoActivity.playButton.setImageResource(R.drawable.ic_play);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                VideoPreviewFragment videoPreviewFragment = (VideoPreviewFragment) obj;
                int i3 = VideoPreviewFragment.ZERO;
                videoPreviewFragment.getClass();
                try {
                    videoPreviewFragment.playButton.setVisibility(0);
                    videoPreviewFragment.playButton.setImageResource(R.drawable.ic_play);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            default:
                VideoPlayerFragment videoPlayerFragment = (VideoPlayerFragment) obj;
                int i4 = VideoPlayerFragment.ZERO;
                videoPlayerFragment.getClass();
                try {
                    videoPlayerFragment.playButton.setVisibility(0);
                    videoPlayerFragment.playButton.setImageResource(R.drawable.ic_play);
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
        }
    }
}
