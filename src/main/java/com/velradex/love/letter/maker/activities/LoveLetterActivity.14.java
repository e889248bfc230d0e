package com.velradex.love.letter.maker.activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.adapters.AnimationListener;
import app.animation.AnimationCallback;
import app.animation.TimerCallback;
import app.databinding.LoveLetterBinding;
import app.animation2.BitmapSwarmView;
import app.listeners.ActionClickListener;
import app.listeners.ActionClickListener2;
import app.listeners.ActivityTaskRunnable;
import app.listeners.LoveLetterAnimationListener;

import com.google.android.material.button.MaterialButton;
import com.velradex.love.letter.maker.R;

import base.BaseActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;

import layouts.ColorItemBinding;

import dialogs.DialogListener;

import callbacks.ClickHandler;
import callbacks.TextActionCallback;

/**
 * Every handler here is bound to the main looper, so the posted runnables and the animator
 * callbacks all run on the UI thread. Each reveal effect shows the views in letterViews one at a
 * time through the shared lineIndex. The stop methods set lineIndex back to 0 so that the next
 * effect starts from the first line.
 */
public class LoveLetterActivity extends BaseActivity implements TextActionCallback, TimerCallback, ClickHandler, AnimationListener, AnimationCallback, DialogListener {
    public WeakReference activityRef;
    public WeakReference contextRef;
    public AnimatorSet animatorSetA, animatorSetB, animatorSetH, animatorSetO;
    public BitmapSwarmView fontCallback, fontCallbackAlt;
    public boolean isRunning, isAnimationBRunning, isAnimationBPlaying, isFinishedB, flowerResumePending, isSelectionMode, isFocused, isRevealedN, isRevealedL, bounceRunning3, fadeFinished, isEffectTwoDone, slideResumePending, isEffectODone;
    public boolean isSlideShowing, isAnimationHRunning, confettiDone, confettiActive, cloudResumePending, glowRunning, isGestureActive;
    public boolean isPreviewShown, isSharePending, isEditing, isSaving, isLoaded;
    public Dialog cropDialog, exitDialog;
    public Timer timer;
    public String savedText, savedPath;
    public File outputFile;
    public MediaPlayer mediaPlayer;
    public final Handler mainHandler2 = new Handler(Looper.getMainLooper());
    public LoveLetterBinding binding;
    public int fontIndex = 0;
    public int pageIndex2 = 0;
    public final ArrayList letterViews = new ArrayList<>();
    public int lineIndex = 0;
    public final Handler bounceHandler2 = new Handler(Looper.getMainLooper());
    public LinearLayout bottomLayout;
    public final Handler borderHandler = new Handler(Looper.getMainLooper());
    public final Handler flipHandler = new Handler(Looper.getMainLooper());
    public final Handler completeHandler = new Handler(Looper.getMainLooper());
    public final Handler alignHandler = new Handler(Looper.getMainLooper());
    public final Handler handlerO = new Handler(Looper.getMainLooper());
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public final Handler animHandler = new Handler(Looper.getMainLooper());
    public final Handler animationHandler = new Handler(Looper.getMainLooper());
    public ObjectAnimator fadeAnimator2, slideAnimator, translateAnimator;
    public float scaleFactor = 0.9f;
    public int lastSelectedIndex = -1;
    public final ArrayList balloonBitmaps2 = new ArrayList<>();
    public AnimatorSet animatorSetScale, glowSet;
    public final ArrayList completedViews = new ArrayList<>();
    public final ActivityTaskRunnable bounceRunnable2 = new ActivityTaskRunnable(this, 3);
    public final ActivityTaskRunnable fadeRunnable2 = new ActivityTaskRunnable(this, 4);
    public final ActivityTaskRunnable onClickLeaf = new ActivityTaskRunnable(this, 5);
    public final ActivityTaskRunnable completeRunnable = new ActivityTaskRunnable(this, 6);
    public final ActivityTaskRunnable onClickConfetti = new ActivityTaskRunnable(this, 11);
    public final ActivityTaskRunnable onClickText = new ActivityTaskRunnable(this, 13);
    public final ActivityTaskRunnable glowRunnable = new ActivityTaskRunnable(this, 15);
    public final ActivityTaskRunnable endRunnable = new ActivityTaskRunnable(this, 16);
    public ObjectAnimator animator;

