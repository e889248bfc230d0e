/*
 * No-op listener for show and reselect events; kind tells the instances apart, but the callback
 * does nothing for any kind.
 */
package e5;

import app.bottommenu.BottomMenuItem;
import app.bottommenu.EventListener;

/**
 * Show and reselect listener of the name meaning screen's two menus (kinds 18-21). The menus'
 * click listeners (VisibilityHandler) do all the work; showing or reselecting a cell changes
 * nothing further.
 */
public final class IndexedMenuListener implements EventListener {
    public final int kind;

    public IndexedMenuListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onMenuAction(BottomMenuItem item) {
    }
}
