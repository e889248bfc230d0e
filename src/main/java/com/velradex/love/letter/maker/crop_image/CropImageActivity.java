package com.velradex.love.letter.maker.crop_image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;

import app.splitinstall.BitmapLoader;

/**
 * Cuts the largest centred part of the picture with the asked aspect ratio and writes it to
 * ROOT/Love App/temp_photo.jpg, where the editors read the crop; RESULT_OK when written.
 */
public class CropImageActivity extends Activity {
    public static final String EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    public static final String EXTRA_OPTIONS = "CROP_IMAGE_EXTRA_OPTIONS";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getParcelableExtra(EXTRA_SOURCE);
        CropImageOptions options = (CropImageOptions) getIntent().getSerializableExtra(EXTRA_OPTIONS);
        int result = RESULT_CANCELED;
        try {
            Bitmap picture = BitmapLoader.loadBitmap(getApplicationContext(), source);
            if (picture != null) {
                File out = new File(com.bumptech.glide.e_2.o(getApplicationContext()), "/Love App/temp_photo.jpg");
                out.getParentFile().mkdirs();
                try (FileOutputStream stream = new FileOutputStream(out)) {
                    centreCrop(picture, options.aspectRatioX, options.aspectRatioY).compress(Bitmap.CompressFormat.JPEG, 95, stream);
                }
                result = RESULT_OK;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setResult(result);
        finish();
    }

    /** The largest centred part of picture with the ratio x:y; the whole picture when either is 0. */
    public static Bitmap centreCrop(Bitmap picture, int x, int y) {
        int width = picture.getWidth();
        int height = picture.getHeight();
        if (x <= 0 || y <= 0) {
            return picture;
        }
        if ((long) width * y > (long) height * x) {
            width = (int) ((long) height * x / y);
        } else {
            height = (int) ((long) width * y / x);
        }
        return Bitmap.createBitmap(picture, (picture.getWidth() - width) / 2, (picture.getHeight() - height) / 2, width, height);
    }
}
