/*
 * Returns false from every touch, so this listener never consumes an event and the view's own
 * touch handling still runs.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.velradex.love.letter.maker.activities.CroppingActivity;

public final class CroppingTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int state = CroppingActivity.cropState;
        return false;
    }
}
