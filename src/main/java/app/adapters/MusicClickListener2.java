/*
 * Handles taps on a MusicAdapter row, and action picks the behaviour: 0 queues a
 * CustomMusicDownloadTask for the tapped song, 1 toggles playback, and any other value hands the
 * song to the activity. Playback state is shared through the adapter's mediaPlayer,
 * playingPosition and pausedPosition, and is mirrored in each row's play icon and its "playing" or
 * "paused" tag, which action 1 reads to decide whether to start or stop. Entries containing
 * "https" are only accepted for selection once they no longer do.
 */
package app.adapters;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.CustomMusicActivity;
import com.velradex.love.letter.maker.vumeterlibrary.VuMeterView;

import java.io.File;
import java.util.ArrayList;

import app.splitinstall.BitmapLoader;
import executor.BackgroundExecutor;
import app.listeners.CustomMusicDownloadTask;
import app.animation.PreparedDispatcher;

public final class MusicClickListener2 implements View.OnClickListener {
    public final SongViewHolder holder;
    /**
     * 0, 1 or any other value; picks the branch in onClick.
     */
    public final int action;
    public final MusicAdapter adapter;

    @Override
    public final void onClick(final View view) {
        switch (action) {
            case 0: {
                try {
                    // Tapping the row that is playing first stops the player, resets it so it can
                    // take a new source, and draws the row as paused.
                    if (adapter.playingPosition == holder.getAdapterPosition()) {
                        final ImageView playImage = holder.playImage;
                        if (adapter.mediaPlayer != null && adapter.mediaPlayer.isPlaying()) {
                            adapter.mediaPlayer.stop();
                            adapter.mediaPlayer.reset();
                            playImage.setImageResource(R.drawable.play_button);
                            playImage.setTag("paused");
                            holder.vuMeter.setVisibility(8);
                            adapter.notifyItemChanged(adapter.playingPosition);
                            // -1 means no row is playing.
                            adapter.playingPosition = -1;
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // The tapped position is stored on the activity before the network check, so it is
                // set even when no task is queued.
                final int position = holder.getAdapterPosition();
                final CustomMusicActivity activity = (CustomMusicActivity) adapter.playingListener;
                activity.selectedSongPosition = position;
                if (BitmapLoader.isNetworkAvailable(activity.getApplicationContext())) {
                    try {
                        // The music folder is created if it is absent before the task is queued.
                        activity.musicFolder = new File(activity.musicFolderPath);
                        if (!activity.musicFolder.exists()) {
                            activity.musicFolder.mkdirs();
                        }
                        if (BitmapLoader.isNetworkAvailable(activity.getApplicationContext())) {
                            try {
                                activity.progressView.setVisibility(0);
                                // The progress view is shown before the task is handed to
                                // BackgroundExecutor.
                                BackgroundExecutor.execute(new CustomMusicDownloadTask(activity, 1));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else {
                            Toast.makeText(activity.getApplicationContext(), "No Internet", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.check_internet), Toast.LENGTH_SHORT)
                            .show();
                }
                return;
            }
            case 1: {
                final Context context = adapter.context;
                final ImageView playImage2 = holder.playImage;
                boolean paused;
                try {
                    // The previously playing row is kept in pausedPosition so it can be passed to
                    // notifyItemChanged() once this row takes over.
                    adapter.pausedPosition = adapter.playingPosition;
                    adapter.playingPosition = holder.getAdapterPosition();
                    // Any current playback is stopped before the tag is read, so tapping the
                    // playing row also ends it.
                    if (adapter.mediaPlayer != null && adapter.mediaPlayer.isPlaying()) {
                        adapter.mediaPlayer.stop();
                        adapter.mediaPlayer.reset();
                    }
                    // The tag set at bind time or by an earlier tap decides: "paused" starts this
                    // song, any other tag stops it.
                    paused = playImage2.getTag().equals("paused");
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
                final VuMeterView vuMeter = holder.vuMeter;
                if (paused) {
                    try {
                        // Without a network the tap ends here with a toast, after playingPosition
                        // has already moved to this row and playback has stopped.
                        if (!BitmapLoader.isNetworkAvailable(context)) {
                            Toast.makeText(playImage2.getContext(), context.getString(R.string.check_internet), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        playImage2.setImageResource(R.drawable.pausebutton);
                        playImage2.setTag("playing");
                        vuMeter.setVisibility(0);
                        vuMeter.setColor(context.getResources().getColor(R.color.music_player_color));
                        adapter.notifyItemChanged(adapter.pausedPosition);
                        try {
                            // On a null player this call throws NullPointerException; the catch
                            // creates the player and repeats the call, so the first play also
                            // allocates mediaPlayer.
                            adapter.mediaPlayer.setAudioStreamType(3);
                        } catch (NullPointerException ex4) {
                            adapter.mediaPlayer = new MediaPlayer();
                            adapter.mediaPlayer.setAudioStreamType(3);
                            ex4.printStackTrace();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        return;
                    }
                    try {
                        // reset returns the player to its idle state so setDataSource can be
                        // called again.
                        adapter.mediaPlayer.reset();
                        final int playingPosition = adapter.playingPosition;
                        final ArrayList songs = adapter.songs;
                        if (playingPosition > 2) {
                            adapter.mediaPlayer.setDataSource(String.valueOf(songs.get(playingPosition)));
                        } else {
                            final Uri uri = Uri.parse("android.resource://com.velradex.love.letter.maker/"
                                    + songs.get(adapter.playingPosition));
                            adapter.mediaPlayer.setDataSource(context, uri);
                        }
                        // prepareAsync returns at once; the player reports readiness later through
                        // the listener set below.
                        adapter.mediaPlayer.prepareAsync();
                    } catch (Exception ex5) {
                        // If setDataSource or prepareAsync fails, the row goes back to paused and
                        // a toast is shown; the listeners below are still attached.
                        try {
                            playImage2.setImageResource(R.drawable.play_button);
                            playImage2.setTag("paused");
                            Toast.makeText(playImage2.getContext(), "This audio file corrupted", Toast.LENGTH_SHORT).show();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            return;
                        }
                    }
                    try {
                        adapter.mediaPlayer.setOnPreparedListener(new PreparedDispatcher(2, holder));
                        // On completion, action 0 of PlaybackCompletionListener clears
                        // playingPosition and resets this row's icon, tag and meter.
                        adapter.mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(adapter, holder, 0));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    return;
                }
                try {
                    // The tag was "playing": the row is drawn paused and rebound, and no row is
                    // marked as playing.
                    playImage2.setImageResource(R.drawable.play_button);
                    playImage2.setTag("paused");
                    vuMeter.setVisibility(8);
                    adapter.notifyItemChanged(adapter.playingPosition);
                    adapter.playingPosition = -1;
                } catch (Exception ex6) {
                    ex6.printStackTrace();
                }
                return;
            }
            default: {
                final ArrayList songs = adapter.songs;
                try {
                    // An entry containing "https" counts as not yet downloaded and only gets a
                    // toast.
                    if (songs.get(holder.getAdapterPosition()).toString().contains("https")) {
                        Toast.makeText(adapter.context, "Please Download The File.", Toast.LENGTH_SHORT).show();
                    } else {
                        // Local entries go to the activity with their position and the entry as a
                        // path string.
                        final int position = holder.getAdapterPosition();
                        final String path = String.valueOf(songs.get(holder.getAdapterPosition()));
                        ((CustomMusicActivity) adapter.playingListener).selectSong(position, path);
                    }
                } catch (Exception ex8) {
                    try {
                        ex8.printStackTrace();
                    } catch (Exception ex9) {
                        ex9.printStackTrace();
                    }
                }
                return;
            }
        }
    }

    public MusicClickListener2(final MusicAdapter adapter, final SongViewHolder holder, final int action) {
        this.action = action;
        this.adapter = adapter;
        this.holder = holder;
    }
}
