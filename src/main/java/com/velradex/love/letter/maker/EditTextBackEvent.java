package com.velradex.love.letter.maker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import app.animation.TimerCallback;

/** An EditText that tells its listener when the back key is pressed while the keyboard is up. */
public class EditTextBackEvent extends AppCompatEditText {
    public TimerCallback keyListener;

    public EditTextBackEvent(Context context) {
        super(context);
    }

    public EditTextBackEvent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setKeyEvent(TimerCallback listener) {
        this.keyListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && keyListener != null) {
            keyListener.onBackKey();
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
