/*
 * A Runnable posted to run later that switches a load-more row's spinner off. Only kind 6 with a
 * non-null arg does anything; other kinds run as no-ops.
 */
package delayed;

import app.frame.adapter.LoadingViewHolder;

/**
 * Posted with a delay by a screen. Kind 6: the frame editor's load-more button, offline, shows its
 * refresh icon again after the short loading spin.
 */
public final class DelayedAction implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public DelayedAction(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        // arg must then be a LoadingViewHolder, or the cast throws ClassCastException.
        if (kind == 6 && arg != null) {
            ((LoadingViewHolder) arg).setLoading(false);
        }
    }
}
