/*
 * A RecyclerView holder for one row of the font list. It looks up the row's three views once, when
 * the holder is built, so binding a row only sets their contents.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velradex.love.letter.maker.R;

public final class FontViewHolder extends RecyclerView.ViewHolder {
    public final View fontTouchView;
    public final TextView fontNameView;
    public final ImageView selectedImageView;

    public FontViewHolder(View view) {
        super(view);
        // Every id must exist in the inflated row layout. A missing id leaves its field null, and
        // the first use of that field then fails.
        this.fontTouchView = view.findViewById(R.id.font_touch);
        this.fontNameView = (TextView) view.findViewById(R.id.tv_font);
        this.selectedImageView = (ImageView) view.findViewById(R.id.font_selected_image_view);
    }
}
