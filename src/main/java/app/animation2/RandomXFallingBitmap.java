/*
 * Holds a copy of a source bitmap scaled to 0.8, with a random x in the middle third of i2, a
 * randomX in [0, i) and a start one height above the top. It draws the copy with its top-left
 * corner at (x, y), and errors are printed and swallowed.
 */
package app.animation2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.Random;

public final class RandomXFallingBitmap {
    public float randomX;
    public float scale;
    public float speed;
    public Bitmap bitmap;
    public int recycleY;
    public float x;
    public float y;

    public RandomXFallingBitmap(final Bitmap bitmap, final int i, final int i2) {
        try {
            final Random random = new Random();
            this.speed = (random.nextFloat() * 3.0f) + 1.0f;
            // Replaces the random value above, so speed is always 5.0.
            this.speed = 5.0f;
            try {
                float fNextFloat = random.nextFloat() * 0.1f;
                this.scale = fNextFloat;
                // nextFloat()*0.1 is below 0.1, so the scale always ends at 0.8.
                if (fNextFloat <= 0.8d) {
                    this.scale = 0.8f;
                }
                this.bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * this.scale), (int) (bitmap.getHeight() * this.scale), true);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                // Retries at 0.7; rescale drops 0.1 per further out-of-memory failure.
                rescale(bitmap, this.scale - 0.1f);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            this.x = (random.nextFloat() * i2) / 3.0f;
            // i2 / 3 is integer division; for i2 900, x falls in [300, 600).
            this.x = (i2 / 3) + this.x;
            this.randomX = random.nextFloat() * i;
            // If no copy was made, this throws. The outer catch prints it, and y and recycleY stay
            // 0 while x and randomX are already set.
            this.y = -this.bitmap.getHeight();
            this.recycleY = this.bitmap.getHeight() + i;
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    /**
     * The two translations cancel to (x, y): for width 101 they are -50 and +50 in integer math.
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
        int width = (int) (bitmap.getWidth() * f);
        int height = (int) (bitmap.getHeight() * f);
        try {
            this.bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            rescale(bitmap, f - 0.1f);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
