package holders;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;
import android.view.LayoutInflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The text dialog's field tells its listener when the back key closes the keyboard. */
@RunWith(RobolectricTestRunner.class)
public class RowHolderTest {
    @Test
    public void backKeyOnTheTextFieldReachesTheListener() {
        RowHolder holder = RowHolder.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()));
        int[] calls = {0};
        holder.editText.setKeyEvent(() -> calls[0]++);

        holder.editText.onKeyPreIme(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        holder.editText.onKeyPreIme(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));

        assertEquals(1, calls[0]);
    }
}
