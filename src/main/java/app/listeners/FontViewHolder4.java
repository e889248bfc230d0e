/*
 * Holds a font list row's touch area, font name text and selection image, each looked up once by
 * id when the holder is created so an adapter can bind them directly.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velradex.love.letter.maker.R;

public final class FontViewHolder4 extends RecyclerView.ViewHolder {
    public final View touchView;
    public final ImageView selectedImageView;
    public final TextView fontText;

    public FontViewHolder4(View itemView) {
        super(itemView);
        this.touchView = itemView.findViewById(R.id.font_touch);
        this.fontText = itemView.findViewById(R.id.tv_font);
        this.selectedImageView = itemView.findViewById(R.id.font_selected_image_view);
    }
}
