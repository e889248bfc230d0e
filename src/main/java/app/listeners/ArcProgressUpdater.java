/*
 * Runnable that writes one progress value to the activity's arc. It caps the value at 99 when the
 * activity's charIndex, read at run time, is on the last position or the value is 100.
 */
package app.listeners;

import com.velradex.love.letter.maker.ArcProgress.ArcProgress;
import com.velradex.love.letter.maker.activities.LoveLetterActivity;

public final class ArcProgressUpdater implements Runnable {
    public final LoveLetterActivity activity;
    public final int valueLength;
    public final int value;

    public ArcProgressUpdater(LoveLetterActivity loveLetterActivity, int i, int i2) {
        this.activity = loveLetterActivity;
        this.valueLength = i;
        this.value = i2;
    }

    @Override
    public final void run() {
        LoveLetterActivity loveLetterActivity = this.activity;
        int i = loveLetterActivity.charIndex;
        int i2 = this.value;
        ArcProgress progressArc = loveLetterActivity.progressArc;
        // Example with valueLength 10: charIndex 9 shows 99 whatever the value; charIndex 3 with
        // value 100 shows 99; charIndex 3 with value 40 shows 40.
        if (i != this.valueLength - 1 && i2 != 100) {
            progressArc.setProgress((float) i2);
        } else {
            progressArc.setProgress(99.0f);
        }
    }
}
