/*
 * Checks which storage permission LauncherNavigator.init asks for at each SDK level, and that
 * navigate holds its step back until the permission is granted. askedAt overwrites
 * Build.VERSION.SDK_INT by reflection, so the test restores the real level in finally, keeping
 * later tests in the same process unaffected.
 */
package navigation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import android.os.Build;

@RunWith(RobolectricTestRunner.class)
public class LauncherNavigatorTest {

    private static String[] askedAt(int sdk) {
        // The level is set before the activity is built, so init reads the new value.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        LauncherNavigator.init(activity, "App");
        return shadowOf(activity).getLastRequestedPermission().requestedPermissions;
    }

    @Test
    public void asksForTheStoragePermissionOfTheSdkLevel() {
        int sdk = Build.VERSION.SDK_INT;
        try {
            // Level 33 asks for READ_MEDIA_IMAGES, 30 for READ_EXTERNAL_STORAGE and 28 for
            // WRITE_EXTERNAL_STORAGE.
            assertArrayEquals(new String[]{"android.permission.READ_MEDIA_IMAGES"}, askedAt(33));
            assertArrayEquals(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, askedAt(30));
            assertArrayEquals(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, askedAt(28));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void aGrantRunsTheWaitingStep() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        int[] ran = {0};
        // Without the permission, navigate asks for it and does not run the step.
        LauncherNavigator.navigate(activity, () -> ran[0]++);
        assertEquals(0, ran[0]);
        // A granted (0) result for REQUEST_STORAGE runs the step passed with that result.
        LauncherNavigator.handlePermissionsResult(activity, LauncherNavigator.REQUEST_STORAGE, new String[]{LauncherNavigator.storagePermission()}, new int[]{0}, () -> ran[0]++);
        assertEquals(1, ran[0]);
        shadowOf(activity.getApplication()).grantPermissions(LauncherNavigator.storagePermission());
        // Once the permission is held, navigate runs the step at once, bringing the count to 2.
        LauncherNavigator.navigate(activity, () -> ran[0]++);
        assertEquals(2, ran[0]);
    }
}
