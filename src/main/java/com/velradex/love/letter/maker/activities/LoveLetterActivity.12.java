package com.velradex.love.letter.maker.activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velradex.love.letter.maker.ArcProgress.ArcProgress;
import com.velradex.love.letter.maker.R;

import e.n_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;
import app.animation.AnimationCallback;
import app.animation.TimerCallback;

import app.listeners.ActivityTaskRunnable;
import app.listeners.ActionClickListener2;
import app.listeners.CountdownTask;
import app.listeners.LoveLetterAnimationListener;
import app.listeners.TypewriterHandler;

import app.adapters.AnimationListener;

import app.animation2.BitmapRainView;
import app.animation2.BitmapSwarmView;
import app.animation2.FallingHeartsView;
import app.animation2.ParticleView2;
import app.animation2.FallingView;
import app.animation2.ParticleView;
import app.animation2.BlossomView;

import callbacks.ClickHandler;
import callbacks.TextActionCallback;

import dialogs.DialogListener;

import app.databinding.LoveLetterBinding;

/**
 * This screen plays one background effect, kept in effectContainer and chosen by animationType,
 * together with a text sequence driven by main-thread handlers and animators. Each sequence has a
 * matching stop method.
 */
public class LoveLetterActivity extends n_2 implements TextActionCallback, TimerCallback, ClickHandler, AnimationListener, AnimationCallback, DialogListener {

    public String letterName;
    public RelativeLayout effectContainer;
    public boolean isPreviewing;
    public boolean dragging;
    public ObjectAnimator animator;
    public AnimatorSet bounceAnimators;
    public AnimatorSet glowAnimatorSet, bounceSet;
    public boolean animationsFinished, isDelayActive;
    public boolean isEffectTwoDone;
    public boolean isHeartRunning, isStarRunning, bounceRunning, isPreviewActive, imageSelected;
    public LoveLetterBinding binding;
    public boolean isCyclingActive;
    public ObjectAnimator slideAnimator;
    public boolean isFadeRunning;
    public MediaPlayer mediaPlayer;
    public boolean bounceReset, bounceDisabled, isLetterRunning, isBlinking, heartActive, bounceRunning3, typingRunning, typingLooping;
    public boolean glowRunning;
    public boolean fadeFinished;
    public ParticleView fallingEffect;
    public BitmapSwarmView bubbleEffect, letterFrame0, cloudEffect, fontCallback,
            balloonEffect, letterFrame2, arcView, imageSaver, fontCallbackAlt, letterFrame9, letterFrame10;
    public FallingHeartsView letterFrame14, colorSettings;
    public ParticleView2 letterFrame5;
    public BlossomView gridEffect;
    public FallingView letterFrame8;
    public BitmapRainView confettiEffect;

    /**
     * These lists are final but can still change. Effect views are built with them directly, so
     * each view works on the same list this class holds.
     */
    public final ArrayList balloonBitmaps = new ArrayList();
    public final ArrayList balloonItems = new ArrayList();
    public final ArrayList ballonBitmaps = new ArrayList();
    public final ArrayList balloonAltItems = new ArrayList();
    public final ArrayList butterflyBitmaps = new ArrayList();
    public final ArrayList completedViews = new ArrayList();
    public final ArrayList balloonViews = new ArrayList();
    public final ArrayList bubbleItems = new ArrayList();
    public final ArrayList fallingItems = new ArrayList();
    public final ArrayList confettiViews = new ArrayList();
    public final ArrayList bitmapsList = new ArrayList();
    /**
     * The second argument picks which task the runnable performs. Each stop method removes only
     * its own runnable from its handler.
     */
    public final ActivityTaskRunnable onClickFlower = new ActivityTaskRunnable(this, 0);
    public final ActivityTaskRunnable bounceRunnable2 = new ActivityTaskRunnable(this, 3);
    public final ActivityTaskRunnable cycleRunnable = new ActivityTaskRunnable(this, 9);
    public final ActivityTaskRunnable flipRunnable = new ActivityTaskRunnable(this, 12);
    public final ActivityTaskRunnable onClickText = new ActivityTaskRunnable(this, 13);
    public final ActivityTaskRunnable glowRunnable = new ActivityTaskRunnable(this, 15);
    public final ActivityTaskRunnable endRunnable = new ActivityTaskRunnable(this, 16);
    public boolean isBlurOn;
    /**
     * Every Handler here is tied to the main looper, so the runnables posted to them can touch
     * views directly.
     */
    public final Handler mainHandler2 = new Handler(Looper.getMainLooper());

