/*
 * Wraps a RowHolder as a RecyclerView view holder, using its root view, cast to ConstraintLayout,
 * as the item view.
 */
package app.creations;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import rows.RowHolder;

public final class CreationViewHolder2 extends RecyclerView.ViewHolder {
    public final RowHolder holder;

    public CreationViewHolder2(RowHolder rowHolder) {
        super((ConstraintLayout) rowHolder.root);
        this.holder = rowHolder;
    }

}
