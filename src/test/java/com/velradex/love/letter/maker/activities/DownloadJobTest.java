/*
 * Starts ContentServer before each test and stops it after, then drives every screen that
 * downloads content: wallpapers, love symbols, stickers, frames, GIFs with their frame archives,
 * backgrounds and songs. Each test taps a row or button and waits with await or awaitTasks while
 * the downloads run on worker threads. It then checks the file written under the Love App folder
 * against the served copy, and that the item's status is New and its image is the local path.
 */
package com.velradex.love.letter.maker.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.e_2;
import com.velradex.love.letter.maker.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.adapters.SongViewHolder;
import app.content.ContentServer;
import app.frame.adapter.FrameViewHolder;
import app.frame.adapter.LoadingViewHolder;
import app.frame.model.FrameItem;
import executor.BackgroundExecutor;
import stickers.StickerBitmap;

/** Each download path, from its screen, through the content server's stand-in (stubs/app/content). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DownloadJobTest {

    @Before
    public void startServer() throws Exception {
        // Each test starts with a freshly started server; the frame editor test also stops and
        // restarts it partway through.
        ContentServer.start();
    }

    @After
    public void stopServer() throws Exception {
        // @After runs even when a test fails, so the server never outlives its test.
        ContentServer.stop();
    }

    /** Runs the main looper until done holds (the downloads run on worker threads), for at most 10 s. */
    private static void await(BooleanSupplier done) throws Exception {
        // 500 tries, 20 ms apart, make the 10 s limit. On timeout it returns without failing,
        // leaving the caller's assertions to report the problem.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle runs any callbacks posted just as done turned true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void awaitTasks() throws Exception {
        // An empty BackgroundExecutor.tasks is taken as every download having finished; a test
        // that started nothing returns at once.
        await(BackgroundExecutor.tasks::isEmpty);
    }

    private static File stored(String path) {
        // path is relative to the Love App folder, for example .Love Images/wallpaper5.jpg.
        return new File(e_2.o(RuntimeEnvironment.getApplication()) + "/Love App/" + path);
    }

    /** The file decodes as the served placeholder: its size, and its shape's colour at the centre. */
    private static void assertServed(String host, File file) throws Exception {
        Bitmap got = BitmapFactory.decodeFile(file.getAbsolutePath());
        // The served copy is read from stubs/content/root, then host, then the same file name, so
        // host must match the folder the screen downloaded from.
        Bitmap served = BitmapFactory.decodeFile("stubs/content/root/" + host + "/" + file.getName());
        assertNotNull(file + " decodes", got);
        assertEquals(served.getWidth(), got.getWidth());
        // Width and the centre pixel are compared rather than bytes, so a file that is re-encoded
        // but shows the same picture still passes.
        assertEquals(served.getPixel(served.getWidth() / 2, served.getHeight() / 2), got.getPixel(got.getWidth() / 2, got.getHeight() / 2));
    }

    /** The first item of items whose status is "Download". */
    private static int firstToDownload(List<?> items) {
        for (int i = 0; i < items.size(); i++) {
            // Entries that are not FrameItems, such as ad slots, are skipped; -1 means nothing is
            // left to download.
            if (items.get(i) instanceof FrameItem && "Download".equals(((FrameItem) items.get(i)).status)) {
                return i;
            }
        }
        return -1;
    }

    /** The RecyclerView under root that shows adapter. */
    private static RecyclerView listOf(View root, RecyclerView.Adapter<?> adapter) {
        // Depth-first: the root itself is tried first, then each child in order, and the first
        // RecyclerView whose adapter is that very object wins.
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() == adapter) {
            return (RecyclerView) root;
        }
        // The loop condition fails at once when root is not a ViewGroup, so leaf views return
        // null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            RecyclerView found = listOf(((ViewGroup) root).getChildAt(i), adapter);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A tap on the row (a frame or the load row) at position of the list that shows adapter: it is handed on 250 ms later. */
    private static void tapRow(Activity screen, RecyclerView.Adapter<?> adapter, int position) {
        RecyclerView list = listOf(screen.getWindow().getDecorView(), adapter);
        // Scrolling and idling first bind the row at position, otherwise
        // findViewHolderForAdapterPosition could return null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        (row instanceof FrameViewHolder ? ((FrameViewHolder) row).frameCard : ((LoadingViewHolder) row).container).performClick();
        // 300 ms covers the 250 ms delay before the tap is handed on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void aWallpaperFromTheListAndALoveSymbolAreDownloadedAndShownAsNew() throws Exception {
        LoveImagesRecyclerViewActivity wallpapers = Robolectric.buildActivity(LoveImagesRecyclerViewActivity.class).setup().visible().get();
        // Index 4 is an ad slot: 5 is the first downloadable wallpaper, wallpaper5.jpg.
        assertEquals("Download", ((FrameItem) wallpapers.items.get(5)).status);
        tapRow(wallpapers, wallpapers.adapter, 5);
        awaitTasks();
        File wallpaper = stored(".Love Images/wallpaper5.jpg");
        assertServed("cdn.example/wallpapers", wallpaper);
        // After the download the item's image holds the local path.
        assertEquals(wallpaper.getAbsolutePath(), ((FrameItem) wallpapers.items.get(5)).image);
        assertEquals("New", ((FrameItem) wallpapers.items.get(5)).status);

        LoveSymbolPhotosRecyclerViewActivity symbols = Robolectric.buildActivity(LoveSymbolPhotosRecyclerViewActivity.class).setup().visible().get();
        // The symbols adapter is set after setup returns, so the test waits for it before reading
        // items.
        await(() -> symbols.adapter != null);
        int first = firstToDownload(symbols.items);
        tapRow(symbols, symbols.adapter, first);
        awaitTasks();
        // image is read back through toString and must equal the path under .Love Symbols.
        File symbol = new File(((FrameItem) symbols.items.get(first)).image.toString());
        assertEquals(stored(".Love Symbols/love_symbol5.jpg"), symbol);
        assertServed("files.example/lovesymbols", symbol);
        assertEquals("New", ((FrameItem) symbols.items.get(first)).status);
    }

    @Test
    public void theViewerDownloadsAWallpaperAndASticker() throws Exception {
        // Viewer index 9: wallpaper10.jpg, past the 4 built-in ones (the viewer has no ad slots).
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LoveImagesActivity.class).putExtra("selected_image_position", 9);
        LoveImagesActivity viewer = Robolectric.buildActivity(LoveImagesActivity.class, open).setup().visible().get();
        assertEquals(View.VISIBLE, viewer.binding.downloadImage.getVisibility());
        viewer.binding.downloadImage.performClick();
        awaitTasks();
        File wallpaper = stored(".Love Images/wallpaper10.jpg");
        assertServed("files.example/wallpapers", wallpaper);
        assertEquals(wallpaper.getAbsolutePath(), viewer.imageItems.get(9).image);
        assertEquals("New", viewer.imageItems.get(9).status);
        assertEquals(View.GONE, viewer.binding.downloadImage.getVisibility());

        int first = firstToDownload(viewer.stickerItems);
        // Opening the stickers panel first lets tapRow find the list that shows itemAdapter.
        viewer.binding.stickers.performClick();
        tapRow(viewer, viewer.itemAdapter, first);
        awaitTasks();
        File sticker = stored(".Love Stickers/love_sticker1.png");
        assertServed("files.example/lovestickers", sticker);
        assertEquals(sticker.getAbsolutePath(), viewer.stickerItems.get(first).image);
        assertEquals("New", viewer.stickerItems.get(first).status);
        // The downloaded sticker is also placed on secondStickerView, at a width of 48 px.
        assertEquals(48, ((StickerBitmap) viewer.secondStickerView.currentSticker).bitmap.getWidth());
    }

    @Test
    public void theFrameListFetchesTheServersFramesAndDownloadsOne() throws Exception {
        FramesActivity frames = Robolectric.buildActivity(FramesActivity.class, new Intent()).setup().visible().get();
        // The server's frames arrive after setup, so the test waits until one of them is marked
        // Download.
        await(() -> firstToDownload(frames.items) >= 0);
        int remote = firstToDownload(frames.items);
        // Before the download the item's image is the remote icon address; afterwards it is the
        // local file.
        assertEquals("https://content.example/frames/frame1_icon.png", ((FrameItem) frames.items.get(remote)).image);
        tapRow(frames, frames.framesAdapter, remote);
        awaitTasks();
        File frame = stored(".Love Frames/frame1.png");
        assertServed("content.example/frames", frame);
        assertEquals(frame.getAbsolutePath(), ((FrameItem) frames.items.get(remote)).image);
        assertEquals("New", ((FrameItem) frames.items.get(remote)).status);
    }

    @Test
    public void theFrameEditorFetchesItsFramesAndDownloadsAFrameAndASticker() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoveFramesEditActivity.class).putExtra("position", 0);
        LoveFramesEditActivity editor = Robolectric.buildActivity(LoveFramesEditActivity.class, intent).setup().visible().get();
        await(() -> firstToDownload(editor.frameItems) >= 0);
        int remote = firstToDownload(editor.frameItems);
        // The bottom navigation cell is opened first so that tapRow can find the list showing
        // framesAdapter.
        editor.bottomNavigation.getCellById(1).performClick();
        // With the server gone the frame fails and says so; once it is back, the frame downloads.
        ContentServer.stop();
        tapRow(editor, editor.framesAdapter, remote);
        awaitTasks();
        // The failed download shows the no_internet text and leaves the item at Download, so the
        // same row can be tapped again.
        assertEquals(editor.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertEquals("Download", ((FrameItem) editor.frameItems.get(remote)).status);
        ContentServer.start();
        tapRow(editor, editor.framesAdapter, remote);
        awaitTasks();
        File frame = stored(".Love Frames/frame1.png");
        assertServed("frames.example/data", frame);
        // A finished frame download is also selected: selectedResource and the shown frame, 120 px
        // wide, use the new file.
        assertEquals(frame.getAbsolutePath(), editor.selectedResource);
        assertEquals(frame.getAbsolutePath(), ((FrameItem) editor.frameItems.get(remote)).image);
        assertEquals(120, ((BitmapDrawable) ((ImageView) editor.binding.selectedFrameImageView).getDrawable()).getBitmap().getWidth());

        int sticker = firstToDownload(editor.stickerItems);
        editor.bottomNavigation.getCellById(2).performClick();
        // As with frames, the stickers cell is opened before the row is tapped.
        tapRow(editor, editor.stickersAdapter, sticker);
        awaitTasks();
        File file = stored(".Love Stickers/love_sticker1.png");
        assertServed("assets.example/stickers", file);
        assertEquals(file.getAbsolutePath(), ((FrameItem) editor.stickerItems.get(sticker)).image);
        assertEquals("New", ((FrameItem) editor.stickerItems.get(sticker)).status);
        assertEquals(48, ((StickerBitmap) editor.stickerView.currentSticker).bitmap.getWidth());
    }

    @Test
    public void theGifListFetchesItsFramesAndDownloadsOneWithItsFrameArchive() throws Exception {
        GifsActivity list = Robolectric.buildActivity(GifsActivity.class).setup().visible().get();
        await(() -> firstToDownload(list.items) >= 0);
        int remote = firstToDownload(list.items);
        tapRow(list, list.adapter, remote);
        awaitTasks();
        File icon = stored(".Love Gif/heartsicon.png");
        assertServed("content.example/gifs", icon);
        // The frame archive unpacks into a folder named after the GIF, holding four files, and
        // 4.jpg decodes 48 px wide.
        assertEquals(4, stored(".Love Gif Frames/gifhearts").list().length);
        assertEquals(48, BitmapFactory.decodeFile(stored(".Love Gif Frames/gifhearts/4.jpg").getPath()).getWidth());
        assertEquals(icon.getAbsolutePath(), ((FrameItem) list.items.get(remote)).image);
        assertEquals("New", ((FrameItem) list.items.get(remote)).status);
    }

    @Test
    public void theGifEditorFetchesItsFramesAndSavesAPhotoAndATextOverADownloadedOne() throws Exception {
        GifsEditActivity editor = Robolectric.buildActivity(GifsEditActivity.class, new Intent()).setup().visible().get();
        await(() -> editor.adapter.getItemCount() > 0);
        // The last item is the load row, of type BUTTON_TYPE; tapping it is what brings in the
        // server's GIFs.
        int load = editor.items.size() - 1;
        assertEquals("BUTTON_TYPE", editor.items.get(load).type);
        tapRow(editor, editor.adapter, load);
        await(() -> firstToDownload(editor.items) >= 0);
        int remote = firstToDownload(editor.items);
        tapRow(editor, editor.adapter, remote);
        awaitTasks();
        File frames = stored(".Love Gif Frames/gifhearts");
        // The editor reads the extracted frames on its own after the download, so one wait covers
        // the folder, the count and the first frame.
        await(() -> frames.equals(editor.extractedFramesDir) && editor.frameCount == 4 && editor.gifFrames.get(0).getWidth() == 48);
        assertServed("files.example/gifs", stored(".Love Gif/heartsicon.png"));
        assertEquals(frames, editor.extractedFramesDir);
        assertEquals(4, editor.frameCount);
        assertEquals(48, editor.gifFrames.get(0).getWidth());
        assertEquals("New", editor.items.get(remote).status);

        // A blue photo (cut out) and a white text go over the frame, in the editor and in the saved GIF's first image.
        editor.binding.photoButton.performClick();
        // The photo picker that was started is answered with the file uri of a photo that
        // GifsJobTest.writePhoto writes.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("image_uri", Uri.fromFile(GifsJobTest.writePhoto(editor)).toString()));
        editor.exitDialog.findViewById(R.id.gif_cut_out_button).performClick();
        // The cut-out photo is placed asynchronously, so the test waits until it is the
        // selectedSticker.
        await(() -> editor.selectedSticker != null);
        editor.bottomNavigation.getCellById(4).performClick();
        editor.textEditBinding.editText.setText("Love");
        editor.textEditBinding.actionButton.performClick();
        // 400 ms lets the posted text updates run before saving.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // The saved GIF goes to MediaStore image row 1, so registering that uri captures its bytes
        // in written.
        shadowOf(editor.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), written);
        editor.binding.saveButton.performClick();
        // Saving ends by starting another screen, and that start is the sign that the bytes have
        // been written.
        await(() -> shadowOf(editor).peekNextStartedActivity() != null);
        // BitmapFactory decodes a GIF's first image, which is the one compared below.
        Bitmap gif = BitmapFactory.decodeByteArray(written.toByteArray(), 0, written.size());
        Bitmap text = drawn(editor.stickerView), editorShows = drawn(editor.binding.captureLayout);
        // The widths must match so that each pixel position means the same spot in the GIF, the
        // text layer and the editor.
        assertEquals(text.getWidth(), gif.getWidth());
        int textPixels = 0, photoPixels = 0, shown = 0;
        for (int y = 0; y < gif.getHeight(); y++) {
            for (int x = 0; x < gif.getWidth(); x++) {
                // Where the text is opaque white it shows; elsewhere, where the editor shows the blue photo, the photo.
                if (text.getPixel(x, y) == Color.WHITE) {
                    textPixels++;
                    shown += near(Color.WHITE, gif.getPixel(x, y)) ? 1 : 0;
                } else if (text.getPixel(x, y) == Color.TRANSPARENT && editorShows.getPixel(x, y) == Color.BLUE) {
                    photoPixels++;
                    shown += near(Color.BLUE, gif.getPixel(x, y)) ? 1 : 0;
                }
            }
        }
        // Both kinds of pixel must occur, or the count check would pass on an empty picture.
        assertTrue(textPixels > 0 && photoPixels > 0);
        assertEquals(textPixels + photoPixels, shown);
    }

    /** The view as it draws itself, at its size. */
    private static Bitmap drawn(View view) {
        // ARGB_8888 keeps transparency, which the loop relies on to tell text from what lies
        // behind it.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static boolean near(int expected, int actual) {
        // Channel differences summed below 48 count as the same colour, which allows for small
        // changes when the GIF is encoded; alpha is ignored.
        return Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual)) < 48;
    }

    private static int shownWidth(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void aQuoteBackgroundAndANameMeaningBackgroundAreDownloadedAndShown() throws Exception {
        Intent quote = new Intent(RuntimeEnvironment.getApplication(), QuotesEditActivity.class).putExtra("quote", "You are my world.");
        QuotesEditActivity quotes = Robolectric.buildActivity(QuotesEditActivity.class, quote).setup().visible().get();
        // The quote screen's items are ready right after setup, so unlike the name screen no wait
        // is needed.
        int remote = firstToDownload(quotes.items);
        quotes.mainBottomNav.getCellById(1).performClick();
        quotes.mediaBottomNav.getCellById(5).performClick();
        tapRow(quotes, quotes.frameAdapter, remote);
        awaitTasks();
        File background = stored(".Love Backgrounds/love_4.jpg");
        assertServed("media.example/backgrounds", background);
        assertEquals(background.getAbsolutePath(), quotes.items.get(remote).image);
        assertEquals(72, shownWidth(quotes.binding.backgroundImageView));

        Intent name = new Intent(RuntimeEnvironment.getApplication(), NameMeaningActivity.class).putExtra("name", "Anna");
        NameMeaningActivity meaning = Robolectric.buildActivity(NameMeaningActivity.class, name).setup().visible().get();
        // The name screen fills loadedItems later, so the test waits for a downloadable entry.
        await(() -> firstToDownload(meaning.loadedItems) >= 0);
        remote = firstToDownload(meaning.loadedItems);
        meaning.mainMenu.getCellById(1).performClick();
        meaning.backgroundMenu.getCellById(7).performClick();
        tapRow(meaning, meaning.resourceAdapter, remote);
        awaitTasks();
        // Both share .Love Backgrounds: love_4.jpg, just downloaded, is listed as there, so love_5.jpg is the first remote one.
        File second = stored(".Love Backgrounds/love_5.jpg");
        assertServed("storage.googleapis.com/loveletter/lovebg", second);
        assertEquals(second.getAbsolutePath(), ((FrameItem) meaning.loadedItems.get(remote)).image);
        assertEquals(72, shownWidth((ImageView) meaning.binding.backgroundImage));
    }

    @Test
    public void aSongIsDownloadedAndThenPicked() throws Exception {
        CustomMusicActivity music = Robolectric.buildActivity(CustomMusicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CustomMusicActivity.class)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView songs = music.findViewById(R.id.custom_music_recycler);
        // Row 3 is the first song to download, love_4.mp3.
        ((SongViewHolder) songs.findViewHolderForAdapterPosition(3)).downloadImage.performClick();
        awaitTasks();
        File song = stored(".Love Music/love_4.mp3");
        // Songs must match the served file byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/content/root/media.example/music/love_4.mp3")), Files.readAllBytes(song.toPath()));

        ((SongViewHolder) songs.findViewHolderForAdapterPosition(3)).selectionLayout.performClick();
        assertEquals(song.getAbsolutePath(), shadowOf(music).getResultIntent().getStringExtra("absolutePath"));
        assertTrue(music.isFinishing());
    }
}
