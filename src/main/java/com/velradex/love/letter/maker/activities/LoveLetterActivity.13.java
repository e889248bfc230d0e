package com.velradex.love.letter.maker.activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.velradex.love.letter.maker.ArcProgress.ArcProgress;
import com.velradex.love.letter.maker.R;

import base.BaseActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Timer;

import app.animation.AnimationCallback;
import app.animation.TimerCallback;

import app.adapters.AnimationListener;

import app.animation2.BitmapSwarmView;
import app.animation2.BlossomView;
import app.animation2.FallingView;

import app.databinding.LoveLetterBinding;

import app.listeners.ActivityTaskRunnable;
import app.listeners.CountdownTask;
import app.listeners.LoveLetterAnimationListener;
import app.listeners.LoveLetterAnimator;
import app.listeners.LoveLetterDelayRunnable;
import app.listeners.LoveLetterTask;
import app.listeners.TextApplyTask;
import app.listeners.TypewriterHandler;
import app.listeners.VolumeFadeTask;

import holders.RowHolder;

import dialogs.DialogListener;

import callbacks.ClickHandler;
import callbacks.TextActionCallback;

/**
 * Screen that plays a letter with text and particle effects. Every Handler field is bound to the
 * main looper, so anything posted through one runs on the UI thread. The Timer fields run their
 * tasks on their own background threads instead.
 */
