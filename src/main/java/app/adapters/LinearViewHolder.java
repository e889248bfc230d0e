/*
 * Wraps a CropImageBuilder, uses its root, cast to LinearLayout, as the RecyclerView item view,
 * and keeps the builder in binding.
 */
package app.adapters;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.cropping.CropImageBuilder;

public final class LinearViewHolder extends RecyclerView.ViewHolder {
    public final CropImageBuilder binding;

    public LinearViewHolder(CropImageBuilder binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
