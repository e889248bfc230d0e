/*
 * Given to Glide as a transition factory. For each loaded thumbnail it picks the animation from
 * the source the image came from.
 */
package transition;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.DrawableCrossFadeTransition;
import com.bumptech.glide.request.transition.NoTransition;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

/**
 * Transition of the frame thumbnails: a frame fetched from disk or the network fades in over the
 * placeholder; one already in the memory cache is shown at once.
 */
public final class ImageTransform implements TransitionFactory<Drawable> {
    private static final int FADE_MILLIS = 300;

    @Override
    public Transition<Drawable> build(DataSource dataSource, boolean isFirstResource) {
        // Only the data source matters here. isFirstResource is ignored.
        if (dataSource == DataSource.MEMORY_CACHE) {
            return NoTransition.get();
        }
        // 300 ms. The true flag makes Glide fade the placeholder out while the new image fades in.
        return new DrawableCrossFadeTransition(FADE_MILLIS, true);
    }
}
