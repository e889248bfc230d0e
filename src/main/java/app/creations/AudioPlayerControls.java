package app.creations;

/**
 * Marks the screen that hosts a VideoPreviewFragment (ShareActivity); the fragment's play button
 * is wired with its host through this type.
 */
public interface AudioPlayerControls {
}
