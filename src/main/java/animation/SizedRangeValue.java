/*
 * Adds a mutable size to the inherited start and end; the constructor sets all three together.
 */
package animation;

/** A RangeValue whose bar has its own thickness (size, px) instead of the dot diameter. */
public class SizedRangeValue extends RangeValue {
    public int size;

    public SizedRangeValue(int start, int end, int size) {
        super(start, end);
        this.size = size;
    }
}
