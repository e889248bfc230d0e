/*
 * Routes gesture-detector callbacks to one of several view kinds, chosen by the mode given at
 * construction. Each callback casts the stored view to the type its mode expects and changes that
 * view's fields directly. Mode 2 steps and drags a two-line seek bar, mode 1 handles fling, taps,
 * long press and double-tap zoom on a touch image, mode 0 hands fling velocity to the ringtone
 * editor, and mode 3 turns confirmed taps into clicks. A callback with no case for the current
 * mode falls back to the default listener behaviour.
 */
package app.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.animation.ZoomAnimation;
import app.animation.ZoomState;

import com.velradex.love.letter.maker.Markerview.WaveformView;
import com.velradex.love.letter.maker.TouchImageView;
import com.velradex.love.letter.maker.activities.RingtoneEditActivity;
import com.velradex.love.letter.maker.custom_seek_bar.TwoLineSeekBar;
import com.velradex.love.letter.maker.samplingimageview.SubsamplingScaleImageView;

import app.touch.FlingRunnable;

public final class ViewGestureListener extends GestureDetector.SimpleOnGestureListener {
	/**
	 * The view's real class must match the mode, or the casts in the callbacks throw
	 * ClassCastException.
	 */
	public final View view;
	// 0: waveform, 1: zoomable image, 2: seek bar, 3: subsampling image
	public int mode;
	
	public ViewGestureListener(TouchImageView imageView) {
		this((View) imageView, 1);
	}
	
	/**
	 * The code is not checked; an unknown value sends every callback to the superclass.
	 */
	public ViewGestureListener(View view, int code) {
		mode = code;
		this.view = view;
	}
	
	@Override
	public boolean onSingleTapUp(final MotionEvent paramMotionEvent) {
		switch (mode) {
			case 2:
				TwoLineSeekBar seekBar = (TwoLineSeekBar) view;
				boolean pressed = false;
				if (seekBar.tapToStep) {
					
					// A tap left of the thumb steps down one and a tap right of it steps up one;
					// for example progress 5 tapped right of originX + thumbOffset becomes 6, then
					// is clamped to 0..maxProgress.
					int value = seekBar.progress - 1;
					
					if (paramMotionEvent.getX() > seekBar.originX + seekBar.thumbOffset)
						value = seekBar.progress + 1;
					
					value = value >= 0 ? value : 0;
					
					if (value > seekBar.maxProgress)
						value = seekBar.maxProgress;
					
					TwoLineSeekBar.applyProgress(seekBar, Math.round(value));
					
					// The old offset is saved, updateThumbOffset computes the new one, and the
					// scroller then runs from old to new over 400 ms; restoring the old offset
					// afterwards lets the scroller move the thumb instead of it jumping.
					float offset = seekBar.thumbOffset;
					seekBar.updateThumbOffset();
					
					seekBar.scroller.startScroll(0, Math.round(offset), 0, Math.round(seekBar.thumbOffset - offset), 400);
					seekBar.thumbOffset = offset;
					seekBar.postInvalidate();
					
					if (seekBar.listener != null)
						seekBar.listener.onReset();
					
					pressed = true;
				}
				// Stays false when tapToStep is off, so the tap is not consumed.
				return pressed;
			default:
				return super.onSingleTapUp(paramMotionEvent);
		}
	}
	
