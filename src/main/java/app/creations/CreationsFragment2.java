/*
 * Shows saved creations in a two-column grid, lets the user select items and delete them, and
 * keeps the host activity's toolbars in step with selection mode. onCreateView builds the views,
 * then either restores the creations and selection lists from the object returned by y_2.c(),
 * written by onSaveInstanceState, or calls loadFiles. loadFiles runs a mapping step on an I/O
 * thread and delivers its result to an observer on the main thread. The creations list and the
 * adapter must stay aligned, so each removal from creations is followed by notifyItemRemoved and
 * notifyItemRangeChanged at the same index. Deletion starts from the dialog built by
 * showDeleteDialog, whose buttons use DeleteDialogClickListener, and can continue in
 * onActivityResult under request code 40048 or 40049.
 */
package app.creations;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.y_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.CreationsActivity;
import com.velradex.love.letter.maker.layoutManager.GridLayoutManagerWrapper;
import com.velradex.love.letter.maker.media.Media;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import app.listeners.ActivityActions;
import app.listeners.MultiCallback;
import app.listeners.CreationsActionListener;
import app.listeners.GifActionListener;
import app.listeners.ItemAdapter;

import app.splitinstall.BitmapLoader;

import bindings.ColorItemBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import androidx.viewbinding.ViewBindings;

public class CreationsFragment2 extends Fragment implements CreationsActionListener, GifActionListener {
    public static final int NO_ID = 0;
    /**
     * Media entries in grid order; positions in this list are the ones passed to the adapter's
     * notify calls, so any change here must be followed by a matching notify call.
     */
    public final ArrayList creations;
    public ItemAdapter adapter;
    /**
     * Set in onAttach only when the context is an Activity; every toolbar update in this class
     * casts it to CreationsActivity.
     */
    public Activity activity;
    /**
     * Holds the loadFiles subscription so it can be disposed together with any others added here.
     */
    public final CompositeDisposable disposables;
    /**
     * Built by showDeleteDialog during onCreateView and shown by handleDelete(false); it stays
     * null if building it fails.
     */
    public Dialog deleteDialog;
    public ImageView noImageView;
    /**
     * True while the selection toolbar should be shown; every path that clears selectedItems after
     * a delete or an exit also sets it back to false.
     */
    public boolean inSelectionMode;

    public RecyclerView gridView;
    public ConstraintLayout.LayoutParams imageSize;
    public ProgressBar progressBar;
    /**
     * Entries the user has picked; each one is located in creations with indexOf, so it has to be
     * equal to an element of that list.
     */
    public final ArrayList selectedItems;

