/*
 * Runs a full-screen wallpaper viewer in which the user pages through images and lays bitmap
 * stickers and styled text over them on two canvas layers. onCreate first sets the folder paths.
 * It then merges bundled drawables with local copies or remote URLs from loadStickerFiles and
 * loadWallpaperFiles into imageItems and stickerItems, and wires the pager, the sticker grid and
 * click handlers that call back with integer kinds. A sticker pick reaches onFrameClick, which
 * decodes a bitmap and passes it to setStickerBitmap for the upper layer, while text described by
 * a CropState goes through applyStickerProperties onto the lower layer. downloadedPositions,
 * downloadedPaths and newFrameDownloaded are carried through saved state or restart extras and
 * returned as the result when the user backs out.
 */
package com.velradex.love.letter.maker.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.TextEditWatcher;
import androidx.fragment.app.l_2;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.FrameEditAdapter;
import app.adapters.ImagePagerAdapter;
import app.adapters.LoveImagesActivityRef;
import base.BaseActivity;
import dialogs.DialogListener;
import androidx.core.content.ContextCompat;
import app.databinding.ActivityLoveImagesBinding;
import dialogs.RowHolder;
import app.animation.TimerCallback;
import executor.BackgroundExecutor;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.listeners.ActivityCallback;
import app.listeners.EditFocusListener;
import app.listeners.EditorActionHandler;
import app.listeners.FontAdapter;
import app.listeners.ImageActionHandler;
import app.listeners.ImageDownloadTask;
import app.listeners.LoveImagesClickListener;
import app.listeners.PageChangeListener;
import app.splitinstall.BitmapLoader;
import app.loading.Loading;
import app.frame.model.FrameItem;
import network.NetworkUtils;
import progress.ProgressListenerHolder;
import stickers.CropState;
import stickers.LockableCanvasView;
import stickers.OverlayItem;
import stickers.StickerBitmap;
import app.task.PreviewTask;

import com.bumptech.glide.e_2;
import com.velradex.love.letter.maker.EditTextBackEvent;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.layoutManager.GridLayoutManagerWrapper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

/**
 * Acts as its own callback for three roles: the key listener set on the dialog's edit text
 * (onBackKey), the pager adapter's page listener, and the sticker grid's item callback
 * (onFrameClick and both getViewType methods).
 */
public class LoveImagesActivity extends BaseActivity implements TimerCallback, LoveImagesActivityRef, DialogListener {

    public Bitmap currentBitmap;
    /**
     * Pager contents: the four bundled wallpaperIds first, then one entry per wallpaperItems
     * string, so page index 4 is the first downloadable wallpaper.
     */
    public ArrayList<FrameItem> imageItems;
    /**
     * stickerView receives text overlays and secondStickerView receives image stickers;
     * secondStickerView is added to textLayout after stickerView, so it sits above it.
     */
    public LockableCanvasView stickerView, secondStickerView;
    /**
     * imagePosition is the pager page shown at start and saved across recreation; fontIndex
     * indexes fontFiles for the preview and is copied from progressState by syncProgressViews.
     */
    public int selectedImageIndex, imagePosition, fontIndex;
    public ImagePagerAdapter pagerAdapter;
    public FrameEditAdapter itemAdapter;
    /**
     * Set by applyStickerProperties to the text overlay that the option panels then edit.
     */
    public OverlayItem currentSticker;
    /**
     * Style values of the current text; syncProgressViews reads the font index, the two colour bar
     * positions and the shadow offset from it.
     */
    public CropState progressState;
    public Loading loadingDrawable;
    public LinearLayout container;
    public ActivityLoveImagesBinding binding;
    public Animation zoomInAnimation, zoomOutAnimation;
    /**
     * Built in onCreate from a base directory plus a fixed subpath; the load methods read them, so
     * they must be set first.
     */
    public String imagesFolder, stickersFolder, wallpapersFolder;
    /**
     * Each is created in onCreate to point at this activity; activityRef is used as the Context
     * for dialogs, toasts and adapters, and onDestroy clears and nulls three of the four.
     */
    public WeakReference activityRef, keyListenerRef, listenerRef, itemCallbackRef;
    public static final int INITIAL_INDEX = 0;
    /**
     * When editingActive is true, onBackKey also closes the edit panel.
     */
    public boolean wasEditing, editingActive;

    /**
     * Intent extra holding the pager page to open on; it defaults to 0 when absent.
     */
    public static final String EXTRA_IMAGE_POSITION = "selected_image_position";
    /**
     * As a colour int, -1 is 0xFFFFFFFF, opaque white, which is the starting shadowColor.
     */
    private static final int COLOR_DEFAULT = -1;
    /**
     * Key used for saved state, restart extras and the result intent; onSaveInstanceState and
     * onBackPressed spell these keys out as literals, so a renamed constant must be matched there.
     */
    private static final String POSITIONS_KEY = "downloadedItemPositionsArrayList";
    private static final String PATHS_KEY = "downloadedItemPathsArrayList";
    private static final String RESTART_KEY = "restart";
    private static final String FRAME_DOWNLOADED_KEY = "newFrameDownloaded";

