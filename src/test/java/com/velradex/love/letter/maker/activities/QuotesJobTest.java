/*
 * Checks the quote and letter list by opening LoveQuotesActivity with the isLetter flag, laying
 * out its list and clicking the edit, share and copy views of a chosen row. Edit must start the
 * matching editor with that row's entry from activity.quotes. Share must wrap a plain-text
 * ACTION_SEND in a chooser, and copy must fill the clipboard and toast without starting anything.
 */
package com.velradex.love.letter.maker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velradex.love.letter.maker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 2: the quote/letter list opens the right editor with the quote, shares it and copies it. */
@RunWith(RobolectricTestRunner.class)
public class QuotesJobTest {

    private static LoveQuotesActivity start(boolean isLetter) {
        // isLetter picks the editor the edit view opens: LoveLetterActivity when true,
        // QuotesEditActivity when false.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoveQuotesActivity.class).putExtra("isLetter", isLetter);
        LoveQuotesActivity activity = Robolectric.buildActivity(LoveQuotesActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static View row(LoveQuotesActivity activity, int position) {
        RecyclerView list = activity.recyclerView;
        // Exact 480×4000 specs make the list tall enough to bind the first rows; without a measure
        // and layout, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void letterEditOpensTheLetterEditorWithTheTemplate() {
        LoveQuotesActivity activity = start(true);
        row(activity, 1).findViewById(R.id.edit_text_view_layout).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoveLetterActivity.class.getName(), next.getComponent().getClassName());
        // The extra is read as a CharSequence, so toString is needed before comparing it with the
        // String in quotes.
        assertEquals(activity.quotes[1], next.getCharSequenceExtra("quote").toString());
    }

    @Test
    public void quoteEditSharesAndCopiesTheRowsQuote() {
        LoveQuotesActivity activity = start(false);
        // One row view serves all three clicks below.
        View row = row(activity, 2);
        String quote = activity.quotes[2];

        row.findViewById(R.id.edit_text_view_layout).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuotesEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(quote, edit.getCharSequenceExtra("quote").toString());

        row.findViewById(R.id.share_text_view_layout).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(quote, send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());

        row.findViewById(R.id.copy_text_view_layout).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(quote, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("text copied", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity removes each start as it is read, so after the edit and chooser
        // were taken, null here means copy started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
