package app.adapters;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velradex.love.letter.maker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.TextActionCallback;

@RunWith(RobolectricTestRunner.class)
public class QuoteAdapterTest {

    @Test
    public void bindsTheQuoteAndSendsItsTextToCopyShareAndEdit() {
        Context context = RuntimeEnvironment.getApplication();
        context.setTheme(R.style.AppTheme);
        List<String> calls = new ArrayList<>();
        TextActionCallback callback = new TextActionCallback() {
            public void onCopyText(CharSequence text) { calls.add("copy " + text); }
            public void onShareText(CharSequence text) { calls.add("share " + text); }
            public void onEditText(CharSequence text) { calls.add("edit " + text); }
        };
        QuoteAdapter adapter = new QuoteAdapter(context, new String[]{"first", "second"}, callback, false);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, 1);
        adapter.onBindViewHolder(holder, 1);

        assertEquals("second", ((TextView) holder.itemView.findViewById(R.id.quote_text_view)).getText().toString());
        holder.itemView.findViewById(R.id.copy_text_view_layout).performClick();
        holder.itemView.findViewById(R.id.share_text_view_layout).performClick();
        holder.itemView.findViewById(R.id.edit_text_view_layout).performClick();
        assertEquals(List.of("copy second", "share second", "edit second"), calls);
    }
}
