/*
 * Looks up the four views of a folder row once, when the row is inflated, so AlbumAdapter can set
 * the cover, name and backgrounds on each bind without searching the view tree again.
 */
package gallery.picker;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velradex.love.letter.maker.R;

public final class AlbumViewHolder extends RecyclerView.ViewHolder {

    public final ImageView thumbnail;
    public final TextView albumNameView;
    public final LinearLayout folderBack;
    public final LinearLayout imageBackLayout;

    public AlbumViewHolder(View view) {
        super(view);
        this.thumbnail = view.findViewById(R.id.imageView1);
        this.albumNameView = view.findViewById(R.id.albumName);
        this.folderBack = view.findViewById(R.id.folder_back);
        this.imageBackLayout = view.findViewById(R.id.image_back_lay);
    }
}
