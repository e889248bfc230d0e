/*
 * Handles a click in the text-entry dialog of LoveLetterActivity. It refuses blank input with a
 * toast, then acts on the activity's flags and the two booleans fixed at construction: it copies
 * the typed text into the letter view, updates the editor state, or stores the text as one of two
 * names and hides that name's label. Last, it dismisses the dialog if it is still showing and
 * toggles the keyboard unless focus was just reset.
 */
package app.listeners;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.velradex.love.letter.maker.activities.LoveLetterActivity;

import java.util.Objects;

public final class NameDialogClickListener implements View.OnClickListener {
    public final LoveLetterActivity activity;
    public final boolean useName1;
    public final boolean useName2;

    public NameDialogClickListener(LoveLetterActivity activity, boolean useName1, boolean useName2) {
        this.activity = activity;
        this.useName1 = useName1;
        this.useName2 = useName2;
    }

    @Override
    public final void onClick(View view) {
        String nameValue;

        LoveLetterActivity activity = this.activity;
        try {
            // Whitespace-only input such as three spaces trims to length 0 and is refused. A null
            // Editable makes requireNonNull throw; the catch below logs it and returns without a
            // toast.
            Editable text = ((EditText) activity.editorHolder.editText).getText();
            Objects.requireNonNull(text);
            if (text.toString().trim().length() == 0) {
                Toast.makeText(activity.getApplicationContext(), "Please enter some text", 0).show();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Set only when resetInputFocus ran, so the final step does not also toggle the keyboard.
        boolean focusCleared = false;
        try {
            // The branches are checked in order: rotated text wins over a finished state, which
            // wins over the name flags. If none applies, nothing is stored and only the dialog
            // step below runs.
            if (activity.isTextRotated) {
                activity.isTextRotated = false;
                String obj = ((EditText) activity.editorHolder.editText).getText().toString();
                activity.letterText = obj;
                activity.binding.quoteTextView.setText(obj);
                if (((EditText) activity.editorHolder.editText).hasFocus() || ((EditText) activity.editorHolder.editText).isCursorVisible()) {
                    activity.resetInputFocus();
                    focusCleared = true;
                }
            } else if (activity.isFinished) {
                // With a background set, the style is reapplied with an empty tag and the editor
                // state is then updated with true; otherwise only the state is updated, with
                // false.
                if (activity.isBackgroundSet) {
                    activity.applyTextStyle("", false);
                    activity.updateEditorState(true);
                } else {
                    activity.updateEditorState(false);
                }
            } else if (useName1 || useName2) {
                // When both flags are true, useName1 wins and the text goes to defaultName.
                if (useName1) {
                    activity.defaultName = ((EditText) activity.editorHolder.editText).getText().toString();
                    // 8 is View.GONE, so the label stops taking layout space once its name is
                    // stored.
                    activity.binding.name1TextView.setVisibility(8);
                    nameValue = "fromName1";
                } else {
                    activity.namePlaceholder = ((EditText) activity.editorHolder.editText).getText().toString();
                    activity.binding.name2TextView.setVisibility(8);
                    nameValue = "fromName2";
                }
                // The tag string tells applyTextStyle which of the two name fields was just set.
                activity.applyTextStyle(nameValue, true);
                activity.updateEditorState(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs even when the update above threw. A dialog that updateEditorState has not
        // already closed is dismissed, and the keyboard is toggled unless focus was cleared.
        try {
            if (activity.dialog.isShowing()) {
                activity.dialog.dismiss();
                if (!focusCleared) {
                    activity.toggleKeyboard();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
