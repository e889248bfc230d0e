/*
 * One listener per button per row, acting on the item at the row's position at click time. Reading
 * the position at click time keeps it correct after rows above were removed. Errors from deleting
 * or setting the wallpaper are printed only.
 */
package app.listeners;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import java.io.File;

/**
 * Clicks on a favourite: kind 0 (the heart) removes it from the favourites and deletes its file,
 * any other kind sets it as the home-screen wallpaper.
 */
public final class FavouritesItemClickListener implements View.OnClickListener {
    public final FavouritesAdapter adapter;
    public final WallpaperViewHolder holder;
    public final int kind;

    public FavouritesItemClickListener(FavouritesAdapter adapter, WallpaperViewHolder holder, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        int position = holder.getAdapterPosition();
        // The position is -1 while the row is being removed or is not laid out, and it may be past
        // the end of a list that shrank.
        if (position < 0 || position >= adapter.items.size()) {
            return;
        }
        String path = (String) adapter.items.get(position);
        Context context = adapter.activity.getApplicationContext();
        try {
            if (kind == 0) {
                // The result of delete is ignored, so the entry leaves the list even if the file
                // stays.
                new File(path).delete();
                adapter.items.remove(position);
                // Animates only this row, and the rows after it move up by one.
                adapter.notifyItemRemoved(position);
            } else {
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                // The toast is reached only if setBitmap returns without throwing.
                WallpaperManager.getInstance(context).setBitmap(bitmap);
                Toast.makeText(context, "Wallpaper successfully applied", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
