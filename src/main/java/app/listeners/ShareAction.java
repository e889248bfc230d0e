/*
 * Runs after being posted, so the indicator reads the pager once its pages exist. Other kinds
 * return at once. A failure is printed and leaves the indicator as it was.
 */
package app.listeners;

import com.velradex.love.letter.maker.activities.ShareActivity;

/**
 * Posted by ShareActivity once its list pager is set up. Kind 0 brings the page indicator in line
 * with the page the pager shows (its count and selected dot).
 */
public final class ShareAction implements Runnable {
    public final ShareActivity activity;
    public final int kind;

    public ShareAction(ShareActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 0) {
            return;
        }
        try {
            // The count is set before the selection, so the selected index falls within the new
            // count.
            activity.indicator.setCount(activity.loopingPager.getIndicatorCount());
            activity.indicator.setSelection(activity.loopingPager.getIndicatorPosition());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
