/*
 * Shows one bitmap through a filter shader on a GLSurfaceView. setImageBitmap only stores the
 * bitmap as pending. onDrawFrame runs on the GL thread: on the first frame it builds the
 * CropImageBuilder, then it uploads any pending bitmap into a new texture and clears it, then
 * draws a full-viewport quad with identity matrices. A textureId of -1 means nothing has been
 * uploaded yet, so nothing is drawn.
 */
package app.gpu;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import app.crop.CropImageBuilder;
import effects.FilterType;

/**
 * Draws the bitmap given to setImageBitmap, filling the surface, through filter. The texture and
 * the filter program (cropImageBuilder) are made on the GL thread at the next frame.
 */
public final class BitmapRenderer implements GLSurfaceView.Renderer {
    /**
     * A triangle strip covering clip space: bottom-left, bottom-right, top-left, top-right.
     */
    private static final float[] QUAD = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    // Bitmap rows run top-down, GL texture rows bottom-up: the quad's bottom takes t = 1.
    private static final float[] TEXTURE = {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};
    public final Context context;
    public FilterType filter = FilterType.Normal;
    public CropImageBuilder cropImageBuilder;
    public int textureId = -1;
    private Bitmap bitmap;
    /**
     * Direct buffers in native byte order, so GL can read them straight from memory.
     */
    private final FloatBuffer quad = buffer(QUAD);
    private final FloatBuffer texture = buffer(TEXTURE);
    /**
     * Used as both the position and the texture matrix, so the quad fills the viewport unchanged.
     */
    private final float[] identity = new float[16];

    public BitmapRenderer(Context context) {
        this.context = context;
        Matrix.setIdentityM(identity, 0);
    }

    private static FloatBuffer buffer(float[] values) {
        // 4 bytes per float; the position is reset to 0 so GL reads from the first value.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // A single flat quad needs no depth test.
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Built inside onDrawFrame so the program is created while the GL context is current.
        if (cropImageBuilder == null) {
            // filter is read only here, so changing it after the first frame does not rebuild the
            // program.
            cropImageBuilder = new CropImageBuilder(context, filter);
        }
        if (bitmap != null) {
            int[] ids = new int[1];
            // Every new pending bitmap gets a fresh texture name, and textureId then points to it.
            GLES20.glGenTextures(1, ids, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0]);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            // Clamp wrapping is what GLES 2.0 requires for textures whose sides are not powers of
            // two.
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            textureId = ids[0];
            // Cleared so the bitmap is uploaded once and not on every frame.
            bitmap = null;
        }
        if (textureId != -1) {
            cropImageBuilder.shaderProgram.draw(identity, quad, 4, 8, identity, texture, textureId);
        }
    }
}
