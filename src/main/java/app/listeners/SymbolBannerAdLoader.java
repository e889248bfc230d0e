/*
 * Shows a banner ad on LoveSymbolPhotosActivity when run. If the device is online and an ad size
 * is known, it sizes the container to the ad's pixel height. It then creates and loads an AdView
 * and attaches an AdLoadedHandler. Otherwise the banner container is hidden.
 */
package app.listeners;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.LoveSymbolPhotosActivity;
import com.velradex.love.letter.maker.myapplication.LoveLetterApplication;

import network.NetworkUtils;

// Loads a banner ad when online and an ad size is known; otherwise hides the banner container.
public final class SymbolBannerAdLoader implements Runnable {
	/**
	 * The screen whose adContainer and adView fields run sets.
	 */
	public final LoveSymbolPhotosActivity activity;

	@Override
	public final void run() {
		LoveSymbolPhotosActivity loveSymbolPhotosActivity = this.activity;
		if (NetworkUtils.isOnline(loveSymbolPhotosActivity.getApplicationContext())) {
			if (LoveLetterApplication.instance.adsManager.adSize != null) {
				// The cast needs adContainer's layout params to be RelativeLayout.LayoutParams, or
				// it throws ClassCastException.
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) loveSymbolPhotosActivity.adContainer.getLayoutParams();
				layoutParams.height = LoveLetterApplication.instance.adsManager.adSize.getHeightInPixels(loveSymbolPhotosActivity.getApplicationContext());
				loveSymbolPhotosActivity.adContainer.setLayoutParams(layoutParams);
				loveSymbolPhotosActivity.adContainer.setBackgroundColor(loveSymbolPhotosActivity.getResources().getColor(R.color.banner_ad_bg_creation));
				loveSymbolPhotosActivity.adView = new AdView(loveSymbolPhotosActivity.getApplicationContext());
				loveSymbolPhotosActivity.adView.setAdUnitId(loveSymbolPhotosActivity.getString(R.string.banner_id));
				AdRequest build = new AdRequest.Builder().build();
				loveSymbolPhotosActivity.adView.setAdSize(LoveLetterApplication.instance.adsManager.adSize);
				loveSymbolPhotosActivity.adView.loadAd(build);
				// AdLoadedHandler receives mode 4 and this loader; the ringtone screen's loader
				// passes 6.
				loveSymbolPhotosActivity.adView.setAdListener(new AdLoadedHandler(4, this));
				return;
			}
		}
		// Reached when offline or when no ad size is known.
		loveSymbolPhotosActivity.adContainer.setVisibility(View.GONE);
	}

	public SymbolBannerAdLoader(LoveSymbolPhotosActivity loveSymbolPhotosActivity) {
		this.activity = loveSymbolPhotosActivity;
	}
}
