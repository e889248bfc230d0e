// Stand-in for Google Mobile Ads (play-services-ads is not served here). It never fills: every load
// reports "no fill" to the callback that the caller passed, so the app goes on as when no ad is available.
package com.google.android.gms.ads;

/** Callbacks of a banner or an AdLoader; by default they do nothing. */
public abstract class AdListener {
    /**
     * The SDK's onAdClicked, onAdOpened, onAdClosed and onAdImpression callbacks are absent here.
     */
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
