/*
 * Lists the selected images in the horizontal strip. Each row shows one URI through
 * PictureSelectionConfig.imageLoader and sends taps on its remove button to ClickDispatcher with
 * this adapter and the row's holder. The adapter keeps its own copy of the URIs, and
 * GalleryController.getSelectedUris reads them back from it.
 */
package gallery.picker;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.config.PictureSelectionConfig;

import java.util.ArrayList;

import app.listeners.ClickDispatcher;

public final class SelectedAdapter extends RecyclerView.Adapter {

    public final GalleryController parent;
    public Context context;
    public ArrayList<Uri> selectedUris;

    @Override
    public final int getItemCount() {
        return this.selectedUris.size();
    }

    public SelectedAdapter(GalleryController parent, Context context, ArrayList<Uri> uris) {
        this.parent = parent;
        try {
            this.context = context;
            // The list is created before uris is read, so a null uris still leaves an empty list
            // and getItemCount returns zero. Because the URIs are copied, later changes to the
            // caller's list do not reach this adapter.
            this.selectedUris = new ArrayList<>();
            if (uris.size() > 0) {
                this.selectedUris.addAll(uris);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedViewHolder(LayoutInflater.from(this.context).inflate(R.layout.selected_item_layout, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        SelectedViewHolder selectedViewHolder = (SelectedViewHolder) viewHolder;
        try {
            // Images load with the controller's context rather than the context passed to this
            // adapter.
            PictureSelectionConfig.imageLoader.loadImage(this.parent.context,selectedUris.get(position),selectedViewHolder.imageView);

            selectedViewHolder.removeButton.setOnClickListener(new ClickDispatcher(14, this, selectedViewHolder));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
