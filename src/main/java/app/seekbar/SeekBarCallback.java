/*
 * Animation callback for a DiscreteSeekBar. Start does nothing; end halts the thumb drawable's
 * animation.
 */
package app.seekbar;

import com.velradex.love.letter.maker.custom_seek_bar.DiscreteSeekBar;

public final class SeekBarCallback implements drawables.AnimationCallback {
    public final DiscreteSeekBar seekBar;

    public SeekBarCallback(DiscreteSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public void onAnimationStart() {

    }

    @Override
    public void onAnimationEnd() {
        // Clears both flags and unschedules the updater so it cannot fire again, then invalidates
        // so the thumb redraws in its final state.
        drawables.ThumbDrawable thumb = seekBar.thumbDrawable;
        thumb.running = false;
        thumb.scheduled = false;
        thumb.unscheduleSelf(thumb.updater);
        thumb.invalidateSelf();
    }
}
