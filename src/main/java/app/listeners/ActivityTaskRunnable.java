/*
 * Toggles one letter animation on LoveLetterActivity, chosen by the taskId given at construction,
 * each time run() is called. Every branch first reads an animation flag on the activity. If the
 * flag is set, the branch stops the animation: it drops that animation's queued Runnable from its
 * Handler, shows the full letterText in quoteTextView, hides bottomLayout, may start the blink
 * timer and clears the flag. Otherwise, unless a guard flag is set, it marks the animation
 * started, calls the activity's step method and sets the media player to loop. All toggle state
 * lives in the activity's public fields, which this class reads and writes directly.
 */
package app.listeners;

import android.view.View;

import com.velradex.love.letter.maker.activities.LoveLetterActivity;

/**
 * Starts or stops one of the letter animations of {@link LoveLetterActivity},
 * chosen by {@code taskId}.
 */
public final class ActivityTaskRunnable implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 12 are handled inline, 13 to 15 go to
     * togglePhaseOne, togglePhaseTwo and togglePhaseThree, and every other value goes to
     * togglePhaseFour. That includes 16, any larger value and any negative value. The field is
     * final, so each instance always toggles the same animation; toggling a different one needs a
     * new instance.
     */
    public final int taskId;
    /**
     * The activity whose public flags, handlers, runnables, views and media player every branch
     * reads and writes. It is never checked for null. With a null activity, the first field read
     * in any branch throws NullPointerException, which the branch's outermost catch prints, so
     * run() then changes nothing.
     */
    public final LoveLetterActivity activity;

    /**
     * Takes the activity first and the id second, which is the reverse of the field order. The id
     * is not range-checked, because the default branch of run() accepts every id outside 0 to 15.
     */
    public ActivityTaskRunnable(LoveLetterActivity activity, int taskId)
    {
        this.taskId = taskId;
        this.activity = activity;
    }

    /**
     * Handles taskId 13. The flag is textAnimationRunning, the queued callback is onClickText on
     * handlerO, the guard is textAnimationPaused and the step is revealNextLineO. The stop and
     * start shape is the same as in the inline cases of run().
     */
    private void togglePhaseOne()
    {
        LoveLetterActivity act = activity;
        try {
            // A set flag means stop; a clear flag means start. The start branch never sets
            // textAnimationRunning itself, so a second call takes the stop path only if other
            // activity code has set the flag in the meantime.
            if(act.textAnimationRunning){
                try {
                    act.textAnimationStarted = false;
                    // Removing the pending onClickText posts from handlerO means no queued step
                    // runs after the full text is shown below. It does not affect a step that is
                    // already executing.
                    act.handlerO.removeCallbacks(act.onClickText);
                    // The view is forced to VISIBLE whatever state the animation left it in, and
                    // then gets the complete letterText in one go. This replaces any partial text
                    // the animation had reached.
                    act.binding.quoteTextView.setVisibility(View.VISIBLE);
                    act.binding.quoteTextView.setText(act.letterText);
                    // bottomLayout can be null here, so it is hidden only when present. INVISIBLE
                    // keeps the view's layout space, whereas GONE would not.
                    if(act.bottomLayout!=null)
                        act.bottomLayout.setVisibility(View.INVISIBLE);
                    // The null check short-circuits before isPlaying, so a missing player never
                    // starts the blink timer. The inner catch covers only startBlinkTimer. An
                    // IllegalStateException thrown by isPlaying itself reaches the enclosing
                    // catch, which skips the flag reset below.
                    if (act.mediaPlayer!=null&&act.mediaPlayer.isPlaying()) {
                        try {
                            act.startBlinkTimer();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }
                    // The flag is cleared only after every earlier step has succeeded. If any of
                    // them throws, textAnimationRunning stays true, and the next run retries the
                    // stop path.
                    act.textAnimationRunning = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                try {
                    // When textAnimationPaused is true, the whole start branch is skipped: no flag
                    // changes, no step call and no looping change. The call then does nothing.
                    if (!act.textAnimationPaused) {
                        // textAnimationStarted is set before the step call, so it stays true even
                        // if revealNextLineO throws. The looping change below is then also
                        // skipped, because the catch ends the branch.
                        act.textAnimationStarted = true;
                        act.revealNextLineO();
                        // Looping is turned on only when an audio file is set and a player exists.
                        // The isLooping check only avoids a redundant call; the end state matches
                        // that of cases 0 to 4, which call setLooping(true) without checking.
                        if(act.audioFile != null) {
                            if (act.mediaPlayer != null&&!act.mediaPlayer.isLooping()) {
                                act.mediaPlayer.setLooping(true);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Handles taskId 14 with the same shape as togglePhaseOne. The flag is isRevealedL, the queued
     * callback is lettersRunnable on uiHandler, the side flag is isCompressed, the guard is
     * isDoubleTapped and the step is animateLetterStep.
     */
    private void togglePhaseTwo(){
        LoveLetterActivity act = activity;
        try {
            if(act.isRevealedL){
                try {
                    act.isCompressed = false;
                    // isCompressed is cleared before the callback is removed, so it is already
                    // false even if a later stop step throws. isRevealedL, by contrast, is cleared
                    // only at the end.
                    act.uiHandler.removeCallbacks(act.lettersRunnable);
                    act.binding.quoteTextView.setVisibility(View.VISIBLE);
                    act.binding.quoteTextView.setText(act.letterText);
                    if(act.bottomLayout!=null)
                        act.bottomLayout.setVisibility(View.INVISIBLE);
                    if (act.mediaPlayer!=null&&act.mediaPlayer.isPlaying()) {
                        try {
                            act.startBlinkTimer();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }
                    // isRevealedL is reset last, so a failure anywhere above leaves it set and the
                    // next run stops again.
                    act.isRevealedL = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                try {
                    // A set isDoubleTapped turns the start path into a no-op. isCompressed is then
                    // left unchanged.
                    if (!act.isDoubleTapped) {
                        act.isCompressed = true;
                        act.animateLetterStep();
                        if(act.audioFile != null) {
                            if (act.mediaPlayer != null&&!act.mediaPlayer.isLooping()) {
                                act.mediaPlayer.setLooping(true);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Handles taskId 15 with the same shape. The flag is glowRunning, the queued callback is
     * glowRunnable on animHandler, the side flag is isDelayActive, the guard is isBlinking and the
     * step is revealNextLine.
     */
    private void togglePhaseThree(){
        LoveLetterActivity act = activity;
        try {
            if(act.glowRunning){
                try {
                    act.isDelayActive = false;
                    // Only glowRunnable posts on animHandler are dropped. Other Runnables queued
                    // on the same Handler stay scheduled.
                    act.animHandler.removeCallbacks(act.glowRunnable);
                    act.binding.quoteTextView.setVisibility(View.VISIBLE);
                    act.binding.quoteTextView.setText(act.letterText);
                    if(act.bottomLayout!=null)
                        act.bottomLayout.setVisibility(View.INVISIBLE);
                    if (act.mediaPlayer!=null&&act.mediaPlayer.isPlaying()) {
                        try {
                            act.startBlinkTimer();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }
                    // glowRunning is reset only after the text, layout and blink timer steps have
                    // all completed without throwing.
                    act.glowRunning = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                try {
                    // When isBlinking is true, nothing starts and isDelayActive keeps its old
                    // value.
                    if (!act.isBlinking) {
                        act.isDelayActive = true;
                        act.revealNextLine();
                        if(act.audioFile != null) {
                            if (act.mediaPlayer != null&&!act.mediaPlayer.isLooping()) {
                                act.mediaPlayer.setLooping(true);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Handles the default case of run(), that is any taskId outside 0 to 15. The flag is
     * isEffectTwoDone, the queued callback is endRunnable on animationHandler, the side flag is
     * isPreviewing, the guard is heartsResumePending and the step is revealNextLineF.
     */
    private void togglePhaseFour(){
        LoveLetterActivity act = activity;
        try {
            if(act.isEffectTwoDone){
                try {
                    act.isPreviewing = false;
                    // Dropping queued endRunnable posts keeps a pending step from firing after the
                    // full letter has been shown.
                    act.animationHandler.removeCallbacks(act.endRunnable);
                    act.binding.quoteTextView.setVisibility(View.VISIBLE);
                    act.binding.quoteTextView.setText(act.letterText);
                    if(act.bottomLayout!=null)
                        act.bottomLayout.setVisibility(View.INVISIBLE);
                    if (act.mediaPlayer!=null&&act.mediaPlayer.isPlaying()) {
                        try {
                            act.startBlinkTimer();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }
                    // isEffectTwoDone is cleared last, so an exception in any earlier stop step
                    // leaves it true for the next run.
                    act.isEffectTwoDone = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                try {
                    // A true heartsResumePending skips the start path entirely, leaving
                    // isPreviewing untouched.
                    if (!act.heartsResumePending) {
                        act.isPreviewing = true;
                        act.revealNextLineF();
                        if(act.audioFile != null) {
                            if (act.mediaPlayer != null&&!act.mediaPlayer.isLooping()) {
                                act.mediaPlayer.setLooping(true);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on taskId. Cases 0 to 12 are written inline, 13 to 15 call togglePhaseOne to
     * togglePhaseThree, and everything else calls togglePhaseFour. Each inline case pairs its own
     * flag, Handler, Runnable, side flag, guard and step method, so changing one case never
     * affects another. Every case ends in break, and there is no fall-through.
     */
    @Override
    public final void run() {
        // Both fields are final, so these locals always hold the values given to the constructor.
        int id = taskId;
        LoveLetterActivity act = activity;
        switch (id) {
            case 0:
                try {
                    // Case 0 uses animationsFinished as its flag. It is the only branch in which
                    // this class schedules work itself: the start path posts onClickFlower with a
                    // 3000 ms delay. Stopping 1000 ms after a start removes that post before it
                    // fires. Stopping after 3000 ms removes nothing, because the post has already
                    // run.
                    if(act.animationsFinished){
                        try {
                            act.delayHandler.removeCallbacks(act.onClickFlower);
                            act.binding.quoteTextView.setVisibility(View.VISIBLE);
                            act.binding.quoteTextView.setText(act.letterText);
                            if(act.bottomLayout!=null)
                                act.bottomLayout.setVisibility(View.INVISIBLE);
                            // Unlike the other cases, here isPlaying sits inside its own try. An
                            // IllegalStateException from it is printed, and the flag resets below
                            // still run.
                            if (act.mediaPlayer!=null) {
                                try {
                                    if (act.mediaPlayer.isPlaying()) {
                                        try {
                                            act.startBlinkTimer();
                                        } catch (IllegalStateException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Both animationsFinished and autoSaveTimer are cleared. autoSaveTimer
                            // is the side flag that the start path of this case sets.
                            act.animationsFinished = false;
                            act.autoSaveTimer = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else{
                        try {
                            // A true isFadeRunning skips the start entirely, so neither
                            // autoSaveTimer nor the delayed post changes.
                            if (!act.isFadeRunning) {
                                // The order is: set autoSaveTimer, call animateTextViews, then
                                // post onClickFlower. If animateTextViews throws, the post is
                                // never made, yet autoSaveTimer stays true.
                                act.autoSaveTimer = true;
                                act.animateTextViews();
                                act.delayHandler.postDelayed(act.onClickFlower, 3000);
                                if(act.audioFile != null) {
                                    if (act.mediaPlayer != null) {
                                        // In cases 0 to 4, looping is set without first checking
                                        // isLooping. Setting it to true again leaves the player in
                                        // the same state.
                                        act.mediaPlayer.setLooping(true);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    // Case 1 uses fadeRunning3. Both fadeStarted and fadeRunning3 are cleared
                    // before the callback removal. So, unlike the other cases, the flag is already
                    // false even if a later stop step throws.
                    if(act.fadeRunning3){
                        try {
                            act.fadeStarted = false;
                            act.fadeRunning3 = false;
                            act.fadeHandler.removeCallbacks(act.fadeRunnable);
                            act.binding.quoteTextView.setVisibility(View.VISIBLE);
                            act.binding.quoteTextView.setText(act.letterText);
                            if(act.bottomLayout!=null)
                                act.bottomLayout.setVisibility(View.INVISIBLE);
                            // Here startBlinkTimer runs whenever a player exists, with no
                            // isPlaying check. A paused or stopped player still gets the blink
                            // timer in this case.
                            if (act.mediaPlayer!=null) {
                                try {
                                    act.startBlinkTimer();
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else{
                        try {
                            // A true fadeDone blocks the start. Otherwise fadeStarted is set and
                            // advanceSlideReveal takes a step.
                            if (!act.fadeDone) {
                                act.fadeStarted = true;
                                act.advanceSlideReveal();
                                if(act.audioFile != null) {
                                    if (act.mediaPlayer != null) {
                                        act.mediaPlayer.setLooping(true);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    // Case 2 uses bounceRunning2 and removes bounceRunnable from bounceHandler. It
                    // sets no side flag before the removal.
                    if(act.bounceRunning2){
                        try {
                            act.bounceHandler.removeCallbacks(act.bounceRunnable);
                            act.binding.quoteTextView.setVisibility(View.VISIBLE);
                            act.binding.quoteTextView.setText(act.letterText);
                            if(act.bottomLayout!=null)
                                act.bottomLayout.setVisibility(View.INVISIBLE);
                            if (act.mediaPlayer!=null&&act.mediaPlayer.isPlaying()) {
                                try {
                                    act.startBlinkTimer();
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Both bounceRunning2 and bounceStarted are cleared together at the
                            // end, after all the stop steps have succeeded.
                            act.bounceRunning2 = false;
                            act.bounceStarted = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else{
                        try {
                            // A true bounceDone blocks the start. Otherwise bounceStarted is set
                            // and advanceSlowSlideReveal runs.
                            if (!act.bounceDone) {
                                act.bounceStarted = true;
                                act.advanceSlowSlideReveal();
                                if(act.audioFile != null) {
                                    if (act.mediaPlayer != null) {
                                        act.mediaPlayer.setLooping(true);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    // Case 3 uses bounceRunning3 and removes bounceRunnable2 from bounceHandler2.
                    // This is a different Handler and Runnable from case 2, so stopping one case
                    // leaves the other's posts queued.
                    if(act.bounceRunning3){
                        try {
                            act.bounceHandler2.removeCallbacks(act.bounceRunnable2);
                            act.binding.quoteTextView.setVisibility(View.VISIBLE);
                            act.binding.quoteTextView.setText(act.letterText);
                            if(act.bottomLayout!=null)
                                act.bottomLayout.setVisibility(View.INVISIBLE);
                            if (act.mediaPlayer!=null&&act.mediaPlayer.isPlaying()) {
                                try {
                                    act.startBlinkTimer();
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                }
                            }
                            // bounceRunning3 and isLetterRunning are reset together, only after
                            // the earlier stop steps complete.
                            act.bounceRunning3 = false;
                            act.isLetterRunning = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else{
                        try {
                            // A true isFadeInRunning blocks the start. Otherwise isLetterRunning
                            // is set and revealNextLineM runs.
                            if (!act.isFadeInRunning) {
                                act.isLetterRunning = true;
                                act.revealNextLineM();
                                if(act.audioFile != null) {
                                    if (act.mediaPlayer != null) {
                                        act.mediaPlayer.setLooping(true);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case 4:
                try {
                    // Case 4 uses fadeFinished and removes fadeRunnable2 from borderHandler.
                    if(act.fadeFinished){
                        try {
                            act.borderHandler.removeCallbacks(act.fadeRunnable2);
                            act.binding.quoteTextView.setVisibility(View.VISIBLE);
                            act.binding.quoteTextView.setText(act.letterText);
                            if(act.bottomLayout!=null)
                                act.bottomLayout.setVisibility(View.INVISIBLE);
                            if (act.mediaPlayer!=null&&act.mediaPlayer.isPlaying()) {
                                try {
                                    act.startBlinkTimer();
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                }
                            }
                            // fadeFinished and fadeLettersStarted are both reset at the end, so a
                            // throw above leaves both as they were.
                            act.fadeFinished = false;
                            act.fadeLettersStarted = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else{
                        try {
                            // A true fadeLettersPaused blocks the start. Otherwise
                            // fadeLettersStarted is set and animateFadeLetters runs.
                            if (!act.fadeLettersPaused) {
                                act.fadeLettersStarted = true;
                                act.animateFadeLetters();
                                if(act.audioFile != null) {
                                    if (act.mediaPlayer != null) {
                                        act.mediaPlayer.setLooping(true);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case 5:
                try {
                    // Case 5 uses isFinishedB. It clears isRunning first and then removes
                    // onClickLeaf from flipHandler.
                    if(act.isFinishedB){
                        try {
                            act.isRunning = false;
                            act.flipHandler.removeCallbacks(act.onClickLeaf);
                            act.binding.quoteTextView.setVisibility(View.VISIBLE);
                            act.binding.quoteTextView.setText(act.letterText);
                            if(act.bottomLayout!=null)
                                act.bottomLayout.setVisibility(View.INVISIBLE);
                            if (act.mediaPlayer!=null&&act.mediaPlayer.isPlaying()) {
                                try {
                                    act.startBlinkTimer();
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                }
                            }
                            // isFinishedB is reset last, after the text, layout and blink timer
                            // steps.
                            act.isFinishedB = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else{
                        try {
                            // A true isSelectionMode blocks the start. From this case on, looping
                            // is set only when the player is not already looping.
                            if (!act.isSelectionMode) {
                                act.isRunning = true;
                                act.revealLinesLarge();
                                if(act.audioFile != null) {
                                    if (act.mediaPlayer != null&& !act.mediaPlayer.isLooping()) {
                                        act.mediaPlayer.setLooping(true);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case 6:
                try {
                    // Case 6 uses isAnimationBRunning. It clears bowActive and drops
                    // completeRunnable from completeHandler.
                    if(act.isAnimationBRunning){
                        try {
                            act.bowActive = false;
                            act.completeHandler.removeCallbacks(act.completeRunnable);
                            act.binding.quoteTextView.setVisibility(View.VISIBLE);
                            act.binding.quoteTextView.setText(act.letterText);
                            if(act.bottomLayout!=null)
                                act.bottomLayout.setVisibility(View.INVISIBLE);
                            if (act.mediaPlayer!=null&&act.mediaPlayer.isPlaying()) {
                                try {
                                    act.startBlinkTimer();
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                }
                            }
                            act.isAnimationBRunning = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else{
                        try {
                            // A true flowerResumePending blocks the start. Otherwise bowActive is
                            // set and revealLinesSmall runs.
                            if (!act.flowerResumePending) {
                                act.bowActive = true;
                                act.revealLinesSmall();
                                if(act.audioFile != null) {
                                    if (act.mediaPlayer != null&&!act.mediaPlayer.isLooping()) {
                                        act.mediaPlayer.setLooping(true);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case 7:
                try {
                    // Case 7 uses clockwiseFinished. It clears blurActive and drops
                    // clockwiseRunnable from clockwiseHandler.
                    if(act.clockwiseFinished){
                        try {
                            act.blurActive = false;
                            act.clockwiseHandler.removeCallbacks(act.clockwiseRunnable);
                            act.binding.quoteTextView.setVisibility(View.VISIBLE);
                            act.binding.quoteTextView.setText(act.letterText);
                            if(act.bottomLayout!=null)
                                act.bottomLayout.setVisibility(View.INVISIBLE);
                            if (act.mediaPlayer!=null&&act.mediaPlayer.isPlaying()) {
                                try {
                                    act.startBlinkTimer();
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                }
                            }
                            act.clockwiseFinished = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else{
                        try {
                            // A true bounceResumePending blocks the start. Otherwise blurActive is
                            // set and animateClockwiseLetters runs.
                            if (!act.bounceResumePending) {
                                act.blurActive = true;
                                act.animateClockwiseLetters();
                                if(act.audioFile != null) {
                                    if (act.mediaPlayer != null&&!act.mediaPlayer.isLooping()) {
                                        act.mediaPlayer.setLooping(true);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case 8:
                try {
                    // Case 8 uses antiClockwiseFinished. It clears fadeDisabled and drops
                    // antiClockwiseRunnable from antiClockwiseHandler.
                    if(act.antiClockwiseFinished){
                        try {
                            act.fadeDisabled = false;
                            act.antiClockwiseHandler.removeCallbacks(act.antiClockwiseRunnable);
                            act.binding.quoteTextView.setVisibility(View.VISIBLE);
                            act.binding.quoteTextView.setText(act.letterText);
                            if(act.bottomLayout!=null)
                                act.bottomLayout.setVisibility(View.INVISIBLE);
                            if (act.mediaPlayer!=null&&act.mediaPlayer.isPlaying()) {
                                try {
                                    act.startBlinkTimer();
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                }
                            }
                            act.antiClockwiseFinished = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else{
                        try {
                            // This guard reads fadeRunning, a field separate from fadeRunning2 and
                            // fadeRunning3 used in cases 12 and 1.
                            if (!act.fadeRunning) {
                                act.fadeDisabled = true;
                                act.animateAntiClockwiseLetters();
                                if(act.audioFile != null) {
                                    if (act.mediaPlayer != null&&!act.mediaPlayer.isLooping()) {
                                        act.mediaPlayer.setLooping(true);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case 9:
                try {
                    // Case 9 uses bounceReset. It clears bounceDisabled and drops flipRunnable
                    // from flipHandler2. flipHandler2 is a different Handler from the flipHandler
                    // of case 5.
                    if(act.bounceReset){
                        try {
                            act.bounceDisabled = false;
                            act.flipHandler2.removeCallbacks(act.flipRunnable);
                            act.binding.quoteTextView.setVisibility(View.VISIBLE);
                            act.binding.quoteTextView.setText(act.letterText);
                            if(act.bottomLayout!=null)
                                act.bottomLayout.setVisibility(View.INVISIBLE);
                            if (act.mediaPlayer!=null&&act.mediaPlayer.isPlaying()) {
                                try {
                                    act.startBlinkTimer();
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                }
                            }
                            act.bounceReset = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else{
                        try {
                            // This guard reads bounceRunning, which is separate from
                            // bounceRunning2 and bounceRunning3 in cases 2 and 3. When it is
                            // clear, bounceDisabled is set and advanceFlipReveal runs.
                            if (!act.bounceRunning) {
                                act.bounceDisabled = true;
                                act.advanceFlipReveal();
                                if(act.audioFile != null) {
                                    if (act.mediaPlayer != null&&!act.mediaPlayer.isLooping()) {
                                        act.mediaPlayer.setLooping(true);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case 10:
                try {
                    // Case 10 uses isStarRunning. It clears isHeartRunning and drops
                    // onClickSparkle from glowHandler.
                    if(act.isStarRunning){
                        try {
                            act.isHeartRunning = false;
                            act.glowHandler.removeCallbacks(act.onClickSparkle);
                            act.binding.quoteTextView.setVisibility(View.VISIBLE);
                            act.binding.quoteTextView.setText(act.letterText);
                            if (act.bottomLayout != null)
                                act.bottomLayout.setVisibility(View.INVISIBLE);
                            if (act.mediaPlayer != null&&act.mediaPlayer.isPlaying()) {
                                try {
                                    act.startBlinkTimer();
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                }
                            }
                            act.isStarRunning = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else{
                        try {
                            // A true glowResumePending blocks the start. Otherwise isHeartRunning
                            // is set and advanceFlipYReveal runs.
                            if (!act.glowResumePending) {
                                act.isHeartRunning = true;
                                act.advanceFlipYReveal();
                                if(act.audioFile != null) {
                                    if (act.mediaPlayer != null&&!act.mediaPlayer.isLooping()) {
                                        act.mediaPlayer.setLooping(true);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case 11:
                try {
                    // Case 11 uses confettiActive. It clears confettiDone and drops
                    // onClickConfetti from alignHandler.
                    if(act.confettiActive){
                        try {
                            act.confettiDone = false;
                            act.alignHandler.removeCallbacks(act.onClickConfetti);
                            act.binding.quoteTextView.setVisibility(View.VISIBLE);
                            act.binding.quoteTextView.setText(act.letterText);
                            if (act.bottomLayout != null)
                                act.bottomLayout.setVisibility(View.INVISIBLE);
                            if (act.mediaPlayer != null&&act.mediaPlayer.isPlaying()) {
                                try {
                                    act.startBlinkTimer();
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                }
                            }
                            act.confettiActive = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else{
                        try {
                            if (!act.cloudResumePending) {
                                // confettiDone is set to true on start and cleared on stop, so
                                // here it acts as this case's started marker. animateRotateLetters
                                // then takes the step, unless cloudResumePending blocked the
                                // branch above.
                                act.confettiDone = true;
                                act.animateRotateLetters();
                                if (act.audioFile != null) {
                                    if (act.mediaPlayer != null&&!act.mediaPlayer.isLooping()) {
                                        act.mediaPlayer.setLooping(true);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case 12:
                try {
                    // Case 12 uses fadeRunning2. It clears dragging and drops cycleRunnable from
                    // colorHandler.
                    if(act.fadeRunning2){
                        try {
                            act.dragging = false;
                            act.colorHandler.removeCallbacks(act.cycleRunnable);
                            act.binding.quoteTextView.setVisibility(View.VISIBLE);
                            act.binding.quoteTextView.setText(act.letterText);
                            if (act.bottomLayout != null)
                                act.bottomLayout.setVisibility(View.INVISIBLE);
                            if (act.mediaPlayer != null&&act.mediaPlayer.isPlaying()) {
                                try {
                                    act.startBlinkTimer();
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                }
                            }
                            act.fadeRunning2 = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else{
                        try {
                            // A true isCyclingActive blocks the start. Otherwise dragging is set
                            // and advanceColorReveal runs.
                            if (!act.isCyclingActive) {
                                act.dragging = true;
                                act.advanceColorReveal();
                                if(act.audioFile != null) {
                                    if (act.mediaPlayer != null&&!act.mediaPlayer.isLooping()) {
                                        act.mediaPlayer.setLooping(true);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            // Ids 13 to 15 delegate to helpers with the same stop and start shape. Each helper
            // catches its own exceptions, so run() never sees them.
            case 13:
                togglePhaseOne();
                break;
            case 14:
                togglePhaseTwo();
                break;
            case 15:
                togglePhaseThree();
                break;
            // The default catches every id not matched above, including negative ones, and always
            // runs the togglePhaseFour animation.
            default:
                togglePhaseFour();
        }
    }
}
