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

import stickers.CropState;
import stickers.LockableCanvasView;
import stickers.OverlayItem;
import com.google.android.gms.ads.AdView;
import com.velradex.love.letter.maker.AllImageView;
import com.velradex.love.letter.maker.ArcProgress.ArcProgress;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.bottomnavigation.MeowBottomNavigation;

import base.BaseActivity;

import helpers.LetterHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;

import app.sticker.StickerView;

import holders.RowHolder;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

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

import dialogs.DialogListener;

import app.callbacks.ClickHandler;
import app.callbacks.TextActionCallback;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.animation.MediaScanClient;
import app.animation.PreparedDispatcher;
import app.animation2.ParticleView2;
import base.CropImageBuilder;
import app.databinding.LoveLetterBinding;
import app.ffmpeg.FfmpegSession;
import app.ffmpeg.ReturnCode;
import app.frame.model.FrameItem;
import crop.GuidelineMode;
import app.listeners.ActionClickListener;
import app.listeners.ActionClickListener2;
import app.listeners.ActivityCallback;
import app.listeners.ActivityTaskRunnable;
import app.listeners.BannerAdLoader;
import app.listeners.DialogDismissListener;
import app.listeners.DownloadTask2;
import app.listeners.EditFocusListener;
import app.listeners.EditorActionHandler;
import app.listeners.FontAdapter;
import app.listeners.LoveLetterActivityCallback;
import app.listeners.LoveLetterAnimationListener;
import app.listeners.LoveLetterCallbacks;
import app.listeners.LoveLetterDelayRunnable;
import app.listeners.LoveLetterEditListener;
import app.listeners.MediaStartListener;
import app.listeners.NameDialogClickListener;
import app.listeners.SegmentationCallback2;
import app.listeners.TextApplyTask;
import app.listeners.VolumeFadeTask;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import app.models.LetterEntry;
import io.reactivex.rxjava3.schedulers.Schedulers;
import app.seekbar.SeekBarIndicatorView;
import app.splitinstall.BitmapLoader;
import io.reactivex.rxjava3.core.Observable;
import e5.IndexedMenuListener;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.google.android.material.button.MaterialButton;
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.velradex.love.letter.maker.TypeWriter;
import com.velradex.love.letter.maker.crop_image.CropImageOptions;
import com.velradex.love.letter.maker.custom_seek_bar.DiscreteSeekBar;
import com.velradex.love.letter.maker.gallery.GalleryActivity;
import com.velradex.love.letter.maker.layoutManager.GridLayoutManagerWrapper;
import com.velradex.love.letter.maker.layoutManager.LinearLayoutManagerWrapper;
import executor.BackgroundExecutor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Objects;
import layouts.ColorItemBinding;
import app.bottommenu.BottomMenuItem;
import network.NetworkUtils;
import callbacks.ActivityStickerCallback;
import androidx.core.content.ContextCompat;

/**
 * This activity is the editor screen for composing a letter. All of its state lives in public
 * fields, so any class holding a reference to the activity can read or change that state directly.
 * By implementing the six callback interfaces, the activity itself can be registered as the
 * callback for each of them.
 */
public class LoveLetterActivity extends BaseActivity implements TextActionCallback, TimerCallback, ClickHandler, AnimationListener, AnimationCallback, DialogListener {

    /**
     * This is assigned in the static block rather than at the declaration, so it is not a
     * compile-time constant and is not inlined into other classes.
     */
    public static final int DEFAULT_STATE;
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
    public String draftTitle = "Enter Name";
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
    public final int[] colorIds = {R.drawable.love_color1, R.drawable.love_color2, R.drawable.love_color3, R.drawable.love_color4, R.drawable.love_color5, R.drawable.love_color6};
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
    public final CompositeDisposable disposables = new CompositeDisposable();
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
    public final ArrayList<FrameItem> greetingList = new ArrayList<>();
    public final ArrayList<FrameItem> backgroundList = new ArrayList<>();
    public final ArrayList<FrameItem> borderItems = new ArrayList<>();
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

