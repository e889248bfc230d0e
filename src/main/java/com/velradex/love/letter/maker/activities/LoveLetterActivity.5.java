package com.velradex.love.letter.maker.activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.google.android.gms.ads.AdView;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.bottomnavigation.MeowBottomNavigation;
import com.velradex.love.letter.maker.crop_image.CropImageOptions;
import com.velradex.love.letter.maker.custom_seek_bar.DiscreteSeekBar;

import app.adapters.AnimationAdapter;
import app.adapters.AnimationListener;
import app.adapters.ColorAdapter;
import app.adapters.EditorListAdapter;

import app.animation.AnimationCallback;
import app.animation.TimerCallback;

import app.base.BaseActivity;
import app.base.CropImageBuilder;

import app.callbacks.ClickHandler;
import app.callbacks.TextActionCallback;

import app.databinding.LoveLetterBinding;

import app.dialogs.DialogListener;

import app.disposables.DisposableSet;

import app.ffmpeg.FfmpegSession;
import app.ffmpeg.ReturnCode;

import app.guideline.GuidelineMode;

import app.listeners.CountdownTask;
import app.listeners.CountdownTimer;
import app.listeners.LoveLetterActivityCallback;
import app.listeners.LoveLetterCallbacks;
import app.listeners.LoveLetterTask;
import app.listeners.SegmentationCallback2;
import app.listeners.TypewriterHandler;

import app.mainthread.MainScheduler;

import app.rx.ImageResult;
import app.rx.MappedSource;

import app.schedulers.IoScheduler;

import app.seekbar.SeekBarIndicatorView;

import app.splitinstall.BitmapLoader;

import app.stream.Stream;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Timer;

/**
 * Editor screen for a love letter: background, colours, fonts, music, stickers, text effects and
 * video export. Results from the pickers, croppers and music editor arrive in onActivityResult and
 * are told apart by request code.
 */
public class LoveLetterActivity extends BaseActivity implements TextActionCallback, TimerCallback, ClickHandler, AnimationListener, AnimationCallback, DialogListener {

