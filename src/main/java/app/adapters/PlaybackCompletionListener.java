/*
 * Resets a song row when its MediaPlayer finishes, for one of two adapters chosen by action: 0 for
 * MusicAdapter with SongViewHolder, any other value for EditorListAdapter with MusicViewHolder.
 * Each branch sets the adapter's playing or selected position to -1, switches the row to the play
 * icon and the "paused" tag, stops the player and hides the VU meter. The holder's views are
 * changed directly, without notifying the adapter.
 */
package app.adapters;

import android.media.MediaPlayer;

import androidx.recyclerview.widget.RecyclerView;

import com.velradex.love.letter.maker.R;

public final class PlaybackCompletionListener
        implements MediaPlayer.OnCompletionListener {

    public final RecyclerView.Adapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final int action;

    @Override
    public final void onCompletion(final MediaPlayer mediaPlayer) {
        switch (action) {
            case 0: {
                final MusicAdapter musicAdapter = (MusicAdapter) adapter;
                final SongViewHolder songViewHolder = (SongViewHolder) holder;
                try {
                    // With -1 here, later binds and taps find no song playing.
                    musicAdapter.playingPosition = -1;
                    songViewHolder.playImage.setImageResource(R.drawable.play_button);
                    songViewHolder.playImage.setTag("paused");
                    mediaPlayer.stop();
                    songViewHolder.vuMeter.setVisibility(8);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }
            default: {
                final EditorListAdapter editorListAdapter = (EditorListAdapter) adapter;
                final MusicViewHolder musicViewHolder = (MusicViewHolder) holder;
                try {
                    // With -1, onBindViewHolder() binds this row with the play icon and a hidden meter.
                    editorListAdapter.selectedPosition = -1;
                    musicViewHolder.playImage.setImageResource(R.drawable.play_button);
                    musicViewHolder.playImage.setTag("paused");
                    mediaPlayer.stop();
                    musicViewHolder.vuMeter.setVisibility(8);
                }
                catch (Exception ex2) {
                    ex2.printStackTrace();
                }
                break;
            }
        }
    }

    public PlaybackCompletionListener(final RecyclerView.Adapter adapter, final RecyclerView.ViewHolder holder, final int action) {
        this.action = action;
        this.adapter = adapter;
        this.holder = holder;
    }
}
