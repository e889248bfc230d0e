/*
 * Connects a slider to the selected text sticker in LoveImagesActivity. Each change writes the new
 * offset into the activity's progressState and applies it to currentSticker, then redraws
 * stickerView. Holders with other ids ignore every event.
 */
package progress;

import com.velradex.love.letter.maker.activities.LoveImagesActivity;

import app.seekbar.ProgressListener;
import stickers.CropState;

/**
 * Seek bar listener. Id 28: the wallpaper viewer's shadow slider, whose progress is the selected
 * text sticker's shadow offset times ten.
 */
public final class ProgressListenerHolder implements ProgressListener {
    public final int id;
    public final Object target;

    public ProgressListenerHolder(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void onProgressChanged(int value) {
        // Every id except 28 is a no-op.
        if (id != 28) {
            return;
        }
        LoveImagesActivity activity = (LoveImagesActivity) target;
        try {
            CropState state = activity.progressState;
            // Example: progress 25 gives an offset of 2.5. Dx and dy both take that value, so the
            // shadow always falls diagonally down and to the right.
            state.shadowOffset = value / 10.0F;
            state.shadowDx = state.shadowOffset;
            state.shadowDy = state.shadowOffset;
            activity.currentSticker.setShadow(state.shadowRadius, state.shadowDx, state.shadowDy, state.shadowColor);
            activity.stickerView.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStartTracking() {
    }

    @Override
    public void onStopTracking() {
    }
}
