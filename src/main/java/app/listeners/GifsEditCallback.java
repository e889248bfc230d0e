/*
 * Runs background jobs, colour-bar updates and bottom-menu actions for GifsEditActivity, reading
 * and writing that activity's public fields. In apply, mode selects one of several jobs: capturing
 * and saving the canvas, building the frame list and canvas size, loading a picked photo upright,
 * fetching and storing frame data, reading extracted frame images, or decoding an animation's
 * frames. onColorChanged sets the text or shadow colour on the current sticker. onMenuAction
 * switches the bottom tabs between frames, gallery, effects and text panels. Most steps catch and
 * print their own exceptions, so a failure can leave fields partly updated without stopping the
 * flow.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.Editable;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.animation.IntArrayState;
import app.bottommenu.BottomMenuItem;
import app.bottommenu.EventListener;
import app.databinding.TextOptionsBinding;
import app.frame.model.FrameItem;
import network.ImageLoader;
import app.splitinstall.BitmapLoader;
import io.reactivex.rxjava3.functions.Function;

import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.velradex.love.letter.maker.EditTextBackEvent;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.GifsEditActivity;
import com.velradex.love.letter.maker.gallery.GalleryActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements three callbacks in one class. apply and onColorChanged branch on mode, while
 * onMenuAction ignores mode and switches on the menu item id.
 */
public final class GifsEditCallback implements ColorSeekBar.OnColorChangeListener, EventListener, Function {
    /**
     * Activity whose fields every branch reads and writes. This class keeps no other state besides
     * mode.
     */
    public final GifsEditActivity activity;
    /**
     * Set at construction. apply handles 3 to 7 and sends any other value to the animation-frame
     * branch, while onColorChanged treats 0 as text colour and any other value as shadow.
     */
    public final int mode;

