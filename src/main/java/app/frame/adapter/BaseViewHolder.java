/*
 * Base for list row holders: each keeps the object passed at construction in item, and subclasses
 * fill their row through bind.
 */
package app.frame.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public final Object item;

    public BaseViewHolder(View view, Object item) {
        super(view);
        this.item = item;
    }

    /**
     * Scales by densityDpi/160 and truncates the result, e.g. 77dp at 420 dpi gives 202.125, so
     * 202 pixels.
     */
    public static int dpToPx(float dp, Context context) {
        int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        dp *= (float)densityDpi / 160.0F;
        return (int)dp;
    }

    public abstract void bind(Object data, int index, int position, boolean state, int firstValue, int secondValue);
}
