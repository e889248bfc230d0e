/*
 * Loads the frame grid for FramesActivity and places native ads into it, working only on the
 * activity's shared fields. As an RxJava Function, apply runs one of three loaders picked by
 * action: 0 rebuilds from data the activity already holds, 1 reads the cached frames JSON and
 * builds the item list here with its ad slots, and any other value downloads the frame list,
 * parses and caches it, then rebuilds. onNativeAd writes a loaded ad into the item at a given
 * index, so it only lands once apply has built a list holding that index. onAdClosed opens the
 * editor.
 */
package app.listeners;

import com.google.android.gms.ads.nativead.NativeAd;
import com.velradex.love.letter.maker.activities.FramesActivity;
import com.velradex.love.letter.maker.myapplication.LoveLetterApplication;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ads2.AdClosedListener;
import ads2.NativeAdCallback;
import io.reactivex.rxjava3.functions.Function;
import app.frame.model.FrameItem;
import network.ImageLoader;

public final class FramesCallback implements Function, NativeAdCallback, AdClosedListener {

    /**
     * Chooses the branch taken in onNativeAd and apply; it is fixed at construction.
     */
    public final int action;
    public final FramesActivity activity;

    public FramesCallback(FramesActivity framesActivity, int selector) {
        this.action = selector;
        this.activity = framesActivity;
    }

