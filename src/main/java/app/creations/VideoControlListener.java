/*
 * Handles clicks for a VideoPlayerFragment, with the action fixed at construction: 0 is set on the
 * video view and any other value on the play button. Both paths read the fragment's videoView and
 * playButton, which are null after onDestroyView, so a click then throws into the catch and is
 * only logged.
 */
package app.creations;

import android.view.View;

import com.velradex.love.letter.maker.R;

public final class VideoControlListener implements View.OnClickListener {
    public final int action;
    public final VideoPlayerFragment fragment;

    public VideoControlListener(VideoPlayerFragment videoPlayerFragment, int i) {
        this.action = i;
        this.fragment = videoPlayerFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        VideoPlayerFragment videoPlayerFragment = this.fragment;
        // 0: tap on the video toggles the button, otherwise play/pause
        switch (i) {
            case 0:
                int i2 = VideoPlayerFragment.ZERO;
                videoPlayerFragment.getClass();
                try {
                    // The icon is set to match the playing state before the button's visibility is
                    // toggled.
                    if (videoPlayerFragment.videoView.isPlaying()) {
                        videoPlayerFragment.playButton.setImageResource(R.drawable.ic_pause1);
                    } else {
                        videoPlayerFragment.playButton.setImageResource(R.drawable.ic_play);
                    }
                    if (videoPlayerFragment.playButton.getVisibility() == 0) {
                        videoPlayerFragment.playButton.setVisibility(8);
                        return;
                    } else {
                        videoPlayerFragment.playButton.setVisibility(0);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                int i3 = VideoPlayerFragment.ZERO;
                videoPlayerFragment.getClass();
                try {
                    // Pausing leaves the button visible and shows the play icon. Starting hides
                    // the button and sets the pause icon, so the button already shows pause when a
                    // tap on the video brings it back.
                    if (videoPlayerFragment.videoView.isPlaying()) {
                        videoPlayerFragment.videoView.pause();
                        videoPlayerFragment.playButton.setImageResource(R.drawable.ic_play);
                        return;
                    }
                    videoPlayerFragment.playButton.setVisibility(8);
                    videoPlayerFragment.playButton.setImageResource(R.drawable.ic_pause1);
                    videoPlayerFragment.videoView.start();
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
        }
    }
}
