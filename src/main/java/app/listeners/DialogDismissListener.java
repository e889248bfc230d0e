/*
 * Restores an editor screen after one of its dialogs closes. The value of kind picks which
 * activity host is cast to and what gets restored. Kinds 0, 1, 3 and 4 show a bottom card again,
 * deselect a bottom-navigation cell, hide its bezier and set a label back to the unselected color.
 * Kind 2 only clears a rotation flag. Every other kind stops the exit screen's pending handler
 * work and hides its animated hand image.
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.GifsEditActivity;
import com.velradex.love.letter.maker.activities.LoveFramesEditActivity;
import com.velradex.love.letter.maker.activities.LoveLetterActivity;
import com.velradex.love.letter.maker.activities.LoveSymbolPhotosActivity;
import com.velradex.love.letter.maker.activities.QuotesEditActivity;
import com.velradex.love.letter.maker.exitpage_new.ExitActivity;

import base.BaseActivity;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Kinds 0 to 4 map to the gifs, frames, letter, symbol-photos and quotes screens. Any other
     * value falls to the exit-screen branch.
     */
    public final int kind;
    /**
     * Must be an instance of the activity that kind selects. Otherwise the cast inside onDismiss
     * throws ClassCastException when the dialog closes.
     */
    public final BaseActivity host;

    public DialogDismissListener(BaseActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (kind) {
            case 0:
                GifsEditActivity activity_gifs = (GifsEditActivity) host;
                ((CardView) activity_gifs.binding.bottomCard).setVisibility(View.VISIBLE);
                // Cell id 4 is deselected so that no tab stays highlighted once the dialog it
                // opened has closed. The label recolor below matches this.
                activity_gifs.bottomNavigation.getCellById(4).deselect();
                activity_gifs.bottomNavigation.setBezierVisibility(false);
                ((TextView) activity_gifs.binding.tabLabel).setTextColor(activity_gifs.getResources().getColor(R.color.unselected_color));
                break;
            case 1:
                LoveFramesEditActivity activity_frames = (LoveFramesEditActivity) host;
                ((CardView) activity_frames.binding.shadowView).setVisibility(View.VISIBLE);
                activity_frames.bottomNavigation.getCellById(4).deselect();
                activity_frames.bottomNavigation.setBezierVisibility(false);
                ((TextView) activity_frames.binding.textStickerTextView).setTextColor(activity_frames.getResources().getColor(R.color.unselected_color));
                break;
            case 2:
                LoveLetterActivity activity_letter = (LoveLetterActivity) host;
                // Only this flag is reset on the letter screen. No card, navigation or label state
                // is touched for kind 2.
                if (activity_letter.isTextRotated) {
                    activity_letter.isTextRotated = false;
                }
                break;
            case 3:
                LoveSymbolPhotosActivity activity_symbols = (LoveSymbolPhotosActivity) host;
                activity_symbols.binding.bottomCard.setVisibility(View.VISIBLE);
                activity_symbols.bottomNavigation.getCellById(4).deselect();
                activity_symbols.bottomNavigation.setBezierVisibility(false);
                activity_symbols.binding.tabLabel.setTextColor(activity_symbols.getResources().getColor(R.color.unselected_color));
                break;
            case 4:
                QuotesEditActivity activity_quotes = (QuotesEditActivity) host;
                ((CardView) activity_quotes.binding.textShadowView).setVisibility(View.VISIBLE);
                // The quotes screen uses its own textBottomNav and cell id 12, unlike the cell id
                // 4 used by kinds 0, 1 and 3.
                activity_quotes.textBottomNav.getCellById(12).deselect();
                activity_quotes.textBottomNav.setBezierVisibility(false);
                ((TextView) activity_quotes.binding.textAddTextView).setTextColor(activity_quotes.getResources().getColor(R.color.unselected_color));
                break;
            // Any kind other than 0 to 4 lands here, so an unexpected value is treated as the exit
            // screen.
            default:
                final ExitActivity activity_exit = (ExitActivity) host;
                int defaultFlag = ExitActivity.DEFAULT_FLAG;
                activity_exit.getClass();
                try {
                    // Passing null removes every pending callback and message on that handler, so
                    // queued steps cannot restart the hand animation after the dialog is gone.
                    // INVISIBLE hides the image but keeps its layout space. Failures are printed
                    // and the dismissal goes on.
                    activity_exit.delayHandler.removeCallbacksAndMessages(null);
                    activity_exit.handImageView.clearAnimation();
                    activity_exit.handImageView.setVisibility(View.INVISIBLE);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }
    }
}
