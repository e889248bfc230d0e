/*
 * Lists songs in a RecyclerView, labels each row by number, and reflects three pieces of state:
 * whether the song entry still holds an https address, which row is selected and which row is
 * playing. Each bind redraws the download button, the downloaded marker, the play or pause icon
 * and the meter from that state. It then attaches MusicClickListener2 instances with codes 0, 1
 * and 2 to the download button, the play card and the selection area. The adapter also owns a
 * MediaPlayer created in the constructor.
 */
package app.adapters;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velradex.love.letter.maker.R;

import java.util.ArrayList;

public final class MusicAdapter extends RecyclerView.Adapter {
    public final Context context;
    public MusicCallback playingListener;
    public MediaPlayer mediaPlayer;
    public final ArrayList songs;
    /**
     * Position fields use -1 for no row, so no row matches until one is assigned.
     */
    public int pausedPosition = -1;

    public int playingPosition = -1;
    public int selectedPosition = -1;

    public MusicAdapter(Context context, ArrayList arrayList) {
        this.songs = arrayList;
        this.mediaPlayer = new MediaPlayer();
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return this.songs.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        return new SongViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.custom_music_item, recyclerView, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SongViewHolder songViewHolder = (SongViewHolder) viewHolder;
        try {
            TextView textView = songViewHolder.songName;
            StringBuilder sb = new StringBuilder();
            sb.append("Music ");
            // Labels are one-based, so position 0 reads Music 1.
            sb.append(position + 1);
            textView.setText(sb.toString());
            // Songs still pointing to a remote URL show the download button
            boolean contains = this.songs.get(songViewHolder.getAdapterPosition()).toString().contains("https");
            View downloadView = songViewHolder.downloadImage;
            View downloadedView = songViewHolder.downloadedText;

            if (contains) {
                downloadView.setVisibility(View.VISIBLE);
                downloadedView.setVisibility(View.GONE);
            } else {
                // The downloaded marker shows only on the selected row among entries without
                // https; a row whose entry contains https never shows it, even when selected.
                if (position == this.selectedPosition) {
                    downloadedView.setVisibility(View.VISIBLE);
                } else {
                    downloadedView.setVisibility(View.GONE);
                }
                downloadView.setVisibility(View.GONE);
            }
            View cardView = songViewHolder.playCard;
            ImageView playImage = songViewHolder.playImage;
            int playing = this.playingPosition;
            View selectionView = songViewHolder.selectionLayout;

            // For example, with playingPosition 2 the third row gets the pause icon, the pause
            // description, the tag playing and a visible meter, while each other bound row is
            // reset to play.
            if (playing == songViewHolder.getAdapterPosition()) {
                playImage.setImageResource(R.drawable.pausebutton);
                cardView.setContentDescription(playImage.getContext().getResources().getString(R.string.pause_song));
                playImage.setTag("playing");
                songViewHolder.vuMeter.setVisibility(View.VISIBLE);
            } else {
                playImage.setImageResource(R.drawable.play_button);
                cardView.setContentDescription(playImage.getContext().getResources().getString(R.string.play_song));
                playImage.setTag("paused");
                songViewHolder.vuMeter.setVisibility(View.GONE);
            }
            // Listeners are rebuilt on every bind and receive the holder rather than a fixed
            // position.
            downloadView.setOnClickListener(new MusicClickListener2(this, songViewHolder, 0));

            cardView.setOnClickListener(new MusicClickListener2(this, songViewHolder, 1));

            selectionView.setOnClickListener(new MusicClickListener2(this, songViewHolder, 2));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
