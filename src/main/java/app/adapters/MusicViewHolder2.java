/*
 * Caches the views of one folder row: the name text, the song count text, the music note image and
 * the root frame layout, each found once by id in the item view. A view of another type under one
 * of these ids throws ClassCastException here, while a missing id leaves its field null.
 */
package app.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velradex.love.letter.maker.R;

public final class MusicViewHolder2 extends RecyclerView.ViewHolder {
    public final TextView nameText;
    public final TextView countText;
    public final ImageView noteImage;
    public final FrameLayout rootLayout;

    public MusicViewHolder2(View view) {
        super(view);
        this.nameText = (TextView) view.findViewById(R.id.folder_name_text_view);
        this.countText = (TextView) view.findViewById(R.id.folder_songs_count_text_view);
        this.noteImage = (ImageView) view.findViewById(R.id.music_note_image_view);
        this.rootLayout = (FrameLayout) view.findViewById(R.id.folder_root_layout);
    }
}
