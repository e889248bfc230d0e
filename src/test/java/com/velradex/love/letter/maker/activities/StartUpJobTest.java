/*
 * Drives the app's start-up in Robolectric. SplashActivity is built from a launcher intent, and
 * real time is let pass for its timer while the main looper is drained. The tests check which
 * activity the splash starts next and when it finishes. An app-open ad placed directly into the
 * application's shared AdsManager, with a fresh load time, changes that path. ShownAd records
 * where the ad was shown and keeps its callback, so a test can fire the dismissal itself. The last
 * test sets the manager's shown-count and shown-time preferences to check the half-hour cap on
 * foreground returns.
 */
package com.velradex.love.letter.maker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.velradex.love.letter.maker.ads.AdsManager;
import com.velradex.love.letter.maker.myapplication.LoveLetterApplication;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Start-up flow: splash (ticking in real time) → Launcher, the app-open ad on the way, and its caps. */
@RunWith(RobolectricTestRunner.class)
public class StartUpJobTest {

    /** A filled app-open ad: remembers where it was shown and the callback it was given. */
    static final class ShownAd extends AppOpenAd {
        /**
         * Holds the callback registered by the code under test, so a test can call
         * onAdDismissedFullScreenContent by hand.
         */
        FullScreenContentCallback callback;
        /**
         * Stays null until show is called; tests poll it to learn that the ad was put up.
         */
        Activity shownOn;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity) {
            // Only records the activity; nothing is drawn, so the splash stays in front.
            shownOn = activity;
        }
    }

    private static Intent launcherIntent() {
        // MAIN plus the LAUNCHER category makes the start look like a launch from the home screen,
        // which the non-root-task test relies on.
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
    }

    /** Lets real time pass (the splash's Timer) while running the main looper, until done or ~8 s. */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Eighty rounds of 100 ms give about 8 s. The loop exits as soon as done is true, and on
        // timeout it returns silently, so the caller's assertions report the failure.
        for (int i = 0; i < 80 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            // Runs whatever the timer thread posted to the main looper during the sleep.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void withNoAdTheSplashOpensTheLauncherAtTickFiveAndFinishesTwoSecondsLater() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcherIntent()).setup().get();
        // A one-element array lets the lambda store the intent, because getNextStartedActivity
        // removes it from the queue and it could not be read again.
        Intent[] next = {null};
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);

        assertEquals(Launcher.class.getName(), next[0].getComponent().getClassName());
        // The launcher start comes only after tick five, and the timer has been cancelled and
        // cleared by then.
        assertTrue(splash.counter >= 5);
        assertNull(splash.timer);
        // Finishing is delayed: it has not happened when the launcher starts, and 2100 ms of
        // looper time covers the two-second delay.
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withNoAdABusyStartStillOpensTheLauncherOnceTickFiveHasPassed() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcherIntent()).setup().get();
        // The main thread is busy while the ticks pass five: their checks run only afterwards.
        while (splash.counter < 6) {
            // Sleeping without idling keeps the main looper from running the queued tick work
            // until the counter reaches 6.
            Thread.sleep(50);
        }
        // Peek leaves the intent queued for the assertion that follows.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);

        assertEquals(Launcher.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Extra time and another idle must not start the Launcher a second time, even though
        // several late tick checks each saw a count of five or more.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash).getNextStartedActivity()); // once
    }

    @Test
    public void aLauncherStartIntoARunningTaskOnlyFinishesTheSplash() throws Exception {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launcherIntent());
        // Must be set before setup, so that onCreate already sees the splash as not the task root.
        shadowOf(controller.get()).setIsTaskRoot(false);
        SplashActivity splash = controller.setup().get();

        assertTrue(splash.isFinishing());
        // After 1.2 s of real time the counter is still 0, so the timer never ran.
        Thread.sleep(1200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, splash.counter);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void anAppOpenAdOnTheSplashStopsTheTimerAndItsDismissalOpensTheLauncher() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcherIntent()).setup().get();
        AdsManager ads = LoveLetterApplication.instance.adsManager;
        ShownAd ad = new ShownAd();
        ads.appOpenAd = ad;
        // A load time of now lets the splash pick the ad up during the wait below.
        ads.appOpenLoadedTime = System.currentTimeMillis();
        waitFor(() -> ad.shownOn != null);

        assertSame(splash, ad.shownOn);
        // While the ad is up, the timer is stopped and nothing has been started yet.
        assertNull(splash.timer);
        assertNull(shadowOf(splash).getNextStartedActivity());

        // The dismissal starts the Launcher at once, with no idling, and records one shown ad in
        // the preferences.
        ad.callback.onAdDismissedFullScreenContent();

        assertEquals(Launcher.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, ads.preferences.getInt("adShownTimes", 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void onReturnToTheForegroundTheAppOpenAdShowsAtMostTwiceInHalfAnHour() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        AdsManager ads = LoveLetterApplication.instance.adsManager;
        ShownAd ad = new ShownAd();
        ads.appOpenAd = ad;
        ads.appOpenLoadedTime = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        // Two ads shown, the last 10 minutes ago, so the half-hour cap holds and onStart shows
        // nothing.
        ads.preferences.edit().putInt("adShownTimes", 2).putLong("adShownTime", now - 10 * 60 * 1000).apply();

        ads.onStart();
        assertNull(ad.shownOn);

        // At 31 minutes the window has passed: the ad goes onto the activity just set up and the
        // count is reset to 0.
        ads.preferences.edit().putLong("adShownTime", now - 31 * 60 * 1000).apply();
        ads.onStart();
        assertSame(screen, ad.shownOn);
        assertEquals(0, ads.preferences.getInt("adShownTimes", -1));
    }
}
