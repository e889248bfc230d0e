/*
 * Two unrelated static helpers: path joining by plain string concatenation, and rethrowing any
 * failure so that it reaches the caller unchecked.
 */
package androidx.activity;

/** Static helpers of app code that the shrinker placed here. */
public final class c_2 {
    /** A file path: dir (ending in "/") followed by name. */
    public static String w(String dir, String name) {
        // No separator is added, so w("/a", "b") gives "/ab"; the caller must supply the trailing
        // slash.
        return dir + name;
    }

    /**
     * Throws failure (a Throwable) on the calling thread, as it is when unchecked, else wrapped in
     * a RuntimeException; never returns normally.
     */
    public static void C(Object failure) {
        if (failure instanceof RuntimeException) {
            throw (RuntimeException) failure;
        }
        if (failure instanceof Error) {
            throw (Error) failure;
        }
        // Checked throwables are wrapped here; an argument that is not a Throwable fails with
        // ClassCastException at this cast.
        throw new RuntimeException((Throwable) failure);
    }
}
