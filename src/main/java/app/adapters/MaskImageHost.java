package app.adapters;

/**
 * The shape-crop screen as the listener of the mask list (EditorListAdapter.listener); a tapped
 * mask is passed on to MaskImageActivity.selectMask.
 */
public interface MaskImageHost {
}