    public GifsEditCallback(GifsEditActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    /**
     * The obj argument is never read, so the result depends only on mode and activity state. Modes
     * 4 and 6 and the default branch return "". Mode 3 returns the save result or null on error,
     * mode 5 returns the loaded Bitmap (which may be null), and mode 7 returns a list.
     */
    @Override // io.reactivex.rxjava3.functions.Function
    public Object apply(Object obj) {
        switch (this.mode) {
            case 3:
                try {
                    // capturedBitmap is set from the capture layout before saveCapturedImage is
                    // called. That call's result is what apply returns.
                    this.activity.capturedBitmap = this.activity.getViewBitmap((RelativeLayout) this.activity.binding.captureLayout);
                    return this.activity.saveCapturedImage();
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return null;
                }
            case 4:
                // Local aliases of two activity lists. items is cleared and rebuilt below, while
                // frameUrls is only read.
                ArrayList bannerCategories = this.activity.frameUrls;
                ArrayList editedFrames = this.activity.items;
                try {
                    // Each path is the string from e_2.o for the application context, plus "/Love
                    // App" and a file or folder name. gifsFile only gets a File object here, and
                    // nothing is created on disk for it.
                    this.activity.gifsFilePath = com.bumptech.glide.e_2.o(this.activity.getApplicationContext()) + "/Love App" + "/.gifs.txt";
                    this.activity.gifsFile = new File(this.activity.gifsFilePath);
                    this.activity.framesDirPath = com.bumptech.glide.e_2.o(this.activity.getApplicationContext()) + "/Love App" + "/.Love Gif Frames";
                    this.activity.gifsDirPath = com.bumptech.glide.e_2.o(this.activity.getApplicationContext()) + "/Love App" + "/.Love Gif";
                    try {
                        // Missing folders are created with mkdirs. An error here is logged, and
                        // the frame loading below still runs.
                        File framesDir = new File(this.activity.framesDirPath);
                        if (!framesDir.exists()) {
                            framesDir.mkdirs();
                        }
                        File gifsDir = new File(this.activity.gifsDirPath);
                        if (!gifsDir.exists()) {
                            gifsDir.mkdirs();
                        }
                    } catch (Exception exception2) {
                        exception2.printStackTrace();
                    }
                    // Saved frames load only when framesData is non-null. Downloaded frames always
                    // load.
                    if (this.activity.framesData != null) {
                        this.activity.loadSavedFrames();
                    }
                    this.activity.loadDownloadedFrames();
                    // items is rebuilt from empty, first from frameIds and then from frameUrls, so
                    // any resource entries come before the string entries.
                    editedFrames.clear();
                    if (this.activity.frameIds != null) {
                        try {
                            // Each Integer from frameIds becomes a MENU item whose image is that
                            // Integer, with no content or status set.
                            for (Integer placeholderRes : this.activity.frameIds) {
                                try {
                                    FrameItem frameItem = new FrameItem();
                                    frameItem.image = placeholderRes;
                                    frameItem.type = "MENU";
                                    editedFrames.add(frameItem);
                                } catch (Exception exception3) {
                                    exception3.printStackTrace();
                                }
                            }
                        } catch (Exception exception4) {
                            exception4.printStackTrace();
                        }
                    }
                    // Each entry becomes a MENU item. Only strings containing "https:" get content
                    // from framesContent and the "Download" status. A failing entry is skipped
                    // alone, and the rest are still added.
                    for (int i = 0; i < bannerCategories.size(); i++) {
                        try {
                            String item = (String) bannerCategories.get(i);
                            FrameItem frameItem2 = new FrameItem();
                            frameItem2.image = item;
                            frameItem2.type = "MENU";
                            if (item.contains("https:")) {
                                frameItem2.content = (String) this.activity.framesContent.get(item);
                                frameItem2.status = "Download";
                            }
                            editedFrames.add(frameItem2);
                        } catch (Exception exception5) {
                            exception5.printStackTrace();
                        }
                    }
                    this.activity.binding.rootLayout.invalidate();
                    // The canvas side is the smaller of the screen width and the screen height
                    // minus the bottom bar. For example, 1080 x 2340 with a 600 px bar gives
                    // min(1080, 1740) = 1080. Before bottomLayout is measured, getMeasuredHeight
                    // is 0 and the full height is used.
                    this.activity.canvasSize = Math.min(this.activity.getResources().getDisplayMetrics().widthPixels, this.activity.getResources().getDisplayMetrics().heightPixels - ((ConstraintLayout) this.activity.binding.bottomLayout).getMeasuredHeight());
                    // Square params of canvasSize on each side. Rule 13 is
                    // RelativeLayout.CENTER_IN_PARENT, so the canvas is centred.
                    this.activity.canvasParams = new RelativeLayout.LayoutParams(this.activity.canvasSize, this.activity.canvasSize);
                    this.activity.canvasParams.addRule(13);
                    return "";
                } catch (Exception exception6) {
                    exception6.printStackTrace();
                    return "";
                }
            case 5:
                try {
                    // On OutOfMemoryError the load is retried once with the static
                    // BitmapLoader.maxSize lowered to 400.
                    this.activity.selectedBitmap = BitmapLoader.loadBitmap(this.activity.getApplicationContext(), this.activity.selectedImagePath);
                } catch (OutOfMemoryError error) {
                    error.printStackTrace();
                    BitmapLoader.maxSize = 400;
                    try {
                        this.activity.selectedBitmap = BitmapLoader.loadBitmap(this.activity.getApplicationContext(), this.activity.selectedImagePath);
                    } catch (OutOfMemoryError error2) {
                        BitmapLoader.maxSize = 800;
                        error2.printStackTrace();
                    }
                }
                // maxSize goes back to 800 on every path, so the lowered value never outlives this
                // call.
                BitmapLoader.maxSize = 800;
                if (this.activity.selectedBitmap != null) {
                    // Only 90, 180 and 270 cause a rotation. Any other value keeps the bitmap as
                    // decoded.
                    int rotation = BitmapLoader.getRotation(this.activity.getApplicationContext(), this.activity.selectedImagePath);
                    if (rotation == 270 || rotation == 180 || rotation == 90) {
                        Matrix matrix = new Matrix();
                        matrix.setRotate((float) rotation);
                        try {
                            // On OutOfMemoryError the rotation is tried again with the matrix also
                            // scaled by half. A 4000 x 3000 image at 90 degrees then becomes 1500
                            // x 2000 instead of 3000 x 4000. If that fails too, the unrotated
                            // bitmap is kept.
                            this.activity.selectedBitmap = Bitmap.createBitmap(this.activity.selectedBitmap, 0, 0, this.activity.selectedBitmap.getWidth(), this.activity.selectedBitmap.getHeight(), matrix, true);
                        } catch (OutOfMemoryError error3) {
                            error3.printStackTrace();
                            try {
                                matrix.postScale(0.5f, 0.5f);
                                this.activity.selectedBitmap = Bitmap.createBitmap(this.activity.selectedBitmap, 0, 0, this.activity.selectedBitmap.getWidth(), this.activity.selectedBitmap.getHeight(), matrix, true);
                            } catch (OutOfMemoryError error4) {
                                error4.printStackTrace();
                            }
                        } catch (Exception exception8) {
                            exception8.printStackTrace();
                        }
                    }
                }
                return this.activity.selectedBitmap;
            case 6:
                try {
                    // Downloads the frame catalogue as text. A null result skips parsing and
                    // storing altogether.
                    String json = ImageLoader.downloadText("https://files.example/gifs/frames.txt");
                    if (json != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            try {
                                // parseFrames receives the data.frames array and the
                                // frames_content object. A JSONException here is caught on its
                                // own, so the text is still saved and the lists reloaded. If the
                                // text isn't a JSON object at all, the outer catch skips all of
                                // that.
                                this.activity.parseFrames(jsonObject.getJSONObject("data").getJSONArray("frames"), jsonObject.getJSONObject("frames_content"));
                            } catch (JSONException exception9) {
                                exception9.printStackTrace();
                            }
                            // The text is saved before loadSavedFrames and loadDownloadedFrames
                            // run, and refreshFrameList is called last.
                            this.activity.saveFramesJson(json);
                            this.activity.loadSavedFrames();
                            this.activity.loadDownloadedFrames();
                            this.activity.refreshFrameList();
                        } catch (Exception exception10) {
                            exception10.printStackTrace();
                        }
                    }
                } catch (Exception exception11) {
                    exception11.printStackTrace();
                }
                return "";
            case 7:
                // Frames are read by number, not by the listed names. With three entries in
                // extractedFramesDir the loop loads 1.jpg, 2.jpg and 3.jpg, because i2 is
                // incremented before the name is built.
                int i2 = 0;
                File[] listFiles = this.activity.extractedFramesDir.listFiles();
                ArrayList arrayList = new ArrayList();
                if (listFiles != null) {
                    while (i2 < listFiles.length) {
                        i2++;
                        File file = new File(this.activity.extractedFramesDir, i2 + ".jpg");
                        try {
                            // BitmapFactory.decodeFile returns null for a missing or unreadable
                            // file, so the list can hold nulls. On OutOfMemoryError the file is
                            // decoded again through decodeSampledFile with 1 as its first
                            // argument.
                            arrayList.add(BitmapFactory.decodeFile(file.getAbsolutePath()));
                        } catch (OutOfMemoryError error5) {
                            arrayList.add(GifsEditActivity.decodeSampledFile(1, file.getAbsolutePath()));
                            error5.printStackTrace();
                        }
                    }
                }
                // If listFiles returned null, because the folder is missing or isn't a directory,
                // an empty list is returned.
                return arrayList;
            default:
                try {
                    // The selected animation's IntArrayState supplies drawable ids through values,
                    // and they are decoded in order into animationBitmaps.
                    IntArrayState animationState = (IntArrayState) this.activity.animations.get(this.activity.selectedAnimation);
                    // Cleared first so frames from the previous animation are not mixed in.
                    this.activity.animationBitmaps.clear();
                    for (int imageResId : animationState.values) {
                        Bitmap bitmap = null;
                        try {
                            bitmap = BitmapFactory.decodeResource(this.activity.getResources(), imageResId);
                        } catch (OutOfMemoryError error6) {
                            // On OutOfMemoryError that frame is decoded by decodeSampledResource
                            // with 2. Whatever comes back, null included, is added.
                            bitmap = this.activity.decodeSampledResource(imageResId, 2);
                            error6.printStackTrace();
                        }
                        this.activity.animationBitmaps.add(bitmap);
                    }
                    // frameCount, frameIndex = 0 and isFinished = false are set only after every
                    // frame is added. An exception earlier skips them and leaves the old values in
                    // place.
                    this.activity.frameCount = this.activity.animationBitmaps.size();
                    this.activity.frameIndex = 0;
                    this.activity.isFinished = false;
                } catch (Exception exception12) {
                    exception12.printStackTrace();
                }
                return "";
        }
    }

