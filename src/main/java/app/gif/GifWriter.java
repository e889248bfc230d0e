package app.gif;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.squareup.gifencoder.GifEncoder;
import com.squareup.gifencoder.ImageOptions;
import com.velradex.love.letter.maker.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.IntConsumer;

/**
 * Writes the GIF of the GIF editor: one image per animation frame, each the captured picture with
 * that frame drawn over it at full size, looping forever.
 */
public final class GifWriter {
    /** Longer side of the written GIF at most, in px: larger pictures are scaled down. */
    public static final int MAX_SIDE = 480;

    private GifWriter() {
    }

    /**
     * Encodes base with each non-null frame over it into out (not closed); base alone when there
     * is no frame. progress gets the index of each frame once written; may be null.
     */
    public static void encode(Bitmap base, List<Bitmap> frames, int delayMs, OutputStream out, IntConsumer progress) throws IOException {
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(base.getWidth(), base.getHeight()));
        int width = Math.max(1, Math.round(base.getWidth() * scale));
        int height = Math.max(1, Math.round(base.getHeight() * scale));
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        GifEncoder encoder = new GifEncoder(out, width, height, 0);
        ImageOptions options = new ImageOptions().setDelay(delayMs, TimeUnit.MILLISECONDS);
        boolean written = false;
        for (int i = 0; i < frames.size(); i++) {
            if (frames.get(i) != null) {
                addImage(encoder, options, image, base, frames.get(i));
                written = true;
                if (progress != null) {
                    progress.accept(i);
                }
            }
        }
        if (!written) {
            addImage(encoder, options, image, base, null);
        }
        encoder.finishEncoding();
        image.recycle();
    }

    /** Draws base, then frame (if any), into image, both stretched to its size, and adds it. */
    private static void addImage(GifEncoder encoder, ImageOptions options, Bitmap image, Bitmap base, Bitmap frame) throws IOException {
        int width = image.getWidth(), height = image.getHeight();
        Canvas canvas = new Canvas(image);
        Rect bounds = new Rect(0, 0, width, height);
        // GIF has no partial transparency: every image is drawn on white.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(base, null, bounds, null);
        if (frame != null) {
            canvas.drawBitmap(frame, null, bounds, null);
        }
        int[] pixels = new int[width * height];
        image.getPixels(pixels, 0, width, 0, 0, width, height);
        encoder.addImage(pixels, width, options);
    }

    /**
     * Saves the GIF as Pictures/<app_creations_folder_name>/<time>.gif, where the Creations screen
     * lists GIFs, and returns its MediaStore content uri; null if it could not be written.
     */
    public static Uri save(Context context, Bitmap base, List<Bitmap> frames, int delayMs, long time, IntConsumer progress) {
        ContentResolver resolver = context.getContentResolver();
        String folder = context.getString(R.string.app_creations_folder_name);
        String name = time + ".gif";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/gif");
        values.put(MediaStore.Images.Media.DATE_TAKEN, time);
        values.put(MediaStore.Images.Media.DATE_ADDED, time / 1000);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder);
            File file = new File(dir, name);
            dir.mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                encode(base, frames, delayMs, out, progress);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            return resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + folder);
        values.put(MediaStore.Images.Media.IS_PENDING, 1);
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return null;
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            encode(base, frames, delayMs, out, progress);
        } catch (IOException e) {
            e.printStackTrace();
            resolver.delete(uri, null, null);
            return null;
        }
        ContentValues done = new ContentValues();
        done.put(MediaStore.Images.Media.IS_PENDING, 0);
        resolver.update(uri, done, null, null);
        return uri;
    }
}
