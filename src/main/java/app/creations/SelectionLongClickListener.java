/*
 * Toggles one grid row in or out of the deletion selection on a long press, for three fragment
 * variants that share this listener. mode picks which toggleSelection overload runs, and with it
 * the view holder type and the fragment type that the adapter's data is cast to. Each toggle edits
 * the fragment's selection list and sets its selection flag when that list becomes non-empty or
 * clears it when the list becomes empty. It switches the activity's toolbar on the first add and
 * the last removal, updates the count and the row's spoken description, and then asks the adapter
 * to rebind the row.
 */
package app.creations;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.velradex.love.letter.maker.activities.CreationsActivity;

import app.listeners.ItemAdapter;

public final class SelectionLongClickListener implements View.OnLongClickListener {
    /**
     * 0 pairs with CreationViewHolder and CreationsFragment, 1 with CreationViewHolder2 and
     * CreationsFragment2, and any other value with CreationViewHolder3 and CreationsFragment3.
     */
    public final int mode;
    public final RecyclerView.Adapter holder;
    /**
     * Adapter position fixed at construction and used as an index into the fragment's media list.
     */
    public final int position;
    public final RecyclerView.ViewHolder viewHolder;

    @Override
    public final boolean onLongClick(View view) {
        switch (mode) {
            // The cast chooses the overload at compile time. A holder that does not match mode
            // throws ClassCastException here, outside any try block.
            case 0 ->
                    toggleSelection(holder, position, (CreationViewHolder) viewHolder);
            case 1 ->
                    toggleSelection(holder, position, (CreationViewHolder2) viewHolder);
            default ->
                    toggleSelection(holder, position, (CreationViewHolder3) viewHolder);
        }
        // Returning true marks the long press as consumed.
        return true;
    }

    public SelectionLongClickListener(RecyclerView.Adapter holder, int position, RecyclerView.ViewHolder viewHolder, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.position = position;
        this.viewHolder = viewHolder;
    }


