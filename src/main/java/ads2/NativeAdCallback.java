/*
 * Receives a loaded native ad together with the index given to its NativeAdLoadListener.
 */
package ads2;

import com.google.android.gms.ads.nativead.NativeAd;

public interface NativeAdCallback {
    void onNativeAd(NativeAd nativeAd, int index);
}
