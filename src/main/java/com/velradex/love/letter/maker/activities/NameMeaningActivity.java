/*
 * Shows one randomly chosen meaning for each character of a name taken from the launching Intent,
 * and lets the user restyle that text and change the image behind it. onCreate turns the trimmed
 * name into chars and runs buildLetterPicks, which fills pickedIndexes and pickedNames with help
 * from the per-letter fillGroup methods. It then gives pickedNames to the list adapter and wires
 * the menus, the seek bars and the colour, gradient and background lists. The background mode
 * lives in four flags that each selection callback sets and clears. Selection and style state goes
 * out in onSaveInstanceState and comes back in onCreate under matching keys.
 */
package com.velradex.love.letter.maker.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import network.NetworkUtils;

import com.bumptech.glide.e_2;
import com.google.android.gms.ads.AdView;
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

import e5.DiffHelper;
import e5.IndexedMenuListener;

import executor.BackgroundExecutor;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.Random;

import app.databinding.TextEditPanelBinding;

import app.env.ProgressChangeListener;

import app.listeners.DownloadTask3;
import app.listeners.FontListAdapter;
import app.listeners.NameMeaningAdapter;
import app.listeners.NameMeaningAnimRunnable;
import app.listeners.NameMeaningBannerTask;
import app.listeners.NameMeaningClickListener;
import app.listeners.NameMeaningRunnable;
import app.listeners.SizeChangeListener;
import app.listeners.VisibilityHandler;

import app.adapters.ColorAdapter;
import app.adapters.EditorListAdapter;
import app.adapters.FrameEditAdapter;

import app.frame.model.FrameItem;

import app.bottommenu.BottomMenuItem;

import app.splitinstall.BitmapLoader;
import app.splitinstall.NameMeaningBinding;

import dialogs.DialogListener;

import app.callbacks.ClickHandler;

import crop.GuidelineMode;

public class NameMeaningActivity extends BaseActivity implements ClickHandler, DialogListener {
    /**
     * Assigned in the static block below instead of at the declaration, so it is not a
     * compile-time constant. Other classes read the field at run time rather than having the value
     * 0 copied into their own code.
     */
    public static final int INITIAL_INDEX;

    static {
        INITIAL_INDEX = 0;
    }

