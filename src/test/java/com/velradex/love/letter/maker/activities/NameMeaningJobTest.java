/*
 * Follows a name from the entry screen to the meaning screen and on to sharing. The entry screen
 * refuses an empty name with a toast, drops characters as they are typed, and starts
 * NameMeaningActivity with the name. That screen builds one row per character and, on its done
 * view, writes an image through the content resolver and opens ShareActivity with the new row's
 * URI.
 */
package com.velradex.love.letter.maker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.velradex.love.letter.maker.R;

import app.listeners.RowViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NameMeaningJobTest {

    @Test
    public void aNameGetsOneWordPerLetterAndIsSavedAndShared() throws Exception {
        NameEditTextActivity edit = Robolectric.buildActivity(NameEditTextActivity.class).setup().get();
        View save = edit.findViewById(R.id.save_button);
        // With no text yet the click must only toast; a null next activity shows nothing was
        // started.
        save.performClick();
        assertEquals("please enter name", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(edit).getNextStartedActivity());

        // Characters with no word are taken out as they come, two at a time too.
        edit.nameEditText.setText("Ray12");
        assertEquals("Ray", edit.nameEditText.getText().toString());
        edit.nameEditText.setText("Anna Ray");
        save.performClick();
        Intent meaningIntent = shadowOf(edit).getNextStartedActivity();
        assertEquals(NameMeaningActivity.class.getName(), meaningIntent.getComponent().getClassName());
        assertEquals("Anna Ray", meaningIntent.getStringExtra("name"));

        NameMeaningActivity meaning = Robolectric.buildActivity(NameMeaningActivity.class, meaningIntent).setup().get();
        // Advances the fake clock one second so delayed main-looper posts run before rows are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String name = "Anna Ray";
        // Eight rows for "Anna Ray": one per character, the space included.
        assertEquals(name.length(), meaning.mainRecycler.getAdapter().getItemCount());
        for (int i = 0; i < name.length(); i++) {
            RowViewHolder row = (RowViewHolder) meaning.mainRecycler.findViewHolderForAdapterPosition(i);
            String word = ((TextView) row.binding.f).getText().toString();
            // Each word starts with its letter, shown on the row's letter card; a space gives a hidden row.
            assertEquals(Character.toLowerCase(name.charAt(i)), Character.toLowerCase(word.charAt(0)));
            assertEquals(word.substring(0, 1), ((TextView) row.binding.c).getText().toString());
            assertEquals(name.charAt(i) == ' ' ? View.INVISIBLE : View.VISIBLE, ((View) row.binding.g).getVisibility());
        }

        // The shadow resolver is expected to give the first insert id 1, so the bytes written to
        // that URI land in this buffer.
        Uri row = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        shadowOf(meaning.getApplicationContext().getContentResolver()).registerOutputStream(row, written);
        meaning.binding.doneQuote.performClick();
        Intent share = shadowOf(meaning).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(row.toString(), share.getStringExtra("shareUri"));
        // The default here is true, so false proves the extra was set.
        assertFalse(share.getBooleanExtra("isGif", true));
        byte[] jpeg = written.toByteArray();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is decoded, enough to read the width: matching captureLayout shows the
        // image is saved at the view's pixel size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, options);
        assertEquals(meaning.binding.captureLayout.getWidth(), options.outWidth);
    }
}
