/*
 * Puts loaded native ads into the list shown by LoveImagesRecyclerViewActivity, and opens
 * LoveImagesActivity once an ad is closed. onNativeAd adds each ad to the activity's cachedItems,
 * stores it as the value of the FrameItem at the given index, and passes that item to the adapter.
 * If the activity is finishing, destroyed or changing configuration, the ad is destroyed and
 * nothing is shown. Both callbacks print any exception and return.
 */
package app.listeners;

import android.content.Intent;

import com.google.android.gms.ads.nativead.NativeAd;
import com.velradex.love.letter.maker.activities.LoveImagesActivity;
import com.velradex.love.letter.maker.activities.LoveImagesRecyclerViewActivity;

import ads2.AdClosedListener;
import ads2.NativeAdCallback;
import app.frame.model.FrameItem;

import java.util.ArrayList;

public final class AdCallback implements NativeAdCallback, AdClosedListener {
    public final LoveImagesRecyclerViewActivity activity;

    public AdCallback(LoveImagesRecyclerViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNativeAd(NativeAd ad, int index) {
        int ZERO_CONSTANT = LoveImagesRecyclerViewActivity.ZERO_CONSTANT;
        LoveImagesRecyclerViewActivity activity = this.activity;
        activity.getClass();
        try {
            // An activity that is going away keeps no new ads, so the ad is released here rather
            // than cached.
            if (activity.isDestroyed() || activity.isFinishing() || activity.isChangingConfigurations()) {
                ad.destroy();
                return;
            }
            activity.cachedItems.add(ad);
            ArrayList<FrameItem> items = activity.items;
            try {
                FrameItem item = items.get(index);
                ArrayList<NativeAd> cachedItems = activity.cachedItems;
                // Reads the last cached element, which is the ad added just above. The add must
                // therefore come first.
                item.value = cachedItems.get(cachedItems.size() - 1);
                activity.adapter.replaceItem(index, item);
                items.set(index, item);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onAdClosed() {
        int ZERO_CONSTANT = LoveImagesRecyclerViewActivity.ZERO_CONSTANT;
        LoveImagesRecyclerViewActivity activity = this.activity;
        activity.getClass();
        try {
            Intent intent = new Intent(activity.getApplicationContext(), LoveImagesActivity.class);
            intent.putExtra("selected_image_position", activity.selectedPosition);
            intent.putExtra("selectedResource", activity.selectedResource);
            // Request code 11 marks this result when it returns to the activity.
            activity.startActivityForResult(intent, 11);
            activity.resultProcessStarted = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
