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
import android.widget.TextView;

import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.Launcher;
import com.velradex.love.letter.maker.myapplication.LoveLetterApplication;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import ads.AdsLoaderThread;
import navigation.LauncherNavigator;

/** Job 18: back on the home screen opens the exit screen; cross-promo, rate or feedback, and Exit. */
@RunWith(RobolectricTestRunner.class)
public class ExitJobTest {

    @Test
    public void backOnTheLauncherOpensTheExitScreenWhoseExitFinishesBoth() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LauncherNavigator.storagePermission());
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();

        launcher.onBackPressed();

        ShadowActivity.IntentForResult started = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(ExitActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(40, started.requestCode);
        // No app-open ad over the exit screen.
        assertTrue(LoveLetterApplication.instance.adsManager.adDisabled);

        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, started.intent).setup().get();
        exit.findViewById(R.id.exit).performClick();
        assertTrue(exit.isFinishing());

        assertFalse(launcher.isFinishing());
        shadowOf(launcher).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertTrue(launcher.isFinishing());
    }
}
