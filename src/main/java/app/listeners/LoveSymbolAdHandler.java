/*
 * Fills and updates the item list of LoveSymbolPhotosRecyclerViewActivity. As an RxJava Function,
 * apply ignores its input and appends one MENU item per local drawable, then one per collected
 * path. It then splices AD placeholder items into the list and records their positions. onNativeAd
 * later puts each loaded ad into the item at the given position, and onAdClosed opens the photo
 * screen for the selected item and waits for its result.
 */
package app.listeners;

import android.content.Intent;

import com.google.android.gms.ads.nativead.NativeAd;
import com.velradex.love.letter.maker.activities.LoveSymbolPhotosActivity;
import com.velradex.love.letter.maker.activities.LoveSymbolPhotosRecyclerViewActivity;

import java.util.ArrayList;
import java.util.Iterator;

import ads2.AdClosedListener;
import ads2.NativeAdCallback;
import io.reactivex.rxjava3.functions.Function;
import app.frame.model.FrameItem;

public final class LoveSymbolAdHandler implements Function, NativeAdCallback, AdClosedListener {
    public final LoveSymbolPhotosRecyclerViewActivity activity;

    @Override
    public final Object apply(Object obj) {
        String str = (String) obj;
        LoveSymbolPhotosRecyclerViewActivity loveSymbolPhotosRecyclerViewActivity = this.activity;
        ArrayList arrayList = loveSymbolPhotosRecyclerViewActivity.localPaths;
        try {
            loveSymbolPhotosRecyclerViewActivity.collectLocalPaths();
            // Drawables are added before paths, so every resource item precedes every path item in
            // the list.
            for (int i : loveSymbolPhotosRecyclerViewActivity.localDrawables) {
                try {
                    Integer valueOf = Integer.valueOf(i);
                    try {
                        FrameItem frameItem = new FrameItem();
                        frameItem.type = "MENU";
                        frameItem.image = valueOf;
                        loveSymbolPhotosRecyclerViewActivity.items.add(frameItem);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                try {
                    String str2 = (String) it.next();
                    try {
                        FrameItem frameItem2 = new FrameItem();
                        frameItem2.type = "MENU";
                        frameItem2.image = str2;
                        // Only entries containing https: are marked Download; other entries keep
                        // FrameItem's default status.
                        if (str2.contains("https:")) {
                            frameItem2.status = "Download";
                        }
                        loveSymbolPhotosRecyclerViewActivity.items.add(frameItem2);
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
            }
            // Insert an ad slot at position 4 and then after every 8 further entries; the list grows as slots are added
            for (int i2 = 4; i2 < loveSymbolPhotosRecyclerViewActivity.items.size(); i2 += 9) {
                try {
                    loveSymbolPhotosRecyclerViewActivity.adPositions.add(Integer.valueOf(i2));
                    FrameItem frameItem3 = new FrameItem();
                    // Each slot starts with whatever nativeAd the activity holds at this point,
                    // until onNativeAd replaces it.
                    frameItem3.value = loveSymbolPhotosRecyclerViewActivity.nativeAd;
                    frameItem3.type = "AD";
                    loveSymbolPhotosRecyclerViewActivity.items.add(i2, frameItem3);
                } catch (Exception e5) {
                    e5.printStackTrace();
                }
            }
            // The empty string carries no data; the result is the activity's items and
            // adPositions.
            return "";
        } catch (Exception e6) {
            e6.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onAdClosed() {
        int i = LoveSymbolPhotosRecyclerViewActivity.DEFAULT_POSITION;
        LoveSymbolPhotosRecyclerViewActivity loveSymbolPhotosRecyclerViewActivity = this.activity;
        loveSymbolPhotosRecyclerViewActivity.getClass();
        try {
            Intent intent = new Intent(loveSymbolPhotosRecyclerViewActivity.getApplicationContext(), LoveSymbolPhotosActivity.class);
            intent.putExtra("selected_frame_position", loveSymbolPhotosRecyclerViewActivity.itemPosition);
            intent.putExtra("selectedResource", loveSymbolPhotosRecyclerViewActivity.selectedResource);
            // Request code 11 marks this launch for the activity's result handling.
            // isResultProcessStarted is set only after startActivityForResult returns without
            // throwing.
            loveSymbolPhotosRecyclerViewActivity.startActivityForResult(intent, 11);
            loveSymbolPhotosRecyclerViewActivity.isResultProcessStarted = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onNativeAd(NativeAd nativeAd, int i) {
        int i2 = LoveSymbolPhotosRecyclerViewActivity.DEFAULT_POSITION;
        LoveSymbolPhotosRecyclerViewActivity loveSymbolPhotosRecyclerViewActivity = this.activity;
        loveSymbolPhotosRecyclerViewActivity.getClass();
        try {
            // An ad that arrives after the activity is destroyed, finishing or being recreated is
            // destroyed at once instead of cached.
            if (loveSymbolPhotosRecyclerViewActivity.isDestroyed() || loveSymbolPhotosRecyclerViewActivity.isFinishing() || loveSymbolPhotosRecyclerViewActivity.isChangingConfigurations()) {
                nativeAd.destroy();
            } else {
                loveSymbolPhotosRecyclerViewActivity.cachedItems.add(nativeAd);
                try {
                    // Index i must point into items. An out-of-range i throws and is only printed,
                    // leaving the ad in cachedItems.
                    FrameItem frameItem = (FrameItem) loveSymbolPhotosRecyclerViewActivity.items.get(i);
                    // The last cached entry is the ad just added; the adapter is updated before
                    // items, both with the same object.
                    frameItem.value = loveSymbolPhotosRecyclerViewActivity.cachedItems.get(loveSymbolPhotosRecyclerViewActivity.cachedItems.size() - 1);
                    loveSymbolPhotosRecyclerViewActivity.adapter.replaceItem(i, frameItem);
                    loveSymbolPhotosRecyclerViewActivity.items.set(i, frameItem);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public LoveSymbolAdHandler(LoveSymbolPhotosRecyclerViewActivity loveSymbolPhotosRecyclerViewActivity) {
        this.activity = loveSymbolPhotosRecyclerViewActivity;
    }
}
