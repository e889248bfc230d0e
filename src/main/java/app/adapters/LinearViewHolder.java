package app.adapters;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.r1_2;

import app.crop.CropImageBuilder;

/**
 * Uses the binding root as the item view; that root must be a LinearLayout.
 */
public final class LinearViewHolder extends r1_2 {
    public final CropImageBuilder binding;

    public LinearViewHolder(CropImageBuilder binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
