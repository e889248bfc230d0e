// Stand-in for Google Mobile Ads (play-services-ads is not served here). It never fills: every load
// reports "no fill" to the callback that the caller passed, so the app goes on as when no ad is available.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    /**
     * Shows nothing here; the SDK's MediaView renders the ad's main image or video.
     */
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
