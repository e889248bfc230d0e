/*
 * A single callback method that hands the affected menu item to the listener.
 */
package app.bottommenu;

/**
 * Receives the item of a MeowBottomNavigation cell that was clicked, shown or clicked again.
 */
public interface EventListener {
    void onMenuAction(BottomMenuItem item);
}
