/*
 * Routes taps on the GIF editing screen to one action on GifsEditActivity, chosen by the integer
 * given at construction. Each branch works directly on the activity's bindings, panels and fields.
 * The actions close the effects panel, leave text options, go back, hide panels, reopen a text
 * sticker for editing, switch among the colour, size and font tabs, run exit work through RxJava,
 * open the mask screen, open the menu, or confirm typed text. Most branches catch and print their
 * own exceptions, so a failing view call ends that tap without crashing. Action 10, the dialog
 * dismiss in action 8 and the blank-text check in the default branch run outside any try.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.TextOptionsBinding;
import com.velradex.love.letter.maker.EditTextBackEvent;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.GifsEditActivity;
import com.velradex.love.letter.maker.activities.MaskImageActivity;
import com.velradex.love.letter.maker.layoutManager.GridLayoutManagerWrapper;

import java.util.Objects;
import androidx.core.content.ContextCompat;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

public final class GifsEditClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick. Any value outside 0 to 10 falls through to the default
     * branch, which confirms the text typed in the edit dialog.
     */
    public final int action;
    /**
     * The screen whose views and state every branch reads and changes; the listener keeps no state
     * of its own.
     */
    public final GifsEditActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = action;
        GifsEditActivity activity = this.activity;
        switch (i) {
            case 0:
                int i2 = GifsEditActivity.editMode;
                activity.getClass();
                try {
                    // 4 is View.INVISIBLE, so the effects layout keeps its space while the card (0,
                    // VISIBLE) shows again.
                    activity.binding.effectsLayout.setVisibility(4);
                    activity.binding.effectsLayout.startAnimation(activity.zoomOutAnimation);
                    ((CardView) activity.binding.bottomCard).setVisibility(0);
                    // Cell 3 of the bottom navigation is deselected and its bezier hidden, and the
                    // effects label is greyed, so nothing still marks effects as the open tab.
                    activity.bottomNavigation.getCellById(3).deselect();
                    activity.bottomNavigation.setBezierVisibility(false);
                    activity.binding.effectsLabel.setTextColor(activity.getResources().getColor(R.color.unselected_color));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                int i3 = GifsEditActivity.editMode;
                activity.getClass();
                try {
                    // 0 is View.VISIBLE. The options layout and the colour panel are hidden only
                    // while the text options are showing, and a failure here is caught on its own
                    // so the steps below still run.
                    if (((TextOptionsBinding) activity.binding.textOptionsBinding).textOptions.getVisibility() == 0) {
                        try {
                            ((FrameLayout) activity.binding.textOptionsLayout).setVisibility(4);
                            activity.hideTextOptions();
                            activity.hideColorPanel();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                try {
                    // The colour and size panels are hidden again whether or not the text options
                    // were visible, so both end up closed before the background work starts.
                    activity.hideColorPanel();
                    activity.hideSizePanel();
                    try {
                        // A single empty-string item goes through GifsEditCallback mode 3, and
                        // GifsEditCallback2 mode 2 receives the result. The observer is added to
                        // disposables.
                        CompositeDisposable compositeDisposable = activity.disposables;
                        Observable source = Observable.just("");
                        GifsEditCallback mapper = new GifsEditCallback(activity, 3);
                        // The mapping runs on an io thread and the observer is called on the main
                        // thread, so any view changes in mode 2 happen on the UI thread.
                        Observable observable = source.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                        GifsEditCallback2 observer = new GifsEditCallback2(activity, 2);
                        observable.subscribe(observer);
                        // Adding it lets a later clear or dispose of that composite cancel this
                        // subscription.
                        compositeDisposable.add(observer);
                        return;
                    } catch (Exception e4) {
                        e4.printStackTrace();
                        return;
                    }
                } catch (Exception e5) {
                    e5.printStackTrace();
                    return;
                }
            case 2:
                int i4 = GifsEditActivity.editMode;
                activity.getClass();
                try {
                    // The branch defers fully to the activity's own back handling, so a back tap
                    // and this button behave the same.
                    activity.onBackPressed();
                    return;
                } catch (Exception e6) {
                    e6.printStackTrace();
                    return;
                }
            case 3:
                int i5 = GifsEditActivity.editMode;
                activity.getClass();
                try {
                    // Closes the colour, size and text-options panels together, with no animation
                    // and no state change.
                    activity.hideColorPanel();
                    activity.hideSizePanel();
                    activity.hideTextOptions();
                    return;
                } catch (Exception e7) {
                    e7.printStackTrace();
                    return;
                }
            case 4:
                int i6 = GifsEditActivity.editMode;
                activity.getClass();
                try {
                    // The sticker view is unlocked and its current sticker cleared before the
                    // dialog opens, and isEditing is set so the confirm branch later edits this
                    // sticker instead of adding a new one.
                    activity.stickerView.setLocked(false);
                    activity.stickerView.currentSticker = null;
                    ((TextOptionsBinding) activity.binding.textOptionsBinding).textDecorateCard.setVisibility(8);
                    activity.isEditing = true;
                    activity.resetTextEditing();
                    activity.textDialog.show();
                    ((EditTextBackEvent) activity.textEditBinding.editText).setText(activity.currentSticker.text);
                    ((EditTextBackEvent) activity.textEditBinding.editText).setCursorVisible(true);
                    EditTextBackEvent eventEditText = (EditTextBackEvent) activity.textEditBinding.editText;
                    CharSequence value = activity.currentSticker.text;
                    // A null sticker text throws here, and the outer catch ends the tap with the
                    // dialog already open.
                    Objects.requireNonNull(value);
                    // Puts the cursor after the last character; for the text "Love" the selection
                    // is 4.
                    eventEditText.setSelection(value.length());
                    try {
                        // "input_method" is the standard key for the InputMethodManager service. A
                        // null result skips the keyboard step.
                        Object systemService = activity.getApplicationContext().getSystemService("input_method");
                        InputMethodManager methodManager = systemService != null ? (InputMethodManager) systemService : null;
                        if (methodManager != null) {
                            // 2 is InputMethodManager.SHOW_FORCED, so the keyboard opens for the
                            // edit field. The 0 means no hide flags.
                            methodManager.toggleSoftInput(2, 0);
                        }
                        return;
                    } catch (Exception e8) {
                        e8.printStackTrace();
                        return;
                    }
                } catch (Exception e9) {
                    e9.printStackTrace();
                    return;
                }
            case 5:
                int i7 = GifsEditActivity.editMode;
                activity.getClass();
                // Colour tab: its icon gets the highlight tint and the other two the normal tint.
                // The size and font layouts zoom out only if they are visible, so no exit
                // animation plays on hidden views. The seek bars are then filled from textSettings.
                try {
                    ((TextOptionsBinding) activity.binding.textOptionsBinding).colorOptionsImage.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.loading_2_color), PorterDuff.Mode.SRC_ATOP);
                    ((TextOptionsBinding) activity.binding.textOptionsBinding).sizeOptionsImage.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
                    ((TextOptionsBinding) activity.binding.textOptionsBinding).fontOptionsImage.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
                    ((TextOptionsBinding) activity.binding.textOptionsBinding).textDecorateCard.setVisibility(0);
                    ((TextOptionsBinding) activity.binding.textOptionsBinding).textColorLayout.setVisibility(0);
                    ((TextOptionsBinding) activity.binding.textOptionsBinding).textColorLayout.startAnimation(activity.zoomInAnimation);
                    // The same close-if-visible check is used for the font layout below, so only
                    // one options layout is shown at a time.
                    if (((TextOptionsBinding) activity.binding.textOptionsBinding).textSizeLayout.getVisibility() == 0) {
                        ((TextOptionsBinding) activity.binding.textOptionsBinding).textSizeLayout.setVisibility(8);
                        ((TextOptionsBinding) activity.binding.textOptionsBinding).textSizeLayout.startAnimation(activity.zoomOutAnimation);
                    }
                    if (((TextOptionsBinding) activity.binding.textOptionsBinding).textFontLayout.getVisibility() == 0) {
                        ((TextOptionsBinding) activity.binding.textOptionsBinding).textFontLayout.setVisibility(8);
                        ((TextOptionsBinding) activity.binding.textOptionsBinding).textFontLayout.startAnimation(activity.zoomOutAnimation);
                    }
                    ((TextOptionsBinding) activity.binding.textOptionsBinding).textColorSeekBar.setProgress(activity.textSettings.textColorProgress);
                    ((TextOptionsBinding) activity.binding.textOptionsBinding).shadowColorSeekBar.setProgress(activity.textSettings.shadowColorProgress);
                    return;
                } catch (Exception e10) {
                    e10.printStackTrace();
                    return;
                }
            case 6:
                int i8 = GifsEditActivity.editMode;
                activity.getClass();
                // Size tab, with the same tint and close rules. shadowOffset is a float shown in
                // tenths, truncated by the int cast: 1.5 becomes 15, and 1.57 also becomes 15.
                try {
                    ((TextOptionsBinding) activity.binding.textOptionsBinding).colorOptionsImage.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
                    ((TextOptionsBinding) activity.binding.textOptionsBinding).sizeOptionsImage.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.loading_2_color), PorterDuff.Mode.SRC_ATOP);
                    ((TextOptionsBinding) activity.binding.textOptionsBinding).fontOptionsImage.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
                    ((TextOptionsBinding) activity.binding.textOptionsBinding).textDecorateCard.setVisibility(0);
                    // The colour layout closes here just as the size layout closes in the colour
                    // branch, keeping the three tabs exclusive.
                    if (((TextOptionsBinding) activity.binding.textOptionsBinding).textColorLayout.getVisibility() == 0) {
                        ((TextOptionsBinding) activity.binding.textOptionsBinding).textColorLayout.setVisibility(8);
                        ((TextOptionsBinding) activity.binding.textOptionsBinding).textColorLayout.startAnimation(activity.zoomOutAnimation);
                    }
                    ((TextOptionsBinding) activity.binding.textOptionsBinding).textSizeLayout.setVisibility(0);
                    ((TextOptionsBinding) activity.binding.textOptionsBinding).textSizeLayout.startAnimation(activity.zoomInAnimation);
                    if (((TextOptionsBinding) activity.binding.textOptionsBinding).textFontLayout.getVisibility() == 0) {
                        ((TextOptionsBinding) activity.binding.textOptionsBinding).textFontLayout.setVisibility(8);
                        ((TextOptionsBinding) activity.binding.textOptionsBinding).textFontLayout.startAnimation(activity.zoomOutAnimation);
                    }
                    ((TextOptionsBinding) activity.binding.textOptionsBinding).shadowSeekBar.setProgress((int) (activity.textSettings.shadowOffset * 10.0f));
                    return;
                } catch (Exception e11) {
                    e11.printStackTrace();
                    return;
                }
            case 7:
                int i9 = GifsEditActivity.editMode;
                activity.getClass();
                try {
                    ((TextOptionsBinding) activity.binding.textOptionsBinding).colorOptionsImage.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
                    ((TextOptionsBinding) activity.binding.textOptionsBinding).sizeOptionsImage.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
                    ((TextOptionsBinding) activity.binding.textOptionsBinding).fontOptionsImage.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.loading_2_color), PorterDuff.Mode.SRC_ATOP);
                    // Font tab: the highlight tint moves to the font icon. A new grid layout
                    // manager and a new ItemAdapter are attached on every tap, so the list is
                    // rebuilt from scratch each time the tab opens.
                    RecyclerView recyclerView = (RecyclerView) activity.findViewById(R.id.font_recycler_view);
                    activity.getApplicationContext();
                    recyclerView.setLayoutManager(new GridLayoutManagerWrapper());
                    activity.fontAdapter = new ItemAdapter(activity);
                    recyclerView.setAdapter(activity.fontAdapter);
                    ((TextOptionsBinding) activity.binding.textOptionsBinding).textDecorateCard.setVisibility(0);
                    ((TextOptionsBinding) activity.binding.textOptionsBinding).textFontLayout.setVisibility(0);
                    ((TextOptionsBinding) activity.binding.textOptionsBinding).textFontLayout.startAnimation(activity.zoomInAnimation);
                    // The colour and size layouts close only if they are visible, so an exit
                    // animation never plays on a hidden view.
                    if (((TextOptionsBinding) activity.binding.textOptionsBinding).textColorLayout.getVisibility() == 0) {
                        ((TextOptionsBinding) activity.binding.textOptionsBinding).textColorLayout.setVisibility(8);
                        ((TextOptionsBinding) activity.binding.textOptionsBinding).textColorLayout.startAnimation(activity.zoomOutAnimation);
                    }
                    if (((TextOptionsBinding) activity.binding.textOptionsBinding).textSizeLayout.getVisibility() == 0) {
                        ((TextOptionsBinding) activity.binding.textOptionsBinding).textSizeLayout.setVisibility(8);
                        ((TextOptionsBinding) activity.binding.textOptionsBinding).textSizeLayout.startAnimation(activity.zoomOutAnimation);
                    }
                    RecyclerView.Adapter fontAdapter = activity.fontAdapter;
                    if (fontAdapter != null) {
                        try {
                            // selectedFontIndex is copied from the stored position before the refresh, so
                            // the selected mark appears on that font.
                            activity.selectedFontIndex = activity.textSettings.fontPosition;
                            fontAdapter.notifyDataSetChanged();
                            return;
                        } catch (Exception e12) {
                            e12.printStackTrace();
                            return;
                        }
                    }
                    return;
                } catch (Exception e13) {
                    e13.printStackTrace();
                    return;
                }
            case 8:
                // The dialog is dismissed before the work starts, and outside the try, so it
                // closes even if building the observable throws.
                activity.exitDialog.dismiss();
                try {
                    CompositeDisposable compositeDisposable2 = activity.disposables;
                    Observable source2 = Observable.just("");
                    // Mode 5 of GifsEditCallback runs on an io thread, and ExitDialogObserver gets
                    // the result on the main thread. Adding the observer to disposables lets that
                    // composite cancel it.
                    GifsEditCallback mapper2 = new GifsEditCallback(activity, 5);
                    Observable observable2 = source2.map(mapper2).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    ExitDialogObserver exitObserver = new ExitDialogObserver(activity);
                    observable2.subscribe(exitObserver);
                    compositeDisposable2.add(exitObserver);
                    return;
                } catch (Exception e14) {
                    e14.printStackTrace();
                    return;
                }
            case 9:
                int i10 = GifsEditActivity.editMode;
                activity.getClass();
                try {
                    Context context = activity.getApplicationContext();
                    // The image is passed as a URI string under "galleryImageUri". A null imageUri
                    // throws here and is caught, so the mask screen does not open.
                    Intent intent = new Intent(context, (Class<?>) MaskImageActivity.class);
                    intent.putExtra("galleryImageUri", activity.imageUri.toString());
                    // Request code 103 marks this launch, so the result comes back to the
                    // activity's onActivityResult with that code.
                    activity.startActivityForResult(intent, 103);
                    return;
                } catch (Exception e15) {
                    e15.printStackTrace();
                    return;
                }
            case 10:
                int i11 = GifsEditActivity.editMode;
                // No try surrounds this call, so an exception from openMenu reaches the caller.
                activity.openMenu();
                return;
            default:
                // Confirm branch for any other action value. A null Editable throws before any
                // check, since this part is not inside a try.
                Editable text = ((EditTextBackEvent) activity.textEditBinding.editText).getText();
                Objects.requireNonNull(text);
                // trim makes whitespace-only input count as empty, so "   " has length 0 after
                // trimming and shows the toast; 0 is Toast.LENGTH_SHORT.
                if (text.toString().trim().length() == 0) {
                    Toast.makeText(activity.getApplicationContext(), "Please enter some text", 0).show();
                    return;
                } else {
                    boolean editing = activity.isEditing;
                    try {
                        // Three cases: editing a saved sticker disables the editor and finishes
                        // with true; editing an unsaved one finishes with false; adding a new
                        // sticker enables the editor and finishes with true.
                        if (editing) {
                            if (activity.wasSaved) {
                                activity.setEditorEnabled(false);
                                activity.finishEditing(true);
                            } else {
                                activity.finishEditing(false);
                            }
                        } else {
                            activity.setEditorEnabled(true);
                            activity.finishEditing(true);
                        }
                        return;
                    } catch (Exception e16) {
                        e16.printStackTrace();
                        return;
                    }
                }
        }
    }

    /**
     * The action must match one of the branches above; the activity reference is held for the
     * listener's lifetime.
     */
    public GifsEditClickListener(GifsEditActivity gifsEditActivity, int i) {
        this.action = i;
        this.activity = gifsEditActivity;
    }
}
