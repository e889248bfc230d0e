package androidx.activity;

/** Static helpers of app code that the shrinker placed here. */
public final class c_2 {
    /** A file path: dir (ending in "/") followed by name. */
    public static String w(String dir, String name) {
        return dir + name;
    }
}
