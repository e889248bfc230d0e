/*
 * Decodes images at a capped size, saves and deletes images through MediaStore, and builds GL
 * programs. Each decode reads its source twice. A bounds-only pass fills outWidth and outHeight.
 * Then sampled turns them into a power-of-two inSampleSize under the cap for that kind of source.
 * The size fields are public static state read at every decode, so a change affects all later
 * decodes. Several public methods are aliases that forward to one implementation.
 */
package app.splitinstall;

import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentSender;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.media.Media;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import network.NetworkUtils;

/**
 * Static helpers: sampled bitmap decoding, saving a creation to MediaStore and deleting it,
 * connectivity and SDK checks, and the GL program of the 2D texture renderer.
 */
public final class BitmapLoader {
    private static final String TAG = "BitmapLoader";
    /**
     * gl_Position is aPosition transformed by uMVPMatrix. The fragment shader can read
     * vTextureCoord, which is the texture coordinate after uTexMatrix.
     */
    private static final String VERTEX_SHADER = "uniform mat4 uMVPMatrix;\nuniform mat4 uTexMatrix;\n"
            + "attribute vec4 aPosition;\nattribute vec4 aTextureCoord;\nvarying vec2 vTextureCoord;\n"
            + "void main() {\n  gl_Position = uMVPMatrix * aPosition;\n  vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n}\n";

    /*
     * Largest side, in px, of a decoded bitmap. Loads from a path default to 512, loads through a
     * Context to 800. Callers lower one of these for a retry after an OutOfMemoryError and then
     * restore it; a decode keeps to the lowest cap of its kind.
     */
    public static int maxDimension = 512;
    public static int maxSize = 800;
    public static int maxImageSize = 800;
    public static int targetSize = 800;
    /** Display density, cached by the first view that needs it. */
    public static float density;

    /**
     * With the defaults this is 512. Setting maxSize to 400 would give 400 here and in contextCap
     * as well.
     */
    private static int pathCap() {
        return Math.min(maxDimension, maxSize);
    }

    /**
     * All three fields default to 800, so this stays 800 until one of them is lowered.
     */
    private static int contextCap() {
        return Math.min(maxSize, Math.min(maxImageSize, targetSize));
    }

    /** Halves the size until both sides fit in cap. */
    private static BitmapFactory.Options sampled(BitmapFactory.Options bounds, int cap) {
        // Example: a 3000×2000 image with cap 800 goes from 1 to 2 (1500×1000 is still too wide)
        // and then to 4 (750×500 fits). If the bounds pass failed, outWidth and outHeight are -1,
        // and the sample stays 1.
        int sample = 1;
        while (bounds.outWidth / sample > cap || bounds.outHeight / sample > cap) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return options;
    }

