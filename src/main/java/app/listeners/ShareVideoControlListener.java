/*
 * Click listener for the video share screen; the action code set at construction selects one of
 * three behaviours. Code 0 closes the activity, and 1 matches the play button's icon to playback
 * and then toggles its visibility. Any other code toggles playback itself.
 */
package app.listeners;

import android.view.View;

import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.ShareVideoActivity;

public final class ShareVideoControlListener implements View.OnClickListener {
    public final int action;
    public final ShareVideoActivity activity;

    public ShareVideoControlListener(ShareVideoActivity shareVideoActivity, int i) {
        this.action = i;
        this.activity = shareVideoActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                int i = ShareVideoActivity.DEFAULT_POSITION;
                ShareVideoActivity shareVideoActivity = this.activity;
                shareVideoActivity.getClass();
                try {
                    shareVideoActivity.finish();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                int i2 = ShareVideoActivity.DEFAULT_POSITION;
                ShareVideoActivity shareVideoActivity2 = this.activity;
                shareVideoActivity2.getClass();
                try {
                    // Pause icon while playing, play icon while paused; then a visible button is
                    // removed from layout and a hidden one is shown.
                    if (shareVideoActivity2.videoView.isPlaying()) {
                        shareVideoActivity2.playButton.setImageResource(R.drawable.ic_pause1);
                    } else {
                        shareVideoActivity2.playButton.setImageResource(R.drawable.ic_play);
                    }
                    if (shareVideoActivity2.playButton.getVisibility() == 0) {
                        shareVideoActivity2.playButton.setVisibility(8);
                        return;
                    } else {
                        shareVideoActivity2.playButton.setVisibility(0);
                        return;
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            default:
                int i3 = ShareVideoActivity.DEFAULT_POSITION;
                ShareVideoActivity shareVideoActivity3 = this.activity;
                shareVideoActivity3.getClass();
                try {
                    // Playing: pause and show the play icon, leaving the button's visibility as it
                    // is. Paused: hide the button, set the pause icon for when it is next shown,
                    // then start playback.
                    if (shareVideoActivity3.videoView.isPlaying()) {
                        shareVideoActivity3.videoView.pause();
                        shareVideoActivity3.playButton.setImageResource(R.drawable.ic_play);
                        return;
                    }
                    shareVideoActivity3.playButton.setVisibility(8);
                    shareVideoActivity3.playButton.setImageResource(R.drawable.ic_pause1);
                    shareVideoActivity3.videoView.start();
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
        }
    }
}
