/*
 * A base type fixing one CreationsActivity for a banner callback; subclasses must pass it in, and
 * the field is never reassigned.
 */
package app.listeners;

import com.velradex.love.letter.maker.activities.CreationsActivity;

/**
 * The creations screen that a banner callback works on: AdLoadedHandler mode 0 gets
 * CreationsBannerRunnable as this type and puts the loaded banner into the activity.
 */
public abstract class CreationsHolder {
    public final CreationsActivity activity;

    protected CreationsHolder(CreationsActivity activity) {
        this.activity = activity;
    }
}
