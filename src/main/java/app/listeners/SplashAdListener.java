/*
 * Runs when the splash ad closes: it starts Launcher and, two seconds later on the main thread,
 * runs a SplashTimerRunnable. That runnable's mode is one above this listener's, so mode 0 gives
 * 1, mode 1 gives 2 and any other mode gives 3.
 */
package app.listeners;

import ads2.AdClosedListener;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import com.velradex.love.letter.maker.activities.Launcher;
import com.velradex.love.letter.maker.activities.SplashActivity;

/**
 * @noinspection SpellCheckingInspection, TextBlockMigration
 */
public final class SplashAdListener implements AdClosedListener {

    public final SplashActivity activity;
    public final int mode;

    public SplashAdListener(SplashActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onAdClosed() {
        SplashActivity activity = this.activity;
        switch (mode) {
            case 0:
                activity.startActivity(new Intent(activity.getApplicationContext(), Launcher.class));
                // The delay is scheduled on the main looper, so the runnable runs on the UI thread
                // even if onAdClosed is called from another thread. Launcher has already been
                // started by then.
                new Handler(Looper.getMainLooper())
                        .postDelayed(
                                new SplashTimerRunnable(activity, 1),
                                2000L);
                break;
            case 1:
                activity.startActivity(new Intent(activity.getApplicationContext(), Launcher.class));
                new Handler(Looper.getMainLooper())
                        .postDelayed(
                                new SplashTimerRunnable(activity, 2),
                                2000L);
                break;
            default:
                activity.startActivity(new Intent(activity.getApplicationContext(), Launcher.class));
                new Handler(Looper.getMainLooper())
                        .postDelayed(
                                new SplashTimerRunnable(activity, 3),
                                2000L);
                break;
        }
    }
}
