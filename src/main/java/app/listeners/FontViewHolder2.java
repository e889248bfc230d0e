/*
 * Caches the three views of one font list row, looked up by id once when the holder is created, so
 * binding a row reuses them. touchView stays a plain View, so that layout entry may be any view
 * type.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velradex.love.letter.maker.R;

public final class FontViewHolder2 extends RecyclerView.ViewHolder {

    public final TextView fontText;
    public final View touchView;
    public final ImageView selectedImage;

    public FontViewHolder2(View itemView) {
        super(itemView);
        this.touchView = itemView.findViewById(R.id.font_touch);
        this.fontText = (TextView) itemView.findViewById(R.id.tv_font);
        this.selectedImage = (ImageView) itemView.findViewById(R.id.font_selected_image_view);
    }
}
