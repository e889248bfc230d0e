package com.velradex.love.letter.maker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import app.animation.TimerCallback;

/**
 * The text field of the text dialogs: an EditText that tells its TimerCallback when the back key
 * closes the keyboard, which a dialog does not otherwise hear.
 */
public class EditTextBackEvent extends AppCompatEditText {
    private TimerCallback keyEvent;

    public EditTextBackEvent(Context context) {
        super(context);
    }

    public EditTextBackEvent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setKeyEvent(TimerCallback keyEvent) {
        this.keyEvent = keyEvent;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && keyEvent != null) {
            keyEvent.onBackKey();
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
