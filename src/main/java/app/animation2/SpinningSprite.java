/*
 * A bitmap, scaled to a random fraction of its size, slides horizontally at a random height within
 * range and spins while it moves. update turns it one degree and moves it right when direction is
 * "0" and left otherwise, wrapping between limit and minus its height. draw rotates it about its
 * centre, flips it vertically unless upright is set, and places it offset by half its size.
 */
package app.animation2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.Random;

public final class SpinningSprite {
    public int angle = 0;
    public final int pivotX;
    public final int pivotY;
    public final float speed;
    public final float y;
    public float x;
    public final int limit;
    public final Bitmap bitmap;
    public final Matrix matrix;

    public SpinningSprite(Bitmap bitmap, int start, int range) {
        Random random = new Random();
        // speed is 1 plus up to range / 70; range 700 gives 1 to 11 per update.
        this.speed = ((random.nextFloat() * range) / 70.0f) + 1.0f;
        float nextFloat = random.nextFloat() * 0.5f;
        int width = (int) (bitmap.getWidth() * nextFloat);
        int height = (int) (nextFloat * bitmap.getHeight());
        // A scale factor small enough to truncate either side to 0 falls back to a quarter of the
        // original size.
        if (width == 0 || height == 0) {
            width = bitmap.getWidth() / 4;
            height = bitmap.getHeight() / 4;
        }
        this.bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        this.y = random.nextInt(range);
        // limit is twice start, and x begins there, at the far right of the travel range.
        this.limit = start + start;
        this.x = this.limit;
        this.matrix = new Matrix();
        this.pivotX = this.bitmap.getWidth() / 2;
        this.pivotY = this.bitmap.getHeight() / 2;
    }

    public final void draw(Canvas canvas, boolean upright) {
        float width;
        float height;
        Matrix matrix = this.matrix;
        float y = this.y;
        int pivotY = this.pivotY;
        int pivotX = this.pivotX;
        Bitmap bitmap = this.bitmap;
        if (upright) {
            // Rotation and scaling run about the centre pivot before the translation to x and y
            // plus half the bitmap size.
            width = this.x + (bitmap.getWidth() / 2);
            height = y + (bitmap.getHeight() / 2);
            matrix.reset();
            matrix.postRotate(this.angle, pivotX, pivotY);
            matrix.postScale(1.0f, 1.0f, pivotX, pivotY);
        } else {
            width = this.x + (bitmap.getWidth() / 2);
            height = y + (bitmap.getHeight() / 2);
            matrix.reset();
            matrix.postRotate(this.angle, pivotX, pivotY);
            // Scaling by -1 on y about the pivot mirrors the sprite top to bottom.
            matrix.postScale(1.0f, -1.0f, pivotX, pivotY);
        }
        matrix.postTranslate(width, height);
        canvas.drawBitmap(bitmap, matrix, null);
    }

    public final void update(String direction, boolean moving) {
        // When moving is false, angle and x stay unchanged.
        if (moving) {
            if (direction.equals("0")) {
                this.angle++;
                this.x += this.speed;
                if (this.x >= this.limit) {
                    // The left wrap point is the negated bitmap height, on both paths.
                    this.x = -this.bitmap.getHeight();
                }
                return;
            }
            this.angle++;
            this.x -= this.speed;
            if (this.x <= (-this.bitmap.getHeight())) {
                this.x = this.limit;
            }
        }
    }
}
