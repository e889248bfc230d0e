/*
 * Timer tick for the splash screen. Each run increments the activity's counter and posts
 * SplashTimerRunnable mode 0 to the UI thread; both modes behave the same.
 */
package app.listeners;

import com.velradex.love.letter.maker.activities.SplashActivity;

import java.util.TimerTask;

/**
 * @noinspection SpellCheckingInspection
 */
@SuppressWarnings("WeakerAccess")
public final class SplashTimerTask extends TimerTask {

    public final SplashActivity activity;
    public final int mode;

    public SplashTimerTask(SplashActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                SplashActivity activity = this.activity;
                try {
                    // run() executes on the Timer's own thread, so counter changes off the UI
                    // thread before the UI runnable is queued.
                    activity.counter++;
                    activity.runOnUiThread(new SplashTimerRunnable(activity, 0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                SplashActivity splash = this.activity;
                try {
                    splash.counter++;
                    splash.runOnUiThread(new SplashTimerRunnable(splash, 0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
