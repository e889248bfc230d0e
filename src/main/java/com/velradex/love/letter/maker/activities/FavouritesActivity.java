/*
 * Lists the .jpg files in a fixed folder under the path e_2.o returns and sorts their absolute
 * paths in reverse order. It then hands that list to FavouritesAdapter for display in a grid, and
 * the toolbar's back arrow closes the screen.
 */
package com.velradex.love.letter.maker.activities;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.e_2;
import com.google.android.material.appbar.MaterialToolbar;
import com.velradex.love.letter.maker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import app.listeners.FavouritesAdapter;
import base.BaseActivity;

/**
 * Shows the wallpapers saved as favourites (ROOT/Love App/.Wallpapers/*.jpg) in a two-column
 * grid, newest first. Opened by the wallpaper list with request code 12.
 */
public class FavouritesActivity extends BaseActivity {
    public static final int DEFAULT_POSITION = 0;
    /**
     * Filled once in onCreate before the adapter is made, then passed to FavouritesAdapter.
     */
    public final ArrayList<String> paths = new ArrayList<>();
    public FavouritesAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourites);
        ((MaterialToolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(v -> finish());
        // listFiles returns null when the folder is missing or unreadable; the loop is then
        // skipped and the grid stays empty.
        File[] files = new File(e_2.o(getApplicationContext()) + "/Love App/.Wallpapers").listFiles((dir, name) -> name.endsWith(".jpg"));
        if (files != null) {
            for (File file : files) {
                paths.add(file.getAbsolutePath());
            }
        }
        // File names are the save times in milliseconds, so the newest sorts last by name.
        Collections.sort(paths, Collections.reverseOrder());
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // A span count of 2 gives two cells per row, one for each path.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new FavouritesAdapter(this, paths);
        recyclerView.setAdapter(adapter);
    }
}