    /**
     * Bundled wallpapers; they always occupy the first wallpaperIds.length pager pages, ahead of
     * the URL list.
     */
    public final int[] wallpaperIds = {R.drawable.wallpaper1, R.drawable.wallpaper2,R.drawable.wallpaper3, R.drawable.wallpaper4};
    /**
     * Each entry's last path segment is the file name loadWallpaperFiles looks for in
     * imagesFolder, so a downloaded file must keep that name to be found.
     */
    public final String[] wallpaperUrls = {"https://files.example/wallpapers/wallpaper5.jpg","https://files.example/wallpapers/wallpaper6.jpg","https://files.example/wallpapers/wallpaper7.jpg","https://files.example/wallpapers/wallpaper8.jpg","https://files.example/wallpapers/wallpaper9.jpg","https://files.example/wallpapers/wallpaper10.jpg","https://files.example/wallpapers/wallpaper11.jpg","https://files.example/wallpapers/wallpaper12.jpg","https://files.example/wallpapers/wallpaper13.jpg","https://files.example/wallpapers/wallpaper14.jpg","https://files.example/wallpapers/wallpaper15.jpg","https://files.example/wallpapers/wallpaper16.jpg","https://files.example/wallpapers/wallpaper17.jpg","https://files.example/wallpapers/wallpaper18.jpg","https://files.example/wallpapers/wallpaper19.jpg","https://files.example/wallpapers/wallpaper20.jpg","https://files.example/wallpapers/wallpaper21.jpg","https://files.example/wallpapers/wallpaper22.jpg","https://files.example/wallpapers/wallpaper23.jpg","https://files.example/wallpapers/wallpaper24.jpg","https://files.example/wallpapers/wallpaper25.jpg","https://files.example/wallpapers/wallpaper26.jpg","https://files.example/wallpapers/wallpaper27.jpg","https://files.example/wallpapers/wallpaper28.jpg","https://files.example/wallpapers/wallpaper29.jpg","https://files.example/wallpapers/wallpaper30.jpg","https://files.example/wallpapers/wallpaper31.jpg","https://files.example/wallpapers/wallpaper32.jpg","https://files.example/wallpapers/wallpaper33.jpg","https://files.example/wallpapers/wallpaper34.jpg","https://files.example/wallpapers/wallpaper35.jpg","https://files.example/wallpapers/wallpaper36.jpg","https://files.example/wallpapers/wallpaper37.jpg","https://files.example/wallpapers/wallpaper38.jpg","https://files.example/wallpapers/wallpaper39.jpg","https://files.example/wallpapers/wallpaper40.jpg","https://files.example/wallpapers/wallpaper41.jpg","https://files.example/wallpapers/wallpaper42.jpg","https://files.example/wallpapers/wallpaper43.jpg","https://files.example/wallpapers/wallpaper44.jpg","https://files.example/wallpapers/wallpaper45.jpg","https://files.example/wallpapers/wallpaper46.jpg","https://files.example/wallpapers/wallpaper47.jpg","https://files.example/wallpapers/wallpaper48.jpg","https://files.example/wallpapers/wallpaper49.jpg","https://files.example/wallpapers/wallpaper50.jpg","https://files.example/wallpapers/wallpaper51.jpg","https://files.example/wallpapers/wallpaper52.jpg","https://files.example/wallpapers/wallpaper53.jpg","https://files.example/wallpapers/wallpaper54.jpg","https://files.example/wallpapers/wallpaper55.jpg","https://files.example/wallpapers/wallpaper56.jpg","https://files.example/wallpapers/wallpaper57.jpg","https://files.example/wallpapers/wallpaper58.jpg","https://files.example/wallpapers/wallpaper59.jpg","https://files.example/wallpapers/wallpaper60.jpg","https://files.example/wallpapers/wallpaper61.jpg","https://files.example/wallpapers/wallpaper62.jpg","https://files.example/wallpapers/wallpaper63.jpg","https://files.example/wallpapers/wallpaper64.jpg","https://files.example/wallpapers/wallpaper65.jpg","https://files.example/wallpapers/wallpaper66.jpg","https://files.example/wallpapers/wallpaper67.jpg","https://files.example/wallpapers/wallpaper68.jpg","https://files.example/wallpapers/wallpaper69.jpg","https://files.example/wallpapers/wallpaper70.jpg","https://files.example/wallpapers/wallpaper71.jpg","https://files.example/wallpapers/wallpaper72.jpg","https://files.example/wallpapers/wallpaper73.jpg","https://files.example/wallpapers/wallpaper74.jpg","https://files.example/wallpapers/wallpaper75.jpg","https://files.example/wallpapers/wallpaper76.jpg","https://files.example/wallpapers/wallpaper77.jpg","https://files.example/wallpapers/wallpaper78.jpg","https://files.example/wallpapers/wallpaper79.jpg","https://files.example/wallpapers/wallpaper80.jpg","https://files.example/wallpapers/wallpaper81.jpg","https://files.example/wallpapers/wallpaper82.jpg","https://files.example/wallpapers/wallpaper83.jpg","https://files.example/wallpapers/wallpaper84.jpg","https://files.example/wallpapers/wallpaper85.jpg","https://files.example/wallpapers/wallpaper86.jpg","https://files.example/wallpapers/wallpaper87.jpg","https://files.example/wallpapers/wallpaper88.jpg","https://files.example/wallpapers/wallpaper89.jpg","https://files.example/wallpapers/wallpaper90.jpg","https://files.example/wallpapers/wallpaper91.jpg","https://files.example/wallpapers/wallpaper92.jpg","https://files.example/wallpapers/wallpaper93.jpg","https://files.example/wallpapers/wallpaper94.jpg","https://files.example/wallpapers/wallpaper95.jpg","https://files.example/wallpapers/wallpaper96.jpg","https://files.example/wallpapers/wallpaper97.jpg","https://files.example/wallpapers/wallpaper98.jpg","https://files.example/wallpapers/wallpaper99.jpg","https://files.example/wallpapers/wallpaper100.jpg"};
    /**
     * Holds RxJava subscriptions added to it; disposing it cancels them together.
     */
    public final CompositeDisposable undoHistory = new CompositeDisposable();
    /**
     * Built by showTextDialog; showEditPanel and onBackKey dismiss it when it is showing.
     */
    public Dialog textDialog;
    /**
     * Set only by showTextDialog. showEditPanel, clearTextFocus, updateTextPreview and onBackKey
     * dereference it, so before that call they throw inside their try blocks and only print the
     * exception.
     */
    public RowHolder dialogBinding;
    /**
     * Only when this is true does onBackPressed attach the download lists to the result intent.
     */
    public boolean newFrameDownloaded;

