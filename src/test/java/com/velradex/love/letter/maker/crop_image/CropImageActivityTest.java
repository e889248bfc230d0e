package com.velradex.love.letter.maker.crop_image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void squareCropOfTheWindowDraggedToTheLeftEdgeIsTheRedHalf() throws Exception {
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        new CropImageBuilder(writePicture(editor), 0).setAspectRatio(1, 1).start(editor);
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(203, request.requestCode);
        Intent started = request.intent;

        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, started).setup().get();
        CropOverlayView overlay = crop.cropOverlay;
        overlay.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        overlay.layout(0, 0, 400, 400);
        // picture shown 400x200 at y 100..300; the square window starts in the middle (x 100..300)
        touch(overlay, MotionEvent.ACTION_DOWN, 200, 200);
        touch(overlay, MotionEvent.ACTION_MOVE, -300, 200);
        touch(overlay, MotionEvent.ACTION_UP, -300, 200);
        crop.findViewById(com.velradex.love.letter.maker.R.id.crop_done).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        File saved = new File(e_2.o(crop), "/Love App/temp_photo.jpg");
        assertEquals(Uri.fromFile(saved), shadowOf(crop).getResultIntent().getData());
        Bitmap result;
        try (FileInputStream in = new FileInputStream(saved)) {
            result = BitmapFactory.decodeStream(in);
        }
        assertEquals(100, result.getWidth());
        assertEquals(100, result.getHeight());
        int corner = result.getPixel(95, 50);
        assertTrue(Color.red(corner) > 200 && Color.blue(corner) < 60);
    }
}
