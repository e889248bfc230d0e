/*
 * Checks whether a media item is still present in MediaStore by querying its own uri.
 */
package app.media;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.velradex.love.letter.maker.media.Media;

/** MediaStore look-ups for the share screen. */
public final class MediaUtils {
    private MediaUtils() {
    }

    /** media itself while MediaStore still holds its uri; null once it is gone (or unreadable). */
    public static Media queryMedia(Context context, Media media) {
        if (media == null || media.uri == null) {
            return null;
        }
        // Only the _id column is asked for, which is enough to test whether the row exists; the
        // cursor is closed by try-with-resources, and a null cursor counts as gone.
        try (Cursor cursor = context.getContentResolver().query(Uri.parse(media.uri), new String[]{"_id"}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? media : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
