/*
 * A single callback that receives the picked rating as a float.
 */
package app.animation;

/**
 * Told the rating the user picks on a SimpleRatingBar (ExitActivity shows the matching label).
 */
public interface RatingChangeListener {
    void showRatingText(float rating);
}
