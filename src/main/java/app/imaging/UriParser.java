/*
 * Turns a stored media string into a Uri. A string with no scheme, such as a path like
 * /storage/x.jpg, becomes a file uri, while a string with a scheme is returned as parsed.
 */
package app.imaging;

import android.net.Uri;

import java.io.File;

/** Media entries hold either a uri string or a plain file path. */
public final class UriParser {
    private UriParser() {
    }

    public static Uri parse(String source) {
        Uri uri = Uri.parse(source);
        return uri.getScheme() == null ? Uri.fromFile(new File(source)) : uri;
    }
}
