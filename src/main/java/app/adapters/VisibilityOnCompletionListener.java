/*
 * Shows a given ImageView again when a MediaPlayer finishes; SharePagerAdapter uses it to bring
 * back a video page's play button once playback ends.
 */
package app.adapters;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

public final class VisibilityOnCompletionListener implements MediaPlayer.OnCompletionListener {
    public final ImageView view;

    public VisibilityOnCompletionListener(ImageView view) {
        this.view = view;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        ImageView imageView = this.view;
        imageView.setVisibility(View.VISIBLE);
    }
}
