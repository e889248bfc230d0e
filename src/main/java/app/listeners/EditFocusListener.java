/*
 * One focus listener shared by six editing screens, with kind choosing which activity the target
 * is cast to. Kind 0 is GifsEditActivity, 1 LoveFramesEditActivity, 2 LoveImagesActivity, 3
 * LoveLetterActivity and 4 LoveSymbolPhotosActivity; any other value means QuotesEditActivity.
 * When the watched view gains focus, each branch turns on the cursor of that screen's edit text,
 * and losing focus changes nothing. Errors while reaching the edit text are printed and swallowed.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import base.BaseActivity;
import com.velradex.love.letter.maker.EditTextBackEvent;
import com.velradex.love.letter.maker.activities.GifsEditActivity;
import com.velradex.love.letter.maker.activities.LoveFramesEditActivity;
import com.velradex.love.letter.maker.activities.LoveImagesActivity;
import com.velradex.love.letter.maker.activities.LoveLetterActivity;
import com.velradex.love.letter.maker.activities.LoveSymbolPhotosActivity;
import com.velradex.love.letter.maker.activities.QuotesEditActivity;

public final class EditFocusListener implements View.OnFocusChangeListener {
    public final BaseActivity target;
    /**
     * Selects the switch branch, so it must match the real class of target. The cast sits outside
     * the try blocks, so a mismatch throws ClassCastException to the caller.
     */
    public final int kind;

    public EditFocusListener(BaseActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The boolean z is true when the view has just gained focus. Each branch acts only in that
     * case.
     */
    public final void onFocusChange(View view, boolean z) {

        switch (this.kind) {
            case 0: {
                final GifsEditActivity activity = (GifsEditActivity) target;

                int i2 = GifsEditActivity.DEFAULT_ZERO;

                if (z) {

                    // The try covers a null binding or edit text on that screen, so a focus change
                    // can never crash the screen from here.
                    try {
                        ((EditTextBackEvent) activity.textEditBinding.editText).setCursorVisible(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                return;
            }
            case 1: {
                final LoveFramesEditActivity activity = (LoveFramesEditActivity) target;

                int i3 = LoveFramesEditActivity.NO_SELECTION;

                if (z) {

                    try {
                        ((EditTextBackEvent) activity.textDialogBinding.editText).setCursorVisible(true);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }

                }

                return;
            }
            case 2: {
                final LoveImagesActivity activity = (LoveImagesActivity) target;

                int i4 = LoveImagesActivity.INITIAL_INDEX;

                if (z) {

                    try {
                        ((EditTextBackEvent) activity.dialogBinding.editText).setCursorVisible(true);
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }

                }


                return;
            }
            case 3: {

                // Unlike the other branches, this one and the default cast the edit text to plain
                // EditText rather than EditTextBackEvent.
                LoveLetterActivity activity = (LoveLetterActivity) target;

                int i5 = LoveLetterActivity.DEFAULT_STATE;

                if (z) {

                    try {
                        ((EditText) activity.editorHolder.editText).setCursorVisible(true);
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }

                }


                return;
            }
            case 4: {

                LoveSymbolPhotosActivity activity = (LoveSymbolPhotosActivity) target;

                int i6 = LoveSymbolPhotosActivity.DEFAULT_ZERO;

                if (z) {

                    try {
                        ((EditTextBackEvent) activity.editBinding.editText).setCursorVisible(true);
                    } catch (Exception e5) {
                        e5.printStackTrace();
                    }

                }

                return;
            }
            // Reached for every kind other than 0 to 4, including negative values, and then treats
            // target as a QuotesEditActivity.
            default: {

                QuotesEditActivity activity = (QuotesEditActivity) target;

                int i7 = QuotesEditActivity.DEFAULT_POSITION;

                if (z) {

                    try {
                        ((EditText) activity.editDialogBinding.editText).setCursorVisible(true);
                    } catch (Exception e6) {
                        e6.printStackTrace();
                    }

                }

            }
        }
    }
}
