/*
 * Holds the Paint and Indicator that subclasses share; both come from the caller, and the drawer
 * keeps those same objects.
 */
package drawer;

import android.graphics.Paint;

import config.Indicator;

/** Base of the page indicator drawers: the shared fill paint and the indicator they draw. */
public class BaseDrawer {
    public final Paint paint;
    public final Indicator indicator;

    public BaseDrawer(Paint paint, Indicator indicator) {
        this.paint = paint;
        this.indicator = indicator;
    }
}
