/*
 * Serves as three callbacks for one LoveSymbolPhotosActivity, reading and writing that activity's
 * fields directly. As a colour seek bar listener it updates the text or shadow colour of the
 * current sticker and redraws the canvas. As an RxJava Function it decodes the activity's image
 * into its bitmap field, stepping down in size and scale when memory runs out, and rotates it by
 * the angle BitmapLoader reports. As a bottom menu listener it switches tool panels and label
 * colours by item id 1 to 4, opening the gallery for id 2 and the text dialog for id 4. The
 * callbacks share state only through the activity.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.Editable;
import android.view.inputmethod.InputMethodManager;

import com.velradex.love.letter.maker.EditTextBackEvent;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.LoveSymbolPhotosActivity;
import com.velradex.love.letter.maker.gallery.GalleryActivity;

import app.bottommenu.BottomMenuItem;
import app.bottommenu.EventListener;
import app.splitinstall.BitmapLoader;
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import io.reactivex.rxjava3.functions.Function;

import java.util.Objects;

/**
 * Callback target for LoveSymbolPhotosActivity. Only onColorChanged reads kind; apply and
 * onMenuAction behave the same for every instance.
 */
public final class LoveSymbolPhotosCallbacks implements ColorSeekBar.OnColorChangeListener, EventListener, Function {
    public final int kind;
    /**
     * Each callback reaches through this reference to the activity's own fields, so any change
     * made here is seen at once by the activity and its views.
     */
    public final LoveSymbolPhotosActivity activity;

    /**
     * kind 0 makes onColorChanged update the text colour (the text colour bar); any other value
     * updates the shadow colour.
     */
    public LoveSymbolPhotosCallbacks(final LoveSymbolPhotosActivity loveSymbolPhotosActivity, final int kind) {
        this.kind = kind;
        this.activity = loveSymbolPhotosActivity;
    }

