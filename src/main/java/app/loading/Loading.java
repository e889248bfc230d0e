/*
 * Wraps a LoadingDialog and holds the dim amount, background color, corner radius and spinner
 * speed mode, which the dialog reads when it creates its window. These settings therefore need
 * setting before the first show(). The label and cancel behaviour go straight to the dialog and
 * can change at any time.
 */
package app.loading;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velradex.love.letter.maker.R;

import base.BaseActivity;

public final class Loading {
    public final LoadingDialog dialog;
    public final Context context;
    public int mode;
    public float dimAmount;
    public int color;

    public float cornerRadius;

    public Loading(Context context) {
        this.context = context;
        this.dialog = new LoadingDialog(this, context);
        this.dimAmount = 0;
        this.color = context.getResources().getColor(R.color.loading_default_color);
        this.mode = 1;
        this.cornerRadius = 10;
        // Runs after the fields are set, so the dialog has a spinner view before it is first
        // shown.
        rebuildSpinner();
    }

    /**
     * Replaces the dialog's spinner with a new SpinnerView. If the dialog is already visible, the
     * container is cleared and the new view added at wrap-content size; otherwise onCreate adds it
     * later.
     */
    public void rebuildSpinner() {
        SpinnerView view = new SpinnerView(this.context);
        SpeedAdjustable sp = view;
        LoadingDialog dialog = this.dialog;
        View view2 = view;
        dialog.spinner = sp;
        dialog.customView = view2;
        if (dialog.isShowing()) {
            dialog.container.removeAllViews();
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-2, -2);
            dialog.container.addView(view2, params);
        }
    }

    public static Loading create(Context context) {
        return new Loading(context);
    }

    public void setLabel(int labelColor, String label) {
        dialog.updateLabel(labelColor, label);
    }

    public void setHalfDim() {
        this.dimAmount = 0.5f;
    }

    public void useAltMode() {
        // The dialog uses mode as the spinner speed divisor: 1 gives 83 degrees per frame and 2
        // gives 41.
        this.mode = 2;
    }

    public void setFastSpeed() {
        // Only the background corner radius changes, from 10 to 2.
        this.cornerRadius = 2;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void makeNotCancelable() {
        dialog.setCancelable(false);
        dialog.setOnCancelListener(null);
    }

    public void show() {
        if (!isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        Context context = this.context;
        // The context must be a BaseActivity, and dismissal is skipped while that activity is
        // finishing.
        if (context != null && (!((BaseActivity) context).isFinishing())) {
            LoadingDialog dialog = this.dialog;
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    public boolean isShowing() {
        LoadingDialog dialog = this.dialog;
        return dialog != null && dialog.isShowing();
    }
}
