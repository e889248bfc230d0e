/*
 * Linear layout manager that catches IndexOutOfBoundsException from layout and disables predictive
 * item animations, otherwise behaving as LinearLayoutManager.
 */
package com.velradex.love.letter.maker.layoutManager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinearLayoutManagerWrapper extends LinearLayoutManager {
    public LinearLayoutManagerWrapper() {
        // Orientation 1 is RecyclerView.VERTICAL. LinearLayoutManager never reads its Context
        // argument, so none is passed.
        super(null, 1, false);
    }

    /**
     * Caller picks the orientation, RecyclerView.HORIZONTAL (0) or VERTICAL (1); items are never
     * laid out in reverse.
     */
    public LinearLayoutManagerWrapper(int orientation) {
        super(null, orientation, false);
    }

    public LinearLayoutManagerWrapper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * An IndexOutOfBoundsException during layout is printed and that pass ends without rethrowing.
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
     * With false, RecyclerView runs no pre-layout for predictive add and remove animations.
     */
    @Override
    public final boolean supportsPredictiveItemAnimations() {
        return false;
    }


}
