/*
 * Holds one rocket's fixed x and target height with a mutable y, alpha and active flag; new
 * rockets start fully opaque (255) and active.
 */
package app.animation2;

/** A rocket that ParticleView lifts from startY up to targetY, where it becomes a firework. */
public final class Sparkle {
    public final int x;
    public int y;
    public final int targetY;
    public int alpha = 255;
    public boolean active = true;

    public Sparkle(int x, int targetY, int startY) {
        this.x = x;
        this.targetY = targetY;
        this.y = startY;
    }
}
