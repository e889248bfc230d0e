/*
 * Shows a two-column grid of love wallpapers, made of the bundled drawables followed by remote
 * images, with native ad cells mixed in, and lets the user open an image or download the remote
 * ones. onCreate builds items in a fixed order: drawable entries, then one entry per URL from
 * loadDownloadedPaths, then AD entries inserted every 21 indexes from index 4, whose indexes are
 * recorded in adPositions. setupRecyclerView then hands items to a FrameAdapter and requests one
 * native ad per recorded slot. Taps arrive through onFrameClick, which either opens an item
 * through openItem behind an interstitial or starts a background download. Download results come
 * back through onActivityResult, and scroll, selection and highlight state survive recreation
 * through the saved-state bundle.
 */
package com.velradex.love.letter.maker.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.e_2;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.y7_2;
import com.google.android.material.appbar.MaterialToolbar;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.layoutManager.GridLayoutManagerWrapper;
import com.velradex.love.letter.maker.myapplication.LoveLetterApplication;

import base.BaseActivity;

import executor.BackgroundExecutor;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import app.listeners.AdCallback;
import app.listeners.AdHolder;
import app.listeners.DownloadTask;
import app.listeners.GridSpanLookup;
import app.listeners.ImagesClickListener;

import app.adapters.BaseItemAdapter;
import app.adapters.FrameAdapter;

import app.splitinstall.BitmapLoader;

import app.frame.model.FrameItem;

import dialogs.DialogListener;

/**
 * Acts as the adapter's DialogListener, answering view-type queries and click events for every
 * grid cell.
 */
