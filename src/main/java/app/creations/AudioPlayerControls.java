package app.creations;

/** The screen that hosts a video preview page (ShareActivity); VideoPreviewFragment casts its activity to it. */
public interface AudioPlayerControls {
}
