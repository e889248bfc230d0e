package app.listeners;

import com.bumptech.glide.e_2;
import com.google.android.gms.ads.nativead.NativeAd;
import com.velradex.love.letter.maker.activities.GifsActivity;
import com.velradex.love.letter.maker.myapplication.LoveLetterApplication;
import ads2.AdClosedListener;
import ads2.NativeAdCallback;
import io.reactivex.rxjava3.functions.Function;
import models.FrameItem;
import network.ImageLoader;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mode 0 builds the list from the local cache and mode 2 rebuilds from data already held. Any
 * other mode downloads the frames text first. onNativeAd does the same thing in every mode.
 */
public final class GifsActivityCallback implements Function, NativeAdCallback, AdClosedListener {
    public final int mode;
    public final GifsActivity activity;

    @Override
    public final void onNativeAd(NativeAd nativeAd, int position) {
        switch (mode) {
            case 1:
                try {
                    // An ad arriving while the activity is closing or being recreated is destroyed
                    // rather than stored.
                    if (activity.isDestroyed() || activity.isFinishing() || activity.isChangingConfigurations()) {
                        nativeAd.destroy();
                        return;
                    }
                    activity.pendingItems.add(nativeAd);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    FrameItem frameItem = (FrameItem) activity.items.get(position);
                    // The last pending entry is the ad just added. If position is out of range,
                    // the exception is caught and the ad stays only in pendingItems.
                    frameItem.value = activity.pendingItems.get(activity.pendingItems.size() - 1);
                    activity.gifsAdapter.updateItem(position, frameItem);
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
                    activity.pendingItems.add(nativeAd);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    FrameItem frameItem = (FrameItem) activity.items.get(position);
                    frameItem.value = activity.pendingItems.get(activity.pendingItems.size() - 1);
                    activity.gifsAdapter.updateItem(position, frameItem);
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
                ArrayList<String> arrayList = gifsActivity.downloadedPaths;
                ArrayList<FrameItem> arrayList2 = gifsActivity.items;
                try {
                    gifsActivity.jsonFilePath = e_2.o(gifsActivity.getApplicationContext()) + "/Love App/.gifs.txt";
                    gifsActivity.cacheFile = new File(gifsActivity.jsonFilePath);
                    int i = 0;
                    try {
                        gifsActivity.jsonLastModified = e_2.o(gifsActivity.getApplicationContext()) + "/Love App/.Love Gif Frames";
                        gifsActivity.jsonSavePath = e_2.o(gifsActivity.getApplicationContext()) + "/Love App/.Love Gif";
                        // frameFilePath is the same .gifs.txt path, so the cache file read below
                        // is the file named above.
                        gifsActivity.frameFilePath = gifsActivity.jsonFilePath;
                        gifsActivity.menuIcons = gifsActivity.gifIconIds;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // jsonLastModified holds a directory path despite its name; both
                        // directories are created only when missing.
                        File file = new File(gifsActivity.jsonLastModified);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        file = new File(gifsActivity.jsonSavePath);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    File file2 = new File(gifsActivity.frameFilePath);
                    // A cache file is parsed with the true flag before the maps are filled. If
                    // readJsonFile returns null, no maps or paths are collected.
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
                                // A missing "data" array only skips parsing. Maps are still filled
                                // from any framesData already held.
                                if (jsonArray != null) {
                                    gifsActivity.parseFramesData(jsonObject, jsonArray, true);
                                }
                                if (gifsActivity.framesData != null) {
                                    gifsActivity.fillLinkMaps();
                                }
                                gifsActivity.collectDownloadedPaths();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (gifsActivity.framesData != null) {
                            gifsActivity.fillLinkMaps();
                        }
                        gifsActivity.collectDownloadedPaths();
                    }
                    gifsActivity.frameLoader = LoveLetterApplication.instance.adsManager.adHelper;
                    // Without a cached ad, nativeAd keeps whatever value it had before.
                    if (gifsActivity.frameLoader != null) {
                        gifsActivity.nativeAd = (NativeAd) gifsActivity.frameLoader.ad;
                    }
                    // The list is rebuilt from scratch in order: icons, then downloaded paths,
                    // then ad slots.
                    arrayList2.clear();
                    Integer[] icons = gifsActivity.menuIcons;
                    if (icons != null) {
                        int length = icons.length;
                        while (i < length) {
                            Integer iconId = icons[i];
                            try {
                                FrameItem frameItem = new FrameItem();
                                frameItem.kind = "MENU";
                                frameItem.value = iconId;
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
                            frameItem2.kind = "MENU";
                            frameItem2.value = str;
                            // Only remote entries get an imageUrl, looked up in downloadStates by
                            // the same string.
                            if (str.contains("https:")) {
                                frameItem2.imageUrl = (String) gifsActivity.downloadStates.get(str);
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
                            frameItem3.kind = "AD";
                            arrayList2.add(j2, frameItem3);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Every mode returns an empty string; failures are only logged.
                return "";
            case 2:
                gifsActivity = activity;
                try {
                    gifsActivity.fillLinkMaps();
                    gifsActivity.collectDownloadedPaths();
                    gifsActivity.buildItemList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            default:
                gifsActivity = activity;
                try {
                    String content = ImageLoader.downloadText("https://content.example/gifs/frames.txt");
                    // Null content leaves all data and lists unchanged.
                    if (content != null) {
                        try {
                            JSONObject jSONObject = new JSONObject(content);
                            try {
                                // If parsing throws, the raw text is still handed to
                                // saveFramesIfChanged and the lists are rebuilt from what
                                // framesData holds.
                                gifsActivity.parseFramesData(jSONObject.getJSONObject("frames_content"),
                                        jSONObject.getJSONObject("data").getJSONArray("frames"), false);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            gifsActivity.saveFramesIfChanged(content);
                            gifsActivity.fillLinkMaps();
                            gifsActivity.collectDownloadedPaths();
                            gifsActivity.buildItemList();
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
            // Runs the same in every mode.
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
