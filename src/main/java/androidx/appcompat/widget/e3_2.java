/*
 * A single Runnable type whose run body is chosen by id, so many posted tasks share one class, and
 * target is cast to whatever the chosen case needs. Ids without a case, such as 0, 1, 7 and 16, do
 * nothing when run. Each case ends in break, so exactly one body runs per call.
 */
package androidx.appcompat.widget;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.FramesActivity;
import com.velradex.love.letter.maker.activities.GifsActivity;
import com.velradex.love.letter.maker.activities.LoveFramesEditActivity;
import com.velradex.love.letter.maker.activities.LoveLetterActivity;
import com.velradex.love.letter.maker.activities.RingtoneEditActivity;
import com.velradex.love.letter.maker.exitpage_new.ExitActivity;

import app.imageloading.TaskThread;
import app.listeners.ShareAnimationListener;
import app.listeners.VolumeFadeTask;

/** Runnable dispatcher: id picks the body run on target. */
public final class e3_2 implements Runnable {
    /**
     * Fixed at construction; each value expects its own target type, and a mismatch fails with
     * ClassCastException only when run.
     */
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
                // The drawer is taken to be the scroll view's direct parent, and closeDrawer is
                // given that child view.
                View panel = ((Activity) target).findViewById(R.id.drawer_scrollview);
                ((DrawerLayout) panel.getParent()).closeDrawer(panel);
                break;
            }
            // FramesActivity / GifsActivity "load more" tapped offline: the spinner stops and the
            // button row says that loading failed (a tap retries).
            case 2:
            case 3: {
                // Ids 2 and 3 share one body and differ only in the activity the adapter comes
                // from.
                app.adapters.FrameAdapter adapter = id == 2 ? ((FramesActivity) target).framesAdapter : ((GifsActivity) target).adapter;
                adapter.buttonHolder.progressBar.setVisibility(View.GONE);
                // statusView is cast to TextView, so the holder's status view must be one.
                TextView status = (TextView) adapter.buttonHolder.statusView;
                status.setVisibility(View.VISIBLE);
                status.setText(R.string.loading_failed);
                break;
            }
            // LoveFramesCallbacks: the effects tab was tapped before any photo is in the frame;
            // the tab is let go again and the user is asked for a photo.
            case 5: {
                // The shadow card is shown again, then the tab's selected look is undone step by
                // step.
                LoveFramesEditActivity editor = (LoveFramesEditActivity) target;
                ((CardView) editor.binding.shadowView).setVisibility(View.VISIBLE);
                // Cell 3 is deselected and the bezier hidden so the navigation no longer marks the
                // tab as chosen.
                editor.bottomNavigation.getCellById(3).deselect();
                editor.bottomNavigation.setBezierVisibility(false);
                // The filter label returns to the unselected colour to match the deselected cell.
                editor.binding.filterTextView.setTextColor(editor.getResources().getColor(R.color.unselected_color));
                Toast.makeText(editor, R.string.add_photo_first, Toast.LENGTH_SHORT).show();
                break;
            }
            // VolumeFadeTask: the letter's music has faded out; the replay button shows the
            // stopped, ready-to-play state.
            case 6: {
                // The fade task holds the activity whose replay button is reset.
                LoveLetterActivity activity = ((VolumeFadeTask) target).activity;
                activity.binding.replayButton.setVisibility(View.VISIBLE);
                activity.binding.replayButton.setImageResource(R.drawable.ic_play);
                // The tag is set together with the icon so both describe the stopped state.
                activity.binding.replayButton.setTag("play");
                break;
            }
            // TaskThread: the cutter's song has been read.
            case 9:
                ((RingtoneEditActivity) ((TaskThread) target).target).finishOpeningSoundFile();
                break;
            // ShareAnimationListener: 800 ms after the rating bar's hint, while still unrated, the
            // hand comes back and points at the stars again.
            case 17: {
                // The listener's target is cast to ExitActivity; the same handAnimation object is
                // restarted each time.
                ExitActivity activity = (ExitActivity) ((ShareAnimationListener) target).target;
                activity.handImageView.setVisibility(View.VISIBLE);
                activity.handImageView.startAnimation(activity.handAnimation);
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
