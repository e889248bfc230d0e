/*
 * A handler that reschedules itself on the given looper. Each message 1 checks the time left while
 * holding the animator's lock. If the animator is stopped or paused, the message is dropped
 * without rescheduling, so ticking resumes only when message 1 is sent again.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * The countdown of one LoveLetterAnimator step: message 1 ticks every intervalMillis until
 * endTimeMillis, where the step ends (stopAll); each tick lets release() tear the recording down
 * when the user has left it.
 */
public final class LetterTickHandler extends Handler {
    public final LoveLetterAnimator owner;

    public LetterTickHandler(LoveLetterAnimator owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        LoveLetterAnimator animator = owner;
        // Holds the animator's monitor, so the flags, the end time, release and stopAll are all
        // used under one lock.
        synchronized (animator) {
            if (msg.what != 1 || animator.stopped || animator.paused) {
                return;
            }
            // elapsedRealtime keeps counting during deep sleep and is not changed by setting the
            // wall clock.
            long left = animator.endTimeMillis - SystemClock.elapsedRealtime();
            if (left <= 0) {
                animator.stopAll();
                return;
            }
            animator.release();
            // Checked again because release may have stopped the animator.
            if (!animator.stopped) {
                // The last wait is cut to the exact end. For example, with 250 ms left and a 1000
                // ms interval, the next tick comes in 250 ms, finds no time left and calls
                // stopAll.
                sendMessageDelayed(obtainMessage(1), Math.min(left, animator.intervalMillis));
            }
        }
    }
}
