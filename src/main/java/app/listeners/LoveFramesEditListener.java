/*
 * Serves one image slot of LoveFramesEditActivity in three roles: RxJava Observer of a filter job,
 * listener of a sticker canvas, and listener of the contrast slider. onSubscribe shows the slot's
 * spinner and resets the sliders and the slot image's brightness, contrast, saturation and hue;
 * onComplete hides the spinner; onError hides it, rolls the filter adapter back to its previous
 * selection and reapplies that filter before showing a toast. For non-zero slots the overlay
 * callbacks unlock the text canvas, open the text options when hidden, and point textSticker and
 * textProperties at the touched sticker.
 */
package app.listeners;

import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.internal.ads.mp;
import com.velradex.love.letter.maker.AllImageView;
import com.velradex.love.letter.maker.activities.LoveFramesEditActivity;
import com.velradex.love.letter.maker.custom_seek_bar.TwoLineSeekBar;
import com.velradex.love.letter.maker.spin_progress.SpinView;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import app.databinding.TextOptionsBinding;
import stickers.LockableCanvasView;
import app.overlay.OverlayEvent;
import stickers.OverlayItem;
import app.overlay.OverlayListener;
import app.seekbar.ValueListener;

/**
 * Slot 0 drives firstImage and progressFirstImage and, as the image sticker canvas's listener,
 * clears the text canvas's selection; any other value drives the second image and the text sticker
 * canvas (textStickerView). The text overlay callbacks do nothing for slot 0.
 */
public final class LoveFramesEditListener implements Observer, OverlayListener, ValueListener {

    /** Selects which of the two image slots this listener serves. */
    public final int action;

    /**
     * Host activity whose binding, canvases and filter adapter the callbacks read and change.
     */
    public final LoveFramesEditActivity activity;

    public LoveFramesEditListener(LoveFramesEditActivity activity, int action) {
        this.action   = action;
        this.activity = activity;
    }

