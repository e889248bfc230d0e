/*
 * Both methods take no arguments and return nothing; the implementer does the actual loading.
 */
package app.callbacks;

/** Told when the content guarded by a permission can be loaded, or must be loaded again. */
public interface LoadCallback {
    void onLoad();

    void onReload();
}
