/*
 * Routes a click to one of fourteen numbered behaviors of the letter editor screen, or to a
 * default behavior, chosen by the action code fixed at construction. Every branch reads and writes
 * fields of the held LoveLetterActivity and its view binding directly. Code 0 opens the font
 * panel, 1 opens the name dialog, 2 to 7 replay a click on the quote text, 8 and 9 launch the crop
 * and mask screens for the current image, 10 stops running effects and resets playback, 11 to 13
 * close the exit dialog (12 also finishes the activity), and any other code clears text rotation.
 * Most branches print exceptions instead of letting them escape onClick.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.CroppingActivity;
import com.velradex.love.letter.maker.activities.LoveLetterActivity;
import com.velradex.love.letter.maker.activities.MaskImageActivity;
import com.velradex.love.letter.maker.layoutManager.GridLayoutManagerWrapper;
import androidx.core.content.ContextCompat;

/**
 * One instance is attached per control; the stored action code picks the branch and the stored
 * activity is the target of every state change.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Branch selector for onClick: 0 to 13 each have their own case and any other value runs the
     * default branch.
     */
    public final int action;
    /**
     * Activity whose fields and binding every branch changes; codes 2 to 7 have no try block, so
     * an exception there leaves onClick.
     */
    public final LoveLetterActivity activity;

    public ActionClickListener2(LoveLetterActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = action;
        LoveLetterActivity activity = this.activity;
        switch(i) {
            case 0: {
                int i2 = LoveLetterActivity.DEFAULT_STATE;
                try {
                    // The font icon gets the highlight color and the color and size icons get the
                    // normal item color, so the font tab reads as the selected one.
                    activity.binding.textOptionsInclude.colorOptionsImage.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
                    activity.binding.textOptionsInclude.sizeOptionsImage.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
                    activity.binding.textOptionsInclude.fontOptionsImage.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.loading_2_color), PorterDuff.Mode.SRC_ATOP);
                    activity.getApplicationContext();
                    // A new layout manager and adapter are built on every click, and the adapter
                    // is kept in activity.imageEditor so the lines below can refresh it.
                    GridLayoutManagerWrapper gridLayoutManagerWrapper = new GridLayoutManagerWrapper();
                    activity.binding.textOptionsInclude.fontRecycler.setLayoutManager(gridLayoutManagerWrapper);
                    activity.imageEditor = new FontAdapter(activity, 2);
                    activity.binding.textOptionsInclude.fontRecycler.setAdapter(activity.imageEditor);
                    // 0 is View.VISIBLE and 8 is View.GONE; the decorate card and font layout are
                    // shown, and the font layout plays the blink animation.
                    activity.binding.textOptionsInclude.textDecorateCard.setVisibility(0);
                    activity.binding.textOptionsInclude.textFontLayout.setVisibility(0);
                    activity.binding.textOptionsInclude.textFontLayout.startAnimation(activity.blinkAnimation);
                    // Only a panel that is visible now is hidden and animated out, so an already
                    // hidden color or size panel does not replay the exit animation.
                    if (activity.binding.textOptionsInclude.textColorLayout.getVisibility() == 0) {
                        activity.binding.textOptionsInclude.textColorLayout.setVisibility(8);
                        activity.binding.textOptionsInclude.textColorLayout.startAnimation(activity.exitAnimation);
                    }
                    if (activity.binding.textOptionsInclude.textSizeLayout.getVisibility() == 0) {
                        activity.binding.textOptionsInclude.textSizeLayout.setVisibility(8);
                        activity.binding.textOptionsInclude.textSizeLayout.startAnimation(activity.exitAnimation);
                    }
                    // True here because the adapter was just assigned; the saved fontCache
                    // position becomes activeStickerCount and only that row is redrawn, e.g.
                    // fontPosition 3 refreshes row 3.
                    if (activity.imageEditor != null) {
                        activity.activeStickerCount = activity.fontCache.fontPosition;
                        activity.imageEditor.notifyItemChanged(activity.activeStickerCount);
                    }
                } catch (Exception ex) {
                    Exception exception = ex;
                    exception.printStackTrace();
                    break;
                }
                break;
            }
            case 1: {
                // isFinished is cleared before the dialog opens, so it stays false even if
                // showNameDialog throws.
                activity.isFinished = false;
                try {
                    // Opens the name dialog with empty initial text, then toggles the soft
                    // keyboard for it.
                    activity.showNameDialog("", true, false);
                    activity.toggleSoftKeyboard();
                } catch (Exception e) {
                    Exception exception2 = e;
                    exception2.printStackTrace();
                }
                break;
            }
            case 2: {
                // Codes 2 through 7 all replay a click on the quote text view so its own click
                // listener runs.
                activity.binding.quoteTextView.performClick();
                break;
            }
            case 3: {
                activity.binding.quoteTextView.performClick();
                break;
            }
            case 4: {
                activity.binding.quoteTextView.performClick();
                break;
            }
            case 5: {
                activity.binding.quoteTextView.performClick();
                break;
            }
            case 6: {
                activity.binding.quoteTextView.performClick();
                break;
            }
            case 7: {
                activity.binding.quoteTextView.performClick();
                break;
            }
            case 8: {
                int i3 = LoveLetterActivity.DEFAULT_STATE;
                try {
                    // The current image URI goes to the crop screen as a string extra; request
                    // code 102 marks the result when it returns, apart from the 103 used for
                    // masking. A null imageUri throws here, is printed, and no screen starts.
                    Context context = activity.getApplicationContext();
                    Intent intent = new Intent(context, CroppingActivity.class);
                    intent.putExtra("galleryImageUri", activity.imageUri.toString());
                    activity.startActivityForResult(intent, 102);
                } catch (Exception exception3) {
                    Exception exception = exception3;
                    exception.printStackTrace();
                }
                break;
            }
            case 9: {
                int i4 = LoveLetterActivity.DEFAULT_STATE;
                try {
                    Context context = activity.getApplicationContext();
                    Intent intent = new Intent(context, MaskImageActivity.class);

                    // Same as code 8, but opens the mask screen with request code 103.
                    intent.putExtra("galleryImageUri", activity.imageUri.toString());
                    activity.startActivityForResult(intent, 103);
                }
                catch (Exception ex) {
                    Exception exception = ex;
                    exception.printStackTrace();
                }
                break;
            }
            case 10: {
                int i5 = LoveLetterActivity.DEFAULT_STATE;
                try {
                    // charStarted is true while this branch tears down playback and is set back to
                    // false at the end; an exception before that point leaves it true.
                    activity.charStarted = true;
                    // The loading dialog is dismissed with no null check, so a null dialog jumps
                    // to the outer catch and skips the whole reset.
                    activity.loadingDialog.dismiss();
                    // The replay button is shown with the play icon, and its tag stores the string
                    // play as the button's current mode.
                    activity.binding.replayButton.setVisibility(View.VISIBLE);
                    activity.binding.replayButton.setImageResource(R.drawable.ic_play);
                    activity.binding.replayButton.setTag("play");
                    // Removes any child views from the effect container before startNextEffect
                    // runs.
                    activity.effectContainer.removeAllViews();
                    activity.startNextEffect();
                    // Fast mode and the flag check are exclusive: fast mode stops timers and
                    // schedules a task, otherwise the animators are cancelled only when at least
                    // one effect flag is set.
                    if (activity.fastMode) {
                        try {
                            if (activity.backgroundLayer != null) {
                                // Message 0 is sent to backgroundLayer, then tickTimer and
                                // letterTemplate are cancelled, each only when non-null.
                                activity.backgroundLayer.sendEmptyMessage(0);
                            }
                            if (activity.tickTimer != null) {
                                activity.tickTimer.cancel();
                            }
                            if (activity.letterTemplate != null) {
                                activity.letterTemplate.cancel();
                            }
                            // LoveLetterTask with code 21 runs on the main thread 200 ms later,
                            // after the cancels above have taken effect.
                            new Handler(Looper.getMainLooper()).postDelayed(new LoveLetterTask(activity, 21), 200);
                        } catch (Exception exception4) {
                            Exception exception = exception4;
                            exception.printStackTrace();
                        }
                    } else if (activity.isLocked || activity.fadeActive || activity.isFocused || activity.slideActive || activity.bounceEnabled || activity.isBlurOn ||
                            activity.alphaEnabled || activity.flowerActive || activity.heartActive || activity.bounceActive || activity.antiClockwiseEnabled || activity.bounceStarted2 || activity.countdownDone || activity.cloudActive || activity.fadeEnabled ||
                            activity.pulseActive || activity.isRevealed || activity.glowEnabled || activity.heartsActive) {
                        // Stop every running effect and restore the letter text
                        try {
                            // Removes the pending animatorRunnable from mainHandler so it cannot
                            // fire after this reset.
                            if (activity.mainHandler != null) {
                                activity.mainHandler.removeCallbacks(activity.animatorRunnable);
                            }
                            if (activity.animatorTask != null) {
                                LoveLetterAnimator animatorTask = activity.animatorTask;
                                // Drops queued message 1 from the animator task's handler and
                                // marks the task stopped.
                                animatorTask.handler.removeMessages(1);
                                animatorTask.stopped = true;
                            }
                            // Each animator is cancelled only if it exists; these cancels share
                            // one try, so an exception in one skips the later cancels and the text
                            // reset.
                            if (activity.fadeAnimator != null) {
                                activity.fadeAnimator.cancel();
                            }
                            if (activity.fadeAnimator2 != null) {
                                activity.fadeAnimator2.cancel();
                            }
                            if (activity.slideAnimator != null) {
                                activity.slideAnimator.cancel();
                            }
                            if (activity.animator != null) {
                                activity.animator.cancel();
                            }
                            if (activity.translateAnimator != null) {
                                activity.translateAnimator.cancel();
                            }
                            if (activity.fadeAnimatorSet != null) {
                                activity.fadeAnimatorSet.cancel();
                            }
                            if (activity.effectAnimatorSet != null) {
                                activity.effectAnimatorSet.cancel();
                            }
                            // The rotation and zoom sets get their own try, so a failure there
                            // does not skip later cancels; scale and alpha go back to 1 so the
                            // text is not left shrunk or faded mid-animation.
                            if (activity.antiClockwiseAnimatorSet != null) {
                                try {
                                    activity.antiClockwiseAnimatorSet.cancel();
                                    activity.binding.quoteTextView.setScaleX(1.0f);
                                    activity.binding.quoteTextView.setScaleY(1.0f);
                                    activity.binding.quoteTextView.setAlpha(1.0f);
                                } catch (Exception ex) {
                                    Exception exception = ex;
                                    exception.printStackTrace();
                                }
                            }
                            if (activity.zoomAnimatorSet != null) {
                                try {
                                    activity.zoomAnimatorSet.cancel();
                                    activity.binding.quoteTextView.setScaleX(1.0f);
                                    activity.binding.quoteTextView.setScaleY(1.0f);
                                    activity.binding.quoteTextView.setAlpha(1.0f);
                                }
                                catch (Exception ex) {
                                    Exception exception = ex;
                                    exception.printStackTrace();
                                }
                            }

                            if (activity.shakeAnimator != null) {
                                activity.shakeAnimator.cancel();
                            }
                            if (activity.pulseAnimator != null) {
                                activity.pulseAnimator.cancel();
                            }
                            if (activity.flipAnimator != null) {
                                activity.flipAnimator.cancel();
                            }
                            if (activity.bounceAnimators != null) {
                                activity.bounceAnimators.cancel();
                            }
                            if (activity.glowSet != null) {
                                activity.glowSet.cancel();
                            }
                            if (activity.blinkAnimator != null) {
                                activity.blinkAnimator.cancel();
                            }
                            if (activity.bounceSet != null) {
                                activity.bounceSet.cancel();
                            }
                            if (activity.animatorSetScale != null) {
                                activity.animatorSetScale.cancel();
                            }
                            if (activity.popAnimatorSet != null) {
                                activity.popAnimatorSet.cancel();
                            }
                            if (activity.clockwiseAnimatorSet != null) {
                                activity.clockwiseAnimatorSet.cancel();
                            }
                            // INVISIBLE hides the bottom layout but keeps its space in the layout.
                            if (activity.bottomLayout != null) {
                                activity.bottomLayout.setVisibility(View.INVISIBLE);
                            }
                            // The text is cleared, made visible, then set back to letterText, so
                            // the full letter shows with no partial effect text.
                            activity.binding.quoteTextView.setText("");
                            activity.binding.quoteTextView.setVisibility(0);
                            activity.binding.quoteTextView.setText(activity.letterText);
                        } catch (Exception ex) {
                            Exception exception = ex;
                            exception.printStackTrace();
                        }
                    }
                    // Runs after either branch; the player is released and the field nulled, so a
                    // second pass through this branch skips the release.
                    MediaPlayer mediaPlayer = activity.mediaPlayer;
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                        activity.mediaPlayer = null;
                    }
                    // runBackgroundTask runs only after all cleanup, and charStarted is cleared
                    // last.
                    activity.runBackgroundTask();
                    activity.charStarted = false;
                } catch (Exception e6) {
                    Exception exception = e6;
                    exception.printStackTrace();
                }
                break;
            }
            case 11: {
                int i6 = LoveLetterActivity.DEFAULT_STATE;
                try {
                    // Codes 11 and 13 only dismiss the exit dialog when it exists and is showing.
                    if (activity.exitDialog != null) {
                        if (activity.exitDialog.isShowing()) {
                            activity.exitDialog.dismiss();
                        }
                    }
                } catch (Exception exception5) {
                    Exception exception = exception5;
                    exception.printStackTrace();
                    break;
                }
                break;
            }
            case 12: {
                int i7 = LoveLetterActivity.DEFAULT_STATE;
                try {
                    if (activity.exitDialog != null) {
                        if (activity.exitDialog.isShowing()) {
                            activity.exitDialog.dismiss();
                        }
                    }
                    // finish runs even when exitDialog is null; dismissing first keeps a showing
                    // dialog from staying attached to a finishing activity.
                    activity.finish();
                } catch (Exception exception6) {
                    Exception exception = exception6;
                    exception.printStackTrace();
                }
                break;
            }
            case 13: {
                int i8 = LoveLetterActivity.DEFAULT_STATE;
                try {
                    if (activity.exitDialog != null) {
                        if (activity.exitDialog.isShowing()) {
                            activity.exitDialog.dismiss();
                        }
                    }
                } catch (Exception exception7) {
                    Exception exception = exception7;
                    exception.printStackTrace();
                    break;
                }
                break;
            }
            default: {
                int i9 = LoveLetterActivity.DEFAULT_STATE;
                try {
                    // The flag is cleared before updateEditorState runs, so that call already sees
                    // isTextRotated as false.
                    activity.isTextRotated = false;
                    activity.updateEditorState(false);
                } catch (Exception exception8) {
                    Exception exception = exception8;
                    exception.printStackTrace();
                    break;
                }
                break;
            }
        }
    }
}
