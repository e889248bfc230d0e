/*
 * Turns seek-bar movement into a horizontal or vertical shift stored on CroppingActivity. It then
 * asks cropView to redraw so the new shift is shown at once. onProgressChanged does the work, and
 * the touch start and stop callbacks return without effect.
 */
package app.listeners;

import android.widget.SeekBar;

import com.velradex.love.letter.maker.activities.CroppingActivity;

/**
 * Action 0 drives offsetX and any other value drives offsetY. target must be a
 * CroppingActivity; otherwise the cast throws and is caught.
 */
public final class SeekListener implements SeekBar.OnSeekBarChangeListener {
    public final int action;
    public final Object target;

    public SeekListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    // Progress is centred on 50; the distance from it is scaled by 4.
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0:
                try {
                    // For example, progress 20 gives -(30)*4 = -120, progress 50 gives 0, and
                    // progress 80 gives 120. With a bar max of 100, the offset spans -200 to 200.
                    if (progress < 50) {
                        ((CroppingActivity) target).offsetX = (-(50 - progress)) * 4.0f;
                    } else if (progress <= 50) {
                        ((CroppingActivity) target).offsetX = 0.0f;
                    } else {
                        ((CroppingActivity) target).offsetX = (progress - 50) * 4.0f;
                    }
                    // With no cropView the offset is still stored, but no redraw is requested.
                    if (((CroppingActivity) target).cropView != null) {
                        ((CroppingActivity) target).cropView.invalidate();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    // The vertical case uses the same mapping. For example, progress 45 gives -20
                    // and progress 55 gives 20.
                    if (progress < 50) {
                        ((CroppingActivity) target).offsetY = (-(50 - progress)) * 4.0f;
                    } else if (progress <= 50) {
                        ((CroppingActivity) target).offsetY = 0.0f;
                    } else {
                        ((CroppingActivity) target).offsetY = (progress - 50) * 4.0f;
                    }
                    if (((CroppingActivity) target).cropView != null) {
                        ((CroppingActivity) target).cropView.invalidate();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // No work is needed when a drag starts or ends, since every progress step is handled
        // above.
        switch (this.action) {
            default:
                return;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.action) {
            default:
                return;
        }
    }
}
