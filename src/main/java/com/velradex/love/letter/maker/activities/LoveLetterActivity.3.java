package com.velradex.love.letter.maker.activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.TypeWriter;
import app.adapters.AnimationListener;
import app.animation.AnimationCallback;
import app.animation.TimerCallback;
import callbacks.ClickHandler;
import callbacks.TextActionCallback;
import app.databinding.LoveLetterBinding;
import dialogs.DialogListener;
import e.n_2;
import helpers.LetterHelper;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import app.listeners.ActivityTaskRunnable;

/**
 * Screen that plays a love letter with one of several line-by-line entry modes over a chosen
 * background effect. Every mode keeps its own handler, runnable, animator and "finished" flag, and
 * the fields below are grouped that way.
 */
public class LoveLetterActivity extends n_2 implements TextActionCallback, TimerCallback, ClickHandler, AnimationListener, AnimationCallback, DialogListener {
    public String letterText;
    public boolean animationsFinished;
    public boolean heartActive;
    public boolean flowerActive;
    public WeakReference activityRef;
    public RelativeLayout effectContainer;
    public Bitmap letterBitmap;
    public boolean popInFinished;
    public int charIndex;
    public WeakReference activityRef2;
    public boolean isLocked;
    public AnimatorSet animatorSetB;
    public boolean fastMode;
    public AnimatorSet writerScaleSet;
    public LinearLayout bottomLayout;
    public boolean clockwiseFinished;
    public ObjectAnimator fadeAnimator;
    public boolean antiClockwiseFinished;
    public boolean isLetterRunning;
    public String backgroundUrl;
    public boolean bounceActive;
    public boolean antiClockwiseEnabled;
    public boolean isRunning;
    public ObjectAnimator shakeAnimator;
    public ObjectAnimator pulseAnimator;
    public boolean isStarRunning;
    public AnimatorSet flipAnimator;
    public AnimatorSet bounceAnimators;
    public boolean bounceReset;
    public boolean isHeartRunning;
    public boolean countdownFinished;
    public boolean isPulseActive;
    public boolean fadeRunning2;
    public boolean starEffect;
    public boolean bounceStarted2;
    public boolean countdownDone;
    public AnimatorSet blinkAnimator;
    public boolean cloudActive;
    public AnimatorSet bounceSet;
    public boolean zoomFinished;
    public WeakReference bottomListenerRef;
    public boolean fadeEnabled;
    public AnimatorSet glowSet;
    public boolean fadeFinished2;
    public boolean dropFinished;
    public boolean bounceFinished2;
    public boolean glowActive;
    public ObjectAnimator fadeAnimator2;
    public boolean dropEnabled;
    public ObjectAnimator slideAnimator;
    public AnimatorSet animatorSetScale;
    public ObjectAnimator animator;
    public boolean scaleFinished;
    public LetterHelper letterHelper;
    public ObjectAnimator translateAnimator;
    public boolean fadeActive;
    public boolean scaleEnabled;
    public boolean isFocused;
    public AnimatorSet bounceInSet;
    public LoveLetterBinding binding;
    public boolean bounceEnabled;
    public boolean bounceInFinished;
    public boolean slideUpEnabled;
    public boolean bounceFinished3;
    public boolean rotateInFinished;
    public Dialog loadingDialog;
    public boolean fadeFinished;
    public boolean isFinishedB;
    public boolean glowEnabled;
    public AnimatorSet animatorSetA;
    public boolean heartsActive;
    public boolean isBlurOn;
    public AnimatorSet clockwiseAnimatorSet;
    public boolean alphaEnabled;
    public AnimatorSet antiClockwiseAnimatorSet;
    public Animation blinkAnimation;
    public boolean charStarted = false;
    /**
     * One TextView per letter line. Every per-line mode shows index 0 first on replay, so the list
     * must not be empty before playSelectedAnimation runs.
     */
    public final ArrayList<TextView> letterViews = new ArrayList<>();
    public int lineIndex = 0;
    /**
     * All of these handlers use the main looper, so their posted runnables run on the UI thread
     * and may touch views directly.
     */
    public final Handler delayHandler = new Handler(Looper.getMainLooper());
    /**
     * Starts at -1, unlike the other counters, which start at 0.
     */
    public int lineCount = -1;
    public final Handler fadeHandler = new Handler(Looper.getMainLooper());
    public final Handler bounceHandler = new Handler(Looper.getMainLooper());
    public final Handler bounceHandler2 = new Handler(Looper.getMainLooper());
    public final Handler borderHandler = new Handler(Looper.getMainLooper());
    public final Handler flipHandler = new Handler(Looper.getMainLooper());
    public final Handler completeHandler = new Handler(Looper.getMainLooper());
    public final Handler clockwiseHandler = new Handler(Looper.getMainLooper());
    public final Handler antiClockwiseHandler = new Handler(Looper.getMainLooper());
    public final Handler glowHandler = new Handler(Looper.getMainLooper());
    public final Handler flipHandler2 = new Handler(Looper.getMainLooper());
    public final Handler colorHandler = new Handler(Looper.getMainLooper());
    public final Handler alignHandler = new Handler(Looper.getMainLooper());
    public final Handler handlerO = new Handler(Looper.getMainLooper());
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public final Handler animHandler = new Handler(Looper.getMainLooper());
    public final Handler animationHandler = new Handler(Looper.getMainLooper());
    /**
     * Picks the background effect added in playSelectedAnimation. Only 0 to 17 are handled, and
     * any other value adds no effect at all.
     */
    public int animationType = 0;

