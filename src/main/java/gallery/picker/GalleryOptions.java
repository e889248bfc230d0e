package gallery.picker;

/**
 * The screen that hosts a GalleryController (GalleryActivity); the controller keeps it as its
 * listener and the grid's clicks return the picked image to it.
 */
public interface GalleryOptions {
}
