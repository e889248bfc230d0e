/*
 * A mutable holder for two cache sizes; the static instance is null until something assigns it,
 * and its sizes may change afterwards.
 */
package imageloader;

/**
 * Cache sizes of the gallery's image loading, in megabytes (0: no such cache). One shared
 * instance is created on first use (MultiCallback, GalleryActivity) and then configured.
 */
public final class ImageLoader {
    public static ImageLoader instance;
    public int memoryCacheMb;
    public int diskCacheMb;

    public ImageLoader(int memoryCacheMb, int diskCacheMb) {
        this.memoryCacheMb = memoryCacheMb;
        this.diskCacheMb = diskCacheMb;
    }
}
