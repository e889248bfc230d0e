/*
 * Adapter that relays each loaded native ad to a NativeAdCallback, tagging it with the fixed index
 * given at construction.
 */
package ads2;

import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {

    public final NativeAdCallback callback;
    public final int index;

    public NativeAdLoadListener(NativeAdCallback callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // Exceptions from the callback are printed and swallowed, so they do not reach the caller.
        try {
            callback.onNativeAd(nativeAd, index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
