/*
 * RecyclerView adapter that shows a grid of favourite images. Each row is inflated from
 * gridview_row and sized by one layout params object built in the constructor. Glide fills it from
 * a string in items, and it gets two click listeners that carry the row's holder.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.FavouritesActivity;

import java.util.ArrayList;

import com.bumptech.glide.request.RequestOptions;

public final class FavouritesAdapter extends RecyclerView.Adapter {
    public int selectedPosition;
    public final FavouritesActivity activity;
    public final ArrayList items;
    public final RequestOptions requestOptions;
    public final FrameLayout.LayoutParams layoutParams;

    public FavouritesAdapter(FavouritesActivity favouritesActivity, ArrayList arrayList) {
        this.activity = favouritesActivity;
        this.items = arrayList;
        this.requestOptions = new RequestOptions();
        this.requestOptions.placeholder(R.drawable.online_loading);
        // The row height comes from half the screen width at a 1000:600 ratio, with integer
        // division. A 1080 px wide screen gives 540 and then 540 * 1000 / 600 = 900 px; width -1
        // is MATCH_PARENT.
        int i = favouritesActivity.getResources().getDisplayMetrics().widthPixels / 2;
        int i2 = (i * 1000) / 600;
        this.layoutParams = new FrameLayout.LayoutParams(-1, i2);
        // Negative right and bottom margins of 4 and 6 dp converted to pixels, with densityDpi /
        // 160 as the dp scale. At 480 dpi they are -12 and -18 px; the int cast truncates toward
        // zero.
        this.layoutParams.setMargins(0, 0, (int) ((favouritesActivity.getApplicationContext().getResources().getDisplayMetrics().densityDpi / 160.0f) * (-4.0f)), (int) ((favouritesActivity.getApplicationContext().getResources().getDisplayMetrics().densityDpi / 160.0f) * (-6.0f)));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        WallpaperViewHolder wallpaperViewHolder = (WallpaperViewHolder) viewHolder;
        // The same params instance is set on every row, so a change to it affects all rows at
        // once.
        wallpaperViewHolder.rootLayout.setLayoutParams(this.layoutParams);
        // Entries in items must be Strings; any other type throws ClassCastException here.
        Glide.with(this.activity.getApplicationContext()).load((String) this.items.get(i)).apply(this.requestOptions).into(wallpaperViewHolder.frameImageView);
        // The code passed with the holder separates a tap on the favourite layout (0) from a tap
        // on the wallpaper button (1).
        wallpaperViewHolder.favouriteLayout.setOnClickListener(new FavouritesItemClickListener(this, wallpaperViewHolder, 0));
        wallpaperViewHolder.wallpaperButton.setOnClickListener(new FavouritesItemClickListener(this, wallpaperViewHolder, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        View view = this.activity.getLayoutInflater().inflate(R.layout.gridview_row, null, false);
        return new WallpaperViewHolder(view);
    }
}
