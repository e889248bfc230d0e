/*
 * Turns touches on the ringtone editor's controls, and on one view of the cropping screen, into
 * editor actions, with the action field choosing which control an instance serves. Actions 0 to 3
 * act only when the finger lifts: 0 and 3 zoom the waveform in and out, while 1 and 2 skip the
 * player five seconds forward or back during playback, or otherwise focus the end or start marker.
 * Any other action enables the cropping screen's done button when the finger goes down.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.velradex.love.letter.maker.activities.CroppingActivity;
import com.velradex.love.letter.maker.activities.RingtoneEditActivity;

import base.BaseActivity;

public final class WaveformTouchListener implements View.OnTouchListener {

    /**
     * Decides both the behaviour and the class that target is cast to: 0 to 3 need a
     * RingtoneEditActivity and other values a CroppingActivity, or the cast throws
     * ClassCastException.
     */
    public final int action;
    public final BaseActivity target;

    public WaveformTouchListener(BaseActivity target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (action) {
            case 0:
                final RingtoneEditActivity RingtoneEditActivity = (RingtoneEditActivity) target;

                try {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        try {
                            RingtoneEditActivity.waveformZoomIn();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning true consumes every event of the gesture, so the view's own touch
                // handling, including click listeners, never runs for these controls.
                return true;

            case 1:
                final RingtoneEditActivity RingtoneEditActivity1 = (RingtoneEditActivity) target;

                try {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (RingtoneEditActivity1.isPlaying) {
                            // skip forward 5 seconds, not past the end of playback
                            int skipEnd = RingtoneEditActivity1.player.getCurrentPosition() + 5000;
                            int endLimit = RingtoneEditActivity1.playEndMillis;

                            // Clamps to playEndMillis: at position 12000 with an end of 15000, the
                            // target of 17000 becomes 15000.
                            if (skipEnd > endLimit) skipEnd = endLimit;

                            RingtoneEditActivity1.player.seekTo(skipEnd);
                        } else {
                            // When playback is stopped, the button instead moves focus to the end
                            // marker and tells the editor about it.
                            RingtoneEditActivity1.endMarker.requestFocus();
                            RingtoneEditActivity1.onMarkerFocus(RingtoneEditActivity1.endMarker);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;

            case 2:
                final RingtoneEditActivity RingtoneEditActivity2 = (RingtoneEditActivity) target;

                try {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (RingtoneEditActivity2.isPlaying) {
                            // skip back 5 seconds, not before the start of playback
                            int skipStart = RingtoneEditActivity2.player.getCurrentPosition() - 5000;
                            int startLimit = RingtoneEditActivity2.playStartMillis;

                            // Clamps to playStartMillis: at position 3000 with a start of 1000,
                            // the target of -2000 becomes 1000.
                            if (skipStart < startLimit) skipStart = startLimit;

                            RingtoneEditActivity2.player.seekTo(skipStart);
                        } else {
                            RingtoneEditActivity2.startMarker.requestFocus();
                            RingtoneEditActivity2.onMarkerFocus(RingtoneEditActivity2.startMarker);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;

            case 3:
                final RingtoneEditActivity RingtoneEditActivity3 = (RingtoneEditActivity) target;

                try {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        try {
                            RingtoneEditActivity3.waveformZoomOut();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;

            default:

                final CroppingActivity CroppingActivity = (CroppingActivity) target;

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    try {
                        CroppingActivity.doneButton.setAlpha(1f);
                        CroppingActivity.doneButton.setClickable(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Returning false leaves the event to the view's own touch handling, so the
                // cropping view still responds to the touch.
                return false;
        }
    }
}
