package app.callbacks;

/**
 * Receives picks from the background lists of the editors.
 */
public interface ClickHandler {

    /** A swatch of ColorAdapter: the value is the swatch's drawable resource id. */
    void onColorSelected(int resId);

    /** A plain colour of EditorListAdapter's colour list: the value is the colour itself. */
    void onItemSelected(int color);
}
