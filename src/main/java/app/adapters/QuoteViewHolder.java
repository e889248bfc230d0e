package app.adapters;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.r1_2;

import com.google.android.gms.internal.ads.ba0;

/**
 * The item view is the binding's root field, cast to FrameLayout.
 */
public final class QuoteViewHolder extends r1_2 {
    public final ba0 binding;

    public QuoteViewHolder(ba0 binding) {
        super((FrameLayout) binding.a);
        this.binding = binding;
    }
}
