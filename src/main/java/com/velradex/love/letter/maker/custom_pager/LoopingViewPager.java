/*
 * Converts pager pages into real item positions for a page indicator, and keeps public
 * scroll-state fields that getSelectingIndicatorPosition reads. setAdapter puts the pager on the
 * first real page. getIndicatorCount and toIndicatorPosition strip the padding pages, so the
 * indicator only ever sees real items. A LoopingPageListener is attached to the pager at
 * construction.
 */
package com.velradex.love.letter.maker.custom_pager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.pager.LoopingPageListener;
import app.pager.PageIndicatorListener;

/**
 * A ViewPager that wraps around. Its adapter (LoopingMediaAdapter) adds one padding page at each
 * end of a list of two or more: page 0 shows the last item and page count-1 the first, and
 * LoopingPageListener jumps from them to the real pages once scrolling stops. The indicator counts
 * and positions below are those of the real items.
 */
public class LoopingViewPager extends ViewPager {
    public boolean isInfinite = true;
    /** The indicator moves with the finger only, not while the pager settles. */
    public boolean indicatorFollowsDragOnly;
    public PageIndicatorListener indicatorListener;
    /**
     * Both states start idle, so before any scroll the selecting position is the current one.
     */
    public int scrollState = SCROLL_STATE_IDLE;
    public int previousScrollState = SCROLL_STATE_IDLE;
    public boolean scrollingRight;
    public int currentPosition;
    public int previousPosition;
    // Auto-scroll: off unless autoScrollEnabled. autoScrollRunnable is the scroll step of
    // app.listeners.DeferredTaskRunnable case 3 (which also reads keepAtEnd); it is set to
    // new DeferredTaskRunnable(3, this) once that loop class builds.
    public boolean autoScrollEnabled;
    public boolean keepAtEnd;
    public final Handler autoScrollHandler = new Handler(Looper.getMainLooper());
    public Runnable autoScrollRunnable;
    public int autoScrollInterval = 5000;

    public LoopingViewPager(Context context) {
        this(context, null);
    }

    public LoopingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new LoopingPageListener(this));
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // start on the first real page, not on the padding page before it
        if (isInfinite && adapter != null && adapter.getCount() > 2) {
            // false makes the jump without animation, so the padding page is never shown first.
            setCurrentItem(1, false);
        }
    }

    public void setIndicatorPageChangeListener(PageIndicatorListener listener) {
        indicatorListener = listener;
    }

    /** Number of real items (pages without the two padding pages). */
    public int getIndicatorCount() {
        int count = getAdapter() == null ? 0 : getAdapter().getCount();
        // Example: three real items make five pages, so the count is 3.
        return isInfinite && count > 2 ? count - 2 : count;
    }

    /** The real item a pager page shows: page 0 is the last item, page count-1 the first. */
    public int toIndicatorPosition(int page) {
        int count = getAdapter() == null ? 0 : getAdapter().getCount();
        // Two pages or fewer are treated as having no padding pages and are passed through
        // unchanged.
        if (!isInfinite || count <= 2) {
            return page;
        }
        // With five pages: page 0 gives 2, pages 1 to 3 give 0 to 2, and page 4 gives 0.
        if (page <= 0) {
            return count - 3;
        }
        if (page >= count - 1) {
            return 0;
        }
        return page - 1;
    }

    public int getIndicatorPosition() {
        return toIndicatorPosition(getCurrentItem());
    }

    /**
     * The indicator a drag heads for: the neighbour of the current page on the side scrolled
     * to. While settling or idle (and when a drag interrupts a settle) it is the current one.
     */
    public int getSelectingIndicatorPosition(boolean toRight) {
        // A drag that interrupted a settle keeps the indicator on the current item instead of
        // moving it ahead.
        if (scrollState != SCROLL_STATE_DRAGGING || previousScrollState == SCROLL_STATE_SETTLING) {
            return getIndicatorPosition();
        }
        // Reads currentPosition rather than getCurrentItem(); with five pages, currentPosition 3
        // to the right gives page 4, which wraps to item 0.
        return toIndicatorPosition(currentPosition + (toRight ? 1 : -1));
    }
}
