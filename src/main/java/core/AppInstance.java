/*
 * Guards use of the application context: deleted starts false and is set from outside, after which
 * ensureActive throws IllegalStateException on every call.
 */
package core;

import android.content.Context;

/** The application as seen by its installation registrar; unusable once deleted. */
public final class AppInstance {
    public final Context context;
    public boolean deleted;

    public AppInstance(Context context) {
        this.context = context;
    }

    public void ensureActive() {
        if (deleted) {
            throw new IllegalStateException("AppInstance was deleted");
        }
    }
}