    public CreationsFragment2() {
        creations = new ArrayList<>();
        selectedItems = new ArrayList<>();
        disposables = new CompositeDisposable();
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            // Re-applies the toolbar state on every resume, so a selection restored in
            // onCreateView shows its bar, count and actions; the count is the number of selected
            // items.
            if (inSelectionMode) {
                ((CreationsActivity) activity).selectionModeBar.setVisibility(View.VISIBLE);
                ((CreationsActivity) activity).normalModeBar.setVisibility(View.GONE);
                ((CreationsActivity) activity).selectedCountText.setVisibility(View.VISIBLE);
                ((CreationsActivity) activity).selectedCountText.setText(String.valueOf(selectedItems.size()));
                ((CreationsActivity) activity).selectionModeActions.setVisibility(View.VISIBLE);
                ((CreationsActivity) activity).normalModeActions.setVisibility(View.GONE);
            } else {
                ((CreationsActivity) activity).selectionModeBar.setVisibility(View.GONE);
                ((CreationsActivity) activity).normalModeBar.setVisibility(View.VISIBLE);
                ((CreationsActivity) activity).selectedCountText.setVisibility(View.GONE);
                ((CreationsActivity) activity).selectionModeActions.setVisibility(View.GONE);
                ((CreationsActivity) activity).normalModeActions.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Any failure here, such as activity being null, is only printed.
            e.printStackTrace();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Copies of both lists are stored in the y_2 singleton rather than in outState. onCreateView()
        // reads them back when it gets a non-null bundle.
        y_2 mySingleton = y_2.c();
        // New ArrayList copies are stored, so later changes to the fragment's own lists do not
        // alter what onCreateView restores.
        mySingleton.c = new ArrayList(selectedItems);
        mySingleton.e = new ArrayList(creations);
    }

    /**
     * Registers this fragment with the host activity on each start, overwriting the previous
     * registration, so the activity reaches the instance that is currently started.
     */
    @Override
    public final void onStart() {
        super.onStart();
        ((CreationsActivity) requireActivity()).fragmentCallback = this;
        ((CreationsActivity) requireActivity()).fragmentListener = this;
    }

    /**
     * Starts an asynchronous load; nothing is returned, and the result is handled by the
     * ActivityActions observer on the main thread.
     */
    public final void loadFiles() {
        try {
            CompositeDisposable compositeDisposable = disposables;
            // A one-item Observable seeds the chain; the actual work is done in the MultiCallback
            // map step.
            Observable creations_file_list = Observable.just("files");
            MultiCallback mapper = new MultiCallback(8, this);
            // The file list is mapped on Schedulers.io() and delivered on the main thread, so
            // the observer can touch views.
            Observable source = creations_file_list.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            ActivityActions observer = new ActivityActions(5, this);
            source.subscribe(observer);
            // The observer is added to disposables after subscribing, so the running subscription
            // can be disposed along with the fragment's others.
            compositeDisposable.add(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts on three request codes, each only when resultCode is -1 (Activity.RESULT_OK): 12345
     * carries a "deleted_list" extra of Media, while 40048 and 40049 are the codes
     * DeleteDialogClickListener launches confirmation requests with.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList creations = this.creations;
        if (requestCode == 12345 && resultCode == -1) {
            try {
                // A missing or empty extra leaves the grid untouched.
                ArrayList<Media> parcelableArrayListExtra = data.getParcelableArrayListExtra("deleted_list");
                if (parcelableArrayListExtra != null && parcelableArrayListExtra.size() > 0) {
                    for (int i = 0; i < parcelableArrayListExtra.size(); i++) {
                        long longValue = ((Media) parcelableArrayListExtra.get(i)).id;
                        int indexOf = -1;
                        // Entries are matched by Media id rather than by equality; this loop finds
                        // the first match, and -1 means the item is not shown and is skipped.
                        // Example: ids [5, 7, 9] with deleted id 7 give index 1, then
                        // notifyItemRangeChanged(1, 2) because two items remain.
                        for (int j = 0; j < creations.size(); j++) {
                            if (((Media) creations.get(j)).id == longValue) {
                                indexOf = j;
                                break;
                            }
                        }
                        int index = indexOf;

                        if (index > -1) {
                            creations.remove(index);
                            adapter.notifyItemRemoved(index);
                            adapter.notifyItemRangeChanged(index, creations.size());
                        }
                    }
                    // The empty-state image is shown once the last item is gone; this path never
                    // hides it.
                    if (creations.size() == 0) {
                        noImageView.setVisibility(View.VISIBLE);
                    }
                    parcelableArrayListExtra.clear();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ArrayList selected = selectedItems;
            try {
                if (requestCode == 40048 && resultCode == -1) {
                    // Only a null return updates the list; a non-null one leaves the item, the
                    // selection and the toolbars as they are. Only selected.get(0) is used, since
                    // DeleteDialogClickListener sends 40048 for a one-item selection only.
                    if (BitmapLoader.deleteMedia(requireActivity(), (Media) selected.get(0)) == null) {
                        try {
                            int index = creations.indexOf(selected.get(0));
                            // If the item is no longer in creations, indexOf gives -1, remove
                            // throws, and the inner catch leaves selection mode unchanged.
                            creations.remove(index);
                            adapter.notifyItemRemoved(index);
                            adapter.notifyItemRangeChanged(index, creations.size());
                            selected.clear();
                            Toast.makeText(requireActivity(), "Files deleted successfully.", Toast.LENGTH_SHORT).show();
                            inSelectionMode = false;
                            ((CreationsActivity) activity).selectionModeBar.setVisibility(View.GONE);
                            ((CreationsActivity) activity).normalModeBar.setVisibility(View.VISIBLE);
                            ((CreationsActivity) activity).selectedCountText.setVisibility(View.GONE);
                            ((CreationsActivity) activity).selectionModeActions.setVisibility(View.GONE);
                            ((CreationsActivity) activity).normalModeActions.setVisibility(View.VISIBLE);
                            if (creations.size() == 0) {
                                ImageView imageView = noImageView;
                                if (imageView != null) {
                                    imageView.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (requestCode == 40049 && resultCode == -1) {
                    // No delete call is made here: each selected item is only taken out of
                    // creations and the grid. indexOf is evaluated again for each item, so earlier
                    // removals do not leave stale positions.
                    for (int i = 0; i < selected.size(); i++) {
                        int index = creations.indexOf(selected.get(i));
                        creations.remove(index);
                        adapter.notifyItemRemoved(index);
                        adapter.notifyItemRangeChanged(index, creations.size());
                    }
                    selected.clear();
                    Toast.makeText(requireActivity(), "Files deleted successfully.", Toast.LENGTH_SHORT).show();
                    inSelectionMode = false;
                    ((CreationsActivity) activity).selectionModeBar.setVisibility(View.GONE);
                    ((CreationsActivity) activity).normalModeBar.setVisibility(View.VISIBLE);
                    ((CreationsActivity) activity).selectedCountText.setVisibility(View.GONE);
                    ((CreationsActivity) activity).selectionModeActions.setVisibility(View.GONE);
                    ((CreationsActivity) activity).normalModeActions.setVisibility(View.VISIBLE);
                    if (creations.size() == 0) {
                        ImageView imageView = noImageView;
                        if (imageView != null) {
                            imageView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // activity keeps its previous value when the context is not an Activity.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Views are looked up by id one after another; i always holds the id currently being
        // looked up, so the exception at the end names the first missing view.
        View inflate = getLayoutInflater().inflate(R.layout.fragment_creation_gif, null, false);
        int i = R.id.creations_progress_bar;
        ProgressBar bar = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.creations_progress_bar);
        if (bar != null) {
            i = R.id.grid_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.grid_view);
            if (recyclerView != null) {
                i = R.id.noImage;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.noImage);
                if (imageView != null) {
                    ColorItemBinding binding = new ColorItemBinding((RelativeLayout) inflate, bar, recyclerView, imageView, 19);
                    try {
                        noImageView = (ImageView) binding.thirdChild;
                        noImageView.setImageResource(R.drawable.no_creations);
                        progressBar = bar;
                        ((CreationsActivity) activity).selectionModeBar.setVisibility(View.GONE);
                        // Each cell is a square half the display width, matching the two grid
                        // columns; a 1080-pixel-wide screen gives 540 by 540.
                        int size = getResources().getDisplayMetrics().widthPixels / 2;
                        imageSize = new ConstraintLayout.LayoutParams(size, size);
                        adapter = new ItemAdapter(this);
                        gridView = (RecyclerView) binding.secondChild;
                        gridView.setHasFixedSize(true);
                        getContext();
                        // Two spans per row, matching the square size computed above.
                        GridLayoutManagerWrapper customGridLayoutManager = new GridLayoutManagerWrapper(2);
                        // Change animations are turned off so that notifyItemChanged, used when a
                        // selection is cleared, redraws a row in place without a cross-fade. The
                        // cast needs the default animator to be a SimpleItemAnimator, and
                        // requireNonNull throws if the animator was removed.
                        RecyclerView.ItemAnimator itemAnimator = gridView.getItemAnimator();
                        Objects.requireNonNull(itemAnimator);
                        ((androidx.recyclerview.widget.SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
                        gridView.setLayoutManager(customGridLayoutManager);
                        // The creations folder is created if absent, so that it exists before
                        // loadFiles runs; the result of mkdirs is not checked.
                        String folderPath = com.bumptech.glide.e_2.o(activity) + "/" +
                                getString(R.string.app_creations_folder_name);
                        File file = new File(folderPath);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        // With a saved bundle, the lists come back from the singleton written in
                        // onSaveInstanceState() when it still holds them; otherwise files are
                        // reloaded. Selection mode resumes only when a non-empty selection was
                        // saved. The adapter is attached here only when saved creations exist.
                        if (bundle != null) {
                            y_2 mySingleton = y_2.c();
                            ArrayList savedSelection = (ArrayList) mySingleton.c;
                            ArrayList savedCreations = (ArrayList) mySingleton.e;
                            if (savedCreations != null) {
                                // A saved list that is non-null but empty neither restores nor
                                // reloads anything, and the adapter stays unset.
                                if (savedCreations.size() > 0) {
                                    // The pager may give back this same fragment, its lists still full: they are refilled, not added to.
                                    creations.clear();
                                    creations.addAll(savedCreations);
                                    if (savedSelection != null) {
                                        // A selection is restored only together with saved
                                        // creations; an empty or missing one leaves selection mode
                                        // off.
                                        if (savedSelection.size() > 0) {
                                            selectedItems.clear();
                                            selectedItems.addAll(savedSelection);
                                            inSelectionMode = true;
                                            ((CreationsActivity) activity).selectionModeBar.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    gridView.setAdapter(adapter);
                                    noImageView.setVisibility(View.GONE);
                                }
                            } else {
                                // A missing saved creations list means nothing was kept, so the
                                // files are loaded again as on a first start.
                                loadFiles();
                            }
                        } else {
                            loadFiles();
                        }
                        // The delete dialog is rebuilt on every view creation, replacing any
                        // earlier one in deleteDialog.
                        showDeleteDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Failures inside the try block are only printed, so the root can be returned
                    // with its setup incomplete.
                    return (RelativeLayout) binding.root;
                }
            }
        }
        // Reached only when one of the three required views is absent from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Builds the confirmation dialog without showing it and hides its delete_layout view. The
     * cancel icon and the yes and no buttons get DeleteDialogClickListener actions 0, 1 and 2;
     * only action 1 deletes, the others just dismiss.
     */
    public final void showDeleteDialog() {
        try {
            deleteDialog = new Dialog(requireActivity());
            deleteDialog.requestWindowFeature(1);
            deleteDialog.getWindow().setBackgroundDrawableResource(17170445);
            deleteDialog.setContentView((int) R.layout.delete_conformation_dialog);
            deleteDialog.findViewById(R.id.delete_layout).setVisibility(View.GONE);
            TextView textView = (TextView) deleteDialog.findViewById(R.id.text);
            ((ImageView) deleteDialog.findViewById(R.id.cancel_conformationDialog)).setOnClickListener(new DeleteDialogClickListener(this, 0));
            textView.setText(getString(R.string.delete_selected_gifs));
            deleteDialog.findViewById(R.id.yes).setOnClickListener(new DeleteDialogClickListener(this, 1));
            deleteDialog.findViewById(R.id.no).setOnClickListener(new DeleteDialogClickListener(this, 2));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when it has just left selection mode, and true when selection mode was already
     * off, in which case nothing changes.
     */
    public final boolean exitSelectionMode() {
        if (inSelectionMode) {
            ArrayList selected = selectedItems;
            try {
                for (int i = 0; i < selected.size(); i++) {
                    // Rows are only marked for rebinding here; the rebind runs on a later layout
                    // pass, after selectedItems has been cleared.
                    adapter.notifyItemChanged(creations.indexOf(selected.get(i)));
                }
                selected.clear();
                inSelectionMode = false;
                ((CreationsActivity) activity).selectionModeBar.setVisibility(View.GONE);
                ((CreationsActivity) activity).normalModeBar.setVisibility(View.VISIBLE);
                ((CreationsActivity) activity).selectedCountText.setVisibility(View.GONE);
                ((CreationsActivity) activity).selectionModeActions.setVisibility(View.GONE);
                ((CreationsActivity) activity).normalModeActions.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
        return true;
    }

    /**
     * With true, the selection is cancelled as in exitSelectionMode but without its exception
     * handling; with false, the confirmation dialog is shown instead.
     */
    public final void handleDelete(boolean z) {
        if (z) {
            ArrayList selected = selectedItems;
            for (int i = 0; i < selected.size(); i++) {
                adapter.notifyItemChanged(creations.indexOf(selected.get(i)));
            }
            selected.clear();
            inSelectionMode = false;
            ((CreationsActivity) activity).selectionModeBar.setVisibility(View.GONE);
            ((CreationsActivity) activity).normalModeBar.setVisibility(View.VISIBLE);
            ((CreationsActivity) activity).selectedCountText.setVisibility(View.GONE);
            ((CreationsActivity) activity).selectionModeActions.setVisibility(View.GONE);
            ((CreationsActivity) activity).normalModeActions.setVisibility(View.VISIBLE);
            return;
        }
        Dialog dialog = deleteDialog;
        // The dialog is never shown twice at once, and not at all if showDeleteDialog failed
        // before assigning it.
        if (dialog != null && !dialog.isShowing()) {
            deleteDialog.show();
        }
    }
}
