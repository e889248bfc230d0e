package app.pager;

import android.content.Context;
import android.net.Uri;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.media.Media;

import java.util.ArrayList;
import java.util.List;

import androidx.viewpager.widget.PagerAdapter;

import app.listeners.ActivityClickListener;

import app.callbacks.ItemClickListener;

/**
 * With more than one item it adds one padding page at each end, so the pager can wrap from the
 * last item to the first.
 */
public final class LoopingMediaAdapter extends PagerAdapter {
    public final boolean loopEnabled;
    public final Context context;
    public List items;
    public final boolean imageOnly;
    public final boolean playable;
    public ItemClickListener listener;
    public boolean canLoop;
    public SparseArray viewCache;
    public boolean updating;

    public LoopingMediaAdapter(Context context, ArrayList items, boolean imageOnly, boolean playable) {
        this.viewCache = new SparseArray();
        this.canLoop = true;
        this.updating = false;
        this.context = context;
        this.loopEnabled = true;
        setItems(items);
        this.imageOnly = imageOnly;
        this.playable = playable;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (loopEnabled && canLoop) {
            position = toRealPosition(position);
        }

        View itemView;
        // The cache holds at most one view, under key 0, so only the most recently destroyed page
        // is reused.
        if (viewCache.get(0, null) == null) {
            itemView = LayoutInflater.from(context)
                    .inflate(R.layout.item_view_pager, container, false);
        } else {
            itemView = (View) viewCache.get(0);
            viewCache.remove(0);
        }

        ImageView imageView = itemView.findViewById(R.id.preview_image);
        ImageView playIcon = itemView.findViewById(R.id.play_imageView);

        if (imageOnly) {
            com.bumptech.glide.Glide.with(context)
                    .asGif()
                    .load(Uri.parse(((Media) items.get(position)).uri))
                    .into(imageView);

            playIcon.setVisibility(View.GONE);
        } else if (playable) {
            com.bumptech.glide.Glide.with(context)
                    .load(Uri.parse(((Media) items.get(position)).uri))
                    .into(imageView);

            playIcon.setVisibility(View.VISIBLE);
            playIcon.setOnClickListener(new ActivityClickListener(10, this));
        } else {
            com.bumptech.glide.Glide.with(context)
                    .load(Uri.parse(((Media) items.get(position)).uri))
                    .into(imageView);

            playIcon.setVisibility(View.GONE);
        }

        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (loopEnabled && canLoop) {
            position = toRealPosition(position);
        }

        View view = (View) object;
        container.removeView(view);

        // Pages removed during a data change are not reused.
        if (!updating) {
            viewCache.put(0, view);
        }
    }

    @Override
    public int getCount() {
        int size = 0;
        if (items != null) {
            size = items.size();
        }

        if (loopEnabled && canLoop) {
            size += 2;
        }

        return size;
    }

    @Override
    public int getItemPosition(Object object) {
        return -2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void notifyDataSetChanged() {
        // updating stays true for the whole refresh, so pages that destroyItem() destroys during it are
        // dropped instead of cached.
        updating = true;
        super.notifyDataSetChanged();
        updating = false;
    }

    public int getRealCount() {
        return loopEnabled
                ? (items != null ? items.size() : 0)
                : (items != null ? items.size() - 1 : 0);
    }

    // Maps a pager position (with one extra page at each end) to the item index.
    public final int toRealPosition(int position) {
        if (loopEnabled && canLoop) {
            // Example with 3 items: getCount() is 5. Pager position 0 maps to item 2, position 4 maps to
            // item 0, and positions 1 to 3 map to items 0 to 2.
            if (position == 0) {
                position = getCount() - 1 - 2;
            } else if (position > getCount() - 2) {
                position = 0;
            } else {
                position -= 1;
            }
        }
        return position;
    }

    public final void setItems(List items) {
        // The cache is reset before the list is swapped, so no view built for the old list is
        // reused. items must be non-null here, although getCount() tolerates null.
        viewCache = new SparseArray();
        this.items = items;
        // With 0 or 1 item there are no padding pages and positions are used as they are.
        canLoop = items.size() > 1;
        notifyDataSetChanged();
    }
}
