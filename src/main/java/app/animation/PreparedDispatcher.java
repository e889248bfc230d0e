/*
 * Handles a MediaPlayer's prepared event by dispatching on a kind fixed at construction. The kind
 * picks one of four targets: a TypeWriter (0), a LoveLetterActivity (1), a SongViewHolder (2) or a
 * MusicViewHolder (3 and any other value). The target is cast to the type that kind selects, so a
 * mismatched pair throws ClassCastException, which the per-case catches do not handle.
 */
package app.animation;

import android.media.MediaPlayer;

import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.TypeWriter;
import com.velradex.love.letter.maker.activities.LoveLetterActivity;

import app.adapters.MusicViewHolder;
import app.adapters.SongViewHolder;

public final class PreparedDispatcher implements MediaPlayer.OnPreparedListener {
    public final int kind;
    public final Object target;

    public PreparedDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        MediaPlayer mediaPlayer = mp;
        switch (this.kind) {
            case 0:
                TypeWriter typeWriter = (TypeWriter) this.target;
                try {
                    // The pulse timer starts only when a callback is set, and that callback must
                    // be a LoveLetterActivity for the cast to succeed.
                    AnimationCallback animationCallback = typeWriter.animationCallback;
                    if (animationCallback != null) {
                        ((LoveLetterActivity) animationCallback).startPulseTimer();
                    }
                    // The typing sound runs muted
                    mediaPlayer.start();
                    // Volume is set after start(); an IllegalStateException from either call is
                    // logged and ignored.
                    mediaPlayer.setVolume(0.0f, 0.0f);
                    return;
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                LoveLetterActivity loveLetterActivity = (LoveLetterActivity) this.target;
                try {
                    // Any exception from startPlayback2 is logged and swallowed.
                    loveLetterActivity.startPlayback2();
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 2:
                SongViewHolder songViewHolder = (SongViewHolder) this.target;
                try {
                    // With a player the sound starts; without one only the icon changes. The tag
                    // is set to "playing" in both cases.
                    if (mediaPlayer != null) {
                        mediaPlayer.start();
                    } else {
                        songViewHolder.playImage.setImageResource(R.drawable.pausebutton);
                    }
                    songViewHolder.playImage.setTag("playing");
                    return;
                } catch (IllegalStateException e3) {
                    e3.printStackTrace();
                    return;
                }
            case 3:
            default:
                MusicViewHolder musicViewHolder = (MusicViewHolder) this.target;
                try {
                    // Same handling as case 2, applied to the music holder.
                    if (mediaPlayer != null) {
                        mediaPlayer.start();
                    } else {
                        musicViewHolder.playImage.setImageResource(R.drawable.pausebutton);
                    }
                    musicViewHolder.playImage.setTag("playing");
                    return;
                } catch (IllegalStateException e4) {
                    e4.printStackTrace();
                    return;
                }
        }
    }
}
