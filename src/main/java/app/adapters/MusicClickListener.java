/*
 * Handles clicks on a song row in two modes chosen by type. Type 0 toggles preview playback, using
 * the adapter's items field as one MediaPlayer shared by all rows: it stops whatever is playing,
 * then either starts the tapped song from the MediaStore audio collection with a pause icon and
 * visible VU meter, or, if the row was already playing, restores the play icon and clears the
 * selection. Any other type hands the song to the cutter screen through the adapter's listener.
 * The play icon's tag, "paused" or "playing", is the state that decides which way a tap goes.
 */
package app.adapters;

import android.content.ContentUris;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import app.animation.PreparedDispatcher;

import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.MusicListActivityForCutter;
import com.velradex.love.letter.maker.model.Music;
import com.velradex.love.letter.maker.vumeterlibrary.VuMeterView;

import java.io.IOException;

public final class MusicClickListener implements android.view.View.OnClickListener {
    public final int type;
    public final EditorListAdapter adapter;
    public final MusicViewHolder holder;
    public final Music music;

    @Override
    public final void onClick(View view) {
        MusicViewHolder holder = this.holder;
        switch (type) {
            case 0:
                EditorListAdapter adapter = this.adapter;
                adapter.getClass();
                try {
                    adapter.previousPosition = adapter.selectedPosition;
                    // The position is read at click time, so the stored selection matches the
                    // row's current place in the list.
                    int currentPosition = holder.getAdapterPosition();
                    ImageView playImageView = holder.playImage;
                    adapter.selectedPosition = currentPosition;
                    // Stopping and resetting first means a tap on a second row silences the first
                    // row's song before its own begins.
                    if (((MediaPlayer) adapter.items) != null && ((MediaPlayer) adapter.items).isPlaying()) {
                        ((MediaPlayer) adapter.items).stop();
                        ((MediaPlayer) adapter.items).reset();
                    }
                    // The tag holds the toggle state; "paused" starts playback, and any other tag
                    // falls through to the stop branch below.
                    if (playImageView.getTag().equals("paused")) {
                        try {
                            playImageView.setImageResource(R.drawable.pausebutton);
                            playImageView.setTag("playing");
                            VuMeterView vuMeterView = holder.vuMeter;
                            vuMeterView.setVisibility(View.VISIBLE);
                            vuMeterView.setColor(holder.songName.getContext().getResources().getColor(R.color.music_player_color));
                            // The previously selected row is rebound so its view is refreshed now
                            // that another row is selected.
                            adapter.notifyItemChanged(adapter.previousPosition);
                            // The song's MediaStore id is appended to the external audio content
                            // URI to address its file.
                            Uri withAppendedId = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, music.id);
                            // When no player exists yet, this call throws NullPointerException,
                            // and a new MediaPlayer is created and stored in the adapter for later
                            // taps.
                            try {
                                ((MediaPlayer) adapter.items).setAudioStreamType(3);// 3 = AudioManager.STREAM_MUSIC
                            } catch (NullPointerException e) {
                                MediaPlayer mediaPlayer = new MediaPlayer();
                                adapter.items = mediaPlayer;
                                mediaPlayer.setAudioStreamType(3);
                                e.printStackTrace();
                            }
                            // prepareAsync returns at once and the PreparedDispatcher attached
                            // below receives the prepared event; a file that cannot be opened
                            // reverts the icon and tag and shows a toast instead.
                            try {
                                ((MediaPlayer) adapter.items).reset();
                                ((MediaPlayer) adapter.items).setDataSource(playImageView.getContext(), withAppendedId);
                                ((MediaPlayer) adapter.items).prepareAsync();
                            } catch (IOException e2) {
                                playImageView.setImageResource(R.drawable.play_button);
                                playImageView.setTag("paused");
                                Toast.makeText(playImageView.getContext(), "This audio file corrupted", Toast.LENGTH_SHORT).show();
                            }
                            ((MediaPlayer) adapter.items).setOnPreparedListener(new PreparedDispatcher(3, holder));
                            ((MediaPlayer) adapter.items).setOnCompletionListener(new PlaybackCompletionListener(adapter, holder, 1));
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    // Reached when the tag was not "paused": the row returns to idle and is
                    // rebound, and -1 records that no row is selected.
                    try {
                        playImageView.setImageResource(R.drawable.play_button);
                        playImageView.setTag("paused");
                        holder.vuMeter.setVisibility(View.GONE);
                        adapter.notifyItemChanged(adapter.selectedPosition);
                        adapter.selectedPosition = -1;
                        return;
                    } catch (Exception e3) {
                        e3.printStackTrace();
                        return;
                    }
                } catch (Exception e4) {
                    e4.printStackTrace();
                    return;
                }
                
            default:
                adapter = this.adapter;
                adapter.getClass();
                try {
                    // The listener is cast through CutterHandler to MusicListActivityForCutter,
                    // which receives the whole Music object; a cast failure is printed and
                    // swallowed.
                    CutterHandler listener = (CutterHandler) adapter.listener;
                    holder.getAdapterPosition();
                    ((MusicListActivityForCutter) listener).returnSelectedSong(music);
                    return;
                } catch (Exception e5) {
                    e5.printStackTrace();
                    return;
                }
        }
    }

    public MusicClickListener(EditorListAdapter adapter, MusicViewHolder holder, Music music, int type) {
        this.adapter = adapter;
        this.holder = holder;
        this.music = music;
        this.type = type;
    }
}
