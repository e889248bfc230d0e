/*
 * One class serves as both a seek bar listener and a Runnable. kind chooses the branch that runs,
 * and target is cast to the class that branch expects. run acts only for kind 27 and
 * onProgressChanged only for kind 29; every other kind does nothing. A target of the wrong class
 * throws ClassCastException.
 */
package app.env;

import com.velradex.love.letter.maker.activities.Launcher;
import com.velradex.love.letter.maker.activities.NameMeaningActivity;

import app.seekbar.ProgressListener;

/** Seek bar listener and callback dispatcher: kind picks the body run on target. */
public final class ProgressChangeListener implements ProgressListener, Runnable {
    public final int kind;
    public final Object target;

    public ProgressChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Launcher: the storage permission was granted. The ads start (they wait for it) and
            // the tile that asked opens its screen.
            case 27:
                Launcher launcher = (Launcher) target;
                launcher.initAds();
                Launcher.openSelectedOption(launcher);
                break;
        }
    }

    @Override
    public void onProgressChanged(int value) {
        switch (kind) {
            // NameMeaningActivity's shadow size bar (0..50): the shadow offset is a tenth of it,
            // the inverse of the bar's start value textShadowSize * 10.
            case 29:
                NameMeaningActivity activity = (NameMeaningActivity) target;
                // Example: a bar value of 25 gives 2.5, which is used for both the x and the y
                // shadow offset below.
                activity.textShadowSize = value / 10.0F;
                activity.fontStyleAdapter.updateShadow(activity.textShadowSize, activity.textShadowSize, activity.shadowColorValue);
                break;
        }
    }

    /**
     * Starting and stopping a drag need no action for any kind.
     */
    @Override
    public void onStartTracking() {
    }

    @Override
    public void onStopTracking() {
    }
}
