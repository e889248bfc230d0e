package app.creations;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.r1_2;

import rows.RowHolder;

/**
 * Keeps the RowHolder whose root ConstraintLayout is the item view.
 */
public final class CreationViewHolder2 extends r1_2 {
    public final RowHolder holder;

    public CreationViewHolder2(RowHolder rowHolder) {
        super((ConstraintLayout) rowHolder.root);
        this.holder = rowHolder;
    }

}
