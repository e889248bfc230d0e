/*
 * Full-screen callback for the app-open ad held by AdsManager. It sets the shared showing flag
 * when the ad appears, and on a failed show or a dismissal it opens the launcher through
 * AdsManager.openLauncherFromSplash. On dismissal it also drops the used ad, starts another load
 * and counts shows in SharedPreferences.
 */
package ads2;

import android.content.SharedPreferences;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.velradex.love.letter.maker.ads.AdsManager;

import java.util.Date;

public final class AdShowCallback extends FullScreenContentCallback {

    public final AdsManager manager;

    public AdShowCallback(AdsManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // isShowingAd is static on AdsManager, so it is shared by all instances; only dismissal
        // clears it.
        AdsManager.isShowingAd = true;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        try {
            AdsManager.openLauncherFromSplash(manager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        try {
            AdsManager.openLauncherFromSplash(manager);
            // The used ad is dropped before loadAppOpenAd; AppOpenLoadCallback.onAdLoaded stores
            // the replacement.
            manager.appOpenAd = null;
            AdsManager.isShowingAd = false;
            manager.loadAppOpenAd();
            manager.adShownTimes++;
            SharedPreferences.Editor editor = manager.preferences.edit();
            editor.putInt("adShownTimes", manager.adShownTimes);
            // The timestamp is written only from the second show on: at adShownTimes 1 nothing is
            // stamped, at 2 or more adShownTime gets the current epoch milliseconds.
            if (manager.adShownTimes >= 2) {
                editor.putLong("adShownTime", new Date().getTime());
            }
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
