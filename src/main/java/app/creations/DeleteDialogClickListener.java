/*
 * Handles the buttons of the delete confirmation dialog built by
 * CreationsFragment2.showDeleteDialog, with the branch fixed by the action given at construction.
 * Action 1 dismisses the dialog and deletes the fragment's selected items through BitmapLoader; it
 * then updates the fragment's creations list, adapter, selection state and the host activity's
 * toolbars directly. Action 0 and any other value only dismiss the dialog. When BitmapLoader
 * returns an IntentSender, it is launched and the list update moves to the fragment's
 * onActivityResult under request code 40048 or 40049.
 */
package app.creations;

import android.app.Dialog;
import android.content.IntentSender;
import android.view.View;
import android.widget.Toast;

import app.animation.MediaScanClient;
import app.splitinstall.BitmapLoader;

import com.velradex.love.letter.maker.activities.CreationsActivity;
import com.velradex.love.letter.maker.media.Media;

import java.util.ArrayList;

public final class DeleteDialogClickListener implements View.OnClickListener {
    /**
     * 0 for the cancel icon, 1 for yes, 2 for no, as assigned in showDeleteDialog.
     */
    public final int action;
    public final CreationsFragment2 fragment;

    public DeleteDialogClickListener(CreationsFragment2 fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i;
        int action = this.action;
        CreationsFragment2 fragment = this.fragment;
        switch (action) {
            case 0:
                i = CreationsFragment2.NO_ID;
                fragment.getClass();
                try {
                    Dialog dialog = fragment.deleteDialog;
                    if (dialog != null && dialog.isShowing()) {
                        fragment.deleteDialog.dismiss();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                i = CreationsFragment2.NO_ID;
                fragment.getClass();
                try {
                    Dialog dialog2 = fragment.deleteDialog;
                    if (dialog2 != null && dialog2.isShowing()) {
                        fragment.deleteDialog.dismiss();
                    }
                    ArrayList selected = fragment.selectedItems;
                    int position = 0;
                    ArrayList creations = fragment.creations;
                    // A single selected item is deleted on its own; its grid position is looked up
                    // before the delete call.
                    if (selected.size() == 1) {
                        try {
                            // If the item is not in creations, indexOf gives -1, the later
                            // creations.get(-1) throws, and the inner catch only prints it.
                            int indexOf = creations.indexOf(selected.get(0));
                            IntentSender intentSender = BitmapLoader.deleteMedia(fragment.requireActivity(), (Media) selected.get(0));
                            // A non-null sender means the item is still in place. Request code
                            // 40048 must match the one onActivityResult() checks, where the delete is retried and
                            // the list updated.
                            if (intentSender != null) {
                                // The system has to confirm the deletion first
                                fragment.startIntentSenderForResult(intentSender, 40048, null, 0, 0, 0, null);
                                return;
                            }
                            try {
                                // The uri is read before the entry is removed, because it is still
                                // needed afterwards for MediaScanClient.
                                String path = ((Media) creations.get(indexOf)).uri;
                                creations.remove(indexOf);
                                fragment.adapter.notifyItemRemoved(indexOf);
                                fragment.adapter.notifyItemRangeChanged(indexOf, creations.size());
                                selected.clear();
                                Toast.makeText(fragment.requireActivity(), "Files deleted successfully.", 0).show();
                                // 8 and 0 below are View.GONE and View.VISIBLE, so this resets the
                                // toolbars to normal mode exactly as CreationsFragment2 does.
                                fragment.inSelectionMode = false;
                                ((CreationsActivity) fragment.activity).selectionModeBar.setVisibility(8);
                                ((CreationsActivity) fragment.activity).normalModeBar.setVisibility(0);
                                ((CreationsActivity) fragment.activity).selectedCountText.setVisibility(8);
                                ((CreationsActivity) fragment.activity).selectionModeActions.setVisibility(8);
                                ((CreationsActivity) fragment.activity).normalModeActions.setVisibility(0);
                                if (creations.size() == 0) {
                                    fragment.noImageView.setVisibility(0);
                                }
                                // MediaScanClient gets the removed entry's uri and the application
                                // context rather than the activity.
                                new MediaScanClient(fragment.activity.getApplicationContext(), path);
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    // Below SDK 29, each selected item is deleted in turn, with no confirmation
                    // request.
                    if (selected.size() > 1) {
                        if (!BitmapLoader.isSdkAtLeast(29)) {
                            while (position < selected.size()) {
                                // Positions are recomputed for each item, so earlier removals do
                                // not shift later lookups. An item whose delete returns non-null
                                // keeps its row, but the whole selection is still cleared
                                // afterwards.
                                int indexOf = creations.indexOf(selected.get(position));
                                if (BitmapLoader.deleteMedia(fragment.requireActivity(), (Media) selected.get(position)) == null) {
                                    String path = ((Media) creations.get(indexOf)).uri;
                                    creations.remove(indexOf);
                                    fragment.adapter.notifyItemRemoved(indexOf);
                                    fragment.adapter.notifyItemRangeChanged(indexOf, creations.size());
                                    new MediaScanClient(fragment.activity.getApplicationContext(), path);
                                }
                                position++;
                            }
                            selected.clear();
                            Toast.makeText(fragment.requireActivity(), "Files deleted successfully.", 0).show();
                            fragment.inSelectionMode = false;
                            ((CreationsActivity) fragment.activity).selectionModeBar.setVisibility(8);
                            ((CreationsActivity) fragment.activity).normalModeBar.setVisibility(0);
                            ((CreationsActivity) fragment.activity).selectedCountText.setVisibility(8);
                            ((CreationsActivity) fragment.activity).selectionModeActions.setVisibility(8);
                            ((CreationsActivity) fragment.activity).normalModeActions.setVisibility(0);
                            if (creations.size() == 0) {
                                fragment.noImageView.setVisibility(0);
                                return;
                            }
                            return;
                        }
                        // From SDK 29 the whole selection goes into one request. 40049 must match
                        // onActivityResult(), which removes every selected item once it is accepted. A null
                        // sender leaves the list and the selection unchanged.
                        IntentSender bulkIntentSender = BitmapLoader.deleteMediaList(fragment.requireActivity(), selected);
                        if (bulkIntentSender != null) {
                            fragment.startIntentSenderForResult(bulkIntentSender, 40049, null, 0, 0, 0, null);
                            return;
                        }
                        return;
                    }
                    // An empty selection does nothing beyond dismissing the dialog.
                    return;
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                    return;
                }
            // Used by the no button (action 2) and any other value; it behaves like action 0.
            default:
                i = CreationsFragment2.NO_ID;
                fragment.getClass();
                try {
                    Dialog dialog3 = fragment.deleteDialog;
                    if (dialog3 != null && dialog3.isShowing()) {
                        fragment.deleteDialog.dismiss();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
