/*
 * Tests the exit flow that back on the home screen starts. The Launcher opens ExitActivity for a
 * result with request code 40, and its Exit button finishes first the exit screen and then,
 * through that result, the Launcher. The rate dialog sends no stars or 4 to 5 stars to the store
 * page, and 1 to 3 stars to a feedback mail. The cross-promotion images fall back to a web page or
 * a toast when no app can open the store link. exitFromTheLaunchersBack and rate share the setup,
 * and both work from the Launcher as it is set up with the storage permission already held.
 */
package com.velradex.love.letter.maker.exitpage_new;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.Launcher;
import com.velradex.love.letter.maker.myapplication.LoveLetterApplication;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import navigation.LauncherNavigator;

/** Job 18: back on the home screen opens the exit screen; cross-promo, rate or feedback, and Exit. */
@RunWith(RobolectricTestRunner.class)
public class ExitJobTest {

    @Test
    public void backOnTheLauncherOpensTheExitScreenWhoseExitFinishesBoth() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LauncherNavigator.storagePermission());
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();

        launcher.onBackPressed();

        // Both the intent and the request code are captured here, so the test can later feed the
        // result back to the Launcher.
        ShadowActivity.IntentForResult started = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(ExitActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(40, started.requestCode);
        // No app-open ad over the exit screen.
        assertTrue(LoveLetterApplication.instance.adsManager.adDisabled);

        // The exit screen is built from the very intent the Launcher started, so any extras it
        // carries reach it unchanged.
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, started.intent).setup().get();
        exit.findViewById(R.id.exit).performClick();
        assertTrue(exit.isFinishing());

        // The Launcher stays open until the exit screen's result comes back; a RESULT_CANCELED
        // with no data is enough to finish it.
        assertFalse(launcher.isFinishing());
        shadowOf(launcher).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertTrue(launcher.isFinishing());
    }

    /** The exit screen as the Launcher's back opens it. */
    private static ExitActivity exitFromTheLaunchersBack() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LauncherNavigator.storagePermission());
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        launcher.onBackPressed();
        // Only the intent is needed here; the for-result path is covered by the first test.
        Intent started = shadowOf(launcher).getNextStartedActivity();
        return Robolectric.buildActivity(ExitActivity.class, started).setup().get();
    }

    /** Opens the rate dialog with the given view, taps the stars (0 = none) and then the dialog's button. */
    private static Intent rate(ExitActivity exit, int viewId, int stars) {
        exit.findViewById(viewId).performClick();
        // The dialog is laid out and its hand hint has started (200 ms).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(exit.rateDialog.isShowing());
        if (stars > 0) {
            View bar = exit.ratingBar;
            // The touch lands three quarters of the way across the chosen star's fifth of the bar.
            // For 4 stars on a 500-wide bar, x = 500 × 3.75 / 5 = 375, which falls inside star 4's
            // span of 300..400.
            float x = bar.getWidth() * (stars - 0.25f) / 5f;
            long now = SystemClock.uptimeMillis();
            // A DOWN and an UP at the same point and time make a tap on the bar.
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        }
        // The dialog's button acts on the rating; whatever it starts is returned, or null if
        // nothing was started.
        exit.rateFiveStarsText.performClick();
        return shadowOf(exit).getNextStartedActivity();
    }

    @Test
    public void rateDialogSendsNoneOrFourOrMoreStarsToTheStoreAndOneToThreeToTheFeedbackMail() {
        // The dialog's hand and star hint keep a frame due: frames come only as the clock moves.
        ShadowChoreographer.setPaused(true);
        ExitActivity exit = exitFromTheLaunchersBack();
        // The store link is built from the package name, so it matches whichever build runs the
        // test.
        String store = "market://details?id=" + exit.getPackageName();

        assertEquals(store, rate(exit, R.id.rate_us, 0).getDataString());
        // The button's other face (swapped in by the reveal) opens the same dialog.
        assertEquals(store, rate(exit, R.id.rate_us_relative_layout, 4).getDataString());
        assertEquals(store, rate(exit, R.id.rate_us, 5).getDataString());

        // With 2 stars the button text switches to the feedback label, and the tap starts a
        // chooser that wraps a mail intent.
        Intent chooser = rate(exit, R.id.rate_us, 2);
        assertEquals(exit.getString(R.string.feedback), exit.rateFiveStarsText.getText().toString());
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[] {"help@support.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // Besides the address, the mail body carries a line describing the screen.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("\n Screen: "));

        // The dialog's X closes it and sends nothing.
        exit.rateDialog.findViewById(R.id.close_rate_dialog).performClick();
        assertFalse(exit.rateDialog.isShowing());
        // null means nothing else was started after the close.
        assertNull(shadowOf(exit).getNextStartedActivity());
    }

    @Test
    public void anotherAppWithNoStoreAppOpensItsWebStorePageOrSaysNoAppFound() {
        ExitActivity exit = exitFromTheLaunchersBack();
        // Only a browser: the store app's market:// link has no taker.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.funnyphotoeditor"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Main";
        // The browser is registered only for app 1's web link, so app 2's web link also has no
        // taker.
        shadowOf(exit.getPackageManager()).addResolveInfoForIntent(web, browser);

        exit.findViewById(R.id.app_image_1).performClick();
        // App 1 falls back to its web store page, which the registered browser accepts.
        assertEquals(web.getData(), shadowOf(exit).getNextStartedActivity().getData());

        // With no browser either, the toast says so.
        exit.findViewById(R.id.app_image_2).performClick();
        assertEquals(exit.getString(R.string.no_app_found), ShadowToast.getTextOfLatestToast());
    }
}
