/*
 * Holds a ColorItemBinding for one row, using its root as the item view.
 */
package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.bindings.ColorItemBinding;

public final class LayoutViewHolder extends RecyclerView.ViewHolder {
    public final ColorItemBinding binding;

    public LayoutViewHolder(ColorItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
