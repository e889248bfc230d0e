/*
 * Plays a love letter one line at a time on LoveLetterActivity. It holds the letter's animators
 * and a tick handler on the main looper. start sets an end time 10 seconds ahead and queues
 * message 1 on that handler. stopAll cancels the running animations and then either ends an alpha
 * or heart sequence or reveals the next line TextView with the first enabled effect and restarts
 * the animators. Once every line is shown, it resets the line index and the effect flags. release
 * tears everything down while the activity is busy.
 */
package app.listeners;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.velradex.love.letter.maker.activities.LoveLetterActivity;

import java.util.ArrayList;

public final class LoveLetterAnimator {
    public final LoveLetterActivity activity;
    public final ObjectAnimator animator;
    public final AnimatorSet animatorSet;
    /**
     * Deadline on the elapsedRealtime clock, set by start to the current time plus timeoutMillis.
     */
    public long endTimeMillis;

    public final LetterTickHandler handler;
    public final long intervalMillis;
    /**
     * Together with paused and stopped, this describes the run state. stopAll and release set
     * stopped to true, and start clears both flags.
     */
    public long pausedAtMillis;
    public boolean paused;
    public long startTimeMillis;
    public boolean stopped;
    public final long timeoutMillis;

    public LoveLetterAnimator(LoveLetterActivity loveLetterActivity, ObjectAnimator objectAnimator, AnimatorSet animatorSet) {
        this.activity = loveLetterActivity;
        this.animator = objectAnimator;
        this.animatorSet = animatorSet;
        this.stopped = false;
        this.paused = false;
        // Built on the main looper, so its messages are handled on the UI thread whichever thread
        // calls start.
        this.handler = new LetterTickHandler(this, Looper.getMainLooper());
        this.timeoutMillis = 10000L;
        this.intervalMillis = 1000L;
    }

