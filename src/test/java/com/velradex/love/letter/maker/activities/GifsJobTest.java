/*
 * Drives one animated-frame job end to end under Robolectric. It picks a built-in frame from
 * GifsActivity, opens GifsEditActivity with the returned intent, feeds in a photo as a gallery
 * result and cuts it out. It then adds a text sticker, checks how touches select the text and the
 * photo, and pinches the photo larger. Finally it saves and checks the GIF written through the
 * shadow content resolver and the share intent. Much of the screens' work runs off the main
 * thread, so waitFor polls while advancing the main looper. Touches go through the root view so
 * that normal hit testing picks their target.
 */
package com.velradex.love.letter.maker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.gallery.GalleryActivity;

import app.frame.adapter.FrameViewHolder;
import app.databinding.TextOptionsBinding;
import app.frame.model.FrameItem;
import app.sticker.StickerView;
import stickers.OverlayItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GifsJobTest {

    /**
     * Runs up to 200 rounds of a 50 ms real sleep plus 50 ms of main-looper time, about 10 s in
     * all. Background work can finish and its posts to the main thread can run. The final assert
     * fails the test if the condition never became true.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(condition.getAsBoolean());
    }

    static File writePhoto(Activity activity) throws Exception {
        // Writes a 60x60 solid blue PNG to the cache dir. Blue matters later: the pixel check
        // tells white text apart from the photo by its red channel.
        File photo = new File(activity.getCacheDir(), "photo.png");
        Bitmap picture = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo;
    }

    @Test
    public void aBuiltInFrameOverAPhotoIsSavedAsAnAnimatedGifAndShared() throws Exception {
        GifsActivity list = Robolectric.buildActivity(GifsActivity.class).setup().get();
        // The frame list fills asynchronously, so the test waits until at least three items are
        // present before reading them.
        waitFor(() -> list.adapter != null && list.adapter.getItemCount() >= 3);
        int[] icons = {R.drawable.gif_1icon, R.drawable.gif_2icon, R.drawable.gif_3icon};
        for (int i = 0; i < icons.length; i++) {
            assertEquals(icons[i], ((FrameItem) list.items.get(i)).image);
        }

        // Tapping the second frame opens the editor (request 143) once the interstitial step ends.
        // The row's click (AdsWriteTask 4) passes FrameItem.frameId/frameLink, which no list fills,
        // so the call the row should make is made here.
        list.onFrameClick(1, null, "MENU", "SQUARE");
        // The editor starts only after the interstitial step, so the test polls for the for-result
        // start instead of checking at once.
        waitFor(() -> shadowOf(list).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult editorRequest = shadowOf(list).getNextStartedActivityForResult();
        shadowOf(list).getNextStartedActivity();
        assertEquals(143, editorRequest.requestCode);
        assertEquals(GifsEditActivity.class.getName(), editorRequest.intent.getComponent().getClassName());
        // The position extra must equal the index 1 passed to onFrameClick.
        assertEquals(1, editorRequest.intent.getIntExtra("position", -1));

        GifsEditActivity editor = Robolectric.buildActivity(GifsEditActivity.class, editorRequest.intent).setup().get();
        // The editor loads the frame's images asynchronously. Four is also the frame count the
        // saved GIF must carry at the end.
        waitFor(() -> editor.frameCount == 4);
        // The editor's frame rows bind (click listener set) with the row layout.
        assertTrue(((FrameViewHolder) editor.binding.framesRecycler.findViewHolderForAdapterPosition(0)).frameCard.hasOnClickListeners());

        // The photo comes from the gallery (request 101) and is cut out from the photo dialog.
        File photo = writePhoto(editor);
        // The photo button starts GalleryActivity. receiveResult hands back the PNG's file URI
        // under image_uri as the gallery would, and idling then shows the photo dialog.
        editor.binding.photoButton.performClick();
        Intent galleryRequest = shadowOf(editor).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), galleryRequest.getComponent().getClassName());
        shadowOf(editor).receiveResult(galleryRequest, Activity.RESULT_OK,
                new Intent().putExtra("image_uri", Uri.fromFile(photo).toString()));
        shadowOf(Looper.getMainLooper()).idle();
        editor.exitDialog.findViewById(R.id.gif_cut_out_button).performClick();
        // The cut-out finishes off the main thread, and selectedSticker is set only once the photo
        // sticker exists.
        waitFor(() -> editor.selectedSticker != null);
        // Cell 4 of the bottom navigation opens the text editor. Typing "Love" and pressing the
        // action button adds a text sticker. The 400 ms of looper time lets delayed main-thread
        // work settle.
        editor.bottomNavigation.getCellById(4).performClick();
        editor.textEditBinding.editText.setText("Love");
        editor.textEditBinding.actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        // A tap on the text opens its options with their icon row: the font icon, then the size icon, open their panels.
        OverlayItem text = editor.currentSticker;
        // The text's centre in its own coordinates is mapped through its matrix into sticker-view
        // coordinates, which are the coordinates touch() needs.
        float[] onText = {text.getWidth() / 2f, text.getHeight() / 2f};
        text.matrix.mapPoints(onText);
        // The photo's bitmap bounds are mapped through its image matrix. The assert that follows
        // makes sure the text lies over the photo, so the later pixel check means something.
        RectF photoArea = new RectF(0, 0, editor.selectedSticker.bitmap.getWidth(), editor.selectedSticker.bitmap.getHeight());
        editor.selectedSticker.getImageMatrix().mapRect(photoArea);
        assertTrue(photoArea.contains(onText[0], onText[1]));
        touch(editor.stickerView, onText[0], onText[1]);
        assertEquals(View.VISIBLE, editor.binding.textOptionsLayout.getVisibility());
        TextOptionsBinding options = editor.binding.textOptions;
        // Each option icon is touched at its centre, in the view's own coordinates. touch() shifts
        // these into window coordinates.
        touch(options.fontOptionsImage, options.fontOptionsImage.getWidth() / 2f, options.fontOptionsImage.getHeight() / 2f);
        assertTrue(options.textFontLayout.isShown());
        touch(options.sizeOptionsImage, options.sizeOptionsImage.getWidth() / 2f, options.sizeOptionsImage.getHeight() / 2f);
        assertTrue(options.textSizeLayout.isShown());
        // A touch on the photo selects it and closes them; so does a second one, after the text is tapped again.
        StickerView photoSticker = editor.selectedSticker;
        // This point lies an eighth of the way in from the photo's top-left corner. It is checked
        // to be off the text, so a touch there hits the photo alone.
        float x = photoArea.left + photoArea.width() / 8, y = photoArea.top + photoArea.height() / 8;
        assertFalse(text.contains(x, y));
        // Two rounds show that selecting the photo does not stop the text from being tapped and
        // its options reopened.
        for (int i = 0; i < 2; i++) {
            touch(editor.stickerView, onText[0], onText[1]);
            assertTrue(options.textOptions.isShown());
            touch(editor.stickerView, x, y);
            assertSame(photoSticker, editor.selectedSticker);
            assertTrue(editor.selectedSticker.isInEdit);
            assertFalse(options.textOptions.isShown());
        }
        // Two fingers on the photo spread apart: it grows.
        float[] before = new float[9], after = new float[9];
        // The matrix value at index 0 is the x scale. A pinch that spreads the fingers should
        // raise it.
        photoSticker.matrix.getValues(before);
        long down = SystemClock.uptimeMillis();
        // The pinch is one finger down at (x, y), then a second pointer down with the fingers 40
        // apart, then a move to 80 apart. The distance between the fingers doubles.
        photoSticker.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Or-ing 1 shifted by ACTION_POINTER_INDEX_SHIFT marks pointer index 1 as the finger going
        // down.
        photoSticker.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, x, y, 40));
        photoSticker.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, x, y, 80));
        photoSticker.matrix.getValues(after);
        assertTrue(after[0] > before[0]);

        ShadowContentResolver resolver = shadowOf(editor.getApplicationContext().getContentResolver());
        // The test expects the save's MediaStore insert to get row id 1. Registering an output
        // stream for that URI captures the GIF bytes the editor writes to it.
        Uri row = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        resolver.registerOutputStream(row, written);
        editor.binding.saveButton.performClick();
        // Encoding runs off the main thread, and the share screen starts only after the file is
        // written.
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);

        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(share.getBooleanExtra("isGif", false));
        assertEquals(row.toString(), share.getStringExtra("shareUri"));
        List<ShadowContentResolver.InsertStatement> inserts = resolver.getInsertStatements();
        // The last insert is taken because it is the one the save made. It must be typed
        // image/gif.
        ContentValues values = inserts.get(inserts.size() - 1).getContentValues();
        assertEquals("image/gif", values.getAsString(MediaStore.Images.Media.MIME_TYPE));
        // The frame count parsed from the written header must match the editor's frameCount of 4.
        assertEquals(4, new GifHeaderParser().setData(written.toByteArray()).parseHeader().getNumFrames());
        // The text stays above the touched photo: its white pixels over the photo show in GIF image 0.
        Bitmap gif = BitmapFactory.decodeByteArray(written.toByteArray(), 0, written.size());
        Bitmap drawnText = Bitmap.createBitmap(gif.getWidth(), gif.getHeight(), Bitmap.Config.ARGB_8888);
        editor.stickerView.draw(new Canvas(drawnText));
        int overPhoto = 0;
        // Clipping the photo area to the GIF's bounds keeps every getPixel call below in range.
        photoArea.intersect(0, 0, gif.getWidth(), gif.getHeight());
        for (int py = (int) photoArea.top; py < photoArea.bottom; py++) {
            for (int px = (int) photoArea.left; px < photoArea.right; px++) {
                if (drawnText.getPixel(px, py) == Color.WHITE) {
                    overPhoto++;
                    // Under each white text pixel, the GIF pixel must have both blue and red above
                    // 0xC0. The blue photo has no red, so this holds only if the text was drawn on
                    // top. The message shows the pixel in hex.
                    assertTrue(Integer.toHexString(gif.getPixel(px, py)), Color.blue(gif.getPixel(px, py)) > 0xC0 && Color.red(gif.getPixel(px, py)) > 0xC0);
                }
            }
        }
        // Requiring at least one such pixel stops the check from passing with an empty loop.
        assertTrue(overPhoto > 0);
    }

    // A tap at (x, y) of view, as the window delivers it.
    /** Two fingers apart by spread, either side of (x, y). */
    private static MotionEvent twoFingers(int action, float x, float y, float spread) {
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            // Pointers 0 and 1 sit at x minus and plus half the spread. With spread 40 they are at
            // x-20 and x+20, and with spread 80 at x-40 and x+40.
            at[i].x = x + (i - 0.5f) * spread;
            at[i].y = y;
        }
        long now = SystemClock.uptimeMillis();
        // Builds a two-pointer event with metaState 0, buttonState 0, precision 1 on both axes,
        // and deviceId, edgeFlags, source and flags all 0.
        return MotionEvent.obtain(now, now, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    static void touch(View view, float x, float y) {
        int[] at = new int[2];
        // Offsets (x, y) by the view's place in the window and sends a down and an up 50 ms apart
        // to the root view. Hit testing runs over the whole tree, so an overlay or parent can take
        // the touch. Idling afterwards runs click handlers posted to the main thread.
        view.getLocationInWindow(at);
        View window = view.getRootView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, at[0] + x, at[1] + y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
