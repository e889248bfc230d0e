package app.callbacks;

/** Told when a screen's content is to be loaded for the first time, and when it is to be loaded again. */
public interface LoadCallback {
    void onLoad();

    void onReload();
}