    // Animation border image resources
    public final int[] borderResIds = {R.drawable.love_border1, R.drawable.love_border2, R.drawable.love_border3};

    public final ArrayList balloonBitmaps2 = new ArrayList<>();

    /**
     * Each runnable gets this activity and a distinct index from 0 to 16. Handler.removeCallbacks
     * only drops posts of that exact runnable on that exact handler, so the pairs used in
     * playSelectedAnimation must match the pairs used when posting.
     */
    public final ActivityTaskRunnable onClickFlower = new ActivityTaskRunnable(this, 0);
    public final ActivityTaskRunnable fadeRunnable = new ActivityTaskRunnable(this, 1);
    public final ActivityTaskRunnable bounceRunnable = new ActivityTaskRunnable(this, 2);
    public final ActivityTaskRunnable bounceRunnable2 = new ActivityTaskRunnable(this, 3);
    public final ActivityTaskRunnable fadeRunnable2 = new ActivityTaskRunnable(this, 4);
    public final ActivityTaskRunnable onClickLeaf = new ActivityTaskRunnable(this, 5);
    public final ActivityTaskRunnable completeRunnable = new ActivityTaskRunnable(this, 6);
    public final ActivityTaskRunnable clockwiseRunnable = new ActivityTaskRunnable(this, 7);
    public final ActivityTaskRunnable antiClockwiseRunnable = new ActivityTaskRunnable(this, 8);
    public final ActivityTaskRunnable onClickConfetti = new ActivityTaskRunnable(this, 9);
    public final ActivityTaskRunnable countdownRunnable = new ActivityTaskRunnable(this, 10);
    public final ActivityTaskRunnable cloudRunnable = new ActivityTaskRunnable(this, 11);
    public final ActivityTaskRunnable cycleRunnable = new ActivityTaskRunnable(this, 12);
    public final ActivityTaskRunnable onClickText = new ActivityTaskRunnable(this, 13);
    public final ActivityTaskRunnable lettersRunnable = new ActivityTaskRunnable(this, 14);
    public final ActivityTaskRunnable glowRunnable = new ActivityTaskRunnable(this, 15);
    public final ActivityTaskRunnable endRunnable = new ActivityTaskRunnable(this, 16);

