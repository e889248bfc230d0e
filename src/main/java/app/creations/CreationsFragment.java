/*
 * Shows a list of Media items in a two-column staggered grid, lets the user long-press rows into a
 * selection, and deletes that selection after a confirmation dialog. mediaList holds the rows and
 * selectedList the chosen ones. Both lists, the selecting flag and the dialog are public, so
 * DeleteDialogListener and SelectionLongClickListener change them directly, and each change also
 * switches the host CreationsActivity's toolbar between a default set of views and a selection
 * set. onAttach must store the activity before anything else, because every toolbar update casts
 * it; onCreateView then builds the grid, restores or loads the lists and builds the dialog, and
 * onResume redraws the toolbar from the selecting flag. A delete answered with an IntentSender
 * finishes in onActivityResult, under request code 40046 or 40047, both of which
 * DeleteDialogListener sends.
 */
package app.creations;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.y_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.CreationsActivity;
import com.velradex.love.letter.maker.media.Media;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import bindings.ColorItemBinding;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import app.listeners.ActivityActions;
import listeners.ActivityResultHandler;
import listeners.BackPressHandler;
import app.listeners.ItemAdapter;
import app.listeners.MultiCallback;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import app.splitinstall.BitmapLoader;

public class CreationsFragment extends Fragment implements BackPressHandler, ActivityResultHandler {
    public static final int MODE_NONE;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public ItemAdapter adapter;
    /**
     * Hidden by onCreateView and shown again only when a delete leaves mediaList empty.
     */
    public ImageView emptyView;
    /**
     * Set in onAttach; every toolbar update here and in the listeners casts it to
     * CreationsActivity.
     */
    public Activity activity;
    /**
     * Replaced by setupDeleteDialog each time the view is created, and null before that, which
     * clearSelectionOrShowDialog checks for.
     */
    public Dialog deleteDialog;
    /**
     * This must stay true exactly while selectedList is non-empty, because onResume() rebuilds the
     * toolbar from this flag alone.
     */
    public boolean selecting;
    /**
     * Rows in adapter order. Each index passed to a notify call is an index into this list, so
     * every removal is paired with a notify at the same index.
     */
    public final ArrayList<Media> mediaList = new ArrayList<>();
    /**
     * Matched back to grid rows with mediaList.indexOf, so it must hold the same entries as
     * mediaList, or entries equal to them.
     */
    public final ArrayList<Media> selectedList = new ArrayList<>();
    /**
     * Holds the subscription made in loadMediaFiles, so disposing this container cancels it.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set in onCreateView to the screen width divided by 2.08, so the two columns fill about 96%
     * of the width. On a 1080 px screen it is about 519.2 px.
     */
    public float thumbnailWidth;

    static {
        MODE_NONE = 0;
    }

    public CreationsFragment() {
    }

