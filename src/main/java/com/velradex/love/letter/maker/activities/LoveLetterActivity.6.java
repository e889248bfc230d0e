package com.velradex.love.letter.maker.activities;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.bottomnavigation.MeowBottomNavigation;
import com.velradex.love.letter.maker.gallery.GalleryActivity;

import app.adapters.AnimationListener;
import app.animation.AnimationCallback;
import app.animation.TimerCallback;
import app.databinding.LoveLetterBinding;
import dialogs.DialogListener;
import handlers.ClickHandler;
import handlers.TextActionCallback;
import app.listeners.ActionClickListener;
import app.listeners.ActivityTaskRunnable;
import app.listeners.LoveLetterAnimationListener;
import navigation.BottomMenuItem;

import e.n_2;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Editor screen that reveals the letter one line at a time and switches the bottom tabs between
 * option panels.
 */
public class LoveLetterActivity extends n_2 implements TextActionCallback, TimerCallback, ClickHandler, AnimationListener, AnimationCallback, DialogListener {
    private static final int ALPHA_ANIMATION_DURATION = 4800;

    public Animation exitAnimation;
    public Animation enterAnimation;
    /**
     * Set only after every line in letterViews has been revealed.
     */
    public boolean animationsFinished;
    public Animation dismissAnimation;
    public ObjectAnimator fadeAnimator;
    public boolean fadeStarted;
    public WeakReference activityRef2;
    public ObjectAnimator animator;
    public LoveLetterBinding binding;
    public MeowBottomNavigation bottomNavigation;
    public Animation blinkAnimation;
    /**
     * Lines are revealed in list order.
     */
    public final ArrayList<TextView> letterViews = new ArrayList<>();
    /**
     * Index of the next line to reveal, from 0 up to letterViews.size().
     */
    public int lineIndex = 0;

    /**
     * Bound to the main looper, so posted tasks may touch views.
     */
    public final Handler delayHandler = new Handler(Looper.getMainLooper());
    public int pendingScreen = 0;

    public final ArrayList balloonBitmaps2 = new ArrayList<>();
    public final ActivityTaskRunnable onClickFlower = new ActivityTaskRunnable(this, 0);

