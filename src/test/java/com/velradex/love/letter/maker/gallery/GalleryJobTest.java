/*
 * Drives GalleryActivity against a fake MediaStore registered under the "media" authority. It
 * covers two ways in: the storage permission held before launch, or asked for by the activity and
 * granted through onRequestPermissionsResult. Both paths then wait for the grid to load in the
 * background, tap its first cell, and check that the activity sets RESULT_OK with that image's
 * content uri under "image_uri".
 */
package com.velradex.love.letter.maker.gallery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.velradex.love.letter.maker.R;

import navigation.LauncherNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Job 15: with the storage permission held or granted at the prompt, picking an image of the device returns its uri as "image_uri". */
@RunWith(RobolectricTestRunner.class)
public class GalleryJobTest {

    /** MediaStore with one image, id 7, in the bucket "Camera" (id "42"). */
    public static class FakeMediaStore extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Answers with a cursor over exactly the projection the caller asked for. A query with no
         * selection gets the single image. A query with a selection gets it only when its first
         * argument is bucket "42"; any other bucket gets an empty cursor.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (selection == null || args[0].equals("42")) {
                MatrixCursor.RowBuilder row = cursor.newRow();
                // MatrixCursor.RowBuilder.add(name, value) fills only columns that are in the
                // projection, so the same row works for the folder query and for the image query.
                row.add("_id", 7L).add("bucket_display_name", "Camera").add("bucket_id", "42");
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void tappingAnImageOfTheFirstFolderReturnsItsUri() throws Exception {
        // Registering under the "media" authority sends the activity's MediaStore queries to
        // FakeMediaStore.
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LauncherNavigator.storagePermission());
        tapTheFirstImage(Robolectric.buildActivity(GalleryActivity.class).setup().get());
    }

    @Test
    public void withThePermissionGrantedAtThePromptATapReturnsTheUri() throws Exception {
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        // Without the permission the activity asks for it on create. The test grants it in the
        // shadow first, so the activity's check after the result also sees it held.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        tapTheFirstImage(activity);
    }

    private static void tapTheFirstImage(GalleryActivity activity) throws Exception {
        RecyclerView grid = activity.findViewById(R.id.gridGallery);
        // Loading finishes off the main thread. The loop sleeps 10 ms and runs the pending
        // main-looper work, up to 200 times (about 2 s), until the adapter is set and position 0
        // has a bound holder.
        for (int i = 0; i < 200 && (grid.getAdapter() == null || grid.findViewHolderForAdapterPosition(0) == null); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.grid_relative).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The returned uri is the external images base followed by the fake row's id 7.
        assertEquals("content://media/external/images/media/7", shadowOf(activity).getResultIntent().getStringExtra("image_uri"));
    }
}
