/*
 * Checks that a FallingBitmap built from a 200×100 bitmap with the arguments 500 and 900 scales it
 * to 80 percent and starts it one scaled height above the top, inside the middle third across.
 */
package app.animation2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FallingBitmapTest {

    @Test
    public void scalesToEightTenthsAndStartsAboveTheMiddleThird() {
        Bitmap source = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 20; i++) {
            FallingBitmap item = new FallingBitmap(source, 500, 900);
            assertEquals(160, item.bitmap.getWidth());
            assertEquals(80, item.bitmap.getHeight());
            // 300 to 600 is the middle third of 900; y is minus the scaled height 80, and recycleY
            // is 500 + 80 = 580, all met by each of 20 fresh instances.
            assertTrue(item.x >= 300 && item.x < 600);
            assertEquals(-80f, item.y, 0f);
            assertEquals(580, item.recycleY);
        }
    }
}
