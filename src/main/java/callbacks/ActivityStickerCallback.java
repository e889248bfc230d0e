package callbacks;

import android.view.ViewGroup;

import app.sticker.StickerListener;
import app.sticker.StickerView;

/**
 * Operation listener of one image sticker. type tells StickerView which editor hosts it (22 GIF
 * editor, 23 love letter, other values the love-symbol editor).
 */
public final class ActivityStickerCallback implements StickerListener {
    public final Object host;
    public final StickerView sticker;
    public final int type;

    public ActivityStickerCallback(Object host, StickerView sticker, int type) {
        this.host = host;
        this.sticker = sticker;
        this.type = type;
    }

    /** The delete handle removes the sticker from the layout it was added to. */
    @Override
    public void onDelete() {
        if (sticker.getParent() instanceof ViewGroup) {
            ((ViewGroup) sticker.getParent()).removeView(sticker);
        }
    }
}
