/*
 * Shows saved media items in a two-column staggered grid, keeps a list of selected items, and
 * deletes them through a confirmation dialog. mediaList backs the ItemAdapter and selectedList
 * holds the chosen items. selectionMode decides which toolbar views of the host CreationsActivity
 * are shown, and each place that leaves selection mode switches the same five views back. The
 * layout code casts the activity stored in onAttach, and onStart registers the fragment as the
 * activity's listener and callback. A deletion either completes at once or goes through a system
 * confirmation whose result comes back in onActivityResult.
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

import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.CreationsActivity;
import com.velradex.love.letter.maker.media.Media;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import app.listeners.ActivityActions;
import app.listeners.CreationsCallback;
import app.listeners.CreationsListener;
import app.listeners.ItemAdapter;
import app.listeners.MultiCallback;
import app.splitinstall.BitmapLoader;
import bindings.ColorItemBinding;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class CreationsFragment3 extends Fragment implements CreationsListener, CreationsCallback {
    public static final int ZERO = 0;
    /**
     * Host set in onAttach; every toolbar update casts it to CreationsActivity, so a host of any
     * other type makes those steps throw into their catch blocks.
     */
    public Activity activity;
    public ItemAdapter adapter;
    public Dialog deleteDialog;
    public ImageView emptyImage;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    /**
     * Column width in pixels, set in onCreateView as screen width / 2.08; on a 1080 px wide screen
     * that is about 519 px, so two columns use about 1038 px and leave roughly 42 px.
     */
    public float itemWidth;
    /**
     * In this class it is set true only when a saved selection is restored in onCreateView, and
     * set false wherever the selection is cleared or deleted.
     */
    public boolean selectionMode;
    /**
     * Indexes into this list are passed as adapter positions to every notify call here, so it must
     * stay in step with what the adapter shows.
     */
    public final ArrayList mediaList = new ArrayList();
    /**
     * Looked up in mediaList with indexOf, so each entry must be equal to an item there by Media's
     * equals.
     */
    public final ArrayList selectedList = new ArrayList();
    /**
     * Collects the observer from each loadFiles call.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Gets a grid height for an image by reading only its bounds with inJustDecodeBounds, so no
     * pixels are decoded, then scaling the height by itemWidth over the image width. Example:
     * itemWidth 519.23 and a 1080 × 1920 image give 519.23 / 1080 * 1920 ≈ 923.08, cast down to
     * 923. If the file can't be opened, the bounds are never read and the options keep their
     * defaults.
     */
    public static int getThumbnailHeight(CreationsFragment3 creationsFragment3, Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            parcelFileDescriptor = creationsFragment3.requireActivity().getContentResolver().openFileDescriptor(uri, "r");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Bounds are read only when the file opened, and the descriptor is closed straight after.
        if (parcelFileDescriptor != null) {
            BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(), new Rect(), options);
            try {
                parcelFileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The division is done in float because itemWidth is a float, so small images are scaled
        // up as well as large ones down; the result is truncated, not rounded.
        int i = (int) (creationsFragment3.itemWidth / options.outWidth * options.outHeight);
        options.inJustDecodeBounds = false;
        return i;
    }

    /**
     * Brings the activity's toolbar in line with selectionMode, which may have been restored in
     * onCreateView. In selection mode the actions, count and close views show, with the count set
     * to selectedList's size, and the default title and actions hide; otherwise the reverse.
     */
    @Override
    public final void onResume() {
        super.onResume();
        try {
            if (this.selectionMode) {
                ((CreationsActivity) this.activity).selectionActionView.setVisibility(0);
                ((CreationsActivity) this.activity).defaultTitleView.setVisibility(8);
                ((CreationsActivity) this.activity).selectedCountView.setVisibility(0);
                ((CreationsActivity) this.activity).selectedCountView.setText(String.valueOf(this.selectedList.size()));
                ((CreationsActivity) this.activity).selectionCloseView.setVisibility(0);
                ((CreationsActivity) this.activity).defaultActionView.setVisibility(8);
            } else {
                ((CreationsActivity) this.activity).selectionActionView.setVisibility(8);
                ((CreationsActivity) this.activity).defaultTitleView.setVisibility(0);
                ((CreationsActivity) this.activity).selectedCountView.setVisibility(8);
                ((CreationsActivity) this.activity).selectionCloseView.setVisibility(8);
                ((CreationsActivity) this.activity).defaultActionView.setVisibility(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The lists are kept on the shared y_2.c() object rather than in the bundle. onCreateView reads them back
     * when a bundle is present.
     */
    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        try {
            // Copies are stored, so later changes to the fragment's own lists don't alter what
            // onCreateView restores.
            y_2.c().g = new ArrayList(this.selectedList);
            y_2.c().f = new ArrayList(this.mediaList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on each start, so the activity's creationsListener and creationsCallback point at this
     * instance from then on; requireActivity throws if the fragment is not attached.
     */
    @Override
    public final void onStart() {
        super.onStart();
        ((CreationsActivity) requireActivity()).creationsListener = this;
        ((CreationsActivity) requireActivity()).creationsCallback = this;
    }

    /**
     * Runs MultiCallback(9, this) on the single value "files" on an io thread and hands its output
     * to ActivityActions(6, this) on the main thread. The observer is itself a Disposable, which
     * is why it can go into disposables. Each call starts a new load.
     */
    public final void loadFiles() {
        try {
            Observable observable = Observable.just("files").map(new MultiCallback(9, this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            ActivityActions observer = new ActivityActions(6, this);
            observable.subscribe(observer);
            this.disposables.add(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // 12345: items deleted elsewhere; 40046 / 40047: the system confirmed a single / batch delete
        if (i == 12345 && i2 == -1) {
            try {
                // The extra holds Media objects; a missing or empty list ends the handler with
                // nothing changed.
                ArrayList parcelableArrayListExtra = intent.getParcelableArrayListExtra("deleted_list");
                if (parcelableArrayListExtra == null || parcelableArrayListExtra.size() <= 0) {
                    return;
                }
                // Each deleted item is matched by id value through longValue, so distinct Media
                // objects with the same id still match. Example: ids 5, 7, 9 shown and 7 deleted,
                // the search stops at index 1, which is removed and notified.
                for (int i3 = 0; i3 < parcelableArrayListExtra.size(); i3++) {
                    long longValue = ((Media) parcelableArrayListExtra.get(i3)).id.longValue();
                    int i4 = 0;
                    while (true) {
                        if (i4 >= this.mediaList.size()) {
                            // -1 marks an id not in the grid, and such entries are skipped.
                            i4 = -1;
                            break;
                        } else if (((Media) this.mediaList.get(i4)).id.longValue() == longValue) {
                            break;
                        } else {
                            i4++;
                        }
                    }
                    if (i4 > -1) {
                        this.mediaList.remove(i4);
                        this.adapter.notifyItemRemoved(i4);
                        this.adapter.notifyItemRangeChanged(i4, this.mediaList.size());
                    }
                }
                // An emptied grid shows the placeholder image.
                if (this.mediaList.size() == 0) {
                    this.emptyImage.setVisibility(0);
                }
                parcelableArrayListExtra.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (i == 40046 && i2 == -1) {
            try {
                // After the user confirms a single delete, deleteMedia is called again. A null
                // result is taken as done and updates the grid and selection, while a non-null
                // result changes nothing and leaves the selection in place.
                if (BitmapLoader.deleteMedia(requireActivity(), (Media) this.selectedList.get(0)) == null) {
                    try {
                        int indexOf = this.mediaList.indexOf(this.selectedList.get(0));
                        this.mediaList.remove(indexOf);
                        this.adapter.notifyItemRemoved(indexOf);
                        this.adapter.notifyItemRangeChanged(indexOf, this.mediaList.size());
                        this.selectedList.clear();
                        Toast.makeText(requireActivity(), "Files deleted successfully.", 0).show();
                        this.selectionMode = false;
                        ((CreationsActivity) this.activity).selectionActionView.setVisibility(8);
                        ((CreationsActivity) this.activity).defaultTitleView.setVisibility(0);
                        ((CreationsActivity) this.activity).selectedCountView.setVisibility(8);
                        ((CreationsActivity) this.activity).selectionCloseView.setVisibility(8);
                        ((CreationsActivity) this.activity).defaultActionView.setVisibility(0);
                        if (this.mediaList.size() == 0) {
                            this.emptyImage.setVisibility(0);
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        } else if (i == 40047 && i2 == -1) {
            try {
                // Removes every selected item by indexOf, recomputing each position after earlier
                // removals have shifted the list.
                for (int i5 = 0; i5 < this.selectedList.size(); i5++) {
                    int indexOf2 = this.mediaList.indexOf(this.selectedList.get(i5));
                    this.mediaList.remove(indexOf2);
                    this.adapter.notifyItemRemoved(indexOf2);
                    this.adapter.notifyItemRangeChanged(indexOf2, this.mediaList.size());
                }
                this.selectedList.clear();
                Toast.makeText(requireActivity(), "Files deleted successfully.", 0).show();
                this.selectionMode = false;
                ((CreationsActivity) this.activity).selectionActionView.setVisibility(8);
                ((CreationsActivity) this.activity).defaultTitleView.setVisibility(0);
                ((CreationsActivity) this.activity).selectedCountView.setVisibility(8);
                ((CreationsActivity) this.activity).selectionCloseView.setVisibility(8);
                ((CreationsActivity) this.activity).defaultActionView.setVisibility(0);
                if (this.mediaList.size() == 0) {
                    this.emptyImage.setVisibility(0);
                }
            } catch (Exception e4) {
                e4.printStackTrace();
            }
        }
    }

    /**
     * Builds the grid. Without a saved bundle the files are loaded anew. With one, the lists left
     * on y_2.c() by onSaveInstanceState are restored, and selection mode too if anything was selected;
     * when they are empty or gone, the files are loaded anew.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ColorItemBinding binding = ColorItemBinding.inflateCreations(getLayoutInflater());
        try {
            // All steps share one try: the CreationsActivity cast below relies on onAttach having
            // stored such an activity, and any throw skips the remaining setup, including the
            // delete dialog.
            ImageView imageView = (ImageView) binding.primaryView;
            this.emptyImage = imageView;
            imageView.setImageResource(R.drawable.no_creations);
            this.emptyImage.setVisibility(8);
            this.progressBar = (ProgressBar) binding.secondaryView;
            ((CreationsActivity) this.activity).selectionActionView.setVisibility(8);
            this.itemWidth = getResources().getDisplayMetrics().widthPixels / 2.08f;
            this.recyclerView = (RecyclerView) binding.listView;
            this.recyclerView.setHasFixedSize(true);
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            RecyclerView.ItemAnimator itemAnimator = this.recyclerView.getItemAnimator();
            // With no animator this throws and skips the rest of the setup. Turning off change
            // animations stops notifyItemChanged and notifyItemRangeChanged from animating rows.
            Objects.requireNonNull(itemAnimator);
            ((androidx.recyclerview.widget.SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            this.recyclerView.setLayoutManager(staggeredGridLayoutManager);
            // The adapter is created on every call but attached here only on the restore path.
            this.adapter = new ItemAdapter(this);
            if (bundle == null) {
                loadFiles();
            } else {
                ArrayList arrayList = (ArrayList) y_2.c().g;
                ArrayList arrayList2 = (ArrayList) y_2.c().f;
                // The selection is restored only together with a non-empty media list; an empty or
                // null saved list falls back to loadFiles and drops any saved selection.
                if (arrayList2 != null && arrayList2.size() > 0) {
                    // The pager may give back this same fragment, its lists still full: they are refilled, not added to.
                    this.mediaList.clear();
                    this.mediaList.addAll(arrayList2);
                    if (arrayList != null && arrayList.size() > 0) {
                        this.selectedList.clear();
                        this.selectedList.addAll(arrayList);
                        this.selectionMode = true;
                        ((CreationsActivity) this.activity).selectionActionView.setVisibility(0);
                    }
                    this.recyclerView.setAdapter(this.adapter);
                    this.emptyImage.setVisibility(8);
                } else {
                    loadFiles();
                }
            }
            // Built after the list setup; if any earlier step throws, the dialog stays null and
            // clearSelectionOrShowDialog does nothing when asked to show it.
            createDeleteDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return binding.getRoot();
    }

    /**
     * In selection mode it refreshes each selected row, clears the selection, restores the default
     * toolbar and returns false; outside selection mode it returns true and changes nothing. Rows
     * are notified before clearing, since clearing first would leave nothing to walk.
     */
    public final boolean onBackPressed() {
        if (this.selectionMode) {
            try {
                Iterator it = this.selectedList.iterator();
                while (it.hasNext()) {
                    this.adapter.notifyItemChanged(this.mediaList.indexOf((Media) it.next()));
                }
                this.selectedList.clear();
                this.selectionMode = false;
                ((CreationsActivity) this.activity).selectionActionView.setVisibility(8);
                ((CreationsActivity) this.activity).defaultTitleView.setVisibility(0);
                ((CreationsActivity) this.activity).selectedCountView.setVisibility(8);
                ((CreationsActivity) this.activity).selectionCloseView.setVisibility(8);
                ((CreationsActivity) this.activity).defaultActionView.setVisibility(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
        return true;
    }

    /**
     * true leaves selection mode exactly as onBackPressed does; false opens the delete dialog, but
     * only if it was built and is not already showing.
     */
    public final void clearSelectionOrShowDialog(boolean z) {
        if (z) {
            try {
                Iterator it = this.selectedList.iterator();
                while (it.hasNext()) {
                    this.adapter.notifyItemChanged(this.mediaList.indexOf((Media) it.next()));
                }
                this.selectedList.clear();
                this.selectionMode = false;
                ((CreationsActivity) this.activity).selectionActionView.setVisibility(8);
                ((CreationsActivity) this.activity).defaultTitleView.setVisibility(0);
                ((CreationsActivity) this.activity).selectedCountView.setVisibility(8);
                ((CreationsActivity) this.activity).selectionCloseView.setVisibility(8);
                ((CreationsActivity) this.activity).defaultActionView.setVisibility(0);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        try {
            Dialog dialog = this.deleteDialog;
            if (dialog == null || dialog.isShowing()) {
                return;
            }
            this.deleteDialog.show();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Builds the confirmation dialog on each view creation. It hides the delete_layout view, sets
     * the message text and wires the close icon, yes and no buttons to DeleteDialogListener2
     * actions 0, 1 and 2. A failure after the Dialog is created still leaves it assigned to
     * deleteDialog, only partly set up.
     */
    public final void createDeleteDialog() {
        try {
            Dialog dialog = new Dialog(requireActivity());
            this.deleteDialog = dialog;
            dialog.requestWindowFeature(1);
            this.deleteDialog.getWindow().setBackgroundDrawableResource(17170445);
            this.deleteDialog.setContentView(R.layout.delete_conformation_dialog);
            this.deleteDialog.findViewById(R.id.delete_layout).setVisibility(8);
            TextView textView = (TextView) this.deleteDialog.findViewById(R.id.text);
            ImageView imageView = (ImageView) this.deleteDialog.findViewById(R.id.cancel_conformationDialog);
            textView.setText(getString(R.string.delete_selected_videos));
            imageView.setOnClickListener(new DeleteDialogListener2(this, 0));
            this.deleteDialog.findViewById(R.id.yes).setOnClickListener(new DeleteDialogListener2(this, 1));
            this.deleteDialog.findViewById(R.id.no).setOnClickListener(new DeleteDialogListener2(this, 2));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only an Activity context is stored; for any other context, activity keeps its previous
     * value.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }
}
