/*
 * Looks up the views of one song row once, when the holder is created, and keeps them as fields,
 * so the adapter and MusicClickListener can change the icon, meter and texts without searching
 * again.
 */
package app.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.vumeterlibrary.VuMeterView;

public final class MusicViewHolder extends RecyclerView.ViewHolder {
    public final TextView songName;
    public final TextView duration;
    public final TextView size;
    public final ImageView albumArt;
    public final ImageView shade;
    public final VuMeterView vuMeter;
    public final FrameLayout playCard;
    public final ImageView playImage;
    public final ConstraintLayout selectionLayout;

    /**
     * findViewById returns null for an id the layout lacks; vuMeter is used right away, so a row
     * without it throws here, while other missing views would leave their fields null.
     */
    public MusicViewHolder(View view) {
        super(view);
        this.songName = (TextView) view.findViewById(R.id.song_name_text_view);
        this.duration = (TextView) view.findViewById(R.id.song_duration_text_view);
        this.size = (TextView) view.findViewById(R.id.song_size_text_view);
        this.albumArt = (ImageView) view.findViewById(R.id.album_art_image_view);
        this.shade = (ImageView) view.findViewById(R.id.shade_image_view);
        this.vuMeter = (VuMeterView) view.findViewById(R.id.vuMeter);
        // The VU meter gets 30 blocks, 1.0 spacing and speed 10 once per holder, so rebinding a
        // recycled row does not repeat the setup.
        this.vuMeter.setBlockNumber(30);
        this.vuMeter.setBlockSpacing(1.0F);
        this.vuMeter.setSpeed(10);
        this.playCard = (FrameLayout) view.findViewById(R.id.play_card_view);
        this.playImage = (ImageView) view.findViewById(R.id.play_image_view);
        this.selectionLayout = (ConstraintLayout) view.findViewById(R.id.song_selection_layout);
    }
}
