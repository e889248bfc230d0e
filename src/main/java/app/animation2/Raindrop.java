/*
 * Holds one drop's bitmap, position, speed and frame counter, which FallingView moves and draws
 * each frame. The constructor scales the source bitmap and places it at a random point inside the
 * screen bounds.
 */
package app.animation2;

import android.graphics.Bitmap;
import android.graphics.Paint;

import java.util.Random;

public final class Raindrop {
    public float x;
    public float speed;
    public float y;
    public int screenHeight;
    public final Paint paint;
    public Bitmap bitmap;
    public float scale;
    public int frameCount;

    public Raindrop(Bitmap bitmap, int screenHeight, int screenWidth) {
        this.paint = new Paint();
        this.frameCount = 0;
        try {
            Random random = new Random();
            this.screenHeight = screenHeight;
            // A random value in [0, 0.3) pixels per frame.
            this.speed = (float) (random.nextFloat() * 0.3d);

            try {
                float nextFloat = random.nextFloat() * 0.1f;
                this.scale = nextFloat;
                // nextFloat() * 0.1f never exceeds 0.1, so this branch always runs and the scale
                // always ends at 0.8.
                if (nextFloat <= 0.8) {
                    this.scale = 0.8f;
                }
                this.bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * this.scale), (int) (bitmap.getHeight() * this.scale), true);
            } catch (OutOfMemoryError e3) {
                e3.printStackTrace();
                // Retries at 0.7 and keeps shrinking through rescale.
                rescale(bitmap, this.scale - 0.1f);
            }

            this.x = random.nextFloat() * screenWidth;
            // Integer division: a 1000-pixel height adds a 40-pixel offset to the random start.
            this.y = (random.nextFloat() * screenHeight) + (screenHeight / 25);
            this.bitmap.getHeight();
            this.paint.setAlpha(255);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Retries with a smaller scale each time memory runs out
    public void rescale(Bitmap paramB, float paramF) {
        int width = (int) (paramB.getWidth() * paramF);
        int height = (int) (paramB.getHeight() * paramF);
        try {
            this.bitmap = Bitmap.createScaledBitmap(paramB, width, height, true);
        } catch (OutOfMemoryError e3) {
            e3.printStackTrace();
            // Each retry lowers the scale by 0.1. Once the scale reaches zero or below, the size
            // is no longer positive, the failure lands in the general Exception branch and the
            // recursion ends.
            rescale(paramB, paramF - 0.1f);
        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }
}
