/*
 * Turns each listener's fixed action number into one CreationsActivity operation. Action 0 goes
 * back; action 1 and any other value call the fragment behind the selected tab with false or true.
 * Tab 0 goes to fragmentOne, tab 1 to fragmentTwo and every other position to fragmentThree, and
 * each call is skipped while that fragment is still null.
 */
package app.listeners;

import android.view.View;

import com.velradex.love.letter.maker.activities.CreationsActivity;

import app.creations.CreationsFragment;
import app.creations.CreationsFragment2;
import app.creations.CreationsFragment3;

// Click handler for CreationsActivity: back, and two actions forwarded to the fragment of the selected tab.
public final class CreationsClickListener implements View.OnClickListener {
    public final CreationsActivity activity;
    /**
     * 0 means back, 1 passes false, and any other value passes true to the selected tab's
     * fragment.
     */
    public final int action;

    public CreationsClickListener(CreationsActivity ctx, int action) {
        this.activity = ctx;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
            {
                this.activity.onBackPressed();
                break;
            }
            case 1:
            {
                CreationsActivity ctx = this.activity;
                try {
                    // A position other than 0 or 1, including -1 when no tab is selected, falls
                    // through to fragmentThree.
                    if (ctx.tabLayout.getSelectedTabPosition() == 0) {
                        if (ctx.fragmentOne != null)
                            ((CreationsFragment) ctx.fragmentOne).clearSelectionOrShowDialog(false);
                    } else if (ctx.tabLayout.getSelectedTabPosition() == 1) {
                        if (ctx.fragmentTwo != null)
                            ((CreationsFragment2) ctx.fragmentTwo).handleDelete(false);
                    } else if (ctx.fragmentThree != null)
                        ((CreationsFragment3) ctx.fragmentThree).clearSelectionOrShowDialog(false);
                } catch (Exception e) {
                    // A failing cast or fragment call is printed, and the click otherwise does
                    // nothing.
                    e.printStackTrace();
                }
                break;
            }
            default:
            {
                // Same routing as action 1, but every fragment receives true.
                CreationsActivity ctx = this.activity;
                try {
                    if (ctx.tabLayout.getSelectedTabPosition() == 0) {
                        if (ctx.fragmentOne != null)
                            ((CreationsFragment) ctx.fragmentOne).clearSelectionOrShowDialog(true);
                    } else if (ctx.tabLayout.getSelectedTabPosition() == 1) {
                        if (ctx.fragmentTwo != null)
                            ((CreationsFragment2) ctx.fragmentTwo).handleDelete(true);
                    } else if (ctx.fragmentThree != null)
                        ((CreationsFragment3) ctx.fragmentThree).clearSelectionOrShowDialog(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
