/*
 * Fixes FIT_CENTER in the constructor and shows whatever bitmap BitmapLoader.loadBitmap returns
 * for a Uri, fetched on the thread that calls setImage; every touch is handed to the
 * GestureDetector.
 */
package com.velradex.love.letter.maker.samplingimageview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import app.gesture.ViewGestureListener;
import app.splitinstall.BitmapLoader;

/**
 * Shows a still image decoded at a reduced sample size (BitmapLoader caps its sides), fitted into
 * the view. A tap is a click (ViewGestureListener, mode 3).
 */
public class SubsamplingScaleImageView extends AppCompatImageView {
    private final GestureDetector gestureDetector;

    public SubsamplingScaleImageView(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        gestureDetector = new GestureDetector(context, new ViewGestureListener(this, 3));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Always returning true keeps the whole gesture here even when the detector ignores an
        // event, so taps that follow a down are still seen.
        return true;
    }

    public void setImage(Uri uri) {
        setImageBitmap(BitmapLoader.loadBitmap(getContext(), uri));
    }
}
