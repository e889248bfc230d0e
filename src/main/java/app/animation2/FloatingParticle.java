/*
 * Holds the starting state of a particle that drifts in a random direction. The constructor picks
 * a speed factor, a whole-degree angle, small x and y velocities and a direction flag, then
 * measures a straight path from the start point to start plus travelDistance × velocity. currentX
 * and currentY are moved to the path end only to build it, then reset to the start.
 */
package app.animation2;

import android.graphics.Path;
import android.graphics.PathMeasure;

import java.util.Random;

public final class FloatingParticle {
    public final float travelDistance;
    public float angle;
    public float currentX;
    public float currentY;
    public int direction;
    public int frameCount;
    public PathMeasure pathMeasure;
    public float[] position;
    public float speedFactor;
    public float[] tangent;
    public float startX;
    public float startY;
    public float velocityX;
    public float velocityY;

    public FloatingParticle(float travelDistance, float x, float y) {
        this.travelDistance = travelDistance;

        Random random = new Random();
        this.startX = x;
        this.startY = y;
        // A whole number from 2 to 11.
        this.speedFactor = (float) (2 + random.nextInt(10));
        this.currentX = this.startX;
        this.currentY = this.startY;
        // nextInt(359) gives 0 to 358 degrees.
        this.angle = (float) Math.toRadians((double) random.nextInt(359));
        this.velocityX = (float) (Math.sin((double) this.angle) * random.nextFloat() * 0.03F);
        // A zero component is replaced by 0.1, which is larger than the formula's cap of 0.03. At
        // angle 0, sin gives exactly 0, so velocityX becomes 0.1 while velocityY is at most 0.03.
        if (this.velocityX == 0.0F) {
            this.velocityX = 0.1F;
        }

        this.velocityY = (float) (Math.cos((double) this.angle) * random.nextFloat() * 0.03F);
        if (this.velocityY == 0.0F) {
            this.velocityY = 0.1F;
        }

        this.direction = random.nextInt(2);
        this.frameCount = 0;
        Path path = new Path();
        path.moveTo(this.currentX, this.currentY);
        this.currentX += travelDistance * this.velocityX;
        this.currentY += travelDistance * this.velocityY;
        path.lineTo(this.currentX, this.currentY);
        this.pathMeasure = new PathMeasure(path, false);
        this.pathMeasure.getLength();
        this.position = new float[]{0.0F, 0.0F};
        this.tangent = new float[]{0.0F, 0.0F};
        this.currentX = this.startX;
        this.currentY = this.startY;
    }
}
