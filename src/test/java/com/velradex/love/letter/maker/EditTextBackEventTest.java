/*
 * Checks that EditTextBackEvent calls its key listener once for a back press, on the release, and
 * not for other keys.
 */
package com.velradex.love.letter.maker;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EditTextBackEventTest {

    @Test
    public void theBackKeyReachesTheListenerOnceWhenReleased() {
        EditTextBackEvent editText = new EditTextBackEvent(RuntimeEnvironment.getApplication());
        int[] calls = {0};
        editText.setKeyEvent(() -> calls[0]++);
        // Down then up of back, then an up of A, must add up to exactly one call.
        editText.onKeyPreIme(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        editText.onKeyPreIme(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        editText.onKeyPreIme(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        assertEquals(1, calls[0]);
    }
}
