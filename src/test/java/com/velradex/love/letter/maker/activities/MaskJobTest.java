/*
 * Drives the mask screen end to end with native graphics, so bitmaps are really drawn and encoded.
 * A solid blue 50×50 PNG in the cache folder is passed as a file URI, the second mask row is
 * tapped and then the done view. The test waits for the screen to finish, reads the saved image
 * back and probes two pixels to tell the square mask from the oval one.
 */
package com.velradex.love.letter.maker.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.velradex.love.letter.maker.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Job 13: the photo cut to the picked mask shape is saved as cacheDir/result3.png and returned as shapeCropPath. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MaskJobTest {

    @Test
    public void pickedMaskCutsThePhotoAndDoneReturnsTheSavedFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // One opaque colour makes every kept pixel exactly Color.BLUE, so the pixel checks need no
        // tolerance.
        Bitmap photo = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        File png = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(app, MaskImageActivity.class).putExtra("galleryImageUri", Uri.fromFile(png).toString());
        MaskImageActivity activity = Robolectric.buildActivity(MaskImageActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The screen opens on mask_1 (an oval); the user picks mask_2 (a square with small round corners).
        RecyclerView masks = activity.findViewById(R.id.masks_recycler);
        // measure(0, 0) passes UNSPECIFIED specs; with the layout that follows, the list binds its
        // rows, without which findViewHolderForAdapterPosition(1) returns null.
        masks.measure(0, 0);
        masks.layout(0, 0, 1000, 200);
        ((ImageView) masks.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.frame_image_view)).performClick();
        activity.findViewById(R.id.done_frame).performClick();
        // Polls for up to about 5 s (500 × 10 ms), idling the main looper each round so work
        // ending off the main thread can post back and finish the activity.
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String path = shadowOf(activity).getResultIntent().getStringExtra("shapeCropPath");
        assertEquals(new File(app.getCacheDir(), "result3.png").getAbsolutePath(), path);
        Bitmap saved;
        try (FileInputStream in = new FileInputStream(path)) {
            saved = BitmapFactory.decodeStream(in);
        }
        assertEquals(activity.maskSize, saved.getWidth());
        // An oval filling the square leaves (w/10, w/10) about 0.57 w from the centre, past its
        // 0.5 w radius, so blue there shows mask_2 was used; for w = 500 that point is (50, 50).
        int tenth = saved.getWidth() / 10;
        assertEquals(Color.BLUE, saved.getPixel(tenth, tenth)); // outside the oval, inside the square
        assertEquals(0, Color.alpha(saved.getPixel(0, 0))); // cut off by the round corner
    }
}
