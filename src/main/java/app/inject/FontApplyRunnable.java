/*
 * Carries out one deferred UI step, chosen by kind, with target and arg cast to whatever that kind
 * expects. The font kinds first copy the screen's chosen font index into its text style, then set
 * the typeface on the text sticker, resize it and redraw its view. Any failure inside the switch,
 * including a wrong cast, is only printed. Kind 20 is handled before the try so that its exception
 * escapes. A kind not listed does nothing.
 */
package app.inject;

import android.graphics.Typeface;

import androidx.viewpager.widget.ViewPager;

import com.velradex.love.letter.maker.activities.GifsEditActivity;
import com.velradex.love.letter.maker.activities.LoveFramesEditActivity;
import com.velradex.love.letter.maker.activities.LoveImagesActivity;
import com.velradex.love.letter.maker.activities.LoveLetterActivity;
import com.velradex.love.letter.maker.activities.LoveSymbolPhotosActivity;
import com.velradex.love.letter.maker.activities.RingtoneEditActivity;
import com.velradex.love.letter.maker.activities.VideoFullScreenActivity;

import app.imageloading.TaskThread;
import app.listeners.FontAdapter;
import app.listeners.ItemAdapter;

/**
 * Runnable dispatcher posted by the font lists (ClickDispatcher): kind picks the screen, target is
 * the font list's adapter and arg the picked typeface. The typeface goes to the screen's current
 * text sticker, whose style keeps the picked font index, and the sticker canvas is redrawn.
 * Kinds: 5 GifsEditActivity, 7 LoveFramesEditActivity, 8 LoveImagesActivity, 9 LoveLetterActivity,
 * 10 LoveSymbolPhotosActivity; kind 14 (VideoFullScreenActivity) tells the page listener (arg) of the
 * first page. Kinds 12, 13 and 20 are posted by a TaskThread (target): 12 and 13 show why the
 * cutter's song could not be read (arg: the message, or the exception) and close the cutter;
 * 20 rethrows the exception (arg) that stopped the reference-queue thread on the handler's thread.
 */
public final class FontApplyRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public FontApplyRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        if (kind == 20) {
            // This runs before the try, so the catch below cannot swallow it; arg must be an
            // Exception.
            throw new RuntimeException((Exception) arg);
        }
        // A non-Typeface arg, such as the message string of kind 12, gives null; only the font
        // kinds use it.
        Typeface typeface = arg instanceof Typeface ? (Typeface) arg : null;
        // With no text sticker yet, the sticker steps throw into the catch, and only the index
        // fields keep the pick.
        try {
            switch (kind) {
                case 12:
                    ((RingtoneEditActivity) ((TaskThread) target).target).loadError((String) arg);
                    break;
                case 13:
                    ((RingtoneEditActivity) ((TaskThread) target).target).loadError(arg.toString());
                    break;
                // VideoFullScreenActivity: a ViewPager does not report its first page, so the page
                // listener (arg) is told of it once the pager is laid out, and that video starts.
                case 14:
                    ((ViewPager.OnPageChangeListener) arg).onPageSelected(((VideoFullScreenActivity) target).viewPager.getCurrentItem());
                    break;
                case 5: {
                    // ItemAdapter keeps its activity in data, while FontAdapter (kinds 7 to 9)
                    // keeps it in activity.
                    GifsEditActivity activity = (GifsEditActivity) ((ItemAdapter) target).data;
                    // The index is stored before the sticker steps, so it is kept even when they
                    // throw.
                    activity.textSettings.fontPosition = activity.selectedFontIndex;
                    activity.currentSticker.setTypeface(typeface);
                    // The sticker is resized after its typeface changes, because the text size
                    // depends on the font.
                    activity.currentSticker.resizeText();
                    activity.stickerView.invalidate();
                    break;
                }
                case 7: {
                    LoveFramesEditActivity activity = (LoveFramesEditActivity) ((FontAdapter) target).activity;
                    activity.textProperties.fontIndex = activity.fontIndex;
                    activity.textSticker.setTypeface(typeface);
                    activity.textSticker.resizeText();
                    activity.textStickerView.invalidate();
                    break;
                }
                case 8: {
                    LoveImagesActivity activity = (LoveImagesActivity) ((FontAdapter) target).activity;
                    activity.progressState.fontIndex = activity.fontIndex;
                    activity.currentSticker.setTypeface(typeface);
                    activity.currentSticker.resizeText();
                    activity.stickerView.invalidate();
                    break;
                }
                case 9: {
                    LoveLetterActivity activity = (LoveLetterActivity) ((FontAdapter) target).activity;
                    activity.fontCache.fontPosition = activity.activeStickerCount;
                    // On this screen the text sticker is overlayItem and the view that is redrawn
                    // is optionPanel.
                    activity.overlayItem.setTypeface(typeface);
                    activity.overlayItem.resizeText();
                    activity.optionPanel.invalidate();
                    break;
                }
                case 10: {
                    LoveSymbolPhotosActivity activity = (LoveSymbolPhotosActivity) ((ItemAdapter) target).data;
                    activity.textSettings.fontIndex = activity.selectedFontPosition;
                    activity.currentSticker.setTypeface(typeface);
                    activity.currentSticker.resizeText();
                    activity.stickerView.invalidate();
                    break;
                }
            }
        } catch (Exception e) {
            // Failures are printed and dropped, so the screen stays open with whatever steps
            // completed.
            e.printStackTrace();
        }
    }
}
