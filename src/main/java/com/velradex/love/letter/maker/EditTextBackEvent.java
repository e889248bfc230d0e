/*
 * Lets a screen react to Back while the soft keyboard is still up: a TimerCallback set through
 * setKeyEvent is called from onKeyPreIme, which runs before the input method gets the key.
 */
package com.velradex.love.letter.maker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import app.animation.TimerCallback;

/**
 * An EditText that tells its screen (setKeyEvent) when the back key is released while it has the
 * keyboard, before the keyboard handles the key.
 */
public class EditTextBackEvent extends AppCompatEditText {
    private TimerCallback keyListener;

    public EditTextBackEvent(Context context) {
        super(context);
    }

    public EditTextBackEvent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setKeyEvent(TimerCallback listener) {
        keyListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only ACTION_UP counts, so one press calls onBackKey once rather than on both down and
        // up; with no listener set, the key passes through untouched.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && keyListener != null) {
            keyListener.onBackKey();
        }
        // The callback does not consume the key: the superclass result still decides what happens
        // to it next.
        return super.onKeyPreIme(keyCode, event);
    }
}
