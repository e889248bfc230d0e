/*
 * Robolectric tests of LoveLetterActivity opened with a quote. The longest test walks through a
 * background, a border, particle and name settings, a built-in sticker and two photo stickers,
 * then records the letter into an MP4 and checks both its bytes and a decoded frame against the
 * editor's own drawing. The other tests check line animations, the name dialog, colour backgrounds
 * and downloads. open() registers the default music track with the MediaPlayer shadow and waits
 * for the editor's lists. reply answers activities started for result, solid writes one-colour
 * images and assertShows samples colour spots. The @Config line installs VideoLength for every
 * test here.
 */
package com.velradex.love.letter.maker.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velradex.love.letter.maker.R;

import app.content.ContentServer;
import app.frame.model.FrameItem;
import app.listeners.DownloadTask2;
import executor.BackgroundExecutor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stickers.OverlayItem;

/** Job 3: the love-letter editor opened from a quote makes an MP4 of its animation and shares it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = LoveLetterJobTest.VideoLength.class)
public class LoveLetterJobTest {

    /** Robolectric's MediaMetadataRetriever reads no media: this one gives the silent video a length of 3.75 s. */
    @Implements(MediaMetadataRetriever.class)
    public static class VideoLength extends ShadowMediaMetadataRetriever {
        @Implementation
        @Override
        protected String extractMetadata(int key) {
            // Every other key answers null, as if that metadata were absent.
            return key == MediaMetadataRetriever.METADATA_KEY_DURATION ? "3750" : null;
        }
    }

    @Test
    public void doneRecordsTheLetterIntoAnMp4AndSharesIt() throws Exception {
        LoveLetterActivity activity = open();
        assertEquals("I love you", activity.binding.quoteTextView.getText().toString());
        // Before any animation is picked, letterFrame0 is the first effect child.
        assertEquals(activity.letterFrame0, activity.effectContainer.getChildAt(0));
        ShadowActivity shadow = shadowOf(activity);
        // The same folder open() uses for the music track, so the images written below sit beside
        // it.
        String app = com.bumptech.glide.e_2.o(activity) + "/Love App";
        // The downloadable backgrounds (37), borders (17) and stickers (52) follow the built-in ones;
        // a tap on one not downloaded starts DownloadTask2 for its URL.
        assertEquals(40, activity.greetingList.size());
        // Built-in counts follow by subtraction: 40 − 37 leaves 3 backgrounds, 20 − 17 leaves 3
        // borders and 102 − 52 leaves 50 stickers. That is why position 3 and, in the download
        // test, 50 are the first downloadable items.
        assertEquals(20, activity.borderItems.size());
        assertEquals(102, activity.backgroundList.size());
        FrameItem remote = activity.greetingList.get(3);
        assertEquals("https://storage.googleapis.com/loveletter/lovebg/love_4.jpg", remote.image);
        activity.onFrameClick(3, remote.status, "", "GREETINGS");
        // The task just submitted is the last one in BackgroundExecutor.tasks.
        DownloadTask2 download = (DownloadTask2) BackgroundExecutor.tasks.get(BackgroundExecutor.tasks.size() - 1);
        assertEquals(0, download.mode);
        // The tapped position is recorded even before the download completes.
        assertEquals(3, activity.colorIndex2);
        // Polls for up to about 10 s until the task leaves the list; its outcome isn't asserted,
        // and the test goes on either way.
        for (int i = 0; i < 1000 && BackgroundExecutor.tasks.contains(download); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        // Background tab: a gallery photo (request 1), cropped (203) into temp_photo.jpg: blue.
        activity.bottomNavigation.getCellById(1).performClick();
        activity.bottomNavTop.getCellById(21).performClick();
        reply(shadow, 1, new Intent().putExtra("image_uri", Uri.fromFile(solid(app + "/gallery.jpg", 8, 8, Color.BLUE)).toString()));
        // Written before the 203 reply, which carries no data, so the blue file is in place when
        // the editor handles it.
        solid(app + "/temp_photo.jpg", 8, 8, Color.BLUE);
        reply(shadow, 203, new Intent());
        // The second built-in border, particle effect 1 (balloons), both names.
        activity.onFrameClick(1, null, "", "BORDERS");
        activity.bottomNavigation.getCellById(3).performClick();
        activity.secondaryNavigation.getCellById(9).performClick();
        // The idle lets the list lay out; findViewHolderForAdapterPosition returns null for a
        // position not yet laid out.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.binding.quoteOptions.framesRecyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.animation_title).performClick();
        assertEquals(activity.balloonEffect, activity.effectContainer.getChildAt(0));
        name(activity, activity.binding.name1TextView, "Romeo");
        name(activity, activity.binding.name2TextView, "Juliet");
        // Stickers tab: its list opens; the first built-in sticker (orange) goes on the letter.
        activity.bottomNavigation.getCellById(7).performClick();
        assertEquals(View.VISIBLE, activity.binding.stickersRecycleLayout.getVisibility());
        activity.onFrameClick(0, null, "", "STICKERS");
        // Add photo (101): the cut-out (green) lies on the background; Shape crop (103) adds a red sticker.
        activity.bottomNavigation.getCellById(5).performClick();
        reply(shadow, 101, new Intent().putExtra("image_uri", Uri.fromFile(solid(app + "/photo.png", 10, 40, Color.GREEN)).toString()));
        // Waits up to about 5 s for the crop choice dialog.
        for (int i = 0; i < 500 && !activity.cropDialog.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(View.GONE, activity.loadingBar.getVisibility());
        activity.cropDialog.findViewById(R.id.second_option).performClick();
        reply(shadow, 103, new Intent().putExtra("shapeCropPath", solid(app + "/shape.png", 40, 8, Color.RED).getPath()));
        // The names' canvas and the two image stickers.
        assertEquals(3, activity.contentLayout.getChildCount());
        // Preview plays, from a new player.
        assertEquals("play", activity.binding.replayButton.getTag());
        // The old reference is kept so the identity check below can tell that a new player was
        // made.
        Object player = activity.mediaPlayer;
        activity.binding.replayButton.performClick();
        assertEquals("pause", activity.binding.replayButton.getTag());
        assertTrue(player != activity.mediaPlayer);
        // A 320 px canvas, the size the spots in assertShows are placed for.
        Bitmap letter = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        activity.binding.captureLayout.draw(new Canvas(letter));
        assertShows(letter);

        // The video's MediaStore row is the first (id 1); the bytes copied into it are kept here.
        ContentResolver resolver = activity.getContentResolver();
        // The resolver answers the first insert with row 1.
        Uri row = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "1");
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        shadowOf(resolver).registerOutputStream(row, saved);

        activity.binding.doneQuote.performClick();
        // The typewriter records a frame per 200 ms tick (a real Timer); ffmpeg runs on a thread.
        for (int i = 0; i < 1200 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }

        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(share.getBooleanExtra("isVideo", false));
        assertEquals(row.toString(), share.getStringExtra("shareUri"));
        ContentValues values = shadowOf(resolver).getInsertStatements().get(0).getContentValues();
        assertEquals("video/mp4", values.getAsString(MediaStore.Video.VideoColumns.MIME_TYPE));
        assertEquals("Movies/Love Letter Maker/", values.getAsString(MediaStore.Video.VideoColumns.RELATIVE_PATH));
        // An MP4 file (its first box is "ftyp") with the music merged in (a "soun" track).
        String mp4 = new String(saved.toByteArray(), "ISO-8859-1");
        assertEquals("ftyp", mp4.substring(4, 8));
        assertTrue(mp4.contains("soun"));
        assertTrue(activity.isFinishing());
        // A frame of the video at 1 s shows what the editor showed.
        File video = new File(app, "letter.mp4");
        File frame = new File(app, "frame.png");
        // The saved bytes are written to a file so the ffmpeg executable found on the host's PATH
        // can read them. -ss 1 seeks to 1 s, -frames:v 1 takes one frame, and -s 320x320 scales it
        // to the letter's canvas; -y overwrites an earlier frame.png.
        java.nio.file.Files.write(video.toPath(), saved.toByteArray());
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-ss", "1", "-i", video.getPath(),
                "-frames:v", "1", "-s", "320x320", frame.getPath()).inheritIO().start();
        // Exit code 0 means the frame was written; inheritIO puts ffmpeg's errors in the test
        // output.
        assertEquals(0, ffmpeg.waitFor());
        assertShows(BitmapFactory.decodeFile(frame.getPath()));
    }

    /** On a 320 px letter: the border (light blue) at the edge, the background (blue) in a corner, the
     *  cut-out photo (green) under the middle, the built-in sticker (orange) above the middle and the
     *  shape-crop sticker (red) across it. Most pixels of a 21 px square must be near each colour. */
    private static void assertShows(Bitmap letter) {
        // Each spot is {x, y, colour}, in the order the Javadoc lists them. Every spot lies at
        // least 10 px from the edges, so its square stays inside the bitmap.
        int[][] spots = {{10, 160, 0xFF3BA8DC}, {50, 270, Color.BLUE}, {160, 275, Color.GREEN}, {160, 90, 0xFFF24730}, {160, 160, Color.RED}};
        for (int[] spot : spots) {
            int near = 0;
            for (int x = spot[0] - 10; x <= spot[0] + 10; x++) {
                for (int y = spot[1] - 10; y <= spot[1] + 10; y++) {
                    int p = letter.getPixel(x, y);
                    // The distance sums the absolute red, green and blue differences. For example,
                    // a pixel of (0, 0, 230) against blue (0, 0, 255) gives 25 and counts as near.
                    int d = Math.abs(Color.red(p) - Color.red(spot[2])) + Math.abs(Color.green(p) - Color.green(spot[2])) + Math.abs(Color.blue(p) - Color.blue(spot[2]));
                    near += d < 90 ? 1 : 0;
                }
            }
            // A 21 px square has 441 pixels, so more than 220 means over half of them.
            assertTrue(Integer.toHexString(spot[2]) + " at " + spot[0] + "," + spot[1] + ": " + near, near > 220);
        }
    }

    @Test
    public void aLineAnimationStoppedAndPlayedAgainShowsTheLetterOnceWhenDone() throws Exception {
        LoveLetterActivity activity = open();
        // Animation tab, its text animations, the second one: it shows the letter line by line.
        activity.bottomNavigation.getCellById(3).performClick();
        activity.secondaryNavigation.getCellById(8).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((RecyclerView) activity.binding.quoteOptions.firstImage).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.animation_title).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The play button stops it and plays it again; Done records it.
        activity.binding.replayButton.performClick();
        // The first press stops the animation, the second plays it again.
        assertEquals("play", activity.binding.replayButton.getTag());
        activity.binding.replayButton.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.binding.doneQuote.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));

        // Each play adds a line container to the letter area; only the last one shows.
        RelativeLayout area = activity.binding.animationTextLayout;
        int containers = 0;
        for (int i = 0; i < area.getChildCount(); i++) {
            // Only LinearLayout children that are shown count; a hidden container from an earlier
            // play does not.
            containers += area.getChildAt(i) instanceof LinearLayout && area.getChildAt(i).isShown() ? 1 : 0;
        }
        assertEquals(1, containers);
        assertEquals(1, shownLetters(area));
    }

    /** How many shown text views under view hold the letter. */
    private static int shownLetters(View view) {
        // A ViewGroup never counts itself, only the text views beneath it. isShown also requires
        // every ancestor to be visible.
        if (view instanceof ViewGroup) {
            int count = 0;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += shownLetters(((ViewGroup) view).getChildAt(i));
            }
            return count;
        }
        return view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals("I love you") ? 1 : 0;
    }

    @Test
    public void theNameDialogPutsTheFirstNameOnTheLetterAsAText() throws Exception {
        LoveLetterActivity activity = open();
        // The first-name label opens the shared text dialog held by editorHolder.
        activity.binding.name1TextView.performClick();
        ((EditText) activity.editorHolder.editText).setText("Romeo");
        ((View) activity.editorHolder.doneButton).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals("Romeo", activity.defaultName);
        // Once named, the label is hidden and a text sticker stands in its place.
        assertEquals(View.GONE, activity.binding.name1TextView.getVisibility());
        OverlayItem sticker = (OverlayItem) activity.optionPanel.currentSticker;
        assertEquals("Romeo", sticker.text);
        assertEquals("fromName1", sticker.tag);
        // The new sticker is the current one: the text-style panel reads its state.
        assertEquals(sticker.state, activity.fontCache);
    }

    @Test
    public void aPickedColourBecomesTheBackground() throws Exception {
        LoveLetterActivity activity = open();
        // Background tab, then its colour tab, then the fourth colour.
        activity.bottomNavigation.getCellById(1).performClick();
        activity.bottomNavTop.getCellById(23).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView colours = activity.binding.quoteOptions.stickersRecyclerView;
        // Position 3 on both sides: the tapped cell and the palette entry the background must
        // take.
        colours.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.color_view).performClick();

        // Any other drawable type would throw here and fail the test.
        ColorDrawable background = (ColorDrawable) activity.binding.backgroundImageView.getBackground();
        assertEquals(activity.colorPalette[3], background.getColor());
        assertEquals(3, activity.colorSelectedPosition);
    }

    @Test
    public void aBackgroundABorderAndAStickerAreDownloadedThroughTheStandInAndUsed() throws Exception {
        // Stopped in finally, so it does not outlive the test even when an assertion fails.
        ContentServer.start();
        try {
            LoveLetterActivity activity = open();
            String app = com.bumptech.glide.e_2.o(activity) + "/Love App";
            // The first downloadable item of each list, after the built-in ones.
            download(activity, 3, "GREETINGS");
            FrameItem background = activity.greetingList.get(3);
            assertEquals(app + "/.Love Backgrounds/love_4.jpg", background.image);
            assertEquals("New", background.status);
            // Widths are compared, as the shown bitmap and the file decoded again are separate
            // objects.
            assertEquals(BitmapFactory.decodeFile(app + "/.Love Backgrounds/love_4.jpg").getWidth(),
                    ((BitmapDrawable) activity.binding.backgroundImageView.getDrawable()).getBitmap().getWidth());
            download(activity, 3, "BORDERS");
            assertEquals(app + "/.Love Borders/love_border4.png", activity.borderItems.get(3).image);
            assertEquals(app + "/.Love Borders/love_border4.png", activity.borderSelectedPath);
            assertTrue(activity.binding.borderImageView.getDrawable() instanceof BitmapDrawable);
            // The count before the download, to show that the sticker adds one child.
            int stickers = activity.contentLayout.getChildCount();
            download(activity, 50, "STICKERS");
            assertEquals(app + "/.Love Stickers/love_sticker1.png", activity.backgroundList.get(50).image);
            assertEquals(stickers + 1, activity.contentLayout.getChildCount());
        } finally {
            ContentServer.stop();
        }
    }

    /** Taps the not yet downloaded item at position of the type's list and waits for its DownloadTask2. */
    private static void download(LoveLetterActivity activity, int position, String type) throws Exception {
        // Any type other than GREETINGS or BORDERS, STICKERS here, reads backgroundList.
        FrameItem item = (FrameItem) (type.equals("GREETINGS") ? activity.greetingList
                : type.equals("BORDERS") ? activity.borderItems : activity.backgroundList).get(position);
        assertEquals("Download", item.status);
        activity.onFrameClick(position, item.status, "", type);
        // Polls up to about 10 s until no background task remains. The last idle then runs the
        // callbacks the final task posted.
        for (int i = 0; i < 1000 && !BackgroundExecutor.tasks.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        shadowOf(getMainLooper()).idle();
    }

    /** Answers the activity that the editor started for request code with RESULT_OK and data. */
    private static void reply(ShadowActivity shadow, int code, Intent data) {
        // The first idle lets the start be queued; getNextStartedActivity then removes the same
        // start from the plain queue, so later waits for the share intent don't find it.
        shadowOf(getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(code, started.requestCode);
        shadow.getNextStartedActivity();
        shadow.receiveResult(started.intent, Activity.RESULT_OK, data);
        shadowOf(getMainLooper()).idle();
    }

    private static void name(LoveLetterActivity activity, View label, String text) {
        label.performClick();
        ((EditText) activity.editorHolder.editText).setText(text);
        ((View) activity.editorHolder.doneButton).performClick();
        // One second of looper time lets the dialog's done handling and its posted work finish.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A w x h image of one colour, as PNG or JPEG by its name. */
    private static File solid(String path, int w, int h, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(path);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            // PNG keeps the colour exactly; JPEG is lossy, which the tolerance in assertShows
            // allows for.
            bitmap.compress(path.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    /** Opens the editor as LoveQuotesActivity does and lets its default animation type the letter in. */
    private static LoveLetterActivity open() throws InterruptedException {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), LoveLetterActivity.class).putExtra("quote", "I love you");
        // The default track the editor copies out and plays (Robolectric's MediaPlayer must be told its length).
        String music = com.bumptech.glide.e_2.o(RuntimeEnvironment.getApplication()) + "/Love App/love_3.mp3";
        // MediaInfo gives the track a duration of 1070 ms and a preparation delay of 0, so
        // preparing and playing it succeed under Robolectric.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(music), new ShadowMediaPlayer.MediaInfo(1070, 0));
        LoveLetterActivity activity = Robolectric.buildActivity(LoveLetterActivity.class, start).setup().get();
        // The editor's lists are built once its loading stream, on a worker thread, completes.
        for (int i = 0; i < 500 && activity.textLayer == null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        // Five seconds of looper time let the default animation finish typing the quote.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        return activity;
    }
}
