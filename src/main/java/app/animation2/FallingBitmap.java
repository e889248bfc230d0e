/*
 * Holds a copy of a source bitmap scaled to 0.8, with a random x in the middle third of i2 and a
 * start one height above the top. It draws the copy with its top-left corner at (x, y), and errors
 * are printed and swallowed.
 */
package app.animation2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.Random;

public final class FallingBitmap {
    public float initialX;
    public float speed;
    public Bitmap bitmap;
    public int recycleY;
    public float x;
    public float y;

    public FallingBitmap(final Bitmap bitmap, final int i, final int i2) {
        try {
            final Random random = new Random();
            this.speed = 5.0f;
            float fNextFloat = random.nextFloat() * 0.1f;
            // nextFloat()*0.1 is below 0.1, so this test always passes and the scale is always
            // 0.8.
            if (fNextFloat <= 0.8d) {
                fNextFloat = 0.8f;
            }
            int width = (int) (bitmap.getWidth() * fNextFloat);
            int height = (int) (bitmap.getHeight() * fNextFloat);
            try {
                this.bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                // The retry factor is 0.7; rescale drops another 0.1 on each further out-of-memory
                // failure.
                rescale(bitmap, fNextFloat - 0.1f);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // i2 / 3 is integer division; for i2 900, initialX falls in [300, 600).
            this.initialX = ((random.nextFloat() * i2) / 3.0f) + (i2 / 3);
            this.x = this.initialX;
            this.y = -this.bitmap.getHeight();
            // The copy's height plus i, e.g. 80 + 1000 = 1080.
            this.recycleY = this.bitmap.getHeight() + i;
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    /**
     * The two translations cancel to (x, y). For width 101, (-101)/2 is -50 and 101/2 is 50 in
     * integer math. Nothing is drawn when no copy was made.
     */
    public final void draw(Canvas canvas) {
        if (this.bitmap != null) {
            try {
                Matrix matrix = new Matrix();
                float width = this.x + (this.bitmap.getWidth() / 2);
                float height = this.y + (this.bitmap.getHeight() / 2);
                matrix.postTranslate((-this.bitmap.getWidth()) / 2, (-this.bitmap.getHeight()) / 2);
                matrix.postTranslate(width, height);
                canvas.drawBitmap(this.bitmap, matrix, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void rescale(Bitmap bitmap, float f) {
        try {
            this.bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * f), (int) (bitmap.getHeight() * f), true);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            rescale(bitmap, f - 0.1f);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
