/*
 * Checks ImageTransform.build: frames that come from the memory cache get no transition, and
 * frames fetched remotely get a drawable cross-fade. The second argument is true in both cases.
 */
package transition;

import static org.junit.Assert.assertTrue;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.DrawableCrossFadeTransition;
import com.bumptech.glide.request.transition.NoTransition;

import org.junit.Test;

public class ImageTransformTest {
    @Test
    public void framesFromMemoryCacheShowAtOnce() {
        assertTrue(new ImageTransform().build(DataSource.MEMORY_CACHE, true) instanceof NoTransition);
    }

    @Test
    public void fetchedFramesFadeIn() {
        assertTrue(new ImageTransform().build(DataSource.REMOTE, true) instanceof DrawableCrossFadeTransition);
    }
}
