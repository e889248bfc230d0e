/*
 * Checks that BitmapLoader.saveBitmap inserts a JPEG into the shared images collection with the
 * expected folder, name and type, writes the encoded bitmap through the URI the insert returns,
 * and hands that URI back. The shadow content resolver records the insert and routes the written
 * bytes into a buffer.
 */
package app.splitinstall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapLoaderTest {

    @Test
    public void saveBitmapWritesAJpegIntoTheCreationsFolderAndReturnsItsUri() {
        Context context = RuntimeEnvironment.getApplication();
        ContentResolver resolver = context.getContentResolver();
        ShadowContentResolver shadow = shadowOf(resolver);
        // The shadow resolver gives the first insert into the images collection id 1; registering
        // a stream for that URI captures the bytes saveBitmap writes.
        Uri expected = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        shadow.registerOutputStream(expected, written);

        // The display name is built from the 1234 passed here, as "1234.jpg".
        Uri uri = BitmapLoader.saveBitmap(context, Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888), 1234L);

        assertEquals(expected, uri);
        List<ShadowContentResolver.InsertStatement> inserts = shadow.getInsertStatements();
        // The last insert recorded is the one saveBitmap made.
        ContentValues values = inserts.get(inserts.size() - 1).getContentValues();
        assertEquals("Pictures/Love Letter Maker", values.getAsString(MediaStore.Images.Media.RELATIVE_PATH));
        assertEquals("1234.jpg", values.getAsString(MediaStore.Images.Media.DISPLAY_NAME));
        assertEquals("image/jpeg", values.getAsString(MediaStore.Images.Media.MIME_TYPE));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decoding bounds only reads the format and size without building a bitmap, enough to show
        // a 30-pixel-wide JPEG was written.
        options.inJustDecodeBounds = true;
        byte[] bytes = written.toByteArray();
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        assertEquals("image/jpeg", options.outMimeType);
        assertEquals(30, options.outWidth);
    }
}
