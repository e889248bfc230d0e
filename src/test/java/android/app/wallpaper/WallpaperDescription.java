/*
 * Test-only stand-in for a host class: android.app.wallpaper.WallpaperDescription exists only from SDK 36, but
 * Robolectric 4.18.1's ShadowWallpaperManager names it (fields and getCropHints()), so under SDK 35 loading that
 * shadow, and with it WallpaperManager, fails with NoClassDefFoundError. This class has only what the shadow uses,
 * so that the app's own wallpaper code runs under the host.
 */
package android.app.wallpaper;

import android.graphics.Rect;
import android.util.SparseArray;

public final class WallpaperDescription {
    /**
     * Returns a new, empty array on every call, so the code that reads it never finds any crop
     * hints.
     */
    public SparseArray<Rect> getCropHints() {
        return new SparseArray<>();
    }
}
