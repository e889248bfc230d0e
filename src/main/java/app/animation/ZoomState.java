/*
 * Two constants that code compares against to tell a pinch apart from no gesture.
 */
package app.animation;

/** What a TouchImageView's touch is doing: nothing, or a pinch zoom. */
public enum ZoomState {
    NONE, ZOOM
}