    /**
     * stickerIds.length is the boundary onFrameClick uses between bundled and file or URL
     * stickers.
     */
    public final int[] stickerIds = {R.drawable.love_sticker_1, R.drawable.love_sticker_2, R.drawable.love_sticker_3, R.drawable.love_sticker_4, R.drawable.love_sticker_5, R.drawable.love_sticker_6, R.drawable.love_sticker_7, R.drawable.love_sticker_8, R.drawable.love_sticker_9, R.drawable.love_sticker_10, R.drawable.love_sticker_11, R.drawable.love_sticker_12, R.drawable.love_sticker_13, R.drawable.love_sticker_14, R.drawable.love_sticker_15, R.drawable.love_sticker_16, R.drawable.love_sticker_17, R.drawable.love_sticker_18, R.drawable.love_sticker_19, R.drawable.love_sticker_20, R.drawable.love_sticker_21, R.drawable.love_sticker_22,  R.drawable.love_sticker_23, R.drawable.love_sticker_24, R.drawable.love_sticker_25, R.drawable.love_sticker_26, R.drawable.love_sticker_27, R.drawable.love_sticker_28, R.drawable.love_sticker_29, R.drawable.love_sticker_30, R.drawable.love_sticker_31, R.drawable.love_sticker_32, R.drawable.love_sticker_33, R.drawable.love_sticker_34, R.drawable.love_sticker_35, R.drawable.love_sticker_36, R.drawable.love_sticker_37, R.drawable.love_sticker_38, R.drawable.love_sticker_39, R.drawable.love_sticker_40, R.drawable.love_sticker_41, R.drawable.love_sticker_42, R.drawable.love_sticker_43, R.drawable.love_sticker_44, R.drawable.love_sticker_45, R.drawable.love_sticker_46, R.drawable.love_sticker_47, R.drawable.love_sticker_48, R.drawable.love_sticker_49, R.drawable.love_sticker_50};
    /**
     * Loaded into stickerPaths in this order after the 50 bundled stickers, so grid index 50 maps
     * to the first entry here and index 53 to the fourth; the grid holds 50 + 52 = 102 stickers.
     */
    public final String[] stickerUrls = {"https://files.example/lovestickers/love_sticker1.png", "https://files.example/lovestickers/love_sticker2.png", "https://files.example/lovestickers/love_sticker3.png", "https://files.example/lovestickers/love_sticker4.png", "https://files.example/lovestickers/love_sticker5.png", "https://files.example/lovestickers/love_sticker6.png", "https://files.example/lovestickers/love_sticker7.png", "https://files.example/lovestickers/love_sticker8.png", "https://files.example/lovestickers/love_sticker9.png", "https://files.example/lovestickers/love_sticker10.png", "https://files.example/lovestickers/love_sticker11.png", "https://files.example/lovestickers/love_sticker12.png", "https://files.example/lovestickers/love_sticker13.png", "https://files.example/lovestickers/love_sticker14.png", "https://files.example/lovestickers/love_sticker15.png", "https://files.example/lovestickers/love_sticker16.png", "https://files.example/lovestickers/love_sticker17.png", "https://files.example/lovestickers/love_sticker18.png", "https://files.example/lovestickers/love_sticker19.png", "https://files.example/lovestickers/love_sticker20.png", "https://files.example/lovestickers/love_sticker21.png", "https://files.example/lovestickers/love_sticker22.png", "https://files.example/lovestickers/love_sticker23.png", "https://files.example/lovestickers/love_sticker24.png", "https://files.example/lovestickers/love_sticker25.png", "https://files.example/lovestickers/love_sticker26.png", "https://files.example/lovestickers/love_sticker27.png", "https://files.example/lovestickers/love_sticker28.png", "https://files.example/lovestickers/love_sticker29.png", "https://files.example/lovestickers/love_sticker30.png", "https://files.example/lovestickers/love_sticker31.png", "https://files.example/lovestickers/love_sticker32.png", "https://files.example/lovestickers/love_sticker33.png", "https://files.example/lovestickers/love_sticker34.png", "https://files.example/lovestickers/love_sticker35.png", "https://files.example/lovestickers/love_sticker36.png", "https://files.example/lovestickers/love_sticker37.png", "https://files.example/lovestickers/love_sticker38.png", "https://files.example/lovestickers/love_sticker39.png", "https://files.example/lovestickers/love_sticker40.png", "https://files.example/lovestickers/love_sticker41.png", "https://files.example/lovestickers/love_sticker42.png", "https://files.example/lovestickers/love_sticker43.png", "https://files.example/lovestickers/love_sticker44.png", "https://files.example/lovestickers/love_sticker45.png", "https://files.example/lovestickers/love_sticker46.png", "https://files.example/lovestickers/love_sticker47.png", "https://files.example/lovestickers/love_sticker48.png", "https://files.example/lovestickers/love_sticker49.png", "https://files.example/lovestickers/love_sticker50.png", "https://files.example/lovestickers/love_sticker51.png", "https://files.example/lovestickers/love_sticker52.png"};
    /**
     * Used as both the horizontal and vertical shadow offset of the preview text.
     */
    public float shadowOffset = 0.9F;
    public int textStyleIndex = 0, alignmentIndex = 0, selectedColorIndex = COLOR_DEFAULT, shadowColor = COLOR_DEFAULT;
    /**
     * Loaded from the assets folder "fonts/"; any fontIndex or CropState.fontIndex outside 0 to 19
     * throws ArrayIndexOutOfBoundsException, which the callers catch, skipping the rest of their
     * work.
     */
    public final String[] fontFiles = {"AlexBrush-Regular.ttf", "Champignon-l8D5.ttf", "Playball-q6o1.ttf", "LoftygoalsRegular-9Y5Xy.otf", "AspireDemibold-YaaO.ttf", "AssassinNinja-7BYyR.ttf", "chant.ttf", "CHLORINR.TTF", "ChopinScript.ttf", "DancingScript-Bold.otf", "AAntaraDistance-EaJlj.otf", "Eutemia.ttf", "glazkrak.ttf", "giant tigers.ttf", "SunnyspellsRegular-MV9ze.otf", "GreatVibes-Regular.ttf", "If.ttf", "SangGuru-ZV828.otf", "James Almacen.ttf", "LittleLordFontleroyNF.ttf"};
    /**
     * Bundled sticker drawables followed by the strings from loadStickerFiles; onFrameClick uses
     * the same indices as the grid.
     */
    public final ArrayList<FrameItem> stickerItems = new ArrayList<>();
    /**
     * One string per wallpaperUrls entry, either the absolute path of a local copy or the URL
     * itself.
     */
    public final ArrayList wallpaperItems = new ArrayList<>();

    /**
     * Font list adapter; syncProgressViews refreshes it when the font panel is visible.
     */
    public FontAdapter progressUpdater;

    /**
     * Replaced with the lists read from saved state or restart extras, falling back to an empty
     * list when the key is absent.
     */
    public ArrayList downloadedPositions = new ArrayList<>();
    public ArrayList downloadedPaths = new ArrayList<>();
    /**
     * One string per stickerUrls entry, refilled by loadStickerFiles.
     */
    public final ArrayList stickerPaths = new ArrayList<>();



