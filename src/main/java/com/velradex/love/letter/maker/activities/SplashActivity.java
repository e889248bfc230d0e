/*
 * Shows the launch screen, starts loading ads and runs a one-second repeating timer task while the
 * screen is visible. A second launcher start on top of an existing task closes at once. Pausing
 * cancels the timer and sets isPaused, and resuming after a pause schedules a task on a new Timer,
 * because a cancelled Timer cannot accept new tasks.
 */
package com.velradex.love.letter.maker.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.ads.AdsManager;
import com.velradex.love.letter.maker.myapplication.LoveLetterApplication;

import base.BaseActivity;

import java.util.Timer;

import app.listeners.SplashTimerTask;

public class SplashActivity extends BaseActivity {
    public static final int DEFAULT_POSITION = 0;
    public int counter = DEFAULT_POSITION;
    public Timer timer = new Timer();
    public boolean isPaused;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Started as MAIN/LAUNCHER but not as the task root, the app already has a running task,
        // so this copy finishes and the user returns to that task.
        if (!isTaskRoot()) {
            try {
                final Intent intent = getIntent();
                final String intentAction = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction != null && intentAction.equals(Intent.ACTION_MAIN)) {
                    finish();
                    return;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        try {
            LoveLetterApplication.instance.adsManager.loadAppOpenAd();
            AdsManager adsManager = LoveLetterApplication.instance.adsManager;
            // Interstitials load only once adsManager reports that it is initialized; the app open
            // ad is requested either way.
            if (adsManager.initialized) {
                adsManager.loadInterstitials();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        setContentView(R.layout.activity_splash);
        try {
            // The task runs immediately and then every 1000 ms; it gets code 0 here and code 1
            // when scheduled again on resume.
            timer.schedule(new SplashTimerTask(this, 0), 0, 1000);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        try {
            isPaused = true;
            if (timer != null) {
                timer.cancel();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (isPaused) {
            try {
                // A new Timer replaces the one cancelled in onPause before the task is scheduled
                // again.
                if (timer != null) {
                    timer = new Timer();
                }
                if (timer != null) {
                    timer.schedule(new SplashTimerTask(this, 1), 0, 1000);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
