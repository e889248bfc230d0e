/*
 * Runs the background jobs and ad callbacks of the GIF frames screen, and the mode chosen at
 * construction selects which job apply performs. Mode 0 sets the storage paths and folders, reads
 * the cached frame list, and builds the menu items with ad slots. Mode 2 rebuilds the lists from
 * data already held, and any other mode downloads fresh frame data, saves it and then rebuilds.
 * Each apply returns an empty string, even after a caught failure. onNativeAd puts a loaded ad
 * into the shared items list and adapter, and onAdClosed opens the editor.
 */
package app.listeners;

import com.bumptech.glide.e_2;
import com.google.android.gms.ads.nativead.NativeAd;
import com.velradex.love.letter.maker.activities.GifsActivity;
import com.velradex.love.letter.maker.myapplication.LoveLetterApplication;
import ads2.AdClosedListener;
import ads2.NativeAdCallback;
import io.reactivex.rxjava3.functions.Function;
import app.frame.model.FrameItem;
import network.ImageLoader;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GifsActivityCallback implements Function, NativeAdCallback, AdClosedListener {
    /**
     * Selects the branch in apply; onNativeAd does the same work for every value.
     */
    public final int mode;
    public final GifsActivity activity;

    @Override
    public final void onNativeAd(NativeAd nativeAd, int position) {
        // Both branches are identical, so the mode has no effect on native ad handling.
        switch (mode) {
            case 1:
                try {
                    // An ad that arrives after the screen is finishing, destroyed or being
                    // recreated is destroyed instead of stored, so no list keeps it.
                    if (activity.isDestroyed() || activity.isFinishing() || activity.isChangingConfigurations()) {
                        nativeAd.destroy();
                        return;
                    }
                    activity.nativeAds.add(nativeAd);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    // The item already at the requested position is reused: its value becomes the
                    // new ad, and the adapter and items are both updated so they stay in step.
                    FrameItem frameItem = (FrameItem) activity.items.get(position);
                    // The last pending entry is the ad just added. If position is out of range,
                    // the exception is caught and the ad stays only in nativeAds.
                    frameItem.value = activity.nativeAds.get(activity.nativeAds.size() - 1);
                    activity.adapter.replaceItem(position, frameItem);
                    activity.items.set(position, frameItem);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                try {
                    if (activity.isDestroyed() || activity.isFinishing() || activity.isChangingConfigurations()) {
                        nativeAd.destroy();
                        return;
                    }
                    activity.nativeAds.add(nativeAd);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    FrameItem frameItem = (FrameItem) activity.items.get(position);
                    frameItem.value = activity.nativeAds.get(activity.nativeAds.size() - 1);
                    activity.adapter.replaceItem(position, frameItem);
                    activity.items.set(position, frameItem);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }

    @Override
    public final Object apply(Object ignore) {
        GifsActivity gifsActivity;
        switch (mode) {
            case 0:
                gifsActivity = activity;
                ArrayList<String> arrayList = gifsActivity.resourcePaths;
                ArrayList<FrameItem> arrayList2 = gifsActivity.items;
                try {
                    // Paths are built from the string e_2.o returns. If this step throws, the
                    // outer catch ends mode 0 before any item is built.
                    gifsActivity.framesFilePath = e_2.o(gifsActivity.getApplicationContext()) + "/Love App/.gifs.txt";
                    gifsActivity.framesFile = new File(gifsActivity.framesFilePath);
                    int i = 0;
                    try {
                        gifsActivity.downloadDirPath = e_2.o(gifsActivity.getApplicationContext()) + "/Love App/.Love Gif Frames";
                        gifsActivity.resourcesDirPath = e_2.o(gifsActivity.getApplicationContext()) + "/Love App/.Love Gif";
                        // localFramesPath is the same .gifs.txt path, so the cache file read below
                        // is the file named above.
                        gifsActivity.localFramesPath = gifsActivity.framesFilePath;
                        // The bundled icons become the first menu items, ahead of the resource
                        // paths added below.
                        gifsActivity.menuResources = gifsActivity.gifIcons;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Both directories are created only when missing.
                        File file = new File(gifsActivity.downloadDirPath);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        file = new File(gifsActivity.resourcesDirPath);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    File file2 = new File(gifsActivity.localFramesPath);
                    // With a cache file, frames are parsed from its data array with the flag true,
                    // and resources load only if the file yields a JSON object. Without the file,
                    // resources load from whatever framesData already holds.
                    if (file2.exists()) {
                        try {
                            JSONObject jsonObject = gifsActivity.readJsonFile(file2);
                            if (jsonObject != null) {
                                JSONArray jsonArray = null;
                                try {
                                    jsonArray = jsonObject.getJSONArray("data");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if (jsonArray != null) {
                                    gifsActivity.parseFramesData(jsonObject, jsonArray, true);
                                }
                                if (gifsActivity.framesData != null) {
                                    gifsActivity.fillDownloadStates();
                                }
                                gifsActivity.loadResources();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (gifsActivity.framesData != null) {
                            gifsActivity.fillDownloadStates();
                        }
                        gifsActivity.loadResources();
                    }
                    // The ad preloaded by the ads manager, if any, becomes the value of every ad
                    // slot below; with no holder, nativeAd keeps its earlier value.
                    gifsActivity.adHolder = LoveLetterApplication.instance.adsManager.adHelper;
                    if (gifsActivity.adHolder != null) {
                        gifsActivity.nativeAd = (NativeAd) gifsActivity.adHolder.ad;
                    }
                    // items is rebuilt from scratch: bundled icon ids (Integer images) first, then
                    // resource path strings (String images).
                    arrayList2.clear();
                    Integer[] icons = gifsActivity.menuResources;
                    if (icons != null) {
                        int length = icons.length;
                        while (i < length) {
                            Integer iconId = icons[i];
                            try {
                                FrameItem frameItem = new FrameItem();
                                frameItem.type = "MENU";
                                frameItem.image = iconId;
                                arrayList2.add(frameItem);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            i++;
                        }
                    }
                    for (i = 0; i < arrayList.size(); i++) {
                        try {
                            String str = (String) arrayList.get(i);
                            FrameItem frameItem2 = new FrameItem();
                            frameItem2.type = "MENU";
                            frameItem2.image = str;
                            // Only remote entries get a status, looked up in downloadStateMap by
                            // the same string.
                            if (str.contains("https:")) {
                                frameItem2.status = (String) gifsActivity.downloadStateMap.get(str);
                            }
                            arrayList2.add(frameItem2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // An ad slot goes in at position 4 and then at every ninth position.
                    for (int j2 = 4; j2 < arrayList2.size(); j2 += 9) {
                        try {
                            gifsActivity.adPositions.add(Integer.valueOf(j2));
                            FrameItem frameItem3 = new FrameItem();
                            frameItem3.value = gifsActivity.nativeAd;
                            frameItem3.type = "AD";
                            // Each insert shifts later items, and the loop bound reads the growing
                            // size. With 20 items, slots go in at 4 (size 21) and at 13 (size 22),
                            // and 22 then ends the loop.
                            arrayList2.add(j2, frameItem3);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            // Mode 2 needs no network: it refreshes states, resources and items in that order from
            // the data already loaded.
            case 2:
                gifsActivity = activity;
                try {
                    gifsActivity.fillDownloadStates();
                    gifsActivity.loadResources();
                    gifsActivity.buildItems();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            // Any other mode fetches the frame list text over the network; a null result leaves
            // every list untouched.
            default:
                gifsActivity = activity;
                try {
                    String content = ImageLoader.downloadText("https://content.example/gifs/frames.txt");
                    if (content != null) {
                        try {
                            JSONObject jSONObject = new JSONObject(content);
                            try {
                                // If parsing throws, the raw text is still handed to
                                // saveFramesData and the lists are rebuilt from what
                                // framesData holds.
                                gifsActivity.parseFramesData(jSONObject.getJSONObject("frames_content"),
                                        jSONObject.getJSONObject("data").getJSONArray("frames"), false);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // saveFramesData receives the whole response text, not only the parsed
                            // part.
                            gifsActivity.saveFramesData(content);
                            gifsActivity.fillDownloadStates();
                            gifsActivity.loadResources();
                            gifsActivity.buildItems();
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

    @Override
    public final void onAdClosed() {
        try {
            activity.openEditor();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public GifsActivityCallback(GifsActivity gifsActivity, int i) {
        this.mode = i;
        this.activity = gifsActivity;
    }
}
