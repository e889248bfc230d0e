/*
 * create derives the memory size from the heap: a maxMemory of 256 MB gives 256/8 = 32 MB, with
 * the integer division rounding down.
 */
package imageloader;

/** Cache sizes for the gallery's image loading, in megabytes: an eighth of the heap in memory, 100 MB on disk. */
public final class CacheConfig {
    public final int memoryCacheMb;
    public final int diskCacheMb;

    public CacheConfig(int memoryCacheMb, int diskCacheMb) {
        this.memoryCacheMb = memoryCacheMb;
        this.diskCacheMb = diskCacheMb;
    }

    public static CacheConfig create() {
        return new CacheConfig((int) (Runtime.getRuntime().maxMemory() / 8 / (1024 * 1024)), 100);
    }
}
