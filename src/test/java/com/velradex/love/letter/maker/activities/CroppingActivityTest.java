/*
 * Robolectric tests drive CroppingActivity with a real PNG file Uri and synthetic touch strokes,
 * in native graphics mode so bitmaps, paths and PNG encoding behave as on a device. start writes a
 * 60×40 red PNG to the cache, launches the activity with its Uri and idles the main looper so the
 * posted loadImage has created cropView before any stroke. The three tests cover saving the
 * trimmed outline, cancelling on an undecodable file, and the undo and redo rules.
 */
package com.velradex.love.letter.maker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CroppingActivityTest {

    private CroppingActivity start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        File png = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(app, CroppingActivity.class).putExtra("galleryImageUri", Uri.fromFile(png).toString());
        CroppingActivity activity = Robolectric.buildActivity(CroppingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** One stroke: down at the first point, moves through the rest, up at the last. */
    private static void stroke(CroppingActivity activity, float... xy) {
        long t = SystemClock.uptimeMillis();
        // Coordinates are in cropView's own space, which are pixels of the fitted photo.
        activity.cropView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        for (int i = 2; i < xy.length; i += 2) {
            activity.cropView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
        int n = xy.length;
        // The up event repeats the last pair, so xy needs an even length of at least two.
        activity.cropView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, xy[n - 2], xy[n - 1], 0));
    }

    @Test
    public void doneSavesTheOutlinedPartTrimmedToItsBoundsAndReturnsItsPath() throws Exception {
        CroppingActivity activity = start();
        // The outline closes this path into a 40×20 rectangle from (10,10) to (50,30).
        stroke(activity, 10, 10, 50, 10, 50, 30, 10, 30);

        activity.doneButton.performClick();
        // The save runs on an io thread and posts its result back, so this polls up to 500 × 10 ms
        // and drains the main looper each turn.
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String path = shadowOf(activity).getResultIntent().getStringExtra("handCropPath");
        assertTrue(path.endsWith("/Love App/.HandCrop/handCrop.png"));
        Bitmap saved;
        try (FileInputStream in = new FileInputStream(path)) {
            saved = BitmapFactory.decodeStream(in);
        }
        // Trimmed to the outline's opaque bounds: 50 - 10 = 40 wide and 30 - 10 = 20 high.
        assertEquals(40, saved.getWidth());
        assertEquals(20, saved.getHeight());
        // (20,10) in the trimmed image is (30,20) in the photo, inside the outline, so it keeps
        // the photo's red.
        assertEquals(Color.RED, saved.getPixel(20, 10));
    }

    @Test
    public void aPhotoThatCannotBeDecodedClosesTheScreenAsCancelled() throws Exception {
        // decodeStream yields null for these bytes, and loadImage's catch then cancels the screen.
        File text = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write("not a photo".getBytes());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CroppingActivity.class)
                .putExtra("galleryImageUri", Uri.fromFile(text).toString());
        CroppingActivity activity = Robolectric.buildActivity(CroppingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void redoOnlyRestoresWhatUndoRemovedWithNoNewStrokeBetween() throws Exception {
        CroppingActivity activity = start();
        stroke(activity, 10, 10, 40, 10);
        activity.binding.d.performClick(); // undo the only stroke
        // Undoing the only stroke enables redo, and redo brings the stroke back.
        assertTrue(activity.redoButton.isClickable());
        activity.binding.g.performClick();
        assertEquals(1, activity.cropView.paths.size());
        stroke(activity, 40, 30, 10, 30);

        // Undo removes only the newest of the two strokes, and redo restores it.
        activity.binding.d.performClick(); // undo
        assertEquals(1, activity.cropView.paths.size());
        assertTrue(activity.redoButton.isClickable());
        activity.binding.g.performClick(); // redo
        assertEquals(2, activity.cropView.paths.size());

        activity.binding.d.performClick();
        // A new stroke after an undo clears the redo history: redo is disabled, clicking it
        // changes nothing, and undonePaths is empty.
        stroke(activity, 20, 20, 30, 20);
        assertFalse(activity.redoButton.isClickable());
        activity.binding.g.performClick();
        assertEquals(2, activity.cropView.paths.size());
        assertEquals(0, activity.cropView.undonePaths.size());
    }
}