    private static BitmapFactory.Options bounds() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds the decoder returns no bitmap and only fills in the image size,
        // so the first pass allocates no pixels.
        options.inJustDecodeBounds = true;
        return options;
    }

    /** A uri string, or a plain file path. */
    private static Uri toUri(String source) {
        Uri uri = Uri.parse(source);
        return uri.getScheme() == null ? Uri.fromFile(new File(source)) : uri;
    }

    public static Bitmap loadBitmap(String path) {
        BitmapFactory.Options bounds = bounds();
        BitmapFactory.decodeFile(path, bounds);
        return BitmapFactory.decodeFile(path, sampled(bounds, pathCap()));
    }

    public static Bitmap decodeBitmap(String path) {
        return loadBitmap(path);
    }

    /** Null when the uri cannot be read. */
    public static Bitmap loadBitmap(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        BitmapFactory.Options bounds = bounds();
        // A stream cannot be rewound after the bounds pass, so the uri is opened again for the
        // real decode. A missing uri throws FileNotFoundException, which is an IOException, and so
        // gives null. A SecurityException is not caught and reaches the caller.
        try {
            try (InputStream in = resolver.openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, sampled(bounds, contextCap()));
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap loadBitmap(Context context, String source) {
        return loadBitmap(context, toUri(source));
    }

    public static Bitmap decodeBitmap(Context context, Uri uri) {
        return loadBitmap(context, uri);
    }

    public static Bitmap decodeBitmap(Context context, String source) {
        return loadBitmap(context, toUri(source));
    }

    public static Bitmap loadBitmap(Resources resources, int resId) {
        BitmapFactory.Options bounds = bounds();
        BitmapFactory.decodeResource(resources, resId, bounds);
        return BitmapFactory.decodeResource(resources, resId, sampled(bounds, contextCap()));
    }

    /** Clockwise degrees from the image's EXIF orientation: 0, 90, 180 or 270. */
    public static int getRotation(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // ExifInterface gives 0 when there is no orientation tag. An unreadable uri or a null
            // stream also yields 0.
            return in == null ? 0 : new ExifInterface(in).getRotationDegrees();
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static int getRotation(Context context, String source) {
        return getRotation(context, toUri(source));
    }

    public static int readRotation(Context context, Uri uri) {
        return getRotation(context, uri);
    }

    /**
     * Saves bmp as a JPEG in Pictures/<app_creations_folder_name>, named after time, and returns
     * its MediaStore content uri; null if it could not be written.
     */
    public static Uri saveBitmap(Context context, Bitmap bmp, long time) {
        // Writes a JPEG at quality 100. Time 90500, for example, names the file "90500.jpg".
        return saveImage(context, time + ".jpg", "image/jpeg", time, out -> bmp.compress(Bitmap.CompressFormat.JPEG, 100, out));
    }

    /** Writes an image's bytes. */
    public interface ImageWriter {
        void write(OutputStream out) throws IOException;
    }

    /**
     * Saves the image that writer writes as Pictures/<app_creations_folder_name>/name, and returns
     * its MediaStore content uri; null if it could not be written.
     */
    public static Uri saveImage(Context context, String name, String mimeType, long time, ImageWriter writer) {
        ContentResolver resolver = context.getContentResolver();
        String folder = context.getString(R.string.app_creations_folder_name);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
        values.put(MediaStore.Images.Media.DATE_TAKEN, time);
        // DATE_TAKEN is in milliseconds and DATE_ADDED in seconds, hence the division: time 90500
        // gives 90.
        values.put(MediaStore.Images.Media.DATE_ADDED, time / 1000);
        // Before Android 10 the file is written straight into the public Pictures folder and only
        // then registered. So the MediaStore row always points at a finished file. If mkdirs
        // fails, FileOutputStream throws and the method returns null.
        if (!isSdkAtLeast(Build.VERSION_CODES.Q)) {
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder);
            File file = new File(dir, name);
            dir.mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                writer.write(out);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            // The insert result is returned as is, so a row that could not be added also gives
            // null.
            return resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + folder);
        // IS_PENDING 1 hides the new row from other apps while its bytes are written.
        values.put(MediaStore.Images.Media.IS_PENDING, 1);
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return null;
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            writer.write(out);
        } catch (IOException e) {
            e.printStackTrace();
            // Removing the row after a failed write leaves no empty entry behind.
            resolver.delete(uri, null, null);
            return null;
        }
        ContentValues done = new ContentValues();
        done.put(MediaStore.Images.Media.IS_PENDING, 0);
        // Only now does the image become visible to other apps.
        resolver.update(uri, done, null, null);
        return uri;
    }

    /**
     * Deletes the creation; null when done. When the system must ask the user first (a file
     * that another install of the app created), returns the IntentSender of that request.
     */
    public static IntentSender deleteMedia(Context context, Media media) {
        Uri uri = Uri.parse(media.uri);
        try {
            context.getContentResolver().delete(uri, null, null);
            return null;
        } catch (SecurityException e) {
            // From Android 11, any SecurityException becomes a system delete request. On Android
            // 10, only a RecoverableSecurityException supplies a user action. Anything else, and
            // every failure below Android 10, is rethrown. The caller must launch the returned
            // IntentSender, and the file is removed only if the user agrees.
            if (isSdkAtLeast(Build.VERSION_CODES.R)) {
                return MediaStore.createDeleteRequest(context.getContentResolver(), Collections.singletonList(uri)).getIntentSender();
            }
            if (isSdkAtLeast(Build.VERSION_CODES.Q) && e instanceof RecoverableSecurityException) {
                return ((RecoverableSecurityException) e).getUserAction().getActionIntent().getIntentSender();
            }
            throw e;
        }
    }

    /** One system request to delete all of items (Android 11+); null below that. */
    public static IntentSender createDeleteRequest(Context context, List<?> items) {
        if (!isSdkAtLeast(Build.VERSION_CODES.R)) {
            return null;
        }
        List<Uri> uris = new ArrayList<>();
        for (Object item : items) {
            // Every item must be a Media; any other element throws ClassCastException. All the
            // uris go into one request, so the user confirms them together.
            uris.add(Uri.parse(((Media) item).uri));
        }
        return MediaStore.createDeleteRequest(context.getContentResolver(), uris).getIntentSender();
    }

    public static IntentSender deleteMediaList(Context context, List<?> items) {
        return createDeleteRequest(context, items);
    }

    public static boolean isNetworkAvailable(Context context) {
        // isOnline and isConnectedToInternet make exactly this same call.
        return NetworkUtils.isNetworkAvailable(context);
    }

    public static boolean isOnline(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    public static boolean isConnectedToInternet(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    public static boolean isSdkAtLeast(int sdk) {
        return Build.VERSION.SDK_INT >= sdk;
    }

    public static boolean isAtLeastSdk(int sdk) {
        return isSdkAtLeast(sdk);
    }

    /** An error that RxJava could not deliver to an observer. */
    public static void reportError(Throwable error) {
        // With no error handler set in RxJavaPlugins, RxJava prints the error and passes it to the
        // current thread's uncaught-exception handler.
        RxJavaPlugins.onError(error);
    }

    public static void checkGlError(String op) {
        // glGetError returns one pending flag. For example, 1280 would be reported as
        // "glCreateProgram: glError 0x500".
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            throw new RuntimeException(op + ": glError 0x" + Integer.toHexString(error));
        }
    }

    /**
     * Links the built-in texture vertex shader (aPosition, aTextureCoord, uMVPMatrix, uTexMatrix)
     * with the fragment shader in raw resource fragmentRes. 0 on failure.
     */
    public static int loadProgram(Context context, int fragmentRes) {
        StringBuilder fragment = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(fragmentRes)))) {
            // readLine strips line ends, so each line gets '\n' back. Without it, a // comment in
            // the shader would swallow everything after it.
            for (String line; (line = reader.readLine()) != null; ) {
                fragment.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
        // GL calls need a current GL context on the calling thread, so loadProgram must run on
        // such a thread.
        int vertexShader = compileShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
        int fragmentShader = compileShader(GLES20.GL_FRAGMENT_SHADER, fragment.toString());
        if (vertexShader == 0 || fragmentShader == 0) {
            return 0;
        }
        int program = GLES20.glCreateProgram();
        checkGlError("glCreateProgram");
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] != GLES20.GL_TRUE) {
            Log.e(TAG, "Could not link program: " + GLES20.glGetProgramInfoLog(program));
            // A failed link frees the program and returns 0, the same result as a failed read or
            // compile, so callers test for 0.
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    private static int compileShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        // A failed compile leaves 0 in status. The shader is then deleted and 0 returned, which
        // loadProgram checks before linking.
        if (status[0] == 0) {
            Log.e(TAG, "Could not compile shader " + type + ": " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }
}
