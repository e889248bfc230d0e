/*
 * Routes callbacks from several UI components to the screen that created this object. The int kind
 * set by a constructor picks the branch each handler takes, and target holds the object that
 * branch works on, cast to the activity type it expects. Overlay callbacks do nothing for kind 0,
 * except selection, which clears the LoveImagesActivity selection; other kinds drive the sticker
 * and text-option panels of LoveSymbolPhotosActivity. Progress sets letter text size for kind 1
 * and quote shadow offset otherwise, while indicator and load callbacks ignore kind and act on
 * ShareActivity and GalleryActivity. Most handlers print and swallow any exception, so a wrong
 * target type fails quietly.
 */
package app.listeners;

import android.view.View;

import com.velradex.love.letter.maker.activities.LoveImagesActivity;
import com.velradex.love.letter.maker.activities.LoveLetterActivity;
import com.velradex.love.letter.maker.activities.LoveSymbolPhotosActivity;
import com.velradex.love.letter.maker.activities.QuotesEditActivity;
import com.velradex.love.letter.maker.activities.ShareActivity;
import com.velradex.love.letter.maker.gallery.GalleryActivity;

import java.util.concurrent.TimeUnit;

import base.BaseActivity;
import base.CropImageBuilder;
import app.binding.ProviderBinding;
import app.callbacks.LoadCallback;
import app.data.DataProvider;
import gallery.picker.GalleryController;
import gallery.picker.GalleryOptions;
import app.overlay.OverlayEvent;
import stickers.OverlayItem;
import app.overlay.OverlayListener;
import app.pager.PageIndicatorListener;
import app.seekbar.ProgressListener;
import app.timing.TimeTracker;

public final class ActivityCallback implements OverlayListener, PageIndicatorListener, LoadCallback, ProgressListener {

    /**
     * Fixed per instance. Handlers switch on it, mostly treating 0 as one screen and every other
     * value as another, so two instances can react to the same callback differently.
     */
    public int kind;
    /**
     * Holds the activity from the two-argument constructor, a TimeTracker for kind 8, a
     * ProviderBinding for kind 5, or null; each handler casts it to the type it needs.
     */
    public Object target;

    /**
     * Only kind 8 gets a target here. For any other kind target stays null, so a handler that
     * reaches through it throws NullPointerException, which the wrapped handlers print and drop.
     */
    public ActivityCallback(int kind) {
        this.kind = kind;
        // Kind 8 holds a time tracker measured in minutes
        if (kind != 8)
            return;
        this.target = new TimeTracker(TimeUnit.MINUTES);
    }

    public ActivityCallback(BaseActivity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }

    /**
     * Always kind 8, but the caller picks the tracker's unit instead of minutes.
     */
    public ActivityCallback(TimeUnit timeUnit) {
        this.kind = 8;
        this.target = new TimeTracker(timeUnit);
    }

    /**
     * Always kind 5; target pairs the provider with the crop builder in one ProviderBinding.
     */
    public ActivityCallback(DataProvider dataProvider, CropImageBuilder cropImageBuilder) {
        this.kind = 5;
        this.target = new ProviderBinding(dataProvider, cropImageBuilder);
    }

    /**
     * This and the following callbacks through onStopTracking do nothing for any kind.
     */
    public final void onZoomFinished() {
    }

    public final void onLongPressed() {
    }

    @Override
    public final void onItemReleased() {
    }

    @Override
    public final void onEditRequested() {
    }

    @Override
    public final void onTextEditRequested() {
    }

    @Override
    public final void onItemMoved() {
    }

    public final void onFlipped() {
    }

    @Override
    public final void onItemAdded() {
    }

    @Override
    public final void onStartTracking() {
    }

    @Override
    public final void onStopTracking() {
    }