    public boolean bounceRunning2;
    public CropState fontCache;
    public LoveLetterBinding binding;
    public FontAdapter imageEditor;
    public final int[] flowerIds = {R.drawable.flower_1, R.drawable.flower_2, R.drawable.flower_3, R.drawable.flower_4, R.drawable.flower_5};
    public final ArrayList colorBitmaps = new ArrayList();
    /**
     * Seven entries, with love_arrow1 used both first and last.
     */
    public final int[] arrowIds = {R.drawable.love_arrow1, R.drawable.love_arrow2, R.drawable.love_arrow3, R.drawable.love_arrow4, R.drawable.love_arrow5, R.drawable.love_arrow6, R.drawable.love_arrow1};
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
            if (activity.binding.textOptionsInclude.textFontLayout.getVisibility() == View.VISIBLE) {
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
            if (activity.binding.textOptionsInclude.textColorLayout.getVisibility() == View.VISIBLE) {
                try {
                    activity.binding.textOptionsInclude.textColorSeekBar.setProgress(activity.fontCache.primaryProgress);
                    activity.binding.textOptionsInclude.shadowColorSeekBar.setProgress(activity.fontCache.secondaryProgress);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (activity.binding.textOptionsInclude.textSizeLayout.getVisibility() == View.VISIBLE) {
                try {
                    // The slider works in tenths of the scale, truncated toward zero. For example,
                    // a scale of 1.25 gives progress 12.
                    activity.binding.textOptionsInclude.shadowSeekBar.setProgress((int) (activity.fontCache.scale * 10.0f));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Screen that plays a love letter with one of several line-by-line entry modes over a chosen
     * background effect. Every mode keeps its own handler, runnable, animator and "finished" flag, and
     * the fields below are grouped that way.
     */
    public boolean animationsFinished;
    public boolean popInFinished;
    public int charIndex;
    public WeakReference activityRef2;
    public boolean isLocked;
    public AnimatorSet animatorSetB;
    public boolean fastMode;
    public AnimatorSet writerScaleSet;
    public boolean clockwiseFinished;
    public boolean antiClockwiseFinished;
    public boolean bounceActive;
    public boolean countdownFinished;
    public boolean isPulseActive;
    public boolean fadeRunning2;
    public boolean starEffect;
    public boolean bounceStarted2;
    public boolean zoomFinished;
    public AnimatorSet glowSet;
    public boolean fadeFinished2;
    public boolean dropFinished;
    public boolean bounceFinished2;
    public boolean glowActive;
    public ObjectAnimator fadeAnimator2;
    public boolean dropEnabled;
    public AnimatorSet animatorSetScale;
    public ObjectAnimator animator;
    public boolean scaleFinished;
    public boolean fadeActive;
    public boolean scaleEnabled;
    public AnimatorSet bounceInSet;
    public boolean bounceInFinished;
    public boolean slideUpEnabled;
    public boolean bounceFinished3;
    public boolean rotateInFinished;
    public boolean isFinishedB;
    public AnimatorSet animatorSetA;
    public boolean heartsActive;
    /**
     * One TextView per letter line. Every per-line mode shows index 0 first on replay, so the list
     * must not be empty before playSelectedAnimation runs.
     */
    public final ArrayList<TextView> letterViews = new ArrayList<>();
    public final Handler bounceHandler2 = new Handler(Looper.getMainLooper());
    public final Handler borderHandler = new Handler(Looper.getMainLooper());
    public final Handler flipHandler = new Handler(Looper.getMainLooper());
    public final Handler completeHandler = new Handler(Looper.getMainLooper());
    public final Handler clockwiseHandler = new Handler(Looper.getMainLooper());
    public final Handler antiClockwiseHandler = new Handler(Looper.getMainLooper());
    public final Handler flipHandler2 = new Handler(Looper.getMainLooper());
    public final Handler colorHandler = new Handler(Looper.getMainLooper());
    public final Handler alignHandler = new Handler(Looper.getMainLooper());
    public final Handler handlerO = new Handler(Looper.getMainLooper());
    public final Handler animHandler = new Handler(Looper.getMainLooper());
    public final Handler animationHandler = new Handler(Looper.getMainLooper());
    /**
     * Picks the background effect added in playSelectedAnimation. Only 0 to 17 are handled, and
     * any other value adds no effect at all.
     */
    public int animationType = 0;
    public final ActivityTaskRunnable countdownRunnable = new ActivityTaskRunnable(this, 10);
    public final ActivityTaskRunnable cloudRunnable = new ActivityTaskRunnable(this, 11);

    /**
     * Replays the letter. It clears and re-adds the background effect, stops the previous run,
     * then restarts the letter for whichever mode flag is set. With no mode flag set it only shows
     * a toast and changes nothing.
     */
    private void playSelectedAnimation() {
        // fastMode counts as a selection on its own, so with only fastMode set playback still
        // proceeds.
        if (!fastMode &&
                !isLocked &&
                !fadeActive &&
                !isFocused &&
                !bounceEnabled &&
                !slideUpEnabled &&
                !alphaEnabled &&
                !heartActive &&
                !isBlurOn &&
                !flowerActive &&
                !bounceActive &&
                !antiClockwiseEnabled &&
                !bounceStarted2 &&
                !countdownDone &&
                !cloudActive &&
                !fadeEnabled &&
                !dropEnabled &&
                !scaleEnabled &&
                !glowEnabled &&
                !heartsActive
        ) {
            // Returns before effectContainer is cleared, so a running effect stays on screen when
            // nothing is selected.
            Toast.makeText(getApplicationContext(), "Please select animation ", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            // Cleared first so that repeated taps replace the background effect instead of
            // stacking a new one on top.
            effectContainer.removeAllViews();
            // Background effect for the selected type; fast mode uses shorter timings
            if (fastMode) {
                // Fast mode does not shrink every value. Type 9 passes 500 against 250, type 10
                // passes 300 against 250, and types 5, 7 and 16 pass the same value in both modes.
                switch (animationType) {
                    case 0:
                        addFirstParticleLayer(100);
                        break;
                    case 1:
                        addBalloonEffect(100);
                        break;
                    case 2:
                        addRibbonEffect(100);
                        break;
                    case 3:
                        addLeafEffect(100);
                        break;
                    case 4:
                        addConfettiEffect(30);
                        break;
                    case 5:
                        addRainEffect(30000);
                        break;
                    case 6:
                        addArcView(150);
                        break;
                    case 7:
                        addLetterFrameView(5000);
                        break;
                    case 8:
                        addSparkleView2(200);
                        break;
                    case 9:
                        addSecondParticleLayer(500);
                        break;
                    case 10:
                        addThirdParticleLayer(300);
                        break;
                    case 11:
                        addSparkleView(500);
                        break;
                    case 12:
                        addHeartsView(150);
                        break;
                    case 13:
                        addBalloonsView(150);
                        break;
                    case 14:
                        addSparkleEffect(150);
                        break;
                    case 15:
                        addHeartEffect(150);
                        break;
                    case 16:
                        addBubbleEffect(10000);
                        break;
                    case 17:
                        addStarEffect(100);
                        break;
                }
            } else {
                // Normal-speed values. These must stay in step with the fast-mode switch above
                // when a new animationType is added.
                switch (animationType) {
                    case 0:
                        addFirstParticleLayer(250);
                        break;
                    case 1:
                        addBalloonEffect(250);
                        break;
                    case 2:
                        addRibbonEffect(250);
                        break;
                    case 3:
                        addLeafEffect(250);
                        break;
                    case 4:
                        addConfettiEffect(150);
                        break;
                    case 5:
                        addRainEffect(30000);
                        break;
                    case 6:
                        addArcView(250);
                        break;
                    case 7:
                        addLetterFrameView(5000);
                        break;
                    case 8:
                        addSparkleView2(600);
                        break;
                    case 9:
                        addSecondParticleLayer(250);
                        break;
                    case 10:
                        addThirdParticleLayer(250);
                        break;
                    case 11:
                        addSparkleView(1000);
                        break;
                    case 12:
                        addHeartsView(250);
                        break;
                    case 13:
                        addBalloonsView(250);
                        break;
                    case 14:
                        addSparkleEffect(1000);
                        break;
                    case 15:
                        addHeartEffect(250);
                        break;
                    case 16:
                        addBubbleEffect(10000);
                        break;
                    case 17:
                        addStarEffect(250);
                        break;
                }
            }


            stopAllAnimations();
            binding.replayButton.setVisibility(View.INVISIBLE);
            binding.name1TextView.setVisibility(View.INVISIBLE);
            binding.name2TextView.setVisibility(View.INVISIBLE);
            clearStickerEdit();
            // The isShowing check keeps a second tap from calling show on a dialog that is already
            // visible. This method never dismisses the dialog.
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }

            // Fast mode is checked before every mode flag and returns early. When it is on, the
            // per-line branches below never run, whatever else is set.
            if (fastMode) {
                // Stop the running typewriter before typing the letter again
                TypeWriter writer = binding.quoteTextView;
                // A failure while removing the pending typing step is only logged, and the restart
                // below still happens.
                try {
                    // Removes the writer's queued typing step from the writer's own handler, so
                    // the old text stops advancing before the new run starts.
                    writer.typingHandler.removeCallbacks(writer.typingRunnable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Clearing the text first makes the new typing run start from an empty view
                // instead of appending to the old text.
                binding.quoteTextView.setText("");
                startLoadingProgress(letterText);
                return;
            }
            // Exactly one mode runs: the first true flag in this else-if order. The order matches
            // the guard above, so a new mode needs an entry in both places.
            if (isLocked) {
                // Drops the queued next-line step for this mode and cancels its animator, so the
                // old run cannot reveal lines after the reset below.
                if (delayHandler != null && onClickFlower != null) {
                    try {
                        delayHandler.removeCallbacks(onClickFlower);

                        if (fadeAnimator != null) {
                            fadeAnimator.cancel();
                        }

                        // The same reset is repeated after the try, so it still happens if the
                        // cancel above throws.
                        animationsFinished = false;
                        lineIndex = 0;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Hide TextView if it's visible
                if (binding.quoteTextView.getVisibility() == View.VISIBLE) {
                    binding.quoteTextView.setVisibility(View.INVISIBLE);
                }

                // Show bottom layout
                if (bottomLayout != null) {
                    bottomLayout.setVisibility(View.VISIBLE);
                }

                // Reset TextViews
                for (int i = 0; i < letterViews.size(); i++) {
                    letterViews.get(i).setVisibility(View.INVISIBLE);
                }

                // charIndex, lineIndex and charStarted are reset together for every per-line mode.
                // Leaving one out makes the replay continue from the previous run's position.
                charIndex = 0;
                animationsFinished = false;
                lineIndex = 0;
                charStarted = false;

                // get(0) throws on an empty list. The outer catch then only logs it, after the
                // loading dialog is shown and the views above are already hidden.
                TextView firstTextView = letterViews.get(0);
                fadeInView(firstTextView);
                firstTextView.setVisibility(View.VISIBLE);
                lineIndex++;

                // startAnimatorSet takes a single ObjectAnimator in the first slot or an
                // AnimatorSet in the second. Each branch passes its own animator and null for the
                // other slot.
                startAnimatorSet(fadeAnimator, null);
            } else if (fadeActive) {
                if (fadeHandler != null && fadeRunnable != null) {
                    try {
                        fadeHandler.removeCallbacks(fadeRunnable);

                        if (fadeAnimator2 != null) {
                            fadeAnimator2.cancel();
                        }

                        fadeFinished2 = false;
                        lineIndex = 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Hide TextView if it's visible
                if (binding.quoteTextView.getVisibility() == View.VISIBLE) {
                    binding.quoteTextView.setVisibility(View.INVISIBLE);
                }
                // Show bottom layout
                if (bottomLayout != null) {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
                // Hide TextViews
                for (int i = 0; i < letterViews.size(); i++) {
                    letterViews.get(i).setVisibility(View.INVISIBLE);
                }

                charIndex = 0;
                fadeFinished2 = false;
                lineIndex = 0;
                charStarted = false;
                // In this mode the view is made visible before blinkViewSlow is applied. Most
                // other modes apply the animation first and then set visibility.
                TextView firstTextView = letterViews.get(0);
                firstTextView.setVisibility(View.VISIBLE);
                blinkViewSlow(firstTextView);
                lineIndex++;
                startAnimatorSet(fadeAnimator2, null);
            } else if (isFocused) {
                if (bounceHandler != null && bounceRunnable != null) {
                    try {
                        bounceHandler.removeCallbacks(bounceRunnable);

                        if (slideAnimator != null) {
                            slideAnimator.cancel();
                        }

                        bounceFinished2 = false;
                        lineIndex = 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Hide TextView if it's visible
                if (binding.quoteTextView.getVisibility() == View.VISIBLE) {
                    binding.quoteTextView.setVisibility(View.INVISIBLE);
                }
                // Show bottom layout
                if (bottomLayout != null) {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
                // Hide TextViews
                for (int i = 0; i < letterViews.size(); i++) {
                    letterViews.get(i).setVisibility(View.INVISIBLE);
                }

                charIndex = 0;
                bounceFinished2 = false;
                lineIndex = 0;
                charStarted = false;
                TextView firstTextView = letterViews.get(0);
                flipInViewShort(firstTextView);
                firstTextView.setVisibility(View.VISIBLE);
                lineIndex++;
                startAnimatorSet(slideAnimator, null);
            } else if (bounceEnabled) {
                if (bounceHandler2 != null && bounceRunnable2 != null) {
                    try {
                        bounceHandler2.removeCallbacks(bounceRunnable2);

                        if (animator != null) {
                            animator.cancel();
                        }

                        bounceFinished3 = false;
                        lineIndex = 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Hide TextView if it's visible
                if (binding.quoteTextView.getVisibility() == View.VISIBLE) {
                    binding.quoteTextView.setVisibility(View.INVISIBLE);
                }
                // Show bottom layout
                if (bottomLayout != null) {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
                // Hide TextViews
                for (int i = 0; i < letterViews.size(); i++) {
                    letterViews.get(i).setVisibility(View.INVISIBLE);
                }

                charIndex = 0;
                bounceFinished3 = false;
                lineIndex = 0;
                charStarted = false;
                TextView firstTextView = letterViews.get(0);
                slideInViewSlow2(firstTextView);
                firstTextView.setVisibility(View.VISIBLE);
                lineIndex++;
                startAnimatorSet(animator, null);
            } else if (slideUpEnabled) {
                if (borderHandler != null && fadeRunnable2 != null) {
                    try {
                        borderHandler.removeCallbacks(fadeRunnable2);

                        if (translateAnimator != null) {
                            translateAnimator.cancel();
                        }
                        fadeFinished = false;
                        lineIndex = 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (binding.quoteTextView.getVisibility() == View.VISIBLE) {
                    binding.quoteTextView.setVisibility(View.INVISIBLE);
                }
                // Show bottom layout
                if (bottomLayout != null) {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
                // Hide TextViews
                for (int i = 0; i < letterViews.size(); i++) {
                    letterViews.get(i).setVisibility(View.INVISIBLE);
                }
                charIndex = 0;
                fadeFinished = false;
                lineIndex = 0;
                charStarted = false;
                TextView firstTextView = letterViews.get(0);
                animateSlideUp(firstTextView);
                firstTextView.setVisibility(View.VISIBLE);
                lineIndex++;
                startAnimatorSet(translateAnimator, null);
            } else if (alphaEnabled) {
                if (antiClockwiseAnimatorSet != null) {
                    antiClockwiseAnimatorSet.cancel();
                }
                // Hidden before showWriterScaled, so the writer view begins this run invisible.
                binding.quoteTextView.setVisibility(View.INVISIBLE);
                revealWriterScaled(binding.quoteTextView);
                startAnimatorSet(null, antiClockwiseAnimatorSet);
            } else if (isBlurOn) {
                if (flipHandler != null && onClickLeaf != null) {
                    try {
                        flipHandler.removeCallbacks(onClickLeaf);

                        if (animatorSetA != null) {
                            animatorSetA.cancel();
                        }
                        isFinishedB = false;
                        lineIndex = 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Hide TextView if it's visible
                if (binding.quoteTextView.getVisibility() == View.VISIBLE) {
                    binding.quoteTextView.setVisibility(View.INVISIBLE);
                }
                // Show bottom layout
                if (bottomLayout != null) {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
                // Hide TextViews
                for (int i = 0; i < letterViews.size(); i++) {
                    letterViews.get(i).setVisibility(View.INVISIBLE);
                }
                charIndex = 0;
                isFinishedB = false;
                lineIndex = 0;
                charStarted = false;
                TextView firstTextView = letterViews.get(0);
                // The first line is pre-set to 1.3x scale before scaleInView is applied. The other
                // per-line modes leave the scale as it was.
                firstTextView.setScaleX(1.3f);
                firstTextView.setScaleY(1.3f);
                animateScale(firstTextView);
                firstTextView.setVisibility(View.VISIBLE);
                lineIndex++;
                startAnimatorSet(null, animatorSetA);
            } else if (heartActive) {
                if (antiClockwiseAnimatorSet != null) {
                    antiClockwiseAnimatorSet.cancel();
                }
                binding.quoteTextView.setVisibility(View.INVISIBLE);
                scaleInWriter(binding.quoteTextView);
                startAnimatorSet(null, writerScaleSet);
            } else if (flowerActive) {
                if (completeHandler != null && completeRunnable != null) {
                    try {
                        completeHandler.removeCallbacks(completeRunnable);

                        if (animatorSetB != null) {
                            animatorSetB.cancel();
                        }

                        popInFinished = false;
                        lineIndex = 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Hide TextView if it's visible
                if (binding.quoteTextView.getVisibility() == View.VISIBLE) {
                    binding.quoteTextView.setVisibility(View.INVISIBLE);
                }
                // Show bottom layout
                if (bottomLayout != null) {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
                // Hide TextViews
                for (int i = 0; i < letterViews.size(); i++) {
                    letterViews.get(i).setVisibility(View.INVISIBLE);
                }
                charIndex = 0;
                popInFinished = false;
                lineIndex = 0;
                charStarted = false;
                TextView firstTextView = letterViews.get(0);
                // The first line is pre-set to 0.7x scale before popInViewSlow is applied.
                firstTextView.setScaleX(0.7f);
                firstTextView.setScaleY(0.7f);
                popInViewSlow(firstTextView);
                firstTextView.setVisibility(View.VISIBLE);
                lineIndex++;
                startAnimatorSet(null, animatorSetB);
            } else if (bounceActive) {
                if (clockwiseHandler != null && clockwiseRunnable != null) {
                    try {
                        clockwiseHandler.removeCallbacks(clockwiseRunnable);

                        if (shakeAnimator != null) {
                            shakeAnimator.cancel();
                        }
                        clockwiseFinished = false;
                        lineIndex = 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Hide TextView if it's visible
                if (binding.quoteTextView.getVisibility() == View.VISIBLE) {
                    binding.quoteTextView.setVisibility(View.INVISIBLE);
                }
                // Show bottom layout
                if (bottomLayout != null) {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
                // Hide TextViews
                for (int i = 0; i < letterViews.size(); i++) {
                    letterViews.get(i).setVisibility(View.INVISIBLE);
                }
                charIndex = 0;
                clockwiseFinished = false;
                lineIndex = 0;
                charStarted = false;
                TextView firstTextView = letterViews.get(0);
                rotateClockwiseForSave(firstTextView);
                firstTextView.setVisibility(View.VISIBLE);
                lineIndex++;
                startAnimatorSet(shakeAnimator, null);
            } else if (antiClockwiseEnabled) {
                if (antiClockwiseHandler != null && antiClockwiseRunnable != null) {
                    try {
                        antiClockwiseHandler.removeCallbacks(antiClockwiseRunnable);

                        if (pulseAnimator != null) {
                            pulseAnimator.cancel();
                        }
                        antiClockwiseFinished = false;
                        lineIndex = 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Hide TextView if it's visible
                if (binding.quoteTextView.getVisibility() == View.VISIBLE) {
                    binding.quoteTextView.setVisibility(View.INVISIBLE);
                }
                // Show bottom layout
                if (bottomLayout != null) {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
                // Hide TextViews
                for (int i = 0; i < letterViews.size(); i++) {
                    letterViews.get(i).setVisibility(View.INVISIBLE);
                }
                charIndex = 0;
                antiClockwiseFinished = false;
                lineIndex = 0;
                charStarted = false;
                TextView firstTextView = letterViews.get(0);
                rotateAntiClockwiseForSave(firstTextView);
                firstTextView.setVisibility(View.VISIBLE);
                lineIndex++;
                startAnimatorSet(pulseAnimator, null);
            } else if (bounceStarted2) {
                if (glowHandler != null && onClickConfetti != null) {
                    try {
                        glowHandler.removeCallbacks(onClickConfetti);

                        if (flipAnimator != null) {
                            flipAnimator.cancel();
                        }
                        bounceReset = false;
                        lineIndex = 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Hide TextView if it's visible
                if (binding.quoteTextView.getVisibility() == View.VISIBLE) {
                    binding.quoteTextView.setVisibility(View.INVISIBLE);
                }
                // Show bottom layout
                if (bottomLayout != null) {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
                // Hide TextViews
                for (int i = 0; i < letterViews.size(); i++) {
                    letterViews.get(i).setVisibility(View.INVISIBLE);
                }
                charIndex = 0;
                bounceReset = false;
                lineIndex = 0;
                charStarted = false;
                TextView firstTextView = letterViews.get(0);
                slideInTextSlow(firstTextView);
                firstTextView.setVisibility(View.VISIBLE);
                lineIndex++;
                startAnimatorSet(null, flipAnimator);
            } else if (countdownDone) {
                if (flipHandler2 != null && countdownRunnable != null) {
                    try {
                        flipHandler2.removeCallbacks(countdownRunnable);

                        if (bounceAnimators != null) {
                            bounceAnimators.cancel();
                        }
                        countdownFinished = false;
                        lineIndex = 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Hide TextView if it's visible
                if (binding.quoteTextView.getVisibility() == View.VISIBLE) {
                    binding.quoteTextView.setVisibility(View.INVISIBLE);
                }
                // Show bottom layout
                if (bottomLayout != null) {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
                // Hide TextViews
                for (int i = 0; i < letterViews.size(); i++) {
                    letterViews.get(i).setVisibility(View.INVISIBLE);
                }
                charIndex = 0;
                countdownFinished = false;
                lineIndex = 0;
                charStarted = false;
                TextView firstTextView = letterViews.get(0);
                slideTextSlow(firstTextView);
                firstTextView.setVisibility(View.VISIBLE);
                lineIndex++;
                startAnimatorSet(null, bounceAnimators);
            } else if (cloudActive) {
                if (colorHandler != null && cloudRunnable != null) {
                    try {
                        colorHandler.removeCallbacks(cloudRunnable);

                        if (blinkAnimator != null) {
                            blinkAnimator.cancel();
                        }
                        fadeRunning2 = false;
                        lineIndex = 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Hide TextView if it's visible
                if (binding.quoteTextView.getVisibility() == View.VISIBLE) {
                    binding.quoteTextView.setVisibility(View.INVISIBLE);
                }
                // Show bottom layout
                if (bottomLayout != null) {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
                // Hide TextViews
                for (int i = 0; i < letterViews.size(); i++) {
                    letterViews.get(i).setVisibility(View.INVISIBLE);
                }
                charIndex = 0;
                fadeRunning2 = false;
                lineIndex = 0;
                charStarted = false;
                TextView firstTextView = letterViews.get(0);
                animatePivotZoom(firstTextView);
                firstTextView.setVisibility(View.VISIBLE);
                lineIndex++;
                startAnimatorSet(null, blinkAnimator);
            } else if (fadeEnabled) {
                if (alignHandler != null && cycleRunnable != null) {
                    try {
                        alignHandler.removeCallbacks(cycleRunnable);

                        if (bounceSet != null) {
                            bounceSet.cancel();
                        }
                        zoomFinished = false;
                        lineIndex = 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Hide TextView if it's visible
                if (binding.quoteTextView.getVisibility() == View.VISIBLE) {
                    binding.quoteTextView.setVisibility(View.INVISIBLE);
                }
                // Show bottom layout
                if (bottomLayout != null) {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
                // Hide TextViews
                for (int i = 0; i < letterViews.size(); i++) {
                    letterViews.get(i).setVisibility(View.INVISIBLE);
                }
                charIndex = 0;
                zoomFinished = false;
                lineIndex = 0;
                charStarted = false;
                TextView firstTextView = letterViews.get(0);
                animatePivotZoomLong(firstTextView);
                firstTextView.setVisibility(View.VISIBLE);
                lineIndex++;
                startAnimatorSet(null, bounceSet);
            } else if (dropEnabled) {
                // From here on the cancel step has no inner try. An exception there goes to the
                // outer catch and skips the rest of the branch, so the views are not reset and no
                // animator is started.
                if (handlerO != null && onClickText != null) {
                    handlerO.removeCallbacks(onClickText);

                    if (glowSet != null) {
                        glowSet.cancel();
                    }
                    dropFinished = false;
                    lineIndex = 0;
                }
                // Hide TextView if it's visible
                if (binding.quoteTextView.getVisibility() == View.VISIBLE) {
                    binding.quoteTextView.setVisibility(View.INVISIBLE);
                }
                // Show bottom layout
                if (bottomLayout != null) {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
                // Hide TextViews
                for (int i = 0; i < letterViews.size(); i++) {
                    letterViews.get(i).setVisibility(View.INVISIBLE);
                }
                charIndex = 0;
                dropFinished = false;
                lineIndex = 0;
                charStarted = false;
                TextView firstTextView = letterViews.get(0);
                slideTextIn(firstTextView);
                firstTextView.setVisibility(View.VISIBLE);
                lineIndex++;
                startAnimatorSet(null, glowSet);
            } else if (scaleEnabled) {
                if (uiHandler != null && lettersRunnable != null) {
                    uiHandler.removeCallbacks(lettersRunnable);

                    if (animatorSetScale != null) {
                        animatorSetScale.cancel();
                    }
                    scaleFinished = false;
                    lineIndex = 0;
                }
                // Hide TextView if it's visible
                if (binding.quoteTextView.getVisibility() == View.VISIBLE) {
                    binding.quoteTextView.setVisibility(View.INVISIBLE);
                }
                // Show bottom layout
                if (bottomLayout != null) {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
                // Hide TextViews
                for (int i = 0; i < letterViews.size(); i++) {
                    letterViews.get(i).setVisibility(View.INVISIBLE);
                }
                charIndex = 0;
                scaleFinished = false;
                lineIndex = 0;
                charStarted = false;
                TextView firstTextView = letterViews.get(0);
                animateScale(firstTextView);
                firstTextView.setVisibility(View.VISIBLE);
                lineIndex++;
                startAnimatorSet(null, animatorSetScale);
            } else if (glowEnabled) {
                if (animHandler != null && glowRunnable != null) {
                    animHandler.removeCallbacks(glowRunnable);

                    if (bounceInSet != null) {
                        bounceInSet.cancel();
                    }
                    bounceInFinished = false;
                    lineIndex = 0;
                }
                // Hide TextView if it's visible
                if (binding.quoteTextView.getVisibility() == View.VISIBLE) {
                    binding.quoteTextView.setVisibility(View.INVISIBLE);
                }
                // Show bottom layout
                if (bottomLayout != null) {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
                // Hide TextViews
                for (int i = 0; i < letterViews.size(); i++) {
                    letterViews.get(i).setVisibility(View.INVISIBLE);
                }
                charIndex = 0;
                bounceInFinished = false;
                lineIndex = 0;
                charStarted = false;
                TextView firstTextView = letterViews.get(0);
                bounceView(firstTextView);
                firstTextView.setVisibility(View.VISIBLE);
                lineIndex++;
                startAnimatorSet(null, bounceInSet);
            } else if (heartsActive) {

                if (animationHandler != null && endRunnable != null) {
                    animationHandler.removeCallbacks(endRunnable);

                    if (clockwiseAnimatorSet != null) {
                        clockwiseAnimatorSet.cancel();
                    }
                    rotateInFinished = false;
                    lineIndex = 0;
                }
                // Hide TextView if it's visible
                if (binding.quoteTextView.getVisibility() == View.VISIBLE) {
                    binding.quoteTextView.setVisibility(View.INVISIBLE);
                }
                // Show bottom layout
                if (bottomLayout != null) {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
                // Hide TextViews
                for (int i = 0; i < letterViews.size(); i++) {
                    letterViews.get(i).setVisibility(View.INVISIBLE);
                }
                charIndex = 0;
                rotateInFinished = false;
                lineIndex = 0;
                charStarted = false;
                TextView firstTextView = letterViews.get(0);
                flipInView(firstTextView);
                firstTextView.setVisibility(View.VISIBLE);
                lineIndex++;
                startAnimatorSet(null, clockwiseAnimatorSet);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

   public int screenWidth;
   public boolean autoSaveTimer;
   public RelativeLayout contentLayout;
   public LockableCanvasView optionPanel;
   public StickerView selectedSticker;
   public BitmapSwarmView letterFrame0;
   public BitmapSwarmView balloonEffect;
   public Timer hideTimer;
   public BitmapSwarmView letterFrame2;
   public BitmapSwarmView imageSaver;
   public BitmapSwarmView arcView;
   public BitmapSwarmView letterFrame9;
   public boolean editorOpen;
   public BitmapSwarmView letterFrame10;
   public BitmapSwarmView fontCallback;
   public boolean typingActive;
   public BitmapSwarmView cloudEffect;
   public BitmapSwarmView bubbleEffect;
   public boolean isRevealed;
   public BitmapSwarmView fontCallbackAlt;
   public BitmapRainView confettiEffect;
   public String secondaryText;
   public boolean spinActive;
   public ParticleView2 letterFrame5;
   public File audioFile;
   public BlossomView gridEffect;
   public FallingView letterFrame8;
   public boolean slideActive;
   public FallingHeartsView colorSettings;
   public FallingHeartsView letterFrame14;
   public ParticleView fallingEffect;
   public EditorListAdapter borderAnimator;
   public ColorAdapter frameController;
   public int[] colorIds2;
   public boolean autoPlay = false;
   public final Handler mainHandler2 = new Handler(Looper.getMainLooper());
   public float rotationSpeed = 0.0F;
   public int colorIndex2 = 0;
   public int frameCount = 2;

   // A very long delay keeps the currently selected effect from advancing.
   public static void freezeCurrentAnimation(LoveLetterActivity activity) {
      BitmapSwarmView swarmView;
      FallingHeartsView heartsView;
      // animationType runs from 0 to 17. Types backed by other view classes return right after
      // their own setDelay, and any other value changes nothing.
      switch (activity.animationType) {
         case 0:
            swarmView = activity.letterFrame0;
            break;
         case 1:
            swarmView = activity.balloonEffect;
            break;
         case 2:
            swarmView = activity.letterFrame2;
            break;
         case 3:
            swarmView = activity.imageSaver;
            break;
         case 4:
            activity.confettiEffect.setDelay(10000000);
            return;
         case 5:
            activity.letterFrame5.setDelay(10000000);
            return;
         case 6:
            swarmView = activity.arcView;
            break;
         case 7:
            activity.gridEffect.setDelay(10000000);
            return;
         case 8:
            activity.letterFrame8.setDelay(10000000);
            return;
         case 9:
            swarmView = activity.letterFrame9;
            break;
         case 10:
            swarmView = activity.letterFrame10;
            break;
         case 11:
            heartsView = activity.colorSettings;
            heartsView.setDelay(10000000);
            return;
         case 12:
            swarmView = activity.fontCallback;
            break;
         case 13:
            swarmView = activity.cloudEffect;
            break;
         case 14:
            heartsView = activity.letterFrame14;
            heartsView.setDelay(10000000);
            return;
         case 15:
            swarmView = activity.bubbleEffect;
            break;
         case 16:
            activity.fallingEffect.setDelay(10000000);
            return;
         case 17:
            swarmView = activity.fontCallbackAlt;
            break;
         default:
            return;
      }
      // Only the BitmapSwarmView types reach this line. The chosen field must already hold a view,
      // since nothing here catches an exception.
      swarmView.setDelay(10000000);
   }

   public final void downloadFrames() {
      try {
         boolean online = BitmapLoader.isNetworkAvailable(this.getApplicationContext());
         File folder = new File(this.borderUrl);
         // The folder is created even when offline. The mkdirs result is not checked.
         if (!folder.exists()) {
            folder.mkdirs();
         }
         if (online) {
            // Frames pass 1 as the last argument, backgrounds 0 and greetings 2.
            BackgroundExecutor.execute(new DownloadTask2(this, folder, 1));
         } else {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.getApplicationContext(), "Please Check Your Internet Connection.", 0).show();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public final void downloadBackgrounds() {
      try {
         boolean online = BitmapLoader.isNetworkAvailable(this.getApplicationContext());
         File folder = new File(this.backgroundUrl);
         if (!folder.exists()) {
            folder.mkdirs();
         }
         if (online) {
            BackgroundExecutor.execute(new DownloadTask2(this, folder, 0));
         } else {
            Toast.makeText(this.getApplicationContext(), "Please Check Your Internet Connection.", 0).show();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public final void addTextSticker(OverlayItem sticker, CropState state, String stickerTag) {
      try {
         sticker.state = state;
         sticker.text = state.text;
         sticker.setShadow(state.shadowRadius, state.shadowDx, state.shadowDy, state.shadowColor);
         sticker.setTextColor(state.textColor);
         // fontIndex indexes extraFontFiles. An out-of-range index or a missing asset throws, is
         // caught, and the sticker is not added.
         sticker.setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/" + this.letterFontFiles[state.fontIndex]));
         this.optionPanel.setConstrained(true);
         this.optionPanel.setAlpha(state.alpha);
         // Resizing runs after colour, shadow and typeface are set, so it works with the final
         // text style.
         sticker.resizeText();
         this.optionPanel.setOnStickerOperationListener(new LoveLetterEditListener(this));
         this.optionPanel.addSticker(sticker, stickerTag);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public final void downloadGreetings() {
      try {
         boolean online = BitmapLoader.isNetworkAvailable(this.getApplicationContext());
         File folder = new File(this.stickerDir);
         if (!folder.exists()) {
            folder.mkdirs();
         }
         if (online) {
            BackgroundExecutor.execute(new DownloadTask2(this, folder, 2));
         } else {
            Toast.makeText(this.getApplicationContext(), "Please Check Your Internet Connection.", 0).show();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public final void startPlayback() {
      try {
         this.isFadeRunning = false;
         // Stopping everything first also clears isLocked. Setting it afterwards marks the text
         // animation as running, so the next runPendingActions stops it.
         this.runPendingActions();
         this.isLocked = true;
         // 4 is View.INVISIBLE. Unlike GONE, it keeps the view laid out, so its line count can
         // still be read below.
         this.binding.quoteTextView.setVisibility(4);
         if (this.audioFile != null) {
            try {
               this.mediaPlayer = new MediaPlayer();
               // 3 is AudioManager.STREAM_MUSIC.
               this.mediaPlayer.setAudioStreamType(3);
               this.mediaPlayer.reset();
               this.mediaPlayer.setDataSource(this.audioFile.getAbsolutePath());
               this.mediaPlayer.prepareAsync();
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
         // getLayout() is null until the text view has been laid out. The resulting exception is
         // caught below, and playback then stops with the text hidden and isLocked already set.
         this.lineCount = this.binding.quoteTextView.getLayout().getLineCount();
         this.buildLineViews();
         if (!this.autoSaveTimer) {
            try {
               if (this.audioFile != null) {
                  // Prepared callbacks arrive through a Looper, so attaching the listener after
                  // prepareAsync still receives them when this runs on the main thread. The
                  // listener is attached only when autoSaveTimer is false.
                  this.mediaPlayer.setOnPreparedListener(new PreparedDispatcher(1, this));
               }
               this.onClickFlower.run();
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public final void fetchCategories() {
      try {
         CompositeDisposable disposables = this.disposables;
         Observable source = Observable.just("");
         LoveLetterCallbacks mapper = new LoveLetterCallbacks(this, 9);
         Observable observable = source.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
         LoveLetterActivityCallback observer = new LoveLetterActivityCallback(this, 1);
         observable.subscribe(observer);
         // The observer is added to disposables only after subscribing. An exception while
         // building the chain skips both steps.
         disposables.add(observer);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public final void stopAudioAndText() {
      try {
         this.binding.quoteTextView.setText("");
         // Clearing and then resetting the text leaves the full letter shown. Removing the typing
         // runnable afterwards stops further characters from being typed over it.
         this.binding.quoteTextView.setText(this.letterText);
         TypeWriter writer = this.binding.quoteTextView;
         try {
            writer.typingHandler.removeCallbacks(writer.typingRunnable);
         } catch (Exception e) {
            e.printStackTrace();
         }
         this.isShadowOn = false;
         // Only a playing player is stopped and released. A prepared or paused one keeps its
         // resources and stays in mediaPlayer.
         MediaPlayer player = this.mediaPlayer;
         if (player == null) {
            return;
         }
         if (!player.isPlaying()) {
            return;
         }
         try {
            this.mediaPlayer.stop();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
         } catch (Exception e) {
            e.printStackTrace();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public final void clearStickerEdit() {
      try {
         // Leaving image-sticker edit and unlocking the text panel ends any edit in progress
         // before the overlay is hidden.
         StickerView sticker = this.selectedSticker;
         if (sticker != null) {
            sticker.setInEdit(false);
         }
         this.optionPanel.setLocked(false);
         this.optionPanel.currentSticker = null;
         this.hideOverlay();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   // Stops every running timer, effect and playback and clears their flags.
   public final void runPendingActions() {
      // 4 is View.INVISIBLE. The "pause" tag is kept in step with the pause icon set just above.
      this.binding.replayButton.setVisibility(4);
      this.binding.replayButton.setImageResource(R.drawable.ic_pause1);
      this.binding.replayButton.setTag("pause");
      Timer hideTimer = this.hideTimer;
      if (hideTimer != null) {
         // A cancelled Timer can never schedule again, so a restart needs a new Timer. The field
         // is not cleared, so later calls cancel it again, which has no further effect.
         hideTimer.cancel();
         this.hideTimer.purge();
         // rotationSpeed, and alphaValue below, return to their resting values only when the
         // matching timer existed.
         this.rotationSpeed = 0.0F;
      }
      Timer refreshTimer = this.refreshTimer;
      if (refreshTimer != null) {
         refreshTimer.cancel();
         this.refreshTimer.purge();
         this.alphaValue = 1.0F;
      }
      // Each flag is cleared right after its stop call, so a second call to this method stops
      // nothing.
      if (this.fastMode) {
         this.stopAudioAndText();
         this.fastMode = false;
      }
      if (this.isLocked) {
         this.stopTextAnimation();
         this.isLocked = false;
      }
      if (this.fadeActive) {
         this.stopFadeEffect();
         this.fadeActive = false;
      }
      if (this.isFocused) {
         this.stopBounceEffect();
         this.isFocused = false;
      }
      if (this.bounceEnabled) {
         this.stopFadeAnimation();
         this.bounceEnabled = false;
      }
      if (this.slideActive) {
         this.stopSlideAnimation();
         this.slideActive = false;
      }
      if (this.typingActive) {
         this.stopTypingAnimation();
         this.typingActive = false;
      }
      if (this.alphaEnabled) {
         this.stopAnimationH();
         this.alphaEnabled = false;
      }
      if (this.heartActive) {
         this.stopAnimationG();
         this.heartActive = false;
      }
      if (this.isBlurOn) {
         this.stopAnimationA();
         this.isBlurOn = false;
      }
      if (this.flowerActive) {
         this.stopAnimationB();
         this.flowerActive = false;
      }
      if (this.bounceActive) {
         this.stopShakeEffect();
         this.bounceActive = false;
      }
      if (this.antiClockwiseEnabled) {
         this.stopZoomEffect();
         this.antiClockwiseEnabled = false;
      }
      if (this.bounceStarted2) {
         this.stopFlipAnimation();
         this.bounceStarted2 = false;
      }
      if (this.countdownDone) {
         this.stopSlideEffect();
         this.countdownDone = false;
      }
      if (this.cloudActive) {
         this.stopConfettiAnimation();
         this.cloudActive = false;
      }
      if (this.fadeEnabled) {
         this.stopCycleAnimation();
         this.fadeEnabled = false;
      }
      if (this.spinActive) {
         this.stopPlaybackAnimation();
         this.spinActive = false;
      }
      if (this.glowEnabled) {
         this.stopSlideshowA();
         this.glowEnabled = false;
      }
      if (this.heartsActive) {
         this.stopSlideshowB();
         this.heartsActive = false;
      }
   }

   @Override
   public final void onItemSelected(int color) {
      try {
         // These four flags record the background source: a solid colour sets isBold, a greeting
         // image sets fontLoaded, and the other flags are cleared each time.
         this.isBold = true;
         this.autoPlay = false;
         this.imageSelected = false;
         this.fontLoaded = false;
         ColorAdapter colorAdapter = this.frameController;
         if (colorAdapter != null) {
            try {
               this.gradientPosition = colorAdapter.selectedIndex;
               // The gradient selection is reset only if one exists, but gradientPosition ends at
               // -1 either way.
               if (this.gradientPosition != -1) {
                  colorAdapter.reset();
               }
               this.gradientPosition = -1;
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
         this.colorSelectedPosition = this.borderAnimator.selectedPosition;
         // Clearing the bitmap lets the background colour show through.
         this.binding.backgroundImageView.setImageBitmap(null);
         this.binding.backgroundImageView.setBackgroundColor(color);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public final void addImageSticker(Bitmap bitmap) {
      try {
         StickerView sticker = new StickerView((Context) this.activityRef.get());
         if (bitmap != null) {
            sticker.setBitmap(bitmap);
         } else {
            sticker.setImageResource(0);
         }
         sticker.setOperationListener(new ActivityStickerCallback(this, sticker, 23));
         // -1 is MATCH_PARENT, so the sticker spans the whole content layout.
         RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
         this.contentLayout.addView(sticker, params);
         this.contentLayout.invalidate();
         sticker.invalidate();
         try {
            // The text panel leaves editing, and the previous image sticker leaves edit mode,
            // before the new one becomes selectedSticker. Only one sticker is therefore in edit at a
            // time.
            this.optionPanel.setLocked(false);
            this.optionPanel.currentSticker = null;
            StickerView previous = this.selectedSticker;
            if (previous != null) {
               previous.setInEdit(false);
            }
            this.selectedSticker = sticker;
            sticker.setInEdit(true);
         } catch (Exception e) {
            e.printStackTrace();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   @Override
   public final void onFrameClick(int position, String status, String title, String type) {
      try {
         if (type.equals("BORDERS")) {
            int[] borders = this.borderResIds;
            // Positions below borderResIds.length (3 here) pick a built-in drawable; higher
            // positions index borderItems by the same absolute position, so position 3 reads
            // borderItems.get(3) and needs at least four entries in that list.
            if (position < borders.length) {
               this.frameCount = position;
               this.binding.borderImageView.setImageResource(borders[position]);
               return;
            }
            // Positions past the built-in borders refer to downloaded ones.
            ArrayList items = this.borderItems;
            String path;
            // A null status means the item is already on disk. "New" clears its label before use,
            // "Download" fetches the set, and any other status does nothing. Testing for null
            // first keeps status.equals from throwing.
            if (status == null) {
               FrameEditAdapter adapter = this.imageLayer;
               // Reselecting the highlighted item turns the highlight off before the item is
               // loaded.
               if (position == adapter.highlightIndex) {
                  try {
                     adapter.enabled = false;
                     adapter.highlightIndex = -1;
                     adapter.notifyItemChanged(position);
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               }
               path = ((FrameItem) items.get(position)).image.toString();
               // Only the border folder is checked here, not the chosen file; if decodeFile then
               // returns null, the current border stays in place.
               if (!new File(this.borderUrl).exists()) {
                  Toast.makeText((Context) this.activityRef.get(), this.getString(R.string.file_not_exist), 0).show();
                  return;
               }
            } else if (status.equals("New")) {
               FrameItem item = (FrameItem) items.get(position);
               item.status = null;
               this.imageLayer.replaceItem(position, item);
               path = ((FrameItem) items.get(position)).image.toString();
               if (!new File(path).exists()) {
                  Toast.makeText((Context) this.activityRef.get(), this.getString(R.string.file_not_exist), 0).show();
                  return;
               }
            } else {
               if (status.equals("Download")) {
                  // The position is recorded even when the device is offline and nothing is
                  // downloaded.
                  this.frameCount = position;
                  if (NetworkUtils.isOnline(this.getApplicationContext())) {
                     this.downloadFrames();
                     return;
                  }
                  Toast.makeText(this.getApplicationContext(), this.getString(R.string.no_internet), 0).show();
               }
               return;
            }
            this.borderSelectedPath = path;
            // frameCount is updated before decoding, so it changes even when decodeFile yields
            // null.
            this.frameCount = position;
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap == null) {
               return;
            }
            this.binding.borderImageView.setImageBitmap(bitmap);
            return;
         }

         if (type.equals("GREETINGS")) {
            // These are the same four flags as in onBackgroundColorPicked; here fontLoaded marks a
            // greeting image.
            this.isBold = false;
            this.autoPlay = false;
            this.imageSelected = false;
            this.fontLoaded = true;
            // Picking a greeting clears the selections held by borderAnimator and frameController
            // and sets both recorded positions to -1.
            EditorListAdapter listAdapter = this.borderAnimator;
            if (listAdapter != null) {
               try {
                  if (listAdapter.selectedPosition != -1) {
                     listAdapter.clearSelection();
                  }
                  this.colorSelectedPosition = -1;
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
            ColorAdapter colorAdapter = this.frameController;
            if (colorAdapter != null) {
               try {
                  this.gradientPosition = colorAdapter.selectedIndex;
                  if (this.gradientPosition != -1) {
                     colorAdapter.reset();
                  }
                  this.gradientPosition = -1;
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
            int[] greetings = this.greetingResIds;
            if (position < greetings.length) {
               this.colorIndex2 = position;
               this.binding.backgroundImageView.setImageResource(greetings[position]);
               return;
            }
            // Positions past the built-in greetings refer to downloaded ones.
            ArrayList items = this.greetingList;
            String path;
            // Unlike the border branch, the null-status path here checks the chosen file itself.
            if (status == null) {
               FrameEditAdapter adapter = this.textLayer;
               if (position == adapter.highlightIndex) {
                  try {
                     adapter.enabled = false;
                     adapter.highlightIndex = -1;
                     adapter.notifyItemChanged(position);
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               }
               path = ((FrameItem) items.get(position)).image.toString();
               if (!new File(path).exists()) {
                  Toast.makeText((Context) this.activityRef.get(), this.getString(R.string.file_not_exist), 0).show();
                  return;
               }
            } else if (status.equals("New")) {
               FrameItem item = (FrameItem) items.get(position);
               item.status = null;
               this.textLayer.replaceItem(position, item);
               path = ((FrameItem) items.get(position)).image.toString();
               if (!new File(path).exists()) {
                  Toast.makeText((Context) this.activityRef.get(), this.getString(R.string.file_not_exist), 0).show();
                  return;
               }
            } else {
               if (status.equals("Download")) {
                  this.colorIndex2 = position;
                  if (NetworkUtils.isOnline(this.getApplicationContext())) {
                     this.downloadBackgrounds();
                     return;
                  }
                  Toast.makeText(this.getApplicationContext(), this.getString(R.string.no_internet), 0).show();
               }
               return;
            }
            this.fontFileName = path;
            this.colorIndex2 = position;
            this.showImageFromPath(path);
            return;
         }

         // Any type other than BORDERS or GREETINGS is handled as a sticker. A null type throws
         // and is caught below.
         int[] stickers = this.stickerResIds;
         if (position < stickers.length) {
            // screenWidth holds the selected sticker position here and at each later assignment in
            // this branch.
            this.screenWidth = position;
            Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), stickers[position]);
            if (bitmap != null) {
               this.addImageSticker(bitmap);
            }
            return;
         }
         // Positions past the built-in stickers refer to downloaded ones.
         ArrayList items = this.backgroundList;
         String path;
         if (status == null) {
            FrameEditAdapter adapter = this.shapeLayer;
            if (position == adapter.highlightIndex) {
               try {
                  adapter.enabled = false;
                  adapter.highlightIndex = -1;
                  adapter.notifyItemChanged(position);
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
            path = ((FrameItem) items.get(position)).image.toString();
            // As for borders, only the folder is checked, not the file at path.
            if (!new File(this.stickerDir).exists()) {
               Toast.makeText((Context) this.activityRef.get(), this.getString(R.string.file_not_exist), 0).show();
               return;
            }
         } else if (status.equals("New")) {
            FrameItem item = (FrameItem) items.get(position);
            item.status = null;
            this.shapeLayer.replaceItem(position, item);
            path = ((FrameItem) items.get(position)).image.toString();
            if (!new File(path).exists()) {
               Toast.makeText((Context) this.activityRef.get(), this.getString(R.string.file_not_exist), 0).show();
               return;
            }
         } else {
            if (status.equals("Download")) {
               this.screenWidth = position;
               if (NetworkUtils.isOnline(this.getApplicationContext())) {
                  this.downloadGreetings();
                  return;
               }
               Toast.makeText(this.getApplicationContext(), this.getString(R.string.no_internet), 0).show();
            }
            return;
         }
         this.screenWidth = position;
         Bitmap bitmap = BitmapFactory.decodeFile(path);
         if (bitmap == null) {
            return;
         }
         this.addImageSticker(bitmap);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

    /**
     * Editor screen for a love letter: background, colours, fonts, music, stickers, text effects and
     * video export. Results from the pickers, croppers and music editor arrive in onActivityResult and
     * are told apart by request code.
     */
    public TypewriterHandler backgroundLayer;
    public CountdownTask letterTemplate;
    public AnimatorSet fadeAnimatorSet;
    public AnimatorSet popAnimatorSet;
    public Dialog cropDialog;
    public boolean isBusy;
    public boolean fromCamera;
    public boolean isNew;
    public boolean isOnPause;
    public boolean pulseActive;
    public boolean revealActive;
    public boolean shakeActive;
    public LoveLetterTask animatorRunnable;
    public boolean shakeEnabled;
    public boolean spinEnabled;
    public AnimatorSet zoomAnimatorSet;
    /**
     * All three handlers are bound to the main looper, so anything posted to them runs on the UI
     * thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Applies a drawable resource as the background and clears any colour selection, so only one
     * kind of background is marked as chosen.
     */
    @Override
    public final void onColorSelected(int resId) {
        try {
            imageSelected = false;
            autoPlay = true;
            isBusy = false;
            fontLoaded = false;
            if (borderAnimator != null) {
                try {
                    if (borderAnimator.selectedPosition != -1) {
                        borderAnimator.clearSelection();
                    }
                    colorSelectedPosition = -1;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Read after the colour selection is cleared, so the stored position mirrors the frame
            // adapter's current selection.
            gradientPosition = frameController.selectedIndex;
            // The image drawable is drawn over the background, so it has to be removed or it would
            // hide the new resource.
            binding.backgroundImageView.setImageBitmap(null);
            binding.backgroundImageView.setBackgroundResource(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Code 1 is the gallery pick for the background. It hands the chosen image on to the
            // square cropper.
            if (requestCode == 1) {
                if (resultCode == RESULT_OK) {
                    binding.subBgShadowView.setVisibility(View.VISIBLE);
                    bottomNavTop.getCellById(21).deselect();
                    bottomNavTop.setBezierVisibility(false);
                    binding.backgroundGalleryImageTextView.setTextColor(getResources().getColor(R.color.unselected_color));

                    Objects.requireNonNull(data);
                    Uri imageUri = Uri.parse(data.getStringExtra("image_uri"));
                    CropImageBuilder builder = new CropImageBuilder(imageUri, 0);
                    ((CropImageOptions) builder.options).guidelines = GuidelineMode.ON;
                    builder.setAspectRatio(1, 1);
                    builder.start(this);
                } else if (resultCode == RESULT_CANCELED) {
                    binding.subBgShadowView.setVisibility(View.VISIBLE);
                    bottomNavTop.getCellById(21).deselect();
                    bottomNavTop.setBezierVisibility(false);
                    binding.backgroundGalleryImageTextView.setTextColor(getResources().getColor(R.color.unselected_color));
                    // On cancel the stored positions are copied back from the adapters, so the
                    // fields stay in line with what they show.
                    if (frameController != null) {
                        gradientPosition = frameController.selectedIndex;
                    }

                    if (borderAnimator != null) {
                        colorSelectedPosition = borderAnimator.selectedPosition;
                    }
                }
            } else if (requestCode == 203) {
                if (resultCode == RESULT_OK) {
                    File file = new File(com.bumptech.glide.e_2.o(getApplicationContext()), "/Love App/temp_photo.jpg");
                    isBusy = true;
                    imageSelected = false;
                    autoPlay = false;
                    fontLoaded = false;
                    cropPath = file.getAbsolutePath();
                    // The cropped bitmap is applied only when the crop did not start from the
                    // camera.
                    if (!fromCamera) {
                        try {
                            // Clearing the background resource first keeps an earlier gradient or
                            // resource from showing around the bitmap.
                            binding.backgroundImageView.setBackground(null);
                            binding.backgroundImageView.setImageBitmap(BitmapLoader.loadBitmap(cropPath));
                            binding.backgroundImageView.invalidate();

                            if (frameController != null) {
                                try {
                                    // Read, reset if something was selected, then read again, so
                                    // gradientPosition reflects the adapter after the reset.
                                    gradientPosition = frameController.selectedIndex;
                                    if (gradientPosition != -1) {
                                        frameController.reset();
                                    }
                                    gradientPosition = frameController.selectedIndex;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                gradientPosition = -1;
                            }
                            if (borderAnimator != null && borderAnimator.selectedPosition != -1) {
                                borderAnimator.clearSelection();
                            }
                            isFontSelected = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (requestCode == 3) {
                if (resultCode == RESULT_OK) {
                    binding.shadowView.setVisibility(View.INVISIBLE);
                    bottomNavigation.getCellById(4).deselect();
                    bottomNavigation.setBezierVisibility(false);
                    binding.musicTextView.setTextColor(getResources().getColor(R.color.unselected_color));
                    String editFile = data.getStringExtra("editFile");
                    String attachedInternalStoragePath = data.getStringExtra("absolutePath");
                    boolean fromCustomMusic = data.getBooleanExtra("fromCustomMusic", false);

                    Intent intent = new Intent(getApplicationContext(), RingtoneEditActivity.class);
                    // A custom track supplies its path in "editFile", a bundled one in
                    // "absolutePath". Either way it is passed on as "editFile".
                    if (fromCustomMusic) {
                        intent.putExtra("editFile", editFile);
                    } else {
                        intent.putExtra("editFile", attachedInternalStoragePath);
                    }
                    startActivityForResult(intent, 4);

                } else if (resultCode == RESULT_CANCELED) {
                    binding.shadowView.setVisibility(View.INVISIBLE);
                    bottomNavigation.getCellById(4).deselect();
                    bottomNavigation.setBezierVisibility(false);
                    binding.musicTextView.setTextColor(getResources().getColor(R.color.unselected_color));
                }
            } else if (requestCode == 4) {
                // The trimmed track becomes audioFile. runFfmpegAndReadDuration later checks
                // whether audioFile is set to pick its path.
                if (resultCode == RESULT_OK) {
                    Objects.requireNonNull(data);
                    internalStoragePath = data.getStringExtra("internalStoragePath");
                    audioFile = new File(internalStoragePath);
                }
            } else if (requestCode == 101) {
                binding.shadowView.setVisibility(View.VISIBLE);
                bottomNavigation.getCellById(5).deselect();
                bottomNavigation.setBezierVisibility(false);
                binding.photoTextView.setTextColor(getResources().getColor(R.color.unselected_color));
                Objects.requireNonNull(data);
                imageUri = Uri.parse(data.getStringExtra("image_uri"));

                if (resultCode == RESULT_OK) {
                    try {
                        CompositeDisposable disposables = this.disposables;
                        // One item is emitted so the mapping runs once on the IO scheduler. The
                        // observer receives the outcome on the main thread.
                        Observable source = Observable.just("");
                        LoveLetterCallbacks loveLetterCallbacks = new LoveLetterCallbacks(this, 0);
                        Observable stream = source.map(loveLetterCallbacks).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());

                        SegmentationCallback2 observer = new SegmentationCallback2(this);
                        stream.subscribe(observer);
                        // The observer is kept in the activity's disposable set rather than left
                        // untracked.
                        disposables.add(observer);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == 102) {
                if (resultCode == RESULT_OK) {
                    if (cropDialog != null && cropDialog.isShowing()) {
                        cropDialog.dismiss();
                    }
                    Objects.requireNonNull(data);
                    addImageSticker(BitmapFactory.decodeFile(data.getStringExtra("handCropPath")));
                }
            } else if (requestCode == 103) {
                if (resultCode == RESULT_OK) {
                    if (cropDialog != null && cropDialog.isShowing()) {
                        cropDialog.dismiss();
                    }
                    Objects.requireNonNull(data);
                    // Shape crops go through cropBitmap before being added; hand crops are added
                    // as decoded.
                    addImageSticker(cropBitmap(BitmapFactory.decodeFile(data.getStringExtra("shapeCropPath"))));
                }
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Releases the ad, the seek bar indicator, the player, the dialog and the adapter references.
     * Every step sits in one try, so the first exception skips the steps after it.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            // Clean up ad container
            if (adContainer != null) {
                // Views are removed from the container before the AdView itself is destroyed.
                adContainer.removeAllViews();
            }
            if (adView != null) {
                adView.destroy();
                adView = null;
            }
            ((DiscreteSeekBar) binding.quoteOptions.textOptionsInclude).indicatorState.indicatorView.label.onDetachedFromWindow();

            // Stop and release media player
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                try {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Dismiss loading dialog
            if (loadingDialog != null) loadingDialog.dismiss();

            // Release adapters and their resources
            if (borderAnimator != null) {
                borderAnimator.releaseReferences();
            }
            if (animationAdapter != null) {
                // Drops the adapter's reference to its context so the adapter no longer points
                // back at this screen.
                animationAdapter.context = null;
            }

            // Release WeakReferences
            if (activityRef != null) {
                activityRef.clear();
                activityRef = null;
            }
            if (adapterListenerRef != null) {
                adapterListenerRef.clear();
                adapterListenerRef = null;
            }
            if (activityRef2 != null) {
                activityRef2.clear();
                activityRef2 = null;
            }
            if (bottomListenerRef != null) {
                bottomListenerRef.clear();
                bottomListenerRef = null;
            }
            if (bottomSheetRef != null) {
                bottomSheetRef.clear();
                bottomSheetRef = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * While the loading dialog is showing, the running effect is torn down inline and the
     * background task is started again. Otherwise each active effect is stopped through its own
     * stop method.
     */
    @Override
    public final void onPause() {
        super.onPause();
        try {
            if (loadingDialog.isShowing()) {
                // charStarted stays true only while this teardown runs and is reset to false after
                // runBackgroundTask.
                this.charStarted = true;
                effectContainer.removeAllViews();
                startNextEffect();
                if (fastMode) {
                    try {
                        if (backgroundLayer != null) {
                            // In fast mode the typewriter handler gets message 0 and both timers
                            // are cancelled. LoveLetterTask then runs 200 ms later on the main
                            // thread.
                            backgroundLayer.sendEmptyMessage(0);
                        }
                        if (tickTimer != null) {
                            tickTimer.cancel();
                        }
                        if (letterTemplate != null) {
                            letterTemplate.cancel();
                        }
                        new Handler(Looper.getMainLooper()).postDelayed(new LoveLetterTask(this, 0), 200L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (isLocked || fadeActive || isFocused || shakeActive || bounceEnabled || isBlurOn || alphaEnabled
                || flowerActive || heartActive || bounceActive || antiClockwiseEnabled || bounceStarted2 || countdownDone || cloudActive || fadeEnabled || pulseActive || revealActive
                || glowEnabled || heartsActive){
                    try {
                        if (mainHandler != null) {
                            // Removing the pending runnable and setting stopped keeps the
                            // countdown from posting more steps after the animators are cancelled.
                            mainHandler.removeCallbacks(animatorRunnable);
                        }
                        if (animatorTask != null) {
                            animatorTask.handler.removeMessages(1);
                            animatorTask.stopped = true;
                        }

                        // Cancel animations in batch
                        if (fadeAnimator != null) fadeAnimator.cancel();
                        if (fadeAnimator2 != null) fadeAnimator2.cancel();
                        if (slideAnimator != null) slideAnimator.cancel();
                        if (animator != null) animator.cancel();
                        if (translateAnimator != null) translateAnimator.cancel();

                        // Cancel AnimatorSets with proper cleanup
                        if (zoomAnimatorSet != null) zoomAnimatorSet.cancel();
                        if (fadeAnimatorSet != null) fadeAnimatorSet.cancel();
                        if (antiClockwiseAnimatorSet != null) {
                            try {
                                // Cancelling an animator leaves the view at its current in-between
                                // values, so scale and alpha are set back to 1 by hand.
                                antiClockwiseAnimatorSet.cancel();
                                binding.quoteTextView.setScaleX(1f);
                                binding.quoteTextView.setScaleY(1f);
                                binding.quoteTextView.setAlpha(1f);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (popAnimatorSet != null) {
                            try {
                                popAnimatorSet.cancel();
                                binding.quoteTextView.setScaleX(1f);
                                binding.quoteTextView.setScaleY(1f);
                                binding.quoteTextView.setAlpha(1f);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (shakeAnimator != null) shakeAnimator.cancel();
                        if (pulseAnimator != null) pulseAnimator.cancel();
                        if (flipAnimator != null) flipAnimator.cancel();
                        if (bounceAnimators != null) bounceAnimators.cancel();
                        if (glowSet != null) glowSet.cancel();
                        if (blinkAnimator != null) blinkAnimator.cancel();
                        if (bounceSet != null) bounceSet.cancel();
                        if (animatorSetScale != null) animatorSetScale.cancel();
                        if (swingAnimatorSet != null) swingAnimatorSet.cancel();
                        if (clockwiseAnimatorSet != null) clockwiseAnimatorSet.cancel();

                        // UI cleanup
                        if (bottomLayout != null) bottomLayout.setVisibility(View.INVISIBLE);

                        // The quote view is cleared and then set to letterText, so it is visible
                        // again and holds the full text.
                        binding.quoteTextView.setText("");
                        binding.quoteTextView.setVisibility(View.VISIBLE);
                        binding.quoteTextView.setText(letterText);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                runBackgroundTask();
                this.charStarted = false;
            } else {
                // Each flag matches one effect, and several flags can be set at once, so every
                // check is independent.
                if (fastMode) {
                    stopAudioAndText();
                }
                if (isLocked) {
                    stopTypingAnimation();
                }
                if (fadeActive) {
                    stopZoomEffect();
                }
                if (isFocused) {
                    stopFadeAnimation();
                }
                if (bounceEnabled) {
                    stopBounceEffect();
                }
                if (shakeActive) {
                    stopShakeEffect();
                }
                if (pulseActive) {
                    stopTextAnimation();
                }
                if (alphaEnabled) {
                    stopPlaybackAnimation();
                }
                if (heartActive) {
                    stopAnimationG();
                }
                if (isBlurOn) {
                    stopCycleAnimation();
                }
                if (flowerActive) {
                    stopAnimationB();
                }
                if (bounceActive) {
                    stopAnimationA();
                }
                if (antiClockwiseEnabled) {
                    stopSlideEffect();
                }
                if (bounceStarted2) {
                    stopFlipAnimation();
                }
                if (countdownDone) {
                    stopSlideAnimation();
                }
                if (cloudActive) {
                    stopConfettiAnimation();
                }
                if (fadeEnabled) {
                    stopFadeEffect();
                }
                if (revealActive) {
                    stopAnimationH();
                }
                if (glowEnabled) {
                    stopSlideshowA();
                }
                if (heartsActive) {
                    stopSlideshowB();
                }
            }
            // The player is stopped and released only while it is playing. After release the field
            // is nulled so the released instance is not used again.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                try {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (binding != null) {
                // The tag is set together with the icon, so both show the stopped, ready-to-play
                // state.
                binding.replayButton.setVisibility(View.VISIBLE);
                binding.replayButton.setImageResource(R.drawable.ic_play);
                binding.replayButton.setTag("play");
            }
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the export command. On return code 0 it saves the video, opens the share screen and
     * deletes the temporary video folders and the trimmed audio. On any other code it only logs.
     */
    public final void runFfmpegAndShare(String[] commands) {
        try {
            FfmpegSession session = new FfmpegSession(commands);
            FFmpegKitConfig.ffmpegExecute(session);

            ReturnCode returnCode = session.returnCode;

            // Check result (0 means success)
            if (returnCode != null && returnCode.value == 0) {
                try {
                    runBackgroundTask();
                    runOnUiThread(new LoveLetterTask(this, 9));
                    Uri shareUri;

                    // Save to external storage
                    try {
                        // From Android 11 (API 30) a relative path under Movies is passed to
                        // createContentUri. Below that, the absolute public Movies folder is used
                        // and created if missing.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            File creationsDir = new File(Environment.DIRECTORY_MOVIES, getString(R.string.app_creations_folder_name));
                            shareUri = saveVideoToGallery(getApplicationContext(), creationsDir, draftTitle);
                        } else {
                            File destinationDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), getString(R.string.app_creations_folder_name));
                            if (!destinationDir.exists()) {
                                destinationDir.mkdirs();
                            }

                            File videoFile = new File(draftTitle);
                            if (!videoFile.exists()) {
                                videoFile.mkdirs();
                            }

                            shareUri = saveVideoToGallery(getApplicationContext(), destinationDir, draftTitle);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        shareUri = null;
                    }

                    if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
                    if (shareUri != null) {
                        Intent intent = new Intent(getApplicationContext(), ShareActivity.class);
                        intent.putExtra("position", 0);
                        intent.putExtra("shareUri", shareUri.toString());
                        intent.putExtra("isVideo", true);
                        startActivity(intent);
                        // finish() does not stop this method, so the cleanup below still runs
                        // after the share screen is started.
                        finish();
                    }

                    // Clean up temporary folders
                    try {
                        String videoFolderPath = com.bumptech.glide.e_2.o(getApplicationContext()) + File.separator + "Love App/video";
                        File videoFolder = new File(videoFolderPath);
                        clearDirectory(videoFolder);

                        String videoFolderPath1 = com.bumptech.glide.e_2.o(getApplicationContext()) + File.separator + "Love App/video1";
                        File videoFolder1 = new File(videoFolderPath1);
                        clearDirectory(videoFolder1);

                        // The trimmed audio is deleted only after the export has succeeded.
                        if (audioFile != null && audioFile.exists()) {
                            audioFile.delete();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Log.d("ContentValues", String.format("Command failed with state %s and rc %s.%s", session.state, returnCode, session.logs));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the commands, then reads the length of the video at draftTitle when audio is attached.
     * Without audio, the same command array is passed to runFfmpegAndShare and runs a second time.
     */
    public final void runFfmpegAndReadDuration(String[] commands) {
        try {
            FfmpegSession session = new FfmpegSession(commands);
            FFmpegKitConfig.ffmpegExecute(session);

            ReturnCode returnCode = session.returnCode;

            // Check result (0 means success)
            if (returnCode != null && returnCode.value == 0) {
                try {
                    if (audioFile != null) {
                        // Read the video duration
                        try {
                            File file = new File(draftTitle);
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            retriever.setDataSource(getApplicationContext(), Uri.fromFile(file));

                            // extractMetadata can return null. Long.parseLong then throws, the
                            // catch below takes it, and handleVideoDuration is not called.
                            long duration = Long.parseLong(
                                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                            );

                            // Milliseconds to whole seconds, plus one
                            mergeAudioIntoVideo((duration + 1000L) / 1000L);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Without an audio file, share the processed video directly
                        runFfmpegAndShare(commands);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Log.d("ContentValues", String.format("Command failed with state %s and rc %s.%s", session.state, returnCode, session.logs));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the mapper with mode 8 on the IO scheduler and delivers its result on the main
     * thread. The observer is kept in disposables like the one for request code 101.
     */
    public final void runBackgroundTask() {
        try {
            CompositeDisposable disposables = this.disposables;
            Observable source = Observable.just("");
            LoveLetterCallbacks loveLetterCallbacks = new LoveLetterCallbacks(this, 8);
            Observable stream = source.map(loveLetterCallbacks).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

            LoveLetterActivityCallback observer = new LoveLetterActivityCallback(this, 0);
            stream.subscribe(observer);
            disposables.add(observer);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Editor screen that reveals the letter one line at a time and switches the bottom tabs between
     * option panels.
     */

    private static final int ALPHA_ANIMATION_DURATION = 4800;
    public int pendingScreen = 0;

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
                    if (binding.quoteOptions.titleTextViewAlt.getVisibility() == 0) {
                        binding.quoteOptions.titleTextViewAlt.setVisibility(View.GONE);
                        binding.quoteOptions.titleTextViewAlt.startAnimation(exitAnimation);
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
                    if (binding.quoteOptions.titleTextViewAlt.getVisibility() == 0) {
                        binding.quoteOptions.titleTextViewAlt.setVisibility(View.GONE);
                        binding.quoteOptions.titleTextViewAlt.startAnimation(exitAnimation);
                    }
                }
                case 3 -> {
                    binding.shadowView.setVisibility(View.INVISIBLE);
                    bottomNavigation.setBezierVisibility(true);
                    bottomNavigation.setSelectedIconColor(getResources().getColor(R.color.selected_color1));
                    binding.quoteOptions.doneFrame.setVisibility(View.VISIBLE);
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
                    if (binding.quoteOptions.titleTextViewAlt.getVisibility() == 0) {
                        binding.quoteOptions.titleTextViewAlt.setVisibility(View.GONE);
                        binding.quoteOptions.titleTextViewAlt.startAnimation(exitAnimation);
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
                    binding.quoteOptions.doneFrame.setVisibility(View.VISIBLE);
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
                    if (binding.quoteOptions.titleTextViewAlt.getVisibility() == 0) {
                        binding.quoteOptions.titleTextViewAlt.setVisibility(View.GONE);
                        binding.quoteOptions.titleTextViewAlt.startAnimation(exitAnimation);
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

    /**
     * The screen tracks twenty letter animations through paired fields. animationNActive marks the
     * selected animation, and animationNPaused marks one that was paused mid-run. The paired animator
     * or set is what gets paused and resumed.
     */
    public boolean animation9Active;
    public boolean animation11Active;
    public boolean stateFlag1;
    public boolean stateFlag2;
    public boolean animation2Active;
    public AnimatorSet animation11AnimatorSet;
    public boolean animation1Active;
    public AnimatorSet animation9AnimatorSet;
    public boolean animation1Paused;
    public boolean stateFlag3;
    public boolean animation2Paused;
    public ObjectAnimator animation2Animator;
    public boolean stateFlag4;
    public boolean animation3Paused;
    public boolean stateFlag5;
    public boolean animation4Paused;
    public boolean animation5Paused;
    public boolean animation12Active;
    public boolean animation6Paused;
    public boolean stateFlag6;
    public boolean animation13Active;
    public boolean animation7Paused;
    public ObjectAnimator animation12Animator;
    public boolean animation8Paused;
    public ObjectAnimator animation13Animator;
    public boolean animation9Paused;
    public AnimatorSet animation14AnimatorSet;
    public boolean animation10Paused;
    public AnimatorSet animation15AnimatorSet;
    public boolean animation11Paused;
    public boolean animation12Paused;
    public boolean animation13Paused;
    public boolean animation14Paused;
    public boolean animation15Paused;
    public boolean animation16Paused;
    public boolean animation17Paused;
    public boolean animation14Active;
    public boolean animation18Paused;
    public boolean animation15Active;
    public boolean animation19Paused;
    public AnimatorSet animation16AnimatorSet;
    public boolean animation20Paused;
    public boolean animation16Active;
    public BitmapSwarmView effectView0;
    public AnimatorSet animation17AnimatorSet;
    public BitmapSwarmView effectView1;
    public BitmapSwarmView effectView2;
    public boolean stateFlag7;
    public BitmapSwarmView effectView3;
    public boolean stateFlag8;
    public boolean animation17Active;
    public BitmapSwarmView effectView6;
    public AnimatorSet animation7AnimatorSet;
    public BitmapSwarmView effectView9;
    public boolean stateFlag9;
    public BitmapSwarmView effectView10;
    public boolean stateFlag10;
    public BitmapSwarmView effectView12;
    public ObjectAnimator animation3Animator;
    public boolean animation7Active;
    public BitmapSwarmView effectView13;
    public ObjectAnimator animation4Animator;
    public AnimatorSet animation18AnimatorSet;
    public BitmapSwarmView effectView15;
    public ObjectAnimator animation5Animator;
    public boolean stateFlag11;
    public BitmapSwarmView effectView17;
    public ObjectAnimator animation6Animator;
    public FallingHeartsView effectView4;
    public boolean animation3Active;
    public boolean animation18Active;
    public BlossomView effectView5;
    public boolean animation4Active;
    public AnimatorSet animation19AnimatorSet;
    public BitmapRainView effectView7;
    public boolean animation5Active;
    public ParticleView effectView8;
    public boolean animation6Active;
    public FallingView effectView11;
    public boolean stateFlag12;
    public FallingView effectView14;
    public boolean stateFlag13;
    public ParticleView2 effectView16;
    public boolean animation19Active;
    public AnimatorSet animation10AnimatorSet;
    public boolean animation20Active;
    public boolean animation10Active;
    public AnimatorSet animation20AnimatorSet;
    public boolean animation8Active;
    public AnimatorSet animation8AnimatorSet;

    // Pauses the running animation and music while the button shows "pause"; otherwise resumes
    // the paused animation or starts the selected one.
    private void togglePlayPause() {
        try {
            // The button's tag doubles as the playback state: "pause" means something is playing
            // and this click should pause it. A null tag throws here, and the outer catch swallows
            // it, so the click does nothing.
            if (binding.replayButton.getTag().equals("pause")) {
                binding.replayButton.setImageResource(R.drawable.ic_play);
                binding.replayButton.setTag("play");
                // Only the first active flag in the order 1 to 20 is paused. At most one animation
                // is expected to be active at a time. The resume chain below uses the same order,
                // so the same animation is the one later resumed.
                if (animation1Active) {
                    animation1Paused = true;
                    // Animation 1 is driven by the canvas view rather than an animator, so pausing
                    // and resuming go through that view's own calls.
                    binding.quoteTextView.typingHandler.removeCallbacks(binding.quoteTextView.typingRunnable);
                } else if (animation2Active) {
                    animation2Paused = true;
                    animation2Animator.pause();
                } else if (animation3Active) {
                    animation3Paused = true;
                    animation3Animator.pause();
                } else if (animation4Active) {
                    animation4Paused = true;
                    animation4Animator.pause();
                } else if (animation5Active) {
                    animation5Paused = true;
                    animation5Animator.pause();
                } else if (animation6Active) {
                    animation6Paused = true;
                    animation6Animator.pause();
                } else if (animation7Active) {
                    animation7Paused = true;
                    animation7AnimatorSet.pause();
                } else if (animation8Active) {
                    animation8Paused = true;
                    animation8AnimatorSet.pause();
                } else if (animation9Active) {
                    animation9Paused = true;
                    animation9AnimatorSet.pause();
                } else if (animation10Active) {
                    animation10Paused = true;
                    animation10AnimatorSet.pause();
                } else if (animation11Active) {
                    animation11Paused = true;
                    animation11AnimatorSet.pause();
                } else if (animation12Active) {
                    animation12Paused = true;
                    animation12Animator.pause();
                } else if (animation13Active) {
                    animation13Paused = true;
                    animation13Animator.pause();
                } else if (animation14Active) {
                    animation14Paused = true;
                    animation14AnimatorSet.pause();
                } else if (animation15Active) {
                    animation15Paused = true;
                    animation15AnimatorSet.pause();
                } else if (animation16Active) {
                    animation16Paused = true;
                    animation16AnimatorSet.pause();
                } else if (animation17Active) {
                    animation17Paused = true;
                    animation17AnimatorSet.pause();
                } else if (animation18Active) {
                    animation18Paused = true;
                    animation18AnimatorSet.pause();
                } else if (animation19Active) {
                    animation19Paused = true;
                    animation19AnimatorSet.pause();
                } else if (animation20Active) {
                    animation20Paused = true;
                    animation20AnimatorSet.pause();
                }
                // A very long delay holds the background effect still
                switch (animationType) {
                    case 0:
                        // The same large delay is applied to whichever effect type is current,
                        // whether a swarm, rain, blossom, particle or falling view.
                        effectView0.setDelay(10000000);
                        break;
                    case 1:
                        effectView1.setDelay(10000000);
                        break;
                    case 2:
                        effectView2.setDelay(10000000);
                        break;
                    case 3:
                        effectView3.setDelay(10000000);
                        break;
                    case 4:
                        effectView4.setDelay(10000000);
                        break;
                    case 5:
                        effectView5.setDelay(10000000);
                        break;
                    case 6:
                        effectView6.setDelay(10000000);
                        break;
                    case 7:
                        effectView7.setDelay(10000000);
                        break;
                    case 8:
                        effectView8.setDelay(10000000);
                        break;
                    case 9:
                        effectView9.setDelay(10000000);
                        break;
                    case 10:
                        effectView10.setDelay(10000000);
                        break;
                    case 11:
                        effectView11.setDelay(10000000);
                        break;
                    case 12:
                        effectView12.setDelay(10000000);
                        break;
                    case 13:
                        effectView13.setDelay(10000000);
                        break;
                    case 14:
                        effectView14.setDelay(10000000);
                        break;
                    case 15:
                        effectView15.setDelay(10000000);
                        break;
                    case 16:
                        effectView16.setDelay(10000000);
                        break;
                    case 17:
                        effectView17.setDelay(10000000);
                        break;
                    default:
                        break;
                }
                // The music may never have been set up, so a null player is skipped. Pausing is
                // done only while it is actually playing.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
                // The return keeps a pause click from falling through into the resume and start
                // logic below.
                return;
            }

            // All twenty flags must be checked here, with 7 placed after 17. Adding an animation
            // means extending this test, the pause chain above and the resume chain below. With
            // nothing active, the button keeps its current tag and icon.
            if (!animation1Active && !animation2Active && !animation3Active && !animation4Active && !animation5Active
                    && !animation6Active && !animation8Active && !animation9Active && !animation10Active
                    && !animation11Active && !animation12Active && !animation13Active && !animation14Active
                    && !animation15Active && !animation16Active && !animation17Active && !animation7Active
                    && !animation18Active && !animation19Active && !animation20Active) {
                Toast.makeText(getApplicationContext(), "Please select animation ", Toast.LENGTH_SHORT).show();
                return;
            }

            // Stays true when a paused animation was resumed, false when a new one was started
            boolean resumed = true;
            if (animation1Active) {
                if (animation1Paused) {
                    try {
                        animation1Paused = false;
                        binding.quoteTextView.typingHandler.post(binding.quoteTextView.typingRunnable);
                        // The player is restarted only when it is not already playing, so a resume
                        // never calls start() twice on a running player.
                        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                            mediaPlayer.start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Animation 1 is started without a matching prepare call, unlike every other
                    // animation in this chain.
                    beginAudioPlayback();
                    // A fresh start leaves resumed false, so the icon and tag change at the end is
                    // skipped. Only updatePlaybackControls() still runs.
                    resumed = false;
                }
            } else if (animation2Active) {
                if (animation2Paused) {
                    try {
                        animation2Paused = false;
                        // resume() only continues an animator that was started and has not ended.
                        // When the animator is no longer running, its runnable is posted with a
                        // one-second delay instead. The same pattern repeats for most animations
                        // below.
                        if (animation2Animator.isRunning()) {
                            animation2Animator.resume();
                        } else {
                            delayHandler.postDelayed(onClickFlower, 1000L);
                        }
                        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                            mediaPlayer.start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Each fresh start of animations 2 to 20 runs its prepare method before its
                    // start method. Animation 1 calls its start method alone.
                    runPendingActions();
                    startPlayback();
                    resumed = false;
                }
            } else if (animation3Active) {
                if (animation3Paused) {
                    try {
                        animation3Paused = false;
                        if (animation3Animator.isRunning()) {
                            animation3Animator.resume();
                        } else {
                            fadeHandler.postDelayed(fadeRunnable, 1000L);
                        }
                        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                            mediaPlayer.start();
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                } else {
                    runPendingActions();
                    startPhaseFour();
                    resumed = false;
                }
            } else if (animation4Active) {
                if (animation4Paused) {
                    try {
                        animation4Paused = false;
                        if (animation4Animator.isRunning()) {
                            animation4Animator.resume();
                        } else {
                            bounceHandler.postDelayed(bounceRunnable, 1000L);
                        }
                        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                            mediaPlayer.start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    runPendingActions();
                    startPhaseFive();
                    resumed = false;
                }
            } else if (animation5Active) {
                if (animation5Paused) {
                    try {
                        animation5Paused = false;
                        if (animation5Animator.isRunning()) {
                            animation5Animator.resume();
                        } else {
                            // Animations 4 and 5 use separate handlers and runnables, so
                            // cancelling one bounce post never affects the other.
                            bounceHandler2.postDelayed(bounceRunnable2, 1000L);
                        }
                        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                            mediaPlayer.start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    runPendingActions();
                    beginLetterPlayback();
                    resumed = false;
                }
            } else if (animation6Active) {
                if (animation6Paused) {
                    try {
                        animation6Paused = false;
                        if (animation6Animator.isRunning()) {
                            animation6Animator.resume();
                        } else {
                            // Animation 6 posts fadeRunnable2 on borderHandler, not on
                            // fadeHandler, which animation 3 uses with fadeRunnable.
                            borderHandler.postDelayed(fadeRunnable2, 1000L);
                        }
                        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                            mediaPlayer.start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    runPendingActions();
                    beginLetterPlaybackAlt();
                    resumed = false;
                }
            } else if (animation7Active) {
                if (animation7Paused) {
                    try {
                        animation7Paused = false;
                        if (animation7AnimatorSet.isRunning()) {
                            animation7AnimatorSet.resume();
                        } else {
                            // The runnables for animations 7 and 15 to 20 are fields outside this
                            // list. Each is posted on its own handler with the same one-second
                            // delay.
                            handlerO.postDelayed(onClickText, 1000L);
                        }
                        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                            mediaPlayer.start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    runPendingActions();
                    beginLetterPlaybackAltTwo();
                    resumed = false;
                }
            } else if (animation8Active) {
                if (animation8Paused) {
                    try {
                        animation8Paused = false;
                        // For animations 8 and 9, a set that is no longer running is left alone
                        // and nothing is posted. Only the music restarts, and the button still
                        // switches to "pause".
                        if (animation8AnimatorSet.isRunning()) {
                            animation8AnimatorSet.resume();
                        }
                        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                            mediaPlayer.start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    runPendingActions();
                    prepareTextLayout();
                    resumed = false;
                }
            } else if (animation9Active) {
                if (animation9Paused) {
                    try {
                        animation9Paused = false;
                        if (animation9AnimatorSet.isRunning()) {
                            animation9AnimatorSet.resume();
                        }
                        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                            mediaPlayer.start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    runPendingActions();
                    prepareTextLayoutSmall();
                    resumed = false;
                }
            } else if (animation10Active) {
                if (animation10Paused) {
                    try {
                        animation10Paused = false;
                        if (animation10AnimatorSet.isRunning()) {
                            animation10AnimatorSet.resume();
                        } else {
                            // Animation 10 posts onClickLeaf on flipHandler, while animation 14
                            // uses flipHandler2 with flipRunnable. The two delayed posts are
                            // therefore cancelled independently.
                            flipHandler.postDelayed(onClickLeaf, 1000L);
                        }
                        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                            mediaPlayer.start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    runPendingActions();
                    prepareRunningLayout();
                    resumed = false;
                }
            } else if (animation11Active) {
                if (animation11Paused) {
                    try {
                        animation11Paused = false;
                        if (animation11AnimatorSet.isRunning()) {
                            animation11AnimatorSet.resume();
                        } else {
                            // completeRunnable is posted only on completeHandler here, so removing
                            // it elsewhere must go through that same handler to take effect.
                            completeHandler.postDelayed(completeRunnable, 1000L);
                        }
                        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                            mediaPlayer.start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    runPendingActions();
                    prepareBowLayout();
                    resumed = false;
                }
            } else if (animation12Active) {
                if (animation12Paused) {
                    try {
                        animation12Paused = false;
                        if (animation12Animator.isRunning()) {
                            animation12Animator.resume();
                        } else {
                            antiClockwiseHandler.postDelayed(antiClockwiseRunnable, 1000L);
                        }
                        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                            mediaPlayer.start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    runPendingActions();
                    prepareBlurLayout();
                    resumed = false;
                }
            } else if (animation13Active) {
                if (animation13Paused) {
                    try {
                        animation13Paused = false;
                        if (animation13Animator.isRunning()) {
                            animation13Animator.resume();
                        } else {
                            // Animations 12 and 13 post the same runnable on the same handler.
                            // Removing that runnable from antiClockwiseHandler also drops a
                            // pending post made for the other animation.
                            antiClockwiseHandler.postDelayed(antiClockwiseRunnable, 1000L);
                        }
                        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                            mediaPlayer.start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    runPendingActions();
                    startTypingSequence();
                    resumed = false;
                }
            } else if (animation14Active) {
                if (animation14Paused) {
                    try {
                        animation14Paused = false;
                        if (animation14AnimatorSet.isRunning()) {
                            animation14AnimatorSet.resume();
                        } else {
                            // flipRunnable is used only by animation 14 in this method, and only
                            // when its set has stopped running.
                            flipHandler2.postDelayed(flipRunnable, 1000L);
                        }
                        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                            mediaPlayer.start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    runPendingActions();
                    startFadeSequence();
                    resumed = false;
                }
            } else if (animation15Active) {
                // This branch has no inner try. An exception from the set or the player goes
                // straight to the outer catch, which skips the button update and
                // updatePlaybackControls().
                if (animation15Paused) {
                    animation15Paused = false;
                    if (animation15AnimatorSet.isRunning()) {
                        animation15AnimatorSet.resume();
                    } else {
                        glowHandler.postDelayed(onClickSparkle, 1000L);
                    }
                    if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                        mediaPlayer.start();
                    }
                } else {
                    runPendingActions();
                    startBounceSequence();
                    resumed = false;
                }
            } else if (animation16Active) {
                if (animation16Paused) {
                    try {
                        animation16Paused = false;
                        if (animation16AnimatorSet.isRunning()) {
                            animation16AnimatorSet.resume();
                        } else {
                            alignHandler.postDelayed(onClickConfetti, 1000L);
                        }
                        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                            mediaPlayer.start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    runPendingActions();
                    startZoomSequence();
                    resumed = false;
                }
            } else if (animation17Active) {
                if (animation17Paused) {
                    try {
                        animation17Paused = false;
                        if (animation17AnimatorSet.isRunning()) {
                            animation17AnimatorSet.resume();
                        } else {
                            colorHandler.postDelayed(cycleRunnable, 1000L);
                        }
                        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                            mediaPlayer.start();
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                } else {
                    runPendingActions();
                    startSlideSequence();
                    resumed = false;
                }
            } else if (animation18Active) {
                if (animation18Paused) {
                    try {
                        animation18Paused = false;
                        if (animation18AnimatorSet.isRunning()) {
                            animation18AnimatorSet.resume();
                        } else {
                            uiHandler.postDelayed(lettersRunnable, 1000L);
                        }
                        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                            mediaPlayer.start();
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                } else {
                    runPendingActions();
                    startPhaseOne();
                    resumed = false;
                }
            } else if (animation19Active) {
                if (animation19Paused) {
                    try {
                        animation19Paused = false;
                        if (animation19AnimatorSet.isRunning()) {
                            animation19AnimatorSet.resume();
                        } else {
                            animHandler.postDelayed(glowRunnable, 1000L);
                        }
                        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                            mediaPlayer.start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    runPendingActions();
                    startPhaseTwo();
                    resumed = false;
                }
            } else {
                if (animation20Paused) {
                    try {
                        animation20Paused = false;
                        if (animation20AnimatorSet.isRunning()) {
                            animation20AnimatorSet.resume();
                        } else {
                            // animationHandler carries only animation 20's runnable here, with the
                            // same one-second delay as the other animations.
                            animationHandler.postDelayed(endRunnable, 1000L);
                        }
                        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                            mediaPlayer.start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    runPendingActions();
                    startPhaseThree();
                    resumed = false;
                }
            }

            // Resuming flips the button back to "pause". The tag must match the string tested at
            // the top of this method, or the next click will not pause.
            if (resumed) {
                binding.replayButton.setImageResource(R.drawable.ic_pause1);
                binding.replayButton.setTag("pause");
            }
            // This runs after both a resume and a fresh start, but not after the early returns for
            // pausing or for having no animation selected.
            updatePlaybackControls();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Editor and player for a letter. The phase methods turn the laid-out text into one view per line
     * and reveal the lines one at a time with animations.
     */
    public Animation animationIn;
    public Animation animationOut;
    public Animation animationZoom;
    public boolean isSaving;
    public WeakReference dialogRef;
    public boolean smallRevealDone;
    public WeakReference progressDialogRef;
    public int backgroundIndex;
    public boolean isSharing;
    public WeakReference popupRef;
    public boolean isEditing;
    public LinearLayout linear;
    public boolean phaseFourPending;
    public boolean phaseFivePending;
    public boolean phaseFourCancelled;
    public boolean phaseFiveCancelled;
    public boolean isPaused;
    public boolean phaseOnePending;
    public boolean phaseTwoPending;
    public boolean phaseThreePending;
    public WeakReference adViewRef;
    public boolean isKeyboardShown;
    public boolean isMuted;
    public boolean phaseFourComplete;
    public boolean phaseFiveComplete;
    public boolean isDirty;
    public ObjectAnimator alphaAnimator;
    public boolean phaseOneComplete;
    public boolean phaseOneCancelled;
    public boolean phaseFourActive;
    public boolean phaseOneActive;
    public boolean phaseFiveActive;
    public AnimatorSet animatorSetO;
    public boolean phaseTwoComplete;
    public boolean phaseTwoCancelled;
    public RowHolder editorViews;
    public boolean phaseThreeComplete;
    public boolean isExporting;
    public boolean phaseThreeCancelled;
    public boolean phaseTwoActive;
    public boolean phaseThreeActive;
    public int selectedIndex = -1;
    public boolean hasUnsavedChanges = false;
    public final Handler timerHandler = new Handler(Looper.getMainLooper());

    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the status and navigation bar colours set
     * below to take effect.
     */
    public static void styleWindow(Activity activity) {
        Window w = activity.getWindow();
        Drawable background = activity.getResources().getDrawable(R.drawable.navigation_background);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(activity.getResources().getColor(android.R.color.transparent));
        w.setNavigationBarColor(activity.getResources().getColor(android.R.color.black));
        w.setBackgroundDrawable(background);
    }

    public static void setTextAlignmentByName(TextView tv, String alignmentName) {
        try {
            // Only "left", "center" and "right" change anything, and other names leave the view as
            // it is. A null name throws in the switch and is caught below. Both text alignment and
            // gravity are set so the line is placed the same under either mechanism.
            switch (alignmentName) {
                case "left":
                    try {
                        tv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                        tv.setGravity(Gravity.START);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "center":
                    try {
                        tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        tv.setGravity(Gravity.CENTER);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "right":
                    try {
                        tv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                        tv.setGravity(Gravity.END);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Static accessors for helper classes that cannot call the private methods directly
    public static void callApplyEntry(LoveLetterActivity activity, LetterEntry entry) {
        activity.applyEntry(entry);
    }

    public static void callHidePanels(LoveLetterActivity activity) {
        activity.hideOverlay();
    }

    /**
     * Deletes only the entries directly inside dir. Non-empty subdirectories are not deleted, and
     * a path that is not a directory is left untouched.
     */
    public static void clearDirectory(File dir) {
        try {
            if (dir.isDirectory()) {
                try {
                    for (String file : dir.list()) {
                        File f = new File(dir, file);
                        f.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void callRefreshPreview(LoveLetterActivity activity) {
        activity.toggleSoftKeyboard();
    }

    /**
     * Hides the full text, prepares optional audio, splits the text into line views, hides them
     * all and schedules the first reveal step. The other phase starts follow the same sequence
     * with their own flags and task.
     */
    public final void startPhaseOne() {
        try {
            phaseOnePending = false;
            runPendingActions();
            phaseOneActive = true;
            binding.quoteTextView.setVisibility(View.INVISIBLE);
            try {
                // A new player is created on each call and stored in mediaPlayer. prepareAsync
                // returns at once, so playback cannot begin here and has to wait until the player
                // reports it is prepared. Without an audio file the phase runs silently.
                if (audioFile != null) {
                    try {
                        mediaPlayer = new MediaPlayer();
                        // The stream type must be set before preparing for it to take effect.
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(audioFile.getAbsolutePath());
                        mediaPlayer.prepareAsync();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // getLayout() is null until the text has been laid out. Then this throws, the outer
            // catch swallows it, and no lines are built or revealed.
            lineCount = binding.quoteTextView.getLayout().getLineCount();
            // Lines are built before the cancel check, so a cancelled phase still replaces
            // letterViews and adds a container.
            buildLineViews();
            if (!phaseOneCancelled) {
                try {
                    lineIndex = 0;
                    phaseOneComplete = false;
                    if (linear != null) {
                        try {
                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                            linear.setLayoutParams(lp);
                            linear.setOrientation(LinearLayout.VERTICAL);
                            linear.setGravity(Gravity.CENTER);
                            linear.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    for (int i = 0; i < letterViews.size(); i++) {
                        try {
                            ((TextView) letterViews.get(i)).setVisibility(View.INVISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The first reveal step runs 100 ms later on the main thread. The argument 19
                    // is what distinguishes this task from the other phases' tasks.
                    new Handler(Looper.getMainLooper()).postDelayed(new LoveLetterTask(this, 19), 100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void revealLinesSmall() {
        try {
            // All lines shown: reset the index and hand over to the completion runnable
            if (lineIndex == letterViews.size()) {
                smallRevealDone = true;
                lineIndex = 0;
                // A zero delay runs completeRunnable on a later pass of the main loop rather than
                // inside this call.
                completeHandler.postDelayed(completeRunnable, 0);
                return;
            }
            try {
                TextView tv = (TextView) letterViews.get(lineIndex);
                // Starting at 0.7 matters because popInView animates scale from the current value
                // to 1.0. The line grows from 70% to full size over 5 s while fading in.
                tv.setScaleX(0.7f);
                tv.setScaleY(0.7f);
                tv.setOnClickListener(new ActionClickListener(this, 2));
                popInView(tv);
                tv.setVisibility(View.VISIBLE);
                lineIndex++;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void startPhaseTwo() {
        try {
            phaseTwoPending = false;
            runPendingActions();
            phaseTwoActive = true;
            binding.quoteTextView.setVisibility(View.INVISIBLE);
            try {
                if (audioFile != null) {
                    try {
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(audioFile.getAbsolutePath());
                        mediaPlayer.prepareAsync();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            lineCount = binding.quoteTextView.getLayout().getLineCount();
            buildLineViews();
            if (!phaseTwoCancelled) {
                try {
                    lineIndex = 0;
                    phaseTwoComplete = false;
                    if (linear != null) {
                        try {
                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                            linear.setLayoutParams(lp);
                            linear.setOrientation(LinearLayout.VERTICAL);
                            linear.setGravity(Gravity.CENTER);
                            linear.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    for (int i = 0; i < letterViews.size(); i++) {
                        try {
                            ((TextView) letterViews.get(i)).setVisibility(View.INVISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    new Handler(Looper.getMainLooper()).postDelayed(new LoveLetterTask(this, 15), 100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void revealLinesLarge() {
        try {
            // All lines shown: reset the index and hand over to the follow-up runnable
            if (lineIndex == letterViews.size()) {
                isFinishedB = true;
                lineIndex = 0;
                uiHandler.postDelayed(onClickLeaf, 0);
                return;
            }
            try {
                TextView tv = (TextView) letterViews.get(lineIndex);
                // The line starts at 130% size before its reveal animation runs.
                tv.setScaleX(1.3f);
                tv.setScaleY(1.3f);
                tv.setOnClickListener(new ActionClickListener2(this, 2));
                fadeInView2(tv);
                tv.setVisibility(View.VISIBLE);
                lineIndex++;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void wobbleView(TextView v) {
        try {
            glowSet = new AnimatorSet();
            int w = v.getWidth();
            // The pivot is the horizontal centre of the padded content and its bottom edge, so the
            // line rocks from its base. For example, width 200 with padding 10 left and 30 right
            // gives (200 - 10 - 30) / 2 + 10 = 90.
            int pivotX = ((w - v.getPaddingLeft() - v.getPaddingRight()) / 2) + v.getPaddingLeft();
            int pivotY = v.getHeight() - v.getPaddingBottom();
            // The pivot animators repeat one value to hold the pivot fixed while rotation goes 12°
            // to -12° to 0°. Sizes read before the view is laid out are 0.
            glowSet.playTogether(ObjectAnimator.ofFloat(v, "rotation", new float[]{12.0f, -12.0f, 0.0f}), ObjectAnimator.ofFloat(v, "pivotX", new float[]{pivotX, pivotX, pivotX, pivotX}), ObjectAnimator.ofFloat(v, "pivotY", new float[]{pivotY, pivotY, pivotY, pivotY}));
            glowSet.setDuration(5000);
            glowSet.start();
            glowSet.addListener(new LoveLetterAnimationListener(this, 13));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Splits the laid-out letter text into one TextView per line
    public final void buildLineViews() {
        try {
            // A new container is added to animationTextLayout on every call, next to any earlier
            // ones. With zero lines it stays empty and so does letterViews.
            linear = new LinearLayout(getApplicationContext());
            // The starts and stops show and hide bottomLayout: it is the container the last call built.
            bottomLayout = linear;
            RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
            lp2.addRule(RelativeLayout.CENTER_IN_PARENT);
            linear.setLayoutParams(lp2);
            binding.animationTextLayout.addView(linear);
            linear.setOrientation(LinearLayout.VERTICAL);
            linear.setGravity(Gravity.CENTER);
            linear.setVisibility(View.VISIBLE);
            ArrayList lineStarts = new ArrayList();
            // getLineStart(i) runs from 1 to lineCount. Layout returns the text length for i ==
            // lineCount, so each entry is the end offset of line i-1. For example, "ab cd" wrapped
            // as "ab " / "cd" gives [3, 5].
            for (int i = 1; i <= lineCount; i++) {
                lineStarts.add(binding.quoteTextView.getLayout().getLineStart(i));
            }
            // Old line views are dropped before refilling so lineIndex counts only the current
            // text.
            if (letterViews.size() > 0) {
                letterViews.clear();
            }
            for (int l = 0; l < lineStarts.size(); l++) {
                try {
                    TextView tv = new TextView(getApplicationContext());
                    if (l == 0) {
                        tv.setText(binding.quoteTextView.getText().toString().substring(0, ((Integer) lineStarts.get(l)).intValue() - (lineStarts.size() == 1 ? 0 : 1)));
                    }
                    // The last line keeps its final character because the text end has no
                    // separator to drop. With [3, 5] it is substring(3, 5) = "cd".
                    if (l > 0 && l == lineStarts.size() - 1) {
                        tv.setText(binding.quoteTextView.getText().toString().substring(((Integer) lineStarts.get(l - 1)).intValue(), ((Integer) lineStarts.get(l)).intValue()));
                    }
                    // Middle lines drop one trailing character, like the first line.
                    if (l > 0 && l < lineStarts.size() - 1) {
                        tv.setText(binding.quoteTextView.getText().toString().substring(((Integer) lineStarts.get(l - 1)).intValue(), ((Integer) lineStarts.get(l)).intValue() - 1));
                    }
                    letterViews.add(tv);
                    linear.setVisibility(View.VISIBLE);
                    tv.setVisibility(View.INVISIBLE);
                    linear.addView(tv);
                    tv.setTextColor(textColor);
                    tv.setTextSize(textSize);
                    // minScale is used here as the shadow's x and y offset, not as a scale: 0.9 px
                    // right and down, with radius 1.5.
                    float f = minScale;
                    tv.setShadowLayer(1.5f, f, f, shadowColor);
                    // fontIndex must index into fontNames and the asset must exist under fonts/.
                    // On failure the line stays in letterViews and the container, and the
                    // alignment and style steps after this are not applied.
                    tv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontFiles[fontIndex]));
                    setTextAlignmentByName(tv, textAlignment);
                    applyTypeface(tv, fontStyle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void resetInputFocus() {
        try {
            ((RelativeLayout) editorHolder.root).setFocusable(true);
            ((RelativeLayout) editorHolder.root).setFocusableInTouchMode(true);
            ((EditText) editorHolder.editText).clearFocus();
            ((EditText) editorHolder.editText).setCursorVisible(false);
            toggleKeyboard();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void startPhaseThree() {
        try {
            phaseThreePending = false;
            runPendingActions();
            phaseThreeActive = true;
            binding.quoteTextView.setVisibility(View.INVISIBLE);
            try {
                if (audioFile != null) {
                    try {
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(audioFile.getAbsolutePath());
                        mediaPlayer.prepareAsync();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            lineCount = binding.quoteTextView.getLayout().getLineCount();
            buildLineViews();
            if (!phaseThreeCancelled) {
                try {
                    lineIndex = 0;
                    phaseThreeComplete = false;
                    if (linear != null) {
                        try {
                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                            linear.setLayoutParams(lp);
                            linear.setOrientation(LinearLayout.VERTICAL);
                            linear.setGravity(Gravity.CENTER);
                            linear.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    for (int i = 0; i < letterViews.size(); i++) {
                        try {
                            ((TextView) letterViews.get(i)).setVisibility(View.INVISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    new Handler(Looper.getMainLooper()).postDelayed(new LoveLetterTask(this, 4), 100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void wobbleViewSlow(TextView v) {
        try {
            glowSet = new AnimatorSet();
            int w = v.getWidth();
            int pivotX = ((w - v.getPaddingLeft() - v.getPaddingRight()) / 2) + v.getPaddingLeft();
            int pivotY = v.getHeight() - v.getPaddingBottom();
            glowSet.playTogether(ObjectAnimator.ofFloat(v, "rotation", new float[]{12.0f, -12.0f, 0.0f}), ObjectAnimator.ofFloat(v, "pivotX", new float[]{pivotX, pivotX, pivotX, pivotX}), ObjectAnimator.ofFloat(v, "pivotY", new float[]{pivotY, pivotY, pivotY, pivotY}));
            glowSet.setDuration(10000);
            glowSet.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void pulseView(TextView v) {
        try {
            animatorSetO = new AnimatorSet();
            // Keyframes are evenly spaced, so nine scale values over 5000 ms give 625 ms per step.
            // The line grows from 0.8 to 1.1 by 1250 ms, holds until 4375 ms, and settles at 1.0.
            animatorSetO.playTogether(ObjectAnimator.ofFloat(v, "scaleX", new float[]{0.8f, 0.8f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.0f}), ObjectAnimator.ofFloat(v, "scaleY", new float[]{0.8f, 0.8f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.0f}), ObjectAnimator.ofFloat(v, "rotation", new float[]{0.0f, -3.0f, -1.0f, 0.0f}));
            animatorSetO.setDuration(5000);
            animatorSetO.start();
            animatorSetO.addListener(new LoveLetterAnimationListener(this, 17));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void fadeInView(TextView v) {
        try {
            fadeAnimator = ObjectAnimator.ofFloat(v, "alpha", new float[]{0.0f, 1.0f});
            fadeAnimator.setDuration(8000);
            fadeAnimator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void startPhaseFour() {
        try {
            phaseFourPending = false;
            runPendingActions();
            phaseFourActive = true;
            binding.quoteTextView.setVisibility(View.INVISIBLE);
            try {
                if (audioFile != null) {
                    try {
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(audioFile.getAbsolutePath());
                        mediaPlayer.prepareAsync();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Unlike the other phases, this asks the TextView itself, which yields 0 before layout
            // instead of throwing. buildLineViews then makes no lines.
            lineCount = binding.quoteTextView.getLineCount();
            buildLineViews();
            if (!phaseFourCancelled) {
                try {
                    lineIndex = 0;
                    phaseFourComplete = false;
                    if (linear != null) {
                        // The container already has full-size centred params from buildLineViews,
                        // so only visibility is set here.
                        linear.setVisibility(View.VISIBLE);
                    }
                    for (int i = 0; i < letterViews.size(); i++) {
                        try {
                            ((TextView) letterViews.get(i)).setVisibility(View.INVISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    new Handler(Looper.getMainLooper()).postDelayed(new LoveLetterTask(this, 12), 100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void popInView(TextView v) {
        try {
            animatorSetB = new AnimatorSet();
            // With a single target value the animator starts from the view's current scale, which
            // the caller sets beforehand.
            animatorSetB.playTogether(ObjectAnimator.ofFloat(v, View.SCALE_X, new float[]{1.0f}), ObjectAnimator.ofFloat(v, View.SCALE_Y, new float[]{1.0f}), ObjectAnimator.ofFloat(v, "alpha", new float[]{0.0f, 1.0f}));
            animatorSetB.setDuration(5000);
            animatorSetB.start();
            animatorSetB.addListener(new LoveLetterAnimationListener(this, 8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void slideInView(TextView v) {
        try {
            clockwiseAnimatorSet = new AnimatorSet();
            int w = v.getWidth();
            // The line starts shifted left by its content width and turned -120°. It then slides
            // and rotates into place while fading in.
            clockwiseAnimatorSet.playTogether(ObjectAnimator.ofFloat(v, "alpha", new float[]{0.0f, 1.0f}), ObjectAnimator.ofFloat(v, "translationX", new float[]{-(w - v.getPaddingLeft() - v.getPaddingRight()), 0.0f}), ObjectAnimator.ofFloat(v, "rotation", new float[]{-120.0f, 0.0f}));
            clockwiseAnimatorSet.setDuration(5000);
            clockwiseAnimatorSet.start();
            clockwiseAnimatorSet.addListener(new LoveLetterAnimationListener(this, 18));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void blinkView(TextView v) {
        try {
            blinkAnimator = new AnimatorSet();
            // Five alpha values over 5000 ms make four 1250 ms segments: two full blinks ending
            // visible.
            blinkAnimator.playTogether(ObjectAnimator.ofFloat(v, "alpha", new float[]{1.0f, 0.0f, 1.0f, 0.0f, 1.0f}));
            blinkAnimator.setDuration(5000);
            blinkAnimator.start();
            blinkAnimator.addListener(new LoveLetterAnimationListener(this, 14));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void startPhaseFive() {
        try {
            phaseFivePending = false;
            runPendingActions();
            phaseFiveActive = true;
            binding.quoteTextView.setVisibility(View.INVISIBLE);
            try {
                if (audioFile != null) {
                    try {
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(audioFile.getAbsolutePath());
                        mediaPlayer.prepareAsync();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            lineCount = binding.quoteTextView.getLayout().getLineCount();
            buildLineViews();
            if (!phaseFiveCancelled) {
                try {
                    lineIndex = 0;
                    phaseFiveComplete = false;
                    if (linear != null) {
                        linear.setVisibility(View.VISIBLE);
                    }
                    // There is no per-line catch here, so one failing line ends the loop and the
                    // delayed task below is not posted.
                    for (int i = 0; i < letterViews.size(); i++) {
                        ((TextView) letterViews.get(i)).setVisibility(View.INVISIBLE);
                    }
                    new Handler(Looper.getMainLooper()).postDelayed(new LoveLetterTask(this, 2), 100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void popInViewSlow(TextView v) {
        try {
            animatorSetB = new AnimatorSet();
            animatorSetB.playTogether(ObjectAnimator.ofFloat(v, View.SCALE_X, new float[]{1.0f}), ObjectAnimator.ofFloat(v, View.SCALE_Y, new float[]{1.0f}), ObjectAnimator.ofFloat(v, "alpha", new float[]{0.0f, 1.0f}));
            animatorSetB.setDuration(12000);
            animatorSetB.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void slideInViewSlow(TextView v) {
        try {
            clockwiseAnimatorSet = new AnimatorSet();
            int w = v.getWidth();
            clockwiseAnimatorSet.playTogether(ObjectAnimator.ofFloat(v, "alpha", new float[]{0.0f, 1.0f}), ObjectAnimator.ofFloat(v, "translationX", new float[]{-(w - v.getPaddingLeft() - v.getPaddingRight()), 0.0f}), ObjectAnimator.ofFloat(v, "rotation", new float[]{-120.0f, 0.0f}));
            clockwiseAnimatorSet.setDuration(10000);
            clockwiseAnimatorSet.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void blinkViewSlow(TextView v) {
        try {
            blinkAnimator = new AnimatorSet();
            blinkAnimator.playTogether(ObjectAnimator.ofFloat(v, "alpha", new float[]{1.0f, 0.0f, 1.0f, 0.0f, 1.0f}));
            blinkAnimator.setDuration(10000);
            blinkAnimator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays a letter on screen with text animations, optional looping audio from audioFile, and
     * particle layers in effectContainer. Each animation method stores its AnimatorSet in a field and
     * replaces whatever the previous call stored there.
     */
    public boolean smallLayoutBounceEnabled;
    public AnimatorSet effectAnimatorSet;
    public AnimatorSet writerFadeAnimatorSet;
    public boolean fadeDisabled;
    public boolean altFadeInRunning;
    public boolean altTwoFadeInRunning;
    public boolean layoutFadeInRunning;
    public boolean altLetterRunning;
    public boolean smallLayoutFadeInRunning;
    public AnimatorSet bounceSet2;
    public boolean altTwoBounceRunning;
    public boolean altTwoLetterRunning;
    public boolean altTwoBounceEnabled;
    public boolean altBounceEnabled;
    public boolean bounceRunning3;
    public AnimatorSet fadeInAnimatorSet;
    public boolean layoutBounceEnabled;
    public AnimatorSet writerRevealAnimatorSet;
    public final ArrayList extraItems = new ArrayList<>();
    public final ArrayList backgroundFiles = colorItems;
    public final ArrayList stickerFiles = filesListC;
    public final ArrayList borderFiles = filesListB;

    /**
     * This hides the quote, prepares audio when audioFile is set, calls buildLineViews and, unless
     * a run is active, schedules LoveLetterTask with 10. The Alt variants differ in their flags,
     * their task argument and the vertical orientation.
     */
    public final void beginLetterPlayback() {
        try {
            this.isFadeInRunning = false;
            runPendingActions();
            this.bounceEnabled = true;
            this.binding.quoteTextView.setVisibility(View.INVISIBLE);
            try {
                if (this.audioFile != null) {
                    try {
                        // Every call replaces the player field with a new one. prepareAsync
                        // returns immediately, and preparation finishes later.
                        this.mediaPlayer = new MediaPlayer();
                        this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        this.mediaPlayer.reset();
                        this.mediaPlayer.setDataSource(this.audioFile.getAbsolutePath());
                        this.mediaPlayer.prepareAsync();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If getLayout() returns null, the NullPointerException goes to the outer catch and
            // everything after it is skipped: no buildLineViews, no reset and no posted task.
            this.lineCount = this.binding.quoteTextView.getLayout().getLineCount();
            buildLineViews();
            // When a run is already active, the player and line views above are still rebuilt, but
            // the line index is not reset and no new task is posted.
            if (!this.isLetterRunning) {
                try {
                    this.lineIndex = 0;
                    this.bounceRunning3 = false;
                    if (this.bottomLayout != null) {
                        try {
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                            this.bottomLayout.setLayoutParams(layoutParams);
                            this.bottomLayout.setVisibility(View.VISIBLE);
                            this.bottomLayout.setGravity(Gravity.CENTER);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Every line view starts invisible, so the posted task begins from an empty
                    // layout.
                    for (int i = 0; i < this.letterViews.size(); i++) {
                        try {
                            ((TextView) this.letterViews.get(i)).setVisibility(View.INVISIBLE);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                    // This is posted on a new Handler, not on uiHandler or delayHandler, so
                    // removing callbacks from those fields does not cancel it. The 100 ms delay
                    // runs it after this method returns, with every line view already hidden.
                    new Handler(Looper.getMainLooper()).postDelayed(new LoveLetterTask(this, 10), 100L);
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }

    public final void fadeInWriter(TypeWriter typeWriter) {
        try {
            this.binding.quoteTextView.setVisibility(View.VISIBLE);
            this.binding.quoteTextView.setText(this.letterText);
            this.writerFadeAnimatorSet = new AnimatorSet();
            // With a single target value, ObjectAnimator starts from the current scale, so the
            // caller's preset decides the motion. For example, the 0.7 set by
            // prepareTextLayoutSmall grows to 1.0 over 10 s while alpha rises from 0 to 1.
            this.writerFadeAnimatorSet.playTogether(ObjectAnimator.ofFloat(typeWriter, View.SCALE_X, 1.0f), ObjectAnimator.ofFloat(typeWriter, View.SCALE_Y, 1.0f), ObjectAnimator.ofFloat(typeWriter, "alpha", 0.0f, 1.0f));
            this.writerFadeAnimatorSet.setDuration(10000L);
            this.writerFadeAnimatorSet.start();
            // Looping is set only when a player was created for an audio file, and the player may
            // still be preparing at this point.
            if (this.audioFile != null && this.mediaPlayer != null && !this.mediaPlayer.isLooping()) {
                this.mediaPlayer.setLooping(true);
            }
            startPlayback2();
            // The listener is added after start(), so it misses this run's start callback and only
            // sees later ones, such as the end.
            this.writerFadeAnimatorSet.addListener(new LoveLetterAnimationListener(this, 6));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bounceView(TextView textView) {
        try {
            this.bounceSet = new AnimatorSet();
            // AnimatorSet.setDuration applies to every child, and keyframes are spread evenly over
            // the animation fraction. Scale has 9 values, so 8 steps of 1250 ms: 0.8 is held until
            // 1250, reaches 1.1 by 2500, is held until 8750, then settles at 1.0 at 10000.
            // Rotation has 4 values, about 3333 ms apart: 0, -3, -1, 0 degrees. The default
            // interpolator eases both ends, so these times are approximate.
            this.bounceSet.playTogether(ObjectAnimator.ofFloat(textView, "scaleX", 0.8f, 0.8f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.0f), ObjectAnimator.ofFloat(textView, "scaleY", 0.8f, 0.8f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.0f), ObjectAnimator.ofFloat(textView, "rotation", 0.0f, -3.0f, -1.0f, 0.0f));
            this.bounceSet.setDuration(10000L);
            this.bounceSet.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void flipInView(TextView textView) {
        try {
            this.flipAnimator = new AnimatorSet();
            // The view starts edge-on at 90 degrees and turns flat. Alpha starts at 0.25, so it is
            // faintly visible from the first frame, and the four alpha keyframes are spaced evenly
            // across 5000 ms.
            this.flipAnimator.playTogether(ObjectAnimator.ofFloat(textView, "rotationX", 90.0f, 0.0f), ObjectAnimator.ofFloat(textView, "alpha", 0.25f, 0.5f, 0.75f, 1.0f));
            this.flipAnimator.setDuration(5000L);
            this.flipAnimator.start();
            this.flipAnimator.addListener(new LoveLetterAnimationListener(this, 11));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void beginLetterPlaybackAlt() {
        try {
            this.altFadeInRunning = false;
            runPendingActions();
            this.altBounceEnabled = true;
            this.binding.quoteTextView.setVisibility(View.INVISIBLE);
            try {
                if (this.audioFile != null) {
                    try {
                        this.mediaPlayer = new MediaPlayer();
                        this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        this.mediaPlayer.reset();
                        this.mediaPlayer.setDataSource(this.audioFile.getAbsolutePath());
                        this.mediaPlayer.prepareAsync();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.lineCount = this.binding.quoteTextView.getLayout().getLineCount();
            buildLineViews();
            if (!this.altLetterRunning) {
                try {
                    this.lineIndex = 0;
                    this.bounceRunning2 = false;
                    if (this.bottomLayout != null) {
                        try {
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                            this.bottomLayout.setLayoutParams(layoutParams);
                            // Vertical orientation stacks the line views top to bottom.
                            // beginLetterPlayback leaves the orientation as it was.
                            this.bottomLayout.setOrientation(LinearLayout.VERTICAL);
                            this.bottomLayout.setGravity(Gravity.CENTER);
                            this.bottomLayout.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    for (int i = 0; i < this.letterViews.size(); i++) {
                        try {
                            ((TextView) this.letterViews.get(i)).setVisibility(View.INVISIBLE);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                    new Handler(Looper.getMainLooper()).postDelayed(new LoveLetterTask(this, 5), 100L);
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }

    public final void scaleInWriter(TypeWriter typeWriter) {
        try {
            // This preset only shapes the animation when typeWriter is quoteTextView, because the
            // animators start from typeWriter's current scale.
            this.binding.quoteTextView.setScaleX(0.7f);
            this.binding.quoteTextView.setScaleY(0.7f);
            this.binding.quoteTextView.setVisibility(View.VISIBLE);
            this.writerFadeAnimatorSet = new AnimatorSet();
            this.writerFadeAnimatorSet.playTogether(ObjectAnimator.ofFloat(typeWriter, View.SCALE_X, 1.0f), ObjectAnimator.ofFloat(typeWriter, View.SCALE_Y, 1.0f), ObjectAnimator.ofFloat(typeWriter, "alpha", 0.0f, 1.0f));
            this.writerFadeAnimatorSet.setDuration(10000L);
            this.writerFadeAnimatorSet.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void flipInViewShort(TextView textView) {
        try {
            this.flipAnimator = new AnimatorSet();
            this.flipAnimator.playTogether(ObjectAnimator.ofFloat(textView, "rotationX", 90.0f, 0.0f), ObjectAnimator.ofFloat(textView, "alpha", 0.25f, 0.5f, 0.75f, 1.0f));
            this.flipAnimator.setDuration(10000L);
            this.flipAnimator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void beginLetterPlaybackAltTwo() {
        try {
            this.altTwoFadeInRunning = false;
            runPendingActions();
            this.altTwoBounceEnabled = true;
            this.binding.quoteTextView.setVisibility(View.INVISIBLE);
            try {
                if (this.audioFile != null) {
                    try {
                        this.mediaPlayer = new MediaPlayer();
                        this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        this.mediaPlayer.reset();
                        this.mediaPlayer.setDataSource(this.audioFile.getAbsolutePath());
                        this.mediaPlayer.prepareAsync();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.lineCount = this.binding.quoteTextView.getLayout().getLineCount();
            buildLineViews();
            if (!this.altTwoLetterRunning) {
                this.lineIndex = 0;
                this.altTwoBounceRunning = false;
                if (this.bottomLayout != null) {
                    try {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        this.bottomLayout.setLayoutParams(layoutParams);
                        this.bottomLayout.setOrientation(LinearLayout.VERTICAL);
                        this.bottomLayout.setGravity(Gravity.CENTER);
                        this.bottomLayout.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                for (int i = 0; i < this.letterViews.size(); i++) {
                    try {
                        ((TextView) this.letterViews.get(i)).setVisibility(View.INVISIBLE);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                new Handler(Looper.getMainLooper()).postDelayed(new LoveLetterTask(this, 6), 100L);
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    public final void fadeInView2(TextView textView) {
        try {
            this.fadeInAnimatorSet = new AnimatorSet();
            this.fadeInAnimatorSet.playTogether(ObjectAnimator.ofFloat(textView, View.SCALE_X, 1.0f), ObjectAnimator.ofFloat(textView, View.SCALE_Y, 1.0f), ObjectAnimator.ofFloat(textView, "alpha", 0.0f, 1.0f));
            this.fadeInAnimatorSet.setDuration(5000L);
            this.fadeInAnimatorSet.start();
            this.fadeInAnimatorSet.addListener(new LoveLetterAnimationListener(this, 7));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void fadeInViewSlow(TextView textView) {
        try {
            this.fadeInAnimatorSet = new AnimatorSet();
            this.fadeInAnimatorSet.playTogether(ObjectAnimator.ofFloat(textView, View.SCALE_X, 1.0f), ObjectAnimator.ofFloat(textView, View.SCALE_Y, 1.0f), ObjectAnimator.ofFloat(textView, "alpha", 0.0f, 1.0f));
            this.fadeInAnimatorSet.setDuration(10000L);
            this.fadeInAnimatorSet.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void flipViewY(TextView textView) {
        try {
            this.bounceAnimators = new AnimatorSet();
            // This flips about the vertical axis over 4800 ms, with the same alpha steps as
            // flipInView.
            this.bounceAnimators.playTogether(ObjectAnimator.ofFloat(textView, "rotationY", 90.0f, 0.0f), ObjectAnimator.ofFloat(textView, "alpha", 0.25f, 0.5f, 0.75f, 1.0f));
            this.bounceAnimators.setDuration(4800L);
            this.bounceAnimators.start();
            this.bounceAnimators.addListener(new LoveLetterAnimationListener(this, 12));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void prepareTextLayout() {
        try {
            this.layoutFadeInRunning = false;
            runPendingActions();
            this.layoutBounceEnabled = true;
            try {
                if (this.audioFile != null) {
                    try {
                        this.mediaPlayer = new MediaPlayer();
                        this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        this.mediaPlayer.reset();
                        this.mediaPlayer.setDataSource(this.audioFile.getAbsolutePath());
                        this.mediaPlayer.prepareAsync();
                        // MediaStartListener receives the prepared event; this method passes 1,
                        // while prepareTextLayoutSmall passes 0.
                        this.mediaPlayer.setOnPreparedListener(new MediaStartListener(1));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.lineCount = this.binding.quoteTextView.getLayout().getLineCount();
            try {
                ArrayList<Integer> arrayList = new ArrayList<>();
                // Layout.getLineStart(getLineCount()) returns the text length, so running i from 1
                // to lineCount collects the end offset of every line and never reads past the last
                // one. Only the list size is used below: 3 lines give 3 entries and so 3 new
                // TextViews.
                for (int i = 1; i <= this.lineCount; i++) {
                    arrayList.add(this.binding.quoteTextView.getLayout().getLineStart(i));
                }
                // The list is cleared before refilling so letterViews holds exactly one view per
                // line of the current layout.
                if (this.letterViews.size() > 0) {
                    this.letterViews.clear();
                }
                for (int i2 = 0; i2 < arrayList.size(); i2++) {
                    try {
                        // The views are built with the application context, not with this
                        // activity.
                        this.letterViews.add(new TextView(getApplicationContext()));
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
            } catch (Exception e4) {
                e4.printStackTrace();
            }
            // This is set before revealWriter so that its scale animators, which have only an end
            // value, shrink the text from 1.3 to 1.0.
            this.binding.quoteTextView.setScaleX(1.3f);
            this.binding.quoteTextView.setScaleY(1.3f);
            revealWriter(this.binding.quoteTextView);
        } catch (Exception e5) {
            e5.printStackTrace();
        }
    }

    public final void revealWriter(TypeWriter typeWriter) {
        try {
            this.binding.quoteTextView.setVisibility(View.VISIBLE);
            this.binding.quoteTextView.setText(this.letterText);
            this.writerRevealAnimatorSet = new AnimatorSet();
            this.writerRevealAnimatorSet.playTogether(ObjectAnimator.ofFloat(typeWriter, View.SCALE_X, 1.0f), ObjectAnimator.ofFloat(typeWriter, View.SCALE_Y, 1.0f), ObjectAnimator.ofFloat(typeWriter, "alpha", 0.0f, 1.0f));
            this.writerRevealAnimatorSet.setDuration(10000L);
            this.writerRevealAnimatorSet.start();
            if (this.audioFile != null && this.mediaPlayer != null && !this.mediaPlayer.isLooping()) {
                this.mediaPlayer.setLooping(true);
            }
            startPlayback2();
            this.writerRevealAnimatorSet.addListener(new LoveLetterAnimationListener(this, 5));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void slideInViewSlow2(TextView textView) {
        try {
            // The view starts one full captureLayout height below its resting place and slides up
            // to it; a measured height of 1600 px means it starts 1600 px down. Before
            // captureLayout is measured, the height is 0 and the view does not move.
            this.animator = ObjectAnimator.ofFloat(textView, View.TRANSLATION_Y, this.binding.captureLayout.getMeasuredHeight(), 0.0f);
            this.animator.setDuration(8000L);
            this.animator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void slideInView2(TextView textView) {
        try {
            this.animator = ObjectAnimator.ofFloat(textView, View.TRANSLATION_Y, this.binding.captureLayout.getMeasuredHeight(), 0.0f);
            this.animator.setDuration(5000L);
            this.animator.start();
            this.animator.addListener(new LoveLetterAnimationListener(this, 3));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void prepareTextLayoutSmall() {
        try {
            this.smallLayoutFadeInRunning = false;
            runPendingActions();
            this.smallLayoutBounceEnabled = true;
            try {
                if (this.audioFile != null) {
                    try {
                        this.mediaPlayer = new MediaPlayer();
                        this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        this.mediaPlayer.reset();
                        this.mediaPlayer.setDataSource(this.audioFile.getAbsolutePath());
                        this.mediaPlayer.prepareAsync();
                        this.mediaPlayer.setOnPreparedListener(new MediaStartListener(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.lineCount = this.binding.quoteTextView.getLayout().getLineCount();
            try {
                ArrayList<Integer> arrayList = new ArrayList<>();
                for (int i = 1; i <= this.lineCount; i++) {
                    arrayList.add(this.binding.quoteTextView.getLayout().getLineStart(i));
                }
                if (this.letterViews.size() > 0) {
                    this.letterViews.clear();
                }
                for (int i2 = 0; i2 < arrayList.size(); i2++) {
                    try {
                        this.letterViews.add(new TextView(getApplicationContext()));
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }
                }
            } catch (Exception e5) {
                e5.printStackTrace();
            }
            // This is set before fadeInWriter so the text grows from 0.7 to 1.0 while it fades in.
            this.binding.quoteTextView.setScaleX(0.7f);
            this.binding.quoteTextView.setScaleY(0.7f);
            fadeInWriter(this.binding.quoteTextView);
        } catch (Exception e6) {
            e6.printStackTrace();
        }
    }

    public final void revealWriterScaled(TypeWriter typeWriter) {
        try {
            this.binding.quoteTextView.setScaleX(1.3f);
            this.binding.quoteTextView.setScaleY(1.3f);
            this.binding.quoteTextView.setVisibility(View.VISIBLE);
            this.writerRevealAnimatorSet = new AnimatorSet();
            this.writerRevealAnimatorSet.playTogether(ObjectAnimator.ofFloat(typeWriter, View.SCALE_X, 1.0f), ObjectAnimator.ofFloat(typeWriter, View.SCALE_Y, 1.0f), ObjectAnimator.ofFloat(typeWriter, "alpha", 0.0f, 1.0f));
            this.writerRevealAnimatorSet.setDuration(10000L);
            this.writerRevealAnimatorSet.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Uses a downloaded copy of each border where one exists, else the default path.
    public final void loadBorderFiles() {
        try {
            // The list is cleared first so repeated calls rebuild it rather than append
            // duplicates.
            this.borderFiles.clear();
            File file = new File(this.borderUrl);
            // The folder is created up front. A failed mkdirs is not checked; it shows up as the
            // null listing below.
            if (!file.exists()) {
                file.mkdirs();
            }
            File[] listFiles = file.listFiles();
            try {
                // listFiles() returns null when the path is not a readable directory. Both null
                // and an empty folder fall back to the full URL list.
                if (listFiles == null || listFiles.length <= 0) {
                    Collections.addAll(this.borderFiles, this.borderUrls);
                    return;
                }
                for (String url : this.borderUrls) {
                    boolean found = false;
                    int length = listFiles.length;
                    int i = 0;
                    while (true) {
                        if (i >= length) {
                            break;
                        }
                        File existing = listFiles[i];
                        // Only the text after the last "/" is compared, and it must equal the file
                        // name exactly. For "a/b/heart.png" that is "heart.png". A URL with no "/"
                        // is compared whole, because lastIndexOf gives -1 and +1 makes it 0.
                        if (url.substring(url.lastIndexOf("/") + 1).equals(existing.getName())) {
                            this.borderFiles.add(existing.getAbsolutePath());
                            found = true;
                            break;
                        }
                        i++;
                    }
                    if (!found) {
                        // Each URL adds exactly one entry, in URL order, so indices in borderFiles
                        // line up with borderUrls. Two URLs with the same file name both map to
                        // the same local file. If the loop throws partway, the list is left short.
                        this.borderFiles.add(url);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    // Uses a downloaded copy of each background where one exists, else the default path.
    public final void loadBackgroundFiles() {
        try {
            this.backgroundFiles.clear();
            File file = new File(this.backgroundUrl);
            if (!file.exists()) {
                file.mkdirs();
            }
            File[] listFiles = file.listFiles();
            try {
                if (listFiles == null || listFiles.length <= 0) {
                    Collections.addAll(this.backgroundFiles, this.backgroundUrls);
                    return;
                }
                // The same matching and ordering rules apply as in loadBorderFiles: one entry per
                // URL, in URL order, local path when the name matches.
                for (String url : this.backgroundUrls) {
                    boolean found = false;
                    int length = listFiles.length;
                    int i = 0;
                    while (true) {
                        if (i >= length) {
                            break;
                        }
                        File existing = listFiles[i];
                        if (url.substring(url.lastIndexOf("/") + 1).equals(existing.getName())) {
                            this.backgroundFiles.add(existing.getAbsolutePath());
                            found = true;
                            break;
                        }
                        i++;
                    }
                    if (!found) {
                        this.backgroundFiles.add(url);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public final void flipViewYSlow(TextView textView) {
        try {
            this.bounceAnimators = new AnimatorSet();
            this.bounceAnimators.playTogether(ObjectAnimator.ofFloat(textView, "rotationY", 90.0f, 0.0f), ObjectAnimator.ofFloat(textView, "alpha", 0.25f, 0.5f, 0.75f, 1.0f));
            this.bounceAnimators.setDuration(10000L);
            this.bounceAnimators.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void hideOverlay() {
        try {
            // This only acts while the options panel is visible; otherwise nothing changes.
            if (this.binding.textOptionsInclude.rootView.getVisibility() == View.VISIBLE) {
                hideControlButtons();
                this.binding.frameTextLayout.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void addFirstParticleLayer(int i) {
        try {
            // The screen width in pixels is passed for both numeric arguments, e.g. 1080 and 1080
            // on a screen 1080 pixels wide. All three layers share mainHandler2.
            this.letterFrame0 = new BitmapSwarmView(getApplicationContext(), this.extraItems, getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().widthPixels, true, this.mainHandler2);
            this.letterFrame0.addFlakes();
            this.letterFrame0.setDelay(i);
            // Each call adds a new view and overwrites letterFrame0, while any earlier layer stays
            // in effectContainer.
            this.effectContainer.addView(this.letterFrame0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void addSecondParticleLayer(int i) {
        try {
            this.letterFrame9 = new BitmapSwarmView(getApplicationContext(), this.fontItems, getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().widthPixels, true, this.mainHandler2);
            this.letterFrame9.addFlakes();
            this.letterFrame9.setDelay(i);
            this.effectContainer.addView(this.letterFrame9);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void addThirdParticleLayer(int i) {
        try {
            this.letterFrame10 = new BitmapSwarmView(getApplicationContext(), this.colorBitmaps, getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().widthPixels, false, this.mainHandler2);
            this.letterFrame10.addFlakes();
            // Only for 15 does the layer start with no delay, and LoveLetterDelayRunnable receives
            // the same value 1700 ms later. Any other value goes straight to setDelay.
            if (i == 15) {
                this.letterFrame10.setDelay(0);
                new Handler(Looper.getMainLooper()).postDelayed(new LoveLetterDelayRunnable(this, i, 3), 1700L);
            } else {
                this.letterFrame10.setDelay(i);
            }
            this.effectContainer.addView(this.letterFrame10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Uses a downloaded copy of each sticker where one exists, else the default path.
    public final void loadStickerFiles() {
        try {
            this.stickerFiles.clear();
            File file = new File(this.stickerDir);
            if (!file.exists()) {
                file.mkdirs();
            }
            File[] listFiles = file.listFiles();
            try {
                if (listFiles == null || listFiles.length <= 0) {
                    Collections.addAll(this.stickerFiles, this.stickerUrls);
                    return;
                }
                // The same matching and ordering rules apply as in loadBorderFiles: one entry per
                // URL, in URL order, local path when the name matches.
                for (String url : this.stickerUrls) {
                    boolean found = false;
                    int length = listFiles.length;
                    int i = 0;
                    while (true) {
                        if (i >= length) {
                            break;
                        }
                        File existing = listFiles[i];
                        if (url.substring(url.lastIndexOf("/") + 1).equals(existing.getName())) {
                            this.stickerFiles.add(existing.getAbsolutePath());
                            found = true;
                            break;
                        }
                        i++;
                    }
                    if (!found) {
                        this.stickerFiles.add(url);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public boolean animationStarted;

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
            this.cloudEffect.addFlakes();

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
            this.fontCallback.addFlakes();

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

    /**
     * The decoded bitmaps and frame lists live in fields. loadAssets appends to them and nothing here
     * clears them, so calling it again adds a second set.
     */


    public String appFolderPath;

    public WeakReference weakReference;
    public final ArrayList<Bitmap> balloonItems = new ArrayList<>();
    public final ArrayList<Bitmap> balloonAltItems = new ArrayList<>();
    public final ArrayList<Bitmap> butterflyItems = new ArrayList<>();
    public Bitmap heartArrowBitmap2;
    public final ArrayList<Bitmap> arrowBitmaps = new ArrayList<>();
    public final ArrayList<Bitmap> neonTextFrames = new ArrayList<>();

    /**
     * Fills every asset list in a fixed order. The lists keep no link back to their ids, so an
     * item that fails and is skipped shifts the positions of every later item in the same list.
     * Each item has its own catch of Exception, and so does the whole body. An OutOfMemoryError
     * thrown outside an inner catch still leaves this method, for example from a fallback decode
     * or from an unguarded loop. Any Exception that escapes a loop skips all loading after that
     * loop.
     */
    public final void loadAssets() {
        try {
            // The audio is copied out only when no file exists at the path, so any existing file
            // there is reused as it is. Once audioFile is set, later calls skip this check
            // entirely.
            if (audioFile == null) {
                audioFile = new File(appFolderPath + "/love_3.mp3");
                if (!audioFile.exists()) {
                    copyRawAudioToFile("love_3");
                }
            }

            loadBorderFiles();
            loadBackgroundFiles();
            loadStickerFiles();
            // Built-in greetings are added first and the entries of colorItems after them, so the
            // resource items always hold the lowest positions. Backgrounds and borders below
            // follow the same order.
            for (Integer item : greetingResIds) {
                try {
                    FrameItem frameItem = new FrameItem();
                    frameItem.setSource(item);
                    frameItem.init();
                    greetingList.add(frameItem);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            for (int i = 0; i < colorItems.size(); i++) {
                try {
                    String file = (String) colorItems.get(i);
                    FrameItem frameItem = new FrameItem();
                    frameItem.setSource(file);
                    frameItem.init();
                    // Only entries containing "https:" are flagged remote. Every other string is
                    // passed on as the source unchanged.
                    if (file.contains("https:")) {
                        frameItem.setRemote();
                    }
                    greetingList.add(frameItem);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            for (Integer item : stickerResIds) {
                try {
                    FrameItem frameItem = new FrameItem();
                    frameItem.setSource(item);
                    frameItem.init();
                    backgroundList.add(frameItem);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            for (int i = 0; i < filesListC.size(); i++) {
                try {
                    String file = (String) filesListC.get(i);
                    FrameItem frameItem = new FrameItem();
                    frameItem.setSource(file);
                    frameItem.init();
                    if (file.contains("https:")) {
                        frameItem.setRemote();
                    }
                    backgroundList.add(frameItem);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            for (Integer item : borderResIds) {
                try {
                    FrameItem frameItem = new FrameItem();
                    frameItem.setSource(item);
                    frameItem.init();
                    borderItems.add(frameItem);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            for (int i = 0; i < filesListB.size(); i++) {
                try {
                    String file = (String) filesListB.get(i);
                    FrameItem frameItem = new FrameItem();
                    frameItem.setSource(file);
                    frameItem.init();
                    if (file.contains("https:")) {
                        frameItem.setRemote();
                    }
                    borderItems.add(frameItem);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // There are two fallbacks. An OutOfMemoryError while decoding retries through
            // decodeSampledBitmap(resId, 2). One while scaling retries at a third of the size
            // instead of half. Example: a 300x240 image gives 150x120, or 100x80 on the fallback.
            // If the decode returns null, getWidth throws and the item is skipped.
            for (int resId : heartImages) {
                try {
                    Bitmap original;
                    try {
                        original = BitmapFactory.decodeResource(getResources(), resId);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                        original = decodeSampledBitmap(resId, 2);
                    }
                    Bitmap scaled;
                    try {
                        scaled = Bitmap.createScaledBitmap(original, original.getWidth() / 2, original.getHeight() / 2, true);
                    } catch (OutOfMemoryError e) { // Catch OutOfMemoryError here
                        e.printStackTrace();
                        scaled = Bitmap.createScaledBitmap(original, original.getWidth() / 3, original.getHeight() / 3, true); // Try with a smaller size
                    }

                    fontItems.add(scaled);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // This loop and the snow and flower loops repeat the heart image steps, filling
            // balloonBitmaps, balloonItems and extraItems.
            for (int resId : balloonIds) {
                try {
                    Bitmap original;
                    try {
                        original = BitmapFactory.decodeResource(getResources(), resId);
                    } catch (OutOfMemoryError e) { // Catch OutOfMemoryError from BitmapFactory
                        e.printStackTrace();
                        original = decodeSampledBitmap(resId, 2); // Try with larger sampling
                    }
                    Bitmap scaled;
                    try {
                        scaled = Bitmap.createScaledBitmap(original, original.getWidth() / 2, original.getHeight() / 2, true);
                    } catch (OutOfMemoryError e) { // Catch OutOfMemoryError here
                        e.printStackTrace();
                        scaled = Bitmap.createScaledBitmap(original, original.getWidth() / 3, original.getHeight() / 3, true); // Try with a smaller size
                    }

                    balloonBitmaps.add(scaled);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            for (int resId : snowIds) {
                try {
                    Bitmap original;
                    try {
                        original = BitmapFactory.decodeResource(getResources(), resId);
                    } catch (OutOfMemoryError e) { // Catch OutOfMemoryError from BitmapFactory
                        e.printStackTrace();
                        original = decodeSampledBitmap(resId, 2); // Try with larger sampling
                    }
                    Bitmap scaled;
                    try {
                        scaled = Bitmap.createScaledBitmap(original, original.getWidth() / 2, original.getHeight() / 2, true);
                    } catch (OutOfMemoryError e) { // Catch OutOfMemoryError here
                        e.printStackTrace();
                        scaled = Bitmap.createScaledBitmap(original, original.getWidth() / 3, original.getHeight() / 3, true); // Try with a smaller size
                    }

                    balloonItems.add(scaled);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            for (int resId : ballonIds) {
                try {
                    Bitmap bitmap;
                    try {
                        bitmap = BitmapFactory.decodeResource(getResources(), resId);
                    } catch (OutOfMemoryError e) { // Catch OutOfMemoryError from BitmapFactory
                        e.printStackTrace();
                        bitmap = decodeSampledBitmap(resId, 2); // Try with larger sampling
                    }
                    ballonBitmaps.add(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Only OutOfMemoryError is caught here, so any other exception skips the rest of the
            // method. The star images go into balloonAltItems at their decoded size, unscaled.
            for (int resId : starIds) {
                Bitmap bitmap;
                try {
                    bitmap = BitmapFactory.decodeResource(getResources(), resId);
                } catch (OutOfMemoryError e) { // Catch OutOfMemoryError from BitmapFactory
                    e.printStackTrace();
                    bitmap = decodeSampledBitmap(resId, 2); // Try with larger sampling
                }
                balloonAltItems.add(bitmap);
            }
            // This loop has no try. A null decode makes the scale call throw, which ends loading
            // through the outer catch, and an OutOfMemoryError leaves the method. Every butterfly
            // becomes a square one fifteenth of the screen width, whatever its shape: 72x72 on a
            // display 1080 px wide.
            for (int resId : butterflyIds) {
                Bitmap original = BitmapFactory.decodeResource(getResources(), resId);
                Bitmap scaled = Bitmap.createScaledBitmap(
                        original,
                        getResources().getDisplayMetrics().widthPixels / 15,
                        getResources().getDisplayMetrics().widthPixels / 15,
                        true
                );
                butterflyBitmaps.add(scaled);
            }

            for (int resId : loveNameIds) {
                try {
                    Bitmap original;
                    try {
                        original = BitmapFactory.decodeResource(getResources(), resId);
                    } catch (OutOfMemoryError e) { // Catch OutOfMemoryError from BitmapFactory
                        e.printStackTrace();
                        original = decodeSampledBitmap(resId, 2); // Try with larger sampling
                    }

                    butterflyItems.add(original);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // croppedBitmap is the only one of these five bitmaps left at its decoded size.
            croppedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dip_arrow);
            heartArrowBitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.heart_of_arrow2);

            heartArrowBitmap = BitmapLoader.loadBitmap(getResources(), R.drawable.heart_of_arrow);
            balloonBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ballon);
            cachedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.s323);

            // These targets are squares derived from the screen width. At 1080 px the heart arrows
            // become 720x720, balloonBitmap 108x108 and cachedBitmap 216x216 (1080 x 0.05 x 4).
            // The source aspect ratio is not kept. A null decode above makes these calls throw,
            // which ends loading.
            heartArrowBitmap2 = Bitmap.createScaledBitmap(heartArrowBitmap2, (int) (getResources().getDisplayMetrics().widthPixels / 1.5f), (int) (getResources().getDisplayMetrics().widthPixels / 1.5f), true);
            heartArrowBitmap = Bitmap.createScaledBitmap(heartArrowBitmap, (int) (getResources().getDisplayMetrics().widthPixels / 1.5f), (int) (getResources().getDisplayMetrics().widthPixels / 1.5f), true);
            balloonBitmap = Bitmap.createScaledBitmap(balloonBitmap, (int) (getResources().getDisplayMetrics().widthPixels / 10f), (int) (getResources().getDisplayMetrics().widthPixels / 10f), true);
            cachedBitmap = Bitmap.createScaledBitmap(cachedBitmap, (int) (getResources().getDisplayMetrics().widthPixels * 0.05f * 4), (int) (getResources().getDisplayMetrics().widthPixels * 0.05f * 4), true);


            // Raindrops have no OutOfMemoryError fallback, and a null decode is added to the list
            // as null.
            for (int resId : raindropIds) {
                try {
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
                    raindropBitmaps.add(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            for (int resId : flowerIds) {
                try {
                    Bitmap original;
                    try {
                        original = BitmapFactory.decodeResource(getResources(), resId);
                    } catch (OutOfMemoryError e) { // Catch OutOfMemoryError from BitmapFactory
                        e.printStackTrace();
                        original = decodeSampledBitmap(resId, 2); // Try with larger sampling
                    }

                    Bitmap scaled;
                    try {
                        scaled = Bitmap.createScaledBitmap(original, original.getWidth() / 2, original.getHeight() / 2, true);
                    } catch (OutOfMemoryError e) { // Catch OutOfMemoryError here
                        e.printStackTrace();
                        scaled = Bitmap.createScaledBitmap(original, original.getWidth() / 3, original.getHeight() / 3, true); // Try with a smaller size
                    }

                    extraItems.add(scaled);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            for (int resId : colorIds) {
                try {
                    Bitmap bitmap;
                    try {
                        bitmap = BitmapFactory.decodeResource(getResources(), resId);
                    } catch (OutOfMemoryError e) { // Catch OutOfMemoryError from BitmapFactory
                        e.printStackTrace();
                        bitmap = decodeSampledBitmap(resId, 2); // Try with larger sampling
                    }
                    colorBitmaps.add(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            for (int resId : arrowIds) {
                try {
                    Bitmap bitmap;
                    try {
                        bitmap = BitmapFactory.decodeResource(getResources(), resId);
                    } catch (OutOfMemoryError e) { // Catch OutOfMemoryError from BitmapFactory
                        bitmap = decodeSampledBitmap(resId, 2); // Try with larger sampling
                        e.printStackTrace();
                    }
                    arrowBitmaps.add(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            //create rotation arrows bitmap

            int arrowWidth = arrowBitmaps.get(1).getWidth();
            int arrowHeight = arrowBitmaps.get(1).getHeight();

            // Every rotation crops to the width and height of the arrow at index 1. So
            // arrowBitmaps must hold at least two entries, or the outer catch ends loading before
            // this point. Every arrow must also be at least that wide and high. A smaller one
            // makes createBitmap throw IllegalArgumentException, and that rotation is left out.
            Matrix matrix = new Matrix();
            matrix.setRotate(90);
            // Runs over arrowIds, not arrowBitmaps. If an arrow failed to decode, get(i) runs past
            // the end and those slots are skipped. A 90 degree turn swaps the sides: a 100x60 crop
            // gives a 60x100 bitmap.
            for (int i = 0; i < arrowIds.length; i++) {
                try {
                    arrowRot90Bitmaps.add(Bitmap.createBitmap(arrowBitmaps.get(i), 0, 0, arrowWidth, arrowHeight, matrix, true));
                } catch (OutOfMemoryError e) { // Catch OutOfMemoryError from Bitmap.createBitmap
                    // The fallback decodes the arrow again at half size and does not rotate it, so
                    // this slot holds an unturned image.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 2;
                    arrowRot90Bitmaps.add(BitmapFactory.decodeResource(getResources(), arrowIds[i], options));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            matrix.reset();
            matrix.setRotate(-90);
            for (int i = 0; i < arrowIds.length; i++) {
                try {
                    arrowRotMinus90Bitmaps.add(Bitmap.createBitmap(arrowBitmaps.get(i), 0, 0, arrowWidth, arrowHeight, matrix, true));
                } catch (OutOfMemoryError e) { // Catch OutOfMemoryError from Bitmap.createBitmap
                    // As in the 90 degree list, the fallback adds an unrotated half-size image.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 2;
                    arrowRotMinus90Bitmaps.add(BitmapFactory.decodeResource(getResources(), arrowIds[i], options));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            matrix.reset();
            matrix.setRotate(180);
            for (int i = 0; i < arrowIds.length; i++) {
                try {
                    arrowRot180Bitmaps.add(Bitmap.createBitmap(arrowBitmaps.get(i), 0, 0, arrowWidth, arrowHeight, matrix, true));
                } catch (OutOfMemoryError e) { // Catch OutOfMemoryError from Bitmap.createBitmap
                    // As above, the fallback image here is not turned by 180 degrees.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 2;
                    arrowRot180Bitmaps.add(BitmapFactory.decodeResource(getResources(), arrowIds[i], options));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            for (int resId : neonIds) {
                try {
                    Bitmap original;
                    try {
                        original = BitmapFactory.decodeResource(getResources(), resId);
                    } catch (OutOfMemoryError e) { // Catch OutOfMemoryError from BitmapFactory
                        e.printStackTrace();
                        original = decodeSampledBitmap(resId, 2); // Try with larger sampling
                    }

                    confettiBitmaps.add(original);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            for (int resId : neonTextIds) {
                try {
                    Bitmap original;
                    try {
                        original = BitmapFactory.decodeResource(getResources(), resId);
                    } catch (OutOfMemoryError e) { // Catch OutOfMemoryError from BitmapFactory
                        e.printStackTrace();
                        original = decodeSampledBitmap(resId, 2); // Try with larger sampling
                    }

                    balloonBitmaps2.add(original);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            for (int resId : neonTextFrameIds) {
                try {
                    Bitmap original;
                    try {
                        original = BitmapFactory.decodeResource(getResources(), resId);
                    } catch (OutOfMemoryError e) { // Catch OutOfMemoryError from BitmapFactory
                        original = decodeSampledBitmap(resId, 2); // Try with larger sampling
                        e.printStackTrace();
                    }

                    neonTextFrames.add(original);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // As with the arrows, the frame at index 1 sets the crop size for all frames.
            // neonTextFrames needs two entries, and each frame must be at least that large.
            int frameWidth = neonTextFrames.get(1).getWidth();
            int frameHeight = neonTextFrames.get(1).getHeight();
            // matrix2 is identity and stays identity after the reset below. So completedViews and
            // balloonViews both receive unrotated crops of the same frames.
            Matrix matrix2 = new Matrix();

            for (int i = 0; i < neonTextFrameIds.length; i++) {
                try {
                    completedViews.add(Bitmap.createBitmap(neonTextFrames.get(i), 0, 0, frameWidth, frameHeight, matrix2, true));
                } catch (OutOfMemoryError e) { // Catch OutOfMemoryError from Bitmap.createBitmap
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 2;
                    completedViews.add(BitmapFactory.decodeResource(getResources(), neonTextFrameIds[i], options));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            matrix2.reset();
            for (int i = 0; i < neonTextFrameIds.length; i++) {
                try {
                    balloonViews.add(Bitmap.createBitmap(neonTextFrames.get(i), 0, 0, frameWidth, frameHeight, matrix2, true));
                } catch (OutOfMemoryError e) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 2;
                    balloonViews.add(BitmapFactory.decodeResource(getResources(), neonTextFrameIds[i], options));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // inSampleSize 2 decodes at half width and half height, a quarter of the pixels;
            // 400x400 becomes 200x200. On OutOfMemoryError the retry uses
            // decodeSampledBitmap(resId, 4). The firework and parachute loops do the same.
            for (int resId : leafImages) {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 2;
                    Bitmap raw;
                    try {
                        raw = BitmapFactory.decodeResource(getResources(), resId, options);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                        raw = decodeSampledBitmap(resId, 4);
                    }
                    bubbleItems.add(raw);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            for (int resId : fireworkImages) {
                try {
                    Bitmap raw;
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inSampleSize = 2;
                        raw = BitmapFactory.decodeResource(getResources(), resId, options);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                        raw = decodeSampledBitmap(resId, 4);
                    }
                    fallingItems.add(raw);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            for (int resId : parachuteImages) {
                try {
                    Bitmap raw;
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inSampleSize = 2;
                        raw = BitmapFactory.decodeResource(getResources(), resId, options);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                        raw = decodeSampledBitmap(resId, 4);
                    }
                    confettiViews.add(raw);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This screen plays one background effect, kept in effectContainer and chosen by animationType,
     * together with a text sequence driven by main-thread handlers and animators. Each sequence has a
     * matching stop method.
     */


    public String letterName;
    public AnimatorSet glowAnimatorSet;
    public boolean isEffectTwoDone;
    public boolean isPreviewActive;
    public boolean typingRunning, typingLooping;
    public final ArrayList bitmapsList = new ArrayList();
    public AnimatorSet animatorSet, reverseAnimatorSet;
    public AnimatorSet animatorSet2;
    public boolean redrawScheduled, isFadeActive;
    public boolean isTyping, isSpinning;
    /**
     * inAdIdx starts at -1 while outAdIdx starts at 0.
     */
    public int inAdIdx = -1, outAdIdx = 0;
    public boolean isFlipping;


    public final void addSparkleEffect(int i) {
        try {
            // Each call builds a new view and overwrites the field. An earlier view stays in
            // effectContainer until removeAllViews runs in switchScreen.
            letterFrame14 = new FallingHeartsView(getApplicationContext(), this.completedViews, this.balloonViews);
            letterFrame14.setDelay(i);
            this.effectContainer.addView(letterFrame14);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void tintIcons() {
        try {
            // SRC_ATOP keeps each icon's own alpha and replaces its colour, so all three alignment
            // icons end up the same colour.
            binding.textOptionsInclude.colorOptionsImage.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
            binding.textOptionsInclude.sizeOptionsImage.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
            binding.textOptionsInclude.fontOptionsImage.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * With isSwipe true, i is a sequence index from 0 to 19 and is stored in pendingScreen even
     * when no case matches. With isSwipe false, i is an effect type. Picking the effect type
     * already shown does nothing.
     */
    public final void switchScreen(int i, boolean isSwipe) {
        try {
            if (isSwipe) {
                pendingScreen = i;
                // The current effect's delay is restored before the new sequence starts. If the
                // view for animationType has not been created yet, this throws, the catch below
                // takes it, and no sequence starts.
                applyCurrentEffectDelay();
                switch (i) {
                    case 0:
                        beginAudioPlayback();
                        break;
                    case 1:
                        startPlayback();
                        break;
                    case 2:
                        startPhaseFour();
                        break;
                    case 3:
                        startPhaseFive();
                        break;
                    case 4:
                        beginLetterPlayback();
                        break;
                    case 5:
                        beginLetterPlaybackAlt();
                        break;
                    case 6:
                        beginLetterPlaybackAltTwo();
                        break;
                    case 7:
                        prepareTextLayout();
                        break;
                    case 8:
                        prepareTextLayoutSmall();
                        break;
                    case 9:
                        prepareRunningLayout();
                        break;
                    case 10:
                        prepareBowLayout();
                        break;
                    case 11:
                        prepareBlurLayout();
                        break;
                    case 12:
                        startTypingSequence();
                        break;
                    case 13:
                        startFadeSequence();
                        break;
                    case 14:
                        startBounceSequence();
                        break;
                    case 15:
                        startZoomSequence();
                        break;
                    case 16:
                        startSlideSequence();
                        break;
                    case 17:
                        startPhaseOne();
                        break;
                    case 18:
                        startPhaseTwo();
                        break;
                    case 19:
                        startPhaseThree();
                        break;
                }
            } else if (animationType != i) {
                animationType = i;
                // Every effect view is removed before the next one is added. Without this, each
                // add*Effect call would stack another full-width view in the container.
                effectContainer.removeAllViews();
                startNextEffect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void addHeartEffect(int i) {
        try {
            // The view gets the screen width as both of its dimensions, so the effect area is a
            // square as wide as the screen. populate() runs before the delay is set and before the
            // view is attached.
            bubbleEffect = new BitmapSwarmView(getApplicationContext(), this.bubbleItems, getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().widthPixels, true, mainHandler2);
            bubbleEffect.addFlakes();
            bubbleEffect.setDelay(i);
            effectContainer.addView(bubbleEffect);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each stop method restores quoteTextView, hides bottomLayout, resets lineIndex to 0 and
     * releases mediaPlayer if it is playing. The first method that finds the player playing
     * releases it and sets it to null, so the later ones skip it.
     */
    public final void stopAllAnimations() {
        stopAnimationB();
        stopTextAnimation();
        stopAnimationG();
        stopPlaybackAnimation();
        stopShakeEffect();
        stopFadeAnimation();
        stopSlideEffect();
        stopZoomEffect();
        stopBounceEffect();
        stopFadeEffect();
        stopSlideAnimation();
        stopConfettiAnimation();
        stopCycleAnimation();
        stopAnimationH();
        stopAnimationA();
        stopFlipAnimation();
        stopTypingAnimation();
        stopAudioAndText();
        stopSlideshowA();
        stopSlideshowB();
    }

    public final void addBubbleEffect(int i) {
        try {
            fallingEffect = new ParticleView(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().widthPixels, getApplicationContext(), this.fallingItems);
            fallingEffect.setDelay(i);
            this.effectContainer.addView(fallingEffect);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void stopSlideshowA() {
        try {
            isDelayActive = false;
            binding.quoteTextView.setVisibility(View.VISIBLE);
            if (bottomLayout != null) {
                bottomLayout.setVisibility(View.INVISIBLE);
            }
            // Both values are final and set when the field is declared, so this return never
            // happens and the cancel below always runs.
            if (animHandler == null || glowRunnable == null) return;
            if (glowAnimatorSet != null) {
                glowAnimatorSet.cancel();
            }
            animHandler.removeCallbacks(glowRunnable);
            glowRunning = false;
            lineIndex = 0;
            isBlinking = false;
            // The player is stopped and released only while it is playing. A paused player is kept
            // and stays assigned.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                try {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void addStarEffect(int delay) {
        try {
            // This passes false where the other BitmapSwarmView effects pass true. It also draws
            // from confettiViews, not a bitmap list of its own.
            fontCallbackAlt = new BitmapSwarmView(getApplicationContext(), confettiViews, getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().widthPixels, false, mainHandler2);
            fontCallbackAlt.addFlakes();
            fontCallbackAlt.setDelay(delay);
            effectContainer.addView(fontCallbackAlt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void stopSlideshowB() {
        try {
            isPreviewing = false;
            binding.quoteTextView.setVisibility(View.VISIBLE);
            if (bottomLayout != null) {
                bottomLayout.setVisibility(View.INVISIBLE);
            }
            if (animationHandler == null || endRunnable == null) return;
            if (clockwiseAnimatorSet != null) {
                clockwiseAnimatorSet.cancel();
            }
            animationHandler.removeCallbacks(endRunnable);
            isEffectTwoDone = false;
            lineIndex = 0;
            heartsResumePending = false;
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                try {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Restores the default frame delay of the effect currently shown and redraws it.
    public final void applyCurrentEffectDelay() {
        // Each case needs the view for animationType to have been created first. Types 18 and
        // above change nothing. Delays differ per effect: for example, 5 uses 100, 4 uses 10, and
        // 7 and 14 use 0.
        switch (animationType) {
            case 0:
                letterFrame0.setDelay(20);
                letterFrame0.invalidate();
                return;
            case 1:
                balloonEffect.setDelay(20);
                balloonEffect.invalidate();
                return;
            case 2:
                letterFrame2.setDelay(20);
                letterFrame2.invalidate();
                return;
            case 3:
                imageSaver.setDelay(20);
                imageSaver.invalidate();
                return;
            case 4:
                confettiEffect.setDelay(10);
                confettiEffect.invalidate();
                return;
            case 5:
                letterFrame5.setDelay(100);
                letterFrame5.invalidate();
                return;
            case 6:
                arcView.setDelay(15);
                arcView.invalidate();
                return;
            case 7:
                gridEffect.setDelay(0);
                gridEffect.invalidate();
                return;
            case 8:
                letterFrame8.setDelay(20);
                letterFrame8.invalidate();
                return;
            case 9:
                letterFrame9.setDelay(20);
                letterFrame9.invalidate();
                return;
            case 10:
                letterFrame10.setDelay(15);
                letterFrame10.invalidate();
                return;
            case 11:
                colorSettings.setDelay(20);
                colorSettings.invalidate();
                return;
            case 12:
                fontCallback.setDelay(20);
                fontCallback.invalidate();
                return;
            case 13:
                cloudEffect.setDelay(15);
                cloudEffect.invalidate();
                return;
            case 14:
                letterFrame14.setDelay(0);
                letterFrame14.invalidate();
                return;
            case 15:
                bubbleEffect.setDelay(20);
                bubbleEffect.invalidate();
                return;
            case 16:
                fallingEffect.setDelay(30);
                fallingEffect.invalidate();
                return;
            case 17:
                fontCallbackAlt.setDelay(20);
                fontCallbackAlt.invalidate();
                return;
            default:
                return;
        }
    }

    public final void addBalloonEffect(int delay) {
        try {
            balloonEffect = new BitmapSwarmView(getApplicationContext(), this.balloonBitmaps, getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().widthPixels, true, mainHandler2);
            balloonEffect.addFlakes();
            balloonEffect.setDelay(delay);
            effectContainer.addView(balloonEffect);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void stopFadeAnimation() {
        try {
            isFadeActive = false;
            binding.quoteTextView.setVisibility(View.VISIBLE);
            if (bottomLayout != null) {
                bottomLayout.setVisibility(View.INVISIBLE);
            }
            if (bounceHandler2 == null || bounceRunnable2 == null) return;
            if (animator != null) {
                animator.cancel();
            }
            bounceHandler2.removeCallbacks(bounceRunnable2);
            bounceRunning3 = false;
            lineIndex = 0;
            isFadeInRunning = false;
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                try {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The view starts shifted right by its own width and slides back to its laid-out position over
     * 5 seconds. If the view has not been measured yet, the width is 0 and nothing moves.
     */
    public final void slideInText(TextView textView) {
        try {
            float textWidth = textView.getWidth();
            slideAnimator = ObjectAnimator.ofFloat(textView, View.TRANSLATION_X, textWidth, 0f);
            slideAnimator.setDuration(5000);
            slideAnimator.start();
            // The listener is attached after start(). This still works, because a started animator
            // reports its end later on the main looper.
            slideAnimator.addListener(new LoveLetterAnimationListener(this, 2));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void addRibbonEffect(int i) {
        try {
            letterFrame2 = new BitmapSwarmView(getApplicationContext(), this.balloonItems, getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().widthPixels, true, mainHandler2);
            letterFrame2.addFlakes();
            letterFrame2.setDelay(i);
            effectContainer.addView(letterFrame2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void stopTypingAnimation() {
        try {
            imageSelected = false;
            binding.quoteTextView.setVisibility(View.VISIBLE);
            if (bottomLayout != null) {
                bottomLayout.setVisibility(View.INVISIBLE);
            }
            if (typingHandler == null || onClickText == null) return;
            if (bounceSet != null) {
                bounceSet.cancel();
            }
            typingHandler.removeCallbacks(onClickText);
            typingRunning = false;
            lineIndex = 0;
            typingLooping = false;
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                try {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same slide as slideInText but over 8 seconds, and no listener is told when it ends.
     */
    public final void slideInTextSlow(TextView textView) {
        try {
            float textWidth = textView.getWidth();
            slideAnimator = ObjectAnimator.ofFloat(textView, View.TRANSLATION_X, textWidth, 0f);
            slideAnimator.setDuration(8000);
            slideAnimator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void addLeafEffect(int delay) {
        try {
            imageSaver = new BitmapSwarmView(getApplicationContext(), this.ballonBitmaps, getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().widthPixels, true, mainHandler2);
            imageSaver.addFlakes();
            imageSaver.setDelay(delay);
            effectContainer.addView(imageSaver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void stopTextAnimation() {
        try {
            autoSaveTimer = false;
            binding.quoteTextView.setVisibility(View.VISIBLE);
            if (bottomLayout != null) {
                // This uses GONE, while the other stop methods use INVISIBLE, so here the bottom
                // layout also gives up its space in the layout.
                bottomLayout.setVisibility(View.GONE);
            }
            if (delayHandler == null || onClickFlower == null) return;
            if (fadeAnimator != null) {
                fadeAnimator.cancel();
            }
            // Unlike the other stop methods, this clears every pending callback and message on
            // delayHandler, not only onClickFlower. Anything else posted to this handler is
            // dropped too.
            delayHandler.removeCallbacksAndMessages(null);
            animationsFinished = false;
            lineIndex = 0;
            isFadeRunning = false;
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                try {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The passed bitmap is recycled once the JPEG is written, so callers must not draw or reuse it
     * afterwards. For example, index 3 writes image3.jpg inside "Love App/bitmap_folder".
     */
    public final void saveBitmapToFile(Bitmap bitmap, int index) {
        try {
            File file = new File(com.bumptech.glide.e_2.n(this.getApplicationContext()) + File.separator + "Love App/bitmap_folder");
            if (!file.exists()) {
                file.mkdirs();
            }
            File file2 = new File(file, "image" + index + ".jpg");
            // Any earlier file with the same index is deleted first, so each index keeps only the
            // latest image.
            if (file2.exists()) {
                file2.delete();
            }
            try {
                FileOutputStream fos = new FileOutputStream(file2);
                Bitmap filed = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);
                // Quality 100 is the highest JPEG setting, so each write makes the largest file
                // for that image.
                filed.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                bitmap.recycle();
                fos.flush();
                fos.close();

            } catch (IOException e2) {
                e2.printStackTrace();
            }
        } catch (Exception e3) {
            e3.printStackTrace();

        }
    }

    public final void addConfettiEffect(int i) {
        try {
            confettiEffect = new BitmapRainView(getApplicationContext(), this.balloonAltItems);
            confettiEffect.setDelay(i);
            effectContainer.addView(confettiEffect);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void stopCycleAnimation() {
        try {
            dragging = false;
            binding.quoteTextView.setVisibility(View.VISIBLE);
            if (bottomLayout != null) {
                bottomLayout.setVisibility(View.INVISIBLE);
            }
            if (colorHandler == null || cycleRunnable == null) return;
            if (blinkAnimator != null) {
                blinkAnimator.cancel();
            }
            colorHandler.removeCallbacks(cycleRunnable);
            fadeRunning2 = false;
            lineIndex = 0;
            isCyclingActive = false;
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                try {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog is built but not shown here. It ignores back presses and outside touches, so the
     * bt_close button is the only way to leave it.
     */
    public final void showVideoProgressDialog() {
        try {
            // The context comes from activityRef. If the reference is unset or cleared, the cast
            // or the call fails, the catch takes it, and loadingDialog and progressArc stay as
            // they were.
            loadingDialog = new Dialog((Context) activityRef.get());
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setContentView(R.layout.video_progress_layout);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(false);
            // A transparent window background lets the layout's own shape show without the default
            // dialog frame.
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            progressArc = (ArcProgress) loadingDialog.findViewById(R.id.arcProgress);
            ImageButton b = (ImageButton) loadingDialog.findViewById(R.id.bt_close);
            b.setOnClickListener(new ActionClickListener2(this, 10));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void addRainEffect(int delay) {
        try {
            letterFrame5 = new ParticleView2(getApplicationContext(), getResources().getDisplayMetrics().widthPixels, this.butterflyBitmaps);
            letterFrame5.setDelay(delay);
            effectContainer.addView(letterFrame5);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void stopFlipAnimation() {
        try {
            bounceDisabled = false;
            binding.quoteTextView.setVisibility(View.VISIBLE);
            if (bottomLayout != null) {
                bottomLayout.setVisibility(View.INVISIBLE);
            }
            if (flipHandler2 == null || flipRunnable == null) return;
            if (flipAnimator != null) {
                flipAnimator.cancel();
            }
            flipHandler2.removeCallbacks(flipRunnable);
            bounceReset = false;
            lineIndex = 0;
            bounceRunning = false;
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                try {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Screen that plays a letter with text and particle effects. Every Handler field is bound to the
     * main looper, so anything posted through one runs on the UI thread. The Timer fields run their
     * tasks on their own background threads instead.
     */
    public boolean scaleRunning;
    public int pageIndex2 = 0;
    public RowHolder editorHolder;
    /**
     * Read as an ARGB shadow color in applyTextStyle, where -1 means opaque white.
     */
    public int fontSizeIndex = -1;
    public boolean fadeRunning3;
    public WeakReference contextReference;
    public boolean letterSaved;
    public boolean pendingSave;
    public boolean shareRequested;
    public boolean soundEnabled = true;
    public int colorIndex = 0;
    public boolean overlayVisible;
    public boolean zoomStarted;
    public boolean rotateStarted;
    public boolean zoomRunning;
    public boolean rotateRunning;
    public boolean rotateFinished;
    public boolean flipStarted;
    public boolean flipRunning;
    public boolean flipFinished;
    public boolean blinkStarted;
    public boolean blinkRunning;
    public boolean blinkFinished;
    public final Handler rotateHandler = new Handler(Looper.getMainLooper());
    public final Handler zoomHandler = new Handler(Looper.getMainLooper());

    /**
     * Clears isBusy before starting. Posting with delay 0 means the task runs on a later pass of
     * the main loop, after this method returns, not inline.
     */
    public final void startAnimatorSet(ObjectAnimator valueAnimator, AnimatorSet animatorSet) {
        try {
            this.isBusy = false;
            this.animatorTask = new LoveLetterAnimator(this, valueAnimator, animatorSet);
            animatorTask.start();
            animatorRunnable = new LoveLetterTask(this, 11);
            this.mainHandler.postDelayed(animatorRunnable, 0L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Width is passed for both size arguments, so the swarm area is square.
     */
    public final void addArcView(int effectDelay) {
        try {
            this.arcView = new BitmapSwarmView(this.getApplicationContext(), this.swarmBitmaps,
                    getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().widthPixels, false,
                    this.mainHandler2);
            this.arcView.addFlakes();
            // Only delay 15 takes this path, which startNextEffect uses for type 6. The view
            // starts with no delay, and after 1700 ms the runnable is posted with the original 15.
            if (effectDelay == 15) {
                this.arcView.setDelay(0);
                new Handler(Looper.getMainLooper()).postDelayed(new LoveLetterDelayRunnable(this, effectDelay, 2), 1700L);
            } else {
                this.arcView.setDelay(effectDelay);
            }
            this.effectContainer.addView(this.arcView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stop methods share one order. Shared UI is restored first, and if that throws the method
     * returns before touching handlers. Then the animator is cancelled and the pending runnable
     * removed so it cannot fire again, and lineIndex returns to 0.
     */
    public final void stopSlideEffect() {
        try {
            this.isHeartRunning = false;
            this.binding.quoteTextView.setVisibility(View.VISIBLE);
            if (this.bottomLayout != null) {
                this.bottomLayout.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if (this.glowHandler == null) return;
        if (this.onClickSparkle == null) return;

        try {
            if (this.bounceAnimators != null) {
                this.bounceAnimators.cancel();
            }
            this.glowHandler.removeCallbacks(this.onClickSparkle);
            this.isStarRunning = false;
            this.lineIndex = 0;
            this.glowResumePending = false;
            // The player is stopped and released only while playing. A paused player stays in the
            // field unreleased. Setting it to null after release stops later calls from using a
            // released player.
            if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
                try {
                    this.mediaPlayer.stop();
                    this.mediaPlayer.release();
                    this.mediaPlayer = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    public final void selectButton(MaterialButton materialButton) {
        try {
            materialButton.setBackgroundResource(R.drawable.button_background_shape_selector);
            materialButton.setTextColor(getResources().getColor(R.color.white));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void addSparkleView2(int effectDelay) {
        try {
            this.gridEffect = new BlossomView(this.getApplicationContext(), this.croppedBitmap,
                    this.getResources().getDisplayMetrics().widthPixels, this.heartArrowBitmap2, this.heartArrowBitmap,
                    this.balloonBitmap, this.cachedBitmap);
            this.gridEffect.setDelay(effectDelay);
            this.effectContainer.addView(this.gridEffect);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int getViewType(int i, String str) {
        return R.layout.recycler_frame_item_edit_layout;
    }

    /**
     * This toggles rather than shows, so calling it while the keyboard is up hides it. Callers use
     * it right after dismissing the dialog.
     */
    public final void toggleKeyboard() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) this.getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the editor text into the preview with a fixed 60 sp size and the font chosen by
     * activeStickerCount. The 300 ms post lets these settings apply before TextApplyTask runs.
     */
    public final void applyTextStyle(String str, boolean z) {
        try {
            TextView textView = this.binding.previewTextView;
            Editable text = ((EditText) this.editorHolder.editText).getText();
            // Null text throws here, and the catch below skips the rest of the styling.
            Objects.requireNonNull(text);
            textView.setText(text.toString());
            this.binding.previewTextView.setTextSize(60.0f);
            // fontSizeIndex is used as the shadow color, and scaleFactor is used as both offsets.
            // The default -1 is 0xFFFFFFFF, which is opaque white.
            this.binding.previewTextView.setShadowLayer(1.5f, this.scaleFactor, this.scaleFactor, this.fontSizeIndex);
            TextView textView2 = this.binding.previewTextView;
            Typeface createFromAsset =
                    Typeface.createFromAsset(this.getAssets(), "fonts/" + this.letterFontFiles[this.activeStickerCount]);
            textView2.setTypeface(createFromAsset);
            new Handler(Looper.getMainLooper()).postDelayed(new TextApplyTask(this, z, str), 300L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void addLetterFrameView(int i) {
        try {
            this.letterFrame8 = new FallingView(this.getApplicationContext(), this.raindropBitmaps);
            this.letterFrame8.setDelay(i);
            this.effectContainer.addView(this.letterFrame8);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final ArrayList swarmBitmaps = new ArrayList<>();

    /**
     * Same order as stopSlideEffect, applied to fadeAnimator2, fadeHandler and fadeRunnable.
     */
    public final void stopFadeEffect() {
        try {
            this.fadeStarted = false;
            this.binding.quoteTextView.setVisibility(View.VISIBLE);
            if (this.bottomLayout != null) {
                this.bottomLayout.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if (this.fadeHandler == null) return;
        if (this.fadeRunnable == null) return;

        try {
            if (this.fadeAnimator2 != null) {
                this.fadeAnimator2.cancel();
            }
            this.fadeHandler.removeCallbacks(this.fadeRunnable);
            this.fadeRunning3 = false;
            this.fadeDone = false;
            this.lineIndex = 0;
            if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
                try {
                    this.mediaPlayer.stop();
                    this.mediaPlayer.release();
                    this.mediaPlayer = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Decodes a drawable resource scaled down by i2. On OutOfMemoryError it calls itself again
     * with the sample size raised by 2 (1, then 3, then 5 and so on) until a decode succeeds. Any
     * other exception returns null.
     */
    public final Bitmap decodeSampledBitmap(int i, int i2) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = i2;

            bitmap = BitmapFactory.decodeResource(this.getResources(), i, options);
        } catch (OutOfMemoryError e) {
            // Retry with a coarser sample size when memory runs out
            bitmap = this.decodeSampledBitmap(i, i2 + 2);
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        return bitmap;
    }

    /**
     * animationType selects one of 18 effects, 0 to 17, each with its own delay. Any other value
     * adds nothing.
     */
    public final void startNextEffect() {
        switch (this.animationType) {
            case 0:
                this.addFirstParticleLayer(20);
                break;
            case 1:
                this.addBalloonEffect(20);
                break;
            case 2:
                this.addRibbonEffect(20);
                break;
            case 3:
                this.addLeafEffect(20);
                break;
            case 4:
                this.addConfettiEffect(10);
                break;
            case 5:
                this.addRainEffect(100);
                break;
            case 6:
                this.addArcView(15);
                break;
            case 7:
                this.addSparkleView2(0);
                break;
            case 8:
                this.addLetterFrameView(20);
                break;
            case 9:
                this.addSecondParticleLayer(20);
                break;
            case 10:
                this.addThirdParticleLayer(15);
                break;
            case 11:
                this.addSparkleView(20);
                break;
            case 12:
                this.addHeartsView(20);
                break;
            case 13:
                this.addBalloonsView(15);
                break;
            case 14:
                this.addSparkleEffect(0);
                break;
            case 15:
                this.addHeartEffect(20);
                break;
            case 16:
                this.addBubbleEffect(30);
                break;
            case 17:
                this.addStarEffect(20);
                break;
        }
    }

    @Override
    public final void onEditText(CharSequence charSequence) {
    }

    /**
     * Same order as stopSlideEffect, applied to slideAnimator, bounceHandler and bounceRunnable.
     */
    public final void stopBounceEffect() {
        try {
            this.bounceStarted = false;
            this.binding.quoteTextView.setVisibility(View.VISIBLE);
            if (this.bottomLayout != null) {
                this.bottomLayout.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if (this.bounceHandler == null) return;
        if (this.bounceRunnable == null) return;

        try {
            if (this.slideAnimator != null) {
                this.slideAnimator.cancel();
            }
            this.bounceHandler.removeCallbacks(this.bounceRunnable);
            this.bounceRunning2 = false;
            this.bounceDone = false;
            this.lineIndex = 0;
            if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
                try {
                    this.mediaPlayer.stop();
                    this.mediaPlayer.release();
                    this.mediaPlayer = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
    public LoveLetterAnimator animatorTask;

    /**
     * The tick count is the text length plus 20. For "Hi" that is 22 ticks at 200 ms apart, about
     * 4.4 s. The first tick fires after 1 ms.
     */
    public final void startLoadingProgress(String str) {
        try {
            // A one-element array so the handler and the timer task read and update the same
            // counter.
            int[] iArr = new int[1];
            int length = str.length() + 20;

            this.progressArc.setMax(100);
            this.backgroundLayer = new TypewriterHandler(this, Looper.getMainLooper(), iArr, str, length);
            // This Timer is not a daemon, unlike hideTimer and refreshTimer.
            this.tickTimer = new Timer();
            this.letterTemplate = new CountdownTask(this, iArr, length);
            this.tickTimer.schedule(this.letterTemplate, 1L, 200L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Daemon timer ticking every 250 ms after a 250 ms delay, with a step of 1/12. Twelve such
     * steps span 3 s. The last argument 0 separates this task from the one in startBlinkTimer,
     * which passes 1.
     */
    public final void startPulseTimer() {
        this.hideTimer = new Timer(true);
        this.hideTimer.schedule(new VolumeFadeTask(this, 1.f / 12, 0), 250L, 250L);
    }

    /**
     * If the editor has neither focus nor a visible cursor, an open dialog is dismissed and the
     * keyboard toggled. Otherwise only focus is reset, and the dialog stays.
     */
    @Override
    public final void onBackKey() {
        try {
            if (!((EditText) this.editorHolder.editText).hasFocus() && !((EditText) this.editorHolder.editText).isCursorVisible()) {
                if (this.dialog != null && this.dialog.isShowing()) {
                    this.dialog.dismiss();
                    this.toggleKeyboard();
                }
            } else {
                this.resetInputFocus();
            }

            if (this.isFinished) {
                this.hideOverlay();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same order as stopSlideEffect. Note that the anticlockwise handler and runnable are the ones
     * removed here.
     */
    public final void stopZoomEffect() {
        try {
            this.fadeDisabled = false;
            this.binding.quoteTextView.setVisibility(View.VISIBLE);
            if (this.bottomLayout != null) {
                this.bottomLayout.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if (this.antiClockwiseHandler == null) return;
        if (this.antiClockwiseRunnable == null) return;

        try {
            if (this.pulseAnimator != null) {
                this.pulseAnimator.cancel();
            }
            this.antiClockwiseHandler.removeCallbacks(this.antiClockwiseRunnable);
            this.antiClockwiseFinished = false;
            this.lineIndex = 0;
            this.fadeRunning = false;
            if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
                try {
                    this.mediaPlayer.stop();
                    this.mediaPlayer.release();
                    this.mediaPlayer = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Same schedule and step as startPulseTimer, but the task is built with mode 1 and kept in
     * refreshTimer.
     */
    public final void startBlinkTimer() {
        this.refreshTimer = new Timer(true);
        this.refreshTimer.schedule(new VolumeFadeTask(this, 1.f / 12, 1), 250L, 250L);
    }

    /**
     * Same order as stopSlideEffect, using the clockwise handler and runnable, with shakeAnimator
     * cancelled.
     */
    public final void stopShakeEffect() {
        try {
            this.blurActive = false;
            this.binding.quoteTextView.setVisibility(View.VISIBLE);
            if (this.bottomLayout != null) {
                this.bottomLayout.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if (this.clockwiseHandler == null) return;
        if (this.clockwiseRunnable == null) return;

        try {
            if (this.shakeAnimator != null) {
                this.shakeAnimator.cancel();
            }
            this.clockwiseHandler.removeCallbacks(this.clockwiseRunnable);
            this.clockwiseFinished = false;
            this.lineIndex = 0;
            this.bounceResumePending = false;
            if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
                try {
                    this.mediaPlayer.stop();
                    this.mediaPlayer.release();
                    this.mediaPlayer = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Each view is handled in its own try, so one failing view does not stop the rest from getting
     * the typeface.
     */
    public final void refreshTextViews() {
        if (this.letterViews != null) {
            try {
                if (this.letterViews.size() > 0) {
                    for (int i = 0; i < this.letterViews.size(); ++i) {
                        try {
                            this.applyTypeface((TextView) this.letterViews.get(i), this.fontStyle);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing unless both audioFile and mediaPlayer are set. Playback starts and is muted at
     * once, then the 250 ms timer takes over.
     */
    public final void startPlayback2() {
        if (this.audioFile != null) {
            if (this.mediaPlayer != null) {
                this.mediaPlayer.start();
                this.mediaPlayer.setVolume(0.f, 0.f);
                this.startPulseTimer();
            }
        }
    }

    /**
     * Every row reports type 0, and getItemLayout gives every row the same layout.
     */
    @Override
    public final int getViewType(int i) {
        return 0;
    }

    /**
     * Same order as stopSlideEffect, using uiHandler and lettersRunnable, with animatorSetScale
     * cancelled.
     */
    public final void stopAnimationG() {
        try {
            this.isRevealedL = false;
            this.binding.quoteTextView.setVisibility(View.VISIBLE);
            if (this.bottomLayout != null) {
                this.bottomLayout.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if (this.uiHandler == null) return;
        if (this.lettersRunnable == null) return;

        try {
            if (this.animatorSetScale != null) {
                this.animatorSetScale.cancel();
            }
            this.uiHandler.removeCallbacks(this.lettersRunnable);
            this.isCompressed = false;
            this.lineIndex = 0;
            this.isDoubleTapped = false;
            if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
                try {
                    this.mediaPlayer.stop();
                    this.mediaPlayer.release();
                    this.mediaPlayer = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
    public final Handler mainHandler3 = new Handler(Looper.getMainLooper());

    /**
     * Switches on hashCode first, then confirms with equals, so a different string with an equal
     * hash still falls through. Any value other than "left", "center" or "right" leaves b at -1
     * and changes nothing. A null str throws, and the outer catch handles it.
     */
    public final void applyAlignment(String str) {
        byte b = -1;
        try {
            switch (str.hashCode()) {
                case 3317767:
                    if (str.equals("left")) {
                        b = 0;
                    }
                    break;
                case -1364013995:
                    if (str.equals("center")) {
                        b = 1;
                    }
                    break;
                case 108511772:
                    if (str.equals("right")) {
                        b = 2;
                    }
            }

            // Each case marks one alignment button as selected and restyles the other two.
            switch (b) {
                case 0:
                    try {
                        this.binding.quoteTextView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                        this.binding.quoteTextView.setGravity(Gravity.START);
                        this.selectButton((MaterialButton) this.binding.quoteOptions.previewTextView);
                        this.styleButton((MaterialButton) this.binding.quoteOptions.img2Layout);
                        this.styleButton((MaterialButton) this.binding.quoteOptions.titleTextView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    try {
                        this.binding.quoteTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        this.binding.quoteTextView.setGravity(Gravity.CENTER);
                        this.selectButton((MaterialButton) this.binding.quoteOptions.img2Layout);
                        this.styleButton((MaterialButton) this.binding.quoteOptions.previewTextView);
                        this.styleButton((MaterialButton) this.binding.quoteOptions.titleTextView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        this.binding.quoteTextView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                        this.binding.quoteTextView.setGravity(Gravity.END);
                        this.selectButton((MaterialButton) this.binding.quoteOptions.titleTextView);
                        this.styleButton((MaterialButton) this.binding.quoteOptions.previewTextView);
                        this.styleButton((MaterialButton) this.binding.quoteOptions.img2Layout);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Focus is cleared before the dialog closes. The keyboard is toggled once: by resetInputFocus
     * when the editor still has focus or a cursor, otherwise by the dismissal.
     * showPanel false hides the overlay instead of opening the panel.
     */
    public final void updateEditorState(boolean showPanel) {
        try {
            boolean focusCleared = false;
            if (((EditText) this.editorHolder.editText).hasFocus() || ((EditText) this.editorHolder.editText).isCursorVisible()) {
                this.resetInputFocus();
                focusCleared = true;
            }

            if (this.dialog != null && this.dialog.isShowing()) {
                this.dialog.dismiss();
                if (!focusCleared) {
                    this.toggleKeyboard();
                }
            }

            if (showPanel) {
                try {
                    this.binding.frameTextLayout.setVisibility(View.VISIBLE);
                    this.binding.textOptionsInclude.rootView.setVisibility(View.VISIBLE);
                    this.binding.textOptionsInclude.textOptions.setVisibility(View.VISIBLE);
                    this.binding.textOptionsInclude.textDecorateCard.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                this.hideOverlay();
            }

            this.tintIcons();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Slides from one container height above down to its place over 5 s. Before the container is
     * measured, that height is 0 and the text does not move.
     */
    public final void slideTextIn2(TextView textView) {
        try {
            this.translateAnimator = ObjectAnimator.ofFloat(textView, View.TRANSLATION_Y, -this.binding.animationTextLayout.getMeasuredHeight(), 0.0f);
            this.translateAnimator.setDuration(5000L);
            this.translateAnimator.start();
            this.translateAnimator.addListener(new LoveLetterAnimationListener(this, 4));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plain-text share through the system chooser. Any exception from the launch is printed, not
     * rethrown.
     */
    @Override
    public final void onShareText(CharSequence charSequence) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, this.getString(R.string.share_subject));
            intent.putExtra(Intent.EXTRA_TEXT, charSequence);

            this.startActivity(Intent.createChooser(intent, this.getString(R.string.share_using)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * actionLayout becomes INVISIBLE rather than GONE, so it keeps its space in the layout while
     * the other panels collapse.
     */
    public final void hideControlButtons() {
        try {
            this.binding.textOptionsInclude.textDecorateCard.setVisibility(View.GONE);

            if (this.binding.textOptionsInclude.textOptions.getVisibility() == View.VISIBLE) {
                this.binding.textOptionsInclude.textOptions.setVisibility(View.GONE);
            }

            if (this.binding.textOptionsInclude.textColorLayout.getVisibility() == View.VISIBLE) {
                this.binding.textOptionsInclude.textColorLayout.setVisibility(View.GONE);
            }

            if (this.binding.textOptionsInclude.textFontLayout.getVisibility() == View.VISIBLE) {
                this.binding.textOptionsInclude.textFontLayout.setVisibility(View.GONE);
            }

            if (this.binding.textOptionsInclude.textSizeLayout.getVisibility() == View.VISIBLE) {
                this.binding.textOptionsInclude.textSizeLayout.setVisibility(View.GONE);
            }

            if (this.binding.textOptionsInclude.rootView.getVisibility() == View.VISIBLE) {
                this.binding.textOptionsInclude.rootView.setVisibility(View.INVISIBLE);
            }

            this.tintIcons();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every handler here is bound to the main looper, so the posted runnables and the animator
     * callbacks all run on the UI thread. Each reveal effect shows the views in letterViews one at a
     * time through the shared lineIndex. The stop methods set lineIndex back to 0 so that the next
     * effect starts from the first line.
     */
    public WeakReference contextRef;
    public AnimatorSet animatorSetH;
    public boolean isAnimationBRunning, isAnimationBPlaying, flowerResumePending, slideResumePending, isEffectODone;
    public boolean isSlideShowing, isAnimationHRunning;
    public boolean isPreviewShown, isSharePending, isLoaded;
    public Timer timer;
    public String savedText, savedPath;

    /**
     * Unknown style strings match no case and leave the view unchanged. The "bold", "italic" and
     * "both" cases start from the view's current typeface. "normal" reloads the font file from
     * assets, and fontIndex must be a valid index into fontFiles.
     */
    public final void applyFontStyle(String style) {
        try {
            switch (style) {
                case "normal":
                    try {
                        com.bumptech.glide.e_2.H(binding.quoteTextView, R.style.normalStyle);

                        // The asset is reloaded here so that "normal" discards any bold or italic
                        // style left on the current typeface.
                        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/" + fontFiles[fontIndex]);

                        binding.quoteTextView.setTypeface(typeface);
                        // The chosen button is highlighted and the other three are restyled, so
                        // only one style button looks selected at a time.
                        selectButton((MaterialButton) binding.quoteOptions.stickersTextView);
                        styleButton((MaterialButton) binding.quoteOptions.titleLayout);
                        styleButton((MaterialButton) binding.quoteOptions.shadowView);
                        styleButton((MaterialButton) binding.quoteOptions.filterEffectBinding);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case "bold":
                    try {
                        binding.quoteTextView.setTypeface(binding.quoteTextView.getTypeface(), Typeface.BOLD);
                        selectButton((MaterialButton) binding.quoteOptions.titleLayout);
                        styleButton((MaterialButton) binding.quoteOptions.stickersTextView);
                        styleButton((MaterialButton) binding.quoteOptions.shadowView);
                        styleButton((MaterialButton) binding.quoteOptions.filterEffectBinding);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case "both":
                    try {
                        binding.quoteTextView.setTypeface(binding.quoteTextView.getTypeface(), Typeface.BOLD_ITALIC);
                        ((MaterialButton) binding.quoteOptions.shadowView).setBackgroundResource(R.drawable.button_background_shape_selector);
                        ((MaterialButton) binding.quoteOptions.shadowView).setTextColor(getResources().getColor(R.color.white));
                        styleButton((MaterialButton) binding.quoteOptions.stickersTextView);
                        styleButton((MaterialButton) binding.quoteOptions.titleLayout);
                        styleButton((MaterialButton) binding.quoteOptions.filterEffectBinding);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case "italic":
                    try {
                        binding.quoteTextView.setTypeface(binding.quoteTextView.getTypeface(), Typeface.ITALIC);
                        selectButton((MaterialButton) binding.quoteOptions.filterEffectBinding);
                        styleButton((MaterialButton) binding.quoteOptions.stickersTextView);
                        styleButton((MaterialButton) binding.quoteOptions.shadowView);
                        styleButton((MaterialButton) binding.quoteOptions.titleLayout);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void animateSlideUp(TextView view) {
        try {
            // The measured height is 0 until captureLayout has been laid out, and in that case the
            // view does not move. For a height of 1200, the view starts 1200 px above its place
            // and slides down to 0 over 8 s.
            int height = binding.captureLayout.getMeasuredHeight();

            translateAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, -height, 0);
            translateAnimator.setDuration(8000);
            translateAnimator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void stopSlideAnimation() {
        try {
            try {
                isSlideShowing = false;
                binding.quoteTextView.setVisibility(View.VISIBLE);
                if (bottomLayout != null) bottomLayout.setVisibility(View.INVISIBLE);

                if (borderHandler == null) return;

                if (fadeRunnable2 == null) return;

                try {
                    if (translateAnimator != null) translateAnimator.cancel();

                    // Passing null removes every pending runnable and message on borderHandler,
                    // not only fadeRunnable2. The other stop methods remove just their own
                    // runnable.
                    borderHandler.removeCallbacksAndMessages(null);

                    fadeFinished = false;
                    // lineIndex is shared by all the reveal effects, so it is rewound here to make
                    // the next effect start from the first line.
                    lineIndex = 0;
                    slideResumePending = false;

                    if (mediaPlayer == null) return;

                    if (!mediaPlayer.isPlaying()) return;

                    try {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        // The field is cleared after release so that later null checks treat the
                        // player as gone.
                        mediaPlayer = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike applyFontStyle, every case here starts from the freshly loaded asset font, so styles
     * do not build on the view's previous typeface. The asset is loaded even when the style string
     * matches no case.
     */
    public final void applyTypeface(TextView view, String style) {
        try {
            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/" + fontFiles[fontIndex]);

            switch (style) {

                case "normal":
                    try {
                        com.bumptech.glide.e_2.H(view, R.style.normalStyle);
                        view.setTypeface(typeface);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case "bold":
                    try {
                        view.setTypeface(typeface, Typeface.BOLD);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case "italic":
                    try {
                        view.setTypeface(typeface, Typeface.ITALIC);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case "both":
                    try {
                        // BOLD | ITALIC has the same value as Typeface.BOLD_ITALIC.
                        view.setTypeface(typeface, Typeface.BOLD | Typeface.ITALIC);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Crops the bitmap to the bounds of its non-zero pixels.
    public final Bitmap cropBitmap(Bitmap bitmap) {
        try {
            int left = 0;
            int top = 0;
            int right = bitmap.getWidth();
            int bottom = bitmap.getHeight();

            // The array holds width * height pixels in row-major order, so pixel (x, y) is at y *
            // width + x. For a 100-pixel-wide bitmap, (3, 2) is at index 203.
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());

            // Only a pixel whose whole value is 0 counts as empty. A transparent pixel with
            // non-zero colour bits still counts as content. If every pixel is 0, no bound moves
            // and the crop covers the whole bitmap.
            leftScan:
            for (int x = 0; x < bitmap.getWidth(); x++) {
                for (int y = 0; y < bitmap.getHeight(); y++) {
                    int color = pixels[y * bitmap.getWidth() + x];
                    if (color != 0) {
                        left = x;
                        break leftScan;
                    }
                }
            }

            topScan:
            for (int y = 0; y < bitmap.getHeight(); y++) {
                // Columns before left were already found to be all zero, so the scan can start at
                // left.
                for (int x = left; x < bitmap.getWidth(); x++) {
                    int color = pixels[y * bitmap.getWidth() + x];
                    if (color != 0) {
                        top = y;
                        break topScan;
                    }
                }
            }

            // right starts at the width, which no column index can equal. So right != width after
            // the inner loop means a non-zero pixel was found and the outer scan can stop.
            for (int x = bitmap.getWidth() - 1; x >= left; x--) {
                for (int y = bitmap.getHeight() - 1; y >= top; y--) {
                    int color = pixels[y * bitmap.getWidth() + x];
                    if (color != 0) {
                        right = x;
                        break;
                    }
                }
                if (right != bitmap.getWidth()) {
                    break;
                }
            }

            // This uses the same sentinel idea as the right edge: bottom stays at the height until
            // a non-zero row is found.
            for (int y = bitmap.getHeight() - 1; y >= top; y--) {
                for (int x = bitmap.getWidth() - 1; x >= left; x--) {
                    int color = pixels[y * bitmap.getWidth() + x];
                    if (color != 0) {
                        bottom = y;
                        break;
                    }
                }
                if (bottom != bitmap.getHeight()) {
                    break;
                }
            }

            // createBitmap throws if the computed width or height is not positive. The catch below
            // then makes the method return null, so callers must handle a null result.
            return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public final void stopConfettiAnimation() {
        try {
            try {
                confettiDone = false;
                binding.quoteTextView.setVisibility(View.VISIBLE);
                if (bottomLayout != null) bottomLayout.setVisibility(View.INVISIBLE);
                if (alignHandler == null) return;
                if (onClickConfetti == null) return;

                try {
                    if (glowSet != null) glowSet.cancel();

                    // Only onClickConfetti is removed, and anything else posted on alignHandler
                    // keeps running.
                    alignHandler.removeCallbacks(onClickConfetti);
                    confettiActive = false;
                    lineIndex = 0;
                    cloudResumePending = false;

                    if (mediaPlayer == null || !mediaPlayer.isPlaying()) return;

                    try {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void animateScaleFast(TextView view) {
        try {
            animatorSetScale = new AnimatorSet();

            // The X scale starts wider (1.25) and the Y scale starts shorter (0.75), so the text
            // begins squashed and settles back to its natural size.
            float startScaleX = 1.25f;
            float endScaleX = 1f;

            float startScaleY = 0.75f;
            float endScaleY = 1f;

            ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", startScaleX, endScaleX);
            ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", startScaleY, endScaleY);

            animatorSetScale.playTogether(scaleXAnim, scaleYAnim);
            animatorSetScale.setDuration(5000);
            animatorSetScale.start();
            // The listener is added after start(), so it misses onAnimationStart. It still
            // receives the end and cancel callbacks, because the set runs on later frames.
            animatorSetScale.addListener(new LoveLetterAnimationListener(this, 16));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void revealNextLine() {
        try {
            // When every line is shown, the method marks the effect finished, rewinds lineIndex
            // and posts the follow-up runnable. With a 0 delay, that runnable runs on a later pass
            // of the main loop rather than inside this call.
            if (lineIndex == letterViews.size()) {
                try {
                    glowRunning = true;
                    lineIndex = 0;
                    animHandler.postDelayed(glowRunnable, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    // Each call reveals exactly one line and then advances lineIndex. The line is
                    // animated before it is made visible, and it becomes clickable as it appears.
                    TextView view = (TextView) letterViews.get(lineIndex);
                    pulseView(view);
                    view.setVisibility(View.VISIBLE);
                    view.setOnClickListener(new ActionClickListener(this, 10));
                    lineIndex++;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void stopAnimationB() {
        try {
            try {
                isAnimationBRunning = false;

                binding.quoteTextView.setVisibility(View.VISIBLE);

                if (bottomLayout != null) bottomLayout.setVisibility(View.INVISIBLE);

                if (completeHandler == null) return;

                if (completeRunnable == null) return;

                try {
                    if (animatorSetB != null) animatorSetB.cancel();

                    // Only completeRunnable is removed from completeHandler.
                    completeHandler.removeCallbacks(completeRunnable);

                    isAnimationBPlaying = false;
                    lineIndex = 0;
                    flowerResumePending = false;

                    if (mediaPlayer == null || !mediaPlayer.isPlaying()) return;

                    try {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void animateScale(TextView view) {
        try {
            animatorSetScale = new AnimatorSet();

            // These are the same squash values as animateScaleFast, but the duration here is 10 s
            // instead of 5 s, and no end listener is attached.
            float startScaleX = 1.25f;
            float endScaleX = 1f;

            float startScaleY = 0.75f;
            float endScaleY = 1f;

            ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", startScaleX, endScaleX);
            ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", startScaleY, endScaleY);

            animatorSetScale.playTogether(scaleXAnim, scaleYAnim);
            animatorSetScale.setDuration(10000);
            animatorSetScale.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void revealNextLineF() {
        try {
            // This follows the same end-of-list rule as revealNextLine, but it sets
            // isEffectTwoDone and posts endRunnable on animationHandler.
            if (lineIndex == letterViews.size()) {
                try {
                    isEffectTwoDone = true;
                    lineIndex = 0;
                    animationHandler.postDelayed(endRunnable, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    TextView view = (TextView) letterViews.get(lineIndex);
                    slideInView(view);
                    view.setVisibility(View.VISIBLE);
                    view.setOnClickListener(new ActionClickListener(this, 3));
                    lineIndex++;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCopyText(CharSequence text) {
        try {
            // If no clipboard service is returned, the copy is skipped, but the toast below is
            // still shown.
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", text);

            if (clipboard != null) clipboard.setPrimaryClip(clip);

            Toast.makeText(getApplicationContext(), "text copied", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void stopAnimationH() {
        try {
            // Unlike the other stop methods, this one does not touch bottomLayout or lineIndex. It
            // also sets isGestureActive to true rather than clearing a flag.
            if (animatorSetH != null) {
                try {
                    isGestureActive = true;
                    animatorSetH.cancel();
                    binding.quoteTextView.setVisibility(View.VISIBLE);
                    isAnimationHRunning = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                try {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showInfoDialog() {
        try {
            // The dialog takes its context from activityRef, which must already hold the activity
            // when this runs.
            cropDialog = new Dialog((Context) activityRef.get());
            cropDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            // This local binding shadows the activity's binding field. Within this method it
            // refers to the dialog layout.
            ColorItemBinding binding = ColorItemBinding.inflate(getLayoutInflater());
            LinearLayout dialogView = binding.getRoot();
            cropDialog.setContentView(dialogView);

            // getWindow() is checked because the layout parameters and background can only be set
            // when the dialog has a window.
            if (cropDialog.getWindow() != null) {
                // The width and height are written straight into the window's attribute object.
                cropDialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                cropDialog.getWindow().getAttributes().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                cropDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
                cropDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            // The dialog is built and configured here but not shown.
            cropDialog.setCancelable(true);
            cropDialog.setCanceledOnTouchOutside(true);

            ((TextView) binding.firstOption).setOnClickListener(new ActionClickListener2(this, 8));

            ((TextView) binding.secondOption).setOnClickListener(new ActionClickListener2(this, 9));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void revealNextLineM() {
        try {
            // This follows the same end-of-list rule, but it sets bounceRunning3 and posts
            // bounceRunnable2 on bounceHandler2.
            if (lineIndex == letterViews.size()) {
                try {
                    bounceRunning3 = true;
                    lineIndex = 0;
                    bounceHandler2.postDelayed(bounceRunnable2, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    TextView view = (TextView) letterViews.get(lineIndex);
                    slideInView2(view);
                    view.setVisibility(View.VISIBLE);
                    view.setOnClickListener(new ActionClickListener2(this, 7));
                    lineIndex++;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void stopAnimationA() {
        try {
            try {
                isRunning = false;
                binding.quoteTextView.setVisibility(View.VISIBLE);
                if (bottomLayout != null) bottomLayout.setVisibility(View.INVISIBLE);
                if (flipHandler == null) return;
                if (onClickLeaf == null) return;

                try {
                    if (animatorSetA != null) animatorSetA.cancel();

                    // Only onClickLeaf is removed from flipHandler.
                    flipHandler.removeCallbacks(onClickLeaf);

                    isFinishedB = false;
                    lineIndex = 0;
                    isSelectionMode = false;

                    if (mediaPlayer == null || !mediaPlayer.isPlaying()) return;
                    try {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //exit dialog
    public final void showExitDialog() {
        try {
            exitDialog = new Dialog(this);
            // requestWindowFeature must be called before setContentView, or Android throws.
            exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            exitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            exitDialog.setContentView(R.layout.exit_conformation_dialog);

            // The exit layout also contains a delete section, and it is hidden so that only the
            // exit choices remain.
            exitDialog.findViewById(R.id.delete_layout).setVisibility(View.GONE);

            ((ImageView) exitDialog.findViewById(R.id.cancel_conformationDialog)).setOnClickListener(new ActionClickListener2(this, 11));

            exitDialog.findViewById(R.id.yes).setOnClickListener(new ActionClickListener2(this, 12));

            exitDialog.findViewById(R.id.no).setOnClickListener(new ActionClickListener2(this, 13));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void revealNextLineO() {
        try {
            // This follows the same end-of-list rule, but it sets isEffectODone and posts
            // onClickText on handlerO.
            if (lineIndex == letterViews.size()) {
                try {
                    isEffectODone = true;
                    lineIndex = 0;
                    handlerO.postDelayed(onClickText, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    TextView view = (TextView) letterViews.get(lineIndex);
                    animatePivotZoom(view);
                    view.setVisibility(View.VISIBLE);
                    view.setOnClickListener(new ActionClickListener(this, 6));
                    lineIndex++;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Editor screen for one love letter. It implements the adapter, view and dialog callback
     * interfaces itself, so lists, seek bars and the text view all report back to this activity.
     */
    public boolean isLoading;
    public boolean isPlaying;
    public boolean isSaved;

    public ProgressBar loadingBar;

    public final ArrayList itemList = new ArrayList<>();


    // Closes the innermost open panel; with none open, the default back behaviour runs.
    @Override
    public final void onBackPressed() {
        // An exception inside any branch is logged and swallowed. The press is still consumed, so
        // nothing further closes and the screen stays open.
        try {
            // Checks run from the most nested panel outward, and each press closes exactly one
            // level. A panel must therefore be tested before any panel that contains it, or back
            // will close the outer one first.
            if (binding.textOptionsInclude.rootView.getVisibility() == View.VISIBLE) {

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
                    bottomNavigation.getCellById(2).deselect();
                    bottomNavigation.setBezierVisibility(false);
                    binding.borderTextView.setTextColor(getResources().getColor(R.color.unselected_color));
                }catch (Exception e){
                    e.printStackTrace();
                }

            }else if (binding.subBgOptionsLayout.getVisibility() == View.VISIBLE) {

                try {

                        if (((LinearLayout) binding.quoteOptions.rootView).getVisibility() == View.VISIBLE) {


                            ((LinearLayout) binding.quoteOptions.rootView).setVisibility(View.GONE);
                            ((LinearLayout) binding.quoteOptions.rootView).startAnimation(exitAnimation);
                            binding.subBgShadowView.setVisibility(View.VISIBLE);
                            // Ids 21 to 24 belong to bottomNavTop, and 23 is the color item.
                            bottomNavTop.getCellById(23).deselect();
                            bottomNavTop.setBezierVisibility(false);
                            binding.backgroundColorTextView.setTextColor(getResources().getColor(R.color.unselected_color));

                        } else if (binding.framesRecyclerView.getVisibility() == View.VISIBLE) {

                            binding.framesRecyclerView.setVisibility(View.GONE);
                            binding.framesRecyclerView.startAnimation(exitAnimation);
                            binding.subBgShadowView.setVisibility(View.VISIBLE);
                            bottomNavTop.getCellById(22).deselect();
                            bottomNavTop.setBezierVisibility(false);
                            binding.backgroundTextView.setTextColor(getResources().getColor(R.color.unselected_color));

                        } else if (((LinearLayout) binding.quoteOptions.closeStickerView).getVisibility() == View.VISIBLE) {
                            // This branch hides the whole panelContainer rather than
                            // bgGradientLayout alone, then deselects cell 24, the gradient item.
                            binding.quoteOptions.doneFrame.setVisibility(View.GONE);
                            binding.quoteOptions.doneFrame.startAnimation(exitAnimation);
                            binding.subBgShadowView.setVisibility(View.VISIBLE);
                            bottomNavTop.getCellById(24).deselect();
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
                            bottomNavigation.getCellById(1).deselect();
                            bottomNavigation.setBezierVisibility(false);
                            binding.bgTextView.setTextColor(getResources().getColor(R.color.unselected_color));
                            // panelContainer is hidden as well, so the next press does not stop at
                            // the panelContainer check.
                            binding.quoteOptions.doneFrame.setVisibility(View.GONE);
                        }


                }catch (Exception e){
                    e.printStackTrace();
                }

            } else if (binding.subTextOptionsLayout.getVisibility() == View.VISIBLE) {

                if (((LinearLayout) binding.quoteOptions.navigation).getVisibility() == View.VISIBLE) {

                    try {
                        // The font, size and style panels make replayButton visible again if it
                        // was INVISIBLE. The color and shadow panels below leave it unchanged.
                        if (binding.replayButton.getVisibility() == View.INVISIBLE) {
                            binding.replayButton.setVisibility(View.VISIBLE);
                        }

                        ((LinearLayout) binding.quoteOptions.navigation).setVisibility(View.GONE);
                        ((LinearLayout) binding.quoteOptions.navigation).startAnimation(exitAnimation);
                        binding.textFontImageView.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);

                    } catch (Exception e){
                        e.printStackTrace();
                    }

                } else if (((LinearLayout) binding.quoteOptions.progressSecondImage).getVisibility() == View.VISIBLE) {

                    try {
                        if (binding.replayButton.getVisibility() == View.INVISIBLE) {
                            binding.replayButton.setVisibility(View.VISIBLE);
                        }
                        ((LinearLayout) binding.quoteOptions.progressSecondImage).setVisibility(View.GONE);
                        ((LinearLayout) binding.quoteOptions.progressSecondImage).startAnimation(exitAnimation);
                        binding.textSizeImageView.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                } else if (((LinearLayout) binding.quoteOptions.toolbar).getVisibility() == View.VISIBLE) {

                    try {
                        if (binding.replayButton.getVisibility() == View.INVISIBLE) {
                            binding.replayButton.setVisibility(View.VISIBLE);
                        }
                        ((LinearLayout) binding.quoteOptions.toolbar).setVisibility(View.GONE);
                        ((LinearLayout) binding.quoteOptions.toolbar).startAnimation(exitAnimation);
                        binding.textStyleImageView.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                } else if (((LinearLayout) binding.quoteOptions.secondImage).getVisibility() == View.VISIBLE) {

                    try {
                        ((LinearLayout) binding.quoteOptions.secondImage).setVisibility(View.GONE);
                        ((LinearLayout) binding.quoteOptions.secondImage).startAnimation(exitAnimation);
                        binding.textColorImageView.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                } else if (((LinearLayout) binding.quoteOptions.titleTextViewAlt).getVisibility() == View.VISIBLE) {

                    try {
                        ((LinearLayout) binding.quoteOptions.titleTextViewAlt).setVisibility(View.GONE);
                        ((LinearLayout) binding.quoteOptions.titleTextViewAlt).startAnimation(exitAnimation);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                } else {

                    try {

                        binding.subTextOptionsLayout.startAnimation(dismissAnimation);
                        binding.subTextOptionsLayout.setVisibility(View.INVISIBLE);
                        binding.shadowView.setVisibility(View.VISIBLE);
                        // Cell 6 is the text-style item of bottomNavigation.
                        bottomNavigation.getCellById(6).deselect();
                        bottomNavigation.setBezierVisibility(false);
                        binding.textMainText.setTextColor(getResources().getColor(R.color.unselected_color));
                        binding.editOptionsLayout.startAnimation(enterAnimation);
                        binding.editOptionsLayout.setVisibility(View.VISIBLE);
                        binding.quoteOptions.doneFrame.setVisibility(View.GONE);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }

            } else if (binding.quoteOptions.doneFrame.getVisibility() == View.VISIBLE) {

                // The stickers list and the animation options are only checked while
                // panelContainer is visible. With it hidden, back falls through to the default
                // behaviour even if one of them is open.
                if (binding.quoteOptions.stickersRecycleLayout.getVisibility() == View.VISIBLE) {
                    binding.quoteOptions.stickersRecycleLayout.setVisibility(View.GONE);
                    binding.quoteOptions.stickersRecycleLayout.startAnimation(exitAnimation);
                    binding.animationShadowView.setVisibility(View.VISIBLE);
                    // Cells 8 and 9 live on secondaryNavigation, not on bottomNavigation.
                    secondaryNavigation.getCellById(8).deselect();
                    secondaryNavigation.setBezierVisibility(false);
                    binding.textAnimationText.setTextColor(getResources().getColor(R.color.unselected_color));

                } else if (((LinearLayout) binding.quoteOptions.editOptionsLayout).getVisibility() == View.VISIBLE) {

                    ((LinearLayout) binding.quoteOptions.editOptionsLayout).setVisibility(View.GONE);
                    ((LinearLayout) binding.quoteOptions.editOptionsLayout).startAnimation(exitAnimation);
                    binding.animationShadowView.setVisibility(View.VISIBLE);
                    secondaryNavigation.getCellById(9).deselect();
                    secondaryNavigation.setBezierVisibility(false);
                    binding.bgAnimationText.setTextColor(getResources().getColor(R.color.unselected_color));


                }else if (binding.stickersRecycleLayout.getVisibility() == View.VISIBLE) {

                    try {

                        binding.stickersRecycleLayout.setVisibility(View.INVISIBLE);
                        binding.stickersRecycleLayout.startAnimation(exitAnimation);
                        binding.shadowView.setVisibility(View.VISIBLE);
                        // Cell 7 is the stickers item of bottomNavigation.
                        bottomNavigation.getCellById(7).deselect();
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
                        bottomNavigation.getCellById(3).deselect();
                        bottomNavigation.setBezierVisibility(false);
                        binding.animationTextView.setTextColor(getResources().getColor(R.color.unselected_color));
                        binding.quoteOptions.doneFrame.setVisibility(View.GONE);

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

            effectContainer = binding.captureLayout.findViewById(R.id.effect_layout);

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

            binding.textOptionsInclude.keyboard.setOnClickListener(new ActionClickListener(LoveLetterActivity.this, 27));

            binding.textOptionsInclude.colorOptionsImage.setOnClickListener(new ActionClickListener(LoveLetterActivity.this, 28));

            binding.textOptionsInclude.sizeOptionsImage.setOnClickListener(new ActionClickListener(LoveLetterActivity.this, 29));

            binding.textOptionsInclude.fontOptionsImage.setOnClickListener(new ActionClickListener2(LoveLetterActivity.this, 0));

            binding.textOptionsInclude.textColorSeekBar.setOnColorChangeListener(new LoveLetterCallbacks(LoveLetterActivity.this, 6));

            binding.textOptionsInclude.shadowColorSeekBar.setOnColorChangeListener(new LoveLetterCallbacks(LoveLetterActivity.this, 7));

            binding.textOptionsInclude.shadowSeekBar.setOnProgressChangeListener(new androidx.fragment.app.l_2(4, this));



            binding.name1TextView.setOnClickListener(new ActionClickListener2(this, 1));

            binding.name2TextView.setOnClickListener(new ActionClickListener(LoveLetterActivity.this, 12));



            //endregion


            LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(LinearLayoutManager.HORIZONTAL);
            ((RecyclerView) binding.quoteOptions.firstImage).setLayoutManager(layoutManager);
            // The text-animation list gets pendingScreen and true; the background-animation list
            // below gets animationType and false. Both report selections to this activity through
            // AnimationListener.
            animationAdapter = new AnimationAdapter((Context) activityRef.get(), pendingScreen,true);
            animationAdapter.setListener((AnimationListener) adapterListenerRef.get());
            ((RecyclerView) binding.quoteOptions.firstImage).setAdapter(animationAdapter);

            binding.quoteOptions.framesRecyclerView.setLayoutManager(new LinearLayoutManagerWrapper(LinearLayoutManager.HORIZONTAL));
            AnimationAdapter adapter2 = new AnimationAdapter((Context) activityRef.get(), animationType,false);
            adapter2.setListener((AnimationListener) adapterListenerRef.get());
            binding.quoteOptions.framesRecyclerView.setAdapter(adapter2);

            // Each ActionClickListener carries its own number, and no two views here share one.
            binding.sizeLayout.setOnClickListener(new ActionClickListener(LoveLetterActivity.this, 13));

            ((DiscreteSeekBar) binding.quoteOptions.textOptionsInclude).setMax(50);
            ((DiscreteSeekBar) binding.quoteOptions.textOptionsInclude).setProgress(textSize);
            ((DiscreteSeekBar) binding.quoteOptions.textOptionsInclude).setOnProgressChangeListener(new ActivityCallback(LoveLetterActivity.this,1));


            ((DiscreteSeekBar) binding.quoteOptions.progressFirstImage).setMax(50);
            ((DiscreteSeekBar) binding.quoteOptions.progressFirstImage).setProgress((int) (minScale * 10.0F));
            ((DiscreteSeekBar) binding.quoteOptions.progressFirstImage).setOnProgressChangeListener(new LoveLetterEditListener(LoveLetterActivity.this));

            binding.fontLayout.setOnClickListener(new ActionClickListener(LoveLetterActivity.this, 14));

            binding.styleLayout.setOnClickListener(new ActionClickListener(LoveLetterActivity.this, 15));

            ((MaterialButton) binding.quoteOptions.stickersTextView).setOnClickListener(new ActionClickListener(LoveLetterActivity.this, 16));

            ((MaterialButton) binding.quoteOptions.titleLayout).setOnClickListener(new ActionClickListener(LoveLetterActivity.this, 17));

            ((MaterialButton) binding.quoteOptions.filterEffectBinding).setOnClickListener(new ActionClickListener(LoveLetterActivity.this, 18));

            ((MaterialButton) binding.quoteOptions.shadowView).setOnClickListener(new ActionClickListener(LoveLetterActivity.this, 19));

            binding.colorLayout.setOnClickListener(new ActionClickListener(LoveLetterActivity.this, 20));


            ((ColorSeekBar) binding.quoteOptions.frameTextLayout).setProgress(animationIndex);
            ((ColorSeekBar) binding.quoteOptions.frameTextLayout).setOnColorChangeListener(new LoveLetterCallbacks(LoveLetterActivity.this, 1));


            ((ColorSeekBar) binding.quoteOptions.progressBar).setProgress(pageIndex2);
            ((ColorSeekBar) binding.quoteOptions.progressBar).setOnColorChangeListener(new LoveLetterCallbacks(LoveLetterActivity.this, 2));

            // The colour list and the gradient list both report clicks to this activity through
            // ClickHandler.
            borderAnimator = new EditorListAdapter(colorSelectedPosition, (Context) activityRef.get(), colorPalette);
            borderAnimator.setListener((ClickHandler) bottomListenerRef.get());
            LinearLayoutManagerWrapper layoutManager2 = new LinearLayoutManagerWrapper(LinearLayoutManager.HORIZONTAL);
            binding.quoteOptions.stickersRecyclerView.setLayoutManager(layoutManager2);
            binding.quoteOptions.stickersRecyclerView.setAdapter(borderAnimator);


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
            ((RecyclerView) binding.quoteOptions.selectedFrameImageView).setLayoutManager(gridLayoutManager);
            ((RecyclerView) binding.quoteOptions.selectedFrameImageView).setAdapter(frameController);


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

    public boolean letterAnimating;
    public boolean isActivityResult;
    public boolean slideRevealDone;
    public boolean isGradientBg = false;
    public int borderPosition = 2;

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        try {
            // These bundle keys are the contract with the restore code, and several do not match
            // the field names. For example, "isColorBg" holds isBold. Renaming a key loses the
            // value on restore.
            bundle.putInt("ratioNumber", lineSpacing);
            bundle.putString("quote", letterText);
            bundle.putString("name1", defaultName);
            bundle.putString("name2", namePlaceholder);
            bundle.putInt("textSizeValue", textSize);
            bundle.putInt("fontPositionInAct", fontIndex);
            bundle.putString("textStyleValue", fontStyle);
            bundle.putString("textAlignmentValue", textAlignment);
            bundle.putInt("textColorValue", textColor);
            bundle.putInt("colorProgress", animationIndex);
            bundle.putInt("shadowColorValue", shadowColor);
            bundle.putInt("shadowProgressValue", pageIndex2);
            bundle.putInt("colorSelectedPosition", colorSelectedPosition);
            bundle.putInt("gradientPos", gradientPosition);
            bundle.putBoolean("isGradientBg", isGradientBg);
            bundle.putBoolean("isColorBg", isBold);
            bundle.putBoolean("isGalleryImageBg", imageSelected);
            bundle.putString("cropPath", cropPath);
            bundle.putInt("animationSelectedPosition", pendingScreen);
            bundle.putInt("bgAnimationSelectedPosition", animationType);
            bundle.putInt("selectedAdapterPosition", colorIndex2);
            bundle.putString("selectedResource", fontFileName);
            bundle.putInt("selectedBorderPosition", borderPosition);
            bundle.putString("borderSelectedPath", borderSelectedPath);
            bundle.putBoolean("isCustomBg", fontLoaded);
            bundle.putString("musicPath", internalStoragePath);
            // Written only when true. Readers rely on getBoolean returning false when the key is
            // absent.
            if (isActivityResult) {
                bundle.putBoolean("isActivityResult", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void stopPlaybackAnimation() {
        try {
            if (antiClockwiseAnimatorSet != null) {
                try {
                    // Set before cancel(), because cancel() calls the animator's cancel and end
                    // listeners synchronously, so they already see the flag.
                    isGestureActive = true;
                    antiClockwiseAnimatorSet.cancel();
                    binding.quoteTextView.setVisibility(0);
                    letterAnimating = false;
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            // Only a player that is currently playing is stopped and released. One that is paused
            // or still preparing is left in place.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                try {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                } catch (Exception exception2) {
                    exception2.printStackTrace();
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public final void toggleSoftKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown.
                // It does not force one state.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Shows the next line view, or restarts the cycle once every line is visible.
    public final void advanceColorReveal() {
        try {
            // lineIndex stays between 0 and letterViews.size(). Reaching the size means every line
            // is shown, so the index is reset and the cycle runnable is posted with no delay.
            if (lineIndex == letterViews.size()) {
                isDelayActive = true;
                lineIndex = 0;
                colorHandler.postDelayed(cycleRunnable, 0L);
            } else {
                try {
                    TextView textView = (TextView) letterViews.get(lineIndex);
                    blinkView(textView);
                    textView.setVisibility(View.VISIBLE);
                    textView.setOnClickListener(new ActionClickListener(this, 7));
                    // The index is advanced only after the view is shown. If any step above
                    // throws, the same line is retried on the next call.
                    ++lineIndex;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the file at path into the shared video collection and returns the new content Uri. It
     * returns null whenever any step throws.
     */
    public final Uri saveVideoToGallery(Context context, File directory, String path) {
        try {
            ContentResolver resolver = context.getContentResolver();
            File videoFile = new File(path);
            Uri uri;
            // Below API 30 the target location is given through the DATA column as an absolute
            // path. From API 30 on it goes through RELATIVE_PATH and the IS_PENDING handshake
            // instead.
            if (Build.VERSION.SDK_INT < 30) {
                // Android 10 and below
                String descStr = outputPath + ".mp4";
                File newFile = new File(directory, descStr);
                ContentValues values = new ContentValues();
                values.put(MediaStore.Video.Media.DATA, newFile.getAbsolutePath());
                values.put(MediaStore.Video.VideoColumns.DISPLAY_NAME, descStr);
                values.put(MediaStore.Video.VideoColumns.DATE_ADDED, System.currentTimeMillis());
                values.put(MediaStore.Video.VideoColumns.MIME_TYPE, "video/mp4");
                values.put(MediaStore.Video.VideoColumns.DATE_MODIFIED, System.currentTimeMillis());
                Uri providerUri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

                InputStream inStream = null;
                OutputStream outStream = null;
                try {
                    inStream = new FileInputStream(videoFile);
                    outStream = resolver.openOutputStream(providerUri);
                    byte[] buffer = new byte[1024];
                    int len;
                    // Copies the file in 1 KB chunks until read() returns -1 at end of file.
                    while ((len = inStream.read(buffer)) > 0) {
                        outStream.write(buffer, 0, len);
                    }
                    // This re-applies the same values that were inserted, after the bytes have
                    // been copied.
                    resolver.update(providerUri, values, null, null);
                    inStream.close();
                    outStream.flush();
                    outStream.close();
                    new MediaScanClient(context, providerUri.toString());
                    uri = providerUri;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            } else {
                // Android 11+
                ContentValues values = new ContentValues();
                values.put(MediaStore.Video.VideoColumns.DISPLAY_NAME, outputPath);
                values.put(MediaStore.Video.VideoColumns.DATE_ADDED, System.currentTimeMillis());
                values.put(MediaStore.Video.VideoColumns.MIME_TYPE, "video/mp4");
                values.put(MediaStore.Video.VideoColumns.DATE_MODIFIED, System.currentTimeMillis());
                // RELATIVE_PATH is the directory's path string with a trailing separator added.
                values.put(MediaStore.Video.VideoColumns.RELATIVE_PATH, directory + File.separator);
                // While IS_PENDING is 1, the new row is hidden from other apps, so the gallery
                // never shows a half-written file.
                values.put(MediaStore.Video.VideoColumns.IS_PENDING, 1);
                Uri providerUri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

                InputStream in = null;
                OutputStream out = null;
                try {
                    in = new FileInputStream(videoFile);
                    out = resolver.openOutputStream(providerUri);
                    byte[] buffer = new byte[1024];
                    int len;
                    while ((len = in.read(buffer)) > 0) {
                        out.write(buffer, 0, len);
                    }
                    values.clear();
                    // Clearing the values first means this update changes only IS_PENDING; setting
                    // it to 0 after the copy is what makes the video visible to other apps. If the
                    // copy throws, the row stays pending and the method returns null.
                    values.put(MediaStore.Video.VideoColumns.IS_PENDING, 0);
                    resolver.update(providerUri, values, null, null);
                    in.close();
                    out.flush();
                    out.close();
                    new MediaScanClient(context, providerUri.toString());
                    uri = providerUri;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
            return uri;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public final void showNameDialog(String str, boolean z, boolean z2) {
        try {
            // The dialog and its view holder are built once and reused. Later calls only refresh
            // the text and listeners.
            if (this.dialog == null) {
                // activityRef must still hold the activity. If it has been cleared, creating the
                // Dialog throws and the dialog is not shown.
                Dialog dialog2 = new Dialog((Context) this.activityRef.get());
                this.dialog = dialog2;
                // Window.FEATURE_NO_TITLE must be requested before setContentView, or the call
                // throws.
                dialog2.requestWindowFeature(1);
                RowHolder inflate = RowHolder.inflate(getLayoutInflater());
                this.editorHolder = inflate;
                RelativeLayout root = inflate.getRoot();
                this.dialog.setContentView(root);
                // MATCH_PARENT in both dimensions, with a transparent background so the layout's
                // own shape is what shows.
                Objects.requireNonNull(this.dialog.getWindow()).getAttributes().width = -1;
                this.dialog.getWindow().getAttributes().height = -1;
                this.dialog.getWindow().setGravity(16);
                this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

            }

            ((EditText) this.editorHolder.editText).requestFocus();
            ((EditText) this.editorHolder.editText).setCursorVisible(true);
            ((EditText) this.editorHolder.editText).setText(str);
            ((EditText) this.editorHolder.editText).setSelection(str.length());
            ((EditText) this.editorHolder.editText).setOnEditorActionListener(new EditorActionHandler(this, 3));
            ((EditText) this.editorHolder.editText).setOnFocusChangeListener(new EditFocusListener(this, 3));
            ((EditText) this.editorHolder.editText).addTextChangedListener(new androidx.appcompat.widget.TextEditWatcher(6, this));
            ((ImageView) this.editorHolder.closeButton).setOnClickListener(new ActionClickListener2(this, 14));
            ((ImageView) this.editorHolder.doneButton).setOnClickListener(new NameDialogClickListener(this, z, z2));
            this.dialog.setOnDismissListener(new DialogDismissListener(this, 2));
            this.dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reveals one line per call with a flip. After the last line, it resets the index and posts
     * flipRunnable to start the next cycle.
     */
    public final void advanceFlipReveal() {
        try {
            if (lineIndex == letterViews.size()) {
                bounceRunning2 = true;
                lineIndex = 0;
                flipHandler2.postDelayed(flipRunnable, 0L);
            } else {
                try {
                    TextView textView = (TextView) letterViews.get(lineIndex);
                    flipInView(textView);
                    textView.setVisibility(View.VISIBLE);
                    textView.setOnClickListener(new ActionClickListener2(this, 3));
                    ++lineIndex;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs outputFile (set by encodeImagesToVideo) and audioFile to be non-null. Otherwise the
     * exception is caught and nothing runs.
     */
    public final void mergeAudioIntoVideo(long j) {
        // The fade-out starts 3 seconds before j, so with its 3 second duration it ends exactly at
        // j. For example, j = 20 fades out from 17 to 20. If j is less than 3, the start time is
        // negative.
        long potentialStartTime = j - 3L;
        try {
            String descStr = "Video_" + System.currentTimeMillis() + ".mp4";
            // Writes into a separate "video1" folder, so the silent video in "video" is kept as
            // the input.
            File channelDir = new File(com.bumptech.glide.e_2.o(getApplicationContext()) + File.separator + "Love App/video1");
            if (!channelDir.exists()) {
                channelDir.mkdirs();
            }
            File outputFile2 = new File(channelDir, descStr);
            draftTitle = outputFile2.getAbsolutePath();

            String[] args = {
                    "-y",
                    "-i", outputFile.getAbsolutePath(),
                    "-stream_loop", "-1",
                    "-i", audioFile.getAbsolutePath(),
                    "-af", "afade=type=in:start_time=0:duration=3,afade=type=out:start_time=" + potentialStartTime + ":duration=3",
                    "-shortest",
                    "-map", "0:v:0",
                    "-map", "1:a:0",
                    "-q:v", "2",
                    "-y", outputFile2.getAbsolutePath()
            };
            runFfmpegAndShare(args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void beginAudioPlayback() {
        try {
            isShadowOn = false;
            runPendingActions();
            fastMode = true;
            binding.quoteTextView.setText("");
            binding.quoteTextView.setVisibility(View.VISIBLE);
            if (audioFile != null) {
                try {
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.reset();
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.setDataSource(audioFile.getAbsolutePath());
                    // prepareAsync returns at once, so the player is not ready yet when it is
                    // handed to playText.
                    mediaPlayer.prepareAsync();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Runs whether or not a player was created above. Without an audio file it passes
            // whatever mediaPlayer currently holds, which may be null.
            binding.quoteTextView.playText(letterText, mediaPlayer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reveals one line per call with a Y-axis flip. After the last line, it resets the index and
     * posts onClickSparkle.
     */
    public final void advanceFlipYReveal() {
        try {
            if (lineIndex == letterViews.size()) {
                isStarRunning = true;
                lineIndex = 0;
                glowHandler.postDelayed(onClickSparkle, 0L);
            } else {
                try {
                    TextView textView = (TextView) letterViews.get(lineIndex);
                    flipViewY(textView);
                    textView.setVisibility(View.VISIBLE);
                    textView.setOnClickListener(new ActionClickListener(this, 0));
                    ++lineIndex;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void rotateAntiClockwise(View view) {
        try {
            // Rotates from 180 degrees back to the upright position over 5 seconds. The ForSave
            // variant takes 10 seconds and has no listener.
            this.pulseAnimator = ObjectAnimator.ofFloat(view, "rotation", 180.0f, 0.0f);
            this.pulseAnimator.setDuration(5000L);
            this.pulseAnimator.start();
            // The listener is added after start(), so it does not get onAnimationStart for this
            // run, but it still gets the end callbacks.
            this.pulseAnimator.addListener(new LoveLetterAnimationListener(this, 10));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void rotateAntiClockwiseForSave(View view) {
        try {
            this.pulseAnimator = ObjectAnimator.ofFloat(view, "rotation", 180.0f, 0.0f);
            this.pulseAnimator.setDuration(10000L);
            this.pulseAnimator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void rotateClockwise(View view) {
        try {
            // Mirror of rotateAntiClockwise: turns from -180 degrees back to 0 over 5 seconds.
            this.shakeAnimator = ObjectAnimator.ofFloat(view, "rotation", -180.0f, 0.0f);
            this.shakeAnimator.setDuration(5000L);
            this.shakeAnimator.start();
            this.shakeAnimator.addListener(new LoveLetterAnimationListener(this, 9));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void rotateClockwiseForSave(View view) {
        try {
            this.shakeAnimator = ObjectAnimator.ofFloat(view, "rotation", -180.0f, 0.0f);
            this.shakeAnimator.setDuration(10000L);
            this.shakeAnimator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void encodeImagesToVideo() {
        try {
            // Encoding runs only while charStarted is false.
            if (!charStarted) {
                try {
                    String descStr = "Video_" + System.currentTimeMillis() + ".mp4";
                    outputPath = descStr;
                    // outputFile first holds the target directory and is then replaced by the file
                    // inside it. Later code relies on it naming the file.
                    outputFile = new File(com.bumptech.glide.e_2.o(getApplicationContext()) + File.separator + "Love App/video");
                    if (!outputFile.exists()) {
                        outputFile.mkdirs();
                    }
                    outputFile = new File(outputFile, outputPath);
                    draftTitle = outputFile.getAbsolutePath();

                    // %d is ffmpeg's image-sequence pattern, so the frames must be numbered
                    // consecutively with no gaps.
                    String videoPath = com.bumptech.glide.e_2.o(getApplicationContext()) + File.separator + "Love App/bitmap_folder" + File.separator + "image%d.jpg";
                    String outputPathStr = outputFile.getAbsolutePath();

                    String[] args = {
                            "-y", "-r", "8.0", "-i", videoPath,
                            "-strict", "experimental",
                            "-c:v", "libx264", "-crf", "25",
                            "-ab", "48000", "-ac", "2", "-ar", "22050",
                            "-r", "15", "-b:v", "2097k",
                            "-vcodec", "mpeg4", "-preset", "ultrafast",
                            outputPathStr
                    };
                    runFfmpegAndReadDuration(args);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void prepareRunningLayout() {
        try {
            bounceResumePending = false;
            runPendingActions();
            bounceActive = true;
            binding.quoteTextView.setVisibility(View.INVISIBLE);
            try {
                if (audioFile != null) {
                    try {
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(audioFile.getAbsolutePath());
                        // The player is only prepared here. Nothing in this method starts
                        // playback.
                        mediaPlayer.prepareAsync();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            // getLayout() is null until the text view has been laid out. In that case this line
            // throws, the outer catch ends the method, and no reveal is scheduled. The line count
            // is read before buildLineViews is called.
            lineCount = binding.quoteTextView.getLayout().getLineCount();
            buildLineViews();
            // The reset and the scheduled reveal happen only when isRunning is false. Otherwise
            // the line views are rebuilt but left as they are.
            if (!isRunning) {
                try {
                    lineIndex = 0;
                    isFinishedB = false;
                    if (bottomLayout != null) {
                        try {
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
                            layoutParams.addRule(13);
                            bottomLayout.setLayoutParams(layoutParams);
                            bottomLayout.setOrientation(1);
                            bottomLayout.setGravity(17);
                            bottomLayout.setVisibility(View.VISIBLE);
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    }
                    // Every line view starts hidden so that the posted task can reveal them one at
                    // a time.
                    for (int i = 0; i < letterViews.size(); i++) {
                        ((TextView) letterViews.get(i)).setVisibility(View.INVISIBLE);
                    }

                    // The first reveal step is posted 100 ms later on the main thread rather than
                    // run inline.
                    new Handler(Looper.getMainLooper()).postDelayed(new LoveLetterTask(this,18), 100L);
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
            }
        } catch (Exception e5) {
            e5.printStackTrace();
        }
    }

    /**
     * Reveals one line per call with a slide. After the last line, it resets the index and posts
     * fadeRunnable.
     */
    public final void advanceSlideReveal() {
        try {
            if (lineIndex == letterViews.size()) {
                isEffectTwoDone = true;
                lineIndex = 0;
                fadeHandler.postDelayed(fadeRunnable, 0L);
            } else {
                try {
                    TextView textView = (TextView) letterViews.get(lineIndex);
                    slideTextIn(textView);
                    textView.setVisibility(View.VISIBLE);
                    textView.setOnClickListener(new ActionClickListener2(this, 4));
                    ++lineIndex;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void prepareBowLayout() {
        try {
            fadeRunning2 = false;
            runPendingActions();
            flowerActive = true;
            binding.quoteTextView.setVisibility(View.INVISIBLE);
            if (audioFile != null) {
                try {
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(audioFile.getAbsolutePath());
                    mediaPlayer.prepareAsync();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Same rule as the other prepare methods: the text must already be laid out, or
            // getLayout() is null and the method stops here.
            lineCount = binding.quoteTextView.getLayout().getLineCount();
            buildLineViews();
            // The reset and the scheduled reveal are skipped while bowActive is set.
            if (!bowActive) {
                try {
                    lineIndex = 0;
                    isAnimationBRunning = false;
                    if (bottomLayout != null) {
                        try {
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
                            layoutParams.addRule(13);
                            bottomLayout.setLayoutParams(layoutParams);
                            bottomLayout.setOrientation(1);
                            bottomLayout.setGravity(17);
                            bottomLayout.setVisibility(View.VISIBLE);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                    for (int i = 0; i < letterViews.size(); i++) {
                        ((TextView) letterViews.get(i)).setVisibility(View.INVISIBLE);
                    }
                    new Handler(Looper.getMainLooper()).postDelayed(new LoveLetterTask(this, 7), 100L);
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }

    /**
     * Same cycle as the other reveals, but here the click listener is set before the view becomes
     * visible. After the last line it posts bounceRunnable.
     */
    public final void advanceSlowSlideReveal() {
        try {
            if (lineIndex == letterViews.size()) {
                slideRevealDone = true;
                lineIndex = 0;
                bounceHandler.postDelayed(bounceRunnable, 0L);
            } else {
                try {
                    TextView textView = (TextView) letterViews.get(lineIndex);
                    slideInText(textView);
                    textView.setOnClickListener(new ActionClickListener2(this, 6));
                    textView.setVisibility(View.VISIBLE);
                    ++lineIndex;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void prepareBlurLayout() {
        try {
            isSelectionMode = false;
            runPendingActions();
            bounceRunning3 = true;
            binding.quoteTextView.setVisibility(View.INVISIBLE);
            try {
                if (audioFile != null) {
                    try {
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(audioFile.getAbsolutePath());
                        mediaPlayer.prepareAsync();
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
            } catch (Exception e4) {
                e4.printStackTrace();
            }
            // The text must already be laid out, or getLayout() is null and nothing is scheduled.
            lineCount = binding.quoteTextView.getLayout().getLineCount();
            buildLineViews();
            // The reset and the scheduled reveal are skipped while blurActive is set.
            if (!blurActive) {
                try {
                    lineIndex = 0;
                    clockwiseFinished = false;
                    if (bottomLayout != null) {
                        try {
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
                            layoutParams.addRule(13);
                            bottomLayout.setLayoutParams(layoutParams);
                            bottomLayout.setOrientation(1);
                            bottomLayout.setGravity(17);
                            bottomLayout.setVisibility(View.VISIBLE);
                        } catch (Exception e5) {
                            e5.printStackTrace();
                        }
                    }
                    for (int i = 0; i < letterViews.size(); i++) {
                        try {
                            ((TextView) letterViews.get(i)).setVisibility(View.INVISIBLE);
                        } catch (Exception e6) {
                            e6.printStackTrace();
                        }
                    }
                    new Handler(Looper.getMainLooper()).postDelayed(new LoveLetterTask(this, 13), 100L);
                } catch (Exception e7) {
                    e7.printStackTrace();
                }
            }
        } catch (Exception e8) {
            e8.printStackTrace();
        }
    }

    /**
     * Hosts the letter reveal. The five start*Sequence methods prepare audio and line views, then
     * schedule a step. The animate* methods each reveal one view from letterViews per call.
     */


    public Animation primaryAnimation;
    public WeakReference activityReference;
    public int[] coordinates;
    public boolean loopEnabled;
    public Animation secondaryAnimation;

    /**
     * Writes the raw audio resource to appFolderPath as love_3.mp3. IOExceptions are only printed,
     * so the caller gets no signal on failure, and a copy that breaks midway leaves a partial
     * file.
     */
    public final void copyRawAudioToFile(String rawResourceName) {
        try {
            Resources resources = getResources();

            InputStream inputStream = resources.openRawResource(resources.getIdentifier
                    ("love_3", "raw", getPackageName()));

            // This local shadows the audioFile field, so the field is not assigned here.
            File audioFile = new File(appFolderPath, "love_3.mp3");
            FileOutputStream fileOutputStream = new FileOutputStream(audioFile);
            // The 2 MB buffer size only sets the chunk size; output is the same for any size.
            byte[] buffer = new byte[2 * 1024 * 1024];

            try {
                int length;
                // InputStream.read returns -1 at end of stream, which ends the loop.
                while ((length = inputStream.read(buffer)) > 0) {
                    fileOutputStream.write(buffer, 0, length);
                }
            } finally {
                // Both streams are closed whether or not the copy succeeded.
                inputStream.close();
                fileOutputStream.close();
            }

            // Runs only after the copy loop finished and both streams were closed, so the file on
            // disk is complete.
            new MediaScanClient(getApplicationContext(), audioFile.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the image at full limit first. On OutOfMemoryError it retries once with a smaller
     * limit. If both attempts fail or return null, the current background stays unchanged.
     */
    public final void showImageFromPath(String imagePath) {
        try {
            Bitmap bitmap = null;

            try {
                bitmap = BitmapLoader.loadBitmap(imagePath);

            } catch (OutOfMemoryError outOfMemoryError) {
                outOfMemoryError.printStackTrace();
                // Retry at a smaller size, then restore the default limit
                try {
                    // maxDimension is static, so the 400 limit applies to any load made before it
                    // is restored. Both the success and failure paths put it back to 512.
                    BitmapLoader.maxDimension = 400;
                    bitmap = BitmapLoader.loadBitmap(imagePath);
                    BitmapLoader.maxDimension = 512;
                } catch (OutOfMemoryError | Exception e) {
                    e.printStackTrace();
                    BitmapLoader.maxDimension = 512;
                }
            }
            // A null bitmap leaves the previous image in place rather than clearing it.
            if (bitmap != null) {
                binding.backgroundImageView.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    public final void styleButton(MaterialButton button) {
        try {
            button.setBackgroundResource(R.drawable.button_background_shape);

            int lightGrayColor = getResources().getColor(R.color.LightGray);
            button.setTextColor(lightGrayColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Common order for every start method. Set the mode flags, run pending actions, and hide the
     * quote. Prepare audio if a file exists, then build one view per text line. Unless the mode's
     * guard flag is set, hide those views and schedule the first reveal step 100 ms later.
     */
    public final void startSlideSequence() {
        try {
            fadeRunning2 = false;
            runPendingActions();
            fadeEnabled = true;
            binding.quoteTextView.setVisibility(View.INVISIBLE);

            try {
                if (audioFile != null) {
                    try {
                        mediaPlayer = new MediaPlayer();
                        // The stream type has to be set before prepareAsync for it to take effect.
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(audioFile.getAbsolutePath());
                        // Preparation is asynchronous. The player is not ready when this method
                        // returns.
                        mediaPlayer.prepareAsync();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // getLayout() is null until the quote view has been laid out. The resulting exception
            // is caught by the outermost catch, which skips the line views, layout setup and
            // scheduling.
            lineCount = binding.quoteTextView.getLayout().getLineCount();
            buildLineViews();

            // When this flag is set, audio and line views are still prepared, but nothing is shown
            // or scheduled.
            if (!dragging)
                try {
                    // The reveal must start from the first line view; the animate* methods rely on
                    // lineIndex counting up from 0.
                    lineIndex = 0;
                    bounceRunning2 = false;

                    if (bottomLayout != null) {
                        try {
                            // -1 is MATCH_PARENT for both dimensions, and rule 13 is
                            // RelativeLayout.CENTER_IN_PARENT.
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
                            layoutParams.addRule(13);

                            bottomLayout.setLayoutParams(layoutParams);
                            bottomLayout.setOrientation(LinearLayout.VERTICAL);
                            bottomLayout.setGravity(Gravity.CENTER);
                            bottomLayout.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    try {
                        // Every line view starts hidden so the step methods can reveal them one at
                        // a time in order.
                        for (int i = 0;i<letterViews.size();++i)
                            try {
                                letterViews.get(i).setVisibility(View.INVISIBLE);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        // The 100 ms delay lets the just-built line views settle before the first
                        // reveal step.
                        int delay = 100;
                        Handler handler = new Handler(Looper.getMainLooper());
                        // The integer chooses which step LoveLetterTask runs. Each start method
                        // passes its own value (8, 16, 17, 3 or 14).
                        handler.postDelayed(new LoveLetterTask(this, 8), delay);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same order as startSlideSequence, with its own flags, guard bounceDisabled and step value
     * 16.
     */
    public final void startFadeSequence() {
        try {
            bounceRunning = false;
            runPendingActions();
            bounceStarted2 = true;
            binding.quoteTextView.setVisibility(View.INVISIBLE);

            try {
                if (audioFile != null) {
                    try {
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(audioFile.getAbsolutePath());
                        mediaPlayer.prepareAsync();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            lineCount = binding.quoteTextView.getLayout().getLineCount();
            buildLineViews();

            if (!bounceDisabled)
                try {
                    lineIndex = 0;
                    bounceReset = false;

                    if (bottomLayout != null) {
                        try {
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
                            layoutParams.addRule(13);

                            bottomLayout.setLayoutParams(layoutParams);
                            bottomLayout.setOrientation(LinearLayout.VERTICAL);
                            bottomLayout.setGravity(Gravity.CENTER);
                            bottomLayout.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    try {
                        for (int i = 0;i<letterViews.size();++i)
                            try {
                                letterViews.get(i).setVisibility(View.INVISIBLE);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        int delay = 100;
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new LoveLetterTask(this, 16), delay);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same order as startSlideSequence, with its own flags, guard confettiDone and step value 17.
     */
    public final void startZoomSequence() {

        try {
            cloudResumePending = false;
            runPendingActions();
            cloudActive = true;
            binding.quoteTextView.setVisibility(View.INVISIBLE);

            try {
                if (audioFile != null) {
                    try {
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(audioFile.getAbsolutePath());
                        mediaPlayer.prepareAsync();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            lineCount = binding.quoteTextView.getLayout().getLineCount();
            buildLineViews();

            if (!confettiDone)
                try {
                    lineIndex = 0;
                    confettiActive = false;

                    if (bottomLayout != null) {
                        try {
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
                            layoutParams.addRule(13);

                            bottomLayout.setLayoutParams(layoutParams);
                            bottomLayout.setOrientation(LinearLayout.VERTICAL);
                            bottomLayout.setGravity(Gravity.CENTER);
                            bottomLayout.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    try {
                        for (int i = 0;i<letterViews.size();++i)
                            try {
                                letterViews.get(i).setVisibility(View.INVISIBLE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        int delay = 100;

                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new LoveLetterTask(this, 17), delay);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same order as startSlideSequence, with its own flags, guard fadeDisabled and step value 3.
     */
    public final void startTypingSequence() {
        try {
            fadeRunning = false;
            runPendingActions();
            antiClockwiseEnabled = true;
            binding.quoteTextView.setVisibility(View.INVISIBLE);

            try {
                if (audioFile != null) {
                    try {
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(audioFile.getAbsolutePath());
                        mediaPlayer.prepareAsync();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            lineCount = binding.quoteTextView.getLayout().getLineCount();
            buildLineViews();

            if (!fadeDisabled)
                try {
                    lineIndex = 0;
                    antiClockwiseFinished = false;

                    if (bottomLayout != null) {
                        try {
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
                            layoutParams.addRule(13);

                            bottomLayout.setLayoutParams(layoutParams);
                            bottomLayout.setOrientation(LinearLayout.VERTICAL);
                            bottomLayout.setGravity(Gravity.CENTER);
                            bottomLayout.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    try {
                        for (int i = 0;i<letterViews.size();++i)
                            try {
                                letterViews.get(i).setVisibility(View.INVISIBLE);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        int delay = 100;

                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new LoveLetterTask(this, 3), delay);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same order as startSlideSequence, with its own flags, guard isHeartRunning and step value
     * 14.
     */
    public final void startBounceSequence() {
        try {
            glowResumePending = false;
            runPendingActions();
            countdownDone = true;
            binding.quoteTextView.setVisibility(View.INVISIBLE);

            try {
                if (audioFile != null) {
                    try {
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(audioFile.getAbsolutePath());
                        mediaPlayer.prepareAsync();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            lineCount = binding.quoteTextView.getLayout().getLineCount();
            buildLineViews();

            if (!isHeartRunning)
                try {
                    lineIndex = 0;
                    isStarRunning = false;

                    if (bottomLayout != null) {
                        try {
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
                            layoutParams.addRule(13);

                            bottomLayout.setLayoutParams(layoutParams);
                            bottomLayout.setOrientation(LinearLayout.VERTICAL);
                            bottomLayout.setGravity(Gravity.CENTER);
                            bottomLayout.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    try {
                        for (int i = 0;i<letterViews.size();++i)
                            try {
                                letterViews.get(i).setVisibility(View.INVISIBLE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        int delay = 100;

                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new LoveLetterTask(this,14), delay);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Reveals the next letter; once every letter is shown, schedules the follow-up step
    public final void animateFadeLetters() {

        try {
            // Completion is tested by equality, so lineIndex must never pass letterViews.size().
            // If the list shrinks below lineIndex, get throws, the exception is printed, and
            // lineIndex never advances. An empty list completes on the first call.
            if (lineIndex == letterViews.size()) {
                fadeFinished = true;
                // lineIndex is reset on completion, so the next pass starts from the first view
                // again.
                lineIndex = 0;
                // A zero delay still queues the runnable on the main looper; it runs after this
                // method returns, not inside it.
                borderHandler.postDelayed(fadeRunnable2, 0L);
            } else
                try {
                    TextView textView = letterViews.get(lineIndex);

                    slideTextIn2(textView);
                    // The click listener is set again on each reveal, replacing whatever the view
                    // had before.
                    textView.setOnClickListener(new ActionClickListener(this, 9));

                    textView.setVisibility(View.VISIBLE);
                    // Advanced only after a successful reveal; an exception above leaves lineIndex
                    // unchanged, so the same view is retried on the next call.
                    ++lineIndex;
                } catch (Exception e) {
                    e.printStackTrace();
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same one-view-per-call rule as animateFadeLetters, using clockwise rotation and
     * clockwiseHandler for the follow-up.
     */
    public final void animateClockwiseLetters() {

        try {
            if (lineIndex == letterViews.size()) {
                clockwiseFinished = true;
                int index3 = 0;
                lineIndex = index3;
                clockwiseHandler.postDelayed(clockwiseRunnable, 0L);
            } else
                try {
                    TextView s = letterViews.get(lineIndex);

                    rotateClockwise(s);
                    s.setVisibility(View.VISIBLE);
                    s.setOnClickListener(new ActionClickListener(this, 4));
                    ++lineIndex;
                } catch (Exception e) {
                    e.printStackTrace();
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same one-view-per-call rule as animateFadeLetters, using anticlockwise rotation and
     * antiClockwiseHandler for the follow-up.
     */
    public final void animateAntiClockwiseLetters() {

        try {
            if (lineIndex == letterViews.size()) {
                antiClockwiseFinished = true;
                int index2 = 0;
                lineIndex = index2;
                antiClockwiseHandler.postDelayed(antiClockwiseRunnable, 0L);
            } else
                try {
                    TextView aVoid = letterViews.get(lineIndex);
                    rotateAntiClockwise(aVoid);
                    aVoid.setVisibility(View.VISIBLE);
                    aVoid.setOnClickListener(new ActionClickListener(this, 5));
                    ++lineIndex;
                } catch (Exception f) {

                    f.printStackTrace();
                }
        } catch (Exception d) {
            d.printStackTrace();
        }
    }

    /**
     * Same one-view-per-call rule as animateFadeLetters, using wobbleView and alignHandler.
     * Completion sets confettiActive, which startZoomSequence clears at its start.
     */
    public final void animateRotateLetters() {

        try {
            if (lineIndex == letterViews.size()) {
                confettiActive = true;
                int index2 = 0;
                lineIndex = index2;
                alignHandler.postDelayed(onClickConfetti, 0L);
            } else
                try {
                    TextView linearLayout = letterViews.get(lineIndex);
                    wobbleView(linearLayout);
                    linearLayout.setVisibility(View.VISIBLE);
                    linearLayout.setOnClickListener(new ActionClickListener(this, 1));
                    ++lineIndex;
                } catch (Exception f) {
                    f.printStackTrace();
                }
        } catch (Exception d) {
            d.printStackTrace();
        }
    }

    /**
     * Same one-view-per-call rule as animateFadeLetters, using animateScaleFast and uiHandler.
     * Listeners here come from ActionClickListener2 rather than ActionClickListener.
     */
    public final void animateLetterStep() {

        try {
            if (lineIndex == letterViews.size()) {
                isRevealedL = true;
                int index2 = 0;
                lineIndex = index2;
                uiHandler.postDelayed(lettersRunnable, 0L);
            } else
                try {
                    TextView aVoid = letterViews.get(lineIndex);
                    animateScaleFast(aVoid);
                    aVoid.setVisibility(View.VISIBLE);
                    aVoid.setOnClickListener(new ActionClickListener2(this, 5));
                    ++lineIndex;
                } catch (Exception f) {
                    f.printStackTrace();
                }
        } catch (Exception d) {
            d.printStackTrace();
        }
    }

    /**
     * Flags of the onClickText reveal (ActivityTaskRunnable 13) and of the fade-letters reveal:
     * started while a run is on, paused to keep a run from starting.
     */
    public boolean textAnimationStarted, textAnimationRunning, textAnimationPaused;
    public boolean fadeLettersStarted, fadeLettersPaused;
    /** Flags of the slide-up, pivot-zoom and scale reveals that LoveLetterAnimator continues line by line. */
    public boolean slideUpActive, pivotZoomActive, scaleActive;
    /** Second set cancelled with heartAnimatorSet when a recording stops. */
    public AnimatorSet secondaryAnimatorSet;
    /** Measured height of the letter area, in pixels (LoveLetterTask 1 makes the area square). */
    public int zoomLevel;
    /** Flags the volume fade clears when the music has faded out. */
    public boolean flagM4, flagN4, flagO4, flagP4;

    /** The Done button: records the selected animation frame by frame; its end makes the video and shares it. */
    public static void runSequenceEnd(LoveLetterActivity activity) {
        try {
            // Frames of an earlier recording would be taken into the new video.
            deleteDirectory(new File(com.bumptech.glide.e_2.o(activity.getApplicationContext()) + File.separator + "Love App/bitmap_folder"));
            activity.playSelectedAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The replay button: stops the preview while it plays ("pause" tag), otherwise plays the selected text animation again. */
    public static void runNextStep(LoveLetterActivity activity) {
        try {
            if ("pause".equals(activity.binding.replayButton.getTag())) {
                activity.stopAllAnimations();
                activity.binding.replayButton.setImageResource(R.drawable.ic_play);
                activity.binding.replayButton.setTag("play");
            } else {
                activity.switchScreen(activity.pendingScreen, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** A tab of the bottom bar was clicked. */
    public static void dispatchLetter(LoveLetterActivity activity, BottomMenuItem item) {
        activity.updateTabState(item);
    }

    /** Deletes dir with everything in it. */
    public static void deleteDirectory(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDirectory(file);
                } else {
                    file.delete();
                }
            }
        }
        dir.delete();
    }

    /** The music has faded out: the running text animation is stopped. */
    public static void stopCurrentAnimation(LoveLetterActivity activity) {
        activity.stopAllAnimations();
    }

    /** The recording has ended: the saved frames are made into the video away from the main thread. */
    public final void finishSequence() {
        new Thread(this::encodeImagesToVideo).start();
    }

    /** The text panel leaves its selected text sticker, before an image sticker is selected. */
    public final void clearSelection() {
        try {
            this.optionPanel.setLocked(false);
            this.optionPanel.currentSticker = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Shows the letter of the given entry. */
    public final void applyEntry(LetterEntry entry) {
        try {
            letterText = entry.text;
            binding.quoteTextView.setText(letterText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // While a preview plays the play button stays out of the way; a tap on the letter shows it.
    private void updatePlaybackControls() {
        if ("pause".equals(binding.replayButton.getTag())) {
            binding.replayButton.setVisibility(View.INVISIBLE);
        }
    }
}
