/*
 * Paints its own background as a solid rounded rectangle; every setter builds a new
 * GradientDrawable from the current colour and radius, so the latest call decides the look.
 */
package com.velradex.love.letter.maker.image_down_loading;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.velradex.love.letter.maker.R;

import app.splitinstall.BitmapLoader;

public class BackgroundLayout extends LinearLayout {

    public float cornerRadius;
    public int baseColor;

    public BackgroundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // cornerRadius is still 0 here, so the initial background has square corners.
        applyGradient(getContext().getResources().getColor(R.color.loading_default_color), cornerRadius);
    }

    public void setCornerRadius(float rad) {
        Context context = getContext();
        // cache the display density on first use
        if (BitmapLoader.density == 0.0F) {
            BitmapLoader.density = context.getResources().getDisplayMetrics().density;
        }
        // Converts dp to pixels and truncates: 3 dp at density 2.75 gives 8.25, stored as 8.
        cornerRadius = (int) (rad * BitmapLoader.density);
        // Uses baseColor, which stays 0 until setBaseColor runs, rather than the constructor's
        // default colour.
        applyGradient(baseColor, cornerRadius);
    }

    public final void applyGradient(int color, float rad) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadius(rad);
        setBackground(gradientDrawable);
    }

    public void setBaseColor(int color) {
        baseColor = color;
        applyGradient(color, cornerRadius);
    }
}