    // Height of the image at the given uri when scaled to the thumbnail width.
    public static int calculateImageHeight(CreationsFragment fragment, Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding reads outWidth and outHeight from the image header without
        // allocating the bitmap.
        options.inJustDecodeBounds = true;
        ParcelFileDescriptor descriptor;
        try {
            // Opened read-only through the content resolver. A missing file is logged and leaves
            // the descriptor null, so the decode is skipped.
            descriptor = fragment.requireActivity().getContentResolver().openFileDescriptor(uri, "r");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            descriptor = null;
        }
        if (descriptor != null) {
            BitmapFactory.decodeFileDescriptor(descriptor.getFileDescriptor(), new Rect(), options);
            try {
                // The descriptor is closed as soon as the bounds have been read, and a failure to
                // close is only logged.
                descriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Keeps the aspect ratio, and the float division happens first. For a 519.2 px width and a
        // 1000x1500 image the height is 519.2 / 1000 * 1500 = 778.8, which is truncated to 778.
        int height = (int) (fragment.thumbnailWidth / options.outWidth * options.outHeight);
        options.inJustDecodeBounds = false;
        return height;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // new ArrayList makes shallow copies, so edits to mediaList or selectedList after saving
        // do not change what onCreateView restores.
        try {
            // Copies of both lists are kept in y_2.c() fields b and h rather than in outState. onCreateView
            // reads them back from the same fields when savedInstanceState is non-null.
            y_2.c().b = new ArrayList<>(selectedList);
            y_2.c().h = new ArrayList<>(mediaList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onStart() {
        // Runs on every start so that the activity's back-press and result callbacks point at this
        // fragment again. The cast throws for any host that is not a CreationsActivity.
        super.onStart();
        ((CreationsActivity) requireActivity()).backPressHandler = this;
        ((CreationsActivity) requireActivity()).resultHandler = this;
    }


    /**
     * Builds a single-value chain: the MultiCallback mapping step runs on an io scheduler thread,
     * and the ActivityActions observer gets its result on the main thread. Adding the observer to
     * disposables ties its lifetime to that container. Any failure while wiring the chain is only
     * logged.
     */
    public final void loadMediaFiles() {
        try {
            CompositeDisposable disposables = this.disposables;
            Observable source = Observable.just("files");
            MultiCallback mapper = new MultiCallback(7, this);
            Observable observable = source.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            ActivityActions observer = new ActivityActions(4, this);
            observable.subscribe(observer);
            disposables.add(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Result 12345 carries a "deleted_list" extra of Media to drop from the grid, and rows are
        // matched by id rather than by equals.
        if (requestCode == 12345 && resultCode == Activity.RESULT_OK) {
            ArrayList<Media> deleted;

            try {
                deleted = result.getParcelableArrayListExtra("deleted_list");
                if (deleted != null && deleted.size() > 0) {
                    for (int i = 0; i < deleted.size(); ++i) {
                        long _id = deleted.get(i).id;
                        // Linear search for the row with this id. pos stays -1 when no row
                        // matches, and that entry is skipped.
                        int pos = -1;
                        for (int p = 0; p < this.mediaList.size(); p++) {
                            Media m = this.mediaList.get(p);
                            if (m.id == _id) {
                                pos = p;
                                break;
                            }
                        }
                        if (pos > -1) {
                            this.mediaList.remove(pos);
                            this.adapter.notifyItemRemoved(pos);
                            // Rebinds the rows after the removed one so they pick up their shifted
                            // positions. For example, deleting B from [A, B, C] gives pos 1, then
                            // notifyItemRemoved(1) and notifyItemRangeChanged(1, 2).
                            this.adapter.notifyItemRangeChanged(pos, this.mediaList.size());
                        }
                    }
                    // The empty image appears only when every row is gone, and nothing here hides
                    // it again.
                    if (mediaList.size() == 0) {
                        this.emptyView.setVisibility(View.VISIBLE);
                    }
                    deleted.clear();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (requestCode == 40046 && resultCode == Activity.RESULT_OK) {
            try {
                if (BitmapLoader.deleteMedia(requireActivity(), this.selectedList.get(0)) == null) {
                    try {
                        // The index is looked up while selectedList still holds the item, because
                        // get(0) is needed for the lookup before the list is cleared.
                        int index = this.mediaList.indexOf(this.selectedList.get(0));
                        this.mediaList.remove(index);
                        this.adapter.notifyItemRemoved(index);
                        this.adapter.notifyItemRangeChanged(index, this.mediaList.size());
                        this.selectedList.clear();
                        Toast.makeText(requireActivity(), "Files deleted successfully.", Toast.LENGTH_SHORT).show();
                        // selecting is reset in the same step that clears selectedList, which
                        // keeps the field's rule, and the toolbar returns to its default views.
                        this.selecting = false;
                        ((CreationsActivity) this.activity).selectionView.setVisibility(View.GONE);
                        ((CreationsActivity) this.activity).defaultView.setVisibility(View.VISIBLE);
                        ((CreationsActivity) this.activity).selectionCountView.setVisibility(View.GONE);
                        ((CreationsActivity) this.activity).selectionActionView.setVisibility(View.GONE);
                        ((CreationsActivity) this.activity).defaultActionView.setVisibility(View.VISIBLE);
                        if (mediaList.size() == 0) {
                            this.emptyView.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (requestCode == 40047 && resultCode == Activity.RESULT_OK) {
            try {
                for (int j = 0; j < this.selectedList.size(); ++j) {
                    // indexOf is recomputed for each item because every removal shifts the later
                    // rows. In [A, B, C, D] with B and D selected, B is removed from index 1, and
                    // D is then found at 2, not 3.
                    int index = this.mediaList.indexOf(this.selectedList.get(j));
                    this.mediaList.remove(index);
                    this.adapter.notifyItemRemoved(index);
                    this.adapter.notifyItemRangeChanged(index, this.mediaList.size());
                }
                this.selectedList.clear();
                Toast.makeText(requireActivity(), "Files deleted successfully.", Toast.LENGTH_SHORT).show();
                this.selecting = false;
                ((CreationsActivity) this.activity).selectionView.setVisibility(View.GONE);
                ((CreationsActivity) this.activity).defaultView.setVisibility(View.VISIBLE);
                ((CreationsActivity) this.activity).selectionCountView.setVisibility(View.GONE);
                ((CreationsActivity) this.activity).selectionActionView.setVisibility(View.GONE);
                ((CreationsActivity) this.activity).defaultActionView.setVisibility(View.VISIBLE);
                if (mediaList.size() == 0) {
                    this.emptyView.setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // One ColorItemBinding supplies the empty image, the progress bar and the grid. Its root
        // is returned even if the setup below throws part way through.
        ColorItemBinding binding = ColorItemBinding.inflate(getLayoutInflater());
        try {
            this.emptyView = (ImageView) binding.image;
            this.emptyView.setImageResource(R.drawable.no_creations);
            this.emptyView.setVisibility(View.GONE);

            this.progressBar = (ProgressBar) binding.progress;
            ((CreationsActivity) this.activity).selectionView.setVisibility(View.GONE);
            // Set before the adapter is created, since calculateImageHeight reads this value.
            this.thumbnailWidth = this.getResources().getDisplayMetrics().widthPixels / 2.08f;
            this.recyclerView = (RecyclerView) binding.list;
            this.recyclerView.setHasFixedSize(true);
            // A staggered grid lets the items in its two columns have different heights.
            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            RecyclerView.ItemAnimator ano = (this.recyclerView).getItemAnimator();
            Objects.requireNonNull(ano);
            ((SimpleItemAnimator) ano).setSupportsChangeAnimations(false);
            this.recyclerView.setLayoutManager(manager);
            // The adapter is built around this fragment, and SelectionLongClickListener casts the
            // adapter's data field back to a fragment type.
            this.adapter = new ItemAdapter(this);

            // A restored view takes both lists from y_2.c() instead of reloading. A restored
            // selection sets selecting, and onResume() later shows the rest of the toolbar.
            if (savedInstanceState != null) {
                ArrayList<Media> seleItem = (ArrayList<Media>) y_2.c().b;
                ArrayList<Media> items = (ArrayList<Media>) y_2.c().h;
                if (items != null && items.size() > 0) {
                    // The pager may give back this same fragment, its lists still full: they are refilled, not added to.
                    this.mediaList.clear();
                    this.mediaList.addAll(items);
                    if (seleItem != null && seleItem.size() > 0) {
                        this.selectedList.clear();
                        this.selectedList.addAll(seleItem);
                        this.selecting = true;
                        ((CreationsActivity) this.activity).selectionView.setVisibility(View.VISIBLE);
                    }

                    // Only the restore path attaches the adapter here. The other paths go through
                    // loadMediaFiles instead.
                    this.recyclerView.setAdapter(this.adapter);
                    this.emptyView.setVisibility(View.GONE);

                } else {
                    // Saved lists that are null or empty are treated like a fresh start and loaded
                    // again.
                    this.loadMediaFiles();
                }

            } else {
                this.loadMediaFiles();
            }

            // Runs on both paths, so deleteDialog is rebuilt whenever the view is recreated.
            this.setupDeleteDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return binding.getRoot();
    }

    @Override
    public final void onResume() {
        super.onResume();

        try {
            // Two fixed layouts of the activity's five toolbar views. Selection mode shows the
            // selection bar, the count and the selection actions and hides the default ones;
            // otherwise the reverse holds. The count is refilled from selectedList.size().
            if (this.selecting) {
                ((CreationsActivity) this.activity).selectionView.setVisibility(View.VISIBLE);
                ((CreationsActivity) this.activity).defaultView.setVisibility(View.GONE);
                ((CreationsActivity) this.activity).selectionCountView.setVisibility(View.VISIBLE);
                ((CreationsActivity) this.activity).selectionCountView.setText(String.valueOf(this.selectedList.size()));
                ((CreationsActivity) this.activity).selectionActionView.setVisibility(View.VISIBLE);
                ((CreationsActivity) this.activity).defaultActionView.setVisibility(View.GONE);
            } else {
                ((CreationsActivity) this.activity).selectionView.setVisibility(View.GONE);
                ((CreationsActivity) this.activity).defaultView.setVisibility(View.VISIBLE);
                ((CreationsActivity) this.activity).selectionCountView.setVisibility(View.GONE);
                ((CreationsActivity) this.activity).selectionActionView.setVisibility(View.GONE);
                ((CreationsActivity) this.activity).defaultActionView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Returns false after undoing an active selection and true when there was none, so the caller
     * can tell whether the call used the event. Each selected row is notified before the list is
     * cleared, because its position comes from mediaList.indexOf. The rebind itself happens on the
     * next layout, after the clear, so those rows draw as unselected.
     */
    public final boolean clearSelectionIfActive() {
        if (this.selecting) {
            try {
                Iterator i = this.selectedList.iterator();
                while (i.hasNext()) {
                    Media m = (Media) i.next();
                    this.adapter.notifyItemChanged(this.mediaList.indexOf(m));
                }

                this.selectedList.clear();
                this.selecting = false;
                ((CreationsActivity) this.activity).selectionView.setVisibility(View.GONE);
                ((CreationsActivity) this.activity).defaultView.setVisibility(View.VISIBLE);
                ((CreationsActivity) this.activity).selectionCountView.setVisibility(View.GONE);
                ((CreationsActivity) this.activity).selectionActionView.setVisibility(View.GONE);
                ((CreationsActivity) this.activity).defaultActionView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
        return true;
    }

    // true clears the current selection, false shows the delete confirmation dialog.
    public final void clearSelectionOrShowDialog(boolean clearSelection) {
        // The clear branch does the same work as clearSelectionIfActive, but it runs whether or
        // not selecting is set.
        if (clearSelection) {
            try {
                Iterator i2 = this.selectedList.iterator();
                while (i2.hasNext()) {
                    Media m2 = (Media) i2.next();
                    this.adapter.notifyItemChanged(this.mediaList.indexOf(m2));
                }

                this.selectedList.clear();
                this.selecting = false;
                ((CreationsActivity) this.activity).selectionView.setVisibility(View.GONE);
                ((CreationsActivity) this.activity).defaultView.setVisibility(View.VISIBLE);
                ((CreationsActivity) this.activity).selectionCountView.setVisibility(View.GONE);
                ((CreationsActivity) this.activity).selectionActionView.setVisibility(View.GONE);
                ((CreationsActivity) this.activity).defaultActionView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // The dialog is shown only once it has been built and only while it is not already
                // on screen, so repeated taps do not call show again.
                if (this.deleteDialog != null && !this.deleteDialog.isShowing()) {
                    this.deleteDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Builds the confirmation dialog with three DeleteDialogListener handlers: action 0 for the
     * cancel icon, 1 for yes, which deletes the selection, and 2 for no. Actions 0 and 2 only
     * dismiss the dialog. A failure anywhere during the build is only logged.
     */
    public final void setupDeleteDialog() {
        try {

            this.deleteDialog = new Dialog(this.requireActivity());
            this.deleteDialog.requestWindowFeature(1);
            // A transparent window background lets the layout draw the dialog's visible shape
            // instead of the default window frame.
            this.deleteDialog.getWindow().setBackgroundDrawableResource(
                    android.R.color.transparent);
            this.deleteDialog.setContentView(R.layout.delete_conformation_dialog);
            this.deleteDialog.findViewById(R.id.delete_layout).setVisibility(View.GONE);
            TextView dialogText
                    = (TextView) this.deleteDialog.findViewById(R.id.text);
            View cancel = (ImageView) this.deleteDialog.findViewById(R.id.cancel_conformationDialog);
            String text = this.getString(R.string.delete_selected_images);
            dialogText.setText(text);
            cancel.setOnClickListener(new DeleteDialogListener(this, 0));
            this.deleteDialog.findViewById(R.id.yes).setOnClickListener(
                    new DeleteDialogListener(this, 1));
            this.deleteDialog.findViewById(R.id.no).setOnClickListener(
                    new DeleteDialogListener(this, 2));


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // activity stays unset when the context is not an Activity, and the toolbar updates that
        // cast it then throw inside their try blocks and are only logged.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }

    }

}
