/*
 * Starts playback as soon as a MediaPlayer reports that it is prepared; both switch branches call
 * start, so the stored variant never changes the outcome.
 */
package app.listeners;

import android.media.MediaPlayer;

public final class MediaStartListener implements MediaPlayer.OnPreparedListener {
    public final int variant;

    /**
     * The value only selects a switch branch, and both branches do the same thing.
     */
    public MediaStartListener(final int variant) {
        this.variant = variant;
    }

    @Override
    public final void onPrepared(final MediaPlayer mediaPlayer) {
        switch (this.variant) {
            default: {
                mediaPlayer.start();
                return;
            }
            case 0: {
                mediaPlayer.start();
                return;
            }
        }
    }
}
