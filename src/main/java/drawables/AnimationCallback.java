/*
 * ThumbDrawable calls start from animateTo and calls end once the target radius is reached.
 */
package drawables;

/**
 * Told when the DiscreteSeekBar thumb starts and ends its grow or shrink animation.
 */
public interface AnimationCallback {
    void onAnimationStart();
    void onAnimationEnd();
}
