/*
 * Dispatches clicks from several lists through one View.OnClickListener, whose int kind picks the
 * branch and decides how the untyped target and data fields are cast. Kind 0 opens an ad link from
 * the exit screen. Kind 1 moves the highlighted row in the editor's filter list and applies that
 * filter. Kinds 2 to 4 either open ShareActivity for a creation or toggle it in the creations
 * screen's delete selection, and every other kind posts a delayed AdsWriteTask for a frame list
 * row. The kind must match the runtime types of target and data, because the casts at the top of
 * each branch sit outside its try blocks.
 */
package ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.CreationsActivity;
import com.velradex.love.letter.maker.activities.LoveFramesEditActivity;
import com.velradex.love.letter.maker.activities.ShareActivity;
import com.velradex.love.letter.maker.exitpage_new.ExitActivity;
import com.velradex.love.letter.maker.media.Media;

import java.util.ArrayList;

import app.adapters.EditorListAdapter;
import app.creations.CreationViewHolder;
import app.creations.CreationViewHolder2;
import app.creations.CreationViewHolder3;
import app.creations.CreationsFragment;
import app.creations.CreationsFragment2;
import app.creations.CreationsFragment3;
import models.AdInfo;
import app.filters.FilterItem;
import filters.MediaListener;
import app.frame.adapter.FrameViewHolder;
import app.frame.adapter.LoadingViewHolder;
import app.frame.model.FrameItem;
import app.listeners.ItemAdapter;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Branch selector: 0 ad link, 1 filter pick, 2 to 4 creation lists, and 5, 6, 7 or any other
     * value the frame list tasks.
     */
    public final int kind;
    /**
     * Object acted on; its runtime type depends on kind: ExitActivity, EditorListAdapter,
     * ItemAdapter, LoadingViewHolder or FrameViewHolder.
     */
    public final Object target;
    /**
     * Payload for the branch: the ad list for kind 0, a FilterItem for kind 1, a creation view
     * holder for kinds 2 to 4 and a FrameItem for the rest.
     */
    public final Object data;
    /**
     * Adapter position of the clicked row; it indexes the ad list and the media lists and is
     * passed on to ShareActivity and AdsWriteTask, so it must still be in range when the click
     * arrives.
     */
    public final int position;
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ExitActivity exitActivity = (ExitActivity) this.target;
                ArrayList arrayList = (ArrayList) this.data;
                try {
                    // Opens the ad link with ACTION_VIEW. `position` must be a valid index into
                    // the ad list. With no app to handle the link, the web store page is opened
                    // instead; any other exception is only logged.
                    Uri uri = Uri.parse(((AdInfo) arrayList.get(this.position)).storeLink);
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(uri);
                    exitActivity.startActivity(intent);
                } catch (ActivityNotFoundException notFound) {
                    // The first failure is only logged before the fallback link is tried.
                    notFound.printStackTrace();

                    // Fall back to the store page of the linked app
                    try {
                        // The fallback keeps only the text after the first "=" in the link, up to
                        // any next "=", e.g. a link ending in ?id=com.example.app gives the web
                        // page for com.example.app; a link with no "=" throws
                        // ArrayIndexOutOfBoundsException, which the last catch only logs.
                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + ((AdInfo)arrayList.get(position)).storeLink.split("=")[1]);
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(uri);
                        exitActivity.startActivity(intent);
                    } catch (ActivityNotFoundException e2) {
                        e2.printStackTrace();
                        // Reached only when neither link can be opened; the toast uses the
                        // application context and the no_app_found string.
                        Toast.makeText(((Context)exitActivity).getApplicationContext(), ((Context)exitActivity).getString(R.string.no_app_found), Toast.LENGTH_SHORT).show();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }

                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                return;
            case 1:
                EditorListAdapter editorListAdapter = (EditorListAdapter) this.target;
                FilterItem item = (FilterItem) this.data;
                try {
                    // A click on the row that is already selected does nothing, so the same filter
                    // is not applied twice.
                    if (this.position != editorListAdapter.selectedPosition) {
                        int previous = editorListAdapter.selectedPosition;
                        // The old row is stored in previousPosition, then both rows are re-bound
                        // so the old highlight clears and the new one appears.
                        editorListAdapter.previousPosition = previous;
                        editorListAdapter.selectedPosition = this.position;
                        editorListAdapter.notifyItemChanged(previous);
                        editorListAdapter.notifyItemChanged(this.position);
                        // The listener is cast to MediaListener and then to
                        // LoveFramesEditActivity; any other listener type throws there and the
                        // catch only logs it, after the selection has already moved.
                        MediaListener mediaListener = (MediaListener) editorListAdapter.listener;
                        if (mediaListener != null) {
                            ((LoveFramesEditActivity) mediaListener).applyFilterToImage(item);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2: {
                ItemAdapter itemAdapter = (ItemAdapter) this.target;
                CreationViewHolder creationViewHolder = (CreationViewHolder) this.data;
                CreationsFragment creationsFragment = (CreationsFragment)itemAdapter.data;
                try {
                    // Outside selection mode a tap opens the creation; inside it the tap toggles
                    // the item for deletion.
                    if (!creationsFragment.selecting) {
                        try {
                            // The fragment's activity field is filled lazily from getActivity();
                            // when the fragment is detached both are null and nothing is started.
                            if (creationsFragment.activity == null) {
                                creationsFragment.activity = creationsFragment.getActivity();
                            }

                            // isAdded() also stops the launch when the fragment still holds a
                            // cached activity but has been removed.
                            if (creationsFragment.activity != null && creationsFragment.isAdded()) {
                                Intent intent = new Intent(creationsFragment.activity, ShareActivity.class);
                                Bundle bundle = new Bundle();
                                // ShareActivity receives the whole media list, the tapped index
                                // and that item's uri as shareUri; the flags differ per list: kind
                                // 2 sends isGif false, kind 3 isGif true, kind 4 isGif false plus
                                // isVideo true.
                                bundle.putParcelableArrayList("media_list", (ArrayList)creationsFragment.mediaList);
                                intent.putExtras(bundle);
                                intent.putExtra("imagePosition", this.position);
                                intent.putExtra("isFrom", true);
                                intent.putExtra("isGif", false);
                                intent.putExtra("shareUri", ((Media) creationsFragment.mediaList.get(this.position)).uri);
                                // Request code 12345 is used by all three creation lists; because
                                // the fragment starts the activity, the result comes back to this
                                // fragment's onActivityResult.
                                creationsFragment.startActivityForResult(intent, 12345);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        String description;
                        // Toggle: an item already in the selection is removed, otherwise it is
                        // added, and the count label then shows the new size.
                        if (creationsFragment.selectedList.contains(creationsFragment.mediaList.get(this.position))) {
                            creationsFragment.selectedList.remove(creationsFragment.mediaList.get(this.position));
                            ((CreationsActivity)creationsFragment.activity).selectedCountText.setText(String.valueOf(creationsFragment.selectedList.size()));
                            // The content description uses the 1-based row number, e.g. position 0
                            // gives "1 image unselected from deletion."
                            description = String.valueOf(this.position + 1) + " image unselected from deletion.";
                            ((CardView)creationViewHolder.binding.c).setContentDescription((CharSequence)description);
                        } else {
                            creationsFragment.selectedList.add((Media) creationsFragment.mediaList.get(this.position));
                            ((CreationsActivity)creationsFragment.activity).selectedCountText.setText(String.valueOf(creationsFragment.selectedList.size()));
                            description = String.valueOf(this.position + 1) + " image selected for delete.";
                            ((CardView)creationViewHolder.binding.c).setContentDescription((CharSequence)description);
                        }

                        // Re-binds only the tapped row so its selected look matches the selection
                        // list.
                        itemAdapter.notifyItemChanged(this.position);
                        // Leave selection mode once nothing is selected
                        if (creationsFragment.selectedList.size() == 0) {
                            // Clearing the flag makes the next tap open ShareActivity again; the
                            // toolbar goes back to back button and title, with the cancel, count
                            // and delete views hidden.
                            creationsFragment.selecting = false;
                            ((CreationsActivity)creationsFragment.activity).selectionCancelView.setVisibility(View.GONE);
                            ((CreationsActivity)creationsFragment.activity).backView.setVisibility(View.VISIBLE);
                            ((CreationsActivity)creationsFragment.activity).selectedCountText.setVisibility(View.GONE);
                            ((CreationsActivity)creationsFragment.activity).deleteView.setVisibility(View.GONE);
                            ((CreationsActivity)creationsFragment.activity).titleView.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 3: {
                ItemAdapter itemAdapter = (ItemAdapter) this.target;
                CreationViewHolder2 creationViewHolder2 = (CreationViewHolder2) this.data;
                CreationsFragment2 creationsFragment2 = (CreationsFragment2)itemAdapter.data;
                try {
                    // Same flow as kind 2 over CreationsFragment2, whose list is creations and
                    // whose selection is selectedItems.
                    if (!creationsFragment2.inSelectionMode) {
                        try {
                            if (creationsFragment2.activity == null) {
                                creationsFragment2.activity = creationsFragment2.getActivity();
                            }

                            if (creationsFragment2.activity != null && creationsFragment2.isAdded()) {
                                Intent intent = new Intent(creationsFragment2.activity, ShareActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putParcelableArrayList("media_list", (ArrayList)creationsFragment2.creations);
                                intent.putExtras(bundle);
                                intent.putExtra("imagePosition", this.position);
                                intent.putExtra("isFrom", true);
                                intent.putExtra("isGif", true);
                                intent.putExtra("shareUri", ((Media) creationsFragment2.creations.get(this.position)).uri);
                                creationsFragment2.startActivityForResult(intent, 12345);
                            }

                            // Returns even when the fragment is detached and no activity was
                            // started.
                            return;
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    } else {
                        String description;
                        if (creationsFragment2.selectedItems.contains(creationsFragment2.creations.get(this.position))) {
                            creationsFragment2.selectedItems.remove(creationsFragment2.creations.get(this.position));
                            ((CreationsActivity)creationsFragment2.activity).selectedCountText.setText(String.valueOf(creationsFragment2.selectedItems.size()));
                            description = String.valueOf(this.position + 1) + " image unselected from deletion.";
                            ((CardView)creationViewHolder2.holder.card).setContentDescription((CharSequence)description);
                        } else {
                            creationsFragment2.selectedItems.add((Media) creationsFragment2.creations.get(this.position));
                            ((CreationsActivity)creationsFragment2.activity).selectedCountText.setText(String.valueOf(creationsFragment2.selectedItems.size()));
                            description = String.valueOf(this.position + 1) + " image selected for delete.";
                            ((CardView)creationViewHolder2.holder.card).setContentDescription((CharSequence)description);
                        }

                        itemAdapter.notifyItemChanged(this.position);
                        // Leave selection mode once nothing is selected
                        if (creationsFragment2.selectedItems.size() == 0) {
                            creationsFragment2.inSelectionMode = false;
                            ((CreationsActivity)creationsFragment2.activity).selectionCancelView.setVisibility(View.GONE);
                            ((CreationsActivity)creationsFragment2.activity).backView.setVisibility(View.VISIBLE);
                            ((CreationsActivity)creationsFragment2.activity).selectedCountText.setVisibility(View.GONE);
                            ((CreationsActivity)creationsFragment2.activity).deleteView.setVisibility(View.GONE);
                            ((CreationsActivity)creationsFragment2.activity).titleView.setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 4: {
                ItemAdapter itemAdapter = (ItemAdapter) this.target;
                CreationViewHolder3 creationViewHolder3 = (CreationViewHolder3) this.data;
                CreationsFragment3 creationsFragment3 = (CreationsFragment3)itemAdapter.data;
                try {
                    // Kind 4 checks selection mode first and returns after toggling, so the share
                    // code below runs only outside selection mode.
                    if (creationsFragment3.selectionMode) {
                        String description;
                        if (creationsFragment3.selectedList.contains(creationsFragment3.mediaList.get(this.position))) {
                            creationsFragment3.selectedList.remove(creationsFragment3.mediaList.get(this.position));
                            ((CreationsActivity)creationsFragment3.activity).selectedCountText.setText(String.valueOf(creationsFragment3.selectedList.size()));
                            description = String.valueOf(this.position + 1) + " image unselected from deletion.";
                            ((CardView)creationViewHolder3.binding.c).setContentDescription((CharSequence)description);
                        } else {
                            creationsFragment3.selectedList.add((Media) creationsFragment3.mediaList.get(this.position));
                            ((CreationsActivity)creationsFragment3.activity).selectedCountText.setText(String.valueOf(creationsFragment3.selectedList.size()));
                            description = String.valueOf(this.position + 1) + " image selected for delete.";
                            ((CardView)creationViewHolder3.binding.c).setContentDescription((CharSequence)description);
                        }

                        itemAdapter.notifyItemChanged(this.position);
                        // Leave selection mode once nothing is selected
                        if (creationsFragment3.selectedList.size() == 0) {
                            creationsFragment3.selectionMode = false;
                            ((CreationsActivity)creationsFragment3.activity).selectionCancelView.setVisibility(View.GONE);
                            ((CreationsActivity)creationsFragment3.activity).backView.setVisibility(View.VISIBLE);
                            ((CreationsActivity)creationsFragment3.activity).selectedCountText.setVisibility(View.GONE);
                            ((CreationsActivity)creationsFragment3.activity).deleteView.setVisibility(View.GONE);
                            ((CreationsActivity)creationsFragment3.activity).titleView.setVisibility(View.VISIBLE);
                        }
                        return;
                    }

                    try {
                        if (creationsFragment3.activity == null) {
                            creationsFragment3.activity = creationsFragment3.getActivity();
                        }

                        if (creationsFragment3.activity != null && creationsFragment3.isAdded()) {
                            Intent intent = new Intent(creationsFragment3.activity, ShareActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putParcelableArrayList("media_list", (ArrayList)creationsFragment3.mediaList);
                            intent.putExtras(bundle);
                            intent.putExtra("imagePosition", this.position);
                            intent.putExtra("isFrom", true);
                            intent.putExtra("isGif", false);
                            // Only this list adds isVideo.
                            intent.putExtra("isVideo", true);
                            intent.putExtra("shareUri", ((Media) creationsFragment3.mediaList.get(this.position)).uri);
                            creationsFragment3.startActivityForResult(intent, 12345);
                        }

                        return;
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 5:
                LoadingViewHolder frameViewHolder = (LoadingViewHolder) this.target;
                FrameItem item2 = (FrameItem) this.data;
                // Each frame-list kind posts an AdsWriteTask to the main looper 250 ms later
                // instead of running it inside the click; kinds 5 and 6 pass a LoadingViewHolder
                // with codes 2 and 3, kind 7 a FrameViewHolder with code 4.
                new Handler(Looper.getMainLooper()).postDelayed(new AdsWriteTask(frameViewHolder, this.position, item2, 2), 250L);
                break;
            case 6:
                LoadingViewHolder frameViewHolder2 = (LoadingViewHolder) this.target;
                FrameItem item3 = (FrameItem) this.data;
                new Handler(Looper.getMainLooper()).postDelayed(new AdsWriteTask(frameViewHolder2, this.position, item3, 3), 250L);
                break;
            case 7:
                FrameViewHolder loadingViewHolder = (FrameViewHolder) this.target;
                FrameItem item4 = (FrameItem) this.data;
                new Handler(Looper.getMainLooper()).postDelayed(new AdsWriteTask(loadingViewHolder, this.position, item4, 4), 250L);
                break;
            default:
                // Any kind not matched above, including negative ones, lands here and gets action
                // 5 with a FrameViewHolder target.
                FrameViewHolder loadingViewHolder2 = (FrameViewHolder) this.target;
                FrameItem item5 = (FrameItem) this.data;
                new Handler(Looper.getMainLooper()).postDelayed(new AdsWriteTask(loadingViewHolder2, this.position, item5, 5), 250L);
        }

    }

    /**
     * General constructor; its argument order (target, position, data, kind) differs from the
     * field order, and kind must match the types passed as target and data.
     */
    public ActionClickListener(Object target, int position, Object data, int kind) {
        super();
        this.kind = kind;
        this.target = target;
        this.position = position;
        this.data = data;
    }

    /**
     * Builds an ad-link listener of kind 0 from the exit screen and its ad list; position picks
     * the ad to open.
     */
    public ActionClickListener(ExitActivity exitActivity, ArrayList ads, int position) {
        this.kind = 0;
        this.target = exitActivity;
        this.data = ads;
        this.position = position;
    }
}
