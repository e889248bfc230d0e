package com.velradex.love.letter.maker.activities;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.velradex.love.letter.maker.AllImageView;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.bottomnavigation.MeowBottomNavigation;
import com.velradex.love.letter.maker.custom_seek_bar.DiscreteSeekBar;
import com.velradex.love.letter.maker.layoutManager.GridLayoutManagerWrapper;
import com.velradex.love.letter.maker.layoutManager.LinearLayoutManagerWrapper;

import e.n_2;

import app.adapters.AnimationAdapter;
import app.adapters.AnimationListener;
import app.adapters.ColorAdapter;
import app.adapters.EditorListAdapter;
import app.animation.AnimationCallback;
import app.animation.TimerCallback;
import app.animation2.BitmapSwarmView;
import app.databinding.LoveLetterBinding;
import app.listeners.ActionClickListener;
import app.listeners.ActionClickListener2;
import app.listeners.ActivityCallback;
import app.listeners.BannerAdLoader;
import app.listeners.LoveLetterCallbacks;
import app.listeners.LoveLetterEditListener;
import app.listeners.LoveLetterTask;

import callbacks.IndexedMenuListener;
import navigation.BottomMenuItem;
import dialogs.DialogListener;
import actions.ClickHandler;
import actions.TextActionCallback;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Editor screen for one love letter. It implements the adapter, view and dialog callback
 * interfaces itself, so lists, seek bars and the text view all report back to this activity.
 */
public class LoveLetterActivity extends n_2 implements TextActionCallback, TimerCallback, ClickHandler, AnimationListener, AnimationCallback, DialogListener {

    public LoveLetterBinding binding;

    public boolean fromCamera;
    public boolean imageSelected;
    public boolean isFontSelected;
    public boolean isLoading;
    public boolean isPlaying;
    public boolean isPaused;
    public boolean isSaved;

    public String internalStoragePath = null;
    public String cropPath;
    public String fontFileName;
    public String letterText;
    public String defaultName = "Enter Name",namePlaceholder = "Enter Name";
    public String borderSelectedPath;
    public String appFolderPath;
    public String fontStyle = "normal",textAlignment = "center";
    public String backgroundUrl;
    public String stickerDir;
    public String borderUrl;

    public int colorSelectedPosition = -1;
    public int gradientPosition = -1;
    public int colorIndex2 = 0;
    public int frameCount = 2;
    public int lineSpacing = 1;
    public int animationIndex = 0;
    public int pendingScreen = 0;
    public int animationType = 0;
    public int textSize = 21,fontIndex = 0;
    public int textColor = -1;
    public int pageIndex2 = 0;
    public int shadowColor = -1;
    public int[] colorPalette;
    public int[] colorIds2;

    /**
     * Shown on scaleSeekBar as minScale × 10.
     */
    public float minScale = 0.9F;

    public boolean isBold = false;
    public boolean autoPlay = false,fontLoaded = true;

    public File audioFile;

    public Dialog dialog;

    public Animation blinkAnimation,exitAnimation,enterAnimation,dismissAnimation;

    public ProgressBar loadingBar;
    public AllImageView canvasView;
    public EditorListAdapter borderAnimator;
    public ColorAdapter frameController;
    public AnimationAdapter animationAdapter;
    public BitmapSwarmView imageSaver;

    public RelativeLayout effectContainer;
    public FrameLayout adContainer;

    public WeakReference activityRef,adapterListenerRef,bottomListenerRef,activityRef2,bottomSheetRef;

    /**
     * All six handlers are bound to the main looper, so work posted to any of them runs on the UI
     * thread and may touch views.
     */
    public final Handler bounceHandler2 = new Handler(Looper.getMainLooper());
    public final Handler flipHandler2 = new Handler(Looper.getMainLooper());
    public final Handler alignHandler = new Handler(Looper.getMainLooper());
    public final Handler colorHandler = new Handler(Looper.getMainLooper());
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public final Handler animHandler = new Handler(Looper.getMainLooper());

    public final ArrayList itemList = new ArrayList<>();

    public MeowBottomNavigation bottomNavigation,secondaryNavigation,bottomNavTop;


