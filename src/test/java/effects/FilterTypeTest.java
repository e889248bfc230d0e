/*
 * Checks FilterType's 4 × 5 colour matrices by applying them to an opaque RGB colour. It also
 * checks the enum ordinals that the editor's filter list depends on.
 */
package effects;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FilterTypeTest {

    private static float[] apply(float[] m, float r, float g, float b) {
        float[] out = new float[3];
        for (int row = 0; row < 3; row++) {
            // Each row computes one channel: m0·r + m1·g + m2·b + m3·alpha + m4, with alpha fixed
            // at 255 as for an opaque pixel; the alpha row is not used.
            out[row] = m[row * 5] * r + m[row * 5 + 1] * g + m[row * 5 + 2] * b + m[row * 5 + 3] * 255f + m[row * 5 + 4];
        }
        return out;
    }

    @Test
    public void normalLeavesColoursAndAGreyFilterMakesGrey() {
        // Normal must return 200, 40, 90 unchanged, and Filter3 must turn that same colour into
        // equal channels.
        assertArrayEquals(new float[]{200f, 40f, 90f}, apply(FilterType.Normal.colorMatrix(), 200f, 40f, 90f), 0.001f);
        float[] grey = apply(FilterType.Filter3.colorMatrix(), 200f, 40f, 90f);
        assertEquals(grey[0], grey[1], 0.001f);
        assertEquals(grey[1], grey[2], 0.001f);
    }

    @Test
    public void contrastKeepsMidGreyAndSpreadsTheRest() {
        // Filter8: contrast 1.3, brightness -10.
        float[] mid = apply(FilterType.Filter8.colorMatrix(), 127.5f, 127.5f, 127.5f);
        // Contrast pivots on 127.5: (127.5 - 127.5) × 1.3 + 127.5 - 10 = 117.5.
        assertEquals(117.5f, mid[0], 0.01f);
        float[] light = apply(FilterType.Filter8.colorMatrix(), 227.5f, 227.5f, 227.5f);
        // 100 above mid grey becomes 100 × 1.3 = 130 above the shifted mid grey: 117.5 + 130 =
        // 247.5.
        assertEquals(117.5f + 130f, light[0], 0.01f);
    }

    @Test
    public void listPositionNIsOrdinalNPlusOne() {
        // The editor's filter list holds Normal then Filter1..Filter20; a view's type ordinal is
        // one above the list position (ordinal 1 is no list entry).
        assertEquals(0, FilterType.Normal.ordinal());
        assertEquals(2, FilterType.Filter1.ordinal());
        assertEquals(21, FilterType.Filter20.ordinal());
    }
}
