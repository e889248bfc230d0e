/*
 * The constructor sets up EGL in order: display, an RGBA8888 config with ES2 renderable type, an
 * ES2 context and a pbuffer, then makes them current. Callers then attach a renderer with l, drive
 * its onDrawFrame with h, read pixels with c, and call j when done. Since an EGL context is
 * current on one thread only, all of these must run on the constructing thread.
 */
package androidx.recyclerview.widget;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * An off-screen GL surface (EGL pbuffer) of width x height, current on the thread that made it:
 * l(renderer) hands it to a GLSurfaceView.Renderer (field i), whose onDrawFrame(h) draws into
 * it; c() reads the pixels back as a bitmap and j() releases the surface.
 */
public final class i1_2 {
    /**
     * EGL10 defines no constant for the context client version attribute, so it is given here.
     */
    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
    /**
     * EGL10 likewise lacks the ES2 renderable bit.
     */
    private static final int EGL_OPENGL_ES2_BIT = 4;
    private final int width;
    private final int height;
    private final EGL10 egl;
    private final EGLDisplay display;
    private final EGLConfig config;
    private final EGLContext context;
    private final EGLSurface surface;
    public final GL10 h;
    /**
     * Set by l, so the renderer stays reachable for later frame calls.
     */
    public Object i;

    public i1_2(int width, int height) {
        this.width = width;
        this.height = height;
        egl = (EGL10) EGLContext.getEGL();
        display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        egl.eglInitialize(display, new int[2]);
        EGLConfig[] configs = new EGLConfig[1];
        egl.eglChooseConfig(display, new int[]{EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8,
                EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_ALPHA_SIZE, 8, EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
                EGL10.EGL_NONE}, configs, 1, new int[1]);
        config = configs[0];
        // Requests an ES 2 context to match the config's renderable type.
        context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT,
                new int[]{EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE});
        surface = egl.eglCreatePbufferSurface(display, config,
                new int[]{EGL10.EGL_WIDTH, width, EGL10.EGL_HEIGHT, height, EGL10.EGL_NONE});
        // This binds the context and pbuffer to the calling thread only.
        egl.eglMakeCurrent(display, surface, surface, context);
        h = (GL10) context.getGL();
    }

    public void l(GLSurfaceView.Renderer renderer) {
        i = renderer;
        // Calls setup in the order a GLSurfaceView uses: created, then changed with the pbuffer
        // size.
        renderer.onSurfaceCreated(h, config);
        renderer.onSurfaceChanged(h, width, height);
    }

    /** The surface's pixels, top row first. */
    public Bitmap c() {
        IntBuffer pixels = IntBuffer.allocate(width * height);
        h.glReadPixels(0, 0, width, height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixels);
        int[] rgba = pixels.array();
        int[] argb = new int[width * height];
        // GL rows run bottom-up and hold R, G, B, A bytes (little-endian ints 0xAABBGGRR).
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Output row y takes GL row height - 1 - y; for height 3, output row 0 comes from
                // GL row 2.
                int p = rgba[(height - 1 - y) * width + x];
                // Swaps the red and blue bytes and keeps alpha and green: 0xFF0000FF becomes
                // 0xFFFF0000, that is, opaque red.
                argb[y * width + x] = (p & 0xFF00FF00) | ((p & 0xFF) << 16) | ((p >> 16) & 0xFF);
            }
        }
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
    }

    public void j() {
        // Unbinds before destroying, so the surface and context are no longer current when
        // deleted; the object must not be used after j.
        egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        egl.eglDestroySurface(display, surface);
        egl.eglDestroyContext(display, context);
        egl.eglTerminate(display);
    }
}
