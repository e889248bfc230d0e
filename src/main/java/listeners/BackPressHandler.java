/*
 * A false return means the press only cleared a selection.
 */
package listeners;

/**
 * Back-press hook of the images tab (CreationsFragment): true when there was no selection to
 * clear, so CreationsActivity may leave the screen.
 */
public interface BackPressHandler {
    boolean clearSelectionIfActive();
}
