/*
 * Ties a sticker to the screen that shows it. The host activity and a numeric screen type are kept
 * for StickerView to read. onDelete removes the sticker from whatever ViewGroup currently holds
 * it.
 */
package callbacks;

import android.view.ViewGroup;

import app.sticker.StickerListener;
import app.sticker.StickerView;

/**
 * The StickerListener a screen gives its image stickers. type names the screen (22 GifsEditActivity,
 * 23 LoveLetterActivity, others LoveSymbolPhotosActivity), host is that activity; StickerView
 * reads both to update the screen's selected sticker.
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

    /** Takes the sticker off the screen. */
    @Override
    public void onDelete() {
        // A sticker that is not attached, or whose parent is not a ViewGroup, is left as it is.
        if (sticker.getParent() instanceof ViewGroup) {
            ((ViewGroup) sticker.getParent()).removeView(sticker);
        }
    }
}
