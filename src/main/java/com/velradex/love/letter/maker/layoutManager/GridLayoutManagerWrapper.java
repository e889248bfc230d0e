/*
 * Grid layout manager that swallows IndexOutOfBoundsException during layout and turns off
 * predictive item animations; all other behaviour is GridLayoutManager's.
 */
package com.velradex.love.letter.maker.layoutManager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridLayoutManagerWrapper extends GridLayoutManager {
    public GridLayoutManagerWrapper() {
        // Uses 2 spans and orientation 0, which is RecyclerView.HORIZONTAL. GridLayoutManager never
        // reads its Context argument, so none is passed.
        super(null, 2, 0, false);
    }

    public GridLayoutManagerWrapper(int spanCount) {
        // Same null Context; the two-argument GridLayoutManager constructor lays items out
        // vertically.
        super(null, spanCount);
    }

    public GridLayoutManagerWrapper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * A layout pass that throws IndexOutOfBoundsException is printed and abandoned instead of
     * propagating out of the RecyclerView.
     */
    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returning false makes RecyclerView skip the pre-layout pass that predictive animations need.
     */
    @Override
    public final boolean supportsPredictiveItemAnimations() {
        return false;
    }


}
