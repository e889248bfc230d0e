package app.listeners;

import com.velradex.love.letter.maker.activities.LoveLetterActivity;

import java.util.TimerTask;

// Posts a tick to the activity's handler and stops the timer once the counter reaches the limit.
public final class CountdownTask extends TimerTask {
    public final LoveLetterActivity activity;
    /**
     * Only counter[0] is read, and this task never changes it.
     */
    public final int[] counter;
    public final int limit;

    public CountdownTask(LoveLetterActivity activity, int[] counter, int limit) {
        this.activity = activity;
        this.counter = counter;
        this.limit = limit;
    }

    @Override
    public void run() {
        try {
            // A tick is posted on every run, including the last one, before the limit check.
            activity.backgroundLayer.sendEmptyMessage(0);
            // Last step reached: stop the timer and finish the sequence
            if (counter[0] >= limit - 1) {
                // With a limit of 5, the timer stops once counter[0] is 4 or more.
                activity.tickTimer.cancel();
                activity.finishSequence();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
