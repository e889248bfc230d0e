/*
 * Turns ViewPager callbacks into indicator updates for a LoopingViewPager and, when the pager is
 * infinite, moves the current page off the two padding pages. onPageSelected() records the
 * previous and current positions and restarts auto-scroll; onPageScrolled() uses those positions
 * and the scroll state to compute a progress fraction. onPageScrollStateChanged() stores the state
 * and, on idle, jumps off a padding page. The shared state lives in the pager's fields, plus
 * lastPosition here.
 */
package app.pager;

import com.velradex.love.letter.maker.custom_pager.LoopingViewPager;

import androidx.viewpager.widget.ViewPager;

public final class LoopingPageListener implements ViewPager.OnPageChangeListener {
    public final LoopingViewPager pager;
    public float lastPosition;

    @Override
    public void onPageScrollStateChanged(int state) {
        // When a drag (state 1) starts while the pager is still settling (state 2), the indicator
        // is first reported at full progress.
        if (!pager.indicatorFollowsDragOnly
                && pager.scrollState == 2
                && state == 1
                && pager.indicatorListener != null) {
            pager.indicatorListener.onIndicatorScrolled(
                    pager.getSelectingIndicatorPosition(pager.scrollingRight), 1.0F);
        }

        pager.previousScrollState = pager.scrollState;
        pager.scrollState = state;

        if (state == 0) {
            if (pager.isInfinite) {
                if (pager.getAdapter() == null) {
                    return;
                }
                int count = pager.getAdapter().getCount();
                // With fewer than two pages there is no page to jump to.
                if (count < 2) {
                    return;
                }

                int index = pager.getCurrentItem();
                int lastIndex = count - 1;

                // Jump from the padding pages to their real counterparts without animation.
                if (index == 0) {
                    // With 3 real pages the count is 5: idle at index 0 moves to 3, and idle at
                    // index 4 moves to 1.
                    pager.setCurrentItem(lastIndex - 1, false);
                } else if (index == lastIndex) {
                    pager.setCurrentItem(1, false);
                }
            }

            // The indicator gets the final position at full progress, after any jump.
            if (pager.indicatorListener != null) {
                pager.indicatorListener.onIndicatorScrolled(pager.getIndicatorPosition(), 1.0F);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The old position is kept so onPageScrolled() can detect jumps of more than one page.
        pager.previousPosition = pager.currentPosition;
        pager.currentPosition = position;

        if (pager.indicatorListener != null) {
            pager.indicatorListener.onIndicatorSelected(pager.getIndicatorPosition());
        }

        // Each selection restarts the countdown, so the next automatic move comes a full interval
        // after the latest page change.
        if (pager.autoScrollEnabled) {
            pager.autoScrollHandler.removeCallbacks(pager.autoScrollRunnable);
            pager.autoScrollHandler.postDelayed(pager.autoScrollRunnable, pager.autoScrollInterval);
        }
    }

    @Override
    public void onPageScrolled(int offsetPixels, float offset, int positionOffsetPixels) {
        if (pager.indicatorListener == null) {
            return;
        }

        // offsetPixels receives the page index that ViewPager passes first, so page 2 at offset
        // 0.25 gives 2.25. lastPosition is updated only at offset 0, so it marks the last whole
        // page.
        float position = (float) offsetPixels + offset;
        pager.scrollingRight = position >= lastPosition;

        if (offset == 0.0F) {
            lastPosition = (float) offsetPixels;
        }

        int indicatorPosition = pager.getSelectingIndicatorPosition(pager.scrollingRight);
        float scale;

        // When settling across several pages, spread the progress over the whole distance.
        if (pager.scrollState == 2 && Math.abs(pager.currentPosition - pager.previousPosition) > 1) {
            int distance = Math.abs(pager.currentPosition - pager.previousPosition);

            if (pager.scrollingRight) {
                // Example: previousPosition 1 and currentPosition 4 give distance 3; at
                // offsetPixels 2 and offset 0.5, scale = 1/3 + 0.5/3 = 0.5.
                scale = (float) (offsetPixels - pager.previousPosition) / (float) distance
                        + offset / (float) distance;
            } else {
                // Example: previousPosition 4 and currentPosition 1 give distance 3; at
                // offsetPixels 2 and offset 0.5, scale = 1/3 + 0.5/3 = 0.5.
                scale = (float) (pager.previousPosition - (offsetPixels + 1)) / (float) distance
                        + (1.0F - offset) / (float) distance;
            }
        } else {
            scale = pager.scrollingRight ? offset : 1.0F - offset;
        }

        // Zero progress and progress past a full page are not reported.
        if (scale == 0.0F || scale > 1.0F) {
            return;
        }

        // In drag-only mode, progress is reported only during state 1.
        if (pager.indicatorFollowsDragOnly) {
            if (pager.scrollState != 1) {
                return;
            }
        } else if (pager.scrollState == 1) {
            if ((pager.scrollingRight && Math.abs(indicatorPosition - pager.currentPosition) == 2) ||
                    (!pager.scrollingRight && indicatorPosition == pager.currentPosition)) {
                return;
            }
        }

        pager.indicatorListener.onIndicatorScrolled(indicatorPosition, scale);
    }

    public LoopingPageListener(LoopingViewPager looper) {
        this.pager = looper;
    }
}
