/*
 * Shows a banner ad in the love quotes screen's ad container when a network is available and the
 * application's ads manager already has an ad size; otherwise the container is hidden. It mirrors
 * the GIF editor loader but keeps its own activity field and expects constraint layout parameters.
 * The container height is set to the ad's pixel height before a new AdView is stored on the
 * activity, sized, loaded and given an AdLoadedHandler tagged with code 3.
 */
package app.listeners;

import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.LoveQuotesActivity;
import com.velradex.love.letter.maker.myapplication.LoveLetterApplication;

import network.NetworkUtils;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class QuotesBannerLoader implements Runnable {

    public final LoveQuotesActivity activity;

    public QuotesBannerLoader(LoveQuotesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        LoveQuotesActivity act = activity;

        // Both checks must pass; a missing ad size alone hides the container even when online.
        if (NetworkUtils.isNetworkAvailable(act.getApplicationContext()) && LoveLetterApplication.instance.adsManager.adSize != null) {

            // adContainer's parent must supply ConstraintLayout.LayoutParams, or this cast throws
            // ClassCastException.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) act.adContainer.getLayoutParams();
            layoutParams.height = LoveLetterApplication.instance.adsManager.adSize.getHeightInPixels(act.getApplicationContext());
            act.adContainer.setLayoutParams(layoutParams);
            act.adContainer.setBackgroundColor(act.getResources().getColor(R.color.banner_ad_bg_creation));

            act.adView = new AdView(act.getApplicationContext());
            act.adView.setAdUnitId(act.getString(R.string.banner_id));

            AdRequest request = new AdRequest.Builder().build();
            AdSize adSize = LoveLetterApplication.instance.adsManager.adSize;

            act.adView.setAdSize(adSize);
            act.adView.loadAd(request);

            act.adView.setAdListener(new AdLoadedHandler(3, this));
        } else {
            act.adContainer.setVisibility(View.GONE);
        }
    }
}
