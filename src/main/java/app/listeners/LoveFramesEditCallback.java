/*
 * Observes the frame loading streams of the frame editor screen, and the mode fixed at
 * construction selects the work. Mode 0 shows the loading dialog on start. For each emitted string
 * it sizes the capture canvas, sets up the filter and frames lists, shows the selected frame,
 * closes the dialog and asks the ads manager to load interstitials. Other modes do nothing on
 * start or next. On completion they append newly fetched menu items to the frames adapter and keep
 * the scroll position. An error in either mode is logged and closes the loading dialog.
 */
package app.listeners;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.BaseItemAdapter;
import app.loading.Loading;
import com.bumptech.glide.e_2;
import com.google.android.gms.internal.ads.mp;
import com.google.android.material.appbar.MaterialToolbar;
import com.velradex.love.letter.maker.AllImageView;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.LoveFramesEditActivity;
import com.velradex.love.letter.maker.myapplication.LoveLetterApplication;
import io.reactivex.rxjava3.observers.DisposableObserver;
import app.frame.model.FrameItem;
import androidx.recyclerview.widget.LinearSnapHelper;

import java.util.ArrayList;

public final class LoveFramesEditCallback extends DisposableObserver {
    public final int mode;
    public final LoveFramesEditActivity activity;

    @Override
    public final void onComplete() {
        // Mode 0 does its work in layoutFrames from onNext, so completion has nothing left to do.
        switch (mode) {
            case 0:
                return;
            default:
                try {
                    LinearLayoutManager linearLayoutManager = activity.framesLayoutManager;
                    ArrayList arrayList = activity.frameItems;
                    ArrayList arrayList2 = activity.menuItems;
                    // A failed fetch builds nothing: the frames shown stay and the list is not
                    // reported as updated.
                    if (arrayList2.isEmpty()) {
                        return;
                    }
                    // The scroll state is saved before the adapter changes and restored
                    // afterwards, so the list keeps its place instead of jumping.
                    if (linearLayoutManager != null) {
                        activity.recyclerState = linearLayoutManager.onSaveInstanceState();
                    }
                    // A trailing button item is removed before the new items are appended.
                    if (((FrameItem) activity.framesAdapter.items.get(activity.framesAdapter.getItemCount() - 1)).type.equals("BUTTON_TYPE")) {
                        BaseItemAdapter adapter = activity.framesAdapter;
                        adapter.removeItem((FrameItem) adapter.items.get(adapter.getItemCount() - 1));
                    }
                    activity.framesAdapter.updateItems(arrayList2);
                    // frameItems is refilled from the adapter so it matches what is shown.
                    // menuItems is cleared so the same batch is not appended again.
                    arrayList.clear();
                    arrayList.addAll(activity.framesAdapter.items);
                    arrayList2.clear();
                    activity.newListUpdated = true;
                    if (activity.recyclerState != null) {
                        activity.framesLayoutManager.onRestoreInstanceState(activity.recyclerState);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    @Override
    public final void onError(Throwable th) {
        th.printStackTrace();
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public final void onNext(Object obj) {
        switch (mode) {
            case 0:
                layoutFrames((String) obj);
                return;
            default:
                layoutFrames((String) obj);
                return;
        }
    }

    @Override
    public final void onStart() {
        switch (mode) {
            case 0:
                try {
                    if (activity.loadingDialog != null && !activity.loadingDialog.isShowing()) {
                        Loading loading = activity.loadingDialog;
                        String string = activity.getResources().getString( R.string.loading);
                        loading.setLabel(activity.getResources().getColor( R.color.grey_600), string);
                        activity.loadingDialog.show();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Sizes the canvas to the free screen space, then shows the selected frame. A failure while
     * sizing returns early, before any frame is chosen.
     */
    public final void layoutFrames(String str) {
        switch (mode) {
            case 0:
                ArrayList<FrameItem> arrayList = activity.frameItems;
                try {
                    activity.binding.captureLayout.invalidate();
                    int statusBarHeight = e_2.v((Context) activity.contextReference.get());
                    int measuredHeight = ((MaterialToolbar) activity.binding.toolbar).getMeasuredHeight();
                    int measuredHeight2 = ((ConstraintLayout) activity.binding.editOptionsLayout).getMeasuredHeight();
                    int widthPixels = activity.getResources().getDisplayMetrics().widthPixels;
                    // Free height is the display height less the edit options panel, the toolbar
                    // and the value from e_2.v.
                    int availableHeight = activity.getResources().getDisplayMetrics().heightPixels - measuredHeight2 - measuredHeight
                            - statusBarHeight;
                    // The canvas keeps a 0.6 width to height ratio within the free space.
                    activity.frameHeight = availableHeight;
                    int fittedWidth = (int) (((float) availableHeight) * 0.6f);
                    activity.frameSize = fittedWidth;
                    // With 1500 px free height the fitted width is 900, which fits a 1080 px
                    // screen and gives 900 by 1500. On a 720 px screen the width is capped at 720,
                    // and the height becomes 720 / 0.6 = 1200.
                    if (fittedWidth > widthPixels) {
                        activity.frameSize = widthPixels;
                        activity.frameHeight = (int) (((float) widthPixels) / 0.6f);
                        if (activity.frameHeight > availableHeight) {
                            activity.frameHeight = availableHeight;
                            activity.frameSize = fittedWidth;
                        }
                    }
                    activity.layoutParams = new RelativeLayout.LayoutParams(activity.frameSize, activity.frameHeight);
                    // Rule 13 is RelativeLayout.CENTER_IN_PARENT, so the canvas is centred in its
                    // parent.
                    activity.layoutParams.addRule(13);
                    activity.imageOneParams = new RelativeLayout.LayoutParams(activity.frameSize, activity.frameHeight);
                    activity.imageTwoParams = new RelativeLayout.LayoutParams(activity.frameSize, activity.frameSize);
                    activity.binding.captureLayout.setLayoutParams(activity.layoutParams);
                    // Images already loaded are laid out again with the filter and adjustment
                    // values saved for their own slot.
                    if (activity.frameBitmap != null) {
                        LoveFramesEditActivity.onImageLoaded(activity, activity.frameBitmap, activity.binding.btn1, (AllImageView) activity.binding.firstImage, activity.filterPositionOne, activity.brightnessOne, activity.contrastOne, activity.saturationOne, activity.hueOne);
                    }
                    if (activity.resultBitmap != null) {
                        LoveFramesEditActivity.onImageLoaded(activity, activity.resultBitmap, activity.binding.btn2, (AllImageView) activity.binding.secondImage, activity.filterPositionTwo, activity.brightnessTwo, activity.contrastTwo, activity.saturationTwo, activity.hueTwo);
                    }
                    RecyclerView recyclerView = (RecyclerView) ((mp) activity.binding.filterEffectBinding).m;
                    recyclerView.setAdapter(activity.filterAdapter);
                    new LinearSnapHelper().attachToRecyclerView(recyclerView);
                    LoveFramesEditActivity.setupFramesList(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                int[] frameDrawables = activity.frameResources;
                try {
                    int index = 0;
                    // Positions below the bundled drawable count pick a bundled frame; higher
                    // positions index downloaded items in frameItems.
                    if (frameDrawables != null && activity.selectedPosition < frameDrawables.length) {
                        try {
                            ((ImageView) activity.binding.selectedFrameImageView).setImageResource(frameDrawables[activity.selectedPosition]);
                        } catch (OutOfMemoryError e) {
                            // On OutOfMemoryError the same drawable goes through setFrameResource
                            // with mode 2.
                            activity.setFrameResource(frameDrawables[activity.selectedPosition], 2);
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        activity.updateFrameLayout(activity.selectedPosition, "");
                    } else {
                        try {
                            String str2 = (String) ((FrameItem) arrayList.get(activity.selectedPosition)).image;
                            // If the item at selectedPosition no longer holds selectedResource,
                            // the downloaded part of the list, from the bundled count on, is
                            // searched. A match moves selectedPosition to that index; with no
                            // match the old position is kept and its image is loaded.
                            if (activity.selectedResource == null || !activity.selectedResource.equals(str2)) {
                                if (frameDrawables != null) {
                                    index = frameDrawables.length;
                                }
                                while (index < arrayList.size()) {
                                    if (((String) ((FrameItem) arrayList.get(index)).image).equals(activity.selectedResource)) {
                                        activity.selectedPosition = index;
                                        break;
                                    }
                                    index++;
                                }
                                str2 = (String) ((FrameItem) arrayList.get(activity.selectedPosition)).image;
                            }
                            activity.loadFrameFromFile(str2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                        activity.loadingDialog.dismiss();
                    }
                    // This is reached only when sizing succeeded, since the earlier catch returns.
                    LoveLetterApplication.instance.adsManager.loadInterstitials();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                return;
        }
    }

    public LoveFramesEditCallback(LoveFramesEditActivity loveFramesEditActivity, int i) {
        mode = i;
        activity = loveFramesEditActivity;
    }
}
