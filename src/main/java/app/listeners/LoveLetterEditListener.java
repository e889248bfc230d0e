/*
 * Handles text-overlay events and the shadow slider for LoveLetterActivity. Selecting, editing or
 * changing an overlay takes edit mode off the selected StickerView and makes the overlay current
 * through overlayItem and fontCache; selecting and editing also open the text options panel and
 * refresh the progress views. The slider sets the shadow offset on the quote text and on each
 * letter TextView.
 */
package app.listeners;

import android.widget.TextView;

import com.velradex.love.letter.maker.activities.LoveLetterActivity;

import java.util.ArrayList;

import app.overlay.OverlayEvent;
import stickers.OverlayItem;
import app.overlay.OverlayListener;
import app.seekbar.ProgressListener;
import app.sticker.StickerView;

public final class LoveLetterEditListener implements OverlayListener, ProgressListener {

    /** Host Activity. */
    public final LoveLetterActivity activity;

    public LoveLetterEditListener(LoveLetterActivity activity) {
        this.activity = activity;
    }

    /**
     * selectedSticker may be null; when set, it leaves edit mode before the overlay becomes
     * current.
     */
    @Override public void onItemEdit(OverlayEvent event) {
        try {
            StickerView stickerView = activity.selectedSticker;
            if (stickerView != null) {
                stickerView.setInEdit(false);
            }
            // 0 is View.VISIBLE. The panel opens only when hidden; showing the card and root has
            // its own try, so a failure there still lets the overlay be stored.
            if (activity.binding.textOptionsInclude.rootView.getVisibility() != 0) {
                activity.binding.frameTextLayout.setVisibility(0);
                activity.binding.textOptionsInclude.colorOptionsImage.performClick();
                try {
                    activity.binding.textOptionsInclude.textDecorateCard.setVisibility(0);
                    activity.binding.textOptionsInclude.rootView.setVisibility(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A non-OverlayItem event throws here and nothing is stored or refreshed;
            // refreshProgressViews runs only after fontCache holds the new overlay's state.
            activity.fontCache = (activity.overlayItem = (OverlayItem) event).state;
            LoveLetterActivity.refreshProgressViews(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both edit requests run the keyboard button's click handler, outside any try.
     */
    @Override public void onEditRequested() {
        activity.binding.textOptionsInclude.keyboard.performClick();
    }

    @Override public void onTextEditRequested() {
        activity.binding.textOptionsInclude.keyboard.performClick();
    }

    @Override public void onDismissed() {
        int state = LoveLetterActivity.DEFAULT_STATE;
        activity.hideOverlay();
    }

    /**
     * The progress divided by 10 becomes both shadow offsets, with the blur radius fixed at 1.5:
     * progress 15 gives offsets of 1.5. The value is kept in minScale and applied to
     * quoteTextView, then to each TextView in letterViews; a failing view is logged and the rest
     * still get the shadow.
     */
    @Override public void onProgressChanged(int progress) {
        try {
            LoveLetterActivity loveLetterActivity = activity;
            loveLetterActivity.minScale = progress / 10.0F;
            loveLetterActivity.binding.quoteTextView.setShadowLayer(
                    1.5F,
                    loveLetterActivity.minScale,
                    loveLetterActivity.minScale,
                    loveLetterActivity.shadowColor);
            ArrayList<TextView> list = loveLetterActivity.letterViews;
            if (list != null) {
                try {
                    if (list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            try {
                                TextView textView = list.get(i);
                                LoveLetterActivity currentActivity = activity;
                                textView.setShadowLayer(
                                        1.5F,
                                        currentActivity.minScale,
                                        currentActivity.minScale,
                                        currentActivity.shadowColor);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override public void onStartTracking() {}

    @Override public void onStopTracking() {}

    @Override public void onItemReleased() {}

    @Override public void onItemMoved() {}

    @Override public void onItemAdded() {}

    /**
     * Same steps as onItemEdit.
     */
    @Override public void onItemSelected(OverlayEvent event) {
        try {
            StickerView stickerView = activity.selectedSticker;
            if (stickerView != null) {
                stickerView.setInEdit(false);
            }
            if (activity.binding.textOptionsInclude.rootView.getVisibility() != 0) {
                activity.binding.frameTextLayout.setVisibility(0);
                activity.binding.textOptionsInclude.colorOptionsImage.performClick();
                try {
                    activity.binding.textOptionsInclude.textDecorateCard.setVisibility(0);
                    activity.binding.textOptionsInclude.rootView.setVisibility(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            activity.fontCache = (activity.overlayItem = (OverlayItem) event).state;
            LoveLetterActivity.refreshProgressViews(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the changed overlay current without opening the panel or refreshing the progress
     * views.
     */
    @Override public void onItemChanged(OverlayEvent event) {
        try {
            StickerView stickerView = activity.selectedSticker;
            if (stickerView != null) {
                stickerView.setInEdit(false);
            }
            activity.fontCache = (activity.overlayItem = (OverlayItem) event).state;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
