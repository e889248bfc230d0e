/*
 * Loads the exit screen's ads in two steps that share one RevealRunnable parent. Kind 0 only
 * reposts a kind 1 copy on the main looper after 500 ms, and kind 1 reads the ads file through
 * parent.activity, parses it and hands the list to populateAds.
 */
package ads;

import android.os.Handler;
import android.os.Looper;

import com.velradex.love.letter.maker.exitpage_new.ExitActivity;

import java.util.ArrayList;

public final class LoadRunnable implements Runnable {
    /**
     * 0 to delay, any other value to load.
     */
    public final int kind;
    public final RevealRunnable parent;
    @Override
    public final void run() {
        RevealRunnable revealRunnable;
        switch (this.kind) {
            case 0:
                revealRunnable = parent;
                new Handler(Looper.getMainLooper()).postDelayed(new LoadRunnable(revealRunnable, 1), 500L);
                break;
            default:
                // Reads and parses the ad list, then shows it
                String content = null;

                try {
                    content = this.parent.activity.readAdsFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A failed or empty read leaves the current ads untouched and skips parsing.
                if (content != null && content.length() > 0) {
                    try {
                        ExitActivity activity = this.parent.activity;
                        ArrayList arrayList = ExitActivity.parseAds(content);
                        // The list is cleared only when parsing yields items, so an empty parse
                        // keeps the old ads, which are still passed to populateAds.
                        if (arrayList.size() > 0) {
                            activity.ads.clear();
                        }

                        activity.ads.addAll(arrayList);
                        activity.populateAds(activity.ads);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        }

    }

    public LoadRunnable(RevealRunnable parent, int kind) {
        this.kind = kind;
        this.parent = parent;
    }
}
