/*
 * Turns a view click into one of a fixed set of editor actions, chosen by the integer code given
 * at construction, and carries it out on the activity's view binding, fields and methods. Most
 * codes switch the option area to a single panel: they tint the matching icon with loading_2_color
 * and the others with items_color, show that panel with the blink animation and hide each other
 * panel and the sticker list with the exit animation. Other codes forward to activity methods such
 * as the name dialog, the font style setters, the sticker edit reset or the static step helpers.
 * The listener keeps no state beyond the activity and the code, so every effect lands in the
 * activity. Most branches wrap their work in a try that prints and swallows any exception.
 */
package app.listeners;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.LoveLetterActivity;
import com.velradex.love.letter.maker.layoutManager.LinearLayoutManagerWrapper;

import java.util.Objects;

import androidx.core.content.ContextCompat;

/**
 * An instance ties one action code to one activity, and every click reruns the same branch, so one
 * listener can be attached to several views that share an action.
 */
public final class ActionClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        switch (action) {
            // Actions 0-10 all forward the click to the text button.
            case 0 : {
                // performClick runs the text button's own click listener and sends its
                // accessibility click event, so these codes act exactly like a tap on that button.
                activity.binding.quoteTextView.performClick();
                break;
            }
            case 1 : {
                activity.binding.quoteTextView.performClick();
                break;
            }
            case 2 : {
                activity.binding.quoteTextView.performClick();
                break;
            }
            case 3 : {
                activity.binding.quoteTextView.performClick();
                break;
            }
            case 4 : {
                activity.binding.quoteTextView.performClick();
                break;
            }
            case 5 : {
                activity.binding.quoteTextView.performClick();
                break;
            }
            case 6 : {
                activity.binding.quoteTextView.performClick();
                break;
            }
            case 7 : {
                activity.binding.quoteTextView.performClick();
                break;
            }
            case 8 : {
                activity.binding.quoteTextView.performClick();
                break;
            }
            case 9 : {
                activity.binding.quoteTextView.performClick();
                break;
            }
            case 10 : {
                activity.binding.quoteTextView.performClick();
                break;
            }
            case 11 : {
                // Reading the activity reference before the try makes a null activity throw out of
                // onClick instead of being swallowed by the catch below; the same line opens most
                // branches and helpers.
                activity.getClass();
                try {
                    // Playback is stopped before the dialog opens, and the replay button is then
                    // reset to the play icon with its tag set to play, so code 22, which reads the
                    // tag, sees the stopped state.
                    activity.stopAllAnimations();
                    // The text now shown in the quote view becomes the dialog's starting content,
                    // so the user edits what is already on the canvas.
                    String gt = activity.binding.quoteTextView.getText().toString();
                    activity.isTextRotated = true;
                    // Both flags are false here, while code 12 passes true as the third argument
                    // and an empty string instead of the current text.
                    activity.showNameDialog(gt, false, false);
                    activity.toggleSoftKeyboard();
                    activity.binding.replayButton.setImageResource(R.drawable.ic_play);
                    activity.binding.replayButton.setTag("play");
                    // The replay button stays hidden while any of the three option panels is open
                    // and only shows on the bare canvas; for example, with the toolbar VISIBLE the
                    // button is set INVISIBLE, and with all three GONE or INVISIBLE it is set
                    // VISIBLE.
                    if (((LinearLayout) activity.binding.quoteOptions.progressSecondImage).getVisibility() == View.VISIBLE || ((LinearLayout) activity.binding.quoteOptions.navigation).getVisibility() == View.VISIBLE || ((LinearLayout) activity.binding.quoteOptions.toolbar).getVisibility() == View.VISIBLE) {
                        activity.binding.replayButton.setVisibility(View.INVISIBLE);
                    } else {
                        activity.binding.replayButton.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 12 : {
                // isFinished is cleared before this dialog opens, while startTextEdit sets it to
                // true before its own dialog, so the two paths leave the flag in opposite states.
                activity.isFinished = false;
                try {
                    // Opens the name dialog with an empty starting text and the third flag set,
                    // then toggles the soft keyboard for it.
                    activity.showNameDialog("", false, true);
                    activity.toggleSoftKeyboard();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 13 : {
                activity.getClass();
                try {
                    // Panel switch: the icon in textSizeImageView gets the highlight color and the
                    // three other icons the normal color, so exactly one icon stands out.
                    activity.binding.textColorImageView.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
                    activity.binding.textSizeImageView.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.loading_2_color), PorterDuff.Mode.SRC_ATOP);
                    activity.binding.textFontImageView.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
                    activity.binding.textStyleImageView.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
                    // Animations are stopped and the replay button is reset to play and hidden, so
                    // playback does not run beneath an open panel.
                    activity.stopAllAnimations();
                    activity.binding.replayButton.setImageResource(R.drawable.ic_play);
                    activity.binding.replayButton.setTag("play");
                    activity.binding.replayButton.setVisibility(View.INVISIBLE);
                    // doneFrame is set VISIBLE unconditionally here, whereas code 14 and
                    // showPlayerControls change it only when it is GONE, so an INVISIBLE frame
                    // stays hidden in those paths.
                    activity.binding.quoteOptions.doneFrame.setVisibility(View.VISIBLE);
                    // Showing only when GONE and hiding only when VISIBLE starts each animation
                    // only on a real change, so a second tap on the same button replays nothing; a
                    // panel that is INVISIBLE is neither shown nor hidden.
                    if (((LinearLayout) activity.binding.quoteOptions.progressSecondImage).getVisibility() == View.GONE) {
                        ((LinearLayout) activity.binding.quoteOptions.progressSecondImage).setVisibility(View.VISIBLE);
                        ((LinearLayout) activity.binding.quoteOptions.progressSecondImage).startAnimation(activity.blinkAnimation);
                    }
                    // Each other panel is closed with the exit animation; the set of panels closed
                    // here has to match the other panel switches, otherwise two panels could stay
                    // open together.
                    if (((LinearLayout) activity.binding.quoteOptions.secondImage).getVisibility() == View.VISIBLE) {
                        ((LinearLayout) activity.binding.quoteOptions.secondImage).setVisibility(View.GONE);
                        ((LinearLayout) activity.binding.quoteOptions.secondImage).startAnimation(activity.exitAnimation);
                    }
                    if (((LinearLayout) activity.binding.quoteOptions.navigation).getVisibility() == View.VISIBLE) {
                        ((LinearLayout) activity.binding.quoteOptions.navigation).setVisibility(View.GONE);
                        ((LinearLayout) activity.binding.quoteOptions.navigation).startAnimation(activity.exitAnimation);
                    }
                    if (((LinearLayout) activity.binding.quoteOptions.toolbar).getVisibility() == View.VISIBLE) {
                        ((LinearLayout) activity.binding.quoteOptions.toolbar).setVisibility(View.GONE);
                        ((LinearLayout) activity.binding.quoteOptions.toolbar).startAnimation(activity.exitAnimation);
                    }
                    if (((LinearLayout) activity.binding.quoteOptions.rootView).getVisibility() == View.VISIBLE) {
                        ((LinearLayout) activity.binding.quoteOptions.rootView).setVisibility(View.GONE);
                        ((LinearLayout) activity.binding.quoteOptions.rootView).startAnimation(activity.exitAnimation);
                    }
                    if (((LinearLayout) activity.binding.quoteOptions.closeStickerView).getVisibility() == View.VISIBLE) {
                        ((LinearLayout) activity.binding.quoteOptions.closeStickerView).setVisibility(View.GONE);
                        ((LinearLayout) activity.binding.quoteOptions.closeStickerView).startAnimation(activity.exitAnimation);
                    }
                    if (((LinearLayout) activity.binding.quoteOptions.titleTextViewAlt).getVisibility() == View.VISIBLE) {
                        ((LinearLayout) activity.binding.quoteOptions.titleTextViewAlt).setVisibility(View.GONE);
                        ((LinearLayout) activity.binding.quoteOptions.titleTextViewAlt).startAnimation(activity.exitAnimation);
                    }
                    // The sticker list is closed as well, so opening a text panel also closes the
                    // sticker picker.
                    if (activity.binding.stickersRecycleLayout.getVisibility() == View.VISIBLE){
                        activity.binding.stickersRecycleLayout.setVisibility(View.GONE);
                        activity.binding.stickersRecycleLayout.startAnimation(activity.exitAnimation);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                break;
            }
            case 14 : {
                activity.getClass();
                try {
                    // Same switch pattern as code 13, but the icon in textFontImageView is
                    // highlighted and navigation is the panel opened.
                    activity.binding.textColorImageView.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
                    activity.binding.textSizeImageView.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
                    activity.binding.textFontImageView.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.loading_2_color), PorterDuff.Mode.SRC_ATOP);
                    activity.binding.textStyleImageView.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
                    activity.stopAllAnimations();
                    activity.binding.replayButton.setImageResource(R.drawable.ic_play);
                    activity.binding.replayButton.setTag("play");
                    activity.binding.replayButton.setVisibility(View.INVISIBLE);
                    activity.getApplicationContext();
                    // A new layout manager and a new adapter are installed on every click, so the
                    // font list is rebuilt from activity.fontIndex each time this panel opens.
                    LinearLayoutManagerWrapper linearLayoutManagerWrapper = new LinearLayoutManagerWrapper(0);
                    ((RecyclerView) activity.binding.quoteOptions.textLayout).setLayoutManager(linearLayoutManagerWrapper);
                    // The adapter gets the current fontIndex and the list then scrolls to that
                    // same index, so the selected font is in view; with fontIndex 12 the list
                    // opens with item 12 on screen.
                    FontListAdapter fontListAdapter = new FontListAdapter(activity, activity.fontIndex, 0);
                    ((RecyclerView) activity.binding.quoteOptions.textLayout).setAdapter(fontListAdapter);
                    ((RecyclerView) activity.binding.quoteOptions.textLayout).scrollToPosition(activity.fontIndex);
                    // doneFrame is touched only when GONE, so a frame left INVISIBLE is not made
                    // visible here.
                    if (activity.binding.quoteOptions.doneFrame.getVisibility() == View.GONE) {
                        activity.binding.quoteOptions.doneFrame.setVisibility(View.VISIBLE);
                    }
                    // navigation is the one panel this branch opens, with the blink animation;
                    // every other panel below is closed.
                    if (((LinearLayout) activity.binding.quoteOptions.navigation).getVisibility() == View.GONE) {
                        ((LinearLayout) activity.binding.quoteOptions.navigation).setVisibility(View.VISIBLE);
                        ((LinearLayout) activity.binding.quoteOptions.navigation).startAnimation(activity.blinkAnimation);
                    }
                    if (((LinearLayout) activity.binding.quoteOptions.secondImage).getVisibility() == View.VISIBLE) {
                        ((LinearLayout) activity.binding.quoteOptions.secondImage).setVisibility(View.GONE);
                        ((LinearLayout) activity.binding.quoteOptions.secondImage).startAnimation(activity.exitAnimation);
                    }
                    if (((LinearLayout) activity.binding.quoteOptions.progressSecondImage).getVisibility() == View.VISIBLE) {
                        ((LinearLayout) activity.binding.quoteOptions.progressSecondImage).setVisibility(View.GONE);
                        ((LinearLayout) activity.binding.quoteOptions.progressSecondImage).startAnimation(activity.exitAnimation);
                    }
                    if (((LinearLayout) activity.binding.quoteOptions.toolbar).getVisibility() == View.VISIBLE) {
                        ((LinearLayout) activity.binding.quoteOptions.toolbar).setVisibility(View.GONE);
                        ((LinearLayout) activity.binding.quoteOptions.toolbar).startAnimation(activity.exitAnimation);
                    }
                    if (((LinearLayout) activity.binding.quoteOptions.rootView).getVisibility() == View.VISIBLE) {
                        ((LinearLayout) activity.binding.quoteOptions.rootView).setVisibility(View.GONE);
                        ((LinearLayout) activity.binding.quoteOptions.rootView).startAnimation(activity.exitAnimation);
                    }
                    if (((LinearLayout) activity.binding.quoteOptions.closeStickerView).getVisibility() == View.VISIBLE) {
                        ((LinearLayout) activity.binding.quoteOptions.closeStickerView).setVisibility(View.GONE);
                        ((LinearLayout) activity.binding.quoteOptions.closeStickerView).startAnimation(activity.exitAnimation);
                    }
                    if (((LinearLayout) activity.binding.quoteOptions.titleTextViewAlt).getVisibility() == View.VISIBLE) {
                        ((LinearLayout) activity.binding.quoteOptions.titleTextViewAlt).setVisibility(View.GONE);
                        ((LinearLayout) activity.binding.quoteOptions.titleTextViewAlt).startAnimation(activity.exitAnimation);
                    }

                    if (activity.binding.stickersRecycleLayout.getVisibility() == View.VISIBLE){
                        activity.binding.stickersRecycleLayout.setVisibility(View.GONE);
                        activity.binding.stickersRecycleLayout.startAnimation(activity.exitAnimation);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 15 : {
                // Switches the option area to the toolbar panel through resetToolbar.
                resetToolbar();
                break;
            }
            case 16 : {
                activity.getClass();
                try {
                    // Codes 16 to 19 each store a style string in fontStyle, pass the same string
                    // to applyFontStyle and then redraw the text views; the stored field and the
                    // applied style must use the same string, so change both together.
                    activity.fontStyle = "normal";
                    activity.applyFontStyle("normal");
                    activity.refreshTextViews();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 17 : {
                activity.getClass();
                try {
                    activity.fontStyle = "bold";
                    activity.applyFontStyle("bold");
                    activity.refreshTextViews();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 18 : {
                activity.getClass();
                try {
                    activity.fontStyle = "italic";
                    activity.applyFontStyle("italic");
                    activity.refreshTextViews();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 19 : {
                activity.getClass();
                try {
                    activity.fontStyle = "both";
                    activity.applyFontStyle("both");
                    activity.refreshTextViews();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 20 : {
                // Opens the secondImage panel and brings back the replay button through
                // showPlayerControls.
                showPlayerControls();
                break;
            }


            case 21 : {
                // The null check covers an activity whose exit dialog does not exist yet, and the
                // isShowing check keeps a second tap from calling show on a dialog already on
                // screen.
                if (activity.exitDialog != null && !activity.exitDialog.isShowing())
                    activity.exitDialog.show();
                break;
            }
            case 22 : {
                // The replay button is toggled only while its tag is pause; the ternary turns
                // INVISIBLE into VISIBLE and both VISIBLE and GONE into INVISIBLE.
                // clearStickerEdit below runs outside any try, unlike code 25, so its exception
                // leaves onClick.
                if (activity.binding.replayButton.getTag().equals("pause"))
                    activity.binding.replayButton.setVisibility(activity.binding.replayButton.getVisibility() == View.INVISIBLE ? View.VISIBLE : View.INVISIBLE);

                activity.clearStickerEdit();
                break;
            }
            case 23 : {
                showMainMenu();
                break;
            }
            case 24 : {
                // The step runs through a static method of the activity class that receives this
                // instance; the listener adds nothing to it.
                LoveLetterActivity.runNextStep(activity);
                break;
            }
            case 25 : {
                activity.getClass();
                try {
                    // Same sticker reset as code 22 without touching the replay button, and any
                    // failure is only printed.
                    activity.clearStickerEdit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 26 : {
                // The sequence end runs through the activity class's static helper, like code 24.
                LoveLetterActivity.runSequenceEnd(activity);
                break;
            }
            case 27 : {
                startTextEdit();
                break;
            }
            case 28 : {
                showProgressPanel();
                break;
            }
            default : {
                // Any code other than 0 to 28, such as 29 or -1, ends here, so an unlisted code
                // opens the size slider panel instead of doing nothing.
                showSliderPanel();
                break;
            }
        }
    }

    /**
     * Switches to the toolbar panel: highlights the icon in textStyleImageView, stops playback,
     * resets the replay button to play and hidden, shows doneFrame, shows the toolbar with the
     * blink animation if it is GONE, and closes the other panels and the sticker list with the
     * exit animation.
     */
    private void resetToolbar(){
        activity.getClass();
        try {
            activity.binding.textColorImageView.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
            activity.binding.textSizeImageView.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
            activity.binding.textFontImageView.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
            activity.binding.textStyleImageView.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.loading_2_color), PorterDuff.Mode.SRC_ATOP);
            // Animations stop before the tag is set to play, so the tag matches the stopped state
            // that code 22 checks.
            activity.stopAllAnimations();
            activity.binding.replayButton.setImageResource(R.drawable.ic_play);
            activity.binding.replayButton.setTag("play");
            activity.binding.replayButton.setVisibility(View.INVISIBLE);
            activity.binding.quoteOptions.doneFrame.setVisibility(View.VISIBLE);
            // Only a GONE toolbar is shown; one left INVISIBLE stays hidden and gets no animation.
            if (((LinearLayout) activity.binding.quoteOptions.toolbar).getVisibility() == View.GONE) {
                ((LinearLayout) activity.binding.quoteOptions.toolbar).setVisibility(View.VISIBLE);
                ((LinearLayout) activity.binding.quoteOptions.toolbar).startAnimation(activity.blinkAnimation);
            }
            if (((LinearLayout) activity.binding.quoteOptions.secondImage).getVisibility() == View.VISIBLE) {
                ((LinearLayout) activity.binding.quoteOptions.secondImage).setVisibility(View.GONE);
                ((LinearLayout) activity.binding.quoteOptions.secondImage).startAnimation(activity.exitAnimation);
            }
            if (((LinearLayout) activity.binding.quoteOptions.navigation).getVisibility() == View.VISIBLE) {
                ((LinearLayout) activity.binding.quoteOptions.navigation).setVisibility(View.GONE);
                ((LinearLayout) activity.binding.quoteOptions.navigation).startAnimation(activity.exitAnimation);
            }
            if (((LinearLayout) activity.binding.quoteOptions.progressSecondImage).getVisibility() == View.VISIBLE) {
                ((LinearLayout) activity.binding.quoteOptions.progressSecondImage).setVisibility(View.GONE);
                ((LinearLayout) activity.binding.quoteOptions.progressSecondImage).startAnimation(activity.exitAnimation);
            }
            if (((LinearLayout) activity.binding.quoteOptions.rootView).getVisibility() == View.VISIBLE) {
                ((LinearLayout) activity.binding.quoteOptions.rootView).setVisibility(View.GONE);
                ((LinearLayout) activity.binding.quoteOptions.rootView).startAnimation(activity.exitAnimation);
            }
            if (((LinearLayout) activity.binding.quoteOptions.closeStickerView).getVisibility() == View.VISIBLE) {
                ((LinearLayout) activity.binding.quoteOptions.closeStickerView).setVisibility(View.GONE);
                ((LinearLayout) activity.binding.quoteOptions.closeStickerView).startAnimation(activity.exitAnimation);
            }
            if (((LinearLayout) activity.binding.quoteOptions.titleTextViewAlt).getVisibility() == View.VISIBLE) {
                ((LinearLayout) activity.binding.quoteOptions.titleTextViewAlt).setVisibility(View.GONE);
                ((LinearLayout) activity.binding.quoteOptions.titleTextViewAlt).startAnimation(activity.exitAnimation);
            }
            if (activity.binding.stickersRecycleLayout.getVisibility() == View.VISIBLE){
                activity.binding.stickersRecycleLayout.setVisibility(View.GONE);
                activity.binding.stickersRecycleLayout.startAnimation(activity.exitAnimation);
            }


        } catch (Exception e) {
            // A failure is printed and swallowed; steps already run stay applied and the remaining
            // ones are skipped, so icons can be tinted while panels are unchanged.
            e.printStackTrace();
        }
    }

    /**
     * Switches to the secondImage panel with the icon in textColorImageView highlighted. Unlike
     * the other switches it neither stops animations nor resets the replay tag, and it shows the
     * replay button, so playback can go on while this panel is open.
     */
    private void showPlayerControls() {
        activity.getClass();
        try {
            activity.binding.textColorImageView.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.loading_2_color), PorterDuff.Mode.SRC_ATOP);
            activity.binding.textSizeImageView.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
            activity.binding.textFontImageView.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
            activity.binding.textStyleImageView.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);

            // Only INVISIBLE becomes VISIBLE; a replay button that is GONE stays gone.
            if (activity.binding.replayButton.getVisibility() == View.INVISIBLE)
                activity.binding.replayButton.setVisibility(View.VISIBLE);

            if (activity.binding.quoteOptions.doneFrame.getVisibility() == View.GONE) {
                activity.binding.quoteOptions.doneFrame.setVisibility(View.VISIBLE);
            }
            // secondImage is the panel this method opens; every other panel and the sticker list
            // are closed below.
            if (((LinearLayout) activity.binding.quoteOptions.secondImage).getVisibility() == View.GONE) {
                ((LinearLayout) activity.binding.quoteOptions.secondImage).setVisibility(View.VISIBLE);
                ((LinearLayout) activity.binding.quoteOptions.secondImage).startAnimation(activity.blinkAnimation);
            }
            if (((LinearLayout) activity.binding.quoteOptions.navigation).getVisibility() == View.VISIBLE) {
                ((LinearLayout) activity.binding.quoteOptions.navigation).setVisibility(View.GONE);
                ((LinearLayout) activity.binding.quoteOptions.navigation).startAnimation(activity.exitAnimation);
            }
            if (((LinearLayout) activity.binding.quoteOptions.progressSecondImage).getVisibility() == View.VISIBLE) {
                ((LinearLayout) activity.binding.quoteOptions.progressSecondImage).setVisibility(View.GONE);
                ((LinearLayout) activity.binding.quoteOptions.progressSecondImage).startAnimation(activity.exitAnimation);
            }
            if (((LinearLayout) activity.binding.quoteOptions.toolbar).getVisibility() == View.VISIBLE) {
                ((LinearLayout) activity.binding.quoteOptions.toolbar).setVisibility(View.GONE);
                ((LinearLayout) activity.binding.quoteOptions.toolbar).startAnimation(activity.exitAnimation);
            }
            if (((LinearLayout) activity.binding.quoteOptions.rootView).getVisibility() == View.VISIBLE) {
                ((LinearLayout) activity.binding.quoteOptions.rootView).setVisibility(View.GONE);
                ((LinearLayout) activity.binding.quoteOptions.rootView).startAnimation(activity.exitAnimation);
            }
            if (((LinearLayout) activity.binding.quoteOptions.closeStickerView).getVisibility() == View.VISIBLE) {
                ((LinearLayout) activity.binding.quoteOptions.closeStickerView).setVisibility(View.GONE);
                ((LinearLayout) activity.binding.quoteOptions.closeStickerView).startAnimation(activity.exitAnimation);
            }
            if (((LinearLayout) activity.binding.quoteOptions.titleTextViewAlt).getVisibility() == View.VISIBLE) {
                ((LinearLayout) activity.binding.quoteOptions.titleTextViewAlt).setVisibility(View.GONE);
                ((LinearLayout) activity.binding.quoteOptions.titleTextViewAlt).startAnimation(activity.exitAnimation);
            }
            if (activity.binding.stickersRecycleLayout.getVisibility() == View.VISIBLE){
                activity.binding.stickersRecycleLayout.setVisibility(View.GONE);
                activity.binding.stickersRecycleLayout.startAnimation(activity.exitAnimation);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the text editor dialog for the current overlay item: unlocks the option panel and
     * clears its current sticker, hides the decorate card, sets isFinished, retints icons, shows
     * the dialog, loads the item's text with the cursor at its end and toggles the keyboard.
     */
    private void startTextEdit() {
        activity.getClass();
        try {
            activity.optionPanel.setLocked(false);
            activity.optionPanel.currentSticker = null;
            activity.binding.textOptionsInclude.textDecorateCard.setVisibility(View.GONE);
            activity.isFinished = true;
            activity.tintIcons();
            // The dialog is shown before the edit field is filled, so the text and selection are
            // set on a field already on screen.
            activity.dialog.show();
            ((EditText)activity.editorHolder.editText).setText(activity.overlayItem.text);

            ((EditText)activity.editorHolder.editText).setCursorVisible(true);
            // If overlayItem.text is null, setText above has already run but this check throws,
            // and the catch skips setSelection and the keyboard toggle. Otherwise, with text
            // "Love" of length 4 the selection goes to 4, putting the cursor after the last
            // letter.
            Objects.requireNonNull(activity.overlayItem.text);
            ((EditText)activity.editorHolder.editText).setSelection(activity.overlayItem.text.length());
            // The keyboard is toggled last, so it opens for a field that already holds the text
            // and cursor position.
            activity.toggleSoftKeyboard();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the color section of the decorate card: highlights the icon in colorOptionsImage,
     * shows the card and textColorLayout, closes the size and font layouts if visible, and loads
     * both color seek bars from the font cache.
     */
    private void showProgressPanel() {
        activity.getClass();
        try {
            activity.binding.textOptionsInclude.colorOptionsImage.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.loading_2_color), PorterDuff.Mode.SRC_ATOP);
            activity.binding.textOptionsInclude.sizeOptionsImage.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
            activity.binding.textOptionsInclude.fontOptionsImage.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);

            activity.binding.textOptionsInclude.textDecorateCard.setVisibility(View.VISIBLE);
            activity.binding.textOptionsInclude.textColorLayout.setVisibility(View.VISIBLE);
            // Unlike the panel switches, this layout is shown and animated without a visibility
            // check, so each tap replays the blink even when it is already open.
            activity.binding.textOptionsInclude.textColorLayout.startAnimation(activity.blinkAnimation);
            if (activity.binding.textOptionsInclude.textSizeLayout.getVisibility() == View.VISIBLE) {
                activity.binding.textOptionsInclude.textSizeLayout.setVisibility(View.GONE);
                activity.binding.textOptionsInclude.textSizeLayout.startAnimation(activity.exitAnimation);
            }
            if (activity.binding.textOptionsInclude.textFontLayout.getVisibility() == View.VISIBLE) {
                activity.binding.textOptionsInclude.textFontLayout.setVisibility(View.GONE);
                activity.binding.textOptionsInclude.textFontLayout.startAnimation(activity.exitAnimation);
            }


            // Both bars start at the levels stored in fontCache; setProgress clamps to each bar's
            // range and, when the value changes, notifies any attached change listener with
            // fromUser false.
            activity.binding.textOptionsInclude.textColorSeekBar.setProgress(activity.fontCache.primaryLevel);
            activity.binding.textOptionsInclude.shadowColorSeekBar.setProgress(activity.fontCache.secondaryLevel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the size section of the decorate card: highlights the icon in sizeOptionsImage, shows
     * the card, closes the color and font layouts if visible, always shows textSizeLayout with the
     * blink animation and sets the shadow seek bar from the cached slider value.
     */
    private void showSliderPanel() {
        activity.getClass();
        try {
            activity.binding.textOptionsInclude.colorOptionsImage.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
            activity.binding.textOptionsInclude.sizeOptionsImage.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.loading_2_color), PorterDuff.Mode.SRC_ATOP);
            activity.binding.textOptionsInclude.fontOptionsImage.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
            activity.binding.textOptionsInclude.textDecorateCard.setVisibility(View.VISIBLE);
            if (activity.binding.textOptionsInclude.textColorLayout.getVisibility() == View.VISIBLE) {
                activity.binding.textOptionsInclude.textColorLayout.setVisibility(View.GONE);
                activity.binding.textOptionsInclude.textColorLayout.startAnimation(activity.exitAnimation);
            }
            activity.binding.textOptionsInclude.textSizeLayout.setVisibility(View.VISIBLE);
            activity.binding.textOptionsInclude.textSizeLayout.startAnimation(activity.blinkAnimation);
            if (activity.binding.textOptionsInclude.textFontLayout.getVisibility() == View.VISIBLE) {
                activity.binding.textOptionsInclude.textFontLayout.setVisibility(View.GONE);
                activity.binding.textOptionsInclude.textFontLayout.startAnimation(activity.exitAnimation);
            }
            // The cached value is scaled by ten and cast to int, which drops any fraction: a value
            // of 1.5 gives progress 15 and 1.25 gives 12.
            activity.binding.textOptionsInclude.shadowSeekBar.setProgress((int) (activity.fontCache.sliderValue * 10));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns to the main menu state: hides the sticker list, shows shadowView, selects the
     * navigation cell with id 7 and turns off its bezier, and sets the sticker label to
     * unselected_color.
     */
    private void showMainMenu() {
        activity.getClass();
        try {
            if (activity.binding.stickersRecycleLayout.getVisibility() == View.VISIBLE) {
                // The sticker list becomes INVISIBLE here rather than GONE as in the panel
                // switches, so it keeps its space in the layout; those switches test for VISIBLE,
                // so they will not animate it a second time.
                activity.binding.stickersRecycleLayout.setVisibility(View.INVISIBLE);
                activity.binding.stickersRecycleLayout.startAnimation(activity.exitAnimation);
            }
            // shadowView is shown on every call, whether or not the sticker list was open.
            activity.binding.shadowView.setVisibility(View.VISIBLE);
            activity.bottomNavigation.getCellById(7).select();
            activity.bottomNavigation.setBezierVisibility(false);
            activity.binding.stickerTextView.setTextColor(activity.getResources().getColor(R.color.unselected_color));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the activity and the action code; both fields are final, so a listener always runs
     * the same branch for its whole life.
     */
    public ActionClickListener(LoveLetterActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    /**
     * Activity whose binding, fields and methods every branch reads and writes; all effects of a
     * click land here.
     */
    private final LoveLetterActivity activity;
    /**
     * Picks the branch in onClick; 0 to 28 are listed cases and every other value falls to the
     * default slider panel.
     */
    private final int action;
}
