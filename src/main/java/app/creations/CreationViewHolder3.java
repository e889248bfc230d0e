/*
 * RecyclerView holder that keeps its y_2 binding in a public field and, when built, sets an image
 * view from that binding visible, only logging any failure.
 */
package app.creations;

import android.widget.ImageView;

import androidx.appcompat.widget.y_2;
import androidx.recyclerview.widget.RecyclerView;

public final class CreationViewHolder3 extends RecyclerView.ViewHolder {
    public final y_2 binding;

    public CreationViewHolder3(y_2 binding) {
        super(binding.d());
        this.binding = binding;
        try {
            ((ImageView) binding.e).setVisibility(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
