package app.sticker;

/**
 * Told about the operations on a StickerView (set with setOperationListener); the screens give a
 * callbacks.ActivityStickerCallback.
 */
public interface StickerListener {
    /** The sticker's delete handle was touched. */
    void onDelete();
}