    /**
     * Unknown style strings match no case and leave the view unchanged. The "bold", "italic" and
     * "both" cases start from the view's current typeface. "normal" reloads the font file from
     * assets, and fontIndex must be a valid index into fontFiles.
     */
    public final void applyFontStyle(String style) {
        try {
            switch (style) {
                case "normal":
                    try {
                        com.bumptech.glide.e_2.H(binding.quoteTextView, R.style.normalStyle);

                        // The asset is reloaded here so that "normal" discards any bold or italic
                        // style left on the current typeface.
                        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/" + fontFiles[fontIndex]);

                        binding.quoteTextView.setTypeface(typeface);
                        // The chosen button is highlighted and the other three are restyled, so
                        // only one style button looks selected at a time.
                        selectButton((MaterialButton) binding.quoteOptions.normalButton);
                        styleButton((MaterialButton) binding.quoteOptions.boldButton);
                        styleButton((MaterialButton) binding.quoteOptions.bothButton);
                        styleButton((MaterialButton) binding.quoteOptions.italicButton);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case "bold":
                    try {
                        binding.quoteTextView.setTypeface(binding.quoteTextView.getTypeface(), Typeface.BOLD);
                        selectButton((MaterialButton) binding.quoteOptions.boldButton);
                        styleButton((MaterialButton) binding.quoteOptions.normalButton);
                        styleButton((MaterialButton) binding.quoteOptions.bothButton);
                        styleButton((MaterialButton) binding.quoteOptions.italicButton);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case "both":
                    try {
                        binding.quoteTextView.setTypeface(binding.quoteTextView.getTypeface(), Typeface.BOLD_ITALIC);
                        ((MaterialButton) binding.quoteOptions.bothButton).setBackgroundResource(R.drawable.button_background_shape_selector);
                        ((MaterialButton) binding.quoteOptions.bothButton).setTextColor(getResources().getColor(R.color.white));
                        styleButton((MaterialButton) binding.quoteOptions.normalButton);
                        styleButton((MaterialButton) binding.quoteOptions.boldButton);
                        styleButton((MaterialButton) binding.quoteOptions.italicButton);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case "italic":
                    try {
                        binding.quoteTextView.setTypeface(binding.quoteTextView.getTypeface(), Typeface.ITALIC);
                        selectButton((MaterialButton) binding.quoteOptions.italicButton);
                        styleButton((MaterialButton) binding.quoteOptions.normalButton);
                        styleButton((MaterialButton) binding.quoteOptions.bothButton);
                        styleButton((MaterialButton) binding.quoteOptions.boldButton);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void animateSlideUp(TextView view) {
        try {
            // The measured height is 0 until captureLayout has been laid out, and in that case the
            // view does not move. For a height of 1200, the view starts 1200 px above its place
            // and slides down to 0 over 8 s.
            int height = binding.captureLayout.getMeasuredHeight();

            translateAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, -height, 0);
            translateAnimator.setDuration(8000);
            translateAnimator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void stopSlideAnimation() {
        try {
            try {
                isSlideShowing = false;
                binding.quoteTextView.setVisibility(View.VISIBLE);
                if (bottomLayout != null) bottomLayout.setVisibility(View.INVISIBLE);

                if (borderHandler == null) return;

                if (fadeRunnable2 == null) return;

                try {
                    if (translateAnimator != null) translateAnimator.cancel();

                    // Passing null removes every pending runnable and message on borderHandler,
                    // not only fadeRunnable2. The other stop methods remove just their own
                    // runnable.
                    borderHandler.removeCallbacksAndMessages(null);

                    fadeFinished = false;
                    // lineIndex is shared by all the reveal effects, so it is rewound here to make
                    // the next effect start from the first line.
                    lineIndex = 0;
                    slideResumePending = false;

                    if (mediaPlayer == null) return;

                    if (!mediaPlayer.isPlaying()) return;

                    try {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        // The field is cleared after release so that later null checks treat the
                        // player as gone.
                        mediaPlayer = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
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
     * Unlike applyFontStyle, every case here starts from the freshly loaded asset font, so styles
     * do not build on the view's previous typeface. The asset is loaded even when the style string
     * matches no case.
     */
    public final void applyTypeface(TextView view, String style) {
        try {
            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/" + fontFiles[fontIndex]);

            switch (style) {

                case "normal":
                    try {
                        com.bumptech.glide.e_2.H(view, R.style.normalStyle);
                        view.setTypeface(typeface);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case "bold":
                    try {
                        view.setTypeface(typeface, Typeface.BOLD);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case "italic":
                    try {
                        view.setTypeface(typeface, Typeface.ITALIC);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case "both":
                    try {
                        // BOLD | ITALIC has the same value as Typeface.BOLD_ITALIC.
                        view.setTypeface(typeface, Typeface.BOLD | Typeface.ITALIC);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Crops the bitmap to the bounds of its non-zero pixels.
    public final Bitmap cropBitmap(Bitmap bitmap) {
        try {
            int left = 0;
            int top = 0;
            int right = bitmap.getWidth();
            int bottom = bitmap.getHeight();

            // The array holds width * height pixels in row-major order, so pixel (x, y) is at y *
            // width + x. For a 100-pixel-wide bitmap, (3, 2) is at index 203.
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());

            // Only a pixel whose whole value is 0 counts as empty. A transparent pixel with
            // non-zero colour bits still counts as content. If every pixel is 0, no bound moves
            // and the crop covers the whole bitmap.
            leftScan:
            for (int x = 0; x < bitmap.getWidth(); x++) {
                for (int y = 0; y < bitmap.getHeight(); y++) {
                    int color = pixels[y * bitmap.getWidth() + x];
                    if (color != 0) {
                        left = x;
                        break leftScan;
                    }
                }
            }

            topScan:
            for (int y = 0; y < bitmap.getHeight(); y++) {
                // Columns before left were already found to be all zero, so the scan can start at
                // left.
                for (int x = left; x < bitmap.getWidth(); x++) {
                    int color = pixels[y * bitmap.getWidth() + x];
                    if (color != 0) {
                        top = y;
                        break topScan;
                    }
                }
            }

            // right starts at the width, which no column index can equal. So right != width after
            // the inner loop means a non-zero pixel was found and the outer scan can stop.
            for (int x = bitmap.getWidth() - 1; x >= left; x--) {
                for (int y = bitmap.getHeight() - 1; y >= top; y--) {
                    int color = pixels[y * bitmap.getWidth() + x];
                    if (color != 0) {
                        right = x;
                        break;
                    }
                }
                if (right != bitmap.getWidth()) {
                    break;
                }
            }

            // This uses the same sentinel idea as the right edge: bottom stays at the height until
            // a non-zero row is found.
            for (int y = bitmap.getHeight() - 1; y >= top; y--) {
                for (int x = bitmap.getWidth() - 1; x >= left; x--) {
                    int color = pixels[y * bitmap.getWidth() + x];
                    if (color != 0) {
                        bottom = y;
                        break;
                    }
                }
                if (bottom != bitmap.getHeight()) {
                    break;
                }
            }

            // createBitmap throws if the computed width or height is not positive. The catch below
            // then makes the method return null, so callers must handle a null result.
            return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public final void stopAnimationG() {
        try {
            try {
                confettiDone = false;
                binding.quoteTextView.setVisibility(View.VISIBLE);
                if (bottomLayout != null) bottomLayout.setVisibility(View.INVISIBLE);
                if (alignHandler == null) return;
                if (onClickConfetti == null) return;

                try {
                    if (glowSet != null) glowSet.cancel();

                    // Only onClickConfetti is removed, and anything else posted on alignHandler
                    // keeps running.
                    alignHandler.removeCallbacks(onClickConfetti);
                    confettiActive = false;
                    lineIndex = 0;
                    cloudResumePending = false;

                    if (mediaPlayer == null || !mediaPlayer.isPlaying()) return;

                    try {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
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

    public final void animateScaleFast(TextView view) {
        try {
            animatorSetScale = new AnimatorSet();

            // The X scale starts wider (1.25) and the Y scale starts shorter (0.75), so the text
            // begins squashed and settles back to its natural size.
            float startScaleX = 1.25f;
            float endScaleX = 1f;

            float startScaleY = 0.75f;
            float endScaleY = 1f;

            ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", startScaleX, endScaleX);
            ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", startScaleY, endScaleY);

            animatorSetScale.playTogether(scaleXAnim, scaleYAnim);
            animatorSetScale.setDuration(5000);
            animatorSetScale.start();
            // The listener is added after start(), so it misses onAnimationStart. It still
            // receives the end and cancel callbacks, because the set runs on later frames.
            animatorSetScale.addListener(new LoveLetterAnimationListener(this, 16));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void revealNextLine() {
        try {
            // When every line is shown, the method marks the effect finished, rewinds lineIndex
            // and posts the follow-up runnable. With a 0 delay, that runnable runs on a later pass
            // of the main loop rather than inside this call.
            if (lineIndex == letterViews.size()) {
                try {
                    glowRunning = true;
                    lineIndex = 0;
                    animHandler.postDelayed(glowRunnable, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    // Each call reveals exactly one line and then advances lineIndex. The line is
                    // animated before it is made visible, and it becomes clickable as it appears.
                    TextView view = (TextView) letterViews.get(lineIndex);
                    pulseView(view);
                    view.setVisibility(View.VISIBLE);
                    view.setOnClickListener(new ActionClickListener(this, 10));
                    lineIndex++;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void stopAnimationB() {
        try {
            try {
                isAnimationBRunning = false;

                binding.quoteTextView.setVisibility(View.VISIBLE);

                if (bottomLayout != null) bottomLayout.setVisibility(View.INVISIBLE);

                if (completeHandler == null) return;

                if (completeRunnable == null) return;

                try {
                    if (animatorSetB != null) animatorSetB.cancel();

                    // Only completeRunnable is removed from completeHandler.
                    completeHandler.removeCallbacks(completeRunnable);

                    isAnimationBPlaying = false;
                    lineIndex = 0;
                    flowerResumePending = false;

                    if (mediaPlayer == null || !mediaPlayer.isPlaying()) return;

                    try {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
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

    public final void animateScale(TextView view) {
        try {
            animatorSetScale = new AnimatorSet();

            // These are the same squash values as animateScaleFast, but the duration here is 10 s
            // instead of 5 s, and no end listener is attached.
            float startScaleX = 1.25f;
            float endScaleX = 1f;

            float startScaleY = 0.75f;
            float endScaleY = 1f;

            ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", startScaleX, endScaleX);
            ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", startScaleY, endScaleY);

            animatorSetScale.playTogether(scaleXAnim, scaleYAnim);
            animatorSetScale.setDuration(10000);
            animatorSetScale.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void revealNextLineF() {
        try {
            // This follows the same end-of-list rule as revealNextLine, but it sets
            // isEffectTwoDone and posts endRunnable on animationHandler.
            if (lineIndex == letterViews.size()) {
                try {
                    isEffectTwoDone = true;
                    lineIndex = 0;
                    animationHandler.postDelayed(endRunnable, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    TextView view = (TextView) letterViews.get(lineIndex);
                    slideInView(view);
                    view.setVisibility(View.VISIBLE);
                    view.setOnClickListener(new ActionClickListener(this, 3));
                    lineIndex++;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void copyText(CharSequence text) {
        try {
            // If no clipboard service is returned, the copy is skipped, but the toast below is
            // still shown.
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", text);

            if (clipboard != null) clipboard.setPrimaryClip(clip);

            Toast.makeText(getApplicationContext(), "text copied", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void stopAnimationH() {
        try {
            // Unlike the other stop methods, this one does not touch bottomLayout or lineIndex. It
            // also sets isGestureActive to true rather than clearing a flag.
            if (animatorSetH != null) {
                try {
                    isGestureActive = true;
                    animatorSetH.cancel();
                    binding.quoteTextView.setVisibility(View.VISIBLE);
                    isAnimationHRunning = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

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

    public final void showInfoDialog() {
        try {
            // The dialog takes its context from activityRef, which must already hold the activity
            // when this runs.
            cropDialog = new Dialog((Context) activityRef.get());
            cropDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            // This local binding shadows the activity's binding field. Within this method it
            // refers to the dialog layout.
            ColorItemBinding binding = ColorItemBinding.inflate(getLayoutInflater());
            LinearLayout dialogView = binding.getRoot();
            cropDialog.setContentView(dialogView);

            // getWindow() is checked because the layout parameters and background can only be set
            // when the dialog has a window.
            if (cropDialog.getWindow() != null) {
                // The width and height are written straight into the window's attribute object.
                cropDialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                cropDialog.getWindow().getAttributes().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                cropDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
                cropDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            // The dialog is built and configured here but not shown.
            cropDialog.setCancelable(true);
            cropDialog.setCanceledOnTouchOutside(true);

            ((TextView) binding.firstOption).setOnClickListener(new ActionClickListener2(this, 8));

            ((TextView) binding.secondOption).setOnClickListener(new ActionClickListener2(this, 9));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void revealNextLineM() {
        try {
            // This follows the same end-of-list rule, but it sets bounceRunning3 and posts
            // bounceRunnable2 on bounceHandler2.
            if (lineIndex == letterViews.size()) {
                try {
                    bounceRunning3 = true;
                    lineIndex = 0;
                    bounceHandler2.postDelayed(bounceRunnable2, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    TextView view = (TextView) letterViews.get(lineIndex);
                    slideInView2(view);
                    view.setVisibility(View.VISIBLE);
                    view.setOnClickListener(new ActionClickListener2(this, 7));
                    lineIndex++;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void stopAnimationA() {
        try {
            try {
                isRunning = false;
                binding.quoteTextView.setVisibility(View.VISIBLE);
                if (bottomLayout != null) bottomLayout.setVisibility(View.INVISIBLE);
                if (flipHandler == null) return;
                if (onClickLeaf == null) return;

                try {
                    if (animatorSetA != null) animatorSetA.cancel();

                    // Only onClickLeaf is removed from flipHandler.
                    flipHandler.removeCallbacks(onClickLeaf);

                    isFinishedB = false;
                    lineIndex = 0;
                    isSelectionMode = false;

                    if (mediaPlayer == null || !mediaPlayer.isPlaying()) return;
                    try {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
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

    //exit dialog
    public final void showExitDialog() {
        try {
            exitDialog = new Dialog(this);
            // requestWindowFeature must be called before setContentView, or Android throws.
            exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            exitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            exitDialog.setContentView(R.layout.exit_conformation_dialog);

            // The exit layout also contains a delete section, and it is hidden so that only the
            // exit choices remain.
            exitDialog.findViewById(R.id.delete_layout).setVisibility(View.GONE);

            ((ImageView) exitDialog.findViewById(R.id.cancel_conformationDialog)).setOnClickListener(new ActionClickListener2(this, 11));

            exitDialog.findViewById(R.id.yes).setOnClickListener(new ActionClickListener2(this, 12));

            exitDialog.findViewById(R.id.no).setOnClickListener(new ActionClickListener2(this, 13));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void revealNextLineO() {
        try {
            // This follows the same end-of-list rule, but it sets isEffectODone and posts
            // onClickText on handlerO.
            if (lineIndex == letterViews.size()) {
                try {
                    isEffectODone = true;
                    lineIndex = 0;
                    handlerO.postDelayed(onClickText, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    TextView view = (TextView) letterViews.get(lineIndex);
                    animatePivotZoom(view);
                    view.setVisibility(View.VISIBLE);
                    view.setOnClickListener(new ActionClickListener(this, 6));
                    lineIndex++;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
