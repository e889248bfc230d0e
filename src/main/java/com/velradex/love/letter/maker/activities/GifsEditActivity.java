/*
 * Runs an editor screen whose work is shared between this activity and handler objects chosen by a
 * mode number, which read and write its public fields directly. onCreate builds the views, dialogs
 * and listeners, and after the first layout pass it starts the first step through subscribe.
 * subscribe runs a GifsEditCallback mapper on an io thread and hands its result to a
 * GifsEditCallback2 observer on the main thread. Playback steps frameIndex through gifFrames with
 * updatePreview and wraps at frameCount. Pending subscriptions are gathered in disposables and cut
 * off in onDestroy.
 */
package com.velradex.love.letter.maker.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.e_2;
import com.google.android.gms.ads.AdView;
import com.velradex.love.letter.maker.FramesData;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.bottomnavigation.MeowBottomNavigation;
import com.velradex.love.letter.maker.gallery.GalleryActivity;
import com.velradex.love.letter.maker.myapplication.LoveLetterApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.animation.IntArrayState;
import app.animation.TimerCallback;
import app.bottommenu.BottomMenuItem;
import app.databinding.ActivityGifsEditBinding;
import app.databinding.GifsTextDialogBinding;
import app.frame.model.FrameItem;
import app.gif.GifWriter;
import app.adapters.FrameEditAdapter;
import app.listeners.DeferredTaskRunnable;
import app.listeners.DialogDismissListener;
import app.listeners.DownloadTask;
import app.listeners.EditFocusListener;
import app.listeners.EditorActionHandler;
import app.listeners.GifsBannerLoader;
import app.listeners.GifsEditCallback;
import app.listeners.GifsEditCallback2;
import app.listeners.GifsEditClickListener;
import app.listeners.UiUpdateRunnable;
import app.loading.Loading;
import app.overlay.OverlayEvent;
import app.overlay.OverlayListener;
import app.seekbar.ProgressListener;
import app.sticker.StickerView;
import app.task.PreviewTask;
import app.splitinstall.BitmapLoader;
import base.BaseActivity;
import callbacks.ActivityStickerCallback;
import dialogs.DialogListener;
import executor.BackgroundExecutor;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import stickers.CropState;
import stickers.LockableCanvasView;
import stickers.OverlayItem;

/**
 * The GIF editor (request 143 from GifsActivity; extras framesData, position, selectedResource). An
 * animated frame plays under the user's photo (picked in GalleryActivity, cut out by segmentation or
 * to a mask shape), text stickers go on top, and Save writes an animated GIF with one image per
 * frame (GifWriter) and opens ShareActivity. The handlers in app.listeners do most of the work:
 * GifsEditCallback (background steps and tab bar), GifsEditCallback2 (their results),
 * GifsEditClickListener (buttons), DownloadTask case 2 (frame downloads).
 * The editor returns the frames it downloaded (and a new frame list, if it fetched one) to the list.
 */
public class GifsEditActivity extends BaseActivity implements DialogListener, OverlayListener, TimerCallback {
    public static final int editMode = 0;
    public static final int DEFAULT_ZERO = 0;
    public static final int STATIC_MARKER = 0;
    /** How long each frame shows, in the editor and in the saved GIF (ms). */
    public static final int FRAME_DELAY = 200;

    public ActivityGifsEditBinding binding;
    public GifsTextDialogBinding textEditBinding;
    public Dialog textDialog;
    /** The photo dialog: cut the person out (GifsEditClickListener 8) or cut to a mask (9). */
    public Dialog exitDialog;
    public Loading loadingDialog;
    /**
     * A weak reference to this activity, so whoever holds it does not keep the activity alive
     * after it is destroyed.
     */
    public WeakReference<Context> contextRef;
    /**
     * Holds every observer that subscribe or onFrameClick starts; disposing it in onDestroy stops
     * late results from reaching a destroyed screen.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public MeowBottomNavigation bottomNavigation;
    public FrameLayout adContainer;
    public AdView adView;
    public View progressLayout;
    public ProgressBar progressBar;
    public Animation slideUpAnimation, slideDownAnimation, zoomInAnimation, zoomOutAnimation, frameAnimation;

    // The frame list: the built-in frames (icons frameIds, drawables per frame in animations), then
    // the remote frames (icon links in frameUrls, archive links in framesContent by icon link).
    public final Integer[] frameIds = {R.drawable.gif_1icon, R.drawable.gif_2icon, R.drawable.gif_3icon};
    /**
     * Holds one IntArrayState per built-in frame, in frameIds order; showFrame finds a frame's
     * index here by array identity.
     */
    public final ArrayList<IntArrayState> animations = new ArrayList<>();
    /**
     * The rows the adapter shows; both getViewType methods index it by adapter position, so it
     * must match the adapter's rows one for one.
     */
    public final ArrayList<FrameItem> items = new ArrayList<>();
    /**
     * Rebuilt from nothing on every refreshFrameList call.
     */
    public final ArrayList<FrameItem> pendingItems = new ArrayList<>();
    public final ArrayList<String> frameUrls = new ArrayList<>();
    public final HashMap<String, String> framesContent = new HashMap<>();
    public FramesData framesData;
    public String gifsFilePath, framesDirPath, gifsDirPath;
    public File gifsFile, extractDir, extractedFramesDir;
    /** The list's adapter; the download and progress handlers know it by the other four names. */
    public FrameEditAdapter adapter, downloadAdapter, thumbnailAdapter, progressView, progressSpinner;
    public LinearLayoutManager layoutManager;
    public Parcelable layoutState;
    /** True once a new frame list was fetched: the list screen then reloads it. */
    public boolean itemsChanged, downloadSucceeded;
    /** selectedPosition: the row being downloaded; currentPosition: the row playing. */
    public int selectedPosition, currentPosition;
    public String selectedFramePath, lastDownloadedPath;
    /**
     * Sent back to the list screen by onDownloadsComplete under the downloadedItem… keys.
     */
    public final ArrayList<Integer> downloadedPositions = new ArrayList<>();
    public final ArrayList<String> downloadedPaths = new ArrayList<>();

