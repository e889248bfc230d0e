/*
 * Gathers several callbacks for the love-frames editor screen in one class, and the kind chosen at
 * construction picks the branch inside onColorChanged and apply. Color changes are written into
 * both the editor and its textProperties before the text sticker is redrawn. As an RxJava
 * Function, apply either decodes an image, prepares the frame folders, frame menu items and filter
 * list, or downloads and parses the frame list before rebuilding the menus. Menu actions switch
 * which bottom panel is visible, and tag requests open the gallery for the matching image slot.
 * All of these read and write the editor's public fields directly, and most steps catch exceptions
 * and only print them, which can leave the screen partly updated.
 */
package app.listeners;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.gms.internal.ads.mp;
import com.velradex.love.letter.maker.AllImageView;
import com.velradex.love.letter.maker.EditTextBackEvent;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.LoveFramesEditActivity;

import a7.ImageTagListener;
import stickers.CropState;
import stickers.LockableCanvasView;
import app.databinding.TextOptionsBinding;
import io.reactivex.rxjava3.functions.Function;
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import app.filters.FilterItem;
import filters.MediaListener;
import effects.FilterType;
import app.adapters.EditorListAdapter;
import app.frame.model.FrameItem;
import app.bottommenu.BottomMenuItem;
import app.bottommenu.EventListener;
import network.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoveFramesCallbacks implements ColorSeekBar.OnColorChangeListener, EventListener, Function, ImageTagListener {
    /**
     * Every callback reads and writes this editor's fields in place, so each change shows on the
     * live screen.
     */
    public final LoveFramesEditActivity editor;
    /**
     * In onColorChanged, 0 means text color and anything else means shadow color. In apply, 3
     * decodes a Uri, 5 runs setup, and anything else downloads the frame list. onMenuAction and
     * onTagRequested ignore this value.
     */
    public final int kind;

    /**
     * kind 0 sets the current sticker's text color, and any other kind sets its shadow color. Both
     * index and value are stored on the editor and on textProperties.
     */
    @Override
    public final void onColorChanged(int index, int value) {
        int kind = this.kind;
        LoveFramesEditActivity editor = this.editor;
        switch (kind) {
            case 0: {
                try {
                    // These fields are written before the sticker is touched. If textSticker is
                    // null, the stored color still changes but the exception skips the redraw.
                    editor.textColor = value;
                    editor.textColorIndex = index;
                    CropState textSettings = editor.textProperties;
                    textSettings.textColor = value;
                    textSettings.textColorProgress = index;
                    editor.textSticker.setTextColor(value);
                    // invalidate asks the canvas to redraw, so the new color shows at once instead
                    // of on the next unrelated redraw.
                    editor.textStickerView.invalidate();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
            default: {
                try {
                    // As in the text branch, the stored values change before setShadow runs, so a
                    // null textSticker still leaves the editor and textProperties holding the new
                    // shadow color.
                    editor.shadowColor = value;
                    editor.shadowColorIndex = index;
                    CropState textSettings = editor.textProperties;
                    textSettings.shadowColor = value;
                    textSettings.shadowColorProgress = index;
                    // Only the color is new here. Radius and offsets come from textProperties, so
                    // they must already hold the shadow the user set.
                    editor.textSticker.setShadow(textSettings.shadowRadius, textSettings.shadowDx, textSettings.shadowDy, value);
                    editor.textStickerView.invalidate();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
        }
    }

    /**
     * The value returned here is passed on down the Rx chain. For kind 3 the input must be a Uri
     * and the decoded image is returned. Kind 5 and the default ignore the input and return an
     * empty string once their work on the editor ends, whether or not a step failed.
     */
    @Override
    public final Object apply(Object input) {
        int kind = this.kind;
        LoveFramesEditActivity editor = this.editor;
        switch (kind) {
            case 3: {
                return editor.decodeImage((Uri) input);
            }
            case 5: {
                // Prepares the frame folders, the frame menu items and the filter list
                ArrayList localPaths = editor.framePaths;
                ArrayList frameItemList = editor.frameItems;
                try {
                    editor.getResources().getDisplayMetrics();
                    // Both paths are built from the same base directory for the application
                    // context. framesJsonFile only wraps its path, and nothing in this branch
                    // creates or reads that file.
                    editor.framesJsonPath = com.bumptech.glide.e_2.o(editor.getApplicationContext()) + "/Love App/.frames.txt";
                    editor.framesJsonFile = new File(editor.framesJsonPath);
                    editor.framesFolderPath = com.bumptech.glide.e_2.o(editor.getApplicationContext()) + "/Love App/.Love Frames";
                    try {
                        File file = new File(editor.framesFolderPath);
                        // mkdirs also creates any missing parent directories. If it fails, the
                        // error is printed and setup goes on without the folder.
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Frame maps are rebuilt only when framesData is already set. When it is null,
                    // loadFramePaths runs without a rebuild.
                    if (editor.framesData != null) {
                        editor.buildFrameMaps();
                    }
                    editor.loadFramePaths();
                    // Clearing first keeps repeated runs from adding duplicates. Built-in resource
                    // frames are added first and path frames after, so the menu order is
                    // resources, then paths.
                    frameItemList.clear();
                    if (editor.frameResources != null) {
                        try {
                            // The inner try skips a single item that fails while the rest still
                            // load, and the outer try covers the loop itself.
                            for (int drawable : editor.frameResources) {
                                try {
                                    FrameItem item = new FrameItem();
                                    item.image = drawable;
                                    item.type = "MENU";
                                    frameItemList.add(item);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    try {
                        for (int i = 0; i < localPaths.size(); ++i) {
                            try {
                                String s = (String) localPaths.get(i);
                                FrameItem item = new FrameItem();
                                item.image = s;
                                item.type = "MENU";
                                // Paths that are https addresses get their link by looking up the
                                // path string itself in downloadStatusMap.
                                if (s.contains("https:")) {
                                    // A path without https: keeps the status that a new FrameItem
                                    // starts with.
                                    item.status = (String) editor.downloadStatusMap.get(s);
                                }
                                frameItemList.add(item);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        try {
                            // Each image is decoded inline only when its URI is set. The first
                            // goes into frameBitmap with tag view1 and the second into
                            // resultBitmap with tag view2, so a slot with no URI keeps its old
                            // bitmap and tag.
                            if (editor.imageOneUri != null) {
                                editor.firstImageView.setTag("view1");
                                editor.frameBitmap = editor.decodeImage(editor.imageOneUri);
                            }
                            if (editor.imageTwoUri != null) {
                                editor.secondImageView.setTag("view2");
                                editor.resultBitmap = editor.decodeImage(editor.imageTwoUri);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // The context and listener come from the editor's stored references, so if
                        // either reference gives null, the adapter is built or wired with null.
                        editor.filterAdapter = new EditorListAdapter((Context) editor.contextReference.get());
                        editor.filterAdapter.listener = (MediaListener) editor.listenerReference.get();
                        // Twenty-one entries are added in a fixed order, Normal first and then
                        // Filter1 through Filter20. Adapter position 0 is therefore the unfiltered
                        // image, and position 7, for example, is Filter7.
                        editor.filterAdapter.addItem(new FilterItem(FilterType.Normal, R.drawable.normal_filter));
                        editor.filterAdapter.addItem(new FilterItem(FilterType.Filter1, R.drawable.filter1));
                        editor.filterAdapter.addItem(new FilterItem(FilterType.Filter2, R.drawable.filter2));
                        editor.filterAdapter.addItem(new FilterItem(FilterType.Filter3, R.drawable.filter3));
                        editor.filterAdapter.addItem(new FilterItem(FilterType.Filter4, R.drawable.filter4));
                        editor.filterAdapter.addItem(new FilterItem(FilterType.Filter5, R.drawable.filter5));
                        editor.filterAdapter.addItem(new FilterItem(FilterType.Filter6, R.drawable.filter6));
                        editor.filterAdapter.addItem(new FilterItem(FilterType.Filter7, R.drawable.filter7));
                        editor.filterAdapter.addItem(new FilterItem(FilterType.Filter8, R.drawable.filter8));
                        editor.filterAdapter.addItem(new FilterItem(FilterType.Filter9, R.drawable.filter9));
                        editor.filterAdapter.addItem(new FilterItem(FilterType.Filter10, R.drawable.filter10));
                        editor.filterAdapter.addItem(new FilterItem(FilterType.Filter11, R.drawable.filter11));
                        editor.filterAdapter.addItem(new FilterItem(FilterType.Filter12, R.drawable.filter12));
                        editor.filterAdapter.addItem(new FilterItem(FilterType.Filter13, R.drawable.filter13));
                        editor.filterAdapter.addItem(new FilterItem(FilterType.Filter14, R.drawable.filter14));
                        editor.filterAdapter.addItem(new FilterItem(FilterType.Filter15, R.drawable.filter15));
                        editor.filterAdapter.addItem(new FilterItem(FilterType.Filter16, R.drawable.filter16));
                        editor.filterAdapter.addItem(new FilterItem(FilterType.Filter17, R.drawable.filter17));
                        editor.filterAdapter.addItem(new FilterItem(FilterType.Filter18, R.drawable.filter18));
                        editor.filterAdapter.addItem(new FilterItem(FilterType.Filter19, R.drawable.filter19));
                        editor.filterAdapter.addItem(new FilterItem(FilterType.Filter20, R.drawable.filter20));
                        // Success and the fallback return below both yield an empty string, so
                        // whoever receives the result cannot tell from the value whether setup
                        // finished.
                        return "";
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return "";
            }
            default: {
                // Downloads the frame list and rebuilds the frame menus
                try {
                    // The fetch result is used inline, so this branch waits for it. A null reply
                    // skips all parsing and leaves the current frames as they are.
                    String jsonString = ImageLoader.fetchText("https://frames.example/data/frames_list.txt");
                    if (jsonString != null) {
                        try {
                            JSONObject root = new JSONObject(jsonString);
                            // A missing frames_content or data.frames key is caught here only. The
                            // raw text is still saved, and the maps are rebuilt from whatever
                            // framesData already holds.
                            try {
                                JSONObject content = root.getJSONObject("frames_content");
                                editor.parseFramesData(root.getJSONObject("data").getJSONArray("frames"), content);
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                            }
                            editor.saveFramesJson(jsonString);
                            // Each getClass call throws NullPointerException when framesData is
                            // null. The outer catch then skips the rebuild, after the JSON has
                            // already been saved.
                            editor.framesData.getClass();
                            editor.framesData.getClass();
                            // This is the same order the setup branch uses: maps first, then
                            // paths, with the menu items built last.
                            editor.buildFrameMaps();
                            editor.loadFramePaths();
                            editor.buildMenuItems();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return "";
            }
        }
    }

    // Switches the bottom menu tab and shows or hides the matching panel
    @Override
    public final void onMenuAction(BottomMenuItem item) {
        // Ids 1 to 4 stand for the frames, stickers, filter and text tabs, judged by which label
        // each one colors LightGray. Any other id returns without changing anything.
        LoveFramesEditActivity editor = this.editor;
        try {
            int id = item.id;
            // Branches that fall through set targetView and animation for the single
            // startAnimation call at the end. Branches that animate or show a panel themselves
            // return early.
            View targetView;
            Animation animation;
            if (id == 1) {
                ((CardView) editor.binding.shadowView).setVisibility(4);
                editor.bottomNavigation.setBezierVisibility(true);
                editor.bottomNavigation.setSelectedIconColor(editor.getResources().getColor(R.color.selected_color1));
                editor.binding.framesTextView.setTextColor(editor.getResources().getColor(R.color.LightGray));
                editor.binding.stickersTextView.setTextColor(editor.getResources().getColor(R.color.unselected_color));
                editor.binding.filterTextView.setTextColor(editor.getResources().getColor(R.color.unselected_color));
                ((TextView) editor.binding.textStickerTextView).setTextColor(editor.getResources().getColor(R.color.unselected_color));
                // Open text options are closed first, and the canvas is unlocked with its current
                // sticker cleared, so no text sticker stays selected on the new tab.
                if (((TextOptionsBinding) editor.binding.textOptionsInclude).textOptions.getVisibility() == 0) {
                    ((FrameLayout) editor.binding.frameTextLayout).setVisibility(8);
                    editor.closeTextOptions();
                    LockableCanvasView canvasView = editor.textStickerView;
                    if (canvasView != null) {
                        canvasView.setLocked(false);
                        editor.textStickerView.currentSticker = null;
                    }
                    // The frames list is shown only when it is INVISIBLE. If it is already
                    // VISIBLE, or GONE, the method returns without animating.
                    if (editor.binding.framesRecyclerView.getVisibility() != 4) {
                        return;
                    }
                    editor.binding.framesRecyclerView.setVisibility(0);
                    targetView = editor.binding.framesRecyclerView;
                    animation = editor.zoomInAnimation;
                } else if (((RelativeLayout) ((mp) editor.binding.filterEffectBinding).n).getVisibility() == 0) {
                    ((RelativeLayout) ((mp) editor.binding.filterEffectBinding).n).setVisibility(4);
                    ((RelativeLayout) ((mp) editor.binding.filterEffectBinding).n).startAnimation(editor.zoomExitAnimation);
                    if (editor.binding.framesRecyclerView.getVisibility() != 4) {
                        return;
                    }
                    editor.binding.framesRecyclerView.setVisibility(0);
                    targetView = editor.binding.framesRecyclerView;
                    animation = editor.zoomInAnimation;
                } else if (editor.binding.framesRecyclerView.getVisibility() == 0) {
                    editor.binding.framesRecyclerView.setVisibility(4);
                    targetView = editor.binding.framesRecyclerView;
                    animation = editor.zoomExitAnimation;
                } else {
                    editor.binding.framesRecyclerView.setVisibility(0);
                    targetView = editor.binding.framesRecyclerView;
                    animation = editor.zoomInAnimation;
                }
            } else if (id == 2) {
                ((CardView) editor.binding.shadowView).setVisibility(4);
                editor.bottomNavigation.setBezierVisibility(true);
                editor.bottomNavigation.setSelectedIconColor(editor.getResources().getColor(R.color.selected_color1));
                editor.binding.framesTextView.setTextColor(editor.getResources().getColor(R.color.unselected_color));
                editor.binding.stickersTextView.setTextColor(editor.getResources().getColor(R.color.LightGray));
                editor.binding.filterTextView.setTextColor(editor.getResources().getColor(R.color.unselected_color));
                ((TextView) editor.binding.textStickerTextView).setTextColor(editor.getResources().getColor(R.color.unselected_color));
                if (((TextOptionsBinding) editor.binding.textOptionsInclude).textOptions.getVisibility() == 0) {
                    ((FrameLayout) editor.binding.frameTextLayout).setVisibility(8);
                    ((FrameLayout) editor.binding.frameTextLayout).startAnimation(editor.zoomExitAnimation);
                    editor.closeTextOptions();
                    LockableCanvasView canvasView = editor.textStickerView;
                    if (canvasView != null) {
                        canvasView.setLocked(false);
                        editor.textStickerView.currentSticker = null;
                    }
                    // Each path that reaches the end of this tab shows the stickers layout without
                    // an animation. Only the branch at 372 hides it, and that branch uses
                    // zoomExitAnimation.
                    if (editor.binding.stickersRecycleLayout.getVisibility() != 4) {
                        return;
                    }
                } else if (((RelativeLayout) ((mp) editor.binding.filterEffectBinding).n).getVisibility() == 0) {
                    ((RelativeLayout) ((mp) editor.binding.filterEffectBinding).n).setVisibility(4);
                    ((RelativeLayout) ((mp) editor.binding.filterEffectBinding).n).startAnimation(editor.zoomExitAnimation);
                    if (editor.binding.stickersRecycleLayout.getVisibility() != 4) {
                        return;
                    }
                } else if (editor.binding.framesRecyclerView.getVisibility() == 0) {
                    editor.binding.framesRecyclerView.setVisibility(4);
                    editor.binding.framesRecyclerView.startAnimation(editor.zoomExitAnimation);
                    if (editor.binding.stickersRecycleLayout.getVisibility() != 4) {
                        return;
                    }
                } else if (editor.binding.stickersRecycleLayout.getVisibility() == 0) {
                    editor.binding.stickersRecycleLayout.setVisibility(4);
                    editor.binding.stickersRecycleLayout.startAnimation(editor.zoomExitAnimation);
                    return;
                }
                editor.binding.stickersRecycleLayout.setVisibility(0);
                return;
            } else if (id == 3) {
                ((CardView) editor.binding.shadowView).setVisibility(4);
                editor.bottomNavigation.setBezierVisibility(true);
                editor.bottomNavigation.setSelectedIconColor(editor.getResources().getColor(R.color.selected_color1));
                editor.binding.framesTextView.setTextColor(editor.getResources().getColor(R.color.unselected_color));
                editor.binding.stickersTextView.setTextColor(editor.getResources().getColor(R.color.unselected_color));
                editor.binding.filterTextView.setTextColor(editor.getResources().getColor(R.color.LightGray));
                ((TextView) editor.binding.textStickerTextView).setTextColor(editor.getResources().getColor(R.color.unselected_color));
                // With neither image chosen, the filter panel is not opened, and a task is posted
                // to the main looper to run after 200 ms.
                if (editor.imageOneUri == null && editor.imageTwoUri == null) {
                    new Handler(Looper.getMainLooper()).postDelayed(new androidx.appcompat.widget.e3_2(5, editor), 200L);
                    return;
                }
                if (editor.binding.framesRecyclerView.getVisibility() == 0) {
                    editor.binding.framesRecyclerView.setVisibility(4);
                    editor.binding.framesRecyclerView.startAnimation(editor.zoomExitAnimation);
                    // The filter panel is revealed only when it is INVISIBLE. If it is VISIBLE or
                    // GONE, the method returns after closing the frames list.
                    if (((RelativeLayout) ((mp) editor.binding.filterEffectBinding).n).getVisibility() != 4) {
                        return;
                    }
                    ((RelativeLayout) ((mp) editor.binding.filterEffectBinding).n).setVisibility(0);
                    targetView = (RelativeLayout) ((mp) editor.binding.filterEffectBinding).n;
                    animation = editor.zoomInAnimation;
                } else if (((TextOptionsBinding) editor.binding.textOptionsInclude).textOptions.getVisibility() == 0) {
                    ((FrameLayout) editor.binding.frameTextLayout).setVisibility(4);
                    ((FrameLayout) editor.binding.frameTextLayout).startAnimation(editor.zoomExitAnimation);
                    editor.closeTextOptions();
                    LockableCanvasView canvasView = editor.textStickerView;
                    if (canvasView != null) {
                        canvasView.setLocked(false);
                        editor.textStickerView.currentSticker = null;
                    }
                    if (((RelativeLayout) ((mp) editor.binding.filterEffectBinding).n).getVisibility() != 4) {
                        return;
                    }
                    ((RelativeLayout) ((mp) editor.binding.filterEffectBinding).n).setVisibility(0);
                    targetView = (RelativeLayout) ((mp) editor.binding.filterEffectBinding).n;
                    animation = editor.zoomInAnimation;
                } else if (((RelativeLayout) ((mp) editor.binding.filterEffectBinding).n).getVisibility() == 0) {
                    ((RelativeLayout) ((mp) editor.binding.filterEffectBinding).n).setVisibility(4);
                    targetView = (RelativeLayout) ((mp) editor.binding.filterEffectBinding).n;
                    animation = editor.zoomExitAnimation;
                } else {
                    ((RelativeLayout) ((mp) editor.binding.filterEffectBinding).n).setVisibility(0);
                    targetView = (RelativeLayout) ((mp) editor.binding.filterEffectBinding).n;
                    animation = editor.zoomInAnimation;
                }
            } else if (id == 4) {
                // Unlike the other tabs, the text tab leaves shadowView and the bezier visibility
                // untouched.
                editor.bottomNavigation.setSelectedIconColor(editor.getResources().getColor(R.color.selected_color1));
                editor.binding.framesTextView.setTextColor(editor.getResources().getColor(R.color.unselected_color));
                editor.binding.stickersTextView.setTextColor(editor.getResources().getColor(R.color.unselected_color));
                editor.binding.filterTextView.setTextColor(editor.getResources().getColor(R.color.unselected_color));
                ((TextView) editor.binding.textStickerTextView).setTextColor(editor.getResources().getColor(R.color.LightGray));
                editor.showTextDialog();
                try {
                    // Flag 2 is SHOW_FORCED. Because toggleSoftInput toggles, calling it while the
                    // keyboard is already up hides the keyboard.
                    InputMethodManager inputMethodManager = (InputMethodManager) editor.getApplicationContext().getSystemService("input_method");
                    if (inputMethodManager != null) {
                        inputMethodManager.toggleSoftInput(2, 0);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // The editing flags and the canvas selection are reset before the dialog opens, so
                // the dialog does not start out tied to a selected sticker.
                editor.unlockStickers();
                editor.isEditing = false;
                editor.isTextOptionsOpen = false;
                LockableCanvasView canvasView = editor.textStickerView;
                if (canvasView != null) {
                    canvasView.setLocked(false);
                    editor.textStickerView.currentSticker = null;
                }
                View panel;
                // At most one panel is closed. The frames list takes priority, and the filter
                // panel is closed only when the frames list was not visible.
                if (editor.binding.framesRecyclerView.getVisibility() == 0) {
                    editor.binding.framesRecyclerView.setVisibility(4);
                    panel = editor.binding.framesRecyclerView;
                    panel.startAnimation(editor.zoomExitAnimation);
                } else if (((RelativeLayout) ((mp) editor.binding.filterEffectBinding).n).getVisibility() == 0) {
                    ((RelativeLayout) ((mp) editor.binding.filterEffectBinding).n).setVisibility(4);
                    panel = (RelativeLayout) ((mp) editor.binding.filterEffectBinding).n;
                    panel.startAnimation(editor.zoomExitAnimation);
                }
                // The text is cleared after show, so the dialog opens empty. requireNonNull throws
                // if getText returns null, and the catch prints that error.
                editor.textDialog.show();
                Editable text = ((EditTextBackEvent) editor.textDialogBinding.editText).getText();
                Objects.requireNonNull(text);
                text.clear();
                return;
            } else {
                return;
            }
            targetView.startAnimation(animation);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Compares selectedImageTag with the tag of each image view and opens the gallery for slot 1
     * or slot 2. A null selectedImageTag, or a tag that matches neither view, does nothing.
     */
    @Override
    public final void onTagRequested() {
        LoveFramesEditActivity editor = this.editor;
        try {
            String currentImageTag = editor.selectedImageTag;
            if (currentImageTag != null) {
                if (currentImageTag.equals(((AllImageView) editor.binding.firstImage).getTag())) {
                    editor.openGallery(1);
                } else if (editor.selectedImageTag.equals(((AllImageView) editor.binding.secondImage).getTag())) {
                    editor.openGallery(2);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public LoveFramesCallbacks(LoveFramesEditActivity editor, int kind) {
        this.kind = kind;
        this.editor = editor;
    }
}
