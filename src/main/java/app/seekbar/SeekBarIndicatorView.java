/*
 * A FrameLayout whose only child is the SeekBarIndicatorLabel it builds for the given seek bar.
 * The label is public so that the owner can position and animate it.
 */
package app.seekbar;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velradex.love.letter.maker.custom_seek_bar.DiscreteSeekBar;

/**
 * A window-wide strip laid over the screen above a DiscreteSeekBar, holding its label; the label
 * is moved along the strip to stay over the thumb.
 */
public class SeekBarIndicatorView extends FrameLayout {
    public final SeekBarIndicatorLabel label;

    public SeekBarIndicatorView(Context context, DiscreteSeekBar seekBar) {
        super(context);
        label = new SeekBarIndicatorLabel(context, seekBar);
        // WRAP_CONTENT keeps the label at its text's size instead of stretching it across the
        // strip.
        addView(label, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
