/*
 * Routes afterTextChanged of several text fields to per-screen behaviour, chosen by the id fixed
 * at construction. The before and on callbacks do nothing. Only ids 4, 6 and 8 act; any other id
 * leaves the text as typed.
 */
package androidx.appcompat.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.velradex.love.letter.maker.activities.LoveFramesEditActivity;
import com.velradex.love.letter.maker.activities.LoveLetterActivity;

/** TextWatcher dispatcher: id picks the body run for the watched field of target. */
public final class TextEditWatcher implements TextWatcher {
    /**
     * Selects the case in afterTextChanged; target must be the type that case casts to, or a
     * ClassCastException follows on the first edit.
     */
    public final int id;
    public final Object target;

    public TextEditWatcher(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (id) {
            // LoveFramesEditActivity's text dialog: while an existing text sticker is edited,
            // records whether the typed text differs from the sticker's (the confirm button then
            // replaces the sticker's text).
            case 4: {
                LoveFramesEditActivity activity = (LoveFramesEditActivity) target;
                // Stays false whenever no sticker is being edited, so typing a brand-new sticker
                // never sets the flag.
                activity.isTextOptionsOpen = activity.isEditing && activity.textSticker != null
                        && !s.toString().equals(activity.textSticker.text);
                break;
            }
            // LoveLetterActivity text dialog: the preview follows the typed text.
            case 6:
                ((LoveLetterActivity) target).binding.previewTextView.setText(s.toString());
                break;
            // NameEditTextActivity's name field: the meaning screen has words only for the letters
            // a-z and for spaces, so any other character typed is taken out again.
            case 8:
                // Walks from the end so that deleting index i leaves the indices still to visit
                // unchanged; for "ab1c" the '1' at index 2 is removed and the loop goes on at
                // index 1. Digits, punctuation and accented letters are all removed.
                for (int i = s.length() - 1; i >= 0; i--) {
                    char c = s.charAt(i);
                    if (c != ' ' && !((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z'))) {
                        // Changing the Editable calls this watcher again before delete returns;
                        // the nested run sees the shortened text.
                        s.delete(i, i + 1);
                        // Clamps i to the new length before the loop decrements it, so charAt
                        // never reads past the end.
                        i = Math.min(i, s.length());
                    }
                }
                break;
        }
    }
}
