/*
 * A multi-purpose Runnable whose caseId, set at construction, selects one deferred job on an
 * untyped target. The jobs include animation frames, spinner rotation, pager auto-scroll, showing
 * a seek bar's popup indicator, polling the ringtone editor's time fields, requesting a
 * permission, cancelling a background task and advancing a sticker's frame. Several cases re-post
 * this runnable or one held by the target, forming loops that last until a paused flag, a finished
 * duration or a detach stops them; the others run once. The target must be of the type its case
 * casts to, and in most cases that cast happens outside any try.
 */
package app.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.GifsEditActivity;
import com.velradex.love.letter.maker.activities.RingtoneEditActivity;
import com.velradex.love.letter.maker.custom_pager.LoopingViewPager;
import com.velradex.love.letter.maker.custom_pager.PageIndicatorView;
import com.velradex.love.letter.maker.custom_seek_bar.DiscreteSeekBar;
import com.velradex.love.letter.maker.spin_progress.SpinView;
import android.app.Activity;
import callbacks.ActivityStickerCallback;
import app.common.SeekBarIndicatorState;
import drawables.ThumbDrawable;
import app.seekbar.AnimatedDrawable;
import app.seekbar.AnimationCallback;
import app.seekbar.SeekBarIndicatorView;
import app.seekbar.SeekBarIndicatorLabel;
import app.loading.SpinnerView;
import androidx.core.app.ActivityCompat;
import app.permissions.PermissionRequest;
import app.tasks.BackgroundTask;
import executor.BackgroundExecutor;
import app.sticker.StickerView;

public final class DeferredTaskRunnable implements Runnable {
    /**
     * caseId chooses the job in run, and target is the object that job reads and updates.
     */
    public final int caseId;
    public final Object target;

    public DeferredTaskRunnable(int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
    }
    