    /**
     * Replays the letter. It clears and re-adds the background effect, stops the previous run,
     * then restarts the letter for whichever mode flag is set. With no mode flag set it only shows
     * a toast and changes nothing.
     */
    private void playSelectedAnimation() {
        // fastMode counts as a selection on its own, so with only fastMode set playback still
        // proceeds.
        if (!fastMode &&
                !isLocked &&
                !fadeActive &&
                !isFocused &&
                !bounceEnabled &&
                !slideUpEnabled &&
                !alphaEnabled &&
                !heartActive &&
                !isBlurOn &&
                !flowerActive &&
                !bounceActive &&
                !antiClockwiseEnabled &&
                !bounceStarted2 &&
                !countdownDone &&
                !cloudActive &&
                !fadeEnabled &&
                !dropEnabled &&
                !scaleEnabled &&
                !glowEnabled &&
                !heartsActive
        ) {
            // Returns before effectContainer is cleared, so a running effect stays on screen when
            // nothing is selected.
            Toast.makeText(getApplicationContext(), "Please select animation ", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            // Cleared first so that repeated taps replace the background effect instead of
            // stacking a new one on top.
            effectContainer.removeAllViews();
            // Background effect for the selected type; fast mode uses shorter timings
            if (fastMode) {
                // Fast mode does not shrink every value. Type 9 passes 500 against 250, type 10
                // passes 300 against 250, and types 5, 7 and 16 pass the same value in both modes.
                switch (animationType) {
                    case 0:
                        addFirstParticleLayer(100);
                        break;
                    case 1:
                        addBalloonEffect(100);
                        break;
                    case 2:
                        addRibbonEffect(100);
                        break;
                    case 3:
                        addLeafEffect(100);
                        break;
                    case 4:
                        addConfettiEffect(30);
                        break;
                    case 5:
                        addRainEffect(30000);
                        break;
                    case 6:
                        addArcView(150);
                        break;
                    case 7:
                        addSpinnerView(5000);
                        break;
                    case 8:
                        addSparkleView2(200);
                        break;
                    case 9:
                        addSecondParticleLayer(500);
                        break;
                    case 10:
                        addThirdParticleLayer(300);
                        break;
                    case 11:
                        addSparkleView(500);
                        break;
                    case 12:
                        addHeartsView(150);
                        break;
                    case 13:
                        addBalloonsView(150);
                        break;
                    case 14:
                        addSparkleEffect(150);
                        break;
                    case 15:
                        addHeartEffect(150);
                        break;
                    case 16:
                        addBubbleEffect(10000);
                        break;
                    case 17:
                        addStarEffect(100);
                        break;
                }
            } else {
                // Normal-speed values. These must stay in step with the fast-mode switch above
                // when a new animationType is added.
                switch (animationType) {
                    case 0:
                        addFirstParticleLayer(250);
                        break;
                    case 1:
                        addBalloonEffect(250);
                        break;
                    case 2:
                        addRibbonEffect(250);
                        break;
                    case 3:
                        addLeafEffect(250);
                        break;
                    case 4:
                        addConfettiEffect(150);
                        break;
                    case 5:
                        addRainEffect(30000);
                        break;
                    case 6:
                        addArcView(250);
                        break;
                    case 7:
                        addSpinnerView(5000);
                        break;
                    case 8:
                        addSparkleView2(600);
                        break;
                    case 9:
                        addSecondParticleLayer(250);
                        break;
                    case 10:
                        addThirdParticleLayer(250);
                        break;
                    case 11:
                        addSparkleView(1000);
                        break;
                    case 12:
                        addHeartsView(250);
                        break;
                    case 13:
                        addBalloonsView(250);
                        break;
                    case 14:
                        addSparkleEffect(1000);
                        break;
                    case 15:
                        addHeartEffect(250);
                        break;
                    case 16:
                        addBubbleEffect(10000);
                        break;
                    case 17:
                        addStarEffect(250);
                        break;
                }
            }


            stopAllAnimations();
            binding.replayButton.setVisibility(View.INVISIBLE);
            binding.name1TextView.setVisibility(View.INVISIBLE);
            binding.name2TextView.setVisibility(View.INVISIBLE);
            clearStickerEdit();
            // The isShowing check keeps a second tap from calling show on a dialog that is already
            // visible. This method never dismisses the dialog.
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }

            // Fast mode is checked before every mode flag and returns early. When it is on, the
            // per-line branches below never run, whatever else is set.
            if (fastMode) {
                // Stop the running typewriter before typing the letter again
                TypeWriter writer = binding.quoteTextView;
                // A failure while removing the pending typing step is only logged, and the restart
                // below still happens.
                try {
                    // Removes the writer's queued typing step from the writer's own handler, so
                    // the old text stops advancing before the new run starts.
                    writer.typingHandler.removeCallbacks(writer.typingRunnable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Clearing the text first makes the new typing run start from an empty view
                // instead of appending to the old text.
                binding.quoteTextView.setText("");
                startLoadingProgress(letterText);
                return;
            }
            // Exactly one mode runs: the first true flag in this else-if order. The order matches
            // the guard above, so a new mode needs an entry in both places.
            if (isLocked) {
                // Drops the queued next-line step for this mode and cancels its animator, so the
                // old run cannot reveal lines after the reset below.
                if (delayHandler != null && onClickFlower != null) {
                    try {
                        delayHandler.removeCallbacks(onClickFlower);

                        if (fadeAnimator != null) {
                            fadeAnimator.cancel();
                        }

                        // The same reset is repeated after the try, so it still happens if the
                        // cancel above throws.
                        animationsFinished = false;
                        lineIndex = 0;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Hide TextView if it's visible
                if (binding.quoteTextView.getVisibility() == View.VISIBLE) {
                    binding.quoteTextView.setVisibility(View.INVISIBLE);
                }

                // Show bottom layout
                if (bottomLayout != null) {
                    bottomLayout.setVisibility(View.VISIBLE);
                }

                // Reset TextViews
                for (int i = 0; i < letterViews.size(); i++) {
                    letterViews.get(i).setVisibility(View.INVISIBLE);
                }

                // charIndex, lineIndex and charStarted are reset together for every per-line mode.
                // Leaving one out makes the replay continue from the previous run's position.
                charIndex = 0;
                animationsFinished = false;
                lineIndex = 0;
                charStarted = false;

                // get(0) throws on an empty list. The outer catch then only logs it, after the
                // loading dialog is shown and the views above are already hidden.
                TextView firstTextView = letterViews.get(0);
                fadeInView(firstTextView);
                firstTextView.setVisibility(View.VISIBLE);
                lineIndex++;

                // startAnimatorSet takes a single ObjectAnimator in the first slot or an
                // AnimatorSet in the second. Each branch passes its own animator and null for the
                // other slot.
                startAnimatorSet(fadeAnimator, null);
            } else if (fadeActive) {
                if (fadeHandler != null && fadeRunnable != null) {
                    try {
                        fadeHandler.removeCallbacks(fadeRunnable);

                        if (fadeAnimator2 != null) {
                            fadeAnimator2.cancel();
                        }

                        fadeFinished2 = false;
                        lineIndex = 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Hide TextView if it's visible
                if (binding.quoteTextView.getVisibility() == View.VISIBLE) {
                    binding.quoteTextView.setVisibility(View.INVISIBLE);
                }
                // Show bottom layout
                if (bottomLayout != null) {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
                // Hide TextViews
                for (int i = 0; i < letterViews.size(); i++) {
                    letterViews.get(i).setVisibility(View.INVISIBLE);
                }

                charIndex = 0;
                fadeFinished2 = false;
                lineIndex = 0;
                charStarted = false;
                // In this mode the view is made visible before blinkViewSlow is applied. Most
                // other modes apply the animation first and then set visibility.
                TextView firstTextView = letterViews.get(0);
                firstTextView.setVisibility(View.VISIBLE);
                blinkViewSlow(firstTextView);
                lineIndex++;
                startAnimatorSet(fadeAnimator2, null);
            } else if (isFocused) {
                if (bounceHandler != null && bounceRunnable != null) {
                    try {
                        bounceHandler.removeCallbacks(bounceRunnable);

                        if (slideAnimator != null) {
                            slideAnimator.cancel();
                        }

                        bounceFinished2 = false;
                        lineIndex = 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Hide TextView if it's visible
                if (binding.quoteTextView.getVisibility() == View.VISIBLE) {
                    binding.quoteTextView.setVisibility(View.INVISIBLE);
                }
                // Show bottom layout
                if (bottomLayout != null) {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
                // Hide TextViews
                for (int i = 0; i < letterViews.size(); i++) {
                    letterViews.get(i).setVisibility(View.INVISIBLE);
                }

                charIndex = 0;
                bounceFinished2 = false;
                lineIndex = 0;
                charStarted = false;
                TextView firstTextView = letterViews.get(0);
                flipInViewShort(firstTextView);
                firstTextView.setVisibility(View.VISIBLE);
                lineIndex++;
                startAnimatorSet(slideAnimator, null);
            } else if (bounceEnabled) {
                if (bounceHandler2 != null && bounceRunnable2 != null) {
                    try {
                        bounceHandler2.removeCallbacks(bounceRunnable2);

                        if (animator != null) {
                            animator.cancel();
                        }

                        bounceFinished3 = false;
                        lineIndex = 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Hide TextView if it's visible
                if (binding.quoteTextView.getVisibility() == View.VISIBLE) {
                    binding.quoteTextView.setVisibility(View.INVISIBLE);
                }
                // Show bottom layout
                if (bottomLayout != null) {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
                // Hide TextViews
                for (int i = 0; i < letterViews.size(); i++) {
                    letterViews.get(i).setVisibility(View.INVISIBLE);
                }

                charIndex = 0;
                bounceFinished3 = false;
                lineIndex = 0;
                charStarted = false;
                TextView firstTextView = letterViews.get(0);
                slideInViewSlow2(firstTextView);
                firstTextView.setVisibility(View.VISIBLE);
                lineIndex++;
                startAnimatorSet(animator, null);
            } else if (slideUpEnabled) {
                if (borderHandler != null && fadeRunnable2 != null) {
                    try {
                        borderHandler.removeCallbacks(fadeRunnable2);

                        if (translateAnimator != null) {
                            translateAnimator.cancel();
                        }
                        fadeFinished = false;
                        lineIndex = 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (binding.quoteTextView.getVisibility() == View.VISIBLE) {
                    binding.quoteTextView.setVisibility(View.INVISIBLE);
                }
                // Show bottom layout
                if (bottomLayout != null) {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
                // Hide TextViews
                for (int i = 0; i < letterViews.size(); i++) {
                    letterViews.get(i).setVisibility(View.INVISIBLE);
                }
                charIndex = 0;
                fadeFinished = false;
                lineIndex = 0;
                charStarted = false;
                TextView firstTextView = letterViews.get(0);
                animateSlideUp(firstTextView);
                firstTextView.setVisibility(View.VISIBLE);
                lineIndex++;
                startAnimatorSet(translateAnimator, null);
            } else if (alphaEnabled) {
                if (antiClockwiseAnimatorSet != null) {
                    antiClockwiseAnimatorSet.cancel();
                }
                // Hidden before showWriterScaled, so the writer view begins this run invisible.
                binding.quoteTextView.setVisibility(View.INVISIBLE);
                showWriterScaled(binding.quoteTextView);
                startAnimatorSet(null, antiClockwiseAnimatorSet);
            } else if (isBlurOn) {
                if (flipHandler != null && onClickLeaf != null) {
                    try {
                        flipHandler.removeCallbacks(onClickLeaf);

                        if (animatorSetA != null) {
                            animatorSetA.cancel();
                        }
                        isFinishedB = false;
                        lineIndex = 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Hide TextView if it's visible
                if (binding.quoteTextView.getVisibility() == View.VISIBLE) {
                    binding.quoteTextView.setVisibility(View.INVISIBLE);
                }
                // Show bottom layout
                if (bottomLayout != null) {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
                // Hide TextViews
                for (int i = 0; i < letterViews.size(); i++) {
                    letterViews.get(i).setVisibility(View.INVISIBLE);
                }
                charIndex = 0;
                isFinishedB = false;
                lineIndex = 0;
                charStarted = false;
                TextView firstTextView = letterViews.get(0);
                // The first line is pre-set to 1.3x scale before scaleInView is applied. The other
                // per-line modes leave the scale as it was.
                firstTextView.setScaleX(1.3f);
                firstTextView.setScaleY(1.3f);
                scaleInView(firstTextView);
                firstTextView.setVisibility(View.VISIBLE);
                lineIndex++;
                startAnimatorSet(null, animatorSetA);
            } else if (heartActive) {
                if (antiClockwiseAnimatorSet != null) {
                    antiClockwiseAnimatorSet.cancel();
                }
                binding.quoteTextView.setVisibility(View.INVISIBLE);
                scaleInWriter(binding.quoteTextView);
                startAnimatorSet(null, writerScaleSet);
            } else if (flowerActive) {
                if (completeHandler != null && completeRunnable != null) {
                    try {
                        completeHandler.removeCallbacks(completeRunnable);

                        if (animatorSetB != null) {
                            animatorSetB.cancel();
                        }

                        popInFinished = false;
                        lineIndex = 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Hide TextView if it's visible
                if (binding.quoteTextView.getVisibility() == View.VISIBLE) {
                    binding.quoteTextView.setVisibility(View.INVISIBLE);
                }
                // Show bottom layout
                if (bottomLayout != null) {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
                // Hide TextViews
                for (int i = 0; i < letterViews.size(); i++) {
                    letterViews.get(i).setVisibility(View.INVISIBLE);
                }
                charIndex = 0;
                popInFinished = false;
                lineIndex = 0;
                charStarted = false;
                TextView firstTextView = letterViews.get(0);
                // The first line is pre-set to 0.7x scale before popInViewSlow is applied.
                firstTextView.setScaleX(0.7f);
                firstTextView.setScaleY(0.7f);
                popInViewSlow(firstTextView);
                firstTextView.setVisibility(View.VISIBLE);
                lineIndex++;
                startAnimatorSet(null, animatorSetB);
            } else if (bounceActive) {
                if (clockwiseHandler != null && clockwiseRunnable != null) {
                    try {
                        clockwiseHandler.removeCallbacks(clockwiseRunnable);

                        if (shakeAnimator != null) {
                            shakeAnimator.cancel();
                        }
                        clockwiseFinished = false;
                        lineIndex = 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Hide TextView if it's visible
                if (binding.quoteTextView.getVisibility() == View.VISIBLE) {
                    binding.quoteTextView.setVisibility(View.INVISIBLE);
                }
                // Show bottom layout
                if (bottomLayout != null) {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
                // Hide TextViews
                for (int i = 0; i < letterViews.size(); i++) {
                    letterViews.get(i).setVisibility(View.INVISIBLE);
                }
                charIndex = 0;
                clockwiseFinished = false;
                lineIndex = 0;
                charStarted = false;
                TextView firstTextView = letterViews.get(0);
                rotateClockwiseForSave(firstTextView);
                firstTextView.setVisibility(View.VISIBLE);
                lineIndex++;
                startAnimatorSet(shakeAnimator, null);
            } else if (antiClockwiseEnabled) {
                if (antiClockwiseHandler != null && antiClockwiseRunnable != null) {
                    try {
                        antiClockwiseHandler.removeCallbacks(antiClockwiseRunnable);

                        if (pulseAnimator != null) {
                            pulseAnimator.cancel();
                        }
                        antiClockwiseFinished = false;
                        lineIndex = 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Hide TextView if it's visible
                if (binding.quoteTextView.getVisibility() == View.VISIBLE) {
                    binding.quoteTextView.setVisibility(View.INVISIBLE);
                }
                // Show bottom layout
                if (bottomLayout != null) {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
                // Hide TextViews
                for (int i = 0; i < letterViews.size(); i++) {
                    letterViews.get(i).setVisibility(View.INVISIBLE);
                }
                charIndex = 0;
                antiClockwiseFinished = false;
                lineIndex = 0;
                charStarted = false;
                TextView firstTextView = letterViews.get(0);
                rotateAntiClockwiseForSave(firstTextView);
                firstTextView.setVisibility(View.VISIBLE);
                lineIndex++;
                startAnimatorSet(pulseAnimator, null);
            } else if (bounceStarted2) {
                if (glowHandler != null && onClickConfetti != null) {
                    try {
                        glowHandler.removeCallbacks(onClickConfetti);

                        if (flipAnimator != null) {
                            flipAnimator.cancel();
                        }
                        bounceReset = false;
                        lineIndex = 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Hide TextView if it's visible
                if (binding.quoteTextView.getVisibility() == View.VISIBLE) {
                    binding.quoteTextView.setVisibility(View.INVISIBLE);
                }
                // Show bottom layout
                if (bottomLayout != null) {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
                // Hide TextViews
                for (int i = 0; i < letterViews.size(); i++) {
                    letterViews.get(i).setVisibility(View.INVISIBLE);
                }
                charIndex = 0;
                bounceReset = false;
                lineIndex = 0;
                charStarted = false;
                TextView firstTextView = letterViews.get(0);
                slideInTextSlow(firstTextView);
                firstTextView.setVisibility(View.VISIBLE);
                lineIndex++;
                startAnimatorSet(null, flipAnimator);
            } else if (countdownDone) {
                if (flipHandler2 != null && countdownRunnable != null) {
                    try {
                        flipHandler2.removeCallbacks(countdownRunnable);

                        if (bounceAnimators != null) {
                            bounceAnimators.cancel();
                        }
                        countdownFinished = false;
                        lineIndex = 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Hide TextView if it's visible
                if (binding.quoteTextView.getVisibility() == View.VISIBLE) {
                    binding.quoteTextView.setVisibility(View.INVISIBLE);
                }
                // Show bottom layout
                if (bottomLayout != null) {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
                // Hide TextViews
                for (int i = 0; i < letterViews.size(); i++) {
                    letterViews.get(i).setVisibility(View.INVISIBLE);
                }
                charIndex = 0;
                countdownFinished = false;
                lineIndex = 0;
                charStarted = false;
                TextView firstTextView = letterViews.get(0);
                slideTextSlow(firstTextView);
                firstTextView.setVisibility(View.VISIBLE);
                lineIndex++;
                startAnimatorSet(null, bounceAnimators);
            } else if (cloudActive) {
                if (colorHandler != null && cloudRunnable != null) {
                    try {
                        colorHandler.removeCallbacks(cloudRunnable);

                        if (blinkAnimator != null) {
                            blinkAnimator.cancel();
                        }
                        fadeRunning2 = false;
                        lineIndex = 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Hide TextView if it's visible
                if (binding.quoteTextView.getVisibility() == View.VISIBLE) {
                    binding.quoteTextView.setVisibility(View.INVISIBLE);
                }
                // Show bottom layout
                if (bottomLayout != null) {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
                // Hide TextViews
                for (int i = 0; i < letterViews.size(); i++) {
                    letterViews.get(i).setVisibility(View.INVISIBLE);
                }
                charIndex = 0;
                fadeRunning2 = false;
                lineIndex = 0;
                charStarted = false;
                TextView firstTextView = letterViews.get(0);
                zoomInView(firstTextView);
                firstTextView.setVisibility(View.VISIBLE);
                lineIndex++;
                startAnimatorSet(null, blinkAnimator);
            } else if (fadeEnabled) {
                if (alignHandler != null && cycleRunnable != null) {
                    try {
                        alignHandler.removeCallbacks(cycleRunnable);

                        if (bounceSet != null) {
                            bounceSet.cancel();
                        }
                        zoomFinished = false;
                        lineIndex = 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Hide TextView if it's visible
                if (binding.quoteTextView.getVisibility() == View.VISIBLE) {
                    binding.quoteTextView.setVisibility(View.INVISIBLE);
                }
                // Show bottom layout
                if (bottomLayout != null) {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
                // Hide TextViews
                for (int i = 0; i < letterViews.size(); i++) {
                    letterViews.get(i).setVisibility(View.INVISIBLE);
                }
                charIndex = 0;
                zoomFinished = false;
                lineIndex = 0;
                charStarted = false;
                TextView firstTextView = letterViews.get(0);
                animatePivotZoomLong(firstTextView);
                firstTextView.setVisibility(View.VISIBLE);
                lineIndex++;
                startAnimatorSet(null, bounceSet);
            } else if (dropEnabled) {
                // From here on the cancel step has no inner try. An exception there goes to the
                // outer catch and skips the rest of the branch, so the views are not reset and no
                // animator is started.
                if (handlerO != null && onClickText != null) {
                    handlerO.removeCallbacks(onClickText);

                    if (glowSet != null) {
                        glowSet.cancel();
                    }
                    dropFinished = false;
                    lineIndex = 0;
                }
                // Hide TextView if it's visible
                if (binding.quoteTextView.getVisibility() == View.VISIBLE) {
                    binding.quoteTextView.setVisibility(View.INVISIBLE);
                }
                // Show bottom layout
                if (bottomLayout != null) {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
                // Hide TextViews
                for (int i = 0; i < letterViews.size(); i++) {
                    letterViews.get(i).setVisibility(View.INVISIBLE);
                }
                charIndex = 0;
                dropFinished = false;
                lineIndex = 0;
                charStarted = false;
                TextView firstTextView = letterViews.get(0);
                dropInView(firstTextView);
                firstTextView.setVisibility(View.VISIBLE);
                lineIndex++;
                startAnimatorSet(null, glowSet);
            } else if (scaleEnabled) {
                if (uiHandler != null && lettersRunnable != null) {
                    uiHandler.removeCallbacks(lettersRunnable);

                    if (animatorSetScale != null) {
                        animatorSetScale.cancel();
                    }
                    scaleFinished = false;
                    lineIndex = 0;
                }
                // Hide TextView if it's visible
                if (binding.quoteTextView.getVisibility() == View.VISIBLE) {
                    binding.quoteTextView.setVisibility(View.INVISIBLE);
                }
                // Show bottom layout
                if (bottomLayout != null) {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
                // Hide TextViews
                for (int i = 0; i < letterViews.size(); i++) {
                    letterViews.get(i).setVisibility(View.INVISIBLE);
                }
                charIndex = 0;
                scaleFinished = false;
                lineIndex = 0;
                charStarted = false;
                TextView firstTextView = letterViews.get(0);
                animateScale(firstTextView);
                firstTextView.setVisibility(View.VISIBLE);
                lineIndex++;
                startAnimatorSet(null, animatorSetScale);
            } else if (glowEnabled) {
                if (animHandler != null && glowRunnable != null) {
                    animHandler.removeCallbacks(glowRunnable);

                    if (bounceInSet != null) {
                        bounceInSet.cancel();
                    }
                    bounceInFinished = false;
                    lineIndex = 0;
                }
                // Hide TextView if it's visible
                if (binding.quoteTextView.getVisibility() == View.VISIBLE) {
                    binding.quoteTextView.setVisibility(View.INVISIBLE);
                }
                // Show bottom layout
                if (bottomLayout != null) {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
                // Hide TextViews
                for (int i = 0; i < letterViews.size(); i++) {
                    letterViews.get(i).setVisibility(View.INVISIBLE);
                }
                charIndex = 0;
                bounceInFinished = false;
                lineIndex = 0;
                charStarted = false;
                TextView firstTextView = letterViews.get(0);
                bounceInView(firstTextView);
                firstTextView.setVisibility(View.VISIBLE);
                lineIndex++;
                startAnimatorSet(null, bounceInSet);
            } else if (heartsActive) {

                if (animationHandler != null && endRunnable != null) {
                    animationHandler.removeCallbacks(endRunnable);

                    if (clockwiseAnimatorSet != null) {
                        clockwiseAnimatorSet.cancel();
                    }
                    rotateInFinished = false;
                    lineIndex = 0;
                }
                // Hide TextView if it's visible
                if (binding.quoteTextView.getVisibility() == View.VISIBLE) {
                    binding.quoteTextView.setVisibility(View.INVISIBLE);
                }
                // Show bottom layout
                if (bottomLayout != null) {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
                // Hide TextViews
                for (int i = 0; i < letterViews.size(); i++) {
                    letterViews.get(i).setVisibility(View.INVISIBLE);
                }
                charIndex = 0;
                rotateInFinished = false;
                lineIndex = 0;
                charStarted = false;
                TextView firstTextView = letterViews.get(0);
                rotateInView(firstTextView);
                firstTextView.setVisibility(View.VISIBLE);
                lineIndex++;
                startAnimatorSet(null, clockwiseAnimatorSet);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
