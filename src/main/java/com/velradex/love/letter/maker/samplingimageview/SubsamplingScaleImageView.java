package com.velradex.love.letter.maker.samplingimageview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.splitinstall.BitmapLoader;

/** Shows a still image decoded at a reduced sample size (BitmapLoader caps its sides), fitted into the view. */
public class SubsamplingScaleImageView extends AppCompatImageView {

    public SubsamplingScaleImageView(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setImage(Uri uri) {
        setImageBitmap(BitmapLoader.loadBitmap(getContext(), uri));
    }
}
