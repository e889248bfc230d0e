/*
 * Writes a real PNG to the cache directory and puts its path in a Media item. It then asks
 * SharePagerAdapter to create page 0 in a plain container and checks that only the still-image
 * view is shown and that it holds the decoded file.
 */
package app.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;

import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.media.Media;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SharePagerAdapterTest {

    @Test
    public void aPageThatIsNeitherGifNorVideoShowsTheStillImageOfItsPath() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File file = new File(activity.getCacheDir(), "still.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The width (30) differs from the height (20), so checking it later shows the file was
            // decoded the right way round.
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Media media = new Media();
        media.path = file.getAbsolutePath();
        ArrayList<Media> list = new ArrayList<>();
        list.add(media);

        FrameLayout container = new FrameLayout(activity);
        // instantiateItem must both add the page to the container and return it, which the first
        // assertion checks.
        View page = (View) new SharePagerAdapter(activity, list, false).instantiateItem(container, 0);

        assertEquals(page, container.getChildAt(0));
        View still = page.findViewById(R.id.preview_image_dialog);
        assertEquals(View.VISIBLE, still.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.gifView).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.videoView).getVisibility());
        // The cast fails if the still view holds any drawable other than a BitmapDrawable.
        BitmapDrawable shown = (BitmapDrawable) ((android.widget.ImageView) still).getDrawable();
        assertNotNull(shown);
        // A width of 30 shows that the decoded file itself is displayed.
        assertEquals(30, shown.getBitmap().getWidth());
    }
}