    /**
     * Creates the background folder if needed. When BitmapLoader reports a connection, it hands
     * the folder to a DownloadTask3 run through BackgroundExecutor; offline it only shows a toast.
     * Connectivity is read before the folder is made, and the folder is made either way.
     * backgroundFolder must be set first, as onCreate does. A null path throws in the File
     * constructor, and that exception, like any other here, is printed and swallowed, so the
     * caller gets no sign of failure.
     */
    public final void downloadBackgrounds() {
        try {
            boolean isConnected = BitmapLoader.isConnectedToInternet(this.getApplicationContext());
            File folder = new File(this.backgroundFolder);
            if (!folder.exists()) {
                // The boolean result of mkdirs is ignored, so the method carries on even if the
                // folder could not be created. mkdirs also creates any missing parent folders.
                folder.mkdirs();
            }

            if (!isConnected) {
                Toast.makeText(this.getApplicationContext(), "Please Check Your Internet Connection.", 0).show();
            } else {
                BackgroundExecutor.execute(new DownloadTask3(this, folder, 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches the background to the solid colour passed in. The flags are set to colour mode, any
     * gradient selection is reset, colorSelectedPosition is copied from the colour adapter, and
     * the bitmap is cleared before the colour is applied. An ImageView draws its image over its
     * background, so a left-over picture would hide the new colour. isCustomBg is not touched
     * here. Any exception is printed and the remaining steps are skipped.
     */
    @Override
    public final void onItemSelected(int color) {
        try {
            this.isColorBg = true;
            this.isGradientBg = false;
            this.isGalleryImageBg = false;
            if (this.gradientAdapter != null) {
                try {
                    // gradientPos is loaded from the adapter only to decide whether reset() is
                    // needed, and it is forced to -1 right after. It therefore ends as -1 whether
                    // or not a gradient was selected. A failing reset leaves it at the adapter's
                    // index.
                    this.gradientPos = this.gradientAdapter.selectedIndex;
                    if (this.gradientPos != -1) {
                        this.gradientAdapter.reset();
                    }

                    this.gradientPos = -1;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Kept in a field so onSaveInstanceState can write it under colorSelectedPosition and
            // onCreate can pass it back to a new EditorListAdapter. The value is read straight
            // from the adapter's selectedPosition field.
            this.colorSelectedPosition = this.colorAdapter.selectedPosition;
            ((ImageView) this.binding.backgroundImage).setImageBitmap(null);
            ((ImageView) this.binding.backgroundImage).setBackgroundColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Indexes already used per letter, so a repeated letter gets another meaning
    public final ArrayList groupAIndexes = new ArrayList();
    public final ArrayList groupBIndexes = new ArrayList();
    public final ArrayList groupCIndexes = new ArrayList();
    public final ArrayList groupDIndexes = new ArrayList();
    public final ArrayList groupEIndexes = new ArrayList();
    public final ArrayList groupFIndexes = new ArrayList();
    public final ArrayList groupGIndexes = new ArrayList();
    public final ArrayList groupHIndexes = new ArrayList();
    public final ArrayList groupIIndexes = new ArrayList();
    public final ArrayList groupMIndexes = new ArrayList();
    public final ArrayList groupLIndexes = new ArrayList();
    public final ArrayList groupRIndexes = new ArrayList();
    public final ArrayList groupTIndexes = new ArrayList();
    /**
     * Set true when the first occurrence of the letter records its meaning directly in
     * buildLetterPicks. It is set false for every later occurrence, which is then handed to the
     * matching fillGroup method. Letter b has no such field; its case uses a local flag instead.
     * Nothing in this class resets these flags or the group lists between calls.
     */
    public boolean isAGroupFilled;
    public boolean isCGroupFilled;
    public boolean isDGroupFilled;
    public boolean isEGroupFilled;
    public boolean isFGroupFilled;
    public boolean isGGroupFilled;
    public boolean isHGroupFilled;
    public boolean isIGroupFilled;
    public boolean isMGroupFilled;
    public boolean isLGroupFilled;
    public boolean isRGroupFilled;
    public boolean isTGroupFilled;
    /**
     * buildLetterPicks sets each pick state to -1 just before the matching fillGroup call, and
     * fillGroup sets it to 0 when it records a new meaning. After a recursive call returns,
     * fillGroup reads the state. A value of 0 means a deeper call already recorded the pick, so
     * the current level returns without adding a second one.
     */
    public int aPickState = -1;
    public int bPickState = -1;
    public int cPickState = -1;
    public int dPickState = -1;
    public int ePickState = -1;
    public int fPickState = -1;
    public int gPickState = -1;
    public int hPickState = -1;
    public int iPickState = -1;
    public int mPickState = -1;
    public int lPickState = -1;
    public int rPickState = -1;
    public int tPickState = -1;

    /**
     * Handles a tap in the background list. Its items are loadedItems, built in onCreate as the
     * three bundled drawables followed by one item per backgroundFilePaths entry, so a position
     * means the same in both. Colour and gradient selections are cleared first and the flags are
     * set to custom mode. Low positions show a bundled drawable at once. Higher positions refer to
     * files or URLs, and type decides what happens. All failures are printed and swallowed.
     */
    @Override
    public final void onFrameClick(int position, String type, String url, String info) {
        try {
            this.isColorBg = false;
            this.isGradientBg = false;
            this.isGalleryImageBg = false;
            this.isCustomBg = true;
            // The colour selection is cleared only when one exists. colorSelectedPosition is set
            // to -1 either way, so a later save records no colour.
            if (this.colorAdapter != null) {
                try {
                    if (this.colorAdapter.selectedPosition != -1) {
                        this.colorAdapter.clearSelection();
                    }

                    this.colorSelectedPosition = -1;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (this.gradientAdapter != null) {
                try {
                    this.gradientPos = this.gradientAdapter.selectedIndex;
                    if (this.gradientPos != -1) {
                        this.gradientAdapter.reset();
                    }

                    this.gradientPos = -1;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // With three bundled drawables, positions 0, 1 and 2 take this branch and show the
            // resource directly. Position 3 is the first entry that came from backgroundFilePaths.
            // selectedResource keeps whatever value it had before.
            if (position < this.bundledBackgrounds.length) {
                try {
                    this.selectedPosition = position;
                    ((ImageView) this.binding.backgroundImage).setImageResource(this.bundledBackgrounds[position]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                String path;
                // A null type is a plain tap on an item. "New" marks an item that should drop its
                // "New" status, and "Download" fetches backgrounds. Any other type does nothing.
                if (type == null) {
                    // Tapping the item that is already selected clears the adapter's selection
                    // fields and then rebinds it through notifyItemChanged, so the adapter
                    // refreshes its selected state.
                    if (position == this.resourceAdapter.highlightIndex) {
                        try {
                            this.resourceAdapter.enabled = false;
                            this.resourceAdapter.highlightIndex = -1;
                            this.resourceAdapter.notifyItemChanged(position);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    path = ((FrameItem) this.loadedItems.get(position)).image.toString();
                    // The file check keeps loadPreviewBitmap away from a path with no file behind
                    // it. In that case the toast is shown and selectedResource and
                    // selectedPosition stay as they were, although the highlight reset above has
                    // already happened.
                    if (!new File(path).exists()) {
                        Toast.makeText((Context) this.contextRef.get(), this.getString(R.string.file_not_exist), 0).show();
                        return;
                    }

                    // Both fields are set only after the file is confirmed. onSaveInstanceState
                    // stores them as selectedResource and selectedAdapterPosition, and onCreate
                    // reads them back.
                    this.selectedResource = path;
                    this.selectedPosition = position;
                    this.loadPreviewBitmap(path);
                } else if (type.equals("New")) {
                    FrameItem item = (FrameItem) this.loadedItems.get(position);
                    // Clearing the status and passing the item back through replaceItem makes
                    // the adapter rebind that row before the file is loaded.
                    item.status = null;
                    this.resourceAdapter.replaceItem(position, item);
                    path = ((FrameItem) this.loadedItems.get(position)).image.toString();
                    if (!new File(path).exists()) {
                        Toast.makeText((Context) this.contextRef.get(), this.getString(R.string.file_not_exist), 0).show();
                        return;
                    }

                    this.selectedResource = path;
                    this.selectedPosition = position;
                    this.loadPreviewBitmap(path);
                } else if (type.equals("Download")) {
                    // selectedPosition is updated before connectivity is checked, so it changes
                    // even when no download starts. downloadBackgrounds then checks the connection
                    // a second time through BitmapLoader, so both checks must pass before a
                    // DownloadTask3 is queued.
                    this.selectedPosition = position;
                    if (!NetworkUtils.isNetworkAvailable(this.getApplicationContext())) {
                        Toast.makeText(this.getApplicationContext(), this.getString(R.string.no_internet), 0).show();
                    } else {
                        this.downloadBackgrounds();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches the background to a gradient. resId is applied as a drawable resource with
     * setBackgroundResource, after the bitmap is cleared so the image does not cover it. The
     * colour selection is cleared and colorSelectedPosition is set to -1, and gradientPos is
     * copied from the gradient adapter for saving. All four flags are assigned, so only
     * isGradientBg ends true.
     */
    @Override
    public final void onColorSelected(int resId) {
        try {
            this.isColorBg = false;
            this.isGradientBg = true;
            this.isGalleryImageBg = false;
            this.isCustomBg = false;
            if (this.colorAdapter != null) {
                try {
                    if (this.colorAdapter.selectedPosition != -1) {
                        this.colorAdapter.clearSelection();
                    }

                    this.colorSelectedPosition = -1;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // gradientPos takes the adapter's selectedIndex as it stands when this callback runs,
            // and onSaveInstanceState stores it under gradientPos.
            this.gradientPos = this.gradientAdapter.selectedIndex;
            ((ImageView) this.binding.backgroundImage).setImageBitmap(null);
            ((ImageView) this.binding.backgroundImage).setBackgroundResource(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles three results. Request 1 with RESULT_OK (-1) reads a picked image's URI from the
     * image_uri extra and starts a crop. Request 1 with RESULT_CANCELED (0) only restores the
     * background menu and refreshes the saved positions. Request 203 with RESULT_OK loads the
     * cropped file as the background. Any other pair of codes is ignored. super is called first,
     * outside the try, so the base class sees every result.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Both request-1 branches return the background menu to its idle look. The
            // sub-background shadow view is shown, cell 6 is deselected, the bezier is hidden and
            // the gallery label turns the unselected colour.
            if (requestCode == 1 && resultCode == -1) {
                ((CardView) this.binding.subBgShadowView).setVisibility(View.VISIBLE);
                this.backgroundMenu.getCellById(6).deselect();
                this.backgroundMenu.setBezierVisibility(false);
                ((TextView) this.binding.backgroundGalleryImageText).setTextColor(getResources().getColor(R.color.unselected_color));
                // A null Intent makes requireNonNull throw. The outer catch prints it and no crop
                // starts, but the menu has already been reset.
                Objects.requireNonNull(data);
                Uri uri = Uri.parse(data.getStringExtra("image_uri"));
                CropImageBuilder cropBuilder = new CropImageBuilder(uri, 0);
                ((CropImageOptions) cropBuilder.options).guidelines = GuidelineMode.ON;
                // captureWidth and captureHeight are passed to setAspectRatio. onCreate restores
                // them from the bundle, where onSaveInstanceState wrote the capture layout's last
                // measured size.
                cropBuilder.setAspectRatio(this.captureWidth, this.captureHeight);
                cropBuilder.start(this);
            } else if (requestCode == 1 && resultCode == 0) {
                ((CardView) this.binding.subBgShadowView).setVisibility(View.VISIBLE);
                this.backgroundMenu.getCellById(6).deselect();
                this.backgroundMenu.setBezierVisibility(false);
                ((TextView) this.binding.backgroundGalleryImageText).setTextColor(getResources().getColor(R.color.unselected_color));
                // No background changed, so the two stored positions are simply copied from the
                // adapters again. Each copy is guarded because either adapter may still be null if
                // onCreate failed early.
                if (this.gradientAdapter != null) {
                    this.gradientPos = this.gradientAdapter.selectedIndex;
                }
                if (this.colorAdapter != null) {
                    this.colorSelectedPosition = this.colorAdapter.selectedPosition;
                }
            } else if (requestCode == 203 && resultCode == -1) {
                // This branch ignores data. It reads the fixed file Love App/temp_photo.jpg under
                // the folder given by e_2.o and keeps its absolute path in cropPath, which
                // onSaveInstanceState saves.
                File file = new File(e_2.o(getApplicationContext()), "/Love App/temp_photo.jpg");
                // The gallery flag becomes the only background flag that is true, whether or not
                // the image is then shown below.
                this.isGalleryImageBg = true;
                this.isColorBg = false;
                this.isGradientBg = false;
                this.isCustomBg = false;
                this.cropPath = file.getAbsolutePath();
                // In this class isActivityResult is assigned only from the saved bundle, where
                // onSaveInstanceState puts true when isResultProcessStarted was set. When it is
                // true, the flags and cropPath above are still updated, but the image is not
                // loaded and the adapters keep their selections.
                if (!this.isActivityResult) {
                    try {
                        ((ImageView) this.binding.backgroundImage).setBackground(null);
                        ((ImageView) this.binding.backgroundImage).setImageBitmap(BitmapLoader.loadBitmap(this.cropPath));
                        ((ImageView) this.binding.backgroundImage).invalidate();
                        // After the image is shown, a selected gradient is reset. gradientPos is
                        // read before and after reset(), so it ends with whatever index the
                        // adapter reports afterwards. With no adapter it becomes -1.
                        if (this.gradientAdapter != null) {
                            this.gradientPos = this.gradientAdapter.selectedIndex;
                            if (this.gradientPos != -1) {
                                this.gradientAdapter.reset();
                            }
                            this.gradientPos = this.gradientAdapter.selectedIndex;
                        } else {
                            this.gradientPos = -1;
                        }
                        // The colour selection is cleared only when one exists;
                        // colorSelectedPosition is left as it was.
                        if (this.colorAdapter != null && this.colorAdapter.selectedPosition != -1) {
                            this.colorAdapter.clearSelection();
                        }
                        // Cleared only on this success path. If loading fails, the flag keeps its
                        // value, and onSaveInstanceState may still write isActivityResult.
                        this.isResultProcessStarted = false;
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * contextRef, listener and itemListenerRef all point weakly at this activity. onCreate passes
     * their referents to adapters and Toast calls, and onDestroy clears and nulls them.
     */
    public WeakReference contextRef;
    /**
     * Adapter of the main list, built from pickedNames. applyTextStyle sends typeface and style
     * changes to it.
     */
    public NameMeaningAdapter fontStyleAdapter;
    public boolean isColorBg = false;
    public boolean isGradientBg = false;
    /**
     * Position in the background list of the current image, restored from selectedAdapterPosition
     * in onCreate.
     */
    public int selectedPosition = 0;
    public String selectedResource;
    public int colorSelectedPosition = -1;
    public int gradientPos = -1;
    /**
     * isActivityResult is assigned in this class only from the saved bundle.
     * isResultProcessStarted is cleared after a crop result is shown, and it decides whether
     * onSaveInstanceState writes isActivityResult.
     */
    public boolean isActivityResult;
    public boolean isResultProcessStarted;
    /**
     * Size used for the crop aspect ratio, restored from the bundle. onSaveInstanceState writes
     * the capture layout's measured width and height, which are 0 before the first layout pass.
     */
    public int captureWidth;
    public int captureHeight;
    /**
     * Starts true, so a first launch with no bundle counts as a custom image background. The other
     * three mode flags start false.
     */
    public boolean isCustomBg = true;
    public ArrayList backgroundFilePaths;
    public WeakReference itemListenerRef;
    public FrameEditAdapter resourceAdapter;
    public boolean isGalleryImageBg;
    /**
     * Folder holding downloaded backgrounds, built in onCreate from e_2.o plus a fixed suffix.
     * loadBackgroundFiles and downloadBackgrounds both need it set.
     */
    public String backgroundFolder;
    /**
     * Font files under assets/fonts, indexed by fontPosition; position 13, for example, gives
     * fonts/pacifico.ttf. Any index stored in fontPosition must stay below the 20 entries here, or
     * the normal-style branch of applyTextStyle fails.
     */
    public final String[] fontFileNames = new String[]{"cherry_swash.ttf", "abeezee.ttf", "almendra_sc.ttf", "biorhyme.ttf", "capriola.ttf", "AssassinNinja-7BYyR.ttf", "chant.ttf", "CHLORINR.TTF", "ChopinScript.ttf", "croissant_one.ttf", "el_messiri.ttf", "yesteryear.ttf", "glazkrak.ttf", "pacifico.ttf", "oleo_script_swash_caps.ttf", "GreatVibes-Regular.ttf", "If.ttf", "SangGuru-ZV828.otf", "James Almacen.ttf", "LittleLordFontleroyNF.ttf"};
    public ProgressBar progressBar;
    public MeowBottomNavigation mainMenu;

    public MeowBottomNavigation backgroundMenu;
    public RecyclerView mainRecycler;
    /**
     * One of the four strings applyTextStyle recognises: normal, bold, italic or both. It is saved
     * and restored under textStyleValue.
     */
    public String textStyleValue = "normal";
    /**
     * Text colour as a packed ARGB int, saved and restored together with colorProgress, the
     * position given to colorSeekBar. The shadow pair below works the same way with
     * textShadowColorSeekBar.
     */
    public int textColorValue = -15755032;
    public int colorProgress = 40;
    public int shadowColorValue = -13409599;
    public String cropPath;
    public int shadowProgressValue = 35;
    /**
     * Characters of the trimmed name. buildLetterPicks walks them from the start and needs this
     * set before it runs.
     */
    public char[] chars;
    /**
     * Shadow size as a float. The shadow-size seek bar shows it times ten, so the default 0.9
     * appears as progress 9 on a bar whose maximum is 50.
     */
    public float textShadowSize = 0.9F;
    public FrameLayout adContainer;
    /**
     * pickedNames holds the meaning text shown for each character, and pickedIndexes the index
     * drawn for it. buildLetterPicks replaces both lists on every call.
     */
    public ArrayList pickedNames;
    public ArrayList pickedIndexes;
    /**
     * Remote backgrounds love_4.jpg to love_40.jpg, 37 entries. loadBackgroundFiles matches the
     * last path part of each URL against file names in backgroundFolder, so a downloaded copy must
     * keep that exact name to be used.
     */
    public final String[] backgroundUrls = new String[]{

            "https://storage.googleapis.com/loveletter/lovebg/love_4.jpg",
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
            "https://storage.googleapis.com/loveletter/lovebg/love_40.jpg"
    };
    /**
     * Three bundled drawables. onCreate adds them before any file or URL entry, so they take list
     * positions 0 to 2.
     */
    public final int[] bundledBackgrounds = new int[]{R.drawable.love_1, R.drawable.love_2, R.drawable.love_3};
    /**
     * Items behind the background list. onCreate fills it and gives it to FrameEditAdapter, and
     * onFrameClick reads it by the tapped position.
     */
    public final ArrayList loadedItems = new ArrayList();
    public int fontPosition = 0;

    /**
     * Loaded in onCreate. zoom_exit plays on each panel being hidden, while slideUp and slideDown
     * swap the edit options layout with the background options layout.
     */
    public Animation slideUp, slideDown, zoom_exit;
    public EditorListAdapter colorAdapter;
    public int[] colorPalette;
    public ColorAdapter gradientAdapter;
    public int[] gradientDrawables;
    public NameMeaningBinding binding;
    public AdView adView;

    /**
     * Applies a main-menu selection. Item 1 swaps the edit options for the background options.
     * Items 2 to 5 open the text size, font, style or colour panel with the animation passed in
     * and highlight their label. Each case closes the other panels with zoom_exit. Any other id
     * falls to default and changes nothing. Every case ends in a return, so none falls through to
     * the next.
     */
    private void animateMenuSwitch(Animation animation, BottomMenuItem item) {
        try {
            int itemId = item.getId();
            switch (itemId) {
                case 1:
                    try {
                        ((CardView) binding.shadowView).setVisibility(View.INVISIBLE);
                        mainMenu.setBezierVisibility(true);
                        mainMenu.setSelectedIconColor(getResources().getColor(R.color.selected_color1));
                        ((TextView) binding.bgText).setTextColor(getResources().getColor(R.color.LightGray));
                        ((TextView) binding.textSizeText).setTextColor(getResources().getColor(R.color.unselected_color));
                        ((TextView) binding.textFontText).setTextColor(getResources().getColor(R.color.unselected_color));
                        ((TextView) binding.textStyleText).setTextColor(getResources().getColor(R.color.unselected_color));
                        ((TextView) binding.textColorText).setTextColor(getResources().getColor(R.color.unselected_color));
                        // Each panel is hidden only if it is visible, so zoom_exit never plays on
                        // a panel that is already gone.
                        if (((TextEditPanelBinding) binding.quoteOptions).rootContainer.getVisibility() == View.GONE) {
                            ((TextEditPanelBinding) binding.quoteOptions).rootContainer.setVisibility(View.VISIBLE);
                        }

                        if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textFontLayout).getVisibility() == View.VISIBLE) {
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textFontLayout).setVisibility(View.GONE);
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textFontLayout).startAnimation(zoom_exit);
                        }

                        if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textStyleLayout).getVisibility() == View.VISIBLE) {
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textStyleLayout).setVisibility(View.GONE);
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textStyleLayout).startAnimation(zoom_exit);
                        }

                        if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textSizeLayout).getVisibility() == View.VISIBLE) {
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textSizeLayout).setVisibility(View.GONE);
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textSizeLayout).startAnimation(zoom_exit);
                        }

                        if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textColorLayout).getVisibility() == View.VISIBLE) {
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textColorLayout).setVisibility(View.GONE);
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textColorLayout).startAnimation(zoom_exit);
                        }

                        if (((TextEditPanelBinding) binding.quoteOptions).gradientBackgroundLayout.getVisibility() == View.VISIBLE) {
                            ((TextEditPanelBinding) binding.quoteOptions).gradientBackgroundLayout.setVisibility(View.GONE);
                            ((TextEditPanelBinding) binding.quoteOptions).gradientBackgroundLayout.startAnimation(zoom_exit);
                        }

                        if (((TextEditPanelBinding) binding.quoteOptions).backgroundColorLayout.getVisibility() == View.VISIBLE) {
                            ((TextEditPanelBinding) binding.quoteOptions).backgroundColorLayout.setVisibility(View.GONE);
                            ((TextEditPanelBinding) binding.quoteOptions).backgroundColorLayout.startAnimation(zoom_exit);
                        }

                        ((ConstraintLayout) binding.editOptionsLayout).setVisibility(View.INVISIBLE);
                        ((ConstraintLayout) binding.editOptionsLayout).startAnimation(slideDown);
                        ((ConstraintLayout) binding.subBgOptionsLayout).setVisibility(View.VISIBLE);
                        ((ConstraintLayout) binding.subBgOptionsLayout).startAnimation(slideUp);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }

                // Opens the size panel with its own size label and size seek bar hidden, so only
                // the other views inside textSizeLayout show. The container is made visible
                // unconditionally.
                case 2:
                    try {
                        ((CardView) binding.shadowView).setVisibility(View.INVISIBLE);
                        mainMenu.setBezierVisibility(true);
                        mainMenu.setSelectedIconColor(getResources().getColor(R.color.selected_color1));
                        ((TextView) binding.bgText).setTextColor(getResources().getColor(R.color.unselected_color));
                        ((TextView) binding.textSizeText).setTextColor(getResources().getColor(R.color.LightGray));
                        ((TextView) binding.textFontText).setTextColor(getResources().getColor(R.color.unselected_color));
                        ((TextView) binding.textStyleText).setTextColor(getResources().getColor(R.color.unselected_color));
                        ((TextView) binding.textColorText).setTextColor(getResources().getColor(R.color.unselected_color));

                        ((TextEditPanelBinding) binding.quoteOptions).rootContainer.setVisibility(View.VISIBLE);
                        ((TextEditPanelBinding) binding.quoteOptions).textSizeText.setVisibility(View.GONE);
                        ((DiscreteSeekBar) ((TextEditPanelBinding) binding.quoteOptions).textSizeSeekBar).setVisibility(View.GONE);

                        if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textSizeLayout).getVisibility() == View.GONE) {
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textSizeLayout).setVisibility(View.VISIBLE);
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textSizeLayout).startAnimation(animation);
                        }

                        if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textColorLayout).getVisibility() == View.VISIBLE) {
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textColorLayout).setVisibility(View.GONE);
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textColorLayout).startAnimation(zoom_exit);
                        }

                        if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textFontLayout).getVisibility() == View.VISIBLE) {
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textFontLayout).setVisibility(View.GONE);
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textFontLayout).startAnimation(zoom_exit);
                        }

                        if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textStyleLayout).getVisibility() == View.VISIBLE) {
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textStyleLayout).setVisibility(View.GONE);
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textStyleLayout).startAnimation(zoom_exit);
                        }

                        if (((TextEditPanelBinding) binding.quoteOptions).backgroundColorLayout.getVisibility() == View.VISIBLE) {
                            ((TextEditPanelBinding) binding.quoteOptions).backgroundColorLayout.setVisibility(View.GONE);
                            ((TextEditPanelBinding) binding.quoteOptions).backgroundColorLayout.startAnimation(zoom_exit);
                        }

                        if (((TextEditPanelBinding) binding.quoteOptions).gradientBackgroundLayout.getVisibility() == View.VISIBLE) {
                            ((TextEditPanelBinding) binding.quoteOptions).gradientBackgroundLayout.setVisibility(View.GONE);
                            ((TextEditPanelBinding) binding.quoteOptions).gradientBackgroundLayout.startAnimation(zoom_exit);
                        }

                        // The background list is closed last. This early return skips only that
                        // step when the list is not showing.
                        if (((RecyclerView) binding.framesRecyclerView).getVisibility() != View.VISIBLE) {
                            return;
                        }

                        ((RecyclerView) binding.framesRecyclerView).setVisibility(View.GONE);
                        ((RecyclerView) binding.framesRecyclerView).startAnimation(zoom_exit);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }

                // Same pattern as item 2, for the font panel. It highlights the font label, opens
                // textFontLayout with the passed animation and closes every other visible panel,
                // including the background list.
                case 3:
                    try {
                        ((CardView) binding.shadowView).setVisibility(View.INVISIBLE);
                        mainMenu.setBezierVisibility(true);
                        mainMenu.setSelectedIconColor(getResources().getColor(R.color.selected_color1));
                        ((TextView) binding.bgText).setTextColor(getResources().getColor(R.color.unselected_color));
                        ((TextView) binding.textSizeText).setTextColor(getResources().getColor(R.color.unselected_color));
                        ((TextView) binding.textFontText).setTextColor(getResources().getColor(R.color.LightGray));
                        ((TextView) binding.textStyleText).setTextColor(getResources().getColor(R.color.unselected_color));
                        ((TextView) binding.textColorText).setTextColor(getResources().getColor(R.color.unselected_color));
                        if (((TextEditPanelBinding) binding.quoteOptions).rootContainer.getVisibility() == View.GONE) {
                            ((TextEditPanelBinding) binding.quoteOptions).rootContainer.setVisibility(View.VISIBLE);
                        }

                        if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textFontLayout).getVisibility() == View.GONE) {
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textFontLayout).setVisibility(View.VISIBLE);
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textFontLayout).startAnimation(animation);
                        }

                        if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textColorLayout).getVisibility() == View.VISIBLE) {
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textColorLayout).setVisibility(View.GONE);
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textColorLayout).startAnimation(zoom_exit);
                        }

                        if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textStyleLayout).getVisibility() == View.VISIBLE) {
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textStyleLayout).setVisibility(View.GONE);
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textStyleLayout).startAnimation(zoom_exit);
                        }

                        if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textSizeLayout).getVisibility() == View.VISIBLE) {
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textSizeLayout).setVisibility(View.GONE);
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textSizeLayout).startAnimation(zoom_exit);
                        }

                        if (((TextEditPanelBinding) binding.quoteOptions).backgroundColorLayout.getVisibility() == View.VISIBLE) {
                            ((TextEditPanelBinding) binding.quoteOptions).backgroundColorLayout.setVisibility(View.GONE);
                            ((TextEditPanelBinding) binding.quoteOptions).backgroundColorLayout.startAnimation(zoom_exit);
                        }

                        if (((TextEditPanelBinding) binding.quoteOptions).gradientBackgroundLayout.getVisibility() == View.VISIBLE) {
                            ((TextEditPanelBinding) binding.quoteOptions).gradientBackgroundLayout.setVisibility(View.GONE);
                            ((TextEditPanelBinding) binding.quoteOptions).gradientBackgroundLayout.startAnimation(zoom_exit);
                        }

                        if (((RecyclerView) binding.framesRecyclerView).getVisibility() != View.VISIBLE) {
                            return;
                        }

                        ((RecyclerView) binding.framesRecyclerView).setVisibility(View.GONE);
                        ((RecyclerView) binding.framesRecyclerView).startAnimation(zoom_exit);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }

                // Style panel: it highlights the style label and opens textStyleLayout. The four
                // style buttons inside that panel get their click listeners in onCreate.
                case 4:
                    try {
                        ((CardView) binding.shadowView).setVisibility(View.INVISIBLE);
                        mainMenu.setBezierVisibility(true);
                        mainMenu.setSelectedIconColor(getResources().getColor(R.color.selected_color1));
                        ((TextView) binding.bgText).setTextColor(getResources().getColor(R.color.unselected_color));
                        ((TextView) binding.textSizeText).setTextColor(getResources().getColor(R.color.unselected_color));
                        ((TextView) binding.textFontText).setTextColor(getResources().getColor(R.color.unselected_color));
                        ((TextView) binding.textStyleText).setTextColor(getResources().getColor(R.color.LightGray));
                        ((TextView) binding.textColorText).setTextColor(getResources().getColor(R.color.unselected_color));

                        ((TextEditPanelBinding) binding.quoteOptions).rootContainer.setVisibility(View.VISIBLE);
                        if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textStyleLayout).getVisibility() == View.GONE) {
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textStyleLayout).setVisibility(View.VISIBLE);
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textStyleLayout).startAnimation(animation);
                        }

                        if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textColorLayout).getVisibility() == View.VISIBLE) {
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textColorLayout).setVisibility(View.GONE);
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textColorLayout).startAnimation(zoom_exit);
                        }

                        if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textFontLayout).getVisibility() == View.VISIBLE) {
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textFontLayout).setVisibility(View.GONE);
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textFontLayout).startAnimation(zoom_exit);
                        }

                        if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textSizeLayout).getVisibility() == View.VISIBLE) {
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textSizeLayout).setVisibility(View.GONE);
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textSizeLayout).startAnimation(zoom_exit);
                        }

                        if (((TextEditPanelBinding) binding.quoteOptions).backgroundColorLayout.getVisibility() == View.VISIBLE) {
                            ((TextEditPanelBinding) binding.quoteOptions).backgroundColorLayout.setVisibility(View.GONE);
                            ((TextEditPanelBinding) binding.quoteOptions).backgroundColorLayout.startAnimation(zoom_exit);
                        }

                        if (((TextEditPanelBinding) binding.quoteOptions).gradientBackgroundLayout.getVisibility() == View.VISIBLE) {
                            ((TextEditPanelBinding) binding.quoteOptions).gradientBackgroundLayout.setVisibility(View.GONE);
                            ((TextEditPanelBinding) binding.quoteOptions).gradientBackgroundLayout.startAnimation(zoom_exit);
                        }

                        if (((RecyclerView) binding.framesRecyclerView).getVisibility() != View.VISIBLE) {
                            return;
                        }

                        ((RecyclerView) binding.framesRecyclerView).setVisibility(View.GONE);
                        ((RecyclerView) binding.framesRecyclerView).startAnimation(zoom_exit);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }

                // Colour panel: it highlights the colour label and opens textColorLayout. Here the
                // try ends before the final return, so an exception in any step still leads to the
                // same return.
                case 5:
                    try {
                        ((CardView) binding.shadowView).setVisibility(View.INVISIBLE);
                        mainMenu.setBezierVisibility(true);
                        mainMenu.setSelectedIconColor(getResources().getColor(R.color.selected_color1));
                        ((TextView) binding.bgText).setTextColor(getResources().getColor(R.color.unselected_color));
                        ((TextView) binding.textSizeText).setTextColor(getResources().getColor(R.color.unselected_color));
                        ((TextView) binding.textFontText).setTextColor(getResources().getColor(R.color.unselected_color));
                        ((TextView) binding.textStyleText).setTextColor(getResources().getColor(R.color.unselected_color));
                        ((TextView) binding.textColorText).setTextColor(getResources().getColor(R.color.LightGray));
                        if (((TextEditPanelBinding) binding.quoteOptions).rootContainer.getVisibility() == View.GONE) {
                            ((TextEditPanelBinding) binding.quoteOptions).rootContainer.setVisibility(View.VISIBLE);
                        }

                        if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textColorLayout).getVisibility() == View.GONE) {
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textColorLayout).setVisibility(View.VISIBLE);
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textColorLayout).startAnimation(animation);
                        }

                        if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textFontLayout).getVisibility() == View.VISIBLE) {
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textFontLayout).setVisibility(View.GONE);
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textFontLayout).startAnimation(zoom_exit);
                        }

                        if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textSizeLayout).getVisibility() == View.VISIBLE) {
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textSizeLayout).setVisibility(View.GONE);
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textSizeLayout).startAnimation(zoom_exit);
                        }

                        if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textStyleLayout).getVisibility() == View.VISIBLE) {
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textStyleLayout).setVisibility(View.GONE);
                            ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textStyleLayout).startAnimation(zoom_exit);
                        }

                        if (((TextEditPanelBinding) binding.quoteOptions).backgroundColorLayout.getVisibility() == View.VISIBLE) {
                            ((TextEditPanelBinding) binding.quoteOptions).backgroundColorLayout.setVisibility(View.GONE);
                            ((TextEditPanelBinding) binding.quoteOptions).backgroundColorLayout.startAnimation(zoom_exit);
                        }

                        if (((TextEditPanelBinding) binding.quoteOptions).gradientBackgroundLayout.getVisibility() == View.VISIBLE) {
                            ((TextEditPanelBinding) binding.quoteOptions).gradientBackgroundLayout.setVisibility(View.GONE);
                            ((TextEditPanelBinding) binding.quoteOptions).gradientBackgroundLayout.startAnimation(zoom_exit);
                        }

                        if (((RecyclerView) binding.framesRecyclerView).getVisibility() != View.VISIBLE) {
                            return;
                        }

                        ((RecyclerView) binding.framesRecyclerView).setVisibility(View.GONE);
                        ((RecyclerView) binding.framesRecyclerView).startAnimation(zoom_exit);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;

                // Ids other than 1 to 5 change nothing.
                default:
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public WeakReference listener;

    /**
     * Gives the window a transparent status bar and a black navigation bar, and sets
     * navigation_background as the window background, which shows behind transparent parts of the
     * content. onCreate calls it just before setContentView.
     */
    public static void setTransparentSystemBars(Activity activity) {
        Window window = activity.getWindow();
        Drawable drawable = activity.getResources().getDrawable(R.drawable.navigation_background);
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(activity.getResources().getColor(android.R.color.transparent));
        window.setNavigationBarColor(activity.getResources().getColor(android.R.color.black));
        window.setBackgroundDrawable(drawable);
    }

    /**
     * Static entry point for the private animateMenuSwitch, so code outside the class can run it
     * on a given activity.
     */
    public static void runMenuAnimation(NameMeaningActivity activity, Animation animation, BottomMenuItem item) {
        activity.animateMenuSwitch(animation, item);
    }

    /**
     * Every background item uses recycler_frame_item_edit_layout, whatever its position or type.
     */
    @Override
    public final int getViewType(int position, String type) {
        return R.layout.recycler_frame_item_edit_layout;
    }

    /**
     * A single view type, 0, is reported for every position.
     */
    @Override
    public final int getViewType(int position) {
        return 0;
    }

    /**
     * Picks a meaning for a later b. index is compared with groupBIndexes starting at the first
     * entry. When that entry differs, index is recorded in groupBIndexes and pickedIndexes, its
     * meaning is added to pickedNames, bPickState is set to 0, and the method returns. When it
     * matches, a new index from 0 to options.size()-1 is drawn and the method calls itself,
     * starting again at the first entry. Example: groupBIndexes is [2] and the draw is 2; a redraw
     * of 4 is recorded by the recursive call, leaving [2,4].
     */
    public final void fillGroupB(Random random, ArrayList options, int index, int position) {
        int i = 0;
        while (true) {
            ArrayList picked = this.groupBIndexes;
            try {
                // The loop runs over groupBIndexes, which buildLetterPicks only passes here when
                // it already holds at least one index. An empty list would return at once with
                // nothing recorded.
                if (i < picked.size()) {
                    if (index != ((Integer) picked.get(i)).intValue()) {
                        try {
                            picked.add(Integer.valueOf(index));
                            this.pickedIndexes.add(Integer.valueOf(index));
                            // The meaning is read through pickedIndexes.get(position), where
                            // position is the character's place in the name. This is the entry
                            // just added only when every earlier character added exactly one
                            // index. Example: for "bb", position is 1 and the first b left one
                            // entry, so get(1) is the new index.
                            this.pickedNames.add(DiffHelper.poolB[((Integer) this.pickedIndexes.get(position)).intValue()]);
                            this.bPickState = 0;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            // A state of 0 at this point means a pick was already recorded. The
                            // state is reset to -1 and the method returns without drawing again.
                            if (this.bPickState == 0) {
                                this.bPickState = -1;
                                return;
                            }
                            index = random.nextInt(options.size());
                            this.fillGroupB(random, options, index, position);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // After the recursive call, a state of 0 means that call recorded the
                        // pick, so this level goes to the return below instead of adding a second
                        // entry. Otherwise the loop moves on to the next used entry.
                        if (this.bPickState != 0) {
                            i++;
                            continue;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
    }

    /**
     * Same search as fillGroupB, over groupCIndexes, poolC and cPickState. buildLetterPicks passes
     * five options, so redraws fall in 0 to 4. Example: groupCIndexes is [1] and a second c draws
     * 1. A redraw of 3 differs from the first entry, so 3 is recorded and pickedNames gets
     * poolC[3].
     */
    public final void fillGroupC(Random random, ArrayList options, int index, int position) {
        int i = 0;
        while (true) {
            ArrayList picked = this.groupCIndexes;
            try {
                if (i < picked.size()) {
                    if (index != ((Integer) picked.get(i)).intValue()) {
                        try {
                            picked.add(Integer.valueOf(index));
                            this.pickedIndexes.add(Integer.valueOf(index));
                            this.pickedNames.add(DiffHelper.poolC[((Integer) this.pickedIndexes.get(position)).intValue()]);
                            this.cPickState = 0;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            if (this.cPickState == 0) {
                                this.cPickState = -1;
                                return;
                            }
                            index = random.nextInt(options.size());
                            this.fillGroupC(random, options, index, position);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (this.cPickState != 0) {
                            i++;
                            continue;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
    }

    /**
     * Same search for d, over groupDIndexes and poolD, with five options. With groupDIndexes [0]
     * and a draw of 4, the first comparison already differs, so 4 is recorded at once without
     * recursion.
     */
    public final void fillGroupD(Random random, ArrayList options, int index, int position) {
        int i = 0;
        while (true) {
            ArrayList picked = this.groupDIndexes;
            try {
                if (i < picked.size()) {
                    if (index != ((Integer) picked.get(i)).intValue()) {
                        try {
                            picked.add(Integer.valueOf(index));
                            this.pickedIndexes.add(Integer.valueOf(index));
                            this.pickedNames.add(DiffHelper.poolD[((Integer) this.pickedIndexes.get(position)).intValue()]);
                            this.dPickState = 0;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            if (this.dPickState == 0) {
                                this.dPickState = -1;
                                return;
                            }
                            index = random.nextInt(options.size());
                            this.fillGroupD(random, options, index, position);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (this.dPickState != 0) {
                            i++;
                            continue;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
    }

    /**
     * Same search for e, over groupEIndexes and poolE. buildLetterPicks gives four options, so
     * each redraw is nextInt(4), from 0 to 3, and a redraw equals the compared entry one time in
     * four.
     */
    public final void fillGroupE(Random random, ArrayList options, int index, int position) {
        int i = 0;
        while (true) {
            ArrayList picked = this.groupEIndexes;
            try {
                if (i < picked.size()) {
                    if (index != ((Integer) picked.get(i)).intValue()) {
                        try {
                            picked.add(Integer.valueOf(index));
                            this.pickedIndexes.add(Integer.valueOf(index));
                            this.pickedNames.add(DiffHelper.poolE[((Integer) this.pickedIndexes.get(position)).intValue()]);
                            this.ePickState = 0;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            if (this.ePickState == 0) {
                                this.ePickState = -1;
                                return;
                            }
                            index = random.nextInt(options.size());
                            this.fillGroupE(random, options, index, position);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (this.ePickState != 0) {
                            i++;
                            continue;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
    }

    /**
     * Same search for f, over groupFIndexes and poolF, with three options. With groupFIndexes [2],
     * each redraw matches the first entry with a chance of 1 in 3. Every match adds one level of
     * recursion before a differing index is recorded.
     */
    public final void fillGroupF(Random random, ArrayList options, int index, int position) {
        int i = 0;
        while (true) {
            ArrayList picked = this.groupFIndexes;
            try {
                if (i < picked.size()) {
                    if (index != ((Integer) picked.get(i)).intValue()) {
                        try {
                            picked.add(Integer.valueOf(index));
                            this.pickedIndexes.add(Integer.valueOf(index));
                            this.pickedNames.add(DiffHelper.poolF[((Integer) this.pickedIndexes.get(position)).intValue()]);
                            this.fPickState = 0;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            if (this.fPickState == 0) {
                                this.fPickState = -1;
                                return;
                            }
                            index = random.nextInt(options.size());
                            this.fillGroupF(random, options, index, position);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (this.fPickState != 0) {
                            i++;
                            continue;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
    }

    /**
     * Same search for g, over groupGIndexes and poolG, with five options. Exceptions inside are
     * printed and swallowed, so a failure before pickedIndexes.add leaves no entry for this
     * character.
     */
    public final void fillGroupG(Random random, ArrayList options, int index, int position) {
        int i = 0;
        while (true) {
            ArrayList picked = this.groupGIndexes;
            try {
                if (i < picked.size()) {
                    if (index != ((Integer) picked.get(i)).intValue()) {
                        try {
                            picked.add(Integer.valueOf(index));
                            this.pickedIndexes.add(Integer.valueOf(index));
                            this.pickedNames.add(DiffHelper.poolG[((Integer) this.pickedIndexes.get(position)).intValue()]);
                            this.gPickState = 0;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            if (this.gPickState == 0) {
                                this.gPickState = -1;
                                return;
                            }
                            index = random.nextInt(options.size());
                            this.fillGroupG(random, options, index, position);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (this.gPickState != 0) {
                            i++;
                            continue;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
    }

    /**
     * Same search for h, over groupHIndexes and poolH, with five options. The group list grows by
     * one for every h recorded here. Nothing in this class clears it, so it keeps the indexes of
     * every h across the name.
     */
    public final void fillGroupH(Random random, ArrayList options, int index, int position) {
        int i = 0;
        while (true) {
            ArrayList picked = this.groupHIndexes;
            try {
                if (i < picked.size()) {
                    if (index != ((Integer) picked.get(i)).intValue()) {
                        try {
                            picked.add(Integer.valueOf(index));
                            this.pickedIndexes.add(Integer.valueOf(index));
                            this.pickedNames.add(DiffHelper.poolH[((Integer) this.pickedIndexes.get(position)).intValue()]);
                            this.hPickState = 0;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            if (this.hPickState == 0) {
                                this.hPickState = -1;
                                return;
                            }
                            index = random.nextInt(options.size());
                            this.fillGroupH(random, options, index, position);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (this.hPickState != 0) {
                            i++;
                            continue;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
    }

    /**
     * Same search for i, over groupIIndexes and poolI, written without an outer try. The size
     * check returns first, a differing entry records index and returns, and a match redraws and
     * recurses. An exception outside the inner blocks reaches the catch around the i case in
     * buildLetterPicks. Three options are passed, so redraws fall in 0 to 2.
     */
    public final void fillGroupI(Random random, ArrayList options, int index, int position) {
        int i = 0;
        while (true) {
            ArrayList picked = this.groupIIndexes;
            // An empty groupIIndexes ends the method at once with nothing recorded.
            // buildLetterPicks calls it only after the first i has been recorded.
            if (i >= picked.size()) {
                return;
            }
            if (index != ((Integer) picked.get(i)).intValue()) {
                try {
                    picked.add(Integer.valueOf(index));
                    this.pickedIndexes.add(Integer.valueOf(index));
                    this.pickedNames.add(DiffHelper.poolI[((Integer) this.pickedIndexes.get(position)).intValue()]);
                    this.iPickState = 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            try {
                if (this.iPickState == 0) {
                    this.iPickState = -1;
                    return;
                }
                index = random.nextInt(options.size());
                this.fillGroupI(random, options, index, position);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // break leaves the loop once the recursive call has recorded the pick, and the method
            // then ends without adding again.
            if (this.iPickState == 0) {
                break;
            }
            i++;
        }
    }

    /**
     * Same search for l, over groupLIndexes and poolL, with five options. For the first l,
     * buildLetterPicks records the pick itself and does not call this method.
     */
    public final void fillGroupL(Random random, ArrayList options, int index, int position) {
        int i = 0;
        while (true) {
            ArrayList picked = this.groupLIndexes;
            try {
                if (i < picked.size()) {
                    if (index != ((Integer) picked.get(i)).intValue()) {
                        try {
                            picked.add(Integer.valueOf(index));
                            this.pickedIndexes.add(Integer.valueOf(index));
                            this.pickedNames.add(DiffHelper.poolL[((Integer) this.pickedIndexes.get(position)).intValue()]);
                            this.lPickState = 0;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            if (this.lPickState == 0) {
                                this.lPickState = -1;
                                return;
                            }
                            index = random.nextInt(options.size());
                            this.fillGroupL(random, options, index, position);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (this.lPickState != 0) {
                            i++;
                            continue;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
    }

    /**
     * Same loop shape as fillGroupI, for m over groupMIndexes and poolM. Three options are passed,
     * so with groupMIndexes [1] a draw of 0 or 2 is recorded at once and a draw of 1 leads to a
     * redraw.
     */
    public final void fillGroupM(Random random, ArrayList options, int index, int position) {
        int i = 0;
        while (true) {
            ArrayList picked = this.groupMIndexes;
            if (i >= picked.size()) {
                return;
            }
            if (index != ((Integer) picked.get(i)).intValue()) {
                try {
                    picked.add(Integer.valueOf(index));
                    this.pickedIndexes.add(Integer.valueOf(index));
                    this.pickedNames.add(DiffHelper.poolM[((Integer) this.pickedIndexes.get(position)).intValue()]);
                    this.mPickState = 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            try {
                if (this.mPickState == 0) {
                    this.mPickState = -1;
                    return;
                }
                index = random.nextInt(options.size());
                this.fillGroupM(random, options, index, position);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (this.mPickState == 0) {
                break;
            }
            i++;
        }
    }

    /**
     * Same search for r, over groupRIndexes and poolR, with four options. buildLetterPicks sets
     * rPickState to -1 before each call, so every later r starts from the same state.
     */
    public final void fillGroupR(Random random, ArrayList options, int index, int position) {
        int i = 0;
        while (true) {
            ArrayList picked = this.groupRIndexes;
            try {
                if (i < picked.size()) {
                    if (index != ((Integer) picked.get(i)).intValue()) {
                        try {
                            picked.add(Integer.valueOf(index));
                            this.pickedIndexes.add(Integer.valueOf(index));
                            this.pickedNames.add(DiffHelper.poolR[((Integer) this.pickedIndexes.get(position)).intValue()]);
                            this.rPickState = 0;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            if (this.rPickState == 0) {
                                this.rPickState = -1;
                                return;
                            }
                            index = random.nextInt(options.size());
                            this.fillGroupR(random, options, index, position);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (this.rPickState != 0) {
                            i++;
                            continue;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
    }

    /**
     * Same search for t, over groupTIndexes and poolT, with four options. Example: in "tat" the
     * first t records 3, so groupTIndexes is [3]. The t at position 2 draws 3 and then redraws 1,
     * and the recursive call records 1 and reads poolT at pickedIndexes.get(2).
     */
    public final void fillGroupT(Random random, ArrayList options, int index, int position) {
        int i = 0;
        while (true) {
            ArrayList picked = this.groupTIndexes;
            try {
                if (i < picked.size()) {
                    if (index != ((Integer) picked.get(i)).intValue()) {
                        try {
                            picked.add(Integer.valueOf(index));
                            this.pickedIndexes.add(Integer.valueOf(index));
                            this.pickedNames.add(DiffHelper.poolT[((Integer) this.pickedIndexes.get(position)).intValue()]);
                            this.tPickState = 0;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            if (this.tPickState == 0) {
                                this.tPickState = -1;
                                return;
                            }
                            index = random.nextInt(options.size());
                            this.fillGroupT(random, options, index, position);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (this.tPickState != 0) {
                            i++;
                            continue;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
    }

    // Picks a random meaning for every letter of the name; some letters avoid repeating a meaning
    public final void buildLetterPicks() {
        // Walks chars once. Each case adds its drawn index to pickedIndexes and, for a to z and
        // the space, its meaning to pickedNames. Letters with a group list (a to i, l, m and r, t)
        // pass later occurrences to fillGroup; the rest draw without checking earlier picks.
        // onCreate calls it once, before the list adapter is built.
        Random random;
        int i;
        try {
            // Both lists are replaced with new ones, but the group lists, flags and pick states
            // are not reset. A second call would therefore treat letters from the first call as
            // repeats.
            this.pickedIndexes = new ArrayList();
            this.pickedNames = new ArrayList();
            random = new Random();
            i = 0;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        while (true) {
            String letter;
            try {
                char[] chars = this.chars;
                // The loop ends through this return after the last character, or through a catch.
                // A null chars throws here, and the method returns with both lists empty.
                if (i >= chars.length) {
                    return;
                }
                String.valueOf(chars[i]).equals(String.valueOf(this.chars[i]).toLowerCase());
                // Lowercasing with the default locale makes 'A' and 'a' share one case and one
                // group list.
                letter = String.valueOf(this.chars[i]).toLowerCase();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            // Each case matches one lowercase character string exactly, and anything not listed
            // goes to default.
            switch (letter) {
                case "a":
                    try {
                        // options is filled only for its size, which sets the range of nextInt.
                        // There are five entries here, so nextInt(5) gives 0 to 4, and the meaning
                        // is then read from meanings at that index. fillGroupA also uses only
                        // options.size(). meanings must hold at least as many entries as options.
                        ArrayList options = new ArrayList();
                        String[] meanings = DiffHelper.poolA;
                        options.add(0, meanings[0]);
                        options.add(1, meanings[1]);
                        options.add(2, meanings[2]);
                        options.add(3, meanings[3]);
                        options.add(4, meanings[4]);
                        int nextInt = random.nextInt(options.size());
                        // For the first a in the name, the drawn index is recorded directly; a
                        // later a sets the flag false and goes to fillGroupA. Example: in "ana",
                        // position 0 draws 3, making groupAIndexes [3]. Position 2 draws its own
                        // index, and fillGroupA compares it with 3.
                        if (this.groupAIndexes.size() == 0) {
                            try {
                                this.isAGroupFilled = true;
                                this.groupAIndexes.add(Integer.valueOf(nextInt));
                                this.pickedIndexes.add(Integer.valueOf(nextInt));
                                // meanings is read at pickedIndexes.get(i). This equals nextInt
                                // only while pickedIndexes held exactly i entries before this add.
                                this.pickedNames.add(meanings[((Integer) this.pickedIndexes.get(i)).intValue()]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            this.isAGroupFilled = false;
                        }
                        if (!this.isAGroupFilled) {
                            // aPickState is reset so that a 0 left by an earlier a does not
                            // trigger the early return inside fillGroupA.
                            this.aPickState = -1;
                            this.fillGroupA(random, options, nextInt, i);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "b":
                    try {
                        ArrayList options = new ArrayList();
                        String[] meanings = DiffHelper.poolB;
                        options.add(0, meanings[0]);
                        options.add(1, meanings[1]);
                        options.add(2, meanings[2]);
                        options.add(3, meanings[3]);
                        options.add(4, meanings[4]);
                        options.add(5, meanings[5]);
                        int nextInt = random.nextInt(options.size());
                        // b keeps its flag in this local variable, which starts true, instead of
                        // in a field. It goes false only when groupBIndexes already holds an
                        // index. There are six options here, so nextInt(6) gives 0 to 5.
                        boolean isBGroupFilled = true;
                        if (this.groupBIndexes.size() == 0) {
                            try {
                                this.groupBIndexes.add(Integer.valueOf(nextInt));
                                this.pickedIndexes.add(Integer.valueOf(nextInt));
                                this.pickedNames.add(meanings[((Integer) this.pickedIndexes.get(i)).intValue()]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            isBGroupFilled = false;
                        }
                        if (!isBGroupFilled) {
                            // bPickState is reset for the same reason as aPickState, so every
                            // later b enters fillGroupB with state -1.
                            this.bPickState = -1;
                            this.fillGroupB(random, options, nextInt, i);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "c":
                    try {
                        ArrayList options = new ArrayList();
                        String[] meanings = DiffHelper.poolC;
                        options.add(0, meanings[0]);
                        options.add(1, meanings[1]);
                        options.add(2, meanings[2]);
                        options.add(3, meanings[3]);
                        options.add(4, meanings[4]);
                        // Five options for c, so nextInt(5) gives 0 to 4. A later c goes to
                        // fillGroupC with this same list.
                        int nextInt = random.nextInt(options.size());
                        if (this.groupCIndexes.size() == 0) {
                            try {
                                this.isCGroupFilled = true;
                                this.groupCIndexes.add(Integer.valueOf(nextInt));
                                this.pickedIndexes.add(Integer.valueOf(nextInt));
                                this.pickedNames.add(meanings[((Integer) this.pickedIndexes.get(i)).intValue()]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            this.isCGroupFilled = false;
                        }
                        if (!this.isCGroupFilled) {
                            this.cPickState = -1;
                            this.fillGroupC(random, options, nextInt, i);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "d":
                    try {
                        ArrayList options = new ArrayList();
                        String[] meanings = DiffHelper.poolD;
                        options.add(0, meanings[0]);
                        options.add(1, meanings[1]);
                        options.add(2, meanings[2]);
                        options.add(3, meanings[3]);
                        options.add(4, meanings[4]);
                        // Five options for d, so nextInt(5) gives 0 to 4.
                        int nextInt = random.nextInt(options.size());
                        if (this.groupDIndexes.size() == 0) {
                            try {
                                this.isDGroupFilled = true;
                                this.groupDIndexes.add(Integer.valueOf(nextInt));
                                this.pickedIndexes.add(Integer.valueOf(nextInt));
                                this.pickedNames.add(meanings[((Integer) this.pickedIndexes.get(i)).intValue()]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            this.isDGroupFilled = false;
                        }
                        if (!this.isDGroupFilled) {
                            this.dPickState = -1;
                            this.fillGroupD(random, options, nextInt, i);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "e":
                    try {
                        ArrayList options = new ArrayList();
                        String[] meanings = DiffHelper.poolE;
                        options.add(0, meanings[0]);
                        options.add(1, meanings[1]);
                        options.add(2, meanings[2]);
                        options.add(3, meanings[3]);
                        // Four options for e, so nextInt(4) gives 0 to 3.
                        int nextInt = random.nextInt(options.size());
                        if (this.groupEIndexes.size() == 0) {
                            try {
                                this.isEGroupFilled = true;
                                this.groupEIndexes.add(Integer.valueOf(nextInt));
                                this.pickedIndexes.add(Integer.valueOf(nextInt));
                                this.pickedNames.add(meanings[((Integer) this.pickedIndexes.get(i)).intValue()]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            this.isEGroupFilled = false;
                        }
                        if (!this.isEGroupFilled) {
                            this.ePickState = -1;
                            this.fillGroupE(random, options, nextInt, i);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "f":
                    try {
                        ArrayList options = new ArrayList();
                        String[] meanings = DiffHelper.poolF;
                        options.add(0, meanings[0]);
                        options.add(1, meanings[1]);
                        options.add(2, meanings[2]);
                        // Three options for f, so nextInt(3) gives 0 to 2.
                        int nextInt = random.nextInt(options.size());
                        if (this.groupFIndexes.size() == 0) {
                            try {
                                this.isFGroupFilled = true;
                                this.groupFIndexes.add(Integer.valueOf(nextInt));
                                this.pickedIndexes.add(Integer.valueOf(nextInt));
                                this.pickedNames.add(meanings[((Integer) this.pickedIndexes.get(i)).intValue()]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            this.isFGroupFilled = false;
                        }
                        if (!this.isFGroupFilled) {
                            this.fPickState = -1;
                            this.fillGroupF(random, options, nextInt, i);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "g":
                    try {
                        ArrayList options = new ArrayList();
                        String[] meanings = DiffHelper.poolG;
                        options.add(0, meanings[0]);
                        options.add(1, meanings[1]);
                        options.add(2, meanings[2]);
                        options.add(3, meanings[3]);
                        options.add(4, meanings[4]);
                        // Five options for g, so nextInt(5) gives 0 to 4.
                        int nextInt = random.nextInt(options.size());
                        if (this.groupGIndexes.size() == 0) {
                            try {
                                this.isGGroupFilled = true;
                                this.groupGIndexes.add(Integer.valueOf(nextInt));
                                this.pickedIndexes.add(Integer.valueOf(nextInt));
                                this.pickedNames.add(meanings[((Integer) this.pickedIndexes.get(i)).intValue()]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            this.isGGroupFilled = false;
                        }
                        if (!this.isGGroupFilled) {
                            this.gPickState = -1;
                            this.fillGroupG(random, options, nextInt, i);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "h":
                    try {
                        ArrayList options = new ArrayList();
                        String[] meanings = DiffHelper.poolH;
                        options.add(0, meanings[0]);
                        options.add(1, meanings[1]);
                        options.add(2, meanings[2]);
                        options.add(3, meanings[3]);
                        options.add(4, meanings[4]);
                        // Five options for h, so nextInt(5) gives 0 to 4.
                        int nextInt = random.nextInt(options.size());
                        if (this.groupHIndexes.size() == 0) {
                            try {
                                this.isHGroupFilled = true;
                                this.groupHIndexes.add(Integer.valueOf(nextInt));
                                this.pickedIndexes.add(Integer.valueOf(nextInt));
                                this.pickedNames.add(meanings[((Integer) this.pickedIndexes.get(i)).intValue()]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            this.isHGroupFilled = false;
                        }
                        if (!this.isHGroupFilled) {
                            this.hPickState = -1;
                            this.fillGroupH(random, options, nextInt, i);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "i":
                    try {
                        ArrayList options = new ArrayList();
                        String[] meanings = DiffHelper.poolI;
                        // Three entries, so nextInt(3) gives 0 to 2. Both this case and fillGroupI
                        // read the meaning from poolI at that index.
                        options.add(0, meanings[0]);
                        options.add(1, DiffHelper.poolF[1]);
                        options.add(2, DiffHelper.poolF[2]);
                        int nextInt = random.nextInt(options.size());
                        if (this.groupIIndexes.size() == 0) {
                            try {
                                this.isIGroupFilled = true;
                                this.groupIIndexes.add(Integer.valueOf(nextInt));
                                this.pickedIndexes.add(Integer.valueOf(nextInt));
                                this.pickedNames.add(meanings[((Integer) this.pickedIndexes.get(i)).intValue()]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            this.isIGroupFilled = false;
                        }
                        if (!this.isIGroupFilled) {
                            this.iPickState = -1;
                            this.fillGroupI(random, options, nextInt, i);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Letters j, k, n, o, p, q, s, u, v, w, x, y and z keep no used-index list. Each
                // occurrence draws independently, so a repeated letter can get the same meaning
                // again. j has two options, so its index is 0 or 1.
                case "j":
                    try {
                        ArrayList options = new ArrayList();
                        String[] meanings = DiffHelper.poolJ;
                        options.add(0, meanings[0]);
                        options.add(1, meanings[1]);
                        this.pickedIndexes.add(Integer.valueOf(random.nextInt(options.size())));
                        this.pickedNames.add(meanings[((Integer) this.pickedIndexes.get(i)).intValue()]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "k":
                    try {
                        ArrayList options = new ArrayList();
                        String[] meanings = DiffHelper.poolK;
                        options.add(0, meanings[0]);
                        options.add(1, meanings[1]);
                        this.pickedIndexes.add(Integer.valueOf(random.nextInt(options.size())));
                        this.pickedNames.add(meanings[((Integer) this.pickedIndexes.get(i)).intValue()]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "l":
                    try {
                        ArrayList options = new ArrayList();
                        String[] meanings = DiffHelper.poolL;
                        options.add(0, meanings[0]);
                        options.add(1, meanings[1]);
                        options.add(2, meanings[2]);
                        options.add(3, meanings[3]);
                        options.add(4, meanings[4]);
                        // Five options for l, so nextInt(5) gives 0 to 4.
                        int nextInt = random.nextInt(options.size());
                        if (this.groupLIndexes.size() == 0) {
                            try {
                                this.isLGroupFilled = true;
                                this.groupLIndexes.add(Integer.valueOf(nextInt));
                                this.pickedIndexes.add(Integer.valueOf(nextInt));
                                this.pickedNames.add(meanings[((Integer) this.pickedIndexes.get(i)).intValue()]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            this.isLGroupFilled = false;
                        }
                        if (!this.isLGroupFilled) {
                            this.lPickState = -1;
                            this.fillGroupL(random, options, nextInt, i);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "m":
                    try {
                        ArrayList options = new ArrayList();
                        String[] meanings = DiffHelper.poolM;
                        options.add(0, meanings[0]);
                        options.add(1, meanings[1]);
                        options.add(2, meanings[2]);
                        // Three options for m. Repeats go to fillGroupM, which has the same loop
                        // shape as fillGroupI.
                        int nextInt = random.nextInt(options.size());
                        if (this.groupMIndexes.size() == 0) {
                            try {
                                this.isMGroupFilled = true;
                                this.groupMIndexes.add(Integer.valueOf(nextInt));
                                this.pickedIndexes.add(Integer.valueOf(nextInt));
                                this.pickedNames.add(meanings[((Integer) this.pickedIndexes.get(i)).intValue()]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            this.isMGroupFilled = false;
                        }
                        if (!this.isMGroupFilled) {
                            this.mPickState = -1;
                            this.fillGroupM(random, options, nextInt, i);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "n":
                    try {
                        ArrayList options = new ArrayList();
                        String[] meanings = DiffHelper.poolN;
                        options.add(0, meanings[0]);
                        options.add(1, meanings[1]);
                        // Two options for n, so the index is 0 or 1. The same holds for j, k, o,
                        // x, y and z.
                        this.pickedIndexes.add(Integer.valueOf(random.nextInt(options.size())));
                        this.pickedNames.add(meanings[((Integer) this.pickedIndexes.get(i)).intValue()]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "o":
                    try {
                        ArrayList options = new ArrayList();
                        String[] meanings = DiffHelper.poolO;
                        options.add(0, meanings[0]);
                        options.add(1, meanings[1]);
                        this.pickedIndexes.add(Integer.valueOf(random.nextInt(options.size())));
                        this.pickedNames.add(meanings[((Integer) this.pickedIndexes.get(i)).intValue()]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "p":
                    try {
                        ArrayList options = new ArrayList();
                        String[] meanings = DiffHelper.poolP;
                        options.add(0, meanings[0]);
                        options.add(1, meanings[1]);
                        options.add(2, meanings[2]);
                        // Three options for p, so the index is 0 to 2. The same holds for s, u and
                        // v.
                        this.pickedIndexes.add(Integer.valueOf(random.nextInt(options.size())));
                        this.pickedNames.add(meanings[((Integer) this.pickedIndexes.get(i)).intValue()]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "q":
                    try {
                        ArrayList options = new ArrayList();
                        String[] meanings = DiffHelper.poolQ;
                        options.add(0, meanings[0]);
                        // With one option, nextInt(1) always returns 0, so every q gets poolQ[0].
                        // w below works the same way.
                        this.pickedIndexes.add(Integer.valueOf(random.nextInt(options.size())));
                        this.pickedNames.add(meanings[((Integer) this.pickedIndexes.get(i)).intValue()]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "r":
                    try {
                        ArrayList options = new ArrayList();
                        String[] meanings = DiffHelper.poolR;
                        options.add(0, meanings[0]);
                        options.add(1, meanings[1]);
                        options.add(2, meanings[2]);
                        options.add(3, meanings[3]);
                        // Four options for r, so nextInt(4) gives 0 to 3.
                        int nextInt = random.nextInt(options.size());
                        if (this.groupRIndexes.size() == 0) {
                            try {
                                this.isRGroupFilled = true;
                                this.groupRIndexes.add(Integer.valueOf(nextInt));
                                this.pickedIndexes.add(Integer.valueOf(nextInt));
                                this.pickedNames.add(meanings[((Integer) this.pickedIndexes.get(i)).intValue()]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            this.isRGroupFilled = false;
                        }
                        if (!this.isRGroupFilled) {
                            this.rPickState = -1;
                            this.fillGroupR(random, options, nextInt, i);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "s":
                    try {
                        ArrayList options = new ArrayList();
                        String[] meanings = DiffHelper.poolS;
                        options.add(0, meanings[0]);
                        options.add(1, meanings[1]);
                        options.add(2, meanings[2]);
                        this.pickedIndexes.add(Integer.valueOf(random.nextInt(options.size())));
                        this.pickedNames.add(meanings[((Integer) this.pickedIndexes.get(i)).intValue()]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "t":
                    try {
                        ArrayList options = new ArrayList();
                        String[] meanings = DiffHelper.poolT;
                        options.add(0, meanings[0]);
                        options.add(1, meanings[1]);
                        options.add(2, meanings[2]);
                        options.add(3, meanings[3]);
                        // Four options for t. fillGroupT receives this list and redraws within the
                        // same range.
                        int nextInt = random.nextInt(options.size());
                        if (this.groupTIndexes.size() == 0) {
                            try {
                                this.isTGroupFilled = true;
                                this.groupTIndexes.add(Integer.valueOf(nextInt));
                                this.pickedIndexes.add(Integer.valueOf(nextInt));
                                this.pickedNames.add(meanings[((Integer) this.pickedIndexes.get(i)).intValue()]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            this.isTGroupFilled = false;
                        }
                        if (!this.isTGroupFilled) {
                            this.tPickState = -1;
                            this.fillGroupT(random, options, nextInt, i);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "u":
                    try {
                        ArrayList options = new ArrayList();
                        String[] meanings = DiffHelper.poolU;
                        options.add(0, meanings[0]);
                        options.add(1, meanings[1]);
                        options.add(2, meanings[2]);
                        this.pickedIndexes.add(Integer.valueOf(random.nextInt(options.size())));
                        this.pickedNames.add(meanings[((Integer) this.pickedIndexes.get(i)).intValue()]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "v":
                    try {
                        ArrayList options = new ArrayList();
                        String[] meanings = DiffHelper.poolV;
                        options.add(0, meanings[0]);
                        options.add(1, meanings[1]);
                        options.add(2, meanings[2]);
                        this.pickedIndexes.add(Integer.valueOf(random.nextInt(options.size())));
                        this.pickedNames.add(meanings[((Integer) this.pickedIndexes.get(i)).intValue()]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "w":
                    try {
                        ArrayList options = new ArrayList();
                        String[] meanings = DiffHelper.poolW;
                        options.add(0, meanings[0]);
                        this.pickedIndexes.add(Integer.valueOf(random.nextInt(options.size())));
                        this.pickedNames.add(meanings[((Integer) this.pickedIndexes.get(i)).intValue()]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "x":
                    try {
                        ArrayList options = new ArrayList();
                        String[] meanings = DiffHelper.poolX;
                        options.add(0, meanings[0]);
                        options.add(1, meanings[1]);
                        this.pickedIndexes.add(Integer.valueOf(random.nextInt(options.size())));
                        this.pickedNames.add(meanings[((Integer) this.pickedIndexes.get(i)).intValue()]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "y":
                    try {
                        ArrayList options = new ArrayList();
                        String[] meanings = DiffHelper.poolY;
                        options.add(0, meanings[0]);
                        options.add(1, meanings[1]);
                        this.pickedIndexes.add(Integer.valueOf(random.nextInt(options.size())));
                        this.pickedNames.add(meanings[((Integer) this.pickedIndexes.get(i)).intValue()]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "z":
                    try {
                        ArrayList options = new ArrayList();
                        String[] meanings = DiffHelper.poolZ;
                        options.add(0, meanings[0]);
                        options.add(1, meanings[1]);
                        this.pickedIndexes.add(Integer.valueOf(random.nextInt(options.size())));
                        this.pickedNames.add(meanings[((Integer) this.pickedIndexes.get(i)).intValue()]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case " ":
                    try {
                        // nextInt(1) is always 0, so a space always shows poolSpace[0]. It still
                        // adds an index, so later reads at i stay in step.
                        this.pickedIndexes.add(Integer.valueOf(random.nextInt(1)));
                        this.pickedNames.add(DiffHelper.poolSpace[((Integer) this.pickedIndexes.get(i)).intValue()]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Any other character, such as a digit, punctuation or a letter outside a–z after
                // lowercasing, adds a placeholder to pickedIndexes, which keeps later read-backs
                // at i in step, and nothing to pickedNames. In that case pickedNames ends up
                // shorter than the name.
                default:
                    try {
                        this.pickedIndexes.add(Integer.valueOf(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }

            i++;
        }
    }

    /**
     * Same search as the other fillGroup methods, over groupAIndexes, poolA and aPickState, with
     * the five options built in the a case. Example: groupAIndexes is [3] and the draw is 3. A
     * redraw of 0 differs from the first entry, so groupAIndexes becomes [3,0], pickedIndexes
     * gains 0 and pickedNames gains poolA[0].
     */
    public final void fillGroupA(Random random, ArrayList options, int index, int position) {
        int i = 0;
        while (true) {
            ArrayList picked = this.groupAIndexes;
            try {
                if (i < picked.size()) {
                    if (index != ((Integer) picked.get(i)).intValue()) {
                        try {
                            picked.add(Integer.valueOf(index));
                            this.pickedIndexes.add(Integer.valueOf(index));
                            this.pickedNames.add(DiffHelper.poolA[((Integer) this.pickedIndexes.get(position)).intValue()]);
                            this.aPickState = 0;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            if (this.aPickState == 0) {
                                this.aPickState = -1;
                                return;
                            }
                            index = random.nextInt(options.size());
                            this.fillGroupA(random, options, index, position);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (this.aPickState != 0) {
                            i++;
                            continue;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
    }

    /**
     * backgroundFilePaths is created here, before onCreate, because loadBackgroundFiles clears and
     * fills it without a null check.
     */
    public NameMeaningActivity() {
        this.backgroundFilePaths = new ArrayList();
    }

    /**
     * Loads the file at path into the background image. A first OutOfMemoryError leads to one
     * retry with BitmapLoader.maxDimension set to 400. Any other failure of the first load goes to
     * the outer catch. A null bitmap leaves the current image in place.
     */
    public final void loadPreviewBitmap(String path) {
        try {
            Bitmap bitmap;
            try {
                bitmap = BitmapLoader.loadBitmap(path);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                try {
                    BitmapLoader.maxDimension = 400;
                    bitmap = BitmapLoader.loadBitmap(path);
                } catch (OutOfMemoryError | Exception e2) {
                    e2.printStackTrace();
                    bitmap = null;
                }
                // Set after the retry whether or not it worked, so later loads by any caller of
                // this shared static use 512.
                BitmapLoader.maxDimension = 512;
            }

            if (bitmap != null) {
                ((ImageView) binding.backgroundImage).setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives a style button the unselected look: the plain background shape and light grey text.
     * applyTextStyle calls it for the three buttons that are not chosen.
     */
    public final void styleUnselectedButton(MaterialButton button) {
        try {
            button.setBackgroundResource(R.drawable.button_background_shape);
            button.setTextColor(this.getResources().getColor(R.color.LightGray));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives a style button the selected look: the selector background and white text.
     */
    public final void styleSelectedButton(MaterialButton button) {
        try {
            button.setBackgroundResource(R.drawable.button_background_shape_selector);
            button.setTextColor(this.getResources().getColor(R.color.white));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies one of four text styles to the main list and marks its button as selected. The
     * string is first mapped to 0 normal, 1 bold, 2 italic or 3 both; any other string maps to -1
     * and nothing happens. A null style throws NullPointerException from the String switch. The
     * NotFoundException catch does not stop it, so it reaches the caller.
     */
    public final void applyTextStyle(String style) {
        try {
            int styleIndex;
            switch (style) {
                case "italic":
                    styleIndex = 2;
                    break;
                case "normal":
                    styleIndex = 0;
                    break;
                case "bold":
                    styleIndex = 1;
                    break;
                case "both":
                    styleIndex = 3;
                    break;
                default:
                    styleIndex = -1;
                    break;
            }

            switch (styleIndex) {
                case 0:
                    try {
                        // Normal style reloads the plain typeface from assets at fontPosition, for
                        // example fonts/cherry_swash.ttf at 0. The other cases call a style method
                        // on the adapter instead.
                        Typeface typeface = Typeface.createFromAsset(this.getAssets(), "fonts/" + this.fontFileNames[this.fontPosition]);
                        this.fontStyleAdapter.updateTypeface(typeface);
                        this.styleSelectedButton((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).normalStyle);
                        this.styleUnselectedButton((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).boldStyle);
                        this.styleUnselectedButton((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).italicBoldStyle);
                        this.styleUnselectedButton((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).italicStyle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    try {
                        this.fontStyleAdapter.applyBold();
                        this.styleSelectedButton((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).boldStyle);
                        this.styleUnselectedButton((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).normalStyle);
                        this.styleUnselectedButton((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).italicBoldStyle);
                        this.styleUnselectedButton((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).italicStyle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        this.fontStyleAdapter.applyItalic();
                        this.styleSelectedButton((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).italicStyle);
                        this.styleUnselectedButton((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).normalStyle);
                        this.styleUnselectedButton((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).italicBoldStyle);
                        this.styleUnselectedButton((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).boldStyle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    try {
                        // In this case only Resources.NotFoundException is caught, so other
                        // exceptions from the adapter call reach the caller. The button styling is
                        // written inline with the same values as styleSelectedButton.
                        this.fontStyleAdapter.applyBoldItalic();
                        ((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).italicBoldStyle).setBackgroundResource(R.drawable.button_background_shape_selector);
                        ((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).italicBoldStyle).setTextColor(this.getResources().getColor(R.color.white));
                        this.styleUnselectedButton((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).normalStyle);
                        this.styleUnselectedButton((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).boldStyle);
                        this.styleUnselectedButton((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).italicStyle);
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes one layer per press. With the background options showing, it closes one background
     * panel, or the background options themselves when no panel is open. With the text container
     * showing, it closes every open text panel, and it goes back only when none was open. With
     * neither showing, the default back action runs.
     */
    @Override
    public final void onBackPressed() {
        try {
            if (((ConstraintLayout) binding.subBgOptionsLayout).getVisibility() == View.VISIBLE) {
                try {
                    // Background panels are checked in the order colour, image list, gradient, and
                    // only the first visible one is closed, with its menu cell deselected: 8 for
                    // colour, 7 for the list and 9 for the gradient. These ids must match those
                    // added to backgroundMenu in onCreate.
                    if (((TextEditPanelBinding) binding.quoteOptions).backgroundColorLayout.getVisibility() == View.VISIBLE) {
                        ((TextEditPanelBinding) binding.quoteOptions).backgroundColorLayout.setVisibility(View.GONE);
                        ((TextEditPanelBinding) binding.quoteOptions).backgroundColorLayout.startAnimation(zoom_exit);
                        ((CardView) binding.subBgShadowView).setVisibility(View.VISIBLE);
                        backgroundMenu.getCellById(8).deselect();
                        backgroundMenu.setBezierVisibility(false);
                        ((TextView) binding.backgroundColorText).setTextColor(getResources().getColor(R.color.unselected_color));
                    } else if (((RecyclerView) binding.framesRecyclerView).getVisibility() == View.VISIBLE) {
                        ((RecyclerView) binding.framesRecyclerView).setVisibility(View.GONE);
                        ((RecyclerView) binding.framesRecyclerView).startAnimation(zoom_exit);
                        ((CardView) binding.subBgShadowView).setVisibility(View.VISIBLE);
                        backgroundMenu.getCellById(7).deselect();
                        backgroundMenu.setBezierVisibility(false);
                        ((TextView) binding.backgroundText).setTextColor(getResources().getColor(R.color.unselected_color));
                    } else if (((TextEditPanelBinding) binding.quoteOptions).gradientBackgroundLayout.getVisibility() == View.VISIBLE) {
                        ((TextEditPanelBinding) binding.quoteOptions).gradientBackgroundLayout.setVisibility(View.GONE);
                        ((TextEditPanelBinding) binding.quoteOptions).gradientBackgroundLayout.startAnimation(zoom_exit);
                        ((CardView) binding.subBgShadowView).setVisibility(View.VISIBLE);

                        backgroundMenu.getCellById(9).deselect();
                        backgroundMenu.setBezierVisibility(false);
                        ((TextView) binding.backgroundGradientText).setTextColor(getResources().getColor(R.color.unselected_color));
                    } else {
                        ((ConstraintLayout) binding.subBgOptionsLayout).startAnimation(slideDown);
                        ((ConstraintLayout) binding.subBgOptionsLayout).setVisibility(View.INVISIBLE);
                        ((ConstraintLayout) binding.editOptionsLayout).startAnimation(slideUp);
                        ((ConstraintLayout) binding.editOptionsLayout).setVisibility(View.VISIBLE);
                        ((CardView) binding.shadowView).setVisibility(View.VISIBLE);

                        // With no background panel open, the background options slide down and the
                        // edit options slide up, reversing item 1 of animateMenuSwitch. Main-menu
                        // cell 1 is then deselected.
                        mainMenu.getCellById(1).deselect();
                        mainMenu.setBezierVisibility(false);
                        ((TextView) binding.bgText).setTextColor(getResources().getColor(R.color.unselected_color));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (((TextEditPanelBinding) binding.quoteOptions).rootContainer.getVisibility() == View.VISIBLE) {

                // A NameMeaningRunnable with code 0 is scheduled 300 ms later each time this
                // branch runs, whether or not a panel is closed.
                try {
                    (new Handler(Looper.getMainLooper())).postDelayed(new NameMeaningRunnable(this, 0), 300L);
                    // Every open text panel is closed, not just the first. handled records whether
                    // any was. Cells 3, 2, 4 and 5 are deselected for font, size, style and
                    // colour, matching the main-menu ids.
                    boolean handled = false;
                    if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textFontLayout).getVisibility() == View.VISIBLE) {

                        ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textFontLayout).setVisibility(View.GONE);
                        ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textFontLayout).startAnimation(zoom_exit);
                        ((CardView) binding.shadowView).setVisibility(View.VISIBLE);

                        mainMenu.getCellById(3).deselect();
                        mainMenu.setBezierVisibility(false);
                        ((TextView) binding.textFontText).setTextColor(getResources().getColor(R.color.unselected_color));

                        handled = true;
                    }
                    if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textSizeLayout).getVisibility() == View.VISIBLE) {

                        ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textSizeLayout).setVisibility(View.GONE);

                        ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textSizeLayout).startAnimation(zoom_exit);
                        ((CardView) binding.shadowView).setVisibility(View.VISIBLE);

                        mainMenu.getCellById(2).deselect();
                        mainMenu.setBezierVisibility(false);
                        ((TextView) binding.textSizeText).setTextColor(getResources().getColor(R.color.unselected_color));
                        handled = true;
                    }

                    if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textStyleLayout).getVisibility() == View.VISIBLE) {

                        ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textStyleLayout).setVisibility(View.GONE);

                        ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textStyleLayout).startAnimation(zoom_exit);
                        ((CardView) binding.shadowView).setVisibility(View.VISIBLE);
                        mainMenu.getCellById(4).deselect();
                        mainMenu.setBezierVisibility(false);
                        ((TextView) binding.textStyleText).setTextColor(getResources().getColor(R.color.unselected_color));
                        handled = true;
                    }

                    if (((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textColorLayout).getVisibility() == View.VISIBLE) {
                        ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textColorLayout).setVisibility(View.GONE);
                        ((LinearLayout) ((TextEditPanelBinding) binding.quoteOptions).textColorLayout).startAnimation(zoom_exit);
                        ((CardView) binding.shadowView).setVisibility(View.VISIBLE);

                        mainMenu.getCellById(5).deselect();
                        mainMenu.setBezierVisibility(false);

                        ((TextView) binding.textColorText).setTextColor(getResources().getColor(R.color.unselected_color));
                        handled = true;
                    }

                    // Only when no text panel was open does back leave the screen, even though the
                    // container itself is visible.
                    if (!handled) {
                        super.onBackPressed();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Neither the background options nor the text container is showing, so the default
                // back action runs.
                super.onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the screen in a fixed order. It inflates and shows the layout, loads animations,
     * reads the name and any saved state, and builds the meaning list. It then wires the text
     * controls, both menus, the colour, gradient and background lists, and finally posts the
     * banner task. Everything after super.onCreate sits in one try, so a failure at any step
     * leaves the later steps undone, with the exception printed.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            // The binding is created first because every later step reaches views through it.
            binding = NameMeaningBinding.inflate(getLayoutInflater());
            ConstraintLayout root = binding.getRoot();
            // Window colours are set before setContentView installs the inflated root.
            setTransparentSystemBars(this);
            setContentView(root);
            // All three weak references wrap this activity. Adapters and toasts read them with
            // get(), which returns this activity until onDestroy clears them; they are created
            // before any adapter that reads them.
            contextRef = new WeakReference(this);
            listener = new WeakReference(this);
            itemListenerRef = new WeakReference(this);
            // animation, loaded from zoomin_recycle, is the opening animation handed to both menu
            // handlers and to the runnable posted on captureLayout. It is not kept in a field.
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin_recycle);
            zoom_exit = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_exit);

            slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
            slideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);

            // A missing name extra makes trim() throw NullPointerException. The outer catch then
            // stops setup right after the animations, with no list or menus wired.
            String name = this.getIntent().getStringExtra("name").trim();
            // Values come back under the keys onSaveInstanceState writes. isActivityResult is
            // written only sometimes, and getBoolean returns false when the key is absent.
            if (bundle != null) {
                this.selectedPosition = bundle.getInt("selectedAdapterPosition");
                this.selectedResource = bundle.getString("selectedResource");
                this.fontPosition = bundle.getInt("fontPositionInAct");
                this.textStyleValue = bundle.getString("textStyleValue");
                this.textColorValue = bundle.getInt("textColorValue");
                this.colorProgress = bundle.getInt("colorProgress");
                this.shadowColorValue = bundle.getInt("shadowColorValue");
                this.shadowProgressValue = bundle.getInt("shadowProgressValue");
                this.textShadowSize = bundle.getFloat("textShadowSize");
                this.gradientPos = bundle.getInt("gradientPos");
                this.colorSelectedPosition = bundle.getInt("colorSelectedPosition");
                this.isGradientBg = bundle.getBoolean("isGradientBg");
                this.isColorBg = bundle.getBoolean("isColorBg");
                this.isGalleryImageBg = bundle.getBoolean("isGalleryImageBg");
                this.isCustomBg = bundle.getBoolean("isCustomBg");
                this.isResultProcessStarted = bundle.getBoolean("isResultProcessStarted");
                this.isActivityResult = bundle.getBoolean("isActivityResult");
                this.cropPath = bundle.getString("cropPath");
                this.captureWidth = bundle.getInt("captureWidth");
                this.captureHeight = bundle.getInt("captureHeight");
            }

            this.progressBar = (ProgressBar) binding.progressCircular;

            this.progressBar.setVisibility(View.VISIBLE);

            // The 32 palette colours are given to EditorListAdapter together with
            // colorSelectedPosition.
            this.colorPalette = new int[]{getResources().getColor(R.color.red1), getResources().getColor(R.color.red2), getResources().getColor(R.color.red3), getResources().getColor(R.color.pink1), getResources().getColor(R.color.pink2), getResources().getColor(R.color.pink3), getResources().getColor(R.color.pink4), getResources().getColor(R.color.purple1), getResources().getColor(R.color.purple2), getResources().getColor(R.color.purple3), getResources().getColor(R.color.blue1), getResources().getColor(R.color.blue2), getResources().getColor(R.color.blue3), getResources().getColor(R.color.blue_shade1), getResources().getColor(R.color.blue_shade2), getResources().getColor(R.color.blue_shade3), getResources().getColor(R.color.blue_shade4), getResources().getColor(R.color.green1), getResources().getColor(R.color.green2), getResources().getColor(R.color.green3), getResources().getColor(R.color.green4), getResources().getColor(R.color.orange1), getResources().getColor(R.color.orange2), getResources().getColor(R.color.orange3), getResources().getColor(R.color.orange4), getResources().getColor(R.color.orange5), getResources().getColor(R.color.orange6), getResources().getColor(R.color.grey1), getResources().getColor(R.color.grey2), getResources().getColor(R.color.grey3), getResources().getColor(R.color.grey4), getResources().getColor(R.color.grey5)};

            // The 15 gradient drawables are given to ColorAdapter, with gradientPos as its
            // starting selection.
            this.gradientDrawables = new int[]{R.drawable.grade2, R.drawable.grade3, R.drawable.grade4, R.drawable.grade5, R.drawable.grade7, R.drawable.grade8, R.drawable.grade9, R.drawable.grade10, R.drawable.grade11, R.drawable.grade12, R.drawable.grade13, R.drawable.grade14, R.drawable.grade15, R.drawable.purplegradient, R.drawable.redgradient};

            this.mainRecycler = (RecyclerView) binding.meaningRecyclerView;
            this.getApplicationContext();
            this.mainRecycler.setLayoutManager(new LinearLayoutManagerWrapper(1));
            this.mainRecycler.setItemAnimator(null);
            // chars must be set before buildLetterPicks runs, and pickedNames must exist before
            // the adapter is built from it, so these lines keep this order.
            this.chars = name.toCharArray();
            this.buildLetterPicks();
            this.fontStyleAdapter = new NameMeaningAdapter(this, this.pickedNames);
            this.mainRecycler.setAdapter(this.fontStyleAdapter);
            ((ColorSeekBar) ((TextEditPanelBinding) binding.quoteOptions).colorSeekBar).setProgress(this.colorProgress);
            ((ColorSeekBar) ((TextEditPanelBinding) binding.quoteOptions).colorSeekBar).setOnColorChangeListener(new SizeChangeListener(this, 0));
            ((ColorSeekBar) ((TextEditPanelBinding) binding.quoteOptions).textShadowColorSeekBar).setProgress(this.shadowProgressValue);
            ((ColorSeekBar) ((TextEditPanelBinding) binding.quoteOptions).textShadowColorSeekBar).setOnColorChangeListener(new SizeChangeListener(this, 1));
            ((MaterialToolbar) binding.toolbar).setNavigationOnClickListener(new NameMeaningClickListener(this, 2));
            (new Handler(Looper.getMainLooper())).postDelayed(new NameMeaningRunnable(this, 1), 200L);
            ((DiscreteSeekBar) ((TextEditPanelBinding) binding.quoteOptions).textShadowSizeSeekBar).setMax(50);
            ((DiscreteSeekBar) ((TextEditPanelBinding) binding.quoteOptions).textShadowSizeSeekBar).setProgress((int) (this.textShadowSize * 10.0F));
            ((DiscreteSeekBar) ((TextEditPanelBinding) binding.quoteOptions).textShadowSizeSeekBar).setOnProgressChangeListener(new ProgressChangeListener(29, this));

            this.getApplicationContext();
            ((TextEditPanelBinding) binding.quoteOptions).fontRecyclerView.setLayoutManager(new LinearLayoutManagerWrapper(0));

            // The font list starts from fontPosition, which is restored from fontPositionInAct or
            // else 0.
            FontListAdapter fontListAdapter = new FontListAdapter(this, this.fontPosition, 1);
            ((TextEditPanelBinding) binding.quoteOptions).fontRecyclerView.setAdapter(fontListAdapter);

            this.mainMenu = (MeowBottomNavigation) binding.navigation;
            // Main menu ids 1 to 5 must match the cases of animateMenuSwitch and the getCellById
            // calls in onBackPressed.
            this.mainMenu.add(new BottomMenuItem(1, R.drawable.ic_frames));
            this.mainMenu.add(new BottomMenuItem(2, R.drawable.ic_text_size));
            this.mainMenu.add(new BottomMenuItem(3, R.drawable.ic_text_font));
            this.mainMenu.add(new BottomMenuItem(4, R.drawable.ic_text_style));
            this.mainMenu.add(new BottomMenuItem(5, R.drawable.ic_text_color));
            this.mainMenu.setOnClickMenuListener(new VisibilityHandler(this, animation, 1));
            this.mainMenu.setOnShowListener(new IndexedMenuListener(20));
            this.mainMenu.setOnReselectListener(new IndexedMenuListener(21));

            ((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).normalStyle).setOnClickListener(new NameMeaningClickListener(this, 3));
            ((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).boldStyle).setOnClickListener(new NameMeaningClickListener(this, 4));
            ((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).italicStyle).setOnClickListener(new NameMeaningClickListener(this, 5));
            ((MaterialButton) ((TextEditPanelBinding) binding.quoteOptions).italicBoldStyle).setOnClickListener(new NameMeaningClickListener(this, 0));

            // The colour adapter gets the restored colorSelectedPosition and, as its ClickHandler,
            // this activity taken from the weak listener reference.
            this.colorAdapter = new EditorListAdapter(this.colorSelectedPosition, (Context) this.contextRef.get(), this.colorPalette);
            this.colorAdapter.setListener((ClickHandler) this.listener.get());
            this.getApplicationContext();
            LinearLayoutManagerWrapper colorLayoutManager = new LinearLayoutManagerWrapper(0);
            ((TextEditPanelBinding) binding.quoteOptions).colorRecyclerView.setLayoutManager(colorLayoutManager);
            ((TextEditPanelBinding) binding.quoteOptions).colorRecyclerView.setAdapter(this.colorAdapter);
            this.backgroundMenu = (MeowBottomNavigation) binding.subBgNavigation;

            // Background menu ids 6 to 9. onActivityResult deselects 6 after the picker returns,
            // and onBackPressed deselects 7, 8 or 9 when it closes the list, colour or gradient
            // panel. Ids 8 and 9 share the same icon.
            this.backgroundMenu.add(new BottomMenuItem(6, R.drawable.ic_add_image));
            this.backgroundMenu.add(new BottomMenuItem(7, R.drawable.ic_frames));
            this.backgroundMenu.add(new BottomMenuItem(8, R.drawable.ic_text_color));
            this.backgroundMenu.add(new BottomMenuItem(9, R.drawable.ic_text_color));
            this.backgroundMenu.setOnClickMenuListener(new VisibilityHandler(this, animation, 0));
            this.backgroundMenu.setOnShowListener(new IndexedMenuListener(18));
            this.backgroundMenu.setOnReselectListener(new IndexedMenuListener(19));

            // The gradient adapter gets gradientPos, either restored or -1, as its starting
            // selection, and this activity as its ClickHandler, like the colour adapter.
            this.gradientAdapter = new ColorAdapter(this.gradientPos, this.gradientDrawables);
            this.gradientAdapter.setListener((ClickHandler) this.listener.get());
            this.getApplicationContext();
            LinearLayoutManagerWrapper gradientLayoutManager = new LinearLayoutManagerWrapper(0);
            ((RecyclerView) ((TextEditPanelBinding) binding.quoteOptions).gradientRecyclerView).setLayoutManager(gradientLayoutManager);
            ((RecyclerView) ((TextEditPanelBinding) binding.quoteOptions).gradientRecyclerView).setAdapter(this.gradientAdapter);
            ((RelativeLayout) binding.captureLayout).post(new NameMeaningAnimRunnable(this, animation, 0));

            // backgroundFolder must be set before loadBackgroundFiles below and before
            // downloadBackgrounds can run.
            this.backgroundFolder = e_2.o(this.getApplicationContext()) + "/Love App/.Love Backgrounds";

            this.loadBackgroundFiles();

            // Bundled drawables are added first, then one item per backgroundFilePaths entry, so
            // positions 0 to 2 are the bundled images. onFrameClick relies on this order when it
            // compares position with bundledBackgrounds.length.
            int[] bundled = this.bundledBackgrounds;
            for (int i = 0; i < bundled.length; i++) {
                Integer resId = bundled[i];
                try {
                    FrameItem item = new FrameItem();
                    item.setSource(resId);
                    item.prepare();
                    this.loadedItems.add(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            for (int i = 0; i < this.backgroundFilePaths.size(); i++) {
                try {
                    String path = (String) this.backgroundFilePaths.get(i);
                    FrameItem item = new FrameItem();
                    item.setSource(path);
                    item.prepare();
                    // Only entries still holding a URL, meaning loadBackgroundFiles found no local
                    // file of that name, get download() called on their item; local paths are
                    // added as they are. An item that throws is skipped, which would shift later
                    // positions relative to backgroundFilePaths.
                    if (path.contains("https:")) {
                        item.download();
                    }

                    this.loadedItems.add(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // e_2.s is set to a fifth of the screen width before FrameEditAdapter is built. With
            // integer division, a 1080-pixel width gives 216.
            e_2.s = getResources().getDisplayMetrics().widthPixels / 5;
            this.resourceAdapter = new FrameEditAdapter((Context) this.contextRef.get(), (DialogListener) this.itemListenerRef.get(), "SQUARE", "GREETINGS");
            this.resourceAdapter.setItems(this.loadedItems);
            ((RecyclerView) binding.framesRecyclerView).setHasFixedSize(true);
            this.getApplicationContext();
            ((RecyclerView) binding.framesRecyclerView).setLayoutManager(new LinearLayoutManagerWrapper(0));
            ((RecyclerView) binding.framesRecyclerView).setAdapter(this.resourceAdapter);
            ((CardView) binding.doneQuote).setOnClickListener(new NameMeaningClickListener(this, 1));
            this.adContainer = (FrameLayout) binding.adContainer;
            // Banner loading is posted on adContainer, so it runs after onCreate returns rather
            // than during setup.
            this.adContainer.post(new NameMeaningBannerTask(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * super.onDestroy runs first. Then the ad views are released and the three weak references are
     * cleared and nulled. Each step is null-checked, which covers an onCreate that stopped before
     * these fields were set.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            if (this.adContainer != null) {
                this.adContainer.removeAllViews();
            }

            if (this.adView != null) {
                this.adView.destroy();
                this.adView = null;
            }

            if (this.contextRef != null) {
                this.contextRef.clear();
                this.contextRef = null;
            }

            if (this.listener != null) {
                this.listener.clear();
                this.listener = null;
            }

            if (this.itemListenerRef != null) {
                this.itemListenerRef.clear();
                this.itemListenerRef = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the state that onCreate reads back. The capture size comes from the capture layout's
     * measured size rather than from captureWidth and captureHeight, so it is 0 if the layout has
     * not been measured yet.
     */
    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        try {
            bundle.putInt("selectedAdapterPosition", this.selectedPosition);
            bundle.putString("selectedResource", this.selectedResource);
            bundle.putInt("fontPositionInAct", this.fontPosition);
            bundle.putString("textStyleValue", this.textStyleValue);
            bundle.putInt("textColorValue", this.textColorValue);
            bundle.putInt("colorProgress", this.colorProgress);
            bundle.putInt("shadowColorValue", this.shadowColorValue);
            bundle.putInt("shadowProgressValue", this.shadowProgressValue);
            bundle.putInt("colorSelectedPosition", this.colorSelectedPosition);
            bundle.putInt("gradientPos", this.gradientPos);
            bundle.putBoolean("isGradientBg", this.isGradientBg);
            bundle.putBoolean("isColorBg", this.isColorBg);
            bundle.putBoolean("isGalleryImageBg", this.isGalleryImageBg);
            bundle.putBoolean("isCustomBg", this.isCustomBg);
            bundle.putString("cropPath", this.cropPath);
            bundle.putFloat("textShadowSize", this.textShadowSize);
            bundle.putInt("captureWidth", ((RelativeLayout) binding.captureLayout).getMeasuredWidth());
            bundle.putInt("captureHeight", ((RelativeLayout) binding.captureLayout).getMeasuredHeight());
            // isActivityResult is written only when true. Otherwise the key is absent and onCreate
            // reads false.
            if (this.isResultProcessStarted) {
                bundle.putBoolean("isActivityResult", true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Uses the downloaded copy of a background when present, otherwise its URL
    public final void loadBackgroundFiles() {
        // The list is cleared first, so calling this again does not duplicate entries. The list
        // must already exist, which the constructor ensures.
        ArrayList paths = this.backgroundFilePaths;
        File[] files;
        try {
            paths.clear();
            File folder = new File(this.backgroundFolder);
            if (!folder.exists()) {
                folder.mkdirs();
            }

            // listFiles returns null when the path is not a readable folder, which sends the
            // method to the branch that adds every URL.
            files = folder.listFiles();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        String[] urls = this.backgroundUrls;
        try {
            if (files != null && files.length > 0) {
                boolean found = false;
                // Each URL is checked in order against every file, using the name after its last
                // slash, so the first URL is matched against a file named love_4.jpg. A match adds
                // the file's absolute path, and no match adds the URL. The result has exactly one
                // entry per URL, in URL order, whatever order listFiles uses. Files whose names
                // match no URL are ignored.
                for (int i = 0; i < urls.length; i++) {
                    String url = urls[i];
                    for (File file : files) {
                        if (url.substring(url.lastIndexOf("/") + 1).equals(file.getName())) {
                            paths.add(file.getAbsolutePath());
                            found = true;
                            break;
                        }
                    }

                    if (!found) {
                        paths.add(url);
                    } else {
                        // found is reset after each matched URL so the next URL starts unmatched.
                        found = false;
                    }
                }

                return;
            }

            // An empty or missing folder yields all 37 URLs in their original order.
            Collections.addAll(paths, urls);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws view into a new bitmap of its current size and returns it, or null for a null view or
     * when allocation fails. ARGB_8888 takes 4 bytes per pixel. On OutOfMemoryError, one retry
     * uses RGB_565, at 2 bytes per pixel and with no alpha. For 1080 by 1080 that is 4,665,600
     * bytes, then 2,332,800. A width or height of 0 makes createBitmap throw
     * IllegalArgumentException, which is caught and gives null.
     */
    public final Bitmap captureViewBitmap(View view) {
        Bitmap bitmap = null;
        if (view != null) {
            try {
                bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bitmap));
            } catch (OutOfMemoryError e) {
                try {
                    bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
                } catch (OutOfMemoryError e2) {
                    e2.printStackTrace();
                }

                // The second allocation may also fail and leave bitmap null, so drawing happens
                // only when it succeeded.
                if (bitmap != null) {
                    view.draw(new Canvas(bitmap));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // System.gc runs on every call, including when view is null. It only asks the runtime to
        // collect and guarantees nothing.
        System.gc();
        return bitmap;
    }

}
