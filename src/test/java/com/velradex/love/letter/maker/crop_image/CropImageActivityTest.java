/*
 * Opens CropImageActivity the way the app does: a CropImageBuilder with a 1:1 aspect ratio is
 * started from a plain activity, and its request is replayed. The crop overlay is then laid out at
 * a fixed 400x400, so the 200x100 picture shows at 400x200 between y 100 and 300. Touch positions
 * in the tests can therefore be worked out by hand. One test checks that a two-finger pinch sets
 * the window between the fingers. The other drags the window and presses done, then checks the
 * saved file and its pixels.
 */
package com.velradex.love.letter.maker.crop_image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.bumptech.glide.e_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import base.CropImageBuilder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropImageActivityTest {

    /** 200x100: left half red, right half blue. */
    private Uri writePicture(Activity context) throws Exception {
        Bitmap picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        // Fills the left 100 columns red over the blue background.
        for (int x = 0; x < 100; x++) {
            for (int y = 0; y < 100; y++) {
                picture.setPixel(x, y, Color.RED);
            }
        }
        File file = new File(context.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same, with no meta state; one pointer at (x, y).
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** The square crop of the picture, its overlay laid out 400x400. */
    private CropImageActivity open() throws Exception {
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        new CropImageBuilder(writePicture(editor), 0).setAspectRatio(1, 1).start(editor);
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        // start sends the request with code 203, and its intent carries what the crop activity
        // needs.
        assertEquals(203, request.requestCode);
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, request.intent).setup().get();
        // A fixed exact size makes the overlay's geometry known: 400 wide, so the picture is
        // scaled twice.
        crop.cropOverlay.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        crop.cropOverlay.layout(0, 0, 400, 400);
        return crop;
    }

    private static MotionEvent twoFingers(int action, long time, float x0, float y0, float x1, float y1) {
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        // The second pointer needs its own id, 1; the first keeps 0.
        ids[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = x0;
        at[0].y = y0;
        at[1].x = x1;
        at[1].y = y1;
        // Two pointers, no meta or button state, precision 1 in x and y, and zero for device, edge
        // flags, source and flags.
        return MotionEvent.obtain(time, time, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void aPinchSetsTheWindowAroundTheFingers() throws Exception {
        CropOverlayView overlay = open().cropOverlay;
        long t = SystemClock.uptimeMillis();
        touch(overlay, MotionEvent.ACTION_DOWN, 150, 200);
        // The pointer index 1 goes into the high bits of ACTION_POINTER_DOWN, marking the second
        // finger as the new one.
        overlay.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                t, 150, 200, 250, 200));
        // The fingers spread to (60, 150) and (340, 250); in picture-on-screen terms that is x
        // 60..340 and y 150-100=50 to 250-100=150.
        overlay.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, t + 20, 60, 150, 340, 250));

        // in the picture's pixels on screen, which starts at y 100
        assertEquals(new RectF(60, 50, 340, 150), overlay.cropBounds.rect);
    }

    @Test
    public void squareCropOfTheWindowDraggedToTheLeftEdgeIsTheRedHalf() throws Exception {
        CropImageActivity crop = open();
        CropOverlayView overlay = crop.cropOverlay;
        // picture shown 400x200 at y 100..300; the square window starts in the middle (x 100..300)
        touch(overlay, MotionEvent.ACTION_DOWN, 200, 200);
        // Moving 500 px left would put the left edge at -400, but the window stops at the
        // picture's edge, screen x 0..200. That is picture x 0..100, the red half.
        touch(overlay, MotionEvent.ACTION_MOVE, -300, 200);
        touch(overlay, MotionEvent.ACTION_UP, -300, 200);
        crop.findViewById(com.velradex.love.letter.maker.R.id.crop_done).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // The crop is written to temp_photo.jpg under e_2.o, and that file's URI is the result
        // data.
        File saved = new File(e_2.o(crop), "/Love App/temp_photo.jpg");
        assertEquals(Uri.fromFile(saved), shadowOf(crop).getResultIntent().getData());
        Bitmap result;
        try (FileInputStream in = new FileInputStream(saved)) {
            result = BitmapFactory.decodeStream(in);
        }
        // The 200 screen pixels cover 100 picture pixels, so the output keeps the picture's own
        // resolution.
        assertEquals(100, result.getWidth());
        assertEquals(100, result.getHeight());
        // A pixel near the right edge is still red, so no blue came in; the loose thresholds allow
        // for JPEG loss.
        int corner = result.getPixel(95, 50);
        assertTrue(Color.red(corner) > 200 && Color.blue(corner) < 60);
    }
}
