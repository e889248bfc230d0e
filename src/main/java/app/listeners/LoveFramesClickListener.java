/*
 * One click and long-click handler for the frame editor screen; the action code fixed at
 * construction picks which operation runs on the held LoveFramesEditActivity. Most branches switch
 * panels and icon tints through the activity's binding and animations, or hand off to activity
 * methods such as openGallery, applyText and closeTextDialog. The text branches share the
 * activity's isEditing and isTextOptionsOpen flags: action 10 sets isEditing before opening the
 * dialog, and the confirm branch reads both. Branches 0 to 11 each catch and print their own
 * exceptions, so a failing step leaves the screen as far as it got.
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
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.TextOptionsBinding;
import app.splitinstall.BitmapLoader;
import androidx.core.content.ContextCompat;

import com.google.android.gms.internal.ads.mp;
import com.velradex.love.letter.maker.EditTextBackEvent;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.LoveFramesEditActivity;
import com.velradex.love.letter.maker.activities.ShareActivity;
import com.velradex.love.letter.maker.layoutManager.GridLayoutManagerWrapper;
import com.velradex.love.letter.maker.media.Media;

import java.util.Objects;

public final class LoveFramesClickListener implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Selects the branch in onClick and never changes after construction, so a control needing a
     * different action needs its own instance.
     */
    public final int action;
    public final LoveFramesEditActivity activity;

    public LoveFramesClickListener(LoveFramesEditActivity loveFramesEditActivity, int i) {
        this.action = i;
        this.activity = loveFramesEditActivity;
    }

    @Override
    public final void onClick(View view) {
        // The action codes are: 0 back, 1 size panel, 2 font panel, 3 and 4 swap the picker views,
        // 5 save and share, 6 hide the bottom panel, 7 and 8 pick from the gallery, 9 unlock
        // stickers and close the editor, 10 edit existing text, 11 colour panel, 12 editor closed.
        // 14 selects the tapped photo. Any other value confirms the text dialog.
        int i = this.action;
        LoveFramesEditActivity loveFramesEditActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = LoveFramesEditActivity.NO_SELECTION;
                // Calling getClass() on a null activity throws NullPointerException here, outside
                // the try, so it reaches the caller instead of being printed.
                loveFramesEditActivity.getClass();
                try {
                    // Back runs through the activity's own onBackPressed, so whatever back
                    // handling the activity defines also applies to this button.
                    loveFramesEditActivity.onBackPressed();
                    return;
                } catch (Exception e0) {
                    e0.printStackTrace();
                    return;
                }
            case 1:
                int i3 = LoveFramesEditActivity.NO_SELECTION;
                loveFramesEditActivity.getClass();
                // The active tab's icon is tinted loading_2_color and the other two items_color;
                // branches 2 and 11 use the same scheme for their own icons.
                try {
                    ((TextOptionsBinding) loveFramesEditActivity.binding.textOptionsInclude).colorOptionsImage.setColorFilter(ContextCompat.getColor(loveFramesEditActivity.getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
                    ((TextOptionsBinding) loveFramesEditActivity.binding.textOptionsInclude).sizeOptionsImage.setColorFilter(ContextCompat.getColor(loveFramesEditActivity.getApplicationContext(), R.color.loading_2_color), PorterDuff.Mode.SRC_ATOP);
                    ((TextOptionsBinding) loveFramesEditActivity.binding.textOptionsInclude).fontOptionsImage.setColorFilter(ContextCompat.getColor(loveFramesEditActivity.getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
                    ((TextOptionsBinding) loveFramesEditActivity.binding.textOptionsInclude).textDecorateCard.setVisibility(0);
                    // A layout is hidden only when it is currently visible, so the exit animation
                    // never plays on a view that is already gone.
                    if (((TextOptionsBinding) loveFramesEditActivity.binding.textOptionsInclude).textColorLayout.getVisibility() == 0) {
                        ((TextOptionsBinding) loveFramesEditActivity.binding.textOptionsInclude).textColorLayout.setVisibility(8);
                        ((TextOptionsBinding) loveFramesEditActivity.binding.textOptionsInclude).textColorLayout.startAnimation(loveFramesEditActivity.zoomExitAnimation);
                    }
                    ((TextOptionsBinding) loveFramesEditActivity.binding.textOptionsInclude).textSizeLayout.setVisibility(0);
                    ((TextOptionsBinding) loveFramesEditActivity.binding.textOptionsInclude).textSizeLayout.startAnimation(loveFramesEditActivity.zoomInAnimation);
                    if (((TextOptionsBinding) loveFramesEditActivity.binding.textOptionsInclude).textFontLayout.getVisibility() == 0) {
                        ((TextOptionsBinding) loveFramesEditActivity.binding.textOptionsInclude).textFontLayout.setVisibility(8);
                        ((TextOptionsBinding) loveFramesEditActivity.binding.textOptionsInclude).textFontLayout.startAnimation(loveFramesEditActivity.zoomExitAnimation);
                    }
                    ((TextOptionsBinding) loveFramesEditActivity.binding.textOptionsInclude).shadowSeekBar.setProgress((int) (loveFramesEditActivity.textProperties.shadowOffset * 10.0f));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 2:
                int i4 = LoveFramesEditActivity.NO_SELECTION;
                loveFramesEditActivity.getClass();
                try {
                    ((TextOptionsBinding) loveFramesEditActivity.binding.textOptionsInclude).colorOptionsImage.setColorFilter(ContextCompat.getColor(loveFramesEditActivity.getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
                    ((TextOptionsBinding) loveFramesEditActivity.binding.textOptionsInclude).sizeOptionsImage.setColorFilter(ContextCompat.getColor(loveFramesEditActivity.getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
                    ((TextOptionsBinding) loveFramesEditActivity.binding.textOptionsInclude).fontOptionsImage.setColorFilter(ContextCompat.getColor(loveFramesEditActivity.getApplicationContext(), R.color.loading_2_color), PorterDuff.Mode.SRC_ATOP);
                    // A new FontAdapter is built and stored in fontAdapter every time this tab
                    // opens, so the null check below always passes in this branch.
                    RecyclerView recyclerView = (RecyclerView) loveFramesEditActivity.findViewById(R.id.font_recycler_view);
                    loveFramesEditActivity.getApplicationContext();
                    recyclerView.setLayoutManager(new GridLayoutManagerWrapper());
                    FontAdapter fontAdapter = new FontAdapter(loveFramesEditActivity);
                    loveFramesEditActivity.fontAdapter = fontAdapter;
                    recyclerView.setAdapter(fontAdapter);
                    ((TextOptionsBinding) loveFramesEditActivity.binding.textOptionsInclude).textDecorateCard.setVisibility(0);
                    ((TextOptionsBinding) loveFramesEditActivity.binding.textOptionsInclude).textFontLayout.setVisibility(0);
                    ((TextOptionsBinding) loveFramesEditActivity.binding.textOptionsInclude).textFontLayout.startAnimation(loveFramesEditActivity.zoomInAnimation);
                    if (((TextOptionsBinding) loveFramesEditActivity.binding.textOptionsInclude).textColorLayout.getVisibility() == 0) {
                        ((TextOptionsBinding) loveFramesEditActivity.binding.textOptionsInclude).textColorLayout.setVisibility(8);
                        ((TextOptionsBinding) loveFramesEditActivity.binding.textOptionsInclude).textColorLayout.startAnimation(loveFramesEditActivity.zoomExitAnimation);
                    }
                    if (((TextOptionsBinding) loveFramesEditActivity.binding.textOptionsInclude).textSizeLayout.getVisibility() == 0) {
                        ((TextOptionsBinding) loveFramesEditActivity.binding.textOptionsInclude).textSizeLayout.setVisibility(8);
                        ((TextOptionsBinding) loveFramesEditActivity.binding.textOptionsInclude).textSizeLayout.startAnimation(loveFramesEditActivity.zoomExitAnimation);
                    }
                    RecyclerView.Adapter fontAdapter2 = loveFramesEditActivity.fontAdapter;
                    if (fontAdapter2 != null) {
                        // The activity's fontIndex is copied from textProperties before the adapter
                        // receives it, so the two stay equal.
                        int i5 = loveFramesEditActivity.textProperties.fontIndex;
                        loveFramesEditActivity.fontIndex = i5;
                        // Only the row at the current font index is rebound, and only after the
                        // activity's fontIndex holds that index.
                        fontAdapter2.notifyItemChanged(i5);
                        return;
                    }
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 3:
                int i6 = LoveFramesEditActivity.NO_SELECTION;
                loveFramesEditActivity.getClass();
                // Cases 3 and 4 are exact opposites on the same four binding views. Case 3 makes h
                // invisible (keeping its space), shows l, removes i from layout and shows m; case
                // 4 restores h and i and hides l and m.
                try {
                    ((View) ((mp) loveFramesEditActivity.binding.filterEffectBinding).h).setVisibility(4);
                    ((View) ((mp) loveFramesEditActivity.binding.filterEffectBinding).l).setVisibility(0);
                    ((LinearLayout) ((mp) loveFramesEditActivity.binding.filterEffectBinding).i).setVisibility(8);
                    ((RecyclerView) ((mp) loveFramesEditActivity.binding.filterEffectBinding).m).setVisibility(0);
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            case 4:
                int i7 = LoveFramesEditActivity.NO_SELECTION;
                loveFramesEditActivity.getClass();
                try {
                    ((View) ((mp) loveFramesEditActivity.binding.filterEffectBinding).h).setVisibility(0);
                    ((View) ((mp) loveFramesEditActivity.binding.filterEffectBinding).l).setVisibility(4);
                    ((LinearLayout) ((mp) loveFramesEditActivity.binding.filterEffectBinding).i).setVisibility(0);
                    ((RecyclerView) ((mp) loveFramesEditActivity.binding.filterEffectBinding).m).setVisibility(8);
                    return;
                } catch (Exception e4) {
                    e4.printStackTrace();
                    return;
                }
            case 5:
                int i8 = LoveFramesEditActivity.NO_SELECTION;
                loveFramesEditActivity.getClass();
                try {
                    // Text options are hidden before captureLayout is drawn into a bitmap, so the
                    // capture is taken with them hidden. A null bitmap ends the branch with
                    // nothing saved or shared.
                    loveFramesEditActivity.hideTextOptions();
                    Bitmap captureView = loveFramesEditActivity.captureView(loveFramesEditActivity.binding.captureLayout);
                    if (captureView != null) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // The current time is passed along with the bitmap. A null Uri makes
                        // requireNonNull throw, the catch prints it, and no share screen opens.
                        Uri savedUri = BitmapLoader.saveBitmap(loveFramesEditActivity.getApplicationContext(), captureView, currentTimeMillis);
                        Media media = new Media();
                        Objects.requireNonNull(savedUri);
                        media.path = savedUri.toString();
                        Context applicationContext = loveFramesEditActivity.getApplicationContext();
                        // ShareActivity receives the saved Uri as a string under shareUri, with
                        // isFrom and isGif both false; the empty Bundle is attached before those
                        // extras.
                        Intent intent = new Intent(applicationContext, ShareActivity.class);
                        intent.putExtras(new Bundle());
                        intent.putExtra("shareUri", savedUri.toString());
                        intent.putExtra("isFrom", false);
                        intent.putExtra("isGif", false);
                        loveFramesEditActivity.startActivity(intent);
                        return;
                    }
                    return;
                } catch (Exception e5) {
                    e5.printStackTrace();
                    return;
                }
            case 6:
                int i9 = LoveFramesEditActivity.NO_SELECTION;
                loveFramesEditActivity.getClass();
                try {
                    // Closing the bottom panel: the list goes INVISIBLE with the exit animation
                    // and the shadow card returns. Bottom navigation cell 2 is deselected, its
                    // bezier hidden and the stickers label greyed to match.
                    loveFramesEditActivity.binding.stickersRecycleLayout.setVisibility(4);
                    loveFramesEditActivity.binding.stickersRecycleLayout.startAnimation(loveFramesEditActivity.zoomExitAnimation);
                    ((CardView) loveFramesEditActivity.binding.shadowView).setVisibility(0);
                    loveFramesEditActivity.bottomNavigation.getCellById(2).deselect();
                    loveFramesEditActivity.bottomNavigation.setBezierVisibility(false);
                    loveFramesEditActivity.binding.stickersTextView.setTextColor(loveFramesEditActivity.getResources().getColor(R.color.unselected_color));
                    return;
                } catch (Exception e6) {
                    e6.printStackTrace();
                    return;
                }
            case 7:
                int i10 = LoveFramesEditActivity.NO_SELECTION;
                loveFramesEditActivity.getClass();
                try {
                    // Actions 7 and 8 differ only in the argument given to openGallery.
                    loveFramesEditActivity.openGallery(1);
                    return;
                } catch (Exception e7) {
                    e7.printStackTrace();
                    return;
                }
            case 8:
                int i11 = LoveFramesEditActivity.NO_SELECTION;
                loveFramesEditActivity.getClass();
                try {
                    loveFramesEditActivity.openGallery(2);
                    return;
                } catch (Exception e8) {
                    e8.printStackTrace();
                    return;
                }
            case 9:
                int i12 = LoveFramesEditActivity.NO_SELECTION;
                loveFramesEditActivity.getClass();
                try {
                    // unlockStickers runs before closeTextOptions; if it throws, the catch returns
                    // and the options stay open.
                    loveFramesEditActivity.unlockStickers();
                    loveFramesEditActivity.closeTextOptions();
                    return;
                } catch (Exception e9) {
                    e9.printStackTrace();
                    return;
                }
            case 10:
                int i13 = LoveFramesEditActivity.NO_SELECTION;
                loveFramesEditActivity.getClass();
                try {
                    // While the dialog is open the sticker view is unlocked and has no current
                    // sticker, and the decorate card is removed from layout.
                    loveFramesEditActivity.textStickerView.setLocked(false);
                    loveFramesEditActivity.textStickerView.currentSticker = null;
                    ((TextOptionsBinding) loveFramesEditActivity.binding.textOptionsInclude).textDecorateCard.setVisibility(8);
                    // isEditing marks the dialog as editing an existing sticker. The confirm
                    // branch reads this flag.
                    loveFramesEditActivity.isEditing = true;
                    loveFramesEditActivity.resetOptionIcons();
                    loveFramesEditActivity.textDialog.show();
                    ((EditTextBackEvent) loveFramesEditActivity.textDialogBinding.editText).setText(loveFramesEditActivity.textSticker.text);
                    ((EditTextBackEvent) loveFramesEditActivity.textDialogBinding.editText).setCursorVisible(true);
                    EditText editText = (EditTextBackEvent) loveFramesEditActivity.textDialogBinding.editText;
                    CharSequence charSequence = loveFramesEditActivity.textSticker.text;
                    Objects.requireNonNull(charSequence);
                    editText.setSelection(charSequence.length());
                    try {
                        // The keyboard is forced open with toggleSoftInput(SHOW_FORCED, 0). This
                        // nested try keeps a keyboard failure away from the outer catch, and a
                        // missing input method service simply skips it.
                        InputMethodManager inputMethodManager = (InputMethodManager) loveFramesEditActivity.getApplicationContext().getSystemService("input_method");
                        if (inputMethodManager != null) {
                            inputMethodManager.toggleSoftInput(2, 0);
                            return;
                        }
                        return;
                    } catch (Exception e10) {
                        e10.printStackTrace();
                        return;
                    }
                } catch (Exception e11) {
                    e11.printStackTrace();
                    return;
                }
            case 11:
                int i14 = LoveFramesEditActivity.NO_SELECTION;
                loveFramesEditActivity.getClass();
                // Colour tab: both seek bars are restored from textProperties, so the panel opens
                // at the stored text and shadow colour positions.
                try {
                    ((TextOptionsBinding) loveFramesEditActivity.binding.textOptionsInclude).colorOptionsImage.setColorFilter(ContextCompat.getColor(loveFramesEditActivity.getApplicationContext(), R.color.loading_2_color), PorterDuff.Mode.SRC_ATOP);
                    ((TextOptionsBinding) loveFramesEditActivity.binding.textOptionsInclude).sizeOptionsImage.setColorFilter(ContextCompat.getColor(loveFramesEditActivity.getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
                    ((TextOptionsBinding) loveFramesEditActivity.binding.textOptionsInclude).fontOptionsImage.setColorFilter(ContextCompat.getColor(loveFramesEditActivity.getApplicationContext(), R.color.items_color), PorterDuff.Mode.SRC_ATOP);
                    ((TextOptionsBinding) loveFramesEditActivity.binding.textOptionsInclude).textDecorateCard.setVisibility(0);
                    ((TextOptionsBinding) loveFramesEditActivity.binding.textOptionsInclude).textColorLayout.setVisibility(0);
                    ((TextOptionsBinding) loveFramesEditActivity.binding.textOptionsInclude).textColorLayout.startAnimation(loveFramesEditActivity.zoomInAnimation);
                    if (((TextOptionsBinding) loveFramesEditActivity.binding.textOptionsInclude).textSizeLayout.getVisibility() == 0) {
                        ((TextOptionsBinding) loveFramesEditActivity.binding.textOptionsInclude).textSizeLayout.setVisibility(8);
                        ((TextOptionsBinding) loveFramesEditActivity.binding.textOptionsInclude).textSizeLayout.startAnimation(loveFramesEditActivity.zoomExitAnimation);
                    }
                    if (((TextOptionsBinding) loveFramesEditActivity.binding.textOptionsInclude).textFontLayout.getVisibility() == 0) {
                        ((TextOptionsBinding) loveFramesEditActivity.binding.textOptionsInclude).textFontLayout.setVisibility(8);
                        ((TextOptionsBinding) loveFramesEditActivity.binding.textOptionsInclude).textFontLayout.startAnimation(loveFramesEditActivity.zoomExitAnimation);
                    }
                    ((TextOptionsBinding) loveFramesEditActivity.binding.textOptionsInclude).textColorSeekBar.setProgress(loveFramesEditActivity.textProperties.textColorProgress);
                    ((TextOptionsBinding) loveFramesEditActivity.binding.textOptionsInclude).shadowColorSeekBar.setProgress(loveFramesEditActivity.textProperties.shadowColorProgress);
                    return;
                } catch (Exception e12) {
                    e12.printStackTrace();
                    return;
                }
            case 12:
                int i15 = LoveFramesEditActivity.NO_SELECTION;
                // Branches 12 and 14 have no try, so an exception from closeTextDialog or
                // selectImage reaches the caller of onClick.
                loveFramesEditActivity.closeTextDialog(false);
                return;
            case 14:
                // The tapped view's tag must be a String; any other tag type throws
                // ClassCastException here.
                loveFramesEditActivity.selectImage((String) view.getTag());
                return;
            default:
                // This check runs outside the try. Whitespace-only input such as three spaces
                // trims to length 0, so a short toast asks for text and the dialog stays open.
                Editable text = ((EditTextBackEvent) loveFramesEditActivity.textDialogBinding.editText).getText();
                Objects.requireNonNull(text);
                if (text.toString().trim().length() == 0) {
                    Toast.makeText(loveFramesEditActivity.getApplicationContext(), "Please enter some text", 0).show();
                    return;
                }
                try {
                    // Editing with isTextOptionsOpen (text changed) updates the sticker and then
                    // the panel with true. Editing without it only calls closeTextDialog(false).
                    // New text creates the sticker and then updates the panel with true.
                    if (loveFramesEditActivity.isEditing) {
                        if (loveFramesEditActivity.isTextOptionsOpen) {
                            loveFramesEditActivity.applyText(false);
                        } else {
                            loveFramesEditActivity.closeTextDialog(false);
                            return;
                        }
                    } else {
                        loveFramesEditActivity.applyText(true);
                    }
                    // Both applyText paths end here with closeTextDialog(true); only editing with
                    // isTextOptionsOpen false closes with false and returns early.
                    loveFramesEditActivity.closeTextDialog(true);
                    return;
                } catch (Exception e13) {
                    e13.printStackTrace();
                    return;
                }
        }
    }

    /** A long press on a photo asks whether to change it. */
    @Override
    public final boolean onLongClick(View view) {
        // The tag must be a String; returning true consumes the long press, so the view's click
        // listener does not also fire for it.
        activity.showChangeImageDialog((String) view.getTag());
        return true;
    }
}