    @Override
    public final void run() {
        // Only case 7 uses f, as the end value passed when an animation runs in reverse.
        float f = 0.0f;
        int i = this.caseId;
        Object t = this.target;
        switch (i) {
            case 0: {
                boolean playWhenReady = ((GifsEditActivity) t).paused;
                try {
                    // While not paused, the preview is updated and playerRunnable is posted 200 ms
                    // later. Once paused, this runnable's pending posts are removed from
                    // playerView and nothing new is scheduled from here.
                    if (!playWhenReady) {
                        ((GifsEditActivity) t).updatePreview();
                        ((GifsEditActivity) t).playerView.postDelayed(((GifsEditActivity) t).playerRunnable, 200L);
                    } else {
                        ((GifsEditActivity) t).playerView.removeCallbacks((Runnable) this);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }
            case 1: {
                RingtoneEditActivity activity = (RingtoneEditActivity) t;
                String s = null;
                // A time field is rewritten only when its position has changed since the last poll
                // and the user is not typing in it. While the field has focus, lastStartPosition
                // stays behind, so the field catches up on the first poll after focus leaves.
                if (activity.startPosition != activity.lastStartPosition && !activity.startTimeText.hasFocus()) {
                    final String startTime = activity.formatTime(activity.startPosition);

                    // The part before the dot is parsed as whole seconds and formatted by
                    // DateUtils, so a string such as "75.3" becomes "75" and then "01:15". Without
                    // a dot the field is left unchanged, but the position is still recorded.
                    final int indexOf = startTime.indexOf(".");
                    String substring;
                    if (indexOf != -1) {
                        substring = startTime.substring(0, indexOf);
                    } else {
                        substring = null;
                    }
                    if (substring != null) {
                        final String formatElapsedTime = DateUtils.formatElapsedTime(Integer.parseInt(substring));
                        activity.startTimeText.setText(formatElapsedTime);
                    }
                    activity.lastStartPosition = activity.startPosition;
                }
                // The end field follows the same rule. s starts as null, so a missing dot skips
                // the text update.
                if (activity.endPosition != activity.lastEndPosition && !activity.endTimeText.hasFocus()) {
                    final String endTime = activity.formatTime(activity.endPosition);

                    final int indexOf2 = endTime.indexOf(".");
                    if (indexOf2 != -1) {
                        s = endTime.substring(0, indexOf2);
                    }
                    if (s != null) {
                        final String formatElapsedTime2 = DateUtils.formatElapsedTime(Integer.parseInt(s));
                        activity.endTimeText.setText(formatElapsedTime2);
                    }
                    activity.lastEndPosition = activity.endPosition;
                }
                // Re-posting at the end keeps the poll loop running until the activity's handler
                // drops its callbacks.
                activity.handler.postDelayed(this, 100L);
                break;
            }
            // Sets the background of the fl view to color 0, which is fully transparent. A missing
            // view or a target that is not an Activity is caught and logged, because the cast sits
            // inside the try.
            case 2:
                try {
                    ((Activity) t).findViewById(R.id.fl).setBackgroundColor(0);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 3: {
                LoopingViewPager loopingViewPager;
                // Auto-scroll stops here without changing the page when there is no adapter,
                // auto-scroll is off, or there are fewer than two pages. This case does not
                // re-post itself.
                if ((loopingViewPager = (LoopingViewPager) t).getAdapter() == null || !loopingViewPager.autoScrollEnabled || loopingViewPager.getAdapter().getCount() < 2) {
                    return;
                }
                // Without keepAtEnd, the last page wraps to the first: with 3 pages, position 2
                // becomes 0. Otherwise the position goes up by one, and the pager scrolls there
                // with animation.
                if (!loopingViewPager.keepAtEnd && loopingViewPager.getAdapter().getCount() - 1 == loopingViewPager.currentPosition) {
                    loopingViewPager.currentPosition = 0;
                } else {
                    ++loopingViewPager.currentPosition;
                }
                loopingViewPager.setCurrentItem(loopingViewPager.currentPosition, true);
                break;
            }
            case 4: {
                PageIndicatorView pageIndicatorView = (PageIndicatorView) t;

                pageIndicatorView.indicatorHelper.getConfig().getClass();
                // Any running fade is cancelled first, so the new 250 ms fade to alpha 0 starts
                // from the current alpha.
                pageIndicatorView.animate().cancel();
                pageIndicatorView.animate().alpha(0.0f).setDuration(250L);
                break;
            }
            case 5: {
                DiscreteSeekBar seekBar = (DiscreteSeekBar) t;
                int defaultPosition = DiscreteSeekBar.DEFAULT_POSITION;
                // Nothing happens when the view is in layout-editor mode.
                if (!seekBar.isInEditMode()) {
                    final ThumbDrawable fillDrawable = seekBar.thumbDrawable;
                    // The thumb's updater is scheduled 100 ms ahead and scheduled is set to true.
                    // The ThumbDrawable case below clears that same flag.
                    fillDrawable.scheduleSelf(fillDrawable.updater, SystemClock.uptimeMillis() + 100L);
                    fillDrawable.scheduled = true;

                    final Rect bounds = fillDrawable.getBounds();
                    final SeekBarIndicatorState indicatorState = seekBar.indicatorState;
                    boolean shown = indicatorState.shown;
                    Object indicator = indicatorState.indicatorView;
                    // If the indicator is already showing, only its label is refreshed. Otherwise
                    // it is added as a new window, which needs the seek bar's window token, so a
                    // bar that is not attached shows nothing and shown stays false for a later
                    // attempt.
                    if (shown) {
                        ((SeekBarIndicatorView) indicator).label.update();
                    } else {
                        final IBinder windowToken = seekBar.getWindowToken();
                        if (windowToken != null) {
                            final WindowManager.LayoutParams mWindowParams = new WindowManager.LayoutParams();
                            mWindowParams.gravity = 8388659;
                            mWindowParams.width = -1;
                            mWindowParams.height = -1;
                            mWindowParams.format = -3;
                            // Non-focusable, non-touchable panel that may extend beyond the screen.
                            mWindowParams.flags = mWindowParams.flags & ~0x68218 | 0x8000 | 8 | 0x10 | 0x200;
                            mWindowParams.type = 1000;
                            mWindowParams.token = windowToken;
                            mWindowParams.softInputMode = 3;
                            mWindowParams.setTitle("DiscreteSeekBar Indicator:" + Integer.toHexString(indicatorState.hashCode()));
                            mWindowParams.gravity = 8388659;
                            final int n3 = bounds.bottom;
                            final DisplayMetrics displayMetrics = seekBar.getResources().getDisplayMetrics();
                            Point screenSize = (Point) indicatorState.screenSize;
                            // The display metrics give the screen size used to measure the
                            // indicator, and its measured height then sets the window's height.
                            screenSize.set(displayMetrics.widthPixels, displayMetrics.heightPixels);
                            final int measureSpec = View.MeasureSpec.makeMeasureSpec(screenSize.x, 1073741824);
                            final int heightSpec = View.MeasureSpec.makeMeasureSpec(screenSize.y, Integer.MIN_VALUE);
                            SeekBarIndicatorView indicatorView = (SeekBarIndicatorView) indicator;
                            indicatorView.measure(measureSpec, heightSpec);
                            final int measuredHeight = indicatorView.getMeasuredHeight();
                            SeekBarIndicatorLabel label = indicatorView.label;
                            int n5 = label.getPaddingBottom();
                            seekBar.getLocationInWindow((int[]) indicatorState.location);
                            mWindowParams.x = 0;
                            // The window's top is placed measuredHeight above the seek bar's top
                            // in its window, then moved down by the thumb bounds' bottom and the
                            // label's bottom padding. For example, location y 500, height 120,
                            // bottom 40 and padding 10 give y 430.
                            mWindowParams.y = ((int[]) indicatorState.location)[1] - measuredHeight + n3 + n5;
                            mWindowParams.width = screenSize.x;
                            mWindowParams.height = measuredHeight;
                            // shown is set before addView, so later runs only update the label and
                            // never add a second window.
                            indicatorState.shown = true;
                            indicatorState.setCenterX(bounds.centerX());
                            ((WindowManager) indicatorState.windowManager).addView(indicatorView, mWindowParams);
                            label.update();
                        }
                    }
                }
                break;
            }
            case 6: {
                SystemClock.uptimeMillis();
                // The helper never returns normally.
                androidx.activity.c_2.C(t);
                throw null;
            }
            case 7: {
                final long upTimeMillis = SystemClock.uptimeMillis();
                AnimatedDrawable animatedDrawable = (AnimatedDrawable) t;
                final long elapsed = upTimeMillis - animatedDrawable.startTime;
                int duration = animatedDrawable.duration;
                DeferredTaskRunnable frameRunnable = animatedDrawable.frameRunnable;
                // Frames continue while less than duration has elapsed. With duration 200 and 50
                // ms elapsed, the interpolator gets 0.25 and the next frame is scheduled about 16
                // ms later. A duration of 0 goes straight to the final frame.
                if (elapsed < duration) {
                    final float interpolation = animatedDrawable.interpolator.getInterpolation((float) elapsed / duration);
                    animatedDrawable.scheduleSelf(frameRunnable, upTimeMillis + 16L);
                    float baseValue = animatedDrawable.baseValue;
                    // The helper is passed 1.0, or f (0.0) when reversed, together with baseValue
                    // and the interpolated fraction. Its result becomes currentValue, after which
                    // the bounds are reapplied and the drawable is redrawn.
                    animatedDrawable.currentValue = com.google.android.gms.internal.measurement.l1_2.j(!animatedDrawable.reverse ? 1.0f : f, baseValue, interpolation, baseValue);
                    animatedDrawable.applyBounds(animatedDrawable.getBounds());
                    animatedDrawable.invalidateSelf();
                } else {
                    // The final frame unschedules any further frames, clears running and applies
                    // fraction 1.0. It then calls the listener, if one is set, with the end
                    // callback for the direction that finished.
                    animatedDrawable.unscheduleSelf(frameRunnable);
                    animatedDrawable.running = false;
                    float baseValue = animatedDrawable.baseValue;
                    animatedDrawable.currentValue = com.google.android.gms.internal.measurement.l1_2.j(!animatedDrawable.reverse ? 1.0f : f, baseValue, 1.0f, baseValue);
                    animatedDrawable.applyBounds(animatedDrawable.getBounds());
                    animatedDrawable.invalidateSelf();
                    AnimationCallback listener = animatedDrawable.listener;
                    if (listener != null) {
                        if (animatedDrawable.reverse) {
                            listener.onReverseEnd();
                        } else {
                            listener.onAnimationEnd();
                        }
                    }
                }
                break;
            }
            case 8: {
                // Ends the thumb's pending state: running and scheduled are cleared, and the thumb
                // is redrawn.
                ThumbDrawable seekBarDrawable = (ThumbDrawable) t;
                seekBarDrawable.running = false;
                seekBarDrawable.invalidateSelf();
                seekBarDrawable.scheduled = false;
                break;
            }
            // Each tick turns the spinner 30 degrees and wraps at 360, so 330 becomes 0. It
            // re-posts itself only while attached, using degreesPerFrame as the delay in
            // milliseconds, so detaching ends the loop.
            case 9:
                ((SpinnerView)t).rotation = 30.0f + ((SpinnerView)t).rotation;
                ((SpinnerView)t).rotation = ((SpinnerView)t).rotation < 360.0f ? ((SpinnerView)t).rotation : (((SpinnerView)t).rotation - 360.0f);
                ((SpinnerView)t).invalidate();
                if (((SpinnerView)t).attached) {
                    ((SpinnerView)t).postDelayed((Runnable)this, ((SpinnerView)t).degreesPerFrame);
                }
                break;
            case 10: {
                final PermissionRequest permissionRequest = (PermissionRequest) t;
                // Requests a single permission with request code 33. The outcome comes back
                // through the host activity's permission-result callback with that same code.
                ActivityCompat.requestPermissions(permissionRequest.host, new String[] { permissionRequest.permission }, 33);
                break;
            }
            // The same rotation loop, for the other spinner view type.
            case 11:
                ((SpinView)t).rotation = 30.0f + ((SpinView)t).rotation;
                ((SpinView)t).rotation = ((SpinView)t).rotation < 360.0f ? ((SpinView)t).rotation : (((SpinView)t).rotation - 360.0f);
                ((SpinView)t).invalidate();
                if (((SpinView)t).attached) {
                    ((SpinView)t).postDelayed((Runnable)this, ((SpinView)t).degreesPerFrame);
                }
                break;
            case 12: {
                BackgroundTask task = (BackgroundTask) t;
                // The task is cancelled before it is removed from the shared task list.
                task.cancel();
                BackgroundExecutor.tasks.remove(task);
                break;
            }
            default: {
                // Advances the sticker to its next frame and schedules the following one.
                StickerView stickerGifView = (StickerView) t;

                stickerGifView.getClass();
                try {
                    // The frame index wraps around: with frameCount 4, index 3 moves to 4 and is
                    // reset to 0.
                    if (++stickerGifView.unusedIndex >= stickerGifView.frameCount) {
                        stickerGifView.unusedIndex = 0;
                    }
                    stickerGifView.bitmap = (Bitmap) stickerGifView.bitmaps.get(stickerGifView.unusedIndex);

                    // A missing frame shows a toast and asks the listener to delete the sticker.
                    // The frame loop still continues below.
                    if (stickerGifView.bitmap == null && stickerGifView.listener != null) {
                        Context context = stickerGifView.context;
                        if (context != null) {
                            Toast.makeText(context, "Something went wrong,Please try again", 0).show();
                        }
                        ((ActivityStickerCallback) stickerGifView.listener).onDelete();
                    }
                    // Setup runs only once, on the first non-null frame, because unusedFlag blocks
                    // every later run.
                    if (!stickerGifView.unusedFlag && stickerGifView.bitmap != null) {
                        stickerGifView.unusedFlag = true;
                        Matrix matrix = stickerGifView.matrix;

                        matrix.reset();
                        // halfDiagonal is half the frame's diagonal, so a 300 by 400 frame gives
                        // 250.
                        stickerGifView.halfDiagonal = Math.hypot(stickerGifView.bitmap.getWidth(), stickerGifView.bitmap.getHeight()) / 2.0D;
                        stickerGifView.initBounds();
                        int width = stickerGifView.bitmap.getWidth();
                        int height = stickerGifView.bitmap.getHeight();
                        stickerGifView.baseWidth = width;
                        // The starting scale is the mean of minScale and maxScale (0.5 and 1.5
                        // give 1.0) and is applied around the frame's centre. The translation then
                        // moves that centre to screenWidth/2 on both axes.
                        float scale = (stickerGifView.minScale + stickerGifView.maxScale) / 2.0F;
                        matrix.postScale(scale, scale, (float) (width / 2), (float) (height / 2));
                        matrix.postTranslate((float) (stickerGifView.screenWidth / 2 - width / 2), (float) (stickerGifView.screenWidth / 2 - height / 2));
                    }
                    System.gc();
                    stickerGifView.postInvalidate();
                } catch (Exception throwable) {
                    throwable.printStackTrace();
                }
                // This post sits outside the try, so the next frame is scheduled 50 ms later even
                // after a frame fails.
                stickerGifView.handler.postDelayed(stickerGifView.frameRunnable, 50L);
                break;
            }
        }
    }

}
