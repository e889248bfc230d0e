/*
 * Shows frame choices in a two-column grid with native-ad slots mixed in, and starts the frame
 * editor for the frame picked. Built-in drawables come first, then frame files already saved in
 * the frames folder, then the remote icon links of frames not yet saved. onCreate and
 * fetchFramesFromServer run a mapping step on an RxJava io thread and pass its result to a
 * FramesTask on the main thread. The grid list is built in three steps that share fields:
 * loadLocalFrames fills localPaths, buildItemList turns localPaths into mergedItems and records ad
 * slots in adPositions, and appendNewItems moves mergedItems into the adapter. The items list must
 * be kept equal to the adapter's list, because getViewType(int) and onActivityResult index it by
 * adapter position.
 */
package com.velradex.love.letter.maker.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.e3_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.e_2;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.appbar.MaterialToolbar;
import com.velradex.love.letter.maker.FramesData;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.layoutManager.GridLayoutManagerWrapper;
import com.velradex.love.letter.maker.myapplication.LoveLetterApplication;

import base.BaseActivity;

import executor.BackgroundExecutor;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import io.reactivex.rxjava3.core.Observable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.listeners.ActivityClickListener;
import app.listeners.AdHolder;
import app.listeners.DownloadTask;
import app.listeners.FrameEditLauncher;
import app.listeners.FramesCallback;
import app.listeners.FramesTask;
import app.listeners.GridSpanLookup;

import app.adapters.BaseItemAdapter;
import app.adapters.FrameAdapter;

import app.loading.Loading;


import app.frame.model.FrameItem;

import app.splitinstall.BitmapLoader;

import sorting.FileNameComparator;

import dialogs.DialogListener;

