/*
 * Checks LauncherNavigator's two permission calls that the gallery uses. requestPermission runs
 * the given step at once only when the storage permission is held; otherwise it asks for it under
 * REQUEST_STORAGE without running the step. onPermissionResult calls the callback's onLoad only
 * for that request code with a granted result.
 */
package navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.callbacks.LoadCallback;

/** The gallery's permission steps (GalleryActivity). */
@RunWith(RobolectricTestRunner.class)
public class GalleryPermissionTest {

    @Test
    public void galleryIsSetUpAtOnceOnlyWhenThePermissionIsHeld() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        // A one-element array lets the lambdas count runs, since a captured local must be
        // effectively final.
        int[] ran = {0};
        LauncherNavigator.requestPermission(activity, () -> ran[0]++);
        assertEquals(0, ran[0]);
        // Without the permission, nothing runs and a request under REQUEST_STORAGE is made
        // instead.
        assertEquals(LauncherNavigator.REQUEST_STORAGE, shadowOf(activity).getLastRequestedPermission().requestCode);

        Activity granted = Robolectric.buildActivity(Activity.class).create().get();
        shadowOf(granted.getApplication()).grantPermissions(LauncherNavigator.storagePermission());
        LauncherNavigator.requestPermission(granted, () -> ran[0]++);
        assertEquals(1, ran[0]);
        // With the permission held, the step runs once and no prompt is shown.
        assertNull(shadowOf(granted).getLastRequestedPermission());
    }

    @Test
    public void onlyAGrantOfTheStorageRequestLoadsTheGallery() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        int[] loads = {0};
        LoadCallback callback = new LoadCallback() {
            @Override public void onLoad() { loads[0]++; }
            @Override public void onReload() { }
        };
        String[] permission = {LauncherNavigator.storagePermission()};
        // Request code 7 is not the storage request, so even a grant (0, PERMISSION_GRANTED) there
        // loads nothing; -1 is PERMISSION_DENIED.
        LauncherNavigator.onPermissionResult(activity, 7, permission, new int[]{0}, callback);
        LauncherNavigator.onPermissionResult(activity, LauncherNavigator.REQUEST_STORAGE, permission, new int[]{-1}, callback);
        assertEquals(0, loads[0]);
        LauncherNavigator.onPermissionResult(activity, LauncherNavigator.REQUEST_STORAGE, permission, new int[]{0}, callback);
        assertEquals(1, loads[0]);
    }
}
