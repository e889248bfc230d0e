/*
 * Robolectric tests drive RingtoneEditActivity with a generated 70-second WAV. They check typed
 * times, dragging the start marker, flinging, pinch zoom, saving a section and refusing a file of
 * another kind. Each test starts from loaded(), which waits until the activity has read the song.
 * Cuts are run by filling both time fields and then calling RingtoneCutListener.onAnimationEnd
 * directly with an action code. Touch helpers build MotionEvents and dispatch them to the marker
 * or the waveform view.
 */
package com.velradex.love.letter.maker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;

import app.listeners.RingtoneCutListener;

@RunWith(RobolectricTestRunner.class)
public class RingtoneEditActivityTest {

    /** 8 kHz mono 16-bit WAV; each sample holds the number of its 1024-sample block. */
    public static File wav(int seconds) throws IOException {
        // At 8000 samples per second, the 70 seconds used by loaded() give 560000 samples.
        int n = seconds * 8000;
        // Room is made for a 44-byte header plus 2 bytes per sample. WAV fields are little-endian.
        ByteBuffer b = ByteBuffer.allocate(44 + 2 * n).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size is the data size plus 36. The byte rate is 16000 (8000 × 2), the block
        // align is 2 and there are 16 bits per sample.
        b.put("RIFF".getBytes()).putInt(36 + 2 * n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(2 * n);
        for (int i = 0; i < n; i++) {
            // For example, sample 12000 holds 11, so a sample value times 1024/8000 gives the
            // start time of its block, which the save test reads back.
            b.putShort((short) (i / 1024));
        }
        // The same name is used on every call, so each call overwrites the previous file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "song.wav");
        Files.write(file.toPath(), b.array());
        return file;
    }

    private static RingtoneEditActivity loaded() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RingtoneEditActivity.class)
                .putExtra("editFile", wav(70).getAbsolutePath());
        RingtoneEditActivity activity = Robolectric.buildActivity(RingtoneEditActivity.class, intent).setup().get();
        // The loop polls for up to about 5 s (500 × 10 ms), idling the main looper so posted work
        // runs, and stops once maxPos becomes nonzero.
        for (int i = 0; i < 500 && activity.maxPos == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private static void cut(RingtoneEditActivity activity, int action, String startText, String endText) {
        activity.startTimeText.setText(startText);
        activity.endTimeText.setText(endText);
        // The animation argument is null; only the action code passed to the constructor selects
        // what the listener does.
        new RingtoneCutListener(activity, action).onAnimationEnd(null);
    }

    @Test
    public void typedStartIsReadAsMinutesAndSecondsAndNeverPassesTheEnd() throws Exception {
        RingtoneEditActivity activity = loaded();
        // One pixel's worth of seconds serves as the tolerance, since positions are whole pixels.
        double pixel = activity.waveformView.pixelsToSeconds(1);

        cut(activity, 0, "01:05", "01:10");  // start + : 65 s + 1.1 s
        assertEquals(66.1, activity.waveformView.pixelsToSeconds(activity.startPosition), pixel);
        // The field shows whole seconds, so 66.1 s reads 01:06.
        assertEquals("01:06", activity.startTimeText.getText().toString());

        // With the end at 30 s, a typed start of 45 s lies past the end, and the assertion expects
        // the start to be clamped onto the end.
        activity.endPosition = activity.waveformView.secondsToPixels(30);
        cut(activity, 0, "00:45", "00:30");
        assertEquals(activity.endPosition, activity.startPosition);
    }

    private static void touch(View view, int action, float x, long time) {
        // Single-pointer event at y 10 with no meta state. The down time and the event time are
        // equal.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, 10, 0));
    }

    @Test
    public void draggingTheStartMarkerMovesTheCutAndTheTimeFieldFollows() throws Exception {
        RingtoneEditActivity activity = loaded();
        long now = SystemClock.uptimeMillis();
        // All three events share one timestamp, so the gesture carries no velocity to fling with.
        touch(activity.startMarker, MotionEvent.ACTION_DOWN, 0, now);
        touch(activity.startMarker, MotionEvent.ACTION_MOVE, 80, now);
        touch(activity.startMarker, MotionEvent.ACTION_UP, 80, now);
        // Idling for 100 ms lets posted updates reach the time field.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals(80, activity.startPosition);
        assertEquals("00:20", activity.startTimeText.getText().toString());  // 80 px = 20.48 s
    }

    @Test
    public void aFlingScrollsTheWaveformFurtherThanTheDrag() throws Exception {
        RingtoneEditActivity activity = loaded();
        long t = SystemClock.uptimeMillis();
        // The finger travels 30 px left in 24 ms. An offset above 30 shows the fling's velocity
        // scrolled past the distance dragged.
        touch(activity.waveformView, MotionEvent.ACTION_DOWN, 200, t);
        touch(activity.waveformView, MotionEvent.ACTION_MOVE, 190, t + 8);
        touch(activity.waveformView, MotionEvent.ACTION_MOVE, 180, t + 16);
        touch(activity.waveformView, MotionEvent.ACTION_UP, 170, t + 24);

        assertTrue(activity.offset > 30);
    }

    private static MotionEvent twoFingers(int action, long time, float x0, float x1) {
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = x0;
        at[1].x = x1;
        // Two pointers; pointer 0 keeps the default id 0. The remaining arguments are zero meta,
        // button, device, edge, source and flag values, with precision 1.
        return MotionEvent.obtain(time, time, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void spreadingTwoFingersZoomsInAndTheStartKeepsItsTime() throws Exception {
        RingtoneEditActivity activity = loaded();
        int level = activity.waveformView.zoomLevel;
        activity.startPosition = activity.waveformView.secondsToPixels(10);
        activity.updateMarkers();
        long t = SystemClock.uptimeMillis();
        touch(activity.waveformView, MotionEvent.ACTION_DOWN, 150, t);
        // The pointer index is shifted into the action, marking pointer 1 as the one that went
        // down. The span starts at 100 px.
        activity.waveformView.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), t, 150, 250));
        // Here the span grows to 200 px, and to 300 px on the next move.
        activity.waveformView.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, t + 20, 100, 300));  // the pinch begins
        activity.waveformView.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, t + 40, 50, 350));

        assertEquals(level + 1, activity.waveformView.zoomLevel);
        assertEquals(10.0, activity.waveformView.pixelsToSeconds(activity.startPosition), activity.waveformView.pixelsToSeconds(1));
    }

    @Test
    public void saveReturnsTheFileOfTheChosenSection() throws Exception {
        RingtoneEditActivity activity = loaded();
        cut(activity, 1, "00:02", "00:05");  // start - : 1.5 s
        cut(activity, 3, "00:02", "00:05");  // end - : 4.5 s

        // The assertions expect the section from 1.5 s to 4.5 s, so the texts typed with the save
        // action are not what sets the section.
        cut(activity, 5, "00:01", "00:04");  // save
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        File saved = new File(shadowOf(activity).getResultIntent().getStringExtra("internalStoragePath"));
        ByteBuffer out = ByteBuffer.wrap(Files.readAllBytes(saved.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        // One 1024-sample block lasts 0.128 s.
        double frame = 1024 / 8000.0;
        // (bytes − 44) / 2 gives the sample count; 3 s is 24000 samples.
        assertEquals(3.0, (out.limit() - 44) / 2 / 8000.0, frame);
        // 1.5 s is sample 12000, which holds block 11; 11 × 0.128 = 1.408, within one frame of
        // 1.5.
        assertEquals(1.5, out.getShort(44) * frame, frame);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSongOfAnotherKindIsRefusedAndTheScreenCloses() throws Exception {
        File ogg = new File(RuntimeEnvironment.getApplication().getCacheDir(), "song.ogg");
        // Three bytes are enough, since the expected toast names only the extension.
        Files.write(ogg.toPath(), new byte[]{1, 2, 3});
        RingtoneEditActivity activity = Robolectric.buildActivity(RingtoneEditActivity.class,
                new Intent().putExtra("editFile", ogg.getAbsolutePath())).setup().get();
        // The loop polls, as loaded() does, until the activity starts finishing.
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(activity.isFinishing());
        assertEquals("This kind of file cannot be cut: ogg", ShadowToast.getTextOfLatestToast());
    }
}
