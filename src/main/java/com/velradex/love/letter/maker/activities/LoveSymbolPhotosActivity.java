/*
 * Runs the love-symbol photo editor. onCreate shows a built-in symbol by list position, or decodes
 * a downloaded one from its path. It also sorts the font asset names, lays one LockableCanvasView
 * for text over the photo layout, and hooks the tab bar, buttons, colour and shadow bars and both
 * dialogs to handler objects picked by a kind number. The handlers get the activity and work
 * through its public fields, so those fields are the shared state. A gallery result opens the
 * options dialog, a mask result goes to showForeground, and typed text goes through applyText and
 * a delayed PreviewTask to applyStickerProperties.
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
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.bottomnavigation.MeowBottomNavigation;

import java.io.IOException;
import java.util.Arrays;

import app.animation.TimerCallback;
import app.bottommenu.BottomMenuItem;
import app.databinding.ActivityLoveSymbolPhotosBinding;
import app.databinding.GifsTextDialogBinding;
import app.listeners.ActivityCallback;
import app.listeners.ClickHandler;
import app.listeners.DialogDismissListener;
import app.listeners.EditFocusListener;
import app.listeners.EditorActionHandler;
import app.listeners.LoveSymbolPhotosCallbacks;
import app.listeners.SymbolBannerAdLoader;
import app.seekbar.ProgressListener;
import app.splitinstall.BitmapLoader;
import app.sticker.StickerView;
import app.task.PreviewTask;
import base.BaseActivity;
import callbacks.ActivityStickerCallback;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import stickers.CropState;
import stickers.LockableCanvasView;
import stickers.OverlayItem;

/**
 * The love-symbol photo editor (request 11 from LoveSymbolPhotosRecyclerViewActivity; extras
 * selected_frame_position and selectedResource). The user's photo (GalleryActivity, request 101)
 * is cut out by segmentation or cut to a mask shape (MaskImageActivity, request 103) and goes over
 * the symbol as a sticker; text stickers go on top. Save captures the square and opens
 * ShareActivity. The handlers in app.listeners do most of the work: ClickHandler (buttons),
 * LoveSymbolPhotosCallbacks (tab bar, colour bars, photo decoding), SegmentationCallback3 and
 * SymbolSegmentationCallback (segmentation), ActivityCallback (text sticker events).
 */
public class LoveSymbolPhotosActivity extends BaseActivity implements TimerCallback {
    public static final int STATIC_MARKER = 0;
    public static final int DEFAULT_STATE = 0;
    public static final int DEFAULT_ZERO = 0;
    public static final int initMarker = 0;
    /** The built-in symbols, in the list screen's order. */
    public static final int[] SYMBOLS = {R.drawable.love_symbol1, R.drawable.love_symbol2, R.drawable.love_symbol3, R.drawable.love_symbol4};

    /** panel is the same binding. */
    public ActivityLoveSymbolPhotosBinding binding, panel;
    /** The text dialog; editBinding is the same binding. */
    public GifsTextDialogBinding textEditBinding, editBinding;
    /**
     * Shows textEditBinding; when it is dismissed, DialogDismissListener kind 3 runs, including
     * when closeTextEditor dismisses it.
     */
    public Dialog textDialog;
    /** Asked after a photo is picked: cut the person out (ClickHandler 10) or cut to a mask (11). */
    public Dialog optionsDialog;
    /**
     * Disposed in onDestroy, which ends every subscription added to it.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Both names hold binding.bottomNavigation, set in onCreate.
     */
    public MeowBottomNavigation bottomNavigation, bezierView;
    public FrameLayout adContainer;
    /**
     * Destroyed in onDestroy only when it has been set.
     */
    public AdView adView;
    /**
     * Hidden by showForeground on both the cut-out and the mask path.
     */
    public View progressView;
    /** animationIn and animationOut are the same two animations. */
    public Animation slideUpAnimation, slideDownAnimation, animationIn, animationOut;

