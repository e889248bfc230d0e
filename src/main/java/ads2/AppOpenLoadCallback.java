/*
 * Load callback that hands a loaded app-open ad to AdsManager and records when it arrived; a
 * failed load changes no AdsManager state.
 */
package ads2;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.velradex.love.letter.maker.ads.AdsManager;

import java.util.Date;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {

    public final AdsManager manager;

    public AppOpenLoadCallback(AdsManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        super.onAdLoaded(appOpenAd);
        try {
            manager.appOpenAd = appOpenAd;
            // Epoch milliseconds from Date.getTime, taken when the ad is stored.
            manager.appOpenLoadedTime = new Date().getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
    }
}
