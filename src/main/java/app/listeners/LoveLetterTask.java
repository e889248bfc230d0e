/*
 * Runs one step of the love-letter editor on a LoveLetterActivity, picked by the action code given
 * to the constructor. A step may set the letter text again, lay out the square letter canvas with
 * its text style and background, start one of the text animations, or drive the progress arc. The
 * task keeps no state of its own: every case reads and writes fields of the activity, so what it
 * does depends on which activity flags are set when it runs. Action 11 captures one frame of a
 * running animation. It pauses the active animator and the animatorTask timer, snapshots
 * captureLayout and saves the snapshot as a numbered frame. It then resumes both and posts
 * animatorRunnable again, with a delay chosen by the active effect.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.widget.RelativeLayout;

import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.LoveLetterActivity;
import app.splitinstall.BitmapLoader;
import stickers.LockableCanvasView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class LoveLetterTask implements Runnable {
    /**
     * Chooses the branch of run(). Any value outside 0 to 20 falls to default, which runs the same
     * steps as 0.
     */
    public final int action;
    /**
     * Activity whose views and fields every case reads and changes.
     */
    public final LoveLetterActivity activity;

    @Override
    public final void run() {
        LoveLetterActivity activity = this.activity;
        int i;
        int[] colorIds;
        float shadowRadius;

        switch (this.action) {
            case 0:
                i = LoveLetterActivity.DEFAULT_STATE;
                try {
                    // The view is cleared and then given letterText. Failures are only logged.
                    activity.binding.quoteTextView.setText("");
                    activity.binding.quoteTextView.setText(activity.letterText);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                // greetingResIds is used only by the built-in image choice near the end of this
                // case.
                colorIds = activity.greetingResIds;

                try {
                    // pageIndex takes the screen width and zoomLevel the measured height of
                    // captureLayout. The smaller of the two becomes the side of the square.
                    // Example: 1080 px wide and 1500 px tall gives a 1080 by 1080 layout. If
                    // captureLayout has not been measured yet, its height is 0, and so is the
                    // square.
                    activity.pageIndex = activity.getResources().getDisplayMetrics().widthPixels;
                    activity.zoomLevel = activity.binding.captureLayout.getMeasuredHeight();
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) activity.binding.captureLayout.getLayoutParams();
                    // Make the letter view square, anchored to the root layout
                    layoutParams.width = Math.min(activity.pageIndex, activity.zoomLevel);
                    layoutParams.height = layoutParams.width;
                    // Constraining both top and bottom to the same root layout centres the square
                    // vertically inside it.
                    layoutParams.topToTop = R.id.root_layout;
                    layoutParams.bottomToBottom = R.id.root_layout;
                    activity.binding.captureLayout.setLayoutParams(layoutParams);
                    activity.binding.captureLayout.invalidate();

                    // Each run of this case creates a new unlocked LockableCanvasView and adds it
                    // to textLayout. The view fills textLayout, since -1 is MATCH_PARENT for both
                    // sides.
                    activity.optionPanel = new LockableCanvasView(activity.getApplicationContext());
                    activity.optionPanel.setLocked(false);

                    RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-1, -1);
                    activity.optionPanel.setLayoutParams(layoutParams2);

                    activity.contentLayout = activity.binding.textLayout;
                    activity.contentLayout.addView(activity.optionPanel);
                    activity.binding.quoteTextView.setTextSize(activity.textSize);

                    // The typeface is loaded from assets/fonts using fontFiles[fontIndex]. A
                    // missing file or an out-of-range index throws. The outer catch then skips
                    // every remaining step, including the background.
                    Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/" + activity.fontFiles[activity.fontIndex]);
                    activity.binding.quoteTextView.setTypeface(typeface);
                    shadowRadius = 1.5f;
                    // The shadow has radius 1.5 and is offset by minScale on both x and y, drawn
                    // in shadowColor.
                    activity.binding.quoteTextView.setShadowLayer(shadowRadius,
                            activity.minScale, activity.minScale, activity.shadowColor);

                    activity.applyAlignment(activity.textAlignment);
                    activity.binding.quoteTextView.setTextColor(activity.textColor);

                    // The background flags are tested in a fixed order, and the first one set
                    // wins: isBold, then autoPlay, then imageSelected, then fontLoaded. Each
                    // branch sets the index of the unused sources to -1, so only the chosen source
                    // stays marked.
                    if (activity.isBold) {
                        try {
                            activity.binding.backgroundImageView.setImageBitmap(null);
                            // The bitmap is cleared first so that the solid palette colour at
                            // colorSelectedPosition is what shows.
                            activity.binding.backgroundImageView.setBackgroundColor(activity.colorPalette[activity.colorSelectedPosition]);
                            activity.binding.backgroundImageView.startAnimation(activity.blinkAnimation);
                            activity.gradientPosition = -1;
                            return;
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            return;
                        }
                    }

                    if (activity.autoPlay) {
                        try {
                            activity.binding.backgroundImageView.setImageBitmap(null);
                            // gradientPosition must be a valid index into colorIds2. If it is not,
                            // the exception is logged and the blink animation does not start.
                            activity.binding.backgroundImageView.setBackgroundResource(activity.colorIds2[activity.gradientPosition]);
                            activity.binding.backgroundImageView.startAnimation(activity.blinkAnimation);
                            activity.colorSelectedPosition = -1;
                            return;
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            return;
                        }
                    }

                    if (activity.imageSelected) {
                        try {
                            activity.gradientPosition = -1;
                            activity.colorSelectedPosition = -1;

                            // With no cropPath, both indexes are still reset to -1, but the
                            // current background is left in place.
                            if (activity.cropPath != null) {
                                activity.binding.backgroundImageView.setBackground(null);
                                // The cropped file is decoded by BitmapLoader. The background was
                                // cleared just before, so no old colour or gradient sits behind
                                // the bitmap.
                                Bitmap bitmap = BitmapLoader.loadBitmap(activity.cropPath);
                                activity.binding.backgroundImageView.setImageBitmap(bitmap);
                                activity.binding.backgroundImageView.startAnimation(activity.blinkAnimation);
                                activity.binding.backgroundImageView.invalidate();
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        return;
                    }

                    if (activity.fontLoaded) {
                        activity.gradientPosition = -1;
                        activity.colorSelectedPosition = -1;

                        // A colorIndex2 below the length of greetingResIds picks a bundled image.
                        // Any larger index loads the image from fontFileName instead. Example:
                        // with 12 bundled ids, index 11 shows the last one and index 12 loads the
                        // file.
                        if (activity.colorIndex2 < colorIds.length) {
                            activity.binding.backgroundImageView.setBackground(null);
                            activity.binding.backgroundImageView.setImageResource(colorIds[activity.colorIndex2]);
                        } else {
                            try {
                                activity.binding.backgroundImageView.setBackground(null);
                                if (activity.fontFileName != null) {
                                    activity.showImageFromPath(activity.fontFileName);
                                }
                            } catch (Exception e3) {
                                e3.printStackTrace();
                            }
                        }
                    }
                    // When no background flag is set, only the layout, the text styling and the
                    // canvas set up above take effect.
                    return;
                } catch (Exception e4) {
                    e4.printStackTrace();
                    return;
                }
            // Actions 2 to 8, 10 and 12 to 19 follow one pattern: startPlayback2 runs first, then
            // that effect's runnable runs directly on the same thread. An exception in either is
            // logged and the task ends.
            case 2:
                try {
                    activity.startPlayback2();
                    activity.bounceRunnable.run();
                    return;
                } catch (Exception e4) {
                    e4.printStackTrace();
                    return;
                }
            case 3:
                try {
                    activity.startPlayback2();
                    activity.antiClockwiseRunnable.run();
                } catch (Exception e5) {
                    e5.printStackTrace();
                    return;
                }
                return;
            case 4:
                try {
                    activity.startPlayback2();
                    activity.endRunnable.run();
                } catch (Exception e6) {
                    e6.printStackTrace();
                    return;
                }
                return;
            case 5:
                try {
                    activity.startPlayback2();
                    activity.fadeRunnable2.run();
                } catch (Exception e7) {
                    e7.printStackTrace();
                    return;
                }
                return;
            case 6:
                try {
                    activity.startPlayback2();
                    activity.onClickText.run();
                } catch (Exception e8) {
                    e8.printStackTrace();
                    return;
                }
                return;
            case 7:
                try {
                    activity.startPlayback2();
                    activity.completeRunnable.run();
                } catch (Exception e9) {
                    e9.printStackTrace();
                    return;
                }
                return;
            case 8:
                try {
                    activity.startPlayback2();
                    activity.cycleRunnable.run();
                    return;
                } catch (Exception e9) {
                    e9.printStackTrace();
                    return;
                }
            case 9:
                // Fills the arc to 100, the maximum that action 20 sets.
                activity.progressArc.setProgress(100.0f);
                return;
            case 10:
                try {
                    activity.startPlayback2();
                    activity.bounceRunnable2.run();
                    return;
                } catch (Exception e10) {
                    e10.printStackTrace();
                    return;
                }
            case 11:
                // Pause the running animation and timer while the current frame is captured
                if (activity.isLocked) {
                    // Only the first set flag in this chain gets its animator paused. The resume
                    // chain below uses the same flags in the same order, so it resumes that same
                    // animator, as long as the flags do not change during the capture.
                    activity.fadeAnimator.pause();
                } else if (activity.fadeActive) {
                    activity.fadeAnimator2.pause();
                } else if (activity.isFocused) {
                    activity.slideAnimator.pause();
                } else if (activity.bounceEnabled) {
                    activity.animator.pause();
                } else if (activity.slideActive) {
                    activity.translateAnimator.pause();
                } else if (activity.isBlurOn) {
                    activity.animatorSetA.pause();
                } else if (activity.alphaEnabled) {
                    activity.antiClockwiseAnimatorSet.pause();
                } else if (activity.heartActive) {
                    activity.animatorSetH.pause();
                } else if (activity.flowerActive) {
                    activity.animatorSetB.pause();
                } else if (activity.bounceActive) {
                    activity.shakeAnimator.pause();
                } else if (activity.antiClockwiseEnabled) {
                    activity.pulseAnimator.pause();
                } else if (activity.bounceStarted2) {
                    activity.flipAnimator.pause();
                } else if (activity.countdownDone) {
                    activity.bounceAnimators.pause();
                } else if (activity.cloudActive) {
                    activity.glowSet.pause();
                } else if (activity.fadeEnabled) {
                    activity.blinkAnimator.pause();
                } else if (activity.typingActive) {
                    activity.bounceSet.pause();
                } else if (activity.isRevealedN) {
                    activity.animatorSetScale.pause();
                } else if (activity.glowEnabled) {
                    activity.animatorSetO.pause();
                } else if (activity.heartsActive) {
                    activity.clockwiseAnimatorSet.pause();
                }

                LoveLetterAnimator animatorTask = activity.animatorTask;
                // This stores the time left, not a start time: endTimeMillis minus now. Example:
                // an end of 10,000 ms at 7,000 ms now leaves 3,000 ms.
                animatorTask.startTimeMillis = animatorTask.endTimeMillis - SystemClock.elapsedRealtime();
                animatorTask.paused = true;
                // Removing message 1 stops the timer ticks while the frame is captured. Sending
                // message 1 again below restarts them.
                animatorTask.handler.removeMessages(1);

                int viewCount2;

                // viewCount2 is the total frame count behind the percentage. It is the letter
                // count times a factor for the effect. It is a fixed 66 when alphaEnabled or
                // heartActive is the first match, and 40 per letter otherwise. Example: 5 letters
                // with typingActive gives 175.
                if (activity.isBlurOn)
                    viewCount2 = activity.letterViews.size() * 34;
                else if (activity.flowerActive)
                    viewCount2 = activity.letterViews.size() * 34;
                else if (activity.typingActive)
                    viewCount2 = activity.letterViews.size() * 35;
                else if (activity.bounceStarted2)
                    viewCount2 = activity.letterViews.size() * 47;
                else if (activity.countdownDone)
                    viewCount2 = activity.letterViews.size() * 32;
                else if (activity.cloudActive)
                    viewCount2 = activity.letterViews.size() * 34;
                else if (activity.isRevealedN)
                    viewCount2 = activity.letterViews.size() * 50;
                else if (!activity.alphaEnabled && !activity.heartActive)
                    viewCount2 = activity.letterViews.size() * 40;
                else
                    viewCount2 = 66;

                // Posts action 20 to the UI thread, which sets the arc maximum to 100 ahead of the
                // progress update.
                activity.runOnUiThread(new LoveLetterTask(activity, 20));

                try {
                    // A failed capture is only logged, and letterBitmap keeps whatever it held
                    // before.
                    activity.letterBitmap = activity.getBitmapFromView(activity.binding.captureLayout);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }

                // charIndex counts captured frames and numbers the saved file. It is raised before
                // the check, so it holds the number of this frame.
                activity.charIndex++;

                if (activity.letterBitmap != null && activity.charIndex != 0) {
                    // The percentage is 100 * charIndex / viewCount2 in integer maths. Example:
                    // frame 35 of 175 gives 20.
                    activity.runOnUiThread(new ArcProgressUpdater(activity, viewCount2,
                            100 * activity.charIndex / viewCount2));

                    try {
                        activity.saveBitmapToFile(activity.letterBitmap, activity.charIndex);
                    } catch (Exception e21) {
                        e21.printStackTrace();
                    }
                }

                // Resume the animation and timer, then schedule the next frame
                if (activity.isLocked) {
                    activity.fadeAnimator.resume();
                } else if (activity.fadeActive) {
                    activity.fadeAnimator2.resume();
                } else if (activity.isFocused) {
                    activity.slideAnimator.resume();
                } else if (activity.bounceEnabled) {
                    activity.animator.resume();
                } else if (activity.slideActive) {
                    activity.translateAnimator.resume();
                } else if (activity.isBlurOn) {
                    activity.animatorSetA.resume();
                } else if (activity.alphaEnabled) {
                    activity.antiClockwiseAnimatorSet.resume();
                } else if (activity.heartActive) {
                    activity.animatorSetH.resume();
                } else if (activity.flowerActive) {
                    activity.animatorSetB.resume();
                } else if (activity.bounceActive) {
                    activity.shakeAnimator.resume();
                } else if (activity.antiClockwiseEnabled) {
                    activity.pulseAnimator.resume();
                } else if (activity.bounceStarted2) {
                    activity.flipAnimator.resume();
                } else if (activity.countdownDone) {
                    activity.bounceAnimators.resume();
                } else if (activity.cloudActive) {
                    activity.glowSet.resume();
                } else if (activity.fadeEnabled) {
                    activity.blinkAnimator.resume();
                } else if (activity.typingActive) {
                    activity.bounceSet.resume();
                } else if (activity.isRevealedN) {
                    activity.animatorSetScale.resume();
                } else if (activity.glowEnabled) {
                    activity.animatorSetO.resume();
                } else if (activity.heartsActive) {
                    activity.clockwiseAnimatorSet.resume();
                }

                animatorTask = activity.animatorTask;
                // The stored remainder is turned back into a deadline, so time spent capturing
                // does not count against the timer. Example: 3,000 ms left and a resume at 7,120
                // ms gives an end of 10,120 ms.
                animatorTask.endTimeMillis = animatorTask.startTimeMillis + SystemClock.elapsedRealtime();
                animatorTask.paused = false;
                animatorTask.handler.sendMessage(animatorTask.handler.obtainMessage(1));

                // If any of these seven flags is set, the next animatorRunnable runs after a fixed
                // 250 ms. Otherwise the delay depends on the effect group: 150, 300, 200 or 250
                // ms. If no group flag is set either, this task posts nothing more.
                if (!activity.slideActive && !activity.bounceEnabled && !activity.bounceActive &&
                        !activity.antiClockwiseEnabled && !activity.fadeActive &&
                        !activity.isFocused && !activity.isLocked) {
                    if (activity.alphaEnabled || activity.heartActive)
                        activity.mainHandler.postDelayed(activity.animatorRunnable, 150L);
                    else if (activity.isBlurOn || activity.flowerActive)
                        activity.mainHandler.postDelayed(activity.animatorRunnable, 300L);
                    else if (activity.bounceStarted2 || activity.countdownDone ||
                            activity.cloudActive || activity.isRevealedN)
                        activity.mainHandler.postDelayed(activity.animatorRunnable, 200L);
                    else if (activity.fadeEnabled || activity.glowEnabled ||
                            activity.typingActive || activity.heartsActive)
                        activity.mainHandler.postDelayed(activity.animatorRunnable, 250L);

                    return;
                }
                activity.mainHandler.postDelayed(activity.animatorRunnable, 250L);
                return;
            case 12:
                try {
                    activity.startPlayback2();
                    activity.fadeRunnable.run();
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 13:
                try {
                    activity.startPlayback2();
                    activity.clockwiseRunnable.run();
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 14:
                try {
                    activity.startPlayback2();
                    activity.onClickSparkle.run();
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 15:
                try {
                    activity.startPlayback2();
                    activity.glowRunnable.run();
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 16:
                try {
                    activity.startPlayback2();
                    activity.flipRunnable.run();
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 17:
                try {
                    activity.startPlayback2();
                    activity.onClickConfetti.run();
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 18:
                try {
                    activity.startPlayback2();
                    activity.onClickLeaf.run();
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 19:
                try {
                    activity.startPlayback2();
                    activity.lettersRunnable.run();
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
                return;
            case 20:
                // Posted from action 11 on each capture, before the progress update for that
                // frame.
                activity.progressArc.setMax(100);
                return;
            // Codes without a case of their own do exactly what action 0 does.
            default:
                i = LoveLetterActivity.DEFAULT_STATE;
                try {
                    activity.binding.quoteTextView.setText("");
                    activity.binding.quoteTextView.setText(activity.letterText);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    public LoveLetterTask(LoveLetterActivity loveLetterActivity, int i) {
        this.action = i;
        this.activity = loveLetterActivity;
    }
}
