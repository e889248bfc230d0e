package dialogs;

/**
 * Host of a frame list (FrameAdapter / FrameEditAdapter and their view holders): it tells the
 * adapter each row's view type and layout, and receives row clicks.
 */
public interface DialogListener {
    /** View type of the row at position (e.g. 2126 frame, 2226 ad, 2526 button). */
    int getViewType(int position);

    /** Layout resource of the row at position in the given list group. */
    int getViewType(int position, String group);

    /** A row was clicked: its position, status ("New", "Download" or null), type and category. */
    void onFrameClick(int position, String status, String type, String category);
}
