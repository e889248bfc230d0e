/*
 * Drives the frames screen's loading UI around an RxJava stream whose items are ignored. In mode 0
 * it shows a styled loading indicator when the stream starts, and on completion or error it hides
 * the indicator and builds the frames view. Other modes only append new items on completion.
 * Emitted values are cast to String and then dropped.
 */
package app.listeners;

import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.FramesActivity;
import androidx.core.content.ContextCompat;
import io.reactivex.rxjava3.observers.DisposableObserver;

/**
 * @noinspection SpellCheckingInspection
 */
public final class FramesTask extends DisposableObserver {

    public final int mode;
    /**
     * Activity whose loadingIndicator and static setup helpers this observer uses.
     */
    public final FramesActivity activity;

    public FramesTask(FramesActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        switch (mode) {
            case 0:
                FramesActivity activity = this.activity;
                // A failure while styling is printed and swallowed, so the task still goes on to
                // onComplete().
                try {
                    // Styles and shows the indicator only when it is not already visible, so a
                    // second subscription does not show it again.
                    if (activity.loadingIndicator != null && !activity.loadingIndicator.isShowing()) {
                        activity.loadingIndicator.color = ContextCompat.getColor(activity.getApplicationContext(), R.color.background_color);
                        activity.loadingIndicator.setLabel(
                                activity.getResources().getColor(R.color.grey_600),
                                activity.getResources().getString(R.string.loading)
                        );
                        activity.loadingIndicator.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onComplete() {
        switch (mode) {
            case 0:
                try {
                    if (activity.loadingIndicator != null && activity.loadingIndicator.isShowing()) {
                        activity.loadingIndicator.dismiss();
                    }
                    // The view is set up whether the stream completed or failed, because onError
                    // calls this method in mode 0.
                    FramesActivity.setupFramesView(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                // Modes other than 0 skip the indicator and only add items.
                FramesActivity.appendNewItems(activity);
                break;
            default:
                FramesActivity.appendNewItems(activity);
                break;
        }
    }

    @SuppressWarnings("EmptyMethod")
    @Override
    public final void onNext(Object result) {
        switch (mode) {
            case 0:
                String w = (String) result;
                break;
            case 1:
                String z = (String) result;
                break;
            default:
                String x = (String) result;
                break;
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        throwable.printStackTrace();
        // Only mode 0 recovers through onComplete; in other modes an error means appendNewItems is
        // never called.
        if (mode == 0) {
            onComplete();
        }
    }
}
