package com.velradex.love.letter.maker.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.velradex.love.letter.maker.R;

import java.io.ByteArrayOutputStream;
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
            return key == MediaMetadataRetriever.METADATA_KEY_DURATION ? "3750" : null;
        }
    }

    @Test
    public void doneRecordsTheLetterIntoAnMp4AndSharesIt() throws Exception {
        LoveLetterActivity activity = open();
        assertEquals("I love you", activity.binding.quoteTextView.getText().toString());

        // The video's MediaStore row is the first (id 1); the bytes copied into it are kept here.
        ContentResolver resolver = activity.getContentResolver();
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
    }

    @Test
    public void theNameDialogPutsTheFirstNameOnTheLetterAsAText() {
        LoveLetterActivity activity = open();
        activity.binding.name1TextView.performClick();
        ((EditText) activity.editorHolder.editText).setText("Romeo");
        ((View) activity.editorHolder.doneButton).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals("Romeo", activity.defaultName);
        assertEquals(View.GONE, activity.binding.name1TextView.getVisibility());
        OverlayItem sticker = (OverlayItem) activity.optionPanel.currentSticker;
        assertEquals("Romeo", sticker.text);
        assertEquals("fromName1", sticker.tag);
    }

    @Test
    public void aPickedColourBecomesTheBackground() {
        LoveLetterActivity activity = open();
        // Background tab, then its colour tab, then the fourth colour.
        activity.bottomNavigation.getCellById(1).performClick();
        activity.bottomNavTop.getCellById(23).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView colours = activity.binding.quoteOptions.stickersRecyclerView;
        colours.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.color_view).performClick();

        ColorDrawable background = (ColorDrawable) activity.binding.backgroundImageView.getBackground();
        assertEquals(activity.colorPalette[3], background.getColor());
        assertEquals(3, activity.colorSelectedPosition);
    }

    /** Opens the editor as LoveQuotesActivity does and lets its default animation type the letter in. */
    private static LoveLetterActivity open() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), LoveLetterActivity.class).putExtra("quote", "I love you");
        // The default track the editor copies out and plays (Robolectric's MediaPlayer must be told its length).
        String music = com.bumptech.glide.e_2.o(RuntimeEnvironment.getApplication()) + "/Love App/love_3.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(music), new ShadowMediaPlayer.MediaInfo(1070, 0));
        LoveLetterActivity activity = Robolectric.buildActivity(LoveLetterActivity.class, start).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        return activity;
    }
}
