/*
 * Downloads one song in the background. The URL is read at a position captured in the constructor,
 * streamed into a .part file and then renamed to its final name. The path, or null, is posted back
 * together with that same position.
 */
package app.listeners;

import com.velradex.love.letter.maker.activities.CustomMusicActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.tasks.BackgroundTask;

/**
 * Downloads the song at the activity's selectedSongPosition (an https URL) into its musicFolder,
 * then hands the file's path, or null on failure, to onSongDownloaded. kind 1 is this song
 * download, the only kind the repo starts.
 */
public final class CustomMusicDownloadTask extends BackgroundTask {
    public final CustomMusicActivity activity;
    public final int kind;
    private final int position;

    public CustomMusicDownloadTask(CustomMusicActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
        // Captured at construction, so the result stays tied to the tapped song even if the
        // selection changes during the download.
        this.position = activity.selectedSongPosition;
    }

    @Override
    public Object doInBackground() {
        String url = String.valueOf(activity.songs.get(position));
        // The file name is the URL text after its last slash; for example, a URL ending in
        // /songs/love.mp3 gives love.mp3.
        File file = new File(activity.musicFolder, url.substring(url.lastIndexOf('/') + 1));
        // Written under another name first, so a broken download is never taken for the song.
        File part = new File(file.getPath() + ".part");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream, which ends the loop.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                // Runs after try-with-resources has closed both streams.
                connection.disconnect();
            }
            // A failed rename also reports failure, as null.
            return part.renameTo(file) ? file.getAbsolutePath() : null;
        } catch (Exception e) {
            e.printStackTrace();
            // Removes the partial file on any failure, including an HTTP error thrown by
            // getInputStream.
            part.delete();
            return null;
        }
    }

    @Override
    public void onPostExecute(Object result) {
        // The same captured position is passed back, and a null result means the download failed.
        activity.onSongDownloaded(position, (String) result);
    }
}