import androidx.core.content.ContextCompat;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class FramesActivity extends BaseActivity implements DialogListener
{
    /**
     * framePath is only tested for existence: when that file exists, setupFramesView adds no
     * button item and starts no fetch, and a button click removes the button instead of fetching.
     * framesFolderPath is the folder that loadLocalFrames lists and downloadFrames creates, and
     * cacheFilePath is where cacheFramesContent writes its JSON.
     */
    public String framePath, selectedResource, cacheFilePath, framesFolderPath;
    // Built-in items listed before the local or remote frames
    public Integer[] menuIcons;
    public final Integer[] defaultFrames = {R.drawable.love_frame1, R.drawable.love_frame2, R.drawable.love_frame3,
            R.drawable.love_frame4, R.drawable.love_frame5, R.drawable.love_frame6};
    /**
     * Fallback for missing bundle keys. In the restart path of onCreate, a missing
     * "downloadImagePosition" therefore gives 0, which highlights the first item, while the
     * saved-state path falls back to -1, meaning no highlight.
     */
    public static final int DEFAULT_POSITION = 0;

    /**
     * isResultProcessStarted is true from openEditor until the editor's result is handled.
     * onSaveInstanceState turns it into a saved isActivityResult of true, so after the activity is
     * recreated while the editor is open, onActivityResult skips that editor result.
     */
    public boolean isResultProcessStarted, isActivityResult;
    /**
     * Both refer to this activity; the adapter and the loading dialog get it through get(), and
     * onDestroy clears both references.
     */
    public WeakReference<Context> contextRef;
    public WeakReference<DialogListener> listenerRef;
    /**
     * framesFolder is set by downloadFrames. cacheFile is read by cacheFramesContent without a
     * null check, so it must be set before that call.
     */
    public File framesFolder, cacheFile;
    // selectedPosition -- position of which item is selected from recycler view.
    public int selectedPosition, downloadPosition = -1;

    public RecyclerView framesView;
    public FrameAdapter framesAdapter;
    /**
     * Comes from the launching intent, saved state, the editor's result or parseFramesData.
     * loadLocalFrames and fillLinkMaps read iconLinks at each imageLinks index, so iconLinks needs
     * at least as many entries as imageLinks.
     */
    public FramesData framesData;
    /**
     * Grid scroll state taken from the intent or saved state, applied in setupFramesView, and
     * captured again and reapplied around each appendNewItems.
     */
    public Parcelable savedLayoutState;
    /**
     * Output of loadLocalFrames and input of buildItemList. Each entry is either an absolute file
     * path or a remote icon link.
     */
    public final ArrayList localPaths = new ArrayList();
    public GridLayoutManagerWrapper layoutManager;

    /**
     * Mirrors the adapter's list, ad and button items included; getViewType(int) indexes it.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Maps each icon link to its image link, filled by fillLinkMaps and cleared, together with
     * statusMap, before a reload with new frames data.
     */
    public final HashMap linkMap = new HashMap();
    /**
     * Maps an icon link to its status. fillLinkMaps sets "Download", and buildItemList copies the
     * status into remote items; a link with no entry gives a null status.
     */
    public final HashMap statusMap = new HashMap();
    public AdHolder pendingRequest;
    public ArrayList pendingItems = new ArrayList();
    public Loading loadingIndicator;
    public NativeAd nativeAd;
    /**
     * Each FramesTask is added here, so onDestroy's dispose() stops pending results from reaching
     * the activity. The field is null after onDestroy.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Staging list filled by buildItemList and emptied by appendNewItems after it is handed to the
     * adapter. buildItemList never clears it, so a build only starts empty if the previous batch
     * was appended.
     */
    public final ArrayList mergedItems = new ArrayList();
    /**
     * Ascending adapter indexes of the ad items, rebuilt by buildItemList. countAdsBefore depends
     * on the ascending order, and setupFramesView and appendNewItems request one native ad per
     * entry.
     */
    public final ArrayList adPositions = new ArrayList();
    public AlphaAnimation fadeIn;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frames);
        try {
            // A null bundle means a fresh start, so state comes from the launching intent;
            // otherwise the saved instance state is used and the intent extras are ignored.
            if (savedInstanceState == null) {
                Bundle bundle = getIntent().getExtras();
                if (bundle != null) {
                    try {
                        // Download position and frames data are taken from the intent only when it
                        // carries restart = true; the layout state is taken from it either way.
                        if (bundle.getBoolean("restart", false)) {
                            downloadPosition = bundle.getInt("downloadImagePosition", DEFAULT_POSITION);
                            framesData = bundle.getParcelable("framesData");
                        }
                        savedLayoutState = bundle.getParcelable("rPosition");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                try {
                    selectedPosition = savedInstanceState.getInt("itemPosition", DEFAULT_POSITION);
                    savedLayoutState = savedInstanceState.getParcelable("rPosition");
                    isActivityResult = savedInstanceState.getBoolean("isActivityResult", false);
                    isResultProcessStarted = savedInstanceState.getBoolean("isResultProcessStarted", false);
                    downloadPosition = savedInstanceState.getInt("downloadImagePosition", -1);
                    framesData = savedInstanceState.getParcelable("framesData");
                    selectedResource = savedInstanceState.getString("selectedResource");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            MaterialToolbar toolbar = findViewById(R.id.toolbar);
            toolbar.setNavigationOnClickListener(new ActivityClickListener(2, this));
            // These weak references to this activity are handed to the adapter and the loading
            // dialog instead of the activity itself.
            contextRef = new WeakReference(this);
            listenerRef = new WeakReference(this);

            framesView = findViewById(R.id.framesView);

            fadeIn = new AlphaAnimation(0.7f , 1.0f);
            fadeIn.setDuration(500);
            fadeIn.setStartOffset(10);

            TextView headerText = findViewById(R.id.title_text_view);
            headerText.setText(getResources().getString(R.string.love_frames));
            Loading loading = new Loading(contextRef.get());
            loading.rebuildSpinner();
            loading.color = ContextCompat.getColor(getApplicationContext(), R.color.background_color);
            loading.dimAmount = 0.5f;
            loading.cornerRadius = 2.0f;
            loading.makeNotCancelable();
            loading.mode = 2;
            loadingIndicator = loading;

            try {
                Observable image = Observable.just("");
                // The map step runs on an io thread and FramesTask receives its result on the main
                // thread, where views may be touched.
                Observable loadFrames = image.map(new FramesCallback(this, 1)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                FramesTask loadFramesTask = new FramesTask(this, 0);
                loadFrames.subscribeWith(loadFramesTask);
                // Registering the task lets onDestroy dispose it if the activity ends first.
                disposables.add(loadFramesTask);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Creates the adapter over items, requests a native ad for each ad slot, sets up the two-span
     * grid, and restores the highlight and scroll state. Then, when the framePath file is missing,
     * it appends the button item and, when online, also starts a server fetch. It reads items,
     * adPositions and framePath, so these must be filled first.
     */
    public static void setupFramesView(FramesActivity framesActivity) {
        final ArrayList itemPositions = framesActivity.adPositions;
        try {
            framesActivity.framesAdapter = new FrameAdapter(framesActivity.contextRef.get(), framesActivity.listenerRef.get(), "VERTICAL", 480, 800);
            framesActivity.framesAdapter.setItems(framesActivity.items);

            // AdUnit loading
            if (itemPositions.size() > 0) {
                for (int i = 0; i < itemPositions.size(); i++) {
                    // One request per ad slot, each passing its adapter index and a callback with
                    // code 3.
                    LoveLetterApplication.instance.adsManager.loadNativeAdForId((Integer) itemPositions.get(i), framesActivity.getString(R.string.common_native_id), new FramesCallback(framesActivity, 3));
                }
            }
            framesActivity.framesView.setHasFixedSize(true);
            // Turning off change animations keeps notifyItemChanged, used for the highlight and
            // for replaced items, from cross-fading the item.
            if (framesActivity.framesView.getItemAnimator() != null) {
                ((SimpleItemAnimator) framesActivity.framesView.getItemAnimator()).setSupportsChangeAnimations(false);
            }
            framesActivity.getApplicationContext();
            framesActivity.layoutManager = new GridLayoutManagerWrapper(2);
            // The span size of each item comes from GridSpanLookup.
            framesActivity.layoutManager.setSpanSizeLookup(new GridSpanLookup(framesActivity, 0));
            framesActivity.framesView.setLayoutManager(framesActivity.layoutManager);
            framesActivity.framesView.setAdapter(framesActivity.framesAdapter);

            // Highlight the item that was being downloaded before the activity was recreated.
            if (framesActivity.downloadPosition != -1) {
                try {
                    FrameAdapter adapter = framesActivity.framesAdapter;
                    adapter.highlightIndex = framesActivity.downloadPosition;
                    adapter.enabled = true;
                    adapter.notifyItemChanged(framesActivity.downloadPosition);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Applied after the adapter is attached; the layout manager uses the pending state on
            // its next layout pass.
            if (framesActivity.savedLayoutState != null) {
                framesActivity.layoutManager.onRestoreInstanceState(framesActivity.savedLayoutState);
            }

            String path = framesActivity.framePath;
            // An existing framePath file ends setup here, with no button item and no fetch.
            if (new File(path).exists()) {
                return;
            }
            try {
                // Both branches add the button item, but only the online branch fetches.
                if (BitmapLoader.isOnline(framesActivity.getApplicationContext())) {
                    framesActivity.addLoadingItem();
                    e_2.q = framesActivity.getString(R.string.loading);
                    framesActivity.fetchFramesFromServer();
                    return;
                }
                framesActivity.addLoadingItem();
                e_2.q = framesActivity.getString(R.string.loading_failed);
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }

    // Replaces the trailing button item with the newly built items and reloads the ads.
    public static void appendNewItems(FramesActivity framesActivity) {
        ArrayList itemPositions = framesActivity.adPositions;
        ArrayList currentItems = framesActivity.items;
        ArrayList finalItems = framesActivity.mergedItems;
        // A failed fetch builds nothing: the shown list is kept rather than emptied.
        if (finalItems.isEmpty()) {
            return;
        }
        try {
            LinearLayoutManager layoutManager = framesActivity.layoutManager;
            if (layoutManager != null) {
                // The scroll position is captured before the list changes and applied again at the
                // end, so the grid keeps its place.
                framesActivity.savedLayoutState = layoutManager.onSaveInstanceState();
            }
            if (framesActivity.framesAdapter.getItemCount() > 0) {
                try {
                    BaseItemAdapter adapter = framesActivity.framesAdapter;
                    // Only a trailing BUTTON_TYPE item is removed; any other last item stays, and
                    // the new items follow it.
                    if (((FrameItem) adapter.items.get(adapter.getItemCount() - 1)).type.equals("BUTTON_TYPE")) {
                        BaseItemAdapter lastAdapter = framesActivity.framesAdapter;
                        lastAdapter.removeItem((FrameItem) lastAdapter.items.get(lastAdapter.getItemCount() - 1));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // items is then rebuilt from the adapter's own list rather than from finalItems, so it
            // matches whatever updateItems leaves.
            framesActivity.framesAdapter.updateItems(finalItems);
            currentItems.clear();
            // items must mirror the adapter list, because getViewType(int) indexes it.
            currentItems.addAll(framesActivity.framesAdapter.items);
            // Emptied so that the next buildItemList starts from nothing.
            finalItems.clear();
            for (int i = 0; i < itemPositions.size(); i++) {
                // adPositions was rebuilt by buildItemList, so each slot gets a new request, this
                // time with callback code 2.
                LoveLetterApplication.instance.adsManager.loadNativeAdForId((Integer) itemPositions.get(i), framesActivity.getString(R.string.common_native_id), new FramesCallback(framesActivity, 2));
            }
            if (framesActivity.savedLayoutState != null) {
                framesActivity.layoutManager.onRestoreInstanceState(framesActivity.savedLayoutState);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Runs the frames loading step off the main thread and handles its result on the main thread
    public final void fetchFramesFromServer() {
        try {
            Observable image = Observable.just("");
            // Uses callback code 4 and task code 2, where onCreate uses 1 and 0 and the reload
            // after an editor result uses 0 and 1.
            Observable loadFrames = image.map(new FramesCallback(this, 4)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            FramesTask loadFramesTask = new FramesTask(this, 2);
            loadFrames.subscribeWith(loadFramesTask);
            disposables.add(loadFramesTask);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
       This method reads all files from the frames directory.
       Saves a local path for each frame already stored there, or else its icon link, into localPaths.
    */
    public final void loadLocalFrames() {
        ArrayList imagePaths = localPaths;
        try {
            imagePaths.clear();
            File directory = new File(framesFolderPath);
            // Creating the folder first means listFiles below normally returns an empty array
            // rather than null.
            if (!directory.exists()) {
                directory.mkdirs();
            }
            File[] files = directory.listFiles();
            // With files present and framesData holding image links, each image link becomes
            // either a local path or its icon link; otherwise every file is listed in sorted
            // order.
            if (files != null && files.length > 0) {

                FramesData framesData = this.framesData;
                if (framesData != null) {
                    ArrayList imageLinks = framesData.imageLinks;
                    ArrayList iconLinks = framesData.iconLinks;

                    if (imageLinks.size() > 0) {
                        boolean isLocalPathFound = false;
                        for (int i = 0; i < imageLinks.size(); i++) {
                            // The file name is the part after the last slash, so a link ending in
                            // /frame3.png matches a file named frame3.png; a link with no slash is
                            // compared whole.
                            String urlFileName = ((String) imageLinks.get(i)).substring(
                                    ((String) imageLinks.get(i)).lastIndexOf("/") + 1);

                            for (File file : files) {
                                String current = file.getName();
                                if (urlFileName.equals(current)) {
                                    imagePaths.add(file.getAbsolutePath());
                                    isLocalPathFound = true;
                                    break;
                                }
                            }
                            if (!isLocalPathFound) {
                                // The fallback icon link is taken at the same index as the image
                                // link.
                                imagePaths.add(iconLinks.get(i));
                            }
                            // Reset before the next link.
                            isLocalPathFound = false;
                        }
                        // Returning here keeps the sorted file listing from being added as well,
                        // so localPaths holds exactly one entry per image link.
                        return;
                    }
                }
                addSortedFilePaths(files);
            } else {
                // With an empty or unreadable folder only the remote icon links are listed, so
                // every non-built-in item shows as remote.
                FramesData framesData = this.framesData;
                if (framesData != null) {
                    ArrayList iconLinks = framesData.iconLinks;
                    if (iconLinks.size() > 0) {
                        imagePaths.addAll(iconLinks);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends to localPaths, without clearing it, the absolute path of every file in
     * FileNameComparator order. Names ending in "txt" are left out; the test has no dot, so a name
     * like "frametxt" is also skipped.
     */
    public final void addSortedFilePaths(File[] files) {
        try {
            Arrays.sort(files, FileNameComparator.INSTANCE);
            for (File file : files) {
                String fileName = file.getName();
                if (!fileName.endsWith("txt")) {
                    localPaths.add(file.getAbsolutePath());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Builds the menu item list and inserts an ad item at every ninth position starting at index 6
    public final void buildItemList() {
        ArrayList itemPositions = adPositions;
        ArrayList imagePaths = localPaths;
        ArrayList finalItems = mergedItems;
        try {
            // Built-in items carry an Integer drawable id as image, and later items a String path
            // or link; selectFrame tells them apart only by comparing the index with
            // menuIcons.length.
            if (menuIcons != null) {
                // Make default item and update items.
                for (Integer num : menuIcons) {
                    try {
                        FrameItem frameItem = new FrameItem();
                        frameItem.type = "MENU";
                        frameItem.image = num;
                        finalItems.add(frameItem);
                     } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Add local file paths or remote icon links
            for (int i = 0; i < imagePaths.size(); i++) {
                try {
                    String pathName = (String) imagePaths.get(i);
                    FrameItem frameItem = new FrameItem();
                    frameItem.type = "MENU";
                    frameItem.image = pathName;

                    // Only entries containing "https:" are treated as remote. Their status comes
                    // from statusMap, keyed by the icon link, and is null when the map has no
                    // entry.
                    if (pathName.contains("https:")) {
                        // It is remote path. Set its download status.
                        String downloadStatus = (String) statusMap.get(pathName);
                        frameItem.status = downloadStatus;
                    }
                    finalItems.add(frameItem);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Rebuilt on each build. The ad loop rechecks the size as each insertion grows the
            // list: with 6 built-in and 10 other items (16 in all), ads go in at 6 (size 17) and
            // at 15 (size 18), and the loop stops at 24, leaving eight frames between the two ads.
            // Each ad item holds whatever nativeAd is at that moment, which may be null.
            itemPositions.clear();
            // Special Frame item for Ads
            for (int i = 6; i < finalItems.size(); i += 9) {
                try {
                    itemPositions.add(i);
                    FrameItem frameItem = new FrameItem();
                    frameItem.type = "AD";
                    frameItem.image = nativeAd;
                    finalItems.add(i, frameItem);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every item uses the same layout; both arguments are ignored.
     */
    @Override
    public final int getViewType(int type, String title) {
        return R.layout.recycler_frame_item_edit_layout;
    }

    /**
     * Indexes items, not the adapter, so items must match the adapter's list position for
     * position. MENU and AD get their own values, and any other type, such as BUTTON_TYPE, gets
     * the third.
     */
    @Override
    public final int getViewType(int position) {
        if (((FrameItem) items.get(position)).type.equals("MENU")) {
            return 2126;
        }
        if (((FrameItem) items.get(position)).type.equals("AD")) {
            return 2226;
        }
        return 2526;
    }

    /**
     * Routes clicks by item type and action. The button item retries loading; any other item is
     * selected, has its status cleared and is selected ("New"), or is downloaded ("Download"). A
     * null itemType or an unknown actionType does nothing.
     */
    @Override
    public final void onFrameClick(int position, String actionType, String itemType, String mimeType) {
        if (itemType != null) {
            if (itemType.equals("BUTTON_TYPE")) {
                boolean isOnline = BitmapLoader.isOnline(getApplicationContext());
                try {
                    if (isOnline) {
                        framesAdapter.buttonHolder.progressBar.setVisibility(View.VISIBLE);
                        ((TextView) framesAdapter.buttonHolder.statusView).setText(getString(R.string.loading));
                        // When the framePath file is missing, another server fetch starts;
                        // otherwise a trailing button is dropped from both items and the adapter,
                        // so the two lists stay equal.
                        if (!new File(framePath).exists()) {
                            fetchFramesFromServer();
                            return;
                        }
                        if (((FrameItem) framesAdapter.items.get(framesAdapter.getItemCount() - 1)).type.equals("BUTTON_TYPE")) {
                            items.remove(items.size() - 1);
                            framesAdapter.removeItem((FrameItem) framesAdapter.items.get(framesAdapter.getItemCount() - 1));
                            return;
                        }
                        return;
                    }
                    framesAdapter.buttonHolder.progressBar.setVisibility(View.VISIBLE);
                    ((TextView) framesAdapter.buttonHolder.statusView).setVisibility(View.GONE);
                    // Update UI after some time
                    new Handler(Looper.getMainLooper()).postDelayed(new e3_2(2, this), 500L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Select item
                if (actionType == null) {
                    try {
                        // Clear the highlight when the highlighted item is clicked.
                        if (position == framesAdapter.highlightIndex) {
                            try {
                                framesAdapter.enabled = false;
                                framesAdapter.highlightIndex = -1;
                                framesAdapter.notifyItemChanged(position);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Stores the index among non-ad items, so ad slots don't shift it. Adapter
                        // position 10 with an ad at 6 stores 9. It is set before the interstitial is
                        // asked for: with no ad, the editor opens at once on another thread and reads it.
                        selectedPosition = position - countAdsBefore(position);
                        selectFrame(position);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }


                // Clear the item's status and select it
                } else if (actionType.equals("New")) {
                    // The status is cleared and the item is put back into the adapter so its view
                    // is redrawn before selection.
                    try {
                        FrameItem item = (FrameItem) items.get(position);
                        item.status = null;
                        framesAdapter.replaceItem(position, item);
                        selectedPosition = position - countAdsBefore(position);
                        selectFrame(position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                // Download selected item.
                } else if (actionType.equals("Download")) {
                    // Unlike the other branches, this stores the adapter position itself, with ads
                    // counted.
                    selectedPosition = position;
                    if (BitmapLoader.isOnline(getApplicationContext())) {
                        try {
                            downloadFrames();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * Built-in items (index below menuIcons.length) go straight to the interstitial request. Any
     * other item must hold the path of an existing file, so a remote link, which is no file, only
     * shows the not-exist toast. The index is an adapter index, so built-ins are recognized this
     * way only while they all sit before the first ad slot at 6.
     */
    public final void selectFrame(int position) {
        try {
            if (position < (menuIcons != null ? menuIcons.length : 0)) {
                requestInterstitial();
            } else {
                selectedResource = (String) ((FrameItem) items.get(position)).image;
                if (new File(this.selectedResource).exists()) {
                    requestInterstitial();
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.file_not_exist), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Starts the download task for the clicked item.
    public final void downloadFrames() {
        try {
            // The frames folder is created before the download task is started.
            framesFolder = new File(framesFolderPath);
            if (!framesFolder.exists()) {
                framesFolder.mkdirs();
            }
            if (BitmapLoader.isOnline(getApplicationContext())) {
                BackgroundExecutor.create(new DownloadTask(this, 0));
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The result goes to a FramesCallback with code 5. selectedPosition and selectedResource must
     * already be set when this is called.
     */
    public final void requestInterstitial() {
        LoveLetterApplication.instance.adsManager.showInterstitial(new FramesCallback(this, 5), 1);
    }

    // Proceed to edit activity
    public final void openEditor() {
        try {
            // Request code 143 is the one onActivityResult matches for the editor's result.
            Bundle bundle = new Bundle();
            bundle.putParcelable("framesData", this.framesData);
            Intent intent = new Intent(getApplicationContext(), LoveFramesEditActivity.class);
            intent.putExtras(bundle);
            intent.putExtra("position", selectedPosition);
            intent.putExtra("selectedResource", selectedResource);
            startActivityForResult(intent, 143);
            // The flags are set only after startActivityForResult returns; a thrown exception
            // leaves both as they were.
            isResultProcessStarted = true;
            isActivityResult = false;
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Handles two results with RESULT_OK (-1). Request 115 carries an "image_uri", which goes
     * through an interstitial to FrameEditLauncher. Request 143, the editor's result, either
     * reloads everything from new frames data or updates the items the editor downloaded.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        final int position = requestCode;
        super.onActivityResult(position, resultCode, data);
        try {
            Intent intent;

            if (position == 115 && resultCode == -1) {
                try {
                    Uri imageUri = data.getParcelableExtra("image_uri");
                    // A result without a URI is ignored.
                    if (imageUri != null) {
                        try {
                            LoveLetterApplication.instance.adsManager.showInterstitial(new FrameEditLauncher(this, imageUri, 0), 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }


            // Result from Frames Editor Screen
            } else if (position == 143 && resultCode == -1 && !isActivityResult && (intent = data) != null) {
                try {
                    boolean is_frames_data_updated = intent.getBooleanExtra("newListUpdated", false);
                    // The new frames data replaces the old, and both link maps are cleared so the
                    // reload rebuilds them.
                    if (is_frames_data_updated) {
                        this.framesData = (FramesData) data.getExtras().getParcelable("framesData");
                        linkMap.clear();
                        statusMap.clear();
                        try {
                            Observable image = Observable.just("");
                            Observable loadFrames = image.map(new FramesCallback(this, 0)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                            FramesTask loadFramesTask = new FramesTask(this, 1);
                            loadFrames.subscribeWith(loadFramesTask);
                            disposables.add(loadFramesTask);
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    } else {

                        // Two parallel lists: item positions counted without ads and, at the same
                        // index, the value to store as that item's image.
                        final ArrayList imagePaths = data.getIntegerArrayListExtra("downloadedItemPositionsArrayList");
                        final ArrayList downloadedImagePathsList = data.getIntegerArrayListExtra("downloadedItemPathsArrayList");

                        if (imagePaths != null && imagePaths.size() > 0 && downloadedImagePathsList != null && downloadedImagePathsList.size() > 0) {
                            int menuIconCount = menuIcons != null ? menuIcons.length : 0;
                            for (int i = 0; i < imagePaths.size(); i++) {

                                int position1 = (Integer) imagePaths.get(i);
                                // Built-in positions are not updated here.
                                if (position1 >= menuIconCount) {
                                    // Converts an ad-free index to an adapter index using the
                                    // fixed ad slots 6, 15, 24 and so on, raising the bound with
                                    // each ad passed. For index 14: 6 ≤ 14 gives 15 and one ad, 15
                                    // ≤ 15 gives 16 and two ads, and 24 > 16 stops, so the adapter
                                    // index is 16.
                                    int currentPosWithAdSize = position1;
                                    int extraItemCount = 0;

                                    // Count the ad items placed before this position
                                    for (int k = 6; k <= currentPosWithAdSize; k += 9) {
                                        ++currentPosWithAdSize;
                                        ++extraItemCount;
                                    }

                                    int downloadedPosition = position1 + extraItemCount;

                                    try {
                                        FrameItem item = (FrameItem) this.items.get(downloadedPosition);
                                        // The image is replaced only when both lists have the same
                                        // length; the status is cleared either way.
                                        if (imagePaths.size() == downloadedImagePathsList.size()) {
                                            item.image = downloadedImagePathsList.get(i);
                                        }
                                        item.status = null;
                                        // The object from items is changed in place and then set
                                        // in the adapter at the same index, so both lists stay
                                        // equal.
                                        this.framesAdapter.replaceItem(downloadedPosition, item);
                                    } catch (Exception e5) {
                                        e5.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Reset whether or not the update succeeded, but only when the 143 branch
                    // runs.
                    isResultProcessStarted = false;
                }
            }
        } catch (Exception e6) {
            e6.printStackTrace();
        }
    }

    /**
     * Saves the selection, the flags, the frames data, the adapter's current highlight as
     * downloadImagePosition and the grid's scroll state; onCreate reads the same keys back.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            outState.putInt("itemPosition", selectedPosition);
            outState.putBoolean("isResultProcessStarted", isResultProcessStarted);
            outState.putString("selectedResource", selectedResource);

            if (framesData != null) {
                outState.putParcelable("framesData", framesData);
            }

            if (framesAdapter != null) {
                outState.putInt("downloadImagePosition", framesAdapter.highlightIndex);
            }
            // isActivityResult is written only while an editor session is open, so a recreated
            // activity ignores that session's result.
            if (isResultProcessStarted) {
                outState.putBoolean("isActivityResult", true);
            }
            if (framesView.getLayoutManager() != null) {
                outState.putParcelable("rPosition", framesView.getLayoutManager().onSaveInstanceState());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops the loading dialog, pending data, the native ad and the weak references, and disposes
     * every registered RxJava task so no later result reaches this activity. disposables is null
     * afterwards, so nothing may be added to it after this.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            if (loadingIndicator != null && loadingIndicator.isShowing()) {
                loadingIndicator.dismiss();
                loadingIndicator = null;
            }
            // pendingItems is set to null only when it had entries; an empty list stays.
            if (pendingItems.size() > 0) {
                pendingItems.clear();
                pendingItems = null;
            }
            if (pendingRequest != null) {
                pendingRequest = null;
            }
            if (nativeAd != null) {
                nativeAd = null;
            }
            disposables.dispose();
            disposables = null;
            if (framesAdapter != null) {
                framesAdapter.release();
            }
            if (contextRef != null) {
                contextRef.clear();
                contextRef = null;
            }
            if (listenerRef != null) {
                listenerRef.clear();
                listenerRef = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Adds the button item at the end of the recycler view
    public final void addLoadingItem() {
        try {
            FrameItem frameItem = new FrameItem();
            frameItem.type = "BUTTON_TYPE";
            // Added to items and to the adapter together, so both lists keep the same length and
            // order; using getItemCount() as the index puts the item last.
            items.add(frameItem);
            framesAdapter.addItem(framesAdapter.getItemCount(), frameItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole file line by line, joins the lines without separators, and parses the result
     * as one JSON object. Any read or parse failure returns null, which cacheFramesContent treats
     * as having no cached version.
     */
    public final JSONObject readJsonFile(File file) {
        try {
            StringBuilder jsonTextBuilder = new StringBuilder();
            FileInputStream fis = new FileInputStream(file);
            InputStream stream = new DataInputStream(fis);
            BufferedReader br = new BufferedReader(new InputStreamReader(stream));
            String strLine;
            while ((strLine = br.readLine()) != null) {
                jsonTextBuilder.append(strLine);
            }
            stream.close();
            return new JSONObject(jsonTextBuilder.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Counts ad slots at or before position by walking adPositions from the start until a slot is
     * larger, so it relies on the ascending order buildItemList produces. With slots 6 and 15,
     * position 5 gives 0, 6 gives 1 and 20 gives 2; an empty list gives 0.
     */
    public final int countAdsBefore(int position) {
        int count = 0;
        int size = adPositions.size();
        ArrayList arrayList = adPositions;
        if (size > 0) {
            int i = count;
            while (i < arrayList.size() && position >= (Integer) arrayList.get(i)) {
                i++;
            }
            count = i;
        }
        return count;
    }

    /**
     * Writes str2 to the path str after creating the parent folders and deleting any existing
     * file. A path with no parent, such as a bare file name, writes nothing. The bytes use the
     * platform default charset, and the stream is closed in finally.
     */
    public final void writeFile(String str, String str2) {
        FileOutputStream fos = null;
        try {
            File file = new File(str);
            if (file.getParentFile() == null) {
            } else {
                file.getParentFile().mkdirs();
                if (file.exists()) {
                    file.delete();
                }
                FileOutputStream fos2 = new FileOutputStream(file);
                try {
                    fos2.write(str2.getBytes());
                    fos = fos2;
                } catch (Exception e) {
                    fos = fos2;
                    e.printStackTrace();
                } catch (Throwable th) {
                    fos = fos2;
                    throw th;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Maps each icon link to its image link and marks it for download.
    public final void fillLinkMaps() {
        try {
            FramesData fd = this.framesData;
            if (fd != null) {
                ArrayList fileLinks = fd.imageLinks;
                ArrayList iconLinks = fd.iconLinks;

                // Loops over the size of imageLinks and reads iconLinks at the same index. If an
                // icon link repeats, only the last image link is kept for it.
                for (int i = 0; i < fileLinks.size(); i++) {
                    linkMap.put(iconLinks.get(i), fileLinks.get(i));
                    statusMap.put(iconLinks.get(i), "Download");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects the server text to hold frames_content.frames_data (width, height, version_number)
     * and data.frames (entries with image_link, icon_link and params). It writes a flat copy, with
     * width, height, version_number and a data array, to cacheFilePath, which is the shape
     * parseFramesData reads with isFileData true. Writing is skipped when the cached
     * version_number equals the new one, and a missing key ends the method without writing.
     * cacheFile must be non-null, since the JSONException handlers don't catch a
     * NullPointerException.
     */
    public final void cacheFramesContent(String source) {
        try {
            // The source is parsed twice, once for each top-level object.
            JSONObject framesContentJsonObj = new JSONObject(source).getJSONObject("frames_content");

            JSONObject dataJsonObj = new JSONObject(source).getJSONObject("data");


            JSONObject framesJsonObj = new JSONObject();
            JSONArray dataJsonArray = new JSONArray();

            JSONObject frameJsonObj = framesContentJsonObj.getJSONObject("frames_data");

            String filePath = cacheFilePath;
            boolean isFileAvailable = cacheFile.exists();
            boolean result = false;

            if (isFileAvailable) {
                /*
                   readJsonFile returns the JSON Object saved in the cache file.
                   Writing is skipped when it has the same version.
                */
                JSONObject fileJsonObj = readJsonFile(cacheFile);
                // A cache that cannot be read, or that lacks version_number, is rewritten.
                if (fileJsonObj != null) {
                    try {
                        // Versions are same so return.
                        if (fileJsonObj.getInt("version_number") == frameJsonObj.getInt("version_number")) {
                            result = true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            if (result) {
                return;
            }
            try {

                framesJsonObj.put("width", frameJsonObj.getInt("width"));
                framesJsonObj.put("height", frameJsonObj.getInt("height"));
                framesJsonObj.put("version_number", frameJsonObj.getInt("version_number"));

                JSONArray dataJsonArr = dataJsonObj.getJSONArray("frames");
                for (int i = 0; i < dataJsonArr.length(); i++) {
                    JSONObject obj = dataJsonArr.getJSONObject(i);
                    JSONObject jsonObject = new JSONObject();

                    jsonObject.put("image_link", obj.getString("image_link"));
                    jsonObject.put("icon_link", obj.getString("icon_link"));
                    jsonObject.put("params", obj.getString("params"));

                    dataJsonArray.put(i, jsonObject);
                }
                framesJsonObj.put("data", dataJsonArray);

                // A null cacheFilePath means nothing is written.
                if (filePath != null) {
                    writeFile(filePath, framesJsonObj.toString());
                }

            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        } catch (JSONException e3) {
            e3.printStackTrace();
        }
    }

    /**
     * Replaces framesData with a new object before reading, so a failure leaves it partly filled
     * rather than restored. With isFileData true, width, height and version_number are read at the
     * top of obj (the cache shape); with false, they are read from obj.frames_data. Each array
     * entry then appends image_link, icon_link and params to the three lists.
     */
    public final void parseFramesData(JSONObject obj, JSONArray dataJsonArr, boolean isFileData) {
        try {
            FramesData framesData = new FramesData();
            this.framesData = framesData;

            // In the cache shape, a missing number ends parsing through the outer catch before any
            // links are read; in the server shape, the inner catch lets the links be read anyway.
            if (isFileData) {
                framesData.width = obj.getInt("width");
                this.framesData.height = obj.getInt("height");
                this.framesData.versionNumber = obj.getInt("version_number");
            } else {

                try {
                    JSONObject framesObj = obj.getJSONObject("frames_data");
                    this.framesData.width = framesObj.getInt("width");
                    this.framesData.height = framesObj.getInt("height");
                    this.framesData.versionNumber = framesObj.getInt("version_number");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            for (int i = 0; i < dataJsonArr.length(); i++) {
                // A bad entry is skipped, and the remaining entries are still read.
                try {
                    JSONObject jsonObject = dataJsonArr.getJSONObject(i);
                    this.framesData.imageLinks.add(jsonObject.getString("image_link"));
                    this.framesData.iconLinks.add(jsonObject.getString("icon_link"));
                    this.framesData.params.add(jsonObject.getString("params"));
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }
}
