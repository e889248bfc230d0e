/*
 * Checks that ColorItemBinding serves two screens: the default layout gives each pair of field
 * names the same view type, and inflateVideo gives a video page with its play button.
 */
package bindings;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ColorItemBindingTest {
    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    // The images tab reads image/progress/list, the videos tab primaryView/secondaryView/listView.
    @Test
    public void creationsGridGivesBothTabsTheViewsTheyCast() {
        ColorItemBinding binding = ColorItemBinding.inflate(inflater);
        // Both names in each pair must hold the expected type, so the images tab's casts and the
        // videos tab's casts both succeed.
        assertTrue(binding.image instanceof ImageView && binding.primaryView instanceof ImageView);
        assertTrue(binding.progress instanceof ProgressBar && binding.secondaryView instanceof ProgressBar);
        assertTrue(binding.list instanceof RecyclerView && binding.listView instanceof RecyclerView);
    }

    @Test
    public void videoPageHoldsTheVideoAndItsPlayButton() {
        // The video variant must also have a ConstraintLayout root and a VideoView with an
        // ImageButton.
        ColorItemBinding binding = ColorItemBinding.inflateVideo(inflater);
        assertTrue(binding.getRoot() instanceof ConstraintLayout);
        assertTrue(binding.primaryView instanceof VideoView);
        assertTrue(binding.secondaryView instanceof ImageButton);
    }
}
