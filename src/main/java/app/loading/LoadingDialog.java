/*
 * Builds a transparent, centered, dimmed loading window when the dialog is created. Its background
 * and spinner speed come from the owning Loading; the spinner view goes in a frame container above
 * an optional text label. Label text and color are kept in fields, so updateLabel can run before
 * onCreate and still take effect once the label view exists.
 */
package app.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.image_down_loading.BackgroundLayout;

public final class LoadingDialog extends Dialog {
    public final Loading config;
    public SpeedAdjustable spinner;
    public View customView;

    public int textColor;
    public FrameLayout container;
    public BackgroundLayout background;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window.FEATURE_NO_TITLE, which must be requested before setContentView.
        requestWindowFeature(1);
        setContentView(R.layout.font_loading_layout);
        Window window = getWindow();
        WindowManager.LayoutParams wml = null;
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            // FLAG_DIM_BEHIND, so the dimAmount set below takes effect: 0.5 after setHalfDim,
            // otherwise 0.
            window.addFlags(2);
            wml = window.getAttributes();
        }
        Loading config = this.config;
        wml.dimAmount = config.dimAmount;

        // Gravity.CENTER.
        wml.gravity = 17;
        window.setAttributes(wml);
        setCanceledOnTouchOutside(false);
        this.background = (BackgroundLayout) findViewById(R.id.background);
        this.background.setBaseColor(config.color);
        this.background.setCornerRadius(config.cornerRadius);
        this.container = (FrameLayout) findViewById(R.id.container);
        View cView = customView;
        if (cView != null) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-2, -2);
            this.container.addView(cView, params);
        }
        SpeedAdjustable sp = spinner;
        if (sp != null) {
            // The mode value becomes the speed divisor; the cast assumes the spinner is a
            // SpinnerView.
            float speed = config.mode;
            ((SpinnerView) sp).setAnimationSpeed(speed);
        }

        this.label = (TextView) findViewById(R.id.label);

        String text = this.text;
        // Reapplies any label set before the view existed.
        this.updateLabel(textColor, text);
    }

    public TextView label;
    public String text;

    public void updateLabel(int color, String text) {
        this.text = text;
        this.textColor = color;
        TextView tV = label;
        if (tV != null) {
            // A null text hides the label entirely (GONE) instead of showing it empty.
            if (text != null) {
                tV.setText(text);
                label.setTextColor(color);
                label.setVisibility(0);
            } else {
                tV.setVisibility(8);
            }
        }
    }

    public LoadingDialog(Loading loading, Context context) {
        super(context);
        // Label color used until updateLabel supplies one.
        this.textColor = -7829368;
        this.config = loading;
    }
}