    // Playback: playerRunnable shows gifFrames one after the other in playerView.
    public ImageView playerView;
    /**
     * The same instance is always posted and removed, so removeCallbacks(playerRunnable) cancels
     * any step still waiting.
     */
    public final DeferredTaskRunnable playerRunnable = new DeferredTaskRunnable(0, this);
    /**
     * Not final: showFrame points it at animationBitmaps, and after that both names refer to one
     * list.
     */
    public ArrayList<Bitmap> gifFrames = new ArrayList<>();
    public final ArrayList<Bitmap> animationBitmaps = new ArrayList<>();
    /**
     * updatePreview shows nothing while frameCount is 0, and showBitmap zeroes it to stop
     * playback; onResume reposts only when it is above 0.
     */
    public int selectedAnimation, frameCount, frameIndex;
    /**
     * isFinished is set by updatePreview once a full pass wraps; paused is set in onPause and
     * cleared in onResume.
     */
    public boolean isFinished, paused;
    public int canvasSize;
    public RelativeLayout.LayoutParams canvasParams;

    // The photo
    public Uri imageUri;
    public String selectedImagePath;
    public Bitmap selectedBitmap, sourceBitmap, analyzedBitmap, capturedBitmap;
    /** The saved GIF, shared by GifsEditCallback2 mode 2. */
    public Uri gifUri;
    public StickerView selectedSticker;

    // Text: stickers on stickerView (the other two names are the same view), styled by textSettings
    public LockableCanvasView stickerView, lockableView, overlayView;
    public OverlayItem currentSticker;
    /**
     * The style the shadow bar writes to; selecting or adding a sticker replaces it with that
     * sticker's own state, so later bar moves change that sticker's state.
     */
    public CropState textSettings = new CropState();
    public String[] fontNames;
    public RecyclerView.Adapter fontAdapter;
    public int selectedFontIndex, fontIndex, selectedColorIndex, shadowColorPosition, textStyleIndex, alignmentIndex;
    /**
     * By default text is white and its shadow black.
     */
    public int textColor = Color.WHITE, shadowColor = Color.BLACK;
    public float shadowOffset;
    /** isEditing: the dialog edits the current sticker; wasSaved: a text sticker was added. */
    public boolean isEditing, isTextSelected, wasSaved;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGifsEditBinding.inflate(getLayoutInflater());
        setContentView(binding.rootLayout);
        contextRef = new WeakReference<>(this);
        Bundle extras = getIntent().getExtras();
        // Without extras the fields keep their defaults; framesData stays null, and resetFrameView
        // then adds the load row.
        if (extras != null) {
            framesData = extras.getParcelable("framesData");
            currentPosition = extras.getInt("position", 0);
            selectedFramePath = extras.getString("selectedResource");
        }
        // The value is computed by integer division, so a screen 1080 px wide stores 216 in e_2.s.
        e_2.s = getResources().getDisplayMetrics().widthPixels / 5;
        try {
            // The names are sorted so that a stored font index maps to the same file each time. If
            // the asset list fails, the array is empty, and the length checks in setEditorEnabled
            // and applyStickerProperties skip setting a typeface.
            fontNames = getAssets().list("fonts");
            Arrays.sort(fontNames);
        } catch (IOException e) {
            fontNames = new String[0];
        }
        // Row i holds the four drawables of built-in frame i, matching frameIds[i]; each row
        // becomes the values of one IntArrayState.
        int[][] frameDrawables = {
                {R.drawable.gif_1_frame1, R.drawable.gif_1_frame2, R.drawable.gif_1_frame3, R.drawable.gif_1_frame4},
                {R.drawable.gif_2_frame1, R.drawable.gif_2_frame2, R.drawable.gif_2_frame3, R.drawable.gif_2_frame4},
                {R.drawable.gif_3_frame1, R.drawable.gif_3_frame2, R.drawable.gif_3_frame3, R.drawable.gif_3_frame4}};
        for (int[] drawables : frameDrawables) {
            IntArrayState state = new IntArrayState();
            state.values = drawables;
            animations.add(state);
        }

