/*
 * Holds the views of one song row, looked up by id once so binding and the click listeners reuse
 * them. The VU meter is configured at creation with 30 blocks, spacing 1.0 and speed 10, so the
 * layout must contain a view with id vuMeter; every other lookup stays null if its id is missing.
 */
package app.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.vumeterlibrary.VuMeterView;

public final class SongViewHolder
        extends RecyclerView.ViewHolder {
    public final CardView downloadImage;
    public final FrameLayout playCard;
    public final ConstraintLayout selectionLayout;
    public final ImageView playImage;
    public final TextView downloadedText;
    public final TextView songName;
    public final VuMeterView vuMeter;

    public SongViewHolder(final View view) {
        super(view);
        this.songName = (TextView)view.findViewById(R.id.song_name_text_view);
        this.vuMeter = (VuMeterView)view.findViewById(R.id.vuMeter);
        this.vuMeter.setBlockNumber(30);
        this.vuMeter.setBlockSpacing(1.0f);
        this.vuMeter.setSpeed(10);
        this.playCard = (FrameLayout)view.findViewById(R.id.play_card_view);
        this.playImage = (ImageView)view.findViewById(R.id.play_image_view);
        this.selectionLayout = (ConstraintLayout)view.findViewById(R.id.song_selection_layout);
        this.downloadImage = (CardView)view.findViewById(R.id.downloadImage);
        this.downloadedText = (TextView)view.findViewById(R.id.downloaded_text);
    }
}
