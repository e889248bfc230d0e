/*
 * Switches the quote editor's option panels and applies picked colors, working entirely through
 * the public fields of a QuotesEditActivity. Each instance is fixed to one mode. As a color
 * listener, mode 0 recolors the quote text and any other mode sets its shadow. As a menu listener,
 * mode 2 serves the background menu, mode 3 the main menu, and any other mode hands taps to
 * QuotesEditActivity.handleTextMenuClick. Every menu branch follows the same pattern: hide a
 * shadow card, highlight the tapped label in LightGray and dim the rest with unselected_color,
 * then open one panel and close its rivals.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.QuotesEditActivity;
import com.velradex.love.letter.maker.gallery.GalleryActivity;

import app.bottommenu.BottomMenuItem;
import app.bottommenu.EventListener;
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import app.databinding.TextEditPanelBinding;

/**
 * Color-picker and bottom-menu callback for QuotesEditActivity; the mode selects which
 * picker or menu this instance serves.
 */
public final class QuotesEditCallback implements ColorSeekBar.OnColorChangeListener, EventListener {
    /**
     * Set once at construction. onColorChanged tests it for 0 versus anything else, while
     * onMenuAction tests it for 2, 3 or anything else, so one value can route the two callbacks
     * differently.
     */
    public final int mode;
    /**
     * Activity whose binding views, bottom navs, animations and color fields every callback reads
     * and writes; besides this and the mode the callback keeps no state of its own.
     */
    public final QuotesEditActivity activity;

