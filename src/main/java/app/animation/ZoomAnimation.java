/*
 * Each run moves currentZoom part of the way toward targetZoom and reposts itself on the view's
 * animation timing until it arrives. stretch is passed unchanged to every scaleImage call.
 */
package app.animation;

import com.velradex.love.letter.maker.TouchImageView;

/** Zooms a TouchImageView to targetZoom around the focus point, one step per posted frame. */
public final class ZoomAnimation implements Runnable {
    private final TouchImageView view;
    private final float targetZoom, focusX, focusY;
    private final boolean stretch;

    public ZoomAnimation(TouchImageView view, float targetZoom, float focusX, float focusY, boolean stretch) {
        this.view = view;
        this.targetZoom = targetZoom;
        this.focusX = focusX;
        this.focusY = focusY;
        this.stretch = stretch;
    }

    @Override
    public void run() {
        // a quarter of the way each frame; the last frame lands on the target
        float zoom = view.currentZoom + (targetZoom - view.currentZoom) / 4;
        // The snap is needed because quarter steps never reach the target exactly; without it the
        // task would repost forever.
        if (Math.abs(targetZoom - zoom) < 0.01f) {
            zoom = targetZoom;
        }
        // scaleImage takes a factor relative to the current zoom, hence the division; from 1.0
        // toward 2.0 the first step gives 1.25 and a factor of 1.25.
        view.scaleImage(zoom / view.currentZoom, focusX, focusY, stretch);
        if (zoom != targetZoom) {
            view.postOnAnimation(this);
        }
    }
}
