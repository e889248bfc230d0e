/*
 * Lets a screen turn scrolling off through setEnableScrolling(false); both touch overrides then
 * report every event as unhandled, so this view never claims a gesture.
 */
package com.velradex.love.letter.maker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView whose scrolling can be switched off; while off it leaves touches to its children.
 */
public class CustomScrollView extends ScrollView {
    private boolean enableScrolling = true;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableScrolling(boolean enableScrolling) {
        this.enableScrolling = enableScrolling;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so while scrolling is off the ScrollView code never sees the
        // event and cannot start a drag.
        return enableScrolling && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false on ACTION_DOWN means this view gets no later events of that gesture, so
        // turning scrolling back on mid-gesture takes effect only from the next touch.
        return enableScrolling && super.onTouchEvent(ev);
    }
}
