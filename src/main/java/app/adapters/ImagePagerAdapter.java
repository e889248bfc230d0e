/*
 * Supplies ViewPager pages, one per FrameItem in items. Each page is inflated from
 * pager_adapter_item, has its image loaded by Glide and gets a click listener. The page view
 * itself is the key object returned to the pager, which is why isViewFromObject compares by
 * identity and destroyItem removes that same object.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import app.listeners.ActivityClickListener;
import app.frame.model.FrameItem;

import com.bumptech.glide.Glide;
import com.velradex.love.letter.maker.R;

import java.util.ArrayList;
import java.util.Objects;

public final class ImagePagerAdapter extends PagerAdapter {

    public Context context;
    /**
     * Raw list; instantiateItem casts each entry to FrameItem.
     */
    public final ArrayList items;
    public LoveImagesActivityRef pageListener;

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final boolean isViewFromObject(View v, Object obj) {
        return v == obj;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        // This cast requires the root of the page layout to be a ConstraintLayout.
        viewGroup.removeView((ConstraintLayout) obj);
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int position) {
        View inflate = null;
        try {
            inflate = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.pager_adapter_item, viewGroup, false);
            ImageView imageView = (ImageView) inflate.findViewById(R.id.imageView);

            if (this.context != null) {
                Glide.with(this.context).load(((FrameItem) this.items.get(position)).image).into(imageView);
                imageView.setOnClickListener(new ActivityClickListener(9, this));
            }
            // The page must be added to the container here, because the pager only receives the
            // returned object.
            viewGroup.addView(inflate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If inflation threw, inflate is still null, so this raises a NullPointerException rather
        // than handing null to the pager.
        Objects.requireNonNull(inflate);
        return inflate;
    }

    public ImagePagerAdapter(Context context, ArrayList arrayList) {
        this.context = context;
        this.items = arrayList;
    }
}