public class LoveImagesRecyclerViewActivity extends BaseActivity implements DialogListener {
    public static final int ZERO_CONSTANT = 0;
    /**
     * Bundled images, always placed first in items, so indexes below this array's length need no
     * download or file check in openItem and onActivityResult.
     */
    public final int[] wallpaperResIds = new int[] {
            R.drawable.wallpaper1,
            R.drawable.wallpaper2,
            R.drawable.wallpaper3,
            R.drawable.wallpaper4
    };
    public final CompositeDisposable stateHelper = new CompositeDisposable();
    /**
     * Remote images, one grid entry each after the bundled ones; the file name after the last
     * slash is also the local file name that loadDownloadedPaths looks for.
     */
    public final String[] wallpaperUrls = new String[] {
            "https://cdn.example/wallpapers/wallpaper5.jpg",
            "https://cdn.example/wallpapers/wallpaper6.jpg",
            "https://cdn.example/wallpapers/wallpaper7.jpg",
            "https://cdn.example/wallpapers/wallpaper8.jpg",
            "https://cdn.example/wallpapers/wallpaper9.jpg",
            "https://cdn.example/wallpapers/wallpaper10.jpg",
            "https://cdn.example/wallpapers/wallpaper11.jpg",
            "https://cdn.example/wallpapers/wallpaper12.jpg",
            "https://cdn.example/wallpapers/wallpaper13.jpg",
            "https://cdn.example/wallpapers/wallpaper14.jpg",
            "https://cdn.example/wallpapers/wallpaper15.jpg",
            "https://cdn.example/wallpapers/wallpaper16.jpg",
            "https://cdn.example/wallpapers/wallpaper17.jpg",
            "https://cdn.example/wallpapers/wallpaper18.jpg",
            "https://cdn.example/wallpapers/wallpaper19.jpg",
            "https://cdn.example/wallpapers/wallpaper20.jpg",
            "https://cdn.example/wallpapers/wallpaper21.jpg",
            "https://cdn.example/wallpapers/wallpaper22.jpg",
            "https://cdn.example/wallpapers/wallpaper23.jpg",
            "https://cdn.example/wallpapers/wallpaper24.jpg",
            "https://cdn.example/wallpapers/wallpaper25.jpg",
            "https://cdn.example/wallpapers/wallpaper26.jpg",
            "https://cdn.example/wallpapers/wallpaper27.jpg",
            "https://cdn.example/wallpapers/wallpaper28.jpg",
            "https://cdn.example/wallpapers/wallpaper29.jpg",
            "https://cdn.example/wallpapers/wallpaper30.jpg",
            "https://cdn.example/wallpapers/wallpaper31.jpg",
            "https://cdn.example/wallpapers/wallpaper32.jpg",
            "https://cdn.example/wallpapers/wallpaper33.jpg",
            "https://cdn.example/wallpapers/wallpaper34.jpg",
            "https://cdn.example/wallpapers/wallpaper35.jpg",
            "https://cdn.example/wallpapers/wallpaper36.jpg",
            "https://cdn.example/wallpapers/wallpaper37.jpg",
            "https://cdn.example/wallpapers/wallpaper38.jpg",
            "https://cdn.example/wallpapers/wallpaper39.jpg",
            "https://cdn.example/wallpapers/wallpaper40.jpg",
            "https://cdn.example/wallpapers/wallpaper41.jpg",
            "https://cdn.example/wallpapers/wallpaper42.jpg",
            "https://cdn.example/wallpapers/wallpaper43.jpg",
            "https://cdn.example/wallpapers/wallpaper44.jpg",
            "https://cdn.example/wallpapers/wallpaper45.jpg",
            "https://cdn.example/wallpapers/wallpaper46.jpg",
            "https://cdn.example/wallpapers/wallpaper47.jpg",
            "https://cdn.example/wallpapers/wallpaper48.jpg",
            "https://cdn.example/wallpapers/wallpaper49.jpg",
            "https://cdn.example/wallpapers/wallpaper50.jpg",
            "https://cdn.example/wallpapers/wallpaper51.jpg",
            "https://cdn.example/wallpapers/wallpaper52.jpg",
            "https://cdn.example/wallpapers/wallpaper53.jpg",
            "https://cdn.example/wallpapers/wallpaper54.jpg",
            "https://cdn.example/wallpapers/wallpaper55.jpg",
            "https://cdn.example/wallpapers/wallpaper56.jpg",
            "https://cdn.example/wallpapers/wallpaper57.jpg",
            "https://cdn.example/wallpapers/wallpaper58.jpg",
            "https://cdn.example/wallpapers/wallpaper59.jpg",
            "https://cdn.example/wallpapers/wallpaper60.jpg",
            "https://cdn.example/wallpapers/wallpaper61.jpg",
            "https://cdn.example/wallpapers/wallpaper62.jpg",
            "https://cdn.example/wallpapers/wallpaper63.jpg",
            "https://cdn.example/wallpapers/wallpaper64.jpg",
            "https://cdn.example/wallpapers/wallpaper65.jpg",
            "https://cdn.example/wallpapers/wallpaper66.jpg",
            "https://cdn.example/wallpapers/wallpaper67.jpg",
            "https://cdn.example/wallpapers/wallpaper68.jpg",
            "https://cdn.example/wallpapers/wallpaper69.jpg",
            "https://cdn.example/wallpapers/wallpaper70.jpg",
            "https://cdn.example/wallpapers/wallpaper71.jpg",
            "https://cdn.example/wallpapers/wallpaper72.jpg",
            "https://cdn.example/wallpapers/wallpaper73.jpg",
            "https://cdn.example/wallpapers/wallpaper74.jpg",
            "https://cdn.example/wallpapers/wallpaper75.jpg",
            "https://cdn.example/wallpapers/wallpaper76.jpg",
            "https://cdn.example/wallpapers/wallpaper77.jpg",
            "https://cdn.example/wallpapers/wallpaper78.jpg",
            "https://cdn.example/wallpapers/wallpaper79.jpg",
            "https://cdn.example/wallpapers/wallpaper80.jpg",
            "https://cdn.example/wallpapers/wallpaper81.jpg",
            "https://cdn.example/wallpapers/wallpaper82.jpg",
            "https://cdn.example/wallpapers/wallpaper83.jpg",
            "https://cdn.example/wallpapers/wallpaper84.jpg",
            "https://cdn.example/wallpapers/wallpaper85.jpg",
            "https://cdn.example/wallpapers/wallpaper86.jpg",
            "https://cdn.example/wallpapers/wallpaper87.jpg",
            "https://cdn.example/wallpapers/wallpaper88.jpg",
            "https://cdn.example/wallpapers/wallpaper89.jpg",
            "https://cdn.example/wallpapers/wallpaper90.jpg",
            "https://cdn.example/wallpapers/wallpaper91.jpg",
            "https://cdn.example/wallpapers/wallpaper92.jpg",
            "https://cdn.example/wallpapers/wallpaper93.jpg",
            "https://cdn.example/wallpapers/wallpaper94.jpg",
            "https://cdn.example/wallpapers/wallpaper95.jpg",
            "https://cdn.example/wallpapers/wallpaper96.jpg",
            "https://cdn.example/wallpapers/wallpaper97.jpg",
            "https://cdn.example/wallpapers/wallpaper98.jpg",
            "https://cdn.example/wallpapers/wallpaper99.jpg",
            "https://cdn.example/wallpapers/wallpaper100.jpg"
    };

