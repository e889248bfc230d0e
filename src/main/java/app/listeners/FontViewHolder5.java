/*
 * Holds the three child views of one RecyclerView row, each found by id once in the constructor,
 * so an adapter can reuse them whenever it binds the row. The two casts assume the layout gives
 * those ids a TextView and an ImageView.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velradex.love.letter.maker.R;

public final class FontViewHolder5 extends RecyclerView.ViewHolder {
    public final TextView fontNameView;
    public final ImageView selectedImageView;
    public final View touchView;

    public FontViewHolder5(final View view) {
        super(view);
        // The touch view is kept as a plain View because only View methods are needed from it, so
        // no cast is made.
        this.touchView = view.findViewById(R.id.font_touch);
        this.fontNameView = (TextView) view.findViewById(R.id.tv_font);
        this.selectedImageView = (ImageView) view.findViewById(R.id.font_selected_image_view);
    }
}
