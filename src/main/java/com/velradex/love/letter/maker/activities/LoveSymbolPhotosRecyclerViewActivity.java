/*
 * Shows a grid of love-symbol images, made of four bundled drawables and a longer list of remote
 * images, with ad rows placed between them, and lets the user pick or download an entry. onCreate
 * restores saved or intent state, prepares a loading indicator and calls loadItems, which runs a
 * mapping step on an io thread and delivers the result to an observer on the main thread.
 * setUpRecyclerView reads the filled items and adPositions lists to build the adapter, the grid,
 * the ad requests, the highlight and the scroll state. Clicks arrive in onFrameClick, which turns
 * adapter positions into item positions by removing ad rows, checks the file and shows an
 * interstitial. Download results come back through onActivityResult, which maps each downloaded
 * index to its adapter row and refreshes that row.
 */
package com.velradex.love.letter.maker.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.TextView;
import android.widget.Toast;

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

import io.reactivex.rxjava3.core.Observable;

import app.listeners.ActivityActions;
import app.listeners.ActivityClickListener;
import app.listeners.AdHolder;
import app.listeners.DownloadTask;
import app.listeners.GridSpanLookup;
import app.listeners.LoveSymbolAdHandler;

import app.adapters.BaseItemAdapter;
import app.adapters.FrameAdapter;

import app.loading.Loading;


import app.splitinstall.BitmapLoader;

import dialogs.DialogListener;

import app.frame.model.FrameItem;

import androidx.core.content.ContextCompat;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Receives item clicks and view-type queries from FrameAdapter as its DialogListener, and keeps
 * the grid's list, ad positions and selection state in public fields for helper classes to read
 * and change.
 */
