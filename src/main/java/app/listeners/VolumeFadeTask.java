/*
 * Timer task that fades the music of LoveLetterActivity in or out, one step per run. The fade
 * level lives in activity fields: rotationSpeed for fading in and alphaValue for fading out. Each
 * run applies the current level to the player and then moves it by step. Once the level passes its
 * bound, the matching activity timer is cancelled and the level reset. A finished fade-out also
 * stops the current animation, clears the activity's playback and animation flags, and stops and
 * releases the player.
 */
package app.listeners;

import android.media.MediaPlayer;

import androidx.appcompat.widget.e3_2;

import com.velradex.love.letter.maker.activities.LoveLetterActivity;

import java.util.TimerTask;

public final class VolumeFadeTask extends TimerTask {
    /**
     * 0 fades in using hideTimer. Every other value fades out using refreshTimer.
     */
    public final int kind;
    public final LoveLetterActivity activity;
    /**
     * Volume change per run. Smaller steps give a longer fade, with the number of runs about 1
     * divided by step.
     */
    public final float step;

    public VolumeFadeTask(final LoveLetterActivity activity, final float step, final int kind) {
        this.kind = kind;
        this.activity = activity;
        this.step = step;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Fade in: raise the volume by one step per tick until it reaches full volume
                final MediaPlayer mediaPlayer = activity.mediaPlayer;
                if (mediaPlayer != null) {
                    try {
                        final float rotationSpeed = activity.rotationSpeed;
                        mediaPlayer.setVolume(rotationSpeed, rotationSpeed);
                        // The volume is set before the level grows. With a step of 0.25 starting
                        // at 0, the runs apply 0, 0.25, 0.5 and 0.75; the level then reads 1.0 and
                        // the check below stops the timer.
                        activity.rotationSpeed = activity.rotationSpeed + step;

                    } catch (final Exception ex) {
                        ex.printStackTrace();
                    }
                }
                if (activity.rotationSpeed >= 1.0f) {
                    activity.hideTimer.cancel();
                    activity.hideTimer.purge();
                    // The level goes back to 0 so the next fade-in starts from silence.
                    activity.rotationSpeed = 0.0f;

                }
                break;
            default:
                // Fade out: lower the volume per tick, then stop and release the player
                final MediaPlayer fadeOutInPlayer = activity.mediaPlayer;
                if (fadeOutInPlayer != null) {
                    try {
                        final float alphaValue = activity.alphaValue;
                        fadeOutInPlayer.setVolume(alphaValue, alphaValue);
                        // Fade-out mirrors fade-in. With a step of 0.25 starting at 1.0, the runs
                        // apply 1.0, 0.75, 0.5 and 0.25, and the level then reaches 0.
                        activity.alphaValue = activity.alphaValue - step;
                    } catch (final Exception ex2) {
                        ex2.printStackTrace();
                    }
                }
                if (activity.alphaValue <= 0.0f) {
                    activity.refreshTimer.cancel();
                    // purge drops the cancelled task from the timer's queue after cancel.
                    activity.refreshTimer.purge();
                    if (activity.mediaPlayer != null) {
                        try {
                            LoveLetterActivity.stopCurrentAnimation(activity);
                            activity.isShadowOn = false;
                            activity.isFadeRunning = false;
                            activity.fadeDone = false;
                            activity.bounceDone = false;
                            activity.isFadeInRunning = false;
                            activity.flagM4 = false;
                            activity.flagN4 = false;
                            activity.flagO4 = false;
                            activity.flagP4 = false;
                            activity.isSelectionMode = false;
                            activity.flowerResumePending = false;
                            activity.bounceResumePending = false;
                            activity.fadeRunning = false;
                            activity.bounceRunning = false;
                            activity.glowResumePending = false;
                            activity.cloudResumePending = false;
                            activity.isCyclingActive = false;
                            activity.isDoubleTapped = false;
                            activity.isBlinking = false;
                            activity.heartsResumePending = false;
                            // Posted to the UI thread before the player is stopped; the flags
                            // above are all cleared first.
                            activity.runOnUiThread(new e3_2(6, this));
                            activity.mediaPlayer.stop();
                            activity.mediaPlayer.setLooping(false);
                            activity.mediaPlayer.release();
                            // The field is nulled after release, so later runs and other code see
                            // no player instead of a released one.
                            activity.mediaPlayer = null;
                        } catch (final IllegalStateException ex3) {
                            ex3.printStackTrace();
                        }
                    }

                    // Reset outside the player check, so the next fade-out starts at full volume
                    // even when no player existed.
                    activity.alphaValue = 1.0f;

                }
                break;
        }


    }
}
