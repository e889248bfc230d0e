/*
 * Walks the love-symbol flow end to end. The symbol list is built, a list item is chosen through
 * onFrameClick, the editor opens with that symbol, and a photo comes back from the gallery. The
 * photo then goes either through the cut-out button or through MaskImageActivity before the
 * picture is saved and shared. The helpers build on each other: png writes solid-colour pictures,
 * list waits for the adapter, and tap waits for the start-for-result that the ad step issues from
 * another thread. editorWithPhoto combines them to reach the editor with its options dialog
 * showing. The class runs with NATIVE graphics, and the tests that read files by path switch to
 * LEGACY.
 */
package com.velradex.love.letter.maker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.bumptech.glide.e_2;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.gallery.GalleryActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import app.databinding.TextOptionsBinding;
import app.frame.model.FrameItem;

/** Job 10: a photo put into a love-symbol picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SymbolJobTest {

    private static File png(File file, int width, int height, int color) throws Exception {
        // Writes a solid-colour ARGB_8888 PNG and creates missing parent folders. It returns the
        // same file, so a call can sit inside another call's arguments.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The list; its items are built on an Rx io thread. */
    private static LoveSymbolPhotosRecyclerViewActivity list() throws Exception {
        LoveSymbolPhotosRecyclerViewActivity list = Robolectric.buildActivity(LoveSymbolPhotosRecyclerViewActivity.class).setup().get();
        // Up to 100 rounds of 20 ms, about 2 s. Idling lets the main thread take the result built
        // on the io thread that sets adapter. If the adapter is still null, the method returns
        // anyway.
        for (int i = 0; i < 100 && list.adapter == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list;
    }

    /**
     * A tap as FrameViewHolder reports it. (ads.AdsWriteTask forwards item.frameId/frameLink, which no list sets, so a
     * real tap on the card is dropped by onFrameClick; the holder's status and type are passed here.)
     */
    private static ShadowActivity.IntentForResult tap(LoveSymbolPhotosRecyclerViewActivity list, int position) throws Exception {
        FrameItem item = (FrameItem) list.items.get(position);
        // Passes the item's own status and type with the "FRAMES" source, the same values the
        // holder would report.
        list.onFrameClick(position, item.status, item.type, "FRAMES");
        // With no interstitial loaded, AdsManager calls onAdClosed on a new thread.
        for (int i = 0; i < 100 && shadowOf(list).peekNextStartedActivityForResult() == null; i++) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(list).getNextStartedActivityForResult();
    }

    /** The editor opened from the list's fourth built-in symbol, with a photo picked in the gallery. */
    private static LoveSymbolPhotosActivity editorWithPhoto(File photo) throws Exception {
        // Position 3 is the fourth built-in symbol. It opens with request code 11, keeps index 3,
        // and carries no selectedResource because it is not a file.
        ShadowActivity.IntentForResult open = tap(list(), 3);
        assertEquals(11, open.requestCode);
        assertEquals(LoveSymbolPhotosActivity.class.getName(), open.intent.getComponent().getClassName());
        assertEquals(3, open.intent.getIntExtra("selected_frame_position", -1));
        assertNull(open.intent.getStringExtra("selectedResource"));

        LoveSymbolPhotosActivity editor = Robolectric.buildActivity(LoveSymbolPhotosActivity.class, open.intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Position 3 maps to the drawable resource love_symbol4.
        assertEquals(R.drawable.love_symbol4, shadowOf(editor.binding.symbolImage.getDrawable()).getCreatedFromResId());
        // Cell 2 opens GalleryActivity for result 101.
        editor.bottomNavigation.getCellById(2).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(GalleryActivity.class.getName(), gallery.intent.getComponent().getClassName());
        assertEquals(101, gallery.requestCode);
        // The gallery's answer carries the picked file URI as a string under image_uri; the editor
        // then shows its options dialog.
        shadowOf(editor).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().putExtra("image_uri", Uri.fromFile(photo).toString()));
        assertTrue(editor.optionsDialog.isShowing());
        return editor;
    }

    @Test
    public void theCutOutPhotoIsSavedWithTheSymbolAndShared() throws Exception {
        // A 40x30 picture in one colour, so width and pixel colour show which image became the
        // sticker.
        File photo = png(new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png"), 40, 30, Color.BLUE);
        LoveSymbolPhotosActivity editor = editorWithPhoto(photo);

        editor.optionsDialog.findViewById(R.id.gif_cut_out_button).performClick();
        // Waits up to about 2 s for the cut-out to set selectedSticker.
        for (int i = 0; i < 100 && editor.selectedSticker == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(editor.optionsDialog.isShowing());
        // The Huawei stand-in takes the whole picture as the foreground.
        assertEquals(40, editor.selectedSticker.bitmap.getWidth());
        assertEquals(Color.BLUE, editor.selectedSticker.bitmap.getPixel(20, 15));
        // A touch on the photo brings it to the front of its own layer: the text canvas still draws above it.
        RectF photoArea = new RectF(0, 0, 40, 30);
        editor.selectedSticker.getImageMatrix().mapRect(photoArea);
        GifsJobTest.touch(editor.stickerView, photoArea.centerX(), photoArea.centerY());
        // Last child means the sticker view now draws above the other children of photoLayout.
        assertEquals(editor.binding.photoLayout.getChildCount() - 1, editor.binding.photoLayout.indexOfChild(editor.stickerView));
        // A confirmed text opens its options with their icon row: the font icon opens the font list at once.
        editor.bottomNavigation.getCellById(4).performClick();
        editor.textEditBinding.editText.setText("My Love");
        editor.textEditBinding.actionButton.performClick();
        // 400 ms of looper time lets the delayed work after confirming the text run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        TextOptionsBinding options = editor.binding.textOptions;
        GifsJobTest.touch(options.fontOptionsImage, options.fontOptionsImage.getWidth() / 2f, options.fontOptionsImage.getHeight() / 2f);
        assertTrue(options.textFontLayout.isShown());

        // The first insert made through the shadow resolver is expected to get row id 1.
        // Registering a stream for that URI captures the bytes the save writes.
        Uri row = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        shadowOf(editor.getContentResolver()).registerOutputStream(row, written);
        editor.binding.saveButton.performClick();
        // The first insert must declare the image as JPEG.
        assertEquals("image/jpeg", shadowOf(editor.getContentResolver()).getInsertStatements().get(0).getContentValues()
                .getAsString(MediaStore.Images.Media.MIME_TYPE));
        byte[] jpeg = written.toByteArray();
        // The saved picture is as wide as photoLayout, so it is drawn at the layout's size.
        assertEquals(editor.binding.photoLayout.getWidth(), BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth());
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(row.toString(), share.getStringExtra("shareUri"));
        // With a default of true, a false result proves each flag was put explicitly as false.
        assertFalse(share.getBooleanExtra("isGif", true));
        assertFalse(share.getBooleanExtra("isFrom", true));
    }

    /** LEGACY graphics: the app reads the files with BitmapFactory.decodeFile, which NATIVE mode can't open here. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void theMaskButtonCutsThePhotoToAShape() throws Exception {
        File photo = png(new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png"), 40, 30, Color.BLUE);
        LoveSymbolPhotosActivity editor = editorWithPhoto(photo);

        // The mask button starts MaskImageActivity for result 103 and passes along the same URI
        // string the gallery returned.
        editor.optionsDialog.findViewById(R.id.gif_mask_photo_button).performClick();
        ShadowActivity.IntentForResult mask = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(MaskImageActivity.class.getName(), mask.intent.getComponent().getClassName());
        assertEquals(103, mask.requestCode);
        assertEquals(Uri.fromFile(photo).toString(), mask.intent.getStringExtra("galleryImageUri"));

        // A 24x24 shape sent back under shapeCropPath. A sticker width of 24 rather than the
        // photo's 40 shows that the sticker came from this file.
        File shape = png(new File(editor.getCacheDir(), "result3.png"), 24, 24, Color.GREEN);
        shadowOf(editor).receiveResult(mask.intent, Activity.RESULT_OK, new Intent().putExtra("shapeCropPath", shape.getAbsolutePath()));
        assertFalse(editor.optionsDialog.isShowing());
        assertEquals(24, editor.selectedSticker.bitmap.getWidth());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void aDownloadedSymbolOpensByItsPathAndIndexWithoutAds() throws Exception {
        // A file named love_symbol5.jpg in the folder that the list scans for downloaded symbols.
        File symbol = png(new File(e_2.o(RuntimeEnvironment.getApplication()) + "/Love App/.Love Symbols/love_symbol5.jpg"),
                16, 16, Color.RED);
        LoveSymbolPhotosRecyclerViewActivity list = list();
        // Index 4 is the first ad slot, so the first downloadable symbol is at 5.
        assertEquals("AD", ((FrameItem) list.items.get(4)).type);
        assertEquals(symbol.getAbsolutePath(), ((FrameItem) list.items.get(5)).image);

        Intent open = tap(list, 5).intent;
        // List position 5 becomes symbol index 4 because one ad slot comes before it, and the file
        // path goes along as selectedResource.
        assertEquals(4, open.getIntExtra("selected_frame_position", -1));
        assertEquals(symbol.getAbsolutePath(), open.getStringExtra("selectedResource"));
        LoveSymbolPhotosActivity editor = Robolectric.buildActivity(LoveSymbolPhotosActivity.class, open).setup().get();
        // In LEGACY mode the shadow bitmap remembers the path it was decoded from, which proves
        // the editor loaded the file rather than a resource.
        assertEquals(symbol.getAbsolutePath(), shadowOf(((BitmapDrawable) editor.binding.symbolImage.getDrawable()).getBitmap()).getCreatedFromPath());
    }
}
