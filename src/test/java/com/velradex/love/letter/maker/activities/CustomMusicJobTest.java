/*
 * Checks CustomMusicActivity's three ways out. A built-in row returns a file byte-identical to the
 * bundled love_2.mp3. A row whose song is not yet downloaded shows a toast and keeps the screen
 * open. The device button first requests READ_MEDIA_AUDIO, then on grant opens
 * MusicListActivityForCutter for a result and passes the picked song's content uri back with
 * fromCustomMusic true. start idles the looper after setup so the song list has bound rows before
 * row looks them up.
 */
package com.velradex.love.letter.maker.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.velradex.love.letter.maker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import app.adapters.SongViewHolder;

/** Job 4: the letter's Music tab (request 3) picks a built-in song, or one from the device. */
@RunWith(RobolectricTestRunner.class)
public class CustomMusicJobTest {

    private static CustomMusicActivity start() {
        CustomMusicActivity activity = Robolectric.buildActivity(CustomMusicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CustomMusicActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static SongViewHolder row(CustomMusicActivity activity, int position) {
        RecyclerView recycler = activity.findViewById(R.id.custom_music_recycler);
        // The cast and the lookup give null if no view holder is bound at that position.
        return (SongViewHolder) recycler.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void aBuiltInSongReturnsItsFileForTheCutter() throws Exception {
        CustomMusicActivity activity = start();
        // Row 1 is a built-in song, and the click goes to its selectionLayout.
        row(activity, 1).selectionLayout.performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        // LoveLetterActivity hands absolutePath on as the cutter's editFile when fromCustomMusic is false
        assertFalse(result.getBooleanExtra("fromCustomMusic", true));
        File song = new File(result.getStringExtra("absolutePath"));
        // The raw resource is read relative to the working directory, so the test must run from
        // the module root.
        assertArrayEquals(Files.readAllBytes(Paths.get("src/main/res/raw/love_2.mp3")), Files.readAllBytes(song.toPath()));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSongNotYetDownloadedCannotBePicked() {
        CustomMusicActivity activity = start();
        // Row 3 is the same row that DownloadJobTest downloads first, so here it has no stored
        // file.
        row(activity, 3).selectionLayout.performClick();

        assertEquals("Please Download The File.", ShadowToast.getTextOfLatestToast());
        // No result was set, so getResultIntent stays null.
        assertNull(shadowOf(activity).getResultIntent());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void fromTheDeviceAsksForAudioThenPassesTheDeviceSongOn() {
        CustomMusicActivity activity = start();
        activity.findViewById(R.id.device_music_button).performClick();

        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        // The same code, 113, is handed back to onRequestPermissionsResult below.
        assertEquals(113, request.requestCode);
        assertEquals("android.permission.READ_MEDIA_AUDIO", request.requestedPermissions[0]);
        // only the system permission screen opens, not the list
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadow.getNextStartedActivity().getAction());

        // Robolectric does not answer the request itself, so the test calls the callback directly;
        // 0 is PackageManager.PERMISSION_GRANTED.
        activity.onRequestPermissionsResult(113, request.requestedPermissions, new int[]{0});
        ShadowActivity.IntentForResult list = shadow.getNextStartedActivityForResult();
        // The list is started for a result with request code 100, which receiveResult below
        // answers.
        assertEquals(100, list.requestCode);
        assertEquals(MusicListActivityForCutter.class.getName(), list.intent.getComponent().getClassName());

        Intent song = new Intent().putExtra("editFile", "content://media/external/audio/media/7")
                .putExtra("absolutePath", "/music/Pop/b.mp3");
        // receiveResult delivers the song to the activity's onActivityResult as if
        // MusicListActivityForCutter had returned it.
        shadow.receiveResult(list.intent, Activity.RESULT_OK, song);
        Intent result = shadow.getResultIntent();
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(result.getBooleanExtra("fromCustomMusic", false));
        // editFile is passed through unchanged; absolutePath is not checked in this path.
        assertEquals("content://media/external/audio/media/7", result.getStringExtra("editFile"));
        assertTrue(activity.isFinishing());
    }
}
