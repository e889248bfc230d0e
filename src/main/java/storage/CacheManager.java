/*
 * Every check compares the running SDK_INT with a fixed level, so each answer stays the same for
 * the whole process. The alias methods return the same answer as the check they call.
 */
package storage;

import android.os.Build;

/**
 * SDK-level checks that pick the storage root, the media columns and the permission to ask for.
 */
public final class CacheManager {

    /** Android 10 (29) and later: scoped storage, app files under the app's own external dir. */
    public static boolean isScopedStorage() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * Same threshold as isScopedStorage.
     */
    public static boolean useAppStorage() {
        return isScopedStorage();
    }

    public static boolean isAtLeastR() {
        // Android 11 and later.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static boolean isAtLeastTiramisu() {
        // Android 13 and later, the same level at which usesMediaImagesPermission turns true.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    /** READ_MEDIA_IMAGES replaces READ_EXTERNAL_STORAGE from Android 13. */
    public static boolean usesMediaImagesPermission() {
        return isAtLeastTiramisu();
    }

    /** From Android 10 to 12 reading is enough; below 10 the app asks for WRITE_EXTERNAL_STORAGE. */
    public static boolean usesReadStoragePermission() {
        return isScopedStorage();
    }
}