    // The photo: its uri and path from the gallery, the decoded bitmap (LoveSymbolPhotosCallbacks
    // kind 3), the bitmap given to segmentation, and the sticker that shows the result.
    public Uri galleryImageUri;
    /**
     * The "image_uri" extra string as returned; galleryImageUri is that string parsed.
     */
    public String imagePath;
    public Bitmap bitmap, segmentBitmap;
    /**
     * Created on the first showForeground and reused after that, so a second photo replaces this
     * sticker's bitmap instead of adding another sticker.
     */
    public StickerView selectedSticker;

    // Text: stickers on stickerView (the other four names are the same view), styled by textSettings
    public LockableCanvasView stickerView, canvasView, textSticker, lockableView, overlayView;
    /**
     * The text sticker the options act on; the shadow bar changes it only when it is non-null.
     */
    public OverlayItem currentSticker;
    /**
     * Replaced by the selected sticker's state in showStickerOptions and by the new state in
     * applyStickerProperties. From then on the shadow bar writes into that sticker's own
     * CropState.
     */
    public CropState textSettings = new CropState();
    /**
     * Sorted, so an index into this array names the same font file in applyText and in
     * applyStickerProperties.
     */
    public String[] fontNames;
    public RecyclerView.Adapter fontAdapter;
    /**
     * fontIndex is copied from selectedFontPosition in applyText.
     */
    public int selectedFontPosition, fontIndex, selectedColorIndex, shadowColorPosition, textStyleIndex, alignmentIndex;
    /**
     * Given to every new text sticker in applyStickerProperties, whatever colours its CropState
     * held.
     */
    public int textColor = Color.WHITE, shadowColor = Color.BLACK;
    /**
     * The shadow bar's progress divided by 10, so from 0 to 10.
     */
    public float shadowOffset;
    /** isEditingText: the dialog edits the current sticker; isTextAdded: a text sticker was added. */
    public boolean isEditingText, isTextAdded, isSearching;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding and panel are one object.
        binding = panel = ActivityLoveSymbolPhotosBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        Bundle extras = getIntent().getExtras();
        // Without extras, position is 0 and the first built-in symbol shows.
        int position = extras != null ? extras.getInt("selected_frame_position", 0) : 0;
        String resource = extras != null ? extras.getString("selectedResource") : null;
        // Built-in symbols come first in the list; later ones are downloaded files.
        if (position < SYMBOLS.length) {
            binding.symbolImage.setImageResource(SYMBOLS[position]);
        } else if (resource != null) {
            binding.symbolImage.setImageBitmap(BitmapLoader.decodeBitmap(resource));
        }
        try {
            // Names inside assets/fonts.
            fontNames = getAssets().list("fonts");
            Arrays.sort(fontNames);
        } catch (IOException e) {
            // With an empty array every fontNames.length check fails, so text keeps the default
            // typeface.
            fontNames = new String[0];
        }

