/*
 * Row holder that hands the result of binding.d() to RecyclerView as its item view and keeps the
 * binding.
 */
package app.creations;

import androidx.appcompat.widget.y_2;
import androidx.recyclerview.widget.RecyclerView;

public final class CreationViewHolder extends RecyclerView.ViewHolder {
    /**
     * Public so that SelectionLongClickListener can reach the row's card and set its spoken
     * description.
     */
    public final y_2 binding;

    public CreationViewHolder(y_2 binding) {
        super(binding.d());
        this.binding = binding;
    }
}
