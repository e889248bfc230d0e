/*
 * Handles clicks on the love images screen with one listener class whose action field picks the
 * outcome: action 0 closes the activity, while any other value opens FavouritesActivity for a
 * result with request code 12.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.velradex.love.letter.maker.activities.FavouritesActivity;
import com.velradex.love.letter.maker.activities.LoveImagesRecyclerViewActivity;

public final class ImagesClickListener implements View.OnClickListener {

    public final int action;
    public final LoveImagesRecyclerViewActivity activity;

    public ImagesClickListener(LoveImagesRecyclerViewActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                activity.finish();
                break;
            default:
                // A failure to start the favourites screen is only logged, so the click then does
                // nothing.
                try {
                    Intent intent = new Intent(activity.getApplicationContext(), FavouritesActivity.class);
                    activity.startActivityForResult(intent, 12);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
}
