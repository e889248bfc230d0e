/*
 * Holds the ba0 built for one quote card and passes the FrameLayout in its field a to RecyclerView
 * as the item view.
 */
package app.adapters;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.ba0;

public final class QuoteViewHolder extends RecyclerView.ViewHolder {
    public final ba0 binding;

    public QuoteViewHolder(ba0 binding) {
        super((FrameLayout) binding.a);
        this.binding = binding;
    }
}
