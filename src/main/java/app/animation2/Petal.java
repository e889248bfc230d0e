/*
 * Holds the random start state of one drifting particle: size 2 to 11, x within bound, y at
 * originY, a small sideways drift and a speed of 4 to 7. The constructor also traces one motion
 * step into a local Path and then resets x and y to fresh start values, so only the fields outlast
 * construction.
 */
package app.animation2;

import android.graphics.Bitmap;
import android.graphics.Path;

import java.util.Random;

public final class Petal {
    public final float bound;
    public float originX;
    public float originY;
    public float size;
    public float x;
    public float y;
    public float drift;
    public float speed;
    public int direction;
    public int counter;

    public Petal(int bound, float originX, float originY, Bitmap bitmap) {
        new Random();
        this.bound = bound;
        Random random = new Random();
        this.originX = originX;
        this.originY = originY;
        this.size = random.nextInt(10) + 2;
        // bound must be at least 1, or nextInt throws.
        this.x = random.nextInt((int) this.bound);
        this.y = this.originY;
        // drift is the sine of a whole-degree angle times a factor below 0.03, so it lies within
        // about plus or minus 0.03; an exact zero, as at angle 0, becomes 0.5.
        this.drift = (float) (Math.sin((float) Math.toRadians(random.nextInt(359))) * random.nextFloat() * 0.03f);
        if (this.drift == 0.0f) {
            this.drift = 0.5f;
        }
        this.speed = (random.nextFloat() * 3.0f) + 4.0f;
        this.direction = random.nextInt(2);
        this.counter = 0;
        // Trace one step of the motion, then reset to a fresh start position
        Path path = new Path();
        path.moveTo(this.x, this.y);
        // One step moves x by bound times drift and y up by speed, and it wraps y to bound when y
        // drops below zero.
        this.x = (this.bound * this.drift) + this.x;
        this.y -= this.speed;
        float nextY = this.y;
        if (nextY < 0.0f) {
            this.y = this.bound;
        }
        path.lineTo(this.x, this.y);
        this.x = random.nextInt((int) this.bound);
        this.y = this.originY;
    }
}
