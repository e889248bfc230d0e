package com.velradex.love.letter.maker.activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import app.adapters.AnimationListener;
import app.animation.AnimationCallback;
import app.animation.TimerCallback;
import app.animation2.BitmapSwarmView;
import app.databinding.LoveLetterBinding;
import app.listeners.LoveLetterAnimationListener;
import app.listeners.LoveLetterDelayRunnable;
import app.listeners.LoveLetterTask;
import app.listeners.MediaStartListener;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.TypeWriter;

import e.n_2;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;

import dialogs.DialogListener;
import callbacks.ClickHandler;
import callbacks.TextActionCallback;

/**
 * Plays a letter on screen with text animations, optional looping audio from audioFile, and
 * particle layers in effectContainer. Each animation method stores its AnimatorSet in a field and
 * replaces whatever the previous call stored there.
 */
public class LoveLetterActivity extends n_2 implements TextActionCallback, TimerCallback, ClickHandler, AnimationListener, AnimationCallback, DialogListener {
    public String letterText;
    public boolean smallLayoutBounceEnabled;
    public RelativeLayout effectContainer;
    public AnimatorSet effectAnimatorSet;
    public boolean alphaEnabled;
    public AnimatorSet writerFadeAnimatorSet;
    public LinearLayout bottomLayout;
    public boolean bounceActive;
    public ObjectAnimator fadeAnimator;
    public boolean clockwiseFinished;
    public boolean antiClockwiseFinished;
    public boolean fadeDisabled;
    public boolean antiClockwiseEnabled;
    public String backgroundUrl;
    public boolean isFadeInRunning;
    public boolean blurActive;
    public String borderUrl;
    public boolean altFadeInRunning;
    public boolean heartActive;
    public String stickerDir;
    public boolean altTwoFadeInRunning;
    public boolean isLetterRunning;
    public boolean layoutFadeInRunning;
    public boolean altLetterRunning;
    public boolean smallLayoutFadeInRunning;
    public AnimatorSet flipAnimator;
    public AnimatorSet bounceAnimators;
    public BitmapSwarmView letterFrame0;
    public WeakReference activityRef2;
    public AnimatorSet bounceSet2;
    public BitmapSwarmView letterFrame9;
    public boolean altTwoBounceRunning;
    public BitmapSwarmView letterFrame10;
    public boolean fastMode;
    public boolean altTwoLetterRunning;
    public boolean altTwoBounceEnabled;
    public ObjectAnimator animator;
    public File audioFile;
    public AnimatorSet bounceSet;
    public LoveLetterBinding binding;
    public MediaPlayer mediaPlayer;
    public boolean bounceEnabled;
    public boolean altBounceEnabled;
    public boolean bounceRunning3;
    public boolean bounceRunning2;
    public AnimatorSet fadeInAnimatorSet;
    public boolean layoutBounceEnabled;
    public AnimatorSet writerRevealAnimatorSet;
    /**
     * These are separate Handler instances on the same main looper, so removing callbacks from one
     * never cancels work posted through another.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Handler mainHandler2 = new Handler(Looper.getMainLooper());
    public final ArrayList letterViews = new ArrayList<>();
    public int lineIndex = 0;
    /**
     * This stays -1 until a playback method reads the line count from the text layout.
     */
    public int lineCount = -1;
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public final Handler delayHandler = new Handler(Looper.getMainLooper());
    public final int[] borderResIds = {R.drawable.love_border1, R.drawable.love_border2, R.drawable.love_border3};
    public final ArrayList extraItems = new ArrayList<>();
    public final ArrayList fontItems = new ArrayList<>();
    public final ArrayList colorBitmaps = new ArrayList<>();
    public final ArrayList backgroundFiles = new ArrayList<>();
    public final ArrayList stickerFiles = new ArrayList<>();
    public final ArrayList borderFiles = new ArrayList<>();

