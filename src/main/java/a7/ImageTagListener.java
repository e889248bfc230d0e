/*
 * Declares one no-argument callback; each implementer decides what the request does.
 */
package a7;

/**
 * Asked to act on the photo slot whose tag the screen has selected (e.g. to pick a new photo for
 * it).
 */
public interface ImageTagListener {
    void onTagRequested();
}