    @Override // ColorSeekBar.OnColorChangeListener
    public void onColorChanged(int width, int height) {
        // Mode 0 edits the text colour, and any other mode edits the shadow colour.
        switch (this.mode) {
            case 0:
                try {
                    // The colour and position are written to both the activity and textSettings, so
                    // later styling reads the same values.
                    this.activity.textColor = height;
                    this.activity.selectedColorIndex = width;
                    this.activity.textSettings.textColor = height;
                    this.activity.textSettings.textColorProgress = width;
                    // currentSticker must be set. If it is null the call throws and is logged,
                    // stickerView isn't invalidated, and the four fields above keep their new
                    // values.
                    this.activity.currentSticker.setTextColor(height);
                    this.activity.stickerView.invalidate();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
            default:
                try {
                    // Same pattern for the shadow: height is stored as the colour and width as the
                    // bar position.
                    this.activity.shadowColor = height;
                    this.activity.shadowColorPosition = width;
                    this.activity.textSettings.shadowColor = height;
                    this.activity.textSettings.shadowColorProgress = width;
                    // Only the shadow colour changes. Radius and offsets come from textSettings.
                    this.activity.currentSticker.setShadow(this.activity.textSettings.shadowRadius, this.activity.textSettings.shadowDx, this.activity.textSettings.shadowDy, height);
                    this.activity.stickerView.invalidate();
                } catch (Exception exception2) {
                    exception2.printStackTrace();
                }
                break;
        }
    }

    @Override // app.bottommenu.EventListener
    public void onMenuAction(BottomMenuItem bottomMenuItem) {
        // bottomMenuItem.id is read inside this try, so a null item is logged instead of thrown.
        try {
            // Only ids 1 to 4 act, and any other id does nothing. Each case hides bottomCard
            // (visibility 4, INVISIBLE), shows the bezier, and colours its own tab label LightGray
            // while the other three labels get unselected_color.
            switch (bottomMenuItem.id) {
                case 1:
                    try {
                        ((CardView) this.activity.binding.bottomCard).setVisibility(4);
                        this.activity.bottomNavigation.setBezierVisibility(true);
                        this.activity.bottomNavigation.setSelectedIconColor(this.activity.getResources().getColor(R.color.selected_color1));
                        this.activity.binding.framesLabel.setTextColor(this.activity.getResources().getColor(R.color.LightGray));
                        this.activity.binding.galleryLabel.setTextColor(this.activity.getResources().getColor(R.color.unselected_color));
                        this.activity.binding.effectsLabel.setTextColor(this.activity.getResources().getColor(R.color.unselected_color));
                        ((TextView) this.activity.binding.tabLabel).setTextColor(this.activity.getResources().getColor(R.color.unselected_color));
                        // Visibility 0 is VISIBLE. When text options are showing, their layout is
                        // set to GONE (8) and animated down, the sticker is unlocked and
                        // deselected, and then the frames panel is shown.
                        if (((TextOptionsBinding) this.activity.binding.textOptions).textOptions.getVisibility() == 0) {
                            try {
                                ((FrameLayout) this.activity.binding.textOptionsLayout).setVisibility(8);
                                ((FrameLayout) this.activity.binding.textOptionsLayout).startAnimation(this.activity.slideDownAnimation);
                                this.activity.hideTextOptions();
                                if (this.activity.stickerView != null) {
                                    this.activity.stickerView.setLocked(false);
                                    this.activity.stickerView.currentSticker = null;
                                }
                                if (this.activity.binding.framesLayout.getVisibility() == 4) {
                                    this.activity.binding.framesLayout.setVisibility(0);
                                    this.activity.binding.framesLayout.startAnimation(this.activity.slideUpAnimation);
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        } else if (this.activity.binding.framesLayout.getVisibility() == 4) {
                            // Without text options showing, the frames panel only slides up if it
                            // was INVISIBLE.
                            this.activity.binding.framesLayout.setVisibility(0);
                            this.activity.binding.framesLayout.startAnimation(this.activity.slideUpAnimation);
                        }
                    } catch (Exception exception2) {
                        exception2.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        ((CardView) this.activity.binding.bottomCard).setVisibility(4);
                        this.activity.bottomNavigation.setBezierVisibility(true);
                        this.activity.bottomNavigation.setSelectedIconColor(this.activity.getResources().getColor(R.color.selected_color1));
                        this.activity.binding.framesLabel.setTextColor(this.activity.getResources().getColor(R.color.unselected_color));
                        this.activity.binding.galleryLabel.setTextColor(this.activity.getResources().getColor(R.color.LightGray));
                        this.activity.binding.effectsLabel.setTextColor(this.activity.getResources().getColor(R.color.unselected_color));
                        ((TextView) this.activity.binding.tabLabel).setTextColor(this.activity.getResources().getColor(R.color.unselected_color));
                        // Request code 101 identifies the gallery result when it comes back to the
                        // activity.
                        this.activity.startActivityForResult(new Intent(this.activity.getApplicationContext(), GalleryActivity.class), 101);
                    } catch (Exception exception3) {
                        exception3.printStackTrace();
                    }
                    break;
                case 3:
                    try {
                        ((CardView) this.activity.binding.bottomCard).setVisibility(4);
                        this.activity.bottomNavigation.setBezierVisibility(true);
                        this.activity.bottomNavigation.setSelectedIconColor(this.activity.getResources().getColor(R.color.selected_color1));
                        this.activity.binding.framesLabel.setTextColor(this.activity.getResources().getColor(R.color.unselected_color));
                        this.activity.binding.galleryLabel.setTextColor(this.activity.getResources().getColor(R.color.unselected_color));
                        this.activity.binding.effectsLabel.setTextColor(this.activity.getResources().getColor(R.color.LightGray));
                        ((TextView) this.activity.binding.tabLabel).setTextColor(this.activity.getResources().getColor(R.color.unselected_color));
                        // For the effects tab, the colour panel and font picker close, the frames
                        // panel slides down if visible, and the effects panel appears if it was
                        // INVISIBLE. An effects panel set to GONE stays hidden.
                        this.activity.hideColorPanel();
                        this.activity.hideFontPicker();
                        if (this.activity.binding.framesLayout.getVisibility() == 0) {
                            this.activity.binding.framesLayout.setVisibility(4);
                            this.activity.binding.framesLayout.startAnimation(this.activity.slideDownAnimation);
                        }
                        if (this.activity.binding.effectsLayout.getVisibility() == 4) {
                            this.activity.binding.effectsLayout.setVisibility(0);
                        }
                    } catch (Exception exception4) {
                        exception4.printStackTrace();
                    }
                    break;
                case 4:
                    try {
                        ((CardView) this.activity.binding.bottomCard).setVisibility(4);
                        this.activity.bottomNavigation.setBezierVisibility(true);
                        this.activity.bottomNavigation.setSelectedIconColor(this.activity.getResources().getColor(R.color.selected_color1));
                        this.activity.binding.framesLabel.setTextColor(this.activity.getResources().getColor(R.color.unselected_color));
                        this.activity.binding.galleryLabel.setTextColor(this.activity.getResources().getColor(R.color.unselected_color));
                        this.activity.binding.effectsLabel.setTextColor(this.activity.getResources().getColor(R.color.unselected_color));
                        ((TextView) this.activity.binding.tabLabel).setTextColor(this.activity.getResources().getColor(R.color.LightGray));
                        // The text tab clears editing state and deselects the sticker before
                        // textDialog opens, and the field is emptied, so new text starts blank.
                        this.activity.resetTextEditing();
                        this.activity.hideColorPanel();
                        this.activity.hideFontPicker();
                        this.activity.isEditing = false;
                        this.activity.isTextSelected = false;
                        if (this.activity.stickerView != null) {
                            this.activity.stickerView.setLocked(false);
                            this.activity.stickerView.currentSticker = null;
                        }
                        if (this.activity.binding.framesLayout.getVisibility() == 0) {
                            this.activity.binding.framesLayout.setVisibility(4);
                        }
                        this.activity.textDialog.show();
                        Editable text = ((EditTextBackEvent) this.activity.textEditBinding.editText).getText();
                        // If getText returned null this throws NullPointerException, the outer
                        // catch logs it, and the keyboard is not shown.
                        Objects.requireNonNull(text);
                        text.clear();
                        try {
                            InputMethodManager inputMethodManager = (InputMethodManager) this.activity.getApplicationContext().getSystemService("input_method");
                            if (inputMethodManager != null) {
                                // Flag 2 is InputMethodManager.SHOW_FORCED. toggleSoftInput shows
                                // or hides the keyboard depending on its current state.
                                inputMethodManager.toggleSoftInput(2, 0);
                            }
                        } catch (Exception exception5) {
                            exception5.printStackTrace();
                        }
                    } catch (Exception exception6) {
                        exception6.printStackTrace();
                    }
                    break;
            }
        } catch (Exception exception7) {
            exception7.printStackTrace();
        }
    }
}
