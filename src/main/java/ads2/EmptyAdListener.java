/*
 * AdListener that ignores its type argument and does nothing when an ad fails to load.
 */
package ads2;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class EmptyAdListener extends AdListener {

    public EmptyAdListener(int type) {
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
    }
}
