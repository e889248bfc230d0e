/*
 * Shows a banner ad on RingtoneEditActivity when run. If the device is online and the
 * application's ads manager has an ad size, it sizes the container to the ad's height in pixels.
 * It then creates and loads an AdView and attaches an AdLoadedHandler. In any other case the
 * banner container is hidden.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.RingtoneEditActivity;
import com.velradex.love.letter.maker.myapplication.LoveLetterApplication;

import androidx.constraintlayout.widget.ConstraintLayout;
import network.NetworkUtils;

// Loads a banner ad when online and an ad size is known; otherwise hides the banner container.
public final class RingtoneBannerAdLoader implements Runnable {
	/**
	 * The screen whose adContainer and adView fields run sets.
	 */
	public final RingtoneEditActivity activity;

	@Override
	public final void run() {
		RingtoneEditActivity ringtoneEditActivity = this.activity;
		if (NetworkUtils.isOnline(ringtoneEditActivity.getApplicationContext())) {
			if (LoveLetterApplication.instance.adsManager.adSize != null) {
				// The container's layout params must be ConstraintLayout.LayoutParams. Any other type
				// throws ClassCastException.
				ViewGroup.MarginLayoutParams centeredLayoutParams = (ConstraintLayout.LayoutParams) ringtoneEditActivity.adContainer.getLayoutParams();
				centeredLayoutParams.height = LoveLetterApplication.instance.adsManager.adSize.getHeightInPixels(ringtoneEditActivity.getApplicationContext());
				ringtoneEditActivity.adContainer.setLayoutParams(centeredLayoutParams);
				ringtoneEditActivity.adContainer.setBackgroundColor(ringtoneEditActivity.getResources().getColor(R.color.banner_ad_bg_creation));
				// A new AdView is created on each run and stored on the activity, replacing any
				// earlier one.
				ringtoneEditActivity.adView = new AdView(ringtoneEditActivity.getApplicationContext());
				ringtoneEditActivity.adView.setAdUnitId(ringtoneEditActivity.getString(R.string.banner_id));
				AdRequest build = new AdRequest.Builder().build();
				ringtoneEditActivity.adView.setAdSize(LoveLetterApplication.instance.adsManager.adSize);
				ringtoneEditActivity.adView.loadAd(build);
				// The listener is attached after loadAd; AdLoadedHandler receives mode 6 and this
				// loader.
				ringtoneEditActivity.adView.setAdListener(new AdLoadedHandler(6, this));
				return;
			}
		}
		// Reached when offline or when no ad size is known.
		ringtoneEditActivity.adContainer.setVisibility(View.GONE);
	}

	public RingtoneBannerAdLoader(RingtoneEditActivity ringtoneEditActivity) {
		this.activity = ringtoneEditActivity;
	}
}
