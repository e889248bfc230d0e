package com.velradex.love.letter.maker.custom_seek_bar;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
        bar.initialize();
        List<Float> reported = new ArrayList<>();
        bar.setOnSeekChangeListener(new ValueListener() {
            @Override public void setScale(float scale) { reported.add(scale); }
            @Override public void onReset() { }
        });
        bar.setValue(-20.4f);
        assertEquals(80, bar.progress);
        TwoLineSeekBar.applyProgress(bar, 130);
        TwoLineSeekBar.applyProgress(bar, 130);
        assertEquals(Arrays.asList(30f), reported);
    }
}
