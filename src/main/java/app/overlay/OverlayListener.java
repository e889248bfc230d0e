package app.overlay;

/**
 * Receives what happens to the stickers of a sticker canvas (stickers.LockableCanvasView).
 */
public interface OverlayListener {
    /** A sticker was added. */
    void onItemAdded();

    /** A touch went down on this sticker, which is now the current one. */
    void onItemSelected(OverlayEvent event);

    /** The current sticker is being dragged. */
    void onItemMoved();

    /** The touch on the current sticker went up. */
    void onItemReleased();

    /** The current sticker was dragged to a new place. */
    void onItemChanged(OverlayEvent event);

    /** The sticker was tapped. */
    void onItemEdit(OverlayEvent event);

    /** A sticker other than a text sticker was double-tapped. */
    void onEditRequested();

    /** A text sticker was double-tapped. */
    void onTextEditRequested();

    /** A touch outside every sticker cleared the selection. */
    void onDismissed();
}
