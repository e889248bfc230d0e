/*
 * Builds an animated GIF by drawing one base picture over each animation frame at a shared, capped
 * size, and streams the result through GifEncoder. encode sizes a single reusable ARGB bitmap.
 * addImage repaints that same bitmap for every frame and hands its pixels to the encoder.
 * finishEncoding is called once, after the last image. save wraps encode in
 * BitmapLoader.saveImage, which supplies the output stream.
 */
package app.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;

import app.splitinstall.BitmapLoader;

import com.squareup.gifencoder.GifEncoder;
import com.squareup.gifencoder.ImageOptions;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.IntConsumer;

/**
 * Writes the GIF of the GIF editor: one image per animation frame, each that frame at full size with
 * the captured picture drawn over it, looping forever.
 */
public final class GifWriter {
    /** Longer side of the written GIF at most, in px: larger pictures are scaled down. */
    public static final int MAX_SIDE = 480;

    private GifWriter() {
    }

    /**
     * Encodes base over each non-null frame into out (not closed); base alone when there
     * is no frame. progress gets the index of each frame once written; may be null.
     */
    public static void encode(Bitmap base, List<Bitmap> frames, int delayMs, OutputStream out, IntConsumer progress) throws IOException {
        // The scale never goes above 1, so small pictures are never enlarged. For example, a
        // 1200x800 base gives 480 / 1200 = 0.4, so the GIF is 480x320.
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(base.getWidth(), base.getHeight()));
        // Each side is floored at 1 because createBitmap rejects a zero size. For example, a
        // 2000x1 base scales by 0.24, its height rounds to 0 and becomes 1.
        int width = Math.max(1, Math.round(base.getWidth() * scale));
        int height = Math.max(1, Math.round(base.getHeight() * scale));
        // One scratch bitmap is redrawn for every image and recycled only after encoding has
        // finished.
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A loop count of 0 makes the GIF repeat endlessly.
        GifEncoder encoder = new GifEncoder(out, width, height, 0);
        // The same options object, and so the same delay, is used for every image.
        ImageOptions options = new ImageOptions().setDelay(delayMs, TimeUnit.MILLISECONDS);
        // Tracks whether any non-null frame was written, so a list holding only nulls still gives
        // a one-image GIF of the base.
        boolean written = false;
        for (int i = 0; i < frames.size(); i++) {
            if (frames.get(i) != null) {
                addImage(encoder, options, image, base, frames.get(i));
                written = true;
                if (progress != null) {
                    // The index reported is the frame's place in frames, so skipped nulls leave
                    // gaps. For example, frames [a, null, b] report 0 and then 2.
                    progress.accept(i);
                }
            }
        }
        if (!written) {
            addImage(encoder, options, image, base, null);
        }
        // Writes the GIF trailer; closing out is left to the caller.
        encoder.finishEncoding();
        image.recycle();
    }

    /** Draws frame (if any), then base, into image, both stretched to its size, and adds it. */
    private static void addImage(GifEncoder encoder, ImageOptions options, Bitmap image, Bitmap base, Bitmap frame) throws IOException {
        int width = image.getWidth(), height = image.getHeight();
        Canvas canvas = new Canvas(image);
        Rect bounds = new Rect(0, 0, width, height);
        // GIF has no partial transparency: every image is drawn on white.
        canvas.drawColor(Color.WHITE);
        if (frame != null) {
            // A null source rect takes the whole frame and stretches it to bounds, whatever its
            // aspect ratio.
            canvas.drawBitmap(frame, null, bounds, null);
        }
        // The base is drawn last so it lies on top, and the frame shows through its transparent
        // parts.
        canvas.drawBitmap(base, null, bounds, null);
        int[] pixels = new int[width * height];
        // Copies the ARGB pixels row by row, with a stride of width, into the flat array that the
        // encoder reads.
        image.getPixels(pixels, 0, width, 0, 0, width, height);
        encoder.addImage(pixels, width, options);
    }

    /**
     * Saves the GIF as Pictures/<app_creations_folder_name>/<time>.gif, where the Creations screen
     * lists GIFs, and returns its MediaStore content uri; null if it could not be written.
     */
    public static Uri save(Context context, Bitmap base, List<Bitmap> frames, int delayMs, long time, IntConsumer progress) {
        // The lambda runs inside saveImage with the stream it opens; the name comes from time,
        // plus the GIF mime type.
        return BitmapLoader.saveImage(context, time + ".gif", "image/gif", time, out -> encode(base, frames, delayMs, out, progress));
    }
}
