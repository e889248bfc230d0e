/*
 * Applies choices from a ColorSeekBar to the name meaning screen. Mode 0 sets the text color and
 * any other mode sets the shadow color; in both cases the color and bar position are stored on the
 * activity and pushed to the font style adapter.
 */
package app.listeners;

import com.velradex.love.letter.maker.activities.NameMeaningActivity;
import com.rtugeek.android.colorseekbar.ColorSeekBar;

/**
 * @noinspection SpellCheckingInspection
 */
@SuppressWarnings("WeakerAccess")
public final class SizeChangeListener implements ColorSeekBar.OnColorChangeListener {

    public final NameMeaningActivity activity;
    public final int mode;

    public SizeChangeListener(NameMeaningActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @SuppressWarnings("EmptyMethod")
    @Override
    public final void onColorChanged(int progress, int color) {
        switch (mode) {
            case 0:
                activity.textColorValue = color;
                activity.colorProgress = progress;
                activity.fontStyleAdapter.updateTextColor(color);
                break;
            default:
                activity.shadowColorValue = color;
                activity.shadowProgressValue = progress;
                // The current textShadowSize goes into both leading arguments, so only the shadow
                // color changes here.
                activity.fontStyleAdapter.updateShadow(
                        activity.textShadowSize,
                        activity.textShadowSize,
                        color
                );
                break;
        }
    }
}
