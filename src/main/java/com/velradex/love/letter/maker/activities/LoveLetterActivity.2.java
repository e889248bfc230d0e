package com.velradex.love.letter.maker.activities;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.animation.AnimationCallback;
import app.animation.TimerCallback;
import callbacks.ClickHandler;
import callbacks.TextActionCallback;
import com.velradex.love.letter.maker.R;
import app.databinding.LoveLetterBinding;
import dialogs.DialogListener;
import editor.CropState;
import java.util.ArrayList;
import app.adapters.AnimationListener;
import app.listeners.ActivityTaskRunnable;
import app.listeners.FontAdapter;

public class LoveLetterActivity extends AppCompatActivity
        implements TextActionCallback, TimerCallback, ClickHandler,
        AnimationListener, AnimationCallback, DialogListener {

    /**
     * This is assigned in the static block rather than at the declaration, so it is not a
     * compile-time constant and is not inlined into other classes.
     */
    public static final int DEFAULT_STATE;
    public String letterText;
    public int activeStickerCount;
    public boolean bounceRunning2;
    public CropState fontCache;
    public LoveLetterBinding binding;
    public FontAdapter imageEditor;
    public int fontIndex = 0;
    public int animationIndex = 0;
    public final ArrayList letterViews = new ArrayList();
    /**
     * Bound to the main looper, so runnables posted here run on the UI thread, where views may be
     * changed.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public final int[] flowerIds = {R.drawable.flower_1, R.drawable.flower_2, R.drawable.flower_3, R.drawable.flower_4, R.drawable.flower_5};
    public final ArrayList colorBitmaps = new ArrayList();
    public final int[] colorIds = {R.drawable.love_color1, R.drawable.love_color2, R.drawable.love_color3, R.drawable.love_color4, R.drawable.love_color5, R.drawable.love_color6};
    /**
     * Seven entries, with love_arrow1 used both first and last.
     */
    public final int[] arrowIds = {R.drawable.love_arrow1, R.drawable.love_arrow2, R.drawable.love_arrow3, R.drawable.love_arrow4, R.drawable.love_arrow5, R.drawable.love_arrow6, R.drawable.love_arrow1};
    public final ArrayList arrowBitmaps = new ArrayList();
    public final ArrayList arrowRot90Bitmaps = new ArrayList();
    public final ArrayList arrowRotMinus90Bitmaps = new ArrayList();
    public final ArrayList arrowRot180Bitmaps = new ArrayList();
    public final ArrayList confettiBitmaps = new ArrayList();
    public final int[] neonIds = {R.drawable.love_neon1, R.drawable.love_neon2, R.drawable.love_neon3, R.drawable.love_neon4, R.drawable.love_neon5};
    public final ArrayList balloonBitmaps2 = new ArrayList();
    public final int[] neonTextIds = {R.drawable.love_neon_text1, R.drawable.love_neon_text2, R.drawable.love_neon_text3, R.drawable.love_neon_text4, R.drawable.love_neon_text5};
    /**
     * Holds the same drawables, in the same order, as neonTextIds.
     */
    public final int[] neonTextFrameIds = {R.drawable.love_neon_text1, R.drawable.love_neon_text2, R.drawable.love_neon_text3, R.drawable.love_neon_text4, R.drawable.love_neon_text5};
    public final ArrayList neonTextFrames = new ArrayList();
    public final ArrayList completedViews = new ArrayList();
    public final ArrayList balloonViews = new ArrayList();
    public final ArrayList bubbleItems = new ArrayList();
    public final int[] leafImages = {R.drawable.love_leaf1, R.drawable.love_leaf2, R.drawable.love_leaf3, R.drawable.love_leaf4, R.drawable.love_leaf5, R.drawable.love_leaf1};
    public final ArrayList fallingItems = new ArrayList();
    public final int[] fireworkImages = {R.drawable.firework2, R.drawable.firework3, R.drawable.firework4, R.drawable.firework5, R.drawable.firework9, R.drawable.firework2};
    public final ArrayList confettiViews = new ArrayList();
    public final int[] parachuteImages = {R.drawable.love_parachute1, R.drawable.love_parachute2, R.drawable.love_parachute3, R.drawable.love_parachute4, R.drawable.love_parachute5};
    public String internalStoragePath = null;
    public final ArrayList colorItems = new ArrayList();
    public final ArrayList filesListB = new ArrayList();
    public final ArrayList filesListC = new ArrayList();
    public int stepIndex = 0;
    public int imageCount = 2;

    public final ActivityTaskRunnable onClickFlower = new ActivityTaskRunnable(this, 0);
    public final ActivityTaskRunnable fadeRunnable = new ActivityTaskRunnable(this, 1);
    public final ActivityTaskRunnable bounceRunnable = new ActivityTaskRunnable(this, 2);
    public final ActivityTaskRunnable bounceRunnable2 = new ActivityTaskRunnable(this, 3);
    public final ActivityTaskRunnable fadeRunnable2 = new ActivityTaskRunnable(this, 4);
    public final ActivityTaskRunnable onClickLeaf = new ActivityTaskRunnable(this, 5);
    public final ActivityTaskRunnable completeRunnable = new ActivityTaskRunnable(this, 6);
    public final ActivityTaskRunnable clockwiseRunnable = new ActivityTaskRunnable(this, 7);
    public final ActivityTaskRunnable antiClockwiseRunnable = new ActivityTaskRunnable(this, 8);
    public final ActivityTaskRunnable flipRunnable = new ActivityTaskRunnable(this, 9);
    public final ActivityTaskRunnable onClickSparkle = new ActivityTaskRunnable(this, 10);
    public final ActivityTaskRunnable onClickConfetti = new ActivityTaskRunnable(this, 11);
    public final ActivityTaskRunnable cycleRunnable = new ActivityTaskRunnable(this, 12);
    public final ActivityTaskRunnable onClickText = new ActivityTaskRunnable(this, 13);
    public final ActivityTaskRunnable lettersRunnable = new ActivityTaskRunnable(this, 14);
    public final ActivityTaskRunnable glowRunnable = new ActivityTaskRunnable(this, 15);
    public final ActivityTaskRunnable endRunnable = new ActivityTaskRunnable(this, 16);

    static {
        DEFAULT_STATE = 0;
    }

    /**
     * Applies the font at fontIndex from fontFiles to every view in letterViews. A null or empty
     * list leaves everything unchanged.
     */
    public static void applyFontToTexts(LoveLetterActivity activity) {
        ArrayList list = activity.letterViews;
        if (list != null) {
            try {
                if (list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        // A new Typeface is loaded from assets for each view. If one view fails,
                        // the error is logged and the remaining views still get the font. If
                        // fontIndex is outside fontFiles, every view fails this way and keeps its
                        // old typeface.
                        try {
                            ((TextView) list.get(i)).setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/" + activity.fontFiles[activity.fontIndex]));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Syncs the visible text-option controls with the values held in fontCache. Each panel has its
     * own try block, so a failure in one still lets the later panels update.
     */
    public static void refreshProgressViews(LoveLetterActivity activity) {
        // Throws NullPointerException for a null activity here, before any try block can catch it.
        activity.getClass();
        try {
            // Only panels that are VISIBLE are refreshed. Hidden panels keep their old values
            // until this method runs again while they are shown.
            if (activity.binding.textOptionsInclude.fontPanel.getVisibility() == View.VISIBLE) {
                RecyclerView.Adapter fontPicker = activity.imageEditor;
                if (fontPicker != null) {
                    try {
                        // fontPosition is copied before notifyDataSetChanged so any rebinding it
                        // triggers sees the new value. A null fontCache throws here, so the
                        // adapter is not notified.
                        activity.activeStickerCount = activity.fontCache.fontPosition;
                        fontPicker.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (activity.binding.textOptionsInclude.progressPanel.getVisibility() == View.VISIBLE) {
                try {
                    activity.binding.textOptionsInclude.primarySeekBar.setProgress(activity.fontCache.primaryProgress);
                    activity.binding.textOptionsInclude.secondarySeekBar.setProgress(activity.fontCache.secondaryProgress);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (activity.binding.textOptionsInclude.scalePanel.getVisibility() == View.VISIBLE) {
                try {
                    // The slider works in tenths of the scale, truncated toward zero. For example,
                    // a scale of 1.25 gives progress 12.
                    activity.binding.textOptionsInclude.scaleSeekBar.setProgress((int) (activity.fontCache.scale * 10.0f));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
