/*
 * Static helpers used across screens. o and n resolve the app's storage base folder, v and u read
 * the status bar height and the screen size from resources, y builds a four-colour horizontal
 * gradient, and H applies a text style. The static fields s, r and q are global mutable state kept
 * here for screens to share, so each holds whatever a screen last wrote.
 */
package com.bumptech.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.velradex.love.letter.maker.R;

import java.io.File;

/**
 * App helpers that the shrinker put into this package: the storage root, screen sizes, gradient
 * swatches, and a few values shared between screens.
 */
public final class e_2 {
    /** Size in px of a list item, a fifth of the screen width (set by the screens that show them). */
    public static int s;
    /** True while the frames list shows "tap to retry" (no data fetch running): its load-more row takes taps. */
    public static boolean r;
    /** Text of the loading row of the frames and GIF lists ("Loading…" or the failure text). */
    public static String q;
    /** The photo masks offered by MaskImageActivity. */
    public static final int[] t = {R.drawable.mask_1, R.drawable.mask_2, R.drawable.mask_3, R.drawable.mask_4,
            R.drawable.mask_5, R.drawable.mask_6, R.drawable.mask_7, R.drawable.mask_8, R.drawable.mask_9,
            R.drawable.mask_10, R.drawable.mask_11, R.drawable.mask_12, R.drawable.mask_13, R.drawable.mask_14,
            R.drawable.mask_15, R.drawable.mask_16, R.drawable.mask_17, R.drawable.mask_18, R.drawable.mask_19,
            R.drawable.mask_20};

    /**
     * The storage base of the app: its own external files folder (no permission needed), or its
     * internal files folder when no external storage is mounted. Content goes under "Love App/".
     */
    public static String o(Context context) {
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, so the internal
        // files folder is the fallback and callers always get a path.
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    public static String n(Context context) {
        // Gives the same result as o.
        return o(context);
    }

    /** Height of the status bar in px, 0 if the system does not say. */
    public static int v(Context context) {
        Resources resources = context.getResources();
        // getIdentifier looks the dimension up by name at run time and returns 0 when the platform
        // has none; the check below turns that into a height of 0.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** Screen size in px. */
    public static Point u(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /** A left-to-right gradient of four colours given as "#RRGGBB" or "#AARRGGBB". */
    public static GradientDrawable y(String first, String second, String third, String fourth) {
        // Color.parseColor throws IllegalArgumentException on a malformed colour string, so all
        // four arguments must parse.
        return new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor(first),
                Color.parseColor(second), Color.parseColor(third), Color.parseColor(fourth)});
    }

    public static void H(TextView textView, int styleRes) {
        // TextViewCompat calls the setTextAppearance overload that suits the running API level.
        TextViewCompat.setTextAppearance(textView, styleRes);
    }
}
