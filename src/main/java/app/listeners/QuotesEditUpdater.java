/*
 * Runnable tasks for QuotesEditActivity chosen by kind. Kind 0, and any kind other than 0 to 2,
 * hides the quote options panel. Kind 2 reapplies the text style. Kind 1 rebuilds the whole
 * preview from the activity's fields: container size, layout mode, the quote text's size, shadow,
 * style, font, alignment and colour, then one background. The background is chosen by the first
 * true flag among colour, gradient, gallery image and custom.
 */
package app.listeners;

import android.graphics.Typeface;
import android.view.View;

import app.splitinstall.BitmapLoader;
import app.databinding.TextEditPanelBinding;
import com.velradex.love.letter.maker.activities.QuotesEditActivity;

public final class QuotesEditUpdater implements Runnable {

    public final QuotesEditActivity activity;

    public final int kind;

    public QuotesEditUpdater(QuotesEditActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                int i = QuotesEditActivity.DEFAULT_POSITION;
                final QuotesEditActivity quotesActivity = activity;

                try {
                    ((TextEditPanelBinding) quotesActivity.binding.quoteOptions).rootContainer.setVisibility(View.GONE);
                } catch (Exception e) {

                    e.printStackTrace();
                }
                return;
            }
            case 1: {
                int[] backgrounds = activity.defaultBackgrounds;

                try {
                    // The width comes from the display, and the height from rootLayout's measured
                    // height, which is 0 before the first measure. So this kind gives real sizes
                    // only when run after layout.
                    this.activity.containerWidth = this.activity.getResources().getDisplayMetrics().widthPixels;
                    this.activity.containerHeight = this.activity.binding.rootLayout.getMeasuredHeight();


                    // With ratioNumber 3, setLayoutMode runs twice, first with 1 and then with 3.
                    // With ratioNumber 1, it runs once.
                    if (this.activity.ratioNumber != 1) {
                        this.activity.setLayoutMode(1);
                    }

                    int width1 = this.activity.ratioNumber;
                    this.activity.setLayoutMode(width1);

                        this.activity.binding.rootLayout.invalidate();


                        this.activity.binding.quoteTextView.setTextSize(this.activity.textSizeValue);
                        // shadowOffset serves as both the x and y shadow offset, with a fixed
                        // radius of 1.5.
                        this.activity.binding.quoteTextView.setShadowLayer(1.5f, this.activity.shadowOffset,
                            this.activity.shadowOffset, this.activity.shadowColorValue);

                        this.activity.setTextStyle(this.activity.textStyleValue);

                        // The font path is fonts/ plus the entry at fontPosition. Only
                        // OutOfMemoryError is caught around this block, so a bad index or a
                        // missing asset throws to the caller.
                        Typeface createFromAsset = Typeface.createFromAsset(this.activity.getAssets(),
                                "fonts/" + this.activity.fontFiles[this.activity.fontPosition]);
                        this.activity.binding.quoteTextView.setTypeface(createFromAsset);

                        this.activity.setTextAlignment(this.activity.textAlignmentValue);

                        this.activity.binding.quoteTextView.setTextColor(this.activity.textColorValue);

                        // The text and background animations use the same zoomInAnimation
                        // instance.
                        this.activity.binding.quoteTextView.startAnimation(this.activity.zoomInAnimation);


                        // The flags are tested in this order and only the first true one is used.
                        // If none is set, no background change is made.
                        if (this.activity.isColorBg) {
                            try {
                                // The image is cleared first so the colour, set as background, is
                                // not covered. Setting gradientPosition to -1 records that no
                                // gradient is in use.
                                this.activity.binding.backgroundImageView.setImageBitmap(null);
                                this.activity.binding.backgroundImageView.setBackgroundColor(this.activity.colors[this.activity.colorPosition]);


                                this.activity.binding.backgroundImageView.startAnimation(this.activity.zoomInAnimation);
                                this.activity.gradientPosition = -1;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (this.activity.isGradientBg) {
                            try {
                                this.activity.binding.backgroundImageView.setImageBitmap(null);
                                this.activity.binding.backgroundImageView.setBackgroundResource(this.activity.gradientResources[this.activity.gradientPosition]);

                                this.activity.binding.backgroundImageView.startAnimation(this.activity.zoomInAnimation);
                                // Setting colorPosition to -1 records that no solid colour is in
                                // use while a gradient is shown.
                                this.activity.colorPosition = -1;
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        } else if (this.activity.isGalleryImageBg) {
                            this.activity.gradientPosition = -1;
                            this.activity.colorPosition = -1;


                            // Without a cropped image path the positions are reset but
                            // backgroundImageView is left as it was.
                            if (this.activity.cropPath == null) {
                                return;
                            }
                            try {
                                this.activity.binding.backgroundImageView.setBackground(null);
                                this.activity.binding.backgroundImageView.setImageBitmap(BitmapLoader.loadBitmap(this.activity.cropPath));

                                this.activity.binding.backgroundImageView.startAnimation(this.activity.zoomInAnimation);
                                this.activity.binding.backgroundImageView.invalidate();
                                return;
                            } catch (Exception e3) {
                                e3.printStackTrace();
                                return;
                            }
                        } else if (this.activity.isCustomBg) {
                            this.activity.gradientPosition = -1;
                            this.activity.colorPosition = -1;
                            // Indexes below backgrounds.length pick a built-in drawable. For
                            // example, with 5 defaults, position 2 shows backgrounds[2], while
                            // position 5 falls through to loadImage with selectedResource. A
                            // negative position would throw.
                            if (this.activity.selectedPosition < backgrounds.length) {
                                this.activity.binding.backgroundImageView.setBackground(null);

                                this.activity.binding.backgroundImageView.setImageResource(backgrounds[this.activity.selectedPosition]);


                                return;
                            }
                            try {
                                this.activity.binding.backgroundImageView.setBackground(null);
                                String str = this.activity.selectedResource;
                                if (str != null) {
                                    this.activity.loadImage(str);
                                    return;
                                }
                                return;
                            } catch (Exception e4) {
                                e4.printStackTrace();
                                return;
                            }
                        } else {
                            return;
                        }

                    } catch(OutOfMemoryError e){
                    e.printStackTrace();
                }
                return;
            }

            case 2: {
                // Kind 2 only reapplies the stored text style.
                this.activity.setTextStyle(this.activity.textStyleValue);
                return;
            }
            // Same action as kind 0, and it runs for every kind other than 0, 1 and 2.
            default: {
                int i8 = QuotesEditActivity.DEFAULT_POSITION;
                final QuotesEditActivity quotesActivity = activity;
                try {
                    ((TextEditPanelBinding) quotesActivity.binding.quoteOptions).rootContainer.setVisibility(View.GONE);
                } catch (Exception e5) {

                    e5.printStackTrace();
                }
            }
        }
    }
}