	@Override
	public boolean onScroll(final MotionEvent arg0, final MotionEvent arg1, final float distanceX, float distanceY) {
		switch (mode) {
			case 2:
				TwoLineSeekBar seekBar = (TwoLineSeekBar) view;
				// distanceX is the movement since the previous callback, so subtracting it moves
				// the thumb with the finger before it is clamped to the track ends relative to
				// originX.
				seekBar.thumbOffset -= distanceX;
				if (seekBar.thumbOffset < seekBar.trackStart - seekBar.originX)
					seekBar.thumbOffset = seekBar.trackStart - seekBar.originX;
				if (seekBar.thumbOffset > (seekBar.trackEnd - seekBar.originX))
					seekBar.thumbOffset = seekBar.trackEnd - seekBar.originX;
				float offset = seekBar.thumbOffset;
				// Pixels map to progress in three zones: below the centre gap, above it, and
				// inside it, which snaps to centerProgress. For example maxProgress 10,
				// trackLength 200 and centerGap 10 give 8/180 progress per pixel on either side.
				if (offset < (seekBar.centerOffset - seekBar.centerGap)) {
					offset = offset * (seekBar.maxProgress - 2) / (seekBar.trackLength - seekBar.centerGap * 2);
				} else if (offset > seekBar.centerOffset + seekBar.centerGap) {
					offset = (offset - seekBar.centerOffset - seekBar.centerGap) * (seekBar.maxProgress - 2) / (seekBar.trackLength - seekBar.centerGap * 2) + seekBar.centerProgress + 1;
				} else {
					offset = seekBar.centerProgress;
				}
				// With the centre at either end the gap zone is dropped and the mapping is linear,
				// thumbOffset * maxProgress / trackLength.
				if (seekBar.centerProgress == 0 || seekBar.centerProgress == seekBar.maxProgress) {
					offset = seekBar.thumbOffset * seekBar.maxProgress / seekBar.trackLength;
				}
				if (offset < 0.0f) {
					offset = 0.0f;
				}
				if (offset > seekBar.maxProgress) {
					offset = seekBar.maxProgress;
				}
				int newScrollIndex = Math.round(offset);
				
				TwoLineSeekBar.applyProgress(seekBar, newScrollIndex);
				seekBar.invalidate();
				return true;
			default:
				return super.onScroll(arg0, arg1, distanceX, distanceY);
		}
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		switch (mode) {
			
			case 0:
				WaveformView waveformView = ((WaveformView) view);
				// The waveform's listener must be a RingtoneEditActivity; any exception from the
				// update is printed and the fling is still reported handled.
				RingtoneEditActivity activity = (RingtoneEditActivity) waveformView.listener;
				
				try {
					activity.touchDragging = false;
					// Setting offsetGoal to the current offset and storing the negated horizontal
					// velocity leaves updateDisplay to continue the motion.
					activity.offsetGoal = activity.offset;
					activity.flingVelocity = (int) (-velocityX);
					activity.updateDisplay();
				} catch (Exception e) {
					e.printStackTrace();
				}
				return true;
			case 1:
				final TouchImageView imageView = (TouchImageView) view;
				
				// Only one fling runs per image: any previous one is cancelled before the new one
				// is posted for the next animation frame.
				if (imageView.fling != null)
					imageView.fling.cancelFling();
				
				imageView.fling = new FlingRunnable(imageView, (int) velocityX, (int) velocityY);
				imageView.postOnAnimation(imageView.fling);
				return super.onFling(e1, e2, velocityX, velocityY);
			default:
				return super.onFling(e1, e2, velocityX, velocityY);
		}
	}
	
	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		switch (mode) {
			case 1:
				TouchImageView imageView = (TouchImageView) view;
				// Only confirmed single taps, not the first tap of a double tap, become clicks.
				return imageView.performClick();
			case 3:
				com.velradex.love.letter.maker.samplingimageview.SubsamplingScaleImageView subI = (SubsamplingScaleImageView) view;
				// The tap is reported consumed whatever performClick returns.
				subI.performClick();
				return true;
			default:
				return super.onSingleTapConfirmed(e);
		}
	}
	
	@Override
	public void onLongPress(MotionEvent e) {
		switch (mode) {
			case 1:
				TouchImageView imageView = (TouchImageView) view;
				imageView.performLongClick();
				return;
			default:
				super.onLongPress(e);
				return;
		}
	}
	
	@Override
	public boolean onDoubleTap(MotionEvent event) {
		switch (mode) {
			case 1:
				TouchImageView imageView = (TouchImageView) view;
				boolean consumed = false;
				// Zoom toggles only when no pinch is active: exactly at minimum it goes to
				// maximum, otherwise to minimum, centred on the tap point.
				if (imageView.state == ZoomState.NONE) {
					float targetZoom = (imageView.currentZoom == imageView.minZoom) ? imageView.maxZoom : imageView.minZoom;
					imageView.postOnAnimation(new ZoomAnimation(imageView, targetZoom, event.getX(), event.getY(), false));
					consumed = true;
				}
				return consumed;
			default:
				return super.onDoubleTap(event);
		}
	}
	
	@Override
	public boolean onDoubleTapEvent(MotionEvent event) {
		switch (mode) {
			case 1:
				TouchImageView imageView = (TouchImageView) view;
				// Follow-up double-tap events are not consumed for images.
				return false;
			default:
				return super.onDoubleTapEvent(event);
		}
	}
	
	@Override
	public boolean onDown(MotionEvent e) {
		switch (mode) {
			// Claims the down event for the seek bar, whereas the default onDown returns false.
			case 2:
				TwoLineSeekBar seekBar = (TwoLineSeekBar) view;
				
				return true;
			default:
				return super.onDown(e);
		}
	}
}
