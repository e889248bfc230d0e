/*
 * Observer that gives UI feedback in LoveImagesActivity for one of two operations, chosen by kind.
 * Kind 0 shows the activity's container on subscribe, ignores each String item, and on completion
 * hides the container and shows a "Set As Favourite" toast. Any other kind shows the loading
 * dialog on subscribe, shows a success or failure toast for each Bitmap, and dismisses the dialog
 * on completion. Because onError is empty and an Rx stream that errors does not call onComplete,
 * an error leaves the container or dialog as onStart set it.
 */
package app.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.velradex.love.letter.maker.activities.LoveImagesActivity;

import io.reactivex.rxjava3.observers.DisposableObserver;
import app.loading.Loading;

public final class ImageActionTask extends DisposableObserver {

    public final int kind;
    public final LoveImagesActivity activity;

    public ImageActionTask(final LoveImagesActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        switch (this.kind) {
            case 0: {
                try {
                    // 8 is View.GONE, the 0 in onStart is View.VISIBLE, and the 0 passed to
                    // makeText is Toast.LENGTH_SHORT.
                    this.activity.container.setVisibility(8);
                    Toast.makeText(this.activity.getApplicationContext(), (CharSequence) "Set As Favourite", 0).show();
                }
                catch (Exception ex2) {
                    ex2.printStackTrace();
                }
                return;
            }
            default: {
                try {
                    final Loading loading = this.activity.loadingDrawable;
                    // Checking for null and isShowing first means a missing dialog or one already
                    // hidden is left alone.
                    if (loading != null && loading.isShowing()) {
                        this.activity.loadingDrawable.dismiss();
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
        }
    }

    // Errors are ignored.
    @Override
    public final void onError(final Throwable t) {
    }

    @Override
    public final void onNext(final Object o) {
        switch (this.kind) {
            case 0: {
                final String s = (String) o;
                return;
            }
            default: {
                final Bitmap bitmap = (Bitmap) o;
                final Context context = this.activity;
                Context applicationContext;
                String string;
                // A non-null Bitmap counts as the wallpaper being applied and null gives the retry
                // message; both toasts use the application context.
                if (bitmap != null) {
                    applicationContext = context.getApplicationContext();
                    string = "Wallpaper successfully applied";
                } else {
                    applicationContext = context.getApplicationContext();
                    string = "Something went wrong,pls try again.";
                }
                Toast.makeText(applicationContext, (CharSequence) string, 0).show();
                return;
            }
        }
    }

    @Override
    public final void onStart() {
        switch (this.kind) {
            case 0: {
                try {
                    this.activity.container.setVisibility(0);
                }
                catch (Exception ex2) {
                    ex2.printStackTrace();
                }
                return;
            }
            default: {
                try {
                    final Loading loading = this.activity.loadingDrawable;
                    // Shows the dialog only if it exists and is not already showing, matching the
                    // check in onComplete.
                    if (loading != null && !loading.isShowing()) {
                        this.activity.loadingDrawable.show();
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
        }
    }
}
