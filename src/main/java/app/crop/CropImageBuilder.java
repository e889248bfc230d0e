/*
 * Wraps a ShaderProgram that draws a texture through a FilterType's colour matrix. The nested
 * FilterProgram converts the 4x5 matrix once, in its constructor, into a column-major 4x4 matrix
 * and a 4-element offset. It uploads both as uniforms on every bindData, after the base class has
 * bound the shared data.
 */
package app.crop;

import android.content.Context;
import android.opengl.GLES20;

import com.velradex.love.letter.maker.R;

import java.nio.FloatBuffer;

import app.render.ShaderProgram;
import app.splitinstall.BitmapLoader;
import effects.FilterType;

/**
 * The GL side of one photo filter: a program drawing a texture through the filter's colour
 * matrix. Build it on the GL thread; shaderProgram is dropped (set to null) when the renderer
 * that owns it is released.
 */
public final class CropImageBuilder {
    public ShaderProgram shaderProgram;

    public CropImageBuilder(Context context, FilterType filter) {
        shaderProgram = new FilterProgram(context, filter.colorMatrix());
    }

    static final class FilterProgram extends ShaderProgram {
        private final float[] matrix = new float[16];
        private final float[] offset = new float[4];

        FilterProgram(Context context, float[] colorMatrix) {
            super(context);
            // The 4x5 matrix works on 0..255 values, the shader on 0..1: offsets are scaled, and
            // GL matrices are column-major, so row r, column c goes to [c * 4 + r].
            for (int row = 0; row < 4; row++) {
                for (int column = 0; column < 4; column++) {
                    // Example: row 1, column 2 sits at source index 1 * 5 + 2 = 7 and lands at 2 *
                    // 4 + 1 = 9.
                    matrix[column * 4 + row] = colorMatrix[row * 5 + column];
                }
                // Example: an offset of 51 in the fifth column becomes 51 / 255 = 0.2 in the
                // shader.
                offset[row] = colorMatrix[row * 5 + 4] / 255f;
            }
        }

        @Override
        public int createProgram(Context context) {
            return BitmapLoader.loadProgram(context, R.raw.fragment_shader_filter);
        }

        @Override
        public void activateTexture() {
        }

        @Override
        public void bindData(float[] mvpMatrix, FloatBuffer vertexBuffer, int vertexStride, float[] texMatrix, FloatBuffer texBuffer) {
            super.bindData(mvpMatrix, vertexBuffer, vertexStride, texMatrix, texBuffer);
            // glUniform calls apply to the program in use, so this relies on programId being
            // current here; the uniform locations are looked up again on every bind.
            GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(programId, "uColorMatrix"), 1, false, matrix, 0);
            GLES20.glUniform4fv(GLES20.glGetUniformLocation(programId, "uColorOffset"), 1, offset, 0);
        }
    }
}