    /**
     * Writes the new colour to both the activity and its textSettings, applies it, then redraws. Any
     * exception is logged and the update stops there, so the two copies can end up out of step.
     */
    @Override
    public final void onColorChanged(final int x, final int y) {
        // The seek bar gives x as the bar position, stored in the index and progress fields, and y
        // as the colour value, which is what the sticker receives.
        final int kind = this.kind;
        final LoveSymbolPhotosActivity loveSymbolPhotosActivity = this.activity;
        switch (kind) {
            // Both copies are written before setTextColor and invalidate, so the redraw sees the
            // new values.
            case 0: {
                try {
                    loveSymbolPhotosActivity.textColor = y;
                    loveSymbolPhotosActivity.selectedColorIndex = x;
                    loveSymbolPhotosActivity.textSettings.textColor = y;
                    loveSymbolPhotosActivity.textSettings.textColorProgress = x;
                    // Only y is passed to the text colour, while the shadow path also needs the
                    // shadow radius and deltas.
                    loveSymbolPhotosActivity.currentSticker.setTextColor(y);
                    loveSymbolPhotosActivity.canvasView.invalidate();
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            }
            default: {
                try {
                    loveSymbolPhotosActivity.shadowColor = y;
                    loveSymbolPhotosActivity.shadowColorPosition = x;
                    loveSymbolPhotosActivity.textSettings.shadowColor = y;
                    loveSymbolPhotosActivity.textSettings.shadowColorProgress = x;
                    // radius, dx and dy are read from textSettings at call time, so they must
                    // already be set for the current text.
                    loveSymbolPhotosActivity.currentSticker.setShadow(loveSymbolPhotosActivity.textSettings.shadowRadius, loveSymbolPhotosActivity.textSettings.shadowDx, loveSymbolPhotosActivity.textSettings.shadowDy, y);
                    // Redraws the canvas so the new shadow appears on screen.
                    loveSymbolPhotosActivity.canvasView.invalidate();
                    return;
                } catch (Exception ex2) {
                    // After logging, control leaves the switch and the method ends, the same as a
                    // return.
                    ex2.printStackTrace();
                }
            }
        }
    }

    @Override
    public final Object apply(final Object o) {
        final String s = (String)o;
        final LoveSymbolPhotosActivity loveSymbolPhotosActivity = this.activity;
        try {
            // targetSize is a static on BitmapLoader, so the size used here is whatever value is
            // set there at the moment of the call.
            loveSymbolPhotosActivity.bitmap = BitmapLoader.decodeBitmap(loveSymbolPhotosActivity.getApplicationContext(), loveSymbolPhotosActivity.imagePath);
        }
        catch (OutOfMemoryError outOfMemoryError) {
            outOfMemoryError.printStackTrace();
            // Retry with a smaller decode size when memory runs out
            BitmapLoader.targetSize = 400;
            try {
                loveSymbolPhotosActivity.bitmap = BitmapLoader.decodeBitmap(loveSymbolPhotosActivity.getApplicationContext(), loveSymbolPhotosActivity.imagePath);
            }
            catch (OutOfMemoryError outOfMemoryError2) {
                // When both decodes fail, bitmap keeps whatever value it held before this call,
                // since the field is only assigned on success.
                BitmapLoader.targetSize = 800;
                outOfMemoryError2.printStackTrace();
            }
        }
        // Restored on every path, so the 400 size lasts only for the retry; for example, a first
        // decode that runs out of memory, then a retry at 400 that succeeds, still leaves the next
        // call starting at 800.
        BitmapLoader.targetSize = 800;
        if (loveSymbolPhotosActivity.bitmap != null) {
            // Only 90, 180 and 270 lead to a rotation; 0 or any other value returns the bitmap as
            // decoded.
            final int x = BitmapLoader.getRotation(loveSymbolPhotosActivity.getApplicationContext(), loveSymbolPhotosActivity.imagePath);
            if (x == 270 || x == 180 || x == 90) {
                final Matrix matrix = new Matrix();
                matrix.setRotate((float)x);
                try {
                    // Rotating a 800x600 bitmap by 90 through this matrix gives a 600x800 result,
                    // which replaces the field; true turns on filtering.
                    loveSymbolPhotosActivity.bitmap = Bitmap.createBitmap(loveSymbolPhotosActivity.bitmap, 0, 0, loveSymbolPhotosActivity.bitmap.getWidth(), loveSymbolPhotosActivity.bitmap.getHeight(), matrix, true);
                } catch (OutOfMemoryError outOfMemoryError3) {
                    outOfMemoryError3.printStackTrace();
                    try {
                        // The second attempt rotates the whole image scaled to half its width and
                        // height, so it needs less memory. If it also fails, the bitmap stays
                        // unrotated.
                        matrix.postScale(0.5f, 0.5f);
                        loveSymbolPhotosActivity.bitmap = Bitmap.createBitmap(loveSymbolPhotosActivity.bitmap, 0, 0, loveSymbolPhotosActivity.bitmap.getWidth(), loveSymbolPhotosActivity.bitmap.getHeight(), matrix, true);
                    }
                    catch (OutOfMemoryError outOfMemoryError4) {
                        outOfMemoryError4.printStackTrace();
                    }
                }
                catch (Exception ex3) {
                    ex3.printStackTrace();
                }
            }
        }
        // May be null, unrotated, or scaled to half size, depending on which attempts failed.
        return loveSymbolPhotosActivity.bitmap;
    }

    @Override
    public final void onMenuAction(final BottomMenuItem bottomMenuItem) {
        // Each id first hides the overlay, shows the bezier bar and paints its own label LightGray
        // and the other three unselected_color; ids other than 1 to 4 do nothing.
        final LoveSymbolPhotosActivity loveSymbolPhotosActivity = this.activity;
        try {
            // A null item throws here and is only logged by the outermost catch.
            final int tab = bottomMenuItem.id;
            if (tab == 1) {
                try {
                    loveSymbolPhotosActivity.panel.overlayView.setVisibility(4);
                    loveSymbolPhotosActivity.bezierView.setBezierVisibility(true);
                    loveSymbolPhotosActivity.bezierView.setSelectedIconColor(loveSymbolPhotosActivity.getResources().getColor(R.color.selected_color1));
                    loveSymbolPhotosActivity.panel.tabOneLabel.setTextColor(loveSymbolPhotosActivity.getResources().getColor(R.color.LightGray));
                    loveSymbolPhotosActivity.panel.tabTwoLabel.setTextColor(loveSymbolPhotosActivity.getResources().getColor(R.color.unselected_color));
                    loveSymbolPhotosActivity.panel.tabThreeLabel.setTextColor(loveSymbolPhotosActivity.getResources().getColor(R.color.unselected_color));
                    loveSymbolPhotosActivity.panel.tabFourLabel.setTextColor(loveSymbolPhotosActivity.getResources().getColor(R.color.unselected_color));
                    // With the text options open, the text editor is closed first: the edit panel
                    // slides out, the text tools hide and the canvas is unlocked with no current
                    // sticker, before tab one is shown.
                    if (loveSymbolPhotosActivity.panel.textOptions.textOptions.getVisibility() == 0) {
                        try {
                            loveSymbolPhotosActivity.panel.editPanel.setVisibility(8);
                            loveSymbolPhotosActivity.panel.editPanel.startAnimation(loveSymbolPhotosActivity.animationOut);
                            loveSymbolPhotosActivity.hideTextTools();
                            if (loveSymbolPhotosActivity.canvasView != null) {
                                loveSymbolPhotosActivity.canvasView.setLocked(false);
                                loveSymbolPhotosActivity.canvasView.currentSticker = null;
                            }
                            // Tab one slides in only from INVISIBLE; a panel that is GONE stays
                            // hidden.
                            if (loveSymbolPhotosActivity.panel.tabOnePanel.getVisibility() == 4) {
                                loveSymbolPhotosActivity.panel.tabOnePanel.setVisibility(0);
                                loveSymbolPhotosActivity.panel.tabOnePanel.startAnimation(loveSymbolPhotosActivity.animationIn);
                            }
                            return;
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                            return;
                        }
                    }
                    // With no editor open, only the panel is shown, and only when it is INVISIBLE.
                    if (loveSymbolPhotosActivity.panel.tabOnePanel.getVisibility() == 4) {
                        try {
                            loveSymbolPhotosActivity.panel.tabOnePanel.setVisibility(0);
                            loveSymbolPhotosActivity.panel.tabOnePanel.startAnimation(loveSymbolPhotosActivity.animationIn);
                        }
                        catch (Exception ex2) {
                            ex2.printStackTrace();
                        }
                    }
                    return;
                }
                catch (Exception ex3) {
                    ex3.printStackTrace();
                    return;
                }
            }
            if (tab == 3) {
                try {
                    loveSymbolPhotosActivity.panel.overlayView.setVisibility(4);
                    loveSymbolPhotosActivity.bezierView.setBezierVisibility(true);
                    loveSymbolPhotosActivity.bezierView.setSelectedIconColor(loveSymbolPhotosActivity.getResources().getColor(R.color.selected_color1));
                    loveSymbolPhotosActivity.panel.tabOneLabel.setTextColor(loveSymbolPhotosActivity.getResources().getColor(R.color.unselected_color));
                    loveSymbolPhotosActivity.panel.tabTwoLabel.setTextColor(loveSymbolPhotosActivity.getResources().getColor(R.color.unselected_color));
                    loveSymbolPhotosActivity.panel.tabThreeLabel.setTextColor(loveSymbolPhotosActivity.getResources().getColor(R.color.LightGray));
                    loveSymbolPhotosActivity.panel.tabFourLabel.setTextColor(loveSymbolPhotosActivity.getResources().getColor(R.color.unselected_color));
                    if (loveSymbolPhotosActivity.panel.textOptions.textOptions.getVisibility() == 0) {
                        try {
                            loveSymbolPhotosActivity.panel.editPanel.setVisibility(8);
                            loveSymbolPhotosActivity.panel.editPanel.startAnimation(loveSymbolPhotosActivity.animationOut);
                            loveSymbolPhotosActivity.hideTextTools();
                            if (loveSymbolPhotosActivity.canvasView != null) {
                                loveSymbolPhotosActivity.canvasView.setLocked(false);
                                loveSymbolPhotosActivity.canvasView.currentSticker = null;
                            }
                            // Tab three is made visible without an animation, unlike tab one.
                            if (loveSymbolPhotosActivity.panel.tabThreePanel.getVisibility() == 4) {
                                loveSymbolPhotosActivity.panel.tabThreePanel.setVisibility(0);
                            }
                            return;
                        }
                        catch (Exception ex4) {
                            ex4.printStackTrace();
                            return;
                        }
                    }
                    // With the editor closed, a visible tab one panel is hidden, then tab three is
                    // shown if it was hidden.
                    if (loveSymbolPhotosActivity.panel.tabOnePanel.getVisibility() == 0) {
                        try {
                            loveSymbolPhotosActivity.panel.tabOnePanel.setVisibility(4);
                            loveSymbolPhotosActivity.panel.tabOnePanel.startAnimation(loveSymbolPhotosActivity.animationOut);
                        }
                        catch (Exception ex5) {
                            ex5.printStackTrace();
                        }
                    }
                    if (loveSymbolPhotosActivity.panel.tabThreePanel.getVisibility() == 4) {
                        loveSymbolPhotosActivity.panel.tabThreePanel.setVisibility(0);
                    }
                    return;
                }
                catch (Exception ex6) {
                    ex6.printStackTrace();
                    return;
                }
            }
            if (tab == 2) {
                try {
                    loveSymbolPhotosActivity.panel.overlayView.setVisibility(4);
                    loveSymbolPhotosActivity.bezierView.setBezierVisibility(true);
                    loveSymbolPhotosActivity.bezierView.setSelectedIconColor(loveSymbolPhotosActivity.getResources().getColor(R.color.selected_color1));
                    loveSymbolPhotosActivity.panel.tabOneLabel.setTextColor(loveSymbolPhotosActivity.getResources().getColor(R.color.unselected_color));
                    loveSymbolPhotosActivity.panel.tabTwoLabel.setTextColor(loveSymbolPhotosActivity.getResources().getColor(R.color.LightGray));
                    loveSymbolPhotosActivity.panel.tabThreeLabel.setTextColor(loveSymbolPhotosActivity.getResources().getColor(R.color.unselected_color));
                    loveSymbolPhotosActivity.panel.tabFourLabel.setTextColor(loveSymbolPhotosActivity.getResources().getColor(R.color.unselected_color));
                    // Hides a visible tab one panel before leaving for the gallery, so it is
                    // closed when the user returns.
                    if (loveSymbolPhotosActivity.panel.tabOnePanel.getVisibility() == 0) {
                        try {
                            loveSymbolPhotosActivity.panel.tabOnePanel.setVisibility(4);
                            loveSymbolPhotosActivity.panel.tabOnePanel.startAnimation(loveSymbolPhotosActivity.animationOut);
                        }
                        catch (Exception ex7) {
                            ex7.printStackTrace();
                        }
                    }
                    // The picked image comes back through the activity's onActivityResult under
                    // request code 101.
                    loveSymbolPhotosActivity.startActivityForResult(new Intent(loveSymbolPhotosActivity.getApplicationContext(), GalleryActivity.class), 101);
                    return;
                }
                catch (Exception ex8) {
                    ex8.printStackTrace();
                    return;
                }
            }
            if (tab == 4) {
                try {
                    loveSymbolPhotosActivity.panel.overlayView.setVisibility(4);
                    loveSymbolPhotosActivity.bezierView.setBezierVisibility(true);
                    loveSymbolPhotosActivity.bezierView.setSelectedIconColor(loveSymbolPhotosActivity.getResources().getColor(R.color.selected_color1));
                    loveSymbolPhotosActivity.panel.tabOneLabel.setTextColor(loveSymbolPhotosActivity.getResources().getColor(R.color.unselected_color));
                    loveSymbolPhotosActivity.panel.tabTwoLabel.setTextColor(loveSymbolPhotosActivity.getResources().getColor(R.color.unselected_color));
                    loveSymbolPhotosActivity.panel.tabThreeLabel.setTextColor(loveSymbolPhotosActivity.getResources().getColor(R.color.unselected_color));
                    loveSymbolPhotosActivity.panel.tabFourLabel.setTextColor(loveSymbolPhotosActivity.getResources().getColor(R.color.LightGray));
                    // Tab four resets all editing state before text entry: stickers deselected,
                    // tools and panels hidden, search and text edit flags cleared, and the canvas
                    // unlocked with no current sticker.
                    loveSymbolPhotosActivity.deselectStickers();
                    loveSymbolPhotosActivity.hideTextTools();
                    loveSymbolPhotosActivity.hideToolPanels();
                    loveSymbolPhotosActivity.isSearching = false;
                    loveSymbolPhotosActivity.isEditingText = false;
                    if (loveSymbolPhotosActivity.canvasView != null) {
                        loveSymbolPhotosActivity.canvasView.setLocked(false);
                        loveSymbolPhotosActivity.canvasView.currentSticker = null;
                    }
                    // Tab one and tab three panels are each hidden only if VISIBLE, each with the
                    // slide out animation.
                    if (loveSymbolPhotosActivity.panel.tabOnePanel.getVisibility() == 0) {
                        loveSymbolPhotosActivity.panel.tabOnePanel.setVisibility(4);
                        loveSymbolPhotosActivity.panel.tabOnePanel.startAnimation(loveSymbolPhotosActivity.animationOut);
                    }
                    if (loveSymbolPhotosActivity.panel.tabThreePanel.getVisibility() == 0) {
                        loveSymbolPhotosActivity.panel.tabThreePanel.setVisibility(4);
                        loveSymbolPhotosActivity.panel.tabThreePanel.startAnimation(loveSymbolPhotosActivity.animationOut);
                    }
                    // The dialog is shown and then its field is cleared, so each new text starts
                    // empty; a null Editable fails requireNonNull and ends in the outer catch.
                    loveSymbolPhotosActivity.textDialog.show();
                    final Editable text = ((EditTextBackEvent)loveSymbolPhotosActivity.textEditBinding.editText).getText();
                    Objects.requireNonNull(text);
                    text.clear();
                    try {
                        // The service name is the one behind Context.INPUT_METHOD_SERVICE; the
                        // lookup may return null, which is checked below.
                        final InputMethodManager inputMethodManager = (InputMethodManager)loveSymbolPhotosActivity.getApplicationContext().getSystemService("input_method");
                        if (inputMethodManager != null) {
                            // toggleSoftInput switches the keyboard, so if it is already showing
                            // this call hides it.
                            inputMethodManager.toggleSoftInput(2, 0);
                        }
                        return;
                    }
                    catch (Exception ex9) {
                        // A keyboard failure is logged and the method ends with the dialog still
                        // open.
                        ex9.printStackTrace();
                    }
                }
                catch (Exception ex10) {
                    ex10.printStackTrace();
                }
            }
        }
        catch (Exception ex11) {
            // Catches failures in the id lookup, including a null item, and in the tab four steps
            // outside their inner try.
            ex11.printStackTrace();
        }
    }
}
