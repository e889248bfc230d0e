/*
 * Holds a font row's touch area, font name text and selection image, each looked up once from the
 * inflated row. Any id missing from the layout leaves its field null.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velradex.love.letter.maker.R;

public final class FontViewHolder3 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final View touchView;
    public final TextView fontNameView;
    public final ImageView selectedImageView;

    public FontViewHolder3(View view) {
        super(view);
        touchView = view.findViewById(R.id.font_touch);
        fontNameView = (TextView) view.findViewById(R.id.tv_font);
        selectedImageView = (ImageView) view.findViewById(R.id.font_selected_image_view);
    }
}
