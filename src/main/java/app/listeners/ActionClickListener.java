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
 * Click handler whose behaviour is fixed by the action code given at construction; one instance is
 * created per control. Most branches catch and print every exception, so steps that ran before a
 * failure stay applied.
 */
public final class ActionClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // Any action outside 0 to 28, negatives included, falls to the default branch and opens
        // the slider panel.
        switch (action) {
            // Actions 0-10 all forward the click to the text button.
            case 0 : {
                activity.binding.textButton.performClick();
                break;
            }
            case 1 : {
                activity.binding.textButton.performClick();
                break;
            }
            case 2 : {
                activity.binding.textButton.performClick();
                break;
            }
            case 3 : {
                activity.binding.textButton.performClick();
                break;
            }
            case 4 : {
                activity.binding.textButton.performClick();
                break;
            }
            case 5 : {
                activity.binding.textButton.performClick();
                break;
            }
            case 6 : {
                activity.binding.textButton.performClick();
                break;
            }
            case 7 : {
                activity.binding.textButton.performClick();
                break;
            }
            case 8 : {
                activity.binding.textButton.performClick();
                break;
            }
            case 9 : {
                activity.binding.textButton.performClick();
                break;
            }
            case 10 : {
                activity.binding.textButton.performClick();
                break;
            }
            case 11 : {
                activity.getClass();
                try {
                    activity.stopAllAnimations();
                    String gt = activity.binding.textButton.getText().toString();
                    // The flag is set before rendering, so renderText sees the rotated state for
                    // this pass.
                    activity.isTextRotated = true;
                    activity.renderText(gt, false, false);
                    activity.refreshPreview();
                    // Icon and tag are set together so the tag, which case 22 reads, always
                    // matches the icon shown.
                    activity.binding.playButton.setImageResource(R.drawable.ic_play);
                    activity.binding.playButton.setTag("play");
                    // The play button is hidden while any of the edit, font or effects panels is
                    // open, and shown otherwise.
                    if (((LinearLayout) activity.binding.toolsLayout.editPanel).getVisibility() == View.VISIBLE || ((LinearLayout) activity.binding.toolsLayout.fontPanel).getVisibility() == View.VISIBLE || ((LinearLayout) activity.binding.toolsLayout.effectsPanel).getVisibility() == View.VISIBLE) {
                        activity.binding.playButton.setVisibility(View.INVISIBLE);
                    } else {
                        activity.binding.playButton.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 12 : {
                // Cleared here, while startTextEdit sets it to true.
                activity.isFinished = false;
                try {
                    // Renders an empty string with a different third flag from case 11.
                    activity.renderText("", false, true);
                    activity.refreshPreview();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 13 : {
                activity.getClass();
                try {
                    // Exactly one tab is tinted loading_2_color to mark it selected; the others
                    // get items_color. Edit is the selected tab here.
                    activity.binding.playbackTab.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
                    activity.binding.editTab.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.loading_2_color), PorterDuff.Mode.SRC_ATOP);
                    activity.binding.fontTab.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
                    activity.binding.effectsTab.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
                    activity.stopAllAnimations();
                    activity.binding.playButton.setImageResource(R.drawable.ic_play);
                    activity.binding.playButton.setTag("play");
                    activity.binding.playButton.setVisibility(View.INVISIBLE);
                    activity.binding.toolsLayout.panelContainer.setVisibility(View.VISIBLE);
                    // The blink animation plays only when the panel was GONE, so clicking an
                    // already open tab does not restart it.
                    if (((LinearLayout) activity.binding.toolsLayout.editPanel).getVisibility() == View.GONE) {
                        ((LinearLayout) activity.binding.toolsLayout.editPanel).setVisibility(View.VISIBLE);
                        ((LinearLayout) activity.binding.toolsLayout.editPanel).startAnimation(activity.blinkAnimation);
                    }
                    // Each other panel gets the exit animation only if it was actually visible, so
                    // hidden panels do not animate.
                    if (((LinearLayout) activity.binding.toolsLayout.playbackPanel).getVisibility() == View.VISIBLE) {
                        ((LinearLayout) activity.binding.toolsLayout.playbackPanel).setVisibility(View.GONE);
                        ((LinearLayout) activity.binding.toolsLayout.playbackPanel).startAnimation(activity.exitAnimation);
                    }
                    if (((LinearLayout) activity.binding.toolsLayout.fontPanel).getVisibility() == View.VISIBLE) {
                        ((LinearLayout) activity.binding.toolsLayout.fontPanel).setVisibility(View.GONE);
                        ((LinearLayout) activity.binding.toolsLayout.fontPanel).startAnimation(activity.exitAnimation);
                    }
                    if (((LinearLayout) activity.binding.toolsLayout.effectsPanel).getVisibility() == View.VISIBLE) {
                        ((LinearLayout) activity.binding.toolsLayout.effectsPanel).setVisibility(View.GONE);
                        ((LinearLayout) activity.binding.toolsLayout.effectsPanel).startAnimation(activity.exitAnimation);
                    }
                    if (((LinearLayout) activity.binding.toolsLayout.innerPanel).getVisibility() == View.VISIBLE) {
                        ((LinearLayout) activity.binding.toolsLayout.innerPanel).setVisibility(View.GONE);
                        ((LinearLayout) activity.binding.toolsLayout.innerPanel).startAnimation(activity.exitAnimation);
                    }
                    if (((LinearLayout) activity.binding.toolsLayout.sidePanel).getVisibility() == View.VISIBLE) {
                        ((LinearLayout) activity.binding.toolsLayout.sidePanel).setVisibility(View.GONE);
                        ((LinearLayout) activity.binding.toolsLayout.sidePanel).startAnimation(activity.exitAnimation);
                    }
                    if (((LinearLayout) activity.binding.toolsLayout.bottomPanel).getVisibility() == View.VISIBLE) {
                        ((LinearLayout) activity.binding.toolsLayout.bottomPanel).setVisibility(View.GONE);
                        ((LinearLayout) activity.binding.toolsLayout.bottomPanel).startAnimation(activity.exitAnimation);
                    }
                    // Not cast to LinearLayout like the tool panels, but it follows the same
                    // hide-with-exit-animation rule.
                    if (activity.binding.overlayPanel.getVisibility() == View.VISIBLE){
                        activity.binding.overlayPanel.setVisibility(View.GONE);
                        activity.binding.overlayPanel.startAnimation(activity.exitAnimation);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                break;
            }
            case 14 : {
                activity.getClass();
                try {
                    // Font is the selected tab here.
                    activity.binding.playbackTab.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
                    activity.binding.editTab.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
                    activity.binding.fontTab.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.loading_2_color), PorterDuff.Mode.SRC_ATOP);
                    activity.binding.effectsTab.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
                    activity.stopAllAnimations();
                    activity.binding.playButton.setImageResource(R.drawable.ic_play);
                    activity.binding.playButton.setTag("play");
                    activity.binding.playButton.setVisibility(View.INVISIBLE);
                    activity.getApplicationContext();
                    // A new layout manager and adapter are attached on every click, so the font
                    // list is rebuilt from activity.fontIndex each time this tab opens.
                    LinearLayoutManagerWrapper linearLayoutManagerWrapper = new LinearLayoutManagerWrapper(0);
                    ((RecyclerView) activity.binding.toolsLayout.fontRecycler).setLayoutManager(linearLayoutManagerWrapper);
                    FontListAdapter fontListAdapter = new FontListAdapter(activity, activity.fontIndex, 0);
                    ((RecyclerView) activity.binding.toolsLayout.fontRecycler).setAdapter(fontListAdapter);
                    ((RecyclerView) activity.binding.toolsLayout.fontRecycler).scrollToPosition(activity.fontIndex);
                    // Only a GONE container is shown here; an INVISIBLE one stays invisible,
                    // whereas cases 13 and 15 force it VISIBLE.
                    if (activity.binding.toolsLayout.panelContainer.getVisibility() == View.GONE) {
                        activity.binding.toolsLayout.panelContainer.setVisibility(View.VISIBLE);
                    }
                    if (((LinearLayout) activity.binding.toolsLayout.fontPanel).getVisibility() == View.GONE) {
                        ((LinearLayout) activity.binding.toolsLayout.fontPanel).setVisibility(View.VISIBLE);
                        ((LinearLayout) activity.binding.toolsLayout.fontPanel).startAnimation(activity.blinkAnimation);
                    }
                    if (((LinearLayout) activity.binding.toolsLayout.playbackPanel).getVisibility() == View.VISIBLE) {
                        ((LinearLayout) activity.binding.toolsLayout.playbackPanel).setVisibility(View.GONE);
                        ((LinearLayout) activity.binding.toolsLayout.playbackPanel).startAnimation(activity.exitAnimation);
                    }
                    if (((LinearLayout) activity.binding.toolsLayout.editPanel).getVisibility() == View.VISIBLE) {
                        ((LinearLayout) activity.binding.toolsLayout.editPanel).setVisibility(View.GONE);
                        ((LinearLayout) activity.binding.toolsLayout.editPanel).startAnimation(activity.exitAnimation);
                    }
                    if (((LinearLayout) activity.binding.toolsLayout.effectsPanel).getVisibility() == View.VISIBLE) {
                        ((LinearLayout) activity.binding.toolsLayout.effectsPanel).setVisibility(View.GONE);
                        ((LinearLayout) activity.binding.toolsLayout.effectsPanel).startAnimation(activity.exitAnimation);
                    }
                    if (((LinearLayout) activity.binding.toolsLayout.innerPanel).getVisibility() == View.VISIBLE) {
                        ((LinearLayout) activity.binding.toolsLayout.innerPanel).setVisibility(View.GONE);
                        ((LinearLayout) activity.binding.toolsLayout.innerPanel).startAnimation(activity.exitAnimation);
                    }
                    if (((LinearLayout) activity.binding.toolsLayout.sidePanel).getVisibility() == View.VISIBLE) {
                        ((LinearLayout) activity.binding.toolsLayout.sidePanel).setVisibility(View.GONE);
                        ((LinearLayout) activity.binding.toolsLayout.sidePanel).startAnimation(activity.exitAnimation);
                    }
                    if (((LinearLayout) activity.binding.toolsLayout.bottomPanel).getVisibility() == View.VISIBLE) {
                        ((LinearLayout) activity.binding.toolsLayout.bottomPanel).setVisibility(View.GONE);
                        ((LinearLayout) activity.binding.toolsLayout.bottomPanel).startAnimation(activity.exitAnimation);
                    }

                    if (activity.binding.overlayPanel.getVisibility() == View.VISIBLE){
                        activity.binding.overlayPanel.setVisibility(View.GONE);
                        activity.binding.overlayPanel.startAnimation(activity.exitAnimation);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 15 : {
                resetToolbar();
                break;
            }
            case 16 : {
                activity.getClass();
                try {
                    // The field and applyFontStyle are given the same string; the four values used
                    // are "normal", "bold", "italic" and "both".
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
                showPlayerControls();
                break;
            }


            case 21 : {
                // Shows the dialog only when it exists and is not already on screen, so repeated
                // clicks do not show it twice.
                if (activity.exitDialog != null && !activity.exitDialog.isShowing())
                    activity.exitDialog.show();
                break;
            }
            case 22 : {
                // Only while the play button's tag reads "pause" does this toggle it between
                // VISIBLE and INVISIBLE; clearStickerEdit runs whatever the tag says. The tag must
                // stay "play" or "pause", as set elsewhere in this listener.
                if (activity.binding.playButton.getTag().equals("pause"))
                    activity.binding.playButton.setVisibility(activity.binding.playButton.getVisibility() == View.INVISIBLE ? View.VISIBLE : View.INVISIBLE);

                // Runs outside any try, so an exception here leaves onClick, unlike case 25.
                activity.clearStickerEdit();
                break;
            }
            case 23 : {
                showMainMenu();
                break;
            }
            case 24 : {
                // Static step on the activity class, given this activity.
                LoveLetterActivity.runNextStep(activity);
                break;
            }
            case 25 : {
                activity.getClass();
                try {
                    // Same call as case 22 but guarded, and without touching the play button.
                    activity.clearStickerEdit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 26 : {
                // Static step on the activity class, given this activity.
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
                showSliderPanel();
                break;
            }
        }
    }

    /**
     * Despite its name this selects the effects tab: it stops animations, resets the play button
     * to "play" and hidden, and shows only the effects panel.
     */
    private void resetToolbar(){
        // Dereferences activity before the try, so a null activity throws out of onClick instead
        // of being caught and printed.
        activity.getClass();
        try {
            activity.binding.playbackTab.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
            activity.binding.editTab.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
            activity.binding.fontTab.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
            // Effects is the selected tab here.
            activity.binding.effectsTab.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.loading_2_color), PorterDuff.Mode.SRC_ATOP);
            activity.stopAllAnimations();
            activity.binding.playButton.setImageResource(R.drawable.ic_play);
            activity.binding.playButton.setTag("play");
            activity.binding.playButton.setVisibility(View.INVISIBLE);
            activity.binding.toolsLayout.panelContainer.setVisibility(View.VISIBLE);
            if (((LinearLayout) activity.binding.toolsLayout.effectsPanel).getVisibility() == View.GONE) {
                ((LinearLayout) activity.binding.toolsLayout.effectsPanel).setVisibility(View.VISIBLE);
                ((LinearLayout) activity.binding.toolsLayout.effectsPanel).startAnimation(activity.blinkAnimation);
            }
            if (((LinearLayout) activity.binding.toolsLayout.playbackPanel).getVisibility() == View.VISIBLE) {
                ((LinearLayout) activity.binding.toolsLayout.playbackPanel).setVisibility(View.GONE);
                ((LinearLayout) activity.binding.toolsLayout.playbackPanel).startAnimation(activity.exitAnimation);
            }
            if (((LinearLayout) activity.binding.toolsLayout.fontPanel).getVisibility() == View.VISIBLE) {
                ((LinearLayout) activity.binding.toolsLayout.fontPanel).setVisibility(View.GONE);
                ((LinearLayout) activity.binding.toolsLayout.fontPanel).startAnimation(activity.exitAnimation);
            }
            if (((LinearLayout) activity.binding.toolsLayout.editPanel).getVisibility() == View.VISIBLE) {
                ((LinearLayout) activity.binding.toolsLayout.editPanel).setVisibility(View.GONE);
                ((LinearLayout) activity.binding.toolsLayout.editPanel).startAnimation(activity.exitAnimation);
            }
            if (((LinearLayout) activity.binding.toolsLayout.innerPanel).getVisibility() == View.VISIBLE) {
                ((LinearLayout) activity.binding.toolsLayout.innerPanel).setVisibility(View.GONE);
                ((LinearLayout) activity.binding.toolsLayout.innerPanel).startAnimation(activity.exitAnimation);
            }
            if (((LinearLayout) activity.binding.toolsLayout.sidePanel).getVisibility() == View.VISIBLE) {
                ((LinearLayout) activity.binding.toolsLayout.sidePanel).setVisibility(View.GONE);
                ((LinearLayout) activity.binding.toolsLayout.sidePanel).startAnimation(activity.exitAnimation);
            }
            if (((LinearLayout) activity.binding.toolsLayout.bottomPanel).getVisibility() == View.VISIBLE) {
                ((LinearLayout) activity.binding.toolsLayout.bottomPanel).setVisibility(View.GONE);
                ((LinearLayout) activity.binding.toolsLayout.bottomPanel).startAnimation(activity.exitAnimation);
            }
            if (activity.binding.overlayPanel.getVisibility() == View.VISIBLE){
                activity.binding.overlayPanel.setVisibility(View.GONE);
                activity.binding.overlayPanel.startAnimation(activity.exitAnimation);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Selects the playback tab and shows only the playback panel. Unlike the other tabs, it leaves
     * running animations alone and keeps the play button's icon and tag.
     */
    private void showPlayerControls() {
        activity.getClass();
        try {
            // Playback is the selected tab here.
            activity.binding.playbackTab.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.loading_2_color), PorterDuff.Mode.SRC_ATOP);
            activity.binding.editTab.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
            activity.binding.fontTab.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
            activity.binding.effectsTab.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);

            // Only an INVISIBLE play button is made visible; a GONE one stays GONE.
            if (activity.binding.playButton.getVisibility() == View.INVISIBLE)
                activity.binding.playButton.setVisibility(View.VISIBLE);

            if (activity.binding.toolsLayout.panelContainer.getVisibility() == View.GONE) {
                activity.binding.toolsLayout.panelContainer.setVisibility(View.VISIBLE);
            }
            if (((LinearLayout) activity.binding.toolsLayout.playbackPanel).getVisibility() == View.GONE) {
                ((LinearLayout) activity.binding.toolsLayout.playbackPanel).setVisibility(View.VISIBLE);
                ((LinearLayout) activity.binding.toolsLayout.playbackPanel).startAnimation(activity.blinkAnimation);
            }
            if (((LinearLayout) activity.binding.toolsLayout.fontPanel).getVisibility() == View.VISIBLE) {
                ((LinearLayout) activity.binding.toolsLayout.fontPanel).setVisibility(View.GONE);
                ((LinearLayout) activity.binding.toolsLayout.fontPanel).startAnimation(activity.exitAnimation);
            }
            if (((LinearLayout) activity.binding.toolsLayout.editPanel).getVisibility() == View.VISIBLE) {
                ((LinearLayout) activity.binding.toolsLayout.editPanel).setVisibility(View.GONE);
                ((LinearLayout) activity.binding.toolsLayout.editPanel).startAnimation(activity.exitAnimation);
            }
            if (((LinearLayout) activity.binding.toolsLayout.effectsPanel).getVisibility() == View.VISIBLE) {
                ((LinearLayout) activity.binding.toolsLayout.effectsPanel).setVisibility(View.GONE);
                ((LinearLayout) activity.binding.toolsLayout.effectsPanel).startAnimation(activity.exitAnimation);
            }
            if (((LinearLayout) activity.binding.toolsLayout.innerPanel).getVisibility() == View.VISIBLE) {
                ((LinearLayout) activity.binding.toolsLayout.innerPanel).setVisibility(View.GONE);
                ((LinearLayout) activity.binding.toolsLayout.innerPanel).startAnimation(activity.exitAnimation);
            }
            if (((LinearLayout) activity.binding.toolsLayout.sidePanel).getVisibility() == View.VISIBLE) {
                ((LinearLayout) activity.binding.toolsLayout.sidePanel).setVisibility(View.GONE);
                ((LinearLayout) activity.binding.toolsLayout.sidePanel).startAnimation(activity.exitAnimation);
            }
            if (((LinearLayout) activity.binding.toolsLayout.bottomPanel).getVisibility() == View.VISIBLE) {
                ((LinearLayout) activity.binding.toolsLayout.bottomPanel).setVisibility(View.GONE);
                ((LinearLayout) activity.binding.toolsLayout.bottomPanel).startAnimation(activity.exitAnimation);
            }
            if (activity.binding.overlayPanel.getVisibility() == View.VISIBLE){
                activity.binding.overlayPanel.setVisibility(View.GONE);
                activity.binding.overlayPanel.startAnimation(activity.exitAnimation);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the text input dialog prefilled with the current sticker text and the cursor placed at
     * its end.
     */
    private void startTextEdit() {
        activity.getClass();
        try {
            // The option panel is unlocked and its listener cleared before editing starts.
            activity.optionPanel.setLocked(false);
            activity.optionPanel.activeListener = null;
            // Text controls are hidden while the edit dialog is open.
            activity.binding.textControls.controlsContainer.setVisibility(View.GONE);
            activity.isFinished = true;
            activity.tintIcons();
            // The dialog is shown before its text is filled; the field is set right after, within
            // the same click.
            activity.dialog.show();
            ((EditText)activity.editorHolder.inputText).setText(activity.stickerPicker.text);

            ((EditText)activity.editorHolder.inputText).setCursorVisible(true);
            // Throws NullPointerException into the catch below when the sticker text is null;
            // setText has already run by then, but the cursor position and the preview refresh are
            // skipped.
            Objects.requireNonNull(activity.stickerPicker.text);
            ((EditText)activity.editorHolder.inputText).setSelection(activity.stickerPicker.text.length());
            activity.refreshPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Selects the progress tab of the text controls and loads both seek bars from
     * activity.fontCache.
     */
    private void showProgressPanel() {
        activity.getClass();
        try {
            activity.binding.textControls.progressTab.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.loading_2_color), PorterDuff.Mode.SRC_ATOP);
            activity.binding.textControls.sliderTab.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
            activity.binding.textControls.extraTab.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);

            activity.binding.textControls.controlsContainer.setVisibility(View.VISIBLE);
            // Unlike the tool panels, the progress panel is made visible and blinks even if it was
            // already showing.
            activity.binding.textControls.progressPanel.setVisibility(View.VISIBLE);
            activity.binding.textControls.progressPanel.startAnimation(activity.blinkAnimation);
            if (activity.binding.textControls.sliderPanel.getVisibility() == View.VISIBLE) {
                activity.binding.textControls.sliderPanel.setVisibility(View.GONE);
                activity.binding.textControls.sliderPanel.startAnimation(activity.exitAnimation);
            }
            if (activity.binding.textControls.extraPanel.getVisibility() == View.VISIBLE) {
                activity.binding.textControls.extraPanel.setVisibility(View.GONE);
                activity.binding.textControls.extraPanel.startAnimation(activity.exitAnimation);
            }


            // Seek bars are set only after the panels switch, so a failure here still leaves the
            // progress panel open.
            activity.binding.textControls.primarySeekBar.setProgress(activity.fontCache.primaryLevel);
            activity.binding.textControls.secondarySeekBar.setProgress(activity.fontCache.secondaryLevel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Selects the slider tab of the text controls and loads the slider seek bar from
     * activity.fontCache.
     */
    private void showSliderPanel() {
        activity.getClass();
        try {
            activity.binding.textControls.progressTab.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
            activity.binding.textControls.sliderTab.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.loading_2_color), PorterDuff.Mode.SRC_ATOP);
            activity.binding.textControls.extraTab.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
            activity.binding.textControls.controlsContainer.setVisibility(View.VISIBLE);
            if (activity.binding.textControls.progressPanel.getVisibility() == View.VISIBLE) {
                activity.binding.textControls.progressPanel.setVisibility(View.GONE);
                activity.binding.textControls.progressPanel.startAnimation(activity.exitAnimation);
            }
            // Shown and blinked unconditionally, even when already visible.
            activity.binding.textControls.sliderPanel.setVisibility(View.VISIBLE);
            activity.binding.textControls.sliderPanel.startAnimation(activity.blinkAnimation);
            if (activity.binding.textControls.extraPanel.getVisibility() == View.VISIBLE) {
                activity.binding.textControls.extraPanel.setVisibility(View.GONE);
                activity.binding.textControls.extraPanel.startAnimation(activity.exitAnimation);
            }
            // The slider stores a scaled integer, and the cast truncates toward zero: a
            // sliderValue of 2.35 sets progress 23, and 2.39 sets 23 as well.
            activity.binding.textControls.sliderSeekBar.setProgress((int) (activity.fontCache.sliderValue * 10));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns from the sub menu to the main menu and selects bottom navigation item 7.
     */
    private void showMainMenu() {
        activity.getClass();
        try {
            if (activity.binding.subMenuLayout.getVisibility() == View.VISIBLE) {
                // INVISIBLE rather than GONE, so the sub menu keeps its layout space.
                activity.binding.subMenuLayout.setVisibility(View.INVISIBLE);
                activity.binding.subMenuLayout.startAnimation(activity.exitAnimation);
            }
            activity.binding.mainMenuLayout.setVisibility(View.VISIBLE);
            activity.bottomNavigation.getItem(7).select();
            // The bezier is turned off once the item is selected.
            activity.bottomNavigation.setBezierVisibility(false);
            activity.binding.subMenuLabel.setTextColor(activity.getResources().getColor(R.color.unselected_color));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The action code is stored without any check; unknown values are handled by the default
     * branch of onClick.
     */
    public ActionClickListener(LoveLetterActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    /**
     * Both fields are final, so a listener never changes its target activity or its action.
     */
    private final LoveLetterActivity activity;
    private final int action;
}