    /**
     * Every action value takes the same steps here. When the activity is destroyed, finishing or
     * being recreated, the ad is destroyed instead of kept. Otherwise it is appended to
     * pendingItems, and the last element, which is the ad just added, becomes the image of
     * items[index]; the adapter and the list then both receive that updated item.
     */
    @Override
    public final void onNativeAd(NativeAd nativeAd, int index) {
        int action = this.action;
        FramesActivity framesActivity = activity;
        switch (action) {
            case 2: {
                int position = FramesActivity.DEFAULT_POSITION;
                framesActivity.getClass();
                try {
                    if (framesActivity.isDestroyed() || framesActivity.isFinishing() || framesActivity.isChangingConfigurations()) {
                        nativeAd.destroy();
                        return;
                    }
                    // The ad joins pendingItems before the item lookup, so it stays there even
                    // when index is out of range or the entry is not a FrameItem and the inner
                    // catch only logs it.
                    framesActivity.pendingItems.add(nativeAd);
                    try {
                        FrameItem frameItem = (FrameItem) framesActivity.items.get(index);
                        frameItem.image = framesActivity.pendingItems.get(framesActivity.pendingItems.size() - 1);
                        framesActivity.framesAdapter.replaceItem(index, frameItem);
                        framesActivity.items.set(index, frameItem);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            // Same steps as case 2.
            default: {
                int position = FramesActivity.DEFAULT_POSITION;
                framesActivity.getClass();
                try {
                    if (framesActivity.isDestroyed() || framesActivity.isFinishing() || framesActivity.isChangingConfigurations()) {
                        nativeAd.destroy();
                        return;
                    }
                    framesActivity.pendingItems.add(nativeAd);
                    try {
                        FrameItem frameItem = (FrameItem) framesActivity.items.get(index);
                        frameItem.image = framesActivity.pendingItems.get(framesActivity.pendingItems.size() - 1);
                        framesActivity.framesAdapter.replaceItem(index, frameItem);
                        framesActivity.items.set(index, frameItem);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

    /**
     * Every branch ends by returning the empty string; the real result is the change to the
     * activity's fields. The input is cast to String outside any try, so a non-String input throws
     * to the caller, while failures inside a branch are logged and still return the empty string.
     */
    @Override
    public final Object apply(Object obj) {
        int action = this.action;
        FramesActivity framesActivity = activity;
        switch (action) {
            // Rebuilds from data already in memory: link maps, then local frames, then the item
            // list. An exception in one step skips the steps after it.
            case 0: {
                String input = (String) obj;
                int position = FramesActivity.DEFAULT_POSITION;
                framesActivity.getClass();
                try {
                    framesActivity.fillLinkMaps();
                    framesActivity.loadLocalFrames();
                    framesActivity.buildItemList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
            // Cache path: reads the stored frames file and builds the grid items here instead of
            // calling buildItemList.
            case 1: {
                String input = (String) obj;
                ArrayList<String> paths = framesActivity.localPaths;
                ArrayList<FrameItem> items = framesActivity.items;
                try {
                    // Both paths share one base directory. framePath is set to the cache file
                    // path, so the file checked and read below is the cached frames text, and
                    // menuIcons takes defaultFrames.
                    framesActivity.cacheFilePath = com.bumptech.glide.e_2.o(framesActivity.getApplicationContext()) + "/Love App/.frames.txt";
                    framesActivity.cacheFile = new File(framesActivity.cacheFilePath);
                    try {
                        framesActivity.framesFolderPath = com.bumptech.glide.e_2.o(framesActivity.getApplicationContext()) + "/Love App/.Love Frames";
                        framesActivity.framePath = framesActivity.cacheFilePath;
                        framesActivity.menuIcons = framesActivity.defaultFrames;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The frames folder is created when missing; a failure is logged and loading
                    // goes on.
                    try {
                        File folder = new File(framesActivity.framesFolderPath);
                        if (!folder.exists()) {
                            folder.mkdirs();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    File file = new File(framesActivity.framePath);
                    if (file.exists()) {
                        try {
                            // When readJsonFile returns null, neither fillLinkMaps nor
                            // loadLocalFrames runs, unlike the branch with no cache file. A
                            // missing "data" array skips only parseFramesData, which gets the flag
                            // true here; link maps are filled only when framesData is set.
                            JSONObject jsonObject = framesActivity.readJsonFile(file);
                            if (jsonObject != null) {
                                JSONArray jsonArray;
                                try {
                                    jsonArray = jsonObject.getJSONArray("data");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    jsonArray = null;
                                }
                                if (jsonArray != null) {
                                    framesActivity.parseFramesData(jsonObject, jsonArray, true);
                                }
                                if (framesActivity.framesData != null) {
                                    framesActivity.fillLinkMaps();
                                }
                                framesActivity.loadLocalFrames();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // With no cache file, link maps and local frames come from whatever
                        // framesData already holds.
                        if (framesActivity.framesData != null) {
                            framesActivity.fillLinkMaps();
                        }
                        framesActivity.loadLocalFrames();
                    }
                    // The app-wide ad holder is stored as pendingRequest, and its ad, cast to
                    // NativeAd, becomes the ad of every ad slot built below. With a null holder,
                    // nativeAd keeps its earlier value; a failed cast jumps to the outer catch
                    // before the list is rebuilt.
                    AdHolder navigationMater = LoveLetterApplication.instance.adsManager.adHelper;
                    framesActivity.pendingRequest = navigationMater;
                    if (navigationMater != null) {
                        framesActivity.nativeAd = (NativeAd) navigationMater.ad;
                    }
                    // The list is rebuilt from scratch: menuIcons first, then localPaths in order,
                    // every entry typed MENU.
                    items.clear();
                    if (framesActivity.menuIcons != null) {
                        for (Integer icon : framesActivity.menuIcons) {
                            try {
                                FrameItem frameItem = new FrameItem();
                                frameItem.type = "MENU";
                                frameItem.image = icon;
                                items.add(frameItem);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    for (int i = 0; i < paths.size(); i++) {
                        try {
                            String path = paths.get(i);
                            FrameItem frameItem = new FrameItem();
                            frameItem.type = "MENU";
                            frameItem.image = path;
                            // Only paths containing "https:" get a status, looked up in statusMap
                            // with the path itself as key.
                            if (path.contains("https:")) {
                                frameItem.status = (String) framesActivity.statusMap.get(path);
                            }
                            items.add(frameItem);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // an ad slot after the first six items, then every nine
                    for (int i = 6; i < items.size(); i += 9) {
                        try {
                            // The loop bound is checked against the growing list, and each insert
                            // shifts only later items, so every recorded index is final. With 20
                            // frame items an ad goes in at 6 (size 21), then at 15 (size 22), and
                            // 24 ends the loop, leaving eight frames between the two ads. With six
                            // or fewer items no ad slot is added.
                            framesActivity.adPositions.add(Integer.valueOf(i));
                            FrameItem frameItem = new FrameItem();
                            frameItem.image = framesActivity.nativeAd;
                            frameItem.type = "AD";
                            items.add(i, frameItem);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return "";
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
            // Remote path: fetches the frame list text and, when a response arrives, parses it,
            // caches the raw text, then rebuilds. A null response leaves the activity unchanged.
            default: {
                String input = (String) obj;
                int position = FramesActivity.DEFAULT_POSITION;
                framesActivity.getClass();
                try {
                    String response = ImageLoader.fetchText("https://content.example/frames/frame_list.txt");
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            try {
                                // frames_content and data.frames are taken from the top-level
                                // object and parsed with the flag false. A JSONException here is
                                // logged and the response is still cached and the list rebuilt; a
                                // response that is not JSON at all skips caching and rebuilding.
                                framesActivity.parseFramesData(jsonObject.getJSONObject("frames_content"), jsonObject.getJSONObject("data").getJSONArray("frames"), false);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            framesActivity.cacheFramesContent(response);
                            framesActivity.fillLinkMaps();
                            framesActivity.loadLocalFrames();
                            framesActivity.buildItemList();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        }
    }

    /**
     * Runs openEditor once the ad is dismissed; a failure is logged.
     */
    @Override
    public final void onAdClosed() {
        int position = FramesActivity.DEFAULT_POSITION;
        activity.getClass();
        try {
            activity.openEditor();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
