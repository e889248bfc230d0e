package androidx.appcompat.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.velradex.love.letter.maker.activities.LoveLetterActivity;

/** TextWatcher dispatcher of the editors' text dialogs: kind picks the body run on target. */
public final class h2_2 implements TextWatcher {
    public final int kind;
    public final Object target;

    public h2_2(int kind, Object target) {
        this.kind = kind;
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
        switch (kind) {
            // LoveLetterActivity text dialog: the preview follows the typed text.
            case 6:
                ((LoveLetterActivity) target).binding.previewTextView.setText(s.toString());
                break;
        }
    }
}
