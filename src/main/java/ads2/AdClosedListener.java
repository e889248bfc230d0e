/*
 * Single-method callback that AdClosedTask and FullScreenCallback call once a full-screen ad has
 * closed.
 */
package ads2;

public interface AdClosedListener {
    void onAdClosed();
}
