/*
 * Covers two music screens. The ringtone editor is fed a 70-second WAV from
 * RingtoneEditActivityTest.wav, polled until its waveform is loaded, and zoomed in and out through
 * touch events. The custom music list is told directly that a song finished downloading, and its
 * row is checked.
 */
package com.velradex.love.letter.maker.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velradex.love.letter.maker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.adapters.SongViewHolder;

@RunWith(RobolectricTestRunner.class)
public class MusicTest {

    /**
     * Sends a lone ACTION_UP at (0, 0) with no DOWN before it, so the zoom checks pass only if the
     * tapped view acts on that release alone.
     */
    private static void tap(RingtoneEditActivity activity, int id) {
        long now = SystemClock.uptimeMillis();
        activity.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void zoomButtonsRescaleTheWaveformAndKeepTheSectionsTimes() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RingtoneEditActivity.class)
                .putExtra("editFile", RingtoneEditActivityTest.wav(70).getAbsolutePath());
        RingtoneEditActivity activity = Robolectric.buildActivity(RingtoneEditActivity.class, intent).setup().get();
        // maxPos stays 0 until the file has been read; 500 rounds of a 10 ms sleep plus a looper
        // idle give that work about 5 s to post back.
        for (int i = 0; i < 500 && activity.maxPos == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Puts the end marker at a known 30 s so the zoom can be seen converting it to the new
        // scale.
        activity.endPosition = activity.waveformView.secondsToPixels(30);
        activity.updateMarkers();
        int level = activity.waveformView.zoomLevel;
        int maxPos = activity.maxPos;

        tap(activity, R.id.zoom_in);
        assertEquals(level + 1, activity.waveformView.zoomLevel);
        // maxPos follows waveformView's per-level table, and endPosition is rescaled so it still
        // reads 30 s within 0.1 s.
        assertEquals(activity.waveformView.maxPositions[level + 1], activity.maxPos);
        assertEquals(30.0, activity.waveformView.pixelsToSeconds(activity.endPosition), 0.1);

        tap(activity, R.id.zoom_out);
        assertEquals(level, activity.waveformView.zoomLevel);
        assertEquals(maxPos, activity.maxPos);
    }

    @Test
    public void aDownloadedSongsRowShowsDownloaded() throws Exception {
        CustomMusicActivity activity = Robolectric.buildActivity(CustomMusicActivity.class).setup().get();
        File song = new File(activity.getCacheDir(), "love_4.mp3");
        // Created empty so the path handed over exists on disk.
        song.createNewFile();

        activity.onSongDownloaded(3, song.getAbsolutePath());  // CustomMusicDownloadTask's end
        // Idling lets the list rebind so the row at position 3 shows the new state.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(R.id.custom_music_recycler);
        SongViewHolder row = (SongViewHolder) list.findViewHolderForAdapterPosition(3);
        assertEquals(View.VISIBLE, row.downloadedText.getVisibility());
        assertEquals(View.GONE, row.downloadImage.getVisibility());
    }
}
