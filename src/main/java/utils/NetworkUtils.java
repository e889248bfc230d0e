/*
 * Two unrelated static helpers with no state: a byte-count formatter and a pass-through to
 * DrawableCompat.wrap.
 */
package utils;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

import java.text.DecimalFormat;

/**
 * Size text for the song list, and the drawable wrap used before tinting a sticker.
 */
public final class NetworkUtils {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /** 1024-based, one decimal at most: 3355443 gives "3.2 MB". */
    public static String formatSize(long size) {
        // Zero and negative sizes both show as "0 B".
        if (size <= 0) {
            return "0 B";
        }
        // The unit is floor(log base 1024 of size), capped at TB. Example: 1023 gives "1,023 B",
        // and 2^50 bytes gives "1,024 TB". The separators follow the default locale.
        int unit = Math.min(UNITS.length - 1, (int) (Math.log10(size) / Math.log10(1024)));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, unit)) + " " + UNITS[unit];
    }

    public static Drawable wrapDrawable(Drawable drawable) {
        return DrawableCompat.wrap(drawable);
    }
}
