/*
 * Observes background GIF loading. Its mode decides what start, completion and error do on
 * GifsActivity. In mode 0 a loading dialog is shown when the subscription starts, and on
 * completion it is dismissed and the adapter is first set up. Other modes only refresh the adapter
 * on completion. Emitted items are cast to String and otherwise ignored.
 */
package app.listeners;

import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.GifsActivity;

import app.loading.Loading;
import androidx.core.content.ContextCompat;
import io.reactivex.rxjava3.observers.DisposableObserver;

public final class GifsLoadTask extends DisposableObserver {
    /**
     * Mode 0 is the first load, with a dialog; any other value means a refresh. Modes 1 and
     * default behave the same.
     */
    public final int mode;
    public final GifsActivity activity;

    @Override // DisposableObserver
    public final void onComplete() {
        int i = mode;
        GifsActivity gifsActivity = activity;
        switch (i) {
            case 0:
                try {
                    Loading loading = gifsActivity.loading;
                    // The dismiss runs only if the dialog exists and is showing, so a dialog that
                    // never opened is not dismissed.
                    if (loading != null && loading.isShowing()) {
                        gifsActivity.loading.dismiss();
                    }
                    // Setup runs even if the dismiss is skipped, and errors from either step are
                    // caught together.
                    GifsActivity.setupAdapter(gifsActivity);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                GifsActivity.refreshAdapter(gifsActivity);
                return;
            default:
                GifsActivity.refreshAdapter(gifsActivity);
                return;
        }
    }

    @Override // DisposableObserver
    public final void onNext(Object obj) {
        // Each branch only casts the item to String, so a non-String item throws
        // ClassCastException; nothing is stored.
        switch (mode) {
            case 0:
                String str = (String) obj;
                return;
            case 1:
                String str2 = (String) obj;
                return;
            default:
                String str3 = (String) obj;
                return;
        }
    }

    @Override // DisposableObserver
    public final void onStart() {
        switch (mode) {
            case 0:
                GifsActivity gifsActivity = activity;
                try {
                    Loading loading = gifsActivity.loading;
                    // The dialog is styled and shown only if it is not already showing, so
                    // starting a load twice does not stack dialogs.
                    if (loading != null && !loading.isShowing()) {
                        gifsActivity.loading.color = ContextCompat.getColor(gifsActivity.getApplicationContext(), R.color.background_color);
                        Loading loadingDialog = gifsActivity.loading;
                        String string = gifsActivity.getResources().getString(R.string.loading);
                        loadingDialog.setLabel(gifsActivity.getResources().getColor(R.color.grey_600), string);
                        gifsActivity.loading.show();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                return;
        }
    }

    @Override // DisposableObserver
    public final void onError(Throwable th) {
        th.printStackTrace();
        // In mode 0 an error still runs the completion path, so the dialog closes and the adapter
        // is set up. Other modes only print the error.
        if (mode == 0) {
            onComplete();
        }
    }

    public GifsLoadTask(GifsActivity gifsActivity, int i) {
        super();
        this.mode = i;
        this.activity = gifsActivity;
    }
}
