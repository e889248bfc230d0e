package app.inject;

import androidx.viewpager.widget.ViewPager;

import com.velradex.love.letter.maker.activities.VideoFullScreenActivity;

/** Runnable dispatcher with one argument: kind picks the body run on target and arg. */
public final class FontApplyRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public FontApplyRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            // VideoFullScreenActivity: a ViewPager does not report its first page, so the page
            // listener (arg) is told of it once the pager is laid out, and that video starts.
            case 14:
                ((ViewPager.OnPageChangeListener) arg).onPageSelected(((VideoFullScreenActivity) target).viewPager.getCurrentItem());
                break;
        }
    }
}
