/*
 * Runnable for NameMeaningActivity: action 0 hides the quote options panel, and any other value
 * pushes the activity's current text colour, shadow, font and style into fontStyleAdapter.
 */
package app.listeners;

import android.graphics.Typeface;

import com.velradex.love.letter.maker.activities.NameMeaningActivity;

import app.databinding.TextEditPanelBinding;

public final class NameMeaningRunnable implements Runnable {
    public final int action;

    public final NameMeaningActivity activity;

    public NameMeaningRunnable(NameMeaningActivity nameMeaningActivity, int action) {
        this.action = action;
        this.activity = nameMeaningActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        NameMeaningActivity nameMeaningActivity = this.activity;
        switch (action) {
            case 0: {
                int index = NameMeaningActivity.INITIAL_INDEX;
                nameMeaningActivity.getClass();
                // 8 is View.GONE; a failure is logged.
                try {
                    ((TextEditPanelBinding) nameMeaningActivity.binding.quoteOptions).rootContainer.setVisibility(8);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            default: {
                int index = NameMeaningActivity.INITIAL_INDEX;
                nameMeaningActivity.getClass();
                try {
                    // The updates run in order colour, shadow, typeface, then applyTextStyle; a
                    // failure in any step skips the ones after it.
                    nameMeaningActivity.fontStyleAdapter.updateTextColor(nameMeaningActivity.textColorValue);
                    NameMeaningAdapter nameMeaningAdapter = nameMeaningActivity.fontStyleAdapter;
                    float shadowSize = nameMeaningActivity.textShadowSize;
                    // The one textShadowSize value is passed as both of the first two arguments.
                    nameMeaningAdapter.updateShadow(shadowSize, shadowSize, nameMeaningActivity.shadowColorValue);
                    // The font comes from assets under fonts/ at fontFileNames[fontPosition]; an
                    // index outside the array or a missing file throws, is logged, and leaves the
                    // text style unapplied.
                    nameMeaningActivity.fontStyleAdapter.updateTypeface(Typeface.createFromAsset(nameMeaningActivity.getAssets(), "fonts/" + nameMeaningActivity.fontFileNames[nameMeaningActivity.fontPosition]));
                    nameMeaningActivity.applyTextStyle(nameMeaningActivity.textStyleValue);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }
}
