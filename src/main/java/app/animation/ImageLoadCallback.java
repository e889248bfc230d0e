package app.animation;

import android.graphics.Bitmap;

import com.velradex.love.letter.maker.AllImageView;

import app.listeners.LoveFramesEditListener;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Forwards onComplete, onSubscribe and onError to the wrapped listener. onNext is not forwarded and instead puts the loaded
 * bitmap on the view.
 */
public final class ImageLoadCallback implements Observer {
    public final Observer callback;

    public final AllImageView view;

    public ImageLoadCallback(AllImageView view, LoveFramesEditListener callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public final void onComplete() {
        this.callback.onComplete();
    }

    @Override
    public final void onSubscribe(Disposable result) {
        this.callback.onSubscribe(result);
    }

    @Override
    public final void onError(Throwable error) {
        this.callback.onError(error);
    }

    @Override
    public final void onNext(Object bitmap) {
        // The value must be a Bitmap or the cast throws.
        Bitmap bm = (Bitmap) bitmap;
        view.setImageBitmap(bm);
    }

}
