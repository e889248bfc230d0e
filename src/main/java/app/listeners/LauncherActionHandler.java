/*
 * One class with two roles, picked by the interface the caller uses. As an Rx Function it ignores
 * its input and returns whether the network is available. As a Runnable it calls
 * Launcher.openSelectedOption, whatever id holds.
 */
package app.listeners;

import com.velradex.love.letter.maker.activities.Launcher;

import io.reactivex.rxjava3.functions.Function;
import network.NetworkUtils;

/**
 * Home-screen steps. id 0 is the mapper of Launcher.loadFiles: on the IO thread it answers whether
 * the creations screen goes through an interstitial first (only when online). ids 1 to 8 run once
 * the storage permission is held and open the screen of launcher.mode.
 */
public final class LauncherActionHandler implements Runnable, Function<Object, Object> {
    public final Launcher launcher;
    public final int id;

    public LauncherActionHandler(Launcher launcher, int id) {
        this.launcher = launcher;
        this.id = id;
    }

    @Override
    public final Object apply(Object files) {
        // The files argument is unused, and the boolean is returned boxed.
        return NetworkUtils.isNetworkAvailable(launcher.getApplicationContext());
    }

    @Override
    public final void run() {
        // id is not read here; the screen is chosen inside openSelectedOption.
        Launcher.openSelectedOption(launcher);
    }
}
