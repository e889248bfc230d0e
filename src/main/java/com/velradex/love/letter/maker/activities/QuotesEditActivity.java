/*
 * Runs a screen for styling a quote card. The background can be a built-in drawable, a downloaded
 * or remote image, a solid color, a gradient or a cropped gallery image, and the text gets a size,
 * font, style, alignment and color. onCreate restores state from the Bundle or takes the quote
 * from the intent, builds the frame list and wires three bottom menus to listener objects that are
 * handed this activity. onItemSelected, onColorSelected, onFrameClick and onActivityResult each
 * rewrite the background-type flags and clear the other adapters' selections. onSaveInstanceState
 * writes the values that onCreate reads back, and onBackPressed closes the innermost open panel
 * first.
 */
package com.velradex.love.letter.maker.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.l_2;
import androidx.recyclerview.widget.RecyclerView;

import network.NetworkUtils;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.bottomnavigation.MeowBottomNavigation;
import com.velradex.love.letter.maker.crop_image.CropImageOptions;
import com.velradex.love.letter.maker.custom_seek_bar.DiscreteSeekBar;
import com.velradex.love.letter.maker.layoutManager.LinearLayoutManagerWrapper;

import base.BaseActivity;
import base.CropImageBuilder;

import e5.IndexedMenuListener;

import executor.BackgroundExecutor;

import app.seekbar.SeekBarIndicatorView;

import holders.RowHolder;

import app.frame.model.FrameItem;

import app.bottommenu.BottomMenuItem;

import dialogs.DialogListener;

import app.callbacks.ClickHandler;
import app.callbacks.TextActionCallback;

import crop.GuidelineMode;

import app.splitinstall.BitmapLoader;

import app.animation.TimerCallback;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import app.databinding.ActivityQuotesEditBinding;
import app.databinding.TextEditPanelBinding;

import app.listeners.ActivityCallback;
import app.listeners.DialogDismissListener;
import app.listeners.DownloadTask3;
import app.listeners.EditFocusListener;
import app.listeners.EditorActionHandler;
import app.listeners.FontListAdapter;
import app.listeners.QuotesEditCallback;
import app.listeners.QuotesEditClickListener;
import app.listeners.QuotesEditUpdater;

import app.adapters.ColorAdapter;
import app.adapters.EditorListAdapter;
import app.adapters.FrameEditAdapter;

/**
 * Receives text actions, frame clicks and color picks through the interfaces it implements. The
 * adapters and dialogs built in onCreate are given this instance directly or through one of its
 * weak references.
 */
