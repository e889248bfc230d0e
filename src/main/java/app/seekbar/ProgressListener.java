/*
 * Callback contract reporting integer value changes and when tracking starts and stops.
 */
package app.seekbar;

public interface ProgressListener {
    void onProgressChanged(int value);
    void onStartTracking();
    void onStopTracking();
}
