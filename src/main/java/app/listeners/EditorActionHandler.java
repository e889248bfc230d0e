/*
 * Makes the keyboard's done key act like tapping the screen's own done or action button, for the
 * same six screens that kind selects as in the focus listener. For any other editor action it does
 * nothing. It always returns false, so the event is not reported as consumed and TextView's
 * default handling still runs, which for done hides the soft keyboard.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseActivity;
import com.velradex.love.letter.maker.activities.GifsEditActivity;
import com.velradex.love.letter.maker.activities.LoveFramesEditActivity;
import com.velradex.love.letter.maker.activities.LoveImagesActivity;
import com.velradex.love.letter.maker.activities.LoveLetterActivity;
import com.velradex.love.letter.maker.activities.LoveSymbolPhotosActivity;
import com.velradex.love.letter.maker.activities.QuotesEditActivity;

public final class EditorActionHandler implements TextView.OnEditorActionListener {

    public final BaseActivity target;
    /**
     * Kind 0 is Gifs, 1 Frames, 2 Images, 3 Letter and 4 Symbol photos; anything else is the
     * Quotes screen. The target must be of the matching class or the cast throws.
     */
    public final int kind;

    public EditorActionHandler(BaseActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {

        switch (this.kind) {
            case 0: {
                GifsEditActivity activity = (GifsEditActivity) target;

                int i2 = GifsEditActivity.DEFAULT_ZERO;
                if (i == EditorInfo.IME_ACTION_DONE) {

                    // Only this branch wraps performClick in a try. In the other branches, an
                    // exception from the click handler propagates to the caller.
                    try {
                        ((ImageView) activity.textEditBinding.actionButton).performClick();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }
            case 1: {

                LoveFramesEditActivity activity = (LoveFramesEditActivity) target;

                if (i == EditorInfo.IME_ACTION_DONE) {
                    ((ImageView) activity.textDialogBinding.doneButton).performClick();
                } else {
                    int i3 = LoveFramesEditActivity.NO_SELECTION;
                }
                return false;
            }
            case 2: {

                LoveImagesActivity activity = (LoveImagesActivity) target;

                if (i == EditorInfo.IME_ACTION_DONE) {
                    ((ImageView) activity.dialogBinding.actionButton).performClick();
                } else {
                    int i3 = LoveImagesActivity.INITIAL_INDEX;
                }
                return false;
            }
            case 3: {

                LoveLetterActivity loveLetterActivity = (LoveLetterActivity) target;
                // The literal 6 is the value of EditorInfo.IME_ACTION_DONE, so this test matches
                // the other branches.
                if (i == 6) {
                    ((ImageView) loveLetterActivity.editorHolder.doneButton).performClick();
                } else {
                    int i6 = LoveLetterActivity.DEFAULT_STATE;
                }

                return false;
            }
            case 4: {

                LoveSymbolPhotosActivity activity = (LoveSymbolPhotosActivity) target;

                if (i == EditorInfo.IME_ACTION_DONE) {
                    ((ImageView) activity.editBinding.actionButton).performClick();
                } else {
                    int i5 = LoveSymbolPhotosActivity.DEFAULT_ZERO;
                }
                return false;
            }
            // Every kind outside 0 to 4 lands here and clicks the Quotes screen's done button.
            default: {

                QuotesEditActivity activity = (QuotesEditActivity) target;

                if (i == EditorInfo.IME_ACTION_DONE) {
                    ((ImageView) activity.editDialogBinding.doneButton).performClick();
                } else {
                    int i3 = QuotesEditActivity.DEFAULT_POSITION;
                }
                return false;
            }
        }
    }
}
