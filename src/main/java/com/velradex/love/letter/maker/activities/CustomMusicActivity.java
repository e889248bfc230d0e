/*
 * Keeps one list, songs, whose entries are raw resource ids (Integer) or Strings holding a URL or
 * a file path, and hands it to MusicAdapter, which plays previews and reports back to this screen.
 * onSongDownloaded replaces a URL entry with its file once the download is done, and selectSong
 * turns the chosen entry into a file and returns it. Previews play in the adapter's mediaPlayer:
 * stopPlayback halts it when a song is chosen or the screen pauses, and onDestroy releases it. The
 * device list opens only after the storage permission (request 113) is granted.
 */
package com.velradex.love.letter.maker.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.layoutManager.LinearLayoutManagerWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import app.adapters.MusicAdapter;
import app.adapters.MusicCallback;
import app.listeners.MusicClickListener;
import base.BaseActivity;

/**
 * Music for the letter (request 3). Songs 0 to 2 are built in (raw love_1..3); the others are
 * https URLs until CustomMusicDownloadTask has put them into musicFolderPath. "From the device"
 * goes through MusicListActivityForCutter (request 100). The result carries absolutePath (a file
 * of the song) with fromCustomMusic false, or the device song's editFile with fromCustomMusic true.
 */
public class CustomMusicActivity extends BaseActivity implements MusicCallback {
    /**
     * Their order fixes positions 3 to 9 in songs.
     */
    public static final String[] DOWNLOAD_URLS = {
            "https://media.example/music/love_4.mp3", "https://media.example/music/love_5.mp3",
            "https://media.example/music/love_6.mp3", "https://media.example/music/love_7.mp3",
            "https://media.example/music/love_8.mp3", "https://media.example/music/love_9.mp3",
            "https://media.example/music/love_10.mp3"};

    public final ArrayList<Object> songs = new ArrayList<>();
    public MusicAdapter adapter;
    public String musicFolderPath;
    public File musicFolder;
    public int selectedSongPosition = -1;
    public View progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_music);
        musicFolderPath = com.bumptech.glide.e_2.o(getApplicationContext()) + "/Love App/.Love Music";
        songs.add(R.raw.love_1);
        songs.add(R.raw.love_2);
        songs.add(R.raw.love_3);
        // a song downloaded before is used from its file
        for (String url : DOWNLOAD_URLS) {
            // The file name is the URL's last path segment, such as love_4.mp3, so a finished
            // download is found again on the next visit.
            File file = new File(musicFolderPath, url.substring(url.lastIndexOf('/') + 1));
            songs.add(file.exists() ? file.getAbsolutePath() : url);
        }
        progressView = findViewById(R.id.progress_view);
        adapter = new MusicAdapter(this, songs);
        adapter.playingListener = this;
        RecyclerView recycler = findViewById(R.id.custom_music_recycler);
        recycler.setLayoutManager(new LinearLayoutManagerWrapper());
        recycler.setAdapter(adapter);
        findViewById(R.id.back_button).setOnClickListener(new MusicClickListener(this, 0));
        findViewById(R.id.device_music_button).setOnClickListener(new MusicClickListener(this, 1));
    }

    /** Called by CustomMusicDownloadTask on the main thread: path is the saved file, or null. The row just downloaded shows its "Downloaded" label. */
    public void onSongDownloaded(int position, String path) {
        progressView.setVisibility(View.GONE);
        // A failed download only shows a toast; the entry keeps its URL.
        if (path == null) {
            Toast.makeText(this, R.string.custom_music_download_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        // From here on the row holds a path, so selectSong reads it as a file.
        songs.set(position, path);
        adapter.selectedPosition = position;
        adapter.notifyItemChanged(position);
    }

    /** path is the raw resource id for songs 0 to 2, else the song's file. */
    public void selectSong(int position, String path) {
        // The preview stops before the screen finishes, so it does not keep playing.
        stopPlayback();
        try {
            // Positions 0 to 2 carry the resource id as a string, parsed back to an int; any later
            // position is read as a file path.
            File file = position > 2 ? new File(path) : copyRawSong(Integer.parseInt(path));
            // Built-in songs are copied out first, so both kinds come back as a path to a real
            // file.
            setResult(RESULT_OK, new Intent().putExtra("absolutePath", file.getAbsolutePath())
                    .putExtra("fromCustomMusic", false));
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.custom_music_download_failed, Toast.LENGTH_SHORT).show();
        }
    }

    private File copyRawSong(int resId) throws Exception {
        // Named after the resource entry, such as love_1.mp3 in the cache directory; picking the
        // same song again overwrites that file.
        File file = new File(getCacheDir(), getResources().getResourceEntryName(resId) + ".mp3");
        try (InputStream in = getResources().openRawResource(resId); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }

    // The playing row goes back to its play icon.
    private void stopPlayback() {
        if (adapter.mediaPlayer != null && adapter.mediaPlayer.isPlaying()) {
            adapter.mediaPlayer.stop();
        }
        // -1 marks that no row is playing, and notifyDataSetChanged redraws every row.
        adapter.playingPosition = -1;
        adapter.notifyDataSetChanged();
    }

    /** A device song (request 100) goes on to the letter with its extras, as a custom one. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that carries data goes on; a cancel leaves this screen open.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            // Copies every extra of the device result and adds fromCustomMusic true.
            setResult(RESULT_OK, new Intent(data).putExtra("fromCustomMusic", true));
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A first result of 0 is PERMISSION_GRANTED, and only then does the device song list open
        // as request 100.
        if (requestCode == 113 && grantResults.length > 0 && grantResults[0] == 0) {
            startActivityForResult(new Intent(getApplicationContext(), MusicListActivityForCutter.class), 100);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops the preview.
        stopPlayback();
    }

    @Override
    protected void onDestroy() {
        if (adapter != null && adapter.mediaPlayer != null) {
            // Released and set to null, so nothing later uses the released player; the adapter
            // check covers an onCreate that failed before creating it.
            adapter.mediaPlayer.release();
            adapter.mediaPlayer = null;
        }
        super.onDestroy();
    }
}
