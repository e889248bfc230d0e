package androidx.appcompat.widget;

import android.text.Editable;
import android.text.TextWatcher;

/** TextWatcher dispatcher: id picks the body run for the watched field of target. */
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
            // NameEditTextActivity's name field: the meaning screen has words only for the letters
            // a-z and for spaces, so any other character typed is taken out again.
            case 8:
                for (int i = s.length() - 1; i >= 0; i--) {
                    char c = s.charAt(i);
                    if (c != ' ' && !((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z'))) {
                        s.delete(i, i + 1);
                    }
                }
                break;
        }
    }
}