    public final Handler delayHandler = new Handler(Looper.getMainLooper());
    public AnimatorSet animatorSet, reverseAnimatorSet;
    /**
     * lineIndex is shared by all text sequences, and every stop method sets it back to 0.
     */
    public int lineIndex = 0;
    public final Handler bounceHandler = new Handler(Looper.getMainLooper());
    public AnimatorSet animatorSet2;
    public boolean heartsResumePending;
    public final Handler bounceHandler2 = new Handler(Looper.getMainLooper());
    public final Handler flipHandler = new Handler(Looper.getMainLooper());
    public final Handler completeHandler = new Handler(Looper.getMainLooper());
    public AnimatorSet clockwiseAnimatorSet, antiClockwiseAnimatorSet, flipAnimator;
    public TypewriterHandler backgroundLayer;
    public final Handler clockwiseHandler = new Handler(Looper.getMainLooper());
    /**
     * These are the text defaults before the user changes anything: font style "normal", centred
     * alignment and size 21.
     */
    public boolean fontLoaded = true;
    public String fontStyle = "normal";
    public String textAlignment = "center";
    public int textSize = 21;
    public boolean fadeRunning;
    public final Handler flipHandler2 = new Handler(Looper.getMainLooper());
    public boolean fadeRunning2;
    public final Handler colorHandler = new Handler(Looper.getMainLooper());
    public ObjectAnimator fadeAnimator;
    public final Handler antiClockwiseHandler = new Handler(Looper.getMainLooper());
    public AnimatorSet blinkAnimator;
    public final Handler typingHandler = new Handler(Looper.getMainLooper());
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public final Handler animHandler = new Handler(Looper.getMainLooper());
    public LinearLayout bottomLayout;
    public final Handler animationHandler = new Handler(Looper.getMainLooper());
    public Timer tickTimer;
    public File audioFile;
    public boolean autoPlay, bowActive, fromCamera, alphaEnabled;
    public ArcProgress progressArc;
    public Dialog loadingDialog;

    public String outputPath;
    public boolean blurActive, flowerActive = false, confettiActive, confettiDone, autoSaveTimer;
    public CountdownTask letterTemplate;
    public String draftTitle = "Enter Name", namePlaceholder = "Enter Name";
    public int pendingScreen = 0;
    public boolean redrawScheduled, isFadeActive;
    public boolean isTyping, isSpinning;
    /**
     * inAdIdx starts at -1 while outAdIdx starts at 0.
     */
    public int inAdIdx = -1, outAdIdx = 0;
    public boolean isFlipping;
    public int animationType = 0;
    public WeakReference activityRef, activityRef2;


