/*
 * Keeps the ColorItemBinding for one color row and hands its root view to RecyclerView as the item
 * view.
 */
package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.bindings.ColorItemBinding;

public final class ColorViewHolder extends RecyclerView.ViewHolder {
    public final ColorItemBinding binding;

    public ColorViewHolder(ColorItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
