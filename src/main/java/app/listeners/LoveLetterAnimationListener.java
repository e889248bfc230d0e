/*
 * Schedules follow-up work for LoveLetterActivity when an animator ends. The branch chosen by mode
 * checks one of the activity's flags and, only if the flag is true, posts that effect's runnable
 * on its handler to run 1000 ms later. When the flag is false, nothing is posted. Modes 5 and 6
 * instead start the blink timer while music is playing. The cancel, repeat and start callbacks are
 * empty.
 */
package app.listeners;

import android.animation.Animator;

import com.velradex.love.letter.maker.activities.LoveLetterActivity;

public final class LoveLetterAnimationListener implements Animator.AnimatorListener {
    /**
     * Activity whose flags, handlers and runnables each mode reads. The listener keeps no other
     * state besides mode.
     */
    public final LoveLetterActivity activity;
    /**
     * Values 0 to 17 each have their own branch. Any other value, such as 18, uses the default
     * branch, gated by isPreviewing.
     */
    public final int mode;

    public LoveLetterAnimationListener(LoveLetterActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        // Every branch returns right after its check, so at most one runnable is posted per end
        // event. The delay is always 1000 ms, but the handler and runnable pairs differ: mode 4
        // posts fadeRunnable2 on borderHandler, and mode 12 posts onClickSparkle on glowHandler.
        switch (this.mode) {
            case 0:
                if (this.activity.animationsFinished) {
                    this.activity.flowerHandler.postDelayed(this.activity.onClickFlower, 1000);
                    return;
                }
                return;
            case 1:
                if (this.activity.isEffectTwoDone) {
                    this.activity.fadeHandler.postDelayed(this.activity.fadeRunnable, 1000);
                    return;
                }
                return;
            case 2:
                if (this.activity.slideRevealDone) {
                    this.activity.bounceHandler.postDelayed(this.activity.bounceRunnable, 1000);
                    return;
                }
                return;
            case 3:
                if (this.activity.isLetterRunning) {
                    this.activity.bounceHandler2.postDelayed(this.activity.bounceRunnable2, 1000);
                    return;
                }
                return;
            case 4:
                if (this.activity.isFadeRunning) {
                    this.activity.borderHandler.postDelayed(this.activity.fadeRunnable2, 1000);
                    return;
                }
                return;
            case 5:
                // startBlinkTimer is reached only while mediaPlayer exists and isPlaying is true.
                // An IllegalStateException thrown inside the try is logged.
                if (this.activity.mediaPlayer != null && this.activity.mediaPlayer.isPlaying()) {
                    try {
                        // isGestureActive makes one end event skip the timer. When it is true, no
                        // timer starts and the flag is cleared, so the next end event starts the
                        // timer again.
                        if (!this.activity.isGestureActive) {
                            this.activity.startBlinkTimer();
                        }
                        if (this.activity.isGestureActive) {
                            this.activity.isGestureActive = false;
                            return;
                        }
                        return;
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            case 6:
                // Same logic as mode 5.
                if (this.activity.mediaPlayer != null && this.activity.mediaPlayer.isPlaying()) {
                    try {
                        if (!this.activity.isGestureActive) {
                            this.activity.startBlinkTimer();
                        }
                        if (this.activity.isGestureActive) {
                            this.activity.isGestureActive = false;
                            return;
                        }
                        return;
                    } catch (IllegalStateException e2) {
                        e2.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            case 7:
                if (this.activity.isFinishedB) {
                    this.activity.flipHandler.postDelayed(this.activity.onClickLeaf, 1000);
                    return;
                }
                return;
            case 8:
                if (this.activity.smallRevealDone) {
                    this.activity.completeHandler.postDelayed(this.activity.completeRunnable, 1000);
                    return;
                }
                return;
            case 9:
                if (this.activity.clockwiseFinished) {
                    this.activity.clockwiseHandler.postDelayed(this.activity.clockwiseRunnable, 1000);
                    return;
                }
                return;
            case 10:
                if (this.activity.antiClockwiseFinished) {
                    this.activity.antiClockwiseHandler.postDelayed(this.activity.antiClockwiseRunnable, 1000);
                    return;
                }
                return;
            case 11:
                if (this.activity.bounceRunning2) {
                    this.activity.flipHandler2.postDelayed(this.activity.flipRunnable, 1000);
                    return;
                }
                return;
            case 12:
                if (this.activity.isHeartRunning) {
                    this.activity.glowHandler.postDelayed(this.activity.onClickSparkle, 1000);
                    return;
                }
                return;
            case 13:
                if (this.activity.confettiDone) {
                    this.activity.alignHandler.postDelayed(this.activity.onClickConfetti, 1000);
                    return;
                }
                return;
            case 14:
                // Mode 14 is gated by dragging and posts cycleRunnable on colorHandler.
                if (this.activity.dragging) {
                    this.activity.colorHandler.postDelayed(this.activity.cycleRunnable, 1000);
                    return;
                }
                return;
            case 15:
                if (this.activity.isEffectODone) {
                    this.activity.handlerO.postDelayed(this.activity.onClickText, 1000);
                    return;
                }
                return;
            case 16:
                if (this.activity.isCompressed) {
                    this.activity.uiHandler.postDelayed(this.activity.lettersRunnable, 1000);
                    return;
                }
                return;
            case 17:
                if (this.activity.isDelayActive) {
                    this.activity.animHandler.postDelayed(this.activity.glowRunnable, 1000);
                    return;
                }
                return;
            default:
                if (this.activity.isPreviewing) {
                    this.activity.animationHandler.postDelayed(this.activity.endRunnable, 1000);
                    return;
                }
                return;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
    }
}