    public final void addSparkleEffect(int i) {
        try {
            // Each call builds a new view and overwrites the field. An earlier view stays in
            // effectContainer until removeAllViews runs in switchScreen.
            letterFrame14 = new FallingHeartsView(getApplicationContext(), this.completedViews, this.balloonViews);
            letterFrame14.setDelay(i);
            this.effectContainer.addView(letterFrame14);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void tintIcons() {
        try {
            // SRC_ATOP keeps each icon's own alpha and replaces its colour, so all three alignment
            // icons end up the same colour.
            binding.textOptionsInclude.leftAlignIcon.setColorFilter(z.d_2.b(getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
            binding.textOptionsInclude.centerAlignIcon.setColorFilter(z.d_2.b(getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
            binding.textOptionsInclude.rightAlignIcon.setColorFilter(z.d_2.b(getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * With isSwipe true, i is a sequence index from 0 to 19 and is stored in pendingScreen even
     * when no case matches. With isSwipe false, i is an effect type. Picking the effect type
     * already shown does nothing.
     */
    public final void switchScreen(int i, boolean isSwipe) {
        try {
            if (isSwipe) {
                pendingScreen = i;
                // The current effect's delay is restored before the new sequence starts. If the
                // view for animationType has not been created yet, this throws, the catch below
                // takes it, and no sequence starts.
                applyCurrentEffectDelay();
                switch (i) {
                    case 0:
                        startPhaseZero();
                        break;
                    case 1:
                        startPlayback();
                        break;
                    case 2:
                        startPhaseFour();
                        break;
                    case 3:
                        startPhaseFive();
                        break;
                    case 4:
                        beginLetterPlayback();
                        break;
                    case 5:
                        beginLetterPlaybackAlt();
                        break;
                    case 6:
                        beginLetterPlaybackAltTwo();
                        break;
                    case 7:
                        prepareTextLayout();
                        break;
                    case 8:
                        prepareTextLayoutSmall();
                        break;
                    case 9:
                        startShakeSequence();
                        break;
                    case 10:
                        startSpinSequence();
                        break;
                    case 11:
                        startFlipSequence();
                        break;
                    case 12:
                        startTypingSequence();
                        break;
                    case 13:
                        startFadeSequence();
                        break;
                    case 14:
                        startBounceSequence();
                        break;
                    case 15:
                        startZoomSequence();
                        break;
                    case 16:
                        startSlideSequence();
                        break;
                    case 17:
                        startPhaseOne();
                        break;
                    case 18:
                        startPhaseTwo();
                        break;
                    case 19:
                        startPhaseThree();
                        break;
                }
            } else if (animationType != i) {
                animationType = i;
                // Every effect view is removed before the next one is added. Without this, each
                // add*Effect call would stack another full-width view in the container.
                effectContainer.removeAllViews();
                startNextEffect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void addHeartEffect(int i) {
        try {
            // The view gets the screen width as both of its dimensions, so the effect area is a
            // square as wide as the screen. populate() runs before the delay is set and before the
            // view is attached.
            bubbleEffect = new BitmapSwarmView(getApplicationContext(), this.bubbleItems, getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().widthPixels, true, mainHandler2);
            bubbleEffect.populate();
            bubbleEffect.setDelay(i);
            effectContainer.addView(bubbleEffect);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each stop method restores quoteTextView, hides bottomLayout, resets lineIndex to 0 and
     * releases mediaPlayer if it is playing. The first method that finds the player playing
     * releases it and sets it to null, so the later ones skip it.
     */
    public final void stopAllAnimations() {
        stopHeartsAnimation();
        stopTextAnimation();
        stopScaleAnimation();
        stopRotateAnimation();
        stopShakeAnimation();
        stopFadeAnimation();
        stopSpinAnimation();
        stopZoomAnimation();
        stopBounceAnimation();
        stopBlinkAnimation();
        stopWaveAnimation();
        stopSparkleAnimation();
        stopCycleAnimation();
        stopPulseAnimation();
        stopSwingAnimation();
        stopFlipAnimation();
        stopTypingAnimation();
        stopRevealAnimation();
        stopSlideshowA();
        stopSlideshowB();
    }

    public final void addBubbleEffect(int i) {
        try {
            fallingEffect = new ParticleView(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().widthPixels, getApplicationContext(), this.fallingItems);
            fallingEffect.setDelay(i);
            this.effectContainer.addView(fallingEffect);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void stopSlideshowA() {
        try {
            isDelayActive = false;
            binding.quoteTextView.setVisibility(View.VISIBLE);
            if (bottomLayout != null) {
                bottomLayout.setVisibility(View.INVISIBLE);
            }
            // Both values are final and set when the field is declared, so this return never
            // happens and the cancel below always runs.
            if (animHandler == null || glowRunnable == null) return;
            if (glowAnimatorSet != null) {
                glowAnimatorSet.cancel();
            }
            animHandler.removeCallbacks(glowRunnable);
            glowRunning = false;
            lineIndex = 0;
            isBlinking = false;
            // The player is stopped and released only while it is playing. A paused player is kept
            // and stays assigned.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                try {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void addStarEffect(int delay) {
        try {
            // This passes false where the other BitmapSwarmView effects pass true. It also draws
            // from confettiViews, not a bitmap list of its own.
            fontCallbackAlt = new BitmapSwarmView(getApplicationContext(), confettiViews, getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().widthPixels, false, mainHandler2);
            fontCallbackAlt.populate();
            fontCallbackAlt.setDelay(delay);
            effectContainer.addView(fontCallbackAlt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void stopSlideshowB() {
        try {
            isPreviewing = false;
            binding.quoteTextView.setVisibility(View.VISIBLE);
            if (bottomLayout != null) {
                bottomLayout.setVisibility(View.INVISIBLE);
            }
            if (animationHandler == null || endRunnable == null) return;
            if (clockwiseAnimatorSet != null) {
                clockwiseAnimatorSet.cancel();
            }
            animationHandler.removeCallbacks(endRunnable);
            isEffectTwoDone = false;
            lineIndex = 0;
            heartsResumePending = false;
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                try {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Restores the default frame delay of the effect currently shown and redraws it.
    public final void applyCurrentEffectDelay() {
        // Each case needs the view for animationType to have been created first. Types 18 and
        // above change nothing. Delays differ per effect: for example, 5 uses 100, 4 uses 10, and
        // 7 and 14 use 0.
        switch (animationType) {
            case 0:
                letterFrame0.setDelay(20);
                letterFrame0.invalidate();
                return;
            case 1:
                balloonEffect.setDelay(20);
                balloonEffect.invalidate();
                return;
            case 2:
                letterFrame2.setDelay(20);
                letterFrame2.invalidate();
                return;
            case 3:
                imageSaver.setDelay(20);
                imageSaver.invalidate();
                return;
            case 4:
                confettiEffect.setDelay(10);
                confettiEffect.invalidate();
                return;
            case 5:
                letterFrame5.setDelay(100);
                letterFrame5.invalidate();
                return;
            case 6:
                arcView.setDelay(15);
                arcView.invalidate();
                return;
            case 7:
                gridEffect.setDelay(0);
                gridEffect.invalidate();
                return;
            case 8:
                letterFrame8.setDelay(20);
                letterFrame8.invalidate();
                return;
            case 9:
                letterFrame9.setDelay(20);
                letterFrame9.invalidate();
                return;
            case 10:
                letterFrame10.setDelay(15);
                letterFrame10.invalidate();
                return;
            case 11:
                colorSettings.setDelay(20);
                colorSettings.invalidate();
                return;
            case 12:
                fontCallback.setDelay(20);
                fontCallback.invalidate();
                return;
            case 13:
                cloudEffect.setDelay(15);
                cloudEffect.invalidate();
                return;
            case 14:
                letterFrame14.setDelay(0);
                letterFrame14.invalidate();
                return;
            case 15:
                bubbleEffect.setDelay(20);
                bubbleEffect.invalidate();
                return;
            case 16:
                fallingEffect.setDelay(30);
                fallingEffect.invalidate();
                return;
            case 17:
                fontCallbackAlt.setDelay(20);
                fontCallbackAlt.invalidate();
                return;
            default:
                return;
        }
    }

    public final void addBalloonEffect(int delay) {
        try {
            balloonEffect = new BitmapSwarmView(getApplicationContext(), this.balloonBitmaps, getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().widthPixels, true, mainHandler2);
            balloonEffect.populate();
            balloonEffect.setDelay(delay);
            effectContainer.addView(balloonEffect);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void stopFadeAnimation() {
        try {
            isFadeActive = false;
            binding.quoteTextView.setVisibility(View.VISIBLE);
            if (bottomLayout != null) {
                bottomLayout.setVisibility(View.INVISIBLE);
            }
            if (bounceHandler2 == null || bounceRunnable2 == null) return;
            if (animator != null) {
                animator.cancel();
            }
            bounceHandler2.removeCallbacks(bounceRunnable2);
            bounceRunning3 = false;
            lineIndex = 0;
            isFadeInRunning = false;
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                try {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isFadeInRunning;


    /**
     * The view starts shifted right by its own width and slides back to its laid-out position over
     * 5 seconds. If the view has not been measured yet, the width is 0 and nothing moves.
     */
    public final void slideInText(TextView textView) {
        try {
            float textWidth = textView.getWidth();
            slideAnimator = ObjectAnimator.ofFloat(textView, View.TRANSLATION_X, textWidth, 0f);
            slideAnimator.setDuration(5000);
            slideAnimator.start();
            // The listener is attached after start(). This still works, because a started animator
            // reports its end later on the main looper.
            slideAnimator.addListener(new LoveLetterAnimationListener(this, 2));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void addRibbonEffect(int i) {
        try {
            letterFrame2 = new BitmapSwarmView(getApplicationContext(), this.balloonItems, getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().widthPixels, true, mainHandler2);
            letterFrame2.populate();
            letterFrame2.setDelay(i);
            effectContainer.addView(letterFrame2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void stopTypingAnimation() {
        try {
            imageSelected = false;
            binding.quoteTextView.setVisibility(View.VISIBLE);
            if (bottomLayout != null) {
                bottomLayout.setVisibility(View.INVISIBLE);
            }
            if (typingHandler == null || onClickText == null) return;
            if (bounceSet != null) {
                bounceSet.cancel();
            }
            typingHandler.removeCallbacks(onClickText);
            typingRunning = false;
            lineIndex = 0;
            typingLooping = false;
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                try {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same slide as slideInText but over 8 seconds, and no listener is told when it ends.
     */
    public final void slideInTextSlow(TextView textView) {
        try {
            float textWidth = textView.getWidth();
            slideAnimator = ObjectAnimator.ofFloat(textView, View.TRANSLATION_X, textWidth, 0f);
            slideAnimator.setDuration(8000);
            slideAnimator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void addLeafEffect(int delay) {
        try {
            imageSaver = new BitmapSwarmView(getApplicationContext(), this.ballonBitmaps, getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().widthPixels, true, mainHandler2);
            imageSaver.populate();
            imageSaver.setDelay(delay);
            effectContainer.addView(imageSaver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void stopTextAnimation() {
        try {
            autoSaveTimer = false;
            binding.quoteTextView.setVisibility(View.VISIBLE);
            if (bottomLayout != null) {
                // This uses GONE, while the other stop methods use INVISIBLE, so here the bottom
                // layout also gives up its space in the layout.
                bottomLayout.setVisibility(View.GONE);
            }
            if (delayHandler == null || onClickFlower == null) return;
            if (fadeAnimator != null) {
                fadeAnimator.cancel();
            }
            // Unlike the other stop methods, this clears every pending callback and message on
            // delayHandler, not only onClickFlower. Anything else posted to this handler is
            // dropped too.
            delayHandler.removeCallbacksAndMessages(null);
            animationsFinished = false;
            lineIndex = 0;
            isFadeRunning = false;
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                try {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The passed bitmap is recycled once the JPEG is written, so callers must not draw or reuse it
     * afterwards. For example, index 3 writes image3.jpg inside "Love App/bitmap_folder".
     */
    public final void saveBitmapToFile(Bitmap bitmap, int index) {
        try {
            File file = new File(com.bumptech.glide.e_2.n(this.getApplicationContext()) + File.separator + "Love App/bitmap_folder");
            if (!file.exists()) {
                file.mkdirs();
            }
            File file2 = new File(file, "image" + index + ".jpg");
            // Any earlier file with the same index is deleted first, so each index keeps only the
            // latest image.
            if (file2.exists()) {
                file2.delete();
            }
            try {
                FileOutputStream fos = new FileOutputStream(file2);
                Bitmap filed = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);
                // Quality 100 is the highest JPEG setting, so each write makes the largest file
                // for that image.
                filed.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                bitmap.recycle();
                fos.flush();
                fos.close();

            } catch (IOException e2) {
                e2.printStackTrace();
            }
        } catch (Exception e3) {
            e3.printStackTrace();

        }
    }

    public final void addConfettiEffect(int i) {
        try {
            confettiEffect = new BitmapRainView(getApplicationContext(), this.balloonAltItems);
            confettiEffect.setDelay(i);
            effectContainer.addView(confettiEffect);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void stopCycleAnimation() {
        try {
            dragging = false;
            binding.quoteTextView.setVisibility(View.VISIBLE);
            if (bottomLayout != null) {
                bottomLayout.setVisibility(View.INVISIBLE);
            }
            if (colorHandler == null || cycleRunnable == null) return;
            if (blinkAnimator != null) {
                blinkAnimator.cancel();
            }
            colorHandler.removeCallbacks(cycleRunnable);
            fadeRunning2 = false;
            lineIndex = 0;
            isCyclingActive = false;
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                try {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog is built but not shown here. It ignores back presses and outside touches, so the
     * bt_close button is the only way to leave it.
     */
    public final void showVideoProgressDialog() {
        try {
            // The context comes from activityRef. If the reference is unset or cleared, the cast
            // or the call fails, the catch takes it, and loadingDialog and progressArc stay as
            // they were.
            loadingDialog = new Dialog((Context) activityRef.get());
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setContentView(R.layout.video_progress_layout);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(false);
            // A transparent window background lets the layout's own shape show without the default
            // dialog frame.
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            progressArc = (ArcProgress) loadingDialog.findViewById(R.id.arcProgress);
            ImageButton b = (ImageButton) loadingDialog.findViewById(R.id.bt_close);
            b.setOnClickListener(new ActionClickListener2(this, 10));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void addRainEffect(int delay) {
        try {
            letterFrame5 = new ParticleView2(getApplicationContext(), getResources().getDisplayMetrics().widthPixels, this.butterflyBitmaps);
            letterFrame5.setDelay(delay);
            effectContainer.addView(letterFrame5);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void stopFlipAnimation() {
        try {
            bounceDisabled = false;
            binding.quoteTextView.setVisibility(View.VISIBLE);
            if (bottomLayout != null) {
                bottomLayout.setVisibility(View.INVISIBLE);
            }
            if (flipHandler2 == null || flipRunnable == null) return;
            if (flipAnimator != null) {
                flipAnimator.cancel();
            }
            flipHandler2.removeCallbacks(flipRunnable);
            bounceReset = false;
            lineIndex = 0;
            bounceRunning = false;
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                try {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
