package app.env;

import com.velradex.love.letter.maker.activities.Launcher;

/** Callback dispatcher: kind picks the body run on target. */
public final class ProgressChangeListener implements Runnable {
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
}
