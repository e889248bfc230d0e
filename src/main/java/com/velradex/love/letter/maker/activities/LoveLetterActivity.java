package com.velradex.love.letter.maker.activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import b8.CropState;
import b8.LockableCanvasView;
import b8.OverlayItem;
import com.google.android.gms.ads.AdView;
import com.velradex.love.letter.maker.AllImageView;
import com.velradex.love.letter.maker.ArcProgress.ArcProgress;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.bottomnavigation.MeowBottomNavigation;

import e.BaseActivity;

import app.sticker.LetterHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;

import app.sticker.StickerView;

import m.RowHolder;

import n8.CompositeDisposable;

import app.animation.AnimationCallback;
import app.animation.TimerCallback;

import app.listeners.CountdownTask;
import app.listeners.LetterRunnable;
import app.listeners.LoveLetterAnimator;
import app.listeners.LoveLetterTask;
import app.listeners.TypewriterHandler;

import app.adapters.AnimationAdapter;
import app.adapters.AnimationListener;
import app.adapters.ColorAdapter;
import app.adapters.EditorListAdapter;
import app.adapters.FrameEditAdapter;

import app.animation2.BitmapRainView;
import app.animation2.BitmapSwarmView;
import app.animation2.BlossomView;
import app.animation2.FallingHeartsView;
import app.animation2.FallingView;
import app.animation2.ParticleView;
import app.animation2.SparkleView;

import x7.DialogListener;

import y7.ClickHandler;
import y7.TextActionCallback;

/**
 * This activity is the editor screen for composing a letter. All of its state lives in public
 * fields, so any class holding a reference to the activity can read or change that state directly.
 * By implementing the six callback interfaces, the activity itself can be registered as the
 * callback for each of them.
 */
public class LoveLetterActivity extends BaseActivity implements TextActionCallback, TimerCallback, ClickHandler, AnimationListener, AnimationCallback, DialogListener {