    /**
     * The adapter's backing list of FrameItem rows; inserting AD rows shifts every image after
     * index 4, so indexes here differ from image indexes.
     */
    public final ArrayList items;
    /**
     * One entry per wallpaperUrls element in the same order, holding either an absolute local path
     * or the URL itself when no local copy exists.
     */
    public final ArrayList filePaths;
    /**
     * Indexes of AD rows inside items, added in ascending order, which countAdsBefore relies on to
     * stop at the first slot past a position.
     */
    public final ArrayList adPositions;
    public AdHolder adHolder;
    public NativeAd nativeAd;
    public RecyclerView recyclerView;
    /**
     * Local path of the last non-bundled image chosen in openItem; saved and restored under
     * "selectedResource".
     */
    public String selectedResource;
    public GridLayoutManagerWrapper layoutManager;
    public FrameAdapter adapter;
    /**
     * Image index of the chosen item with ad rows subtracted, except for the Download action,
     * which stores the raw adapter position.
     */
    public int selectedPosition;
    /**
     * Saved layout-manager state, from the saved bundle or the "rPosition" intent extra, applied
     * after the adapter is attached.
     */
    public Parcelable layoutPosition;
    public File outputDirectory;
    public String downloadPath;
    public String[] resourceUrls;
    public ArrayList cachedItems;
    /**
     * Adapter position to highlight on creation; -1 means no highlight.
     */
    public int downloadImagePosition;
    /**
     * Written to the bundle as both "isResultProcessStarted" and, when true, "isActivityResult";
     * reset to false after every handled download result.
     */
    public boolean resultProcessStarted;
    /**
     * When restored as true, onActivityResult ignores the next download result.
     */
    public boolean activityResult;
    /**
     * Both weak references point at this activity and are read by setupRecyclerView to build the
     * adapter.
     */
    public WeakReference contextRef;
    public WeakReference listenerRef;

    public LoveImagesRecyclerViewActivity() {
        this.items = new ArrayList();
        this.filePaths = new ArrayList();
        this.adPositions = new ArrayList();
        this.cachedItems = new ArrayList();
        // Starts at -1 so a fresh activity shows no highlighted cell until a restart extra or
        // saved state supplies one.
        this.downloadImagePosition = -1;
    }

    /**
     * Hands the interstitial request to the shared ads manager with an AdCallback bound to this
     * activity, which receives the ad's outcome.
     */
    public final void showInterstitialAd() {
        LoveLetterApplication.instance.adsManager.showInterstitial(new AdCallback(this), 1);
    }