    /**
     * All animations are cancelled and the activity's animatorTask ticks and runnable are removed
     * first, so nothing fires while the next step is chosen.
     */
    public final void stopAll() {
        LoveLetterActivity loveLetterActivity = this.activity;
        ObjectAnimator objectAnimator = this.animator;
        AnimatorSet animatorSet = this.animatorSet;
        try {
            if (objectAnimator != null) {
                objectAnimator.cancel();
            }
            if (animatorSet != null) {
                animatorSet.cancel();
            }
            AnimatorSet animatorSet2 = loveLetterActivity.heartAnimatorSet;
            if (animatorSet2 != null) {
                animatorSet2.cancel();
            }
            AnimatorSet animatorSet3 = loveLetterActivity.secondaryAnimatorSet;
            if (animatorSet3 != null) {
                animatorSet3.cancel();
            }
            LoveLetterAnimator loveLetterAnimator = loveLetterActivity.animatorTask;
            loveLetterAnimator.handler.removeMessages(1);
            loveLetterAnimator.stopped = true;
            loveLetterActivity.mainHandler.removeCallbacks(loveLetterActivity.animatorRunnable);
            // alphaEnabled wins over heartActive. Either mode is switched off and its sets
            // cancelled, and the method then goes straight to finishSequence.
            if (loveLetterActivity.alphaEnabled) {
                loveLetterActivity.alphaEnabled = false;
                if (animatorSet != null) {
                    animatorSet.cancel();
                }
                AnimatorSet animatorSet4 = loveLetterActivity.antiClockwiseAnimatorSet;
                if (animatorSet4 != null) {
                    animatorSet4.cancel();
                }
            } else if (loveLetterActivity.heartActive) {
                loveLetterActivity.heartActive = false;
                AnimatorSet animatorSet5 = loveLetterActivity.heartAnimatorSet;
                if (animatorSet5 != null) {
                    animatorSet5.cancel();
                }
                if (animatorSet != null) {
                    animatorSet.cancel();
                }
            } else {
                ArrayList arrayList = loveLetterActivity.letterViews;
                // Line case: while lineIndex is below the line count, one more line is shown. With
                // 3 lines and lineIndex 1, view 1 is revealed, lineIndex becomes 2 and the
                // animators restart; finishSequence is not called on this path.
                if (arrayList.size() != loveLetterActivity.lineIndex) {
                    TextView textView = (TextView) arrayList.get(loveLetterActivity.lineIndex);
                    // Made visible first, so a line still appears even when no effect flag below
                    // is set.
                    textView.setVisibility(0);
                    // Only the first true flag in this chain applies, so when several are set the
                    // earlier check decides the effect.
                    if (loveLetterActivity.isLocked) {
                        loveLetterActivity.fadeInView(textView);
                    } else if (loveLetterActivity.fadeActive) {
                        loveLetterActivity.slideTextSlow(textView);
                    } else if (loveLetterActivity.isFocused) {
                        loveLetterActivity.slideInTextSlow(textView);
                    } else if (loveLetterActivity.bounceEnabled) {
                        loveLetterActivity.slideInViewSlow2(textView);
                    } else if (loveLetterActivity.slideUpActive) {
                        loveLetterActivity.animateSlideUp(textView);
                    } else if (loveLetterActivity.isBlurOn) {
                        // The scale is set above 1 before the fade, so the line settles from 1.3x
                        // while it appears.
                        textView.setScaleX(1.3f);
                        textView.setScaleY(1.3f);
                        loveLetterActivity.fadeInViewSlow(textView);
                    } else if (loveLetterActivity.flowerActive) {
                        // The scale starts at 0.7 so the pop-in grows the line toward full size.
                        textView.setScaleX(0.7f);
                        textView.setScaleY(0.7f);
                        loveLetterActivity.popInViewSlow(textView);
                    } else if (loveLetterActivity.bounceActive) {
                        loveLetterActivity.rotateClockwiseForSave(textView);
                    } else if (loveLetterActivity.antiClockwiseEnabled) {
                        loveLetterActivity.rotateAntiClockwiseForSave(textView);
                    } else if (loveLetterActivity.bounceStarted2) {
                        loveLetterActivity.flipInViewShort(textView);
                    } else if (loveLetterActivity.countdownDone) {
                        loveLetterActivity.flipViewY(textView);
                    } else if (loveLetterActivity.cloudActive) {
                        loveLetterActivity.wobbleView(textView);
                    } else if (loveLetterActivity.fadeEnabled) {
                        loveLetterActivity.blinkViewSlow(textView);
                    } else if (loveLetterActivity.pivotZoomActive) {
                        loveLetterActivity.animatePivotZoomLong(textView);
                    } else if (loveLetterActivity.scaleActive) {
                        loveLetterActivity.animateScale(textView);
                    } else if (loveLetterActivity.glowEnabled) {
                        loveLetterActivity.bounceView(textView);
                    } else if (loveLetterActivity.heartsActive) {
                        loveLetterActivity.slideInViewSlow(textView);
                    }
                    loveLetterActivity.lineIndex++;
                    loveLetterActivity.startAnimatorSet(objectAnimator, animatorSet);
                    return;
                }
                // All lines shown: the index is reset to 0 so a replay starts from the first line,
                // ticks are stopped, and the effect flags listed here are cleared before
                // finishSequence.
                loveLetterActivity.lineIndex = 0;
                if (objectAnimator != null) {
                    objectAnimator.cancel();
                }
                if (animatorSet != null) {
                    animatorSet.cancel();
                }
                LoveLetterAnimator loveLetterAnimator2 = loveLetterActivity.animatorTask;
                loveLetterAnimator2.handler.removeMessages(1);
                loveLetterAnimator2.stopped = true;
                loveLetterActivity.mainHandler.removeCallbacks(loveLetterActivity.animatorRunnable);
                loveLetterActivity.fadeActive = false;
                loveLetterActivity.isLocked = false;
                loveLetterActivity.isFocused = false;
                loveLetterActivity.bounceEnabled = false;
                loveLetterActivity.slideUpActive = false;
                loveLetterActivity.isBlurOn = false;
                loveLetterActivity.flowerActive = false;
                loveLetterActivity.bounceActive = false;
                loveLetterActivity.antiClockwiseEnabled = false;
                loveLetterActivity.bounceStarted2 = false;
                loveLetterActivity.countdownDone = false;
                loveLetterActivity.cloudActive = false;
                loveLetterActivity.fadeEnabled = false;
                loveLetterActivity.pivotZoomActive = false;
                loveLetterActivity.scaleActive = false;
            }
            loveLetterActivity.finishSequence();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tears down only while the activity is busy or charStarted is set. Otherwise the call does
     * nothing, so calling it twice is harmless.
     */
    public final void release() {
        LoveLetterActivity loveLetterActivity = this.activity;
        if (loveLetterActivity.isBusy || loveLetterActivity.charStarted) {
            try {
                loveLetterActivity.mainHandler.removeCallbacks(loveLetterActivity.animatorRunnable);
                LoveLetterAnimator loveLetterAnimator = loveLetterActivity.animatorTask;
                loveLetterAnimator.handler.removeMessages(1);
                loveLetterAnimator.stopped = true;
                Bitmap bitmap = loveLetterActivity.letterBitmap;
                if (bitmap != null) {
                    // The letter bitmap is unusable after recycle. Anything that draws it later
                    // must get a new one.
                    bitmap.recycle();
                }
                View view = loveLetterActivity.bottomLayout;
                if (view != null) {
                    // 8 is View.GONE, so the bottom layout is hidden and gives up its space.
                    view.setVisibility(8);
                }
                ObjectAnimator objectAnimator = this.animator;
                if (objectAnimator != null) {
                    objectAnimator.cancel();
                }
                AnimatorSet animatorSet = this.animatorSet;
                if (animatorSet != null) {
                    animatorSet.cancel();
                }
                AnimatorSet animatorSet2 = loveLetterActivity.heartAnimatorSet;
                if (animatorSet2 != null) {
                    animatorSet2.cancel();
                }
                AnimatorSet animatorSet3 = loveLetterActivity.secondaryAnimatorSet;
                if (animatorSet3 != null) {
                    animatorSet3.cancel();
                }
                // The loading dialog is dismissed and isBusy cleared last, after all animations
                // have stopped.
                loveLetterActivity.loadingDialog.dismiss();
                loveLetterActivity.isBusy = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * synchronized keeps two callers from interleaving the deadline and flag updates.
     */
    public final synchronized void start() {
        if (this.timeoutMillis <= 0) {
            stopAll();
            return;
        }
        // elapsedRealtime is not changed by wall-clock adjustments. If it reads 50000, the
        // deadline is 60000.
        this.endTimeMillis = SystemClock.elapsedRealtime() + this.timeoutMillis;
        LetterTickHandler messageHandler = this.handler;
        // The first tick is queued at once rather than after intervalMillis. The flags are cleared
        // right after it is queued, on the same thread.
        messageHandler.sendMessage(messageHandler.obtainMessage(1));
        this.stopped = false;
        this.paused = false;
    }
}
