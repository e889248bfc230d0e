/*
 * Handles taps on the crop screen's controls, with type choosing the action: 0 resets, 1 redoes
 * and 2 undoes the crop view's edits, and any other value shows or hides the options panel. The
 * edit actions tint a view from the views holder, call the crop view only when one exists, then
 * set a button background back to transparent. The toggle flips the activity's optionsVisible
 * flag, swaps the arrow icon and posts a CroppingVisibilityRunnable to the options layout.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.gms.internal.ads.h50;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.CroppingActivity;

import androidx.core.content.ContextCompat;

public final class CroppingClickListener implements View.OnClickListener {

    /**
     * Fixed at construction, so each instance performs one action.
     */
    public final int type;
    public final CroppingActivity activity;
    public final h50 views;

    public CroppingClickListener(CroppingActivity activity, h50 views, int type) {
        this.type = type;
        this.activity = activity;
        this.views = views;
    }

    @Override
    public final void onClick(View view) {

        CroppingActivity activity = this.activity;
        h50 views = this.views;
        switch (this.type) {
            case 0: {
                int i = CroppingActivity.initMarker;
                activity.getClass();
                try {
                    ((AppCompatImageView) views.e).setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.options_selected_bg));
                    // With no crop view the tap only changes colours.
                    if (activity.cropView != null)
                        activity.cropView.reset();

                    activity.resetButton.setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.transparent));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 1: {
                int i = CroppingActivity.initMarker;
                activity.getClass();
                // Besides tinting views.g, redo makes views.d fully opaque and clickable again;
                // views.d is the view the undo branch tints.
                try {
                    ((AppCompatImageView) views.g).setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.options_selected_bg));
                    ((AppCompatImageView) views.d).setAlpha(1f);
                    ((AppCompatImageView) views.d).setClickable(true);
                    if (activity.cropView != null)
                        activity.cropView.redo();
                    activity.redoButton.setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.transparent));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 2: {
                int i = CroppingActivity.initMarker;
                activity.getClass();
                try {
                    ((AppCompatImageView) views.d).setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.options_selected_bg));
                    if (activity.cropView != null)
                        activity.cropView.undo();

                    ((AppCompatImageView) views.d).setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.transparent));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default: {

                // The flag is flipped before the try, so it changes even if updating the icon or
                // posting fails.
                activity.optionsVisible = !activity.optionsVisible;

                try {
                    if (activity.optionsVisible) {
                        ((AppCompatImageView) views.o).setImageResource(R.drawable.ic_arrow);
                        // post() queues the runnable on the UI thread, so the layout change runs
                        // after this click returns. 0 is passed when the panel is now visible and
                        // 1 when it is hidden.
                        activity.optionsLayout.post(new CroppingVisibilityRunnable(activity, 0));
                    } else {
                        ((AppCompatImageView) views.o).setImageResource(R.drawable.ic_leftarrow);
                        activity.optionsLayout.post(new CroppingVisibilityRunnable(activity, 1));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