        loadingDialog = new Loading(this);
        loadingDialog.color = ContextCompat.getColor(getApplicationContext(), R.color.background_color);
        loadingDialog.dimAmount = 0.5f;
        loadingDialog.makeNotCancelable();
        slideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        slideDownAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_down);
        zoomInAnimation = AnimationUtils.loadAnimation(this, R.anim.zoomin_recycle);
        zoomOutAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_exit);
        // Fades from 30% to full opacity over 400 ms.
        frameAnimation = new AlphaAnimation(0.3f, 1.0f);
        frameAnimation.setDuration(400);

        progressLayout = binding.progressLayout;
        progressBar = binding.progressBar;
        adContainer = binding.adContainer;
        playerView = binding.gifFrameView;
        // Text stickers draw over the frame and take the touches on the square.
        stickerView = lockableView = overlayView = new LockableCanvasView(this);
        // This activity receives the canvas's OverlayListener callbacks (onItemSelected,
        // onItemEdit and the others below).
        stickerView.setOnStickerOperationListener(this);
        // Added after captureLayout's existing children, so it draws above them.
        binding.captureLayout.addView(stickerView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        bottomNavigation = binding.bottomNavigation;
        // Four tabs with ids 1 to 4; a single mode-0 GifsEditCallback type handles both the click
        // and the reselect of any tab.
        bottomNavigation.add(new BottomMenuItem(1, R.drawable.ic_frames));
        bottomNavigation.add(new BottomMenuItem(2, R.drawable.ic_add_image));
        bottomNavigation.add(new BottomMenuItem(3, R.drawable.ic_more));
        bottomNavigation.add(new BottomMenuItem(4, R.drawable.ic_text_style));
        bottomNavigation.setOnClickMenuListener(new GifsEditCallback(this, 0));
        bottomNavigation.setOnReselectListener(new GifsEditCallback(this, 0));

        // The number given to each GifsEditClickListener picks its action.
        binding.saveButton.setOnClickListener(new GifsEditClickListener(this, 1));
        binding.backButton.setOnClickListener(new GifsEditClickListener(this, 2));
        binding.effectsCloseButton.setOnClickListener(new GifsEditClickListener(this, 0));
        // Mode 9 is also given to the photo dialog's mask option below, so the mask button and
        // that option run the same step.
        binding.maskButton.setOnClickListener(new GifsEditClickListener(this, 9));
        binding.photoButton.setOnClickListener(new GifsEditClickListener(this, 10));
        binding.textOptionsCloseButton.setOnClickListener(new GifsEditClickListener(this, 3));
        binding.textOptions.keyboard.setOnClickListener(new GifsEditClickListener(this, 4));
        binding.textOptions.colorOptionsImage.setOnClickListener(new GifsEditClickListener(this, 5));
        binding.textOptions.sizeOptionsImage.setOnClickListener(new GifsEditClickListener(this, 6));
        binding.textOptions.fontOptionsImage.setOnClickListener(new GifsEditClickListener(this, 7));
        // Mode 0 serves the text colour bar and mode 1 the shadow colour bar.
        binding.textOptions.textColorSeekBar.setOnColorChangeListener(new GifsEditCallback(this, 0));
        binding.textOptions.shadowColorSeekBar.setOnColorChangeListener(new GifsEditCallback(this, 1));
        // A maximum of 100, divided by 10 below, gives shadow sizes from 0 to 10.
        binding.textOptions.shadowSeekBar.setMax(100);
        binding.textOptions.shadowSeekBar.setOnProgressChangeListener(new ProgressListener() {
            @Override
            public void onProgressChanged(int value) {
                // The bar holds tenths of the shadow size.
                shadowOffset = value / 10f;
                // The radius follows the size and each offset is half of it; a bar value of 40
                // gives size 4, radius 4 and offsets 2 and 2.
                textSettings.shadowOffset = shadowOffset;
                textSettings.shadowRadius = shadowOffset;
                textSettings.shadowDx = shadowOffset / 2f;
                textSettings.shadowDy = shadowOffset / 2f;
                // With no current sticker the values are only stored, and applyStickerProperties
                // applies them to the next sticker through shadowOffset.
                if (currentSticker != null) {
                    currentSticker.setShadow(textSettings.shadowRadius, textSettings.shadowDx, textSettings.shadowDy, shadowColor);
                    // Redraws the canvas so the changed shadow shows at once.
                    stickerView.invalidate();
                }
            }

            @Override
            public void onStartTracking() {
            }

            @Override
            public void onStopTracking() {
            }
        });

        textEditBinding = GifsTextDialogBinding.inflate(getLayoutInflater());
        textDialog = new Dialog(this);
        textDialog.setContentView(textEditBinding.root);
        textDialog.setOnDismissListener(new DialogDismissListener(this, 0));
        textEditBinding.editText.setKeyEvent(this);
        textEditBinding.editText.setOnEditorActionListener(new EditorActionHandler(this, 0));
        textEditBinding.editText.setOnFocusChangeListener(new EditFocusListener(this, 0));
        // Mode 11 handles the text dialog's action button.
        textEditBinding.actionButton.setOnClickListener(new GifsEditClickListener(this, 11));

        View photoOptions = getLayoutInflater().inflate(R.layout.gifs_photo_dialog, null, false);
        exitDialog = new Dialog(this);
        exitDialog.setContentView(photoOptions);
        photoOptions.findViewById(R.id.gif_cut_out_button).setOnClickListener(new GifsEditClickListener(this, 8));
        photoOptions.findViewById(R.id.gif_mask_photo_button).setOnClickListener(new GifsEditClickListener(this, 9));

        // FRAMES rows (VERTICAL) are the ones whose card params fit the row layout's FrameLayout.
        adapter = downloadAdapter = thumbnailAdapter = progressView = progressSpinner =
                new FrameEditAdapter(this, this, "VERTICAL", "FRAMES");
        // A horizontal linear layout, so the frame rows scroll sideways in one line.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.framesRecycler.setLayoutManager(layoutManager);
        binding.framesRecycler.setAdapter(adapter);

        // Posted to the container's queue, so the banner code runs after onCreate returns and the
        // container is attached.
        adContainer.post(new GifsBannerLoader(this));
        // Once the tab bar is measured (it sizes the square), the list is built (mode 4) and the
        // frame from the list screen is shown (GifsEditCallback2 mode 3).
        binding.rootLayout.post(() -> subscribe(new GifsEditCallback(this, 4), new GifsEditCallback2(this, 3)));
    }

    /** Runs mapper on a single item off the main thread and delivers its result to observer. */
    private void subscribe(GifsEditCallback mapper, GifsEditCallback2 observer) {
        // Observable.just emits one empty string, so the mapper runs exactly once, on an io
        // thread. observeOn then moves its result to the main thread, where the observer may touch
        // views.
        Observable.just("").map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        // The observer is itself a Disposable here, so adding it lets onDestroy cut off a result
        // that arrives late.
        disposables.add(observer);
    }

    // ---------------------------------------------------------------- frame list

    /**
     * Stops playback and clears the played frame. The first time, it also fills the list from
     * items (built by GifsEditCallback mode 4), with a load row at the end when no remote list is
     * known, and gives the square its size.
     */
    public static void resetFrameView(GifsEditActivity activity) {
        // Cancels any waiting step and restarts at the first image, so a new frame does not
        // continue the old frame's index.
        activity.playerView.removeCallbacks(activity.playerRunnable);
        activity.playerView.setImageDrawable(null);
        activity.frameIndex = 0;
        // An empty adapter means the list was never filled; once it has rows this block is
        // skipped, so items is handed over only once.
        if (activity.adapter.getItemCount() == 0) {
            // With no frame list from the list screen, a BUTTON_TYPE row goes last; tapping it
            // fetches the list (see onFrameClick).
            if (activity.framesData == null) {
                FrameItem button = new FrameItem();
                button.type = "BUTTON_TYPE";
                activity.items.add(button);
                // e_2.r is set true here and set false in onFrameClick just before that row is
                // redrawn.
                e_2.r = true;
            }
            activity.adapter.setItems(activity.items);
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getViewType(int position) {
        // Two distinct numbers separate the load row from the frame rows; position must be a valid
        // index into items.
        return "BUTTON_TYPE".equals(items.get(position).type) ? 2526 : 2126;
    }

    @Override
    public int getViewType(int position, String group) {
        // Picks the row layout by the same BUTTON_TYPE test.
        return "BUTTON_TYPE".equals(items.get(position).type) ? R.layout.button_edit_layout : R.layout.recycler_frame_item_edit_layout;
    }

    /** A row was tapped: the load row fetches the frame list, a remote frame downloads, any other plays. */
    @Override
    public void onFrameClick(int position, String status, String type, String category) {
        // type is tested before status, so the load row never reaches the download branch.
        if ("BUTTON_TYPE".equals(type)) {
            if (!BitmapLoader.isNetworkAvailable(getApplicationContext())) {
                Toast.makeText(getApplicationContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                return;
            }
            // The row is redrawn after e_2.r changes. Then mode 6 runs off the main thread, and
            // observer mode 4 receives its result.
            e_2.r = false;
            adapter.notifyItemChanged(position);
            subscribe(new GifsEditCallback(this, 6), new GifsEditCallback2(this, 4));
        } else if ("Download".equals(status)) {
            if (!BitmapLoader.isNetworkAvailable(getApplicationContext())) {
                Toast.makeText(getApplicationContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                return;
            }
            // Records which row the download is for; applyDownloadedIcon later copies it to
            // currentPosition.
            selectedPosition = position;
            // extractDir is set from framesDirPath before the task starts, and DownloadTask runs
            // on BackgroundExecutor.
            extractDir = new File(framesDirPath);
            BackgroundExecutor.execute(new DownloadTask(this, 2));
        } else {
            currentPosition = position;
            // A non-String image leaves selectedFramePath null.
            Object image = items.get(position).image;
            selectedFramePath = image instanceof String ? (String) image : null;
            GifsEditCallback2 observer = new GifsEditCallback2(this, 3);
            // Unlike subscribe, nothing runs off the main thread: the single item goes straight to
            // observer mode 3.
            Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
            disposables.add(observer);
        }
    }

    /** The frame list as the list screen saved it, by icon link. */
    public final void loadSavedFrames() {
        frameUrls.clear();
        framesContent.clear();
        // Stops at the shorter of the two lists, so 5 icon links and 4 image links give 4 frames.
        // framesData must not be null here.
        for (int i = 0; i < framesData.iconLinks.size() && i < framesData.imageLinks.size(); i++) {
            frameUrls.add(framesData.iconLinks.get(i));
            framesContent.put(framesData.iconLinks.get(i), framesData.imageLinks.get(i));
        }
    }

    /** Replaces the link of each frame whose icon was downloaded (to gifsDirPath) by the icon's path. */
    public final void loadDownloadedFrames() {
        for (int i = 0; i < frameUrls.size(); i++) {
            String link = frameUrls.get(i);
            // The icon file is named by the text after the link's last slash, so a link ending in
            // /7.png is looked for as 7.png in gifsDirPath.
            File icon = new File(gifsDirPath, link.substring(link.lastIndexOf('/') + 1));
            // Only links that still contain https: are replaced, so a second run leaves local
            // paths as they are.
            if (link.contains("https:") && icon.exists()) {
                frameUrls.set(i, icon.getAbsolutePath());
            }
        }
    }

    /** The rows of the remote frames, to be added after the built-in ones (GifsEditCallback2). */
    public final void refreshFrameList() {
        pendingItems.clear();
        for (String link : frameUrls) {
            FrameItem item = new FrameItem();
            item.type = "MENU";
            item.image = link;
            // A local path has no https:, so its row gets no status and plays when tapped.
            if (link.contains("https:")) {
                item.status = "Download";
            }
            pendingItems.add(item);
        }
    }

    /** Reads a fetched frame list: its header (frames_data) and each frame's image and icon link. */
    public final void parseFrames(JSONArray frames, JSONObject content) throws JSONException {
        // A new FramesData is built and assigned only after every frame has been read, so a
        // JSONException leaves the previous framesData in place.
        FramesData data = new FramesData();
        JSONObject header = content.getJSONObject("frames_data");
        data.width = header.getInt("width");
        data.height = header.getInt("height");
        data.versionNumber = header.getInt("version_number");
        // Frame i adds one entry to imageLinks and one to iconLinks, so the two lists stay the
        // same length.
        for (int i = 0; i < frames.length(); i++) {
            JSONObject frame = frames.getJSONObject(i);
            data.imageLinks.add(frame.getString("image_link"));
            data.iconLinks.add(frame.getString("icon_link"));
        }
        framesData = data;
    }

    /**
     * Keeps the fetched list in gifsFilePath, in the form the list screen reads (GifsActivity
     * saveFramesData): width, height, version_number and a "data" array of image/icon links.
     */
    public final void saveFramesJson(String json) throws JSONException, IOException {
        // Every key is read before the file is opened, so a reply missing any of them throws and
        // leaves the saved file as it was.
        JSONObject root = new JSONObject(json);
        JSONObject header = root.getJSONObject("frames_content").getJSONObject("frames_data");
        JSONArray frames = root.getJSONObject("data").getJSONArray("frames");
        JSONObject object = new JSONObject();
        object.put("width", header.getInt("width"));
        object.put("height", header.getInt("height"));
        object.put("version_number", header.getInt("version_number"));
        JSONArray data = new JSONArray();
        for (int i = 0; i < frames.length(); i++) {
            JSONObject frame = frames.getJSONObject(i);
            data.put(new JSONObject().put("image_link", frame.getString("image_link")).put("icon_link", frame.getString("icon_link")));
        }
        object.put("data", data);
        // try-with-resources closes the stream even if write fails; FileOutputStream replaces the
        // file's old contents.
        try (OutputStream out = new FileOutputStream(gifsFilePath)) {
            out.write(object.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Sets the result the list screen reads: the rows downloaded here (positions and icon paths)
     * and, when a new frame list was fetched, that list.
     */
    public static void onDownloadsComplete(GifsEditActivity activity) {
        Intent result = new Intent();
        result.putIntegerArrayListExtra("downloadedItemPositionsArrayList", activity.downloadedPositions);
        result.putStringArrayListExtra("downloadedItemPathsArrayList", activity.downloadedPaths);
        result.putExtra("newListUpdated", activity.itemsChanged);
        // framesData holds either the list from the extras or one parsed here; when both are
        // absent the key is left out.
        if (activity.framesData != null) {
            result.putExtra("framesData", activity.framesData);
        }
        // setResult only stores the result, which reaches the list screen when this activity
        // finishes; onBackPressed calls this method just before leaving.
        activity.setResult(RESULT_OK, result);
    }

    /** A frame finished downloading (DownloadTask case 2): it becomes the frame that plays. */
    public static void applyDownloadedIcon(GifsEditActivity activity, File frameDir) {
        // The state is set first, so currentPosition and selectedFramePath describe the downloaded
        // row before playback restarts.
        activity.currentPosition = activity.selectedPosition;
        activity.selectedFramePath = activity.lastDownloadedPath;
        // Stops the old playback and clears the view before loadGif starts decoding the new
        // images.
        resetFrameView(activity);
        loadGif(activity, frameDir);
    }

    // ---------------------------------------------------------------- playback

    /**
     * Plays a downloaded frame: frameDir holds its images 1.jpg … N.jpg, decoded off the main
     * thread (GifsEditCallback mode 7) and played by GifsEditCallback2 mode 1.
     */
    public static void loadGif(GifsEditActivity activity, File frameDir) {
        // Mode 7 receives only the activity, so the folder reaches it through extractedFramesDir,
        // which must be set before subscribing.
        activity.extractedFramesDir = frameDir;
        activity.subscribe(new GifsEditCallback(activity, 7), new GifsEditCallback2(activity, 1));
    }

    /**
     * Plays the built-in frame whose drawables are values: they are decoded off the main thread
     * (GifsEditCallback, default mode) into animationBitmaps, which become the played frames.
     */
    public final void showFrame(int[] values) {
        for (int i = 0; i < animations.size(); i++) {
            // Arrays are compared with ==, so values must be the very array stored in animations;
            // an equal copy matches nothing, and selectedAnimation keeps its old value.
            if (animations.get(i).values == values) {
                selectedAnimation = i;
            }
        }
        // From here on, gifFrames and animationBitmaps are one list, so clearing either one clears
        // both.
        gifFrames = animationBitmaps;
        subscribe(new GifsEditCallback(this, 8), new GifsEditCallback2(this, 0));
    }

    /** Shows the next frame (DeferredTaskRunnable case 0 calls this every FRAME_DELAY ms). */
    public final void updatePreview() {
        // Nothing is shown while gifFrames is empty or frameCount is 0, which is how a still image
        // from showBitmap stays up.
        if (gifFrames.isEmpty() || frameCount == 0) {
            return;
        }
        // The modulo keeps the index inside gifFrames when frameCount is larger than its size;
        // with 4 images and frameCount 8, frameIndex 5 shows image 1.
        playerView.setImageBitmap(gifFrames.get(frameIndex % gifFrames.size()));
        frameIndex++;
        // With frameCount 4, the images shown are 0, 1, 2, 3 and then the index wraps to 0 and
        // isFinished is set.
        if (frameIndex >= frameCount) {
            frameIndex = 0;
            isFinished = true;
        }
    }

    /** Shows one still image as the frame, in place of the played one. */
    public final void showBitmap(Bitmap bitmap) {
        // Removing the callback stops the waiting step, and zeroing frameCount makes updatePreview
        // do nothing and stops onResume from reposting.
        playerView.removeCallbacks(playerRunnable);
        frameCount = 0;
        playerView.setImageBitmap(bitmap);
    }

    /**
     * inSampleSize n decodes about 1/n of each side, so 2 gives half the width and height, a
     * quarter of the pixels.
     */
    public final Bitmap decodeSampledResource(int resId, int sampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeResource(getResources(), resId, options);
    }

    /**
     * Samples a file the same way; decodeFile returns null when the file can't be decoded.
     */
    public static Bitmap decodeSampledFile(int sampleSize, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    // ---------------------------------------------------------------- photo

    /** The photo, cut out (SegmentCallback) or cut to a mask, goes over the frame as a sticker. */
    public final void setForegroundBitmap(Bitmap bitmap) {
        // progressLayout is hidden on every call, the first one included.
        progressLayout.setVisibility(View.GONE);
        // Created only once; a later photo only replaces the bitmap of this same sticker.
        if (selectedSticker == null) {
            selectedSticker = new StickerView(this);
            selectedSticker.setOperationListener(new ActivityStickerCallback(this, selectedSticker, 22));
            // The photo's own layer, so a touch that brings it to the front keeps it under the text.
            RelativeLayout photoLayer = new RelativeLayout(this);
            // Index 1 places the layer right after captureLayout's first child.
            binding.captureLayout.addView(photoLayer, 1, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            photoLayer.addView(selectedSticker, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        selectedSticker.setBitmap(bitmap);
        // Shows the new photo as selected; getViewBitmap clears isInEdit before it draws.
        selectedSticker.setInEdit(true);
    }

    /** The photo dialog when a photo is picked, else the gallery. */
    public final void openMenu() {
        // Once onActivityResult has stored a picked photo's uri, this button reopens the cut-out
        // or mask choice instead of the gallery.
        if (imageUri != null) {
            exitDialog.show();
        } else {
            startActivityForResult(new Intent(getApplicationContext(), GalleryActivity.class), 101);
        }
    }

    // ---------------------------------------------------------------- save

    /**
     * Draws layout as it shows, without the played frame (playerView), whose images go under it in
     * the GIF. The photo's and the text's selection marks are cleared first.
     */
    public final Bitmap getViewBitmap(RelativeLayout layout) {
        // Math.max(1, …) keeps createBitmap from failing on a layout that has not been measured
        // yet, giving a 1×1 bitmap instead.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, layout.getWidth()), Math.max(1, layout.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The marks are not restored afterwards, so the photo and text show unselected after a
        // save.
        if (selectedSticker != null) {
            selectedSticker.isInEdit = false;
        }
        stickerView.currentSticker = null;
        // Children draw in index order, so the layers keep their on-screen stacking; hidden
        // children and playerView are left out.
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child != playerView && child.getVisibility() == View.VISIBLE) {
                canvas.save();
                // child.draw paints in the child's own coordinates, so the canvas is moved to the
                // child's position and restored afterwards, which keeps offsets from adding up.
                canvas.translate(child.getLeft(), child.getTop());
                child.draw(canvas);
                canvas.restore();
            }
        }
        return bitmap;
    }

    /**
     * Writes the GIF of capturedBitmap over each played frame; the progress bar counts the
     * frames (UiUpdateRunnable case 2). Returns the GIF's content uri as a string, or null.
     */
    public final String saveCapturedImage() {
        // A new list holding the same bitmaps is passed, so later changes to which bitmaps
        // gifFrames holds do not reach the writer. runOnUiThread carries each frame index to the
        // main thread, running at once if already there.
        Uri uri = GifWriter.save(getApplicationContext(), capturedBitmap, new ArrayList<>(gifFrames), FRAME_DELAY,
                System.currentTimeMillis(), index -> runOnUiThread(new UiUpdateRunnable(this, index, 2)));
        // A null uri from the writer is passed on as null.
        return uri == null ? null : uri.toString();
    }

    // ---------------------------------------------------------------- text

    public final void hideColorPanel() {
        binding.textOptions.textColorLayout.setVisibility(View.GONE);
    }

    public final void hideSizePanel() {
        binding.textOptions.textSizeLayout.setVisibility(View.GONE);
    }

    public final void hideFontPicker() {
        binding.textOptions.textFontLayout.setVisibility(View.GONE);
    }

    /** Closes the text options and their panels. */
    public final void hideTextOptions() {
        hideColorPanel();
        hideSizePanel();
        hideFontPicker();
        binding.textOptions.textDecorateCard.setVisibility(View.GONE);
        binding.textOptions.textOptions.setVisibility(View.GONE);
        // The slide-down runs only if the layout was showing, so closing an already closed panel
        // does not animate.
        if (binding.textOptionsLayout.getVisibility() == View.VISIBLE) {
            binding.textOptionsLayout.setVisibility(View.GONE);
            binding.textOptionsLayout.startAnimation(slideDownAnimation);
        }
    }

    /** Before the text dialog opens: the text options close and the preview text is emptied. */
    public final void resetTextEditing() {
        hideTextOptions();
        // Clears the old text so the preview measures only the new text.
        binding.previewText.setText("");
    }

    /**
     * Applies the dialog's text once the preview is measured (PreviewTask kind 1): as a new
     * sticker when export is true, else to the current sticker.
     */
    public final void setEditorEnabled(boolean export) {
        binding.previewText.setText(textEditBinding.editText.getText().toString());
        // If there are no fonts or the index is past the end, the preview keeps its current
        // typeface.
        if (selectedFontIndex < fontNames.length) {
            binding.previewText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontNames[selectedFontIndex]));
        }
        // Records the font used for this text.
        fontIndex = selectedFontIndex;
        // Runs 300 ms later on the main thread, passing the export flag to PreviewTask kind 1.
        new Handler(Looper.getMainLooper()).postDelayed(new PreviewTask(1, this, export), 300L);
    }

    /** Closes the text dialog; when the text was applied, its options open. */
    public final void finishEditing(boolean applied) {
        textDialog.dismiss();
        // getSystemService may return null, so it is checked before hiding the keyboard.
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(textEditBinding.editText.getWindowToken(), 0);
        }
        // Reset on every close, whether the text was applied or not.
        isEditing = false;
        if (applied) {
            // INVISIBLE keeps the frame list's space, so the layout below does not move while the
            // text options show.
            binding.framesLayout.setVisibility(View.INVISIBLE);
            binding.textOptionsLayout.setVisibility(View.VISIBLE);
            binding.textOptions.textOptions.setVisibility(View.VISIBLE);
            binding.textOptionsLayout.startAnimation(slideUpAnimation);
        }
    }

    /** Styles a new text sticker from state (PreviewTask) and adds it as the current one. */
    public final void applyStickerProperties(OverlayItem item, CropState state) {
        // The state takes the current colour and shadow, with offsets half the size as on the
        // shadow bar; shadowOffset 3 gives radius 3 and offsets 1.5.
        state.textColor = textColor;
        state.shadowRadius = shadowOffset;
        state.shadowDx = shadowOffset / 2f;
        state.shadowDy = shadowOffset / 2f;
        item.text = state.text;
        item.state = state;
        item.setTextColor(textColor);
        item.setShadow(state.shadowRadius, state.shadowDx, state.shadowDy, shadowColor);
        // The state's own font index is checked, so an index past the end of fontNames keeps the
        // default typeface.
        if (state.fontIndex < fontNames.length) {
            item.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontNames[state.fontIndex]));
        }
        // Called after the text, colour, shadow and typeface are set.
        item.resizeText();
        stickerView.addSticker(item, "text");
        currentSticker = item;
        // From now on the shadow bar edits the new sticker's state directly.
        textSettings = state;
        wasSaved = true;
    }

    @Override
    public void onBackKey() {
        finishEditing(false);
    }

    @Override
    public void onItemSelected(OverlayEvent event) {
        // Only OverlayItem events count; other events leave currentSticker and isTextSelected as
        // they were.
        if (event instanceof OverlayItem) {
            currentSticker = (OverlayItem) event;
            textSettings = currentSticker.state;
            isTextSelected = true;
        }
    }

    @Override
    public void onItemEdit(OverlayEvent event) {
        onItemSelected(event);
        // The options open only for text and only when closed, so editing again does not restart
        // the slide.
        if (isTextSelected && binding.textOptionsLayout.getVisibility() != View.VISIBLE) {
            binding.framesLayout.setVisibility(View.INVISIBLE);
            binding.textOptionsLayout.setVisibility(View.VISIBLE);
            binding.textOptions.textOptions.setVisibility(View.VISIBLE);
            binding.textOptionsLayout.startAnimation(slideUpAnimation);
        }
    }

    @Override
    public void onTextEditRequested() {
        // Reuses the keyboard button's action (mode 4) by calling its handler directly.
        new GifsEditClickListener(this, 4).onClick(binding.textOptions.keyboard);
    }

    @Override
    public void onDismissed() {
        // After a dismissal the text options close, and later edit events need a new selection
        // before they reopen them.
        isTextSelected = false;
        hideTextOptions();
    }

    @Override
    public void onItemAdded() {
        // Also set by applyStickerProperties, so either way of adding a sticker marks it.
        wasSaved = true;
    }

    // Moving a sticker needs nothing from the screen; the photo is not a canvas sticker.
    @Override
    public void onItemMoved() {
    }

    @Override
    public void onItemReleased() {
    }

    @Override
    public void onItemChanged(OverlayEvent event) {
    }

    @Override
    public void onEditRequested() {
    }

    // ---------------------------------------------------------------- lifecycle

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or one without data ends here.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // Request 101 is the gallery: the picked uri is kept and the photo dialog opens to offer
        // cut-out or mask.
        if (requestCode == 101 && data.getStringExtra("image_uri") != null) {
            selectedImagePath = data.getStringExtra("image_uri");
            imageUri = Uri.parse(selectedImagePath);
            exitDialog.show();
        } else if (requestCode == 103 && data.getStringExtra("shapeCropPath") != null) {
            exitDialog.dismiss();
            Bitmap bitmap = BitmapFactory.decodeFile(data.getStringExtra("shapeCropPath"));
            // An image that can't be decoded is skipped, and the photo stays as it was.
            if (bitmap != null) {
                setForegroundBitmap(bitmap);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes open text options, and only a later press leaves the screen.
        if (binding.textOptionsLayout.getVisibility() == View.VISIBLE) {
            hideTextOptions();
            return;
        }
        // The result is set before finishing so the list screen receives the downloads.
        onDownloadsComplete(this);
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the pause, so onResume acts only after one.
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (paused) {
            paused = false;
            // Posts playback again only while a frame is playing; a still image from showBitmap
            // stays.
            if (frameCount > 0) {
                playerView.postDelayed(playerRunnable, FRAME_DELAY);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cuts off any background result still on its way, so no observer touches destroyed views.
        disposables.dispose();
        playerView.removeCallbacks(playerRunnable);
        // A dialog still showing is dismissed so its window does not outlive the activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (adView != null) {
            adView.destroy();
        }
    }
}
