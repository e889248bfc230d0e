/*
 * Runs an image picker screen made of three RecyclerViews: a folder list, a grid of the chosen
 * folder's images and a horizontal strip of selected images. The constructor finds the views,
 * stores the saved scroll states, the selected folder index and the selected URIs, and then calls
 * loadFolders. loadFolders does its map step on an io thread and hands the result to
 * FolderLoadObserver on the main thread. That observer stores the folders in albums and calls
 * loadBucketImages for the selected folder. The public fields are the shared state that the
 * adapters and the observer read and write.
 */
package gallery.picker;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.layoutManager.LinearLayoutManagerWrapper;
import com.velradex.love.letter.maker.media.Media;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;

import app.adapters.EditorListAdapter;
import app.listeners.MultiCallback;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

public final class GalleryController {

    public SelectedAdapter selectedAdapter;
    public Context context;

    public RecyclerView folderList;
    public RecyclerView selectedList;
    public RecyclerView galleryGrid;
    public ConstraintLayout rootLayout;
    public TextView emptyText;
    /**
     * Holds the folder-load observer, so disposing this composite also disposes any load still in
     * progress.
     */
    public final CompositeDisposable disposables;

    public Parcelable gridState;
    public Parcelable folderState;
    public Parcelable selectedState;

    public ArrayList<BucketItem> albums;
    public final ArrayList<Uri> selectedUris;
    public ArrayList<Uri> bucketUris;

    public int selectedFolderIndex;
    public int pendingFolderIndex = -1;
    public boolean loading;
    public GalleryOptions listener;

    // One entry per bucket name, its first image (newest) as the cover.
    public final ArrayList<BucketItem> queryBuckets() {
        ArrayList<BucketItem> buckets = new ArrayList<>();

        try {
            this.loading = true;
            // Rows come newest first, so the first row seen for a folder name is that folder's
            // newest image.
            Cursor query = this.rootLayout.getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "bucket_display_name", "bucket_id"}, null, null, "datetaken DESC ");
            HashSet<String> seenNames = new HashSet<>();

            for (int i = 0; i < query.getCount(); i++) {
                BucketItem bi = new BucketItem();
                query.moveToPosition(i);

                int bucketDisplayNameColumn = query.getColumnIndex("bucket_display_name");
                int bucketIdColumn = query.getColumnIndex("bucket_id");
                String name = query.getString(bucketDisplayNameColumn);
                bi.bucketName = name;

                int coverIndex = query.getColumnIndexOrThrow("_id");
                long id = query.getInt(coverIndex);
                Uri coverUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                bi.coverUri = coverUri;

                bi.bucketId = query.getString(bucketIdColumn);

                // With rows in the order Camera, Screenshots, Camera, the loop keeps Camera with
                // the first row's cover and id, then keeps Screenshots, and drops the third row
                // because its name is already in seenNames. Two folders with different bucket ids
                // but the same display name therefore end up as one entry.
                if (seenNames.add(name)) {
                    buckets.add(bi);
                }
            }

