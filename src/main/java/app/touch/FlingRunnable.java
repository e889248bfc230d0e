/*
 * Animates a fling by re-posting itself each frame. Every run shifts the image matrix by a
 * sixtieth of the current velocity and then lowers both components by 10%. The loop stops once the
 * combined speed drops below 60. cancelFling zeroes the velocity, so the next frame ends the loop.
 */
package app.touch;

import android.graphics.Matrix;

import com.velradex.love.letter.maker.TouchImageView;

/** Moves a TouchImageView's picture along a fling, slowing down each frame, until it stops or is cancelled. */
public final class FlingRunnable implements Runnable {
    private final TouchImageView view;
    private float velocityX, velocityY;

    public FlingRunnable(TouchImageView view, int velocityX, int velocityY) {
        this.view = view;
        this.velocityX = velocityX;
        this.velocityY = velocityY;
    }

    public void cancelFling() {
        velocityX = 0;
        velocityY = 0;
    }

    @Override
    public void run() {
        // The test uses |vx| + |vy|. For example, starting at 1000 the speed is multiplied by 0.9
        // each frame, so 27 frames pass before it falls under 60.
        if (Math.abs(velocityX) + Math.abs(velocityY) < 60) {
            return;
        }
        Matrix matrix = new Matrix(view.getImageMatrix());
        matrix.postTranslate(velocityX / 60, velocityY / 60);
        view.setImageMatrix(matrix);
        velocityX *= 0.9f;
        velocityY *= 0.9f;
        view.postOnAnimation(this);
    }
}
