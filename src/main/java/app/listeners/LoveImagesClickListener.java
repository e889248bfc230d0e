/*
 * Handles every button tap on the love-image editing screen, with the constant actionId given at
 * construction picking one branch of a switch in onClick. Every branch reads and changes public
 * fields and views of the bound LoveImagesActivity, so that activity holds all state shared
 * between taps. Two branches start RxJava chains whose observers are kept in the activity's
 * disposable container, and one hands a download task to BackgroundExecutor. Other branches show
 * or hide the sticker list and text option panels, open the text dialog for new or existing text,
 * or check and commit that dialog's text. Most branches catch and print their exceptions, so a
 * failed tap leaves the screen as it was.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.velradex.love.letter.maker.EditTextBackEvent;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.LoveImagesActivity;
import com.velradex.love.letter.maker.layoutManager.GridLayoutManagerWrapper;

import androidx.core.content.ContextCompat;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import executor.BackgroundExecutor;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import app.splitinstall.BitmapLoader;

import java.io.File;
import java.util.Objects;

/**
 * Each instance is bound to one activity and one action. Both fields are final, so a listener's
 * behavior is fixed once it is attached to a view.
 */
public final class LoveImagesClickListener implements View.OnClickListener {

    /**
     * Cases 0 to 12 have their own branches, and any other value runs the default branch, which
     * confirms the dialog text.
     */
    public final int actionId;
    /**
     * Branches reach views through this activity's binding fields and change its flags, so they
     * rely on the activity's views still existing when the tap arrives.
     */
    public final LoveImagesActivity activity;

