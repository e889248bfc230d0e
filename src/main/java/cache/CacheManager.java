/*
 * Copies the memory and disk cache sizes, in megabytes, from a CacheConfig into the given
 * ImageLoader's fields. It keeps no state and cannot be instantiated.
 */
package cache;

import imageloader.CacheConfig;
import imageloader.ImageLoader;

/** Sets the cache sizes of the shared image loader. */
public final class CacheManager {
    private CacheManager() {
    }

    public static void configure(ImageLoader imageLoader, CacheConfig cacheConfig) {
        imageLoader.memoryCacheMb = cacheConfig.memoryCacheMb;
        imageLoader.diskCacheMb = cacheConfig.diskCacheMb;
    }
}
