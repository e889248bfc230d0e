/*
 * Receives indicator progress and selection updates from LoopingPageListener.
 */
package app.pager;

public interface PageIndicatorListener {
    void onIndicatorScrolled(int i, float f);

    void onIndicatorSelected(int i);

}