    /**
     * Needs items, adPositions and recyclerView filled first; onCreate calls it only after
     * building the list.
     */
    public final void setupRecyclerView() {
        ArrayList adPositions = this.adPositions;
        try {
            Context context = (Context)this.contextRef.get();
            DialogListener listener = (DialogListener)this.listenerRef.get();
            // Context and listener come from the weak references set in onCreate, so this must run
            // after they are assigned.
            this.adapter = new FrameAdapter(context, listener, "VERTICAL", 600, 1000);
            FrameAdapter adapter = this.adapter;
            adapter.setItems(this.items);
            // One native ad request per recorded slot, each keyed by its index in items so the
            // callback can match the ad to its cell.
            if (adPositions.size() > 0) {
                for (int i = 0; i < adPositions.size(); ++i) {
                    Integer place = (Integer)adPositions.get(i);
                    LoveLetterApplication.instance.adsManager.loadNativeAdForId(place, this.getString(R.string.common_native_id), new AdCallback(this));
                }
            }

            RecyclerView recyclerView = this.recyclerView;
            recyclerView.setHasFixedSize(true);
            // Turning off change animations keeps notifyItemChanged and replaceItem updates from
            // cross-fading the cell.
            if (recyclerView.getItemAnimator() != null) {
                ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            }

            this.getApplicationContext();
            this.layoutManager = new GridLayoutManagerWrapper(2);
            GridLayoutManagerWrapper layoutManager = this.layoutManager;
            // The grid has two columns; the span lookup receives this activity so it can ask for
            // each position's view type.
            layoutManager.setSpanSizeLookup(new GridSpanLookup(this, 2));

            recyclerView.setLayoutManager(this.layoutManager);
            recyclerView.setAdapter(this.adapter);
            // A position from saved state or the restart extra is highlighted through the
            // adapter's highlightIndex and enabled flag, then redrawn.
            if (this.downloadImagePosition != -1) {
                try {
                    FrameAdapter adapter1 = this.adapter;
                    adapter1.highlightIndex = this.downloadImagePosition;
                    adapter1.enabled = true;
                    adapter1.notifyItemChanged(this.downloadImagePosition);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Restoring scroll state after setAdapter lets the layout manager apply it to the
            // attached data.
            Parcelable layoutPosition = this.layoutPosition;
            if (layoutPosition != null) {
                layoutManager.onRestoreInstanceState(layoutPosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * MENU rows get one view-type code and every other row, such as AD rows, gets the other.
     */
    @Override
    public final int getViewType(int position) {
        FrameItem model = (FrameItem)this.items.get(position);
        return model.type.equals("MENU") ? 2126 : 2226;
    }

    /**
     * Every image view type shares the same item layout, whatever the identifier.
     */
    @Override
    public final int getViewType(int viewType, String imageIdentifier) {
        return R.layout.recycler_frame_item_edit_layout;
    }

    /**
     * Entry point for cell taps; action is null for a plain tap, or "New" or "Download" for a
     * badge tap.
     */
    @Override
    public final void onFrameClick(int position, String action, String movementType, String data) {
        // A null movementType makes the tap a no-op.
        if(movementType != null) {
            int adCount;
            try {
                if (action == null) {
                    // Tapping the highlighted cell clears the highlight and redraws it before the
                    // item opens.
                    if (position == this.adapter.highlightIndex) {
                        try {
                            this.adapter.enabled = false;
                            this.adapter.highlightIndex = -1;
                            this.adapter.notifyItemChanged(position);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Example: with ads at 4 and 25, a tap at position 10 counts one ad before it,
                    // so selectedPosition becomes 9.
                    adCount = this.countAdsBefore(position);
                    this.selectedPosition = position - adCount;
                    // Set before openItem: with no ad to show, onAdClosed runs at once on another thread.
                    this.openItem(position);

                } else {
                    if (action.equals("New")) {
                        FrameItem frameItem = (FrameItem) this.items.get(position);
                        // Clearing status removes the New badge, and the item is written back so
                        // the adapter shows the change.
                        frameItem.status = null;
                        this.adapter.replaceItem(position, frameItem);

                        adCount = this.countAdsBefore(position);
                        this.selectedPosition = position - adCount;
                        this.openItem(position);
                    } else if (action.equals("Download")) {
                        // The raw adapter position is kept here, with no ad rows subtracted.
                        this.selectedPosition = position;
                        // Network is checked here and again inside downloadImages; offline, only a
                        // toast appears.
                        if (BitmapLoader.isNetworkAvailable(this.getApplicationContext())) {
                            this.downloadImages();
                        } else {
                            Toast.makeText(this.getApplicationContext(), this.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }}

    /**
     * Only request code 11 with RESULT_OK is handled; it carries the indexes and paths of finished
     * downloads.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 11)
            if(resultCode == RESULT_OK) {
                try {
                    // A result arriving while the restored activityResult flag is set is dropped.
                    if (this.activityResult) {
                        return;
                    }
                    if (data != null) {
                        ArrayList downloadedItemPositionsArrayList = null;
                        ArrayList downloadedItemPathsArrayList = null;
                        try {
                            downloadedItemPositionsArrayList = data.getIntegerArrayListExtra("downloadedItemPositionsArrayList");
                            downloadedItemPathsArrayList = data.getIntegerArrayListExtra("downloadedItemPathsArrayList");
                            // Both lists must be non-empty before any row is updated.
                            if (downloadedItemPositionsArrayList != null && downloadedItemPositionsArrayList.size() > 0) {
                                if (downloadedItemPathsArrayList != null && downloadedItemPathsArrayList.size() > 0) {
                                    int resourcesCount = this.wallpaperResIds.length;

                                    int offset;
                                    int n;
                                    int adCounter;
                                    int downloadedItemPosition;
                                    int i;
                                    FrameItem frameItem;
                                    int currentAdPosition;
                                    for(i = 0; i < downloadedItemPositionsArrayList.size(); ++i) {
                                        downloadedItemPosition = ((Integer)downloadedItemPositionsArrayList.get(i)).intValue();
                                        // Downloaded indexes below the bundled count are skipped,
                                        // because those rows are drawables.
                                        if (downloadedItemPosition >= resourcesCount) {
                                            // This walk maps a downloaded image's index to its
                                            // index in items. n visits the ad indexes 4, 25,
                                            // 46 and so on, stepping by 21. Each one at or below
                                            // offset pushes offset up by one and adds one to
                                            // adCounter. For example, index 10 passes the slot at
                                            // 4 and lands at 11.
                                            n = 4;
                                            offset = downloadedItemPosition;
                                            adCounter = 0;

                                            // Shift the position past the ad slots placed before it
                                            while(n <= offset) {
                                                ++offset;
                                                n += 21;
                                                ++adCounter;
                                            }

                                            // Another trace: index 24 passes slots 4 and 25,
                                            // giving adCounter 2 and row 26.
                                            currentAdPosition = downloadedItemPosition + adCounter;

                                            try {
                                                frameItem = (FrameItem)this.items.get(currentAdPosition);
                                                // The path is copied only when the two lists match
                                                // in length, so each index pairs with its own path;
                                                // otherwise only the badge is cleared.
                                                if (downloadedItemPositionsArrayList.size() == downloadedItemPathsArrayList.size()) {
                                                    frameItem.image = downloadedItemPathsArrayList.get(i);
                                                }

                                                // A null status removes the Download badge from the
                                                // updated row.
                                                frameItem.status = null;
                                                this.adapter.replaceItem(currentAdPosition, frameItem);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        }
                                    }

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Cleared in finally, so the flag drops whether or not the update loop
                            // threw.
                            this.resultProcessStarted = false;
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

    }

    /**
     * Builds items and the grid once per creation; order matters because setupRecyclerView reads
     * items, adPositions and recyclerView.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        y7_2 binding = y7_2.a(this.getLayoutInflater());
        this.setContentView((ConstraintLayout)binding.a);

        try {
            Toolbar toolbar = (MaterialToolbar)binding.h;
            toolbar.setNavigationOnClickListener((new ImagesClickListener(this, 0)));
            // Both weak references hold this activity, one as Context and one as DialogListener.
            this.contextRef = new WeakReference(this);
            this.listenerRef = new WeakReference(this);
            // Download folder used by loadDownloadedPaths to find local copies and by
            // downloadImages as its output directory.
            this.downloadPath = e_2.o(this.getApplicationContext()) + "/Love App/.Love Images";
            // A fresh launch reads intent extras, while a recreated activity reads the keys
            // written in onSaveInstanceState.
            if (savedInstanceState == null) {
                Intent intent = this.getIntent();
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    try {
                        boolean isRestart = extras.getBoolean("restart", false);
                        // The highlight index is taken from extras only on a restart launch; it
                        // then defaults to 0 rather than -1.
                        if (isRestart) {
                            this.downloadImagePosition = extras.getInt("downloadImagePosition", 0);
                        }

                        this.layoutPosition = extras.getParcelable("rPosition");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } else {
                // Defaults mirror the fresh state: -1 for no highlight, false for both result
                // flags.
                try {
                    this.selectedPosition = savedInstanceState.getInt("itemPosition", 0);
                    this.layoutPosition = savedInstanceState.getParcelable("rPosition");
                    this.activityResult = savedInstanceState.getBoolean("isActivityResult", false);
                    this.resultProcessStarted = savedInstanceState.getBoolean("isResultProcessStarted", false);
                    this.downloadImagePosition = savedInstanceState.getInt("downloadImagePosition", -1);
                    this.selectedResource = savedInstanceState.getString("selectedResource");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            try {
                // The shared ad holder's current ad becomes the value of every AD row built below;
                // it may be null.
                this.adHolder = LoveLetterApplication.instance.adsManager.adHelper;
                if (this.adHolder != null) {
                    this.nativeAd = (NativeAd)this.adHolder.ad;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // If reading the ad holder throws, creation stops here with the layout set but no
                // list or adapter.
                return;
            }

            // Cleared so items holds only the entries built below.
            this.items.clear();

            try {
                this.resourceUrls = this.wallpaperUrls;
                // Must run before the URL loop, since it fills filePaths from resourceUrls.
                this.loadDownloadedPaths();
                int[] resourceIds = this.wallpaperResIds;
                int resourceCount = resourceIds.length;

                // Bundled drawables are added first, storing the resource id as the image.
                for(int index = 0; index < resourceCount; ++index) {
                    int resourceId = resourceIds[index];

                    try {
                        FrameItem frameItem = new FrameItem();
                        frameItem.type = "MENU";
                        frameItem.image = resourceId;
                        this.items.add(frameItem);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            int x = 0;
            ArrayList adListSize;

            // Adds one MENU row per filePaths entry, after the bundled rows.
            for(adListSize = this.filePaths; x < adListSize.size(); ++x) {
                String resource;
                try {
                    resource = (String)adListSize.get(x);
                    FrameItem frameItem = new FrameItem();
                    frameItem.type = "MENU";
                    frameItem.image = resource;
                    // An entry still holding a URL has no local file yet, so it gets the Download
                    // badge that onFrameClick acts on.
                    if (resource.contains("https:")) {
                        frameItem.status = "Download";
                    }

                    this.items.add(frameItem);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Insert a native ad slot every 21 positions, starting at position 4
            int adListSize1 = 4;

            // The bound is rechecked after each insert. With 100 image rows, slots go in at 4, 25,
            // 46, 67 and 88, ending with 105 rows.
            for(; adListSize1 < this.items.size(); adListSize1 += 21) {
                try {
                    this.adPositions.add(adListSize1);
                    FrameItem frameItem = new FrameItem();
                    frameItem.value = nativeAd;
                    frameItem.type = "AD";
                    // Inserting rather than replacing shifts later rows by one, which is why 21
                    // indexes leave 20 image rows between ads.
                    this.items.add(adListSize1, frameItem);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The adapter is built only after items and adPositions are complete.
            this.recyclerView = (RecyclerView)binding.d;
            this.setupRecyclerView();

            CardView btnMore = (CardView)binding.b;
            btnMore.setOnClickListener((new ImagesClickListener(this, 1)));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes every key that onCreate reads back on recreation.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (this.recyclerView.getLayoutManager() != null) {
            outState.putParcelable("rPosition", this.recyclerView.getLayoutManager().onSaveInstanceState());
        }

        // Marks a pending result so the recreated activity ignores the next download result.
        if (this.resultProcessStarted) {
            outState.putBoolean("isActivityResult", true);
        }

        try {
            if (this.recyclerView.getLayoutManager() != null) {
                outState.putParcelable("rPosition", this.recyclerView.getLayoutManager().onSaveInstanceState());
            }
            outState.putInt("itemPosition", this.selectedPosition);
            outState.putBoolean("isResultProcessStarted", this.resultProcessStarted);
            outState.putString("selectedResource", this.selectedResource);
            BaseItemAdapter adapter = this.adapter;
            if (adapter != null) {
                // The adapter's current highlight becomes downloadImagePosition after recreation;
                // it is skipped when the adapter was never built.
                outState.putInt("downloadImagePosition", adapter.highlightIndex);
            }

            if (this.resultProcessStarted) {
                outState.putBoolean("isActivityResult", true);
            }

            if (this.recyclerView.getLayoutManager() != null) {
                outState.putParcelable("rPosition", this.recyclerView.getLayoutManager().onSaveInstanceState());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Takes a position in items; bundled drawables open directly, while other rows need an
     * existing local file first.
     */
    public final void openItem(int position) {
        boolean isResourceExists = false;

        try {
            if(this.wallpaperResIds != null) {
                // Indexes below the bundled count are always drawables, because the first ad slot
                // sits at index 4.
                if (position < this.wallpaperResIds.length) {
                    isResourceExists = true;
                }
            }
            if (!isResourceExists) {
                // The row's image is read as a path; a row still holding a URL fails the exists
                // check below and shows the toast.
                this.selectedResource = (String)((FrameItem)this.items.get(position)).image;
                File file = new File(this.selectedResource);
                if(!file.exists()) {
                    Toast.makeText(this.getApplicationContext(), this.getString(R.string.file_not_exist), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // Reached only for a drawable or an existing file; what follows the ad is left to
            // AdCallback.
            this.showInterstitialAd();
        }catch(Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Prepares the output folder, then runs the download off the main thread when the device is
     * online.
     */
    public final void downloadImages() {
        try {
            boolean connected = BitmapLoader.isNetworkAvailable(this.getApplicationContext());
            this.outputDirectory = new File(this.downloadPath);
            if (!this.outputDirectory.exists()) {
                this.outputDirectory.mkdirs();
            }

            if (connected) {
                // DownloadTask receives this activity so it can use the folder and selection set
                // here.
                BackgroundExecutor.execute(new DownloadTask(this, 3));
            } else {
                Toast.makeText(this.getApplicationContext(), "Please Check Your Internet Connection.", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Drops the list cache, ad references and both weak references.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        try {
            // cachedItems is nulled only when it held entries; an empty list is left in place.
            if (this.cachedItems.size() > 0) {
                this.cachedItems.clear();
                this.cachedItems = null;
            }

            if (this.adHolder != null) {
                this.adHolder = null;
            }

            if (this.nativeAd != null) {
                this.nativeAd = null;
            }

            if (this.contextRef != null) {
                this.contextRef.clear();
                this.contextRef = null;
            }

            if (this.listenerRef != null) {
                this.listenerRef.clear();
                this.listenerRef = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onResume() {
        super.onResume();

    }

    /**
     * Rebuilds filePaths so that every URL gets exactly one entry, in URL order.
     */
    public final void loadDownloadedPaths() {
        try {
            this.filePaths.clear();

            File directory = new File(this.downloadPath);

            if (!directory.exists()) {
                directory.mkdirs();
            }

            // The folder is created first, so listFiles is called on an existing directory.
            File[] files = directory.listFiles();
            boolean isFileExists = false;
            // An empty or unreadable folder means no local copies, so every URL is added as-is.
            if (files != null && files.length > 0) {
                String[] imageUrls = this.resourceUrls;
                int urlCount = imageUrls.length;

                int urlIndex;
                String imageName;
                for(urlIndex = 0; urlIndex < urlCount; ++urlIndex) {
                    imageName = imageUrls[urlIndex];
                    int fileCount = files.length;

                    // Use the local copy when the file named by the URL was already downloaded
                    for(int fileIndex = 0; fileIndex < fileCount; ++fileIndex) {
                        File file = files[fileIndex];
                        // Example: a URL ending in wallpaper7.jpg matches a local file named
                        // wallpaper7.jpg, and that file's absolute path replaces the URL.
                        if (imageName.substring(imageName.lastIndexOf("/") + 1).equals(file.getName())) {
                            this.filePaths.add(file.getAbsolutePath());
                            isFileExists = true;
                            break;
                        }
                    }

                    // The flag is reset after each URL, so one match does not carry into the next
                    // URL.
                    if (!isFileExists) {
                        this.filePaths.add(imageName);
                    } else {
                        isFileExists = false;
                    }
                }
            } else {
                Collections.addAll(this.filePaths, this.resourceUrls);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns how many ad slots sit at or before adPosition, used to turn an adapter position into
     * an image index.
     */
    public final int countAdsBefore(int adPosition) {
        ArrayList adPositions = this.adPositions;
        int adCounter = 0;
        int totalAdsBefore = 0;
        int numAdPositions = adPositions.size();
        if (numAdPositions > 0) {
            // The loop ends at the first slot greater than adPosition; slots are ascending, so
            // later ones are larger too.
            for(int adPos = 0; adPos < adPositions.size(); ++adCounter) {
                numAdPositions = (Integer)adPositions.get(adCounter);
                // A slot equal to adPosition is counted, so a position that is itself an ad
                // includes its own slot.
                if (adPosition < numAdPositions) {
                    break;
                }

                ++adPos;
                ++totalAdsBefore;
            }
        }

        return totalAdsBefore;
    }
}