    /**
     * Slot 0 ignores this. Otherwise the text canvas is unlocked and redrawn, the options panel is
     * opened if hidden, and the edited sticker becomes the current one.
     */
    @Override public void onItemEdit(OverlayEvent event) {
        int action = this.action;
        LoveFramesEditActivity loveFramesEditActivity = activity;
        switch (action) {
            case 0:
                return;
            default:
                try {
                    loveFramesEditActivity.textStickerView.setLocked(false);
                    loveFramesEditActivity.textStickerView.invalidate();
                    // 0 is View.VISIBLE. The panel is opened only while textOptions is not
                    // visible, so editing another sticker with the panel up only switches
                    // textSticker and textProperties; opening makes frameTextLayout visible, runs
                    // the colour option's click handler, then calls showTextOptions.
                    if (((TextOptionsBinding) loveFramesEditActivity.binding.textOptionsInclude).textOptions.getVisibility() != 0) {
                        ((FrameLayout) loveFramesEditActivity.binding.frameTextLayout).setVisibility(0);
                        ((TextOptionsBinding) loveFramesEditActivity.binding.textOptionsInclude).colorOptionsImage.performClick();
                        LoveFramesEditActivity.showTextOptions(loveFramesEditActivity);
                    }
                    // event must be an OverlayItem. Any other type throws before textSticker is
                    // assigned and is caught below. textProperties refers to the sticker's own
                    // state object.
                    loveFramesEditActivity.textProperties = (loveFramesEditActivity.textSticker = (OverlayItem) event).state;
                    // Called only after textSticker and textProperties both hold the new sticker.
                    LoveFramesEditActivity.refreshTextOptions(loveFramesEditActivity);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    /**
     * Non-zero slots run the keyboard button's click handler. There is no try block here, unlike
     * most callbacks in this class, so a failure reaches the caller.
     */
    @Override public void onEditRequested() {
        int action = this.action;
        LoveFramesEditActivity loveFramesEditActivity = activity;
        switch (action) {
            case 0:
                return;
            default:
                ((TextOptionsBinding) loveFramesEditActivity.binding.textOptionsInclude).keyboard.performClick();
                return;
        }
    }

    /**
     * Same as onEditRequested.
     */
    @Override public void onTextEditRequested() {
        int action = this.action;
        LoveFramesEditActivity loveFramesEditActivity = activity;
        switch (action) {
            case 0:
                return;
            default:
                ((TextOptionsBinding) loveFramesEditActivity.binding.textOptionsInclude).keyboard.performClick();
                return;
        }
    }

    /**
     * Hides the spinner that onSubscribe showed for the same slot (8 is View.GONE).
     */
    @Override public void onComplete() {
        int action = this.action;
        LoveFramesEditActivity loveFramesEditActivity = activity;
        switch (action) {
            case 0:
                ((SpinView) loveFramesEditActivity.binding.progressFirstImage).setVisibility(8);
                return;
            default:
                ((SpinView) loveFramesEditActivity.binding.progressSecondImage).setVisibility(8);
                return;
        }
    }

    /**
     * Non-zero slots close the text options panel; slot 0 does nothing.
     */
    @Override public void onDismissed() {
        int action = this.action;
        LoveFramesEditActivity loveFramesEditActivity = activity;
        switch (action) {
            case 0:
                return;
            default: {
                int index = LoveFramesEditActivity.NO_SELECTION;
                loveFramesEditActivity.closeTextOptions();
                return;
            }
        }
    }

    /**
     * Runs when the filter job is subscribed, before any result. The slot's spinner is shown (0 is
     * View.VISIBLE), then four sliders of the filter-effect binding and the first image are given
     * the same starting values in pairs: brightness 0.1, and contrast, saturation and hue 0.
     */
    @Override public void onSubscribe(Disposable adjustment) {
        int action = this.action;
        LoveFramesEditActivity loveFramesEditActivity = this.activity;
        switch (action) {
            case 0:
                try {
                    ((SpinView) loveFramesEditActivity.binding.progressFirstImage).setVisibility(0);
                    ((TwoLineSeekBar) ((mp) loveFramesEditActivity.binding.filterEffectBinding).c).setValue(0.1f);
                    ((AllImageView) loveFramesEditActivity.binding.firstImage).setBright(0.1f);
                    ((TwoLineSeekBar) ((mp) loveFramesEditActivity.binding.filterEffectBinding).f).setValue(0.0f);
                    ((AllImageView) loveFramesEditActivity.binding.firstImage).setContrast(0.0f);
                    ((TwoLineSeekBar) ((mp) loveFramesEditActivity.binding.filterEffectBinding).t).setValue(0.0f);
                    ((AllImageView) loveFramesEditActivity.binding.firstImage).setSaturation(0.0f);
                    ((TwoLineSeekBar) ((mp) loveFramesEditActivity.binding.filterEffectBinding).q).setValue(0.0f);
                    ((AllImageView) loveFramesEditActivity.binding.firstImage).setHue(0.0f);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Same reset for the second image and its spinner.
            default:
                try {
                    ((SpinView) loveFramesEditActivity.binding.progressSecondImage).setVisibility(0);
                    ((TwoLineSeekBar) ((mp) loveFramesEditActivity.binding.filterEffectBinding).c).setValue(0.1f);
                    ((AllImageView) loveFramesEditActivity.binding.secondImage).setBright(0.1f);
                    ((TwoLineSeekBar) ((mp) loveFramesEditActivity.binding.filterEffectBinding).f).setValue(0.0f);
                    ((AllImageView) loveFramesEditActivity.binding.secondImage).setContrast(0.0f);
                    ((TwoLineSeekBar) ((mp) loveFramesEditActivity.binding.filterEffectBinding).t).setValue(0.0f);
                    ((AllImageView) loveFramesEditActivity.binding.secondImage).setSaturation(0.0f);
                    ((TwoLineSeekBar) ((mp) loveFramesEditActivity.binding.filterEffectBinding).q).setValue(0.0f);
                    ((AllImageView) loveFramesEditActivity.binding.secondImage).setHue(0.0f);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    /**
     * Undoes the filter choice whose job failed, for the slot's own spinner and image.
     * NullPointerException and OutOfMemoryError get the low-memory toast, any other error the
     * generic one; 0 is Toast.LENGTH_SHORT.
     */
    @Override public void onError(Throwable error) {
        int action = this.action;
        LoveFramesEditActivity loveFramesEditActivity = this.activity;
        switch (action) {
            case 0:
                try {
                    ((SpinView) loveFramesEditActivity.binding.progressFirstImage).setVisibility(8);
                    // selected is read before selectPosition runs, so the row highlighted when the
                    // job failed is redrawn too. With previous 3 and selected 5, position 3 is
                    // selected again, rows 3 and 5 are refreshed, and filter 3 is reapplied to the
                    // first image.
                    int previous = loveFramesEditActivity.filterAdapter.previousPosition;
                    int selected = loveFramesEditActivity.filterAdapter.selectedPosition;
                    loveFramesEditActivity.filterAdapter.selectPosition(previous);
                    loveFramesEditActivity.filterAdapter.notifyItemChanged(previous);
                    loveFramesEditActivity.filterAdapter.notifyItemChanged(selected);
                    LoveFramesEditActivity.applyFilter(loveFramesEditActivity, (AllImageView) loveFramesEditActivity.binding.firstImage, previous);
                    if ((error instanceof NullPointerException) || (error instanceof OutOfMemoryError)) {
                        Toast.makeText(loveFramesEditActivity.getApplicationContext(),
                                "Less memory to process. Please try after some time", 0).show();
                        return;
                    } else {
                        Toast.makeText(loveFramesEditActivity.getApplicationContext(),
                                "Undetermined operation", 0).show();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Same rollback for the second image and its spinner.
            default:
                try {
                    ((SpinView) loveFramesEditActivity.binding.progressSecondImage).setVisibility(8);
                    int previous = loveFramesEditActivity.filterAdapter.previousPosition;
                    int selected = loveFramesEditActivity.filterAdapter.selectedPosition;
                    loveFramesEditActivity.filterAdapter.selectPosition(previous);
                    loveFramesEditActivity.filterAdapter.notifyItemChanged(previous);
                    loveFramesEditActivity.filterAdapter.notifyItemChanged(selected);
                    LoveFramesEditActivity.applyFilter(loveFramesEditActivity, (AllImageView) loveFramesEditActivity.binding.secondImage, previous);
                    if ((error instanceof NullPointerException) || (error instanceof OutOfMemoryError)) {
                        Toast.makeText(loveFramesEditActivity.getApplicationContext(),
                                "Less memory to process. Please try after some time", 0).show();
                        return;
                    } else {
                        Toast.makeText(loveFramesEditActivity.getApplicationContext(),
                                "Undetermined operation", 0).show();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    /**
     * Neither slot does anything on reset.
     */
    @Override public void onReset() {
    }

    /**
     * The result is only cast to String and dropped; a non-String throws ClassCastException here.
     * The spinner is hidden in onComplete, not here.
     */
    @Override public void onNext(Object result) {
        int action = this.action;
        LoveFramesEditActivity loveFramesEditActivity = this.activity;
        switch (action) {
            case 0: {
                String text = (String) result;
                return;
            }
            default: {
                String text = (String) result;
                return;
            }
        }
    }

    /**
     * The slot comes from selectedImageTag, not from action. A tag that does not match firstImage
     * selects the second image. The value is divided by 10: 25 gives contrast 2.5 and the label
     * "2", because the int cast truncates.
     */
    @Override public void setScale(float value) {
        LoveFramesEditActivity loveFramesEditActivity = this.activity;
        float contrast;
        try {
            ((TextView) ((mp) loveFramesEditActivity.binding.filterEffectBinding).g).setText(Integer.toString((int) (contrast = value / 10.0F)));
            // When selectedImageTag is null only the label changes. getTag may return null; equals
            // then gives false and the second image receives the contrast.
            String imageTag = loveFramesEditActivity.selectedImageTag;
            if (imageTag != null) {
                try {
                    ((AllImageView) (imageTag.equals(((AllImageView) loveFramesEditActivity.binding.firstImage).getTag()) ?
                            loveFramesEditActivity.binding.firstImage :
                            loveFramesEditActivity.binding.secondImage)).setContrast(contrast);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Slot 0 listens on the image canvas: selecting an image sticker clears currentSticker on the
     * text canvas, redraws it and closes the text options, leaving no text sticker selected. Other
     * slots treat a selection like onItemEdit.
     */
    @Override public void onItemSelected(OverlayEvent event) {
        int action = this.action;
        LoveFramesEditActivity loveFramesEditActivity = activity;
        switch (action) {
            case 0:
                try {
                    LockableCanvasView lockableCanvasView = loveFramesEditActivity.textStickerView;
                    lockableCanvasView.currentSticker = null;
                    lockableCanvasView.invalidate();
                    loveFramesEditActivity.closeTextOptions();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    loveFramesEditActivity.textStickerView.setLocked(false);
                    loveFramesEditActivity.textStickerView.invalidate();
                    if (((TextOptionsBinding) loveFramesEditActivity.binding.textOptionsInclude).textOptions.getVisibility() != 0) {
                        ((FrameLayout) loveFramesEditActivity.binding.frameTextLayout).setVisibility(0);
                        ((TextOptionsBinding) loveFramesEditActivity.binding.textOptionsInclude).colorOptionsImage.performClick();
                        LoveFramesEditActivity.showTextOptions(loveFramesEditActivity);
                    }
                    loveFramesEditActivity.textProperties = (loveFramesEditActivity.textSticker = (OverlayItem) event).state;
                    LoveFramesEditActivity.refreshTextOptions(loveFramesEditActivity);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    /**
     * Adding, moving and releasing stickers get no response from either slot.
     */
    @Override public void onItemAdded() {
    }

    @Override public void onItemMoved() {
    }

    @Override public void onItemReleased() {
    }

    /**
     * Keeps textSticker and textProperties on the changed sticker and unlocks the text canvas, but
     * neither opens the panel nor refreshes the options, unlike onItemEdit.
     */
    @Override public void onItemChanged(OverlayEvent event) {
        int action = this.action;
        LoveFramesEditActivity loveFramesEditActivity = activity;
        switch (action) {
            case 0:
                return;
            default:
                try {
                    loveFramesEditActivity.textStickerView.setLocked(false);
                    loveFramesEditActivity.textStickerView.invalidate();
                    loveFramesEditActivity.textProperties = (loveFramesEditActivity.textSticker = (OverlayItem) event).state;
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
