/*
 * Static helpers that check, request and react to one storage permission for the home screen. init
 * stores the app name and asks for the permission if it is missing. navigate and requestPermission
 * run their work at once when the permission is granted, and otherwise ask for it. The two result
 * handlers filter by REQUEST_STORAGE; on a grant they clear permissionRequired and run the given
 * callback, and otherwise they show a toast. All state is static and shared by every caller.
 */
package navigation;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.callbacks.LoadCallback;
import startup.Initializer;
import storage.CacheManager;

/**
 * The storage permission of the home screen: asked at start, and again before a tile opens its
 * screen while it is still missing. CacheManager picks the permission for the SDK level.
 */
public final class LauncherNavigator {
    /**
     * The one request code used by all three requests, so either result handler reacts to any of
     * them.
     */
    public static final int REQUEST_STORAGE = 1001;
    /** True while the permission is missing, from init until it is granted. */
    public static boolean permissionRequired;
    public static String appName;

    public static String storagePermission() {
        // Checked in order: media images first, then read storage, and write storage when
        // CacheManager selects neither.
        if (CacheManager.usesMediaImagesPermission()) return "android.permission.READ_MEDIA_IMAGES";
        if (CacheManager.usesReadStoragePermission()) return "android.permission.READ_EXTERNAL_STORAGE";
        return "android.permission.WRITE_EXTERNAL_STORAGE";
    }

    public static boolean hasPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, storagePermission()) == PackageManager.PERMISSION_GRANTED;
    }

    public static void init(Activity activity, String name) {
        // init must run first, because the denial toasts read appName and only this method sets
        // it.
        appName = name;
        permissionRequired = !hasPermission(activity);
        if (permissionRequired) {
            ActivityCompat.requestPermissions(activity, new String[]{storagePermission()}, REQUEST_STORAGE);
        }
    }

    /** Runs action at once when the permission is held; else asks, and the grant runs the result callback. */
    public static void navigate(Activity activity, Runnable action) {
        if (hasPermission(activity)) {
            action.run();
        } else {
            // action is not kept while asking, so the caller passes the same work as onGranted to
            // handlePermissionsResult.
            permissionRequired = true;
            ActivityCompat.requestPermissions(activity, new String[]{storagePermission()}, REQUEST_STORAGE);
        }
    }

    public static void handlePermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults, Runnable onGranted) {
        if (requestCode != REQUEST_STORAGE) return;
        // Only the first result is checked, since each request asks for a single permission. An
        // empty array, as from an interrupted request, counts as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            permissionRequired = false;
            onGranted.run();
        } else {
            Toast.makeText(activity, appName + " needs the storage permission", Toast.LENGTH_SHORT).show();
        }
    }

    /** Runs the set-up at once when the permission is held; else asks, and onPermissionResult follows. */
    public static void requestPermission(Activity activity, Initializer initializer) {
        if (hasPermission(activity)) {
            initializer.initGallery();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{storagePermission()}, REQUEST_STORAGE);
        }
    }

    public static void onPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults, LoadCallback callback) {
        if (requestCode != REQUEST_STORAGE) return;
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            permissionRequired = false;
            callback.onLoad();
        } else {
            Toast.makeText(activity, appName + " needs the storage permission", Toast.LENGTH_SHORT).show();
        }
    }
}
