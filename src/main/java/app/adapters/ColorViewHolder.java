package app.adapters;

import androidx.recyclerview.widget.r1_2;

import app.bindings.ColorItemBinding;

/**
 * Keeps the binding so bind code can reach child views directly.
 */
public final class ColorViewHolder extends r1_2 {
    public final ColorItemBinding binding;

    public ColorViewHolder(ColorItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