    /**
     * A static final int initialised with a literal is a compile-time constant and is copied into
     * every class that reads it. Changing the value therefore requires recompiling those classes
     * as well.
     */
    public static final int DEFAULT_STATE = 0;
    public String fontFileName;
    public CountdownTask countdownTask;
    public Animation blinkAnimation;
    public TypewriterHandler typewriterHandler;
    public Animation enterAnimation;
    public String borderUrl;
    public boolean isDelayActive;
    public boolean isPreviewing;
    public Animation exitAnimation;
    public String backgroundUrl;
    public boolean isRevealedL;
    /**
     * A WeakReference does not keep its target alive, so get() can return null once the target has
     * been collected, and every use must check for that. The field is a raw type, so the result of
     * get() also needs a cast.
     */
    public WeakReference activityRef;
    public RelativeLayout effectContainer;
    public Bitmap backgroundBitmap;
    public boolean isRevealedN;
    public WeakReference callbackRef;
    public String stickerDir;
    public int cloudRainLoops;
    public boolean imageSelected;
    public WeakReference bottomListenerRef;
    public Dialog exitDialog;
    public boolean isFinished;
    public AnimatorSet flipAnimator;
    public int balloonPick;
    public boolean isBlinking;
    public AnimatorSet blinkAnimator;
    public boolean isHeartRunning;
    public LinearLayout bottomLayout;
    public boolean isBackgroundFinished;
    public boolean confettiDone;
    public ObjectAnimator fadeAnimator;
    public boolean countdownDone;
    public boolean isCompressed;
    public boolean isFontSelected;
    public boolean glowRunning;
    public boolean isLetterRunning;
    public boolean isBackgroundSet;
    public String cropPath;
    public boolean fadeDone;
    public boolean isDoubleTapped;
    public boolean bounceDone;
    public String borderSelectedPath;
    public Bitmap stickerBitmap;
    public boolean isBlurOn;
    public boolean isSecondEffectDone;
    public boolean isTextRotated;
    public String outputPath;
    public Bitmap letterBitmap;
    public boolean isShadowOn;
    public boolean isCyclingActive;
    public ObjectAnimator slideAnimator;
    public ProgressBar progressBar;
    public Bitmap cachedBitmap;
    public boolean isGestureActive;
    public boolean fadeStarted;
    public ObjectAnimator translateAnimator;
    public Bitmap croppedBitmap;
    public boolean isFadeOutRunning;
    public boolean bounceStarted;
    public AnimatorSet heartAnimatorSet;
    public Bitmap balloonBitmap;
    public boolean bounceReset;
    public AnimatorSet alphaAnimatorSet;
    public boolean dragging;
    public boolean bounceRunning;
    public boolean bounceResumePending;
    public boolean isAutoSaving;
    public ArcProgress progressArc;
    public boolean isSelectionMode;
    public boolean fadeRunning;
    public File cropFile;
    public boolean fadeEnabled;
    public boolean antiClockwiseEnabled;
    public Uri imageUri;
    public boolean bounceEnabled;
    public boolean alphaEnabled;
    public Dialog loadingDialog;
    public boolean isFadeInRunning;
    public boolean isFadeRunning;
    public RelativeLayout letterLayout;
    public boolean glowEnabled;
    public boolean isSecondAnimationRunning;
    public CropState cropState;
    public boolean bounceDisabled;
    public boolean isFocused;
    public LetterHelper letterHelper;
    public boolean isStarRunning;
    public AnimatorSet clockwiseAnimatorSet;
    public boolean isChecked;
    public boolean imageToCrop;
    public ParticleView heartParticles;
    public AnimatorSet antiClockwiseAnimatorSet;
    /**
     * A java.util.Timer runs its tasks on its own background thread, not the main thread. Any view
     * change made from a TimerTask therefore has to be handed to one of the main-looper handlers.
     * Once cancel() is called, a Timer cannot schedule again, so a new instance is needed to
     * restart.
     */
    public Timer tickTimer;
    public ParticleView balloonParticles;
    public boolean isFontLoading;
    /**
     * The same threading rule applies here: TimerTask code runs off the UI thread.
     */
    public Timer animationTimer;
    public ParticleView snowParticles;
    public boolean imageSaved;
    public boolean letterShown;
    public WeakReference adapterListenerRef;
    public ParticleView starParticles;
    public boolean writeAnimationDarkMode;
    public boolean dialogAnimating;
    public boolean showBalloon;
    public ParticleView butterflyParticles;
    public AnimatorSet bounceSet;
    public boolean confettiActive;
    public ParticleView confettiParticles;
    public boolean bowActive;
    public boolean flowerActive;
    public boolean heartActive;
    public int glowRadius;
    public ParticleView flowerParticles;
    public String letterText;
    public boolean blurActive;
    public boolean cloudResumePending;
    public ParticleView bowParticles;
    public ObjectAnimator pulseAnimator;
    public boolean heartsResumePending;
    public ParticleView cloudParticles;
    public ObjectAnimator shakeAnimator;
    public AnimatorSet orbitAnimatorSet;
    public boolean isFading;
    public ParticleView rainParticles;
    /**
     * The same threading rule applies here: TimerTask code runs off the UI thread.
     */
    public Timer refreshTimer;
    public ObjectAnimator fastAnim;
    public boolean glowResumePending;
    public ParticleView nameParticles;
    public String draftTitle;
    public ObjectAnimator slowAnim;
    public boolean cloudActive;
    public BitmapSwarmView swarmView;
    public String musicPath;
    public boolean dimActive;
    public boolean writeAnimationMonolithActive;
    public FallingHeartsView fallingHeartsView;
    public int[] colorPalette;
    public File outputFile;
    public boolean writeAnimationDupontActive;
    public AnimatorSet pulseAnimatorSet;
    public OverlayItem overlayItem;
    public BlossomView blossomView;
    public StickerView stickerView;
    public MediaPlayer mediaPlayer;
    public boolean showRaindrops;
    public boolean touchActive;
    public LockableCanvasView senderView;
    public SparkleView sparkleView;
    public Dialog dialog;
    public LoveLetterTask letterTask;
    public boolean writeAnimationGradientActive;
    public boolean fadeFinished;
    public LetterRunnable letterRunnable;
    public FallingView fallingView;
    public RowHolder rowHolder;
    public LoveLetterAnimator letterAnimator;
    public boolean fontChanged;
    public boolean secondBounceStarted;
    public boolean secondBounceRunning;
    public FallingView rainFallView;
    public int pageIndex;
    public Dialog progressDialog;
    public boolean thirdBounceRunning;
    public boolean secondFadeRunning;
    public Bitmap heartBitmap;
    public BitmapRainView rainView;
    public int layerIndex;
    public boolean slideDone;
    public boolean slideRunning;
    public Bitmap heartArrowBitmap;
    public FrameLayout adContainer;
    public AnimationAdapter animationAdapter;
    public boolean sparkleActive;
    public AnimatorSet bounceAnimators;
    public boolean swayRunning;
    public AllImageView canvasView;
    public AdView adView;
    public ColorAdapter colorAdapter;
    public int[] colorIds;
    public boolean swingRunning;
    public AnimatorSet swayAnimatorSet;
    public MeowBottomNavigation bottomNavigation;
    public FrameEditAdapter textLayer;
    public boolean pulseRunning;
    public EditorListAdapter editorListAdapter;
    public MeowBottomNavigation secondaryNavigation;
    public FrameEditAdapter imageLayer;
    public AnimatorSet swingAnimatorSet;
    public MeowBottomNavigation bottomNavTop;
    public FrameEditAdapter shapeLayer;
    public WeakReference bottomSheetRef;
    public Animation dismissAnimation;
    /**
     * Each entry is a file name used exactly as written. Case, as in "CHLORINR.TTF", and spaces,
     * as in "James Almacen.ttf", must match the stored file, because asset lookups on Android are
     * case-sensitive. The array has 20 entries.
     */
    public final String[] fontFiles = {"cherry_swash.ttf", "abeezee.ttf", "almendra_sc.ttf", "biorhyme.ttf", "capriola.ttf",
            "AssassinNinja-7BYyR.ttf", "chant.ttf", "CHLORINR.TTF", "ChopinScript.ttf", "croissant_one.ttf",
            "el_messiri.ttf", "yesteryear.ttf", "glazkrak.ttf", "pacifico.ttf", "oleo_script_swash_caps.ttf",
            "GreatVibes-Regular.ttf", "If.ttf", "SangGuru-ZV828.otf", "James Almacen.ttf", "LittleLordFontleroyNF.ttf"};
    /**
     * -1 lies below every array index, so it can never collide with a real position. Any code that
     * indexes with this value must handle -1 first, or it throws ArrayIndexOutOfBoundsException.
     */
    public int gradientPosition = -1;
    public int fontIndex = 0;
    /**
     * This starts at -1 for the same reason as gradientPosition. It must be checked before use as
     * an index.
     */
    public int colorSelectedPosition = -1;
    public int lineSpacing = 1;
    public int textSize = 21;
    public String fontStyle = "normal";
    public String textAlignment = "center";
    public int lineCount = -1;
    public int lineIndex = 0;
    public boolean isBold = false;
    public boolean isRunning = false;
    public boolean fontLoaded = true;
    /**
     * Every Handler in this group posts to the main looper, so its Runnables run on the UI thread
     * and may touch views. Keeping one Handler per effect lets removeCallbacksAndMessages(null)
     * on, for example, snowHandler cancel only snow work and leave the other effects queued. A
     * posted Runnable stays queued, and will still run after the activity closes, unless it is
     * removed from its Handler first.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public final Handler fadeHandler = new Handler(Looper.getMainLooper());
    public boolean charStarted = false;
    /**
     * scaleFactor and minScale both start at 0.9F, which is 90% of full size. Changing one default
     * does not change the other.
     */
    public float scaleFactor = 0.9F;
    /**
     * This starts at -1, which is outside every index range. Check for it before using the value
     * as an index.
     */
    public int lastSelectedIndex = -1;
    public int selectedPage = 0;
    public final CompositeDisposable disposables = new CompositeDisposable(0);
    /**
     * This is a raw ArrayList, so the element type is not checked at compile time. An element of
     * the wrong type only fails at the cast where it is read back.
     */
    public final ArrayList fontItems = new ArrayList<>();
    public int animationIndex = 0;
    public final Handler musicHandler = new Handler(Looper.getMainLooper());
    /**
     * This starts at -1, which is outside every index range. Check for it before using the value
     * as an index.
     */
    public int stickerPosition = -1;
    public final Handler delayHandler = new Handler(Looper.getMainLooper());
    public final Handler hideHandler = new Handler(Looper.getMainLooper());
    public final Handler glowHandler = new Handler(Looper.getMainLooper());
    public final Handler bounceHandler = new Handler(Looper.getMainLooper());
    public final Handler blinkHandler = new Handler(Looper.getMainLooper());
    public final Handler heartHandler = new Handler(Looper.getMainLooper());
    public final Handler balloonHandler = new Handler(Looper.getMainLooper());
    public final Handler snowHandler = new Handler(Looper.getMainLooper());
    public final Handler starHandler = new Handler(Looper.getMainLooper());
    public final Handler butterflyHandler = new Handler(Looper.getMainLooper());
    public final Handler confettiHandler = new Handler(Looper.getMainLooper());
    public final Handler flowerHandler = new Handler(Looper.getMainLooper());
    public final Handler cloudHandler = new Handler(Looper.getMainLooper());
    public final Handler rainHandler = new Handler(Looper.getMainLooper());
    public final Handler typingHandler = new Handler(Looper.getMainLooper());
    public final Handler countdownHandler = new Handler(Looper.getMainLooper());
    /**
     * namePlaceholder and defaultName start with the same text, so an equality test between them
     * holds until one of them is changed.
     */
    public String namePlaceholder = "Enter Name";
    public String defaultName = "Enter Name";
    public int borderIndex = 0;
    public int activeStickerCount = 0;
    /**
     * This is a fixed list of 37 remote images, so fetching any of them needs network access.
     * Because the array is final, the reference cannot be reassigned, but its elements can still
     * be overwritten in place.
     */
    public final String[] backgroundUrls = {"https://storage.googleapis.com/loveletter/lovebg/love_4.jpg",
            "https://storage.googleapis.com/loveletter/lovebg/love_5.jpg",
            "https://storage.googleapis.com/loveletter/lovebg/love_6.jpg",
            "https://storage.googleapis.com/loveletter/lovebg/love_7.jpg",
            "https://storage.googleapis.com/loveletter/lovebg/love_8.jpg",
            "https://storage.googleapis.com/loveletter/lovebg/love_9.jpg",
            "https://storage.googleapis.com/loveletter/lovebg/love_10.jpg",
            "https://storage.googleapis.com/loveletter/lovebg/love_11.jpg",
            "https://storage.googleapis.com/loveletter/lovebg/love_12.jpg",
            "https://storage.googleapis.com/loveletter/lovebg/love_13.jpg",
            "https://storage.googleapis.com/loveletter/lovebg/love_14.jpg",
            "https://storage.googleapis.com/loveletter/lovebg/love_15.jpg",
            "https://storage.googleapis.com/loveletter/lovebg/love_16.jpg",
            "https://storage.googleapis.com/loveletter/lovebg/love_17.jpg",
            "https://storage.googleapis.com/loveletter/lovebg/love_18.jpg",
            "https://storage.googleapis.com/loveletter/lovebg/love_19.jpg",
            "https://storage.googleapis.com/loveletter/lovebg/love_20.jpg",
            "https://storage.googleapis.com/loveletter/lovebg/love_21.jpg",
            "https://storage.googleapis.com/loveletter/lovebg/love_22.jpg",
            "https://storage.googleapis.com/loveletter/lovebg/love_23.jpg",
            "https://storage.googleapis.com/loveletter/lovebg/love_24.jpg",
            "https://storage.googleapis.com/loveletter/lovebg/love_25.jpg",
            "https://storage.googleapis.com/loveletter/lovebg/love_26.jpg",
            "https://storage.googleapis.com/loveletter/lovebg/love_27.jpg",
            "https://storage.googleapis.com/loveletter/lovebg/love_28.jpg",
            "https://storage.googleapis.com/loveletter/lovebg/love_29.jpg",
            "https://storage.googleapis.com/loveletter/lovebg/love_30.jpg",
            "https://storage.googleapis.com/loveletter/lovebg/love_31.jpg",
            "https://storage.googleapis.com/loveletter/lovebg/love_32.jpg",
            "https://storage.googleapis.com/loveletter/lovebg/love_33.jpg",
            "https://storage.googleapis.com/loveletter/lovebg/love_34.jpg",
            "https://storage.googleapis.com/loveletter/lovebg/love_35.jpg",
            "https://storage.googleapis.com/loveletter/lovebg/love_36.jpg",
            "https://storage.googleapis.com/loveletter/lovebg/love_37.jpg",
            "https://storage.googleapis.com/loveletter/lovebg/love_38.jpg",
            "https://storage.googleapis.com/loveletter/lovebg/love_39.jpg",
            "https://storage.googleapis.com/loveletter/lovebg/love_40.jpg"};
    public final String[] stickerUrls = {"https://storage.googleapis.com/loveletter/lovestickers/love_sticker1.png",
            "https://storage.googleapis.com/loveletter/lovestickers/love_sticker2.png",
            "https://storage.googleapis.com/loveletter/lovestickers/love_sticker3.png",
            "https://storage.googleapis.com/loveletter/lovestickers/love_sticker4.png",
            "https://storage.googleapis.com/loveletter/lovestickers/love_sticker5.png",
            "https://storage.googleapis.com/loveletter/lovestickers/love_sticker6.png",
            "https://storage.googleapis.com/loveletter/lovestickers/love_sticker7.png",
            "https://storage.googleapis.com/loveletter/lovestickers/love_sticker8.png",
            "https://storage.googleapis.com/loveletter/lovestickers/love_sticker9.png",
            "https://storage.googleapis.com/loveletter/lovestickers/love_sticker10.png",
            "https://storage.googleapis.com/loveletter/lovestickers/love_sticker11.png",
            "https://storage.googleapis.com/loveletter/lovestickers/love_sticker12.png",
            "https://storage.googleapis.com/loveletter/lovestickers/love_sticker13.png",
            "https://storage.googleapis.com/loveletter/lovestickers/love_sticker14.png",
            "https://storage.googleapis.com/loveletter/lovestickers/love_sticker15.png",
            "https://storage.googleapis.com/loveletter/lovestickers/love_sticker16.png",
            "https://storage.googleapis.com/loveletter/lovestickers/love_sticker17.png",
            "https://storage.googleapis.com/loveletter/lovestickers/love_sticker18.png",
            "https://storage.googleapis.com/loveletter/lovestickers/love_sticker19.png",
            "https://storage.googleapis.com/loveletter/lovestickers/love_sticker20.png",
            "https://storage.googleapis.com/loveletter/lovestickers/love_sticker21.png",
            "https://storage.googleapis.com/loveletter/lovestickers/love_sticker22.png",
            "https://storage.googleapis.com/loveletter/lovestickers/love_sticker23.png",
            "https://storage.googleapis.com/loveletter/lovestickers/love_sticker24.png",
            "https://storage.googleapis.com/loveletter/lovestickers/love_sticker25.png",
            "https://storage.googleapis.com/loveletter/lovestickers/love_sticker26.png",
            "https://storage.googleapis.com/loveletter/lovestickers/love_sticker27.png",
            "https://storage.googleapis.com/loveletter/lovestickers/love_sticker28.png",
            "https://storage.googleapis.com/loveletter/lovestickers/love_sticker29.png",
            "https://storage.googleapis.com/loveletter/lovestickers/love_sticker30.png",
            "https://storage.googleapis.com/loveletter/lovestickers/love_sticker31.png",
            "https://storage.googleapis.com/loveletter/lovestickers/love_sticker32.png",
            "https://storage.googleapis.com/loveletter/lovestickers/love_sticker33.png",
            "https://storage.googleapis.com/loveletter/lovestickers/love_sticker34.png",
            "https://storage.googleapis.com/loveletter/lovestickers/love_sticker35.png",
            "https://storage.googleapis.com/loveletter/lovestickers/love_sticker36.png",
            "https://storage.googleapis.com/loveletter/lovestickers/love_sticker37.png",
            "https://storage.googleapis.com/loveletter/lovestickers/love_sticker38.png",
            "https://storage.googleapis.com/loveletter/lovestickers/love_sticker39.png",
            "https://storage.googleapis.com/loveletter/lovestickers/love_sticker40.png",
            "https://storage.googleapis.com/loveletter/lovestickers/love_sticker41.png",
            "https://storage.googleapis.com/loveletter/lovestickers/love_sticker42.png",
            "https://storage.googleapis.com/loveletter/lovestickers/love_sticker43.png",
            "https://storage.googleapis.com/loveletter/lovestickers/love_sticker44.png",
            "https://storage.googleapis.com/loveletter/lovestickers/love_sticker45.png",
            "https://storage.googleapis.com/loveletter/lovestickers/love_sticker46.png",
            "https://storage.googleapis.com/loveletter/lovestickers/love_sticker47.png",
            "https://storage.googleapis.com/loveletter/lovestickers/love_sticker48.png",
            "https://storage.googleapis.com/loveletter/lovestickers/love_sticker49.png",
            "https://storage.googleapis.com/loveletter/lovestickers/love_sticker50.png",
            "https://storage.googleapis.com/loveletter/lovestickers/love_sticker51.png",
            "https://storage.googleapis.com/loveletter/lovestickers/love_sticker52.png"};
    /**
     * The two sticker sources differ in length. stickerUrls holds 52 entries and stickerResIds
     * holds 50, so a position valid in one array is not automatically valid in the other. Indexes
     * 50 and 51 exist only in stickerUrls.
     */
    public final int[] stickerResIds = {R.drawable.love_sticker_1, R.drawable.love_sticker_2, R.drawable.love_sticker_3,
            R.drawable.love_sticker_4, R.drawable.love_sticker_5, R.drawable.love_sticker_6, R.drawable.love_sticker_7,
            R.drawable.love_sticker_8, R.drawable.love_sticker_9, R.drawable.love_sticker_10,
            R.drawable.love_sticker_11, R.drawable.love_sticker_12, R.drawable.love_sticker_13,
            R.drawable.love_sticker_14, R.drawable.love_sticker_15, R.drawable.love_sticker_16,
            R.drawable.love_sticker_17, R.drawable.love_sticker_18, R.drawable.love_sticker_19,
            R.drawable.love_sticker_20, R.drawable.love_sticker_21, R.drawable.love_sticker_22,
            R.drawable.love_sticker_23, R.drawable.love_sticker_24, R.drawable.love_sticker_25,
            R.drawable.love_sticker_26, R.drawable.love_sticker_27, R.drawable.love_sticker_28,
            R.drawable.love_sticker_29, R.drawable.love_sticker_30, R.drawable.love_sticker_31,
            R.drawable.love_sticker_32, R.drawable.love_sticker_33, R.drawable.love_sticker_34,
            R.drawable.love_sticker_35, R.drawable.love_sticker_36, R.drawable.love_sticker_37,
            R.drawable.love_sticker_38, R.drawable.love_sticker_39, R.drawable.love_sticker_40,
            R.drawable.love_sticker_41, R.drawable.love_sticker_42, R.drawable.love_sticker_43,
            R.drawable.love_sticker_44, R.drawable.love_sticker_45, R.drawable.love_sticker_46,
            R.drawable.love_sticker_47, R.drawable.love_sticker_48, R.drawable.love_sticker_49,
            R.drawable.love_sticker_50};
    /**
     * The bundled borders are numbered 1 to 3. The remote list picks up at love_border4 and runs
     * to love_border20, so 3 local and 17 remote names cover the numbers 1 to 20 without overlap.
     */
    public final int[] borderResIds = {R.drawable.love_border1, R.drawable.love_border2, R.drawable.love_border3};
    public final String[] borderUrls = {"https://storage.googleapis.com/loveletter/loveboarders/love_border4.png",
            "https://storage.googleapis.com/loveletter/loveboarders/love_border5.png",
            "https://storage.googleapis.com/loveletter/loveboarders/love_border6.png",
            "https://storage.googleapis.com/loveletter/loveboarders/love_border7.png",
            "https://storage.googleapis.com/loveletter/loveboarders/love_border8.png",
            "https://storage.googleapis.com/loveletter/loveboarders/love_border9.png",
            "https://storage.googleapis.com/loveletter/loveboarders/love_border10.png",
            "https://storage.googleapis.com/loveletter/loveboarders/love_border11.png",
            "https://storage.googleapis.com/loveletter/loveboarders/love_border12.png",
            "https://storage.googleapis.com/loveletter/loveboarders/love_border13.png",
            "https://storage.googleapis.com/loveletter/loveboarders/love_border14.png",
            "https://storage.googleapis.com/loveletter/loveboarders/love_border15.png",
            "https://storage.googleapis.com/loveletter/loveboarders/love_border16.png",
            "https://storage.googleapis.com/loveletter/loveboarders/love_border17.png",
            "https://storage.googleapis.com/loveletter/loveboarders/love_border18.png",
            "https://storage.googleapis.com/loveletter/loveboarders/love_border19.png",
            "https://storage.googleapis.com/loveletter/loveboarders/love_border20.png"};
    /**
     * These lists are final and start empty. They can only be filled or cleared in place, never
     * replaced, so anyone holding a reference to one always sees its current contents.
     */
    public final ArrayList greetingList = new ArrayList<>();
    public final ArrayList backgroundList = new ArrayList<>();
    public final ArrayList borderItems = new ArrayList<>();
    /**
     * This follows the same split as the borders. love_1 to love_3 ship as drawables, and
     * backgroundUrls continues from love_4 to love_40, which is 37 remote images.
     */
    public final int[] greetingResIds = {R.drawable.love_1, R.drawable.love_2, R.drawable.love_3};
    public float progress = 0.0F;
    public float alphaValue = 1.0F;
    public float minScale = 0.9F;
    public int glowOffsetX = 0;
    public int glowOffsetY = 0;
    /**
     * Read as a packed ARGB int, -1 is 0xFFFFFFFF, which is opaque white. This default therefore
     * means white, and an unset value cannot be told apart from white using this int alone.
     */
    public int textColor = -1;
    /**
     * The same applies here: -1 as an ARGB int is opaque white, not an "unset" marker.
     */
    public int shadowColor = -1;
    /**
     * This array also has 20 entries. Ten file names are shared with fontFiles:
     * AssassinNinja-7BYyR.ttf, chant.ttf, CHLORINR.TTF, ChopinScript.ttf, glazkrak.ttf,
     * GreatVibes-Regular.ttf, If.ttf, SangGuru-ZV828.otf, James Almacen.ttf and
     * LittleLordFontleroyNF.ttf. Renaming or removing one of those files affects both arrays.
     */
    public final String[] letterFontFiles = {"AlexBrush-Regular.ttf", "Champignon-l8D5.ttf", "Playball-q6o1.ttf",
            "LoftygoalsRegular-9Y5Xy.otf", "AspireDemibold-YaaO.ttf", "AssassinNinja-7BYyR.ttf", "chant.ttf",
            "CHLORINR.TTF", "ChopinScript.ttf", "DancingScript-Bold.otf", "AAntaraDistance-EaJlj.otf", "Eutemia.ttf",
            "glazkrak.ttf", "giant tigers.ttf", "SunnyspellsRegular-MV9ze.otf", "GreatVibes-Regular.ttf", "If.ttf",
            "SangGuru-ZV828.otf", "James Almacen.ttf", "LittleLordFontleroyNF.ttf"};
    public final ArrayList heartBitmaps = new ArrayList<>();
    /**
     * There are five slots but only three distinct drawables, because ic_pa_lov1 and ic_pa_lov2
     * each appear twice. Anything sized by heartImages.length sees 5. A uniform pick over it lands
     * on lov1 two times in five, on lov2 two times in five, and on lov3 one time in five.
     */
    public final int[] heartImages = {R.drawable.ic_pa_lov1, R.drawable.ic_pa_lov2, R.drawable.ic_pa_lov3, R.drawable.ic_pa_lov1,
            R.drawable.ic_pa_lov2};
    public final ArrayList balloonBitmaps = new ArrayList<>();
    /**
     * love_balloon1 is listed first and last, so the five slots hold four distinct drawables. A
     * uniform pick draws it 2 times in 5.
     */
    public final int[] balloonIds = {R.drawable.love_balloon1, R.drawable.love_balloon2, R.drawable.love_balloon3,
            R.drawable.love_balloon4, R.drawable.love_balloon1};
    public final ArrayList snowBitmaps = new ArrayList<>();
    /**
     * snow_1 is repeated in the last slot, giving five entries over four distinct drawables.
     */
    public final int[] snowIds = {R.drawable.snow_1, R.drawable.snow_2, R.drawable.snow_3, R.drawable.snow_4,
            R.drawable.snow_1};
    public final ArrayList ballonBitmaps = new ArrayList<>();
    /**
     * ballon1 is repeated in the last slot, giving five entries over four distinct drawables. This
     * array and its list are separate from balloonIds and balloonBitmaps above.
     */
    public final int[] ballonIds = {R.drawable.ballon1, R.drawable.balloon2, R.drawable.balloon3, R.drawable.balloon4,
            R.drawable.ballon1};
    public final ArrayList starBitmaps = new ArrayList<>();
    /**
     * Ten distinct star drawables, s1 to s10, with no repeats, unlike the heart, balloon and snow
     * arrays.
     */
    public final int[] starIds = {R.drawable.s1, R.drawable.s2, R.drawable.s3, R.drawable.s4, R.drawable.s5, R.drawable.s6,
            R.drawable.s7, R.drawable.s8, R.drawable.s9, R.drawable.s10};
    public final ArrayList butterflyBitmaps = new ArrayList<>();
    public final int[] butterflyIds = {R.drawable.bfl1, R.drawable.bfl2, R.drawable.bfl3, R.drawable.bfl4, R.drawable.bfl5,
            R.drawable.bfl6, R.drawable.bfl7, R.drawable.bfl8};
    public final ArrayList loveNameBitmaps = new ArrayList<>();
    /**
     * There are seven entries over six drawables, since love_name1 is listed both first and last.
     */
    public final int[] loveNameIds = {R.drawable.love_name1, R.drawable.love_name2, R.drawable.love_name3, R.drawable.love_name4,
            R.drawable.love_name5, R.drawable.love_name6, R.drawable.love_name1};
    public final int[] raindropIds = {R.drawable.raindrop_a, R.drawable.staticraindrop_small, R.drawable.staticraindrop_big};
    public final ArrayList raindropBitmaps = new ArrayList<>();
    public final ArrayList raindropItems = new ArrayList<>();
}
