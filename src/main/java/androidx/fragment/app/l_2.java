package androidx.fragment.app;

/**
 * Listener dispatcher of app code that the shrinker placed here; id picks the target's role.
 * 2: Launcher handed to AdsLoaderThread as its host (the thread only checks that it is there).
 */
public final class l_2 {
    public final int id;
    public final Object target;

    public l_2(int id, Object target) {
        this.id = id;
        this.target = target;
    }
}
