/*
 * Shows the seek bar's progress as white, centred text in a bubble that scales about its centre.
 * open and close both go through animateScale, which replaces any running animation. callback is
 * told only when an animation runs to its end without being cancelled. The text changes only when
 * update is called.
 */
package app.seekbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.custom_seek_bar.DiscreteSeekBar;

/**
 * The bubble above a pressed DiscreteSeekBar that shows its progress. It opens by growing from
 * nothing and closes by shrinking back; callback hears when either has finished.
 */
public class SeekBarIndicatorLabel extends AppCompatTextView {
    public final DiscreteSeekBar seekBar;
    public AnimationCallback callback;
    private ValueAnimator animator;

    public SeekBarIndicatorLabel(Context context, DiscreteSeekBar seekBar) {
        super(context);
        this.seekBar = seekBar;
        setGravity(Gravity.CENTER);
        setTextColor(0xFFFFFFFF);
        setBackgroundResource(R.drawable.seek_bar_indicator);
        // The padding is 8 dp across and 4 dp top and bottom. At density 2.0 that is 16 px and 8
        // px. At 1.5, Math.round gives 12 px and 6 px.
        int padding = Math.round(8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
        // Starting at scale 0 keeps the label invisible until open runs.
        setScaleX(0f);
        setScaleY(0f);
    }

    /** Shows the bar's current progress. */
    public void update() {
        setText(String.valueOf(seekBar.getProgress()));
    }

    public void open() {
        animateScale(1f);
    }

    public void close() {
        animateScale(0f);
    }

    private void animateScale(final float target) {
        if (animator != null) {
            animator.cancel();
        }
        // Starting from the present scale means a close during an opening shrinks from, say, 0.6
        // rather than snapping to 1 first.
        animator = ValueAnimator.ofFloat(getScaleX(), target);
        animator.setDuration(150);
        animator.addUpdateListener(animation -> {
            float scale = (float) animation.getAnimatedValue();
            setScaleX(scale);
            setScaleY(scale);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // ValueAnimator.cancel also calls onAnimationEnd. This flag, kept per animation, stops
            // a superseded or detached animation from reporting that it completed.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled || callback == null) {
                    return;
                }
                if (target > 0f) {
                    callback.onAnimationEnd();
                } else {
                    callback.onReverseEnd();
                }
            }
        });
        animator.start();
    }

    /** Public so that an activity can stop the animation when it is destroyed. */
    @Override
    public void onDetachedFromWindow() {
        // Cancelling here means no callback fires after the view has left the window.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
