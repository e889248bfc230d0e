/*
 * Drives CreationsActivity against FakeMediaStore. The images tab must list only the image saved
 * by BitmapLoader, not another app's photo, and tapping it must start ShareActivity with that
 * image's uri and a one-item media list. The count must stay at one while the pager tears down and
 * rebuilds the tab and another ShareActivity saves its own two-item list. It must also stay at one
 * after a restore from saved state. waitForList polls the main looper because the rows appear only
 * after work outside the main thread.
 */
package com.velradex.love.letter.maker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.widget.y_2;
import androidx.recyclerview.widget.RecyclerView;

import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.media.Media;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.creations.CreationsFragment;
import app.splitinstall.BitmapLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** Job 17: the images tab lists the app's saved images from MediaStore; a tap opens the share screen on it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreationsJobTest {

    /** MediaStore images table: a row per insert, its bucket named after the last folder of its relative path. */
    public static class FakeMediaStore extends ContentProvider {
        /**
         * An in-memory SQLite database, created in onCreate, holds the one images table, so rows
         * last only as long as this provider instance.
         */
        private SQLiteDatabase db;
        @Override public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _display_name TEXT, mime_type TEXT, datetaken INTEGER,"
                    + " date_added INTEGER, relative_path TEXT, is_pending INTEGER, bucket_display_name TEXT)");
            return true;
        }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Selection, arguments and order are passed straight to SQLite, so the app's own
            // filter decides which rows are listed; grouping and having are always null.
            return db.query("images", projection, selection, args, null, null, order);
        }
        @Override public Uri insert(Uri uri, ContentValues values) {
            // Callers never supply bucket_display_name; insert takes the last segment of
            // relative_path, so DCIM/Camera gives Camera. Every insert must therefore carry
            // relative_path.
            String[] folders = values.getAsString("relative_path").split("/");
            values.put("bucket_display_name", folders[folders.length - 1]);
            // The new SQLite row id is appended to the uri, so the first insert gets id 1, which
            // matches the output stream registered in the test.
            return ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }
        @Override public int update(Uri uri, ContentValues values, String s, String[] a) {
            // Updates hit only the row whose id ends the uri; the selection and its arguments are
            // ignored.
            return db.update("images", values, "_id=" + ContentUris.parseId(uri), null);
        }
        @Override public String getType(Uri uri) { return null; }
        /**
         * Deletes change nothing and report zero rows.
         */
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    }

    @Test
    public void savedImageIsListedAndATapSharesIt() throws Exception {
        // Registering under the media authority routes the app's MediaStore calls to
        // FakeMediaStore.
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        // The saved bitmap becomes row 1, so its encoded bytes go to this in-memory stream instead
        // of a real file.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStream(
                Uri.parse("content://media/external/images/media/1"), new ByteArrayOutputStream());
        Uri saved = BitmapLoader.saveBitmap(RuntimeEnvironment.getApplication(), Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888), 1000L);
        ContentValues camera = new ContentValues(); // another app's photo: not listed
        camera.put("_display_name", "photo.jpg");
        camera.put("relative_path", "DCIM/Camera");
        // This row lands in the Camera bucket, and the count below expects it to be left out of
        // the list.
        RuntimeEnvironment.getApplication().getContentResolver().insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, camera);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CreationsActivity.class)
                .putExtra("show_ads", false).putExtra("current_fragment", 0);
        // setup takes the activity through create, start and resume; current_fragment 0 is the
        // images page of the pager.
        ActivityController<CreationsActivity> controller = Robolectric.buildActivity(CreationsActivity.class, start).setup();
        CreationsActivity activity = controller.get();
        RecyclerView list = waitForList(activity);

        // Only the saved image is counted; the camera photo is not.
        assertEquals(1, list.getAdapter().getItemCount());
        // Images -> Videos -> Images, twice: the pager destroys the images view and restores it. In between, a share
        // screen saves its own list (of two).
        Intent other = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra("shareUri", "content://media/external/images/media/9")
                .putParcelableArrayListExtra("media_list", new ArrayList<>(List.of(new Media(), new Media())));
        for (int i = 0; i < 2; i++) {
            activity.viewPager.setCurrentItem(2, false);
            shadowOf(Looper.getMainLooper()).idle();
            // Saving this screen's state between page switches gives it the chance to store its
            // two-item list; the count below must still read one.
            Robolectric.buildActivity(ShareActivity.class, other).setup().saveInstanceState(new Bundle());
            activity.viewPager.setCurrentItem(0, false);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The fragment's recyclerView is read again, because the old view went away with the page.
        list = ((CreationsFragment) activity.fragmentOne).recyclerView;
        assertEquals(1, list.getAdapter().getItemCount());
        // The click goes to the R.id.card view inside the first row.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card).performClick();

        // getNextStartedActivity returns the intent the tap started, without running
        // ShareActivity.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(share.getBooleanExtra("isFrom", false));
        assertEquals(saved.toString(), share.getStringExtra("shareUri"));
        ArrayList<Media> media = share.getParcelableArrayListExtra("media_list");
        assertEquals(1, media.size());
        // The single media entry carries the same uri as shareUri.
        assertEquals(saved.toString(), media.get(0).uri);

        // The process is killed in the background: the lists kept in memory are gone when the screen comes back.
        Bundle state = new Bundle();
        // The bundle filled here is all that carries over into the new activity built below.
        controller.saveInstanceState(state);
        y_2.c().b = null;
        y_2.c().h = null;
        // A new activity built from the saved state must again list the saved image, and nothing
        // else.
        list = waitForList(Robolectric.buildActivity(CreationsActivity.class, start).setup(state).get());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /**
     * Polls up to 200 times, 10 ms apart, for about two seconds, until row 0 has a view holder. It
     * returns the list even if that never happens, leaving the count check to fail.
     */
    private static RecyclerView waitForList(CreationsActivity activity) throws InterruptedException {
        RecyclerView list = ((CreationsFragment) activity.fragmentOne).recyclerView;
        for (int i = 0; i < 200 && list.findViewHolderForAdapterPosition(0) == null; i++) {
            // Sleeping gives the loading work time to finish, and idling then runs what it posted
            // to the main thread.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list;
    }
}
