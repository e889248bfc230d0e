/*
 * Holds the thumbnail and card of one cell in the gallery grid, and sizes the cell from its
 * EditorListAdapter.
 */
package gallery.picker;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.velradex.love.letter.maker.R;

import app.adapters.EditorListAdapter;

public final class GridViewHolder extends RecyclerView.ViewHolder {

    public final ImageView thumbnail;
    public final CardView gridCard;

    public GridViewHolder(EditorListAdapter editorListAdapter, View view) {
        super(view);
        this.thumbnail = view.findViewById(R.id.imageView1);
        this.gridCard = view.findViewById(R.id.grid_relative);
        try {
            // The adapter's selectedPosition becomes the cell width and previousPosition its
            // height, in pixels; if this throws, the cell keeps its inflated size.
            view.setLayoutParams(new RelativeLayout.LayoutParams(editorListAdapter.selectedPosition, editorListAdapter.previousPosition));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
