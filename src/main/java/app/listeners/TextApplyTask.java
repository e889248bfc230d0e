/*
 * Applies the text typed in the letter editor's text field to the canvas, sized from the measured
 * preview text view. In export mode it builds a new CropState from the activity's current index,
 * scale and shadow values and adds a matching OverlayItem. Otherwise it writes the new text and
 * size into fontCache and the selected overlayItem and redraws. Every size comes from
 * getMeasuredWidth and getMeasuredHeight, so running this before the preview is laid out gives
 * zero sizes.
 */
package app.listeners;

import android.widget.EditText;

import com.velradex.love.letter.maker.activities.LoveLetterActivity;

import stickers.CropState;
import stickers.OverlayItem;

public final class TextApplyTask implements Runnable {
    public final LoveLetterActivity activity;
    public final boolean exportMode;
    public final String filePath;

    // Adds a new text sticker, or updates the sticker being edited
    @Override
    public final void run() {
        String filePath = this.filePath;
        LoveLetterActivity activity = this.activity;
        boolean exportMode = this.exportMode;

        try {
            // When true, a new sticker is built from the preview and the apply button is clicked.
            // Otherwise the existing overlayItem is resized and redrawn in place.
            if (exportMode) {

                CropState cropState = new CropState();
                cropState.text = ((EditText) activity.editorHolder.editText).getText().toString();
                cropState.textColorIndex = activity.layerIndex;
                cropState.shadowColorIndex = activity.colorIndex;
                // New stickers always use text size 60, and the OverlayItem is built with the same
                // width, height and size as the state.
                cropState.textSize = 60;
                cropState.scale = activity.scaleFactor;
                // The width adds a twentieth of the screen width as padding. On a 1080-pixel-wide
                // screen with a 500-pixel preview, the width is 500 + 54 = 554.
                cropState.width = activity.binding.previewTextView.getMeasuredWidth() + activity.getResources().getDisplayMetrics().widthPixels / 20;
                cropState.height = activity.binding.previewTextView.getMeasuredHeight();
                cropState.shadowColor = activity.fontSizeIndex;
                cropState.shadowRadius = activity.binding.previewTextView.getShadowRadius();
                cropState.shadowDx = activity.binding.previewTextView.getShadowDx();
                cropState.shadowDy = activity.binding.previewTextView.getShadowDy();
                cropState.stickerCount = activity.activeStickerCount;
                cropState.textColor = activity.lastSelectedIndex;
                cropState.alpha = activity.binding.previewTextView.getAlpha();
                activity.addTextSticker(new OverlayItem(activity.getApplicationContext(), cropState.width, cropState.height, cropState.textSize), cropState, filePath);
                activity.optionPanel.setLocked(false);
                // performClick runs the color-options button's click listener as though the user
                // had tapped it, after the panel is unlocked.
                activity.binding.textOptionsInclude.colorOptionsImage.performClick();
            } else {

                activity.optionPanel.select(activity.overlayItem);
                activity.fontCache.text = ((EditText) activity.editorHolder.editText).getText().toString();
                activity.fontCache.width = activity.binding.previewTextView.getMeasuredWidth() + activity.getResources().getDisplayMetrics().widthPixels / 20;
                activity.fontCache.height = activity.binding.previewTextView.getMeasuredHeight();
                activity.fontCache.shadowRadius = activity.binding.previewTextView.getShadowRadius();
                activity.fontCache.shadowDx = activity.binding.previewTextView.getShadowDx();
                activity.fontCache.shadowDy = activity.binding.previewTextView.getShadowDy();
                activity.overlayItem.text = ((EditText) activity.editorHolder.editText).getText().toString();
                activity.overlayItem.setSize(activity.binding.previewTextView.getMeasuredWidth() + activity.getResources().getDisplayMetrics().widthPixels / 20, activity.binding.previewTextView.getMeasuredHeight());
                // resizeText runs after setSize so it works from the new width and height, and
                // invalidate then redraws the panel with the result.
                activity.overlayItem.resizeText();
                activity.optionPanel.invalidate();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public TextApplyTask(LoveLetterActivity activity, boolean exportMode, String filePath) {
        this.activity = activity;
        this.exportMode = exportMode;
        this.filePath = filePath;
    }
}
