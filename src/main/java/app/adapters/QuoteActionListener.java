/*
 * Handles taps on the action buttons of a quote card. It forwards the card's current quote text to
 * the adapter's TextActionCallback as a copy, share or edit request, chosen by the action code.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

public final class QuoteActionListener implements View.OnClickListener {
    public final int action;
    public final QuoteAdapter adapter;
    public final QuoteViewHolder holder;


    public QuoteActionListener(QuoteAdapter quoteAdapter, QuoteViewHolder quoteViewHolder, int action) {
        this.action = action;
        this.adapter = quoteAdapter;
        this.holder = quoteViewHolder;
    }

    @Override
    public final void onClick(View v) {


        int action = this.action;
        QuoteAdapter quoteAdapter = this.adapter;
        QuoteViewHolder holder = this.holder;

        // Code 0 copies, 1 shares and 2 edits; any other code, including the 3 that QuoteAdapter
        // uses, also edits. The text is read from the holder's view at click time, so it matches
        // what the row shows when tapped, not when it was bound.
        switch (action) {

            case 0:

                try {
                    // A null callback makes the tap do nothing, and exceptions thrown from the
                    // callback are printed and swallowed.
                    if (quoteAdapter.callback != null) {
                        quoteAdapter.callback.onCopyText(((TextView) holder.binding.k).getText());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case 1:

                try {
                    if (quoteAdapter.callback != null) {
                        quoteAdapter.callback.onShareText(((TextView) holder.binding.k).getText());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case 2:

                try {
                    if (quoteAdapter.callback != null) {
                        quoteAdapter.callback.onEditText(((TextView) holder.binding.k).getText());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            default:

                try {
                    if (quoteAdapter.callback != null) {
                        quoteAdapter.callback.onEditText(((TextView) holder.binding.k).getText());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }
}
