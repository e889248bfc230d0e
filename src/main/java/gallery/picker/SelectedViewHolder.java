/*
 * Keeps the remove button and the image of one selected-strip row, found once when the row is
 * inflated, for SelectedAdapter to bind.
 */
package gallery.picker;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.velradex.love.letter.maker.R;

public final class SelectedViewHolder extends RecyclerView.ViewHolder {

    public final ImageView removeButton;
    public final ImageView imageView;

    public SelectedViewHolder(View view) {
        super(view);
        this.removeButton = view.findViewById(R.id.remove);
        this.imageView = view.findViewById(R.id.image);
    }
}
