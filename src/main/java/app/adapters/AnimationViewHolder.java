/*
 * Holds the binding for one animation row and uses its root as the item view.
 */
package app.adapters;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ActivityStickerCallback;

public final class AnimationViewHolder extends RecyclerView.ViewHolder {
    public final ActivityStickerCallback binding;

    public AnimationViewHolder(ActivityStickerCallback animationItemBinding) {
        // The root is cast to ConstraintLayout, which animation_item must provide.
        super((ConstraintLayout) animationItemBinding.root);
        this.binding = animationItemBinding;
    }
}