    public String letterText;
    public TypewriterHandler backgroundLayer;
    public CountdownTask letterTemplate;
    public boolean heartActive;
    public boolean flowerActive;
    public WeakReference activityRef;
    public RelativeLayout effectContainer;
    public WeakReference adapterListenerRef;
    public WeakReference bottomListenerRef;
    public boolean isLocked;
    public AnimatorSet fadeAnimatorSet;
    public boolean fastMode;
    public AnimatorSet popAnimatorSet;
    public LinearLayout bottomLayout;
    public ObjectAnimator fadeAnimator;
    public boolean bounceActive;
    public boolean antiClockwiseEnabled;
    public ObjectAnimator shakeAnimator;
    public ObjectAnimator pulseAnimator;
    public AnimatorSet flipAnimator;
    public AnimatorSet bounceAnimators;
    public Uri imageUri;
    public Dialog cropDialog;
    public boolean bounceStarted2;
    public boolean countdownDone;
    public AnimatorSet glowSet;
    public boolean cloudActive;
    public AnimatorSet blinkAnimator;
    public boolean isPreviewing;
    public boolean isBusy;
    public WeakReference activityRef2;
    public boolean fromCamera;
    public boolean fadeEnabled;
    public AnimatorSet bounceSet;
    public boolean isFontSelected;
    public boolean isBold;
    public String cropPath;
    public boolean isNew;
    public boolean isOnPause;
    public ObjectAnimator fadeAnimator2;
    public boolean pulseActive;
    public ObjectAnimator slideAnimator;
    public AnimatorSet animatorSetScale;
    public Timer tickTimer;
    public ObjectAnimator animator;
    public String draftTitle;
    public ObjectAnimator translateAnimator;
    public String outputPath;
    public boolean fadeActive;
    public boolean revealActive;
    public int[] colorPalette;
    public File audioFile;
    public boolean isFocused;
    public AnimatorSet swingAnimatorSet;
    public LoveLetterBinding binding;
    public MediaPlayer mediaPlayer;
    public boolean bounceEnabled;
    public CountdownTimer animatorTask;
    public boolean shakeActive;
    public LoveLetterTask animatorRunnable;
    public Dialog loadingDialog;
    public boolean shakeEnabled;
    public boolean spinEnabled;
    public Bitmap backgroundBitmap;
    public boolean glowEnabled;
    public FrameLayout adContainer;
    public EditorListAdapter borderAnimator;
    public boolean fadeFinished;
    public AnimatorSet zoomAnimatorSet;
    public boolean heartsActive;
    public AdView adView;
    public ColorAdapter frameController;
    public boolean isBlurOn;
    public AnimatorSet clockwiseAnimatorSet;
    public MeowBottomNavigation bottomNavigation;
    public boolean alphaEnabled;
    public AnimationAdapter animationAdapter;
    public AnimatorSet antiClockwiseAnimatorSet;
    public MeowBottomNavigation bottomNavTop;
    public WeakReference bottomSheetRef;
    /**
     * -1 means no gradient is selected; the code compares against -1 before resetting the frame
     * adapter.
     */
    public int gradientPosition = -1;
    /**
     * -1 means no solid colour is selected, matching the adapter's own -1 for no selection.
     */
    public int colorSelectedPosition = -1;
    public int textSize = 21;
    public String fontStyle = "normal";
    public String textAlignment = "center";
    /**
     * As an ARGB int, -1 is 0xFFFFFFFF, which is opaque white.
     */
    public int textColor = -1;
    public int animationIndex = 0;
    public boolean imageSelected = false;
    public boolean autoPlay = false;
    public boolean fontLoaded = true;
    /**
     * All three handlers are bound to the main looper, so anything posted to them runs on the UI
     * thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Handler mainHandler2 = new Handler(Looper.getMainLooper());
    public boolean charStarted = false;
    public float minScale = 0.9F;
    public int shadowColor = -1;
    public final DisposableSet disposables = new DisposableSet(0);
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public String namePlaceholder = "Enter Name";
    public final ArrayList balloonBitmaps2 = new ArrayList<>();
    public String internalStoragePath = null;

    /**
     * Applies a drawable resource as the background and clears any colour selection, so only one
     * kind of background is marked as chosen.
     */
    @Override
    public final void onBackgroundSelected(int resId) {
        try {
            imageSelected = false;
            autoPlay = true;
            isBusy = false;
            fontLoaded = false;
            if (borderAnimator != null) {
                try {
                    if (borderAnimator.selectedPosition != -1) {
                        borderAnimator.clearSelection();
                    }
                    colorSelectedPosition = -1;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Read after the colour selection is cleared, so the stored position mirrors the frame
            // adapter's current selection.
            gradientPosition = frameController.selectedIndex;
            // The image drawable is drawn over the background, so it has to be removed or it would
            // hide the new resource.
            binding.backgroundImageView.setImageBitmap(null);
            binding.backgroundImageView.setBackgroundResource(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Code 1 is the gallery pick for the background. It hands the chosen image on to the
            // square cropper.
            if (requestCode == 1) {
                if (resultCode == RESULT_OK) {
                    binding.subBgShadowView.setVisibility(View.VISIBLE);
                    bottomNavTop.getCell(21).deselect();
                    bottomNavTop.setBezierVisibility(false);
                    binding.backgroundGalleryImageTextView.setTextColor(getResources().getColor(R.color.unselected_color));

                    Objects.requireNonNull(data);
                    Uri imageUri = Uri.parse(data.getStringExtra("image_uri"));
                    CropImageBuilder builder = new CropImageBuilder(imageUri, 0);
                    ((CropImageOptions) builder.options).guidelines = GuidelineMode.ON;
                    builder.setAspectRatio(1, 1);
                    builder.start(this);
                } else if (resultCode == RESULT_CANCELED) {
                    binding.subBgShadowView.setVisibility(View.VISIBLE);
                    bottomNavTop.getCell(21).deselect();
                    bottomNavTop.setBezierVisibility(false);
                    binding.backgroundGalleryImageTextView.setTextColor(getResources().getColor(R.color.unselected_color));
                    // On cancel the stored positions are copied back from the adapters, so the
                    // fields stay in line with what they show.
                    if (frameController != null) {
                        gradientPosition = frameController.selectedIndex;
                    }

                    if (borderAnimator != null) {
                        colorSelectedPosition = borderAnimator.selectedPosition;
                    }
                }
            } else if (requestCode == 203) {
                if (resultCode == RESULT_OK) {
                    File file = new File(com.bumptech.glide.e_2.o(getApplicationContext()), "/Love App/temp_photo.jpg");
                    isBusy = true;
                    imageSelected = false;
                    autoPlay = false;
                    fontLoaded = false;
                    cropPath = file.getAbsolutePath();
                    // The cropped bitmap is applied only when the crop did not start from the
                    // camera.
                    if (!fromCamera) {
                        try {
                            // Clearing the background resource first keeps an earlier gradient or
                            // resource from showing around the bitmap.
                            binding.backgroundImageView.setBackground(null);
                            binding.backgroundImageView.setImageBitmap(BitmapLoader.loadBitmap(cropPath));
                            binding.backgroundImageView.invalidate();

                            if (frameController != null) {
                                try {
                                    // Read, reset if something was selected, then read again, so
                                    // gradientPosition reflects the adapter after the reset.
                                    gradientPosition = frameController.selectedIndex;
                                    if (gradientPosition != -1) {
                                        frameController.reset();
                                    }
                                    gradientPosition = frameController.selectedIndex;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                gradientPosition = -1;
                            }
                            if (borderAnimator != null && borderAnimator.selectedPosition != -1) {
                                borderAnimator.clearSelection();
                            }
                            isFontSelected = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (requestCode == 3) {
                if (resultCode == RESULT_OK) {
                    binding.shadowView.setVisibility(View.INVISIBLE);
                    bottomNavigation.getCell(4).deselect();
                    bottomNavigation.setBezierVisibility(false);
                    binding.musicTextView.setTextColor(getResources().getColor(R.color.unselected_color));
                    String editFile = data.getStringExtra("editFile");
                    String attachedInternalStoragePath = data.getStringExtra("absolutePath");
                    boolean fromCustomMusic = data.getBooleanExtra("fromCustomMusic", false);

                    Intent intent = new Intent(getApplicationContext(), RingtoneEditActivity.class);
                    // A custom track supplies its path in "editFile", a bundled one in
                    // "absolutePath". Either way it is passed on as "editFile".
                    if (fromCustomMusic) {
                        intent.putExtra("editFile", editFile);
                    } else {
                        intent.putExtra("editFile", attachedInternalStoragePath);
                    }
                    startActivityForResult(intent, 4);

                } else if (resultCode == RESULT_CANCELED) {
                    binding.shadowView.setVisibility(View.INVISIBLE);
                    bottomNavigation.getCell(4).deselect();
                    bottomNavigation.setBezierVisibility(false);
                    binding.musicTextView.setTextColor(getResources().getColor(R.color.unselected_color));
                }
            } else if (requestCode == 4) {
                // The trimmed track becomes audioFile. runFfmpegAndReadDuration later checks
                // whether audioFile is set to pick its path.
                if (resultCode == RESULT_OK) {
                    Objects.requireNonNull(data);
                    internalStoragePath = data.getStringExtra("internalStoragePath");
                    audioFile = new File(internalStoragePath);
                }
            } else if (requestCode == 101) {
                binding.shadowView.setVisibility(View.VISIBLE);
                bottomNavigation.getCell(5).deselect();
                bottomNavigation.setBezierVisibility(false);
                binding.photoTextView.setTextColor(getResources().getColor(R.color.unselected_color));
                Objects.requireNonNull(data);
                imageUri = Uri.parse(data.getStringExtra("image_uri"));

                if (resultCode == RESULT_OK) {
                    try {
                        DisposableSet disposables = this.disposables;
                        // One item is emitted so the mapping runs once on the IO scheduler. The
                        // observer receives the outcome on the main thread.
                        ImageResult source = Stream.just("");
                        LoveLetterCallbacks loveLetterCallbacks = new LoveLetterCallbacks(this, 0);
                        Stream stream = new MappedSource(source, loveLetterCallbacks, 0).subscribeOn(IoScheduler.INSTANCE)
                                .observeOn(MainScheduler.mainThread());

                        SegmentationCallback2 observer = new SegmentationCallback2(this);
                        stream.subscribe(observer);
                        // The observer is kept in the activity's disposable set rather than left
                        // untracked.
                        disposables.add(observer);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == 102) {
                if (resultCode == RESULT_OK) {
                    if (cropDialog != null && cropDialog.isShowing()) {
                        cropDialog.dismiss();
                    }
                    Objects.requireNonNull(data);
                    addImageSticker(BitmapFactory.decodeFile(data.getStringExtra("handCropPath")));
                }
            } else if (requestCode == 103) {
                if (resultCode == RESULT_OK) {
                    if (cropDialog != null && cropDialog.isShowing()) {
                        cropDialog.dismiss();
                    }
                    Objects.requireNonNull(data);
                    // Shape crops go through cropBitmap before being added; hand crops are added
                    // as decoded.
                    addImageSticker(cropBitmap(BitmapFactory.decodeFile(data.getStringExtra("shapeCropPath"))));
                }
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Releases the ad, the seek bar indicator, the player, the dialog and the adapter references.
     * Every step sits in one try, so the first exception skips the steps after it.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            // Clean up ad container
            if (adContainer != null) {
                // Views are removed from the container before the AdView itself is destroyed.
                adContainer.removeAllViews();
            }
            if (adView != null) {
                adView.destroy();
                adView = null;
            }
            ((SeekBarIndicatorView) ((DiscreteSeekBar) binding.quoteOptions.navigation).thumb.indicator).view.onDetachedFromWindow();

            // Stop and release media player
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                try {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Dismiss loading dialog
            if (loadingDialog != null) loadingDialog.dismiss();

            // Release adapters and their resources
            if (borderAnimator != null) {
                borderAnimator.releaseReferences();
            }
            if (animationAdapter != null) {
                // Drops the adapter's reference to its context so the adapter no longer points
                // back at this screen.
                animationAdapter.context = null;
            }

            // Release WeakReferences
            if (activityRef != null) {
                activityRef.clear();
                activityRef = null;
            }
            if (adapterListenerRef != null) {
                adapterListenerRef.clear();
                adapterListenerRef = null;
            }
            if (activityRef2 != null) {
                activityRef2.clear();
                activityRef2 = null;
            }
            if (bottomListenerRef != null) {
                bottomListenerRef.clear();
                bottomListenerRef = null;
            }
            if (bottomSheetRef != null) {
                bottomSheetRef.clear();
                bottomSheetRef = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * While the loading dialog is showing, the running effect is torn down inline and the
     * background task is started again. Otherwise each active effect is stopped through its own
     * stop method.
     */
    @Override
    public final void onPause() {
        super.onPause();
        try {
            if (loadingDialog.isShowing()) {
                // charStarted stays true only while this teardown runs and is reset to false after
                // runBackgroundTask.
                this.charStarted = true;
                effectContainer.removeAllViews();
                startNextEffect();
                if (fastMode) {
                    try {
                        if (backgroundLayer != null) {
                            // In fast mode the typewriter handler gets message 0 and both timers
                            // are cancelled. LoveLetterTask then runs 200 ms later on the main
                            // thread.
                            backgroundLayer.sendEmptyMessage(0);
                        }
                        if (tickTimer != null) {
                            tickTimer.cancel();
                        }
                        if (letterTemplate != null) {
                            letterTemplate.cancel();
                        }
                        new Handler(Looper.getMainLooper()).postDelayed(new LoveLetterTask(this, 0), 200L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (isLocked || fadeActive || isFocused || shakeActive || bounceEnabled || isBlurOn || alphaEnabled
                || flowerActive || heartActive || bounceActive || antiClockwiseEnabled || bounceStarted2 || countdownDone || cloudActive || fadeEnabled || pulseActive || revealActive
                || glowEnabled || heartsActive){
                    try {
                        if (mainHandler != null) {
                            // Removing the pending runnable and setting stopped keeps the
                            // countdown from posting more steps after the animators are cancelled.
                            mainHandler.removeCallbacks(animatorRunnable);
                        }
                        if (animatorTask != null) {
                            animatorTask.handler.removeMessages(1);
                            animatorTask.stopped = true;
                        }

                        // Cancel animations in batch
                        if (fadeAnimator != null) fadeAnimator.cancel();
                        if (fadeAnimator2 != null) fadeAnimator2.cancel();
                        if (slideAnimator != null) slideAnimator.cancel();
                        if (animator != null) animator.cancel();
                        if (translateAnimator != null) translateAnimator.cancel();

                        // Cancel AnimatorSets with proper cleanup
                        if (zoomAnimatorSet != null) zoomAnimatorSet.cancel();
                        if (fadeAnimatorSet != null) fadeAnimatorSet.cancel();
                        if (antiClockwiseAnimatorSet != null) {
                            try {
                                // Cancelling an animator leaves the view at its current in-between
                                // values, so scale and alpha are set back to 1 by hand.
                                antiClockwiseAnimatorSet.cancel();
                                binding.quoteTextView.setScaleX(1f);
                                binding.quoteTextView.setScaleY(1f);
                                binding.quoteTextView.setAlpha(1f);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (popAnimatorSet != null) {
                            try {
                                popAnimatorSet.cancel();
                                binding.quoteTextView.setScaleX(1f);
                                binding.quoteTextView.setScaleY(1f);
                                binding.quoteTextView.setAlpha(1f);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (shakeAnimator != null) shakeAnimator.cancel();
                        if (pulseAnimator != null) pulseAnimator.cancel();
                        if (flipAnimator != null) flipAnimator.cancel();
                        if (bounceAnimators != null) bounceAnimators.cancel();
                        if (glowSet != null) glowSet.cancel();
                        if (blinkAnimator != null) blinkAnimator.cancel();
                        if (bounceSet != null) bounceSet.cancel();
                        if (animatorSetScale != null) animatorSetScale.cancel();
                        if (swingAnimatorSet != null) swingAnimatorSet.cancel();
                        if (clockwiseAnimatorSet != null) clockwiseAnimatorSet.cancel();

                        // UI cleanup
                        if (bottomLayout != null) bottomLayout.setVisibility(View.INVISIBLE);

                        // The quote view is cleared and then set to letterText, so it is visible
                        // again and holds the full text.
                        binding.quoteTextView.setText("");
                        binding.quoteTextView.setVisibility(View.VISIBLE);
                        binding.quoteTextView.setText(letterText);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                runBackgroundTask();
                this.charStarted = false;
            } else {
                // Each flag matches one effect, and several flags can be set at once, so every
                // check is independent.
                if (fastMode) {
                    stopAudioAndText();
                }
                if (isLocked) {
                    stopTypingAnimation();
                }
                if (fadeActive) {
                    stopZoomEffect();
                }
                if (isFocused) {
                    stopFadeAnimation();
                }
                if (bounceEnabled) {
                    stopBounceEffect();
                }
                if (shakeActive) {
                    stopShakeEffect();
                }
                if (pulseActive) {
                    stopPulseEffect();
                }
                if (alphaEnabled) {
                    stopSpinEffect();
                }
                if (heartActive) {
                    stopHeartAnimation();
                }
                if (isBlurOn) {
                    stopCycleAnimation();
                }
                if (flowerActive) {
                    stopFlowerAnimation();
                }
                if (bounceActive) {
                    stopBounceAnimation();
                }
                if (antiClockwiseEnabled) {
                    stopSlideEffect();
                }
                if (bounceStarted2) {
                    stopFlipAnimation();
                }
                if (countdownDone) {
                    stopFlipAnimation2();
                }
                if (cloudActive) {
                    stopCloudEffect();
                }
                if (fadeEnabled) {
                    stopFadeInEffect();
                }
                if (revealActive) {
                    stopRevealEffect();
                }
                if (glowEnabled) {
                    stopGlowEffect();
                }
                if (heartsActive) {
                    stopHeartsEffect();
                }
            }
            // The player is stopped and released only while it is playing. After release the field
            // is nulled so the released instance is not used again.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                try {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (binding != null) {
                // The tag is set together with the icon, so both show the stopped, ready-to-play
                // state.
                binding.replayButton.setVisibility(View.VISIBLE);
                binding.replayButton.setImageResource(R.drawable.ic_play);
                binding.replayButton.setTag("play");
            }
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the export command. On return code 0 it saves the video, opens the share screen and
     * deletes the temporary video folders and the trimmed audio. On any other code it only logs.
     */
    public final void runFfmpegAndShare(String[] commands) {
        try {
            FfmpegSession session = new FfmpegSession(commands);
            FFmpegKitConfig.a(session);

            ReturnCode returnCode = session.returnCode;

            // Check result (0 means success)
            if (returnCode != null && returnCode.value == 0) {
                try {
                    runBackgroundTask();
                    runOnUiThread(new LoveLetterTask(this, 9));
                    Uri shareUri;

                    // Save to external storage
                    try {
                        // From Android 11 (API 30) a relative path under Movies is passed to
                        // createContentUri. Below that, the absolute public Movies folder is used
                        // and created if missing.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            File creationsDir = new File(Environment.DIRECTORY_MOVIES, getString(R.string.app_creations_folder_name));
                            shareUri = createContentUri(getApplicationContext(), creationsDir, draftTitle);
                        } else {
                            File destinationDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), getString(R.string.app_creations_folder_name));
                            if (!destinationDir.exists()) {
                                destinationDir.mkdirs();
                            }

                            File videoFile = new File(draftTitle);
                            if (!videoFile.exists()) {
                                videoFile.mkdirs();
                            }

                            shareUri = createContentUri(getApplicationContext(), destinationDir, draftTitle);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        shareUri = null;
                    }

                    if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
                    if (shareUri != null) {
                        Intent intent = new Intent(getApplicationContext(), ShareActivity.class);
                        intent.putExtra("position", 0);
                        intent.putExtra("shareUri", shareUri.toString());
                        intent.putExtra("isVideo", true);
                        startActivity(intent);
                        // finish() does not stop this method, so the cleanup below still runs
                        // after the share screen is started.
                        finish();
                    }

                    // Clean up temporary folders
                    try {
                        String videoFolderPath = com.bumptech.glide.e_2.o(getApplicationContext()) + File.separator + "Love App/video";
                        File videoFolder = new File(videoFolderPath);
                        clearDirectory(videoFolder);

                        String videoFolderPath1 = com.bumptech.glide.e_2.o(getApplicationContext()) + File.separator + "Love App/video1";
                        File videoFolder1 = new File(videoFolderPath1);
                        clearDirectory(videoFolder1);

                        // The trimmed audio is deleted only after the export has succeeded.
                        if (audioFile != null && audioFile.exists()) {
                            audioFile.delete();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Log.d("ContentValues", String.format("Command failed with state %s and rc %s.%s", session.state, returnCode, session.logs));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the commands, then reads the length of the video at draftTitle when audio is attached.
     * Without audio, the same command array is passed to runFfmpegAndShare and runs a second time.
     */
    public final void runFfmpegAndReadDuration(String[] commands) {
        try {
            FfmpegSession session = new FfmpegSession(commands);
            FFmpegKitConfig.a(session);

            ReturnCode returnCode = session.returnCode;

            // Check result (0 means success)
            if (returnCode != null && returnCode.value == 0) {
                try {
                    if (audioFile != null) {
                        // Read the video duration
                        try {
                            File file = new File(draftTitle);
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            retriever.setDataSource(getApplicationContext(), Uri.fromFile(file));

                            // extractMetadata can return null. Long.parseLong then throws, the
                            // catch below takes it, and handleVideoDuration is not called.
                            long duration = Long.parseLong(
                                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                            );

                            // Milliseconds to whole seconds, plus one
                            handleVideoDuration((duration + 1000L) / 1000L);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Without an audio file, share the processed video directly
                        runFfmpegAndShare(commands);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Log.d("ContentValues", String.format("Command failed with state %s and rc %s.%s", session.state, returnCode, session.logs));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the mapper with mode 8 on the IO scheduler and delivers its result on the main
     * thread. The observer is kept in disposables like the one for request code 101.
     */
    public final void runBackgroundTask() {
        try {
            DisposableSet disposables = this.disposables;
            ImageResult source = Stream.just("");
            LoveLetterCallbacks loveLetterCallbacks = new LoveLetterCallbacks(this, 8);
            Stream stream = new MappedSource(source, loveLetterCallbacks, 0).subscribeOn(IoScheduler.INSTANCE)
                    .observeOn(MainScheduler.mainThread());

            LoveLetterActivityCallback observer = new LoveLetterActivityCallback(this, 0);
            stream.subscribe(observer);
            disposables.add(observer);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
