/*
 * Wraps one RecyclerView row around an ActivityStickerCallback binding and keeps that binding
 * public, so an adapter can reach the row's views directly.
 */
package app.listeners;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ActivityStickerCallback;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final ActivityStickerCallback binding;

    public BindingViewHolder(ActivityStickerCallback activityStickerCallback) {
        // The binding's root must be a RelativeLayout, because any other root type fails this cast
        // with a ClassCastException.
        super((RelativeLayout) activityStickerCallback.root);
        this.binding = activityStickerCallback;
    }
}
