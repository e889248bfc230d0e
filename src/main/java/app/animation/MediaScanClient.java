/*
 * Asks the media scanner to scan one file path. The constructor connects at once, the connected
 * callback starts the scan with a null MIME type, and the completion callback disconnects, so each
 * instance performs a single scan.
 */
package app.animation;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {

    public final String path;
    public final MediaScannerConnection connection;

    public MediaScanClient(Context context, String path) {
        this.path = path;
        this.connection = new MediaScannerConnection(context, this);
        this.connection.connect();
    }

    @Override
    public final void onMediaScannerConnected() {
        connection.scanFile(path, null);
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        connection.disconnect();
    }
}
