/*
 * Holds one shared ImageLoader, which uses Glide to load an image Uri into an ImageView,
 * centre-cropped to fill it.
 */
package com.velradex.love.letter.maker.config;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Picker settings; imageLoader shows the thumbnails of the chosen images. */
public final class PictureSelectionConfig {
    public static final ImageLoader imageLoader = new ImageLoader();

    public static final class ImageLoader {
        public void loadImage(Context context, Uri uri, ImageView imageView) {
            Glide.with(context).load(uri).centerCrop().into(imageView);
        }
    }
}
