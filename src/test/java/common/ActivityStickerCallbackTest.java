package common;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityStickerCallbackTest {

    @Test
    public void theLockIsHeldUntilReleased() {
        Context context = RuntimeEnvironment.getApplication();
        ActivityStickerCallback first = ActivityStickerCallback.acquire(context);
        assertNotNull(first);
        assertNull(ActivityStickerCallback.acquire(context));
        first.release();
        ActivityStickerCallback again = ActivityStickerCallback.acquire(context);
        assertNotNull(again);
        again.release();
    }
}