    /**
     * This hides the quote, prepares audio when audioFile is set, calls buildLineViews and, unless
     * a run is active, schedules LoveLetterTask with 10. The Alt variants differ in their flags,
     * their task argument and the vertical orientation.
     */
    public final void beginLetterPlayback() {
        try {
            this.isFadeInRunning = false;
            runPendingActions();
            this.bounceEnabled = true;
            this.binding.quoteTextView.setVisibility(View.INVISIBLE);
            try {
                if (this.audioFile != null) {
                    try {
                        // Every call replaces the player field with a new one. prepareAsync
                        // returns immediately, and preparation finishes later.
                        this.mediaPlayer = new MediaPlayer();
                        this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        this.mediaPlayer.reset();
                        this.mediaPlayer.setDataSource(this.audioFile.getAbsolutePath());
                        this.mediaPlayer.prepareAsync();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If getLayout() returns null, the NullPointerException goes to the outer catch and
            // everything after it is skipped: no buildLineViews, no reset and no posted task.
            this.lineCount = this.binding.quoteTextView.getLayout().getLineCount();
            buildLineViews();
            // When a run is already active, the player and line views above are still rebuilt, but
            // the line index is not reset and no new task is posted.
            if (!this.isLetterRunning) {
                try {
                    this.lineIndex = 0;
                    this.bounceRunning3 = false;
                    if (this.bottomLayout != null) {
                        try {
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                            this.bottomLayout.setLayoutParams(layoutParams);
                            this.bottomLayout.setVisibility(View.VISIBLE);
                            this.bottomLayout.setGravity(Gravity.CENTER);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Every line view starts invisible, so the posted task begins from an empty
                    // layout.
                    for (int i = 0; i < this.letterViews.size(); i++) {
                        try {
                            ((TextView) this.letterViews.get(i)).setVisibility(View.INVISIBLE);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                    // This is posted on a new Handler, not on uiHandler or delayHandler, so
                    // removing callbacks from those fields does not cancel it. The 100 ms delay
                    // runs it after this method returns, with every line view already hidden.
                    new Handler(Looper.getMainLooper()).postDelayed(new LoveLetterTask(this, 10), 100L);
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }

    public final void fadeInWriter(TypeWriter typeWriter) {
        try {
            this.binding.quoteTextView.setVisibility(View.VISIBLE);
            this.binding.quoteTextView.setText(this.letterText);
            this.writerFadeAnimatorSet = new AnimatorSet();
            // With a single target value, ObjectAnimator starts from the current scale, so the
            // caller's preset decides the motion. For example, the 0.7 set by
            // prepareTextLayoutSmall grows to 1.0 over 10 s while alpha rises from 0 to 1.
            this.writerFadeAnimatorSet.playTogether(ObjectAnimator.ofFloat(typeWriter, View.SCALE_X, 1.0f), ObjectAnimator.ofFloat(typeWriter, View.SCALE_Y, 1.0f), ObjectAnimator.ofFloat(typeWriter, "alpha", 0.0f, 1.0f));
            this.writerFadeAnimatorSet.setDuration(10000L);
            this.writerFadeAnimatorSet.start();
            // Looping is set only when a player was created for an audio file, and the player may
            // still be preparing at this point.
            if (this.audioFile != null && this.mediaPlayer != null && !this.mediaPlayer.isLooping()) {
                this.mediaPlayer.setLooping(true);
            }
            startPlayback2();
            // The listener is added after start(), so it misses this run's start callback and only
            // sees later ones, such as the end.
            this.writerFadeAnimatorSet.addListener(new LoveLetterAnimationListener(this, 6));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bounceView(TextView textView) {
        try {
            this.bounceSet = new AnimatorSet();
            // AnimatorSet.setDuration applies to every child, and keyframes are spread evenly over
            // the animation fraction. Scale has 9 values, so 8 steps of 1250 ms: 0.8 is held until
            // 1250, reaches 1.1 by 2500, is held until 8750, then settles at 1.0 at 10000.
            // Rotation has 4 values, about 3333 ms apart: 0, -3, -1, 0 degrees. The default
            // interpolator eases both ends, so these times are approximate.
            this.bounceSet.playTogether(ObjectAnimator.ofFloat(textView, "scaleX", 0.8f, 0.8f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.0f), ObjectAnimator.ofFloat(textView, "scaleY", 0.8f, 0.8f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.0f), ObjectAnimator.ofFloat(textView, "rotation", 0.0f, -3.0f, -1.0f, 0.0f));
            this.bounceSet.setDuration(10000L);
            this.bounceSet.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void flipInView(TextView textView) {
        try {
            this.flipAnimator = new AnimatorSet();
            // The view starts edge-on at 90 degrees and turns flat. Alpha starts at 0.25, so it is
            // faintly visible from the first frame, and the four alpha keyframes are spaced evenly
            // across 5000 ms.
            this.flipAnimator.playTogether(ObjectAnimator.ofFloat(textView, "rotationX", 90.0f, 0.0f), ObjectAnimator.ofFloat(textView, "alpha", 0.25f, 0.5f, 0.75f, 1.0f));
            this.flipAnimator.setDuration(5000L);
            this.flipAnimator.start();
            this.flipAnimator.addListener(new LoveLetterAnimationListener(this, 11));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void beginLetterPlaybackAlt() {
        try {
            this.altFadeInRunning = false;
            runPendingActions();
            this.altBounceEnabled = true;
            this.binding.quoteTextView.setVisibility(View.INVISIBLE);
            try {
                if (this.audioFile != null) {
                    try {
                        this.mediaPlayer = new MediaPlayer();
                        this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        this.mediaPlayer.reset();
                        this.mediaPlayer.setDataSource(this.audioFile.getAbsolutePath());
                        this.mediaPlayer.prepareAsync();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.lineCount = this.binding.quoteTextView.getLayout().getLineCount();
            buildLineViews();
            if (!this.altLetterRunning) {
                try {
                    this.lineIndex = 0;
                    this.bounceRunning2 = false;
                    if (this.bottomLayout != null) {
                        try {
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                            this.bottomLayout.setLayoutParams(layoutParams);
                            // Vertical orientation stacks the line views top to bottom.
                            // beginLetterPlayback leaves the orientation as it was.
                            this.bottomLayout.setOrientation(LinearLayout.VERTICAL);
                            this.bottomLayout.setGravity(Gravity.CENTER);
                            this.bottomLayout.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    for (int i = 0; i < this.letterViews.size(); i++) {
                        try {
                            ((TextView) this.letterViews.get(i)).setVisibility(View.INVISIBLE);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                    new Handler(Looper.getMainLooper()).postDelayed(new LoveLetterTask(this, 5), 100L);
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }

    public final void scaleInWriter(TypeWriter typeWriter) {
        try {
            // This preset only shapes the animation when typeWriter is quoteTextView, because the
            // animators start from typeWriter's current scale.
            this.binding.quoteTextView.setScaleX(0.7f);
            this.binding.quoteTextView.setScaleY(0.7f);
            this.binding.quoteTextView.setVisibility(View.VISIBLE);
            this.writerFadeAnimatorSet = new AnimatorSet();
            this.writerFadeAnimatorSet.playTogether(ObjectAnimator.ofFloat(typeWriter, View.SCALE_X, 1.0f), ObjectAnimator.ofFloat(typeWriter, View.SCALE_Y, 1.0f), ObjectAnimator.ofFloat(typeWriter, "alpha", 0.0f, 1.0f));
            this.writerFadeAnimatorSet.setDuration(10000L);
            this.writerFadeAnimatorSet.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void flipInViewShort(TextView textView) {
        try {
            this.flipAnimator = new AnimatorSet();
            this.flipAnimator.playTogether(ObjectAnimator.ofFloat(textView, "rotationX", 90.0f, 0.0f), ObjectAnimator.ofFloat(textView, "alpha", 0.25f, 0.5f, 0.75f, 1.0f));
            this.flipAnimator.setDuration(10000L);
            this.flipAnimator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void beginLetterPlaybackAltTwo() {
        try {
            this.altTwoFadeInRunning = false;
            runPendingActions();
            this.altTwoBounceEnabled = true;
            this.binding.quoteTextView.setVisibility(View.INVISIBLE);
            try {
                if (this.audioFile != null) {
                    try {
                        this.mediaPlayer = new MediaPlayer();
                        this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        this.mediaPlayer.reset();
                        this.mediaPlayer.setDataSource(this.audioFile.getAbsolutePath());
                        this.mediaPlayer.prepareAsync();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.lineCount = this.binding.quoteTextView.getLayout().getLineCount();
            buildLineViews();
            if (!this.altTwoLetterRunning) {
                this.lineIndex = 0;
                this.altTwoBounceRunning = false;
                if (this.bottomLayout != null) {
                    try {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        this.bottomLayout.setLayoutParams(layoutParams);
                        this.bottomLayout.setOrientation(LinearLayout.VERTICAL);
                        this.bottomLayout.setGravity(Gravity.CENTER);
                        this.bottomLayout.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                for (int i = 0; i < this.letterViews.size(); i++) {
                    try {
                        ((TextView) this.letterViews.get(i)).setVisibility(View.INVISIBLE);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                new Handler(Looper.getMainLooper()).postDelayed(new LoveLetterTask(this, 6), 100L);
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    public final void fadeInView2(TextView textView) {
        try {
            this.fadeInAnimatorSet = new AnimatorSet();
            this.fadeInAnimatorSet.playTogether(ObjectAnimator.ofFloat(textView, View.SCALE_X, 1.0f), ObjectAnimator.ofFloat(textView, View.SCALE_Y, 1.0f), ObjectAnimator.ofFloat(textView, "alpha", 0.0f, 1.0f));
            this.fadeInAnimatorSet.setDuration(5000L);
            this.fadeInAnimatorSet.start();
            this.fadeInAnimatorSet.addListener(new LoveLetterAnimationListener(this, 7));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void fadeInViewSlow(TextView textView) {
        try {
            this.fadeInAnimatorSet = new AnimatorSet();
            this.fadeInAnimatorSet.playTogether(ObjectAnimator.ofFloat(textView, View.SCALE_X, 1.0f), ObjectAnimator.ofFloat(textView, View.SCALE_Y, 1.0f), ObjectAnimator.ofFloat(textView, "alpha", 0.0f, 1.0f));
            this.fadeInAnimatorSet.setDuration(10000L);
            this.fadeInAnimatorSet.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void flipViewY(TextView textView) {
        try {
            this.bounceAnimators = new AnimatorSet();
            // This flips about the vertical axis over 4800 ms, with the same alpha steps as
            // flipInView.
            this.bounceAnimators.playTogether(ObjectAnimator.ofFloat(textView, "rotationY", 90.0f, 0.0f), ObjectAnimator.ofFloat(textView, "alpha", 0.25f, 0.5f, 0.75f, 1.0f));
            this.bounceAnimators.setDuration(4800L);
            this.bounceAnimators.start();
            this.bounceAnimators.addListener(new LoveLetterAnimationListener(this, 12));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void prepareTextLayout() {
        try {
            this.layoutFadeInRunning = false;
            runPendingActions();
            this.layoutBounceEnabled = true;
            try {
                if (this.audioFile != null) {
                    try {
                        this.mediaPlayer = new MediaPlayer();
                        this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        this.mediaPlayer.reset();
                        this.mediaPlayer.setDataSource(this.audioFile.getAbsolutePath());
                        this.mediaPlayer.prepareAsync();
                        // MediaStartListener receives the prepared event; this method passes 1,
                        // while prepareTextLayoutSmall passes 0.
                        this.mediaPlayer.setOnPreparedListener(new MediaStartListener(1));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.lineCount = this.binding.quoteTextView.getLayout().getLineCount();
            try {
                ArrayList<Integer> arrayList = new ArrayList<>();
                // Layout.getLineStart(getLineCount()) returns the text length, so running i from 1
                // to lineCount collects the end offset of every line and never reads past the last
                // one. Only the list size is used below: 3 lines give 3 entries and so 3 new
                // TextViews.
                for (int i = 1; i <= this.lineCount; i++) {
                    arrayList.add(this.binding.quoteTextView.getLayout().getLineStart(i));
                }
                // The list is cleared before refilling so letterViews holds exactly one view per
                // line of the current layout.
                if (this.letterViews.size() > 0) {
                    this.letterViews.clear();
                }
                for (int i2 = 0; i2 < arrayList.size(); i2++) {
                    try {
                        // The views are built with the application context, not with this
                        // activity.
                        this.letterViews.add(new TextView(getApplicationContext()));
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
            } catch (Exception e4) {
                e4.printStackTrace();
            }
            // This is set before revealWriter so that its scale animators, which have only an end
            // value, shrink the text from 1.3 to 1.0.
            this.binding.quoteTextView.setScaleX(1.3f);
            this.binding.quoteTextView.setScaleY(1.3f);
            revealWriter(this.binding.quoteTextView);
        } catch (Exception e5) {
            e5.printStackTrace();
        }
    }

    public final void revealWriter(TypeWriter typeWriter) {
        try {
            this.binding.quoteTextView.setVisibility(View.VISIBLE);
            this.binding.quoteTextView.setText(this.letterText);
            this.writerRevealAnimatorSet = new AnimatorSet();
            this.writerRevealAnimatorSet.playTogether(ObjectAnimator.ofFloat(typeWriter, View.SCALE_X, 1.0f), ObjectAnimator.ofFloat(typeWriter, View.SCALE_Y, 1.0f), ObjectAnimator.ofFloat(typeWriter, "alpha", 0.0f, 1.0f));
            this.writerRevealAnimatorSet.setDuration(10000L);
            this.writerRevealAnimatorSet.start();
            if (this.audioFile != null && this.mediaPlayer != null && !this.mediaPlayer.isLooping()) {
                this.mediaPlayer.setLooping(true);
            }
            startPlayback2();
            this.writerRevealAnimatorSet.addListener(new LoveLetterAnimationListener(this, 5));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void slideInViewSlow2(TextView textView) {
        try {
            // The view starts one full captureLayout height below its resting place and slides up
            // to it; a measured height of 1600 px means it starts 1600 px down. Before
            // captureLayout is measured, the height is 0 and the view does not move.
            this.animator = ObjectAnimator.ofFloat(textView, View.TRANSLATION_Y, this.binding.captureLayout.getMeasuredHeight(), 0.0f);
            this.animator.setDuration(8000L);
            this.animator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void slideInView2(TextView textView) {
        try {
            this.animator = ObjectAnimator.ofFloat(textView, View.TRANSLATION_Y, this.binding.captureLayout.getMeasuredHeight(), 0.0f);
            this.animator.setDuration(5000L);
            this.animator.start();
            this.animator.addListener(new LoveLetterAnimationListener(this, 3));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void prepareTextLayoutSmall() {
        try {
            this.smallLayoutFadeInRunning = false;
            runPendingActions();
            this.smallLayoutBounceEnabled = true;
            try {
                if (this.audioFile != null) {
                    try {
                        this.mediaPlayer = new MediaPlayer();
                        this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        this.mediaPlayer.reset();
                        this.mediaPlayer.setDataSource(this.audioFile.getAbsolutePath());
                        this.mediaPlayer.prepareAsync();
                        this.mediaPlayer.setOnPreparedListener(new MediaStartListener(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.lineCount = this.binding.quoteTextView.getLayout().getLineCount();
            try {
                ArrayList<Integer> arrayList = new ArrayList<>();
                for (int i = 1; i <= this.lineCount; i++) {
                    arrayList.add(this.binding.quoteTextView.getLayout().getLineStart(i));
                }
                if (this.letterViews.size() > 0) {
                    this.letterViews.clear();
                }
                for (int i2 = 0; i2 < arrayList.size(); i2++) {
                    try {
                        this.letterViews.add(new TextView(getApplicationContext()));
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }
                }
            } catch (Exception e5) {
                e5.printStackTrace();
            }
            // This is set before fadeInWriter so the text grows from 0.7 to 1.0 while it fades in.
            this.binding.quoteTextView.setScaleX(0.7f);
            this.binding.quoteTextView.setScaleY(0.7f);
            fadeInWriter(this.binding.quoteTextView);
        } catch (Exception e6) {
            e6.printStackTrace();
        }
    }

    public final void revealWriterScaled(TypeWriter typeWriter) {
        try {
            this.binding.quoteTextView.setScaleX(1.3f);
            this.binding.quoteTextView.setScaleY(1.3f);
            this.binding.quoteTextView.setVisibility(View.VISIBLE);
            this.writerRevealAnimatorSet = new AnimatorSet();
            this.writerRevealAnimatorSet.playTogether(ObjectAnimator.ofFloat(typeWriter, View.SCALE_X, 1.0f), ObjectAnimator.ofFloat(typeWriter, View.SCALE_Y, 1.0f), ObjectAnimator.ofFloat(typeWriter, "alpha", 0.0f, 1.0f));
            this.writerRevealAnimatorSet.setDuration(10000L);
            this.writerRevealAnimatorSet.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Uses a downloaded copy of each border where one exists, else the default path.
    public final void loadBorderFiles() {
        try {
            // The list is cleared first so repeated calls rebuild it rather than append
            // duplicates.
            this.borderFiles.clear();
            File file = new File(this.borderUrl);
            // The folder is created up front. A failed mkdirs is not checked; it shows up as the
            // null listing below.
            if (!file.exists()) {
                file.mkdirs();
            }
            File[] listFiles = file.listFiles();
            try {
                // listFiles() returns null when the path is not a readable directory. Both null
                // and an empty folder fall back to the full URL list.
                if (listFiles == null || listFiles.length <= 0) {
                    Collections.addAll(this.borderFiles, this.borderUrls);
                    return;
                }
                for (String url : this.borderUrls) {
                    boolean found = false;
                    int length = listFiles.length;
                    int i = 0;
                    while (true) {
                        if (i >= length) {
                            break;
                        }
                        File existing = listFiles[i];
                        // Only the text after the last "/" is compared, and it must equal the file
                        // name exactly. For "a/b/heart.png" that is "heart.png". A URL with no "/"
                        // is compared whole, because lastIndexOf gives -1 and +1 makes it 0.
                        if (url.substring(url.lastIndexOf("/") + 1).equals(existing.getName())) {
                            this.borderFiles.add(existing.getAbsolutePath());
                            found = true;
                            break;
                        }
                        i++;
                    }
                    if (!found) {
                        // Each URL adds exactly one entry, in URL order, so indices in borderFiles
                        // line up with borderUrls. Two URLs with the same file name both map to
                        // the same local file. If the loop throws partway, the list is left short.
                        this.borderFiles.add(url);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    // Uses a downloaded copy of each background where one exists, else the default path.
    public final void loadBackgroundFiles() {
        try {
            this.backgroundFiles.clear();
            File file = new File(this.backgroundUrl);
            if (!file.exists()) {
                file.mkdirs();
            }
            File[] listFiles = file.listFiles();
            try {
                if (listFiles == null || listFiles.length <= 0) {
                    Collections.addAll(this.backgroundFiles, this.backgroundUrls);
                    return;
                }
                // The same matching and ordering rules apply as in loadBorderFiles: one entry per
                // URL, in URL order, local path when the name matches.
                for (String url : this.backgroundUrls) {
                    boolean found = false;
                    int length = listFiles.length;
                    int i = 0;
                    while (true) {
                        if (i >= length) {
                            break;
                        }
                        File existing = listFiles[i];
                        if (url.substring(url.lastIndexOf("/") + 1).equals(existing.getName())) {
                            this.backgroundFiles.add(existing.getAbsolutePath());
                            found = true;
                            break;
                        }
                        i++;
                    }
                    if (!found) {
                        this.backgroundFiles.add(url);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public final void flipViewYSlow(TextView textView) {
        try {
            this.bounceAnimators = new AnimatorSet();
            this.bounceAnimators.playTogether(ObjectAnimator.ofFloat(textView, "rotationY", 90.0f, 0.0f), ObjectAnimator.ofFloat(textView, "alpha", 0.25f, 0.5f, 0.75f, 1.0f));
            this.bounceAnimators.setDuration(10000L);
            this.bounceAnimators.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void hideOverlay() {
        try {
            // This only acts while the options panel is visible; otherwise nothing changes.
            if (this.binding.textOptionsInclude.optionsLayout.getVisibility() == View.VISIBLE) {
                hideControlButtons();
                this.binding.frameTextLayout.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void addFirstParticleLayer(int i) {
        try {
            // The screen width in pixels is passed for both numeric arguments, e.g. 1080 and 1080
            // on a screen 1080 pixels wide. All three layers share mainHandler2.
            this.letterFrame0 = new BitmapSwarmView(getApplicationContext(), this.extraItems, getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().widthPixels, true, this.mainHandler2);
            this.letterFrame0.populate();
            this.letterFrame0.setDelay(i);
            // Each call adds a new view and overwrites letterFrame0, while any earlier layer stays
            // in effectContainer.
            this.effectContainer.addView(this.letterFrame0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void addSecondParticleLayer(int i) {
        try {
            this.letterFrame9 = new BitmapSwarmView(getApplicationContext(), this.fontItems, getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().widthPixels, true, this.mainHandler2);
            this.letterFrame9.populate();
            this.letterFrame9.setDelay(i);
            this.effectContainer.addView(this.letterFrame9);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void addThirdParticleLayer(int i) {
        try {
            this.letterFrame10 = new BitmapSwarmView(getApplicationContext(), this.colorBitmaps, getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().widthPixels, false, this.mainHandler2);
            this.letterFrame10.populate();
            // Only for 15 does the layer start with no delay, and LoveLetterDelayRunnable receives
            // the same value 1700 ms later. Any other value goes straight to setDelay.
            if (i == 15) {
                this.letterFrame10.setDelay(0);
                new Handler(Looper.getMainLooper()).postDelayed(new LoveLetterDelayRunnable(this, i, 3), 1700L);
            } else {
                this.letterFrame10.setDelay(i);
            }
            this.effectContainer.addView(this.letterFrame10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Uses a downloaded copy of each sticker where one exists, else the default path.
    public final void loadStickerFiles() {
        try {
            this.stickerFiles.clear();
            File file = new File(this.stickerDir);
            if (!file.exists()) {
                file.mkdirs();
            }
            File[] listFiles = file.listFiles();
            try {
                if (listFiles == null || listFiles.length <= 0) {
                    Collections.addAll(this.stickerFiles, this.stickerUrls);
                    return;
                }
                // The same matching and ordering rules apply as in loadBorderFiles: one entry per
                // URL, in URL order, local path when the name matches.
                for (String url : this.stickerUrls) {
                    boolean found = false;
                    int length = listFiles.length;
                    int i = 0;
                    while (true) {
                        if (i >= length) {
                            break;
                        }
                        File existing = listFiles[i];
                        if (url.substring(url.lastIndexOf("/") + 1).equals(existing.getName())) {
                            this.stickerFiles.add(existing.getAbsolutePath());
                            found = true;
                            break;
                        }
                        i++;
                    }
                    if (!found) {
                        this.stickerFiles.add(url);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
