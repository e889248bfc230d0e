/*
 * Holds the four child views of one wallpaper list row, each found by id once in the constructor,
 * so an adapter can bind the image and the favourite and set_wallpaper views without searching the
 * row again. Each cast assumes the layout gives that id the matching view type.
 */
package app.listeners;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velradex.love.letter.maker.R;

public final class WallpaperViewHolder extends RecyclerView.ViewHolder {
    public final FrameLayout favouriteLayout;
    public final ImageView frameImageView;
    /**
     * Typed as a TextView although its id names a set-wallpaper control, so the layout must use a
     * TextView or a subclass of it for this id.
     */
    public final TextView wallpaperButton;
    public final FrameLayout rootLayout;

    public WallpaperViewHolder(final View view) {
        super(view);
        this.rootLayout = (FrameLayout) view.findViewById(R.id.recycler_frame_root_layout);
        this.frameImageView = (ImageView) view.findViewById(R.id.recycler_frame_image_view);
        this.favouriteLayout = (FrameLayout) view.findViewById(R.id.favourite);
        this.wallpaperButton = (TextView) view.findViewById(R.id.set_wallpaper);
    }
}
