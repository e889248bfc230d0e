package com.velradex.love.letter.maker.activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import com.velradex.love.letter.maker.R;

import app.adapters.AnimationAdapter;
import app.adapters.AnimationListener;
import base.BaseActivity;
import callbacks.ClickHandler;
import callbacks.TextActionCallback;
import app.databinding.LoveLetterBinding;
import dialogs.DialogListener;
import disposable.CompositeDisposable;
import app.splitinstall.BitmapLoader;
import app.listeners.ActionClickListener;
import app.listeners.ActionClickListener2;
import app.listeners.ActivityTaskRunnable;
import app.listeners.LoveLetterTask;
import app.animation.AnimationCallback;
import app.animation.MediaScanClient;
import app.animation.TimerCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Hosts the letter reveal. The five start*Sequence methods prepare audio and line views, then
 * schedule a step. The animate* methods each reveal one view from letterViews per call.
 */
public class LoveLetterActivity extends BaseActivity implements TextActionCallback, TimerCallback, ClickHandler, AnimationListener, AnimationCallback, DialogListener {

    public Animation primaryAnimation;
    public String appFolderPath;
    public LinearLayout bottomLayout;
    public boolean clockwiseFinished;
    public boolean antiClockwiseFinished;
    public boolean fadeDisabled;
    public boolean antiClockwiseEnabled;
    public boolean bounceReset;
    public boolean bounceDisabled;
    public boolean fadeRunning;
    public boolean isStarRunning;
    public boolean bounceRunning;
    public boolean isHeartRunning;
    public boolean glowResumePending;
    public boolean confettiActive;
    public boolean cloudResumePending;
    public boolean confettiDone;
    public boolean fadeRunning2;
    public boolean bounceStarted2;
    public boolean countdownDone;
    public boolean cloudActive;
    public boolean bounceRunning2;
    public boolean dragging;
    public WeakReference activityReference;
    public boolean fadeEnabled;
    public boolean isBlurOn;
    public boolean heartsActive;
    public ObjectAnimator animator;
    public boolean isRevealedL;
    public File audioFile;
    public LoveLetterBinding binding;
    public MediaPlayer mediaPlayer;
    public boolean fadeFinished;
    public boolean isCyclingActive;
    public int[] coordinates;
    public boolean alphaEnabled;
    public AnimatorSet clockwiseAnimatorSet;
    public boolean loopEnabled;
    public AnimationAdapter animationAdapter;
    public AnimatorSet antiClockwiseAnimatorSet;
    public Animation secondaryAnimation;

    public int pageIndex = 0;
    public final CompositeDisposable disposables = new CompositeDisposable(0);
    public final ArrayList<TextView> letterViews = new ArrayList<>();

    public int lineIndex = 0;
    /**
     * Stays -1 until a start method reads the line count from the quote view's layout.
     */
    public int lineCount = -1;

    /**
     * All handlers use the main looper, so everything posted to them runs on the UI thread.
     */
    public final Handler borderHandler = new Handler(Looper.getMainLooper());
    public final Handler clockwiseHandler = new Handler(Looper.getMainLooper());
    public final Handler antiClockwiseHandler = new Handler(Looper.getMainLooper());
    public final Handler alignHandler = new Handler(Looper.getMainLooper());
    public final Handler uiHandler = new Handler(Looper.getMainLooper());

    public String defaultName = "Enter Name";
    public String namePlaceholder = "Enter Name";
    public int animationType = 0;

    /**
     * Each runnable is a single final instance, so the same object is posted every time a reveal
     * pass completes.
     */
    public final ActivityTaskRunnable fadeRunnable2 = new ActivityTaskRunnable(this, 4);
    public final ActivityTaskRunnable clockwiseRunnable = new ActivityTaskRunnable(this, 7);
    public final ActivityTaskRunnable antiClockwiseRunnable = new ActivityTaskRunnable(this, 8);
    public final ActivityTaskRunnable onClickConfetti = new ActivityTaskRunnable(this, 11);
    public final ActivityTaskRunnable lettersRunnable = new ActivityTaskRunnable(this, 14);

