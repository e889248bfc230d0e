/*
 * One listener object implements three callback interfaces; each method casts target to the type
 * its id expects. Only the progress callback branches on id, while the indicator and overlay
 * callbacks assume their own target type, so an instance must be registered only where its id's
 * target fits.
 */
package androidx.fragment.app;

import com.velradex.love.letter.maker.activities.LoveImagesActivity;
import com.velradex.love.letter.maker.activities.LoveLetterActivity;
import com.velradex.love.letter.maker.activities.QuotesEditActivity;
import com.velradex.love.letter.maker.activities.ShareActivity;

import app.overlay.OverlayEvent;
import app.overlay.OverlayListener;
import app.pager.PageIndicatorListener;
import app.seekbar.ProgressListener;
import stickers.OverlayItem;

/**
 * Listener dispatcher of app code that the shrinker placed here; id picks the target's role.
 * 2: Launcher handed to AdsLoaderThread as its host (the thread only checks that it is there).
 * 3: LoveImagesActivity's text-sticker canvas listener. 4: LoveLetterActivity's text shadow
 * size bar. 6: QuotesEditActivity's text size bar. 7: ShareActivity's page indicator
 * listener for GIF and image lists.
 */
public final class l_2 implements OverlayListener, PageIndicatorListener, ProgressListener {
    public final int id;
    public final Object target;

    public l_2(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void onProgressChanged(int value) {
        // Ids other than 4 and 6 ignore progress.
        switch (id) {
            // LoveLetterActivity text sticker: progress / 10 becomes both shadow offsets, with
            // the radius 1.5 of the letter's own shadow and the chosen shadow colour.
            case 4: {
                LoveLetterActivity activity = (LoveLetterActivity) target;
                try {
                    // Example: a bar value of 25 gives 2.5, which is used as both shadow offsets.
                    activity.fontCache.sliderValue = value / 10.0f;
                    // The fields named red, green and blue are reused to carry the radius and the
                    // two offsets.
                    activity.fontCache.red = 1.5f;
                    activity.fontCache.green = activity.fontCache.sliderValue;
                    activity.fontCache.blue = activity.fontCache.sliderValue;
                    activity.overlayItem.setShadow(activity.fontCache.red, activity.fontCache.green, activity.fontCache.blue, activity.fontCache.sizeValue);
                    // The option panel is invalidated so that the new shadow is drawn at once.
                    activity.optionPanel.invalidate();
                } catch (Exception e) {
                    // Any failure, for example no overlay item, is printed and the bar keeps
                    // working.
                    e.printStackTrace();
                }
                break;
            }
            // QuotesEditActivity: the bar's value is the quote's text size in sp.
            case 6: {
                QuotesEditActivity activity = (QuotesEditActivity) target;
                activity.textSizeValue = value;
                // The one-argument setTextSize is in sp, so a value of 18 gives 18 sp text.
                activity.binding.quoteTextView.setTextSize(value);
                break;
            }
        }
    }

    @Override
    public void onStartTracking() {
    }

    @Override
    public void onStopTracking() {
    }

    /** Id 7: the indicator follows the looping pager. */
    @Override
    public void onIndicatorSelected(int index) {
        ((ShareActivity) target).indicator.setSelection(index);
    }

    @Override
    public void onIndicatorScrolled(int index, float offset) {
        ((ShareActivity) target).indicator.onPageScrolled(index, offset);
    }

    /**
     * Id 3: a touched or tapped text sticker becomes LoveImagesActivity's current one; its
     * state fills the option panels, which open (colour tab) when hidden. Image stickers of the
     * second canvas lose their selection.
     */
    @Override
    public void onItemSelected(OverlayEvent event) {
        // Clears the second canvas's sticker first, so only the text sticker appears selected.
        LoveImagesActivity activity = (LoveImagesActivity) target;
        try {
            activity.secondStickerView.currentSticker = null;
            activity.secondStickerView.invalidate();
            // Opens the panel and clicks the colour tab only when the panel is hidden, so a
            // selection made while it is open keeps the current tab.
            if (activity.binding.textOptionsBinding.rootView.getVisibility() != android.view.View.VISIBLE) {
                activity.showEditPanel(true);
                activity.binding.textOptionsBinding.colorOptionsImage.performClick();
            }
            // onItemChanged runs before syncProgressViews, so the bars are synced after
            // progressState has been updated.
            onItemChanged(event);
            LoveImagesActivity.syncProgressViews(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemEdit(OverlayEvent event) {
        // An edit is handled exactly like a selection.
        onItemSelected(event);
    }

    @Override
    public void onItemChanged(OverlayEvent event) {
        LoveImagesActivity activity = (LoveImagesActivity) target;
        // event must be an OverlayItem; any other OverlayEvent fails this cast.
        activity.currentSticker = (OverlayItem) event;
        // The sticker's own state becomes the panel's progress state.
        activity.progressState = activity.currentSticker.state;
    }

    /** A double tap edits the text: the keyboard button opens the text dialog. */
    @Override
    public void onTextEditRequested() {
        ((LoveImagesActivity) target).binding.textOptionsBinding.keyboard.performClick();
    }

    @Override
    public void onEditRequested() {
        // Both kinds of edit request open the text dialog the same way.
        onTextEditRequested();
    }

    @Override
    public void onDismissed() {
        ((LoveImagesActivity) target).resetEditPanel();
    }

    /**
     * Adding, moving and releasing need no reaction here.
     */
    @Override
    public void onItemAdded() {
    }

    @Override
    public void onItemMoved() {
    }

    @Override
    public void onItemReleased() {
    }
}
