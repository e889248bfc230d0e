/*
 * Plays one video from a uri string passed as the "uri" extra or, after recreation, saved under
 * SHARE_URI. onCreate starts playback at position 0 and hands the close button, video taps, the
 * play button and the completion event to listener objects. onPause pauses a playing video, and
 * onResume restarts it and hides the play button.
 */
package com.velradex.love.letter.maker.activities;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.VideoView;

import com.velradex.love.letter.maker.R;

import base.BaseActivity;

import app.listeners.MediaCompletionListener;
import app.listeners.ShareVideoControlListener;

public class ShareVideoActivity extends BaseActivity {
    public static final int DEFAULT_POSITION = 0;
    private static final String SHARE_URI = "shareUri";
    public Uri shareUri;
    public ImageButton playButton;
    public VideoView videoView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_video);

        try {
            videoView = findViewById(R.id.videoView);
            playButton = findViewById(R.id.play_button);
            // On first launch the uri comes from the intent's "uri" extra; after recreation it
            // comes from the string this activity saved, and both hold the same uri text.
            shareUri = savedInstanceState != null ?
                    Uri.parse(savedInstanceState.getString(SHARE_URI)) :
                    Uri.parse(getIntent().getStringExtra("uri"));

            if (shareUri != null) {
                videoView.setVideoURI(shareUri);
            }

            // Playback starts and then seeks to 0, so it begins from the start.
            videoView.start();
            videoView.seekTo(DEFAULT_POSITION);
            findViewById(R.id.bt_close).setOnClickListener(new ShareVideoControlListener(this, 0));
            videoView.setOnClickListener(new ShareVideoControlListener(this, 1));
            videoView.setOnCompletionListener(new MediaCompletionListener(0, this));
            playButton.setOnClickListener(new ShareVideoControlListener(this, 2));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        try {
            if (videoView != null && videoView.isPlaying()) {
                videoView.pause();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            if (videoView != null) {
                videoView.start();
            }
            // The button is hidden on every resume because playback restarts just above.
            playButton.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //Save all important members to the bundle
        outState.putString(SHARE_URI, shareUri.toString());
    }
}
