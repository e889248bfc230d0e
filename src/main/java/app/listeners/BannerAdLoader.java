/*
 * Runs on demand to fill or hide the banner slot of a LoveLetterActivity. With no network, or with
 * no ad size held by the app-wide ads manager, it hides the container and stops. Otherwise it
 * sizes and colours the container, then builds an AdView with the banner unit id and that size. It
 * starts a load and attaches an AdLoadedHandler of kind 2 that holds this runnable.
 */
package app.listeners;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import network.NetworkUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.LoveLetterActivity;
import com.velradex.love.letter.maker.myapplication.LoveLetterApplication;

public final class BannerAdLoader implements Runnable {
    /**
     * The screen whose adContainer and adView fields this runnable reads and writes on every run.
     */
    public final LoveLetterActivity activity;

    public BannerAdLoader(LoveLetterActivity mLoveLetterActivity) {
        activity = mLoveLetterActivity;
    }

    @Override
    public final void run() {
        final LoveLetterActivity letterActivity = activity;


        boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(letterActivity.getApplicationContext());

        // Either condition hides the slot, and GONE also frees its layout space. So a missing
        // network or a missing ad size never leaves an empty reserved strip.
        if (!isNetworkAvailable || LoveLetterApplication.instance.adsManager.adSize == null) {
            letterActivity.adContainer.setVisibility(View.GONE);
            return;
        }

        // The container's height is set to the ad's pixel height before loading, so the space is
        // reserved. Its layout params must be ConstraintLayout.LayoutParams.
        ConstraintLayout.LayoutParams centeredLayoutParams = (ConstraintLayout.LayoutParams) letterActivity.adContainer.getLayoutParams();
        centeredLayoutParams.height = LoveLetterApplication.instance.adsManager.adSize.getHeightInPixels(letterActivity.getApplicationContext());
        letterActivity.adContainer.setLayoutParams(centeredLayoutParams);

        letterActivity.adContainer.setBackgroundColor(letterActivity.getResources().getColor(R.color.banner_ad_bg_creation));

            // Each run builds a new AdView and stores it on the activity, replacing any AdView
            // that an earlier run stored there.
            letterActivity.adView = new AdView(letterActivity.getApplicationContext());
            letterActivity.adView.setAdUnitId(letterActivity.getString(R.string.banner_id));

            AdRequest build = new AdRequest.Builder().build();

            letterActivity.adView.setAdSize(LoveLetterApplication.instance.adsManager.adSize);
            letterActivity.adView.loadAd(build);
            // The listener is attached after loadAd has been called, with kind 2 and this runnable
            // as its arguments.
            letterActivity.adView.setAdListener(new AdLoadedHandler(2, this));
    }
}
