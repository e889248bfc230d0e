/*
 * Tests the home screen: each tile and its try button sets a mode and opens its screen, and share,
 * rate and more apps send their intents. It also checks the rate fallback, the storage permission
 * request, and the drawer with its effect on scrolling. Each test builds a fresh Launcher,
 * granting the storage permission first unless the test is about the request. Some tiles reach
 * their screen through Rx and a background thread, so next() polls for the started intent.
 * Permission answers are sent as the result of the request intent, as the system dialog would send
 * them.
 */
package com.velradex.love.letter.maker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.velradex.love.letter.maker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import navigation.LauncherNavigator;

/** Job 1: the home screen's tiles, share / rate / more apps, and the storage permission they wait for. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenJobTest {

    private static Launcher launcher(boolean granted) {
        // Granting before the activity is built means the launcher finds the permission already
        // held. With false, the launcher asks at start and the permission test answers that
        // request.
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LauncherNavigator.storagePermission());
        }
        return Robolectric.buildActivity(Launcher.class).setup().get();
    }

    /** The next started activity; the creations tile gets there through Rx and a thread, so wait (bounded). */
    private static Intent next(Activity activity) throws InterruptedException {
        Intent intent = null;
        // Makes up to 100 tries 50 ms apart, about 5 s. It returns null when nothing started, and
        // callers assert on that.
        for (int i = 0; i < 100 && (intent = shadowOf(activity).getNextStartedActivity()) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return intent;
    }

    @Test
    public void eachTileSetsItsModeAndOpensItsScreen() throws Exception {
        Launcher launcher = launcher(true);
        // Each row gives a view id, the mode its click must set, and the screen it must open. Each
        // card and its try button share the same mode and target.
        Object[][] tiles = {
                {R.id.loveLetterCardView, 1, LoveQuotesActivity.class},
                {R.id.loveFramesCardView, 2, FramesActivity.class},
                {R.id.creation_layout, 3, CreationsActivity.class},
                {R.id.love_quotes_card, 4, LoveQuotesActivity.class},
                {R.id.love_quote_try, 4, LoveQuotesActivity.class},
                {R.id.love_symbols_card, 5, LoveSymbolPhotosRecyclerViewActivity.class},
                {R.id.love_symbol_try, 5, LoveSymbolPhotosRecyclerViewActivity.class},
                {R.id.love_wallpaper_card, 6, LoveImagesRecyclerViewActivity.class},
                {R.id.love_wallpaper_try, 6, LoveImagesRecyclerViewActivity.class},
                {R.id.love_gif_card, 7, GifsActivity.class},
                {R.id.love_gif_try, 7, GifsActivity.class},
                {R.id.name_meaning_card, 8, NameEditTextActivity.class},
                {R.id.meaning_try, 8, NameEditTextActivity.class},
        };
        for (Object[] tile : tiles) {
            // The resource entry name labels every assert, so a failure names the tile.
            String name = launcher.getResources().getResourceEntryName((int) tile[0]);
            launcher.findViewById((int) tile[0]).performClick();
            // The mode is checked right after the click, before polling for the intent.
            assertEquals(name, (int) tile[1], launcher.mode);
            Intent intent = next(launcher);
            assertNotNull(name, intent);
            assertEquals(name, ((Class<?>) tile[2]).getName(), intent.getComponent().getClassName());
            // Only the love-letter tile opens the quotes list in letter mode.
            assertEquals(name, (int) tile[1] == 1, intent.getBooleanExtra("isLetter", false));
            if ((int) tile[1] == 3) {
                // Online: the creations screen comes after the (unfilled) interstitial, with ads on.
                assertTrue(intent.getBooleanExtra("show_ads", false));
                // The creations screen must be told which fragment the launcher is on, through
                // current_fragment equal to launcher.state.
                assertEquals(launcher.state, intent.getIntExtra("current_fragment", -1));
            }
        }
    }

    @Test
    public void shareRateAndMoreAppsSendTheirIntents() {
        Launcher launcher = launcher(true);
        // Both the home-screen item and the drawer item of each action.
        for (int id : new int[]{R.id.share_layout, R.id.share}) {
            launcher.findViewById(id).performClick();
            Intent chooser = shadowOf(launcher).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("text/plain", send.getType());
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.example.app"));
        }
        for (int id : new int[]{R.id.ic_rate1, R.id.rate}) {
            launcher.findViewById(id).performClick();
            Intent rate = shadowOf(launcher).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, rate.getAction());
            // Rate must open the market: scheme link when nothing blocks it.
            assertEquals("market://details?id=com.example.app", rate.getDataString());
        }
        for (int id : new int[]{R.id.more_layout, R.id.more}) {
            launcher.findViewById(id).performClick();
            Intent more = shadowOf(launcher).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, more.getAction());
            assertEquals(launcher.getString(R.string.more_link), more.getDataString());
        }
    }

    @Test
    public void withoutAStoreAppRateFallsBackToTheWebLink() {
        Launcher launcher = launcher(true);
        // With activity checks on, starting an intent that nothing resolves fails. The market
        // intent has no handler here. Registering a browser for rate_link gives the fallback
        // something to resolve.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW).setData(android.net.Uri.parse(launcher.getString(R.string.rate_link)));
        android.content.pm.ResolveInfo browser = new android.content.pm.ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(launcher.getPackageManager()).addResolveInfoForIntent(web, browser);

        launcher.findViewById(R.id.ic_rate1).performClick();

        Intent sent = shadowOf(launcher).getNextStartedActivity();
        // The intent that was started must be the web link, not the market one.
        assertEquals(launcher.getString(R.string.rate_link), sent.getDataString());
    }

    /** The user answers the system's permission dialog. */
    private static void answer(Launcher launcher, Intent asked, int result) {
        // Builds the data the system's permission dialog returns: the asked permission and its
        // result. 0 means granted and -1 means denied.
        Intent data = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{LauncherNavigator.storagePermission()})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result});
        // A grant is also recorded in the shadow application so that later permission checks see
        // it.
        if (result == 0) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LauncherNavigator.storagePermission());
        }
        shadowOf(launcher).receiveResult(asked, Activity.RESULT_OK, data);
        // Idling runs the launcher's handling of the result and anything it posts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTileWaitsForTheStoragePermissionAndItsGrantOpensTheScreen() throws Exception {
        Launcher launcher = launcher(false);
        // Asked at start: the user says no.
        answer(launcher, shadowOf(launcher).getNextStartedActivity(), -1);
        assertNull(shadowOf(launcher).getNextStartedActivity());

        launcher.findViewById(R.id.loveFramesCardView).performClick();
        assertEquals(2, launcher.mode);
        // Without the permission, the tile click sets mode 2 but starts only the permission
        // request, not FramesActivity.
        Intent asked = shadowOf(launcher).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", asked.getAction());
        assertNull(shadowOf(launcher).getNextStartedActivity());

        answer(launcher, asked, 0);
        // Granting then opens the waiting screen through the same path as a direct click, and
        // permissionRequired is cleared.
        assertEquals(FramesActivity.class.getName(), next(launcher).getComponent().getClassName());
        assertFalse(LauncherNavigator.permissionRequired);
    }

    private static boolean scrolls(Launcher launcher) {
        // Reads the scroll view's enableScrolling field by reflection, since the tests have no
        // other way to see it.
        return ReflectionHelpers.getField(launcher.findViewById(R.id.scroll_view), "enableScrolling");
    }

    /** Frames for the drawer's slide: nothing draws here, so its scroller is stepped as a draw would. */
    private static void slide(Launcher launcher) {
        // 60 steps of 16 ms, about one second, give the slide time to finish before isDrawerOpen
        // is checked.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            launcher.drawerLayout.computeScroll();
        }
    }

    @Test
    public void theMenuIconOpensTheDrawerAndBackThenClosesItInsteadOfLeaving() {
        Launcher launcher = launcher(true);
        // Opening the drawer must turn off the home screen's scrolling.
        launcher.findViewById(R.id.navigation).performClick();
        slide(launcher);
        assertTrue(launcher.drawerLayout.isDrawerOpen(launcher.scrollView));
        assertFalse(scrolls(launcher));

        // Back must only close the drawer and restore scrolling. No activity may start.
        launcher.onBackPressed();
        slide(launcher);
        assertFalse(launcher.drawerLayout.isDrawerOpen(launcher.scrollView));
        assertTrue(scrolls(launcher));
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }
}