public class LoveLetterActivity extends BaseActivity
        implements TextActionCallback, TimerCallback, ClickHandler, AnimationListener, AnimationCallback, DialogListener {

    public LoveLetterBinding binding;
    public boolean scaleRunning;
    public final Handler mainHandler = new Handler(Looper.getMainLooper()),
            mainHandler2 = new Handler(Looper.getMainLooper());
    public int pageIndex2 = 0;
    public float scaleFactor = 0.9F;
    /**
     * Holds TextViews, which refreshTextViews casts each entry to.
     */
    public final ArrayList letterViews = new ArrayList<>();
    public AnimatorSet glowSet, bounceSet, bounceAnimators, blinkAnimator, flipAnimator;
    public RowHolder editorHolder;
    public Dialog dialog;
    public File audioFile;
    public MediaPlayer mediaPlayer;
    public boolean isBusy;
    public String fontStyle = "normal";
    public int activeStickerCount;
    /**
     * Read as an ARGB shadow color in applyTextStyle, where -1 means opaque white.
     */
    public int fontSizeIndex = -1;
    public int animationType = 0;
    public int lineIndex = 0;
    public LinearLayout bottomLayout;
    public RelativeLayout effectContainer;
    public ArcProgress progressArc;
    public Timer refreshTimer;
    public Timer hideTimer;
    public boolean isFinished;
    public boolean isHeartRunning;
    public boolean isStarRunning;
    public boolean glowResumePending;
    public boolean fadeStarted;
    public boolean fadeRunning3;
    public boolean bounceStarted;
    public boolean bounceRunning2;
    public boolean fadeDisabled;
    public boolean fadeRunning;
    public boolean blurActive;
    public boolean bounceResumePending;
    public boolean isDoubleTapped;
    public ObjectAnimator pulseAnimator;
    public ObjectAnimator fadeAnimator2;
    public ObjectAnimator slideAnimator;
    public final Handler glowHandler = new Handler(Looper.getMainLooper());
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * The int picks which task ActivityTaskRunnable runs. The stop methods remove these exact
     * instances from their handlers, so the same objects must be posted.
     */
    public final ActivityTaskRunnable fadeRunnable = new ActivityTaskRunnable(this, 1);
    public final ActivityTaskRunnable bounceRunnable = new ActivityTaskRunnable(this, 2);
    public WeakReference contextReference;
    public String letterText;
    public boolean letterSaved;
    public boolean pendingSave;
    public boolean shareRequested;
    public boolean isEditing = false;
    public boolean isSharing = false;
    public boolean soundEnabled = true;
    public int colorIndex = 0;
    public boolean overlayVisible;
    public boolean zoomStarted;
    public boolean rotateStarted;
    public boolean zoomRunning;
    public boolean zoomFinished;
    public boolean rotateRunning;
    public boolean rotateFinished;
    public boolean flipStarted;
    public boolean flipRunning;
    public boolean flipFinished;
    public boolean blinkStarted;
    public boolean blinkRunning;
    public boolean blinkFinished;
    public final Handler rotateHandler = new Handler(Looper.getMainLooper());
    public final Handler flipHandler = new Handler(Looper.getMainLooper());
    public final Handler blinkHandler = new Handler(Looper.getMainLooper());
    public final Handler zoomHandler = new Handler(Looper.getMainLooper());

    /**
     * Clears isBusy before starting. Posting with delay 0 means the task runs on a later pass of
     * the main loop, after this method returns, not inline.
     */
    public final void startAnimatorSet(ObjectAnimator valueAnimator, AnimatorSet animatorSet) {
        try {
            this.isBusy = false;
            this.animatorTask = new LoveLetterAnimator(this, valueAnimator, animatorSet);
            animatorTask.start();
            animatorRunnable = new LoveLetterTask(this, 11);
            this.mainHandler.postDelayed(animatorRunnable, 0L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Width is passed for both size arguments, so the swarm area is square.
     */
    public final void addArcView(int effectDelay) {
        try {
            this.arcView = new BitmapSwarmView(this.getApplicationContext(), this.swarmBitmaps,
                    getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().widthPixels, false,
                    this.mainHandler2);
            this.arcView.populate();
            // Only delay 15 takes this path, which startNextEffect uses for type 6. The view
            // starts with no delay, and after 1700 ms the runnable is posted with the original 15.
            if (effectDelay == 15) {
                this.arcView.setDelay(0);
                new Handler(Looper.getMainLooper()).postDelayed(new LoveLetterDelayRunnable(this, effectDelay, 2), 1700L);
            } else {
                this.arcView.setDelay(effectDelay);
            }
            this.effectContainer.addView(this.arcView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stop methods share one order. Shared UI is restored first, and if that throws the method
     * returns before touching handlers. Then the animator is cancelled and the pending runnable
     * removed so it cannot fire again, and lineIndex returns to 0.
     */
    public final void stopSlideEffect() {
        try {
            this.isHeartRunning = false;
            this.binding.quoteTextView.setVisibility(View.VISIBLE);
            if (this.bottomLayout != null) {
                this.bottomLayout.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if (this.glowHandler == null) return;
        if (this.onClickSparkle == null) return;

        try {
            if (this.bounceAnimators != null) {
                this.bounceAnimators.cancel();
            }
            this.glowHandler.removeCallbacks(this.onClickSparkle);
            this.isStarRunning = false;
            this.lineIndex = 0;
            this.glowResumePending = false;
            // The player is stopped and released only while playing. A paused player stays in the
            // field unreleased. Setting it to null after release stops later calls from using a
            // released player.
            if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
                try {
                    this.mediaPlayer.stop();
                    this.mediaPlayer.release();
                    this.mediaPlayer = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    public final void selectButton(MaterialButton materialButton) {
        try {
            materialButton.setBackgroundResource(R.drawable.button_background_shape_selector);
            materialButton.setTextColor(getResources().getColor(R.color.white));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ObjectAnimator shakeAnimator;
    public BlossomView gridEffect;
    public Bitmap croppedBitmap, heartArrowBitmap, heartArrowBitmap2, balloonBitmap, cachedBitmap;

    public final void addSparkleView2(int effectDelay) {
        try {
            this.gridEffect = new BlossomView(this.getApplicationContext(), this.croppedBitmap,
                    this.getResources().getDisplayMetrics().widthPixels, this.heartArrowBitmap2, this.heartArrowBitmap,
                    this.balloonBitmap, this.cachedBitmap);
            this.gridEffect.setDelay(effectDelay);
            this.effectContainer.addView(this.gridEffect);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int getItemLayout(int i, String str) {
        return R.layout.recycler_frame_item_edit_layout;
    }

    public AnimatorSet animatorSetScale;

    /**
     * This toggles rather than shows, so calling it while the keyboard is up hides it. Callers use
     * it right after dismissing the dialog.
     */
    public final void toggleKeyboard() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) this.getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the editor text into the preview with a fixed 60 sp size and the font chosen by
     * activeStickerCount. The 300 ms post lets these settings apply before TextApplyTask runs.
     */
    public final void applyTextStyle(String str, boolean z) {
        try {
            TextView textView = this.binding.previewTextView;
            Editable text = ((EditText) this.editorHolder.editText).getText();
            // Null text throws here, and the catch below skips the rest of the styling.
            Objects.requireNonNull(text);
            textView.setText(text.toString());
            this.binding.previewTextView.setTextSize(60.0f);
            // fontSizeIndex is used as the shadow color, and scaleFactor is used as both offsets.
            // The default -1 is 0xFFFFFFFF, which is opaque white.
            this.binding.previewTextView.setShadowLayer(1.5f, this.scaleFactor, this.scaleFactor, this.fontSizeIndex);
            TextView textView2 = this.binding.previewTextView;
            Typeface createFromAsset =
                    Typeface.createFromAsset(this.getAssets(), "fonts/" + this.extraFontFiles[this.activeStickerCount]);
            textView2.setTypeface(createFromAsset);
            new Handler(Looper.getMainLooper()).postDelayed(new TextApplyTask(this, z, str), 300L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void addLetterFrameView(int i) {
        try {
            this.letterFrame8 = new FallingView(this.getApplicationContext(), this.raindropBitmaps);
            this.letterFrame8.setDelay(i);
            this.effectContainer.addView(this.letterFrame8);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final ArrayList swarmBitmaps = new ArrayList<>();
    public final ArrayList raindropBitmaps = new ArrayList<>();
    public FallingView letterFrame8;

    /**
     * Same order as stopSlideEffect, applied to fadeAnimator2, fadeHandler and fadeRunnable.
     */
    public final void stopFadeEffect() {
        try {
            this.fadeStarted = false;
            this.binding.quoteTextView.setVisibility(View.VISIBLE);
            if (this.bottomLayout != null) {
                this.bottomLayout.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if (this.fadeHandler == null) return;
        if (this.fadeRunnable == null) return;

        try {
            if (this.fadeAnimator2 != null) {
                this.fadeAnimator2.cancel();
            }
            this.fadeHandler.removeCallbacks(this.fadeRunnable);
            this.fadeRunning3 = false;
            this.fadeDone = false;
            this.lineIndex = 0;
            if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
                try {
                    this.mediaPlayer.stop();
                    this.mediaPlayer.release();
                    this.mediaPlayer = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Decodes a drawable resource scaled down by i2. On OutOfMemoryError it calls itself again
     * with the sample size raised by 2 (1, then 3, then 5 and so on) until a decode succeeds. Any
     * other exception returns null.
     */
    public final Bitmap decodeSampledBitmap(int i, int i2) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = i2;

            bitmap = BitmapFactory.decodeResource(this.getResources(), i, options);
        } catch (OutOfMemoryError e) {
            // Retry with a coarser sample size when memory runs out
            bitmap = this.decodeSampledBitmap(i, i2 + 2);
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        return bitmap;
    }

    /**
     * animationType selects one of 18 effects, 0 to 17, each with its own delay. Any other value
     * adds nothing.
     */
    public final void startNextEffect() {
        switch (this.animationType) {
            case 0:
                this.addFirstParticleLayer(20);
                break;
            case 1:
                this.addBalloonsView(20);
                break;
            case 2:
                this.addRibbonEffect(20);
                break;
            case 3:
                this.addLeafEffect(20);
                break;
            case 4:
                this.addConfettiEffect(10);
                break;
            case 5:
                this.addRainEffect(100);
                break;
            case 6:
                this.addArcView(15);
                break;
            case 7:
                this.addSparkleView2(0);
                break;
            case 8:
                this.addLetterFrameView(20);
                break;
            case 9:
                this.addSecondParticleLayer(20);
                break;
            case 10:
                this.addThirdParticleLayer(15);
                break;
            case 11:
                this.addSparkleView(20);
                break;
            case 12:
                this.addHeartsView(20);
                break;
            case 13:
                this.addFloatEffect(15);
                break;
            case 14:
                this.addSparkleEffect(0);
                break;
            case 15:
                this.addHeartEffect(20);
                break;
            case 16:
                this.addBubbleEffect(30);
                break;
            case 17:
                this.addStarEffect(20);
                break;
        }
    }

    @Override
    public final void onTextPicked(CharSequence charSequence) {
    }

    /**
     * Same order as stopSlideEffect, applied to slideAnimator, bounceHandler and bounceRunnable.
     */
    public final void stopBounceEffect() {
        try {
            this.bounceStarted = false;
            this.binding.quoteTextView.setVisibility(View.VISIBLE);
            if (this.bottomLayout != null) {
                this.bottomLayout.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if (this.bounceHandler == null) return;
        if (this.bounceRunnable == null) return;

        try {
            if (this.slideAnimator != null) {
                this.slideAnimator.cancel();
            }
            this.bounceHandler.removeCallbacks(this.bounceRunnable);
            this.bounceRunning2 = false;
            this.bounceDone = false;
            this.lineIndex = 0;
            if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
                try {
                    this.mediaPlayer.stop();
                    this.mediaPlayer.release();
                    this.mediaPlayer = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
    public LoveLetterTask animatorRunnable;
    public LoveLetterAnimator animatorTask;

    /**
     * The tick count is the text length plus 20. For "Hi" that is 22 ticks at 200 ms apart, about
     * 4.4 s. The first tick fires after 1 ms.
     */
    public final void startLoadingProgress(String str) {
        try {
            // A one-element array so the handler and the timer task read and update the same
            // counter.
            int[] iArr = new int[1];
            int length = str.length() + 20;

            this.progressArc.setMax(100);
            this.backgroundLayer = new TypewriterHandler(this, Looper.getMainLooper(), iArr, str, length);
            // This Timer is not a daemon, unlike hideTimer and refreshTimer.
            this.tickTimer = new Timer();
            this.letterTemplate = new CountdownTask(this, iArr, length);
            this.tickTimer.schedule(this.letterTemplate, 1L, 200L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public TypewriterHandler backgroundLayer;
    public Timer tickTimer;
    public CountdownTask letterTemplate;

    /**
     * Daemon timer ticking every 250 ms after a 250 ms delay, with a step of 1/12. Twelve such
     * steps span 3 s. The last argument 0 separates this task from the one in startBlinkTimer,
     * which passes 1.
     */
    public final void startPulseTimer() {
        this.hideTimer = new Timer(true);
        this.hideTimer.schedule(new VolumeFadeTask(this, 1.f / 12, 0), 250L, 250L);
    }

    /**
     * If the editor has neither focus nor a visible cursor, an open dialog is dismissed and the
     * keyboard toggled. Otherwise only focus is reset, and the dialog stays.
     */
    @Override
    public final void onEditorClosed() {
        try {
            if (!((EditText) this.editorHolder.editText).hasFocus() && !((EditText) this.editorHolder.editText).isCursorVisible()) {
                if (this.dialog != null && this.dialog.isShowing()) {
                    this.dialog.dismiss();
                    this.toggleKeyboard();
                }
            } else {
                this.resetInputFocus();
            }

            if (this.isFinished) {
                this.hideOverlay();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Task ids 7 and 8. stopShakeEffect removes the clockwise one and stopZoomEffect removes the
     * anticlockwise one.
     */
    public final ActivityTaskRunnable clockwiseRunnable = new ActivityTaskRunnable(this, 7);
    public final ActivityTaskRunnable antiClockwiseRunnable = new ActivityTaskRunnable(this, 8);
    public boolean clockwiseFinished;
    public boolean antiClockwiseFinished;
    public boolean fadeDone;
    public boolean bounceDone;
    public final Handler fadeHandler = new Handler(Looper.getMainLooper());
    public final Handler bounceHandler = new Handler(Looper.getMainLooper());
    public final Handler clockwiseHandler = new Handler(Looper.getMainLooper());
    public final Handler antiClockwiseHandler = new Handler(Looper.getMainLooper());


    /**
     * Same order as stopSlideEffect. Note that the anticlockwise handler and runnable are the ones
     * removed here.
     */
    public final void stopZoomEffect() {
        try {
            this.fadeDisabled = false;
            this.binding.quoteTextView.setVisibility(View.VISIBLE);
            if (this.bottomLayout != null) {
                this.bottomLayout.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if (this.antiClockwiseHandler == null) return;
        if (this.antiClockwiseRunnable == null) return;

        try {
            if (this.pulseAnimator != null) {
                this.pulseAnimator.cancel();
            }
            this.antiClockwiseHandler.removeCallbacks(this.antiClockwiseRunnable);
            this.antiClockwiseFinished = false;
            this.lineIndex = 0;
            this.fadeRunning = false;
            if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
                try {
                    this.mediaPlayer.stop();
                    this.mediaPlayer.release();
                    this.mediaPlayer = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Same schedule and step as startPulseTimer, but the task is built with mode 1 and kept in
     * refreshTimer.
     */
    public final void startBlinkTimer() {
        this.refreshTimer = new Timer(true);
        this.refreshTimer.schedule(new VolumeFadeTask(this, 1.f / 12, 1), 250L, 250L);
    }

    /**
     * Same order as stopSlideEffect, using the clockwise handler and runnable, with shakeAnimator
     * cancelled.
     */
    public final void stopShakeEffect() {
        try {
            this.blurActive = false;
            this.binding.quoteTextView.setVisibility(View.VISIBLE);
            if (this.bottomLayout != null) {
                this.bottomLayout.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if (this.clockwiseHandler == null) return;
        if (this.clockwiseRunnable == null) return;

        try {
            if (this.shakeAnimator != null) {
                this.shakeAnimator.cancel();
            }
            this.clockwiseHandler.removeCallbacks(this.clockwiseRunnable);
            this.clockwiseFinished = false;
            this.lineIndex = 0;
            this.bounceResumePending = false;
            if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
                try {
                    this.mediaPlayer.stop();
                    this.mediaPlayer.release();
                    this.mediaPlayer = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Each view is handled in its own try, so one failing view does not stop the rest from getting
     * the typeface.
     */
    public final void refreshTextViews() {
        if (this.letterViews != null) {
            try {
                if (this.letterViews.size() > 0) {
                    for (int i = 0; i < this.letterViews.size(); ++i) {
                        try {
                            this.applyTypeface((TextView) this.letterViews.get(i), this.fontStyle);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing unless both audioFile and mediaPlayer are set. Playback starts and is muted at
     * once, then the 250 ms timer takes over.
     */
    public final void startPlayback2() {
        if (this.audioFile != null) {
            if (this.mediaPlayer != null) {
                this.mediaPlayer.start();
                this.mediaPlayer.setVolume(0.f, 0.f);
                this.startPulseTimer();
            }
        }
    }
    public final ArrayList butterflyItems = new ArrayList<>();

    /**
     * Every row reports type 0, and getItemLayout gives every row the same layout.
     */
    @Override
    public final int getItemType(int i) {
        return 0;
    }

    /**
     * Same order as stopSlideEffect, using uiHandler and lettersRunnable, with animatorSetScale
     * cancelled.
     */
    public final void stopAnimationG() {
        try {
            this.isRevealedL = false;
            this.binding.quoteTextView.setVisibility(View.VISIBLE);
            if (this.bottomLayout != null) {
                this.bottomLayout.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if (this.uiHandler == null) return;
        if (this.lettersRunnable == null) return;

        try {
            if (this.animatorSetScale != null) {
                this.animatorSetScale.cancel();
            }
            this.uiHandler.removeCallbacks(this.lettersRunnable);
            this.isCompressed = false;
            this.lineIndex = 0;
            this.isDoubleTapped = false;
            if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
                try {
                    this.mediaPlayer.stop();
                    this.mediaPlayer.release();
                    this.mediaPlayer = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
    public boolean isCompressed;
    public boolean isRevealedL;
    public final Handler mainHandler3 = new Handler(Looper.getMainLooper());

    /**
     * Switches on hashCode first, then confirms with equals, so a different string with an equal
     * hash still falls through. Any value other than "left", "center" or "right" leaves b at -1
     * and changes nothing. A null str throws, and the outer catch handles it.
     */
    public final void applyAlignment(String str) {
        byte b = -1;
        try {
            switch (str.hashCode()) {
                case 3317767:
                    if (str.equals("left")) {
                        b = 0;
                    }
                    break;
                case -1364013995:
                    if (str.equals("center")) {
                        b = 1;
                    }
                    break;
                case 108511772:
                    if (str.equals("right")) {
                        b = 2;
                    }
            }

            // Each case marks one alignment button as selected and restyles the other two.
            switch (b) {
                case 0:
                    try {
                        this.binding.quoteTextView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                        this.binding.quoteTextView.setGravity(Gravity.START);
                        this.selectButton((MaterialButton) this.binding.quoteOptions.alignLeftButton);
                        this.styleButton((MaterialButton) this.binding.quoteOptions.alignCenterButton);
                        this.styleButton((MaterialButton) this.binding.quoteOptions.alignRightButton);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    try {
                        this.binding.quoteTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        this.binding.quoteTextView.setGravity(Gravity.CENTER);
                        this.selectButton((MaterialButton) this.binding.quoteOptions.alignCenterButton);
                        this.styleButton((MaterialButton) this.binding.quoteOptions.alignLeftButton);
                        this.styleButton((MaterialButton) this.binding.quoteOptions.alignRightButton);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        this.binding.quoteTextView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                        this.binding.quoteTextView.setGravity(Gravity.END);
                        this.selectButton((MaterialButton) this.binding.quoteOptions.alignRightButton);
                        this.styleButton((MaterialButton) this.binding.quoteOptions.alignLeftButton);
                        this.styleButton((MaterialButton) this.binding.quoteOptions.alignCenterButton);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Focus is cleared before the dialog closes, so the keyboard toggle follows the dismissal.
     * showPanel false hides the overlay instead of opening the panel.
     */
    public final void updateEditorState(boolean showPanel) {
        try {
            if (((EditText) this.editorHolder.editText).hasFocus() || ((EditText) this.editorHolder.editText).isCursorVisible()) {
                this.resetInputFocus();
            }

            if (this.dialog != null && this.dialog.isShowing()) {
                this.dialog.dismiss();
                this.toggleKeyboard();
            }

            if (showPanel) {
                try {
                    this.binding.panelContainer.setVisibility(View.VISIBLE);
                    this.binding.controlsPanel.actionLayout.setVisibility(View.VISIBLE);
                    this.binding.controlsPanel.editLayout.setVisibility(View.VISIBLE);
                    this.binding.controlsPanel.optionsLayout.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                this.hideOverlay();
            }

            this.tintIcons();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Slides from one container height above down to its place over 5 s. Before the container is
     * measured, that height is 0 and the text does not move.
     */
    public final void slideTextIn2(TextView textView) {
        try {
            this.translateAnimator = ObjectAnimator.ofFloat(textView, View.TRANSLATION_Y, -this.binding.letterContainer.getMeasuredHeight(), 0.0f);
            this.translateAnimator.setDuration(5000L);
            this.translateAnimator.start();
            this.translateAnimator.addListener(new LoveLetterAnimationListener(this, 4));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ObjectAnimator translateAnimator;

    /**
     * Plain-text share through the system chooser. Any exception from the launch is printed, not
     * rethrown.
     */
    @Override
    public final void onShareText(CharSequence charSequence) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, this.getString(R.string.share_subject));
            intent.putExtra(Intent.EXTRA_TEXT, charSequence);

            this.startActivity(Intent.createChooser(intent, this.getString(R.string.share_using)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * actionLayout becomes INVISIBLE rather than GONE, so it keeps its space in the layout while
     * the other panels collapse.
     */
    public final void hideControlButtons() {
        try {
            this.binding.controlsPanel.optionsLayout.setVisibility(View.GONE);

            if (this.binding.controlsPanel.editLayout.getVisibility() == View.VISIBLE) {
                this.binding.controlsPanel.editLayout.setVisibility(View.GONE);
            }

            if (this.binding.controlsPanel.colorLayout.getVisibility() == View.VISIBLE) {
                this.binding.controlsPanel.colorLayout.setVisibility(View.GONE);
            }

            if (this.binding.controlsPanel.fontLayout.getVisibility() == View.VISIBLE) {
                this.binding.controlsPanel.fontLayout.setVisibility(View.GONE);
            }

            if (this.binding.controlsPanel.effectLayout.getVisibility() == View.VISIBLE) {
                this.binding.controlsPanel.effectLayout.setVisibility(View.GONE);
            }

            if (this.binding.controlsPanel.actionLayout.getVisibility() == View.VISIBLE) {
                this.binding.controlsPanel.actionLayout.setVisibility(View.INVISIBLE);
            }

            this.tintIcons();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Task ids 14 and 10, removed by stopAnimationG and stopSlideEffect respectively.
     */
    public final ActivityTaskRunnable lettersRunnable = new ActivityTaskRunnable(this, 14);
    public final ActivityTaskRunnable onClickSparkle = new ActivityTaskRunnable(this, 10);
    public BitmapSwarmView arcView;

}
