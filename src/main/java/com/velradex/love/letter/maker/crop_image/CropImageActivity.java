/*
 * Loads the picture named in the intent and turns it upright by the angle BitmapLoader reports. It
 * then hands the picture and the options to CropOverlayView, and saves the overlay's cropped
 * bitmap as a JPEG when Done is pressed. A missing source or a bitmap that cannot be loaded ends
 * the screen at once with RESULT_CANCELED.
 */
package com.velradex.love.letter.maker.crop_image;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.e_2;
import com.velradex.love.letter.maker.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.splitinstall.BitmapLoader;
import base.BaseActivity;

/**
 * The crop screen that CropImageBuilder.start opens (request 203). Done writes the chosen area to
 * ROOT/Love App/temp_photo.jpg, where the editors read it, and returns RESULT_OK with that file
 * as data; back or cancel returns RESULT_CANCELED.
 */
public class CropImageActivity extends BaseActivity {
    public static final String EXTRA_SOURCE = "cropSource";
    public static final String EXTRA_OPTIONS = "cropOptions";
    public CropOverlayView cropOverlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_image_activity);
        cropOverlay = findViewById(R.id.crop_overlay);
        Uri source = getIntent().getParcelableExtra(EXTRA_SOURCE);
        CropImageOptions options = (CropImageOptions) getIntent().getSerializableExtra(EXTRA_OPTIONS);
        // The null check on source comes first, so BitmapLoader is never asked to load a null Uri.
        Bitmap bitmap = source == null ? null : BitmapLoader.loadBitmap(getApplicationContext(), source);
        if (bitmap == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        int rotation = BitmapLoader.getRotation(getApplicationContext(), source);
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            // The rotation is read from the source Uri, not from the decoded bitmap; createBitmap
            // with the matrix returns a new, turned bitmap, whose width and height swap for 90 or
            // 270 degrees.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        // Without options, the defaults apply: a free ratio and no guideline mode, so no guide
        // lines are drawn.
        cropOverlay.setOptions(options != null ? options : new CropImageOptions());
        cropOverlay.setBitmap(bitmap);
        findViewById(R.id.crop_cancel).setOnClickListener(view -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        findViewById(R.id.crop_done).setOnClickListener(this::saveCrop);
    }

    public void saveCrop(View view) {
        File file = new File(e_2.o(getApplicationContext()), "/Love App/temp_photo.jpg");
        // Creates the folder on the first save; if that fails, opening the stream throws an
        // IOException and the screen ends cancelled.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Each save overwrites the same file; try-with-resources closes the stream before the
            // result is set.
            cropOverlay.getCroppedBitmap().compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            e.printStackTrace();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        finish();
    }
}
