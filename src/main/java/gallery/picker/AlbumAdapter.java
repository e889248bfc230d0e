/*
 * Shows image folders as rows: each BucketItem in buckets gets its cover drawn by Glide and its
 * name set, and a tap on the row goes to ClickDispatcher with this adapter and the row's holder.
 * The adapter keeps the GalleryController so it can read selectedFolderIndex on every bind, so
 * rebinding a row after that index changes repaints it with the right background.
 */
package gallery.picker;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velradex.love.letter.maker.R;

import java.util.ArrayList;

import app.listeners.ClickDispatcher;

public final class AlbumAdapter extends RecyclerView.Adapter {

    public final GalleryController parent;
    public final Context ctx;
    /**
     * The constructor stores the list it is given rather than a copy, so changes made to that list
     * appear here after a notify call.
     */
    public ArrayList<BucketItem> buckets = new ArrayList<>();

    public AlbumAdapter(GalleryController parent, Context context, ArrayList<BucketItem> buckets) {
        this.parent = parent;
        this.ctx = context;
        LayoutInflater.from(context);
        this.buckets = buckets;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        AlbumViewHolder holder = (AlbumViewHolder) viewHolder;
        // If the cover, name or click handler fails, the method returns early, so a recycled row
        // keeps whatever selection styling its previous binding gave it.
        try
        {
            com.bumptech.glide.Glide.with(this.ctx).load(this.buckets.get(holder.getAdapterPosition()).coverUri).centerCrop().into(holder.thumbnail);
            holder.albumNameView.setText(this.buckets.get(holder.getAdapterPosition()).bucketName);
            holder.folderBack.setOnClickListener(new ClickDispatcher(12, this, holder));
        }catch (Exception e)
        {
            e.printStackTrace();
            return;
        }

        try
        {
            // Only the folder background differs between the two branches; the text colour and the
            // image background are the same in both.
            if(parent.selectedFolderIndex == position)
            {
                holder.folderBack.setBackgroundResource(R.drawable.selected_folder_background);
                holder.imageBackLayout.setBackgroundResource(R.drawable.white_background);
                holder.albumNameView.setTextColor(Color.BLACK);
            }else
            {
                holder.folderBack.setBackgroundResource(R.drawable.unselected_folder_background);
                holder.albumNameView.setTextColor(Color.BLACK);
                holder.imageBackLayout.setBackgroundResource(R.drawable.white_background);
            }
        }catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    @Override
    public final int getItemCount() {
        return this.buckets.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A new folder row is inflated without being attached to parent. Any binding happens
        // later, in onBindViewHolder.
        return new AlbumViewHolder(LayoutInflater.from(this.ctx).inflate(R.layout.grid_collage_row_album_item, parent, false));
    }
}
