/*
 * Handles clicks for many buttons of LoveSymbolPhotosActivity through one listener class. The
 * action code fixed at construction picks the branch of onClick that runs. Each branch reads and
 * writes the activity's binding, sticker and textSettings state directly. The branches switch
 * between the font, colour and size text panels, open, confirm or close the text editor, save the
 * composed photo and hand it to ShareActivity, leave curve editing, start a background RxJava job,
 * or open MaskImageActivity. Most branches wrap their work in try/catch that prints and returns,
 * so a failure leaves the screen in whatever partial state it had reached.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.velradex.love.letter.maker.EditTextBackEvent;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.LoveSymbolPhotosActivity;
import com.velradex.love.letter.maker.activities.MaskImageActivity;
import com.velradex.love.letter.maker.activities.ShareActivity;
import com.velradex.love.letter.maker.layoutManager.GridLayoutManagerWrapper;
import com.velradex.love.letter.maker.media.Media;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import app.splitinstall.BitmapLoader;
import androidx.core.content.ContextCompat;

import java.util.Objects;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Values 0 to 10 each have their own branch. Any other value opens the mask editor.
     */
    public final int action;
    public final LoveSymbolPhotosActivity activity;

    public ClickHandler(LoveSymbolPhotosActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        LoveSymbolPhotosActivity activity = this.activity;
        switch (action) {
            // Back button: defers to the activity's normal back handling.
            case 0:
                int constant0 = LoveSymbolPhotosActivity.STATIC_MARKER;
                activity.getClass();
                try {
                    activity.onBackPressed();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Font panel: the font icon is tinted with loading_2_color and the colour and size
            // icons with items_color, which marks the font tab as active.
            case 1:
                int constant1 = LoveSymbolPhotosActivity.STATIC_MARKER;
                activity.getClass();
                try {
                    activity.binding.textOptions.colorOptionsImage.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
                    activity.binding.textOptions.sizeOptionsImage.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
                    activity.binding.textOptions.fontOptionsImage.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.loading_2_color), PorterDuff.Mode.SRC_ATOP);
                    RecyclerView fontList = (RecyclerView) activity.findViewById(R.id.font_recycler_view);
                    activity.getApplicationContext();
                    // A new ItemAdapter is built on every click, so the list always starts from
                    // the activity's current state.
                    fontList.setLayoutManager(new GridLayoutManagerWrapper());
                    activity.fontAdapter = new ItemAdapter(activity);
                    fontList.setAdapter(activity.fontAdapter);
                    activity.binding.textOptions.textDecorateCard.setVisibility(View.VISIBLE);
                    activity.binding.textOptions.textFontLayout.setVisibility(View.VISIBLE);
                    activity.binding.textOptions.textFontLayout.startAnimation(activity.slideUpAnimation);
                    // Only one text panel stays open. Colour and size are slid down if they are
                    // showing.
                    if (activity.binding.textOptions.textColorLayout.getVisibility() == View.VISIBLE) {
                        activity.binding.textOptions.textColorLayout.setVisibility(View.GONE);
                        activity.binding.textOptions.textColorLayout.startAnimation(activity.slideDownAnimation);
                    }
                    if (activity.binding.textOptions.textSizeLayout.getVisibility() == View.VISIBLE) {
                        activity.binding.textOptions.textSizeLayout.setVisibility(View.GONE);
                        activity.binding.textOptions.textSizeLayout.startAnimation(activity.slideDownAnimation);
                    }
                    // Copies the saved font index into selectedFontPosition and redraws that row,
                    // so the font in use shows as selected. For example, fontIndex 2 refreshes row
                    // 2.
                    androidx.recyclerview.widget.RecyclerView.Adapter fontAdapter = activity.fontAdapter;
                    if (fontAdapter != null) {
                        try {
                            int selectedFont = activity.textSettings.fontIndex;
                            activity.selectedFontPosition = selectedFont;
                            fontAdapter.notifyItemChanged(selectedFont);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            // Share: tears down the editing UI, snapshots photoLayout, saves the image and opens
            // ShareActivity with its URI.
            case 2:
                int constant2 = LoveSymbolPhotosActivity.STATIC_MARKER;
                activity.getClass();
                try {
                    if (activity.binding.textOptionsLayout.getVisibility() == View.VISIBLE) {
                        try {
                            // 4 is View.INVISIBLE. The bottom tools keep their space but are
                            // hidden while the text options are open.
                            activity.binding.bottomToolsLayout.setVisibility(4);
                            activity.binding.bottomToolsLayout.startAnimation(activity.slideDownAnimation);
                            activity.hideToolPanels();
                            activity.deselectStickers();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Deselection and hiding the text tools run before getBitmapFromView, so the
                    // capture reflects the deselected state.
                    activity.deselectStickers();
                    activity.hideTextTools();
                    Bitmap bitmap = activity.getBitmapFromView(activity.binding.photoLayout);
                    // A null snapshot returns without any message or share screen.
                    if (bitmap != null) {
                        try {
                            long currentTimeMillis = System.currentTimeMillis();
                            // The current time in milliseconds is passed to saveBitmap along with
                            // the image.
                            Uri uri = BitmapLoader.saveBitmap(activity.getApplicationContext(), bitmap, currentTimeMillis);
                            Context applicationContext = activity.getApplicationContext();
                            Intent intent = new Intent(applicationContext, ShareActivity.class);
                            Media media = new Media();
                            // If saveBitmap returned null, this throws. The catch below prints the
                            // error and no share screen opens.
                            Objects.requireNonNull(uri);
                            media.path = uri.toString();
                            intent.putExtras(new Bundle());
                            // ShareActivity receives the image as a URI string, with isFrom and
                            // isGif both false.
                            intent.putExtra("shareUri", uri.toString());
                            intent.putExtra("isFrom", false);
                            intent.putExtra("isGif", false);
                            activity.startActivity(intent);
                            return;
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            return;
                        }
                    }
                    return;
                } catch (Exception e4) {
                    e4.printStackTrace();
                    return;
                }
            // Dismisses every open tool: sticker selection, text tools and tool panels.
            case 3:
                int constant3 = LoveSymbolPhotosActivity.STATIC_MARKER;
                activity.getClass();
                try {
                    activity.deselectStickers();
                    activity.hideTextTools();
                    activity.hideToolPanels();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Leaves curve editing and returns to the main options.
            case 4:
                int constant4 = LoveSymbolPhotosActivity.STATIC_MARKER;
                activity.getClass();
                try {
                    if (activity.binding.curveOptionsLayout.getVisibility() == View.VISIBLE) {
                        // 4 is INVISIBLE and 0 (below) is VISIBLE, so the curve panel is swapped
                        // out for the main options.
                        activity.binding.curveOptionsLayout.setVisibility(4);
                        activity.binding.curveOptionsLayout.startAnimation(activity.slideDownAnimation);
                    }
                    activity.binding.mainOptionsLayout.setVisibility(0);
                    // Deselects the bezier cell with id 3 and hides the curve so it no longer
                    // takes touches on the photo. The label is greyed to match.
                    activity.bezierView.getCellById(3).deselect();
                    activity.bezierView.setBezierVisibility(false);
                    activity.binding.curveLabel.setTextColor(activity.getResources().getColor(R.color.unselected_color));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Edits an existing text sticker: unlocks it, clears textSticker's current sticker,
            // and opens the text dialog filled with that sticker's text.
            case 5:
                int constant5 = LoveSymbolPhotosActivity.STATIC_MARKER;
                activity.getClass();
                try {
                    activity.textSticker.setLocked(false);
                    activity.textSticker.currentSticker = null;
                    activity.binding.textOptions.textDecorateCard.setVisibility(8);
                    // isEditingText true makes the confirm branch (action 9) treat the next
                    // confirm as an edit rather than a new sticker.
                    activity.isEditingText = true;
                    activity.prepareTextDialog();
                    activity.textDialog.show();
                    ((EditTextBackEvent) activity.textEditBinding.editText).setText(activity.currentSticker.text);
                    ((EditTextBackEvent) activity.textEditBinding.editText).setCursorVisible(true);
                    EditText textInput = (EditTextBackEvent) activity.textEditBinding.editText;
                    CharSequence text = activity.currentSticker.text;
                    Objects.requireNonNull(text);
                    // Places the cursor after the last character. For "Love" the length is 4, so
                    // the selection goes to position 4.
                    textInput.setSelection(text.length());
                    try {
                        InputMethodManager manager = (InputMethodManager) activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (manager != null) {
                            // 2 is InputMethodManager.SHOW_FORCED, which forces the soft keyboard
                            // up for the dialog. This has its own try, so a keyboard failure still
                            // leaves the dialog open.
                            manager.toggleSoftInput(2, 0);
                        }
                        return;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Colour panel: tints the colour icon as active, slides the colour layout up, hides
            // size and font, and loads the seek bars from textSettings.
            case 6:
                int constant6 = LoveSymbolPhotosActivity.STATIC_MARKER;
                activity.getClass();
                try {
                    activity.binding.textOptions.colorOptionsImage.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.loading_2_color), PorterDuff.Mode.SRC_ATOP);
                    activity.binding.textOptions.sizeOptionsImage.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
                    activity.binding.textOptions.fontOptionsImage.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
                    activity.binding.textOptions.textDecorateCard.setVisibility(View.VISIBLE);
                    activity.binding.textOptions.textColorLayout.setVisibility(View.VISIBLE);
                    activity.binding.textOptions.textColorLayout.startAnimation(activity.slideUpAnimation);
                    if (activity.binding.textOptions.textSizeLayout.getVisibility() == View.VISIBLE) {
                        activity.binding.textOptions.textSizeLayout.setVisibility(8);
                        activity.binding.textOptions.textSizeLayout.startAnimation(activity.slideDownAnimation);
                    }
                    if (activity.binding.textOptions.textFontLayout.getVisibility() == View.VISIBLE) {
                        activity.binding.textOptions.textFontLayout.setVisibility(8);
                        activity.binding.textOptions.textFontLayout.startAnimation(activity.slideDownAnimation);
                    }
                    // The seek bars are set from the stored progress values, so reopening the
                    // panel shows the current text and shadow colours.
                    activity.binding.textOptions.textColorSeekBar.setProgress(activity.textSettings.textColorProgress);
                    activity.binding.textOptions.shadowColorSeekBar.setProgress(activity.textSettings.shadowColorProgress);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Size panel: the same pattern as the colour panel, with the size layout shown
            // instead.
            case 7:
                int constant7 = LoveSymbolPhotosActivity.STATIC_MARKER;
                activity.getClass();
                try {
                    activity.binding.textOptions.colorOptionsImage.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
                    activity.binding.textOptions.sizeOptionsImage.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.loading_2_color), PorterDuff.Mode.SRC_ATOP);
                    activity.binding.textOptions.fontOptionsImage.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
                    activity.binding.textOptions.textDecorateCard.setVisibility(View.VISIBLE);
                    if (activity.binding.textOptions.textColorLayout.getVisibility() == View.VISIBLE) {
                        activity.binding.textOptions.textColorLayout.setVisibility(8);
                        activity.binding.textOptions.textColorLayout.startAnimation(activity.slideDownAnimation);
                    }
                    activity.binding.textOptions.textSizeLayout.setVisibility(0);
                    activity.binding.textOptions.textSizeLayout.startAnimation(activity.slideUpAnimation);
                    if (activity.binding.textOptions.textFontLayout.getVisibility() == View.VISIBLE) {
                        activity.binding.textOptions.textFontLayout.setVisibility(8);
                        activity.binding.textOptions.textFontLayout.startAnimation(activity.slideDownAnimation);
                    }
                    // The shadow offset is scaled by 10 and truncated for the bar. For example,
                    // 1.5f gives 15 and 1.29f gives 12.
                    activity.binding.textOptions.shadowSeekBar.setProgress((int) (activity.textSettings.shadowOffset * 10.0f));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 8:
                // Cancels the text editor without applying. Unlike the other branches, this call
                // has no try/catch.
                int constant8 = LoveSymbolPhotosActivity.STATIC_MARKER;
                activity.closeTextEditor(false);
                return;
            case 9:
                int constant9 = LoveSymbolPhotosActivity.STATIC_MARKER;
                activity.getClass();
                try {
                    // Confirm in the text dialog: blank input is rejected, otherwise the text is
                    // applied as new or edited, and the editor closes.
                    Editable text = ((EditTextBackEvent) activity.textEditBinding.editText).getText();
                    Objects.requireNonNull(text);
                    // Text made only of whitespace trims to length 0, so "   " gives the toast.
                    // The 0 duration is Toast.LENGTH_SHORT.
                    if (text.toString().trim().length() == 0) {
                        Toast.makeText(activity.getApplicationContext(), "Please enter some text", 0).show();
                    } else {
                        boolean editing = activity.isEditingText;
                        try {
                            if (editing) {
                                // When editing and isTextAdded is false, the editor closes without
                                // applying and returns early, skipping closeTextEditor(true).
                                if (!activity.isTextAdded) {
                                    activity.closeTextEditor(false);
                                    return;
                                }
                                // applyText(false) updates the existing sticker. applyText(true)
                                // below creates one for new text.
                                activity.applyText(false);
                            } else {
                                activity.applyText(true);
                            }
                            activity.closeTextEditor(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 10:
                // The dialog is dismissed outside the try, so it closes before the background job
                // starts.
                activity.optionsDialog.dismiss();
                try {
                    CompositeDisposable disposables = activity.disposables;
                    // A single dummy emission ("") only triggers the work. The mapper with action
                    // 3 runs on the io scheduler and its result is delivered on the main thread.
                    Observable source = Observable.just("");
                    LoveSymbolPhotosCallbacks mapper = new LoveSymbolPhotosCallbacks(activity, 3);
                    Observable observable = source.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    SegmentationCallback3 observer = new SegmentationCallback3(activity);
                    observable.subscribe(observer);
                    // The observer goes into the activity's CompositeDisposable, which ties the
                    // subscription's lifetime to that container.
                    disposables.add(observer);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Opens MaskImageActivity with the gallery image URI under request code 103. A null
            // galleryImageUri throws on toString and is only printed.
            default:
                int constant10 = LoveSymbolPhotosActivity.STATIC_MARKER;
                activity.getClass();
                try {
                    Context applicationContext = activity.getApplicationContext();
                    Intent intent = new Intent(applicationContext, MaskImageActivity.class);
                    intent.putExtra("galleryImageUri", activity.galleryImageUri.toString());
                    activity.startActivityForResult(intent, 103);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
