/*
 * Checks that MyViewFrame centre-crops a new bitmap into its bounds and then pans it with a
 * one-finger drag. Placement is read back by mapping points through the view's image matrix.
 */
package com.velradex.love.letter.maker.views;

import static org.junit.Assert.assertArrayEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyViewFrameTest {

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void photoStartsCentreCroppedInTheFrameAndFollowsTheFinger() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyViewFrame frame = new MyViewFrame(activity);
        frame.layout(0, 0, 100, 100);
        // The 200 × 100 bitmap goes into a 100 × 100 frame. The scale max(100/200, 100/100) = 1
        // fills the height, and the 100 pixels of extra width are split evenly, shifting x by -50.
        frame.setImageBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));

        // Left-top and right-bottom corners, mapped in place.
        float[] corners = {0, 0, 200, 100};
        frame.getImageMatrix().mapPoints(corners);
        assertArrayEquals(new float[]{-50, 0, 150, 100}, corners, 0.01f);

        // The finger moves by (+20, +10), so the image origin goes from (-50, 0) to (-30, 10).
        touch(frame, MotionEvent.ACTION_DOWN, 50, 50);
        touch(frame, MotionEvent.ACTION_MOVE, 70, 60);
        touch(frame, MotionEvent.ACTION_UP, 70, 60);
        float[] moved = {0, 0};
        frame.getImageMatrix().mapPoints(moved);
        assertArrayEquals(new float[]{-30, 10}, moved, 0.01f);
    }
}
