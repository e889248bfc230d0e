/*
 * Hosts a media picker screen. onCreate inflates the gallery layout and wires the toolbar image
 * button. It then restores scroll states, the open album index and the selected URI strings from a
 * saved Bundle, hides the bottom bar, reads the selection limit and asks LauncherNavigator for
 * permission. onSaveInstanceState reads the live state from the GalleryController in galleryState
 * and writes it under the same keys onCreate reads, so the two key sets must change together. Each
 * lifecycle body catches any Exception and prints it instead of letting it propagate.
 */
package com.velradex.love.letter.maker.gallery;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velradex.love.letter.maker.R;

import base.BaseActivity;

import gallery.picker.GalleryController;
import gallery.picker.GalleryOptions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.listeners.ActivityCallback;
import app.listeners.ActivityClickListener;
import app.listeners.MultiCallback;

import navigation.LauncherNavigator;

public class GalleryActivity extends BaseActivity implements GalleryOptions {
    /**
     * Weak reference to this activity, created in onCreate and cleared and nulled in onDestroy.
     */
    public WeakReference activityRef;
    /**
     * Saved layout-manager states read back from the Bundle in onCreate; each stays null when
     * there was no saved state or its key was not written.
     */
    public Parcelable gridPosition;
    public Parcelable folderRecyclerViewState;
    public Parcelable selectedRecyclerViewState;
    /**
     * Open album index from the Bundle; Bundle.getInt yields 0 when the key is absent.
     */
    public int albumPosition;
    public ConstraintLayout rootLayout;
    public RecyclerView selectedItemsRecyclerView;
    public static final int DEFAULT_POSITION = 0;
    public ConstraintLayout mainPageTitleLayout;
    public GalleryController galleryState;
    /**
     * Selected URI strings; null until onCreate, which replaces a missing list with an empty one.
     */
    public ArrayList selectedList = null;
    /**
     * Selection limit from the intent extra "max", 15 when the extra is absent.
     */
    public int maxSelection;

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            // Drops the controller's reference to the context when the activity ends; if
            // galleryState is null this throws and is caught below.
            galleryState.context = null;
            if(activityRef != null) {
                activityRef.clear();
                activityRef = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // Each layout-manager state is kept on galleryState as well, and is only written to
            // the Bundle when it is non-null.
            galleryState.gridState = galleryState.galleryGrid.getLayoutManager().onSaveInstanceState();
            if (galleryState.gridState != null) {
                outState.putParcelable("gridPosition", galleryState.gridState = galleryState.galleryGrid.getLayoutManager().onSaveInstanceState());
            }
            galleryState.folderState = galleryState.folderList.getLayoutManager().onSaveInstanceState();
            if (galleryState.folderState != null) {
                outState.putParcelable("folderRecyclerViewState", galleryState.folderState = galleryState.folderList.getLayoutManager().onSaveInstanceState());
            }
            outState.putInt("albumPosition", galleryState.selectedFolderIndex);
            // An empty selection writes no key, so on restore getStringArrayList returns null and
            // onCreate falls back to a new empty list.
            if (galleryState.getSelectedUris().size() > 0) {
                outState.putStringArrayList("selectedList", galleryState.getSelectedUris());
            }
            galleryState.selectedState = galleryState.selectedList.getLayoutManager().onSaveInstanceState();
            if (galleryState.selectedState != null) {
                // This key starts with a capital S, matching the read in onCreate; both spellings
                // must stay identical.
                outState.putParcelable("SelectedRecyclerViewState", galleryState.selectedState = galleryState.selectedList.getLayoutManager().onSaveInstanceState());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grid_collage_gallery);
        activityRef = new WeakReference(this);
        try {
            ((ImageButton) findViewById(R.id.image_tb)).setOnClickListener(new ActivityClickListener(13, this));
            if (savedInstanceState != null) {
                gridPosition = savedInstanceState.getParcelable("gridPosition");
                folderRecyclerViewState = savedInstanceState.getParcelable("folderRecyclerViewState");
                albumPosition = savedInstanceState.getInt("albumPosition");
                selectedRecyclerViewState = savedInstanceState.getParcelable("SelectedRecyclerViewState");
                selectedList = savedInstanceState.getStringArrayList("selectedList");
            }
            if (selectedList == null) {
                selectedList = new ArrayList();
            }
            rootLayout = (ConstraintLayout) findViewById(R.id.root_layout);
            selectedItemsRecyclerView = (RecyclerView) findViewById(R.id.selected_items_recycler_view);
            ConstraintLayout linearBottom = (ConstraintLayout) findViewById(R.id.linearBottom);
            mainPageTitleLayout = (ConstraintLayout) findViewById(R.id.main_page_title_rel);
            linearBottom.setVisibility(View.GONE);

            // get option max 15
            maxSelection = getIntent().getIntExtra("max",15);
            LauncherNavigator.requestPermission(this,new MultiCallback(10,this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            // Forwards the request code, permissions and grant results unchanged to
            // LauncherNavigator.
            LauncherNavigator.onPermissionResult(this, requestCode, permissions, grantResults,new ActivityCallback(this,6));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
