/*
 * Loads and shows full-screen and native ads for the application, and tracks which activity is in
 * front so ads have one to show in. The constructor registers for activity callbacks and for
 * process start and stop, and sets the test device. At most once in roughly ten seconds it also
 * starts loading the two interstitials and a native ad. Process start shows the app-open ad unless
 * the splash screen is in front, and showAppOpenAd throttles with a counter and a half-hour window
 * stored in SharedPreferences or else loads a fresh ad. showInterstitial picks one of two
 * interstitials and passes on the caller's listener, and the native methods load ads and fill an
 * ad view.
 */
package com.velradex.love.letter.maker.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.e3_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.Launcher;
import com.velradex.love.letter.maker.myapplication.LoveLetterApplication;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.listeners.AdHolder;
import app.listeners.MultiCallback;

import ads2.AdClosedListener;
import ads2.AdClosedTask;
import ads2.AdShowCallback;
import ads2.AppOpenLoadCallback;
import ads2.EmptyAdListener;
import ads2.FullScreenCallback;
import ads2.InterstitialLoadCallback;
import ads2.NativeAdCallback;
import ads2.NativeAdLoadListener;

import widgets.HierarchyChangeListener;

public class AdsManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    public LoveLetterApplication application;
    public Activity currentActivity;
    /**
     * True between process ON_START and ON_STOP.
     */
    public boolean isStarted;
    public AdHolder adHelper;
    /**
     * Counted as usable only while appOpenLoadedTime is under four hours old; see
     * isAppOpenAdValid.
     */
    public AppOpenAd appOpenAd = null;
    public SharedPreferences preferences;
    /**
     * Cached copy of the stored adShownTimes count, reread on each showAppOpenAd call.
     */
    public int adShownTimes = 0;
    public long appOpenLoadedTime = 0;
    public boolean adDisabled;
    /**
     * Cleared at the start of every showAppOpenAd call. It is set only when the half-hour window
     * holds a show back while the splash activity is in front.
     */
    public boolean shouldShowOnSplash;
    public AdSize adSize;
    /**
     * Used by showInterstitial for adId 0, while commonInterstitialAd serves adId 1; a non-null
     * field stops a new load being requested.
     */
    public InterstitialAd splashInterstitialAd;
    public InterstitialAd commonInterstitialAd;
    public boolean initialized;
    /**
     * Static, so it is shared across instances. While it is true, showAppOpenAd requests a load
     * instead of showing.
     */
    public static boolean isShowingAd = false;

    public AdsManager(LoveLetterApplication application) {
        try {
            this.application = application;
            application.registerActivityLifecycleCallbacks(this);
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
            preferences = application.getSharedPreferences("appOpenAd", Context.MODE_PRIVATE);
            List<String> testDeviceIds = Collections.singletonList(application.getString(R.string.test_device));
            RequestConfiguration configuration =
                    new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
            MobileAds.setRequestConfiguration(configuration);

            // No more than once in 10 seconds
            long adCalledTime = preferences.getLong("adsCalledTime", 0);
            // 0.002778 hours is about 10,001 ms. On first run the stored value is 0, so the age is
            // huge and loading starts.
            if (!isWithinHours(0.002778, adCalledTime)) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putLong("adsCalledTime", new Date().getTime());
                editor.apply();
                loadInterstitials();
            }
            initialized = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Opens the launcher when the splash screen is in front
    public static void openLauncherFromSplash(AdsManager manager) {
        // The match is on the local class name, so only an activity named exactly
        // activities.SplashActivity starts the launcher. The splash activity is then passed in an
        // array to a task posted to the main thread 2000 ms later.
        try {
            Activity activity = manager.currentActivity;
            if (activity != null && activity.getLocalClassName().equals("activities.SplashActivity")) {
                Activity[] activities = {manager.currentActivity};
                Intent intent = new Intent(manager.currentActivity, Launcher.class);
                manager.currentActivity.startActivity(intent);
                new Handler(Looper.getMainLooper()).postDelayed(new e3_2(10, activities), 2000L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        isStarted = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        try {
            isStarted = true;
            // show on start
            if (!adDisabled && currentActivity != null) {
                // When the splash activity is in front, nothing is shown or loaded here.
                if (!currentActivity.getLocalClassName().equals("activities.SplashActivity")) {
                    showAppOpenAd();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final boolean isAppOpenAdValid() {
        // With 4 hours, a load time under 14,400,000 ms old counts as fresh. A load time of 0
        // counts as stale.
        return appOpenAd != null && isWithinHours(4, appOpenLoadedTime);
    }

    public final void loadAppOpenAd() {
        // A still-valid ad is kept rather than requesting another. The load result goes to
        // AppOpenLoadCallback.
        if (isAppOpenAdValid()) {
            return;
        }
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(
                application,
                application.getString(R.string.app_open_id),
                request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                new AppOpenLoadCallback(this));
    }

    public final void loadInterstitials() {
        try {
            // Only the splash interstitial is guarded here. loadCommonInterstitial does its own
            // null check, and a native ad is requested on every call.
            if (splashInterstitialAd == null) {
                try {
                    InterstitialLoadCallback loadCallback = new InterstitialLoadCallback(this, 0);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(application, application.getString(R.string.splash_wall_id), adRequest, loadCallback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            loadCommonInterstitial();
            loadNativeAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadCommonInterstitial() {
        if (commonInterstitialAd != null) return;

        try {
            InterstitialLoadCallback loadCallback = new InterstitialLoadCallback(this, 1);
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(application, application.getString(R.string.common_wall_id), adRequest, loadCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showAppOpenAd() {
        // Reset first, so the flag reflects only this call's outcome.
        shouldShowOnSplash = false;
        if (!isShowingAd && isAppOpenAdValid()) {
            try {
                adShownTimes = preferences.getInt("adShownTimes", 0);
                // With fewer than two recorded shows, the ad is shown at once if an activity is in
                // front.
                if (adShownTimes < 2) {
                    try {
                        if (currentActivity != null) {
                            appOpenAd.setFullScreenContentCallback(new AdShowCallback(this));
                            appOpenAd.show(currentActivity);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {

                    // From two shows on, a show stamped within the last 0.5 hours (1,800,000 ms)
                    // blocks another one. If the splash screen is in front, this is noted in
                    // shouldShowOnSplash.
                    if (isWithinHours(0.5, preferences.getLong("adShownTime", 0))) {
                        if (currentActivity != null) {
                            if (currentActivity.getLocalClassName().equals("activities.SplashActivity"))
                                shouldShowOnSplash = true;
                        }
                        return;
                    }

                    try {
                        // Once the window has passed, the count and the time are written back as 0
                        // before showing. If that write throws, nothing is shown.
                        adShownTimes = 0;
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putInt("adShownTimes", adShownTimes);
                        editor.putLong("adShownTime", 0);
                        editor.apply();
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }

                    try {
                        if (currentActivity != null) {
                            appOpenAd.setFullScreenContentCallback(new AdShowCallback(this));
                            appOpenAd.show(currentActivity);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // When an ad is already showing or none is valid, a load is requested instead;
            // loadAppOpenAd returns early if a valid ad exists.
            loadAppOpenAd();
        }
    }

    public final void showInterstitial(AdClosedListener adClosedListener, int adId) {

        try {
            // 0.01667 hours is about 60,012 ms. If an interstitial was shown within roughly the
            // last minute, the listener goes to AdClosedTask with 0 on a new thread.
            if (!isWithinHours(0.01667, preferences.getLong("interstitialShownTime", 0L))) {
                // adId 0 uses the splash interstitial and adId 1 the common one. If that ad is
                // missing, AdClosedTask is started with 1 or 2 instead, and any other adId does
                // nothing.
                if (adId == 0) {
                    if (splashInterstitialAd != null) {
                        splashInterstitialAd.setFullScreenContentCallback(
                                new FullScreenCallback(this, adClosedListener, 0));
                        splashInterstitialAd.show(currentActivity);
                        return;
                    }
                    new Thread(new AdClosedTask(adClosedListener, 1)).start();
                } else if (adId == 1) {
                    if (commonInterstitialAd != null) {
                        commonInterstitialAd.setFullScreenContentCallback(
                                new FullScreenCallback(this, adClosedListener, 1));
                        commonInterstitialAd.show(currentActivity);
                        return;
                    }
                    new Thread(new AdClosedTask(adClosedListener, 2)).start();
                }
            } else {
                new Thread(new AdClosedTask(adClosedListener, 0)).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isWithinHours(double hours, long oldTime) {
        // 1000 * 60 * 60 is the int 3,600,000, multiplied by the double hours. Example: hours 0.5
        // gives 1,800,000 ms. An oldTime in the future gives a negative age, which counts as
        // within.
        return new Date().getTime() - oldTime < 1000 * 60 * 60 * hours;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public final void onActivityStarted(Activity activity) {
        try {
            // Activities whose local class name contains "google" are never stored, so
            // currentActivity keeps the last other activity that started or resumed.
            if (!activity.getLocalClassName().contains("google")) {
                currentActivity = activity;
            } else {
                String localClassName = activity.getLocalClassName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        try {
            if (!activity.getLocalClassName().contains("google")) {
                // Applies the same rule on resume, so returning to a screen makes it the current
                // activity again.
                currentActivity = activity;
            } else {
                String localClassName = activity.getLocalClassName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {

    }

    @Override
    public final void onActivityStopped(Activity activity) {

    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        if (!activity.getLocalClassName().contains("google") && activity == currentActivity) {
            // Destroying the current activity clears the reference; other activities leave it.
            currentActivity = null;
        }
    }

    /*
     * Native ads
     * */

    public final void loadNativeAd() {
        try {
            // Uses the common native unit. The loaded ad goes to MultiCallback(5, this), video
            // assets start muted, and load events go to EmptyAdListener(0).
            AdLoader.Builder builder = new AdLoader.Builder(
                    application, application.getString(R.string.common_native_id));

            builder.forNativeAd(new MultiCallback(5, this));
            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
            NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
            builder.withNativeAdOptions(adOptions);
            AdLoader adLoader = builder.withAdListener(new EmptyAdListener(0)).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        try {
            // If the layout lacks ad_media, mediaView is null. The listener call near the end then
            // throws, and the outer catch absorbs it before setNativeAd runs.
            MediaView mediaView = adView.findViewById(R.id.ad_media);
            adView.setMediaView(mediaView);
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            // The headline is set whenever its view exists, with no null check on the ad's
            // headline.
            if (adView.getHeadlineView() != null) {
                ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            }

            // Each optional asset's view is hidden when the ad has no such asset, and shown and
            // filled otherwise. Each fill has its own try, so a wrong view type there does not
            // stop the remaining assets.
            if (nativeAd.getBody() == null) {
                if (adView.getBodyView() != null) {
                    adView.getBodyView().setVisibility(View.GONE);
                }
            } else {
                if (adView.getBodyView() != null) {
                    try {
                        adView.getBodyView().setVisibility(View.VISIBLE);
                        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (nativeAd.getCallToAction() == null) {
                if (adView.getCallToActionView() != null) {
                    adView.getCallToActionView().setVisibility(View.GONE);
                }
            } else {
                if (adView.getCallToActionView() != null) {
                    try {
                        adView.getCallToActionView().setVisibility(View.VISIBLE);
                        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // The icon is filled before it is made visible, so a failed drawable leaves the view's
            // earlier visibility unchanged.
            if (nativeAd.getIcon() == null) {
                if (adView.getIconView() != null) {
                    adView.getIconView().setVisibility(View.GONE);
                }
            } else {
                if (adView.getIconView() != null) {
                    try {
                        ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                        adView.getIconView().setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            mediaView.setOnHierarchyChangeListener(new HierarchyChangeListener(1, this));
            // setNativeAd comes after every asset view has been registered and filled.
            adView.setNativeAd(nativeAd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadNativeAdForId(int callingId, String adId, NativeAdCallback callback) {
        try {
            // Unlike loadNativeAd, the unit id comes from the caller. The loaded ad goes to
            // NativeAdLoadListener along with the callback and callingId, so the caller can tell
            // its requests apart.
            AdLoader.Builder loaderBuilder = new AdLoader.Builder(application, adId);
            loaderBuilder.forNativeAd(new NativeAdLoadListener(callback, callingId));

            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
            NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
            loaderBuilder.withNativeAdOptions(adOptions);
            AdLoader adLoader = loaderBuilder.withAdListener(new EmptyAdListener(1)).build();
            // The test device configuration is set again before each of these loads, the same way
            // the constructor sets it.
            List<String> testDeviceIds = Collections.singletonList(application.getString(R.string.test_device));
            RequestConfiguration configuration =
                    new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
            MobileAds.setRequestConfiguration(configuration);
            adLoader.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
