package com.velradex.love.letter.maker.activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.BaseActivity;
import app.databinding.AnimatedLoveLetter2Binding;
import app.holders.RowHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;
import app.animation.AnimationCallback;
import app.animation.MediaScanClient;
import app.animation.TimerCallback;
import app.listeners.LoveLetterAnimator;
import app.listeners.LoveLetterAnimationListener;
import app.listeners.ActivityTaskRunnable;
import app.listeners.EditorActionHandler;
import app.listeners.EditFocusListener;
import app.listeners.DialogDismissListener;
import app.listeners.ActionClickListener;
import app.listeners.LoveLetterTask;
import app.listeners.ActionClickListener2;
import app.listeners.NameDialogClickListener;

import app.adapters.AnimationListener;

import app.callbacks.ClickHandler;
import app.callbacks.TextActionCallback;

import app.dialogs.DialogListener;

public class LoveLetterActivity extends BaseActivity
        implements TextActionCallback, TimerCallback, ClickHandler,
        AnimationListener, AnimationCallback, DialogListener {

    public String letterText;
    public String fontFileName;
    public String borderSelectedPath;
    public boolean flowerActive;
    public WeakReference activityRef;
    public boolean isAnimationBRunning;
    public int charIndex;
    public boolean bowActive;
    public boolean fastMode;
    public boolean isShadowOn;
    public LinearLayout bottomLayout;
    public boolean clockwiseFinished;
    public ObjectAnimator fadeAnimator;
    public boolean blurActive;
    public boolean bounceRunning3;
    public ObjectAnimator shakeAnimator;
    public boolean letterAnimating;
    public boolean glowEnabled;
    public ObjectAnimator pulseAnimator;
    public boolean isRunning;
    public boolean bounceResumePending;
    public boolean fadeRunning2;
    public boolean bounceRunning2;
    public boolean isSelectionMode;
    public boolean isStarRunning;
    public File outputFile;
    public boolean isDelayActive;
    public boolean imageSelected;
    public WeakReference activityRef2;
    public boolean isActivityResult;
    public boolean isEffectTwoDone;
    public String cropPath;
    public boolean slideRevealDone;
    public boolean isGestureActive;
    public String draftTitle;
    public String outputPath;
    public File audioFile;
    public AnimatedLoveLetter2Binding binding;
    public MediaPlayer mediaPlayer;
    public boolean isBlurOn;
    public boolean isBusy;
    public Dialog dialog;
    public LoveLetterAnimator animatorTask;
    public boolean autoPlay;
    public boolean isPreviewing;
    public RowHolder editorHolder;
    public LoveLetterTask animatorRunnable;
    public boolean bounceEnabled;
    public boolean fadeFinished;
    public Dialog loadingDialog;
    public boolean isFontSelected;
    public boolean bounceReset;
    public boolean isFinishedB;
    public boolean glowRunning;
    public boolean flowerResumePending;
    public AnimatorSet animatorSetA;
    public boolean bounceActive;
    public AnimatorSet antiClockwiseAnimatorSet;
    public int gradientPosition = -1;
    public int fontIndex = 0;
    public int colorSelectedPosition = -1;
    public int lineSpacing = 1;
    public int textSize = 21;
    public String fontStyle = "normal";
    public String textAlignment = "center";
    public int textColor = -1;
    public int animationIndex = 0;
    public boolean isBold = false;
    public boolean isGradientBg = false;
    public boolean fontLoaded = true;
    public boolean charStarted = false;
    public int shadowColor = -1;
    public int pageIndex2 = 0;
    public final ArrayList letterViews = new ArrayList<>();
    public int lineIndex = 0;
    /**
     * Stays -1 until a prepare method reads it from the laid-out text.
     */
    public int lineCount = -1;

    /**
     * All handlers use the main looper, so posted runnables run on the UI thread and may touch
     * views.
     */
    public final Handler fadeHandler = new Handler(Looper.getMainLooper());
    public final Handler bounceHandler = new Handler(Looper.getMainLooper());
    public final Handler borderHandler = new Handler(Looper.getMainLooper());
    public final Handler completeHandler = new Handler(Looper.getMainLooper());
    public final Handler flipHandler2 = new Handler(Looper.getMainLooper());
    public final Handler glowHandler = new Handler(Looper.getMainLooper());
    public final Handler colorHandler = new Handler(Looper.getMainLooper());
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public String defaultName = "Enter Name";
    public String namePlaceholder = "Enter Name";
    public int pendingScreen = 0;
    public int animationType = 0;
    public String internalStoragePath = null;
    public int colorIndex2 = 0;
    public int borderPosition = 2;
    public final ActivityTaskRunnable fadeRunnable = new ActivityTaskRunnable(this, 1);
    public final ActivityTaskRunnable bounceRunnable = new ActivityTaskRunnable(this, 2);
    public final ActivityTaskRunnable flipRunnable = new ActivityTaskRunnable(this, 9);
    public final ActivityTaskRunnable onClickSparkle = new ActivityTaskRunnable(this, 10);
    public final ActivityTaskRunnable cycleRunnable = new ActivityTaskRunnable(this, 12);

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        try {
            // These bundle keys are the contract with the restore code, and several do not match
            // the field names. For example, "isColorBg" holds isBold. Renaming a key loses the
            // value on restore.
            bundle.putInt("ratioNumber", lineSpacing);
            bundle.putString("quote", letterText);
            bundle.putString("name1", defaultName);
            bundle.putString("name2", namePlaceholder);
            bundle.putInt("textSizeValue", textSize);
            bundle.putInt("fontPositionInAct", fontIndex);
            bundle.putString("textStyleValue", fontStyle);
            bundle.putString("textAlignmentValue", textAlignment);
            bundle.putInt("textColorValue", textColor);
            bundle.putInt("colorProgress", animationIndex);
            bundle.putInt("shadowColorValue", shadowColor);
            bundle.putInt("shadowProgressValue", pageIndex2);
            bundle.putInt("colorSelectedPosition", colorSelectedPosition);
            bundle.putInt("gradientPos", gradientPosition);
            bundle.putBoolean("isGradientBg", isGradientBg);
            bundle.putBoolean("isColorBg", isBold);
            bundle.putBoolean("isGalleryImageBg", imageSelected);
            bundle.putString("cropPath", cropPath);
            bundle.putInt("animationSelectedPosition", pendingScreen);
            bundle.putInt("bgAnimationSelectedPosition", animationType);
            bundle.putInt("selectedAdapterPosition", colorIndex2);
            bundle.putString("selectedResource", fontFileName);
            bundle.putInt("selectedBorderPosition", borderPosition);
            bundle.putString("borderSelectedPath", borderSelectedPath);
            bundle.putBoolean("isCustomBg", fontLoaded);
            bundle.putString("musicPath", internalStoragePath);
            // Written only when true. Readers rely on getBoolean returning false when the key is
            // absent.
            if (isActivityResult) {
                bundle.putBoolean("isActivityResult", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void stopPlaybackAnimation() {
        try {
            if (antiClockwiseAnimatorSet != null) {
                try {
                    // Set before cancel(), because cancel() calls the animator's cancel and end
                    // listeners synchronously, so they already see the flag.
                    isGestureActive = true;
                    antiClockwiseAnimatorSet.cancel();
                    binding.quoteTextView.setVisibility(0);
                    letterAnimating = false;
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            // Only a player that is currently playing is stopped and released. One that is paused
            // or still preparing is left in place.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                try {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                } catch (Exception exception2) {
                    exception2.printStackTrace();
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public final void toggleSoftKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown.
                // It does not force one state.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Shows the next line view, or restarts the cycle once every line is visible.
    public final void advanceColorReveal() {
        try {
            // lineIndex stays between 0 and letterViews.size(). Reaching the size means every line
            // is shown, so the index is reset and the cycle runnable is posted with no delay.
            if (lineIndex == letterViews.size()) {
                isDelayActive = true;
                lineIndex = 0;
                colorHandler.postDelayed(cycleRunnable, 0L);
            } else {
                try {
                    TextView textView = (TextView) letterViews.get(lineIndex);
                    blinkView(textView);
                    textView.setVisibility(View.VISIBLE);
                    textView.setOnClickListener(new ActionClickListener(this, 7));
                    // The index is advanced only after the view is shown. If any step above
                    // throws, the same line is retried on the next call.
                    ++lineIndex;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the file at path into the shared video collection and returns the new content Uri. It
     * returns null whenever any step throws.
     */
    public final Uri saveVideoToGallery(Context context, File directory, String path) {
        try {
            ContentResolver resolver = context.getContentResolver();
            File videoFile = new File(path);
            Uri uri;
            // Below API 30 the target location is given through the DATA column as an absolute
            // path. From API 30 on it goes through RELATIVE_PATH and the IS_PENDING handshake
            // instead.
            if (Build.VERSION.SDK_INT < 30) {
                // Android 10 and below
                String descStr = outputPath + ".mp4";
                File newFile = new File(directory, descStr);
                ContentValues values = new ContentValues();
                values.put(MediaStore.Video.Media.DATA, newFile.getAbsolutePath());
                values.put(MediaStore.Video.VideoColumns.DISPLAY_NAME, descStr);
                values.put(MediaStore.Video.VideoColumns.DATE_ADDED, System.currentTimeMillis());
                values.put(MediaStore.Video.VideoColumns.MIME_TYPE, "video/mp4");
                values.put(MediaStore.Video.VideoColumns.DATE_MODIFIED, System.currentTimeMillis());
                Uri providerUri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

                InputStream inStream = null;
                OutputStream outStream = null;
                try {
                    inStream = new FileInputStream(videoFile);
                    outStream = resolver.openOutputStream(providerUri);
                    byte[] buffer = new byte[1024];
                    int len;
                    // Copies the file in 1 KB chunks until read() returns -1 at end of file.
                    while ((len = inStream.read(buffer)) > 0) {
                        outStream.write(buffer, 0, len);
                    }
                    // This re-applies the same values that were inserted, after the bytes have
                    // been copied.
                    resolver.update(providerUri, values, null, null);
                    inStream.close();
                    outStream.flush();
                    outStream.close();
                    new MediaScanClient(context, providerUri.toString());
                    uri = providerUri;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            } else {
                // Android 11+
                ContentValues values = new ContentValues();
                values.put(MediaStore.Video.VideoColumns.DISPLAY_NAME, outputPath);
                values.put(MediaStore.Video.VideoColumns.DATE_ADDED, System.currentTimeMillis());
                values.put(MediaStore.Video.VideoColumns.MIME_TYPE, "video/mp4");
                values.put(MediaStore.Video.VideoColumns.DATE_MODIFIED, System.currentTimeMillis());
                // RELATIVE_PATH is the directory's path string with a trailing separator added.
                values.put(MediaStore.Video.VideoColumns.RELATIVE_PATH, directory + File.separator);
                // While IS_PENDING is 1, the new row is hidden from other apps, so the gallery
                // never shows a half-written file.
                values.put(MediaStore.Video.VideoColumns.IS_PENDING, 1);
                Uri providerUri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

                InputStream in = null;
                OutputStream out = null;
                try {
                    in = new FileInputStream(videoFile);
                    out = resolver.openOutputStream(providerUri);
                    byte[] buffer = new byte[1024];
                    int len;
                    while ((len = in.read(buffer)) > 0) {
                        out.write(buffer, 0, len);
                    }
                    values.clear();
                    // Clearing the values first means this update changes only IS_PENDING; setting
                    // it to 0 after the copy is what makes the video visible to other apps. If the
                    // copy throws, the row stays pending and the method returns null.
                    values.put(MediaStore.Video.VideoColumns.IS_PENDING, 0);
                    resolver.update(providerUri, values, null, null);
                    in.close();
                    out.flush();
                    out.close();
                    new MediaScanClient(context, providerUri.toString());
                    uri = providerUri;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
            return uri;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public final void showNameDialog(String str, boolean z, boolean z2) {
        try {
            // The dialog and its view holder are built once and reused. Later calls only refresh
            // the text and listeners.
            if (this.dialog == null) {
                // activityRef must still hold the activity. If it has been cleared, creating the
                // Dialog throws and the dialog is not shown.
                Dialog dialog2 = new Dialog((Context) this.activityRef.get());
                this.dialog = dialog2;
                // Window.FEATURE_NO_TITLE must be requested before setContentView, or the call
                // throws.
                dialog2.requestWindowFeature(1);
                RowHolder inflate = RowHolder.inflate(getLayoutInflater());
                this.editorHolder = inflate;
                RelativeLayout root = inflate.getRoot();
                this.dialog.setContentView(root);
                // MATCH_PARENT in both dimensions, with a transparent background so the layout's
                // own shape is what shows.
                Objects.requireNonNull(this.dialog.getWindow()).getAttributes().width = -1;
                this.dialog.getWindow().getAttributes().height = -1;
                this.dialog.getWindow().setGravity(16);
                this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

            }

            ((EditText) this.editorHolder.editText).requestFocus();
            ((EditText) this.editorHolder.editText).setCursorVisible(true);
            ((EditText) this.editorHolder.editText).setText(str);
            ((EditText) this.editorHolder.editText).setSelection(str.length());
            ((EditText) this.editorHolder.editText).setOnEditorActionListener(new EditorActionHandler(this, 3));
            ((EditText) this.editorHolder.editText).setOnFocusChangeListener(new EditFocusListener(this, 3));
            ((EditText) this.editorHolder.editText).addTextChangedListener(new androidx.appcompat.widget.h2_2(6, this));
            ((ImageView) this.editorHolder.clearButton).setOnClickListener(new ActionClickListener2(this, 14));
            ((ImageView) this.editorHolder.doneButton).setOnClickListener(new NameDialogClickListener(this, z, z2));
            this.dialog.setOnDismissListener(new DialogDismissListener(this, 2));
            this.dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reveals one line per call with a flip. After the last line, it resets the index and posts
     * flipRunnable to start the next cycle.
     */
    public final void advanceFlipReveal() {
        try {
            if (lineIndex == letterViews.size()) {
                bounceRunning2 = true;
                lineIndex = 0;
                flipHandler2.postDelayed(flipRunnable, 0L);
            } else {
                try {
                    TextView textView = (TextView) letterViews.get(lineIndex);
                    flipInView(textView);
                    textView.setVisibility(View.VISIBLE);
                    textView.setOnClickListener(new ActionClickListener2(this, 3));
                    ++lineIndex;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs outputFile (set by encodeImagesToVideo) and audioFile to be non-null. Otherwise the
     * exception is caught and nothing runs.
     */
    public final void mergeAudioIntoVideo(long j) {
        // The fade-out starts 3 seconds before j, so with its 3 second duration it ends exactly at
        // j. For example, j = 20 fades out from 17 to 20. If j is less than 3, the start time is
        // negative.
        long potentialStartTime = j - 3L;
        try {
            String descStr = "Video_" + System.currentTimeMillis() + ".mp4";
            // Writes into a separate "video1" folder, so the silent video in "video" is kept as
            // the input.
            File channelDir = new File(com.bumptech.glide.e_2.o(getApplicationContext()) + File.separator + "Love App/video1");
            if (!channelDir.exists()) {
                channelDir.mkdirs();
            }
            File outputFile2 = new File(channelDir, descStr);
            draftTitle = outputFile2.getAbsolutePath();

            String[] args = {
                    "-y",
                    "-i", outputFile.getAbsolutePath(),
                    "-stream_loop", "-1",
                    "-i", audioFile.getAbsolutePath(),
                    "-af", "afade=type=in:start_time=0:duration=3,afade=type=out:start_time=" + potentialStartTime + ":duration=3",
                    "-shortest",
                    "-map", "0:v:0",
                    "-map", "1:a:0",
                    "-q:v", "2",
                    "-y", outputFile2.getAbsolutePath()
            };
            runFfmpegAndShare(args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void beginAudioPlayback() {
        try {
            isShadowOn = false;
            runPendingActions();
            fastMode = true;
            binding.quoteTextView.setText("");
            binding.quoteTextView.setVisibility(View.VISIBLE);
            if (audioFile != null) {
                try {
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.reset();
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.setDataSource(audioFile.getAbsolutePath());
                    // prepareAsync returns at once, so the player is not ready yet when it is
                    // handed to playText.
                    mediaPlayer.prepareAsync();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Runs whether or not a player was created above. Without an audio file it passes
            // whatever mediaPlayer currently holds, which may be null.
            binding.quoteTextView.playText(letterText, mediaPlayer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reveals one line per call with a Y-axis flip. After the last line, it resets the index and
     * posts onClickSparkle.
     */
    public final void advanceFlipYReveal() {
        try {
            if (lineIndex == letterViews.size()) {
                isStarRunning = true;
                lineIndex = 0;
                glowHandler.postDelayed(onClickSparkle, 0L);
            } else {
                try {
                    TextView textView = (TextView) letterViews.get(lineIndex);
                    flipViewY(textView);
                    textView.setVisibility(View.VISIBLE);
                    textView.setOnClickListener(new ActionClickListener(this, 0));
                    ++lineIndex;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void rotateAntiClockwise(View view) {
        try {
            // Rotates from 180 degrees back to the upright position over 5 seconds. The ForSave
            // variant takes 10 seconds and has no listener.
            this.pulseAnimator = ObjectAnimator.ofFloat(view, "rotation", 180.0f, 0.0f);
            this.pulseAnimator.setDuration(5000L);
            this.pulseAnimator.start();
            // The listener is added after start(), so it does not get onAnimationStart for this
            // run, but it still gets the end callbacks.
            this.pulseAnimator.addListener(new LoveLetterAnimationListener(this, 10));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void rotateAntiClockwiseForSave(View view) {
        try {
            this.pulseAnimator = ObjectAnimator.ofFloat(view, "rotation", 180.0f, 0.0f);
            this.pulseAnimator.setDuration(10000L);
            this.pulseAnimator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void rotateClockwise(View view) {
        try {
            // Mirror of rotateAntiClockwise: turns from -180 degrees back to 0 over 5 seconds.
            this.shakeAnimator = ObjectAnimator.ofFloat(view, "rotation", -180.0f, 0.0f);
            this.shakeAnimator.setDuration(5000L);
            this.shakeAnimator.start();
            this.shakeAnimator.addListener(new LoveLetterAnimationListener(this, 9));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void rotateClockwiseForSave(View view) {
        try {
            this.shakeAnimator = ObjectAnimator.ofFloat(view, "rotation", -180.0f, 0.0f);
            this.shakeAnimator.setDuration(10000L);
            this.shakeAnimator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void encodeImagesToVideo() {
        try {
            // Encoding runs only while charStarted is false.
            if (!charStarted) {
                try {
                    String descStr = "Video_" + System.currentTimeMillis() + ".mp4";
                    outputPath = descStr;
                    // outputFile first holds the target directory and is then replaced by the file
                    // inside it. Later code relies on it naming the file.
                    outputFile = new File(com.bumptech.glide.e_2.o(getApplicationContext()) + File.separator + "Love App/video");
                    if (!outputFile.exists()) {
                        outputFile.mkdirs();
                    }
                    outputFile = new File(outputFile, outputPath);
                    draftTitle = outputFile.getAbsolutePath();

                    // %d is ffmpeg's image-sequence pattern, so the frames must be numbered
                    // consecutively with no gaps.
                    String videoPath = com.bumptech.glide.e_2.o(getApplicationContext()) + File.separator + "Love App/bitmap_folder" + File.separator + "image%d.jpg";
                    String outputPathStr = outputFile.getAbsolutePath();

                    String[] args = {
                            "-y", "-r", "8.0", "-i", videoPath,
                            "-strict", "experimental",
                            "-c:v", "libx264", "-crf", "25",
                            "-ab", "48000", "-ac", "2", "-ar", "22050",
                            "-r", "15", "-b:v", "2097k",
                            "-vcodec", "mpeg4", "-preset", "ultrafast",
                            outputPathStr
                    };
                    runFfmpegAndReadDuration(args);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void prepareRunningLayout() {
        try {
            bounceResumePending = false;
            runPendingActions();
            bounceActive = true;
            binding.quoteTextView.setVisibility(View.INVISIBLE);
            try {
                if (audioFile != null) {
                    try {
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(audioFile.getAbsolutePath());
                        // The player is only prepared here. Nothing in this method starts
                        // playback.
                        mediaPlayer.prepareAsync();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            // getLayout() is null until the text view has been laid out. In that case this line
            // throws, the outer catch ends the method, and no reveal is scheduled. The line count
            // is read before buildLineViews is called.
            lineCount = binding.quoteTextView.getLayout().getLineCount();
            buildLineViews();
            // The reset and the scheduled reveal happen only when isRunning is false. Otherwise
            // the line views are rebuilt but left as they are.
            if (!isRunning) {
                try {
                    lineIndex = 0;
                    isFinishedB = false;
                    if (bottomLayout != null) {
                        try {
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
                            layoutParams.addRule(13);
                            bottomLayout.setLayoutParams(layoutParams);
                            bottomLayout.setOrientation(1);
                            bottomLayout.setGravity(17);
                            bottomLayout.setVisibility(View.VISIBLE);
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    }
                    // Every line view starts hidden so that the posted task can reveal them one at
                    // a time.
                    for (int i = 0; i < letterViews.size(); i++) {
                        ((TextView) letterViews.get(i)).setVisibility(View.INVISIBLE);
                    }

                    // The first reveal step is posted 100 ms later on the main thread rather than
                    // run inline.
                    new Handler(Looper.getMainLooper()).postDelayed(new LoveLetterTask(this,18), 100L);
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
            }
        } catch (Exception e5) {
            e5.printStackTrace();
        }
    }

    /**
     * Reveals one line per call with a slide. After the last line, it resets the index and posts
     * fadeRunnable.
     */
    public final void advanceSlideReveal() {
        try {
            if (lineIndex == letterViews.size()) {
                isEffectTwoDone = true;
                lineIndex = 0;
                fadeHandler.postDelayed(fadeRunnable, 0L);
            } else {
                try {
                    TextView textView = (TextView) letterViews.get(lineIndex);
                    slideTextIn(textView);
                    textView.setVisibility(View.VISIBLE);
                    textView.setOnClickListener(new ActionClickListener2(this, 4));
                    ++lineIndex;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void prepareBowLayout() {
        try {
            fadeRunning2 = false;
            runPendingActions();
            flowerActive = true;
            binding.quoteTextView.setVisibility(View.INVISIBLE);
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
            // Same rule as the other prepare methods: the text must already be laid out, or
            // getLayout() is null and the method stops here.
            lineCount = binding.quoteTextView.getLayout().getLineCount();
            buildLineViews();
            // The reset and the scheduled reveal are skipped while bowActive is set.
            if (!bowActive) {
                try {
                    lineIndex = 0;
                    isAnimationBRunning = false;
                    if (bottomLayout != null) {
                        try {
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
                            layoutParams.addRule(13);
                            bottomLayout.setLayoutParams(layoutParams);
                            bottomLayout.setOrientation(1);
                            bottomLayout.setGravity(17);
                            bottomLayout.setVisibility(View.VISIBLE);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                    for (int i = 0; i < letterViews.size(); i++) {
                        ((TextView) letterViews.get(i)).setVisibility(View.INVISIBLE);
                    }
                    new Handler(Looper.getMainLooper()).postDelayed(new LoveLetterTask(this, 7), 100L);
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }

    /**
     * Same cycle as the other reveals, but here the click listener is set before the view becomes
     * visible. After the last line it posts bounceRunnable.
     */
    public final void advanceSlowSlideReveal() {
        try {
            if (lineIndex == letterViews.size()) {
                slideRevealDone = true;
                lineIndex = 0;
                bounceHandler.postDelayed(bounceRunnable, 0L);
            } else {
                try {
                    TextView textView = (TextView) letterViews.get(lineIndex);
                    slideInText(textView);
                    textView.setOnClickListener(new ActionClickListener2(this, 6));
                    textView.setVisibility(View.VISIBLE);
                    ++lineIndex;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void prepareBlurLayout() {
        try {
            isSelectionMode = false;
            runPendingActions();
            bounceRunning3 = true;
            binding.quoteTextView.setVisibility(View.INVISIBLE);
            try {
                if (audioFile != null) {
                    try {
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(audioFile.getAbsolutePath());
                        mediaPlayer.prepareAsync();
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
            } catch (Exception e4) {
                e4.printStackTrace();
            }
            // The text must already be laid out, or getLayout() is null and nothing is scheduled.
            lineCount = binding.quoteTextView.getLayout().getLineCount();
            buildLineViews();
            // The reset and the scheduled reveal are skipped while blurActive is set.
            if (!blurActive) {
                try {
                    lineIndex = 0;
                    clockwiseFinished = false;
                    if (bottomLayout != null) {
                        try {
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
                            layoutParams.addRule(13);
                            bottomLayout.setLayoutParams(layoutParams);
                            bottomLayout.setOrientation(1);
                            bottomLayout.setGravity(17);
                            bottomLayout.setVisibility(View.VISIBLE);
                        } catch (Exception e5) {
                            e5.printStackTrace();
                        }
                    }
                    for (int i = 0; i < letterViews.size(); i++) {
                        try {
                            ((TextView) letterViews.get(i)).setVisibility(View.INVISIBLE);
                        } catch (Exception e6) {
                            e6.printStackTrace();
                        }
                    }
                    new Handler(Looper.getMainLooper()).postDelayed(new LoveLetterTask(this, 13), 100L);
                } catch (Exception e7) {
                    e7.printStackTrace();
                }
            }
        } catch (Exception e8) {
            e8.printStackTrace();
        }
    }

}
