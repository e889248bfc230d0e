/*
 * Runnable wrapper that calls an AdClosedListener's onAdClosed, so FullScreenCallback can deliver
 * the close notice on a new thread.
 */
package ads2;

public final class AdClosedTask implements Runnable {
    public final int type;
    public final AdClosedListener listener;

    public AdClosedTask(AdClosedListener listener, int type) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Every branch, default included, makes the same call, so type does not change the
        // outcome; FullScreenCallback passes 3 or 4.
        switch (type) {
            case 0:
                listener.onAdClosed();
                break;
            case 1:
                listener.onAdClosed();
                break;
            case 2:
                listener.onAdClosed();
                break;
            case 3:
                listener.onAdClosed();
                break;
            default:
                listener.onAdClosed();
                break;
        }
    }
}
