/*
 * Handles the three buttons of CreationsFragment's delete confirmation dialog, choosing what to do
 * from the action code given at construction. Every action first dismisses the dialog if it is
 * showing. Only action 1 then deletes the fragment's selected items, editing the fragment's lists,
 * adapter and empty image and the activity's toolbar directly. When BitmapLoader answers a delete
 * with an IntentSender, the fragment launches that sender under request code 40046 for one item or
 * 40047 for several, and CreationsFragment.onActivityResult finishes the work.
 */
package app.creations;

import android.content.IntentSender;
import android.view.View;
import android.widget.Toast;

import com.velradex.love.letter.maker.activities.CreationsActivity;
import com.velradex.love.letter.maker.media.Media;

import java.util.ArrayList;

import app.animation.MediaScanClient;
import app.splitinstall.BitmapLoader;

public final class DeleteDialogListener implements View.OnClickListener {
    /**
     * 0 for the cancel icon, 1 for yes, and any other value for no, as set up by
     * setupDeleteDialog.
     */
    public final int action;
    public final CreationsFragment fragment;

    public DeleteDialogListener(CreationsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0 -> {
                try {
                    if (fragment.deleteDialog != null && fragment.deleteDialog.isShowing()) {
                        fragment.deleteDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            case 1 -> {
                try {
                    if (fragment.deleteDialog != null && fragment.deleteDialog.isShowing()) {
                        fragment.deleteDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // If dismissing throws, the delete is abandoned.
                    return;
                }
                // These are the fragment's own lists, not copies, so removals here change what the
                // grid and the selection show.
                ArrayList<Media> selectedItems = fragment.selectedList;
                ArrayList<Media> availableItems = fragment.mediaList;
                try {
                    // An empty selection matches neither branch, so yes then only closes the
                    // dialog.
                    if (selectedItems.size() == 1) {
                        try {
                            int index = availableItems.indexOf(fragment.selectedList.get(0));
                            IntentSender sender = BitmapLoader.deleteMedia(fragment.requireActivity(), selectedItems.get(0));
                            // A null sender is treated as deleted at once. Any other sender is
                            // launched instead, and the row stays until onActivityResult calls
                            // delete again under 40046.
                            if (sender == null) {
                                Media m = fragment.mediaList.get(index);
                                // The uri is read before the removal, because the Media is no
                                // longer in the list afterward.
                                String mediaPath = m.uri;
                                availableItems.remove(index);
                                fragment.adapter.notifyItemRemoved(index);
                                fragment.adapter.notifyItemRangeChanged(index, fragment.mediaList.size());
                                fragment.selectedList.clear();
                                Toast.makeText(fragment.requireActivity(), "Files deleted successfully.", Toast.LENGTH_SHORT).show();
                                fragment.selecting = false;
                                ((CreationsActivity) fragment.activity).selectionView.setVisibility(View.GONE);
                                ((CreationsActivity) fragment.activity).defaultView.setVisibility(View.VISIBLE);
                                ((CreationsActivity) fragment.activity).selectionCountView.setVisibility(View.GONE);
                                ((CreationsActivity) fragment.activity).selectionActionView.setVisibility(View.GONE);
                                ((CreationsActivity) fragment.activity).defaultActionView.setVisibility(View.VISIBLE);
                                if (availableItems.size() == 0) {
                                    fragment.emptyView.setVisibility(View.VISIBLE);
                                }
                                new MediaScanClient(fragment.activity.getApplicationContext(), mediaPath);
                            } else {
                                // The selection is left as it is, so onActivityResult can still
                                // find the item through selectedList.get(0).
                                fragment.startIntentSenderForResult(sender, 40046, null, 0, 0, 0, null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (selectedItems.size() > 1) {
                        // When isSdkAtLeast(29) is true, all selected items go into one request
                        // from createDeleteRequest. A null request leaves everything unchanged,
                        // including the selection.
                        if (BitmapLoader.isSdkAtLeast(29)) {
                            IntentSender sender =
                                    BitmapLoader.createDeleteRequest(fragment.requireActivity(), selectedItems);
                            if (sender != null) {
                                fragment.startIntentSenderForResult(sender, 40047, null, 0, 0, 0, null);
                            }
                        } else {
                            // Otherwise items are deleted one at a time, and indexOf is recomputed
                            // each round because each removal shifts the later rows. Only items
                            // whose delete returns null leave the grid, and the selection is
                            // cleared afterward in every case.
                            for (int i = 0; i < selectedItems.size(); ++i) {
                                int index = availableItems.indexOf(selectedItems.get(i));
                                if (BitmapLoader.deleteMedia(fragment.requireActivity(), selectedItems.get(i)) == null) {
                                    String mediaPath = availableItems.get(index).uri;
                                    availableItems.remove(index);
                                    fragment.adapter.notifyItemRemoved(index);
                                    fragment.adapter.notifyItemRangeChanged(index, availableItems.size());
                                    new MediaScanClient(fragment.activity.getApplicationContext(), mediaPath);
                                }
                            }
                            selectedItems.clear();
                            Toast.makeText(fragment.requireActivity(), "Files deleted successfully.", Toast.LENGTH_SHORT).show();
                            // Resetting selecting in the same step that clears the selection keeps
                            // the flag in step with selectedList, which onResume relies on.
                            fragment.selecting = false;
                            ((CreationsActivity) fragment.activity).selectionView.setVisibility(View.GONE);
                            ((CreationsActivity) fragment.activity).defaultView.setVisibility(View.VISIBLE);
                            ((CreationsActivity) fragment.activity).selectionCountView.setVisibility(View.GONE);
                            ((CreationsActivity) fragment.activity).selectionActionView.setVisibility(View.GONE);
                            ((CreationsActivity) fragment.activity).defaultActionView.setVisibility(View.VISIBLE);
                            if (availableItems.size() == 0) {
                                fragment.emptyView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Action 2, and any other code, only closes the dialog, the same as action 0.
            default -> {
                try {
                    if (fragment.deleteDialog != null && fragment.deleteDialog.isShowing()) {
                        fragment.deleteDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
