// Stand-in for Google Mobile Ads (play-services-ads is not served here). It never fills: every load
// reports "no fill" to the callback that the caller passed, so the app goes on as when no ad is available.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSize {
    private final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }

    /** An anchored banner is 15% of the screen height, kept between 50 and 90 dp; width is in dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenHeightDp = (int) (metrics.heightPixels / metrics.density);
        // The width argument is ignored here, whereas the SDK works out the adaptive size for the
        // width it is given.
        return new AdSize(Math.max(50, Math.min(90, screenHeightDp * 15 / 100)));
    }

    public int getHeightInPixels(Context context) {
        return Math.round(heightDp * context.getResources().getDisplayMetrics().density);
    }
}
