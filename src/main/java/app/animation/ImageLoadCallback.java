package app.animation;

import android.graphics.Bitmap;

import com.velradex.love.letter.maker.AllImageView;

import app.listeners.LoveFramesEditListener;
import l8.c_2;
import n8.b_2;

/**
 * Forwards a, c and d to the wrapped listener. f is not forwarded and instead puts the loaded
 * bitmap on the view.
 */
public final class ImageLoadCallback implements c_2 {
    public final c_2 callback;

    public final AllImageView view;

    public ImageLoadCallback(AllImageView view, LoveFramesEditListener callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public final void a() {
        this.callback.a();
    }

    @Override
    public final void c(b_2 result) {
        this.callback.c(result);
    }

    @Override
    public final void d(Throwable error) {
        this.callback.d(error);
    }

    @Override
    public final void f(Object bitmap) {
        // The value must be a Bitmap or the cast throws.
        Bitmap bm = (Bitmap) bitmap;
        view.setImageBitmap(bm);
    }

}