    /**
     * Recreates the activity without animation while carrying the download lists and flag in the
     * reused intent; onCreate reads them back only when RESTART_KEY is true and there is no saved
     * state.
     */
    public static void restartWithState(LoveImagesActivity activity) {
        try {
            Intent intent = activity.getIntent();
            intent.putExtra("love_image_position", activity.imagePosition);
            intent.putExtra(RESTART_KEY, true);
            intent.putExtra(POSITIONS_KEY, activity.downloadedPositions);
            intent.putExtra(PATHS_KEY, activity.downloadedPaths);
            intent.putExtra(FRAME_DOWNLOADED_KEY, activity.newFrameDownloaded);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            activity.finish();
            // overridePendingTransition(0, 0) after finish suppresses the exit animation, and the
            // second call after startActivity suppresses the enter animation.
            activity.overridePendingTransition(0, 0);
            activity.startActivity(intent);
            activity.overridePendingTransition(0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the current CropState into whichever option panels are visible, so opening a panel
     * shows the selected text's values. Each panel has its own try block, so a null progressState
     * fails each block separately without stopping the others.
     */
    public static void syncProgressViews(LoveImagesActivity activity) {
        try {
            if (activity.binding.textOptionsBinding.textFontLayout.getVisibility() == View.VISIBLE) {
                RecyclerView.Adapter adapter = activity.progressUpdater;
                if (adapter != null) {
                    try {
                        // fontIndex must change before notifyDataSetChanged, so the rebound font
                        // rows see the new selection.
                        activity.fontIndex = activity.progressState.fontIndex;
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) { e.printStackTrace(); }
                }
            }
            if (activity.binding.textOptionsBinding.textColorLayout.getVisibility() == View.VISIBLE) {
                try {
                    // The text colour bar takes textStyleIndex and the shadow colour bar takes
                    // alignmentIndex from the state.
                    activity.binding.textOptionsBinding.textColorSeekBar.setProgress(activity.progressState.textStyleIndex);
                    activity.binding.textOptionsBinding.shadowColorSeekBar.setProgress(activity.progressState.alignmentIndex);
                } catch (Exception e) { e.printStackTrace(); }
            }
            if (activity.binding.textOptionsBinding.textSizeLayout.getVisibility() == View.VISIBLE) {
                // The seek bar holds the shadow offset times ten. For example, 2.5 becomes
                // progress 25, and any fraction below 0.1 is dropped by the cast.
                try { activity.binding.textOptionsBinding.shadowSeekBar.setProgress((int) (activity.progressState.shadowOffset * 10.0F)); }
                catch (Exception e) { e.printStackTrace(); }
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Creates the sticker folder if needed and, when online, runs ImageDownloadTask (kind 1) with
     * that folder on the background executor; offline, it only shows a toast. It checks
     * connectivity itself, apart from the check in onFrameClick.
     */
    public final void downloadWallpapers() {
        try {
            boolean hasInternet = BitmapLoader.isOnline(getApplicationContext());
            File folder = new File(stickersFolder);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            if (hasInternet) {
                BackgroundExecutor.execute(new ImageDownloadTask(this, folder, 1));
            } else {
                Toast.makeText(getApplicationContext(), "Please Check Your Internet Connection.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds an image sticker to the upper layer, either from the given bitmap or, when bitmap is
     * null, by decoding the drawable resId; callers pass -1 as resId whenever they supply a
     * bitmap.
     */
    public final void setStickerBitmap(Bitmap bitmap, int resId) {
        try {
            StickerBitmap sticker = bitmap != null ? new StickerBitmap(bitmap) : new StickerBitmap(BitmapFactory.decodeResource(getResources(), resId));
            secondStickerView.addSticker(sticker, "");
            secondStickerView.invalidate();
            // Deselects the text layer so that only the new image sticker is current.
            stickerView.currentSticker = null;
            stickerView.invalidate();
            resetEditPanel();
            // A new ActivityCallback (kind 0) replaces the listener on every call.
            secondStickerView.setOnStickerOperationListener(new ActivityCallback(this,0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears both layers' lock and selection; captureViewBitmap calls it first so that no sticker
     * is current when the view is drawn.
     */
    public final void unlockStickers() {
        try {
            stickerView.setLocked(false);
            stickerView.currentSticker = null;
            secondStickerView.setLocked(false);
            secondStickerView.currentSticker = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Three sticker cases. An index below stickerIds.length uses a bundled drawable, e.g. 3 gives
     * love_sticker_4. For other indices, a null type decodes a local file, "New" decodes a freshly
     * saved file after clearing its badge, and "Download" starts a download; any other type does
     * nothing.
     */
    @Override
    public final void onFrameClick(int index, String type, String id, String name) {
        // A negative index also passes this test; stickerIds[index] then throws, and the catch
        // returns.
        if (index < stickerIds.length) {
            try {
                selectedImageIndex = index;
                setStickerBitmap(null, stickerIds[index]);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }

        // onCreate gives file-path entries a null status and URL entries "Download".
        if (type == null) {
            try {
                // Tapping the highlighted cell turns the highlight off and redraws only that cell.
                if (index == itemAdapter.highlightIndex) {
                    try {
                        itemAdapter.enabled = false;
                        itemAdapter.highlightIndex = -1;
                        itemAdapter.notifyItemChanged(index);
                    } catch (Exception e) { e.printStackTrace(); }
                }
                FrameItem frame = (FrameItem) stickerItems.get(index);
                String path = frame.image.toString();
                File folder = new File(stickersFolder);
                // Only the folder's existence is checked here; a missing file makes decodeFile
                // return null, which ends the call without a message.
                if (!folder.exists()) {
                    Toast.makeText((Context) activityRef.get(), getString(R.string.file_not_exist), Toast.LENGTH_SHORT).show();
                    return;
                }
                selectedImageIndex = index;
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                // decodeFile returns null for a missing or undecodable file, in which case no
                // sticker is added.
                if (bitmap == null) return;
                setStickerBitmap(bitmap, -1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        if (type.equals("New")) {
            try {
                FrameItem frame = (FrameItem) stickerItems.get(index);
                // Clearing status removes the "New" flag from the item before the adapter cell is
                // replaced.
                frame.status = null;
                itemAdapter.replaceItem(index, frame);
                String path = ((FrameItem) stickerItems.get(index)).image.toString();
                File file = new File(path);
                // Unlike the null-type case, this checks the file itself and shows a toast when it
                // is missing.
                if (!file.exists()) {
                    Toast.makeText((Context) activityRef.get(), getString(R.string.file_not_exist), Toast.LENGTH_SHORT).show();
                    return;
                }
                selectedImageIndex = index;
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (bitmap == null) return;
                setStickerBitmap(bitmap, -1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (type.equals("Download")) {
            try {
                // Recorded before the connectivity check, so it changes even when no download
                // starts.
                selectedImageIndex = index;
                boolean hasInternet = NetworkUtils.isConnected(getApplicationContext());
                if (hasInternet) {
                    downloadWallpapers();
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoveImagesBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);
        try {
            // A first read; both branches below assign imagePosition again.
            imagePosition = getIntent().getIntExtra(EXTRA_IMAGE_POSITION, 0);
            activityRef = new WeakReference<>(this);
            keyListenerRef = new WeakReference<>(this);
            listenerRef = new WeakReference<>(this);
            itemCallbackRef = new WeakReference<>(this);

            // Saved state takes priority over the intent, so after a configuration change the
            // restart extras are ignored.
            if (savedInstanceState != null) {
                imagePosition = savedInstanceState.getInt("love_image_position");
                downloadedPositions = savedInstanceState.getIntegerArrayList(POSITIONS_KEY);
                // getIntegerArrayList returns null when the key is missing, so both lists fall
                // back to empty.
                if (downloadedPositions == null) downloadedPositions = new ArrayList<>();
                downloadedPaths = savedInstanceState.getStringArrayList(PATHS_KEY);
                if (downloadedPaths == null) downloadedPaths = new ArrayList<>();
                newFrameDownloaded = savedInstanceState.getBoolean(FRAME_DOWNLOADED_KEY, false);
            } else {
                imagePosition = getIntent().getIntExtra(EXTRA_IMAGE_POSITION, 0);
                // Set only by restartWithState; a normal launch keeps the empty lists and a false
                // flag.
                if (getIntent().getBooleanExtra(RESTART_KEY, false)) {
                    try {
                        downloadedPositions = getIntent().getIntegerArrayListExtra(POSITIONS_KEY);
                        if (downloadedPositions == null) downloadedPositions = new ArrayList<>();
                        downloadedPaths = getIntent().getStringArrayListExtra(PATHS_KEY);
                        if (downloadedPaths == null) downloadedPaths = new ArrayList<>();
                        newFrameDownloaded = getIntent().getBooleanExtra(FRAME_DOWNLOADED_KEY, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // e_2.s receives one fifth of the screen width in pixels, e.g. 1080 gives 216.
            e_2.s = getResources().getDisplayMetrics().widthPixels / 5;
            Loading loading = new Loading((Context) activityRef.get());
            loading.rebuildSpinner();
            loading.color = ContextCompat.getColor(getApplicationContext(), R.color.background_color);
            loading.dimAmount = 0.5F;
            loading.cornerRadius = 2.0F;
            // The loading dialog cannot be cancelled by the user.
            loading.makeNotCancelable();
            String msg = getResources().getString(R.string.loading);
            loading.setLabel(getResources().getColor(R.color.grey_600), msg);
            loading.mode = 2;
            loadingDrawable = loading;
            zoomInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin_recycle);
            zoomOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_exit);
            binding.toolbar.setTitleTextColor(ContextCompat.getColor(getApplicationContext(), R.color.transparent));
            binding.toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back));
            binding.toolbar.setNavigationOnClickListener(new LoveImagesClickListener(this, 0));
            container = binding.progressBarLayout;
            // The three folder paths must exist before loadStickerFiles and loadWallpaperFiles run
            // just below, because both read them.
            imagesFolder = e_2.o(getApplicationContext()) + "/Love App/.Love Images";
            stickersFolder = e_2.o(getApplicationContext()) + "/Love App/.Love Stickers";
            wallpapersFolder = e_2.o(getApplicationContext()) + "/Love App/.Wallpapers";
            loadStickerFiles();
            loadWallpaperFiles();
            imageItems = new ArrayList<>();

            // Bundled wallpapers become pages 0 to 3; with the 96 wallpaper URLs the pager has 100
            // pages.
            int[] wallpaperDrawables = wallpaperIds;
            for (int drawableId : wallpaperDrawables) {
                try {
                    FrameItem frame = new FrameItem();
                    frame.image = drawableId;
                    frame.type = "MENU";
                    imageItems.add(frame);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            for (int w = 0; w < wallpaperItems.size(); w++) {
                try {
                    String path = (String) wallpaperItems.get(w);
                    FrameItem frame = new FrameItem();
                    frame.image = path;
                    frame.type = "MENU";
                    // Only a remote URL gets the "Download" status; a local path keeps status
                    // null.
                    if (path.contains("https:")) {
                        frame.status = "Download";
                    }
                    imageItems.add(frame);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            int[] stickerDrawables = stickerIds;
            int stickerCount = stickerDrawables.length;
            // Bundled sticker drawables fill indices 0 to 49, ahead of the path or URL entries
            // appended next.
            for (int s = 0; s < stickerCount; s++) {
                int resId = stickerDrawables[s];
                try {
                    FrameItem frame = new FrameItem();
                    frame.image = resId;
                    frame.type = "MENU";
                    stickerItems.add(frame);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            for (int p = 0; p < stickerPaths.size(); p++) {
                try {
                    String path = (String) stickerPaths.get(p);
                    FrameItem frame = new FrameItem();
                    frame.image = path;
                    frame.type = "MENU";
                    if (path.contains("https:")) {
                        frame.status = "Download";
                    }
                    stickerItems.add(frame);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            Context ctx = getApplicationContext();
            pagerAdapter = new ImagePagerAdapter(ctx, imageItems);
            pagerAdapter.pageListener = (LoveImagesActivityRef) listenerRef.get();
            binding.imagePager.setAdapter(pagerAdapter);
            // imagePosition must be within imageItems; otherwise the get below throws and the
            // outer catch skips the rest of the setup, including the sticker views and the click
            // handlers.
            binding.imagePager.setCurrentItem(imagePosition);
            // Pages backed by a URL show the download button; bundled and local pages hide it.
            if (((FrameItem) imageItems.get(imagePosition)).status != null) {
                binding.downloadImage.setVisibility(View.VISIBLE);
            } else {
                binding.downloadImage.setVisibility(View.GONE);
            }
            // The counter is one-based, e.g. page 0 of 100 shows "(1/100)".
            binding.text.setText("(" + (binding.imagePager.getCurrentItem() + 1) + "/" + imageItems.size() + ")");
            binding.toolbar.setTitleTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
            binding.imagePager.addOnPageChangeListener(new PageChangeListener(0,this));

            int screenHeight = e_2.u((Context) activityRef.get()).y;
            int statusBarHeight = e_2.v((Context) activityRef.get());
            FrameLayout.LayoutParams toolbarParams = new FrameLayout.LayoutParams(-1, -2);
            // The toolbar's top margin equals e_2.v's value, pushing it down by that many pixels.
            toolbarParams.setMargins(0, statusBarHeight, 0, 0);
            binding.toolbar.setLayoutParams(toolbarParams);

            try {
                // A zero height hides the view; otherwise it gets half the height, e.g. 2000 gives
                // 1000 px.
                if (screenHeight == 0) {
                    binding.screenView.getLayoutParams().width = -1;
                    binding.screenView.getLayoutParams().height = 0;
                    binding.screenView.setVisibility(View.INVISIBLE);
                } else {
                    binding.screenView.getLayoutParams().width = -1;
                    binding.screenView.getLayoutParams().height = (screenHeight / 2);
                    binding.screenView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            RecyclerView stickerRecycler = binding.stickersRecyclerView;
            getApplicationContext();
            // A five-column grid for the stickers.
            stickerRecycler.setLayoutManager(new GridLayoutManagerWrapper(5));
            // Turning off the item animator stops notifyItemChanged from animating the cell it
            // redraws.
            binding.stickersRecyclerView.setItemAnimator(null);
            Context context2 = (Context) activityRef.get();
            DialogListener itemCallback = (DialogListener) itemCallbackRef.get();
            // The adapter reports taps back to this activity through itemCallback, which arrives
            // as onFrameClick.
            itemAdapter = new FrameEditAdapter(context2, itemCallback, "SQUARE", "STICKERS");
            itemAdapter.setItems(stickerItems);

            binding.stickersRecyclerView.setHasFixedSize(true);
            binding.stickersRecyclerView.setAdapter(itemAdapter);

            Context ctx3 = getApplicationContext();
            // stickerView is added before secondStickerView, which puts image stickers over text;
            // both layers share overlayParams.
            stickerView = new LockableCanvasView(ctx3);
            stickerView.setLocked(false);
            RelativeLayout.LayoutParams overlayParams = new RelativeLayout.LayoutParams(-1, -1);
            stickerView.setLayoutParams(overlayParams);
            binding.textLayout.addView(stickerView);

            Context ctx4 = getApplicationContext();
            secondStickerView = new LockableCanvasView(ctx4);
            secondStickerView.setLocked(false);
            secondStickerView.setLayoutParams(overlayParams);
            binding.textLayout.addView(secondStickerView);

            // Panel heights are given in dp and converted to pixels
            int heightPx = (int) (getApplicationContext().getResources().getDisplayMetrics().densityDpi / 160.0F * 240.0F);
            // Example: at 480 dpi, 480 / 160 * 240 = 720 px tall, with a bottom margin of half the
            // screen height plus 20 px.
            FrameLayout.LayoutParams pagerParams = new FrameLayout.LayoutParams(-1, heightPx);
            pagerParams.setMargins(0, 0, 0, (screenHeight / 2) + 20);
            binding.imagePagerLayout.setLayoutParams(pagerParams);
            // The text panel is 250 dp, e.g. 750 px at 480 dpi.
            heightPx = (int) (getApplicationContext().getResources().getDisplayMetrics().densityDpi / 160.0F * 250.0F);
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(-1, heightPx);
            // In ConstraintLayout, 0 is PARENT_ID, so the panel's bottom is tied to the parent's
            // bottom.
            layoutParams.bottomToBottom = 0;
            layoutParams.setMargins(0, 0, 0, (screenHeight / 2) + 20);
            binding.frameTextLayout.setLayoutParams(layoutParams);

            // Each LoveImagesClickListener kind selects one action, 0 to 13, across the toolbar,
            // this layout and the text dialog.
            binding.stickers.setOnClickListener(new LoveImagesClickListener(this, 5));
            binding.closeStickerView.setOnClickListener(new LoveImagesClickListener(this, 6));
            binding.view.setOnClickListener(new LoveImagesClickListener(this, 7));
            binding.textOptionsBinding.keyboard.setOnClickListener(new LoveImagesClickListener(this, 8));
            // 9 opens the colour panel, 10 the size panel and 11 the font list.
            binding.textOptionsBinding.fontOptionsImage.setOnClickListener(new LoveImagesClickListener(this, 11));
            binding.textOptionsBinding.colorOptionsImage.setOnClickListener(new LoveImagesClickListener(this, 9));
            binding.textOptionsBinding.sizeOptionsImage.setOnClickListener(new LoveImagesClickListener(this, 10));
            binding.textOptionsBinding.textColorSeekBar.setOnColorChangeListener(new ImageActionHandler(this, 0));
            binding.textOptionsBinding.shadowColorSeekBar.setOnColorChangeListener(new ImageActionHandler(this, 1));
            // Shadow offset bar, kind 28; syncProgressViews sets its progress to ten times the
            // offset.
            binding.textOptionsBinding.shadowSeekBar.setOnProgressChangeListener(new ProgressListenerHolder(28, this));
            binding.homeScreenWallPaper.setOnClickListener(new LoveImagesClickListener(this, 1));
            binding.favourite.setOnClickListener(new LoveImagesClickListener(this, 2));
            binding.share.setOnClickListener( new LoveImagesClickListener(this,3));
            binding.downloadImage.setOnClickListener(new LoveImagesClickListener(this,4));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            // Drops the pager adapter's context once the activity is destroyed.
            if (pagerAdapter != null && pagerAdapter.context != null) {
                pagerAdapter.context = null;
            }
            // After this, code that calls activityRef.get() throws on the null reference; the
            // callers shown here catch that inside their try blocks.
            if (activityRef != null) {
                activityRef.clear();
                activityRef = null;
            }
            if (listenerRef != null) {
                listenerRef.clear();
                listenerRef = null;
            }
            if (itemCallbackRef != null) {
                itemCallbackRef.clear();
                itemCallbackRef = null;
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Styles a text overlay from a CropState and adds it to the lower layer. The text, shadow,
     * colour and typeface are set first, so resizeText measures with the final font.
     */
    public final void applyStickerProperties(OverlayItem sticker, CropState state) {
        try {
            sticker.state = state;
            sticker.text = state.content;
            sticker.setShadow(state.shadowRadius, state.shadowDx, state.shadowDy, state.shadowColor);
            sticker.setTextColor(state.textColor);

            sticker.setTypeface(android.graphics.Typeface.createFromAsset(getAssets(), "fonts/" + fontFiles[state.fontIndex]));
            // The constrained flag and the alpha are applied to the whole text layer, not just
            // this sticker.
            stickerView.setConstrained(true);
            stickerView.setAlpha(state.alpha);
            sticker.resizeText();
            // A new l_2 (kind 3) listener replaces the previous one on each call.
            stickerView.setOnStickerOperationListener(new l_2(3, this));
            stickerView.addSticker(sticker, "");
            // The new text is the one the option panels edit, as after a tap on it (l_2 kind 3).
            currentSticker = sticker;
            progressState = state;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Uses the local copy of a sticker when it was downloaded before, else its URL
    public final void loadStickerFiles() {
        try {
            stickerPaths.clear();
            File folder = new File(stickersFolder);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            // listFiles returns null when the path is not a directory or cannot be read; that
            // case, like an empty folder, adds every URL unchanged.
            File[] localFiles = folder.listFiles();
            int totalUrls;
            boolean matched;
            String[] allUrls = stickerUrls;
            try {
                if (localFiles != null && localFiles.length > 0) {
                    totalUrls = allUrls.length;
                    matched=false;
                    for (int j = 0; j < totalUrls; j++) {
                        String url = allUrls[j];
                        for (File file : localFiles) {
                            // The match key is the text after the URL's last slash, compared
                            // exactly with the local file name; e.g. a local love_sticker7.png
                            // replaces the seventh URL with its absolute path.
                            String filename = url.substring(url.lastIndexOf("/") + 1);
                            if (filename.equals(file.getName())) {
                                stickerPaths.add(file.getAbsolutePath());
                                matched = true;
                                break;
                            }
                        }
                        if (!matched) {
                            stickerPaths.add(url);
                        } else {
                            // Reset for the next URL so that one match does not carry over.
                            matched = false;
                        }
                    }
                } else {
                    Collections.addAll(stickerPaths, allUrls);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Uses the local copy of a wallpaper when it was downloaded before, else its URL
    public final void loadWallpaperFiles() {
        try {
            wallpaperItems.clear();
            File folder = new File(imagesFolder);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            File[] localFiles = folder.listFiles();
            int totalUrls;
            boolean matched;
            String[] allUrls = wallpaperUrls;
            try {
                if (localFiles != null && localFiles.length > 0) {
                    totalUrls = allUrls.length;
                    matched=false;
                    for (int j = 0; j < totalUrls; j++) {
                        String url = allUrls[j];
                        for (File file : localFiles) {
                            String filename = url.substring(url.lastIndexOf("/") + 1);
                            if (filename.equals(file.getName())) {
                                 wallpaperItems.add(file.getAbsolutePath());
                                matched = true;
                                break;
                            }
                        }
                        if (!matched) {
                             wallpaperItems.add(url);
                        } else {
                            matched = false;
                        }
                    }
                } else {
                    // An empty or unreadable folder leaves every wallpaper as a URL marked
                    // "Download".
                    Collections.addAll(wallpaperItems, allUrls);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the view into a new bitmap of its size and returns it. It returns null when view is
     * null, when both allocations fail, or when a zero width or height makes createBitmap throw.
     */
    public final Bitmap captureViewBitmap(View view) {
        unlockStickers();
        Bitmap bitmap=null;
        if (view != null) {
            try {
                // ARGB_8888 uses 4 bytes per pixel, e.g. 1080 x 1920 needs about 8.3 MB.
                bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bitmap));
            } catch (OutOfMemoryError e) {
                // Retry with a smaller pixel format
                try {
                    // RGB_565 uses 2 bytes per pixel, half of the above, and drops transparency.
                    bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
                } catch (OutOfMemoryError oom) {
                    oom.printStackTrace();
                }
                if (bitmap != null) {
                    Canvas c = new Canvas(bitmap);
                    view.draw(c);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        System.gc();
        return bitmap;
    }

    /**
     * Resets all three option icons to the same tint, so none stays marked as the active panel.
     */
    public final void tintControlIcons() {
        try {
            binding.textOptionsBinding.fontOptionsImage.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
            binding.textOptionsBinding.colorOptionsImage.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
            binding.textOptionsBinding.sizeOptionsImage.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * toggleSoftInput shows the keyboard when it is hidden and hides it when it is shown, so every
     * call flips the current state; callers must not toggle twice for one change.
     */
    public final void toggleKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.toggleSoftInput(1, 0);
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Closes text entry, then shows or hides the option panel. If the edit text had focus,
     * clearTextFocus has already toggled the keyboard, so dismissing the dialog must not toggle it
     * again.
     */
    public final void showEditPanel(boolean show) {
        try {
            boolean focusCleared = false;
            if (((EditTextBackEvent) dialogBinding.editText).hasFocus() || ((EditTextBackEvent) dialogBinding.editText).isCursorVisible()) {
                clearTextFocus();
                focusCleared = true;
            }
            if (textDialog != null && textDialog.isShowing()) {
                textDialog.dismiss();
                if (!focusCleared) {
                    toggleKeyboard();
                }
            }
            if (show) {
                try {
                    binding.bottomOptionsLayout.setVisibility(View.INVISIBLE);
                    binding.frameTextLayout.setVisibility(View.VISIBLE);
                    binding.textOptionsBinding.textOptions.setVisibility(View.VISIBLE);
                    binding.textOptionsBinding.rootView.setVisibility(View.VISIBLE);
                    // The decoration card stays hidden while the option row is shown.
                    binding.textOptionsBinding.textDecorateCard.setVisibility(View.GONE);
                } catch (Exception e) { e.printStackTrace(); }
            } else {
                resetEditPanel();
            }
            tintControlIcons();
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * textOptions becomes INVISIBLE rather than GONE, so it keeps its layout space.
     */
    public final void hideOptionPanels() {
        try {
            binding.textOptionsBinding.textDecorateCard.setVisibility(View.GONE);
            if (binding.textOptionsBinding.rootView.getVisibility() == View.VISIBLE) binding.textOptionsBinding.rootView.setVisibility(View.GONE);
            if (binding.textOptionsBinding.textColorLayout.getVisibility() == View.VISIBLE) binding.textOptionsBinding.textColorLayout.setVisibility(View.GONE);
            if (binding.textOptionsBinding.textFontLayout.getVisibility() == View.VISIBLE) binding.textOptionsBinding.textFontLayout.setVisibility(View.GONE);
            if (binding.textOptionsBinding.textSizeLayout.getVisibility() == View.VISIBLE) binding.textOptionsBinding.textSizeLayout.setVisibility(View.GONE);
            if (binding.textOptionsBinding.textOptions.getVisibility() == View.VISIBLE) binding.textOptionsBinding.textOptions.setVisibility(View.INVISIBLE);
            tintControlIcons();
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Making the root focusable gives focus somewhere to move when the edit text clears it. The
     * final toggle assumes the keyboard is currently shown.
     */
    public final void clearTextFocus() {
        try {
            ((RelativeLayout)dialogBinding.rootLayout).setFocusable(true);
            ((RelativeLayout)dialogBinding.rootLayout).setFocusableInTouchMode(true);
            ((EditTextBackEvent) dialogBinding.editText).clearFocus();
            ((EditTextBackEvent) dialogBinding.editText).setCursorVisible(false);
            toggleKeyboard();
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Does nothing unless the text option panel is visible; otherwise it hides the panels,
     * restores the bottom bar and hides the text frame.
     */
    public final void resetEditPanel() {
        try {
            if (binding.textOptionsBinding.rootView.getVisibility() == View.VISIBLE) {
                hideOptionPanels();
                binding.bottomOptionsLayout.setVisibility(View.VISIBLE);
                binding.frameTextLayout.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Copies the dialog's text into the preview with a 60 sp size, a 1.5 shadow radius at
     * shadowOffset in both directions, shadowColor, and the font at fontIndex. It then posts
     * PreviewTask (kind 3) with changeColor to the main thread 300 ms later.
     */
    public final void updateTextPreview(boolean changeColor) {
        try {
            TextView preview = binding.previewTextView;
            Editable text = ((EditTextBackEvent) dialogBinding.editText).getText();
            // A null Editable throws here and is caught, leaving the preview unchanged.
            Objects.requireNonNull(text);
            preview.setText(text.toString());
            binding.previewTextView.setTextSize(60.0F);
            TextView preview1 = binding.previewTextView;
            preview1.setShadowLayer(1.5f, shadowOffset, shadowOffset, shadowColor);
            binding.previewTextView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontFiles[fontIndex]));
            Handler renderHandler = new Handler(Looper.getMainLooper());
            renderHandler.postDelayed(new PreviewTask(3, this, changeColor), 300L);
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Each call builds a new Dialog and a new dialogBinding, replacing the previous ones.
     */
    public final void showTextDialog() {
        try {
            textDialog = new Dialog((Context) activityRef.get());
            // 1 is Window.FEATURE_NO_TITLE, which must be requested before setContentView.
            textDialog.requestWindowFeature(1);
            dialogBinding = RowHolder.inflate(getLayoutInflater());
            Dialog dialog = textDialog;
            RelativeLayout root = dialogBinding.getRoot();
            dialog.setContentView(root);

            Window window = textDialog.getWindow();
            Objects.requireNonNull(window);
            // -1 is MATCH_PARENT for both sizes, gravity 16 is CENTER_VERTICAL, and
            // ColorDrawable(0) gives a fully transparent window background.
            window.getAttributes().width = -1;
            textDialog.getWindow().getAttributes().height = -1;
            textDialog.getWindow().setGravity(16);
            textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

            ((EditTextBackEvent) dialogBinding.editText).requestFocus();
            EditTextBackEvent noteText = (EditTextBackEvent) dialogBinding.editText;
            TimerCallback keyListener = (TimerCallback) keyListenerRef.get();
            // This activity receives the edit text's back-key event through onBackKey.
            noteText.setKeyEvent(keyListener);
            ((EditTextBackEvent) dialogBinding.editText).setCursorVisible(true);
            ((EditTextBackEvent) dialogBinding.editText).setOnEditorActionListener(new EditorActionHandler(this, 2));
            ((EditTextBackEvent) dialogBinding.editText).setOnFocusChangeListener(new EditFocusListener(this, 2));
            ((EditTextBackEvent) dialogBinding.editText).addTextChangedListener(new TextEditWatcher(5, this));
            ((ImageView) dialogBinding.closeButton).setOnClickListener(new LoveImagesClickListener(this, 12));
            ((ImageView) dialogBinding.actionButton).setOnClickListener(new LoveImagesClickListener(this, 13));
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Every sticker cell uses the same layout, whatever the position or type.
     */
    @Override
    public final int getViewType(int position, String type) {
        return R.layout.recycler_frame_item_edit_layout;
    }

    /**
     * A single view type for every position.
     */
    @Override
    public final int getViewType(int position) {
        return 0;
    }

    /**
     * If the edit text is not active, it closes the dialog and toggles the keyboard; otherwise it
     * only clears focus, which toggles the keyboard itself. Then, if editingActive, it also closes
     * the edit panel.
     */
    @Override
    public final void onBackKey() {
        try {
            if (!((EditTextBackEvent) dialogBinding.editText).hasFocus() && !((EditTextBackEvent) dialogBinding.editText).isCursorVisible()) {
                if (textDialog != null && textDialog.isShowing()) {
                    textDialog.dismiss();
                    toggleKeyboard();
                }
            } else {
                clearTextFocus();
            }
            if (editingActive) {
                resetEditPanel();
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Handles back one layer at a time: the open text options first, then the visible image pager,
     * and only then leaves the activity with a result.
     */
    @Override
    public final void onBackPressed() {
        if (binding.textOptionsBinding.rootView.getVisibility() == View.VISIBLE) {
            try {
                binding.frameTextLayout.setVisibility(View.INVISIBLE);
                binding.frameTextLayout.startAnimation(zoomOutAnimation);
                resetEditPanel();
                unlockStickers();
            } catch (Exception e) { e.printStackTrace(); }
        } else if (binding.imagePagerLayout.getVisibility() == View.VISIBLE) {
            binding.imagePagerLayout.setVisibility(View.GONE);
            binding.imagePagerLayout.startAnimation(zoomOutAnimation);
        } else {
            try {
                Intent resultIntent = new Intent();
                if (newFrameDownloaded) {
                    resultIntent.putExtra("downloadedItemPositionsArrayList", downloadedPositions);
                    resultIntent.putExtra("downloadedItemPathsArrayList", downloadedPaths);
                }
                // The result is always RESULT_OK; the download lists are attached only when
                // newFrameDownloaded is true.
                setResult(Activity.RESULT_OK, resultIntent);
            } catch (Exception e) { e.printStackTrace(); }
            super.onBackPressed();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("love_image_position", imagePosition);
        outState.putBoolean("newFrameDownloaded", newFrameDownloaded);
        outState.putIntegerArrayList("downloadedItemPositionsArrayList", downloadedPositions);
        outState.putStringArrayList("downloadedItemPathsArrayList", downloadedPaths);
    }
}
