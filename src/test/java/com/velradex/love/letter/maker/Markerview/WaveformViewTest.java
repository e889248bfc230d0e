/*
 * Loads a 20-second WAV into a WaveformView and checks that zooming from level 1 to level 2 keeps
 * the start and end markers at 3 s and 12 s. It also checks that the level-2 width in maxPositions
 * is twice the level-1 width.
 */
package com.velradex.love.letter.maker.Markerview;

import static org.junit.Assert.assertEquals;

import com.velradex.love.letter.maker.activities.RingtoneEditActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.audio.SoundFile;

@RunWith(RobolectricTestRunner.class)
public class WaveformViewTest {

    @Test
    public void zoomingKeepsTheMarkersAtTheirTimes() throws Exception {
        WaveformView view = new WaveformView(RuntimeEnvironment.getApplication(), null);
        view.setSoundFile(SoundFile.create(RingtoneEditActivityTest.wav(20).getAbsolutePath(), () -> true));
        view.zoomLevel = 1;
        // The markers are placed in pixels computed at zoom level 1, so after zoomIn their pixel
        // values must be rescaled for the second checks below to still read 3 and 12.
        view.setParameters(view.secondsToPixels(3), view.secondsToPixels(12), 0);

        view.zoomIn();
        assertEquals(2, view.zoomLevel);
        // The tolerance is one pixel's worth of seconds at the new zoom, because a marker rounded
        // to a whole pixel can move by that much.
        assertEquals(3.0, view.pixelsToSeconds(view.getStart()), view.pixelsToSeconds(1));
        assertEquals(12.0, view.pixelsToSeconds(view.getEnd()), view.pixelsToSeconds(1));
        // maxPositions is indexed by zoom level, so doubling the level must double its entry, give
        // or take one pixel.
        assertEquals(2 * view.maxPositions[1], view.maxPositions[2], 1);
    }
}
