/*
 * A single setter for the animation speed of a loading indicator.
 */
package app.loading;

/** A loading indicator whose animation speed can be set (SpinnerView). */
public interface SpeedAdjustable {
    void setAnimationSpeed(float speed);
}
