/*
 * Tests the favourites screen under Robolectric by writing small red JPEGs into the favourites
 * folder and then building FavouritesActivity. The files are written before setup() because the
 * tests read activity.paths and the adapter right after it. The click tests lay out the
 * RecyclerView so that row 0 has a bound view holder. They then press its heart or wallpaper
 * button and check the file system, the list, the toast and the shadow WallpaperManager.
 */
package com.velradex.love.letter.maker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.e_2;
import com.velradex.love.letter.maker.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.listeners.WallpaperViewHolder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FavouritesActivityTest {

    /** Saves favourites named by save time, as the wallpaper viewer does, plus a file of another kind. */
    private static File saveFavourites(String... names) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(e_2.o(app) + "/Love App/.Wallpapers");
        // The result of mkdirs is ignored. It returns false when the folder already exists, and
        // the writes below still succeed in that case.
        dir.mkdirs();
        // An 8x8 bitmap keeps each file tiny. Its width of 8 is the value the wallpaper test reads
        // back from the applied wallpaper.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        for (String name : names) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        // A non-JPEG file sits beside the images so that every test also shows other files stay
        // out of the list. The listing test expects exactly three paths.
        new File(dir, "notes.txt").createNewFile();
        return dir;
    }

    @Test
    public void listsTheSavedJpegsNewestFirst() throws Exception {
        // The names are save times written out of order (1000, 3000, 2000). The expected order
        // 3000, 2000, 1000 therefore shows the list is sorted by time, newest first, and does not
        // follow write or directory order.
        File dir = saveFavourites("1000.jpg", "3000.jpg", "2000.jpg");
        FavouritesActivity activity = Robolectric.buildActivity(FavouritesActivity.class).setup().get();
        assertEquals(Arrays.asList(new File(dir, "3000.jpg").getAbsolutePath(), new File(dir, "2000.jpg").getAbsolutePath(),
                new File(dir, "1000.jpg").getAbsolutePath()), activity.paths);
        assertEquals(3, activity.adapter.getItemCount());
    }

    @Test
    public void theHeartRemovesTheFavouriteAndItsFile() throws Exception {
        File dir = saveFavourites("1000.jpg", "2000.jpg");
        FavouritesActivity activity = Robolectric.buildActivity(FavouritesActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Measuring and laying out at 1080x1920 makes the RecyclerView create and bind its rows.
        // Without it, findViewHolderForAdapterPosition(0) would return null.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        ((WallpaperViewHolder) list.findViewHolderForAdapterPosition(0)).favouriteLayout.performClick();
        // Position 0 is 2000.jpg, the newest. Its heart must delete that file and leave only
        // 1000.jpg in both paths and the adapter.
        assertFalse(new File(dir, "2000.jpg").exists());
        assertEquals(Arrays.asList(new File(dir, "1000.jpg").getAbsolutePath()), activity.paths);
        assertEquals(1, activity.adapter.getItemCount());
    }

    @Test
    public void theButtonSetsTheFavouriteAsWallpaper() throws Exception {
        saveFavourites("1000.jpg");
        FavouritesActivity activity = Robolectric.buildActivity(FavouritesActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        ((WallpaperViewHolder) list.findViewHolderForAdapterPosition(0)).wallpaperButton.performClick();
        // The toast text and the 8-pixel width of the system wallpaper held by the shadow
        // WallpaperManager together show that the saved 8x8 JPEG was applied.
        assertEquals("Wallpaper successfully applied", ShadowToast.getTextOfLatestToast());
        assertEquals(8, shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
    }
}
