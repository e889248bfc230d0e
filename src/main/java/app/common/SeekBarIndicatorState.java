/*
 * Shows a floating progress indicator for a DiscreteSeekBar in its own panel window. The
 * constructor builds the view once and registers this object as its label's animation callback.
 * The first show adds the view through the WindowManager and opens the label, and every show
 * updates the label's text and centre. hide only starts the closing animation; when that ends,
 * onReverseEnd calls dismiss, which removes the window. The shown flag makes sure addView and the
 * removal each happen once per cycle.
 */
package app.common;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.velradex.love.letter.maker.custom_seek_bar.DiscreteSeekBar;

import app.seekbar.AnimationCallback;
import app.seekbar.SeekBarIndicatorView;

/**
 * Puts the progress indicator of a pressed DiscreteSeekBar in a panel window just above the bar,
 * and takes it away again once its closing animation has ended.
 */
public final class SeekBarIndicatorState implements AnimationCallback {
    public final SeekBarIndicatorView indicatorView;
    public final WindowManager windowManager;
    public final Point screenSize = new Point();
    // the bar's position in its window
    public final int[] location = new int[2];
    public boolean shown;

    public SeekBarIndicatorState(Context context, DiscreteSeekBar seekBar) {
        indicatorView = new SeekBarIndicatorView(context, seekBar);
        indicatorView.label.callback = this;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Opens the indicator over the thumb. Without a window token (bar not attached) nothing is
     * shown; when it is already shown only its text and place change.
     */
    public void show(DiscreteSeekBar seekBar, Rect thumbBounds) {
        if (!shown) {
            if (seekBar.getWindowToken() == null) {
                return;
            }
            DisplayMetrics metrics = seekBar.getResources().getDisplayMetrics();
            screenSize.set(metrics.widthPixels, metrics.heightPixels);
            // The width is exactly the screen width and the height at most the screen height, so
            // getMeasuredHeight below is the indicator's own height.
            indicatorView.measure(View.MeasureSpec.makeMeasureSpec(screenSize.x, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(screenSize.y, View.MeasureSpec.AT_MOST));
            seekBar.getLocationInWindow(location);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                            | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    PixelFormat.TRANSLUCENT);
            // The panel hangs on the bar's window token, which is why show gives up while the bar
            // has no token.
            params.token = seekBar.getWindowToken();
            params.gravity = Gravity.TOP | Gravity.START;
            params.width = screenSize.x;
            // Example: the bar at window y 400, a thumb top of 10 and a measured height of 120
            // give y = 400 + 10 - 120 = 290.
            params.height = indicatorView.getMeasuredHeight();
            params.x = 0;
            // the label's bottom sits on the thumb's top edge
            params.y = location[1] + thumbBounds.top - params.height;
            shown = true;
            windowManager.addView(indicatorView, params);
            indicatorView.label.open();
        }
        indicatorView.label.update();
        setCenterX(thumbBounds.centerX());
    }

    /** Centres the label on x, measured from the bar's left edge. */
    public void setCenterX(int x) {
        // Example: the bar at window x 20, a thumb centre of 100 and a label 60 wide give a
        // translation of 20 + 100 - 30 = 90. This works because the panel starts at x 0 and spans
        // the screen.
        indicatorView.label.setTranslationX(location[0] + x - indicatorView.label.getMeasuredWidth() / 2f);
    }

    public void hide() {
        if (shown) {
            indicatorView.label.close();
        }
    }

    /** Takes the indicator off the screen at once, e.g. when the bar leaves its window. */
    public void dismiss() {
        if (shown) {
            shown = false;
            windowManager.removeViewImmediate(indicatorView);
        }
    }

    @Override
    public void onAnimationEnd() {
        // fully open: it stays until hide()
    }

    @Override
    public void onReverseEnd() {
        // This runs when the closing animation finishes, so the window goes away only after the
        // label has closed.
        dismiss();
    }
}
