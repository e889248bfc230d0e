/*
 * Listens for layouts of MaskImageActivity's rootLayout. On the first pass it writes the measured
 * size back into the activity's public fields, sizes two views from it, and then asks the activity
 * to draw its first mask. selectMask depends on maskSize already being set, which is why it is
 * called last. Kinds other than 4 do nothing.
 */
package observers;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.velradex.love.letter.maker.activities.MaskImageActivity;

/**
 * Runs once, after the first layout of the view it watches. Kind 4 (MaskImageActivity's frame
 * area): the photo frame and the mask overlay become the largest square that fits, maskSize takes
 * that side, and the first mask is drawn.
 */
public final class GlobalLayoutHandler implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object target;

    public GlobalLayoutHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onGlobalLayout() {
        if (kind != 4) {
            return;
        }
        MaskImageActivity activity = (MaskImageActivity) target;
        // Removed before anything else, so the handler runs at most once, even when the size check
        // below returns early.
        activity.rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        activity.imageWidth = activity.rootLayout.getWidth();
        activity.imageHeight = activity.rootLayout.getHeight();
        // Example: a 1080x1500 root gives maskSize 1080, the side of the square.
        activity.maskSize = Math.min(activity.imageWidth, activity.imageHeight);
        if (activity.maskSize <= 0) {
            return;
        }
        ViewGroup.LayoutParams frameParams = activity.frameView.getLayoutParams();
        // The frame and the overlay get the same side, so the mask lines up with the photo under
        // it.
        frameParams.width = frameParams.height = activity.maskSize;
        activity.frameView.setLayoutParams(frameParams);
        ViewGroup.LayoutParams overlayParams = activity.imageView.getLayoutParams();
        overlayParams.width = overlayParams.height = activity.maskSize;
        activity.imageView.setLayoutParams(overlayParams);
        activity.selectMask(MaskImageActivity.INITIAL_INDEX);
    }
}
