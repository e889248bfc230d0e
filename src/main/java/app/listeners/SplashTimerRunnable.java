package app.listeners;

import com.velradex.love.letter.maker.activities.SplashActivity;
import com.velradex.love.letter.maker.myapplication.LoveLetterApplication;

import java.util.Timer;

import network.NetworkUtils;

/**
 * Timer tick for SplashActivity. Action 0 decides whether to stop the timer and show the splash
 * interstitial; any other value only finishes the activity.
 */
public final class SplashTimerRunnable implements Runnable {
    public final int action;

    public final SplashActivity activity;

    public SplashTimerRunnable(SplashActivity splashActivity, int action) {
        this.action = action;
        this.activity = splashActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        SplashActivity splashActivity = this.activity;
        switch (action) {
            case 0: {
                int position = SplashActivity.DEFAULT_POSITION;
                boolean hasAd = true;
                // Online without a valid app-open ad, the interstitial is shown with listener 1.
                // Online with one, the app-open ad is shown first; the interstitial follows with
                // listener 0 only when its cap defers it. Offline, it is shown with listener 2.
                if (NetworkUtils.isNetworkAvailable(splashActivity.getApplicationContext())) {
                    if (!LoveLetterApplication.instance.adsManager.isAppOpenAdValid()) {
                        if (LoveLetterApplication.instance.adsManager.splashInterstitialAd == null) {
                            hasAd = false;
                        }
                        // The ad is shown once one is loaded, or once counter has reached 5,
                        // whether or not an ad was loaded. Only the first such check shows it: a
                        // check posted by an earlier tick then finds the timer gone.
                        if ((hasAd || splashActivity.counter >= 5) && splashActivity.timer != null) {
                            try {
                                // The timer is cancelled and cleared before showing, so no later
                                // tick, and no check already posted, can show it again.
                                splashActivity.timer.cancel();
                                splashActivity.timer = null;
                                LoveLetterApplication.instance.adsManager.showInterstitial(new SplashAdListener(splashActivity, 1), 0);
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }
                        }
                        return;
                    }
                    LoveLetterApplication.instance.adsManager.showAppOpenAd();
                    // The app-open ad is on screen: the timer is stopped, and AdShowCallback opens
                    // the launcher when the ad closes or fails to show.
                    if (!LoveLetterApplication.instance.adsManager.shouldShowOnSplash) {
                        try {
                            Timer timer = splashActivity.timer;
                            if (timer != null) {
                                timer.cancel();
                                splashActivity.timer = null;
                                return;
                            }
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    if (LoveLetterApplication.instance.adsManager.splashInterstitialAd == null) {
                        hasAd = false;
                    }
                    if ((hasAd || splashActivity.counter >= 5) && splashActivity.timer != null) {
                        try {
                            splashActivity.timer.cancel();
                            splashActivity.timer = null;
                            LoveLetterApplication.instance.adsManager.showInterstitial(new SplashAdListener(splashActivity, 0), 0);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    return;
                }
                try {
                    // Offline, showInterstitial is called once counter reaches 2, whether or not
                    // an ad was loaded.
                    if (splashActivity.counter >= 2) {
                        try {
                            Timer timer = splashActivity.timer;
                            if (timer != null) {
                                timer.cancel();
                                splashActivity.timer = null;
                            }
                            LoveLetterApplication.instance.adsManager.showInterstitial(new SplashAdListener(splashActivity, 2), 0);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 1:
                splashActivity.finish();
                return;
            case 2:
                splashActivity.finish();
                return;
            default:
                splashActivity.finish();
                return;
        }
    }
}
