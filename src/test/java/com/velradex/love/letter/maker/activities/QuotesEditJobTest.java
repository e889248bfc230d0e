/*
 * Exercises the quote editor with real drawing: start() opens it on a fixed quote and idles the
 * main looper, and each test works the editor's bottom navigation cells and option panels. Saving
 * goes through a MediaStore insert and an output stream registered on the shadow resolver, after
 * which ShareActivity must be started with the inserted URI. The other tests check how the ratio
 * buttons size captureLayout and how the background lists paint backgroundImageView.
 */
package com.velradex.love.letter.maker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayOutputStream;

import app.databinding.TextEditPanelBinding;
import java.util.List;

/** Job 7: the quote editor saves its canvas as an image in the creations folder and opens the share screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuotesEditJobTest {

    private static QuotesEditActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuotesEditActivity.class)
                .putExtra("quote", "You are my world.");
        QuotesEditActivity activity = Robolectric.buildActivity(QuotesEditActivity.class, intent).setup().get();
        // Runs posts queued during setup before the tests inspect the layout.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void doneSavesTheQuoteImageAndSharesIt() {
        QuotesEditActivity activity = start();
        assertEquals("You are my world.", activity.binding.quoteTextView.getText().toString());
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        Uri row = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // The first insert is expected to get id 1; a stream registered for that URI captures the
        // encoded image.
        resolver.registerOutputStream(row, written);

        activity.binding.doneQuote.performClick();

        List<ShadowContentResolver.InsertStatement> inserts = resolver.getInsertStatements();
        // Only the last insert is read, so any earlier inserts do not upset the check.
        ContentValues values = inserts.get(inserts.size() - 1).getContentValues();
        assertEquals("Pictures/" + activity.getString(com.velradex.love.letter.maker.R.string.app_creations_folder_name),
                values.getAsString(MediaStore.Images.Media.RELATIVE_PATH));
        BitmapFactory.Options options = new BitmapFactory.Options();
        byte[] bytes = written.toByteArray();
        // A decoded width equal to captureLayout's shows the canvas is saved at its on-screen
        // size.
        assertEquals(activity.binding.captureLayout.getWidth(), BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options).getWidth());
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(row.toString(), share.getStringExtra("shareUri"));
        // Both extras default to true here, so false proves the editor set them.
        assertFalse(share.getBooleanExtra("isFrom", true));
        assertFalse(share.getBooleanExtra("isVideo", true));
    }

    // Ratio 3 is full height, 2 half-way down to the square (once: a second tap keeps it), 1 the square.
    @Test
    public void ratioButtonsResizeTheCanvas() {
        QuotesEditActivity activity = start();
        TextEditPanelBinding options = (TextEditPanelBinding) activity.binding.quoteOptions;
        int width = activity.containerWidth;
        int height = activity.containerHeight;
        // The half-way formula needs a portrait container; with width 480 and height 800, ratio 2
        // gives 800 − (800 − 480) / 2 = 640.
        assertTrue(height > width);
        // Cell 2 of the main bar opens the ratio row; isShown checks that it is visible all the
        // way up the view tree.
        activity.mainBottomNav.getCellById(2).performClick();
        assertTrue(options.ratioLayout.isShown());

        options.ratio3.performClick();
        assertEquals(height, activity.binding.captureLayout.getLayoutParams().height);
        options.ratio2.performClick();
        // In the example the second tap must leave 640 rather than step down again.
        options.ratio2.performClick();
        assertEquals(height - (height - width) / 2, activity.binding.captureLayout.getLayoutParams().height);
        options.ratio1.performClick();
        assertEquals(width, activity.binding.captureLayout.getLayoutParams().height);
        assertEquals(width, activity.binding.captureLayout.getLayoutParams().width);
        assertEquals(1, activity.ratioNumber);
    }

    // Background -> Colour and -> Gradient show their lists; a tap paints the canvas's background.
    @Test
    public void backgroundColourAndGradientPanelsShowAndPaint() {
        QuotesEditActivity activity = start();
        TextEditPanelBinding options = (TextEditPanelBinding) activity.binding.quoteOptions;
        // Cell 1 opens the background tools; media cells 6 and 7 switch between the colour and
        // gradient lists.
        activity.mainBottomNav.getCellById(1).performClick();
        activity.mediaBottomNav.getCellById(6).performClick();
        assertTrue(options.colorRecyclerView.isShown());
        tapFirst(options.colorRecyclerView);
        assertTrue(activity.binding.backgroundImageView.getBackground() instanceof ColorDrawable);

        activity.mediaBottomNav.getCellById(7).performClick();
        assertTrue(options.gradientRecyclerView.isShown());
        tapFirst((RecyclerView) options.gradientRecyclerView);
        assertTrue(activity.isGradientBg);
        assertFalse(activity.binding.backgroundImageView.getBackground() instanceof ColorDrawable);
    }

    private static void tapFirst(RecyclerView list) {
        // Idles first so the list has bound its rows; otherwise
        // findViewHolderForAdapterPosition(0) returns null.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.velradex.love.letter.maker.R.id.color_view).performClick();
    }
}
