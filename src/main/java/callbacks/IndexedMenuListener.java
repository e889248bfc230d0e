package callbacks;

import app.bottommenu.BottomMenuItem;
import app.bottommenu.EventListener;

/**
 * The show and reselect listeners of the editors' bottom bars. kind only tells the bars apart;
 * showing or reselecting a cell needs no action, the click listener does the work.
 */
public final class IndexedMenuListener implements EventListener {
    public final int kind;

    public IndexedMenuListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onMenuAction(BottomMenuItem item) {
        // Nothing to do: the cell is already shown or selected.
    }
}
