/*
 * Prepares the name meaning preview in two steps. Mode 0 posts a mode 1 copy of this runnable to
 * the main looper one second later. Mode 1 sizes the background area and applies the background
 * chosen by the activity's flags, playing the given animation. It then records the capture layout
 * size, reveals the preview and hides the progress bar.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.splitinstall.BitmapLoader;
import com.velradex.love.letter.maker.activities.NameMeaningActivity;

public final class NameMeaningAnimRunnable implements Runnable {
    public final int mode;
    public final NameMeaningActivity activity;
    /**
     * Played on the background image when a background is applied; passed on to the delayed mode 1
     * copy.
     */
    public final Animation animation;

    @Override
    public final void run() {
        int index = this.mode;
        Animation animation = this.animation;
        NameMeaningActivity nameMeaningActivity = this.activity;
        switch (index) {
            case 0:
                // Waits a second, then shows the preview with the chosen background.
                new Handler(Looper.getMainLooper()).postDelayed(new NameMeaningAnimRunnable(nameMeaningActivity, animation, 1), 1000);
                return;
            default:
                int[] backgrounds = nameMeaningActivity.bundledBackgrounds;
                try {
                    int height = ((RelativeLayout) nameMeaningActivity.binding.relative).getMeasuredHeight();
                    ((RelativeLayout) nameMeaningActivity.binding.backgroundRelative).getLayoutParams().height = ((int) ((((float) nameMeaningActivity.getApplicationContext().getResources().getDisplayMetrics().densityDpi) / 160.0f) * 50.0f)) + height;
                    ((RelativeLayout) nameMeaningActivity.binding.backgroundRelative).invalidate();
                    ((RelativeLayout) nameMeaningActivity.binding.backgroundRelative).setVisibility(View.VISIBLE);
                    // Flags are checked in the order color, gradient, gallery image, custom, and
                    // only the first one set applies. Each branch sets the color or gradient
                    // position it does not use to -1.
                    if (nameMeaningActivity.isColorBg) {
                        try {
                            ((ImageView) nameMeaningActivity.binding.backgroundImage).setImageBitmap(null);
                            ((ImageView) nameMeaningActivity.binding.backgroundImage).setBackgroundColor(nameMeaningActivity.colorPalette[nameMeaningActivity.colorSelectedPosition]);
                            ((ImageView) nameMeaningActivity.binding.backgroundImage).startAnimation(animation);
                            nameMeaningActivity.gradientPos = -1;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (nameMeaningActivity.isGradientBg) {
                        try {
                            ((ImageView) nameMeaningActivity.binding.backgroundImage).setImageBitmap(null);
                            ((ImageView) nameMeaningActivity.binding.backgroundImage).setBackgroundResource(nameMeaningActivity.gradientDrawables[nameMeaningActivity.gradientPos]);
                            ((ImageView) nameMeaningActivity.binding.backgroundImage).startAnimation(animation);
                            nameMeaningActivity.colorSelectedPosition = -1;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (nameMeaningActivity.isGalleryImageBg) {
                        nameMeaningActivity.gradientPos = -1;
                        nameMeaningActivity.colorSelectedPosition = -1;
                        if (nameMeaningActivity.cropPath != null) {
                            try {
                                ((ImageView) nameMeaningActivity.binding.backgroundImage).setBackground(null);
                                ((ImageView) nameMeaningActivity.binding.backgroundImage).setImageBitmap(BitmapLoader.loadBitmap(nameMeaningActivity.cropPath));
                                ((ImageView) nameMeaningActivity.binding.backgroundImage).startAnimation(animation);
                                ((ImageView) nameMeaningActivity.binding.backgroundImage).invalidate();
                            } catch (Error e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (nameMeaningActivity.isCustomBg) {
                        try {
                            nameMeaningActivity.gradientPos = -1;
                            nameMeaningActivity.colorSelectedPosition = -1;
                            // Positions below the bundled background count use a drawable. Higher
                            // positions load selectedResource through loadPreviewBitmap, and
                            // nothing is drawn when it is null.
                            if (nameMeaningActivity.selectedPosition < backgrounds.length) {
                                ((ImageView) nameMeaningActivity.binding.backgroundImage).setBackground(null);
                                ((ImageView) nameMeaningActivity.binding.backgroundImage).setImageResource(backgrounds[nameMeaningActivity.selectedPosition]);
                            } else {
                                try {
                                    ((ImageView) nameMeaningActivity.binding.backgroundImage).setBackground(null);
                                    if (nameMeaningActivity.selectedResource != null) {
                                        nameMeaningActivity.loadPreviewBitmap(nameMeaningActivity.selectedResource);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The capture size comes from the layout's last measure, read after the
                    // background is applied.
                    nameMeaningActivity.captureWidth = ((RelativeLayout) nameMeaningActivity.binding.captureLayout).getMeasuredWidth();
                    nameMeaningActivity.captureHeight = ((RelativeLayout) nameMeaningActivity.binding.captureLayout).getMeasuredHeight();
                    ((RelativeLayout) nameMeaningActivity.binding.relative).setVisibility(View.VISIBLE);
                    nameMeaningActivity.progressBar.setVisibility(View.GONE);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    public NameMeaningAnimRunnable(NameMeaningActivity nameMeaningActivity, Animation animation, int i) {
        this.mode = i;
        this.activity = nameMeaningActivity;
        this.animation = animation;
    }
}