        // Loaded once; slide-up shows textOptionsLayout and slide-down hides it.
        slideUpAnimation = animationIn = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        slideDownAnimation = animationOut = AnimationUtils.loadAnimation(this, R.anim.slide_down);
        progressView = binding.progressView;
        adContainer = binding.adContainer;
        // appendView puts it after the layout's existing children, so text stickers draw above the
        // symbol and the photo layer.
        stickerView = canvasView = textSticker = lockableView = overlayView = new LockableCanvasView(this);
        // ActivityCallback kind 1 gets sticker events such as selection, which calls
        // showStickerOptions or onStickersCleared.
        stickerView.setOnStickerOperationListener(new ActivityCallback(this, 1));
        binding.photoLayout.addView(stickerView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        bottomNavigation = bezierView = binding.bottomNavigation;
        // Item ids 1 to 4; clicks and reselects both go to LoveSymbolPhotosCallbacks kind 0.
        bottomNavigation.add(new BottomMenuItem(1, R.drawable.ic_frames));
        bottomNavigation.add(new BottomMenuItem(2, R.drawable.ic_add_image));
        bottomNavigation.add(new BottomMenuItem(3, R.drawable.ic_more));
        bottomNavigation.add(new BottomMenuItem(4, R.drawable.ic_text_style));
        bottomNavigation.setOnClickMenuListener(new LoveSymbolPhotosCallbacks(this, 0));
        bottomNavigation.setOnReselectListener(new LoveSymbolPhotosCallbacks(this, 0));

        // The ClickHandler kind chooses the action. The cut-out and mask buttons use kinds 10 and
        // 11, the same as the options dialog's buttons, so both routes act alike.
        binding.backButton.setOnClickListener(new ClickHandler(this, 0));
        binding.saveButton.setOnClickListener(new ClickHandler(this, 2));
        binding.curveCloseButton.setOnClickListener(new ClickHandler(this, 4));
        binding.cutOutButton.setOnClickListener(new ClickHandler(this, 10));
        binding.maskButton.setOnClickListener(new ClickHandler(this, 11));
        binding.textOptionsCloseButton.setOnClickListener(new ClickHandler(this, 3));
        binding.textOptions.keyboard.setOnClickListener(new ClickHandler(this, 5));
        binding.textOptions.fontOptionsImage.setOnClickListener(new ClickHandler(this, 1));
        binding.textOptions.colorOptionsImage.setOnClickListener(new ClickHandler(this, 6));
        binding.textOptions.sizeOptionsImage.setOnClickListener(new ClickHandler(this, 7));
        // The text colour bar uses kind 0 and the shadow colour bar kind 1 of the same callback
        // class.
        binding.textOptions.textColorSeekBar.setOnColorChangeListener(new LoveSymbolPhotosCallbacks(this, 0));
        binding.textOptions.shadowColorSeekBar.setOnColorChangeListener(new LoveSymbolPhotosCallbacks(this, 1));
        // With the division by 10 below, a maximum of 100 gives shadow sizes from 0 to 10 in steps
        // of 0.1.
        binding.textOptions.shadowSeekBar.setMax(100);
        binding.textOptions.shadowSeekBar.setOnProgressChangeListener(new ProgressListener() {
            @Override
            public void onProgressChanged(int value) {
                // The bar holds tenths of the shadow size.
                shadowOffset = value / 10f;
                // When textSettings is the selected sticker's state, that sticker's stored shadow
                // changes too.
                textSettings.shadowOffset = shadowOffset;
                textSettings.shadowRadius = shadowOffset;
                textSettings.shadowDx = shadowOffset / 2f;
                textSettings.shadowDy = shadowOffset / 2f;
                // Without a current sticker only shadowOffset and textSettings change;
                // applyStickerProperties reads shadowOffset for the next new sticker.
                if (currentSticker != null) {
                    currentSticker.setShadow(textSettings.shadowRadius, textSettings.shadowDx, textSettings.shadowDy, shadowColor);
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

        // Both names hold one binding.
        textEditBinding = editBinding = GifsTextDialogBinding.inflate(getLayoutInflater());
        textDialog = new Dialog(this);
        textDialog.setContentView(textEditBinding.root);
        textDialog.setOnDismissListener(new DialogDismissListener(this, 3));
        // The edit text gets the activity; onBackKey closes the dialog without opening the text
        // options.
        textEditBinding.editText.setKeyEvent(this);
        textEditBinding.editText.setOnEditorActionListener(new EditorActionHandler(this, 4));
        textEditBinding.editText.setOnFocusChangeListener(new EditFocusListener(this, 4));
        textEditBinding.actionButton.setOnClickListener(new ClickHandler(this, 9));

        // Inflated with no parent, then given to the dialog as its whole content.
        View photoOptions = getLayoutInflater().inflate(R.layout.gifs_photo_dialog, null, false);
        optionsDialog = new Dialog(this);
        optionsDialog.setContentView(photoOptions);
        photoOptions.findViewById(R.id.gif_cut_out_button).setOnClickListener(new ClickHandler(this, 10));
        photoOptions.findViewById(R.id.gif_mask_photo_button).setOnClickListener(new ClickHandler(this, 11));

        // Posted, so the loader runs on the UI thread once the container is attached.
        adContainer.post(new SymbolBannerAdLoader(this));
    }

    // ---------------------------------------------------------------- photo

    /** The photo, cut out (SymbolSegmentationCallback) or cut to a mask, goes over the symbol. */
    public final void showForeground(Bitmap foreground) {
        // Also hidden when the sticker already exists.
        progressView.setVisibility(View.GONE);
        if (selectedSticker == null) {
            selectedSticker = new StickerView(this);
            // ActivityStickerCallback kind 24 gets the photo sticker's events.
            selectedSticker.setOperationListener(new ActivityStickerCallback(this, selectedSticker, 24));
            // Under the text stickers, over the symbol.
            // The photo's own layer, so a touch that brings it to the front keeps it under the text.
            RelativeLayout photoLayer = new RelativeLayout(this);
            // Index 1 puts the layer just after the layout's first child and below stickerView,
            // which onCreate appended.
            binding.photoLayout.addView(photoLayer, 1, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            photoLayer.addView(selectedSticker, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        selectedSticker.setBitmap(foreground);
        // Left selected, so the new photo can be moved straight away.
        selectedSticker.setInEdit(true);
    }

    /** Draws view as it shows; null while it has no size. */
    public final Bitmap getBitmapFromView(View view) {
        // Before layout a view has zero size, and a zero-sized bitmap can't be made, so callers
        // must handle null.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return null;
        }
        // Four bytes per pixel; a 1080 by 1080 view takes about 4.7 MB.
        Bitmap capture = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the selection marks as well if they show; deselectStickers clears them before a
        // capture.
        view.draw(new Canvas(capture));
        return capture;
    }

    /** Takes the selection marks off the photo and the text stickers. */
    public final void deselectStickers() {
        if (selectedSticker != null) {
            selectedSticker.setInEdit(false);
        }
        // Clears the view's selection only; the activity's currentSticker field keeps its value.
        stickerView.currentSticker = null;
        stickerView.invalidate();
    }

    // ---------------------------------------------------------------- text

    /** Closes the colour, shadow size and font panels of the text options. */
    public final void hideToolPanels() {
        binding.textOptions.textColorLayout.setVisibility(View.GONE);
        binding.textOptions.textSizeLayout.setVisibility(View.GONE);
        binding.textOptions.textFontLayout.setVisibility(View.GONE);
        binding.textOptions.textDecorateCard.setVisibility(View.GONE);
    }

    public final void hideTextTools() {
        // Checking first keeps the slide-down from replaying on a layout that is already hidden.
        if (binding.textOptionsLayout.getVisibility() == View.VISIBLE) {
            binding.textOptionsLayout.setVisibility(View.GONE);
            binding.textOptionsLayout.startAnimation(slideDownAnimation);
        }
    }

    /** A text sticker was selected (ActivityCallback): its style is the one the options edit. */
    public static void showStickerOptions(LoveSymbolPhotosActivity activity) {
        // currentSticker must be set before the call. A sticker without state leaves the previous
        // textSettings in place.
        if (activity.currentSticker.state != null) {
            // The same object, not a copy, so later edits to textSettings change the sticker's
            // stored style.
            activity.textSettings = activity.currentSticker.state;
        }
        if (activity.binding.textOptionsLayout.getVisibility() != View.VISIBLE) {
            activity.binding.textOptionsLayout.setVisibility(View.VISIBLE);
            activity.binding.textOptionsLayout.startAnimation(activity.slideUpAnimation);
        }
    }

    /** No text sticker is selected any more (ActivityCallback): the text options close. */
    public final void onStickersCleared() {
        hideToolPanels();
        hideTextTools();
    }

    /** Before the text dialog opens: the text options close and the preview text is emptied. */
    public final void prepareTextDialog() {
        hideTextTools();
        // Clears the old text so nothing left over is measured.
        binding.previewText.setText("");
    }

    /**
     * Applies the dialog's text once the preview is measured (PreviewTask, this screen's kind): as
     * a new sticker when export is true, else to the current sticker.
     */
    public final void applyText(boolean export) {
        // The preview gets the dialog's text and font, so PreviewTask measures what the sticker
        // will show.
        binding.previewText.setText(textEditBinding.editText.getText().toString());
        // The range check skips the typeface when the font list is empty or the position is out of
        // range.
        if (selectedFontPosition < fontNames.length) {
            binding.previewText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontNames[selectedFontPosition]));
        }
        fontIndex = selectedFontPosition;
        // PreviewTask kind 4 runs 300 ms later on the main thread, with export deciding between a
        // new sticker and an update.
        new Handler(Looper.getMainLooper()).postDelayed(new PreviewTask(4, this, export), 300L);
    }

    /** Closes the text dialog; when the text was applied, its options open. */
    public final void closeTextEditor(boolean applied) {
        textDialog.dismiss();
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // Uses the edit text's window token, because the keyboard belongs to the dialog
            // window.
            manager.hideSoftInputFromWindow(textEditBinding.editText.getWindowToken(), 0);
        }
        isEditingText = false;
        if (applied) {
            binding.textOptions.textOptions.setVisibility(View.VISIBLE);
            binding.textOptionsLayout.setVisibility(View.VISIBLE);
            binding.textOptionsLayout.startAnimation(slideUpAnimation);
        }
    }

    /** Styles a new text sticker from state (PreviewTask) and adds it as the current one. */
    public final void applyStickerProperties(OverlayItem item, CropState state) {
        // The activity's current colours and shadow overwrite whatever state carried.
        state.textColor = textColor;
        state.shadowColor = shadowColor;
        state.shadowRadius = shadowOffset;
        // Halved, as the shadow bar does.
        state.shadowDx = shadowOffset / 2f;
        state.shadowDy = shadowOffset / 2f;
        item.text = state.text;
        item.state = state;
        item.setTextColor(textColor);
        item.setShadow(state.shadowRadius, state.shadowDx, state.shadowDy, shadowColor);
        if (state.fontIndex < fontNames.length) {
            item.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontNames[state.fontIndex]));
        }
        // Runs after the text and typeface are set.
        item.resizeText();
        // Added with the tag "text".
        stickerView.addSticker(item, "text");
        currentSticker = item;
        // From here on the shadow bar edits this sticker's state.
        textSettings = state;
        isTextAdded = true;
    }

    @Override
    public void onBackKey() {
        closeTextEditor(false);
    }

    // ---------------------------------------------------------------- lifecycle

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results are ignored.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // Gallery result: the string is kept and parsed, and the options dialog asks whether to
        // cut out or mask.
        if (requestCode == 101 && data.getStringExtra("image_uri") != null) {
            imagePath = data.getStringExtra("image_uri");
            galleryImageUri = Uri.parse(imagePath);
            optionsDialog.show();
        } else if (requestCode == 103 && data.getStringExtra("shapeCropPath") != null) {
            optionsDialog.dismiss();
            Bitmap shape = BitmapFactory.decodeFile(data.getStringExtra("shapeCropPath"));
            if (shape != null) {
                showForeground(shape);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press closes the text options; only the next one leaves the screen.
        if (binding.textOptionsLayout.getVisibility() == View.VISIBLE) {
            hideTextTools();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the subscriptions and frees the banner when the screen goes away.
        disposables.dispose();
        if (adView != null) {
            adView.destroy();
        }
    }
}
