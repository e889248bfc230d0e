/*
 * An Android screen that shows a two-column grid of GIF frames for the user to pick from. The rows
 * are built-in drawables from menuResources, then either local files or remote icon links taken
 * from a frames JSON, with native ad rows mixed in. onCreate sets up the views and a loading
 * dialog, then runs a background job: GifsActivityCallback maps on the io scheduler and
 * GifsLoadTask receives the result on the main thread. buildItems stages rows in newItems and
 * records ad indexes in adPositions; refreshAdapter then pushes newItems into the adapter and
 * copies the result into items, which the position lookups index. Tapping a local frame shows an
 * interstitial and opens GifsEditActivity with request 143; its result either reloads the list or
 * patches the rows that were downloaded.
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

import app.listeners.DownloadTask;
import app.listeners.GridSpanLookup;
import app.listeners.GifsActivityCallback;
import app.listeners.GifsLoadTask;
import app.listeners.AdHolder;
import app.listeners.FrameEditLauncher;

import app.adapters.FrameAdapter;

import app.loading.Loading;

import io.reactivex.rxjava3.disposables.CompositeDisposable;


import app.splitinstall.BitmapLoader;

import dialogs.DialogListener;

import sorting.FileNameComparator;

import app.frame.model.FrameItem;

import androidx.core.content.ContextCompat;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class GifsActivity extends BaseActivity implements DialogListener {

    /**
     * Both weak references point at this activity, one as the Context and one as the
     * DialogListener handed to FrameAdapter; onDestroy clears them.
     */
    public WeakReference contextReference;
    public WeakReference listenerReference;
    public final Integer[] gifIcons = new Integer[]{R.drawable.gif_1icon,R.drawable.gif_2icon,R.drawable.gif_3icon};
    public File downloadDir;
    public RecyclerView recyclerView;
    /**
     * Drawable ids that fill the first rows of the grid; a null value means no built-in rows, and
     * later index checks fall back to a length of 0.
     */
    public Integer[] menuResources;
    public Parcelable recyclerPosition;
    public String downloadDirPath;
    public String resourcesDirPath,localFramesPath;
    public File framesFile;
    public static final int DEFAULT_POSITION = 0;


    /**
     * isResultProcessStarted is true while the editor opened by openEditor is still out; if state
     * is saved in that window, isActivityResult comes back true and onActivityResult then skips
     * the 143 result.
     */
    public boolean isActivityResult, isResultProcessStarted;
    /**
     * Either absolute file paths or remote icon links, in display order; loadResources fills it
     * and buildItems reads it.
     */
    public final ArrayList resourcePaths = new ArrayList();
    /**
     * Mirrors the adapter's rows, ad and loading rows included, so getViewType and the click
     * handlers can index it with adapter positions.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Both maps are keyed by icon link: the first gives the matching image link, the second a
     * status such as "Download" that buildItems copies onto remote rows.
     */
    public final HashMap imageLinkMap = new HashMap();
    public final HashMap downloadStateMap = new HashMap();

    public NativeAd nativeAd;
    public ArrayList nativeAds = new ArrayList();
    public AdHolder adHolder;
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Rows staged by buildItems; refreshAdapter consumes them and empties it.
     */
    public final ArrayList newItems = new ArrayList();
    /**
     * Ascending indexes of the ad rows in the built list; countAdsBefore and the ad requests rely
     * on that order.
     */
    public final ArrayList adPositions = new ArrayList();
    public FramesData framesData;
    public Loading loading;
    /**
     * -1 means no row to highlight; otherwise setupAdapter marks this adapter index when it builds
     * the adapter.
     */
    public int downloadPosition = -1;
    public FrameAdapter adapter;
    public GridLayoutManagerWrapper layoutManager;
    public String selectedResource,framesFilePath;
    public AlphaAnimation alphaAnimation;
    public int selectedPosition;

    /**
     * Builds the adapter and grid for the given activity and restores the saved scroll state. When
     * no local frames file exists, it appends the loading row and starts a fetch only if a network
     * is available.
     */
    public static void setupAdapter(GifsActivity activity) {
        ArrayList adPositions = activity.adPositions;
        try {
            Context context = (Context) activity.contextReference.get();
            DialogListener callbacks = (DialogListener) activity.listenerReference.get();
            // "SQUARE" and the 600 by 600 size are passed straight to FrameAdapter.
            activity.adapter = new FrameAdapter(context, callbacks, "SQUARE", 600, 600);
            activity.adapter.setItems(activity.items);
            // One native ad request goes out for each recorded ad row, all with
            // GifsActivityCallback type 1.
            if (adPositions.size() > 0) {
                for (int i = 0; i < adPositions.size(); i++) {
                    int adPosition = (int) adPositions.get(i);
                    LoveLetterApplication.instance.adsManager.loadNativeAdForId(adPosition, activity.getString(R.string.common_native_id), new GifsActivityCallback(activity, 1));
                }
            }
            activity.recyclerView.setHasFixedSize(true);
            // Turning off change animations stops notifyItemChanged, used for highlights and
            // status updates, from cross-fading the whole cell.
            if (activity.recyclerView.getItemAnimator() != null) {
                ((SimpleItemAnimator) activity.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            }
            activity.getApplicationContext();
            activity.layoutManager = new GridLayoutManagerWrapper(2);
            activity.layoutManager.setSpanSizeLookup(new GridSpanLookup(activity, 1));
            activity.recyclerView.setLayoutManager(activity.layoutManager);
            activity.recyclerView.setAdapter(activity.adapter);
            // Restores the highlight carried over from saved state or a restart intent, for
            // example row 7 when downloadImagePosition was 7.
            int downloadPosition = activity.downloadPosition;
            if (downloadPosition != -1) {
                try {
                    FrameAdapter adapter = activity.adapter;
                    adapter.highlightIndex = downloadPosition;
                    adapter.enabled = true;
                    adapter.notifyItemChanged(downloadPosition);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (activity.recyclerPosition != null) {
                activity.layoutManager.onRestoreInstanceState(activity.recyclerPosition);
            }
            // The loading row is added whether or not the network is up; only its text differs,
            // and only the online branch fetches.
            if (!new File(activity.localFramesPath).exists()) {
                try {
                    if (BitmapLoader.isNetworkAvailable(activity.getApplicationContext())) {
                        activity.addLoadingItem();
                        e_2.q = activity.getString(R.string.loading);
                        activity.loadFramesData();
                    } else {
                        activity.addLoadingItem();
                        e_2.q = activity.getString(R.string.loading_failed);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the adapter's rows with newItems, which buildItems fills with the whole list. The
     * trailing loading/retry row is dropped first. Afterwards items mirrors the adapter, and
     * newItems is empty for the next buildItems.
     */
    public static void refreshAdapter(GifsActivity activity) {
        ArrayList adPositions = activity.adPositions;
        ArrayList items = activity.items;
        ArrayList newItems = activity.newItems;
        try {
            LinearLayoutManager layoutManager = activity.layoutManager;
            // Saved before the items change and restored at the end, so the update doesn't make the
            // list jump.
            if (layoutManager != null) activity.recyclerPosition = layoutManager.onSaveInstanceState();
            if (activity.adapter.getItemCount() > 0) {
                try {
                    FrameAdapter adapter = activity.adapter;
                    // The last row is only removed when it is the loading/retry row that
                    // addLoadingItem appended.
                    if (((FrameItem) adapter.items.get(adapter.getItemCount() - 1)).type.equals("BUTTON_TYPE")) {
                        adapter.removeItem((FrameItem) adapter.items.get(adapter.getItemCount() - 1));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A fetch that delivered nothing leaves newItems empty: the rows shown stay.
            if (!newItems.isEmpty()) activity.adapter.updateItems(newItems);
            // Copied from the adapter rather than from newItems, so items also keeps the earlier
            // rows when nothing new arrived.
            items.clear();
            items.addAll(activity.adapter.items);
            newItems.clear();
            // The ad rows may sit at new indexes after the update, so ads are requested again,
            // this time with callback type 4.
            for (int i = 0; i < adPositions.size(); i++) {
                int adPosition = (int) adPositions.get(i);
                LoveLetterApplication.instance.adsManager.loadNativeAdForId(adPosition, activity.getString(R.string.common_native_id), new GifsActivityCallback(activity, 4));
            }
            if (activity.recyclerPosition != null) activity.layoutManager.onRestoreInstanceState(activity.recyclerPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the remote frames fetch in the background. The empty string only triggers the map
     * step; GifsActivityCallback type 3 runs on the io scheduler and GifsLoadTask type 2 gets the
     * result on the main thread. The task joins disposables so onDestroy can cancel it.
     */
    public final void loadFramesData() {
        try {
            CompositeDisposable disposableBag = this.disposables;
            Observable observable = Observable.just("");
            GifsActivityCallback callback = new GifsActivityCallback(this, 3);
            Observable source = observable.map(callback).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            GifsLoadTask task = new GifsLoadTask(this, 2);
            source.subscribe(task);
            disposableBag.add(task);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills a new framesData from one of two layouts. With isJsonObject true, width, height and
     * version_number sit directly in object, as in the file that saveFramesData writes. Otherwise
     * they are read from its nested "frames_data". The frames array supplies image_link and
     * icon_link for each entry; a bad entry is printed and skipped, and the loop goes on.
     */
    public final void parseFramesData(JSONObject object, JSONArray frames, boolean isJsonObject) {
        try {
            // Replaced on every call, so links from an earlier parse are not kept.
            framesData = new FramesData();
            if (isJsonObject) {
                framesData.width = object.getInt("width");
                framesData.height = object.getInt("height");
                framesData.versionNumber = object.getInt("version_number");
            } else {
                try {
                    JSONObject data = object.getJSONObject("frames_data");
                    framesData.width = data.getInt("width");
                    framesData.height = data.getInt("height");
                    framesData.versionNumber = data.getInt("version_number");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            for (int i = 0; i < frames.length(); i++) {
                try {
                    JSONObject jsonObject = frames.getJSONObject(i);
                    framesData.imageLinks.add(jsonObject.getString("image_link"));
                    framesData.iconLinks.add(jsonObject.getString("icon_link"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the remote response in the compact file layout unless the stored copy has the same
     * version_number. A response without "frames_content" or "data" returns before anything is
     * written.
     */
    public final void saveFramesData(String response) {
        JSONObject framesContent;
        JSONObject data;
        try {
            JSONObject root = new JSONObject(response);
            framesContent = root.getJSONObject("frames_content");
            data = root.getJSONObject("data");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        try {
            JSONObject object = new JSONObject();
            JSONArray array = new JSONArray();
            JSONObject remoteData = framesContent.getJSONObject("frames_data");
            String path = framesFilePath;
            boolean sameVersion = false;
            // A missing or unreadable local file, or one without version_number, leaves
            // sameVersion false and forces a rewrite; for example local version 3 against remote 4
            // rewrites the file.
            if (framesFile.exists()) {
                JSONObject localData = readJsonFile(framesFile);
                if (localData != null) {
                    try {
                        sameVersion = localData.getInt("version_number") == remoteData.getInt("version_number");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The stored copy is already up to date
            if (sameVersion) {
                return;
            }
            try {
                object.put("width", remoteData.getInt("width"));
                object.put("height", remoteData.getInt("height"));
                object.put("version_number", remoteData.getInt("version_number"));
                // Only image_link and icon_link are kept for each frame. A frame missing either
                // key throws into the catch below, which skips writeFile, so nothing is saved for
                // that response.
                JSONArray frames = data.getJSONArray("frames");
                for (int i = 0; i < frames.length(); i++) {
                    JSONObject frame = frames.getJSONObject(i);
                    JSONObject entry = new JSONObject();
                    entry.put("image_link", frame.getString("image_link"));
                    entry.put("icon_link", frame.getString("icon_link"));
                    array.put(i, entry);
                }
                object.put("data", array);
                // The file is written to framesFilePath, while the version check above read
                // framesFile.
                if (path != null) {
                    writeFile(path, object.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks every remote frame as downloadable: each icon link maps to the image link at the same
     * index and gets the status "Download". Indexes run over imageLinks and also read iconLinks; a
     * repeated icon link keeps the values of its last index.
     */
    public final void fillDownloadStates() {
        try {
            if (framesData != null) {
                ArrayList imageLinks = framesData.imageLinks;
                ArrayList iconLinks = framesData.iconLinks;
                for (int i = 0; i < imageLinks.size(); i++) {
                    imageLinkMap.put((String) iconLinks.get(i), (String) imageLinks.get(i));
                    downloadStateMap.put((String) iconLinks.get(i), "Download");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds resourcePaths from the resources directory, creating it if needed. When the
     * directory has files and framesData has icon links, the order follows the icon links. When it
     * has files but no icon links, every non-txt file is listed in sorted order. When it is empty,
     * the raw icon links are used.
     */
    public final void loadResources() {
        try {
            resourcePaths.clear();
            File dir = new File(resourcesDirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File[] files = dir.listFiles();
            if (files != null && files.length > 0) {
                if (framesData != null) {
                    ArrayList iconLinks = framesData.iconLinks;
                    if (iconLinks.size() > 0) {
                        // Use the downloaded file where one exists, else the remote icon link
                        boolean found = false;
                        for (int i = 0; i < iconLinks.size(); i++) {
                            String link = (String) iconLinks.get(i);
                            // The file name is the text after the last slash, so a link ending in
                            // "/12.gif" matches a local file named 12.gif. Local files not named
                            // by any link are not listed.
                            String name = link.substring(link.lastIndexOf("/") + 1);
                            for (File file : files) {
                                if (name.equals(file.getName())) {
                                    resourcePaths.add(file.getAbsolutePath());
                                    found = true;
                                    break;
                                }
                            }
                            if (!found) {
                                resourcePaths.add(link);
                            } else {
                                found = false;
                            }
                        }
                        // Returns so the directory listing from addSortedFiles is not appended
                        // after the link-ordered paths.
                        return;
                    }
                }
                addSortedFiles(files);
            } else {
                if (framesData != null) {
                    ArrayList iconLinks = framesData.iconLinks;
                    if (iconLinks.size() > 0) {
                        resourcePaths.addAll(iconLinks);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends rows to newItems without clearing it, so each call must be followed by
     * refreshAdapter before the next. Drawable rows hold an Integer image and file rows a String.
     */
    public final void buildItems() {
        try {
            if (menuResources != null) {
                for (Integer resource : menuResources) {
                    try {
                        FrameItem frameItem = new FrameItem();
                        frameItem.type = "MENU";
                        frameItem.image = resource;
                        newItems.add(frameItem);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            for (int i = 0; i < resourcePaths.size(); i++) {
                try {
                    String path = (String) resourcePaths.get(i);
                    FrameItem frameItem = new FrameItem();
                    frameItem.type = "MENU";
                    frameItem.image = path;
                    // Only remote links get a status, normally "Download" from fillDownloadStates,
                    // or null if that link was never recorded; local files stay null, which
                    // onFrameClick treats as ready to open.
                    if (path.contains("https:")) {
                        frameItem.status = (String) downloadStateMap.get(path);
                    }
                    newItems.add(frameItem);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            adPositions.clear();
            // An ad row at index 4 and then after every 8 items
            for (int i = 4; i < newItems.size(); i += 9) {
                try {
                    adPositions.add(Integer.valueOf(i));
                    FrameItem frameItem = new FrameItem();
                    frameItem.type = "AD";
                    // Every ad row holds the current nativeAd, which may still be null at this
                    // point.
                    frameItem.value = nativeAd;
                    newItems.add(i, frameItem);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Result 115 carries a chosen image; if it has "image_uri", an interstitial is shown
            // with FrameEditLauncher for that uri.
            if (requestCode == 115 && resultCode == RESULT_OK) {
                Uri selectedUri = data.getParcelableExtra("image_uri");
                try {
                    if (selectedUri != null)  {
                        LoveLetterApplication.instance.adsManager.showInterstitial(new FrameEditLauncher(this, selectedUri, 1), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 143 && resultCode == RESULT_OK && !isActivityResult && data != null) {
                try {
                    boolean updateList = data.getBooleanExtra("newListUpdated", false);
                    if (updateList) {
                        // The editor sent a new frame list, so the link and status maps are
                        // rebuilt in the background with callback type 2 and task type 1.
                        framesData = data.getExtras().getParcelable("framesData");
                        imageLinkMap.clear();
                        downloadStateMap.clear();
                        try {
                            CompositeDisposable disposableBag = this.disposables;
                            Observable observable = Observable.just("");
                            GifsActivityCallback callback = new GifsActivityCallback(this, 2);
                            Observable source = observable.map(callback).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread());
                            GifsLoadTask task = new GifsLoadTask(this, 1);
                            source.subscribe(task);
                            disposableBag.add(task);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Otherwise the editor reports which items it downloaded, by position
                        // without ad rows, and their new paths.
                        ArrayList<Integer> positionArrayList = data.getIntegerArrayListExtra("downloadedItemPositionsArrayList");
                        ArrayList<String> imagePathsArrayList = data.getStringArrayListExtra("downloadedItemPathsArrayList");
                        if (positionArrayList != null && positionArrayList.size() > 0 && imagePathsArrayList != null && imagePathsArrayList.size() > 0) {
                            try {
                                int length = 0;
                                if (menuResources != null) length = menuResources.length;
                                for (int i = 0; i < positionArrayList.size(); i++) {
                                    int position = positionArrayList.get(i);
                                    // Positions inside the drawable rows are skipped, since those
                                    // rows are never downloaded.
                                    if (position < length) continue;
                                    // Shift the position past the ad rows placed before it
                                    int k = 0, j = 4;
                                    int shifted = position;
                                    // Walks the ad indexes 4, 13, 22 and so on while they lie at
                                    // or before the shifted position. Position 4 becomes 5;
                                    // position 12 passes ads 4 and 13 and becomes 14.
                                    while (j <= shifted) {
                                        shifted++;
                                        j += 9;
                                        k++;
                                    }
                                    position += k;
                                    try {
                                        FrameItem frameItem = (FrameItem) items.get(position);
                                        // The path is only replaced when both lists have the same
                                        // length, since otherwise index i may not pair them. The
                                        // status is always cleared, so a later tap opens the file
                                        // instead of downloading it.
                                        if (positionArrayList.size() == imagePathsArrayList.size())
                                            frameItem.image = imagePathsArrayList.get(i);
                                        frameItem.status = null;
                                        adapter.replaceItem(position, frameItem);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reset even when the result carried nothing usable, so a later state save no
                // longer marks the editor as pending.
                isResultProcessStarted = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frames);
        try {
            if (savedInstanceState == null) {
                // A restart intent brings back the highlighted row and framesData. Here the
                // highlight defaults to 0, while saved state below defaults to -1, meaning no
                // highlight.
                Bundle b = getIntent().getExtras();
                if (b != null) {
                    try {
                        if (b.getBoolean("restart", false)) {
                            downloadPosition = b.getInt("downloadImagePosition", 0);
                            framesData = b.getParcelable("framesData");
                        }
                        recyclerPosition = b.getParcelable("rPosition");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                try {
                    selectedPosition = savedInstanceState.getInt("itemPosition", 0);
                    recyclerPosition = savedInstanceState.getParcelable("rPosition");
                    isActivityResult = savedInstanceState.getBoolean("isActivityResult", false);
                    isResultProcessStarted = savedInstanceState.getBoolean("isResultProcessStarted", false);
                    downloadPosition = savedInstanceState.getInt("downloadImagePosition", -1);
                    framesData = savedInstanceState.getParcelable("framesData");
                    selectedResource = savedInstanceState.getString("selectedResource");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            contextReference = new WeakReference<>(this);
            listenerReference = new WeakReference<>(this);
            recyclerView = findViewById(R.id.framesView);
            // A fade from 70% to full opacity over 500 ms, starting after 10 ms.
            alphaAnimation = new AlphaAnimation(0.7f, 1.0f);
            alphaAnimation.setDuration(500);
            alphaAnimation.setStartOffset(10);
            TextView label = findViewById(R.id.title_text_view);
            label.setText(getResources().getString(R.string.love_gif));
            Context context = (Context) contextReference.get();
            loading = new Loading(context);
            loading.rebuildSpinner();
            loading.color = ContextCompat.getColor(getApplicationContext(), R.color.background_color);
            loading.dimAmount = 0.5f;
            loading.cornerRadius = 2f;
            // The dialog cannot be cancelled by the user, so it stays up until code dismisses it,
            // or until onDestroy if still showing.
            loading.makeNotCancelable();
            loading.mode = 2;
            try {
                CompositeDisposable disposableBag = this.disposables;
                Observable observable = Observable.just("");
                // Initial load: GifsActivityCallback type 0 runs on the io scheduler, and
                // GifsLoadTask type 0 handles the result on the main thread.
                GifsActivityCallback callback = new GifsActivityCallback(this, 0);
                Observable source = observable.map(callback).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                GifsLoadTask task = new GifsLoadTask(this, 0);
                source.subscribe(task);
                disposableBag.add(task);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            outState.putInt("itemPosition", selectedPosition);
            outState.putBoolean("isResultProcessStarted", isResultProcessStarted);
            outState.putString("selectedResource", selectedResource);
            if (framesData != null) outState.putParcelable("framesData", framesData);
            // The adapter's current highlight is saved under the key that onCreate reads back into
            // downloadPosition.
            if (adapter != null) outState.putInt("downloadImagePosition", adapter.highlightIndex);
            // Only written when true, so a restored activity ignores the editor result that
            // arrives after recreation.
            if (isResultProcessStarted) outState.putBoolean("isActivityResult", true);
            if (recyclerView.getLayoutManager() != null)
                outState.putParcelable("rPosition", recyclerView.getLayoutManager().onSaveInstanceState());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int getViewType(int position) {
        // Indexes items, so items must match the adapter at every adapter position; the
        // loading/retry row and any other type fall through to 2526.
        if (((FrameItem) items.get(position)).type.equals("MENU")) {
            return 2126; // Menu Resources
        } else if (((FrameItem) items.get(position)).type.equals("AD")) {
            return 2226; // Ads Row
        }
        return 2526; // Loading and RetryButton
    }

    /**
     * Adds the loading/retry row to the end of both items and the adapter, keeping them the same
     * length.
     */
    public final void addLoadingItem() {
        try {
            FrameItem frameItem = new FrameItem();
            frameItem.type = "BUTTON_TYPE";
            items.add(frameItem);
            adapter.addItem(adapter.getItemCount(), frameItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFrameClick(int position, String value, String type, String padding) {
        if (type == null) {
            return;
        }
        try {
            // With a network and no local frames file the fetch is retried; if the file exists,
            // the trailing retry row is just dropped from both lists.
            if (type.equals("BUTTON_TYPE")) {
                if (BitmapLoader.isNetworkAvailable(getApplicationContext())) {
                    adapter.buttonHolder.progressBar.setVisibility(View.VISIBLE);
                    ((TextView) adapter.buttonHolder.statusView).setText(getString(R.string.loading));
                    if (!new File(localFramesPath).exists()) {
                        loadFramesData();
                    } else {
                        try {
                            if (((FrameItem) adapter.items.get(adapter.getItemCount() - 1)).type.equals("BUTTON_TYPE")) {
                                items.remove(items.size() - 1);
                                adapter.removeItem((FrameItem) adapter.items.get(adapter.getItemCount() - 1));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }else {
                    adapter.buttonHolder.progressBar.setVisibility(View.VISIBLE);
                    ((TextView) adapter.buttonHolder.statusView).setVisibility(View.GONE);
                    // Offline, the spinner shows and the status text is hidden, then a task is
                    // posted to the main looper after 500 ms.
                    new Handler(Looper.getMainLooper()).postDelayed(new e3_2(3, this), 500);
                }
            } else {
                int count = 0;
                // A null value means a local frame or a drawable row: any highlight on it is
                // cleared, and the row index is passed on without ad rows. For example, position
                // 14 with ads at 4 and 13 gives selectedPosition 12.
                if (value == null) {
                    if (position == adapter.highlightIndex) {
                        try {
                            adapter.enabled = false;
                            adapter.highlightIndex = -1;
                            adapter.notifyItemChanged(position);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    count = countAdsBefore(position);
                    selectedPosition = position - count;
                    // Set before the interstitial is asked for: with no ad to show, onAdClosed opens the editor at once on another thread.
                    prepareSelectedFile(position);
                    return;
                }
                switch (value) {
                    case "Download":
                        // Here selectedPosition keeps the raw adapter position, ad rows included,
                        // before the background download starts.
                        selectedPosition = position;
                        if (BitmapLoader.isNetworkAvailable(getApplicationContext()))
                            downloadFrames();
                        else
                            Toast.makeText(getApplicationContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                        break;
                    // "New" is cleared once and then opened the same way as a local frame.
                    case "New":
                        FrameItem frameItem = (FrameItem) items.get(position);
                        frameItem.status = null;
                        adapter.replaceItem(position, frameItem);
                        count = countAdsBefore(position);
                        selectedPosition = position - count;
                        prepareSelectedFile(position);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drawable rows, those below menuResources.length, go straight to the interstitial and leave
     * selectedResource unchanged. Any other row must hold a path to an existing file; a remote
     * link fails that check, and a toast is shown instead.
     */
    public final void prepareSelectedFile(final int position) {
        try {
            if (menuResources != null) {
                if (position < menuResources.length) {
                    loadInterstitialAd();
                } else {
                    selectedResource = (String) ((FrameItem) items.get(position)).image;
                    if (!new File(selectedResource).exists()) {
                        Toast.makeText(getApplicationContext(), getString(R.string.file_not_exist), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    loadInterstitialAd();
                }
            } else {
                selectedResource = (String) ((FrameItem) items.get(position)).image;
                if (!new File(selectedResource).exists()) {
                    Toast.makeText(getApplicationContext(), getString(R.string.file_not_exist), Toast.LENGTH_SHORT).show();
                    return;
                }
                loadInterstitialAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the download directory before DownloadTask type 1 is queued on BackgroundExecutor.
     * The network is checked again because the caller's check may be stale.
     */
    public final void downloadFrames() {
        try {
            downloadDir = new File(downloadDirPath);
            if (!downloadDir.exists()) downloadDir.mkdirs();
            if (BitmapLoader.isNetworkAvailable(getApplicationContext())) {
                BackgroundExecutor.execute(new DownloadTask(this, 1));
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadInterstitialAd() {
        // GifsActivityCallback type 5 is the step run after the interstitial, so selectedPosition
        // and selectedResource must be set before this call.
        LoveLetterApplication.instance.adsManager.showInterstitial(new GifsActivityCallback(this, 5), 1);
    }

    /**
     * Joins the file's lines without separators and parses the result; a missing file or bad JSON
     * gives null, which saveFramesData treats as out of date.
     */
    public final JSONObject readJsonFile(File file) {
        try {
            StringBuilder builder = new StringBuilder();
            FileInputStream fileStream = new FileInputStream(file);
            InputStream dataStream = new DataInputStream(fileStream);
            BufferedReader reader = new BufferedReader(new InputStreamReader(dataStream));
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                builder.append(line);
            }
            dataStream.close();
            return new JSONObject(builder.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Number of ad rows placed before the given adapter position
    public final int countAdsBefore(int position) {
        int count = 0;
        if (adPositions.size() > 0) {
            // Counts recorded ad indexes at or before position, stopping at the first larger one;
            // this needs adPositions ascending. With [4, 13], position 12 gives 1 and position 14
            // gives 2.
            for (; count < adPositions.size() && position >= ((Integer) adPositions.get(count)).intValue(); count++) {}
        }
        return count;
    }

    /**
     * Opens the editor with the current framesData, selectedPosition and selectedResource under
     * request 143, which onActivityResult handles. The flag is set only after the start call
     * returns.
     */
    public final void openEditor() {
        try {
            Bundle bundle = new Bundle();
            bundle.putParcelable("framesData", framesData);
            Intent intent1 = new Intent(getApplicationContext(), GifsEditActivity.class);
            intent1.putExtras(bundle);
            intent1.putExtra("position", selectedPosition);
            intent1.putExtra("selectedResource", selectedResource);
            startActivityForResult(intent1, 143);
            isResultProcessStarted = true;
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the file at path with content encoded in the default charset, creating parent
     * directories first. A path with no parent directory writes nothing.
     */
    public final void writeFile(String path, String content) {
        FileOutputStream stream = null;
        try {
            File file = new File(path);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
                if (file.exists()) {
                    file.delete();
                }
                stream = new FileOutputStream(file);
                stream.write(content.getBytes());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final int getViewType(int viewType,String type) {
        // Returns the same layout for every position and type.
        return R.layout.recycler_frame_item_edit_layout;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            // The dialog is only dismissed and dropped when it is still showing.
            if (loading != null && loading.isShowing()) {
                loading.dismiss();
                loading = null;
            }
            if (nativeAds.size() > 0) {
                nativeAds.clear();
                nativeAds = null;
            }
            if (adHolder != null)
                adHolder = null;
            if (nativeAd != null)
                nativeAd = null;
            // Disposing cancels any background load still running, so its main-thread step cannot
            // touch this destroyed activity; disposables is null afterwards.
            this.disposables.dispose();
            this.disposables = null;
            if (adapter != null)
                adapter.release();
            if (contextReference != null) {
                contextReference.clear();
                contextReference = null;
            }
            if (listenerReference != null) {
                listenerReference.clear();
                listenerReference = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sorted by FileNameComparator.INSTANCE. Any name ending in "txt", with or without a dot, is left
     * out.
     */
    public final void addSortedFiles(File[] files) {
        try {
            // Appends to resourcePaths without clearing it; loadResources clears it first.
            Arrays.sort(files, FileNameComparator.INSTANCE);
            for (File file : files) {
                if (!file.getName().endsWith("txt")) {
                    resourcePaths.add(file.getAbsolutePath());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
