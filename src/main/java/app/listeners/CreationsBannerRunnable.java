/*
 * Shows a banner ad in the creations screen's banner container, or hides the container when the
 * device is offline or the app's ads manager has no ad size yet. When an ad is shown, the
 * container is first sized to the ad's pixel height and coloured. A new AdView is then stored on
 * the activity, given the banner unit id and size, loaded, and handed an AdLoadedHandler built
 * with mode 0 and this runnable.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.CreationsActivity;
import com.velradex.love.letter.maker.myapplication.LoveLetterApplication;
import network.NetworkUtils;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class CreationsBannerRunnable extends CreationsHolder implements Runnable {

    public CreationsBannerRunnable(CreationsActivity creationsActivity) {
        super(creationsActivity);
    }

    @Override
    public final void run() {
        CreationsActivity creationsActivity = this.activity;
        if (!NetworkUtils.isOnline(creationsActivity.getApplicationContext()) || LoveLetterApplication.instance.adsManager.adSize == null) {
            creationsActivity.bannerContainer.setVisibility(View.GONE);
            return;
        }
        // The cast assumes the container's parent is a ConstraintLayout; other layout params would
        // throw ClassCastException, which nothing here catches.
        ViewGroup.LayoutParams layoutParams = creationsActivity.bannerContainer.getLayoutParams();
        ((ConstraintLayout.LayoutParams) layoutParams).height = LoveLetterApplication.instance.adsManager.adSize.getHeightInPixels(creationsActivity.getApplicationContext());
        creationsActivity.bannerContainer.setLayoutParams(layoutParams);
        creationsActivity.bannerContainer.setBackgroundColor(creationsActivity.getResources().getColor(R.color.banner_ad_bg_creation));
        creationsActivity.adView = new AdView(creationsActivity.getApplicationContext());
        creationsActivity.adView.setAdUnitId(creationsActivity.getString(R.string.banner_id));
        AdRequest build = new AdRequest.Builder().build();
        creationsActivity.adView.setAdSize(LoveLetterApplication.instance.adsManager.adSize);
        creationsActivity.adView.loadAd(build);
        creationsActivity.adView.setAdListener(new AdLoadedHandler(0, this));
    }
}