    /**
     * Membership is tested with contains, so Media equality decides whether a row counts as
     * selected. The method ends by notifying the adapter at position so the row rebinds with its
     * new state; with change animations turned off in onCreateView, the row does not cross-fade.
     */
    private void toggleSelection(RecyclerView.Adapter adapter, int position, CreationViewHolder creationViewHolder) {
        CreationsFragment creationsFragment = (CreationsFragment) ((ItemAdapter) adapter).data;
        try {
            // An out-of-range position throws on get before anything changes, and the exception is
            // only logged.
            if (creationsFragment.selectedList.contains(creationsFragment.mediaList.get(position))) {
                // The spoken description uses a 1-based number, so position 2 is announced as 3.
                creationsFragment.selectedList.remove(creationsFragment.mediaList.get(position));
                ((CreationsActivity) creationsFragment.activity).selectionCountView.setText(String.valueOf(creationsFragment.selectedList.size()));
                ((CardView) creationViewHolder.binding.c).setContentDescription(
                        position + 1 + " image unselected from deletion.");

                // Removing the last selected item leaves selection mode and brings back the
                // default toolbar.
                if (creationsFragment.selectedList.size() == 0) {
                    creationsFragment.selecting = false;
                    ((CreationsActivity) creationsFragment.activity).selectionView.setVisibility(View.GONE);
                    ((CreationsActivity) creationsFragment.activity).defaultView.setVisibility(View.VISIBLE);
                    ((CreationsActivity) creationsFragment.activity).selectionCountView.setVisibility(View.GONE);
                    ((CreationsActivity) creationsFragment.activity).selectionActionView.setVisibility(View.GONE);
                    ((CreationsActivity) creationsFragment.activity).defaultActionView.setVisibility(View.VISIBLE);
                }

            } else {
                // The first add turns on selection mode before the item is added, so the toolbar
                // switches only once, and later adds only update the count. For example, a long
                // press at position 2 with nothing selected sets the flag, shows the selection
                // views, sets the count to 1 and describes the row as "3 image selected for
                // delete."
                if (creationsFragment.selectedList.size() == 0) {
                    creationsFragment.selecting = true;
                    ((CreationsActivity) creationsFragment.activity).selectionView.setVisibility(View.VISIBLE);
                    ((CreationsActivity) creationsFragment.activity).defaultView.setVisibility(View.GONE);
                    ((CreationsActivity) creationsFragment.activity).selectionCountView.setVisibility(View.VISIBLE);
                    ((CreationsActivity) creationsFragment.activity).selectionActionView.setVisibility(View.VISIBLE);
                    ((CreationsActivity) creationsFragment.activity).defaultActionView.setVisibility(View.GONE);
                }

                creationsFragment.selectedList.add(creationsFragment.mediaList.get(position));
                ((CreationsActivity) creationsFragment.activity).selectionCountView.setText(String.valueOf(creationsFragment.selectedList.size()));
                ((CardView) creationViewHolder.binding.c).setContentDescription(
                        position + 1 + " image selected for delete.");
            }
            ((ItemAdapter) adapter).notifyItemChanged(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same toggle for CreationsFragment2, whose lists are creations and selectedItems and whose
     * flag is inSelectionMode. The description goes on the holder's card.
     */
    private void toggleSelection(RecyclerView.Adapter adapter, int position, CreationViewHolder2 creationViewHolder2) {
        CreationsFragment2 creationsFragment2 = (CreationsFragment2) ((ItemAdapter) adapter).data;
        try {
            if (creationsFragment2.selectedItems.contains(creationsFragment2.creations.get(position))) {
                creationsFragment2.selectedItems.remove(creationsFragment2.creations.get(position));
                ((CreationsActivity) creationsFragment2.activity).selectionCountView.setText(String.valueOf(creationsFragment2.selectedItems.size()));
                ((CardView) creationViewHolder2.holder.card).setContentDescription(
                        position + 1 + " image unselected from deletion.");

                // Removing the last selected item turns inSelectionMode off and restores the
                // default toolbar.
                if (creationsFragment2.selectedItems.size() == 0) {
                    creationsFragment2.inSelectionMode = false;
                    ((CreationsActivity) creationsFragment2.activity).selectionView.setVisibility(View.GONE);
                    ((CreationsActivity) creationsFragment2.activity).defaultView.setVisibility(View.VISIBLE);
                    ((CreationsActivity) creationsFragment2.activity).selectionCountView.setVisibility(View.GONE);
                    ((CreationsActivity) creationsFragment2.activity).selectionActionView.setVisibility(View.GONE);
                    ((CreationsActivity) creationsFragment2.activity).defaultActionView.setVisibility(View.VISIBLE);
                }

            } else {
                // The first add turns inSelectionMode on and shows the selection views before the
                // item is added.
                if (creationsFragment2.selectedItems.size() == 0) {
                    creationsFragment2.inSelectionMode = true;
                    ((CreationsActivity) creationsFragment2.activity).selectionView.setVisibility(View.VISIBLE);
                    ((CreationsActivity) creationsFragment2.activity).defaultView.setVisibility(View.GONE);
                    ((CreationsActivity) creationsFragment2.activity).selectionCountView.setVisibility(View.VISIBLE);
                    ((CreationsActivity) creationsFragment2.activity).selectionActionView.setVisibility(View.VISIBLE);
                    ((CreationsActivity) creationsFragment2.activity).defaultActionView.setVisibility(View.GONE);
                }

                creationsFragment2.selectedItems.add(creationsFragment2.creations.get(position));
                ((CreationsActivity) creationsFragment2.activity).selectionCountView.setText(String.valueOf(creationsFragment2.selectedItems.size()));
                ((CardView) creationViewHolder2.holder.card).setContentDescription(
                        position + 1 + " image selected for delete.");
            }
            ((ItemAdapter) adapter).notifyItemChanged(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same toggle for CreationsFragment3, using its mediaList, selectedList and selectionMode
     * fields.
     */
    private void toggleSelection(RecyclerView.Adapter adapter, int position, CreationViewHolder3 creationViewHolder3) {
        CreationsFragment3 creationsFragment3 = (CreationsFragment3) ((ItemAdapter) adapter).data;
        try {
            if (creationsFragment3.selectedList.contains(creationsFragment3.mediaList.get(position))) {
                creationsFragment3.selectedList.remove(creationsFragment3.mediaList.get(position));
                ((CreationsActivity) creationsFragment3.activity).selectionCountView.setText(String.valueOf(creationsFragment3.selectedList.size()));
                ((CardView) creationViewHolder3.binding.c).setContentDescription(
                        position + 1 + " image unselected from deletion.");

                // Removing the last selected item turns selectionMode off and restores the default
                // toolbar.
                if (creationsFragment3.selectedList.size() == 0) {
                    creationsFragment3.selectionMode = false;
                    ((CreationsActivity) creationsFragment3.activity).selectionView.setVisibility(View.GONE);
                    ((CreationsActivity) creationsFragment3.activity).defaultView.setVisibility(View.VISIBLE);
                    ((CreationsActivity) creationsFragment3.activity).selectionCountView.setVisibility(View.GONE);
                    ((CreationsActivity) creationsFragment3.activity).selectionActionView.setVisibility(View.GONE);
                    ((CreationsActivity) creationsFragment3.activity).defaultActionView.setVisibility(View.VISIBLE);
                }

            } else {
                // The first add turns selectionMode on and shows the selection views before the
                // item is added.
                if (creationsFragment3.selectedList.size() == 0) {
                    creationsFragment3.selectionMode = true;
                    ((CreationsActivity) creationsFragment3.activity).selectionView.setVisibility(View.VISIBLE);
                    ((CreationsActivity) creationsFragment3.activity).defaultView.setVisibility(View.GONE);
                    ((CreationsActivity) creationsFragment3.activity).selectionCountView.setVisibility(View.VISIBLE);
                    ((CreationsActivity) creationsFragment3.activity).selectionActionView.setVisibility(View.VISIBLE);
                    ((CreationsActivity) creationsFragment3.activity).defaultActionView.setVisibility(View.GONE);
                }

                creationsFragment3.selectedList.add(creationsFragment3.mediaList.get(position));
                ((CreationsActivity) creationsFragment3.activity).selectionCountView.setText(String.valueOf(creationsFragment3.selectedList.size()));
                ((CardView) creationViewHolder3.binding.c).setContentDescription(
                        position + 1 + " image selected for delete.");
            }
            ((ItemAdapter) adapter).notifyItemChanged(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
