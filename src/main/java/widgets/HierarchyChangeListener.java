/*
 * Set on a ViewGroup as its hierarchy listener. Only additions matter, and kind and owner play no
 * part in what it does.
 */
package widgets;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Watches a native ad's MediaView (AdsManager, kind 1): an image the SDK adds keeps its aspect
 * ratio inside the media view.
 */
public final class HierarchyChangeListener implements ViewGroup.OnHierarchyChangeListener {
    public final int kind;
    public final Object owner;

    public HierarchyChangeListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChildViewAdded(View parent, View child) {
        // Children that are not ImageViews are left as they are.
        if (child instanceof ImageView) {
            ((ImageView) child).setAdjustViewBounds(true);
        }
    }

    @Override
    public final void onChildViewRemoved(View parent, View child) {
    }
}
