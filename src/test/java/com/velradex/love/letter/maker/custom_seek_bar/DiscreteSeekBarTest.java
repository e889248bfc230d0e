/*
 * Checks that DiscreteSeekBar clamps every progress value into 0..max, including when max is later
 * lowered below the current progress. It also checks that the bar reports through ProgressListener
 * only the values that actually change progress.
 */
package com.velradex.love.letter.maker.custom_seek_bar;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.seekbar.ProgressListener;

@RunWith(RobolectricTestRunner.class)
public class DiscreteSeekBarTest {

    @Test
    public void progressStaysWithinZeroAndMaxAndEachChangeIsReported() {
        DiscreteSeekBar bar = new DiscreteSeekBar(RuntimeEnvironment.getApplication());
        List<Integer> reported = new ArrayList<>();
        bar.setOnProgressChangeListener(new ProgressListener() {
            @Override public void onProgressChanged(int value) { reported.add(value); }
            @Override public void onStartTracking() { }
            @Override public void onStopTracking() { }
        });
        bar.setMax(50);
        // 80 is above max 50, so it is clamped to 50 and reported once. The following
        // setProgress(50) changes nothing and adds no report.
        bar.setProgress(80);
        bar.setProgress(50);
        // -3 is clamped up to 0.
        bar.setProgress(-3);
        bar.setProgress(30);
        // Lowering max to 20 pulls the current 30 down to 20 and reports it, which gives the list
        // 50, 0, 30, 20.
        bar.setMax(20);
        assertEquals(20, bar.getProgress());
        assertEquals(Arrays.asList(50, 0, 30, 20), reported);
    }
}
