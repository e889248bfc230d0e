package androidx.appcompat.widget;

import android.app.Activity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.velradex.love.letter.maker.R;

/** Runnable dispatcher: id picks the body run on target. */
public final class e3_2 implements Runnable {
    public final int id;
    public final Object target;

    public e3_2(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (id) {
            // RingtoneCutListener (save): writes the chosen section once the progress dialog shows.
            case 8:
                ((app.listeners.RingtoneCutListener) target).activity.saveRingtone();
                break;
            // Frame tasks of the particle views (BitmapRainView, BitmapSwarmView, BlossomView,
            // ParticleView2, FallingView): redraw, and onDraw advances the frame and reposts.
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                ((View) target).invalidate();
                break;
            // Launcher's drawer Home item: target is the Launcher; the drawer closes.
            case 4: {
                View panel = ((Activity) target).findViewById(R.id.drawer_scrollview);
                ((DrawerLayout) panel.getParent()).closeDrawer(panel);
                break;
            }
            // AdsManager.openLauncherFromSplash: target holds the splash, finished once the
            // launcher is up.
            case 10:
                ((Activity[]) target)[0].finish();
                break;
        }
    }
}
