/*
 * Concrete shader program built through BitmapLoader.loadProgram from one raw fragment shader
 * resource, with an empty activateTexture hook.
 */
package app.render;

import android.content.Context;

import com.velradex.love.letter.maker.R;

import app.splitinstall.BitmapLoader;

public final class Texture2DProgram extends ShaderProgram {
    @Override
    public final int createProgram(Context context) {
        return BitmapLoader.loadProgram(context, R.raw.fragment_shader_2d);
    }

    /**
     * Left empty because the base class already activates unit 0 and binds GL_TEXTURE_2D itself.
     */
    @Override
    public final void activateTexture() {
    }

    public Texture2DProgram (Context context) {
        super(context);
    }
}
