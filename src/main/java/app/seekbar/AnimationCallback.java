/*
 * Two completion hooks, one for each direction of the indicator's animation.
 */
package app.seekbar;

/**
 * Told when the DiscreteSeekBar value indicator has finished opening (onAnimationEnd) or closing
 * (onReverseEnd).
 */
public interface AnimationCallback {
    void onAnimationEnd();
    void onReverseEnd();
}