public class QuotesEditActivity extends BaseActivity
        implements TextActionCallback, TimerCallback, ClickHandler, DialogListener {

    public static final int DEFAULT_POSITION = 0;
    /**
     * Remote backgrounds, 37 in all. loadBackgroundList takes the part of each entry after the
     * last slash as a file name. When backgroundsDir holds a file with that name, the entry is
     * replaced by the file's absolute path; otherwise the URL is kept, and the order is kept
     * either way.
     */
    public final String[] backgroundUrls = {
            "https://media.example/backgrounds/love_4.jpg",
            "https://media.example/backgrounds/love_5.jpg",
            "https://media.example/backgrounds/love_6.jpg",
            "https://media.example/backgrounds/love_7.jpg",
            "https://media.example/backgrounds/love_8.jpg",
            "https://media.example/backgrounds/love_9.jpg",
            "https://media.example/backgrounds/love_10.jpg",
            "https://media.example/backgrounds/love_11.jpg",
            "https://media.example/backgrounds/love_12.jpg",
            "https://media.example/backgrounds/love_13.jpg",
            "https://media.example/backgrounds/love_14.jpg",
            "https://media.example/backgrounds/love_15.jpg",
            "https://media.example/backgrounds/love_16.jpg",
            "https://media.example/backgrounds/love_17.jpg",
            "https://media.example/backgrounds/love_18.jpg",
            "https://media.example/backgrounds/love_19.jpg",
            "https://media.example/backgrounds/love_20.jpg",
            "https://media.example/backgrounds/love_21.jpg",
            "https://media.example/backgrounds/love_22.jpg",
            "https://media.example/backgrounds/love_23.jpg",
            "https://media.example/backgrounds/love_24.jpg",
            "https://media.example/backgrounds/love_25.jpg",
            "https://media.example/backgrounds/love_26.jpg",
            "https://media.example/backgrounds/love_27.jpg",
            "https://media.example/backgrounds/love_28.jpg",
            "https://media.example/backgrounds/love_29.jpg",
            "https://media.example/backgrounds/love_30.jpg",
            "https://media.example/backgrounds/love_31.jpg",
            "https://media.example/backgrounds/love_32.jpg",
            "https://media.example/backgrounds/love_33.jpg",
            "https://media.example/backgrounds/love_34.jpg",
            "https://media.example/backgrounds/love_35.jpg",
            "https://media.example/backgrounds/love_36.jpg",
            "https://media.example/backgrounds/love_37.jpg",
            "https://media.example/backgrounds/love_38.jpg",
            "https://media.example/backgrounds/love_39.jpg",
            "https://media.example/backgrounds/love_40.jpg"
    };


    /**
     * Rows shown by frameAdapter. An index here is the adapter position that onFrameClick
     * receives, and onFrameClick reads items.get(position).image to find the file to load.
     */
    public final ArrayList<FrameItem> items = new ArrayList<>();
    /**
     * These are item positions 0 to 2. onFrameClick treats any position below this array's
     * length as built-in.
     */
    public final int[] defaultBackgrounds = {R.drawable.love_1, R.drawable.love_2, R.drawable.love_3};
    /**
     * Filled by loadBackgroundList with one entry per backgroundUrls element, either an absolute
     * local path or the URL itself. onCreate turns each entry into a FrameItem.
     */
    public final ArrayList<String> backgroundPaths = new ArrayList<>();

    /**
     * Saved and restored with the instance state. setLayoutMode takes its mode as an argument and
     * does not read this field.
     */
    public int ratioNumber = 1;
    /**
     * Text size in seek-bar units. onCreate uses it as the starting progress of a seek bar whose
     * maximum is 50.
     */
    public int textSizeValue = 25;
    /**
     * One of normal, bold, italic or both, the four strings setTextStyle recognises. It is saved
     * and restored across recreation.
     */
    public String textStyleValue = "normal";
    /**
     * One of left, center or right, as setTextAlignment expects. Any other string leaves the text
     * alignment untouched there.
     */
    public String textAlignmentValue = "center";
    /**
     * Text and shadow colors as int values, carried through the saved instance state.
     */
    public int textColorValue = -1;
    /**
     * Progress values for the text color and shadow color ColorSeekBars. onCreate applies them, so
     * a recreated screen shows the same slider positions.
     */
    public int colorProgress = 0;
    public int shadowColorValue = -1;
    public int shadowProgressValue = 0;
    /**
     * Background-type flags. onItemSelected sets isColorBg, onColorSelected sets isGradientBg and
     * a crop result sets isGalleryImageBg, and each of these clears the other two. onFrameClick
     * clears all three and sets isCustomBg instead.
     */
    public boolean isGalleryImageBg;
    public boolean isColorBg = false;
    public boolean isGradientBg = false;
    /**
     * Starts true, so a fresh screen counts as showing a built-in or frame background.
     * onColorSelected and a crop result set it false, while onItemSelected leaves it as it was.
     */
    public boolean isCustomBg = true;
    /**
     * Absolute path of the last frame image that loaded from disk. It is set only in onFrameClick,
     * after the file check passes.
     */
    public String selectedResource;
    /**
     * Quote text shown in quoteTextView. It comes from the intent on first start and from the
     * Bundle on recreation.
     */
    public String quote;
    /**
     * Absolute path of the cropped gallery image. It is set when a crop result arrives with
     * RESULT_OK and is saved so it survives recreation.
     */
    public String cropPath;


    /**
     * Index in items of the chosen frame. onFrameClick sets it for a built-in drawable, for a file
     * that exists and for a download request, so after a download tap it can point at an item that
     * is not shown yet.
     */
    public int selectedPosition = 0;
    /**
     * -1 means no gradient is selected. Otherwise it holds the index in gradientResources that
     * gradientAdapter reports.
     */
    public int gradientPosition = -1;
    /**
     * Index into fontFiles. setTextStyle reloads that font for the normal style, and the font
     * panel scrolls to it. A value outside 0 to 19 makes the lookup throw inside setTextStyle's
     * normal case, where it is caught and printed.
     */
    public int fontPosition = 0;
    /**
     * -1 means no solid color is selected. Otherwise it holds the colorAdapter position, which
     * indexes colors.
     */
    public int colorPosition = -1;
    /**
     * Scaled by 10 for the shadow seek bar: 0.9F times 10 gives a starting progress of 9 out of
     * the maximum 50.
     */
    public float shadowOffset = 0.9F;

    /**
     * Area that setLayoutMode fits captureLayout into. Both values stay 0 until they are assigned,
     * and with 0 the square and full-height modes produce a zero-sized layout.
     */
    public int containerWidth;
    public int containerHeight;

    /**
     * Folder for downloaded backgrounds. downloadBackground creates it if needed, and
     * loadBackgroundList matches its files against backgroundUrls.
     */
    public String backgroundsDir;
    /**
     * Makes the middle ratio in setLayoutMode apply only once. Modes 1 and 3 reset it, so pressing
     * mode 2 twice in a row does not keep moving the height.
     */
    public boolean isLayoutToggled = false;
    /**
     * Cleared once a crop result has been shown. If it is true at save time, onSaveInstanceState
     * stores isActivityResult as true.
     */
    public boolean isResultProcessStarted;
    /**
     * Restored from the Bundle. While it is true, onActivityResult records cropPath but does not
     * apply a crop result to the background view.
     */
    public boolean isActivityResult;

    /**
     * Created by createProgressDialog. onPause and onDestroy dismiss it.
     */
    public Dialog progressDialog;

    /**
     * Weak references to this activity under three types, handed to the adapters and dialogs.
     * onDestroy clears them and sets the fields to null, so any use of them after that throws.
     */
    public WeakReference<Context> contextRef;
    public WeakReference<DialogListener> listenerRef;
    public WeakReference<QuotesEditActivity> callbackRef;

    /**
     * 32 solid colors read from resources in onCreate. A colorAdapter position indexes this array.
     */
    public int[] colors;
    /**
     * 15 gradient drawables. gradientAdapter positions index this array, and onColorSelected
     * receives the chosen resource id.
     */
    public int[] gradientResources;

    /**
     * Loaded once in onCreate and shared. Zoom in and zoom exit are used for option panels, and
     * slide up and slide down for switching between the main menu and a sub menu.
     */
    public Animation slideUpAnimation, zoomInAnimation, zoomExitAnimation, slideDownAnimation;
    /**
     * Built on first use by showEditDialog and then reused. onBackKey dismisses it when it is
     * showing.
     */
    public Dialog editDialog;
    /**
     * Built once by setupExitDialog during onCreate.
     */
    public Dialog exitDialog;

    /**
     * colorAdapter picks solid colors, gradientAdapter picks gradients and frameAdapter lists the
     * items. onItemSelected, onColorSelected and onFrameClick each clear the other selections
     * through these adapters.
     */
    public EditorListAdapter colorAdapter;
    public ColorAdapter gradientAdapter;
    public FrameEditAdapter frameAdapter;
    /**
     * 20 font file names under the assets fonts folder. FontListAdapter is built with
     * fontPosition, and setTextStyle loads fontFiles[fontPosition].
     */
    public final String[] fontFiles = {"cherry_swash.ttf", "abeezee.ttf", "almendra_sc.ttf",
            "biorhyme.ttf", "capriola.ttf", "AssassinNinja-7BYyR.ttf", "chant.ttf",
            "CHLORINR.TTF", "ChopinScript.ttf", "croissant_one.ttf", "el_messiri.ttf",
            "yesteryear.ttf", "glazkrak.ttf", "pacifico.ttf", "oleo_script_swash_caps.ttf",
            "GreatVibes-Regular.ttf", "If.ttf", "SangGuru-ZV828.otf", "James Almacen.ttf",
            "LittleLordFontleroyNF.ttf"};

    /**
     * Inflated by showEditDialog. hideEditText reads it, so calling hideEditText before the dialog
     * was ever shown fails inside its try and is only printed.
     */
    public RowHolder editDialogBinding;
    public ActivityQuotesEditBinding binding;

    /**
     * Three bottom menus: main ids 1 to 3, media ids 4 to 7 and text ids 8 to 13. onBackPressed
     * and onActivityResult look cells up by these ids, and showMenuPanel switches on the text ids.
     */
    public MeowBottomNavigation mainBottomNav;
    public MeowBottomNavigation textBottomNav;
    public MeowBottomNavigation mediaBottomNav;

    /**
     * The order of the steps matters. backgroundsDir must be set before loadBackgroundList runs,
     * the item list must exist before frameAdapter, and contextRef must be set before the adapters
     * and dialogs that call get() on it.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An exception anywhere below is printed and stops the rest of the setup, which leaves the
        // later fields and listeners unset.
        try {
            // setTransparentStatusBar only changes window flags and colors, so calling it right
            // before setContentView is enough.
            binding = ActivityQuotesEditBinding.inflate(getLayoutInflater());
            ConstraintLayout constraintLayout = binding.getRoot();
            setTransparentStatusBar(this);
            setContentView(constraintLayout);

            // On recreation the values come from the Bundle under the keys that
            // onSaveInstanceState writes. A missing key reads as 0, false or null.
            if (savedInstanceState != null) {
                // selectedPosition is stored under selectedAdapterPosition and fontPosition under
                // fontPositionInAct, not under the field names.
                selectedPosition = savedInstanceState.getInt("selectedAdapterPosition");
                selectedResource = savedInstanceState.getString("selectedResource");
                quote = savedInstanceState.getString("quote");
                ratioNumber = savedInstanceState.getInt("ratioNumber");
                textSizeValue = savedInstanceState.getInt("textSizeValue");
                fontPosition = savedInstanceState.getInt("fontPositionInAct");
                textStyleValue = savedInstanceState.getString("textStyleValue");
                textAlignmentValue = savedInstanceState.getString("textAlignmentValue");
                textColorValue = savedInstanceState.getInt("textColorValue");
                shadowColorValue = savedInstanceState.getInt("shadowColorValue");
                colorProgress = savedInstanceState.getInt("colorProgress");
                shadowProgressValue = savedInstanceState.getInt("shadowProgressValue");
                // gradientPos and colorSelectedPosition hold -1 when nothing was selected. The
                // adapters built below receive that value as their starting selection.
                gradientPosition = savedInstanceState.getInt("gradientPos");
                colorPosition = savedInstanceState.getInt("colorSelectedPosition");
                isGradientBg = savedInstanceState.getBoolean("isGradientBg");
                isColorBg = savedInstanceState.getBoolean("isColorBg");
                isGalleryImageBg = savedInstanceState.getBoolean("isGalleryImageBg");
                isCustomBg = savedInstanceState.getBoolean("isCustomBg");
                // onSaveInstanceState does not write this key, so this call reads false.
                isResultProcessStarted = savedInstanceState.getBoolean("isResultProcessStarted");
                // True only when isResultProcessStarted was set at save time. onActivityResult
                // then skips applying a crop result.
                isActivityResult = savedInstanceState.getBoolean("isActivityResult");
                cropPath = savedInstanceState.getString("cropPath");
            } else {
                // On first start the quote comes from the intent extra named quote. Without that
                // extra the text view receives null text.
                quote = getIntent().getStringExtra("quote");
            }

            // All three references wrap this activity. The adapters and dialogs below take get()
            // from them.
            contextRef = new WeakReference<>(this);
            callbackRef = new WeakReference<>(this);
            listenerRef = new WeakReference<>(this);

            // The base path comes from a shared helper, and the backgrounds folder under it has a
            // name that starts with a dot. downloadBackground and loadBackgroundList both use this
            // folder.
            backgroundsDir = com.bumptech.glide.e_2.o(getApplicationContext()) + "/Love App/.Love Backgrounds";
            // Must run before the loop below, because that loop reads backgroundPaths.
            loadBackgroundList();

            // Built-in drawables take item positions 0 to 2 and the background paths follow from
            // 3, so entry i of backgroundUrls becomes item i + 3. onFrameClick relies on this
            // split. An item that fails to initialize is skipped, which shifts every later
            // position down by one.
            for (int drawableId : defaultBackgrounds) {
                try {
                    FrameItem item = new FrameItem();
                    item.setSource(drawableId);
                    item.initialize();
                    items.add(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Each entry is either a local absolute path or a URL, in backgroundUrls order.
            for (int i = 0; i < backgroundPaths.size(); i++) {
                try {
                    String url = backgroundPaths.get(i);
                    FrameItem item = new FrameItem();
                    item.setSource(url);
                    item.initialize();
                    // Only entries that still hold a URL are marked remote. An entry that
                    // loadBackgroundList replaced with a local path stays unmarked.
                    if (url.contains("https:")) {
                        item.markRemote();
                    }
                    items.add(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A fifth of the screen width in pixels is stored in a shared static field before the
            // adapter is created. On a screen 1080 pixels wide that is 216.
            com.bumptech.glide.e_2.s = getResources().getDisplayMetrics().widthPixels / 5;
            // The adapter gets the activity as its context and as its listener through the weak
            // references, along with two fixed strings.
            frameAdapter = new FrameEditAdapter(contextRef.get(), listenerRef.get(), "SQUARE", "GREETINGS");
            frameAdapter.setItems(items);


            ((RecyclerView) binding.framesRecyclerview).setHasFixedSize(true);
            ((RecyclerView) binding.framesRecyclerview).setLayoutManager(new LinearLayoutManagerWrapper(0));
            ((RecyclerView) binding.framesRecyclerview).setAdapter(frameAdapter);

            // Builds the exit dialog now; it is not rebuilt later.
            setupExitDialog();

            // Loaded from the application context once and reused by every panel change in
            // showMenuPanel and onBackPressed.
            zoomInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin_recycle);
            zoomExitAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_exit);
            slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
            slideDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);

            // The order here fixes the color positions: index 0 is red1 and index 31 is grey5.
            colors = new int[]{
                    getResources().getColor(R.color.red1), getResources().getColor(R.color.red2), getResources().getColor(R.color.red3),
                    getResources().getColor(R.color.pink1), getResources().getColor(R.color.pink2), getResources().getColor(R.color.pink3), getResources().getColor(R.color.pink4),
                    getResources().getColor(R.color.purple1), getResources().getColor(R.color.purple2), getResources().getColor(R.color.purple3),
                    getResources().getColor(R.color.blue1), getResources().getColor(R.color.blue2), getResources().getColor(R.color.blue3),
                    getResources().getColor(R.color.blue_shade1), getResources().getColor(R.color.blue_shade2), getResources().getColor(R.color.blue_shade3), getResources().getColor(R.color.blue_shade4),
                    getResources().getColor(R.color.green1), getResources().getColor(R.color.green2), getResources().getColor(R.color.green3), getResources().getColor(R.color.green4),
                    getResources().getColor(R.color.orange1), getResources().getColor(R.color.orange2), getResources().getColor(R.color.orange3), getResources().getColor(R.color.orange4), getResources().getColor(R.color.orange5), getResources().getColor(R.color.orange6),
                    getResources().getColor(R.color.grey1), getResources().getColor(R.color.grey2), getResources().getColor(R.color.grey3), getResources().getColor(R.color.grey4), getResources().getColor(R.color.grey5)
            };

            // Index 0 is grade2 and index 14 is redgradient; grade1 and grade6 are not in the
            // list.
            gradientResources = new int[]{R.drawable.grade2, R.drawable.grade3, R.drawable.grade4, R.drawable.grade5,
                    R.drawable.grade7, R.drawable.grade8, R.drawable.grade9, R.drawable.grade10, R.drawable.grade11,
                    R.drawable.grade12, R.drawable.grade13, R.drawable.grade14, R.drawable.grade15,
                    R.drawable.purplegradient, R.drawable.redgradient};

            ((MaterialToolbar) binding.toolbar).setNavigationOnClickListener(new QuotesEditClickListener(this, 0));

            // The quote is set before the task posted below runs.
            binding.quoteTextView.setText(quote);
            // Queued on captureLayout, so it runs after onCreate has returned and the view is
            // attached.
            binding.captureLayout.post(new QuotesEditUpdater(this, 1));
            // Tapping the quote goes to the click listener built with code 12.
            binding.quoteTextView.setOnClickListener(new QuotesEditClickListener(this, 12));

            // Main menu: 1 frames, 2 ratio and 3 text style. onBackPressed deselects these cells
            // by id.
            mainBottomNav = (MeowBottomNavigation) binding.navigation;
            mainBottomNav.add(new BottomMenuItem(1, R.drawable.ic_frames));
            mainBottomNav.add(new BottomMenuItem(2, R.drawable.ic_ratio));
            mainBottomNav.add(new BottomMenuItem(3, R.drawable.ic_text_style));

            // Clicks go to a callback built with code 3. Show and reselect events go to
            // IndexedMenuListener with codes 24 and 25.
            mainBottomNav.setOnClickMenuListener(new QuotesEditCallback(this, 3));
            mainBottomNav.setOnShowListener(new IndexedMenuListener(24));
            mainBottomNav.setOnReselectListener(new IndexedMenuListener(25));

            ((DiscreteSeekBar) ((TextEditPanelBinding) binding.quoteOptions).textSizeSeekBar).setMax(50);
            ((DiscreteSeekBar) ((TextEditPanelBinding) binding.quoteOptions).textSizeSeekBar).setProgress(textSizeValue);
            ((DiscreteSeekBar) ((TextEditPanelBinding) binding.quoteOptions).textSizeSeekBar).setOnProgressChangeListener(new l_2(6, this));

            ((DiscreteSeekBar) ((TextEditPanelBinding) binding.quoteOptions).textShadowSizeSeekBar).setMax(50);
            ((DiscreteSeekBar) ((TextEditPanelBinding) binding.quoteOptions).textShadowSizeSeekBar).setProgress((int) (shadowOffset * 10.0F));
            ((DiscreteSeekBar) ((TextEditPanelBinding) binding.quoteOptions).textShadowSizeSeekBar).setOnProgressChangeListener(new ActivityCallback(this, 3));

            // Text menu ids 8 to 13 stand for size, font, style, align, add text and color, which
            // are the cases of showMenuPanel.
            textBottomNav = (MeowBottomNavigation) binding.textNavigation;
            textBottomNav.add(new BottomMenuItem(8, R.drawable.ic_text_size));
            textBottomNav.add(new BottomMenuItem(9, R.drawable.ic_text_font));
            textBottomNav.add(new BottomMenuItem(10, R.drawable.ic_text_style));
            textBottomNav.add(new BottomMenuItem(11, R.drawable.ic_text_align));
            textBottomNav.add(new BottomMenuItem(12, R.drawable.ic_text_add));
            textBottomNav.add(new BottomMenuItem(13, R.drawable.ic_text_color));

            textBottomNav.setOnClickMenuListener(new QuotesEditCallback(this, 4));
            textBottomNav.setOnShowListener(new IndexedMenuListener(26));
            textBottomNav.setOnReselectListener(new IndexedMenuListener(27));

            // Runs a task with code 2 on the main thread about 200 ms after onCreate.
            Handler textHandler = new Handler(Looper.getMainLooper());
            textHandler.postDelayed(new QuotesEditUpdater(this, 2), 200L);

            ((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).normalStyle).setOnClickListener(new QuotesEditClickListener(this, 1));
            ((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).boldStyle).setOnClickListener(new QuotesEditClickListener(this, 2));
            ((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).italicStyle).setOnClickListener(new QuotesEditClickListener(this, 3));
            ((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).italicBoldStyle).setOnClickListener(new QuotesEditClickListener(this, 4));
            ((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).leftAlign).setOnClickListener(new QuotesEditClickListener(this, 5));
            ((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).centerAlign).setOnClickListener(new QuotesEditClickListener(this, 6));
            ((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).rightAlign).setOnClickListener(new QuotesEditClickListener(this, 7));

            ((ColorSeekBar) ((TextEditPanelBinding) binding.quoteOptions).colorSeekBar).setProgress(colorProgress);
            ((ColorSeekBar) ((TextEditPanelBinding) binding.quoteOptions).colorSeekBar).setOnColorChangeListener(new QuotesEditCallback(this, 0));

            ((ColorSeekBar) ((TextEditPanelBinding) binding.quoteOptions).textShadowColorSeekBar).setProgress(shadowProgressValue);
            ((ColorSeekBar) ((TextEditPanelBinding) binding.quoteOptions).textShadowColorSeekBar).setOnColorChangeListener(new QuotesEditCallback(this, 1));

            // The adapter starts with the restored colorPosition selected, or with nothing
            // selected when it is -1.
            colorAdapter = new EditorListAdapter(colorPosition, contextRef.get(), colors);
            // The listener is this activity.
            colorAdapter.setListener(callbackRef.get());
            ((TextEditPanelBinding) binding.quoteOptions).colorRecyclerView.setLayoutManager(new LinearLayoutManagerWrapper(0));
            ((TextEditPanelBinding) binding.quoteOptions).colorRecyclerView.setAdapter(colorAdapter);

            mediaBottomNav = (MeowBottomNavigation) binding.subBgNavigation;
            // Media ids 4 to 7. onActivityResult and onBackPressed look the cells up by these ids:
            // 4 add image, 5 frames, 6 color, 7 gradient.
            mediaBottomNav.add(new BottomMenuItem(4, R.drawable.ic_add_image));
            mediaBottomNav.add(new BottomMenuItem(5, R.drawable.ic_frames));
            mediaBottomNav.add(new BottomMenuItem(6, R.drawable.ic_text_color));
            mediaBottomNav.add(new BottomMenuItem(7, R.drawable.ic_text_color));

            // Media menu clicks go to the callback built with code 2.
            mediaBottomNav.setOnClickMenuListener(new QuotesEditCallback(this, 2));
            mediaBottomNav.setOnShowListener(new IndexedMenuListener(22));
            mediaBottomNav.setOnReselectListener(new IndexedMenuListener(23));

            // Starts with the restored gradientPosition selected, or with nothing selected for -1.
            gradientAdapter = new ColorAdapter(gradientPosition, gradientResources);
            gradientAdapter.setListener(callbackRef.get());

            ((RecyclerView) ((TextEditPanelBinding) binding.quoteOptions).gradientRecyclerView).setLayoutManager(new LinearLayoutManagerWrapper(0));
            ((RecyclerView) ((TextEditPanelBinding) binding.quoteOptions).gradientRecyclerView).setAdapter(gradientAdapter);

            ((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).ratio1).setOnClickListener(new QuotesEditClickListener(this, 8));
            ((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).ratio2).setOnClickListener(new QuotesEditClickListener(this, 9));
            ((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).ratio3).setOnClickListener(new QuotesEditClickListener(this, 10));

            // Needs contextRef, which is set above. The dialog is only built here; onPause and
            // onDestroy dismiss it.
            createProgressDialog();
            ((CardView) binding.doneQuote).setOnClickListener(new QuotesEditClickListener(this, 11));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every view type and style maps to the same row layout.
     */
    @Override
    public final int getViewType(int viewType, String viewStyle) {
        return R.layout.recycler_frame_item_edit_layout;
    }


    /**
     * The folder is created even when there is no connection. With a connection, the download runs
     * on BackgroundExecutor through DownloadTask3 with this folder; otherwise a toast asks the
     * user to check the connection.
     */
    public final void downloadBackground() {
        try {
            // Checks connectivity itself, separately from the NetworkUtils check that onFrameClick
            // makes before calling this method.
            boolean isNetwork = BitmapLoader.isNetworkAvailable(getApplicationContext());
            File backgroundDirectory = new File(backgroundsDir);
            if (!backgroundDirectory.exists()) {
                backgroundDirectory.mkdirs();
            }
            if (isNetwork) {
                BackgroundExecutor.execute(new DownloadTask3(this, backgroundDirectory, 2));
            } else {
                Toast.makeText(getApplicationContext(), "Please Check Your Internet Connection.",
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Solid-color pick from colorAdapter. It clears any gradient, records the color position and
     * paints the color behind an emptied image view.
     */
    @Override
    public final void onItemSelected(int color) {
        try {
            isColorBg = true;
            isGradientBg = false;
            isGalleryImageBg = false;

            if (gradientAdapter != null) {
                try {
                    // The current gradient index is read first so that reset runs only when a
                    // gradient is selected. gradientPosition ends at -1 either way.
                    gradientPosition = gradientAdapter.selectedIndex;
                    if (gradientPosition != -1) {
                        gradientAdapter.reset();
                    }
                    gradientPosition = -1;
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            // Read from the adapter rather than passed in, so it matches the adapter's own
            // selection at this moment.
            colorPosition = colorAdapter.selectedPosition;
            // The bitmap has to be removed because the image draws over the background color.
            // Without this step the color would stay hidden behind a frame or gallery image.
            binding.backgroundImageView.setImageBitmap(null);
            binding.backgroundImageView.setBackgroundColor(color);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gradient pick. The argument is a drawable resource id from gradientResources, which is set
     * as the view's background after its bitmap is removed.
     */
    @Override
    public final void onColorSelected(int background) {
        try {
            isColorBg = false;
            isGradientBg = true;
            isGalleryImageBg = false;
            // Unlike onItemSelected, this also clears isCustomBg.
            isCustomBg = false;

            // Clears the solid-color selection in the adapter only when one exists, then sets
            // colorPosition to -1.
            if (colorAdapter != null) {
                try {
                    if (colorAdapter.selectedPosition != -1) {
                        colorAdapter.clearSelection();
                    }
                    colorPosition = -1;
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            gradientPosition = gradientAdapter.selectedIndex;
            binding.backgroundImageView.setImageBitmap(null);
            binding.backgroundImageView.setBackgroundResource(background);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles two request codes. Code 1 returns a picked image whose image_uri extra starts a
     * square crop, and code 203 delivers the cropped result. Other codes and results are ignored.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // On both outcomes of request 1, the media menu's add-image cell 4 is deselected, its
            // curve is hidden and its label dimmed.
            if (requestCode == 1 && resultCode == RESULT_OK) {
                ((CardView) binding.subBgShadowView).setVisibility(View.VISIBLE);
                mediaBottomNav.getCellById(4).deselect();
                mediaBottomNav.setBezierVisibility(false);
                binding.backgroundGalleryImageTextView.setTextColor(getResources().getColor(R.color.unselected_color));

                // Without data this throws. The outer catch prints the exception and no crop
                // starts.
                Objects.requireNonNull(data);
                Uri imageUri = Uri.parse(data.getStringExtra("image_uri"));
                // The builder gets the picked URI. Guidelines are turned on and the aspect ratio
                // is fixed at 1 to 1, so the crop is square.
                CropImageBuilder builder = new CropImageBuilder(imageUri, 0);
                ((CropImageOptions) builder.options).guidelines = GuidelineMode.ON;
                builder.setAspectRatio(1, 1);
                // Starts the crop with this activity as the receiver of its result.
                builder.start(this);
            } else if (requestCode == 1 && resultCode == RESULT_CANCELED) {
                ((CardView) binding.subBgShadowView).setVisibility(View.VISIBLE);
                mediaBottomNav.getCellById(4).deselect();
                mediaBottomNav.setBezierVisibility(false);
                binding.backgroundGalleryImageTextView.setTextColor(getResources().getColor(R.color.unselected_color));
                // A cancelled pick keeps the current background and only reads the positions back
                // from the adapters.
                if (gradientAdapter != null) {
                    gradientPosition = gradientAdapter.selectedIndex;
                }
                if (colorAdapter != null) {
                    colorPosition = colorAdapter.selectedPosition;
                }
            } else if (requestCode == 203 && resultCode == RESULT_OK) {
                // This branch does not read data. The image is taken from temp_photo.jpg in the
                // Love App folder under the same base path that backgroundsDir uses.
                File savedFile = new File(com.bumptech.glide.e_2.o(getApplicationContext()), "/Love App/temp_photo.jpg");
                // The flags switch to gallery even when isActivityResult keeps the image from
                // being applied below.
                isGalleryImageBg = true;
                isColorBg = false;
                isGradientBg = false;
                isCustomBg = false;
                cropPath = savedFile.getAbsolutePath();

                // On a recreated activity with a pending result, the view is left as it is, while
                // cropPath is still recorded for the saved state.
                if (!isActivityResult) {
                    try {
                        // Removes the color or gradient background so that only the bitmap shows.
                        binding.backgroundImageView.setBackground(null);
                        // Decodes on the main thread. An OutOfMemoryError here is caught below;
                        // the background stays cleared and the old image stays set.
                        binding.backgroundImageView.setImageBitmap(BitmapLoader.decodeBitmap(cropPath));
                        binding.backgroundImageView.invalidate();

                        // gradientPosition is read again after reset, so it holds whatever index
                        // the adapter keeps after resetting. With no adapter it becomes -1.
                        if (gradientAdapter != null) {
                            gradientPosition = gradientAdapter.selectedIndex;
                            if (gradientPosition != -1) {
                                gradientAdapter.reset();
                            }
                            gradientPosition = gradientAdapter.selectedIndex;
                        } else {
                            gradientPosition = -1;
                        }

                        // The solid-color selection is cleared in the adapter, but colorPosition
                        // is left unchanged here.
                        if (colorAdapter != null && colorAdapter.selectedPosition != -1) {
                            colorAdapter.clearSelection();
                        }

                        // Marks the result as handled, so the next onSaveInstanceState does not
                        // store isActivityResult.
                        isResultProcessStarted = false;
                    } catch (OutOfMemoryError error) {
                        error.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
    }

    /**
     * Runs super first, then detaches the size seek bar's indicator label, dismisses the progress
     * dialog, releases colorAdapter's references and clears the three weak references. If one step
     * throws, the steps after it are skipped.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            ((SeekBarIndicatorView) ((DiscreteSeekBar) ((TextEditPanelBinding) binding.quoteOptions).textSizeSeekBar)
                    .indicatorState.indicatorView).label.onDetachedFromWindow();

            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            if (colorAdapter != null) {
                colorAdapter.releaseReferences();
            }

            // Each field is set to null after it is cleared, so nothing may call get() on it after
            // this point.
            if (contextRef != null) {
                contextRef.clear();
                contextRef = null;
            }

            if (listenerRef != null) {
                listenerRef.clear();
                listenerRef = null;
            }

            if (callbackRef != null) {
                callbackRef.clear();
                callbackRef = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static, so any activity can use it. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added first because
     * the status and navigation bar colors take effect only while the window draws the system bar
     * backgrounds.
     */
    public static void setTransparentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        Drawable backgroundDrawable = activity.getResources()
                .getDrawable(R.drawable.navigation_background);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(activity.getResources().getColor(android.R.color.transparent));
        window.setNavigationBarColor(activity.getResources().getColor(android.R.color.black));
        // The navigation_background drawable becomes the window background behind the content.
        window.setBackgroundDrawable(backgroundDrawable);
    }

    /**
     * Static entry point to the private showMenuPanel, for code that holds the activity and a menu
     * item.
     */
    public static void handleTextMenuClick(QuotesEditActivity activity, BottomMenuItem menu) {
        activity.showMenuPanel(menu);
    }

    // Shows the option panel of the selected text menu item and hides all other panels.
    private void showMenuPanel(BottomMenuItem menu) {
        try {
            // Cases 8 to 13 follow one pattern. They hide textShadowView, show the curve, light
            // the chosen label and dim the other five. Then the case's own panel is shown with
            // zoom-in only if it was GONE, and every other panel is hidden with zoom exit only if
            // it was VISIBLE, so no animation plays on a panel that is already in place.
            switch (menu.getId()) {
                // Size panel. Cases 8 and 10 make rootContainer visible unconditionally, while
                // cases 9, 11 and 13 change it only from GONE, so an INVISIBLE container stays
                // INVISIBLE in those cases.
                case 8:
                    try {
                        ((CardView) binding.textShadowView).setVisibility(View.INVISIBLE);
                        // Shows the curve marker for the selected text cell. onBackPressed turns
                        // it off again when it closes the panel.
                        textBottomNav.setBezierVisibility(true);
                        textBottomNav.setSelectedIconColor(getResources().getColor(R.color.selected_color1));

                        ((TextView) binding.textSizeTextView).setTextColor(getResources().getColor(R.color.LightGray));
                        ((TextView) binding.textFontTextView).setTextColor(getResources().getColor(R.color.unselected_color));
                        ((TextView) binding.textStyleTextView).setTextColor(getResources().getColor(R.color.unselected_color));
                        ((TextView) binding.textAlignTextView).setTextColor(getResources().getColor(R.color.unselected_color));
                        ((TextView) binding.textAddTextView).setTextColor(getResources().getColor(R.color.unselected_color));
                        ((TextView) binding.textColorTextView).setTextColor(getResources().getColor(R.color.unselected_color));

                        ((TextEditPanelBinding) binding.quoteOptions).rootContainer.setVisibility(View.VISIBLE);

                        // The panel is shown only if it was GONE, so an INVISIBLE size panel is
                        // left INVISIBLE.
                        if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textSizeLayout).getVisibility() == View.GONE) {
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textSizeLayout).setVisibility(View.VISIBLE);
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textSizeLayout).startAnimation(zoomInAnimation);
                        }
                        if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textColorLayout).getVisibility() == View.VISIBLE) {
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textColorLayout).setVisibility(View.GONE);
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textColorLayout).startAnimation(zoomExitAnimation);
                        }
                        if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textFontLayout).getVisibility() == View.VISIBLE) {
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textFontLayout).setVisibility(View.GONE);
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textFontLayout).startAnimation(zoomExitAnimation);
                        }
                        if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textStyleLayout).getVisibility() == View.VISIBLE) {
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textStyleLayout).setVisibility(View.GONE);
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textStyleLayout).startAnimation(zoomExitAnimation);
                        }
                        if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textAlignLayout).getVisibility() == View.VISIBLE) {
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textAlignLayout).setVisibility(View.GONE);
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textAlignLayout).startAnimation(zoomExitAnimation);
                        }
                        if (((TextEditPanelBinding) binding.quoteOptions).gradientBackgroundLayout.getVisibility() == View.VISIBLE) {
                            ((TextEditPanelBinding) binding.quoteOptions).gradientBackgroundLayout.setVisibility(View.GONE);
                            ((TextEditPanelBinding) binding.quoteOptions).gradientBackgroundLayout.startAnimation(zoomExitAnimation);
                        }
                        if (((TextEditPanelBinding) binding.quoteOptions).backgroundColorLayout.getVisibility() == View.VISIBLE) {
                            ((TextEditPanelBinding) binding.quoteOptions).backgroundColorLayout.setVisibility(View.GONE);
                            ((TextEditPanelBinding) binding.quoteOptions).backgroundColorLayout.startAnimation(zoomExitAnimation);
                        }
                        // The frames list and the ratio panel belong to the other menus but are
                        // hidden here too, so among the panels listed only the size panel stays
                        // open.
                        if (((RecyclerView) binding.framesRecyclerview).getVisibility() == View.VISIBLE) {
                            ((RecyclerView) binding.framesRecyclerview).setVisibility(View.GONE);
                            ((RecyclerView) binding.framesRecyclerview).startAnimation(zoomExitAnimation);
                        }
                        if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).ratioLayout).getVisibility() == View.VISIBLE) {
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).ratioLayout).setVisibility(View.GONE);
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).ratioLayout).startAnimation(zoomExitAnimation);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Font panel. A new FontListAdapter is built on every visit with the current
                // fontPosition, and the list scrolls to that position.
                case 9:
                    try {
                        ((CardView) binding.textShadowView).setVisibility(View.INVISIBLE);
                        textBottomNav.setBezierVisibility(true);
                        textBottomNav.setSelectedIconColor(getResources().getColor(R.color.selected_color1));

                        ((TextView) binding.textSizeTextView).setTextColor(getResources().getColor(R.color.unselected_color));
                        ((TextView) binding.textFontTextView).setTextColor(getResources().getColor(R.color.LightGray));
                        ((TextView) binding.textStyleTextView).setTextColor(getResources().getColor(R.color.unselected_color));
                        ((TextView) binding.textAlignTextView).setTextColor(getResources().getColor(R.color.unselected_color));
                        ((TextView) binding.textAddTextView).setTextColor(getResources().getColor(R.color.unselected_color));
                        ((TextView) binding.textColorTextView).setTextColor(getResources().getColor(R.color.unselected_color));

                        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(0);
                        ((TextEditPanelBinding) binding.quoteOptions).fontRecyclerView.setLayoutManager(layoutManager);

                        // Code 2 is passed to the adapter along with the activity and
                        // fontPosition.
                        FontListAdapter adapter = new FontListAdapter(this, fontPosition, 2);
                        ((TextEditPanelBinding) binding.quoteOptions).fontRecyclerView.setAdapter(adapter);
                        ((TextEditPanelBinding) binding.quoteOptions).fontRecyclerView.scrollToPosition(fontPosition);

                        if (((TextEditPanelBinding) binding.quoteOptions).rootContainer.getVisibility() == View.GONE) {
                            ((TextEditPanelBinding) binding.quoteOptions).rootContainer.setVisibility(View.VISIBLE);
                        }
                        if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textFontLayout).getVisibility() == View.GONE) {
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textFontLayout).setVisibility(View.VISIBLE);
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textFontLayout).startAnimation(zoomInAnimation);
                        }
                        if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textColorLayout).getVisibility() == View.VISIBLE) {
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textColorLayout).setVisibility(View.GONE);
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textColorLayout).startAnimation(zoomExitAnimation);
                        }
                        if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textSizeLayout).getVisibility() == View.VISIBLE) {
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textSizeLayout).setVisibility(View.GONE);
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textSizeLayout).startAnimation(zoomExitAnimation);
                        }
                        if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textStyleLayout).getVisibility() == View.VISIBLE) {
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textStyleLayout).setVisibility(View.GONE);
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textStyleLayout).startAnimation(zoomExitAnimation);
                        }
                        if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textAlignLayout).getVisibility() == View.VISIBLE) {
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textAlignLayout).setVisibility(View.GONE);
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textAlignLayout).startAnimation(zoomExitAnimation);
                        }
                        if (((TextEditPanelBinding) binding.quoteOptions).gradientBackgroundLayout.getVisibility() == View.VISIBLE) {
                            ((TextEditPanelBinding) binding.quoteOptions).gradientBackgroundLayout.setVisibility(View.GONE);
                            ((TextEditPanelBinding) binding.quoteOptions).gradientBackgroundLayout.startAnimation(zoomExitAnimation);
                        }
                        if (((TextEditPanelBinding) binding.quoteOptions).backgroundColorLayout.getVisibility() == View.VISIBLE) {
                            ((TextEditPanelBinding) binding.quoteOptions).backgroundColorLayout.setVisibility(View.GONE);
                            ((TextEditPanelBinding) binding.quoteOptions).backgroundColorLayout.startAnimation(zoomExitAnimation);
                        }
                        if (((RecyclerView) binding.framesRecyclerview).getVisibility() == View.VISIBLE) {
                            ((RecyclerView) binding.framesRecyclerview).setVisibility(View.GONE);
                            ((RecyclerView) binding.framesRecyclerview).startAnimation(zoomExitAnimation);
                        }
                        if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).ratioLayout).getVisibility() == View.VISIBLE) {
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).ratioLayout).setVisibility(View.GONE);
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).ratioLayout).startAnimation(zoomExitAnimation);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Style panel, handled like case 8, including the unconditional rootContainer
                // change.
                case 10:
                    try {
                        ((CardView) binding.textShadowView).setVisibility(View.INVISIBLE);
                        textBottomNav.setBezierVisibility(true);
                        textBottomNav.setSelectedIconColor(getResources().getColor(R.color.selected_color1));
                        ((TextView) binding.textSizeTextView).setTextColor(getResources().getColor(R.color.unselected_color));
                        ((TextView) binding.textFontTextView).setTextColor(getResources().getColor(R.color.unselected_color));
                        ((TextView) binding.textStyleTextView).setTextColor(getResources().getColor(R.color.LightGray));
                        ((TextView) binding.textAlignTextView).setTextColor(getResources().getColor(R.color.unselected_color));
                        ((TextView) binding.textAddTextView).setTextColor(getResources().getColor(R.color.unselected_color));
                        ((TextView) binding.textColorTextView).setTextColor(getResources().getColor(R.color.unselected_color));

                        ((TextEditPanelBinding) binding.quoteOptions).rootContainer.setVisibility(View.VISIBLE);

                        if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textStyleLayout).getVisibility() == View.GONE) {
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textStyleLayout).setVisibility(View.VISIBLE);
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textStyleLayout).startAnimation(zoomInAnimation);
                        }
                        if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textColorLayout).getVisibility() == View.VISIBLE) {
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textColorLayout).setVisibility(View.GONE);
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textColorLayout).startAnimation(zoomExitAnimation);
                        }
                        if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textFontLayout).getVisibility() == View.VISIBLE) {
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textFontLayout).setVisibility(View.GONE);
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textFontLayout).startAnimation(zoomExitAnimation);
                        }
                        if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textSizeLayout).getVisibility() == View.VISIBLE) {
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textSizeLayout).setVisibility(View.GONE);
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textSizeLayout).startAnimation(zoomExitAnimation);
                        }
                        if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textAlignLayout).getVisibility() == View.VISIBLE) {
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textAlignLayout).setVisibility(View.GONE);
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textAlignLayout).startAnimation(zoomExitAnimation);
                        }
                        if (((TextEditPanelBinding) binding.quoteOptions).gradientBackgroundLayout.getVisibility() == View.VISIBLE) {
                            ((TextEditPanelBinding) binding.quoteOptions).gradientBackgroundLayout.setVisibility(View.GONE);
                            ((TextEditPanelBinding) binding.quoteOptions).gradientBackgroundLayout.startAnimation(zoomExitAnimation);
                        }
                        if (((TextEditPanelBinding) binding.quoteOptions).backgroundColorLayout.getVisibility() == View.VISIBLE) {
                            ((TextEditPanelBinding) binding.quoteOptions).backgroundColorLayout.setVisibility(View.GONE);
                            ((TextEditPanelBinding) binding.quoteOptions).backgroundColorLayout.startAnimation(zoomExitAnimation);
                        }
                        if (((RecyclerView) binding.framesRecyclerview).getVisibility() == View.VISIBLE) {
                            ((RecyclerView) binding.framesRecyclerview).setVisibility(View.GONE);
                            ((RecyclerView) binding.framesRecyclerview).startAnimation(zoomExitAnimation);
                        }
                        if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).ratioLayout).getVisibility() == View.VISIBLE) {
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).ratioLayout).setVisibility(View.GONE);
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).ratioLayout).startAnimation(zoomExitAnimation);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Align panel. rootContainer is shown only if it was GONE.
                case 11:
                    try {
                        ((CardView) binding.textShadowView).setVisibility(View.INVISIBLE);
                        textBottomNav.setBezierVisibility(true);
                        textBottomNav.setSelectedIconColor(getResources().getColor(R.color.selected_color1));
                        ((TextView) binding.textSizeTextView).setTextColor(getResources().getColor(R.color.unselected_color));
                        ((TextView) binding.textFontTextView).setTextColor(getResources().getColor(R.color.unselected_color));
                        ((TextView) binding.textStyleTextView).setTextColor(getResources().getColor(R.color.unselected_color));
                        ((TextView) binding.textAlignTextView).setTextColor(getResources().getColor(R.color.LightGray));
                        ((TextView) binding.textAddTextView).setTextColor(getResources().getColor(R.color.unselected_color));
                        ((TextView) binding.textColorTextView).setTextColor(getResources().getColor(R.color.unselected_color));

                        if (((TextEditPanelBinding) binding.quoteOptions).rootContainer.getVisibility() == View.GONE) {
                            ((TextEditPanelBinding) binding.quoteOptions).rootContainer.setVisibility(View.VISIBLE);
                        }
                        if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textAlignLayout).getVisibility() == View.GONE) {
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textAlignLayout).setVisibility(View.VISIBLE);
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textAlignLayout).startAnimation(zoomInAnimation);
                        }
                        if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textFontLayout).getVisibility() == View.VISIBLE) {
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textFontLayout).setVisibility(View.GONE);
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textFontLayout).startAnimation(zoomExitAnimation);
                        }
                        if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textSizeLayout).getVisibility() == View.VISIBLE) {
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textSizeLayout).setVisibility(View.GONE);
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textSizeLayout).startAnimation(zoomExitAnimation);
                        }
                        if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textStyleLayout).getVisibility() == View.VISIBLE) {
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textStyleLayout).setVisibility(View.GONE);
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textStyleLayout).startAnimation(zoomExitAnimation);
                        }
                        if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textColorLayout).getVisibility() == View.VISIBLE) {
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textColorLayout).setVisibility(View.GONE);
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textColorLayout).startAnimation(zoomExitAnimation);
                        }
                        if (((TextEditPanelBinding) binding.quoteOptions).gradientBackgroundLayout.getVisibility() == View.VISIBLE) {
                            ((TextEditPanelBinding) binding.quoteOptions).gradientBackgroundLayout.setVisibility(View.GONE);
                            ((TextEditPanelBinding) binding.quoteOptions).gradientBackgroundLayout.startAnimation(zoomExitAnimation);
                        }
                        if (((TextEditPanelBinding) binding.quoteOptions).backgroundColorLayout.getVisibility() == View.VISIBLE) {
                            ((TextEditPanelBinding) binding.quoteOptions).backgroundColorLayout.setVisibility(View.GONE);
                            ((TextEditPanelBinding) binding.quoteOptions).backgroundColorLayout.startAnimation(zoomExitAnimation);
                        }
                        if (((RecyclerView) binding.framesRecyclerview).getVisibility() == View.VISIBLE) {
                            ((RecyclerView) binding.framesRecyclerview).setVisibility(View.GONE);
                            ((RecyclerView) binding.framesRecyclerview).startAnimation(zoomExitAnimation);
                        }
                        if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).ratioLayout).getVisibility() == View.VISIBLE) {
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).ratioLayout).setVisibility(View.GONE);
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).ratioLayout).startAnimation(zoomExitAnimation);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Add-text item. It opens the edit dialog, forces the keyboard up and hides every
                // option panel without opening one of its own; rootContainer is left as it is.
                case 12:
                    try {
                        ((CardView) binding.textShadowView).setVisibility(View.INVISIBLE);
                        textBottomNav.setBezierVisibility(true);
                        textBottomNav.setSelectedIconColor(getResources().getColor(R.color.selected_color1));
                        ((TextView) binding.textSizeTextView).setTextColor(getResources().getColor(R.color.unselected_color));
                        ((TextView) binding.textFontTextView).setTextColor(getResources().getColor(R.color.unselected_color));
                        ((TextView) binding.textStyleTextView).setTextColor(getResources().getColor(R.color.unselected_color));
                        ((TextView) binding.textAlignTextView).setTextColor(getResources().getColor(R.color.unselected_color));
                        ((TextView) binding.textAddTextView).setTextColor(getResources().getColor(R.color.LightGray));
                        ((TextView) binding.textColorTextView).setTextColor(getResources().getColor(R.color.unselected_color));

                        // showEditDialog fills the field with the current quote before the
                        // keyboard is requested.
                        showEditDialog();
                        try {
                            InputMethodManager imm = (InputMethodManager) getApplicationContext()
                                    .getSystemService(INPUT_METHOD_SERVICE);
                            if (imm != null) {
                                // SHOW_FORCED asks for the keyboard to stay up until it is closed
                                // explicitly.
                                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textFontLayout).getVisibility() == View.VISIBLE) {
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textFontLayout).setVisibility(View.GONE);
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textFontLayout).startAnimation(zoomExitAnimation);
                        }
                        if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textSizeLayout).getVisibility() == View.VISIBLE) {
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textSizeLayout).setVisibility(View.GONE);
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textSizeLayout).startAnimation(zoomExitAnimation);
                        }
                        if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textStyleLayout).getVisibility() == View.VISIBLE) {
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textStyleLayout).setVisibility(View.GONE);
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textStyleLayout).startAnimation(zoomExitAnimation);
                        }
                        if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textColorLayout).getVisibility() == View.VISIBLE) {
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textColorLayout).setVisibility(View.GONE);
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textColorLayout).startAnimation(zoomExitAnimation);
                        }
                        if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textAlignLayout).getVisibility() == View.VISIBLE) {
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textAlignLayout).setVisibility(View.GONE);
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textAlignLayout).startAnimation(zoomExitAnimation);
                        }
                        if (((TextEditPanelBinding) binding.quoteOptions).gradientBackgroundLayout.getVisibility() == View.VISIBLE) {
                            ((TextEditPanelBinding) binding.quoteOptions).gradientBackgroundLayout.setVisibility(View.GONE);
                            ((TextEditPanelBinding) binding.quoteOptions).gradientBackgroundLayout.startAnimation(zoomExitAnimation);
                        }
                        if (((TextEditPanelBinding) binding.quoteOptions).backgroundColorLayout.getVisibility() == View.VISIBLE) {
                            ((TextEditPanelBinding) binding.quoteOptions).backgroundColorLayout.setVisibility(View.GONE);
                            ((TextEditPanelBinding) binding.quoteOptions).backgroundColorLayout.startAnimation(zoomExitAnimation);
                        }
                        if (((RecyclerView) binding.framesRecyclerview).getVisibility() == View.VISIBLE) {
                            ((RecyclerView) binding.framesRecyclerview).setVisibility(View.GONE);
                            ((RecyclerView) binding.framesRecyclerview).startAnimation(zoomExitAnimation);
                        }
                        if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).ratioLayout).getVisibility() == View.VISIBLE) {
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).ratioLayout).setVisibility(View.GONE);
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).ratioLayout).startAnimation(zoomExitAnimation);
                        }

                        Looper mainLooper = Looper.getMainLooper();
                        // A task with code 3 runs on the main thread 300 ms later.
                        new Handler(mainLooper).postDelayed(new QuotesEditUpdater(this, 3), 300L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Color panel. rootContainer is shown only if it was GONE.
                case 13:
                    try {
                        ((CardView) binding.textShadowView).setVisibility(View.INVISIBLE);
                        textBottomNav.setBezierVisibility(true);
                        textBottomNav.setSelectedIconColor(getResources().getColor(R.color.selected_color1));
                        ((TextView) binding.textSizeTextView).setTextColor(getResources().getColor(R.color.unselected_color));
                        ((TextView) binding.textFontTextView).setTextColor(getResources().getColor(R.color.unselected_color));
                        ((TextView) binding.textStyleTextView).setTextColor(getResources().getColor(R.color.unselected_color));
                        ((TextView) binding.textAlignTextView).setTextColor(getResources().getColor(R.color.unselected_color));
                        ((TextView) binding.textAddTextView).setTextColor(getResources().getColor(R.color.unselected_color));
                        ((TextView) binding.textColorTextView).setTextColor(getResources().getColor(R.color.LightGray));

                        if (((TextEditPanelBinding) binding.quoteOptions).rootContainer.getVisibility() == View.GONE) {
                            ((TextEditPanelBinding) binding.quoteOptions).rootContainer.setVisibility(View.VISIBLE);
                        }
                        if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textColorLayout).getVisibility() == View.GONE) {
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textColorLayout).setVisibility(View.VISIBLE);
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textColorLayout).startAnimation(zoomInAnimation);
                        }
                        if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textFontLayout).getVisibility() == View.VISIBLE) {
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textFontLayout).setVisibility(View.GONE);
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textFontLayout).startAnimation(zoomExitAnimation);
                        }
                        if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textSizeLayout).getVisibility() == View.VISIBLE) {
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textSizeLayout).setVisibility(View.GONE);
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textSizeLayout).startAnimation(zoomExitAnimation);
                        }
                        if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textStyleLayout).getVisibility() == View.VISIBLE) {
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textStyleLayout).setVisibility(View.GONE);
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textStyleLayout).startAnimation(zoomExitAnimation);
                        }
                        if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textAlignLayout).getVisibility() == View.VISIBLE) {
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textAlignLayout).setVisibility(View.GONE);
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textAlignLayout).startAnimation(zoomExitAnimation);
                        }
                        if (((TextEditPanelBinding) binding.quoteOptions).gradientBackgroundLayout.getVisibility() == View.VISIBLE) {
                            ((TextEditPanelBinding) binding.quoteOptions).gradientBackgroundLayout.setVisibility(View.GONE);
                            ((TextEditPanelBinding) binding.quoteOptions).gradientBackgroundLayout.startAnimation(zoomExitAnimation);
                        }
                        if (((TextEditPanelBinding) binding.quoteOptions).backgroundColorLayout.getVisibility() == View.VISIBLE) {
                            ((TextEditPanelBinding) binding.quoteOptions).backgroundColorLayout.setVisibility(View.GONE);
                            ((TextEditPanelBinding) binding.quoteOptions).backgroundColorLayout.startAnimation(zoomExitAnimation);
                        }
                        if (((RecyclerView) binding.framesRecyclerview).getVisibility() == View.VISIBLE) {
                            ((RecyclerView) binding.framesRecyclerview).setVisibility(View.GONE);
                            ((RecyclerView) binding.framesRecyclerview).startAnimation(zoomExitAnimation);
                        }
                        if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).ratioLayout).getVisibility() == View.VISIBLE) {
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).ratioLayout).setVisibility(View.GONE);
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).ratioLayout).startAnimation(zoomExitAnimation);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Ids outside 8 to 13 change nothing.
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Resizes the quote container: 1 = square, 2 = between square and full height, 3 = full height.
    public final void setLayoutMode(int mode) {
        try {
            // The existing params are changed in place and set back, so constraints that are not
            // touched here keep their values.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.captureLayout.getLayoutParams();
            switch (mode) {
                case 1:
                    try {
                        // Square: both sides become containerWidth, for example 1080 by 1080.
                        layoutParams.height = layoutParams.width = containerWidth;
                        // Top and bottom are both tied to root_layout, which centers the layout
                        // vertically.
                        layoutParams.topToTop = R.id.root_layout;
                        layoutParams.bottomToBottom = R.id.root_layout;

                        binding.captureLayout.setLayoutParams(layoutParams);
                        isLayoutToggled = false;
                        setSelectedButton((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).ratio1);
                        setUnselectedButton((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).ratio2);
                        setUnselectedButton((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).ratio3);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        // With containerWidth 1080 and containerHeight 1800 the difference is 720.
                        // From full height the new height is 1800 - 360 = 1440. From any other
                        // height, such as the square 1080, it is 1080 + 360 = 1440, so both paths
                        // end halfway.
                        int heightDiff = containerHeight - containerWidth;
                        // While isLayoutToggled is set, another mode 2 only marks the buttons
                        // again.
                        if (!isLayoutToggled) {
                            try {
                                isLayoutToggled = true;
                                int newHeight = containerHeight == layoutParams.height
                                        ? layoutParams.height - heightDiff / 2
                                        : layoutParams.height + heightDiff / 2;
                                layoutParams.width = containerWidth;
                                layoutParams.height = newHeight;
                                layoutParams.topToTop = R.id.root_layout;
                                layoutParams.bottomToBottom = R.id.root_layout;
                                binding.captureLayout.setLayoutParams(layoutParams);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        setSelectedButton((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).ratio2);
                        setUnselectedButton((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).ratio1);
                        setUnselectedButton((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).ratio3);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    try {
                        layoutParams.width = containerWidth;
                        // Adding containerHeight minus the current height leaves exactly
                        // containerHeight. For example, from 1440 with containerHeight 1800: 1440
                        // + 360 = 1800.
                        layoutParams.height += containerHeight - layoutParams.height;
                        layoutParams.topToTop = R.id.root_layout;
                        layoutParams.bottomToBottom = R.id.root_layout;

                        binding.captureLayout.setLayoutParams(layoutParams);
                        // Requests a redraw after the size change.
                        binding.captureLayout.invalidate();
                        isLayoutToggled = false;
                        setSelectedButton((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).ratio3);
                        setUnselectedButton((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).ratio1);
                        setUnselectedButton((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).ratio2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps left, center and right to a text alignment plus a gravity and marks the matching
     * button. A null string throws in hashCode and is caught by the outer handler.
     */
    public final void setTextAlignment(String alignment) {
        char c;
        try {
            // The hash narrows the string to one candidate and equals confirms it, so a different
            // string with the same hash still falls through to 65535.
            switch (alignment.hashCode()) {
                case -1364013995:
                    if (alignment.equals("center")) {
                        c = 1;
                        break;
                    }
                    // 65535 matches no case of the second switch, so an unknown alignment changes
                    // nothing.
                    c = 65535;
                    break;
                case 3317767:
                    if (alignment.equals("left")) {
                        c = 0;
                        break;
                    }
                    c = 65535;
                    break;
                case 108511772:
                    if (alignment.equals("right")) {
                        c = 2;
                        break;
                    }
                    c = 65535;
                    break;
                default:
                    c = 65535;
                    break;
            }

            switch (c) {
                case 0:
                    try {
                        // Both text alignment and gravity are set, so the text moves whichever of
                        // the two the view applies. START and END follow direction rather than
                        // fixed left and right.
                        binding.quoteTextView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                        binding.quoteTextView.setGravity(Gravity.START);
                        setSelectedButton((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).leftAlign);
                        setUnselectedButton((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).centerAlign);
                        setUnselectedButton((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).rightAlign);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    try {
                        binding.quoteTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        binding.quoteTextView.setGravity(Gravity.CENTER);
                        setSelectedButton((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).centerAlign);
                        setUnselectedButton((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).leftAlign);
                        setUnselectedButton((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).rightAlign);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        binding.quoteTextView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                        binding.quoteTextView.setGravity(Gravity.END);
                        setSelectedButton((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).rightAlign);
                        setUnselectedButton((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).leftAlign);
                        setUnselectedButton((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).centerAlign);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies one of four styles to quoteTextView and marks the matching button. A null style
     * throws a NullPointerException from the string switch. The Resources.NotFoundException
     * handler does not catch it, so it reaches the caller.
     */
    public final void setTextStyle(String style) {
        char c;
        try {
            switch (style) {
                case "normal":
                    c = 0;
                    break;
                case "bold":
                    c = 1;
                    break;
                case "italic":
                    c = 2;
                    break;
                case "both":
                    c = 3;
                    break;
                default:
                    // An unknown style string gets 65535, which no case handles.
                    c = 65535;
                    break;
            }

            switch (c) {
                case 0:
                    try {
                        // The normal style is applied from a style resource through a shared
                        // helper, and then the font is reloaded from assets. The bold and italic
                        // cases build on whatever typeface the view holds, so reloading the file
                        // is what brings the plain font back.
                        com.bumptech.glide.e_2.H(binding.quoteTextView, R.style.normalStyle);
                        // For example, fontPosition 13 loads fonts/pacifico.ttf.
                        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/" + fontFiles[fontPosition]);
                        binding.quoteTextView.setTypeface(typeface);
                        setSelectedButton((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).normalStyle);
                        setUnselectedButton((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).boldStyle);
                        setUnselectedButton((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).italicBoldStyle);
                        setUnselectedButton((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).italicStyle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    try {
                        // Builds on the current typeface, so the font chosen earlier is kept and
                        // only the style changes.
                        binding.quoteTextView.setTypeface(binding.quoteTextView.getTypeface(), Typeface.BOLD);
                        setSelectedButton((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).boldStyle);
                        setUnselectedButton((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).normalStyle);
                        setUnselectedButton((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).italicBoldStyle);
                        setUnselectedButton((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).italicStyle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        binding.quoteTextView.setTypeface(binding.quoteTextView.getTypeface(), Typeface.ITALIC);
                        setSelectedButton((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).italicStyle);
                        setUnselectedButton((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).normalStyle);
                        setUnselectedButton((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).italicBoldStyle);
                        setUnselectedButton((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).boldStyle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    try {
                        // Marks the button by hand with the same drawable and white text that
                        // setSelectedButton uses.
                        binding.quoteTextView.setTypeface(binding.quoteTextView.getTypeface(), Typeface.BOLD_ITALIC);
                        ((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).italicBoldStyle).setBackgroundResource(R.drawable.button_background_shape_selector);
                        ((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).italicBoldStyle).setTextColor(getResources().getColor(R.color.white));
                        setUnselectedButton((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).normalStyle);
                        setUnselectedButton((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).boldStyle);
                        setUnselectedButton((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).italicStyle);
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    // Retries decoding with a smaller size limit when memory runs out.
    public final void loadImage(String path) {
        try {
            Bitmap bitmap = null;
            try {
                // Decodes normally first. Only an OutOfMemoryError triggers the retry; other
                // exceptions go to the outer handler.
                bitmap = BitmapLoader.decodeBitmap(path);
            } catch (OutOfMemoryError error) {
                error.printStackTrace();
                try {
                    // The shared static limit drops to 400 for the retry and is then set to 512
                    // rather than to its earlier value, so other callers see 512 afterwards.
                    BitmapLoader.maxSize = 400;
                    bitmap = BitmapLoader.decodeBitmap(path);
                } catch (OutOfMemoryError | Exception e) {
                    e.printStackTrace();
                }
                BitmapLoader.maxSize = 512;
            }
            // When both attempts fail, the view keeps its current image.
            if (bitmap != null) {
                binding.backgroundImageView.setImageBitmap(bitmap);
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
     * Draws a view into a new bitmap of the view's size and returns it. A null view or a failure
     * yields null.
     */
    public final Bitmap captureBitmap(View view) {
        Bitmap captured = null;
        // A view with zero width or height makes createBitmap throw IllegalArgumentException. The
        // Exception handler prints it and null is returned.
        if (view != null) {
            try {
                // ARGB_8888 uses 4 bytes per pixel, so a 1080 by 1080 view needs 4,665,600 bytes.
                // On OutOfMemoryError the retry uses RGB_565 at 2 bytes per pixel (2,332,800
                // bytes), which has no alpha channel.
                captured = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(captured));
            } catch (OutOfMemoryError error) {
                try {
                    captured = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
                } catch (OutOfMemoryError inner) {
                    inner.printStackTrace();
                }
                if (captured != null) {
                    view.draw(new Canvas(captured));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Requests a garbage collection before returning; the runtime may ignore the request.
        System.gc();
        return captured;
    }

    /**
     * Paired with setSelectedButton to show one button of a group as chosen. Unselected buttons
     * get the plain shape and LightGray text.
     */
    public final void setUnselectedButton(MaterialButton button) {
        try {
            button.setBackgroundResource(R.drawable.button_background_shape);
            button.setTextColor(getResources().getColor(R.color.LightGray));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Selected buttons get the selector drawable and white text. Callers pass the other buttons of
     * the same group to setUnselectedButton.
     */
    public final void setSelectedButton(MaterialButton button) {
        try {
            button.setBackgroundResource(R.drawable.button_background_shape_selector);
            button.setTextColor(getResources().getColor(R.color.white));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the dialog on the first call only and reuses it after that. Each call refills the
     * field with the quote text, puts the cursor at its end and attaches fresh listeners before
     * showing the dialog.
     */
    public final void showEditDialog() {
        try {
            if (editDialog == null) {
                // Uses contextRef, so it must run between onCreate and onDestroy.
                editDialog = new Dialog(contextRef.get());
                editDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                editDialogBinding = RowHolder.inflate(getLayoutInflater());
                RelativeLayout layout = editDialogBinding.getRoot();
                editDialog.setContentView(layout);
                Window window = editDialog.getWindow();
                Objects.requireNonNull(window);
                // Width and height are set through the window attributes to fill the screen, with
                // the content centered vertically.
                window.getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
                editDialog.getWindow().getAttributes().height = WindowManager.LayoutParams.MATCH_PARENT;
                editDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
                editDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            }

            ((EditText) editDialogBinding.editText).requestFocus();
            ((EditText) editDialogBinding.editText).setCursorVisible(true);
            ((EditText) editDialogBinding.editText).setText(binding.quoteTextView.getText());
            ((EditText) editDialogBinding.editText).setSelection(binding.quoteTextView.getText().length());
            ((EditText) editDialogBinding.editText).setOnEditorActionListener(new EditorActionHandler(this, 5));
            ((EditText) editDialogBinding.editText).setOnFocusChangeListener(new EditFocusListener(this, 5));
            ((ImageView) editDialogBinding.closeButton).setOnClickListener(new QuotesEditClickListener(this, 13));
            ((ImageView) editDialogBinding.doneButton).setOnClickListener(new QuotesEditClickListener(this, 14));
            // Dismiss listener with code 4. The close and done buttons above use codes 13 and 14.
            editDialog.setOnDismissListener(new DialogDismissListener(this, 4));
            editDialog.show();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    @Override
    public final void onEditText(CharSequence text) {
    }

    /**
     * Sends the text as plain text through a chooser, with the subject taken from share_subject.
     */
    @Override
    public final void onShareText(CharSequence text) {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_subject));
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
            startActivity(Intent.createChooser(shareIntent, getString(R.string.share_using)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The toast appears even when the clipboard service is unavailable and nothing was copied.
     */
    @Override
    public final void onCopyText(CharSequence text) {
        try {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", text);
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
            }
            Toast.makeText(getApplicationContext(), "text copied", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a full-screen dialog with a transparent window background from the progress_layout
     * layout. It is not shown here.
     */
    public final void createProgressDialog() {
        try {
            progressDialog = new Dialog(contextRef.get(), R.style.AppTheme_FullScreenDialog);
            // requestFeature has to be called before setContentView, which comes next.
            progressDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(R.layout.progress_layout);
            // Touches outside the dialog do not dismiss it. The bt_close button gets the listener
            // with code 15.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(getResources().getColor(R.color.transparent)));

            // If the layout has no bt_close, this is null and the next line throws, which the
            // catch below prints.
            ImageButton cancelButton = progressDialog.findViewById(R.id.bt_close);
            cancelButton.setOnClickListener(new QuotesEditClickListener(this, 15));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Goes back one level per press. The default back action runs only when no sub menu is open
     * and either the option container is hidden or the ratio panel is not the open one.
     */
    @Override
    public final void onBackPressed() {
        try {
            // Back closes the innermost open element first. In the media menu the order is
            // gradient panel, then frames list, then color panel. Only when none of these is open
            // does the media menu itself close and return to the main menu. Each close also
            // deselects the matching cell (media 7, 5, 6, or main 1) and dims its label.
            if (binding.subBgOptionsLayout.getVisibility() == View.VISIBLE) {
                try {
                    if (((TextEditPanelBinding) binding.quoteOptions).gradientBackgroundLayout.getVisibility() == View.VISIBLE) {
                        ((TextEditPanelBinding) binding.quoteOptions).gradientBackgroundLayout.setVisibility(View.GONE);
                        ((TextEditPanelBinding) binding.quoteOptions).gradientBackgroundLayout.startAnimation(zoomExitAnimation);
                        ((CardView) binding.subBgShadowView).setVisibility(View.VISIBLE);
                        mediaBottomNav.getCellById(7).deselect();
                        mediaBottomNav.setBezierVisibility(false);
                        binding.backgroundGradientTextView.setTextColor(getResources().getColor(R.color.unselected_color));
                    } else if (((RecyclerView) binding.framesRecyclerview).getVisibility() == View.VISIBLE) {
                        ((RecyclerView) binding.framesRecyclerview).setVisibility(View.GONE);
                        ((RecyclerView) binding.framesRecyclerview).startAnimation(zoomExitAnimation);
                        ((CardView) binding.subBgShadowView).setVisibility(View.VISIBLE);
                        mediaBottomNav.getCellById(5).deselect();
                        mediaBottomNav.setBezierVisibility(false);
                        binding.backgroundTextView.setTextColor(getResources().getColor(R.color.unselected_color));
                    } else if (((TextEditPanelBinding) binding.quoteOptions).backgroundColorLayout.getVisibility() == View.VISIBLE) {
                        ((TextEditPanelBinding) binding.quoteOptions).backgroundColorLayout.setVisibility(View.GONE);
                        ((TextEditPanelBinding) binding.quoteOptions).backgroundColorLayout.startAnimation(zoomExitAnimation);
                        ((CardView) binding.subBgShadowView).setVisibility(View.VISIBLE);
                        mediaBottomNav.getCellById(6).deselect();
                        mediaBottomNav.setBezierVisibility(false);
                        binding.backgroundColorTextView.setTextColor(getResources().getColor(R.color.unselected_color));
                    } else {
                        // Slides the media menu out and the main menu back in, then deselects main
                        // cell 1.
                        binding.subBgOptionsLayout.startAnimation(slideDownAnimation);
                        binding.subBgOptionsLayout.setVisibility(View.INVISIBLE);
                        binding.editOptionsLayout.startAnimation(slideUpAnimation);
                        binding.editOptionsLayout.setVisibility(View.VISIBLE);
                        ((CardView) binding.shadowView).setVisibility(View.VISIBLE);
                        mainBottomNav.getCellById(1).deselect();
                        mainBottomNav.setBezierVisibility(false);
                        binding.bgTextView.setTextColor(getResources().getColor(R.color.unselected_color));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (binding.subTextOptionsLayout.getVisibility() == View.VISIBLE) {
                // In the text menu the order is size, font, style, align, then color; the add-text
                // item 12 has no panel. When none of these is open, the text menu closes and main
                // cell 3 is deselected.
                if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textSizeLayout).getVisibility() == View.VISIBLE) {
                    ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textSizeLayout).setVisibility(View.GONE);
                    ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textSizeLayout).startAnimation(zoomExitAnimation);
                    ((CardView) binding.textShadowView).setVisibility(View.VISIBLE);
                    textBottomNav.getCellById(8).deselect();
                    textBottomNav.setBezierVisibility(false);
                    ((TextView) binding.textSizeTextView).setTextColor(getResources().getColor(R.color.unselected_color));
                } else if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textFontLayout).getVisibility() == View.VISIBLE) {
                    ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textFontLayout).setVisibility(View.GONE);
                    ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textFontLayout).startAnimation(zoomExitAnimation);
                    ((CardView) binding.textShadowView).setVisibility(View.VISIBLE);
                    textBottomNav.getCellById(9).deselect();
                    textBottomNav.setBezierVisibility(false);
                    ((TextView) binding.textFontTextView).setTextColor(getResources().getColor(R.color.unselected_color));
                } else if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textStyleLayout).getVisibility() == View.VISIBLE) {
                    ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textStyleLayout).setVisibility(View.GONE);
                    ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textStyleLayout).startAnimation(zoomExitAnimation);
                    ((CardView) binding.textShadowView).setVisibility(View.VISIBLE);
                    textBottomNav.getCellById(10).deselect();
                    textBottomNav.setBezierVisibility(false);
                    ((TextView) binding.textStyleTextView).setTextColor(getResources().getColor(R.color.unselected_color));
                } else if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textAlignLayout).getVisibility() == View.VISIBLE) {
                    ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textAlignLayout).setVisibility(View.GONE);
                    ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textAlignLayout).startAnimation(zoomExitAnimation);
                    ((CardView) binding.textShadowView).setVisibility(View.VISIBLE);
                    textBottomNav.getCellById(11).deselect();
                    textBottomNav.setBezierVisibility(false);
                    ((TextView) binding.textAlignTextView).setTextColor(getResources().getColor(R.color.unselected_color));
                } else if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textColorLayout).getVisibility() == View.VISIBLE) {
                    ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textColorLayout).setVisibility(View.GONE);
                    ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textColorLayout).startAnimation(zoomExitAnimation);
                    ((CardView) binding.textShadowView).setVisibility(View.VISIBLE);
                    textBottomNav.getCellById(13).deselect();
                    textBottomNav.setBezierVisibility(false);
                    ((TextView) binding.textColorTextView).setTextColor(getResources().getColor(R.color.unselected_color));
                } else {
                    binding.subTextOptionsLayout.startAnimation(slideDownAnimation);
                    binding.subTextOptionsLayout.setVisibility(View.INVISIBLE);
                    binding.editOptionsLayout.startAnimation(slideUpAnimation);
                    binding.editOptionsLayout.setVisibility(View.VISIBLE);
                    ((CardView) binding.shadowView).setVisibility(View.VISIBLE);
                    mainBottomNav.getCellById(3).deselect();
                    mainBottomNav.setBezierVisibility(false);
                    binding.editTextView.setTextColor(getResources().getColor(R.color.unselected_color));
                }
            } else if (((TextEditPanelBinding) binding.quoteOptions).rootContainer.getVisibility() != View.VISIBLE) {
                super.onBackPressed();
            } else {
                try {
                    // With the option container visible, a task with code 0 is posted for 300 ms
                    // later, whether or not a panel closes.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new QuotesEditUpdater(this, 0), 300L);

                    boolean isHandled = false;
                    // Only the ratio panel is closed here. If it is not the open one, the default
                    // back action runs even though the container is visible.
                    if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).ratioLayout).getVisibility() == View.VISIBLE) {
                        ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).ratioLayout).setVisibility(View.GONE);
                        ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).ratioLayout).startAnimation(zoomExitAnimation);
                        ((CardView) binding.shadowView).setVisibility(View.VISIBLE);
                        mainBottomNav.getCellById(2).deselect();
                        mainBottomNav.setBezierVisibility(false);
                        binding.ratioTextView.setTextColor(getResources().getColor(R.color.unselected_color));
                        isHandled = true;
                    }
                    if (!isHandled) {
                        super.onBackPressed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the exit confirmation dialog with its delete row hidden. Cancel, yes and no get
     * listener codes 16, 17 and 18. The dialog is not shown here.
     */
    public final void setupExitDialog() {
        try {
            exitDialog = new Dialog(this);
            exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            exitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            exitDialog.setContentView(R.layout.exit_conformation_dialog);
            exitDialog.findViewById(R.id.delete_layout).setVisibility(View.GONE);

            ImageView cancelButton = exitDialog.findViewById(R.id.cancel_conformationDialog);
            cancelButton.setOnClickListener(new QuotesEditClickListener(this, 16));
            exitDialog.findViewById(R.id.yes).setOnClickListener(new QuotesEditClickListener(this, 17));
            exitDialog.findViewById(R.id.no).setOnClickListener(new QuotesEditClickListener(this, 18));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * toggleSoftInput switches the keyboard state rather than forcing it hidden, so the outcome
     * depends on whether the keyboard is showing and how it was opened.
     */
    public final void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getApplicationContext()
                    .getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The content layout is made focusable before the field loses focus, so focus has another view
     * to move to. After that the cursor is hidden and the keyboard toggled.
     */
    public final void hideEditText() {
        try {
            ((RelativeLayout) editDialogBinding.contentLayout).setFocusable(true);
            ((RelativeLayout) editDialogBinding.contentLayout).setFocusableInTouchMode(true);
            ((EditText) editDialogBinding.editText).clearFocus();
            ((EditText) editDialogBinding.editText).setCursorVisible(false);
            hideKeyboard();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses the progress dialog whenever the activity pauses, so it does not stay up while the
     * activity is paused.
     */
    @Override
    public final void onPause() {
        super.onPause();
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the keys that onCreate reads back. isActivityResult is written only while a crop
     * result is pending, and isResultProcessStarted itself is not written.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            outState.putInt("selectedAdapterPosition", selectedPosition);
            outState.putString("selectedResource", selectedResource);
            outState.putInt("ratioNumber", ratioNumber);
            outState.putString("quote", quote);
            outState.putInt("textSizeValue", textSizeValue);
            outState.putInt("fontPositionInAct", fontPosition);
            outState.putString("textStyleValue", textStyleValue);
            outState.putString("textAlignmentValue", textAlignmentValue);
            outState.putInt("textColorValue", textColorValue);
            outState.putInt("shadowColorValue", shadowColorValue);
            outState.putInt("colorProgress", colorProgress);
            outState.putInt("shadowProgressValue", shadowProgressValue);
            outState.putInt("colorSelectedPosition", colorPosition);
            outState.putInt("gradientPos", gradientPosition);
            outState.putBoolean("isGradientBg", isGradientBg);
            outState.putBoolean("isColorBg", isColorBg);
            outState.putBoolean("isGalleryImageBg", isGalleryImageBg);
            outState.putBoolean("isCustomBg", isCustomBg);
            outState.putString("cropPath", cropPath);

            if (isResultProcessStarted) {
                outState.putBoolean("isActivityResult", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Uses the local copy of a background when it was already downloaded, the remote URL otherwise.
    public final void loadBackgroundList() {
        try {
            // Cleared first, so a second call does not append a second set of entries.
            backgroundPaths.clear();
            File cacheDir = new File(backgroundsDir);
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            File[] files = cacheDir.listFiles();
            String[] urls = backgroundUrls;

            // If the folder is missing, unreadable or empty, every URL is used as it is.
            if (files == null || files.length <= 0) {
                Collections.addAll(backgroundPaths, urls);
            } else {
                boolean isExists = false;
                // The result keeps backgroundUrls order and has one entry per URL, 37 in all,
                // unless an exception stops the loop.
                for (String url : urls) {
                    for (File file : files) {
                        // For example, a URL ending in /love_7.jpg gives love_7.jpg, and a file
                        // with that name makes the entry that file's absolute path.
                        String fileName = url.substring(url.lastIndexOf("/") + 1);
                        if (fileName.equals(file.getName())) {
                            backgroundPaths.add(file.getAbsolutePath());
                            isExists = true;
                            break;
                        }
                    }
                    // isExists is reset after each URL, so a match for one URL does not carry over
                    // to the next.
                    if (!isExists) {
                        backgroundPaths.add(url);
                    } else {
                        isExists = false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Frame tap. It first switches to frame mode, clearing the color and gradient choices.
     * Positions 0 to 2 are then handled as built-in drawables, and later positions by type: null
     * for a plain tap, New or Download.
     */
    @Override
    public final void onFrameClick(int position, String type, String viewStyle, String cat) {
        try {
            // The flags change before the item is checked, so they already say frame background
            // when the file turns out to be missing or when a download is started.
            isColorBg = false;
            isGradientBg = false;
            isGalleryImageBg = false;
            isCustomBg = true;

            if (colorAdapter != null) {
                try {
                    if (colorAdapter.selectedPosition != -1) {
                        colorAdapter.clearSelection();
                    }
                    colorPosition = -1;
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            if (gradientAdapter != null) {
                try {
                    gradientPosition = gradientAdapter.selectedIndex;
                    if (gradientPosition != -1) {
                        gradientAdapter.reset();
                    }
                    gradientPosition = -1;
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            // For example, position 1 shows love_2 directly from resources and returns without any
            // file check.
            if (position < (defaultBackgrounds != null ? defaultBackgrounds.length : 0)) {
                selectedPosition = position;
                if (defaultBackgrounds != null) {
                    binding.backgroundImageView.setImageResource(defaultBackgrounds[position]);
                }
                return;
            }

            if (type == null) {
                // Tapping the highlighted row switches the adapter's highlight off and refreshes
                // that row.
                if (position == frameAdapter.highlightIndex) {
                    try {
                        frameAdapter.enabled = false;
                        frameAdapter.highlightIndex = -1;
                        frameAdapter.notifyItemChanged(position);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }

                // image is treated as a file path. For an item whose image is still a URL the
                // file check fails, so only the toast is shown and the current background stays.
                String selectedPath = items.get(position).image.toString();
                if (!new File(selectedPath).exists()) {
                    Toast.makeText(contextRef.get(), getString(R.string.file_not_exist), Toast.LENGTH_SHORT).show();
                } else {
                    selectedResource = selectedPath;
                    selectedPosition = position;
                    loadImage(selectedPath);
                }
            } else if (type.equals("New")) {
                // Clearing status and passing the item back through replaceItem refreshes that row.
                // Then the same load path as a plain tap runs.
                FrameItem clickedItem = items.get(position);
                clickedItem.status = null;
                frameAdapter.replaceItem(position, clickedItem);
                String selectedPath = items.get(position).image.toString();
                if (!new File(selectedPath).exists()) {
                    Toast.makeText(contextRef.get(), getString(R.string.file_not_exist), Toast.LENGTH_SHORT).show();
                } else {
                    selectedResource = selectedPath;
                    selectedPosition = position;
                    loadImage(selectedPath);
                }
            } else if (type.equals("Download")) {
                selectedPosition = position;
                if (NetworkUtils.isOnline(getApplicationContext())) {
                    downloadBackground();
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back from the edit dialog. Only when the dialog is showing does this dismiss it and toggle
     * the keyboard; otherwise nothing happens.
     */
    @Override
    public final void onBackKey() {
        Dialog dialog = editDialog;
        if (dialog != null && dialog.isShowing()) {
            editDialog.dismiss();
            hideKeyboard();
        }
    }

    /**
     * Returns view type 0 for any input.
     */
    @Override
    public final int getViewType(int viewType) {
        return 0;
    }
}
