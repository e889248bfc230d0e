/*
 * Marks where a bitmap was loaded from, each source carrying its debug overlay colour.
 */
package app.imageloading;

public enum CacheSource {
    MEMORY(-16711936),
    DISK(-16776961),
    NETWORK(-65536);

    public final int color;

    CacheSource(int color) {
        this.color = color;
    }
}
