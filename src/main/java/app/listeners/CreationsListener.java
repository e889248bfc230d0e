/*
 * Asked on back press; false means the tab used the press to end its selection.
 */
package app.listeners;

/**
 * Back-press hook of the videos tab (CreationsFragment3): true when there was no selection to
 * end, so CreationsActivity may leave the screen.
 */
public interface CreationsListener {
    boolean onBackPressed();
}
