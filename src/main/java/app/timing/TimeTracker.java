/*
 * Holds one immutable TimeUnit, chosen at construction, in which tracked times are expressed.
 */
package app.timing;

import java.util.concurrent.TimeUnit;

/** Keeps the unit that times are tracked in (ActivityCallback kind 8). */
public final class TimeTracker {
    public final TimeUnit unit;

    public TimeTracker(TimeUnit unit) {
        this.unit = unit;
    }
}
