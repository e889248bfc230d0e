/*
 * Gives screens a do-nothing implementation of both the bottom menu listener and the image tag
 * listener. Both callbacks ignore kind and their arguments, so one class can fill every such slot.
 */
package defaults;

import a7.ImageTagListener;
import app.bottommenu.BottomMenuItem;
import app.bottommenu.EventListener;

/**
 * The listeners a screen must give but has nothing to do in: the bottom navigation's show and
 * reselect events (kinds 7 and 8) and a dialog's cancel button (kind 9), which only closes the
 * dialog (DialogClickListener does that).
 */
public final class DefaultListener implements EventListener, ImageTagListener {
    public final int kind;

    public DefaultListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onMenuAction(BottomMenuItem item) {
        // Showing or reselecting a cell changes nothing beyond the cell itself.
    }

    @Override
    public void onTagRequested() {
        // Cancelling keeps the photo as it is.
    }
}
