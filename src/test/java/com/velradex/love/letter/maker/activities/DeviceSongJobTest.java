package com.velradex.love.letter.maker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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

    private static MusicListActivityForCutter loaded() throws InterruptedException {
        Robolectric.setupContentProvider(MusicLibraryTest.AudioProvider.class, MediaStore.AUTHORITY);
        MusicListActivityForCutter activity = Robolectric.buildActivity(MusicListActivityForCutter.class).setup().get();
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
        assertEquals("content://media/external/audio/media/300", result.getStringExtra("editFile"));
        assertEquals("/music/Pop/b.mp3", result.getStringExtra("absolutePath"));
        assertEquals("b.mp3", result.getStringExtra("song_name"));
        assertEquals(5000L, result.getLongExtra("duration", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFolderTapShowsOnlyThatFoldersSongs() throws Exception {
        MusicListActivityForCutter activity = loaded();
        activity.findViewById(R.id.folder_selection_layout).performClick();
        assertEquals(View.VISIBLE, activity.folderListRecycler.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();

        // folders: All Songs, Rock, Pop
        ((MusicViewHolder2) activity.folderListRecycler.findViewHolderForAdapterPosition(1)).rootLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.folderListRecycler.getVisibility());
        assertEquals("Rock", activity.folderTitle.getText().toString());
        assertEquals(2, activity.adapter.getItemCount());
        pick(activity, 0);

        assertEquals("/music/Rock/a.mp3", shadowOf(activity).getResultIntent().getStringExtra("absolutePath"));
    }
}
