/*
 * Checks how LockableCanvasView picks a sticker on ACTION_DOWN. Two overlay items are added to a
 * 400 by 400 view. One is left where addSticker put it and one is moved to the top-left corner.
 * Touches on each select it, a touch on empty canvas clears the selection, and a locked view
 * refuses the touch and keeps the selection it had.
 */
package stickers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.MotionEvent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LockableCanvasViewTest {
    private LockableCanvasView view;
    private OverlayItem centred, corner;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        view = new LockableCanvasView(context);
        // With no mode bits set, these raw values are UNSPECIFIED specs. layout then gives the
        // view its 400 by 400 bounds, so the touch coordinates below fall inside it.
        view.measure(400, 400);
        view.layout(0, 0, 400, 400);
        centred = new OverlayItem(context, 100, 50, 20);
        corner = new OverlayItem(context, 40, 40, 20);
        view.addSticker(centred, "");
        view.addSticker(corner, "");
        // Moves corner to the origin after it was added, so it lies apart from centred. centred
        // stays where addSticker placed it, which the test expects around the middle.
        corner.matrix.setTranslate(0, 0);
    }

    private boolean touchDown(float x, float y) {
        // The arguments are down time, event time, action, x, y and meta state. Only the action
        // and position matter to the view.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0);
        return view.onTouchEvent(down);
    }

    @Test
    public void selectsTheStickerUnderTheTouch() {
        touchDown(200, 200);
        assertSame(centred, view.currentSticker);
        touchDown(20, 20);
        assertSame(corner, view.currentSticker);
        // A point near the top-right hits neither sticker, so the selection is cleared rather than
        // kept.
        touchDown(300, 20);
        assertNull(view.currentSticker);
    }

    @Test
    public void ignoresTouchesWhileLocked() {
        view.setLocked(true);
        // After setUp the last added sticker, corner, is current. A locked view returns false and
        // leaves that selection as it was.
        assertFalse(touchDown(200, 200));
        assertSame(corner, view.currentSticker);
    }
}
