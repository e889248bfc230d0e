package app.sticker;

/** Told by a StickerView when its delete handle is tapped. */
public interface StickerListener {
    void onDelete();
}
