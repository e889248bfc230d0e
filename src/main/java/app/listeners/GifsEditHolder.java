/*
 * A base type fixing one GifsEditActivity for a banner callback; the field is never reassigned.
 */
package app.listeners;

import com.velradex.love.letter.maker.activities.GifsEditActivity;

/**
 * The GIF editor that a banner callback works on: AdLoadedHandler mode 1 gets GifsBannerLoader as
 * this type and puts the loaded banner into the activity.
 */
public abstract class GifsEditHolder {
    public final GifsEditActivity activity;

    protected GifsEditHolder(GifsEditActivity activity) {
        this.activity = activity;
    }
}
