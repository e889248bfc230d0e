/*
 * Lets the activity ask the GIFs tab about back before finishing; false means the press was used
 * to leave selection.
 */
package app.listeners;

/**
 * Back-press hook of the GIFs tab (CreationsFragment2): true when there was no selection to
 * leave, so CreationsActivity may leave the screen.
 */
public interface CreationsActionListener {
    boolean exitSelectionMode();
}
