package com.velradex.love.letter.maker.activities;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.animation.AnimationCallback;
import app.animation.TimerCallback;
import app.animation2.BitmapSwarmView;
import app.animation2.FallingHeartsView;
import app.adapters.AnimationListener;
import app.base.BaseActivity;
import app.callbacks.ClickHandler;
import app.callbacks.TextActionCallback;
import app.dialogs.DialogListener;
import app.listeners.LoveLetterAnimationListener;
import app.listeners.LoveLetterDelayRunnable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class LoveLetterActivity extends BaseActivity implements TextActionCallback, TimerCallback, ClickHandler, AnimationListener, AnimationCallback, DialogListener {
    public FallingHeartsView colorSettings;
    public BitmapSwarmView cloudEffect;
    public boolean fadeEnabled;
    public BitmapSwarmView fontCallback;
    public boolean isFinished;
    public boolean isRunning;

    public RelativeLayout effectContainer;
    public AnimatorSet bounceSet;
    public AnimatorSet flipAnimator;
    public ObjectAnimator fadeAnimator2;
    public ObjectAnimator pulseAnimator;
    public ObjectAnimator shakeAnimator;

    public WeakReference activityRef2;
    public boolean animationStarted;
    public final Handler mainHandler2 = new Handler(Looper.getMainLooper());
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public final ArrayList arrowBitmaps = new ArrayList();
    public final ArrayList arrowRot90Bitmaps = new ArrayList();
    public final ArrayList arrowRotMinus90Bitmaps = new ArrayList();
    public final ArrayList arrowRot180Bitmaps = new ArrayList();

    public final ArrayList confettiBitmaps = new ArrayList();
    public final ArrayList balloonBitmaps2 = new ArrayList();

    /**
     * Returns null when the view is null or both allocations fail. A zero width or height makes
     * createBitmap throw, which is caught, so null is returned then too.
     */
    public final Bitmap getBitmapFromView(View view) {
        Bitmap bitmap = null;
        if (view != null) {
            try {
                bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                view.draw(canvas);
            } catch (OutOfMemoryError unused) {
                // Fall back to a smaller pixel format and try again
                try {
                    // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha. A 1080x1920
                    // view needs about 4.1 MB rather than 8.3 MB.
                    bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
                if (bitmap != null) {
                    Canvas canvas = new Canvas(bitmap);
                    view.draw(canvas);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs on every path, including a null view and a successful capture.
        System.gc();
        return bitmap;
    }

    public final void slideTextSlow(TextView view) {
        try {
            // Starts one full view width to the left of the resting position. Before layout, the
            // width is 0 and nothing visibly moves.
            ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, -view.getWidth(), 0f);
            // slideTextSlow and slideTextIn share this field, so each call replaces the stored
            // animator without cancelling the previous one.
            this.fadeAnimator2 = slideAnimator;
            slideAnimator.setDuration(8000);
            this.fadeAnimator2.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void addBalloonsView(int delay) {
        try {
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            int screenHeight = getResources().getDisplayMetrics().widthPixels;
            this.cloudEffect = new BitmapSwarmView(
                    getApplicationContext(),
                    balloonBitmaps2,
                    screenWidth,
                    screenHeight,
                    false,
                    mainHandler2
            );
            this.cloudEffect.populate();

            // Only delay 15 takes this branch. The swarm starts with no delay, and the 1.7 s
            // runnable receives 15 and selector 0.
            if (delay == 15) {
                this.cloudEffect.setDelay(0);
                // Start at once and schedule a follow-up after 1.7 s
                new Handler(Looper.getMainLooper()).postDelayed(
                        new LoveLetterDelayRunnable(this, delay, 0),
                        1700
                );
            } else {
                this.cloudEffect.setDelay(delay);
            }
            // Any exception, including a null container, is caught and logged, and the swarm is
            // then not shown.
            effectContainer.addView(this.cloudEffect);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void animatePivotZoom(TextView view) {
        try {
            bounceSet = new AnimatorSet();

            // Horizontal centre of the content area. The int division happens before the float
            // conversion, so for width 301 with paddings 20 and 40 this gives (241 / 2) + 20 =
            // 140.
            float px = (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()) / 2 + view.getPaddingLeft();
            // Bottom edge of the content area, so the rotationX tilt hinges on the text's baseline
            // side.
            float py = view.getHeight() - view.getPaddingBottom();

            // Repeating the same pivot value holds the pivot fixed for the whole animation while
            // scale and rotation run.
            bounceSet.playTogether(
                    ObjectAnimator.ofFloat(view, "pivotX", px, px, px, px, px),
                    ObjectAnimator.ofFloat(view, "pivotY", py, py, py, py, py),
                    ObjectAnimator.ofFloat(view, "scaleX", 1.25f, 1.00f),
                    ObjectAnimator.ofFloat(view, "rotationX", -55f, 0f)
            );

            bounceSet.setDuration(6000);
            bounceSet.start();
            // Code 15 tells the shared listener which step follows this zoom. animatePivotZoomLong
            // attaches no listener.
            bounceSet.addListener(new LoveLetterAnimationListener(this, 15));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void addSparkleView(int delay) {
        try {
            colorSettings = new FallingHeartsView(
                    getApplicationContext(),
                    arrowBitmaps,
                    arrowRot90Bitmaps,
                    arrowRotMinus90Bitmaps,
                    arrowRot180Bitmaps
            );
            // The delay is passed through unchanged. Unlike the swarm views, this one has no
            // special value.
            colorSettings.setDelay(delay);
            effectContainer.addView(colorSettings);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void animatePivotZoomLong(TextView view) {
        try {
            bounceSet = new AnimatorSet();

            float px = (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()) / 2 + view.getPaddingLeft();
            float py = view.getHeight() - view.getPaddingBottom();

            bounceSet.playTogether(
                    ObjectAnimator.ofFloat(view, "pivotX", px, px, px, px, px),
                    ObjectAnimator.ofFloat(view, "pivotY", py, py, py, py, py),
                    ObjectAnimator.ofFloat(view, "scaleX", 1.25f, 1.00f),
                    ObjectAnimator.ofFloat(view, "rotationX", -55f, 0f)
            );

            bounceSet.setDuration(10000);
            bounceSet.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void addHeartsView(int delay) {
        try {
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            int screenHeight = getResources().getDisplayMetrics().widthPixels;
            this.fontCallback = new BitmapSwarmView(
                    getApplicationContext(),
                    confettiBitmaps,
                    screenWidth,
                    screenHeight,
                    false,
                    mainHandler2
            );
            this.fontCallback.populate();

            // Same pattern as addBalloonsView, keyed on 20 and selector 1, using the confetti
            // bitmaps.
            if (delay == 20) {
                this.fontCallback.setDelay(0);
                // Start at once and schedule a follow-up after 1.7 s
                new Handler(Looper.getMainLooper()).postDelayed(
                        new LoveLetterDelayRunnable(this, delay, 1),
                        1700
                );
            } else {
                this.fontCallback.setDelay(delay);
            }
            effectContainer.addView(this.fontCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void slideTextIn(TextView view) {
        try {
            ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, -view.getWidth(), 0f);
            this.fadeAnimator2 = slideAnimator;
            slideAnimator.setDuration(5000);
            this.fadeAnimator2.start();

            // Code 1 tells the shared listener which step follows this slide.
            this.fadeAnimator2.addListener(new LoveLetterAnimationListener(this, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
