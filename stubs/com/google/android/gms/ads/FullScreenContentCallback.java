// Stand-in for Google Mobile Ads (play-services-ads is not served here). It never fills: every load
// reports "no fill" to the callback that the caller passed, so the app goes on as when no ad is available.
package com.google.android.gms.ads;

/** Callbacks of a shown interstitial or app-open ad; by default they do nothing. */
public abstract class FullScreenContentCallback {
    /**
     * The SDK's onAdClicked and onAdImpression callbacks are absent here.
     */
    public void onAdShowedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