    public LoveImagesClickListener(LoveImagesActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        switch (this.actionId) {
            case 0: {

                int initialIndex = LoveImagesActivity.INITIAL_INDEX;
                // Leaves the screen through the activity's normal back handling, with no cleanup
                // here.
                activity.onBackPressed();

                return;
            }
            case 1: {

                int initialIndex = LoveImagesActivity.INITIAL_INDEX;

                try {
                    // Runs the image task off the main thread and keeps its subscription
                    CompositeDisposable disposables = activity.undoHistory;
                    // The chain runs the task on Schedulers.io() and delivers to the observer on
                    // the main thread, so the observer may touch views.
                    Observable source = Observable.just("");
                    // The single empty string only triggers one call of this handler in mode 2 on
                    // the io thread. The work itself comes from the handler.
                    ImageActionHandler task = new ImageActionHandler(activity, 2);
                    Observable observable = source.map(task)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
                    // The observer is added to the container after subscribing, so clearing or
                    // disposing that container also cancels the pending main-thread delivery.
                    ImageActionTask observer = new ImageActionTask(activity, 1);
                    observable.subscribe(observer);
                    disposables.add(observer);
                } catch (Exception exception) {
                    try {
                        // Any failure while building or subscribing the chain is printed, and the
                        // tap then does nothing.
                        exception.printStackTrace();
                    } catch (Exception printException) {
                        printException.printStackTrace();
                    }
                }

                return;
            }
            case 2: {

                int initialIndex = LoveImagesActivity.INITIAL_INDEX;

                try {
                    // The field is cleared first, so a capture that throws leaves it null instead
                    // of holding an older bitmap.
                    activity.currentBitmap = null;
                    // The assignment stores the capture and tests it in one step. Only a non-null
                    // capture starts the handler in mode 3 with an observer in mode 0. A null
                    // capture shows a toast and starts nothing.
                    if ((activity.currentBitmap = activity.captureViewBitmap(activity.binding.imagePagerLayout)) != null) {
                        try {
                            CompositeDisposable disposables = activity.undoHistory;
                            Observable source = Observable.just("");
                            ImageActionHandler task = new ImageActionHandler(activity, 3);
                            Observable observable = source.map(task)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread());
                            ImageActionTask observer = new ImageActionTask(activity, 0);
                            observable.subscribe(observer);
                            disposables.add(observer);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    } else {
                        Toast.makeText(activity.getApplicationContext(), "something went wrong,try again", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                return;
            }
            case 3: {

                int initialIndex = LoveImagesActivity.INITIAL_INDEX;

                try {
                    // Sharing takes a new capture of the pager layout instead of reusing
                    // currentBitmap. The current time in milliseconds is passed to saveBitmap with
                    // it.
                    Bitmap bitmap = activity.captureViewBitmap(activity.binding.imagePagerLayout);
                    Uri uri = BitmapLoader.saveBitmap(activity.getApplicationContext(), bitmap, System.currentTimeMillis());
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        intent.setType("*/*");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        activity.startActivity(Intent.createChooser(intent, "Share using..."));
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                return;
            }
            case 4: {

                int initialIndex = LoveImagesActivity.INITIAL_INDEX;

                try {
                    String folderPath = activity.imagesFolder;
                    // The folder is created before the network check, so it exists even when the
                    // offline branch only shows a toast.
                    File folder = new File(folderPath);
                    if (!folder.exists()) {
                        folder.mkdirs();
                    }

                    if (BitmapLoader.isNetworkAvailable(activity.getApplicationContext())) {
                        try {
                            // The loading indicator is shown only when it exists and is not
                            // already showing. A failure here is printed but does not stop the
                            // download.
                            if (activity.loadingDrawable != null && !activity.loadingDrawable.isShowing()) {
                                activity.loadingDrawable.show();
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        // The download runs on BackgroundExecutor, not through the Rx container,
                        // so it is not in the activity's disposables.
                        BackgroundExecutor.execute(new ImageDownloadTask(activity, folder, 0));
                    } else {
                        Toast.makeText(activity.getApplicationContext(), "Please Check Your Internet Connection.", Toast.LENGTH_SHORT)
                                .show();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                return;
            }
            case 5:

                // Case 5 only reveals the list, with no animation and no try block.
                if (activity.binding.stickersRecycleLayout.getVisibility() == View.GONE) {
                    activity.binding.stickersRecycleLayout.setVisibility(View.VISIBLE);
                }

                return;
            case 6: {

                int initialIndex = LoveImagesActivity.INITIAL_INDEX;

                try {
                    if (activity.binding.stickersRecycleLayout.getVisibility() == View.VISIBLE) {
                        // The zoom-out runs only when the list was visible, so repeat taps do not
                        // replay it.
                        activity.binding.stickersRecycleLayout.setVisibility(View.GONE);
                        activity.binding.stickersRecycleLayout.startAnimation(activity.zoomOutAnimation);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                return;
            }
            case 7: {

                int initialIndex = LoveImagesActivity.INITIAL_INDEX;

                try {
                    // showTextDialog runs before the dialog and its edit text are used below.
                    activity.showTextDialog();

                    activity.unlockStickers();
                    // Both flags false mark the dialog as creating new text. The default branch
                    // reads them and calls updateTextPreview(true).
                    activity.editingActive = false;
                    activity.wasEditing = false;

                    // Unlocks the sticker view and drops its selection, so the new text is not
                    // tied to a selected sticker.
                    if (activity.stickerView != null) {
                        activity.stickerView.setLocked(false);
                        activity.stickerView.currentSticker = null;
                    }

                    activity.textDialog.show();
                    Editable stickerText = ((EditTextBackEvent) activity.dialogBinding.editText).getText();
                    // If the edit text returns null, this throws and the outer catch skips
                    // clearing the text and raising the keyboard.
                    Objects.requireNonNull(stickerText);
                    stickerText.clear();

                    try {
                        InputMethodManager imm = (InputMethodManager) activity.getApplicationContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            // Forces the soft keyboard up for the dialog. If the service lookup
                            // gives null, the dialog stays open without it.
                            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                return;
            }
            case 8: {

                int initialIndex = LoveImagesActivity.INITIAL_INDEX;

                try {
                    // Case 8 reopens the dialog to edit existing text. Only the sticker view's
                    // selection is cleared, while activity.currentSticker keeps the text to edit.
                    activity.stickerView.setLocked(false);
                    activity.stickerView.currentSticker = null;
                    activity.binding.textOptionsBinding.textDecorateCard.setVisibility(View.GONE);

                    // editingActive true sends the later confirm tap down the wasEditing path of
                    // the default branch.
                    activity.editingActive = true;
                    activity.tintControlIcons();

                    activity.textDialog.show();
                    ((EditTextBackEvent) activity.dialogBinding.editText).setText(activity.currentSticker.text);
                    ((EditTextBackEvent) activity.dialogBinding.editText).setCursorVisible(true);
                    ((EditTextBackEvent) activity.dialogBinding.editText).setSelection(Objects.requireNonNull(activity.currentSticker.text).length());

                    try {
                        InputMethodManager imm = (InputMethodManager) activity.getApplicationContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                return;
            }
            case 9: {

                int initialIndex = LoveImagesActivity.INITIAL_INDEX;

                try {
                    // Cases 9 to 11 follow one pattern. The chosen tab icon is tinted
                    // loading_2_color and the other two items_color. Its panel is shown with
                    // zoom-in, and each other panel is hidden with zoom-out only if it was
                    // visible.
                    activity.binding.textOptionsBinding.colorOptionsImage.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.loading_2_color),
                            PorterDuff.Mode.SRC_ATOP);
                    activity.binding.textOptionsBinding.sizeOptionsImage.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.items_color),
                            PorterDuff.Mode.SRC_ATOP);
                    activity.binding.textOptionsBinding.fontOptionsImage.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.items_color),
                            PorterDuff.Mode.SRC_ATOP);

                    activity.binding.textOptionsBinding.textDecorateCard.setVisibility(View.VISIBLE);

                    activity.binding.textOptionsBinding.textColorLayout.setVisibility(View.VISIBLE);
                    activity.binding.textOptionsBinding.textColorLayout.startAnimation(activity.zoomInAnimation);

                    if (activity.binding.textOptionsBinding.textSizeLayout.getVisibility() == View.VISIBLE) {
                        activity.binding.textOptionsBinding.textSizeLayout.setVisibility(View.GONE);
                        activity.binding.textOptionsBinding.textSizeLayout.startAnimation(activity.zoomOutAnimation);
                    }

                    if (activity.binding.textOptionsBinding.textFontLayout.getVisibility() == View.VISIBLE) {
                        activity.binding.textOptionsBinding.textFontLayout.setVisibility(View.GONE);
                        activity.binding.textOptionsBinding.textFontLayout.startAnimation(activity.zoomOutAnimation);
                    }

                    // The color sliders are set from the progressState fields textStyleIndex and
                    // alignmentIndex as named, so the panel shows the stored values each time it
                    // opens.
                    activity.binding.textOptionsBinding.textColorSeekBar.setProgress(activity.progressState.textStyleIndex);
                    activity.binding.textOptionsBinding.shadowColorSeekBar.setProgress(activity.progressState.alignmentIndex);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                return;
            }
            case 10: {

                int initialIndex = LoveImagesActivity.INITIAL_INDEX;

                try {
                    // Same tab pattern as case 9, with the size panel highlighted and shown.
                    activity.binding.textOptionsBinding.colorOptionsImage.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.items_color),
                            PorterDuff.Mode.SRC_ATOP);
                    activity.binding.textOptionsBinding.sizeOptionsImage.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.loading_2_color),
                            PorterDuff.Mode.SRC_ATOP);
                    activity.binding.textOptionsBinding.fontOptionsImage.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.items_color),
                            PorterDuff.Mode.SRC_ATOP);

                    activity.binding.textOptionsBinding.textDecorateCard.setVisibility(View.VISIBLE);

                    if (activity.binding.textOptionsBinding.textColorLayout.getVisibility() == View.VISIBLE) {
                        activity.binding.textOptionsBinding.textColorLayout.setVisibility(View.GONE);
                        activity.binding.textOptionsBinding.textColorLayout.startAnimation(activity.zoomOutAnimation);
                    }

                    activity.binding.textOptionsBinding.textSizeLayout.setVisibility(View.VISIBLE);
                    activity.binding.textOptionsBinding.textSizeLayout.startAnimation(activity.zoomInAnimation);

                    if (activity.binding.textOptionsBinding.textFontLayout.getVisibility() == View.VISIBLE) {
                        activity.binding.textOptionsBinding.textFontLayout.setVisibility(View.GONE);
                        activity.binding.textOptionsBinding.textFontLayout.startAnimation(activity.zoomOutAnimation);
                    }

                    // The stored shadow offset is shown as tenths on the slider. An offset of 1.5
                    // gives 15, and 1.25 truncates to 12.
                    activity.binding.textOptionsBinding.shadowSeekBar.setProgress((int) (activity.progressState.shadowOffset * 10.0F));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                return;
            }
            case 11: {

                int initialIndex = LoveImagesActivity.INITIAL_INDEX;

                try {
                    activity.binding.textOptionsBinding.colorOptionsImage.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.items_color),
                            PorterDuff.Mode.SRC_ATOP);
                    activity.binding.textOptionsBinding.sizeOptionsImage.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.items_color),
                            PorterDuff.Mode.SRC_ATOP);
                    activity.binding.textOptionsBinding.fontOptionsImage.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.loading_2_color),
                            PorterDuff.Mode.SRC_ATOP);

                    // The font list gets a new layout manager and a new FontAdapter on every tap.
                    // The adapter is stored in progressUpdater for later updates.
                    RecyclerView fontRecyclerView = activity.findViewById(R.id.font_recycler_view);
                    activity.getApplicationContext();
                    fontRecyclerView.setLayoutManager(new GridLayoutManagerWrapper());

                    activity.progressUpdater = new FontAdapter(activity);
                    fontRecyclerView.setAdapter(activity.progressUpdater);

                    activity.binding.textOptionsBinding.textDecorateCard.setVisibility(View.VISIBLE);

                    activity.binding.textOptionsBinding.textFontLayout.setVisibility(View.VISIBLE);
                    activity.binding.textOptionsBinding.textFontLayout.startAnimation(activity.zoomInAnimation);

                    if (activity.binding.textOptionsBinding.textColorLayout.getVisibility() == View.VISIBLE) {
                        activity.binding.textOptionsBinding.textColorLayout.setVisibility(View.GONE);
                        activity.binding.textOptionsBinding.textColorLayout.startAnimation(activity.zoomOutAnimation);
                    }

                    if (activity.binding.textOptionsBinding.textSizeLayout.getVisibility() == View.VISIBLE) {
                        activity.binding.textOptionsBinding.textSizeLayout.setVisibility(View.GONE);
                        activity.binding.textOptionsBinding.textSizeLayout.startAnimation(activity.zoomOutAnimation);
                    }

                    // notifyItemChanged redraws only the row at the stored font index, so the
                    // selected font is marked without rebinding the whole list.
                    if (activity.progressUpdater != null) {
                        // fontIndex is copied from progressState.fontIndex before that row is
                        // redrawn.
                        activity.fontIndex = activity.progressState.fontIndex;
                        activity.progressUpdater.notifyItemChanged(activity.fontIndex);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                return;
            }
            case 12: {

                int initialIndex = LoveImagesActivity.INITIAL_INDEX;
                // Passes false, the same value the default branch uses when it closes an edit
                // without changing the preview.
                activity.showEditPanel(false);

                return;
            }
            default:

                // The default branch confirms the dialog. Text is trimmed before the check, so "
                // " counts as empty and only shows a toast.
                Editable dialogInputText = ((EditTextBackEvent) activity.dialogBinding.editText).getText();
                Objects.requireNonNull(dialogInputText);

                if (dialogInputText.toString().trim().length() == 0) {
                    Toast.makeText(activity.getApplicationContext(), "Please enter some text", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        // New text from case 7 (editingActive false) calls updateTextPreview(true)
                        // and then showEditPanel(true). With editingActive true and wasEditing
                        // false, it calls showEditPanel(false) and returns without touching the
                        // preview. With both true, it calls updateTextPreview(false) and then
                        // showEditPanel(true).
                        if (!activity.editingActive) {
                            activity.updateTextPreview(true);
                        } else if (!activity.wasEditing) {
                            activity.showEditPanel(false);
                            return;
                        } else {
                            activity.updateTextPreview(false);
                        }

                        activity.showEditPanel(true);

                    } catch (Exception exception) {
                        // A failure in the preview or panel update is printed, and the dialog
                        // state stays as it was.
                        exception.printStackTrace();
                    }
                }

                return;


        }
    }
}
