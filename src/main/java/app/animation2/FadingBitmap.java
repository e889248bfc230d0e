/*
 * Keeps a randomly scaled copy of a source bitmap and a Paint whose alpha follows the copy's
 * vertical position. The constructor places the copy one height above the top. Each advance call
 * moves it down by speed, restyles it through updateAlpha, and wraps y back above the top once it
 * reaches fadeHeight. Errors are printed and swallowed, so fields can keep their defaults.
 */
package app.animation2;

import android.graphics.Bitmap;
import android.graphics.Paint;

import java.util.Random;

public final class FadingBitmap {
    public int fadeHeight;
    public final Paint paint;
    public float speed;
    public Bitmap bitmap;
    /**
     * Starts false; advance sets it true, which switches updateAlpha from its rising table to its
     * falling table.
     */
    public boolean reversed;
    public float x;
    public float y;

    public FadingBitmap(final Bitmap bitmap, final int i, final int i2) {
        // Created before the try, so paint is non-null even when the rest of construction fails.
        this.paint = new Paint();
        try {
            final Random random = new Random();
            // nextInt(91) gives 0..90, so speed lies in 61..151 per advance call.
            this.speed = random.nextInt(91) + 1 + 60;
            float fNextFloat = random.nextFloat() * 0.5f;
            // The factor is in [0, 0.5) and is raised to at least 0.1, so 0.03 becomes 0.1.
            if (fNextFloat <= 0.1d) {
                fNextFloat = 0.1f;
            }
            int width = (int) (bitmap.getWidth() * fNextFloat);
            int height = (int) (bitmap.getHeight() * fNextFloat);
            // A small source can still truncate to 0: width 5 times 0.1 is 0.5, which casts to 0.
            // Quarter size is used instead.
            if (width == 0 || height == 0) {
                width = bitmap.getWidth() / 4;
                height = bitmap.getHeight() / 4;
            }
            try {
                this.bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                // Retries 0.1 smaller, and rescale keeps descending on further out-of-memory
                // failures.
                rescale(bitmap, fNextFloat - 0.1f);
            }
            this.x = (random.nextFloat() * i) + 1.0f;
            this.y = -this.bitmap.getHeight();
            this.fadeHeight = this.bitmap.getHeight() + i2 + i2;
            this.paint.setAlpha(255);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public final void advance() {
        this.reversed = true;
        try {
            float f = this.y + this.speed;
            this.y = f;
            updateAlpha();
            // Tests the new position after updateAlpha, so the crossing frame is restyled first
            // and only then moved back to minus the height.
            if (f >= this.fadeHeight) {
                this.y = -this.bitmap.getHeight();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks one of nine alpha steps from y as a fraction of fadeHeight. When reversed, alpha falls
     * as y grows: with fadeHeight 900, y 400 gives 255, y 500 gives 190, y 790 gives 25, and
     * anything past 800 gives 0. Otherwise alpha rises with y, from 0 below a tenth (negative y
     * included) to 255 at half or more.
     */
    public final void updateAlpha() {
        boolean z = this.reversed;
        int i = this.fadeHeight;
        Paint paint = this.paint;
        try {
            if (z) {
                float f = this.y;
                if (f <= i / 2.0f) {
                    paint.setAlpha(255);
                } else if (f > i / 2.0f && f <= (i * 2) / 3.0f) {
                    paint.setAlpha(190);
                } else if (f > (i * 2) / 3.0f && f <= (i * 3) / 4.0f) {
                    paint.setAlpha(150);
                } else if (f > (i * 3) / 4.0f && f <= (i * 4) / 5.0f) {
                    paint.setAlpha(125);
                } else if (f > (i * 4) / 5.0f && f <= (i * 5) / 6.0f) {
                    paint.setAlpha(100);
                } else if (f > (i * 5) / 6.0f && f <= (i * 6) / 7.0f) {
                    paint.setAlpha(75);
                } else if (f > (i * 6) / 7.0f && f <= (i * 7) / 8.0f) {
                    paint.setAlpha(50);
                } else if (f > (i * 7) / 8.0f && f <= (i * 8) / 9.0f) {
                    paint.setAlpha(25);
                } else {
                    paint.setAlpha(0);
                }
            } else {
                float f2 = this.y;
                if (f2 >= i / 2.0f) {
                    paint.setAlpha(255);
                } else if (f2 < i / 2.0f && f2 >= i / 3.0f) {
                    paint.setAlpha(190);
                } else if (f2 < i / 3.0f && f2 >= i / 4.0f) {
                    paint.setAlpha(170);
                } else if (f2 < i / 4.0f && f2 >= i / 5.0f) {
                    paint.setAlpha(150);
                } else if (f2 < i / 5.0f && f2 >= i / 6.0f) {
                    paint.setAlpha(125);
                } else if (f2 < i / 6.0f && f2 >= i / 7.0f) {
                    paint.setAlpha(100);
                } else if (f2 < i / 7.0f && f2 >= i / 8.0f) {
                    paint.setAlpha(75);
                } else if (f2 < i / 8.0f && f2 >= i / 9.0f) {
                    paint.setAlpha(50);
                } else if (f2 < i / 9.0f && f2 >= i / 10.0f) {
                    paint.setAlpha(25);
                } else {
                    paint.setAlpha(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Retries 0.1 smaller after each out-of-memory failure. Once the factor gives a zero size,
     * createScaledBitmap throws IllegalArgumentException, which is printed and leaves bitmap
     * unchanged.
     */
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
