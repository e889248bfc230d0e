/*
 * Base for a GLES 2.0 program that draws one textured triangle strip. The constructor has the
 * subclass build the program and then looks up uniform and attribute handles by name; a zero
 * program id or any exception is only printed, leaving the handles at 0. draw needs a current GL
 * context: it uses the program, binds texture unit 0 and both 4x4 matrices, enables the two vertex
 * arrays, clears to opaque black and draws, then disables the arrays and unbinds the texture and
 * program. Subclasses supply createProgram and an activateTexture hook that runs before each bind
 * and unbind.
 */
package app.render;

import android.content.Context;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

import app.splitinstall.BitmapLoader;

public abstract class ShaderProgram {
    public int bufferHandle;
    public int programId;
    public int mvpMatrixHandle;
    public int positionHandle;
    public int texCoordHandle;
    public int textureHandle;
    public int texMatrixHandle;
    public int vertexCount;

    public abstract int createProgram(Context context);

    public abstract void activateTexture();

    /**
     * createProgram runs inside this constructor, so subclass field initialisers have not run yet
     * when it is called.
     */
    public ShaderProgram(Context context) {
        try {
            programId = createProgram(context);
            if (programId == 0) {
                // Thrown only to be caught below, which skips getLocations when no program was
                // made.
                throw new RuntimeException("Unable to create program");
            }
            getLocations();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void bindTexture(int textureId) {
        try {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            activateTexture();
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            // The sampler uTexture reads unit 0, the unit activated at the top of this method.
            GLES20.glUniform1i(this.textureHandle, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void bindData(float[] mvpMatrix, FloatBuffer vertexBuffer, int vertexStride, float[] texMatrix, FloatBuffer texBuffer) {
        try {
            GLES20.glUniformMatrix4fv(this.mvpMatrixHandle, 1, false, mvpMatrix, 0);
            GLES20.glUniformMatrix4fv(this.texMatrixHandle, 1, false, texMatrix, 0);
            GLES20.glEnableVertexAttribArray(this.positionHandle);
            // Positions use two floats per vertex with the caller's stride; texture coordinates
            // below use two tightly packed floats, a stride of 8 bytes.
            GLES20.glVertexAttribPointer(this.positionHandle, 2, GLES20.GL_FLOAT, false, vertexStride, vertexBuffer);
            GLES20.glEnableVertexAttribArray(this.texCoordHandle);
            GLES20.glVertexAttribPointer(this.texCoordHandle, 2, GLES20.GL_FLOAT, false, 8, texBuffer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void draw(float[] mvpMatrix, FloatBuffer vertexBuffer, int count, int vertexStride, float[] texMatrix, FloatBuffer texBuffer, int textureId) {
        try {
            BitmapLoader.checkGlError("draw start");

            try {
                GLES20.glUseProgram(this.programId);
            } catch (Exception e) {
                e.printStackTrace();
            }

            bindTexture(textureId);
            bindData(mvpMatrix, vertexBuffer, vertexStride, texMatrix, texBuffer);
            {
                try {
                    GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1f);
                    // 16384 is GL_COLOR_BUFFER_BIT, so only colour is cleared, to the opaque black
                    // set above.
                    GLES20.glClear(16384);
                    // Draws count vertices as a strip, so 4 vertices give a quad made of two
                    // triangles.
                    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, count);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The inner catch swallows draw errors, so this cleanup still runs after a failed
            // draw.
            disableAttributes();
            unbindTexture();
            GLES20.glUseProgram(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getLocations() {
        try {
            // A name missing from the linked program yields -1, and GL silently ignores uniform
            // uploads to location -1.
            this.textureHandle = GLES20.glGetUniformLocation(this.programId, "uTexture");
            this.positionHandle = GLES20.glGetAttribLocation(this.programId, "aPosition");
            this.mvpMatrixHandle = GLES20.glGetUniformLocation(this.programId, "uMVPMatrix");
            this.texMatrixHandle = GLES20.glGetUniformLocation(this.programId, "uTexMatrix");
            this.texCoordHandle = GLES20.glGetAttribLocation(this.programId, "aTextureCoord");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void disableAttributes() {
        try {
            GLES20.glDisableVertexAttribArray(this.positionHandle);
            GLES20.glDisableVertexAttribArray(this.texCoordHandle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unbindTexture() {
        activateTexture();
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }
}
