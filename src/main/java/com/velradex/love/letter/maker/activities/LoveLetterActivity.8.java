package com.velradex.love.letter.maker.activities;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.velradex.love.letter.maker.R;

import app.base.BaseActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import app.animation.AnimationCallback;
import app.animation.TimerCallback;

import app.listeners.CountdownTask;
import app.listeners.LoveLetterAnimationListener;
import app.listeners.ActivityTaskRunnable;
import app.listeners.ActionClickListener;
import app.listeners.LoveLetterTask;
import app.listeners.ActionClickListener2;
import app.listeners.TypewriterHandler;

import app.adapters.AnimationListener;

import app.callbacks.ClickHandler;
import app.callbacks.TextActionCallback;
import app.dialogs.DialogListener;
import app.models.LetterEntry;
import app.ui.EditorViews;

import app.databinding.LoveLetterBinding;

/**
 * Editor and player for a letter. The phase methods turn the laid-out text into one view per line
 * and reveal the lines one at a time with animations.
 */
public class LoveLetterActivity extends BaseActivity
        implements TextActionCallback, TimerCallback, ClickHandler, AnimationListener, AnimationCallback, DialogListener {

    public TypewriterHandler typewriterHandler;
    public Animation animationIn;
    public CountdownTask countdownTask;
    public Animation animationOut;
    public Animation animationZoom;
    public boolean isSaving;
    public WeakReference dialogRef;
    public Bitmap letterBitmap;
    public boolean smallRevealDone;
    public WeakReference progressDialogRef;
    public int backgroundIndex;
    public boolean isSharing;
    public WeakReference popupRef;
    public boolean isEditing;
    public AnimatorSet animatorSetB;
    public LinearLayout linear;
    public ObjectAnimator fadeAnimator;
    public boolean phaseFourPending;
    public boolean phaseFivePending;
    public boolean phaseFourCancelled;
    public boolean phaseFiveCancelled;
    public boolean isPaused;
    public boolean phaseOnePending;
    public boolean phaseTwoPending;
    public AnimatorSet glowSet;
    public boolean phaseThreePending;
    public AnimatorSet blinkAnimator;
    public WeakReference adViewRef;
    public boolean isKeyboardShown;
    public boolean isMuted;
    public boolean phaseFourComplete;
    public boolean phaseFiveComplete;
    public boolean isDirty;
    public ObjectAnimator alphaAnimator;
    public boolean phaseOneComplete;
    public boolean phaseOneCancelled;
    public boolean phaseFourActive;
    public boolean phaseOneActive;
    public File audioFile;
    public boolean phaseFiveActive;
    public AnimatorSet animatorSetO;
    public LoveLetterBinding binding;
    public MediaPlayer mediaPlayer;
    public boolean phaseTwoComplete;
    public boolean phaseTwoCancelled;
    public EditorViews editorViews;
    public boolean phaseThreeComplete;
    public boolean isExporting;
    public boolean phaseThreeCancelled;
    public boolean isFinishedB;
    public boolean phaseTwoActive;
    public boolean phaseThreeActive;
    public AnimatorSet clockwiseAnimatorSet;
    public int selectedIndex = -1;
    public int fontIndex = 0;
    public int colorSelectedPosition = -1;
    /**
     * In scaled pixels, as setTextSize(float) interprets it.
     */
    public int textSize = 21;
    public String fontStyle = "normal";
    public String textAlignment = "center";
    public int textColor = Color.WHITE;
    public boolean hasUnsavedChanges = false;
    public float minScale = 0.9F;
    public int shadowColor = Color.WHITE;
    public final ArrayList letterViews = new ArrayList();
    public int lineIndex = 0;
    /**
     * All handlers post to the main looper, so queued steps run on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * -1 until a phase start measures the laid-out text.
     */
    public int lineCount = -1;
    public final Handler animationHandler = new Handler(Looper.getMainLooper());
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public final Handler completeHandler = new Handler(Looper.getMainLooper());
    public final Handler delayHandler = new Handler(Looper.getMainLooper());
    public final Handler timerHandler = new Handler(Looper.getMainLooper());
    public final ActivityTaskRunnable onClickLeaf = new ActivityTaskRunnable(this, 5);
    public final ActivityTaskRunnable completeRunnable = new ActivityTaskRunnable(this, 6);

    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the status and navigation bar colours set
     * below to take effect.
     */
    public static void styleWindow(Activity activity) {
        Window w = activity.getWindow();
        Drawable background = activity.getResources().getDrawable(R.drawable.navigation_background);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(activity.getResources().getColor(android.R.color.transparent));
        w.setNavigationBarColor(activity.getResources().getColor(android.R.color.black));
        w.setBackgroundDrawable(background);
    }

    public static void setTextAlignmentByName(TextView tv, String alignmentName) {
        try {
            // Only "left", "center" and "right" change anything, and other names leave the view as
            // it is. A null name throws in the switch and is caught below. Both text alignment and
            // gravity are set so the line is placed the same under either mechanism.
            switch (alignmentName) {
                case "left":
                    try {
                        tv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                        tv.setGravity(Gravity.START);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "center":
                    try {
                        tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        tv.setGravity(Gravity.CENTER);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "right":
                    try {
                        tv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                        tv.setGravity(Gravity.END);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Static accessors for helper classes that cannot call the private methods directly
    public static void callApplyEntry(LoveLetterActivity activity, LetterEntry entry) {
        activity.applyEntry(entry);
    }

    public static void callHidePanels(LoveLetterActivity activity) {
        activity.hidePanels();
    }

    /**
     * Deletes only the entries directly inside dir. Non-empty subdirectories are not deleted, and
     * a path that is not a directory is left untouched.
     */
    public static void clearDirectory(File dir) {
        try {
            if (dir.isDirectory()) {
                try {
                    for (String file : dir.list()) {
                        File f = new File(dir, file);
                        f.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void callRefreshPreview(LoveLetterActivity activity) {
        activity.refreshPreview();
    }

    /**
     * Hides the full text, prepares optional audio, splits the text into line views, hides them
     * all and schedules the first reveal step. The other phase starts follow the same sequence
     * with their own flags and task.
     */
    public final void startPhaseOne() {
        try {
            phaseOnePending = false;
            runPendingActions();
            phaseOneActive = true;
            binding.letterText.setVisibility(View.INVISIBLE);
            try {
                // A new player is created on each call and stored in mediaPlayer. prepareAsync
                // returns at once, so playback cannot begin here and has to wait until the player
                // reports it is prepared. Without an audio file the phase runs silently.
                if (audioFile != null) {
                    try {
                        mediaPlayer = new MediaPlayer();
                        // The stream type must be set before preparing for it to take effect.
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(audioFile.getAbsolutePath());
                        mediaPlayer.prepareAsync();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // getLayout() is null until the text has been laid out. Then this throws, the outer
            // catch swallows it, and no lines are built or revealed.
            lineCount = binding.letterText.getLayout().getLineCount();
            // Lines are built before the cancel check, so a cancelled phase still replaces
            // letterViews and adds a container.
            buildLineViews();
            if (!phaseOneCancelled) {
                try {
                    lineIndex = 0;
                    phaseOneComplete = false;
                    if (linear != null) {
                        try {
                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                            linear.setLayoutParams(lp);
                            linear.setOrientation(LinearLayout.VERTICAL);
                            linear.setGravity(Gravity.CENTER);
                            linear.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    for (int i = 0; i < letterViews.size(); i++) {
                        try {
                            ((TextView) letterViews.get(i)).setVisibility(View.INVISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The first reveal step runs 100 ms later on the main thread. The argument 19
                    // is what distinguishes this task from the other phases' tasks.
                    new Handler(Looper.getMainLooper()).postDelayed(new LoveLetterTask(this, 19), 100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void revealLinesSmall() {
        try {
            // All lines shown: reset the index and hand over to the completion runnable
            if (lineIndex == letterViews.size()) {
                smallRevealDone = true;
                lineIndex = 0;
                // A zero delay runs completeRunnable on a later pass of the main loop rather than
                // inside this call.
                completeHandler.postDelayed(completeRunnable, 0);
                return;
            }
            try {
                TextView tv = (TextView) letterViews.get(lineIndex);
                // Starting at 0.7 matters because popInView animates scale from the current value
                // to 1.0. The line grows from 70% to full size over 5 s while fading in.
                tv.setScaleX(0.7f);
                tv.setScaleY(0.7f);
                tv.setOnClickListener(new ActionClickListener(this, 2));
                popInView(tv);
                tv.setVisibility(View.VISIBLE);
                lineIndex++;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void startPhaseTwo() {
        try {
            phaseTwoPending = false;
            runPendingActions();
            phaseTwoActive = true;
            binding.letterText.setVisibility(View.INVISIBLE);
            try {
                if (audioFile != null) {
                    try {
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(audioFile.getAbsolutePath());
                        mediaPlayer.prepareAsync();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            lineCount = binding.letterText.getLayout().getLineCount();
            buildLineViews();
            if (!phaseTwoCancelled) {
                try {
                    lineIndex = 0;
                    phaseTwoComplete = false;
                    if (linear != null) {
                        try {
                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                            linear.setLayoutParams(lp);
                            linear.setOrientation(LinearLayout.VERTICAL);
                            linear.setGravity(Gravity.CENTER);
                            linear.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    for (int i = 0; i < letterViews.size(); i++) {
                        try {
                            ((TextView) letterViews.get(i)).setVisibility(View.INVISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    new Handler(Looper.getMainLooper()).postDelayed(new LoveLetterTask(this, 15), 100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void revealLinesLarge() {
        try {
            // All lines shown: reset the index and hand over to the follow-up runnable
            if (lineIndex == letterViews.size()) {
                isFinishedB = true;
                lineIndex = 0;
                uiHandler.postDelayed(onClickLeaf, 0);
                return;
            }
            try {
                TextView tv = (TextView) letterViews.get(lineIndex);
                // The line starts at 130% size before its reveal animation runs.
                tv.setScaleX(1.3f);
                tv.setScaleY(1.3f);
                tv.setOnClickListener(new ActionClickListener2(this, 2));
                fadeInView2(tv);
                tv.setVisibility(View.VISIBLE);
                lineIndex++;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void wobbleView(TextView v) {
        try {
            glowSet = new AnimatorSet();
            int w = v.getWidth();
            // The pivot is the horizontal centre of the padded content and its bottom edge, so the
            // line rocks from its base. For example, width 200 with padding 10 left and 30 right
            // gives (200 - 10 - 30) / 2 + 10 = 90.
            int pivotX = ((w - v.getPaddingLeft() - v.getPaddingRight()) / 2) + v.getPaddingLeft();
            int pivotY = v.getHeight() - v.getPaddingBottom();
            // The pivot animators repeat one value to hold the pivot fixed while rotation goes 12°
            // to -12° to 0°. Sizes read before the view is laid out are 0.
            glowSet.playTogether(ObjectAnimator.ofFloat(v, "rotation", new float[]{12.0f, -12.0f, 0.0f}), ObjectAnimator.ofFloat(v, "pivotX", new float[]{pivotX, pivotX, pivotX, pivotX}), ObjectAnimator.ofFloat(v, "pivotY", new float[]{pivotY, pivotY, pivotY, pivotY}));
            glowSet.setDuration(5000);
            glowSet.start();
            glowSet.addListener(new LoveLetterAnimationListener(this, 13));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Splits the laid-out letter text into one TextView per line
    public final void buildLineViews() {
        try {
            // A new container is added to animationTextLayout on every call, next to any earlier
            // ones. With zero lines it stays empty and so does letterViews.
            linear = new LinearLayout(getApplicationContext());
            RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
            lp2.addRule(RelativeLayout.CENTER_IN_PARENT);
            linear.setLayoutParams(lp2);
            binding.animationTextLayout.addView(linear);
            linear.setOrientation(LinearLayout.VERTICAL);
            linear.setGravity(Gravity.CENTER);
            linear.setVisibility(View.VISIBLE);
            ArrayList lineStarts = new ArrayList();
            // getLineStart(i) runs from 1 to lineCount. Layout returns the text length for i ==
            // lineCount, so each entry is the end offset of line i-1. For example, "ab cd" wrapped
            // as "ab " / "cd" gives [3, 5].
            for (int i = 1; i <= lineCount; i++) {
                lineStarts.add(binding.letterText.getLayout().getLineStart(i));
            }
            // Old line views are dropped before refilling so lineIndex counts only the current
            // text.
            if (letterViews.size() > 0) {
                letterViews.clear();
            }
            for (int l = 0; l < lineStarts.size(); l++) {
                try {
                    TextView tv = new TextView(getApplicationContext());
                    if (l == 0) {
                        tv.setText(binding.letterText.getText().toString().substring(0, ((Integer) lineStarts.get(l)).intValue() - (lineStarts.size() == 1 ? 0 : 1)));
                    }
                    // The last line keeps its final character because the text end has no
                    // separator to drop. With [3, 5] it is substring(3, 5) = "cd".
                    if (l > 0 && l == lineStarts.size() - 1) {
                        tv.setText(binding.letterText.getText().toString().substring(((Integer) lineStarts.get(l - 1)).intValue(), ((Integer) lineStarts.get(l)).intValue()));
                    }
                    // Middle lines drop one trailing character, like the first line.
                    if (l > 0 && l < lineStarts.size() - 1) {
                        tv.setText(binding.letterText.getText().toString().substring(((Integer) lineStarts.get(l - 1)).intValue(), ((Integer) lineStarts.get(l)).intValue() - 1));
                    }
                    letterViews.add(tv);
                    linear.setVisibility(View.VISIBLE);
                    tv.setVisibility(View.INVISIBLE);
                    linear.addView(tv);
                    tv.setTextColor(textColor);
                    tv.setTextSize(textSize);
                    // minScale is used here as the shadow's x and y offset, not as a scale: 0.9 px
                    // right and down, with radius 1.5.
                    float f = minScale;
                    tv.setShadowLayer(1.5f, f, f, shadowColor);
                    // fontIndex must index into fontNames and the asset must exist under fonts/.
                    // On failure the line stays in letterViews and the container, and the
                    // alignment and style steps after this are not applied.
                    tv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontNames[fontIndex]));
                    setTextAlignmentByName(tv, textAlignment);
                    applyTypeface(tv, fontStyle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void resetInputFocus() {
        try {
            ((RelativeLayout) editorViews.layout).setFocusable(true);
            ((RelativeLayout) editorViews.layout).setFocusableInTouchMode(true);
            ((EditText) editorViews.input).clearFocus();
            ((EditText) editorViews.input).setCursorVisible(false);
            toggleKeyboard();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void startPhaseThree() {
        try {
            phaseThreePending = false;
            runPendingActions();
            phaseThreeActive = true;
            binding.letterText.setVisibility(View.INVISIBLE);
            try {
                if (audioFile != null) {
                    try {
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(audioFile.getAbsolutePath());
                        mediaPlayer.prepareAsync();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            lineCount = binding.letterText.getLayout().getLineCount();
            buildLineViews();
            if (!phaseThreeCancelled) {
                try {
                    lineIndex = 0;
                    phaseThreeComplete = false;
                    if (linear != null) {
                        try {
                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                            linear.setLayoutParams(lp);
                            linear.setOrientation(LinearLayout.VERTICAL);
                            linear.setGravity(Gravity.CENTER);
                            linear.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    for (int i = 0; i < letterViews.size(); i++) {
                        try {
                            ((TextView) letterViews.get(i)).setVisibility(View.INVISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    new Handler(Looper.getMainLooper()).postDelayed(new LoveLetterTask(this, 4), 100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void wobbleViewSlow(TextView v) {
        try {
            glowSet = new AnimatorSet();
            int w = v.getWidth();
            int pivotX = ((w - v.getPaddingLeft() - v.getPaddingRight()) / 2) + v.getPaddingLeft();
            int pivotY = v.getHeight() - v.getPaddingBottom();
            glowSet.playTogether(ObjectAnimator.ofFloat(v, "rotation", new float[]{12.0f, -12.0f, 0.0f}), ObjectAnimator.ofFloat(v, "pivotX", new float[]{pivotX, pivotX, pivotX, pivotX}), ObjectAnimator.ofFloat(v, "pivotY", new float[]{pivotY, pivotY, pivotY, pivotY}));
            glowSet.setDuration(10000);
            glowSet.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void pulseView(TextView v) {
        try {
            animatorSetO = new AnimatorSet();
            // Keyframes are evenly spaced, so nine scale values over 5000 ms give 625 ms per step.
            // The line grows from 0.8 to 1.1 by 1250 ms, holds until 4375 ms, and settles at 1.0.
            animatorSetO.playTogether(ObjectAnimator.ofFloat(v, "scaleX", new float[]{0.8f, 0.8f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.0f}), ObjectAnimator.ofFloat(v, "scaleY", new float[]{0.8f, 0.8f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.0f}), ObjectAnimator.ofFloat(v, "rotation", new float[]{0.0f, -3.0f, -1.0f, 0.0f}));
            animatorSetO.setDuration(5000);
            animatorSetO.start();
            animatorSetO.addListener(new LoveLetterAnimationListener(this, 17));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void fadeInView(TextView v) {
        try {
            fadeAnimator = ObjectAnimator.ofFloat(v, "alpha", new float[]{0.0f, 1.0f});
            fadeAnimator.setDuration(8000);
            fadeAnimator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void startPhaseFour() {
        try {
            phaseFourPending = false;
            runPendingActions();
            phaseFourActive = true;
            binding.letterText.setVisibility(View.INVISIBLE);
            try {
                if (audioFile != null) {
                    try {
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(audioFile.getAbsolutePath());
                        mediaPlayer.prepareAsync();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Unlike the other phases, this asks the TextView itself, which yields 0 before layout
            // instead of throwing. buildLineViews then makes no lines.
            lineCount = binding.letterText.getLineCount();
            buildLineViews();
            if (!phaseFourCancelled) {
                try {
                    lineIndex = 0;
                    phaseFourComplete = false;
                    if (linear != null) {
                        // The container already has full-size centred params from buildLineViews,
                        // so only visibility is set here.
                        linear.setVisibility(View.VISIBLE);
                    }
                    for (int i = 0; i < letterViews.size(); i++) {
                        try {
                            ((TextView) letterViews.get(i)).setVisibility(View.INVISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    new Handler(Looper.getMainLooper()).postDelayed(new LoveLetterTask(this, 12), 100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void popInView(TextView v) {
        try {
            animatorSetB = new AnimatorSet();
            // With a single target value the animator starts from the view's current scale, which
            // the caller sets beforehand.
            animatorSetB.playTogether(ObjectAnimator.ofFloat(v, View.SCALE_X, new float[]{1.0f}), ObjectAnimator.ofFloat(v, View.SCALE_Y, new float[]{1.0f}), ObjectAnimator.ofFloat(v, "alpha", new float[]{0.0f, 1.0f}));
            animatorSetB.setDuration(5000);
            animatorSetB.start();
            animatorSetB.addListener(new LoveLetterAnimationListener(this, 8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void slideInView(TextView v) {
        try {
            clockwiseAnimatorSet = new AnimatorSet();
            int w = v.getWidth();
            // The line starts shifted left by its content width and turned -120°. It then slides
            // and rotates into place while fading in.
            clockwiseAnimatorSet.playTogether(ObjectAnimator.ofFloat(v, "alpha", new float[]{0.0f, 1.0f}), ObjectAnimator.ofFloat(v, "translationX", new float[]{-(w - v.getPaddingLeft() - v.getPaddingRight()), 0.0f}), ObjectAnimator.ofFloat(v, "rotation", new float[]{-120.0f, 0.0f}));
            clockwiseAnimatorSet.setDuration(5000);
            clockwiseAnimatorSet.start();
            clockwiseAnimatorSet.addListener(new LoveLetterAnimationListener(this, 18));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void blinkView(TextView v) {
        try {
            blinkAnimator = new AnimatorSet();
            // Five alpha values over 5000 ms make four 1250 ms segments: two full blinks ending
            // visible.
            blinkAnimator.playTogether(ObjectAnimator.ofFloat(v, "alpha", new float[]{1.0f, 0.0f, 1.0f, 0.0f, 1.0f}));
            blinkAnimator.setDuration(5000);
            blinkAnimator.start();
            blinkAnimator.addListener(new LoveLetterAnimationListener(this, 14));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void startPhaseFive() {
        try {
            phaseFivePending = false;
            runPendingActions();
            phaseFiveActive = true;
            binding.letterText.setVisibility(View.INVISIBLE);
            try {
                if (audioFile != null) {
                    try {
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(audioFile.getAbsolutePath());
                        mediaPlayer.prepareAsync();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            lineCount = binding.letterText.getLayout().getLineCount();
            buildLineViews();
            if (!phaseFiveCancelled) {
                try {
                    lineIndex = 0;
                    phaseFiveComplete = false;
                    if (linear != null) {
                        linear.setVisibility(View.VISIBLE);
                    }
                    // There is no per-line catch here, so one failing line ends the loop and the
                    // delayed task below is not posted.
                    for (int i = 0; i < letterViews.size(); i++) {
                        ((TextView) letterViews.get(i)).setVisibility(View.INVISIBLE);
                    }
                    new Handler(Looper.getMainLooper()).postDelayed(new LoveLetterTask(this, 2), 100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void popInViewSlow(TextView v) {
        try {
            animatorSetB = new AnimatorSet();
            animatorSetB.playTogether(ObjectAnimator.ofFloat(v, View.SCALE_X, new float[]{1.0f}), ObjectAnimator.ofFloat(v, View.SCALE_Y, new float[]{1.0f}), ObjectAnimator.ofFloat(v, "alpha", new float[]{0.0f, 1.0f}));
            animatorSetB.setDuration(12000);
            animatorSetB.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void slideInViewSlow(TextView v) {
        try {
            clockwiseAnimatorSet = new AnimatorSet();
            int w = v.getWidth();
            clockwiseAnimatorSet.playTogether(ObjectAnimator.ofFloat(v, "alpha", new float[]{0.0f, 1.0f}), ObjectAnimator.ofFloat(v, "translationX", new float[]{-(w - v.getPaddingLeft() - v.getPaddingRight()), 0.0f}), ObjectAnimator.ofFloat(v, "rotation", new float[]{-120.0f, 0.0f}));
            clockwiseAnimatorSet.setDuration(10000);
            clockwiseAnimatorSet.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void blinkViewSlow(TextView v) {
        try {
            blinkAnimator = new AnimatorSet();
            blinkAnimator.playTogether(ObjectAnimator.ofFloat(v, "alpha", new float[]{1.0f, 0.0f, 1.0f, 0.0f, 1.0f}));
            blinkAnimator.setDuration(10000);
            blinkAnimator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