    /**
     * The mode is not checked, so any value other than 0, 2 or 3 falls into the shadow-color and
     * text-menu defaults.
     */
    public QuotesEditCallback(QuotesEditActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Serves the main bottom nav for item ids 1, 2 and 3; any other id changes nothing. Each
     * branch hides the shadow card, turns on the nav's bezier, colors the nav's selected icon,
     * highlights its own label and dims the other two. Item 2 then opens the ratio panel, while
     * items 3 and 1 close it and swap the edit options for a sub-options panel.
     */
    private final void animateState(BottomMenuItem item) {
        int position = QuotesEditActivity.DEFAULT_POSITION;
        QuotesEditActivity activity = this.activity;
        activity.getClass();
        // The outer catch only covers reading item.id, so a null item is logged rather than
        // thrown. Each branch has its own catch, so a failure partway through leaves the views it
        // already changed as they are.
        try {
            int itemId = item.id;
            if (itemId == 2) {
                try {
                    ((CardView) activity.binding.shadowView).setVisibility(View.INVISIBLE);
                    activity.mainBottomNav.setBezierVisibility(true);
                    activity.mainBottomNav.setSelectedIconColor(activity.getResources().getColor(R.color.selected_color1));
                    // Example for item 2: the ratio label turns LightGray while the background and
                    // edit labels go to unselected_color, marking ratio as the active tab.
                    activity.binding.bgTextView.setTextColor(activity.getResources().getColor(R.color.unselected_color));
                    activity.binding.ratioTextView.setTextColor(activity.getResources().getColor(R.color.LightGray));
                    activity.binding.editTextView.setTextColor(activity.getResources().getColor(R.color.unselected_color));
                    ((TextEditPanelBinding) activity.binding.quoteOptions).rootContainer.setVisibility(View.VISIBLE);
                    // The quote options root was just made visible, because the ratio layout sits
                    // inside it. The ratio layout is shown and zoomed in only if it was GONE, so a
                    // second tap on item 2 does not replay the animation.
                    if (((LinearLayout) ((TextEditPanelBinding) activity.binding.quoteOptions).ratioLayout).getVisibility() == View.GONE) {
                        ((LinearLayout) ((TextEditPanelBinding) activity.binding.quoteOptions).ratioLayout).setVisibility(View.VISIBLE);
                        ((LinearLayout) ((TextEditPanelBinding) activity.binding.quoteOptions).ratioLayout).startAnimation(activity.zoomInAnimation);
                    }

                    // The frames list closes with the zoom-exit animation only if it was visible,
                    // which leaves the ratio panel as the one open option panel.
                    if (((RecyclerView) activity.binding.framesRecyclerview).getVisibility() == View.VISIBLE) {
                        ((RecyclerView) activity.binding.framesRecyclerview).setVisibility(View.GONE);
                        ((RecyclerView) activity.binding.framesRecyclerview).startAnimation(activity.zoomExitAnimation);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (itemId == 3) {
                // Item 3 highlights the edit label and replaces the edit options panel with the
                // text sub-options.
                try {
                    ((CardView) activity.binding.shadowView).setVisibility(View.INVISIBLE);
                    activity.mainBottomNav.setBezierVisibility(true);
                    activity.mainBottomNav.setSelectedIconColor(activity.getResources().getColor(R.color.selected_color1));
                    activity.binding.bgTextView.setTextColor(activity.getResources().getColor(R.color.unselected_color));
                    activity.binding.ratioTextView.setTextColor(activity.getResources().getColor(R.color.unselected_color));
                    activity.binding.editTextView.setTextColor(activity.getResources().getColor(R.color.LightGray));
                    // The ratio panel is closed first so it is not left open alongside the text
                    // sub-options. The check skips the exit animation when the panel is already
                    // GONE.
                    if (((LinearLayout) ((TextEditPanelBinding) activity.binding.quoteOptions).ratioLayout).getVisibility() == View.VISIBLE) {
                        ((LinearLayout) ((TextEditPanelBinding) activity.binding.quoteOptions).ratioLayout).setVisibility(View.GONE);
                        ((LinearLayout) ((TextEditPanelBinding) activity.binding.quoteOptions).ratioLayout).startAnimation(activity.zoomExitAnimation);
                    }

                    // The edit options go INVISIBLE, not GONE, as they slide down, and the
                    // sub-options slide up in their place; both animations start in the same call,
                    // so they run together.
                    activity.binding.editOptionsLayout.setVisibility(View.INVISIBLE);
                    activity.binding.editOptionsLayout.startAnimation(activity.slideDownAnimation);
                    activity.binding.subTextOptionsLayout.setVisibility(View.VISIBLE);
                    activity.binding.subTextOptionsLayout.startAnimation(activity.slideUpAnimation);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (itemId == 1) {
                // Item 1 mirrors item 3, but it highlights the background label and opens the
                // background sub-options instead of the text ones.
                try {
                    ((CardView) activity.binding.shadowView).setVisibility(View.INVISIBLE);
                    activity.mainBottomNav.setBezierVisibility(true);
                    activity.mainBottomNav.setSelectedIconColor(activity.getResources().getColor(R.color.selected_color1));
                    // Example for item 1: only bgTextView becomes LightGray, while the ratio and
                    // edit labels are dimmed.
                    activity.binding.bgTextView.setTextColor(activity.getResources().getColor(R.color.LightGray));
                    activity.binding.ratioTextView.setTextColor(activity.getResources().getColor(R.color.unselected_color));
                    activity.binding.editTextView.setTextColor(activity.getResources().getColor(R.color.unselected_color));
                    if (((LinearLayout) ((TextEditPanelBinding) activity.binding.quoteOptions).ratioLayout).getVisibility() == View.VISIBLE) {
                        ((LinearLayout) ((TextEditPanelBinding) activity.binding.quoteOptions).ratioLayout).setVisibility(View.GONE);
                        ((LinearLayout) ((TextEditPanelBinding) activity.binding.quoteOptions).ratioLayout).startAnimation(activity.zoomExitAnimation);
                    }

                    activity.binding.editOptionsLayout.setVisibility(View.INVISIBLE);
                    activity.binding.editOptionsLayout.startAnimation(activity.slideDownAnimation);
                    activity.binding.subBgOptionsLayout.setVisibility(View.VISIBLE);
                    activity.binding.subBgOptionsLayout.startAnimation(activity.slideUpAnimation);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Called by ColorSeekBar with the bar's progress and the picked color. Both values are stored
     * on the activity next to each other, as text color or as shadow color depending on the mode,
     * and the quote text is repainted at once.
     */
    @Override
    public final void onColorChanged(int progress, int color) {
        int mode = this.mode;
        QuotesEditActivity activity = this.activity;
        switch (mode) {
            // Mode 0 is the only text-color mode; the color replaces the quote text's color
            // directly.
            case 0:
                activity.textColorValue = color;
                activity.colorProgress = progress;
                activity.binding.quoteTextView.setTextColor(color);
                break;
            // Every mode except 0 lands here, including the menu modes 2 and 3 if they were ever
            // attached to a color bar.
            default:
                activity.shadowColorValue = color;
                activity.shadowProgressValue = progress;
                // The shadow radius is fixed at 1.5 and shadowOffset is used for both x and y, so
                // an offset of 4 casts the shadow 4 pixels right and 4 pixels down in the new
                // color.
                activity.binding.quoteTextView.setShadowLayer(1.5F, activity.shadowOffset, activity.shadowOffset, color);
        }
    }

    /**
     * Routes a bottom-menu tap by mode. Mode 2 handles background menu ids 4 to 7 inline, mode 3
     * passes the tap to animateState, and every other mode passes it to
     * QuotesEditActivity.handleTextMenuClick.
     */
    @Override
    public final void onMenuAction(BottomMenuItem item) {
        int mode = this.mode;
        QuotesEditActivity activity = this.activity;
        int position;
        switch (mode) {
            case 2:
                position = QuotesEditActivity.DEFAULT_POSITION;
                activity.getClass();
                try {
                    int itemId = item.id;
                    // The nested tests take ids 4 to 7 in reverse order: the innermost block
                    // handles 7, and each else branch going outward handles 6, then 5, then 4.
                    if (itemId != 4) {
                        if (itemId != 5) {
                            if (itemId != 6) {
                                if (itemId != 7) {
                                    // Any id outside 4 to 7 returns here without touching the
                                    // views.
                                    return;
                                }
                                // Item 7 is the gradient tab. It highlights the gradient label and
                                // opens the gradient panel, then closes the font, style, text
                                // color and background color panels and the frames list.
                                try {
                                    ((CardView) activity.binding.subBgShadowView).setVisibility(View.INVISIBLE);
                                    activity.mediaBottomNav.setBezierVisibility(true);
                                    activity.mediaBottomNav.setSelectedIconColor(activity.getResources().getColor(R.color.selected_color1));
                                    activity.binding.backgroundGalleryImageTextView.setTextColor(activity.getResources().getColor(R.color.unselected_color));
                                    activity.binding.backgroundTextView.setTextColor(activity.getResources().getColor(R.color.unselected_color));
                                    activity.binding.backgroundColorTextView.setTextColor(activity.getResources().getColor(R.color.unselected_color));
                                    // Example for item 7: only backgroundGradientTextView turns
                                    // LightGray, and the gallery, background and color labels are
                                    // dimmed.
                                    activity.binding.backgroundGradientTextView.setTextColor(activity.getResources().getColor(R.color.LightGray));
                                    // The gradient panel is inside the quote options root, so the
                                    // root is restored if an earlier tap left it GONE; the root is
                                    // never animated.
                                    if (((TextEditPanelBinding) activity.binding.quoteOptions).rootContainer.getVisibility() == View.GONE) {
                                        ((TextEditPanelBinding) activity.binding.quoteOptions).rootContainer.setVisibility(View.VISIBLE);
                                    }

                                    // Each panel is animated only when its visibility actually
                                    // changes, so repeated taps on the same item do not replay
                                    // zoom-in or zoom-exit.
                                    if (((TextEditPanelBinding) activity.binding.quoteOptions).gradientBackgroundLayout.getVisibility() == View.GONE) {
                                        ((TextEditPanelBinding) activity.binding.quoteOptions).gradientBackgroundLayout.setVisibility(View.VISIBLE);
                                        ((TextEditPanelBinding) activity.binding.quoteOptions).gradientBackgroundLayout.startAnimation(activity.zoomInAnimation);
                                    }

                                    // The font, style and text color panels are closed as well, so
                                    // the gradient panel is the only one left open in the quote
                                    // options.
                                    if (((LinearLayout) ((TextEditPanelBinding) activity.binding.quoteOptions).textFontLayout).getVisibility() == View.VISIBLE) {
                                        ((LinearLayout) ((TextEditPanelBinding) activity.binding.quoteOptions).textFontLayout).setVisibility(View.GONE);
                                        ((LinearLayout) ((TextEditPanelBinding) activity.binding.quoteOptions).textFontLayout).startAnimation(activity.zoomExitAnimation);
                                    }

                                    if (((LinearLayout) ((TextEditPanelBinding) activity.binding.quoteOptions).textStyleLayout).getVisibility() == View.VISIBLE) {
                                        ((LinearLayout) ((TextEditPanelBinding) activity.binding.quoteOptions).textStyleLayout).setVisibility(View.GONE);
                                        ((LinearLayout) ((TextEditPanelBinding) activity.binding.quoteOptions).textStyleLayout).startAnimation(activity.zoomExitAnimation);
                                    }

                                    if (((LinearLayout) ((TextEditPanelBinding) activity.binding.quoteOptions).textColorLayout).getVisibility() == View.VISIBLE) {
                                        ((LinearLayout) ((TextEditPanelBinding) activity.binding.quoteOptions).textColorLayout).setVisibility(View.GONE);
                                        ((LinearLayout) ((TextEditPanelBinding) activity.binding.quoteOptions).textColorLayout).startAnimation(activity.zoomExitAnimation);
                                    }

                                    if (((TextEditPanelBinding) activity.binding.quoteOptions).backgroundColorLayout.getVisibility() == View.VISIBLE) {
                                        ((TextEditPanelBinding) activity.binding.quoteOptions).backgroundColorLayout.setVisibility(View.GONE);
                                        ((TextEditPanelBinding) activity.binding.quoteOptions).backgroundColorLayout.startAnimation(activity.zoomExitAnimation);
                                    }

                                    if (((RecyclerView) activity.binding.framesRecyclerview).getVisibility() == View.VISIBLE) {
                                        ((RecyclerView) activity.binding.framesRecyclerview).setVisibility(View.GONE);
                                        ((RecyclerView) activity.binding.framesRecyclerview).startAnimation(activity.zoomExitAnimation);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                // Item 6 is the background color tab. It follows the same steps as
                                // item 7 with the roles swapped: the background color panel opens
                                // and the gradient panel is one of those closed.
                                try {
                                    ((CardView) activity.binding.subBgShadowView).setVisibility(View.INVISIBLE);
                                    activity.mediaBottomNav.setBezierVisibility(true);
                                    activity.mediaBottomNav.setSelectedIconColor(activity.getResources().getColor(R.color.selected_color1));
                                    activity.binding.backgroundGalleryImageTextView.setTextColor(activity.getResources().getColor(R.color.unselected_color));
                                    activity.binding.backgroundTextView.setTextColor(activity.getResources().getColor(R.color.unselected_color));
                                    // Example for item 6: only backgroundColorTextView turns
                                    // LightGray, and the gallery, background and gradient labels
                                    // go to unselected_color.
                                    activity.binding.backgroundColorTextView.setTextColor(activity.getResources().getColor(R.color.LightGray));
                                    activity.binding.backgroundGradientTextView.setTextColor(activity.getResources().getColor(R.color.unselected_color));
                                    if (((TextEditPanelBinding) activity.binding.quoteOptions).rootContainer.getVisibility() == View.GONE) {
                                        ((TextEditPanelBinding) activity.binding.quoteOptions).rootContainer.setVisibility(View.VISIBLE);
                                    }

                                    // This panel also lives under the quote options root, which is
                                    // why the root is made visible just before.
                                    if (((TextEditPanelBinding) activity.binding.quoteOptions).backgroundColorLayout.getVisibility() == View.GONE) {
                                        ((TextEditPanelBinding) activity.binding.quoteOptions).backgroundColorLayout.setVisibility(View.VISIBLE);
                                        ((TextEditPanelBinding) activity.binding.quoteOptions).backgroundColorLayout.startAnimation(activity.zoomInAnimation);
                                    }

                                    if (((LinearLayout) ((TextEditPanelBinding) activity.binding.quoteOptions).textFontLayout).getVisibility() == View.VISIBLE) {
                                        ((LinearLayout) ((TextEditPanelBinding) activity.binding.quoteOptions).textFontLayout).setVisibility(View.GONE);
                                        ((LinearLayout) ((TextEditPanelBinding) activity.binding.quoteOptions).textFontLayout).startAnimation(activity.zoomExitAnimation);
                                    }

                                    if (((LinearLayout) ((TextEditPanelBinding) activity.binding.quoteOptions).textStyleLayout).getVisibility() == View.VISIBLE) {
                                        ((LinearLayout) ((TextEditPanelBinding) activity.binding.quoteOptions).textStyleLayout).setVisibility(View.GONE);
                                        ((LinearLayout) ((TextEditPanelBinding) activity.binding.quoteOptions).textStyleLayout).startAnimation(activity.zoomExitAnimation);
                                    }

                                    if (((LinearLayout) ((TextEditPanelBinding) activity.binding.quoteOptions).textColorLayout).getVisibility() == View.VISIBLE) {
                                        ((LinearLayout) ((TextEditPanelBinding) activity.binding.quoteOptions).textColorLayout).setVisibility(View.GONE);
                                        ((LinearLayout) ((TextEditPanelBinding) activity.binding.quoteOptions).textColorLayout).startAnimation(activity.zoomExitAnimation);
                                    }

                                    if (((TextEditPanelBinding) activity.binding.quoteOptions).gradientBackgroundLayout.getVisibility() == View.VISIBLE) {
                                        ((TextEditPanelBinding) activity.binding.quoteOptions).gradientBackgroundLayout.setVisibility(View.GONE);
                                        ((TextEditPanelBinding) activity.binding.quoteOptions).gradientBackgroundLayout.startAnimation(activity.zoomExitAnimation);
                                    }

                                    if (((RecyclerView) activity.binding.framesRecyclerview).getVisibility() == View.VISIBLE) {
                                        ((RecyclerView) activity.binding.framesRecyclerview).setVisibility(View.GONE);
                                        ((RecyclerView) activity.binding.framesRecyclerview).startAnimation(activity.zoomExitAnimation);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        } else {
                            // Item 5 is the background tab. It opens the frames list and closes
                            // the gradient and color panels. Unlike items 6 and 7, it leaves the
                            // font, style and text color panels as they are.
                            try {
                                ((CardView) activity.binding.subBgShadowView).setVisibility(View.INVISIBLE);
                                activity.mediaBottomNav.setBezierVisibility(true);
                                activity.mediaBottomNav.setSelectedIconColor(activity.getResources().getColor(R.color.selected_color1));
                                activity.binding.backgroundGalleryImageTextView.setTextColor(activity.getResources().getColor(R.color.unselected_color));
                                // Example for item 5: only backgroundTextView is highlighted in
                                // LightGray.
                                activity.binding.backgroundTextView.setTextColor(activity.getResources().getColor(R.color.LightGray));
                                activity.binding.backgroundColorTextView.setTextColor(activity.getResources().getColor(R.color.unselected_color));
                                activity.binding.backgroundGradientTextView.setTextColor(activity.getResources().getColor(R.color.unselected_color));
                                if (((TextEditPanelBinding) activity.binding.quoteOptions).rootContainer.getVisibility() == View.GONE) {
                                    ((TextEditPanelBinding) activity.binding.quoteOptions).rootContainer.setVisibility(View.VISIBLE);
                                }

                                // The frames list is the panel this item opens; it zooms in only
                                // when coming from GONE.
                                if (((RecyclerView) activity.binding.framesRecyclerview).getVisibility() == View.GONE) {
                                    ((RecyclerView) activity.binding.framesRecyclerview).setVisibility(View.VISIBLE);
                                    ((RecyclerView) activity.binding.framesRecyclerview).startAnimation(activity.zoomInAnimation);
                                }

                                if (((TextEditPanelBinding) activity.binding.quoteOptions).gradientBackgroundLayout.getVisibility() == View.VISIBLE) {
                                    ((TextEditPanelBinding) activity.binding.quoteOptions).gradientBackgroundLayout.setVisibility(View.GONE);
                                    ((TextEditPanelBinding) activity.binding.quoteOptions).gradientBackgroundLayout.startAnimation(activity.zoomExitAnimation);
                                }

                                if (((TextEditPanelBinding) activity.binding.quoteOptions).backgroundColorLayout.getVisibility() == View.VISIBLE) {
                                    ((TextEditPanelBinding) activity.binding.quoteOptions).backgroundColorLayout.setVisibility(View.GONE);
                                    ((TextEditPanelBinding) activity.binding.quoteOptions).backgroundColorLayout.startAnimation(activity.zoomExitAnimation);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // Item 4 is the gallery image tab. It highlights the gallery label, closes
                        // the color, gradient and frames panels without animation, then opens
                        // GalleryActivity.
                        try {
                            ((CardView) activity.binding.subBgShadowView).setVisibility(View.INVISIBLE);
                            activity.mediaBottomNav.setBezierVisibility(true);
                            activity.mediaBottomNav.setSelectedIconColor(activity.getResources().getColor(R.color.selected_color1));
                            activity.binding.backgroundGalleryImageTextView.setTextColor(activity.getResources().getColor(R.color.LightGray));
                            activity.binding.backgroundTextView.setTextColor(activity.getResources().getColor(R.color.unselected_color));
                            activity.binding.backgroundColorTextView.setTextColor(activity.getResources().getColor(R.color.unselected_color));
                            activity.binding.backgroundGradientTextView.setTextColor(activity.getResources().getColor(R.color.unselected_color));
                            // These panels are hidden without exit animations, and the quote
                            // options root is not reopened, because no panel is shown in their
                            // place.
                            if (((TextEditPanelBinding) activity.binding.quoteOptions).backgroundColorLayout.getVisibility() == View.VISIBLE) {
                                ((TextEditPanelBinding) activity.binding.quoteOptions).backgroundColorLayout.setVisibility(View.GONE);
                            }

                            if (((TextEditPanelBinding) activity.binding.quoteOptions).gradientBackgroundLayout.getVisibility() == View.VISIBLE) {
                                ((TextEditPanelBinding) activity.binding.quoteOptions).gradientBackgroundLayout.setVisibility(View.GONE);
                            }

                            if (((RecyclerView) activity.binding.framesRecyclerview).getVisibility() == View.VISIBLE) {
                                ((RecyclerView) activity.binding.framesRecyclerview).setVisibility(View.GONE);
                            }

                            // Set before startActivityForResult, so the activity's flag is already
                            // true by the time the gallery returns.
                            activity.isResultProcessStarted = true;
                            // Request code 1 identifies this launch when the result comes back to
                            // the activity.
                            activity.startActivityForResult(new Intent(activity.getApplicationContext(), GalleryActivity.class), 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    // Catches a failure reading item.id, such as a null item, so it is logged
                    // instead of thrown.
                    e.printStackTrace();
                }
                break;
            // Main menu taps go through animateState, which handles ids 1 to 3.
            case 3:
                animateState(item);
                break;
            // This call is not wrapped in a try, so unlike modes 2 and 3, an exception from
            // handleTextMenuClick reaches the caller.
            default:
                QuotesEditActivity.handleTextMenuClick(activity, item);
        }

    }
}
