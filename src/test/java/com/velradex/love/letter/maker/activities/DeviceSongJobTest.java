/*
 * Loads MusicListActivityForCutter against an audio provider registered under the MediaStore
 * authority. It checks the song list, the folder filter and the extras a pick returns. loaded
 * registers the provider before building the activity, then polls until folderManager is set,
 * which the tests take as the end of loading. pick clicks a row's selectionLayout, which sets the
 * result and finishes the screen.
 */
package com.velradex.love.letter.maker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.velradex.love.letter.maker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.adapters.MusicViewHolder;
import app.adapters.MusicViewHolder2;
import app.music.MusicLibraryTest;

/** Job 5: the device's songs (a MediaStore stand-in) are listed by folder and one is picked for the cutter. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSongJobTest {

    /** A device with no songs. */
    public static class NoSongs extends MusicLibraryTest.AudioProvider {
        /**
         * An empty MatrixCursor with the requested columns still answers column lookups but has no
         * rows.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return new MatrixCursor(projection);
        }
    }

    private static MusicListActivityForCutter loaded() throws InterruptedException {
        return loaded(MusicLibraryTest.AudioProvider.class);
    }

    private static MusicListActivityForCutter loaded(Class<? extends ContentProvider> songs) throws InterruptedException {
        // The provider must be registered before the activity is built, so that its query reaches
        // this provider.
        Robolectric.setupContentProvider(songs, MediaStore.AUTHORITY);
        MusicListActivityForCutter activity = Robolectric.buildActivity(MusicListActivityForCutter.class).setup().get();
        // Polls up to 200 times, 20 ms apart, for about four seconds; the extra idle afterwards
        // runs anything posted as loading ended.
        for (int i = 0; i < 200 && activity.folderManager == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void pick(MusicListActivityForCutter activity, int row) {
        ((MusicViewHolder) activity.musicListRecycler.findViewHolderForAdapterPosition(row)).selectionLayout.performClick();
    }

    @Test
    public void pickingASongReturnsItsMediaStoreUriPathNameAndDuration() throws Exception {
        MusicListActivityForCutter activity = loaded();
        pick(activity, 0);  // newest first: b

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The uri is the external audio uri plus song b's id, 300, from
        // MusicLibraryTest.AudioProvider.
        assertEquals("content://media/external/audio/media/300", result.getStringExtra("editFile"));
        assertEquals("/music/Pop/b.mp3", result.getStringExtra("absolutePath"));
        assertEquals("b.mp3", result.getStringExtra("song_name"));
        // getLongExtra falls back to 0 here, so a missing duration fails this check.
        assertEquals(5000L, result.getLongExtra("duration", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDeviceWithNoSongsShowsAnEmptyList() throws Exception {
        MusicListActivityForCutter activity = loaded(NoSongs.class);
        assertEquals(0, activity.adapter.getItemCount());
        // The folder adapter keeps one entry even when there are no songs.
        assertEquals(1, activity.folderManager.getItemCount()); // All Songs
        // The progress bar is hidden once loading ends, even with an empty result.
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void aFolderTapShowsOnlyThatFoldersSongs() throws Exception {
        MusicListActivityForCutter activity = loaded();
        activity.findViewById(R.id.folder_selection_layout).performClick();
        assertEquals(View.VISIBLE, activity.folderListRecycler.getVisibility());
        // Idling lays out the folder list so that its row 1 has a view holder.
        shadowOf(Looper.getMainLooper()).idle();

        // folders: All Songs, Rock, Pop
        ((MusicViewHolder2) activity.folderListRecycler.findViewHolderForAdapterPosition(1)).rootLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Picking a folder hides the folder list again and titles the screen with the folder's
        // name.
        assertEquals(View.GONE, activity.folderListRecycler.getVisibility());
        assertEquals("Rock", activity.folderTitle.getText().toString());
        // Rock holds two of the provider's songs, and row 0 of the filtered list is a.mp3.
        assertEquals(2, activity.adapter.getItemCount());
        pick(activity, 0);

        assertEquals("/music/Rock/a.mp3", shadowOf(activity).getResultIntent().getStringExtra("absolutePath"));
    }
}
