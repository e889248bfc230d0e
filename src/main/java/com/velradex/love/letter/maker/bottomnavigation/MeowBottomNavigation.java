/*
 * Builds a horizontal row of equal-width icon cells inside a frame and keeps track of one selected
 * cell, drawing a filled curve under it behind the icons. A tap goes from the cell's own click
 * handler to onCellClicked. That method either reports a reselect, or reports the click and then
 * calls Cell.select. Select moves the selection, retints the old and new icons, redraws the bar
 * and reports the show. The selected field is shared between the bar and its inner Cell class, and
 * getCellById finds a cell again by item id, for example to select it from code.
 */
package com.velradex.love.letter.maker.bottomnavigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.velradex.love.letter.maker.R;

import java.util.ArrayList;
import java.util.List;

import app.bottommenu.BottomMenuItem;
import app.bottommenu.EventListener;

/**
 * A bottom bar of icon cells. Clicking a cell selects it (its icon takes the selected colour and,
 * when the bezier is visible, a curved bump is drawn under it) and tells the click and show
 * listeners; clicking the selected cell again tells the reselect listener only.
 */
public class MeowBottomNavigation extends FrameLayout {
    private final LinearLayout row;
    /**
     * Cells in the order they were added; getCellById searches this list, while row holds the same
     * cells as child views.
     */
    private final List<Cell> cells = new ArrayList<>();
    private final Paint bezierPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path bezierPath = new Path();
    private EventListener clickListener;
    private EventListener showListener;
    private EventListener reselectListener;
    /**
     * Null until a cell is selected, and deselect can set it back to null, so every reader checks
     * for null.
     */
    private Cell selected;
    private boolean bezierVisible = true;
    private int selectedIconColor;
    private final int defaultIconColor;

    public MeowBottomNavigation(Context context) {
        this(context, null);
    }

    public MeowBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clears the flag FrameLayout sets by default, so the bar draws itself as well as its
        // children.
        setWillNotDraw(false);
        defaultIconColor = ContextCompat.getColor(context, R.color.bottom_nav_icon);
        selectedIconColor = ContextCompat.getColor(context, R.color.bottom_nav_selected_icon);
        bezierPaint.setColor(ContextCompat.getColor(context, R.color.bottom_nav_bezier));
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM));
    }

    public void add(BottomMenuItem item) {
        Cell cell = new Cell(getContext(), item);
        cells.add(cell);
        // Width 0 with weight 1 splits the row equally: four cells in a 400 px row get 100 px
        // each.
        row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
    }

    /** The cell added with this id, or null. */
    public Cell getCellById(int id) {
        for (Cell cell : cells) {
            // With duplicate ids, the cell added first is returned.
            if (cell.item.id == id) {
                return cell;
            }
        }
        return null;
    }

    public void setBezierVisibility(boolean visible) {
        bezierVisible = visible;
        invalidate();
    }

    public void setSelectedIconColor(int color) {
        selectedIconColor = color;
        if (selected != null) {
            // Only the current cell is retinted now; other cells take the new colour when they are
            // next selected.
            selected.tint(color);
        }
    }

    public void setOnClickMenuListener(EventListener listener) {
        clickListener = listener;
    }

    public void setOnShowListener(EventListener listener) {
        showListener = listener;
    }

    public void setOnReselectListener(EventListener listener) {
        reselectListener = listener;
    }

    void onCellClicked(Cell cell) {
        // A reselect ends here, so neither the click listener nor the show listener runs.
        if (cell == selected) {
            if (reselectListener != null) {
                reselectListener.onMenuAction(cell.item);
            }
            return;
        }
        if (clickListener != null) {
            // The click listener runs before select, so it still sees the previous selection.
            clickListener.onMenuAction(cell.item);
        }
        cell.select();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A width of 0 means the cells have not been laid out yet, so no curve is drawn.
        if (bezierVisible && selected != null && selected.getWidth() > 0) {
            // a bump rising from the bottom edge under the selected cell
            float center = selected.getLeft() + selected.getWidth() / 2f;
            // Example: a cell at left 240 with width 120 gives center 300 and half 60, so the
            // curve runs from x 240 up to a peak at (300, 0) and back down to x 360, with control
            // points at x 270 and 330.
            float half = selected.getWidth() / 2f;
            float bottom = getHeight();
            bezierPath.reset();
            bezierPath.moveTo(center - half, bottom);
            bezierPath.cubicTo(center - half / 2, bottom, center - half / 2, 0, center, 0);
            bezierPath.cubicTo(center + half / 2, 0, center + half / 2, bottom, center + half, bottom);
            bezierPath.close();
            canvas.drawPath(bezierPath, bezierPaint);
        }
        // Drawing the curve before the children puts the icons on top of it.
        super.dispatchDraw(canvas);
    }

    /** One icon of the bar. */
    public class Cell extends AppCompatImageView {
        public final BottomMenuItem item;

        Cell(Context context, BottomMenuItem item) {
            super(context);
            this.item = item;
            setImageResource(item.icon);
            setScaleType(ScaleType.CENTER);
            tint(defaultIconColor);
            // The lambda hands this cell back to the bar, which decides between reselect and
            // select.
            setOnClickListener(v -> onCellClicked(this));
        }

        void tint(int color) {
            ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(color));
        }

        /** Makes this the selected cell (the one selected before is deselected) and tells the show listener. */
        public void select() {
            // Calling select on the cell that is already selected skips the deselect, but still
            // retints, redraws and tells the show listener again.
            if (selected != null && selected != this) {
                selected.deselect();
            }
            selected = this;
            tint(selectedIconColor);
            MeowBottomNavigation.this.invalidate();
            if (showListener != null) {
                showListener.onMenuAction(item);
            }
        }

        /** Leaves the bar with no selected cell when this one was selected. */
        public void deselect() {
            tint(defaultIconColor);
            // A cell that is not the selected one only gets the default tint back; the selection
            // is left as it is.
            if (selected == this) {
                selected = null;
                MeowBottomNavigation.this.invalidate();
            }
        }
    }
}
