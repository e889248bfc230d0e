/*
 * Handles clicks on the fragment's delete dialog, with the action fixed at construction. Action 1
 * dismisses the dialog and deletes fragment.selectedList, either directly or by starting a system
 * confirmation that the fragment's onActivityResult finishes under request code 40046 or 40047.
 * Any other action only dismisses the dialog. When deleting directly, it removes each deleted item
 * from mediaList, notifies the adapter, asks MediaScanClient to scan the removed uri, clears the
 * selection, restores the default toolbar and shows the placeholder when the grid is empty.
 */
package app.creations;

import android.content.IntentSender;
import android.view.View;
import android.widget.Toast;

import com.velradex.love.letter.maker.activities.CreationsActivity;
import com.velradex.love.letter.maker.media.Media;

import app.animation.MediaScanClient;
import app.splitinstall.BitmapLoader;

public final class DeleteDialogListener2 implements View.OnClickListener {
    public final int action;
    public final CreationsFragment3 fragment;

    public DeleteDialogListener2(CreationsFragment3 fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        CreationsFragment3 fragment = this.fragment;
        // 0: close icon, 1: confirm delete, other: cancel
        switch (action) {
            // Close icon: dismisses the dialog if it is showing, and the selection stays.
            case 0:
                int intValue = CreationsFragment3.ZERO;
                fragment.getClass();
                try {
                    if (fragment.deleteDialog != null && fragment.deleteDialog.isShowing()) {
                        fragment.deleteDialog.dismiss();
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                int i = CreationsFragment3.ZERO;
                fragment.getClass();
                try {
                    // The dialog is closed before deleting, so it is gone even when a system
                    // confirmation follows.
                    if (fragment.deleteDialog != null && fragment.deleteDialog.isShowing()) {
                        fragment.deleteDialog.dismiss();
                    }
                    try {
                        // An empty selection matches neither branch and only closes the dialog.
                        if (fragment.selectedList.size() == 1) {
                            try {
                                // The index is taken before deleting, while the item is still in
                                // mediaList.
                                int indexOf = fragment.mediaList.indexOf(fragment.selectedList.get(0));
                                // A null result is taken as a finished delete; a non-null
                                // IntentSender is started for result instead, and the grid is left
                                // unchanged.
                                IntentSender sender = BitmapLoader.deleteMedia(fragment.requireActivity(), (Media) fragment.selectedList.get(0));
                                if (sender != null) {
                                    // the system has to confirm the deletion first
                                    fragment.startIntentSenderForResult(sender, 40046, null, 0, 0, 0, null);
                                    return;
                                }
                                try {
                                    // The uri string is read before removal so it can be passed to
                                    // MediaScanClient afterwards.
                                    String path = ((Media) fragment.mediaList.get(indexOf)).uri;
                                    fragment.mediaList.remove(indexOf);
                                    fragment.adapter.notifyItemRemoved(indexOf);
                                    fragment.adapter.notifyItemRangeChanged(indexOf, fragment.mediaList.size());
                                    fragment.selectedList.clear();
                                    Toast.makeText(fragment.requireActivity(), "Files deleted successfully.", 0).show();
                                    fragment.selectionMode = false;
                                    ((CreationsActivity) fragment.activity).selectionActionView.setVisibility(8);
                                    ((CreationsActivity) fragment.activity).defaultTitleView.setVisibility(0);
                                    ((CreationsActivity) fragment.activity).selectedCountView.setVisibility(8);
                                    ((CreationsActivity) fragment.activity).selectionCloseView.setVisibility(8);
                                    ((CreationsActivity) fragment.activity).defaultActionView.setVisibility(0);
                                    if (fragment.mediaList.size() == 0) {
                                        fragment.emptyImage.setVisibility(0);
                                    }
                                    new MediaScanClient(fragment.activity.getApplicationContext(), path);
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                            } catch (Exception e3) {
                                e3.printStackTrace();
                            }
                        } else if (fragment.selectedList.size() > 1) {
                            // When BitmapLoader.isAtLeastSdk(29) holds, the whole selection goes
                            // into one createDeleteRequest; a null sender returns with the dialog
                            // closed and the selection kept.
                            if (BitmapLoader.isAtLeastSdk(29)) {
                                IntentSender sender = BitmapLoader.createDeleteRequest(fragment.requireActivity(), fragment.selectedList);
                                if (sender != null) {
                                    fragment.startIntentSenderForResult(sender, 40047, null, 0, 0, 0, null);
                                    return;
                                }
                                return;
                            }
                            // Otherwise items are deleted one by one, looking up each index afresh
                            // since earlier removals shift positions. Example: mediaList [a, b, c]
                            // and selected [a, c] give index 0 for a, then index 1 for c. Items
                            // whose deleteMedia returns non-null stay in the grid.
                            for (int i2 = 0; i2 < fragment.selectedList.size(); i2++) {
                                int indexOf2 = fragment.mediaList.indexOf(fragment.selectedList.get(i2));
                                if (BitmapLoader.deleteMedia(fragment.requireActivity(), (Media) fragment.selectedList.get(i2)) == null) {
                                    String path2 = ((Media) fragment.mediaList.get(indexOf2)).uri;
                                    fragment.mediaList.remove(indexOf2);
                                    fragment.adapter.notifyItemRemoved(indexOf2);
                                    fragment.adapter.notifyItemRangeChanged(indexOf2, fragment.mediaList.size());
                                    new MediaScanClient(fragment.activity.getApplicationContext(), path2);
                                }
                            }
                            // Runs after the loop whatever each delete returned.
                            fragment.selectedList.clear();
                            Toast.makeText(fragment.requireActivity(), "Files deleted successfully.", 0).show();
                            fragment.selectionMode = false;
                            ((CreationsActivity) fragment.activity).selectionActionView.setVisibility(8);
                            ((CreationsActivity) fragment.activity).defaultTitleView.setVisibility(0);
                            ((CreationsActivity) fragment.activity).selectedCountView.setVisibility(8);
                            ((CreationsActivity) fragment.activity).selectionCloseView.setVisibility(8);
                            ((CreationsActivity) fragment.activity).defaultActionView.setVisibility(0);
                            if (fragment.mediaList.size() == 0) {
                                fragment.emptyImage.setVisibility(0);
                            }
                        }
                        return;
                    } catch (Exception e4) {
                        e4.printStackTrace();
                        return;
                    }
                } catch (Exception e5) {
                    e5.printStackTrace();
                    return;
                }
            // Cancel behaves the same as the close icon.
            default:
                int i3 = CreationsFragment3.ZERO;
                fragment.getClass();
                try {
                    if (fragment.deleteDialog != null && fragment.deleteDialog.isShowing()) {
                        fragment.deleteDialog.dismiss();
                    }
                    return;
                } catch (Exception e6) {
                    e6.printStackTrace();
                    return;
                }
        }
    }
}
