/*
 * Drives an editor screen where the user puts two photos into a decorative frame, then adds
 * picture stickers, text stickers, one filter per photo and slider adjustments. Frames and
 * stickers come from built-in drawables, from files already downloaded, or from remote links that
 * still need downloading. The frame list is built by buildFrameMaps, loadFramePaths and
 * buildMenuItems from framesData, which is parsed from saved JSON or passed in. Taps come back
 * through onFrameClick, which shows the frame and sizes both photo slots through updateFrameLayout
 * or applyFrameParams. selectedImageTag decides which photo the filter and slider calls change.
 * Editing state survives restarts and process death through the extras written by restartActivity
 * and the bundle written by onSaveInstanceState, both read back in onCreate.
 */
package com.velradex.love.letter.maker.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.TextEditWatcher;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.EditorListAdapter;
import app.adapters.FrameEditAdapter;

import base.BaseActivity;

import app.animation.TimerCallback;
import app.frame.adapter.LoadingViewHolder;
import app.frame.model.FrameItem;

import clicks.DialogClickListener;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.e_2;
import com.google.android.gms.internal.ads.mp;
import com.google.android.material.appbar.MaterialToolbar;
import com.velradex.love.letter.maker.AllImageView;
import com.velradex.love.letter.maker.EditTextBackEvent;
import com.velradex.love.letter.maker.FramesData;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.bottomnavigation.MeowBottomNavigation;
import com.velradex.love.letter.maker.custom_seek_bar.TwoLineSeekBar;
import com.velradex.love.letter.maker.gallery.GalleryActivity;
import com.velradex.love.letter.maker.layoutManager.GridLayoutManagerWrapper;
import com.velradex.love.letter.maker.layoutManager.LinearLayoutManagerWrapper;
import com.velradex.love.letter.maker.spin_progress.SpinView;

import app.databinding.EditLoveFramesBinding;
import app.databinding.TextOptionsBinding;

import defaults.DefaultListener;

import delayed.DelayedAction;

import dialogs.CustomDialog;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import effects.FilterType;

import app.filters.FilterItem;
import filters.MediaListener;

import app.listeners.LoveFramesCallbacks;
import app.listeners.LoveFramesClickListener;
import app.listeners.LoveFramesEditCallback;
import app.listeners.DialogDismissListener;
import app.listeners.FrameDownloadTask;
import app.listeners.EditorActionHandler;
import app.listeners.EditFocusListener;
import app.listeners.FontAdapter;
import app.listeners.ImageLoadHandler;
import app.animation.ImageLoadCallback;
import app.listeners.LoveFramesEditListener;
import app.listeners.FramesEditListener;
import app.listeners.SliderBrightnessListener;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import dialogs.DialogListener;

import app.loading.Loading;

import app.bottommenu.BottomMenuItem;

import network.NetworkUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.task.PreviewTask;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.schedulers.Schedulers;

import sorting.FileNameComparator;

import stickers.StickerBitmap;
import stickers.LockableCanvasView;
import stickers.CropState;
import stickers.OverlayItem;


import executor.BackgroundExecutor;

import textdialog.TextDialogBinding;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import app.splitinstall.BitmapLoader;

/**
 * Many fields are public so the listener and callback objects built with this activity can read
 * and change them. The frame and sticker adapters receive this activity as a DialogListener, and
 * the text dialog's edit text receives it as a TimerCallback.
 */
