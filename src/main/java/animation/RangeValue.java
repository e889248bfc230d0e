/*
 * A mutable pair of pixel positions whose start and end can be updated in place between frames.
 */
package animation;

/** The selected bar of the page indicator runs from start to end (px along the dots). */
public class RangeValue implements AnimationValue {
    public int start;
    public int end;

    public RangeValue(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
