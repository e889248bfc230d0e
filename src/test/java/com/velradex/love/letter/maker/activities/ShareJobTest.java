/*
 * Opens ShareActivity with the extras the editors and the creations list send, and checks what it
 * starts or returns. Sharing is checked through the chooser's wrapped ACTION_SEND, both for a
 * single shareUri and for a media_list paged to imagePosition. Deletion runs against
 * FakeMediaStore, which is registered for the media authority, records every deleted URI and
 * reports rows as gone; the screen must then finish carrying the deleted entries.
 */
package com.velradex.love.letter.maker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;

import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.media.Media;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 16: the share screen as the editors open it, and deleting from the creations list. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobTest {

    /** MediaStore where the app's own creations can be deleted without asking. */
    public static class FakeMediaStore extends ContentProvider {
        /**
         * Static, so it outlives each provider instance and collects deletes from every test in
         * this JVM; the delete test reads index 0 and so relies on its delete being the first.
         */
        static final ArrayList<Uri> deleted = new ArrayList<>();
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
            return new MatrixCursor(projection); // gone
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        /**
         * Reports one row removed on every call.
         */
        @Override public int delete(Uri uri, String s, String[] a) { deleted.add(uri); return 1; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private static void idle() {
        // Advances the fake clock by one second so delayed main-looper posts run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void anyAppSendsTheSavedVideoThroughAChooser() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putExtra("shareUri", "content://media/external/video/media/5")
                .putExtra("isFrom", false).putExtra("isGif", false).putExtra("isVideo", true);
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, start).setup().get();

        activity.binding.k.performClick();
        idle();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        assertEquals(Uri.parse("content://media/external/video/media/5"), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aVideoPagedToInTheListIsTheOneShared() {
        ArrayList<Media> list = new ArrayList<>();
        for (String id : new String[] {"5", "6"}) {
            Media media = new Media();
            media.uri = "content://media/external/video/media/" + id;
            list.add(media);
        }
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putExtra("shareUri", "").putExtra("isFrom", true).putExtra("isVideo", true)
                .putExtra("imagePosition", 1).putParcelableArrayListExtra("media_list", list);
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, start).setup().get();
        // Lets posted setup work finish before the click.
        idle();

        activity.binding.k.performClick();
        idle();

        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse(list.get(1).uri), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deletingTheLastCreationClosesTheScreenWithTheDeletedList() {
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        Media media = new Media();
        media.uri = "content://media/external/images/media/9";
        ArrayList<Media> list = new ArrayList<>();
        list.add(media);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putExtra("shareUri", "").putExtra("isFrom", true).putParcelableArrayListExtra("media_list", list);
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, start).setup().get();
        idle();

        activity.binding.c.performClick();
        assertTrue(activity.deleteDialog.isShowing());
        // The yes view is looked up in the most recent dialog, which here is deleteDialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();

        assertEquals(Uri.parse(media.uri), FakeMediaStore.deleted.get(0));
        assertFalse(activity.deleteDialog.isShowing());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result carries the removed Media under deleted_list, matched below by uri.
        ArrayList<Media> deleted = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("deleted_list");
        assertEquals(1, deleted.size());
        assertEquals(media.uri, deleted.get(0).uri);
    }
}
