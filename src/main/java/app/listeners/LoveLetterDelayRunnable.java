/*
 * Picks one of four swarm views on the activity by kind and sets its frame delay. The fields are
 * read when it runs, so the view present at that moment gets the delay.
 */
package app.listeners;

import app.animation2.BitmapSwarmView;
import com.velradex.love.letter.maker.activities.LoveLetterActivity;

/**
 * Posted 1.7 s after a swarm effect started with no delay: gives the swarm its frame delay. kind
 * picks the swarm: 0 balloons (cloudEffect), 1 hearts (fontCallback), 2 arcView, 3 third particle
 * layer (letterFrame10).
 */
public final class LoveLetterDelayRunnable implements Runnable {
    public final LoveLetterActivity activity;
    public final int delay;
    public final int kind;

    public LoveLetterDelayRunnable(LoveLetterActivity activity, int delay, int kind) {
        this.activity = activity;
        this.delay = delay;
        this.kind = kind;
    }

    @Override
    public void run() {
        BitmapSwarmView view;
        switch (kind) {
            case 0:
                view = activity.cloudEffect;
                break;
            case 1:
                view = activity.fontCallback;
                break;
            case 2:
                view = activity.arcView;
                break;
            // Any kind other than 0, 1 and 2, including 3, goes to letterFrame10.
            default:
                view = activity.letterFrame10;
                break;
        }
        // A null view means that swarm does not exist when this runs, and nothing happens.
        if (view != null) {
            view.setDelay(delay);
        }
    }
}
