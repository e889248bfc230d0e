/*
 * Checks the two parts of the looping pager. The first is LoopingViewPager, fed an adapter whose
 * first and last pages are padding. The test maps pager positions to indicator positions and uses
 * LoopingPageListener, on idle, to jump from a padding page to the real page it mirrors. The
 * second is PageIndicatorView: the test sets its dot geometry and colours, draws it into a bitmap
 * and reads single pixels at dot centres and gaps to see which dot is filled and where the
 * stretching bar lies.
 */
package com.velradex.love.letter.maker.custom_pager;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.pager.LoopingPageListener;
import config.Indicator;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoopingViewPagerTest {

    /** Three items with one padding page at each end, as LoopingMediaAdapter builds them. */
    private static final class PaddedAdapter extends PagerAdapter {
        /**
         * Five pages: 0 and 4 are padding and 1..3 are the real items, so the pager is expected to
         * report 5 - 2 = 3 indicator dots.
         */
        @Override
        public int getCount() {
            return 5;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page view is added to the container and also returned as the key object, so
            // isViewFromObject can match the two by identity.
            View page = new View(container.getContext());
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    @Test
    public void paddingPagesShowTheOtherEndAndAreLeftWhenScrollingStops() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoopingViewPager pager = new LoopingViewPager(activity);
        pager.setAdapter(new PaddedAdapter());

        // Right after setAdapter the pager sits on page 1, the first real item, which is indicator
        // 0.
        assertEquals(3, pager.getIndicatorCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(0, pager.getIndicatorPosition());

        // Page 0 is the front padding and shows the last real item, so the indicator reads 2, the
        // last of the three dots.
        pager.setCurrentItem(0, false);
        assertEquals(2, pager.getIndicatorPosition());
        // A listener seeing the scroll go idle moves the pager off the front padding onto page 3,
        // the real page that padding mirrors.
        new LoopingPageListener(pager).onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
        assertEquals(3, pager.getCurrentItem());

        // Page 4, the back padding, mirrors the first item: the indicator reads 0, and on idle the
        // pager lands on page 1.
        pager.setCurrentItem(4, false);
        assertEquals(0, pager.getIndicatorPosition());
        new LoopingPageListener(pager).onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void indicatorFillsTheSelectedDotAndStretchesTowardsTheScrolledOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PageIndicatorView indicator = new PageIndicatorView(activity);
        Indicator config = indicator.indicatorHelper.getConfig();
        config.radius = 10;
        config.padding = 20;
        config.selectedColor = 0xFFFF0000;
        config.unselectedColor = 0xFF0000FF;
        indicator.setCount(3);
        indicator.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        indicator.layout(0, 0, indicator.getMeasuredWidth(), indicator.getMeasuredHeight());
        // Width follows from the config: three dots of diameter 2 × 10 = 20 plus two gaps of 20
        // gives 60 + 40 = 100.
        assertEquals(100, indicator.getMeasuredWidth());
        // dots at x 10, 50, 90
        indicator.setSelection(1);
        // A 100 × 20 bitmap, so row y 10 runs through the dot centres.
        Bitmap bitmap = Bitmap.createBitmap(100, 20, Bitmap.Config.ARGB_8888);
        indicator.draw(new Canvas(bitmap));
        // Dot 0 is drawn in the unselected blue and the selected dot 1 in red.
        assertEquals(0xFF0000FF, bitmap.getPixel(10, 10));
        assertEquals(0xFFFF0000, bitmap.getPixel(50, 10));

        // halfway to the last dot the bar covers the gap between dots 1 and 2
        indicator.onPageScrolled(2, 0.5f);
        // Cleared to fully transparent 0, so a pixel the indicator no longer covers reads exactly
        // 0 below.
        bitmap.eraseColor(0);
        indicator.draw(new Canvas(bitmap));
        // x 70 is the midpoint of the 50..90 span between dots 1 and 2, and 90 is the centre of
        // dot 2.
        assertEquals(0xFFFF0000, bitmap.getPixel(70, 10));
        assertEquals(0xFFFF0000, bitmap.getPixel(90, 10));
        // x 30, in the gap between dots 0 and 1, stays empty: the bar grows only towards the dot
        // being scrolled to.
        assertEquals(0, bitmap.getPixel(30, 10));
    }
}
