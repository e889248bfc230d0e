/*
 * Looks up the layout and the thumbnail once, when the holder is created, so binding a row reuses
 * them instead of searching the view tree each time.
 */
package app.filters;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.velradex.love.letter.maker.R;

/**
 * Row of the filter list (item_filter): the filter's thumbnail inside the layout whose background
 * marks the selected filter.
 */
public final class FilterViewHolder extends RecyclerView.ViewHolder {
    public final View itemLayout;
    public final ImageView thumbnail;

    public FilterViewHolder(View view) {
        super(view);
        this.itemLayout = view.findViewById(R.id.filter_item_layout);
        this.thumbnail = view.findViewById(R.id.filter_thumbnail);
    }
}
