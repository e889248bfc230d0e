/*
 * Receives the folder list from the background load started by GalleryController.loadFolders and
 * uses it on the main thread to fill the controller's lists. onNext stores the folders in the
 * controller's albums. onComplete then shows the images of the selected folder, restores the saved
 * scroll states, and sets the adapters of the selected strip and the folder list. The observer
 * keeps no state besides the controller and context, and it reads and writes the controller's
 * fields directly.
 */
package gallery.picker;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.velradex.love.letter.maker.layoutManager.LinearLayoutManagerWrapper;

import java.util.ArrayList;
import java.util.Objects;
import io.reactivex.rxjava3.observers.DisposableObserver;

public final class FolderLoadObserver extends DisposableObserver {

    public final GalleryController parent;
    public final Context context;

    public FolderLoadObserver(GalleryController parent, Context context) {
        this.parent = parent;
        this.context = context;
    }

    // Binds the loaded folders and the selected images to their lists.
    @Override
    public final void onComplete()
    {
        try
        {
            if(parent.folderList != null && parent.selectedFolderIndex >= 0
                    && parent.selectedFolderIndex < parent.albums.size())
            {
                // Shows the grid for the folder at selectedFolderIndex first. An index outside
                // albums skips only this step, so the adapters below are still set.
                parent.loadBucketImages(parent.albums.get(parent.selectedFolderIndex).bucketId);
            }

            AlbumAdapter albumAdapter = new AlbumAdapter(parent, parent.rootLayout.getContext(), parent.albums);
            // As with the folder list below, the saved scroll state is restored on the layout
            // manager before the adapter is set.
            if (parent.selectedState != null)
            {
                RecyclerView.LayoutManager layoutManager = parent.selectedList.getLayoutManager();
                Objects.requireNonNull(layoutManager);
                layoutManager.onRestoreInstanceState(parent.selectedState);
            }

            // Both branches give SelectedAdapter a list that it copies into its own, so with no
            // selected URIs the strip starts empty.
            if (parent.selectedUris.size() > 0)
            {
                parent.selectedAdapter = new SelectedAdapter(parent, context, parent.selectedUris);
            }
            else
            {
                parent.selectedAdapter = new SelectedAdapter(parent, context, new ArrayList<>());
            }

            parent.selectedList.setAdapter(parent.selectedAdapter);
            parent.rootLayout.getContext();
            // vertical folder list
            parent.folderList.setLayoutManager(new LinearLayoutManagerWrapper(1));
            if (parent.folderState != null)
            {
                RecyclerView.LayoutManager layoutManager = parent.folderList.getLayoutManager();
                Objects.requireNonNull(layoutManager);
                layoutManager.onRestoreInstanceState(parent.folderState);
            }

            parent.folderList.setAdapter(albumAdapter);
            if (parent.folderList.getItemAnimator() != null)
            {
                // no change animations on the folder list
                ((SimpleItemAnimator) parent.folderList.getItemAnimator()).setSupportsChangeAnimations(false);
            }
        }catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    @Override
    public final void onNext(Object o)
    {
        ArrayList<BucketItem> bucketItems =(ArrayList<BucketItem>)o;
        try
        {
            // albums is replaced with a new list instead of being cleared, so an adapter still
            // bound to the old list keeps its items.
            parent.albums = new ArrayList<>();
            parent.albums.addAll(bucketItems);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    @Override
    public final void onStart() {

    }

    /**
     * Errors are ignored, and onComplete does not run after an error, so a failed load leaves the
     * lists without new adapters.
     */
    @Override
    public final void onError(Throwable throwable) {

    }
}