    @Override
    public final void onItemEdit(OverlayEvent overlayEvent) {
        switch (kind) {
            case 0:
                return;
            default:
                try {
                    LoveSymbolPhotosActivity activity = (LoveSymbolPhotosActivity) ((ActivityCallback) this).target;
                    int zIndex = LoveSymbolPhotosActivity.initMarker;
                    activity.hideToolPanels();

                    activity.stickerView.invalidate();
                    // getVisibility() != 0 means the layout is INVISIBLE or GONE. Only then are
                    // the bottom tools shown and the colour option clicked before the panel is
                    // made visible.
                    if (activity.binding.textOptionsLayout.getVisibility() != 0) {
                        activity.binding.bottomToolsLayout.setVisibility(View.VISIBLE);
                        activity.binding.textOptions.colorOptionsImage.performClick();
                        activity.getClass();
                        // Showing the panel has its own catch, so a failure here still lets the
                        // sticker be selected below.
                        try {
                            activity.binding.textOptions.textOptions.setVisibility(View.VISIBLE);
                            activity.binding.textOptionsLayout.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The event must be an OverlayItem. Any other type throws ClassCastException
                    // here, after the tool panels have already been hidden, and the catch absorbs
                    // it.
                    activity.currentSticker = (OverlayItem) overlayEvent;
                    // Copies the sticker's text into its state so state.text matches it when
                    // showStickerOptions runs.
                    activity.currentSticker.state.text = activity.currentSticker.text;
                    LoveSymbolPhotosActivity.showStickerOptions(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }


    public final void onDeleteClicked() {
    // Kind 0 does nothing. Other kinds close the text options by simulating a tap on their close
    // button, which reuses that button's click handler.
    switch (kind){
        case 0:
            return;
        default:
            try {
                ((LoveSymbolPhotosActivity) ((ActivityCallback) this).target).binding.textOptionsCloseButton.performClick();

            } catch (Exception e) {
                e.printStackTrace();
            }
    }
    }

    /**
     * Same as onDeleteClicked: removing an overlay closes the text options the same way.
     */
    public final void onOverlayRemoved() {

        switch (kind){
        case 0:
            return;
        default:
            try {
                ((LoveSymbolPhotosActivity) ((ActivityCallback) this).target).binding.textOptionsCloseButton.performClick();
            } catch (Exception e) {
                e.printStackTrace();
            }
    }
    }


    @Override
    public final void onDismissed() {

        switch (kind){
            case 0:
                return;
            default:
                // This handler has no try/catch, so a target that is not a
                // LoveSymbolPhotosActivity lets the ClassCastException reach the caller.
                LoveSymbolPhotosActivity activity = (LoveSymbolPhotosActivity) ((ActivityCallback) this).target;
                int zIndex = LoveSymbolPhotosActivity.initMarker;
                activity.onStickersCleared();
        }
    }


    @Override
    public final void onProgressChanged(int progress) {

        // Kind 1 maps progress straight to LoveLetterActivity's text size; every other kind turns
        // it into a shadow offset on QuotesEditActivity.
        switch (kind){
            case 1:
                try {
                    LoveLetterActivity activity = (LoveLetterActivity) ((ActivityCallback) this).target;
                    activity.textSize = progress;
                    // setTextSize(float) takes scaled pixels, so progress 24 gives 24 sp text;
                    // textSize stores the same number.
                    activity.binding.quoteTextView.setTextSize((float) progress);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                try {
                    QuotesEditActivity activity = (QuotesEditActivity) ((ActivityCallback) this).target;
                    // Progress is divided by 10, so 25 gives an offset of 2.5 px. It is used for
                    // both x and y, with a fixed 1.5 px blur radius and the current shadow colour.
                    activity.shadowOffset = progress / 10.0f;
                    activity.binding.quoteTextView.setShadowLayer(1.5f, activity.shadowOffset, activity.shadowOffset, activity.shadowColorValue);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }


    @Override
    public final void onIndicatorSelected(int newIndex) {

        // Ignores kind: target must be a ShareActivity, otherwise the cast fails and is only
        // printed.
        try {
            ((ShareActivity) ((ActivityCallback) this).target).indicator.setSelection(newIndex);
            ((ShareActivity) ((ActivityCallback) this).target).binding.c.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onIndicatorScrolled(int index, float positionOffset) {

        // Passes the page index and offset fraction straight to the indicator's onPageScrolled.
        try {
            ((ShareActivity) ((ActivityCallback) this).target).indicator.onPageScrolled(index, positionOffset);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onItemSelected(OverlayEvent s) {

        switch (kind){
            case 0:
                try {
                    // Kind 0 only clears the selection and hides the sticker options. Other kinds
                    // instead open the options panel if it is hidden, then show the selected
                    // sticker's options.
                    LoveImagesActivity activity = (LoveImagesActivity) ((ActivityCallback) this).target;
                    // Setting currentSticker to null before invalidate makes the redraw show no
                    // selected sticker.
                    activity.stickerView.currentSticker = null;
                    activity.stickerView.invalidate();
                    activity.resetEditPanel();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                try {
                    LoveSymbolPhotosActivity activity = (LoveSymbolPhotosActivity) ((ActivityCallback) this).target;
                    int zIndex = LoveSymbolPhotosActivity.initMarker;
                    activity.hideToolPanels();

                    activity.stickerView.invalidate();
                    // Both branches end with the same three steps. The only difference is that a
                    // hidden panel is opened first, as in onItemEdit.
                    if (activity.binding.textOptionsLayout.getVisibility() != 0) {
                        activity.binding.bottomToolsLayout.setVisibility(View.VISIBLE);
                        activity.binding.textOptions.colorOptionsImage.performClick();
                        activity.getClass();
                        try {
                            activity.binding.textOptions.textOptions.setVisibility(View.VISIBLE);
                            activity.binding.textOptionsLayout.setVisibility(View.VISIBLE);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        activity.currentSticker = (OverlayItem) s;
                        activity.currentSticker.state.text = activity.currentSticker.text;
                        LoveSymbolPhotosActivity.showStickerOptions(activity);
                    } else {


                        activity.currentSticker = (OverlayItem) s;
                        activity.currentSticker.state.text = activity.currentSticker.text;
                        LoveSymbolPhotosActivity.showStickerOptions(activity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    @Override
    public final void onItemChanged(OverlayEvent overlayEvent) {
        // Unlike onItemSelected, a change only re-points currentSticker and refreshes its state
        // text; panels and redraw are left alone.
        switch (kind){
            case 0:
                return;
            default:
                try {
                    LoveSymbolPhotosActivity activity = (LoveSymbolPhotosActivity) ((ActivityCallback) this).target;
                    activity.currentSticker = (OverlayItem) overlayEvent;
                    activity.currentSticker.state.text = activity.currentSticker.text;


                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }


    @Override
    public final void onLoad() {
        // Builds a new GalleryController from the activity's layout, positions, recycler states
        // and selection, replacing any earlier one. Its listener is then set to whatever
        // activityRef currently holds, cast to GalleryOptions.
        try {
            GalleryActivity activity = (GalleryActivity) ((ActivityCallback) this).target;
            activity.galleryState = new GalleryController(activity.getApplicationContext(), activity.rootLayout, activity.selectedItemsRecyclerView, activity.gridPosition, activity.folderRecyclerViewState, activity.albumPosition, activity.selectedRecyclerViewState, activity.selectedList);
            activity.galleryState.listener = (GalleryOptions) activity.activityRef.get();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onReload() {
        // Does exactly what onLoad does, so a reload also discards the previous controller.
        try {
            GalleryActivity activity = (GalleryActivity) ((ActivityCallback) this).target;
            activity.galleryState = new GalleryController(activity.getApplicationContext(), activity.rootLayout, activity.selectedItemsRecyclerView, activity.gridPosition, activity.folderRecyclerViewState, activity.albumPosition, activity.selectedRecyclerViewState, activity.selectedList);
            activity.galleryState.listener = (GalleryOptions) activity.activityRef.get();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
