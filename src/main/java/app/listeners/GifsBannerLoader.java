/*
 * Shows a banner ad in the GIF editor's ad container when a network is available and the
 * application's ads manager already has an ad size, and hides the container otherwise. It runs as
 * a Runnable and reads the activity through the inherited activity field. The container is first
 * resized to the ad's height in pixels and given a background colour. Then a new AdView is stored
 * on the activity, sized, loaded and given an AdLoadedHandler tagged with code 1.
 */
package app.listeners;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.GifsEditActivity;
import com.velradex.love.letter.maker.myapplication.LoveLetterApplication;

import network.NetworkUtils;

public final class GifsBannerLoader extends GifsEditHolder implements Runnable {

    public GifsBannerLoader(GifsEditActivity activity) {
        super(activity);
    }

    @Override
    public final void run() {
        GifsEditActivity act = activity;

        if (NetworkUtils.isNetworkAvailable(act.getApplicationContext()) && LoveLetterApplication.instance.adsManager.adSize != null) {

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) act.adContainer.getLayoutParams();
            params.height = LoveLetterApplication.instance.adsManager.adSize.getHeightInPixels(act.getApplicationContext());
            act.adContainer.setLayoutParams(params);
            act.adContainer.setBackgroundColor(act.getResources().getColor(R.color.banner_ad_bg_creation));

            act.adView = new AdView(act.getApplicationContext());
            act.adView.setAdUnitId(act.getString(R.string.banner_id));

            AdRequest request = new AdRequest.Builder().build();
            AdSize adSize = LoveLetterApplication.instance.adsManager.adSize;

            act.adView.setAdSize(adSize);
            act.adView.loadAd(request);

            act.adView.setAdListener(new AdLoadedHandler(1, this));
        } else {
            act.adContainer.setVisibility(View.GONE);
        }
    }
}
