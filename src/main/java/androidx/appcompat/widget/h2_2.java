package androidx.appcompat.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.velradex.love.letter.maker.activities.LoveFramesEditActivity;

/** TextWatcher dispatcher: id picks the body run for target's text field. */
public final class h2_2 implements TextWatcher {
    public final int id;
    public final Object target;

    public h2_2(int id, Object target) {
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
                activity.isTextOptionsOpen = activity.isEditing && activity.textSticker != null
                        && !s.toString().equals(activity.textSticker.text);
                break;
            }
        }
    }
}
