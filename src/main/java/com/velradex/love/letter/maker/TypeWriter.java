/*
 * Types text out on the main thread: playText stores the text, clears the view and posts
 * typingRunnable, which shows one more character each run and reposts itself until the whole text
 * is shown. typedText and typedCount are the state that runs share, so playText removes any
 * pending run before resetting them.
 */
package com.velradex.love.letter.maker;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.animation.AnimationCallback;

/**
 * A TextView that types its text out one character every CHAR_DELAY ms. Callers stop the typing
 * by removing typingRunnable from typingHandler.
 */
public class TypeWriter extends AppCompatTextView {
    public static final long CHAR_DELAY = 80;

    public final Handler typingHandler = new Handler(Looper.getMainLooper());
    public AnimationCallback animationCallback;
    private CharSequence typedText = "";
    private int typedCount;

    public final Runnable typingRunnable = new Runnable() {
        @Override
        public void run() {
            // The count rises before slicing, so the first run shows one character; for "Hi" the
            // runs show "H" and then "Hi", and the second one stops reposting.
            typedCount++;
            setText(typedText.subSequence(0, typedCount));
            if (typedCount < typedText.length()) {
                typingHandler.postDelayed(this, CHAR_DELAY);
            }
        }
    };

    public TypeWriter(Context context) {
        super(context);
    }

    public TypeWriter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(AnimationCallback callback) {
        animationCallback = callback;
    }

    /**
     * Clears the view and types text from its start, restarting any typing under way. The sound
     * player, when given, starts as soon as it is prepared.
     */
    public void playText(CharSequence text, MediaPlayer player) {
        typingHandler.removeCallbacks(typingRunnable);
        // Null becomes empty so the length checks below work.
        typedText = text == null ? "" : text;
        typedCount = 0;
        setText("");
        if (player != null) {
            // Only a start-on-prepared listener is set here; preparing the player is up to the
            // caller.
            player.setOnPreparedListener(MediaPlayer::start);
        }
        // Empty text posts nothing, since a run would slice one character out of an empty string.
        if (typedText.length() > 0) {
            // The first character appears after one CHAR_DELAY, not at once.
            typingHandler.postDelayed(typingRunnable, CHAR_DELAY);
        }
    }
}
