/*
 * A callback that lets gallery set-up wait until the permission is granted.
 */
package startup;

/** Set-up that may run only once the storage permission is held (GalleryActivity's picker). */
public interface Initializer {
    void initGallery();
}
