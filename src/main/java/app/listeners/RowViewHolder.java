/*
 * Row holder that passes the binding's a field, cast to RelativeLayout, as its item view and keeps
 * the binding.
 */
package app.listeners;

import android.widget.RelativeLayout;

public final class RowViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final androidx.appcompat.widget.n3_2 binding;

    public RowViewHolder(androidx.appcompat.widget.n3_2 binding) {
        super((RelativeLayout) binding.a);
        this.binding = binding;
    }
}
