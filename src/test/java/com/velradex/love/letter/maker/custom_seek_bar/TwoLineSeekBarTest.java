/*
 * Checks TwoLineSeekBar, whose progress is centred: a reported value is progress minus 100. The
 * first test sets a value and then drives the static applyProgress directly. The second lays the
 * bar out and dispatches raw touch events to it. A short tap must step the value by one towards
 * the touch, and a drag must carry the thumb with the finger, stopping at the start of the track.
 */
package com.velradex.love.letter.maker.custom_seek_bar;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.seekbar.ValueListener;

@RunWith(RobolectricTestRunner.class)
public class TwoLineSeekBarTest {

    @Test
    public void reportsValuesAroundTheCentre() {
        TwoLineSeekBar bar = new TwoLineSeekBar(RuntimeEnvironment.getApplication());
        // initialize runs before anything else in both tests.
        bar.initialize();
        List<Float> reported = new ArrayList<>();
        bar.setOnSeekChangeListener(new ValueListener() {
            @Override public void setScale(float scale) { reported.add(scale); }
            @Override public void onReset() { }
        });
        // -20.4 becomes -20, stored as progress 100 - 20 = 80.
        bar.setValue(-20.4f);
        assertEquals(80, bar.progress);
        // 130 is reported as 130 - 100 = 30. Applying the same 130 again is no change, so the list
        // holds a single value.
        TwoLineSeekBar.applyProgress(bar, 130);
        TwoLineSeekBar.applyProgress(bar, 130);
        assertEquals(Arrays.asList(30f), reported);
    }

    private static void touch(View view, int action, float x, long time) {
        // y 5 lies inside the 16-pixel-high bar; only x matters to the seek bar.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, 5, 0));
    }

    @Test
    public void aTapStepsTowardsItAndADragMovesTheThumb() {
        TwoLineSeekBar bar = new TwoLineSeekBar(RuntimeEnvironment.getApplication());
        bar.initialize();
        bar.layout(0, 0, 416, 16);  // track 8..408, thumb at the centre, x 208
        List<Float> reported = new ArrayList<>();
        bar.setOnSeekChangeListener(new ValueListener() {
            @Override public void setScale(float scale) { reported.add(scale); }
            @Override public void onReset() { reported.add(null); }
        });
        long t = SystemClock.uptimeMillis();
        // The tap at 250 lies right of the thumb at 208, so the value steps up by one and is
        // reported as 1. Lifting the finger then calls onReset, which is recorded as null.
        touch(bar, MotionEvent.ACTION_DOWN, 250, t);
        touch(bar, MotionEvent.ACTION_UP, 250, t + 50);
        assertEquals(Arrays.asList(1f, null), reported);

        // The drag starts on the thumb at 208 and ends at x 0, left of the track start at 8, so
        // progress stops at 0.
        touch(bar, MotionEvent.ACTION_DOWN, 208, t + 1000);
        touch(bar, MotionEvent.ACTION_MOVE, 0, t + 1050);
        touch(bar, MotionEvent.ACTION_UP, 0, t + 1100);
        assertEquals(0, bar.progress);
    }
}