    /**
     * Writes the raw audio resource to appFolderPath as love_3.mp3. IOExceptions are only printed,
     * so the caller gets no signal on failure, and a copy that breaks midway leaves a partial
     * file.
     */
    public final void copyRawAudioToFile(String rawResourceName) {
        try {
            Resources resources = getResources();

            InputStream inputStream = resources.openRawResource(resources.getIdentifier
                    ("love_3", "raw", getPackageName()));

            // This local shadows the audioFile field, so the field is not assigned here.
            File audioFile = new File(appFolderPath, "love_3.mp3");
            FileOutputStream fileOutputStream = new FileOutputStream(audioFile);
            // The 2 MB buffer size only sets the chunk size; output is the same for any size.
            byte[] buffer = new byte[2 * 1024 * 1024];

            try {
                int length;
                // InputStream.read returns -1 at end of stream, which ends the loop.
                while ((length = inputStream.read(buffer)) > 0) {
                    fileOutputStream.write(buffer, 0, length);
                }
            } finally {
                // Both streams are closed whether or not the copy succeeded.
                inputStream.close();
                fileOutputStream.close();
            }

            // Runs only after the copy loop finished and both streams were closed, so the file on
            // disk is complete.
            new MediaScanClient(getApplicationContext(), audioFile.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the image at full limit first. On OutOfMemoryError it retries once with a smaller
     * limit. If both attempts fail or return null, the current background stays unchanged.
     */
    public final void showImageFromPath(String imagePath) {
        try {
            Bitmap bitmap = null;

            try {
                bitmap = BitmapLoader.loadBitmap(imagePath);

            } catch (OutOfMemoryError outOfMemoryError) {
                outOfMemoryError.printStackTrace();
                // Retry at a smaller size, then restore the default limit
                try {
                    // maxDimension is static, so the 400 limit applies to any load made before it
                    // is restored. Both the success and failure paths put it back to 512.
                    BitmapLoader.maxDimension = 400;
                    bitmap = BitmapLoader.loadBitmap(imagePath);
                    BitmapLoader.maxDimension = 512;
                } catch (OutOfMemoryError | Exception e) {
                    e.printStackTrace();
                    BitmapLoader.maxDimension = 512;
                }
            }
            // A null bitmap leaves the previous image in place rather than clearing it.
            if (bitmap != null) {
                binding.backgroundImageView.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    public final void styleButton(MaterialButton button) {
        try {
            button.setBackgroundResource(R.drawable.button_background_shape);

            int lightGrayColor = getResources().getColor(R.color.LightGray);
            button.setTextColor(lightGrayColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Common order for every start method. Set the mode flags, run pending actions, and hide the
     * quote. Prepare audio if a file exists, then build one view per text line. Unless the mode's
     * guard flag is set, hide those views and schedule the first reveal step 100 ms later.
     */
    public final void startSlideSequence() {
        try {
            fadeRunning2 = false;
            runPendingActions();
            fadeEnabled = true;
            binding.quoteTextView.setVisibility(View.INVISIBLE);

            try {
                if (audioFile != null) {
                    try {
                        mediaPlayer = new MediaPlayer();
                        // The stream type has to be set before prepareAsync for it to take effect.
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(audioFile.getAbsolutePath());
                        // Preparation is asynchronous. The player is not ready when this method
                        // returns.
                        mediaPlayer.prepareAsync();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // getLayout() is null until the quote view has been laid out. The resulting exception
            // is caught by the outermost catch, which skips the line views, layout setup and
            // scheduling.
            lineCount = binding.quoteTextView.getLayout().getLineCount();
            buildLineViews();

            // When this flag is set, audio and line views are still prepared, but nothing is shown
            // or scheduled.
            if (!dragging)
                try {
                    // The reveal must start from the first line view; the animate* methods rely on
                    // lineIndex counting up from 0.
                    lineIndex = 0;
                    bounceRunning2 = false;

                    if (bottomLayout != null) {
                        try {
                            // -1 is MATCH_PARENT for both dimensions, and rule 13 is
                            // RelativeLayout.CENTER_IN_PARENT.
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
                            layoutParams.addRule(13);

                            bottomLayout.setLayoutParams(layoutParams);
                            bottomLayout.setOrientation(LinearLayout.VERTICAL);
                            bottomLayout.setGravity(Gravity.CENTER);
                            bottomLayout.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    try {
                        // Every line view starts hidden so the step methods can reveal them one at
                        // a time in order.
                        for (int i = 0;i<letterViews.size();++i)
                            try {
                                letterViews.get(i).setVisibility(View.INVISIBLE);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        // The 100 ms delay lets the just-built line views settle before the first
                        // reveal step.
                        int delay = 100;
                        Handler handler = new Handler(Looper.getMainLooper());
                        // The integer chooses which step LoveLetterTask runs. Each start method
                        // passes its own value (8, 16, 17, 3 or 14).
                        handler.postDelayed(new LoveLetterTask(this, 8), delay);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same order as startSlideSequence, with its own flags, guard bounceDisabled and step value
     * 16.
     */
    public final void startFadeSequence() {
        try {
            bounceRunning = false;
            runPendingActions();
            bounceStarted2 = true;
            binding.quoteTextView.setVisibility(View.INVISIBLE);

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

            lineCount = binding.quoteTextView.getLayout().getLineCount();
            buildLineViews();

            if (!bounceDisabled)
                try {
                    lineIndex = 0;
                    bounceReset = false;

                    if (bottomLayout != null) {
                        try {
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
                            layoutParams.addRule(13);

                            bottomLayout.setLayoutParams(layoutParams);
                            bottomLayout.setOrientation(LinearLayout.VERTICAL);
                            bottomLayout.setGravity(Gravity.CENTER);
                            bottomLayout.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    try {
                        for (int i = 0;i<letterViews.size();++i)
                            try {
                                letterViews.get(i).setVisibility(View.INVISIBLE);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        int delay = 100;
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new LoveLetterTask(this, 16), delay);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same order as startSlideSequence, with its own flags, guard confettiDone and step value 17.
     */
    public final void startZoomSequence() {

        try {
            cloudResumePending = false;
            runPendingActions();
            cloudActive = true;
            binding.quoteTextView.setVisibility(View.INVISIBLE);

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

            lineCount = binding.quoteTextView.getLayout().getLineCount();
            buildLineViews();

            if (!confettiDone)
                try {
                    lineIndex = 0;
                    confettiActive = false;

                    if (bottomLayout != null) {
                        try {
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
                            layoutParams.addRule(13);

                            bottomLayout.setLayoutParams(layoutParams);
                            bottomLayout.setOrientation(LinearLayout.VERTICAL);
                            bottomLayout.setGravity(Gravity.CENTER);
                            bottomLayout.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    try {
                        for (int i = 0;i<letterViews.size();++i)
                            try {
                                letterViews.get(i).setVisibility(View.INVISIBLE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        int delay = 100;

                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new LoveLetterTask(this, 17), delay);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same order as startSlideSequence, with its own flags, guard fadeDisabled and step value 3.
     */
    public final void startTypingSequence() {
        try {
            fadeRunning = false;
            runPendingActions();
            antiClockwiseEnabled = true;
            binding.quoteTextView.setVisibility(View.INVISIBLE);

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

            lineCount = binding.quoteTextView.getLayout().getLineCount();
            buildLineViews();

            if (!fadeDisabled)
                try {
                    lineIndex = 0;
                    antiClockwiseFinished = false;

                    if (bottomLayout != null) {
                        try {
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
                            layoutParams.addRule(13);

                            bottomLayout.setLayoutParams(layoutParams);
                            bottomLayout.setOrientation(LinearLayout.VERTICAL);
                            bottomLayout.setGravity(Gravity.CENTER);
                            bottomLayout.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    try {
                        for (int i = 0;i<letterViews.size();++i)
                            try {
                                letterViews.get(i).setVisibility(View.INVISIBLE);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        int delay = 100;

                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new LoveLetterTask(this, 3), delay);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same order as startSlideSequence, with its own flags, guard isHeartRunning and step value
     * 14.
     */
    public final void startBounceSequence() {
        try {
            glowResumePending = false;
            runPendingActions();
            countdownDone = true;
            binding.quoteTextView.setVisibility(View.INVISIBLE);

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

            lineCount = binding.quoteTextView.getLayout().getLineCount();
            buildLineViews();

            if (!isHeartRunning)
                try {
                    lineIndex = 0;
                    isStarRunning = false;

                    if (bottomLayout != null) {
                        try {
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
                            layoutParams.addRule(13);

                            bottomLayout.setLayoutParams(layoutParams);
                            bottomLayout.setOrientation(LinearLayout.VERTICAL);
                            bottomLayout.setGravity(Gravity.CENTER);
                            bottomLayout.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    try {
                        for (int i = 0;i<letterViews.size();++i)
                            try {
                                letterViews.get(i).setVisibility(View.INVISIBLE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        int delay = 100;

                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new LoveLetterTask(this,14), delay);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Reveals the next letter; once every letter is shown, schedules the follow-up step
    public final void animateFadeLetters() {

        try {
            // Completion is tested by equality, so lineIndex must never pass letterViews.size().
            // If the list shrinks below lineIndex, get throws, the exception is printed, and
            // lineIndex never advances. An empty list completes on the first call.
            if (lineIndex == letterViews.size()) {
                fadeFinished = true;
                // lineIndex is reset on completion, so the next pass starts from the first view
                // again.
                lineIndex = 0;
                // A zero delay still queues the runnable on the main looper; it runs after this
                // method returns, not inside it.
                borderHandler.postDelayed(fadeRunnable2, 0L);
            } else
                try {
                    TextView textView = letterViews.get(lineIndex);

                    slideTextIn2(textView);
                    // The click listener is set again on each reveal, replacing whatever the view
                    // had before.
                    textView.setOnClickListener(new ActionClickListener(this, 9));

                    textView.setVisibility(View.VISIBLE);
                    // Advanced only after a successful reveal; an exception above leaves lineIndex
                    // unchanged, so the same view is retried on the next call.
                    ++lineIndex;
                } catch (Exception e) {
                    e.printStackTrace();
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same one-view-per-call rule as animateFadeLetters, using clockwise rotation and
     * clockwiseHandler for the follow-up.
     */
    public final void animateClockwiseLetters() {

        try {
            if (lineIndex == letterViews.size()) {
                clockwiseFinished = true;
                int index3 = 0;
                lineIndex = index3;
                clockwiseHandler.postDelayed(clockwiseRunnable, 0L);
            } else
                try {
                    TextView s = letterViews.get(lineIndex);

                    rotateClockwise(s);
                    s.setVisibility(View.VISIBLE);
                    s.setOnClickListener(new ActionClickListener(this, 4));
                    ++lineIndex;
                } catch (Exception e) {
                    e.printStackTrace();
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same one-view-per-call rule as animateFadeLetters, using anticlockwise rotation and
     * antiClockwiseHandler for the follow-up.
     */
    public final void animateAntiClockwiseLetters() {

        try {
            if (lineIndex == letterViews.size()) {
                antiClockwiseFinished = true;
                int index2 = 0;
                lineIndex = index2;
                antiClockwiseHandler.postDelayed(antiClockwiseRunnable, 0L);
            } else
                try {
                    TextView aVoid = letterViews.get(lineIndex);
                    rotateAntiClockwise(aVoid);
                    aVoid.setVisibility(View.VISIBLE);
                    aVoid.setOnClickListener(new ActionClickListener(this, 5));
                    ++lineIndex;
                } catch (Exception f) {

                    f.printStackTrace();
                }
        } catch (Exception d) {
            d.printStackTrace();
        }
    }

    /**
     * Same one-view-per-call rule as animateFadeLetters, using wobbleView and alignHandler.
     * Completion sets confettiActive, which startZoomSequence clears at its start.
     */
    public final void animateRotateLetters() {

        try {
            if (lineIndex == letterViews.size()) {
                confettiActive = true;
                int index2 = 0;
                lineIndex = index2;
                alignHandler.postDelayed(onClickConfetti, 0L);
            } else
                try {
                    TextView linearLayout = letterViews.get(lineIndex);
                    wobbleView(linearLayout);
                    linearLayout.setVisibility(View.VISIBLE);
                    linearLayout.setOnClickListener(new ActionClickListener(this, 1));
                    ++lineIndex;
                } catch (Exception f) {
                    f.printStackTrace();
                }
        } catch (Exception d) {
            d.printStackTrace();
        }
    }

    /**
     * Same one-view-per-call rule as animateFadeLetters, using animateScaleFast and uiHandler.
     * Listeners here come from ActionClickListener2 rather than ActionClickListener.
     */
    public final void animateLetterStep() {

        try {
            if (lineIndex == letterViews.size()) {
                isRevealedL = true;
                int index2 = 0;
                lineIndex = index2;
                uiHandler.postDelayed(lettersRunnable, 0L);
            } else
                try {
                    TextView aVoid = letterViews.get(lineIndex);
                    animateScaleFast(aVoid);
                    aVoid.setVisibility(View.VISIBLE);
                    aVoid.setOnClickListener(new ActionClickListener2(this, 5));
                    ++lineIndex;
                } catch (Exception f) {
                    f.printStackTrace();
                }
        } catch (Exception d) {
            d.printStackTrace();
        }
    }
}
