/*
 * Full-screen callback with three modes chosen by type: 0 for AdsManager's splash interstitial, 1
 * for its common interstitial, and any other value (the adapter constructor sets 2) for forwarding
 * to a MediationInterstitialListener. In modes 0 and 1, target is the AdsManager and adapter the
 * optional AdClosedListener; in mode 2 they are the listener and the AbstractAdViewAdapter.
 * Showing sets AdsManager.adDisabled; dismissal clears it, stamps interstitialShownTime, detaches
 * and drops the ad, and tells the listener on a new thread.
 */
package ads2;

import android.content.SharedPreferences;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.velradex.love.letter.maker.ads.AdsManager;

import java.util.Date;

public final class FullScreenCallback extends FullScreenContentCallback {
    public final int type;
    /**
     * Holds an AdsManager in modes 0 and 1 and a MediationInterstitialListener otherwise; each
     * branch casts it to match.
     */
    public final Object target;
    /**
     * Holds the optional AdClosedListener in modes 0 and 1 and the AbstractAdViewAdapter
     * otherwise.
     */
    public final Object adapter;

    /**
     * Type 0 selects the splash branches and 1 the common ones; any other value takes the
     * mediation branches, which cast target to MediationInterstitialListener.
     */
    public FullScreenCallback(AdsManager manager, AdClosedListener listener, int type) {
        this.type = type;
        target = manager;
        adapter = listener;
    }

    /**
     * Fixed type 2 sends every event to the default branches, which forward to target.
     */
    public FullScreenCallback(AbstractAdViewAdapter adapter, MediationInterstitialListener target) {
        type = 2;
        this.adapter = adapter;
        this.target = target;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (type) {
            case 0:
                try {
                    ((AdsManager) target).adDisabled = false;
                    // The listener is optional; when present, onAdClosed runs on a separate thread
                    // rather than the callback's thread.
                    if ((AdClosedListener) adapter != null) {
                        new Thread(new AdClosedTask((AdClosedListener) adapter, 3)).start();
                    }
                    SharedPreferences.Editor editor = ((AdsManager) target).preferences.edit();
                    // interstitialShownTime gets the current epoch milliseconds on each dismissal,
                    // for splash and common alike.
                    editor.putLong("interstitialShownTime", new Date().getTime());
                    editor.apply();
                    ((AdsManager) target).splashInterstitialAd.setFullScreenContentCallback(null);
                    ((AdsManager) target).splashInterstitialAd = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    ((AdsManager) target).adDisabled = false;
                    if ((AdClosedListener) adapter != null) {
                        new Thread(new AdClosedTask((AdClosedListener) adapter, 4)).start();
                    }
                    SharedPreferences.Editor editor = ((AdsManager) target).preferences.edit();
                    editor.putLong("interstitialShownTime", new Date().getTime());
                    editor.apply();
                    ((AdsManager) target).commonInterstitialAd.setFullScreenContentCallback(null);
                    ((AdsManager) target).commonInterstitialAd = null;
                    // Only the common interstitial is reloaded after dismissal, and only while
                    // isStarted is true; the splash ad is not reloaded here.
                    if (((AdsManager) target).isStarted) {
                        ((AdsManager) target).loadCommonInterstitial();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                // Mediation mode relays the dismissal as onAdClosed with the adapter.
                MediationInterstitialListener listener = (MediationInterstitialListener) target;
                listener.onAdClosed((AbstractAdViewAdapter) adapter);
                break;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (type) {
            // A failed show only drops the stored ad; adDisabled is left unchanged and no listener
            // is called.
            case 0:
                try {
                    ((AdsManager) target).splashInterstitialAd = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    ((AdsManager) target).commonInterstitialAd = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                // Mediation mode adds nothing beyond the base callback on a failed show.
                super.onAdFailedToShowFullScreenContent(adError);
                break;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        switch (type) {
            // Splash and common both set adDisabled while the ad is on screen; only the dismissal
            // branches reset it.
            case 0:
                ((AdsManager) target).adDisabled = true;
                break;
            case 1:
                ((AdsManager) target).adDisabled = true;
                break;
            default:
                // Mediation mode relays the show as onAdOpened with the adapter.
                MediationInterstitialListener listener = (MediationInterstitialListener) target;
                listener.onAdOpened((AbstractAdViewAdapter) adapter);
                break;
        }
    }
}
