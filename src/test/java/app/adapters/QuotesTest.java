/*
 * Builds a real RecyclerView over a two-row QuoteAdapter wrapped in WrappedAdapter and lays it out
 * at a fixed size. It then reads the visibility of the copy_share_layout in one row, once for the
 * letter list and once for the quote list.
 */
package app.adapters;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velradex.love.letter.maker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wrappers.WrappedAdapter;

@RunWith(RobolectricTestRunner.class)
public class QuotesTest {

    // The letter list (LoveQuotesActivity with isLetter) shows its rows through WrappedAdapter
    // with the copy/share area hidden; the quote list keeps it.
    @Test
    public void letterRowsHideCopyAndShareButQuoteRowsKeepThem() {
        assertEquals(View.GONE, actionsVisibility(true));
        assertEquals(View.VISIBLE, actionsVisibility(false));
    }

    private static int actionsVisibility(boolean isLetter) {
        Context context = RuntimeEnvironment.getApplication();
        // The app theme is set before any view is created, so the row layout can resolve its theme
        // attributes.
        context.setTheme(R.style.AppTheme);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new WrappedAdapter(new QuoteAdapter(context, new String[]{"one", "two"}, null, isLetter)));
        // Both dimensions are exact, and the 4000 height leaves room for both rows, so layout
        // creates a child for each.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        // Guards the read below: if fewer rows were laid out, this fails with a clear message
        // instead of a null child.
        assertEquals(2, list.getChildCount());
        return list.getChildAt(1).findViewById(R.id.copy_share_layout).getVisibility();
    }
}
