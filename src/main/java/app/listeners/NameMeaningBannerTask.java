/*
 * Sets up the banner ad area on the name-meaning screen. With no network or no known ad size the
 * container is hidden. Otherwise it is sized to the banner height, given a background colour, and
 * filled with a new AdView that loads an ad request and gets an AdLoadedHandler as its listener.
 */
package app.listeners;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.NameMeaningActivity;
import com.velradex.love.letter.maker.myapplication.LoveLetterApplication;

import androidx.constraintlayout.widget.ConstraintLayout;
import network.NetworkUtils;

public final class NameMeaningBannerTask implements Runnable {
    public final NameMeaningActivity activity;

    @Override // java.lang.Runnable
    public final void run() {
        NameMeaningActivity nameMeaningActivity = this.activity;
        // 8 is View.GONE, so with no network the empty ad area takes no space.
        if (!NetworkUtils.isNetworkAvailable(nameMeaningActivity.getApplicationContext())) {
            nameMeaningActivity.adContainer.setVisibility(8);
            return;
        }
        AdSize adSize = LoveLetterApplication.instance.adsManager.adSize;
        // The shared ads manager may not have an ad size yet, and then no banner is built.
        if (adSize == null) {
            nameMeaningActivity.adContainer.setVisibility(8);
            return;
        }
        // The cast needs the container's parent to be a ConstraintLayout. The height is set in
        // pixels from the ad size, so the space is reserved before the ad arrives.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) nameMeaningActivity.adContainer.getLayoutParams();
        layoutParams.height = LoveLetterApplication.instance.adsManager.adSize.getHeightInPixels(nameMeaningActivity.getApplicationContext());
        nameMeaningActivity.adContainer.setLayoutParams(layoutParams);
        nameMeaningActivity.adContainer.setBackgroundColor(nameMeaningActivity.getResources().getColor(R.color.banner_ad_bg_creation));
        // A new AdView is created on each run and stored on the activity, replacing any earlier
        // reference.
        nameMeaningActivity.adView = new AdView(nameMeaningActivity.getApplicationContext());
        nameMeaningActivity.adView.setAdUnitId(nameMeaningActivity.getString(R.string.banner_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        nameMeaningActivity.adView.setAdSize(LoveLetterApplication.instance.adsManager.adSize);
        nameMeaningActivity.adView.loadAd(adRequest);
        nameMeaningActivity.adView.setAdListener(new AdLoadedHandler(5, this));
    }

    public NameMeaningBannerTask(NameMeaningActivity nameMeaningActivity) {
        this.activity = nameMeaningActivity;
    }
}
