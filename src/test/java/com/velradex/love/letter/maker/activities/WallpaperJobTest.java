/*
 * Covers the wallpaper list and its viewer. The list is built from built-in resources, ad slots
 * and files found on storage, and a tap opens the viewer through the ad step. In the viewer, the
 * test drives saving a favourite, setting the home-screen wallpaper, sharing through the media
 * store and adding coloured text. Other tests check that a downloaded wallpaper opens by its path
 * and index, and that a download reported back from the viewer updates the right list row. Results
 * are checked through Robolectric shadows: toasts, WallpaperManager, the content resolver and
 * activity results.
 */
package com.velradex.love.letter.maker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.bumptech.glide.e_2;
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.velradex.love.letter.maker.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.frame.model.FrameItem;
import stickers.OverlayItem;

/** Job 9: the wallpaper list and viewer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperJobTest {

    /**
     * A tap as FrameViewHolder reports it. (ads.AdsWriteTask forwards item.frameId/frameLink, which no list sets, so a
     * real tap on the card is dropped by onFrameClick; the holder's status and type are passed here.)
     */
    private static Intent tap(LoveImagesRecyclerViewActivity list, int position) throws Exception {
        FrameItem item = (FrameItem) list.items.get(position);
        // Passes the item's own status and type with the "FRAMES" source, the same values the
        // holder would report.
        list.onFrameClick(position, item.status, item.type, "FRAMES");
        // With no interstitial loaded, AdsManager calls onAdClosed on a new thread.
        for (int i = 0; i < 100 && shadowOf(list).peekNextStartedActivityForResult() == null; i++) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Peeks rather than gets, so the caller can still read the request code from the queue.
        return shadowOf(list).peekNextStartedActivityForResult().intent;
    }

    private static void waitForToast(String text) throws Exception {
        // Sleeps and idles up to about 2 s, so work finished off the main thread can post its
        // toast. It returns silently on timeout, and the caller's assertion reports the failure.
        for (int i = 0; i < 100 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aBuiltInWallpaperIsSavedAsFavouriteAndShared() throws Exception {
        LoveImagesRecyclerViewActivity list = Robolectric.buildActivity(LoveImagesRecyclerViewActivity.class).setup().get();
        for (int i = 0; i < 4; i++) {
            // The first four rows are the built-in wallpapers, in the order of wallpaperResIds.
            assertEquals(list.wallpaperResIds[i], ((FrameItem) list.items.get(i)).image);
        }
        assertEquals("AD", ((FrameItem) list.items.get(4)).type);

        Intent open = tap(list, 2);
        // Takes the entry tap left queued; the viewer is opened for result 11.
        assertEquals(11, shadowOf(list).getNextStartedActivityForResult().requestCode);
        assertEquals(LoveImagesActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(2, open.getIntExtra("selected_image_position", -1));
        assertNull(open.getStringExtra("selectedResource"));

        LoveImagesActivity viewer = Robolectric.buildActivity(LoveImagesActivity.class, open).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The pager opens on the chosen index 2.
        assertEquals(2, viewer.binding.imagePager.getCurrentItem());

        viewer.binding.favourite.performClick();
        waitForToast("Set As Favourite");
        assertEquals("Set As Favourite", ShadowToast.getTextOfLatestToast());
        // The favourite is one .jpg file in the .Wallpapers folder under e_2.o.
        File[] saved = new File(e_2.o(viewer) + "/Love App/.Wallpapers").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        BitmapFactory.Options options = new BitmapFactory.Options();
        try (FileInputStream in = new FileInputStream(saved[0])) {
            // Decoding with an Options object fills outMimeType and outWidth, which show the
            // file's real format and size.
            BitmapFactory.decodeStream(in, null, options);
        }
        assertEquals("image/jpeg", options.outMimeType);
        // The saved image is as wide as imagePagerLayout, so the shown panel is what gets saved.
        assertEquals(viewer.binding.imagePagerLayout.getWidth(), options.outWidth);

        viewer.binding.homeScreenWallPaper.performClick();
        waitForToast("Wallpaper successfully applied");
        assertEquals("Wallpaper successfully applied", ShadowToast.getTextOfLatestToast());
        // The shadow WallpaperManager keeps the bitmap that was set for the system wallpaper.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(viewer)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(viewer.binding.imagePagerLayout.getWidth(), wallpaper.getWidth());

        // The first media-store insert is expected at row id 1, and its stream is captured to
        // check the shared bytes.
        Uri row = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        shadowOf(viewer.getContentResolver()).registerOutputStream(row, written);
        viewer.binding.share.performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("*/*", send.getType());
        assertEquals(row, send.getParcelableExtra(Intent.EXTRA_STREAM));
        byte[] jpeg = written.toByteArray();
        assertTrue(jpeg.length > 0);
        assertEquals(viewer.binding.imagePagerLayout.getWidth(), BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth());
    }

    @Test
    public void moreOpensTheFavourites() {
        LoveImagesRecyclerViewActivity list = Robolectric.buildActivity(LoveImagesRecyclerViewActivity.class).setup().get();
        // The more button opens FavouritesActivity for result 12.
        list.findViewById(R.id.more_button).performClick();
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(FavouritesActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(12, started.requestCode);
    }

    @Test
    public void aDownloadedWallpaperOpensByItsPathAndIndexWithoutAds() throws Exception {
        File dir = new File(e_2.o(RuntimeEnvironment.getApplication()) + "/Love App/.Love Images");
        dir.mkdirs();
        File file = new File(dir, "wallpaper5.jpg");
        // An 8x8 red JPEG saved as wallpaper5.jpg in the folder the list scans for downloads.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LoveImagesRecyclerViewActivity list = Robolectric.buildActivity(LoveImagesRecyclerViewActivity.class).setup().get();
        // Index 4 is the first ad slot, so the first downloadable wallpaper is at 5.
        assertEquals(file.getAbsolutePath(), ((FrameItem) list.items.get(5)).image);
        // A null status marks a wallpaper already on the device; rows still to fetch carry
        // "Download".
        assertNull(((FrameItem) list.items.get(5)).status);

        Intent open = tap(list, 5);
        // Row 5 maps back to wallpaper index 4 once the ad slot before it is taken away.
        assertEquals(4, open.getIntExtra("selected_image_position", -1));
        assertEquals(file.getAbsolutePath(), open.getStringExtra("selectedResource"));
    }

    @Test
    public void aWallpaperDownloadedInTheViewerUpdatesItsRowPastTheAdSlots() throws Exception {
        LoveImagesRecyclerViewActivity list = Robolectric.buildActivity(LoveImagesRecyclerViewActivity.class).setup().get();
        Intent open = tap(list, 0);
        LoveImagesActivity viewer = Robolectric.buildActivity(LoveImagesActivity.class, open).setup().get();
        // What ImageDownloadTask records for wallpaper 15 (viewer index 14, no ads there).
        viewer.newFrameDownloaded = true;
        viewer.downloadedPositions.add(14);
        viewer.downloadedPaths.add("/saved/wallpaper15.jpg");
        // The first back closes the image panel (imagePagerLayout), the second one leaves.
        viewer.onBackPressed();
        viewer.onBackPressed();
        ShadowActivity viewerShadow = shadowOf(viewer);
        // Leaving after a download reports RESULT_OK with the changed positions and paths.
        assertEquals(Activity.RESULT_OK, viewerShadow.getResultCode());

        // Hands the viewer's result to the list as if it came back from the started activity.
        shadowOf(list).receiveResult(open, viewerShadow.getResultCode(), viewerShadow.getResultIntent());
        // Slot 4 comes before it and slot 25 after it: row 15.
        assertEquals("/saved/wallpaper15.jpg", ((FrameItem) list.items.get(15)).image);
        assertNull(((FrameItem) list.items.get(15)).status);
        // The next row is untouched, so only the downloaded wallpaper's row changed.
        assertEquals("Download", ((FrameItem) list.items.get(16)).status);
        // Ad slots stay every 21 rows from 4, so the update replaced a row instead of shifting the
        // list.
        assertEquals(Arrays.asList(4, 25, 46, 67, 88), new ArrayList<>(list.adPositions));
    }

    @Test
    public void theColourBarColoursTheTextJustAdded() throws Exception {
        // Position 0 and no selectedResource open the first built-in wallpaper.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoveImagesActivity.class).putExtra("selected_image_position", 0);
        LoveImagesActivity viewer = Robolectric.buildActivity(LoveImagesActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        // This view opens the text dialog.
        viewer.binding.view.performClick();
        ((EditText) viewer.dialogBinding.editText).setText("Hello");
        ((View) viewer.dialogBinding.actionButton).performClick();
        // The text sticker is made 300 ms later, once the preview is measured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        OverlayItem text = viewer.currentSticker;
        assertEquals("Hello", text.text);

        // Moving the bar to 50 stores ColorSeekBar.colorAt(50) in the state of the sticker just
        // added.
        viewer.binding.textOptionsBinding.textColorSeekBar.setProgress(50);
        assertEquals(ColorSeekBar.colorAt(50), text.state.colorIndex);
    }
}