    // Fades in the next letter line; once every line is shown, posts the follow-up task.
    public final void animateTextViews() {
        try {
            int i = lineIndex;
            ArrayList<TextView> textViews = letterViews;
            // The sequence ends only when lineIndex equals the list size exactly, so each call
            // must advance it by one. An empty list finishes on the first call.
            if (i == textViews.size()) {
                animationsFinished = true;
                // Resetting to 0 lets the same lines be revealed again from the top on a later
                // run.
                lineIndex = 0;
                // Posting, even with no delay, runs the follow-up task as a later message on the
                // main thread rather than inside this call.
                delayHandler.postDelayed(onClickFlower, 0L);
                return;
            }
            TextView textView = textViews.get(lineIndex);
            // The fade has its own catch so that a failed animator still leaves the line visible
            // and the index advanced, and the sequence does not stall on one line.
            try {
                fadeAnimator = ObjectAnimator.ofFloat(textView, "alpha", 0.0f, 1.0f);
                // Each line fades in over 4.8 s, so five lines shown one after another take 24 s.
                fadeAnimator.setDuration(ALPHA_ANIMATION_DURATION);
                fadeAnimator.start();
                fadeAnimator.addListener(new LoveLetterAnimationListener(this, 0));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Each line becomes clickable only once it has been revealed.
            textView.setOnClickListener(new ActionClickListener(this, 8));
            // The line is made visible after the fade starts from alpha 0, so it appears faded in
            // rather than at full opacity.
            textView.setVisibility(View.VISIBLE);
            lineIndex++;
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }


    /**
     * Tab ids 1 to 7 each give their own label LightGray and the other six unselected_color. An id
     * outside this range changes nothing. Because the whole switch shares one catch, a failure
     * partway through can leave some labels recolored and others not.
     */
    private void updateTabState(BottomMenuItem item) {
        try {
            switch (item.getId()) {
                case 1 -> {
                    binding.shadowView.setVisibility(View.INVISIBLE);
                    bottomNavigation.setBezierVisibility(true);
                    bottomNavigation.setSelectedIconColor(getResources().getColor(R.color.selected_color1));
                    binding.bgTextView.setTextColor(getResources().getColor(R.color.LightGray));
                    binding.textMainText.setTextColor(getResources().getColor(R.color.unselected_color));
                    binding.animationTextView.setTextColor(getResources().getColor(R.color.unselected_color));
                    binding.stickerTextView.setTextColor(getResources().getColor(R.color.unselected_color));
                    binding.photoTextView.setTextColor(getResources().getColor(R.color.unselected_color));
                    binding.borderTextView.setTextColor(getResources().getColor(R.color.unselected_color));
                    binding.musicTextView.setTextColor(getResources().getColor(R.color.unselected_color));
                    // Visibility 0 is View.VISIBLE, so only a panel that is currently shown gets
                    // the exit animation.
                    if (binding.quoteOptions.layout.getVisibility() == 0) {
                        binding.quoteOptions.layout.setVisibility(View.GONE);
                        binding.quoteOptions.layout.startAnimation(exitAnimation);
                    }
                    if (binding.borderRecyclerView.getVisibility() == 0) {
                        binding.borderRecyclerView.setVisibility(View.GONE);
                        binding.borderRecyclerView.startAnimation(exitAnimation);
                    }
                    binding.editOptionsLayout.setVisibility(View.INVISIBLE);
                    binding.editOptionsLayout.startAnimation(dismissAnimation);
                    binding.subBgOptionsLayout.setVisibility(View.VISIBLE);
                    binding.subBgOptionsLayout.startAnimation(enterAnimation);
                }
                // Unlike tabs 1, 3 and 6, this tab leaves editOptionsLayout as it is and shows the
                // border list over it.
                case 2 -> {
                    binding.shadowView.setVisibility(View.INVISIBLE);
                    bottomNavigation.setBezierVisibility(true);
                    bottomNavigation.setSelectedIconColor(getResources().getColor(R.color.selected_color1));
                    binding.borderTextView.setTextColor(getResources().getColor(R.color.LightGray));
                    binding.photoTextView.setTextColor(getResources().getColor(R.color.unselected_color));
                    binding.stickerTextView.setTextColor(getResources().getColor(R.color.unselected_color));
                    binding.animationTextView.setTextColor(getResources().getColor(R.color.unselected_color));
                    binding.textMainText.setTextColor(getResources().getColor(R.color.unselected_color));
                    binding.bgTextView.setTextColor(getResources().getColor(R.color.unselected_color));
                    binding.musicTextView.setTextColor(getResources().getColor(R.color.unselected_color));
                    binding.borderRecyclerView.setVisibility(View.VISIBLE);
                    binding.borderRecyclerView.startAnimation(blinkAnimation);
                    if (binding.quoteOptions.layout.getVisibility() == 0) {
                        binding.quoteOptions.layout.setVisibility(View.GONE);
                        binding.quoteOptions.layout.startAnimation(exitAnimation);
                    }
                }
                case 3 -> {
                    binding.shadowView.setVisibility(View.INVISIBLE);
                    bottomNavigation.setBezierVisibility(true);
                    bottomNavigation.setSelectedIconColor(getResources().getColor(R.color.selected_color1));
                    binding.quoteOptions.colorTextView.setVisibility(View.VISIBLE);
                    binding.animationTextView.setTextColor(getResources().getColor(R.color.LightGray));
                    binding.textMainText.setTextColor(getResources().getColor(R.color.unselected_color));
                    binding.bgTextView.setTextColor(getResources().getColor(R.color.unselected_color));
                    binding.stickerTextView.setTextColor(getResources().getColor(R.color.unselected_color));
                    binding.photoTextView.setTextColor(getResources().getColor(R.color.unselected_color));
                    binding.borderTextView.setTextColor(getResources().getColor(R.color.unselected_color));
                    binding.musicTextView.setTextColor(getResources().getColor(R.color.unselected_color));
                    binding.editOptionsLayout.setVisibility(View.INVISIBLE);
                    binding.editOptionsLayout.startAnimation(dismissAnimation);
                    binding.animationOptionsLayout.setVisibility(View.VISIBLE);
                    binding.animationOptionsLayout.startAnimation(enterAnimation);
                    if (binding.borderRecyclerView.getVisibility() == 0) {
                        binding.borderRecyclerView.setVisibility(View.GONE);
                        binding.borderRecyclerView.startAnimation(exitAnimation);
                    }
                }
                case 4 -> {
                    binding.replayButton.setVisibility(View.VISIBLE);
                    binding.replayButton.setImageResource(R.drawable.ic_play);
                    // The tag records the button state apart from its image, for any code that
                    // reads it later.
                    binding.replayButton.setTag("play");
                    binding.shadowView.setVisibility(View.INVISIBLE);
                    bottomNavigation.setBezierVisibility(true);
                    bottomNavigation.setSelectedIconColor(getResources().getColor(R.color.selected_color1));
                    binding.musicTextView.setTextColor(getResources().getColor(R.color.LightGray));
                    binding.photoTextView.setTextColor(getResources().getColor(R.color.unselected_color));
                    binding.stickerTextView.setTextColor(getResources().getColor(R.color.unselected_color));
                    binding.animationTextView.setTextColor(getResources().getColor(R.color.unselected_color));
                    binding.textMainText.setTextColor(getResources().getColor(R.color.unselected_color));
                    binding.bgTextView.setTextColor(getResources().getColor(R.color.unselected_color));
                    binding.borderTextView.setTextColor(getResources().getColor(R.color.unselected_color));
                    // Running animations are stopped before another screen takes over.
                    stopAllAnimations();
                    // Request code 3 is how onActivityResult tells this result apart from the
                    // gallery's 101.
                    startActivityForResult(new Intent(getApplicationContext(), CustomMusicActivity.class), 3);
                }
                case 5 -> {
                    binding.replayButton.setVisibility(View.VISIBLE);
                    binding.replayButton.setImageResource(R.drawable.ic_play);
                    binding.replayButton.setTag("play");
                    binding.shadowView.setVisibility(View.INVISIBLE);
                    bottomNavigation.setBezierVisibility(true);
                    bottomNavigation.setSelectedIconColor(getResources().getColor(R.color.selected_color1));
                    binding.photoTextView.setTextColor(getResources().getColor(R.color.LightGray));
                    binding.stickerTextView.setTextColor(getResources().getColor(R.color.unselected_color));
                    binding.animationTextView.setTextColor(getResources().getColor(R.color.unselected_color));
                    binding.textMainText.setTextColor(getResources().getColor(R.color.unselected_color));
                    binding.bgTextView.setTextColor(getResources().getColor(R.color.unselected_color));
                    binding.borderTextView.setTextColor(getResources().getColor(R.color.unselected_color));
                    binding.musicTextView.setTextColor(getResources().getColor(R.color.unselected_color));
                    // Unlike the music tab, this one leaves running animations going while the
                    // gallery is open.
                    startActivityForResult(new Intent(getApplicationContext(), GalleryActivity.class), 101);
                }
                case 6 -> {
                    binding.shadowView.setVisibility(View.INVISIBLE);
                    bottomNavigation.setBezierVisibility(true);
                    bottomNavigation.setSelectedIconColor(getResources().getColor(R.color.selected_color1));
                    binding.textMainText.setTextColor(getResources().getColor(R.color.LightGray));
                    binding.bgTextView.setTextColor(getResources().getColor(R.color.unselected_color));
                    binding.animationTextView.setTextColor(getResources().getColor(R.color.unselected_color));
                    binding.stickerTextView.setTextColor(getResources().getColor(R.color.unselected_color));
                    binding.photoTextView.setTextColor(getResources().getColor(R.color.unselected_color));
                    binding.borderTextView.setTextColor(getResources().getColor(R.color.unselected_color));
                    binding.musicTextView.setTextColor(getResources().getColor(R.color.unselected_color));
                    if (binding.quoteOptions.layout.getVisibility() == 0) {
                        binding.quoteOptions.layout.setVisibility(View.GONE);
                        binding.quoteOptions.layout.startAnimation(exitAnimation);
                    }
                    if (binding.borderRecyclerView.getVisibility() == 0) {
                        binding.borderRecyclerView.setVisibility(View.GONE);
                        binding.borderRecyclerView.startAnimation(exitAnimation);
                    }
                    binding.editOptionsLayout.setVisibility(View.INVISIBLE);
                    binding.editOptionsLayout.startAnimation(dismissAnimation);
                    binding.subTextOptionsLayout.setVisibility(View.VISIBLE);
                    binding.subTextOptionsLayout.startAnimation(enterAnimation);
                }
                case 7 -> {
                    binding.shadowView.setVisibility(View.INVISIBLE);
                    bottomNavigation.setBezierVisibility(true);
                    bottomNavigation.setSelectedIconColor(getResources().getColor(R.color.selected_color1));
                    binding.quoteOptions.colorTextView.setVisibility(View.VISIBLE);
                    binding.stickerTextView.setTextColor(getResources().getColor(R.color.LightGray));
                    binding.animationTextView.setTextColor(getResources().getColor(R.color.unselected_color));
                    binding.textMainText.setTextColor(getResources().getColor(R.color.unselected_color));
                    binding.bgTextView.setTextColor(getResources().getColor(R.color.unselected_color));
                    binding.photoTextView.setTextColor(getResources().getColor(R.color.unselected_color));
                    binding.borderTextView.setTextColor(getResources().getColor(R.color.unselected_color));
                    binding.musicTextView.setTextColor(getResources().getColor(R.color.unselected_color));
                    // The sticker list is shown only when it is INVISIBLE. If it is GONE, it stays
                    // hidden.
                    if (binding.stickersRecycleLayout.getVisibility() == View.INVISIBLE) {
                        binding.stickersRecycleLayout.setVisibility(View.VISIBLE);
                        binding.stickersRecycleLayout.startAnimation(blinkAnimation);
                    }
                    if (binding.borderRecyclerView.getVisibility() == 0) {
                        binding.borderRecyclerView.setVisibility(View.GONE);
                        binding.borderRecyclerView.startAnimation(exitAnimation);
                    }
                    if (binding.quoteOptions.layout.getVisibility() == 0) {
                        binding.quoteOptions.layout.setVisibility(View.GONE);
                        binding.quoteOptions.layout.startAnimation(exitAnimation);
                    }
                }
                // Ids with no case leave the screen unchanged.
                default -> {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
