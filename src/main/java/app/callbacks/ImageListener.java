/*
 * A Glide bitmap transformation that rounds the image's corners with a fixed radius of 12 pixels
 * and ignores the requested output size. Its cache key, equality and hash depend only on the class
 * id and the radius, so Glide treats every instance as the same transformation and can reuse
 * cached results.
 */
package app.callbacks;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Transformation of the filter thumbnails (EditorListAdapter filter mode): the image is cut to
 * rounded corners.
 */
public final class ImageListener extends BitmapTransformation {
    private static final String ID = "app.callbacks.ImageListener";
    private static final int CORNER_RADIUS = 12;

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, CORNER_RADIUS);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key includes the radius, so changing CORNER_RADIUS gives a new key, and older disk
        // cache entries no longer match.
        messageDigest.update((ID + CORNER_RADIUS).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageListener;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
