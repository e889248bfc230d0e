/*
 * Keeps every setting in the Indicator config held by indicatorHelper, which is also handed to the
 * ShapeDrawer at construction. setCount and setSelection clamp the selected position and drop any
 * scroll in progress. onPageScrolled either records a target and progress or, at full progress,
 * commits the selection. onMeasure sizes the view to exactly one row of dots, and onDraw paints
 * every dot in the unselected colour before passing the drawer the span of the selected one.
 */
package com.velradex.love.letter.maker.custom_pager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import animation.RangeValue;
import app.indicator.ShapeDrawer;
import config.Indicator;

/**
 * A row of dots, one per page. The selected dot is filled in the selected colour; while a page
 * scrolls (onPageScrolled), it stretches towards the page it heads for and then shrinks onto it.
 */
public class PageIndicatorView extends View {

    /** Holds the indicator's settings. */
    public static final class IndicatorHelper {
        private final Indicator config = new Indicator();

        public Indicator getConfig() {
            return config;
        }
    }

    public final IndicatorHelper indicatorHelper = new IndicatorHelper();
    private final ShapeDrawer drawer;
    /**
     * -1 means no scroll is in progress; otherwise it is the page index the selected dot stretches
     * towards.
     */
    private int scrollTarget = -1;
    private float scrollProgress;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        Indicator config = indicatorHelper.getConfig();
        // Sizes are dp turned into px: radius 4 dp, gap 8 dp and stroke 1 dp, so at density 2 they
        // are 8, 16 and 2 px.
        config.radius = Math.round(4 * density);
        config.padding = Math.round(8 * density);
        config.strokeWidth = Math.round(density);
        config.selectedColor = 0xFFFFFFFF;
        config.unselectedColor = 0x66FFFFFF;
        drawer = new ShapeDrawer(new Paint(Paint.ANTI_ALIAS_FLAG), config, 2);
    }

    public void setCount(int count) {
        Indicator config = indicatorHelper.getConfig();
        config.count = Math.max(0, count);
        // With count 0 this is max(0, min(pos, -1)) = 0, so selectedPosition never goes negative;
        // requestLayout follows because the measured width depends on count.
        config.selectedPosition = Math.max(0, Math.min(config.selectedPosition, config.count - 1));
        scrollTarget = -1;
        requestLayout();
        invalidate();
    }

    public void setSelection(int position) {
        Indicator config = indicatorHelper.getConfig();
        config.selectedPosition = Math.max(0, Math.min(position, config.count - 1));
        scrollTarget = -1;
        invalidate();
    }

    /** progress (0..1] of the scroll towards the dot at position; 1 selects it. */
    public void onPageScrolled(int position, float progress) {
        // Progress of 1 or more ends the scroll by selecting the target, which also clears
        // scrollTarget.
        if (progress >= 1f) {
            setSelection(position);
            return;
        }
        scrollTarget = position;
        scrollProgress = progress;
        invalidate();
    }

    private int dotX(int index) {
        Indicator config = indicatorHelper.getConfig();
        // Centres are one diameter plus one gap apart: with radius 4, gap 8 and no padding, dots
        // sit at x = 4, 20 and 36.
        return getPaddingLeft() + config.radius + index * (2 * config.radius + config.padding);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Indicator config = indicatorHelper.getConfig();
        // count diameters plus count - 1 gaps; the max keeps a zero count from subtracting a gap.
        int width = getPaddingLeft() + getPaddingRight() + config.count * 2 * config.radius + Math.max(0, config.count - 1) * config.padding;
        int height = getPaddingTop() + getPaddingBottom() + 2 * config.radius;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Indicator config = indicatorHelper.getConfig();
        if (config.count == 0) {
            return;
        }
        int y = getPaddingTop() + config.radius;
        drawer.paint.setColor(config.unselectedColor);
        for (int i = 0; i < config.count; i++) {
            canvas.drawCircle(dotX(i), y, config.radius, drawer.paint);
        }
        int from = dotX(config.selectedPosition);
        int start = from - config.radius, end = from + config.radius;
        // The span starts as the selected dot's own width. With radius 4, gap 8, dot 0 selected
        // and target 2, distance is 32: progress 0.25 gives lead 16 and trail 0, so the span is
        // 0..24; 0.75 gives lead 32 and trail 16, so 16..40; at 1 it would be 32..40, dot 2
        // itself.
        if (scrollTarget >= 0 && scrollTarget < config.count && scrollTarget != config.selectedPosition) {
            // first half: the leading edge runs to the target; second half: the trailing edge follows
            int distance = dotX(scrollTarget) - from;
            int lead = Math.round(distance * Math.min(1f, scrollProgress * 2));
            int trail = Math.round(distance * Math.max(0f, scrollProgress * 2 - 1));
            // A leftward scroll has a negative distance, so the left edge leads and the right edge
            // trails.
            if (distance > 0) {
                start += trail;
                end += lead;
            } else {
                start += lead;
                end += trail;
            }
        }
        drawer.draw(canvas, new RangeValue(start, end), from, y);
    }
}
