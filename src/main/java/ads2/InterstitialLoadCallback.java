/*
 * Load callback that stores a loaded interstitial into one of two AdsManager slots chosen by type:
 * 0 is the splash slot and any other value the common slot. A failed load clears that same slot,
 * so the slot holds either the last successful result or null.
 */
package ads2;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.velradex.love.letter.maker.ads.AdsManager;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final int type;
    public final AdsManager manager;

    public InterstitialLoadCallback(AdsManager manager, int type) {
        this.type = type;
        this.manager = manager;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        switch (type) {
            case 0:
                manager.splashInterstitialAd = interstitialAd;
                break;
            default:
                manager.commonInterstitialAd = interstitialAd;
                break;
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // The slot is set to null whatever it held, so an ad from an earlier load is dropped as
        // well.
        switch (type) {
            case 0:
                manager.splashInterstitialAd = null;
                break;
            default:
                manager.commonInterstitialAd = null;
                break;
        }
    }
}
