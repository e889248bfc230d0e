/*
 * Encodes bitmaps with GifWriter and reads the output back with Glide's GIF decoder to check frame
 * count, size, looping, delay and how each image is layered. encode always passes a 40×40 blue
 * picture with one transparent pixel at (1, 1), a delay of 200 and null for the last argument.
 * border builds the frames, whose only opaque pixels form a rim 5 px wide. Native graphics mode
 * makes setPixel, getPixel and decoding work on real pixels.
 */
package app.gif;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GifWriterTest {

    /** A 40x40 bitmap transparent inside, with a solid border 5 px wide in color. */
    private static Bitmap border(int color) {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 40; y++) {
            for (int x = 0; x < 40; x++) {
                // A pixel's distance to its nearest edge must be under 5: (4, 20) gets the color,
                // (5, 20) and (20, 20) stay transparent.
                if (Math.min(Math.min(x, y), Math.min(39 - x, 39 - y)) < 5) {
                    bitmap.setPixel(x, y, color);
                }
            }
        }
        return bitmap;
    }

    private static byte[] encode(List<Bitmap> frames) throws Exception {
        Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // This one hole is where the frame under the picture can show through.
        photo.setPixel(1, 1, Color.TRANSPARENT);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GifWriter.encode(photo, frames, 200, out, null);
        return out.toByteArray();
    }

    @Test
    public void writesALoopingGifWithOneImagePerFrameSkippingMissingOnes() throws Exception {
        // Four entries with one null must give three images.
        byte[] gif = encode(Arrays.asList(border(Color.RED), null, border(Color.GREEN), border(Color.YELLOW)));

        GifHeader header = new GifHeaderParser().setData(gif).parseHeader();
        assertEquals(GifDecoder.STATUS_OK, header.getStatus());
        assertEquals(3, header.getNumFrames());
        // The width follows the 40-pixel inputs; the loop count must be forever and the first
        // delay 200, as passed to encode.
        assertEquals(40, header.getWidth());
        StandardGifDecoder decoder = new StandardGifDecoder(new Provider(), header, ByteBuffer.wrap(gif));
        assertEquals(GifDecoder.TOTAL_ITERATION_COUNT_FOREVER, decoder.getTotalIterationCount());
        assertEquals(200, decoder.getDelay(0));
    }

    @Test
    public void eachImageIsThePictureOverTheFrame() throws Exception {
        byte[] gif = encode(new ArrayList<>(Arrays.asList(border(Color.RED), border(Color.GREEN))));

        StandardGifDecoder decoder = new StandardGifDecoder(new Provider());
        decoder.read(new java.io.ByteArrayInputStream(gif), gif.length);
        // The decoder starts before the first image, so two advances select the second, the
        // green-rimmed one.
        decoder.advance();
        decoder.advance();
        Bitmap second = decoder.getNextFrame();
        // At (1, 1) the picture is transparent, so the green rim shows; (2, 2) is also on the rim,
        // but the blue picture covers it; (20, 20) is blue picture over an empty frame.
        assertEquals(Color.GREEN, second.getPixel(1, 1));
        assertEquals(Color.BLUE, second.getPixel(2, 2));
        assertEquals(Color.BLUE, second.getPixel(20, 20));
    }

    @Test
    public void withoutFramesThePictureAloneIsWritten() throws Exception {
        byte[] gif = encode(new ArrayList<>());

        // An empty list still gives one image, the picture itself.
        assertEquals(1, new GifHeaderParser().setData(gif).parseHeader().getNumFrames());
    }

    /**
     * Allocates new buffers on every request and releases nothing, which is all the decoder needs
     * for a single short GIF.
     */
    private static final class Provider implements GifDecoder.BitmapProvider {
        @Override
        public Bitmap obtain(int width, int height, Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }

        @Override
        public void release(Bitmap bitmap) {
        }

        @Override
        public byte[] obtainByteArray(int size) {
            return new byte[size];
        }

        @Override
        public void release(byte[] bytes) {
        }

        @Override
        public int[] obtainIntArray(int size) {
            return new int[size];
        }

        @Override
        public void release(int[] array) {
        }
    }
}
