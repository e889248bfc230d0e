/*
 * Plain mutable settings read by the page indicator drawers; every int starts at 0 until set, and
 * orientation starts as horizontal.
 */
package config;

/** What the page indicator draws: dot count, selection, sizes (px) and colours. */
public class Indicator {
    public int count;
    public int selectedPosition;
    public int radius;
    public int padding;
    public int strokeWidth;
    public int selectedColor;
    public int unselectedColor;
    public Orientation orientation = Orientation.HORIZONTAL;

    public Orientation getOrientation() {
        return orientation;
    }
}
