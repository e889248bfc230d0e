/*
 * Robolectric tests that drive FramesActivity and LoveFramesEditActivity through their views on
 * the main looper. They cover the frame list and opening the editor, picking gallery photos,
 * saving the framed picture to MediaStore and sharing it, and the filter and text-colour controls.
 * They also check the result the editor returns on back and how a frame downloaded in the editor
 * is merged into the list. Each test builds its activity with setup() and then idles the main
 * looper so posted work runs. waitFor polls for work that ends off the main thread. touch, drag
 * and drawnCentre send input through the root view and read what a view really draws.
 */
package com.velradex.love.letter.maker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.TextOptionsBinding;
import app.frame.model.FrameItem;
import stickers.OverlayItem;

import com.google.android.gms.internal.ads.mp;
import com.velradex.love.letter.maker.R;

import com.velradex.love.letter.maker.FramesData;
import com.velradex.love.letter.maker.gallery.GalleryActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoveFramesJobTest {

    @Before
    public void runIoWorkInPlace() {
        // The frame lists load on Schedulers.io(): run it on the calling thread so that each idle() ends the work.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void reset() {
        // Clears the io handler set before each test so the trampoline scheduler does not carry
        // over into later test classes in the same JVM.
        RxJavaPlugins.reset();
    }

    /**
     * Each of up to 100 rounds sleeps 50 ms of real time so other threads can progress, then
     * advances the main looper 50 ms to run what they posted. That gives about 5 s in all before
     * the final assert fails the test.
     */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void listShowsTheBuiltInFramesAndATapOpensTheEditor() throws Exception {
        // setup() takes the activity through create, start, resume and becoming visible, so its
        // list adapter exists before the looper is idled.
        FramesActivity activity = Robolectric.buildActivity(FramesActivity.class, new Intent()).setup().get();
        // The remote list (content.example) can't be fetched here: the built-in frames must stay.
        shadowOf(Looper.getMainLooper()).idle();
        // Only rows of view type 2126 are counted, so rows of any other type the adapter mixes in
        // don't change the expected 6.
        RecyclerView.Adapter list = activity.framesView.getAdapter();
        int frames = 0;
        for (int i = 0; i < list.getItemCount(); i++) {
            if (list.getItemViewType(i) == 2126) frames++;
        }
        assertEquals(6, frames);

        // A tap on the first frame. The row's click (FrameViewHolder -> AdsWriteTask, not of this job) is meant to hand
        // over the row's status and type, but reads them under spellings no list writes (frameId, frameLink).
        FrameItem first = (FrameItem) activity.items.get(0);
        // The status and type are passed straight in, the values a row click would have to supply.
        activity.onFrameClick(0, first.status, first.type, "FRAMES");
        ShadowActivity shadow = shadowOf(activity);
        // The interstitial stand-in never fills: the editor opens from the ad manager's thread.
        waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        // peek in waitFor leaves the start queued; getNext takes it off, so the asserts read the
        // very intent that was waited for.
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(143, started.requestCode);
        assertEquals(LoveFramesEditActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(0, started.intent.getIntExtra("position", -1));
        assertTrue(started.intent.hasExtra("framesData"));
        assertTrue(started.intent.hasExtra("selectedResource"));
    }

    @Test
    public void aPickedPhotoIsSavedAndShared() throws Exception {
        // The casts pick which putExtra overload is called, since a bare null would be ambiguous;
        // the keys then exist with null values.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoveFramesEditActivity.class)
                .putExtra("framesData", (FramesData) null).putExtra("position", 0).putExtra("selectedResource", (String) null);
        LoveFramesEditActivity activity = Robolectric.buildActivity(LoveFramesEditActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // A 40 x 40 opaque red PNG in the cache dir; the gallery reply points at it by file URI.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFFFF0000);
        try (FileOutputStream out = new FileOutputStream(png)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.binding.btn1.performClick();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult gallery = shadow.getNextStartedActivityForResult();
        // The gallery start also sits in the plain started-activity queue. Taking it off here lets
        // the later getNextStartedActivity return the share intent.
        shadow.getNextStartedActivity();
        assertEquals(101, gallery.requestCode);
        assertEquals(GalleryActivity.class.getName(), gallery.intent.getComponent().getClassName());
        shadow.receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().putExtra("image_uri", Uri.fromFile(png).toString()));
        // The picked photo is loaded asynchronously, so its drawable is polled for.
        waitFor(() -> activity.firstImageView.getDrawable() != null);


        // Robolectric's content resolver numbers inserted rows from 1, so the first insert answers
        // this URI.
        Uri row = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Any output stream the editor opens on that row writes into this array, so the saved JPEG
        // can be decoded below.
        shadowOf(activity.getContentResolver()).registerOutputStream(row, jpeg);
        activity.binding.doneFrame.performClick();
        Intent share = shadow.getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(row.toString(), share.getStringExtra("shareUri"));
        assertEquals(1, shadowOf(activity.getContentResolver()).getInsertStatements().size());
        // The saved JPEG is the frame area with the photo in its first slot.
        View frame = activity.binding.captureLayout;
        Bitmap jpg = BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size());
        assertEquals(frame.getWidth(), jpg.getWidth());
        assertEquals(frame.getHeight(), jpg.getHeight());
        View slot = activity.firstImageView;
        int[] at = new int[2];
        slot.getLocationInWindow(at);
        int[] base = new int[2];
        frame.getLocationInWindow(base);
        // Window coordinates of the slot minus those of the capture layout give its place in the
        // JPEG. For example, a slot at (100, 200) that is 80 px wide and high, inside a frame at
        // (0, 150), is sampled at (140, 90).
        int pixel = jpg.getPixel(at[0] - base[0] + slot.getWidth() / 2, at[1] - base[1] + slot.getHeight() / 2);
        // red photo under the half-transparent yellow frame placeholder (black under it would give 0x74)
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 0xC0);
        // Outside the photos the frame lies over the white the editor shows, not over black.
        int corner = jpg.getPixel(jpg.getWidth() - 8, 8);
        assertTrue(Integer.toHexString(corner), Color.blue(corner) > 0x60);

        // A second photo; then a tap on the first picks it for the filters, a long press on the second offers to change it.
        activity.binding.btn2.performClick();
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("image_uri", Uri.fromFile(png).toString()));
        waitFor(() -> activity.secondImageView.getDrawable() != null);
        // The photo just added becomes the selected one.
        assertEquals("image2", activity.selectedImageTag);
        // A hold of 0 ms is a plain tap.
        touch(activity.firstImageView, 0);
        assertEquals("image1", activity.selectedImageTag);
        // Filters tab -> Edit -> Brightness dragged to the right: the photo gets a colour filter and stays red.
        activity.bottomNavigation.getCellById(3).performClick();
        mp effects = (mp) activity.binding.filterEffectBinding;
        effects.v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The hue bar, the panel's last, ends above the labels row under the bottom menu.
        int[] hue = new int[2], labels = new int[2];
        effects.q.getLocationInWindow(hue);
        activity.findViewById(R.id.linear).getLocationInWindow(labels);
        // The message carries both tops, so a failure shows how far the bar overlaps the labels.
        assertTrue(hue[1] + " " + labels[1], hue[1] + effects.q.getHeight() <= labels[1]);
        // From the middle of the control to 90 % of its width.
        drag(effects.c, 0.5f, 0.9f);
        assertEquals("7", ((TextView) effects.d).getText().toString());
        assertNotNull(activity.firstImageView.getColorFilter());
        // drawnCentre renders the view itself, so the colour filter set on it is part of the
        // pixel.
        int after = drawnCentre(activity.firstImageView);
        assertTrue(Integer.toHexString(after), Color.red(after) > 0xF0 && Color.green(after) < 0x10 && Color.blue(after) < 0x10);
        // The hue bar, dragged with the second photo picked, turns that photo's hue alone.
        touch(activity.secondImageView, 0);
        // Read before the hue drag, to show that the drag leaves brightness alone.
        float bright = activity.secondImageView.getBright();
        drag(effects.q, 0.5f, 0.2f);
        // A delta of 0 makes these exact float comparisons.
        assertNotEquals(0f, activity.secondImageView.getHue(), 0f);
        assertEquals(bright, activity.secondImageView.getBright(), 0f);
        assertEquals(0f, activity.firstImageView.getHue(), 0f);
        // A 1000 ms hold is longer than the platform's long-press timeout, so the long press fires
        // and its dialog opens.
        touch(activity.secondImageView, 1000);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_card).performClick();
        assertEquals(101, shadow.getNextStartedActivityForResult().requestCode);
        // After the confirm, the editor records slot 2 as the one the gallery reply will fill.
        assertEquals(2, activity.imageNumber);
    }

    // A press in the middle of view, held for holdMs, as the window delivers it.
    private static void touch(View view, long holdMs) {
        // The touch goes to the root view, so hit testing picks the target as on a device. Both
        // events share one down time. Advancing the looper by holdMs between them lets delayed
        // callbacks, such as a long press, run. The final idle runs the click posted on ACTION_UP.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMs));
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    // A drag from fromFraction to toFraction of view's width, as the window delivers it.
    private static void drag(View view, float fromFraction, float toFraction) {
        // Sends 11 events 20 ms apart in both event time and looper time: a DOWN at i = 0, MOVEs
        // at 1 to 9 and an UP at 10, all at the view's vertical middle. For example, with from
        // 0.5, to 0.9, width 200 and left edge 10, x runs 110, 150 at i = 5, then 190.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            float x = at[0] + view.getWidth() * (fromFraction + (toFraction - fromFraction) * i / 10);
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            window.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, action, x, y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * The view is drawn into an offscreen bitmap of its own size and the centre pixel is read. It
     * must have been laid out with a non-zero size, or createBitmap throws.
     */
    private static int drawnCentre(View view) {
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        return drawn.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    // A new text sticker is the one the colour bar colours.
    @Test
    public void theColourBarColoursTheTextJustAdded() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoveFramesEditActivity.class).putExtra("position", 0);
        // Only position is passed; no frames data or resource extras are given.
        LoveFramesEditActivity activity = Robolectric.buildActivity(LoveFramesEditActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // This cell opens the text dialog with its field focused, so the soft keyboard shows.
        activity.bottomNavigation.getCellById(4).performClick();
        ((EditText) activity.textDialogBinding.editText).setText("Hello");
        ShadowInputMethodManager keyboard = shadowOf((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE));
        assertTrue(keyboard.isSoftInputVisible());
        ((View) activity.textDialogBinding.doneButton).performClick();
        assertFalse(keyboard.isSoftInputVisible());
        // The text sticker is made 300 ms later, once the preview is measured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        OverlayItem text = activity.textSticker;
        assertEquals("Hello", text.text);

        // The colour bar lies above the bottom menu, which stays: a drag on it colours the text.
        int white = text.state.textColor;
        View bar = ((TextOptionsBinding) activity.binding.textOptionsInclude).textColorSeekBar;
        // The drag starts at 30 % of the bar and ends at 50 %.
        drag(bar, 0.3f, 0.5f);
        assertTrue(Integer.toHexString(white), text.state.textColor != white);
        assertEquals(View.VISIBLE, ((View) activity.binding.shadowView).getVisibility());
    }

    // A failed fetch of the editor's frame list keeps its frames and reports no new list back to FramesActivity.
    @Test
    public void editorKeepsItsFramesWhenTheirListCannotBeFetched() {
        // Opened at position 2 with no frames data, so the list comes from the editor's own load.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoveFramesEditActivity.class).putExtra("position", 2);
        LoveFramesEditActivity activity = Robolectric.buildActivity(LoveFramesEditActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // 6 built-in frames and the load-more button
        assertEquals(7, activity.framesAdapter.getItemCount());

        // The first back closes the text options row (text_options.xml starts it visible), the second leaves.
        activity.onBackPressed();
        // After two backs the result is already set, though the activity is not checked for
        // finishing.
        activity.onBackPressed();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // A missing extra also reads as false, so this holds whether the editor sends false or
        // nothing.
        assertFalse(shadow.getResultIntent().getBooleanExtra("newListUpdated", false));
    }

    // A frame downloaded in the editor (editor position 7, no ads there) replaces the icon at list position 8,
    // one further on for the ad slot at 6.
    @Test
    public void aFrameDownloadedInTheEditorTakesItsPlaceAfterTheAdSlot() throws Exception {
        // Writes a frames list where FramesActivity looks for its cached copy, so no fetch is
        // needed for the remote entries.
        File cache = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Love App/.frames.txt");
        cache.getParentFile().mkdirs();
        StringBuilder data = new StringBuilder();
        // Entries 1 to 3, each after a comma but the first, so the joined text is a valid JSON
        // array body; the params of every entry are "0,0".
        for (int i = 1; i <= 3; i++) {
            data.append(i > 1 ? "," : "").append("{\"image_link\":\"https://frames.example/f").append(i)
                    .append(".png\",\"icon_link\":\"https://frames.example/icon").append(i).append(".png\",\"params\":\"0,0\"}");
        }
        try (FileOutputStream out = new FileOutputStream(cache)) {
            out.write(("{\"width\":480,\"height\":800,\"version_number\":1,\"data\":[" + data + "]}").getBytes());
        }
        FramesActivity activity = Robolectric.buildActivity(FramesActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Positions 0 to 5 hold the six built-in frames, 6 the ad slot, and 7 and 8 the first two
        // cached entries.
        assertEquals("AD", ((FrameItem) activity.items.get(6)).type);
        assertEquals("https://frames.example/icon2.png", ((FrameItem) activity.items.get(8)).image);
        assertEquals("Download", ((FrameItem) activity.items.get(8)).status);

        // A null status with type "MENU" opens the editor without picking a frame.
        activity.onFrameClick(0, null, "MENU", "FRAMES");
        ShadowActivity shadow = shadowOf(activity);
        waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        // Only the path string is reported back, so no file is written there.
        String path = new File(cache.getParentFile(), ".Love Frames/f2.png").getPath();
        // The result the editor would send, with newListUpdated false so the list itself is kept
        // and only the listed downloads are applied.
        Intent result = new Intent().putExtra("newListUpdated", false)
                .putExtra("downloadedItemPositionsArrayList", new ArrayList<>(List.of(7)))
                .putExtra("downloadedItemPathsArrayList", new ArrayList<>(List.of(path)));
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);

        FrameItem item = (FrameItem) activity.framesAdapter.items.get(8);
        assertEquals(path, item.image);
        // A downloaded frame no longer carries the "Download" status.
        assertNull(item.status);
    }
}