            if (!query.isClosed()) {
                query.close();
            }

        } catch (Exception e) {
            // If the query fails or returns null, the method returns the folders collected before
            // the failure, which may be none.
            e.printStackTrace();
        }

        return buckets;
    }

    public final void loadBucketImages(String bucketId)
    {
        TextView textView = this.emptyText;
        RecyclerView recyclerView = this.galleryGrid;
        View view = this.rootLayout;
        try
        {
            // A null bucketId skips the query and leaves bucketUris empty, so the empty-folder
            // text is shown.
            Cursor query = bucketId != null ? view.getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "bucket_id=?", new String[]{bucketId}, "datetaken DESC") : null;
            this.bucketUris = new ArrayList<>();
            if(query != null)
            {
                try
                {
                    for (int i = 0; i < query.getCount(); i++)
                    {
                        query.moveToPosition(i);
                        long id = query.getLong(query.getColumnIndex("_id"));
                        Uri withAppendedId = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                        Media media_ = new Media();

                        media_.uri = withAppendedId.toString();
                        media_.id = id;

                        bucketUris.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, query.getInt(query.getColumnIndexOrThrow("_id"))));
                    }

                    query.close();
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            // 8 and 0 are View.GONE and View.VISIBLE: the grid is shown first, and it is hidden
            // again below if the folder has no images.
            textView.setVisibility(8);
            recyclerView.setVisibility(0);
            // This is a two-column vertical staggered grid; the saved state is restored only after
            // the new layout manager is set, because the restore acts on the current manager.
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            if (this.gridState != null)
            {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                Objects.requireNonNull(layoutManager);
                layoutManager.onRestoreInstanceState(this.gridState);
            }

            recyclerView.setAdapter(new EditorListAdapter(this, view.getContext(), this.bucketUris));
            if (bucketUris == null || bucketUris.size() <= 0)
            {
                // For an empty folder the message is shown and the grid becomes INVISIBLE, so it
                // still takes up its space in the layout.
                textView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.INVISIBLE);
            }
        }catch (Exception e)
        {
            e.printStackTrace();}
    }

    /**
     * Reads the selection from selectedAdapter, not from this class's selectedUris, so
     * FolderLoadObserver.onComplete must already have created that adapter; each URI is returned
     * as a string.
     */
    public final ArrayList<String> getSelectedUris() {
        ArrayList<String> selectedUris = new ArrayList<>();
        for (Uri uri : selectedAdapter.selectedUris)
        {
            selectedUris.add(uri.toString());
        }
        return selectedUris;
    }

    public final void loadFolders(Context context) {
        try {
            CompositeDisposable compositeDisposable = this.disposables;
            // The single empty-string item is emitted only so that the MultiCallback map step runs
            // on an io thread; its result reaches FolderLoadObserver on the main thread.
            Observable asyncTaskRef = Observable.just("");
            MultiCallback multiCallback = new MultiCallback(11,this);
            Observable e = asyncTaskRef.map(multiCallback).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            FolderLoadObserver folderLoadObserver = new FolderLoadObserver(this, context);
            e.subscribe(folderLoadObserver);
            compositeDisposable.add(folderLoadObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public GalleryController(Context context, ConstraintLayout rootLayout, RecyclerView selectedRecyclerView,
                             Parcelable gridState, Parcelable folderState, int selectedFolderIndex, Parcelable selectedState, ArrayList<String> selectedUriStrings) {
        // These two are set outside the try block, so they are non-null even if setting up the
        // views throws.
        this.disposables = new CompositeDisposable();
        this.selectedUris = new ArrayList<>();
        try {
            this.rootLayout = rootLayout;
            this.context = context;
            this.folderList = rootLayout.findViewById( R.id.folders_recycler_view);
            this.selectedList = selectedRecyclerView;
            this.emptyText = rootLayout.findViewById(R.id.textview_no_gallery_image);
            Context ctx = rootLayout.getContext();
            // horizontal strip of selected images
            selectedRecyclerView.setLayoutManager(new LinearLayoutManagerWrapper(0));
            // The strip wraps its width and is one sixth of the screen height: on a screen 1920
            // pixels tall it is 320 pixels tall.
            int height = context.getResources().getDisplayMetrics().heightPixels / 6;
            selectedRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(-2, height));

            this.galleryGrid = rootLayout.findViewById(R.id.gridGallery);

            this.gridState = gridState;
            this.folderState = folderState;
            this.selectedFolderIndex = selectedFolderIndex;
            this.selectedState = selectedState;
            // Saved selections arrive as strings and are parsed back into URIs before loading
            // starts, because FolderLoadObserver.onComplete copies selectedUris into the strip's
            // adapter.
            for (String str : selectedUriStrings)
            {
                selectedUris.add(Uri.parse(str));
            }
            // Called last, so every field the observer reads when it completes is already set.
            loadFolders(context);

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
