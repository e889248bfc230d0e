/*
 * Routes pinch callbacks to one of three view kinds by mode. Mode 0 steps a waveform's zoom each
 * time the horizontal span moves more than 40 from a reference. Mode 1 scales a touch image
 * continuously and animates it back inside its zoom limits when the pinch ends. Any other mode
 * resizes a crop rectangle around the pinch focus. Callbacks must arrive as begin, scale, end,
 * because onScale compares against the span saved at begin and the image's zoom state is set at
 * begin and cleared at end.
 */
package app.gesture;

import android.graphics.RectF;
import android.util.Log;
import android.view.ScaleGestureDetector;
import android.view.View;

import app.animation.ZoomAnimation;
import app.animation.ZoomState;

import com.velradex.love.letter.maker.Markerview.WaveformView;
import com.velradex.love.letter.maker.TouchImageView;
import com.velradex.love.letter.maker.crop_image.CropOverlayView;

public final class ViewScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	/**
	 * The view must be of the class its mode expects, or the casts throw.
	 */
	public final View view;
	// 0: waveform, 1: zoomable image, other: crop overlay
	public int mode;
	
	public ViewScaleListener(TouchImageView imageView) {
		this((View) imageView, 1);
	}
	
	/**
	 * Mode 2 has no explicit case, so crop overlays use every default branch.
	 */
	public ViewScaleListener(CropOverlayView cropOverlayView) {
		this((View) cropOverlayView, 2);
	}
	
	public ViewScaleListener( View view, int code) {
		mode = code;
		this.view = view;
	}
	
	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		switch (mode) {
			
			case 0:
				// Saves the absolute starting span as the reference that each onScale compares
				// against.
				final float start = detector.getCurrentSpanX();
				Log.v("Ringdroid", "ScaleBegin " + start);
				((WaveformView) view).initialScaleSpan = Math.abs(start);
				return true;
			case 1:
				TouchImageView imageView = (TouchImageView) view;
				// Marking the image as zooming blocks double-tap zoom until onScaleEnd resets the
				// state.
				TouchImageView.setState(imageView, ZoomState.ZOOM);
				return true;
			default:
				return super.onScaleBegin(detector);
		}
	}
	
	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		double scaleFactor;
		switch (mode) {
			
			case 0:
				// For example reference 100 and span 145 zoom in once and make 145 the reference;
				// a later span of 90 differs by -55 and zooms out.
				final float span = Math.abs(detector.getCurrentSpanX());
				Log.v("Ringdroid", "Scale " + (span - ((WaveformView) view).initialScaleSpan));
				// a spread of more than 40 zooms in and resets the reference span
				if ((span - ((WaveformView) view).initialScaleSpan) > 40) {
					((WaveformView.WaveformListener) ((WaveformView) view).listener).waveformZoomIn();
					((WaveformView) view).initialScaleSpan = span;
				}
				// A shrink of more than 40 zooms out and also resets the reference. Smaller changes
				// leave the waveform untouched.
				if ((span - ((WaveformView) view).initialScaleSpan) < -40) {
					((WaveformView.WaveformListener) ((WaveformView) view).listener).waveformZoomOut();
					((WaveformView) view).initialScaleSpan = span;
				}
				return true;
			case 1:
				TouchImageView imageView = (TouchImageView) view;
				scaleFactor = detector.getScaleFactor();
				// Zoom may pass its limits here; onScaleEnd animates any overshoot back.
				imageView.scaleImage(scaleFactor, detector.getFocusX(), detector.getFocusY(), true);
				return true;
			default:
				CropOverlayView cropper = (CropOverlayView) view;
				RectF rect = cropper.cropBounds.getRect();
				// The crop rectangle is centred on the focus with half of each current span on
				// either side; focus (100,80) with spans 60 by 40 gives left 70, top 60, right
				// 130, bottom 100.
				final float x = detector.getFocusX();
				final float y = detector.getFocusY();
				final float dy = detector.getCurrentSpanY() / 2;
				final float dx = detector.getCurrentSpanX() / 2;
				final float fTop = y - dy;
				final float fLeft = x - dx;
				final float fRight = x + dx;
				final float fBottom = y + dy;
				
				// make sure scale does not have inverted the rectangle
				if (fLeft >= fRight || fTop > fBottom) {
					// Rejected changes still report the event handled and leave the previous
					// rectangle in place.
					return true;
				}
				
				// make sure the scale is not out of bounds
				if (fLeft < 0 || fRight > Math.min(cropper.cropBounds.maxWidth, cropper.cropBounds.boundsWidth / cropper.cropBounds.scaleFactorWidth) || fTop < 0
						|| fBottom > Math.min(cropper.cropBounds.maxHeight, cropper.cropBounds.boundsHeight / cropper.cropBounds.scaleFactorHeight)) {
					return true;
				}
				
				rect.set(fLeft, fTop, fRight, fBottom);
				
				cropper.cropBounds.rect.set(rect);
				cropper.invalidate();// scale is ok
				return true;
		}
	}
	
	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
		switch (mode) {
			
			case 0:
				// Waveform zoom steps already happened in onScale, so the end only logs.
				final float end = detector.getCurrentSpanX();
				Log.v("Ringdroid", "ScaleEnd " + end);
				/* nothing to do here */
				return;
			case 1:
				super.onScaleEnd(detector);
				TouchImageView imageView = (TouchImageView) view;
				// Clearing the state here lets double tap zoom again.
				TouchImageView.setState(imageView, ZoomState.NONE);
				float cuurentZoomScale = imageView.currentZoom;
				boolean animateToZoomBoundary = false;
				// Zoom past either limit is animated back to that limit, centred on the view.
				if (imageView.currentZoom > imageView.maxZoom) {
					cuurentZoomScale = imageView.maxZoom;
					animateToZoomBoundary = true;
					
				} else if (imageView.currentZoom < imageView.minZoom) {
					cuurentZoomScale = imageView.minZoom;
					animateToZoomBoundary = true;
				}
				
				if (animateToZoomBoundary) {
					imageView.postOnAnimation(new ZoomAnimation(imageView, cuurentZoomScale, imageView.viewWidth / 2.0f, imageView.viewHeight / 2.0f, true));
				}
				return;
			default:
				super.onScaleEnd(detector);
				return;
		}
	}
	
	
}
