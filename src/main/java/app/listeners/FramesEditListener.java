/*
 * Handles two seek bars on LoveFramesEditActivity and writes straight into its fields and views.
 * The progress callback sets the shadow offset of both the preview text and the text sticker. The
 * value callback updates a label and the saturation of whichever image is selected. The start,
 * stop and reset callbacks do nothing.
 */
package app.listeners;

import android.widget.TextView;

import com.google.android.gms.internal.ads.mp;
import com.velradex.love.letter.maker.AllImageView;
import com.velradex.love.letter.maker.activities.LoveFramesEditActivity;

import app.seekbar.ProgressListener;
import app.seekbar.ValueListener;

// Seek bar listener for LoveFramesEditActivity: text shadow offset and image saturation.
public final class FramesEditListener implements ProgressListener, ValueListener {
    public final LoveFramesEditActivity activity;

    public FramesEditListener(LoveFramesEditActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void onProgressChanged(int progress) {
        LoveFramesEditActivity ctx = this.activity;
        try {
            // Progress is divided by ten and used for both dx and dy with a fixed 1.5 radius, so
            // progress 25 gives a shadow 2.5 pixels down and to the right.
            ctx.shadowOffset = progress / 10.0f;
            ctx.binding.previewTextView.setShadowLayer(1.5f, ctx.shadowOffset, ctx.shadowOffset, ctx.shadowColor);
            // The shadow values are read back from the TextView, so textProperties matches what the
            // view actually holds.
            ctx.textProperties.shadowRadius = ctx.binding.previewTextView.getShadowRadius();
            ctx.textProperties.shadowDx = ctx.binding.previewTextView.getShadowDx();
            ctx.textProperties.shadowDy = ctx.binding.previewTextView.getShadowDy();
            ctx.textProperties.shadowOffset = ctx.shadowOffset;
            // The sticker gets the same radius and offsets with the color from textProperties. It
            // is then resized, and its view is invalidated so the change is drawn.
            ctx.textSticker.setShadow(ctx.textProperties.shadowRadius, ctx.textProperties.shadowDx, ctx.textProperties.shadowDy, ctx.textProperties.shadowColor);
            ctx.textSticker.resizeText();
            ctx.textStickerView.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setScale(float value) {
        LoveFramesEditActivity ctx = this.activity;
        // The label shows value / 10 truncated to an int, so 157 displays "15".
        try {
            ((TextView) ((mp)
                    ctx.binding.filterEffectBinding).u).setText(Integer.toString((int) (value / 10.0f)));
            String currentTag = ctx.selectedImageTag;
            // Without a selected tag, only the label changes.
            if (currentTag != null) {
                try {
                    AllImageView currentView = null;
                    // A tag equal to the first image's tag selects the first image, and any other
                    // tag goes to the second. Saturation gets value / 10 unrounded, so 157 gives
                    // 15.7.
                    if (currentTag.equals(ctx.binding.firstImage.getTag())) currentView = (AllImageView) ctx.binding.firstImage;
                    else currentView = (AllImageView) ctx.binding.secondImage;
                    currentView.setSaturation(value / 10.0f);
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
    @Override public void onReset() {}
}