public class LoveSymbolPhotosRecyclerViewActivity
        extends BaseActivity
        implements DialogListener {
    public static final int DEFAULT_POSITION = 0;
    /**
     * Saved scroll state of the grid layout manager. It is restored from the bundle key
     * "rPosition" or the intent extra of the same name, and applied once the layout manager is
     * built.
     */
    public Parcelable layoutState;
    /**
     * isResultProcessStarted is written to the bundle as is. isActivityResult is saved as true
     * only while isResultProcessStarted is set, and onActivityResult ignores results while
     * isActivityResult is true.
     */
    public boolean isActivityResult, isResultProcessStarted;
    public RecyclerView recyclerView;
    public NativeAd nativeAd;
    /**
     * Index of the chosen entry with ad rows removed. The "Download" action instead stores the raw
     * adapter position.
     */
    public int itemPosition;
    public String[] remoteUrls;
    /**
     * Bundled images. Their count of four is the boundary used elsewhere: positions below it need
     * no file check, and downloaded indices below it are skipped.
     */
    public final int[] localDrawables = new int[]{
            R.drawable.love_symbol1,
            R.drawable.love_symbol2,
            R.drawable.love_symbol3,
            R.drawable.love_symbol4
    };
    /**
     * Holds the subscription made in loadItems.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Forty-six remote image addresses. collectLocalPaths matches each one's last path segment
     * against file names in downloadPath.
     */
    public final String[] remoteImageUrls = new String[]{
            "https://files.example/lovesymbols/love_symbol5.jpg",
            "https://files.example/lovesymbols/love_symbol6.jpg",
            "https://files.example/lovesymbols/love_symbol7.jpg",
            "https://files.example/lovesymbols/love_symbol8.jpg",
            "https://files.example/lovesymbols/love_symbol9.jpg",
            "https://files.example/lovesymbols/love_symbol10.jpg",
            "https://files.example/lovesymbols/love_symbol11.jpg",
            "https://files.example/lovesymbols/love_symbol12.jpg",
            "https://files.example/lovesymbols/love_symbol13.jpg",
            "https://files.example/lovesymbols/love_symbol14.jpg",
            "https://files.example/lovesymbols/love_symbol15.jpg",
            "https://files.example/lovesymbols/love_symbol16.jpg",
            "https://files.example/lovesymbols/love_symbol17.jpg",
            "https://files.example/lovesymbols/love_symbol18.jpg",
            "https://files.example/lovesymbols/love_symbol19.jpg",
            "https://files.example/lovesymbols/love_symbol20.jpg",
            "https://files.example/lovesymbols/love_symbol21.jpg",
            "https://files.example/lovesymbols/love_symbol22.jpg",
            "https://files.example/lovesymbols/love_symbol23.jpg",
            "https://files.example/lovesymbols/love_symbol24.jpg",
            "https://files.example/lovesymbols/love_symbol25.jpg",
            "https://files.example/lovesymbols/love_symbol26.jpg",
            "https://files.example/lovesymbols/love_symbol27.jpg",
            "https://files.example/lovesymbols/love_symbol28.jpg",
            "https://files.example/lovesymbols/love_symbol29.jpg",
            "https://files.example/lovesymbols/love_symbol30.jpg",
            "https://files.example/lovesymbols/love_symbol31.jpg",
            "https://files.example/lovesymbols/love_symbol32.jpg",
            "https://files.example/lovesymbols/love_symbol33.jpg",
            "https://files.example/lovesymbols/love_symbol34.jpg",
            "https://files.example/lovesymbols/love_symbol35.jpg",
            "https://files.example/lovesymbols/love_symbol36.jpg",
            "https://files.example/lovesymbols/love_symbol37.jpg",
            "https://files.example/lovesymbols/love_symbol38.jpg",
            "https://files.example/lovesymbols/love_symbol39.jpg",
            "https://files.example/lovesymbols/love_symbol40.jpg",
            "https://files.example/lovesymbols/love_symbol41.jpg",
            "https://files.example/lovesymbols/love_symbol42.jpg",
            "https://files.example/lovesymbols/love_symbol43.jpg",
            "https://files.example/lovesymbols/love_symbol44.jpg",
            "https://files.example/lovesymbols/love_symbol45.jpg",
            "https://files.example/lovesymbols/love_symbol46.jpg",
            "https://files.example/lovesymbols/love_symbol47.jpg",
            "https://files.example/lovesymbols/love_symbol48.jpg",
            "https://files.example/lovesymbols/love_symbol49.jpg",
            "https://files.example/lovesymbols/love_symbol50.jpg",
    };
    /**
     * Cleared and set to null in onDestroy only when it is non-empty.
     */
    public ArrayList cachedItems = new ArrayList<>();
    public AdHolder adHolder;
    public FrameAdapter adapter;

    /**
     * Grid rows handed to FrameAdapter. getViewType and onFrameClick cast entries to FrameItem, so
     * each row that reaches them must be one.
     */
    public final ArrayList items = new ArrayList<>();
    /**
     * Adapter row to highlight, or -1 for none. It is restored from the saved bundle, or taken
     * from the intent with a default of 0 when the intent's "restart" flag is true.
     */
    public int downloadImagePosition = -1;
    public String selectedResource;
    public File downloadDir;
    public String downloadPath;
    /**
     * Adapter rows that hold ads. countAdsBefore stops at the first entry greater than the index,
     * so it expects this list in ascending order.
     */
    public final ArrayList adPositions = new ArrayList<>();
    /**
     * Weak references to this activity, used as the adapter's context and listener. onDestroy
     * clears both and sets them to null.
     */
    public WeakReference contextRef, listenerRef;
    public Loading loadingIndicator;
    /**
     * Filled by collectLocalPaths with one entry per remote URL, in URL order.
     */
    public final ArrayList localPaths = new ArrayList<>();
    public GridLayoutManagerWrapper layoutManager;

    /**
     * Every step runs inside one try block, so an exception stops all later steps, such as layout
     * and scroll restore, and is only printed. If a weak reference has already been cleared, the
     * adapter receives null for that argument.
     */
    public static void setUpRecyclerView(LoveSymbolPhotosRecyclerViewActivity activity) {
        ArrayList adPositionList = activity.adPositions;
        try {
            Context context = (Context) activity.contextRef.get();
            DialogListener listener = (DialogListener) activity.listenerRef.get();
            int tileWidth = 500;
            int tileHeight = 500;
            String frameType = "SQUARE";

            // Each tile is requested at 500 by 500 with the "SQUARE" frame type.
            FrameAdapter frameAdapter = new FrameAdapter(context, listener, frameType, tileWidth, tileHeight);
            activity.adapter = frameAdapter;
            frameAdapter.setItems(activity.items);
            if (adPositionList.size() > 0) {
                // One native-ad load per ad row, keyed by the row's adapter position, with results
                // handled by a LoveSymbolAdHandler bound to this activity.
                for (int i = 0; i < adPositionList.size(); i++) {
                    Integer adPosition = (Integer) adPositionList.get(i);
                    LoveLetterApplication.instance
                            .adsManager.loadNativeAdForId(adPosition, activity.getString(R.string.common_native_id), new LoveSymbolAdHandler(activity));
                }
            }

            activity.recyclerView.setHasFixedSize(true);
            // Turning off change animations stops the cross-fade that notifyItemChanged would
            // otherwise play when a highlight is set or cleared.
            if (activity.recyclerView.getItemAnimator() != null) {
                ((SimpleItemAnimator) activity.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            }
            int spanCount = 2;
            int spanSize = 3;

            activity.getApplicationContext();
            // Two columns. The lookup gets 3 as its extra argument and decides how many columns
            // each row spans.
            activity.layoutManager = new GridLayoutManagerWrapper(spanCount);
            activity.layoutManager.setSpanSizeLookup(new GridSpanLookup(activity, spanSize));
            activity.recyclerView.setLayoutManager(activity.layoutManager);
            activity.recyclerView.setAdapter(activity.adapter);
            int downloadPosition = activity.downloadImagePosition;
            // Re-applies the saved highlight. The value is an adapter position, matching what
            // onSaveInstanceState stores from highlightIndex.
            if (downloadPosition != -1) {
                try {
                    FrameAdapter higlightAdapter = activity.adapter;
                    higlightAdapter.highlightIndex = downloadPosition;
                    higlightAdapter.enabled = true;
                    higlightAdapter.notifyItemChanged(downloadPosition);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            Parcelable layoutState = activity.layoutState;
            // Applied after setAdapter so the restored scroll offset refers to rows that already
            // exist.
            if (layoutState != null) {
                activity.layoutManager.onRestoreInstanceState(layoutState);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates downloadDir from downloadPath before the network check, so the folder exists even
     * when no download starts. With a connection, a DownloadTask built with this activity and mode
     * 4 runs on BackgroundExecutor. Without one, only a toast is shown. Any exception is printed
     * and dropped.
     */
    public final void startDownload() {
        try {
            boolean hasInternet = BitmapLoader.isNetworkAvailable(this.getApplicationContext());
            this.downloadDir = new File(this.downloadPath);

            if (!downloadDir.exists()) {
                downloadDir.mkdirs();
            }
            if (hasInternet) {
                BackgroundExecutor.execute(new DownloadTask(this, 4));
            } else {
                Toast.makeText(this.getApplicationContext(),
                        "Please Check Your Internet Connection.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the shared ads manager for an interstitial with placement 1. What follows the ad is
     * decided by the LoveSymbolAdHandler callback, not here.
     */
    public final void showAd() {
        int adPosition = 1;
        LoveLetterApplication.instance.adsManager.showInterstitial(new LoveSymbolAdHandler(this), adPosition);
    }

    @Override
    public final int getViewType(int position) {
        // Picks one of two view-type constants by the item's type string: 2126 for "MENU", 2226
        // for any other type. A row that is not a FrameItem throws ClassCastException.
        return ((FrameItem) this.items.get(position)).type.equals("MENU") ? 2126 : 2226;
    }

    @Override
    public final void onFrameClick(int position, String action, String value, String extra) {
        // A null value ignores the click. The action string selects the branch: null is a plain
        // selection, "Download" starts a download, "New" clears the item's status before
        // selecting, and any other action does nothing.
        if (value != null) {
            try {
                if (action == null) {
                    try {
                        FrameAdapter frameAdapter = this.adapter;
                        // Clicking the highlighted row removes the highlight, so it disappears
                        // once the user opens that entry.
                        if (position == frameAdapter.highlightIndex) {
                            try {
                                frameAdapter.enabled = false;
                                frameAdapter.highlightIndex = -1;
                                frameAdapter.notifyItemChanged(position);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        int adOffset = this.countAdsBefore(position);
                        // With ads at rows [4, 13], a click on row 10 gives countAdsBefore = 1 and
                        // itemPosition 9. A click on row 13 gives 2 and itemPosition 11.
                        this.itemPosition = position - adOffset;
                        // Checked after: with no ad to show, onAdClosed runs at once on another thread.
                        this.checkDownloadedFile(position);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    if (!action.equals("New")) {
                        if (action.equals("Download")) {
                            // Stores the adapter position as is, with no ad offset, unlike the
                            // other two branches.
                            this.itemPosition = position;
                            // The network is checked here and again inside startDownload. This
                            // check shows the resource string no_internet, while startDownload
                            // shows its own fixed message.
                            if (BitmapLoader.isNetworkAvailable(this.getApplicationContext())) {
                                try {
                                    this.startDownload();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else {
                                Toast.makeText(this.getApplicationContext(),
                                        this.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                            }
                        }

                        return;
                    }

                    FrameItem item = (FrameItem) this.items.get(position);
                    // Clearing status and calling replaceItem makes the adapter redraw the row
                    // before the file check and ad.
                    item.status = null;
                    this.adapter.replaceItem(position, item);
                    int adOffset = this.countAdsBefore(position);
                    this.itemPosition = position - adOffset;
                    this.checkDownloadedFile(position);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 11 with RESULT_OK (-1). Both extras must be present and
        // non-empty, and a path is copied onto an item only when both lists have the same length.
        // Otherwise only the status is cleared.
        if (requestCode == 11 && resultCode == -1) {
            try {
                if (!this.isActivityResult && data != null) {
                    try {
                        ArrayList downloadedItems = data.getIntegerArrayListExtra("downloadedItemPositionsArrayList");
                        ArrayList downloadedPaths = data
                                .getIntegerArrayListExtra("downloadedItemPathsArrayList");
                        if (downloadedItems != null && downloadedItems.size() > 0
                                && downloadedPaths != null && downloadedPaths.size() > 0) {
                            int i = 0;
                            int localCount = this.localDrawables.length;
                            try {
                                while (i < downloadedItems.size()) {
                                    int downloadedIndex = ((Integer) downloadedItems.get(i)).intValue();
                                    // Indices below the bundled-image count are skipped, since
                                    // bundled rows have nothing to download.
                                    if (downloadedIndex >= localCount) {
                                        // Count the ad rows placed before this item: one at row 4, then every 9 rows
                                        int delta = 4;
                                        int adOffset = 0;

                                        int remotePosition = downloadedIndex;
                                        // remotePosition advances with each ad found, so later ad
                                        // rows are tested against the shifted position. Index 4
                                        // gives adOffset 1 and row 5. Index 12 passes delta 4
                                        // (position 13) and delta 13 (position 14), stops at 22,
                                        // and gives adOffset 2 and row 14.
                                        while (delta <= remotePosition) {
                                            remotePosition++;
                                            delta += 9;
                                            adOffset++;
                                        }

                                        int remoteIndex = downloadedIndex + adOffset;
                                        try {
                                            FrameItem remoteItem = (FrameItem) this.items.get(remoteIndex);
                                            if (downloadedItems.size() == downloadedPaths.size()) {
                                                remoteItem.image = downloadedPaths.get(i);
                                            }

                                            remoteItem.status = null;
                                            this.adapter.replaceItem(remoteIndex, remoteItem);
                                        } catch (Exception itemError) {
                                            itemError.printStackTrace();
                                        }
                                    }

                                    i++;
                                }
                            } catch (Exception loopError) {
                                loopError.printStackTrace();
                            }
                        }
                        // Reset only when the result is processed, that is when isActivityResult
                        // was false and data was non-null.
                        this.isResultProcessStarted = false;
                    } catch (Exception resultError) {
                        resultError.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Bundle arguments;
        super.onCreate(savedInstanceState);
        // Inflates the generated y7_2 binding. Its fields a, h, g, d and b are used below as the
        // root layout, toolbar, title, grid and card.
        y7_2 binding = y7_2.a(this.getLayoutInflater());
        this.setContentView((ConstraintLayout) binding.a);

        try {
            MaterialToolbar toolbar = (MaterialToolbar) binding.h;
            toolbar.setNavigationOnClickListener(new ActivityClickListener(4, this));
            TextView titleView = (TextView) binding.g;
            titleView.setText(this.getString(R.string.love_symbol));
            // Both references point at this activity and stay alive only until onDestroy clears
            // them. setUpRecyclerView reads them to build the adapter.
            this.contextRef = new WeakReference(this);
            this.listenerRef = new WeakReference(this);
            // Download folder under the base directory given by e_2.o. startDownload and
            // collectLocalPaths both create it if missing.
            this.downloadPath = e_2.o(this.getApplicationContext()) + "/Love App/" +
                    ".Love Symbols";
            this.remoteUrls = this.remoteImageUrls;

            // A saved bundle wins over the intent: after recreation the intent extras are not read
            // at all.
            if (savedInstanceState != null) {
                try {
                    this.itemPosition = savedInstanceState.getInt("itemPosition", 0);
                    this.layoutState = savedInstanceState.getParcelable("rPosition");
                    this.isActivityResult = savedInstanceState.getBoolean("isActivityResult", false);
                    this.isResultProcessStarted = savedInstanceState.getBoolean("isResultProcessStarted", false);
                    this.downloadImagePosition = savedInstanceState.getInt("downloadImagePosition", -1);
                    this.selectedResource = savedInstanceState.getString("selectedResource");
                } catch (Exception restoreError) {
                    restoreError.printStackTrace();
                }
            } else {
                arguments = this.getIntent().getExtras();
                if (arguments != null) {
                    try {
                        boolean isRestart = arguments.getBoolean("restart", false);
                        if (isRestart) {
                            // A restart intent without "downloadImagePosition" highlights row 0,
                            // unlike the saved-bundle default of -1.
                            this.downloadImagePosition = arguments.getInt("downloadImagePosition", 0);
                        }
                        this.layoutState = arguments.getParcelable("rPosition");
                    } catch (Exception extrasError) {
                        extrasError.printStackTrace();
                    }
                }
            }

            this.recyclerView = (RecyclerView) binding.d;
            this.adHolder = LoveLetterApplication.instance.adsManager.adHelper;
            if (this.adHolder != null) {
                this.nativeAd = (NativeAd) this.adHolder.ad;
            }
            // Clears the list before loadItems refills it, so rows are not duplicated.
            this.items.clear();
            Context context = (Context) this.contextRef.get();
            Loading loadingIndicator = new Loading(context);
            // The spinner is set to stay open until dismissed in code, with a 0.5 dim behind it, a
            // 2.0 corner radius and mode 2.
            loadingIndicator.rebuildSpinner();
            loadingIndicator.color = ContextCompat.getColor(this.getApplicationContext(), R.color.background_color);
            loadingIndicator.dimAmount = 0.5F;
            loadingIndicator.cornerRadius = 2.0F;
            loadingIndicator.makeNotCancelable();
            loadingIndicator.mode = 2;
            this.loadingIndicator = loadingIndicator;
            this.loadItems();
            CardView cardView = (CardView) binding.b;
            // 8 is View.GONE, so the card is hidden and takes no space.
            cardView.setVisibility(8);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // The layout state is saved under "rPosition", the same key onCreate reads back.
            if (this.recyclerView.getLayoutManager() != null) {
                outState.putParcelable("rPosition", this.recyclerView.getLayoutManager().onSaveInstanceState());
            }

            outState.putInt("itemPosition", this.itemPosition);
            outState.putBoolean("isResultProcessStarted", this.isResultProcessStarted);
            outState.putString("selectedResource", this.selectedResource);
            BaseItemAdapter adapter2 = this.adapter;
            // With no adapter yet, no highlight is saved, and restore falls back to -1.
            if (adapter2 != null) {
                outState.putInt("downloadImagePosition", adapter2.highlightIndex);
            }
            // The flag is saved only when true. When it is absent, restore reads false.
            if (this.isResultProcessStarted) {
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
     * Emits a single empty string on an io thread. LoveSymbolAdHandler maps it, and the
     * ActivityActions observer with mode 2 receives the result on the main thread. The observer is
     * added to disposables so the subscription is tracked.
     */
    public final void loadItems() {
        try {
            CompositeDisposable disposables = this.disposables;
            Observable source = Observable.just("");
            LoveSymbolAdHandler handler = new LoveSymbolAdHandler(this);
            Observable observable = source.map(handler)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            ActivityActions observer = new ActivityActions(2, this);
            observable.subscribe(observer);
            disposables.add(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Positions below the bundled-image count show the ad at once. Other rows take their image
     * field as a file path, store it in selectedResource and show the ad only if that file exists,
     * or a file_not_exist toast otherwise. The position is compared as given, ad rows included.
     */
    public final void checkDownloadedFile(int position) {
        try {
            int downloadedSrcFile = 0;
            if (this.localDrawables != null) {
                downloadedSrcFile = this.localDrawables.length;
            }

            if (position < downloadedSrcFile) {
                this.showAd();
            } else {
                this.selectedResource = (String) ((FrameItem) this.items.get(position)).image;
                File localFile = new File(this.selectedResource);
                if (localFile.exists()) {
                    this.showAd();
                } else {
                    Toast.makeText(this.getApplicationContext(), this.getString(R.string.file_not_exist), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts ad rows at or before the index and stops at the first larger entry. With [4, 13],
     * index 3 gives 0, index 4 gives 1, and index 20 gives 2. An empty list gives 0.
     */
    public final int countAdsBefore(int itemInsertIndex) {
        ArrayList adPositionArrayList = this.adPositions;
        int adsBefore = 0;
        if (adPositionArrayList.size() > 0) {
            for (int i = 0; i < adPositionArrayList.size() && itemInsertIndex >= (Integer) adPositionArrayList.get(i); ++i) {
                adsBefore = i + 1;
            }
        }
        return adsBefore;
    }

    @Override
    public final int getViewType(int position, String type) {
        // Every row uses this one layout, whatever the position or type.
        return R.layout.recycler_frame_item_edit_layout;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            // Releases cached items, ad references and the weak references.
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
     * Builds one source per remote URL, in the same order: a file already in downloadPath is used
     * when its name equals the URL's last segment, otherwise the URL itself. Creates the folder if
     * it is missing.
     */
    public final void collectLocalPaths() {
        ArrayList list = this.localPaths;
        try {
            list.clear();
            File localDir = new File(this.downloadPath);
            if (!localDir.exists()) {
                localDir.mkdirs();
            }

            File[] localFileList = localDir.listFiles();
            if (localFileList != null && localFileList.length > 0) {
                String[] urls = this.remoteUrls;
                int length = urls.length;
                boolean isExist = false;

                for (int i = 0; i < length; i++) {
                    String url = urls[i];
                    // Prefer an already downloaded copy whose file name matches the URL's last segment
                    for (File urlFile : localFileList) {
                        if (url.substring(url.lastIndexOf("/") + 1).equals(urlFile.getName())) {
                            list.add(urlFile.getAbsolutePath());
                            isExist = true;
                            break;
                        }
                    }

                    // isExist is reset after each match, so one URL's match does not carry over to
                    // the next.
                    if (!isExist) {
                        list.add(url);
                    } else {
                        isExist = false;
                    }
                }
            } else {
                // When the folder is empty or cannot be listed, every remote URL is used as is.
                Collections.addAll(list, this.remoteUrls);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