public class LoveFramesEditActivity extends BaseActivity
        implements TimerCallback, DialogListener, MediaListener {
    public static final int NO_SELECTION = 0;
    /**
     * Index into fonts used for new text. refreshTextOptions overwrites it with the edited
     * sticker's font index before it notifies the font adapter.
     */
    public int fontIndex;
    /**
     * onSaveInstanceState reads this flag and saves it as isActivityResult when it is true.
     * onActivityResult sets it back to false once it starts loading an image.
     */
    public boolean isResultProcessStarted;
    /**
     * Restored from the saved bundle. While it is true, onActivityResult stores the picked uri and
     * the slot tag but does not load the image.
     */
    public boolean isActivityResult;
    public AllImageView secondImageView;
    public AllImageView firstImageView;
    public Animation zoomInAnimation;
    public Animation zoomExitAnimation;
    /**
     * Every one of these weak references, including listenerReference, points at this activity.
     * onDestroy clears each of them, so get returns null after destruction.
     */
    public WeakReference contextReference;
    public WeakReference keyEventReference;
    public WeakReference activityReference;
    public MeowBottomNavigation bottomNavigation;
    /**
     * Frame list description: sizes, version and parallel lists of image links, icon links and
     * params strings. It comes from the intent, the saved bundle or parseFramesData. Null means no
     * list is known yet.
     */
    public FramesData framesData;
    /**
     * Absolute path of the last downloaded frame opened from the list. A click on a built-in frame
     * leaves it unchanged. It is carried through restarts and saved state.
     */
    public String selectedResource;
    /**
     * Together with newListUpdated, this decides what onBackPressed puts in the result intent.
     * newListUpdated takes precedence when both are true.
     */
    public boolean newFrameDownloaded;
    public boolean newListUpdated;
    /**
     * saveFramesJson writes the frame list to this path. Whether the file exists decides, in
     * setupFramesList and in the load-more branch of onFrameClick, if a fetch is still needed.
     */
    public String framesJsonPath;
    /**
     * loadFramePaths scans this folder for downloaded frames. It and downloadFrame create the
     * folder when it is missing.
     */
    public String framesFolderPath;
    /**
     * saveFramesJson checks this file with isSameVersion before it rewrites the list.
     */
    public File framesJsonFile;
    public RelativeLayout.LayoutParams layoutParams;
    public Bitmap frameBitmap;
    public Bitmap resultBitmap;
    public FrameEditAdapter framesAdapter;
    public LinearLayoutManagerWrapper framesLayoutManager;
    public Parcelable recyclerState;
    /**
     * State of the text sticker being edited. applyTextSticker points it at the newest sticker.
     * refreshTextOptions reads the font index, colour progress values and shadow offset from it.
     */
    public CropState textProperties;
    public WeakReference listenerReference;
    public OverlayItem textSticker;
    public Loading loadingDialog;
    public FontAdapter fontAdapter;
    /**
     * Names the photo slot that filters and sliders act on. It is compared with the tags of
     * firstImage and secondImage, which onActivityResult sets to image1 and image2.
     */
    public String selectedImageTag;
    public FrameEditAdapter stickersAdapter;
    public int selectedStickerPosition;
    public int frameHeight;
    /**
     * Reference size for every frame margin. The margins are listed for a width of 600 and
     * multiplied by frameSize/600.
     */
    public int frameSize;
    public String stickersPath;
    /**
     * List position of the chosen frame. Positions below frameResources.length mean a built-in
     * frame. It is also restored from saved state and extras.
     */
    public int selectedPosition;
    public EditLoveFramesBinding binding;
    /**
     * These params objects are reused for the two photo containers. updateFrameLayout and
     * applyFrameParams change their margins and then set them again on img1Layout and img2Layout.
     */
    public RelativeLayout.LayoutParams imageOneParams;
    public RelativeLayout.LayoutParams imageTwoParams;
    /**
     * Two overlay canvases stacked in textLayout: one holds text stickers, the other picture
     * stickers. unlockStickers unlocks both and clears their current sticker.
     */
    public LockableCanvasView textStickerView;
    public LockableCanvasView stickerView;
    public Dialog textDialog;
    public TextDialogBinding textDialogBinding;
    /**
     * onBackKey reads this flag to decide whether the text option panels close as well.
     */
    public boolean isTextOptionsOpen;
    /**
     * Photo slot, 1 or 2, that a gallery pick belongs to. openGallery sets it and onActivityResult
     * reads it. Any other value makes onActivityResult ignore the pick.
     */
    public int imageNumber;
    public boolean isEditing;
    public EditorListAdapter filterAdapter;
    /**
     * Six built-in frames. Their indices 0 to 5 are the first positions in the frame list and the
     * cases of updateFrameLayout.
     */
    public final int[] frameResources = {R.drawable.love_frame1, R.drawable.love_frame2, R.drawable.love_frame3,
            R.drawable.love_frame4, R.drawable.love_frame5, R.drawable.love_frame6};
    /**
     * Holds the observers subscribed by loadInitialData and fetchFramesData.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Used as both the x and the y shadow offset of the preview text. The options panel shows an
     * offset times ten, so 0.9 appears as 9.
     */
    public float shadowOffset = 0.9F;
    public int textColorIndex = 0;
    public int shadowColorIndex = 0;
    /**
     * -1 is the ARGB int 0xFFFFFFFF, which is opaque white. The same holds for shadowColor below.
     */
    public int textColor = -1;
    public int shadowColor = -1;
    /**
     * Font file names under the assets folder fonts/. fontIndex and each text state's fontIndex
     * index into this array of twenty, so valid indices run from 0 to 19.
     */
    public final String[] fonts = {"AlexBrush-Regular.ttf", "Champignon-l8D5.ttf", "Playball-q6o1.ttf",
            "LoftygoalsRegular-9Y5Xy.otf", "AspireDemibold-YaaO.ttf", "AssassinNinja-7BYyR.ttf", "chant.ttf",
            "CHLORINR.TTF", "ChopinScript.ttf", "DancingScript-Bold.otf", "AAntaraDistance-EaJlj.otf", "Eutemia.ttf",
            "glazkrak.ttf", "giant tigers.ttf", "SunnyspellsRegular-MV9ze.otf", "GreatVibes-Regular.ttf", "If.ttf",
            "SangGuru-ZV828.otf", "James Almacen.ttf", "LittleLordFontleroyNF.ttf"};
    /**
     * Remote sticker images. loadStickerPaths compares the part after the last slash with file
     * names in stickersPath, so a downloaded sticker counts as present only under that same name.
     */
    public final String[] stickerUrls = {"https://assets.example/stickers/love_sticker1.png",
            "https://assets.example/stickers/love_sticker2.png",
            "https://assets.example/stickers/love_sticker3.png",
            "https://assets.example/stickers/love_sticker4.png",
            "https://assets.example/stickers/love_sticker5.png",
            "https://assets.example/stickers/love_sticker6.png",
            "https://assets.example/stickers/love_sticker7.png",
            "https://assets.example/stickers/love_sticker8.png",
            "https://assets.example/stickers/love_sticker9.png",
            "https://assets.example/stickers/love_sticker10.png",
            "https://assets.example/stickers/love_sticker11.png",
            "https://assets.example/stickers/love_sticker12.png",
            "https://assets.example/stickers/love_sticker13.png",
            "https://assets.example/stickers/love_sticker14.png",
            "https://assets.example/stickers/love_sticker15.png",
            "https://assets.example/stickers/love_sticker16.png",
            "https://assets.example/stickers/love_sticker17.png",
            "https://assets.example/stickers/love_sticker18.png",
            "https://assets.example/stickers/love_sticker19.png",
            "https://assets.example/stickers/love_sticker20.png",
            "https://assets.example/stickers/love_sticker21.png",
            "https://assets.example/stickers/love_sticker22.png",
            "https://assets.example/stickers/love_sticker23.png",
            "https://assets.example/stickers/love_sticker24.png",
            "https://assets.example/stickers/love_sticker25.png",
            "https://assets.example/stickers/love_sticker26.png",
            "https://assets.example/stickers/love_sticker27.png",
            "https://assets.example/stickers/love_sticker28.png",
            "https://assets.example/stickers/love_sticker29.png",
            "https://assets.example/stickers/love_sticker30.png",
            "https://assets.example/stickers/love_sticker31.png",
            "https://assets.example/stickers/love_sticker32.png",
            "https://assets.example/stickers/love_sticker33.png",
            "https://assets.example/stickers/love_sticker34.png",
            "https://assets.example/stickers/love_sticker35.png",
            "https://assets.example/stickers/love_sticker36.png",
            "https://assets.example/stickers/love_sticker37.png",
            "https://assets.example/stickers/love_sticker38.png",
            "https://assets.example/stickers/love_sticker39.png",
            "https://assets.example/stickers/love_sticker40.png",
            "https://assets.example/stickers/love_sticker41.png",
            "https://assets.example/stickers/love_sticker42.png",
            "https://assets.example/stickers/love_sticker43.png",
            "https://assets.example/stickers/love_sticker44.png",
            "https://assets.example/stickers/love_sticker45.png",
            "https://assets.example/stickers/love_sticker46.png",
            "https://assets.example/stickers/love_sticker47.png",
            "https://assets.example/stickers/love_sticker48.png",
            "https://assets.example/stickers/love_sticker49.png",
            "https://assets.example/stickers/love_sticker50.png",
            "https://assets.example/stickers/love_sticker51.png",
            "https://assets.example/stickers/love_sticker52.png"};
    /**
     * Fifty built-in stickers. They fill the first positions of stickerItems, and onFrameClick
     * treats any sticker position below this length as built-in.
     */
    public final int[] stickerResources = {R.drawable.love_sticker_1, R.drawable.love_sticker_2,
            R.drawable.love_sticker_3, R.drawable.love_sticker_4, R.drawable.love_sticker_5,
            R.drawable.love_sticker_6, R.drawable.love_sticker_7, R.drawable.love_sticker_8,
            R.drawable.love_sticker_9, R.drawable.love_sticker_10, R.drawable.love_sticker_11,
            R.drawable.love_sticker_12, R.drawable.love_sticker_13, R.drawable.love_sticker_14,
            R.drawable.love_sticker_15, R.drawable.love_sticker_16, R.drawable.love_sticker_17,
            R.drawable.love_sticker_18, R.drawable.love_sticker_19, R.drawable.love_sticker_20,
            R.drawable.love_sticker_21, R.drawable.love_sticker_22, R.drawable.love_sticker_23,
            R.drawable.love_sticker_24, R.drawable.love_sticker_25, R.drawable.love_sticker_26,
            R.drawable.love_sticker_27, R.drawable.love_sticker_28, R.drawable.love_sticker_29,
            R.drawable.love_sticker_30, R.drawable.love_sticker_31, R.drawable.love_sticker_32,
            R.drawable.love_sticker_33, R.drawable.love_sticker_34, R.drawable.love_sticker_35,
            R.drawable.love_sticker_36, R.drawable.love_sticker_37, R.drawable.love_sticker_38,
            R.drawable.love_sticker_39, R.drawable.love_sticker_40, R.drawable.love_sticker_41,
            R.drawable.love_sticker_42, R.drawable.love_sticker_43, R.drawable.love_sticker_44,
            R.drawable.love_sticker_45, R.drawable.love_sticker_46, R.drawable.love_sticker_47,
            R.drawable.love_sticker_48, R.drawable.love_sticker_49, R.drawable.love_sticker_50};
    /**
     * Source uris of the two photos. applyFilterToImage reloads from them, so a slot without a uri
     * cannot take a filter and gets a toast instead.
     */
    public Uri imageOneUri = null;
    public Uri imageTwoUri = null;
    /**
     * Filter list position last applied to each photo. onImageLoaded uses it to select and reapply
     * the filter after a restart.
     */
    public int filterPositionTwo = 0;
    public int filterPositionOne = 0;
    /**
     * Holds the built-in entries first, then one entry per stickerPaths item. stickersAdapter
     * shares this list, so indices here match adapter positions.
     */
    public final ArrayList stickerItems = new ArrayList<>();
    /**
     * Start values for each photo's adjustments, handed to loadImage. The saved-state and restart
     * paths replace them with the values the views reported.
     */
    public float brightnessOne = 0.1F;
    public float contrastOne = 0.0F;
    public float saturationOne = 0.0F;
    public float hueOne = 0.0F;
    public float brightnessTwo = 0.1F;
    public float contrastTwo = 0.0F;
    public float saturationTwo = 0.0F;
    public float hueTwo = 0.0F;
    /**
     * onBackPressed returns both lists when newFrameDownloaded is set. restartActivity and
     * onSaveInstanceState carry them along.
     */
    public ArrayList downloadedPositions = new ArrayList<>();
    public ArrayList downloadedPaths = new ArrayList<>();
    /**
     * One entry per frame beyond the built-ins. An entry is a local absolute path when the file is
     * on disk, otherwise the frame's remote icon link.
     */
    public final ArrayList framePaths = new ArrayList<>();
    /**
     * Mirror of framesAdapter's items. addLoadMoreButton and the load-more branch of onFrameClick
     * change both lists together so the positions stay aligned.
     */
    public final ArrayList frameItems = new ArrayList<>();
    /**
     * Maps icon link to image link. buildFrameMaps fills it.
     */
    public final HashMap iconImageMap = new HashMap<>();
    /**
     * Maps icon link to status text. buildFrameMaps sets every entry to Download, and
     * buildMenuItems copies the status into remote items.
     */
    public final HashMap downloadStatusMap = new HashMap<>();
    /**
     * Maps a frame file name to its list of margin strings. buildFrameMaps fills it and
     * applyFrameParams reads it.
     */
    public final HashMap frameParamsMap = new HashMap<>();
    /**
     * Filled by buildMenuItems: built-in frames first, then one item per framePaths entry.
     */
    public final ArrayList menuItems = new ArrayList<>();
    /**
     * One entry per stickerUrls item: either the local file path or the URL itself.
     */
    public final ArrayList stickerPaths = new ArrayList<>();

    /**
     * Maps filter list index 0 to 20 to its FilterType and sets it on the view. Any other index
     * returns without touching the view.
     */
    public static void applyFilter(LoveFramesEditActivity activity, AllImageView view, int filterIndex) {
        FilterType type;
        switch (filterIndex) {
            case 0:
                type = FilterType.Normal;
                break;
            case 1:
                type = FilterType.Filter1;
                break;
            case 2:
                type = FilterType.Filter2;
                break;
            case 3:
                type = FilterType.Filter3;
                break;
            case 4:
                type = FilterType.Filter4;
                break;
            case 5:
                type = FilterType.Filter5;
                break;
            case 6:
                type = FilterType.Filter6;
                break;
            case 7:
                type = FilterType.Filter7;
                break;
            case 8:
                type = FilterType.Filter8;
                break;
            case 9:
                type = FilterType.Filter9;
                break;
            case 10:
                type = FilterType.Filter10;
                break;
            case 11:
                type = FilterType.Filter11;
                break;
            case 12:
                type = FilterType.Filter12;
                break;
            case 13:
                type = FilterType.Filter13;
                break;
            case 14:
                type = FilterType.Filter14;
                break;
            case 15:
                type = FilterType.Filter15;
                break;
            case 16:
                type = FilterType.Filter16;
                break;
            case 17:
                type = FilterType.Filter17;
                break;
            case 18:
                type = FilterType.Filter18;
                break;
            case 19:
                type = FilterType.Filter19;
                break;
            case 20:
                type = FilterType.Filter20;
                break;
            default:
                return;
        }
        // An exception from setType is printed here and never reaches the caller.
        try {
            view.setType(type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Restarts the activity while carrying over the current editing state.
    public static void restartActivity(LoveFramesEditActivity activity) {
        // The activity's own intent is reused, so its other extras travel along. restart true
        // makes onCreate read the photo, filter and download extras back.
        try {
            Bundle bundle = new Bundle();
            FramesData data = activity.framesData;
            if (data != null) {
                bundle.putParcelable("framesData", data);
            }
            Intent intent = activity.getIntent();
            intent.putExtra("position", activity.selectedPosition);
            intent.putExtra("selectedResource", activity.selectedResource);
            intent.putExtra("restart", true);
            intent.putExtra("frameOneUri", activity.imageOneUri);
            intent.putExtra("frameTwoUri", activity.imageTwoUri);
            intent.putExtra("filterPosition1", activity.filterPositionOne);
            // Adjustments are read from the views' getters rather than from the start fields, so
            // slider changes made after loading are kept.
            intent.putExtra("brightnessValue1", activity.firstImageView.getBrightness());
            intent.putExtra("contrastValue1", activity.firstImageView.getContrastValue());
            intent.putExtra("saturationValue1", activity.firstImageView.getSaturationValue());
            intent.putExtra("hueValue1", activity.firstImageView.getHueValue());
            intent.putExtra("filterPosition2", activity.filterPositionTwo);
            intent.putExtra("brightnessValue2", activity.secondImageView.getBrightness());
            intent.putExtra("contrastValue2", activity.secondImageView.getContrastValue());
            intent.putExtra("saturationValue2", activity.secondImageView.getSaturationValue());
            intent.putExtra("hueValue2", activity.secondImageView.getHueValue());
            intent.putExtra("downloadedItemPositionsArrayList", activity.downloadedPositions);
            intent.putExtra("downloadedItemPathsArrayList", activity.downloadedPaths);
            intent.putExtra("newFrameDownloaded", activity.newFrameDownloaded);
            intent.putExtra("newListUpdated", activity.newListUpdated);
            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            // The activity finishes before the new start. overridePendingTransition(0, 0) after
            // each call, plus FLAG_ACTIVITY_NO_ANIMATION, keeps both the close and the reopen
            // unanimated.
            activity.finish();
            activity.overridePendingTransition(0, 0);
            activity.startActivity(intent);
            activity.overridePendingTransition(0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives a decoded photo for one slot. It shows the photo with a fresh matrix in
     * CENTER_CROP, makes that slot the selected one, and restores the slot's filter and slider
     * values.
     */
    public static void onImageLoaded(LoveFramesEditActivity activity, Bitmap bitmap, ImageButton button,
            AllImageView view, int filterPosition, float brightness, float contrast, float saturation, float hue) {
        try {
            // The slot's add button is hidden now that the slot has an image.
            button.setVisibility(View.GONE);
            view.setImageBitmap(bitmap);
            view.resetZoom();
            view.setImageMatrix(new Matrix());
            view.invalidate();
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.isZoomed = false;
            // Later filter and slider events go to this slot because its tag is recorded here.
            activity.selectedImageTag = (String) view.getTag();
            EditorListAdapter filterAdapter = activity.filterAdapter;
            if (filterAdapter != null) {
                try {
                    // A saved filter above 0 is selected and reapplied through applyFilterToImage,
                    // which reloads the photo from its uri. Position 0 sets Normal only when
                    // selectPosition reports true.
                    if (filterPosition > 0) {
                        filterAdapter.selectPosition(filterPosition);
                        activity.applyFilterToImage(
                                (FilterItem) ((List) activity.filterAdapter.items).get(filterPosition));
                    } else if (filterAdapter.selectPosition(0)) {
                        view.setType(FilterType.Normal);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Each slider is set only for a nonzero value. A saved contrast of 0.0 leaves that
            // slider as it is, while 0.5 moves it.
            if (brightness != 0.0F) {
                ((TwoLineSeekBar) ((mp) activity.binding.filterEffectBinding).c).setValue(brightness);
            }
            if (contrast != 0.0F) {
                ((TwoLineSeekBar) ((mp) activity.binding.filterEffectBinding).f).setValue(contrast);
            }
            if (saturation != 0.0F) {
                ((TwoLineSeekBar) ((mp) activity.binding.filterEffectBinding).t).setValue(saturation);
            }
            if (hue != 0.0F) {
                ((TwoLineSeekBar) ((mp) activity.binding.filterEffectBinding).q).setValue(hue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches framesAdapter, built over frameItems, to the frames list. It then decides whether a
     * load-more button and a fetch are needed.
     */
    public static void setupFramesList(LoveFramesEditActivity activity) {
        try {
            // The adapter receives this activity through the weak references. After onDestroy
            // clears them, get returns null and the catch below handles the failure.
            activity.framesAdapter = new FrameEditAdapter((Context) activity.contextReference.get(),
                    (DialogListener) activity.listenerReference.get(), "VERTICAL", "FRAMES");
            activity.framesAdapter.setItems(activity.frameItems);
            activity.binding.framesRecyclerView.setHasFixedSize(true);
            activity.binding.framesRecyclerView.setLayoutManager(activity.framesLayoutManager);
            activity.binding.framesRecyclerView.setAdapter(activity.framesAdapter);
            // Cases: offline adds the button, sets e_2.r to true and does not fetch. Online with
            // framesData and saved JSON adds nothing. Any other online case adds the button, sets
            // e_2.r to false and calls fetchFramesData.
            try {
                if (activity.framesData == null) {
                    if (!NetworkUtils.isConnected(activity.getApplicationContext())) {
                        activity.addLoadMoreButton();
                        e_2.r = true;
                        return;
                    }
                    activity.addLoadMoreButton();
                } else {
                    if (!NetworkUtils.isConnected(activity.getApplicationContext())) {
                        activity.addLoadMoreButton();
                        e_2.r = true;
                        return;
                    }
                    if (new File(activity.framesJsonPath).exists()) {
                        return;
                    }
                    activity.addLoadMoreButton();
                }
                e_2.r = false;
                activity.fetchFramesData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the text option root and its option row. The individual panels keep their own
     * visibility.
     */
    public static void showTextOptions(LoveFramesEditActivity activity) {
        try {
            ((TextOptionsBinding) activity.binding.textOptionsInclude).rootView.setVisibility(View.VISIBLE);
            ((TextOptionsBinding) activity.binding.textOptionsInclude).textOptions.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Brings the visible text option panel in line with the current text properties.
    public static void refreshTextOptions(LoveFramesEditActivity activity) {
        try {
            // Only panels that are showing are refreshed. Hidden panels are refreshed when they
            // open, if their code calls this again.
            if (((TextOptionsBinding) activity.binding.textOptionsInclude).textFontLayout.getVisibility() == View.VISIBLE) {
                RecyclerView.Adapter adapter = activity.fontAdapter;
                if (adapter != null) {
                    try {
                        // The activity's fontIndex takes the sticker's value, and the whole font
                        // list is then notified so it reflects that index.
                        activity.fontIndex = activity.textProperties.fontIndex;
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (((TextOptionsBinding) activity.binding.textOptionsInclude).textColorLayout.getVisibility() == View.VISIBLE) {
                try {
                    ((TextOptionsBinding) activity.binding.textOptionsInclude).textColorSeekBar
                            .setProgress(activity.textProperties.textColorProgress);
                    ((TextOptionsBinding) activity.binding.textOptionsInclude).shadowColorSeekBar
                            .setProgress(activity.textProperties.shadowColorProgress);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Shadow offset is shown in tenths: 0.9 gives 9 and 1.5 gives 15. The int cast
            // truncates, so 0.95 gives 9.
            if (((TextOptionsBinding) activity.binding.textOptionsInclude).textSizeLayout.getVisibility() == View.VISIBLE) {
                try {
                    ((TextOptionsBinding) activity.binding.textOptionsInclude).shadowSeekBar
                            .setProgress((int) (activity.textProperties.shadowOffset * 10.0F));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The entry is added to frameItems and to the adapter together, so both keep the same
     * positions. Type "BUTTON_TYPE" makes getViewType return the button layout and routes clicks
     * to the load-more branch of onFrameClick.
     */
    public final void addLoadMoreButton() {
        try {
            FrameItem item = new FrameItem();
            item.type = "BUTTON_TYPE";
            frameItems.add(item);
            FrameEditAdapter adapter = this.framesAdapter;
            // Inserting at getItemCount puts the button after every current entry, the same place
            // it took in frameItems.
            adapter.addItem(adapter.getItemCount(), item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void applyTextSticker(OverlayItem sticker, CropState properties) {
        try {
            // The sticker keeps a reference to this same CropState object, so later edits made
            // through textProperties affect this sticker.
            sticker.state = properties;
            sticker.text = properties.text;
            sticker.setShadow(properties.shadowRadius, properties.shadowDx, properties.shadowDy,
                    properties.shadowColor);
            sticker.setTextColor(properties.textColor);
            // The typeface is loaded from assets at fonts/ plus fonts[fontIndex]. An index outside
            // 0 to 19 throws, the exception is caught, and the sticker is not added.
            sticker.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fonts[properties.fontIndex]));
            textStickerView.setConstrained(true);
            textStickerView.setAlpha(properties.alpha);
            sticker.resizeText();
            // Text stickers register LoveFramesEditListener mode 2, while addSticker registers
            // mode 0 on the picture canvas.
            textStickerView.setOnStickerOperationListener(new LoveFramesEditListener(this, 2));
            textStickerView.addSticker(sticker, "");
            // The new text is the one the option panels edit, as after a tap on it.
            textProperties = (textSticker = sticker).state;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds framesData from a frame list. Size and version come from object's frames_data; each
     * array element then adds an image link, an icon link and a params string.
     */
    public final void parseFramesData(JSONArray array, JSONObject object) {
        try {
            framesData = new FramesData();
            // A missing width, height or version is printed and leaves that field at its default.
            // The frame links are still read.
            try {
                JSONObject info = object.getJSONObject("frames_data");
                framesData.width = info.getInt("width");
                framesData.height = info.getInt("height");
                framesData.versionNumber = info.getInt("version_number");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Elements are read in array order, and buildFrameMaps later pairs the three lists by
            // index.
            for (int i = 0; i < array.length(); i++) {
                try {
                    JSONObject frame = array.getJSONObject(i);
                    framesData.imageLinks.add(frame.getString("image_link"));
                    framesData.iconLinks.add(frame.getString("icon_link"));
                    framesData.params.add(frame.getString("params"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills iconImageMap, downloadStatusMap and frameParamsMap from framesData. framesData must be
     * non-null, otherwise the outer catch ends the call.
     */
    public final void buildFrameMaps() {
        HashMap statusMap = downloadStatusMap;
        HashMap iconMap = iconImageMap;
        try {
            // These two maps are cleared so a second call keeps nothing from an older list.
            // frameParamsMap is not cleared: a name seen again is replaced and new names are
            // added.
            iconMap.clear();
            statusMap.clear();
            FramesData data = framesData;
            ArrayList imageLinks = data.imageLinks;
            ArrayList iconLinks = data.iconLinks;
            for (int i = 0; i < imageLinks.size(); i++) {
                try {
                    iconMap.put((String) iconLinks.get(i), (String) imageLinks.get(i));
                    String params = (String) framesData.params.get(i);
                    String imageLink = (String) imageLinks.get(i);
                    // The key is the file name after the last slash. The value is the params
                    // string split on commas, with the spaces around them dropped: frame7.png with
                    // "10, 20,30" maps to [10, 20, 30].
                    frameParamsMap.put(imageLink.substring(imageLink.lastIndexOf('/') + 1),
                            Arrays.asList(params.split("\\s*,\\s*")));
                    // Every icon starts as Download. Whether the frame is already on disk is
                    // decided separately by loadFramePaths.
                    statusMap.put((String) iconLinks.get(i), "Download");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Lists downloaded frames, falling back to the remote icon link for frames not on disk.
    public final void loadFramePaths() {
        ArrayList paths = framePaths;
        try {
            // Cleared first so repeated calls rebuild the list instead of appending to it.
            paths.clear();
            File folder = new File(framesFolderPath);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            // listFiles returns null when the folder cannot be read. That case is handled like an
            // empty folder.
            File[] files = folder.listFiles();
            if (files != null && files.length > 0) {
                FramesData data = framesData;
                // Without framesData, every file in the folder is listed as a local frame.
                if (data == null) {
                    addLocalFrames(files);
                    return;
                }
                ArrayList imageLinks = data.imageLinks;
                ArrayList iconLinks = data.iconLinks;
                if (imageLinks.size() > 0) {
                    try {
                        boolean found = false;
                        // For each image link in order, a file with the same name adds its
                        // absolute path; otherwise the icon link at the same index is added. Links
                        // a.png and b.png with only b.png on disk give [icon link 0, path of
                        // b.png].
                        for (int i = 0; i < imageLinks.size(); i++) {
                            String link = (String) imageLinks.get(i);
                            String name = link.substring(link.lastIndexOf("/") + 1);
                            for (File file : files) {
                                if (name.equals(file.getName())) {
                                    paths.add(file.getAbsolutePath());
                                    found = true;
                                    break;
                                }
                            }
                            if (!found) {
                                paths.add((String) iconLinks.get(i));
                            } else {
                                // found is reset so the next link starts unmatched.
                                found = false;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                // An empty link list falls back to listing the local files.
                addLocalFrames(files);
            } else {
                // With an empty folder every frame is remote, so all icon links are listed. With
                // no framesData, nothing is listed.
                FramesData data = framesData;
                if (data == null) {
                    return;
                }
                ArrayList iconLinks = data.iconLinks;
                if (iconLinks.size() > 0) {
                    paths.addAll(iconLinks);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs LoveFramesCallbacks mode 5 on an I/O thread, starting from an empty string.
     * LoveFramesEditCallback mode 0 receives the result on the main thread.
     */
    public final void loadInitialData() {
        try {
            CompositeDisposable disposables = this.disposables;
            Observable source = Observable.just("");
            LoveFramesCallbacks mapper = new LoveFramesCallbacks(this, 5);
            Observable stream = source.map(mapper).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            LoveFramesEditCallback observer = new LoveFramesEditCallback(this, 0);
            stream.subscribe(observer);
            disposables.add(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts FrameDownloadTask mode 1 for the frames folder on the background executor. Offline,
     * only a toast appears. The folder is created first in both cases.
     */
    public final void downloadFrame() {
        try {
            boolean isOnline = BitmapLoader.isNetworkAvailable(getApplicationContext());
            File folder = new File(framesFolderPath);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            if (isOnline) {
                BackgroundExecutor.execute(new FrameDownloadTask(this, folder, 1));
            } else {
                Toast.makeText(getApplicationContext(), "Please Check Your Internet Connection.",
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as downloadFrame, but with the sticker folder and FrameDownloadTask mode 0.
     */
    public final void downloadSticker() {
        try {
            boolean isOnline = BitmapLoader.isNetworkAvailable(getApplicationContext());
            File folder = new File(stickersPath);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            if (isOnline) {
                BackgroundExecutor.execute(new FrameDownloadTask(this, folder, 0));
            } else {
                Toast.makeText(getApplicationContext(), "Please Check Your Internet Connection.",
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the selected photo from its uri with the item's filter type. It also records the
     * adapter's selected position for that slot so restarts can restore it.
     */
    public final void applyFilterToImage(FilterItem item) {
        FilterType type = item.type;
        try {
            String tag = this.selectedImageTag;
            // A tag equal to firstImage's selects slot one. Otherwise a tag equal to secondImage's
            // selects slot two, and a tag matching neither returns silently.
            if (tag != null && tag.equals(((AllImageView) binding.firstImage).getTag())) {
                Uri uri = this.imageOneUri;
                if (uri != null) {
                    filterPositionOne = filterAdapter.selectedPosition;
                    ((AllImageView) binding.firstImage).loadFiltered(uri, type, new ImageLoadCallback((AllImageView) binding.firstImage, new LoveFramesEditListener(this, 0)));
                    return;
                }
            } else {
                String currentTag = this.selectedImageTag;
                if (currentTag == null || !currentTag.equals(((AllImageView) binding.secondImage).getTag())) {
                    return;
                }
                Uri uri = this.imageTwoUri;
                if (uri != null) {
                    filterPositionTwo = filterAdapter.selectedPosition;
                    ((AllImageView) binding.secondImage).loadFiltered(uri, type, new ImageLoadCallback((AllImageView) binding.secondImage, new LoveFramesEditListener(this, 1)));
                    return;
                }
            }
            // Reached only when the matched slot has no uri yet.
            Toast.makeText(getApplicationContext(), "unable to get image. Please load again", Toast.LENGTH_SHORT)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When bitmap is null, the sticker is decoded from resourceId. Otherwise the bitmap is used
     * and resourceId is ignored; the file callers pass -1.
     */
    public final void addSticker(Bitmap bitmap, int resourceId) {
        try {
            StickerBitmap sticker = bitmap != null ? new StickerBitmap(bitmap)
                    : new StickerBitmap(BitmapFactory.decodeResource(getResources(), resourceId));
            stickerView.addSticker(sticker, "");
            stickerView.invalidate();
            LockableCanvasView textView = this.textStickerView;
            // Clearing the text canvas's current sticker and closing the text panels moves editing
            // over to the new picture sticker.
            textView.currentSticker = null;
            textView.invalidate();
            closeTextOptions();
            stickerView.setOnStickerOperationListener(new LoveFramesEditListener(this, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends to menuItems without clearing it: the six built-in frames first, then one item per
     * framePaths entry.
     */
    public final void buildMenuItems() {
        ArrayList items = this.menuItems;
        int[] frames = this.frameResources;
        if (frames != null) {
            for (int frame : frames) {
                Integer resource = frame;
                try {
                    FrameItem item = new FrameItem();
                    item.type = "MENU";
                    item.image = resource;
                    items.add(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        for (int i = 0; i < framePaths.size(); i++) {
            try {
                String path = (String) framePaths.get(i);
                FrameItem item = new FrameItem();
                item.type = "MENU";
                item.image = path;
                // Only remote entries, those containing https:, get a status. They are icon links,
                // the same keys buildFrameMaps used, so they get Download. Local paths keep a null
                // status.
                if (path.contains("https:")) {
                    item.status = (String) downloadStatusMap.get(path);
                }
                items.add(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sticker lists always use the item layout. In the frames list, a MENU item uses it and any
     * other item, such as the BUTTON_TYPE entry, uses the button layout. position indexes
     * frameItems.
     */
    @Override
    public final int getViewType(int position, String listType) {
        if (listType.equals("STICKERS")) {
            return R.layout.recycler_frame_item_edit_layout;
        }
        if (((FrameItem) frameItems.get(position)).type.equals("MENU")) {
            return R.layout.recycler_frame_item_edit_layout;
        }
        return R.layout.button_edit_layout;
    }

    /**
     * Clears the current sticker on both canvases and unlocks them, so no sticker stays selected.
     * captureView calls this before drawing.
     */
    public final void unlockStickers() {
        try {
            textStickerView.setLocked(false);
            textStickerView.currentSticker = null;
            stickerView.setLocked(false);
            stickerView.currentSticker = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the slot's add button at once and decodes the uri through LoveFramesCallbacks mode 3
     * on an I/O thread. ImageLoadHandler then receives the result on the main thread with the
     * slot's views and start adjustments.
     */
    public final void loadImage(Uri uri, ImageButton button, AllImageView view, float brightness, float contrast,
            float saturation, float hue, SpinView progress) {
        try {
            button.setVisibility(View.GONE);
            Observable source = Observable.just(uri);
            LoveFramesCallbacks mapper = new LoveFramesCallbacks(this, 3);
            source.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ImageLoadHandler(this, progress, view, brightness, contrast, saturation, hue,
                            button));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a tap in either list. listType picks the sticker branch or the frame branch,
     * itemType marks the load-more button, and status is null, New or Download.
     */
    @Override
    public final void onFrameClick(int position, String status, String itemType, String listType) {
        if (listType.equals("STICKERS")) {
            int[] stickers = this.stickerResources;
            // Positions below stickerResources.length are built-in. With 50 built-ins, position 49
            // is the last built-in and 50 is the first stickerPaths entry.
            if (position < stickers.length) {
                try {
                    this.selectedStickerPosition = position;
                    addSticker(null, stickers[position]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            ArrayList items = this.stickerItems;
            try {
                // A null status means a local file. Tapping the highlighted entry first turns
                // highlighting off and redraws that row.
                if (status == null) {
                    FrameEditAdapter adapter = this.stickersAdapter;
                    if (position == adapter.highlightIndex) {
                        try {
                            adapter.enabled = false;
                            adapter.highlightIndex = -1;
                            adapter.notifyItemChanged(position);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    String path = ((FrameItem) items.get(position)).image.toString();
                    // The file may be gone from disk, in which case a toast appears and nothing is
                    // added. A file that fails to decode is ignored without a message.
                    if (!new File(path).exists()) {
                        Toast.makeText((Context) contextReference.get(), getString(R.string.file_not_exist),
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    this.selectedStickerPosition = position;
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    if (bitmap == null) {
                        return;
                    }
                    addSticker(bitmap, -1);
                } else if (status.equals("New")) {
                    FrameItem item = (FrameItem) items.get(position);
                    item.status = null;
                    this.stickersAdapter.replaceItem(position, item);
                    String path = ((FrameItem) items.get(position)).image.toString();
                    if (!new File(path).exists()) {
                        Toast.makeText((Context) contextReference.get(), getString(R.string.file_not_exist),
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    this.selectedStickerPosition = position;
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    if (bitmap == null) {
                        return;
                    }
                    addSticker(bitmap, -1);
                } else if (status.equals("Download")) {
                    this.selectedStickerPosition = position;
                    if (NetworkUtils.isConnected(getApplicationContext())) {
                        downloadSticker();
                        return;
                    }
                    Toast.makeText(getApplicationContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT)
                            .show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        ArrayList items = frameItems;
        // Load-more button, online: the button shows loading. Without saved JSON, a fetch starts;
        // with it, a trailing button is removed from both frameItems and the adapter. Offline: the
        // button shows loading and DelayedAction mode 6 runs with the holder 500 ms later on the
        // main thread.
        if (itemType.equals("BUTTON_TYPE")) {
            try {
                LoadingViewHolder holder = this.framesAdapter.buttonHolder;
                boolean isOnline = NetworkUtils.isConnected(getApplicationContext());
                if (isOnline) {
                    if (holder != null) {
                        holder.setLoading(true);
                    }
                    if (!new File(framesJsonPath).exists()) {
                        fetchFramesData();
                        return;
                    }
                    FrameEditAdapter adapter = this.framesAdapter;
                    // Only a trailing BUTTON_TYPE item is removed, so a repeated tap cannot remove
                    // a frame.
                    if (((FrameItem) adapter.items.get(adapter.getItemCount() - 1)).type.equals("BUTTON_TYPE")) {
                        items.remove(items.size() - 1);
                        FrameEditAdapter currentAdapter = this.framesAdapter;
                        currentAdapter.removeItem((FrameItem) currentAdapter.items.get(currentAdapter.getItemCount() - 1));
                    }
                    return;
                }
                if (holder != null) {
                    holder.setLoading(true);
                }
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(6, this, holder), 500L);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        int[] frames = this.frameResources;
        try {
            int length = frames != null ? frames.length : 0;
            // Positions inside frameResources are built-in frames. Position 2 shows the third
            // drawable and takes its margins from updateFrameLayout case 2.
            if (position < length) {
                if (frames == null) {
                    return;
                }
                try {
                    selectedPosition = position;
                    ((ImageView) binding.selectedFrameImageView).setImageResource(frames[position]);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    setFrameResource(frames[position], 2);
                }
                // An empty name tells updateFrameLayout to use the built-in margins for this
                // position.
                updateFrameLayout(position, "");
                return;
            }
            String path;
            // Downloaded frame with null status: the file is opened after the highlight is
            // cleared, the same way as in the sticker branch.
            if (status == null) {
                FrameEditAdapter adapter = this.framesAdapter;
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
                    Toast.makeText((Context) contextReference.get(), getString(R.string.file_not_exist),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                selectedResource = path;
                selectedPosition = position;
            } else if (status.equals("New")) {
                FrameItem item = (FrameItem) items.get(position);
                item.status = null;
                this.framesAdapter.replaceItem(position, item);
                path = ((FrameItem) items.get(position)).image.toString();
                if (!new File(path).exists()) {
                    Toast.makeText((Context) contextReference.get(), getString(R.string.file_not_exist),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                selectedResource = path;
                selectedPosition = position;
            } else {
                // Download: the position is stored for the download task. Nothing is shown until
                // the download finishes elsewhere.
                if (status.equals("Download")) {
                    selectedPosition = position;
                    if (NetworkUtils.isConnected(getApplicationContext())) {
                        downloadFrame();
                        return;
                    }
                    Toast.makeText(getApplicationContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT)
                            .show();
                }
                return;
            }
            // Reached only for a null or New status with an existing file. It loads the frame and
            // applies the margins listed for its name.
            loadFrameFromFile(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks before replacing a photo. The tag is stored first, so selectedImageTag names this slot
     * when the Change action, LoveFramesCallbacks mode 4, runs.
     */
    public final void showChangeImageDialog(String tag) {
        try {
            this.selectedImageTag = tag;
            CustomDialog dialog = new CustomDialog((Context) contextReference.get());
            Object negativeCard = dialog.negativeCard;
            String message = getString(R.string.remove_alert_msg);
            TextView messageView = (TextView) dialog.messageView;
            if (messageView != null) {
                messageView.setText(message);
            }
            TextView titleView = (TextView) dialog.titleView;
            if (titleView != null) {
                titleView.setText(" ");
            }
            if (dialog.positiveCard != null) {
                ((TextView) dialog.positiveText).setText("  Change  ");
                ((CardView) dialog.positiveCard).setVisibility(View.VISIBLE);
            }
            if (negativeCard != null) {
                ((TextView) dialog.negativeText).setText("  Cancel  ");
            }
            // Cancel uses DefaultListener 9 through DialogClickListener mode 1. Change uses mode
            // 0.
            DefaultListener cancelAction = new DefaultListener(9);
            ((CardView) negativeCard).setOnClickListener(new DialogClickListener(dialog, cancelAction, 1));
            LoveFramesCallbacks changeAction = new LoveFramesCallbacks(this, 4);
            ((CardView) dialog.positiveCard).setOnClickListener(new DialogClickListener(dialog, changeAction, 0));
            // The dialog is shown only while neither this activity nor the dialog's own context is
            // finishing. Showing a dialog for a finishing activity can fail with a bad window
            // token.
            if (!isFinishing()) {
                try {
                    Object context = dialog.context;
                    if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
                        ((Dialog) dialog.dialog).show();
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
     * Same chain as loadInitialData, but with LoveFramesCallbacks mode 6 and
     * LoveFramesEditCallback mode 1. setupFramesList and the load-more button call it when no
     * saved list exists.
     */
    public final void fetchFramesData() {
        try {
            CompositeDisposable disposables = this.disposables;
            Observable source = Observable.just("");
            LoveFramesCallbacks mapper = new LoveFramesCallbacks(this, 6);
            Observable stream = source.map(mapper).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            LoveFramesEditCallback observer = new LoveFramesEditCallback(this, 1);
            stream.subscribe(observer);
            disposables.add(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Compares the version number stored in the saved frames file with the given one.
    public final boolean isSameVersion(File file, JSONObject framesInfo) {
        JSONObject savedData;
        try {
            StringBuilder builder = new StringBuilder();
            FileInputStream fileStream = new FileInputStream(file);
            InputStream dataStream = new DataInputStream(fileStream);
            BufferedReader reader = new BufferedReader(new InputStreamReader(dataStream));
            String line;
            // Lines are joined without separators, which does not change how the JSON parses.
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            dataStream.close();
            savedData = new JSONObject(builder.toString());
        } catch (Exception e) {
            e.printStackTrace();
            savedData = null;
        }
        boolean isSame = false;
        if (savedData != null) {
            try {
                // A missing version_number in either object also yields false. A saved 3 and a
                // given 3 give true; 3 and 4 give false.
                if (savedData.getInt("version_number") == framesInfo.getInt("version_number")) {
                    isSame = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return isSame;
    }

    /**
     * Sorts the array in place with FileNameComparator, then appends each file whose name does not
     * end in txt. It does not clear framePaths; loadFramePaths has already cleared it.
     */
    public final void addLocalFrames(File[] files) {
        try {
            Arrays.sort(files, FileNameComparator.INSTANCE);
            for (File file : files) {
                if (!file.getName().endsWith("txt")) {
                    framePaths.add(file.getAbsolutePath());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Stores the frames list from the server response unless the saved copy has the same version.
    public final void saveFramesJson(String json) {
        try {
            JSONObject root = new JSONObject(json);
            JSONObject framesContent = root.getJSONObject("frames_content");
            JSONObject data = root.getJSONObject("data");
            JSONObject result = new JSONObject();
            JSONArray array = new JSONArray();
            JSONObject framesInfo = framesContent.getJSONObject("frames_data");
            String path = framesJsonPath;
            // Returns before writing when the file exists and has the same version_number, so an
            // unchanged list is not rewritten.
            if (framesJsonFile.exists() && isSameVersion(framesJsonFile, framesInfo)) {
                return;
            }
            // Writes a flat object: width, height, is_new and version_number at the top level, and
            // data as an array of image_link, icon_link and params objects. isSameVersion reads
            // back the same layout.
            result.put("width", framesInfo.getInt("width"));
            result.put("height", framesInfo.getInt("height"));
            result.put("is_new", framesInfo.getString("is_new"));
            result.put("version_number", framesInfo.getInt("version_number"));
            JSONArray frames = data.getJSONArray("frames");
            for (int i = 0; i < frames.length(); i++) {
                JSONObject frame = frames.getJSONObject(i);
                JSONObject item = new JSONObject();
                item.put("image_link", frame.getString("image_link"));
                item.put("icon_link", frame.getString("icon_link"));
                item.put("params", frame.getString("params"));
                array.put(i, item);
            }
            result.put("data", array);
            // A missing key throws JSONException before this point, and nothing is written. A null
            // path also skips the write.
            if (path != null) {
                writeFile(path, result.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one entry per stickerUrls item, 52 in all: the local file when one named like the
     * URL's last segment exists in stickersPath, otherwise the URL. An empty or unreadable folder
     * adds every URL.
     */
    public final void loadStickerPaths() {
        ArrayList paths = this.stickerPaths;
        File[] files;
        try {
            paths.clear();
            File folder = new File(stickersPath);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            files = folder.listFiles();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        String[] urls = this.stickerUrls;
        try {
            if (files != null && files.length > 0) {
                boolean found = false;
                for (String url : urls) {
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
                        found = false;
                    }
                }
                return;
            }
            Collections.addAll(paths, urls);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws view into a new bitmap of its current size after unlocking both sticker canvases.
     * ARGB_8888 takes 4 bytes per pixel, so 1080 × 1080 needs 4,665,600 bytes; on OutOfMemoryError
     * it retries with RGB_565, which takes half that and has no alpha. Returns null for a null
     * view, a zero size, or when both allocations fail.
     */
    public final Bitmap captureView(View view) {
        unlockStickers();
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
                if (bitmap != null) {
                    view.draw(new Canvas(bitmap));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // System.gc is only a hint to reclaim memory after a large allocation.
        System.gc();
        return bitmap;
    }

    /**
     * Tints the font, colour and size option icons back to items_color. This removes any highlight
     * a selected option gave them.
     */
    public final void resetOptionIcons() {
        try {
            ((TextOptionsBinding) binding.textOptionsInclude).fontOptionsImage.setColorFilter(
                    ContextCompat.getColor(getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
            ((TextOptionsBinding) binding.textOptionsInclude).colorOptionsImage.setColorFilter(
                    ContextCompat.getColor(getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
            ((TextOptionsBinding) binding.textOptionsInclude).sizeOptionsImage.setColorFilter(
                    ContextCompat.getColor(getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing unless the text option row is showing. The frame text layout is made invisible
     * and animated out before the panels close and the stickers are unlocked.
     */
    public final void hideTextOptions() {
        if (((TextOptionsBinding) binding.textOptionsInclude).textOptions.getVisibility() == View.VISIBLE) {
            ((FrameLayout) binding.frameTextLayout).setVisibility(View.INVISIBLE);
            ((FrameLayout) binding.frameTextLayout).startAnimation(zoomExitAnimation);
            closeTextOptions();
            unlockStickers();
        }
    }

    /**
     * toggleSoftInput flips the keyboard's state, so two calls cancel each other. The close paths
     * are arranged so each one toggles once.
     */
    public final void toggleKeyboard() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void closeTextDialog(boolean showOptions) {
        try {
            // The keyboard is toggled once: by clearEditFocus when the edit text still has focus
            // or a cursor, otherwise by the dismissal when the dialog is showing.
            boolean focusCleared = false;
            if (((EditTextBackEvent) textDialogBinding.editText).hasFocus()
                    || ((EditTextBackEvent) textDialogBinding.editText).isCursorVisible()) {
                clearEditFocus();
                focusCleared = true;
            }
            Dialog dialog = this.textDialog;
            if (dialog != null && dialog.isShowing()) {
                this.textDialog.dismiss();
                if (!focusCleared) {
                    toggleKeyboard();
                }
            }
            // When showOptions is true, the option row comes back with the decorate card hidden.
            // When it is false, every text panel closes.
            if (showOptions) {
                try {
                    ((FrameLayout) binding.frameTextLayout).setVisibility(View.VISIBLE);
                    ((TextOptionsBinding) binding.textOptionsInclude).rootView.setVisibility(View.VISIBLE);
                    ((TextOptionsBinding) binding.textOptionsInclude).textOptions.setVisibility(View.VISIBLE);
                    ((TextOptionsBinding) binding.textOptionsInclude).textDecorateCard.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                closeTextOptions();
            }
            resetOptionIcons();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the decorate card and every text panel, including the root, then restores the default
     * icon tint.
     */
    public final void hideOptionPanels() {
        try {
            TextOptionsBinding options = (TextOptionsBinding) binding.textOptionsInclude;
            options.textDecorateCard.setVisibility(View.GONE);
            if (options.textOptions.getVisibility() == View.VISIBLE) {
                options.textOptions.setVisibility(View.GONE);
            }
            if (options.textColorLayout.getVisibility() == View.VISIBLE) {
                options.textColorLayout.setVisibility(View.GONE);
            }
            if (options.textFontLayout.getVisibility() == View.VISIBLE) {
                options.textFontLayout.setVisibility(View.GONE);
            }
            if (options.textSizeLayout.getVisibility() == View.VISIBLE) {
                options.textSizeLayout.setVisibility(View.GONE);
            }
            if (options.rootView.getVisibility() == View.VISIBLE) {
                options.rootView.setVisibility(View.GONE);
            }
            resetOptionIcons();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Loads a downloaded frame, retrying with a smaller size limit when memory runs out.
    public final void loadFrameFromFile(String path) {
        try {
            Bitmap bitmap;
            try {
                bitmap = BitmapLoader.loadBitmap(path);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                try {
                    // maxSize is a static field. The 400 limit is used only for the retry, and the
                    // field is set back to 512 afterwards whether or not the retry worked.
                    BitmapLoader.maxSize = 400;
                    bitmap = BitmapLoader.loadBitmap(path);
                } catch (OutOfMemoryError | Exception e2) {
                    e2.printStackTrace();
                    bitmap = null;
                }
                BitmapLoader.maxSize = 512;
            }
            if (bitmap != null) {
                ((ImageView) binding.selectedFrameImageView).setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Margins are applied even when no bitmap loaded. The file name after the last slash keys
        // frameParamsMap: /x/frames/f3.png gives f3.png.
        try {
            String name = path.substring(path.lastIndexOf('/') + 1);
            updateFrameLayout(selectedPosition, name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Making the root focusable gives focus somewhere to go when the edit text gives it up. The
     * cursor is then hidden and the keyboard toggled once, which closeTextDialog and onBackKey
     * rely on.
     */
    public final void clearEditFocus() {
        try {
            ((RelativeLayout) textDialogBinding.rootLayout).setFocusable(true);
            ((RelativeLayout) textDialogBinding.rootLayout).setFocusableInTouchMode(true);
            ((EditTextBackEvent) textDialogBinding.editText).clearFocus();
            ((EditTextBackEvent) textDialogBinding.editText).setCursorVisible(false);
            toggleKeyboard();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Decodes the picked image and rotates it upright according to its orientation.
    public final Bitmap decodeImage(Uri uri) {
        Bitmap bitmap;
        try {
            bitmap = BitmapLoader.loadBitmap(getApplication(), uri);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            try {
                // The 400 limit is used for one retry. maxSize is set back to 800 on every path
                // out of this catch.
                BitmapLoader.maxSize = 400;
                bitmap = BitmapLoader.loadBitmap(getApplication(), uri);
            } catch (OutOfMemoryError e2) {
                e2.printStackTrace();
                BitmapLoader.maxSize = 800;
                return null;
            } catch (Exception e2) {
                e2.printStackTrace();
                BitmapLoader.maxSize = 800;
                bitmap = null;
            }
            BitmapLoader.maxSize = 800;
        }
        if (bitmap != null) {
            int rotation = BitmapLoader.getRotation(getApplication(), uri);
            // Only 90, 180 and 270 rotate the bitmap. Any other value, including 0, keeps it as
            // decoded.
            if (rotation == 270 || rotation == 180 || rotation == 90) {
                Matrix matrix = new Matrix();
                matrix.setRotate(rotation);
                try {
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    try {
                        // On OutOfMemoryError, the same rotation is tried at half scale. A 4000 ×
                        // 3000 bitmap turned 90 degrees gives 3000 × 4000, halved to 1500 × 2000.
                        // A second failure returns null.
                        matrix.postScale(0.5f, 0.5f);
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                                matrix, true);
                    } catch (OutOfMemoryError e2) {
                        e2.printStackTrace();
                        return null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * Acts only while the option row shows. It hides every panel and then removes the frame text
     * layout from the layout.
     */
    public final void closeTextOptions() {
        try {
            if (((TextOptionsBinding) binding.textOptionsInclude).textOptions.getVisibility() == View.VISIBLE) {
                hideOptionPanels();
                ((FrameLayout) binding.frameTextLayout).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request code 101 is the only code onActivityResult handles. The slot number must be stored
     * before the gallery returns.
     */
    public final void openGallery(int imageNumber) {
        try {
            this.imageNumber = imageNumber;
            startActivityForResult(new Intent(getApplicationContext(), GalleryActivity.class), 101);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes tag the current slot and shows that photo's filter and its four slider values, each
     * view value multiplied by ten, so a contrast of 0.5 shows as 5. Any non-null tag other than
     * firstImage's is treated as slot two.
     */
    public final void selectImage(String tag) {
        unlockStickers();
        closeTextOptions();
        this.selectedImageTag = tag;
        if (tag != null) {
            boolean isFirst = tag.equals(((AllImageView) this.binding.firstImage).getTag());
            try {
                TwoLineSeekBar hueSeekBar;
                float hue;
                if (isFirst) {
                    syncFilterSelection((AllImageView) this.binding.firstImage);
                    ((TwoLineSeekBar) ((mp) binding.filterEffectBinding).c)
                            .setValue(((AllImageView) binding.firstImage).getBright() * 10.0F);
                    ((TwoLineSeekBar) ((mp) binding.filterEffectBinding).f)
                            .setValue(((AllImageView) binding.firstImage).getContrast() * 10.0F);
                    ((TwoLineSeekBar) ((mp) binding.filterEffectBinding).t)
                            .setValue(((AllImageView) binding.firstImage).getSaturation() * 10.0F);
                    hueSeekBar = (TwoLineSeekBar) ((mp) binding.filterEffectBinding).q;
                    hue = ((AllImageView) binding.firstImage).getHue();
                } else {
                    syncFilterSelection((AllImageView) this.binding.secondImage);
                    ((TwoLineSeekBar) ((mp) binding.filterEffectBinding).c)
                            .setValue(((AllImageView) binding.secondImage).getBright() * 10.0F);
                    ((TwoLineSeekBar) ((mp) binding.filterEffectBinding).f)
                            .setValue(((AllImageView) binding.secondImage).getContrast() * 10.0F);
                    ((TwoLineSeekBar) ((mp) binding.filterEffectBinding).t)
                            .setValue(((AllImageView) binding.secondImage).getSaturation() * 10.0F);
                    hueSeekBar = (TwoLineSeekBar) ((mp) binding.filterEffectBinding).q;
                    hue = ((AllImageView) binding.secondImage).getHue();
                }
                hueSeekBar.setValue(hue * 10.0F);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces the file at path with content, encoded in the platform default charset, after
     * creating the parent folders. A path without a parent, such as a bare name, writes nothing.
     */
    public final void writeFile(String path, String content) {
        FileOutputStream stream = null;
        try {
            File file = new File(path);
            if (file.getParentFile() == null) {
                return;
            }
            file.getParentFile().mkdirs();
            if (file.exists()) {
                file.delete();
            }
            stream = new FileOutputStream(file);
            stream.write(content.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally so a failed write still releases the file.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Copies the edit text into the preview at size 60, with shadow radius 1.5, shadowOffset for
     * both offsets, and the current shadow colour and font. A null text throws, is caught, and
     * nothing is posted.
     */
    public final void applyText(boolean showOptions) {
        try {
            TextView preview = binding.previewTextView;
            Editable text = ((EditTextBackEvent) textDialogBinding.editText).getText();
            Objects.requireNonNull(text);
            preview.setText(text.toString());
            binding.previewTextView.setTextSize(60.0F);
            float offset = shadowOffset;
            binding.previewTextView.setShadowLayer(1.5F, offset, offset, shadowColor);
            binding.previewTextView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fonts[fontIndex]));
            // PreviewTask runs 300 ms later on the main thread, after the preview has the new
            // text and style.
            new Handler(Looper.getMainLooper()).postDelayed(new PreviewTask(2, this, showOptions), 300L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With the edit text idle, it dismisses a showing dialog and toggles the keyboard. Otherwise
     * clearEditFocus drops focus and makes the toggle. Each call toggles at most once, then closes
     * the text options when they are open.
     */
    @Override
    public final void onBackKey() {
        try {
            if (!((EditTextBackEvent) textDialogBinding.editText).hasFocus()
                    && !((EditTextBackEvent) textDialogBinding.editText).isCursorVisible()) {
                Dialog dialog = this.textDialog;
                if (dialog != null && dialog.isShowing()) {
                    this.textDialog.dismiss();
                    toggleKeyboard();
                }
            } else {
                clearEditFocus();
            }
            if (isTextOptionsOpen) {
                closeTextOptions();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Selects the filter list entry that matches the view's current filter.
    public final void syncFilterSelection(AllImageView view) {
        try {
            int ordinal = view.getType().ordinal();
            FilterType type;
            // Ordinal 0 selects position 0 and Normal. Ordinals 2 to 21 select position ordinal −
            // 1 and the filter with that number, so ordinal 5 gives position 4 and Filter4. Other
            // ordinals, or a selectPosition that returns false, leave the view unchanged.
            if (ordinal != 0) {
                switch (ordinal) {
                    case 2:
                        if (!filterAdapter.selectPosition(1)) {
                            return;
                        }
                        type = FilterType.Filter1;
                        break;
                    case 3:
                        if (!filterAdapter.selectPosition(2)) {
                            return;
                        }
                        type = FilterType.Filter2;
                        break;
                    case 4:
                        if (!filterAdapter.selectPosition(3)) {
                            return;
                        }
                        type = FilterType.Filter3;
                        break;
                    case 5:
                        if (!filterAdapter.selectPosition(4)) {
                            return;
                        }
                        type = FilterType.Filter4;
                        break;
                    case 6:
                        if (!filterAdapter.selectPosition(5)) {
                            return;
                        }
                        type = FilterType.Filter5;
                        break;
                    case 7:
                        if (!filterAdapter.selectPosition(6)) {
                            return;
                        }
                        type = FilterType.Filter6;
                        break;
                    case 8:
                        if (!filterAdapter.selectPosition(7)) {
                            return;
                        }
                        type = FilterType.Filter7;
                        break;
                    case 9:
                        if (!filterAdapter.selectPosition(8)) {
                            return;
                        }
                        type = FilterType.Filter8;
                        break;
                    case 10:
                        if (!filterAdapter.selectPosition(9)) {
                            return;
                        }
                        type = FilterType.Filter9;
                        break;
                    case 11:
                        if (!filterAdapter.selectPosition(10)) {
                            return;
                        }
                        type = FilterType.Filter10;
                        break;
                    case 12:
                        if (!filterAdapter.selectPosition(11)) {
                            return;
                        }
                        type = FilterType.Filter11;
                        break;
                    case 13:
                        if (!filterAdapter.selectPosition(12)) {
                            return;
                        }
                        type = FilterType.Filter12;
                        break;
                    case 14:
                        if (!filterAdapter.selectPosition(13)) {
                            return;
                        }
                        type = FilterType.Filter13;
                        break;
                    case 15:
                        if (!filterAdapter.selectPosition(14)) {
                            return;
                        }
                        type = FilterType.Filter14;
                        break;
                    case 16:
                        if (!filterAdapter.selectPosition(15)) {
                            return;
                        }
                        type = FilterType.Filter15;
                        break;
                    case 17:
                        if (!filterAdapter.selectPosition(16)) {
                            return;
                        }
                        type = FilterType.Filter16;
                        break;
                    case 18:
                        if (!filterAdapter.selectPosition(17)) {
                            return;
                        }
                        type = FilterType.Filter17;
                        break;
                    case 19:
                        if (!filterAdapter.selectPosition(18)) {
                            return;
                        }
                        type = FilterType.Filter18;
                        break;
                    case 20:
                        if (!filterAdapter.selectPosition(19)) {
                            return;
                        }
                        type = FilterType.Filter19;
                        break;
                    case 21:
                        if (!filterAdapter.selectPosition(20)) {
                            return;
                        }
                        type = FilterType.Filter20;
                        break;
                    default:
                        return;
                }
            } else {
                if (!filterAdapter.selectPosition(0)) {
                    return;
                }
                type = FilterType.Normal;
            }
            view.setType(type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Decodes the frame resource, doubling the sample size until it fits in memory.
    public final void setFrameResource(int resourceId, int inSampleSize) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = inSampleSize;
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resourceId, options);
            ((ImageView) binding.selectedFrameImageView).setImageBitmap(bitmap);
        } catch (OutOfMemoryError e) {
            // Each OutOfMemoryError retries with the sample size raised by 2, giving 2, then 4,
            // then 6, and larger sizes decode smaller bitmaps. The recursion ends only when a
            // decode succeeds or some other exception is caught.
            setFrameResource(resourceId, inSampleSize + 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This single-argument overload always returns 0. The list-aware overload above chooses the
     * layouts.
     */
    @Override
    public final int getViewType(int position) {
        return 0;
    }

    /**
     * Clears zoom and the image matrix and switches back to CENTER_CROP, the same reset
     * onImageLoaded makes, so the photo fills its slot again after the margins change.
     */
    public final void resetImageView(AllImageView view) {
        try {
            view.resetZoom();
            view.setImageMatrix(new Matrix());
            view.invalidate();
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.isZoomed = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Positions both photo slots for a built-in frame; margins are given for a 600 px wide frame.
    public final void updateFrameLayout(int position, String name) {
        try {
            if (name.equals("")) {
                try {
                    // With frameSize 900, case 0 gives slot one the margins 69, 45, 243 and 826.
                    // Multiplying before dividing keeps the integer result within one pixel.
                    switch (position) {
                        case 0:
                            imageOneParams.setMargins(frameSize * 46 / 600, frameSize * 30 / 600,
                                    frameSize * 162 / 600, frameSize * 551 / 600);
                            imageTwoParams.setMargins(frameSize * 145 / 600, frameSize * 531 / 600,
                                    frameSize * 36 / 600, frameSize * 39 / 600);
                            break;
                        case 1:
                            imageOneParams.setMargins(frameSize * 92 / 600, frameSize * 49 / 600,
                                    frameSize * 199 / 600, frameSize * 599 / 600);
                            imageTwoParams.setMargins(frameSize * 200 / 600, frameSize * 487 / 600,
                                    frameSize * 88 / 600, frameSize * 157 / 600);
                            break;
                        case 2:
                            imageOneParams.setMargins(0, frameSize * 145 / 600, frameSize * 234 / 600,
                                    frameSize * 495 / 600);
                            imageTwoParams.setMargins(frameSize * 232 / 600, frameSize * 503 / 600,
                                    frameSize * 17 / 600, frameSize * 137 / 600);
                            break;
                        case 3:
                            imageOneParams.setMargins(frameSize * 37 / 600, frameSize * 52 / 600,
                                    frameSize * 147 / 600, frameSize * 549 / 600);
                            imageTwoParams.setMargins(frameSize * 283 / 600, frameSize * 467 / 600,
                                    frameSize * 18 / 600, frameSize * 236 / 600);
                            break;
                        case 4:
                            imageOneParams.setMargins(frameSize * 37 / 600, frameSize * 49 / 600,
                                    frameSize * 165 / 600, frameSize * 551 / 600);
                            imageTwoParams.setMargins(frameSize * 217 / 600, frameSize * 454 / 600,
                                    frameSize * 56 / 600, frameSize * 219 / 600);
                            break;
                        case 5:
                            imageOneParams.setMargins(frameSize * 57 / 600, frameSize * 52 / 600,
                                    frameSize * 74 / 600, frameSize * 539 / 600);
                            imageTwoParams.setMargins(frameSize * 126 / 600, frameSize * 500 / 600,
                                    frameSize * 117 / 600, frameSize * 183 / 600);
                            break;
                        // Positions outside 0 to 5 keep the margins of the previous frame. Those
                        // margins are still applied again below.
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The params must be set again after their margins change so the layout uses them.
                // Both photos are then reset to fill their new slots.
                binding.img1Layout.setLayoutParams(this.imageOneParams);
                binding.img1Layout.invalidate();
                ((RelativeLayout) binding.img2Layout).setLayoutParams(imageTwoParams);
                ((RelativeLayout) binding.img2Layout).invalidate();
                resetImageView((AllImageView) binding.firstImage);
                resetImageView((AllImageView) binding.secondImage);
            } else {
                applyFrameParams(name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Positions both photo slots from the margins listed for a downloaded frame.
    public final void applyFrameParams(String name) {
        try {
            List params = (List) frameParamsMap.get(name);
            // params needs at least eight integer strings: slot one's left, top, right and bottom,
            // then slot two's, each scaled by frameSize/600. With frameSize 1080, 46 becomes 82,
            // because 49680/600 is 82.8 and the fraction is dropped. A short or non-numeric list
            // throws, and the layouts are not updated.
            if (params != null) {
                int left = frameSize * Integer.parseInt((String) params.get(0)) / 600;
                int top = frameSize * Integer.parseInt((String) params.get(1)) / 600;
                int right = frameSize * Integer.parseInt((String) params.get(2)) / 600;
                int bottom = frameSize * Integer.parseInt((String) params.get(3)) / 600;
                this.imageOneParams.setMargins(left, top, right, bottom);
                int secondLeft = frameSize * Integer.parseInt((String) params.get(4)) / 600;
                int secondTop = frameSize * Integer.parseInt((String) params.get(5)) / 600;
                int secondRight = frameSize * Integer.parseInt((String) params.get(6)) / 600;
                int secondBottom = frameSize * Integer.parseInt((String) params.get(7)) / 600;
                imageTwoParams.setMargins(secondLeft, secondTop, secondRight, secondBottom);
            }
            // With no entry for name, the current margins are applied unchanged.
            binding.img1Layout.setLayoutParams(this.imageOneParams);
            binding.img1Layout.invalidate();
            ((RelativeLayout) binding.img2Layout).setLayoutParams(imageTwoParams);
            ((RelativeLayout) binding.img2Layout).invalidate();
            resetImageView((AllImageView) binding.firstImage);
            resetImageView((AllImageView) binding.secondImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new untitled, transparent, full-size dialog for typing text, replacing textDialog
     * and textDialogBinding on each call. It does not show the dialog.
     */
    public final void showTextDialog() {
        try {
            textDialog = new Dialog((Context) contextReference.get());
            textDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            textDialogBinding = TextDialogBinding.inflate(getLayoutInflater());
            RelativeLayout root = textDialogBinding.getRoot();
            textDialog.setContentView(root);
            Window window = textDialog.getWindow();
            Objects.requireNonNull(window);
            window.getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
            textDialog.getWindow().getAttributes().height = ViewGroup.LayoutParams.MATCH_PARENT;
            textDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
            textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ((EditTextBackEvent) textDialogBinding.editText).requestFocus();
            ((EditTextBackEvent) textDialogBinding.editText).setKeyEvent((TimerCallback) keyEventReference.get());
            ((EditTextBackEvent) textDialogBinding.editText).setCursorVisible(true);
            ((RelativeLayout) textDialogBinding.rootLayout).setFocusable(false);
            ((RelativeLayout) textDialogBinding.rootLayout).setFocusableInTouchMode(false);
            ((EditTextBackEvent) textDialogBinding.editText)
                    .setOnEditorActionListener(new EditorActionHandler(this, 1));
            ((EditTextBackEvent) textDialogBinding.editText)
                    .setOnFocusChangeListener(new EditFocusListener(this, 1));
            ((EditTextBackEvent) textDialogBinding.editText).addTextChangedListener(new TextEditWatcher(4, this));
            ((ImageView) textDialogBinding.doneButton).setOnClickListener(new LoveFramesClickListener(this, 13));
            ((ImageView) textDialogBinding.closeButton).setOnClickListener(new LoveFramesClickListener(this, 12));
            textDialog.setOnDismissListener(new DialogDismissListener(this, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 101 && resultCode == RESULT_OK) {
            try {
                Objects.requireNonNull(intent);
                // image_uri is read as a string extra. When it is missing, Uri.parse throws, the
                // exception is caught, and the pick is ignored.
                Uri uri = Uri.parse(intent.getStringExtra("image_uri"));
                // The slot comes from openGallery. The filter position resets to 0 because a new
                // photo starts without a filter.
                if (imageNumber == 1) {
                    try {
                        this.imageOneUri = uri;
                        ((AllImageView) this.binding.firstImage).setTag("image1");
                        // When the activity was restored with isActivityResult set, only the uri
                        // and tag are stored and no load starts.
                        if (!isActivityResult) {
                            filterPositionOne = 0;
                            loadImage(this.imageOneUri, binding.btn1, (AllImageView) binding.firstImage,
                                    brightnessOne, contrastOne, saturationOne, hueOne, (SpinView) binding.progressFirstImage);
                            isResultProcessStarted = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (imageNumber == 2) {
                    try {
                        ((AllImageView) this.binding.secondImage).setTag("image2");
                        imageTwoUri = uri;
                        if (!isActivityResult) {
                            filterPositionTwo = 0;
                            loadImage(uri, binding.btn2, (AllImageView) binding.secondImage,
                                    brightnessTwo, contrastTwo, saturationTwo, hueTwo, (SpinView) binding.progressSecondImage);
                            isResultProcessStarted = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each back press closes one open panel, in this order: frames list, text options, the n
     * layout of filterEffectBinding, stickers. Only when none is open does it set a result and
     * leave.
     */
    @Override
    public final void onBackPressed() {
        try {
            if (binding.framesRecyclerView.getVisibility() == View.VISIBLE) {
                ((CardView) binding.shadowView).setVisibility(View.VISIBLE);
                bottomNavigation.getCellById(1).deselect();
                bottomNavigation.setBezierVisibility(false);
                binding.framesTextView.setTextColor(getResources().getColor(R.color.unselected_color));
                binding.framesRecyclerView.setVisibility(View.INVISIBLE);
                binding.framesRecyclerView.startAnimation(zoomExitAnimation);
                return;
            }
            if (((TextOptionsBinding) binding.textOptionsInclude).textOptions.getVisibility() == View.VISIBLE) {
                try {
                    ((FrameLayout) binding.frameTextLayout).setVisibility(View.INVISIBLE);
                    ((FrameLayout) binding.frameTextLayout).startAnimation(zoomExitAnimation);
                    closeTextOptions();
                    unlockStickers();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            if (((RelativeLayout) ((mp) binding.filterEffectBinding).n).getVisibility() == View.VISIBLE) {
                ((RelativeLayout) ((mp) binding.filterEffectBinding).n).setVisibility(View.INVISIBLE);
                ((RelativeLayout) ((mp) binding.filterEffectBinding).n).startAnimation(zoomExitAnimation);
                ((CardView) binding.shadowView).setVisibility(View.VISIBLE);
                bottomNavigation.getCellById(3).deselect();
                bottomNavigation.setBezierVisibility(false);
                binding.filterTextView.setTextColor(getResources().getColor(R.color.unselected_color));
                return;
            }
            if (binding.stickersRecycleLayout.getVisibility() == View.VISIBLE) {
                binding.stickersRecycleLayout.setVisibility(View.INVISIBLE);
                binding.stickersRecycleLayout.startAnimation(zoomExitAnimation);
                ((CardView) binding.shadowView).setVisibility(View.VISIBLE);
                bottomNavigation.getCellById(2).deselect();
                bottomNavigation.setBezierVisibility(false);
                binding.stickersTextView.setTextColor(getResources().getColor(R.color.unselected_color));
                return;
            }
        } catch (Exception e) {
            // A failure while checking the panels returns without leaving the screen.
            e.printStackTrace();
            return;
        }
        try {
            Intent intent = new Intent();
            // When newListUpdated is true the whole framesData is sent; otherwise, when
            // newFrameDownloaded is true, the downloaded positions and paths are sent. RESULT_OK
            // is set even when both are false, with an empty intent.
            if (newListUpdated) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("framesData", framesData);
                intent.putExtras(bundle);
                intent.putExtra("newListUpdated", true);
            } else if (newFrameDownloaded) {
                intent.putExtra("downloadedItemPositionsArrayList", downloadedPositions);
                intent.putExtra("downloadedItemPathsArrayList", downloadedPaths);
                intent.putExtra("newListUpdated", false);
            }
            setResult(RESULT_OK, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = EditLoveFramesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        int[] stickers;
        try {
            // A saved bundle takes priority over the intent. It restores every key
            // onSaveInstanceState wrote, using 0, 0.0, false or an empty list for missing keys.
            if (bundle != null) {
                selectedPosition = bundle.getInt("position");
                imageNumber = bundle.getInt("image_no");
                imageOneUri = (Uri) bundle.getParcelable("frameOneUri");
                imageTwoUri = (Uri) bundle.getParcelable("frameTwoUri");
                isResultProcessStarted = bundle.getBoolean("isResultProcessStarted");
                isActivityResult = bundle.getBoolean("isActivityResult");
                filterPositionOne = bundle.getInt("filterPosition1", 0);
                brightnessOne = bundle.getFloat("brightnessValue1", 0.0F);
                contrastOne = bundle.getFloat("contrastValue1", 0.0F);
                saturationOne = bundle.getFloat("saturationValue1", 0.0F);
                hueOne = bundle.getFloat("hueValue1", 0.0F);
                filterPositionTwo = bundle.getInt("filterPosition2", 0);
                brightnessTwo = bundle.getFloat("brightnessValue2", 0.0F);
                contrastTwo = bundle.getFloat("contrastValue2", 0.0F);
                saturationTwo = bundle.getFloat("saturationValue2", 0.0F);
                hueTwo = bundle.getFloat("hueValue2", 0.0F);
                selectedResource = bundle.getString("selectedResource");
                if ((downloadedPositions = bundle.getIntegerArrayList("downloadedItemPositionsArrayList")) == null) {
                    downloadedPositions = new ArrayList<>();
                }
                if ((downloadedPaths = bundle.getStringArrayList("downloadedItemPathsArrayList")) == null) {
                    downloadedPaths = new ArrayList<>();
                }
                newFrameDownloaded = bundle.getBoolean("newFrameDownloaded", false);
                newListUpdated = bundle.getBoolean("newListUpdated", false);
                framesData = (FramesData) bundle.getParcelable("framesData");
            } else {
                // From the intent, only position, framesData and selectedResource are read unless
                // restart is true, as restartActivity sets it. Without extras, getExtras returns
                // null, the call throws, and onCreate returns right after setContentView.
                Bundle extras = getIntent().getExtras();
                selectedPosition = extras.getInt("position", 0);
                framesData = (FramesData) extras.getParcelable("framesData");
                selectedResource = extras.getString("selectedResource");
                if (extras.getBoolean("restart", false)) {
                    try {
                        imageOneUri = (Uri) extras.getParcelable("frameOneUri");
                        imageTwoUri = (Uri) extras.getParcelable("frameTwoUri");
                        filterPositionOne = extras.getInt("filterPosition1", 0);
                        brightnessOne = extras.getFloat("brightnessValue1", 0.0F);
                        contrastOne = extras.getFloat("contrastValue1", 0.0F);
                        saturationOne = extras.getFloat("saturationValue1", 0.0F);
                        hueOne = extras.getFloat("hueValue1", 0.0F);
                        filterPositionTwo = extras.getInt("filterPosition2", 0);
                        brightnessTwo = extras.getFloat("brightnessValue2", 0.0F);
                        contrastTwo = extras.getFloat("contrastValue2", 0.0F);
                        saturationTwo = extras.getFloat("saturationValue2", 0.0F);
                        hueTwo = extras.getFloat("hueValue2", 0.0F);
                        if ((downloadedPositions = extras
                                .getIntegerArrayList("downloadedItemPositionsArrayList")) == null) {
                            downloadedPositions = new ArrayList<>();
                        }
                        if ((downloadedPaths = extras.getStringArrayList("downloadedItemPathsArrayList")) == null) {
                            downloadedPaths = new ArrayList<>();
                        }
                        newFrameDownloaded = extras.getBoolean("newFrameDownloaded", false);
                        newListUpdated = extras.getBoolean("newListUpdated", false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Stores one fifth of the screen width in e_2.s; a 1080 px wide screen gives 216.
            e_2.s = getResources().getDisplayMetrics().widthPixels / 5;
            getApplicationContext();
            this.framesLayoutManager = new LinearLayoutManagerWrapper(0);
            listenerReference = new WeakReference<>(this);
            activityReference = new WeakReference<>(this);
            contextReference = new WeakReference<>(this);
            keyEventReference = new WeakReference<>(this);
            zoomInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin_recycle);
            zoomExitAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_exit);
            // Builds and configures the loading dialog once and keeps it in loadingDialog for
            // later use.
            Loading dialog = Loading.create((Context) contextReference.get());
            dialog.rebuildSpinner();
            dialog.setColor(ContextCompat.getColor(getApplicationContext(), R.color.background_color));
            dialog.makeNotCancelable();
            dialog.setFastSpeed();
            dialog.setHalfDim();
            String loadingText = getResources().getString(R.string.loading);
            dialog.setLabel(getResources().getColor(R.color.grey_600), loadingText);
            dialog.useAltMode();
            loadingDialog = dialog;
            // Stickers are kept in a dot-prefixed folder, .Love Stickers, under Love App inside
            // the path e_2.o returns.
            stickersPath = e_2.o(getApplicationContext()) + "/Love App/.Love Stickers";
            // stickerPaths has to be filled before the sticker items are built below.
            loadStickerPaths();
            stickers = this.stickerResources;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Built-in stickers go in before the entries from stickerPaths, which is the order
        // onFrameClick relies on.
        ArrayList items = this.stickerItems;
        // Built-in stickers use their drawable id as source and go in before any downloaded or
        // remote entry.
        for (int sticker : stickers) {
            Integer resource = sticker;
            try {
                FrameItem item = new FrameItem();
                item.setSource(resource);
                item.init();
                items.add(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            ArrayList paths = this.stickerPaths;
            for (int i = 0; i < paths.size(); i++) {
                try {
                    String path = (String) paths.get(i);
                    FrameItem item = new FrameItem();
                    item.setSource(path);
                    item.init();
                    // Entries that are still URLs are flagged as remote. Local paths are not.
                    if (path.contains("https:")) {
                        item.setRemote();
                    }
                    items.add(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            RecyclerView framesList = this.binding.framesRecyclerView;
            getApplicationContext();
            framesList.setLayoutManager(new LinearLayoutManagerWrapper(0));
            // The item animators are turned off on both lists, so item changes and removals apply
            // without animation.
            this.binding.framesRecyclerView.setItemAnimator(null);
            RecyclerView stickersList = this.binding.stickersRecyclerView;
            getApplicationContext();
            stickersList.setLayoutManager(new GridLayoutManagerWrapper(5));
            this.binding.stickersRecyclerView.setItemAnimator(null);
            Context context = (Context) contextReference.get();
            DialogListener listener = (DialogListener) listenerReference.get();
            // The sticker adapter shares stickerItems, so onFrameClick's index into that list
            // matches adapter positions.
            this.stickersAdapter = new FrameEditAdapter(context, listener, "SQUARE", "STICKERS");
            this.stickersAdapter.setItems(items);
            this.binding.stickersRecyclerView.setHasFixedSize(true);
            this.binding.stickersRecyclerView.setAdapter(this.stickersAdapter);
            ((MaterialToolbar) this.binding.toolbar).setNavigationOnClickListener(new LoveFramesClickListener(this, 0));
            // Both canvases fill textLayout and share one params object. The sticker canvas is
            // added second, so it draws above the text canvas.
            textStickerView = new LockableCanvasView(getApplicationContext());
            textStickerView.setLocked(false);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            textStickerView.setLayoutParams(params);
            ((RelativeLayout) this.binding.textLayout).addView(textStickerView);
            stickerView = new LockableCanvasView(getApplicationContext());
            stickerView.setLocked(false);
            stickerView.setLayoutParams(params);
            ((RelativeLayout) this.binding.textLayout).addView(stickerView);
            firstImageView = (AllImageView) binding.firstImage;
            secondImageView = (AllImageView) binding.secondImage;
            binding.doneFrame.setOnClickListener(new LoveFramesClickListener(this, 5));
            this.binding.btn1.setOnClickListener(new LoveFramesClickListener(this, 7));
            this.binding.btn2.setOnClickListener(new LoveFramesClickListener(this, 8));
            ((AllImageView) this.binding.firstImage).setInterfaceContext((Context) contextReference.get());
            ((AllImageView) this.binding.secondImage).setInterfaceContext((Context) contextReference.get());
            this.binding.captureLayout.setOnClickListener(new LoveFramesClickListener(this, 9));
            // A tap on a photo picks it for the filter and adjustments, a long press offers to change it.
            LoveFramesClickListener photoListener = new LoveFramesClickListener(this, 14);
            ((AllImageView) this.binding.firstImage).setOnClickListener(photoListener);
            ((AllImageView) this.binding.firstImage).setOnLongClickListener(photoListener);
            ((AllImageView) this.binding.secondImage).setOnClickListener(photoListener);
            ((AllImageView) this.binding.secondImage).setOnLongClickListener(photoListener);
            bottomNavigation = (MeowBottomNavigation) this.binding.navigation;
            // Cell ids 1 to 4 are frames, stickers, colour effects and text. onBackPressed
            // deselects cells 1, 2 and 3 by these ids.
            bottomNavigation.add(new BottomMenuItem(1, R.drawable.ic_frames));
            bottomNavigation.add(new BottomMenuItem(2, R.drawable.ic_stickers));
            bottomNavigation.add(new BottomMenuItem(3, R.drawable.ic_color_effects));
            bottomNavigation.add(new BottomMenuItem(4, R.drawable.ic_text_sticker));
            bottomNavigation.setOnClickMenuListener(new LoveFramesCallbacks(this, 2));
            bottomNavigation.setOnShowListener(new DefaultListener(7));
            bottomNavigation.setOnReselectListener(new DefaultListener(8));
            TextOptionsBinding options = (TextOptionsBinding) this.binding.textOptionsInclude;
            options.keyboard.setOnClickListener(new LoveFramesClickListener(this, 10));
            options.fontOptionsImage.setOnClickListener(new LoveFramesClickListener(this, 2));
            options.colorOptionsImage.setOnClickListener(new LoveFramesClickListener(this, 11));
            options.sizeOptionsImage.setOnClickListener(new LoveFramesClickListener(this, 1));
            // The two colour bars and the shadow bar report their changes back to this activity
            // through LoveFramesCallbacks modes 0 and 1 and through FramesEditListener.
            options.textColorSeekBar.setOnColorChangeListener(new LoveFramesCallbacks(this, 0));
            options.shadowColorSeekBar.setOnColorChangeListener(new LoveFramesCallbacks(this, 1));
            options.shadowSeekBar.setOnProgressChangeListener(new FramesEditListener(this));
            getApplicationContext();
            LinearLayoutManagerWrapper wrapper = new LinearLayoutManagerWrapper(0);
            mp effects = (mp) this.binding.filterEffectBinding;
            ((RecyclerView) effects.m).setLayoutManager(wrapper);
            ((TwoLineSeekBar) effects.c).initialize();
            ((TwoLineSeekBar) effects.c).enableCenterLine();
            ((TwoLineSeekBar) effects.c).setOnSeekChangeListener(new SliderBrightnessListener(this, 0));
            ((TwoLineSeekBar) effects.c).setValue(0.1F);
            ((TwoLineSeekBar) effects.f).initialize();
            ((TwoLineSeekBar) effects.f).enableCenterLine();
            ((TwoLineSeekBar) effects.f).setOnSeekChangeListener(new LoveFramesEditListener(this, 1));
            ((TwoLineSeekBar) effects.f).setValue(0.0F);
            ((TwoLineSeekBar) effects.t).initialize();
            ((TwoLineSeekBar) effects.t).enableCenterLine();
            ((TwoLineSeekBar) effects.t).setOnSeekChangeListener(new FramesEditListener(this));
            ((TwoLineSeekBar) effects.t).setValue(0.0F);
            ((TwoLineSeekBar) effects.q).initialize();
            ((TwoLineSeekBar) effects.q).enableCenterLine();
            ((TwoLineSeekBar) effects.q).setOnSeekChangeListener(new SliderBrightnessListener(this, 1));
            ((TwoLineSeekBar) effects.q).setValue(0.0F);
            ((RelativeLayout) effects.w).setOnClickListener(new LoveFramesClickListener(this, 3));
            ((RelativeLayout) effects.v).setOnClickListener(new LoveFramesClickListener(this, 4));
            this.binding.closeStickerView.setOnClickListener(new LoveFramesClickListener(this, 6));
            // Started after all the views, adapters and listeners above are set up.
            loadInitialData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        // Dismisses the text dialog and clears the four weak references. textDialog becomes null
        // only when it was showing.
        super.onDestroy();
        try {
            Dialog dialog = this.textDialog;
            if (dialog != null && dialog.isShowing()) {
                this.textDialog.dismiss();
                this.textDialog = null;
            }
            // After clear, get returns null, so any later use of these references no longer
            // reaches this activity.
            Reference reference = contextReference;
            if (reference != null) {
                reference.clear();
                contextReference = null;
            }
            Reference keyReference = keyEventReference;
            if (keyReference != null) {
                keyReference.clear();
                keyEventReference = null;
            }
            Reference ownerReference = activityReference;
            if (ownerReference != null) {
                ownerReference.clear();
                activityReference = null;
            }
            Reference adapterReference = listenerReference;
            if (adapterReference != null) {
                adapterReference.clear();
                listenerReference = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routing through onBackKey drops edit focus, closes a showing text dialog along with its
     * keyboard, and closes open text options whenever the activity is paused.
     */
    @Override
    public final void onPause() {
        super.onPause();
        onBackKey();
    }

    /**
     * Writes the keys that onCreate's bundle branch reads. As in restartActivity, the adjustments
     * come from the views. isActivityResult is written only when isResultProcessStarted is true,
     * so the restored activity stores a pending pick without loading it.
     */
    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        try {
            bundle.putInt("position", selectedPosition);
            bundle.putInt("image_no", imageNumber);
            bundle.putParcelable("frameOneUri", imageOneUri);
            bundle.putParcelable("frameTwoUri", imageTwoUri);
            bundle.putString("selectedResource", selectedResource);
            bundle.putBoolean("newFrameDownloaded", newFrameDownloaded);
            bundle.putBoolean("newListUpdated", newListUpdated);
            bundle.putIntegerArrayList("downloadedItemPositionsArrayList", downloadedPositions);
            bundle.putStringArrayList("downloadedItemPathsArrayList", downloadedPaths);
            FramesData data = framesData;
            if (data != null) {
                bundle.putParcelable("framesData", data);
            }
            bundle.putInt("filterPosition1", filterPositionOne);
            bundle.putFloat("brightnessValue1", firstImageView.getBrightness());
            bundle.putFloat("contrastValue1", firstImageView.getContrastValue());
            bundle.putFloat("saturationValue1", firstImageView.getSaturationValue());
            bundle.putFloat("hueValue1", firstImageView.getHueValue());
            bundle.putInt("filterPosition2", filterPositionTwo);
            bundle.putFloat("brightnessValue2", secondImageView.getBrightness());
            bundle.putFloat("contrastValue2", secondImageView.getContrastValue());
            bundle.putFloat("saturationValue2", secondImageView.getSaturationValue());
            bundle.putFloat("hueValue2", secondImageView.getHueValue());
            if (isResultProcessStarted) {
                bundle.putBoolean("isActivityResult", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
