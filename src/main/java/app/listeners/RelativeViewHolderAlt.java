/*
 * RecyclerView row holder whose itemView is the ActivityStickerCallback binding's root, cast to
 * RelativeLayout, with the binding kept for access.
 */
package app.listeners;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ActivityStickerCallback;

public final class RelativeViewHolderAlt extends RecyclerView.ViewHolder {

    public final ActivityStickerCallback binding;

    public RelativeViewHolderAlt(final ActivityStickerCallback binding) {
        super((RelativeLayout) binding.root);
        this.binding = binding;
    }
}