    // Closes the innermost open panel; with none open, the default back behaviour runs.
    @Override
    public final void onBackPressed() {
        // An exception inside any branch is logged and swallowed. The press is still consumed, so
        // nothing further closes and the screen stays open.
        try {
            // Checks run from the most nested panel outward, and each press closes exactly one
            // level. A panel must therefore be tested before any panel that contains it, or back
            // will close the outer one first.
            if (binding.textOptionsInclude.frameOptionsLayout.getVisibility() == View.VISIBLE) {

                try {
                    binding.frameTextLayout.setVisibility(View.INVISIBLE);
                    binding.frameTextLayout.startAnimation(exitAnimation);
                    hideOverlay();
                    clearStickerEdit();
                }catch (Exception e){
                    e.printStackTrace();
                }

            } else if (binding.borderRecyclerView.getVisibility() == View.VISIBLE) {

                try {
                    binding.borderRecyclerView.setVisibility(View.GONE);
                    binding.borderRecyclerView.startAnimation(exitAnimation);
                    binding.shadowView.setVisibility(View.VISIBLE);
                    // Cell 2 is the border item added to bottomNavigation in onCreate. It is
                    // deselected and the bezier hidden so the bar stops marking the closed panel's
                    // tab.
                    bottomNavigation.getCellById(2).disableCell();
                    bottomNavigation.setBezierVisibility(false);
                    binding.borderTextView.setTextColor(getResources().getColor(R.color.unselected_color));
                }catch (Exception e){
                    e.printStackTrace();
                }

            }else if (binding.subBgOptionsLayout.getVisibility() == View.VISIBLE) {

                try {

                        if (((LinearLayout) binding.quoteOptions.bgColorLayout).getVisibility() == View.VISIBLE) {


                            ((LinearLayout) binding.quoteOptions.bgColorLayout).setVisibility(View.GONE);
                            ((LinearLayout) binding.quoteOptions.bgColorLayout).startAnimation(exitAnimation);
                            binding.subBgShadowView.setVisibility(View.VISIBLE);
                            // Ids 21 to 24 belong to bottomNavTop, and 23 is the color item.
                            bottomNavTop.getCellById(23).disableCell();
                            bottomNavTop.setBezierVisibility(false);
                            binding.backgroundColorTextView.setTextColor(getResources().getColor(R.color.unselected_color));

                        } else if (binding.framesRecyclerView.getVisibility() == View.VISIBLE) {

                            binding.framesRecyclerView.setVisibility(View.GONE);
                            binding.framesRecyclerView.startAnimation(exitAnimation);
                            binding.subBgShadowView.setVisibility(View.VISIBLE);
                            bottomNavTop.getCellById(22).disableCell();
                            bottomNavTop.setBezierVisibility(false);
                            binding.backgroundTextView.setTextColor(getResources().getColor(R.color.unselected_color));

                        } else if (((LinearLayout) binding.quoteOptions.bgGradientLayout).getVisibility() == View.VISIBLE) {
                            // This branch hides the whole panelContainer rather than
                            // bgGradientLayout alone, then deselects cell 24, the gradient item.
                            binding.quoteOptions.panelContainer.setVisibility(View.GONE);
                            binding.quoteOptions.panelContainer.startAnimation(exitAnimation);
                            binding.subBgShadowView.setVisibility(View.VISIBLE);
                            bottomNavTop.getCellById(24).disableCell();
                            bottomNavTop.setBezierVisibility(false);
                            binding.backgroundGradientTextView.setTextColor(getResources().getColor(R.color.unselected_color));

                        } else {
                            // Only when none of its inner panels is open does back leave the
                            // background options and bring editOptionsLayout back.
                            binding.subBgOptionsLayout.startAnimation(dismissAnimation);
                            binding.subBgOptionsLayout.setVisibility(View.INVISIBLE);
                            binding.editOptionsLayout.startAnimation(enterAnimation);
                            binding.editOptionsLayout.setVisibility(View.VISIBLE);
                            binding.shadowView.setVisibility(View.VISIBLE);
                            bottomNavigation.getCellById(1).disableCell();
                            bottomNavigation.setBezierVisibility(false);
                            binding.bgTextView.setTextColor(getResources().getColor(R.color.unselected_color));
                            // panelContainer is hidden as well, so the next press does not stop at
                            // the panelContainer check.
                            binding.quoteOptions.panelContainer.setVisibility(View.GONE);
                        }


                }catch (Exception e){
                    e.printStackTrace();
                }

            } else if (binding.subTextOptionsLayout.getVisibility() == View.VISIBLE) {

                if (((LinearLayout) binding.quoteOptions.fontOptionsLayout).getVisibility() == View.VISIBLE) {

                    try {
                        // The font, size and style panels make replayButton visible again if it
                        // was INVISIBLE. The color and shadow panels below leave it unchanged.
                        if (binding.replayButton.getVisibility() == View.INVISIBLE) {
                            binding.replayButton.setVisibility(View.VISIBLE);
                        }

                        ((LinearLayout) binding.quoteOptions.fontOptionsLayout).setVisibility(View.GONE);
                        ((LinearLayout) binding.quoteOptions.fontOptionsLayout).startAnimation(exitAnimation);
                        binding.textFontImageView.setColorFilter(z.d_2.b(getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);

                    } catch (Exception e){
                        e.printStackTrace();
                    }

                } else if (((LinearLayout) binding.quoteOptions.sizeOptionsLayout).getVisibility() == View.VISIBLE) {

                    try {
                        if (binding.replayButton.getVisibility() == View.INVISIBLE) {
                            binding.replayButton.setVisibility(View.VISIBLE);
                        }
                        ((LinearLayout) binding.quoteOptions.sizeOptionsLayout).setVisibility(View.GONE);
                        ((LinearLayout) binding.quoteOptions.sizeOptionsLayout).startAnimation(exitAnimation);
                        binding.textSizeImageView.setColorFilter(z.d_2.b(getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                } else if (((LinearLayout) binding.quoteOptions.styleOptionsLayout).getVisibility() == View.VISIBLE) {

                    try {
                        if (binding.replayButton.getVisibility() == View.INVISIBLE) {
                            binding.replayButton.setVisibility(View.VISIBLE);
                        }
                        ((LinearLayout) binding.quoteOptions.styleOptionsLayout).setVisibility(View.GONE);
                        ((LinearLayout) binding.quoteOptions.styleOptionsLayout).startAnimation(exitAnimation);
                        binding.textStyleImageView.setColorFilter(z.d_2.b(getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                } else if (((LinearLayout) binding.quoteOptions.colorOptionsLayout).getVisibility() == View.VISIBLE) {

                    try {
                        ((LinearLayout) binding.quoteOptions.colorOptionsLayout).setVisibility(View.GONE);
                        ((LinearLayout) binding.quoteOptions.colorOptionsLayout).startAnimation(exitAnimation);
                        binding.textColorImageView.setColorFilter(z.d_2.b(getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                } else if (((LinearLayout) binding.quoteOptions.shadowOptionsLayout).getVisibility() == View.VISIBLE) {

                    try {
                        ((LinearLayout) binding.quoteOptions.shadowOptionsLayout).setVisibility(View.GONE);
                        ((LinearLayout) binding.quoteOptions.shadowOptionsLayout).startAnimation(exitAnimation);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                } else {

                    try {

                        binding.subTextOptionsLayout.startAnimation(dismissAnimation);
                        binding.subTextOptionsLayout.setVisibility(View.INVISIBLE);
                        binding.shadowView.setVisibility(View.VISIBLE);
                        // Cell 6 is the text-style item of bottomNavigation.
                        bottomNavigation.getCellById(6).disableCell();
                        bottomNavigation.setBezierVisibility(false);
                        binding.textMainText.setTextColor(getResources().getColor(R.color.unselected_color));
                        binding.editOptionsLayout.startAnimation(enterAnimation);
                        binding.editOptionsLayout.setVisibility(View.VISIBLE);
                        binding.quoteOptions.panelContainer.setVisibility(View.GONE);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }

            } else if (binding.quoteOptions.panelContainer.getVisibility() == View.VISIBLE) {

                // The stickers list and the animation options are only checked while
                // panelContainer is visible. With it hidden, back falls through to the default
                // behaviour even if one of them is open.
                if (binding.quoteOptions.textAnimationLayout.getVisibility() == View.VISIBLE) {
                    binding.quoteOptions.textAnimationLayout.setVisibility(View.GONE);
                    binding.quoteOptions.textAnimationLayout.startAnimation(exitAnimation);
                    binding.animationShadowView.setVisibility(View.VISIBLE);
                    // Cells 8 and 9 live on secondaryNavigation, not on bottomNavigation.
                    secondaryNavigation.getCellById(8).disableCell();
                    secondaryNavigation.setBezierVisibility(false);
                    binding.textAnimationText.setTextColor(getResources().getColor(R.color.unselected_color));

                } else if (((LinearLayout) binding.quoteOptions.bgAnimationLayout).getVisibility() == View.VISIBLE) {

                    ((LinearLayout) binding.quoteOptions.bgAnimationLayout).setVisibility(View.GONE);
                    ((LinearLayout) binding.quoteOptions.bgAnimationLayout).startAnimation(exitAnimation);
                    binding.animationShadowView.setVisibility(View.VISIBLE);
                    secondaryNavigation.getCellById(9).disableCell();
                    secondaryNavigation.setBezierVisibility(false);
                    binding.bgAnimationText.setTextColor(getResources().getColor(R.color.unselected_color));


                }else if (binding.stickersRecycleLayout.getVisibility() == View.VISIBLE) {

                    try {

                        binding.stickersRecycleLayout.setVisibility(View.INVISIBLE);
                        binding.stickersRecycleLayout.startAnimation(exitAnimation);
                        binding.shadowView.setVisibility(View.VISIBLE);
                        // Cell 7 is the stickers item of bottomNavigation.
                        bottomNavigation.getCellById(7).disableCell();
                        bottomNavigation.setBezierVisibility(false);
                        binding.stickerTextView.setTextColor(getResources().getColor(R.color.unselected_color));

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                } else if (binding.animationOptionsLayout.getVisibility() == View.VISIBLE) {

                    try {

                        binding.animationOptionsLayout.setVisibility(View.INVISIBLE);
                        binding.animationOptionsLayout.startAnimation(dismissAnimation);
                        binding.editOptionsLayout.setVisibility(View.VISIBLE);
                        binding.editOptionsLayout.startAnimation(enterAnimation);
                        binding.shadowView.setVisibility(View.VISIBLE);
                        // Cell 3 is the animation item of bottomNavigation.
                        bottomNavigation.getCellById(3).disableCell();
                        bottomNavigation.setBezierVisibility(false);
                        binding.animationTextView.setTextColor(getResources().getColor(R.color.unselected_color));
                        binding.quoteOptions.panelContainer.setVisibility(View.GONE);

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }else {

                    super.onBackPressed();
                }

            } else  {

                // Default back handling runs only when none of the panels tested above is open.
                super.onBackPressed();
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }



    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // super.onCreate runs outside the try, so a failure there still propagates.
        super.onCreate(savedInstanceState);

        // Everything after super.onCreate is inside one try. An exception at any step skips all
        // later setup, including the listeners and adapters below.
        try {

            // The root view is inflated before setContentView, and every later step reaches its
            // views through binding.
            binding = LoveLetterBinding.inflate(getLayoutInflater());
            ConstraintLayout view = binding.getRoot();
            styleWindow(LoveLetterActivity.this);
            setContentView(view);


            // Bundle getters return 0, null or false for an absent key, so restoring from a Bundle
            // that lacks a key overwrites the field default. textSize 21 becomes 0, frameCount 2
            // becomes 0, textColor -1 becomes 0 and fontStyle "normal" becomes null. A value is
            // restored only if it was put under exactly the same key. Several keys differ from the
            // field names: textColor is read from "textColorValue" and autoPlay from
            // "isGradientBg".
            if (savedInstanceState != null){
                colorIndex2 = savedInstanceState.getInt("selectedAdapterPosition");
                fontFileName = savedInstanceState.getString("selectedResource");
                frameCount = savedInstanceState.getInt("selectedBorderPosition");
                borderSelectedPath = savedInstanceState.getString("borderSelectedPath");
                letterText = savedInstanceState.getString("quote");
                lineSpacing = savedInstanceState.getInt("ratioNumber");
                textSize = savedInstanceState.getInt("textSizeValue");
                fontIndex = savedInstanceState.getInt("fontPositionInAct");
                fontStyle = savedInstanceState.getString("textStyleValue");
                textAlignment = savedInstanceState.getString("textAlignmentValue");
                textColor = savedInstanceState.getInt("textColorValue");
                animationIndex = savedInstanceState.getInt("colorProgress");
                gradientPosition = savedInstanceState.getInt("gradientPos");
                colorSelectedPosition= savedInstanceState.getInt("colorSelectedPosition");
                autoPlay = savedInstanceState.getBoolean("isGradientBg");
                fontLoaded = savedInstanceState.getBoolean("isCustomBg");
                isBold= savedInstanceState.getBoolean("isColorBg");
                imageSelected = savedInstanceState.getBoolean("isGalleryImageBg");
                isFontSelected = savedInstanceState.getBoolean("isResultProcessStarted");
                fromCamera = savedInstanceState.getBoolean("isActivityResult");
                internalStoragePath = savedInstanceState.getString("musicPath");
                cropPath = savedInstanceState.getString("cropPath");
                defaultName = savedInstanceState.getString("name1");
                namePlaceholder = savedInstanceState.getString("name2");
                pendingScreen = savedInstanceState.getInt("animationSelectedPosition");
                animationType = savedInstanceState.getInt("bgAnimationSelectedPosition");
                shadowColor = savedInstanceState.getInt("shadowColorValue");
                pageIndex2 = savedInstanceState.getInt("shadowProgressValue");


                // audioFile is rebuilt only when a path was saved. Otherwise it stays null, as on
                // a fresh start.
                if (internalStoragePath != null){
                    audioFile = new File(internalStoragePath);
                }
            }else {
                // On a fresh start only the text is taken from the intent; every other field keeps
                // its declared default. If the "quote" extra is absent, letterText is null.
                letterText = getIntent().getStringExtra("quote");
            }

            effectContainer = binding.backgroundFrameLayout;

            // All five references point at this activity. They are read with get() while onCreate
            // is running and the activity is alive, so the adapters and listeners receive a
            // non-null object.
            activityRef = new WeakReference<>(LoveLetterActivity.this);

            adapterListenerRef = new WeakReference<>(LoveLetterActivity.this);

            bottomListenerRef = new WeakReference<>(LoveLetterActivity.this);

            activityRef2 = new WeakReference<>(this);

            bottomSheetRef = new WeakReference<>(this);

            binding.quoteTextView.setListener((AnimationCallback) activityRef2.get());

            canvasView = binding.galleryImage;

            // The three asset folders and appFolderPath share one base path. Only appFolderPath is
            // created below, so the asset subfolders are not created here.
            backgroundUrl = com.bumptech.glide.e_2.o(getApplicationContext()) + "/Love App/.Love Backgrounds";

            stickerDir = com.bumptech.glide.e_2.o(getApplicationContext()) + "/Love App/.Love Stickers";

            borderUrl = com.bumptech.glide.e_2.o(getApplicationContext()) + "/Love App/.Love Borders";

            appFolderPath = com.bumptech.glide.e_2.o(getApplicationContext()) + "/Love App";

            File mainFolder = new File(appFolderPath);

            // mkdirs also creates any missing parent directories.
            if (!mainFolder.exists()) {
                mainFolder.mkdirs();
            }




            loadingBar = binding.progressCircular;
            binding.framesRecyclerView.setLayoutManager(new LinearLayoutManagerWrapper(LinearLayoutManager.HORIZONTAL));
            // A null item animator turns off RecyclerView's default change animations, so notified
            // items are redrawn in place.
            binding.framesRecyclerView.setItemAnimator(null);
            binding.stickersRecyclerView.setLayoutManager(new GridLayoutManagerWrapper(5));
            binding.stickersRecyclerView.setItemAnimator(null);
            binding.borderRecyclerView.setLayoutManager(new LinearLayoutManagerWrapper(LinearLayoutManager.HORIZONTAL));
            binding.borderRecyclerView.setItemAnimator(null);

            blinkAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin_recycle);
            exitAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_exit);
            enterAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
            dismissAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);

            // 32 colours, so valid positions run from 0 to 31. colorSelectedPosition starts at -1
            // and is passed to the adapter unchanged.
            colorPalette = new int[]{
                    getResources().getColor(R.color.red1),
                    getResources().getColor(R.color.red2),
                    getResources().getColor(R.color.red3),
                    getResources().getColor(R.color.pink1),
                    getResources().getColor(R.color.pink2),
                    getResources().getColor(R.color.pink3),
                    getResources().getColor(R.color.pink4),
                    getResources().getColor(R.color.purple1),
                    getResources().getColor(R.color.purple2),
                    getResources().getColor(R.color.purple3),
                    getResources().getColor(R.color.blue1),
                    getResources().getColor(R.color.blue2),
                    getResources().getColor(R.color.blue3),
                    getResources().getColor(R.color.blue_shade1),
                    getResources().getColor(R.color.blue_shade2),
                    getResources().getColor(R.color.blue_shade3),
                    getResources().getColor(R.color.blue_shade4),
                    getResources().getColor(R.color.green1),
                    getResources().getColor(R.color.green2),
                    getResources().getColor(R.color.green3),
                    getResources().getColor(R.color.green4),
                    getResources().getColor(R.color.orange1),
                    getResources().getColor(R.color.orange2),
                    getResources().getColor(R.color.orange3),
                    getResources().getColor(R.color.orange4),
                    getResources().getColor(R.color.orange5),
                    getResources().getColor(R.color.orange6),
                    getResources().getColor(R.color.grey1),
                    getResources().getColor(R.color.grey2),
                    getResources().getColor(R.color.grey3),
                    getResources().getColor(R.color.grey4),
                    getResources().getColor(R.color.grey5)
            };

            // 15 drawables, so valid positions run from 0 to 14. gradientPosition starts at -1 and
            // is passed to the adapter unchanged.
            colorIds2 = new int[]{
                    R.drawable.grade2,
                    R.drawable.grade3,
                    R.drawable.grade4,
                    R.drawable.grade5,
                    R.drawable.grade7,
                    R.drawable.grade8,
                    R.drawable.grade9,
                    R.drawable.grade10,
                    R.drawable.grade11,
                    R.drawable.grade12,
                    R.drawable.grade13,
                    R.drawable.grade14,
                    R.drawable.grade15,
                    R.drawable.purplegradient,
                    R.drawable.redgradient
            };



            showExitDialog();

            fetchCategories();

            binding.quoteTextView.setOnClickListener(new ActionClickListener(LoveLetterActivity.this, 11));

            binding.toolbar.setNavigationOnClickListener(new ActionClickListener(LoveLetterActivity.this, 21));


            // Set after the restore step, so the view shows either the restored text or the intent
            // text.
            binding.quoteTextView.setText(letterText);

            // post queues the task on the main thread instead of running it now, so it runs after
            // onCreate returns.
            binding.captureLayout.post(new LoveLetterTask(LoveLetterActivity.this, 1));


            //region Custom Text

            binding.textOptionsInclude.frameFontButton.setOnClickListener(new ActionClickListener(LoveLetterActivity.this, 27));

            binding.textOptionsInclude.frameAlignButton.setOnClickListener(new ActionClickListener(LoveLetterActivity.this, 28));

            binding.textOptionsInclude.frameStyleButton.setOnClickListener(new ActionClickListener(LoveLetterActivity.this, 29));

            binding.textOptionsInclude.frameDoneButton.setOnClickListener(new ActionClickListener2(LoveLetterActivity.this, 0));

            binding.textOptionsInclude.frameTextColorSeekBar.setOnColorChangeListener(new LoveLetterCallbacks(LoveLetterActivity.this, 6));

            binding.textOptionsInclude.frameShadowColorSeekBar.setOnColorChangeListener(new LoveLetterCallbacks(LoveLetterActivity.this, 7));

            binding.textOptionsInclude.frameShadowSeekBar.setOnProgressChangeListener(new androidx.fragment.app.l_2(4, this));



            binding.name1TextView.setOnClickListener(new ActionClickListener2(this, 1));

            binding.name2TextView.setOnClickListener(new ActionClickListener(LoveLetterActivity.this, 12));



            //endregion


            LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(LinearLayoutManager.HORIZONTAL);
            ((RecyclerView) binding.quoteOptions.textAnimationRecyclerView).setLayoutManager(layoutManager);
            // The text-animation list gets pendingScreen and true; the background-animation list
            // below gets animationType and false. Both report selections to this activity through
            // AnimationListener.
            animationAdapter = new AnimationAdapter((Context) activityRef.get(), pendingScreen,true);
            animationAdapter.setListener((AnimationListener) adapterListenerRef.get());
            ((RecyclerView) binding.quoteOptions.textAnimationRecyclerView).setAdapter(animationAdapter);

            binding.quoteOptions.bgAnimationRecyclerView.setLayoutManager(new LinearLayoutManagerWrapper(LinearLayoutManager.HORIZONTAL));
            AnimationAdapter adapter2 = new AnimationAdapter((Context) activityRef.get(), animationType,false);
            adapter2.setListener((AnimationListener) adapterListenerRef.get());
            binding.quoteOptions.bgAnimationRecyclerView.setAdapter(adapter2);

            // Each ActionClickListener carries its own number, and no two views here share one.
            binding.sizeLayout.setOnClickListener(new ActionClickListener(LoveLetterActivity.this, 13));

            ((DiscreteSeekBar) binding.quoteOptions.textSizeSeekBar).setMax(50);
            ((DiscreteSeekBar) binding.quoteOptions.textSizeSeekBar).setProgress(textSize);
            ((DiscreteSeekBar) binding.quoteOptions.textSizeSeekBar).setOnProgressChangeListener(new ActivityCallback(LoveLetterActivity.this,1));


            ((DiscreteSeekBar) binding.quoteOptions.scaleSeekBar).setMax(50);
            ((DiscreteSeekBar) binding.quoteOptions.scaleSeekBar).setProgress((int) (minScale * 10.0F));
            ((DiscreteSeekBar) binding.quoteOptions.scaleSeekBar).setOnProgressChangeListener(new LoveLetterEditListener(LoveLetterActivity.this));

            binding.fontLayout.setOnClickListener(new ActionClickListener(LoveLetterActivity.this, 14));

            binding.styleLayout.setOnClickListener(new ActionClickListener(LoveLetterActivity.this, 15));

            ((MaterialButton) binding.quoteOptions.normalStyleButton).setOnClickListener(new ActionClickListener(LoveLetterActivity.this, 16));

            ((MaterialButton) binding.quoteOptions.boldStyleButton).setOnClickListener(new ActionClickListener(LoveLetterActivity.this, 17));

            ((MaterialButton) binding.quoteOptions.italicStyleButton).setOnClickListener(new ActionClickListener(LoveLetterActivity.this, 18));

            ((MaterialButton) binding.quoteOptions.boldItalicStyleButton).setOnClickListener(new ActionClickListener(LoveLetterActivity.this, 19));

            binding.colorLayout.setOnClickListener(new ActionClickListener(LoveLetterActivity.this, 20));


            ((ColorSeekBar) binding.quoteOptions.textColorSeekBar).setProgress(animationIndex);
            ((ColorSeekBar) binding.quoteOptions.textColorSeekBar).setOnColorChangeListener(new LoveLetterCallbacks(LoveLetterActivity.this, 1));


            ((ColorSeekBar) binding.quoteOptions.shadowColorSeekBar).setProgress(pageIndex2);
            ((ColorSeekBar) binding.quoteOptions.shadowColorSeekBar).setOnColorChangeListener(new LoveLetterCallbacks(LoveLetterActivity.this, 2));

            // The colour list and the gradient list both report clicks to this activity through
            // ClickHandler.
            borderAnimator = new EditorListAdapter(colorSelectedPosition, (Context) activityRef.get(), colorPalette);
            borderAnimator.setListener((ClickHandler) bottomListenerRef.get());
            LinearLayoutManagerWrapper layoutManager2 = new LinearLayoutManagerWrapper(LinearLayoutManager.HORIZONTAL);
            binding.quoteOptions.colorRecyclerView.setLayoutManager(layoutManager2);
            binding.quoteOptions.colorRecyclerView.setAdapter(borderAnimator);


            // Cell ids 1 to 7 here, 8 and 9 on secondaryNavigation and 21 to 24 on bottomNavTop
            // are the ids onBackPressed passes to getCellById. Changing an id here means changing
            // it there as well.
            bottomNavigation = binding.navigation;
            bottomNavigation.add(new BottomMenuItem(1, R.drawable.ic_frames));
            bottomNavigation.add(new BottomMenuItem(2, R.drawable.ic_border));
            bottomNavigation.add(new BottomMenuItem(3, R.drawable.ic_animation));
            bottomNavigation.add(new BottomMenuItem(4, R.drawable.ic_music_icon));
            bottomNavigation.add(new BottomMenuItem(5, R.drawable.ic_add_image));
            bottomNavigation.add(new BottomMenuItem(6, R.drawable.ic_text_style));
            bottomNavigation.add(new BottomMenuItem(7, R.drawable.ic_stickers));


            // Each navigation bar gets its own LoveLetterCallbacks number: 3 here, 4 for
            // secondaryNavigation and 5 for bottomNavTop.
            bottomNavigation.setOnClickMenuListener(new LoveLetterCallbacks(LoveLetterActivity.this, 3));

            bottomNavigation.setOnShowListener(new IndexedMenuListener(10));

            bottomNavigation.setOnReselectListener(new IndexedMenuListener(11));

            secondaryNavigation = binding.animationNavigation;
            secondaryNavigation.add(new BottomMenuItem(8, R.drawable.ic_text_animation));
            secondaryNavigation.add(new BottomMenuItem(9, R.drawable.ic_background_animation));




            secondaryNavigation.setOnClickMenuListener(new LoveLetterCallbacks(LoveLetterActivity.this, 4));

            secondaryNavigation.setOnShowListener(new IndexedMenuListener(12));

            secondaryNavigation.setOnReselectListener(new IndexedMenuListener(13));

            bottomNavTop = binding.subBgNavigation;
            bottomNavTop.add(new BottomMenuItem(21, R.drawable.ic_add_image)); //add image
            bottomNavTop.add(new BottomMenuItem(22, R.drawable.ic_frames)); //frames
            bottomNavTop.add(new BottomMenuItem(23, R.drawable.ic_text_color)); //color
            bottomNavTop.add(new BottomMenuItem(24, R.drawable.ic_text_color)); //gradient

            bottomNavTop.setOnClickMenuListener(new LoveLetterCallbacks(LoveLetterActivity.this, 5));
            bottomNavTop.setOnShowListener(new IndexedMenuListener(14));
            bottomNavTop.setOnReselectListener(new IndexedMenuListener(15));


            showInfoDialog();



            LinearLayoutManagerWrapper gridLayoutManager = new LinearLayoutManagerWrapper(LinearLayoutManager.HORIZONTAL);
            // Built from colorIds2 and the restored gradientPosition, so it must come after both
            // are set above.
            frameController = new ColorAdapter(gradientPosition, colorIds2);
            frameController.setListener((ClickHandler) bottomListenerRef.get());
            ((RecyclerView) binding.quoteOptions.gradientRecyclerView).setLayoutManager(gridLayoutManager);
            ((RecyclerView) binding.quoteOptions.gradientRecyclerView).setAdapter(frameController);


            canvasView.setOnClickListener(new ActionClickListener(LoveLetterActivity.this, 22));

            binding.closeStickerRecyclerView.setOnClickListener(new ActionClickListener(LoveLetterActivity.this, 23));

            binding.replayButton.setOnClickListener(new ActionClickListener(LoveLetterActivity.this, 24));

            binding.backgroundImageView.setOnClickListener(new ActionClickListener(LoveLetterActivity.this, 25));

            showVideoProgressDialog();

            binding.doneQuote.setOnClickListener(new ActionClickListener(LoveLetterActivity.this, 26));

            adContainer = binding.adContainerView;

            // As with captureLayout, the banner loader is posted, so it runs after onCreate
            // returns.
            adContainer.post(new BannerAdLoader(LoveLetterActivity.this));




        }catch (Exception e){
            e.printStackTrace();
        }




    }

}
