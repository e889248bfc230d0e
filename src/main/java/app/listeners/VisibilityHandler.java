/*
 * Reacts to menu item taps on NameMeaningActivity. In mode 0 it runs the background menu: ids 6 to
 * 9 each select one tab, recolour the four tab labels so only the chosen one is LightGray, and
 * show that tab's panel while hiding the others. Id 6 instead clears the panels and opens
 * GalleryActivity for a result. Any other mode passes the activity, the stored animation and the
 * item to NameMeaningActivity.runMenuAnimation. In mode 0, ids other than 6 to 9 change nothing,
 * and each case catches its own exceptions, so a failure midway leaves earlier changes in place.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.TextEditPanelBinding;
import app.bottommenu.BottomMenuItem;
import app.bottommenu.EventListener;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.NameMeaningActivity;
import com.velradex.love.letter.maker.gallery.GalleryActivity;

public final class VisibilityHandler implements EventListener {

    /**
     * 0 selects the background-menu handling below; every other value goes to
     * NameMeaningActivity.runMenuAnimation.
     */
    public final int mode;
    /**
     * Its binding supplies every panel and label touched here; zoom_exit and backgroundMenu are
     * read from it on each tap.
     */
    public final NameMeaningActivity activity;
    /**
     * Started on a panel only when that panel goes from GONE to VISIBLE; the same instance is used
     * for every panel this handler opens.
     */
    public final Animation animation;

    @Override
    public final void onMenuAction(BottomMenuItem item) {
        int mode = this.mode;
        Animation animation = this.animation;
        NameMeaningActivity activity = this.activity;
        // Example: mode 0 with item id 8 selects the colour tab below, while mode 1 with the same
        // item goes straight to runMenuAnimation.
        switch (mode) {
            case 0:
                // Background menu: highlight the chosen tab and show only its panel
                try
                {
                    // If item is null, reading item.id throws inside the outer try; the exception
                    // is printed and nothing on screen changes.
                    switch (item.id)
                    {
                        case 6:
                            // Every tab starts the same way. The subBgShadowView card becomes
                            // INVISIBLE, which hides it but unlike GONE keeps its layout space.
                            // The menu's bezier is shown and the selected icon gets
                            // selected_color1. The tapped tab's label then turns LightGray and the
                            // other three turn unselected_color.
                            try
                            {
                                ((CardView) activity.binding.subBgShadowView).setVisibility(View.INVISIBLE);
                                activity.backgroundMenu.setBezierVisibility(true);
                                activity.backgroundMenu.setSelectedIconColor(activity.getResources().getColor(R.color.selected_color1));

                                ((TextView) activity.binding.backgroundGalleryImageText).setTextColor(activity.getResources().getColor(R.color.LightGray));
                                ((TextView) activity.binding.backgroundText).setTextColor(activity.getResources().getColor(R.color.unselected_color));
                                ((TextView) activity.binding.backgroundColorText).setTextColor(activity.getResources().getColor(R.color.unselected_color));
                                ((TextView) activity.binding.backgroundGradientText).setTextColor(activity.getResources().getColor(R.color.unselected_color));

                                // Tab 6 hides the colour, gradient and frames panels at once, with
                                // no exit animation, and leaves rootContainer and the font, style
                                // and size rows as they are.
                                if (((TextEditPanelBinding) activity.binding.quoteOptions).backgroundColorLayout.getVisibility() == View.VISIBLE)
                                {
                                    ((TextEditPanelBinding) activity.binding.quoteOptions).backgroundColorLayout.setVisibility(View.GONE);
                                }
                                if (((TextEditPanelBinding) activity.binding.quoteOptions).gradientBackgroundLayout.getVisibility() == View.VISIBLE)
                                {
                                    ((TextEditPanelBinding) activity.binding.quoteOptions).gradientBackgroundLayout.setVisibility(View.GONE);
                                }
                                // With all three panels gone, none is left open when the gallery
                                // screen returns to this one.
                                if (((RecyclerView) activity.binding.framesRecyclerView).getVisibility() == View.VISIBLE)
                                {
                                    ((RecyclerView) activity.binding.framesRecyclerView).setVisibility(View.GONE);
                                }

                                // The flag is set before the launch and is not reset by the catch,
                                // so it stays true even if starting GalleryActivity throws.
                                activity.isResultProcessStarted = true;
                                Intent galleryImageIntent = new Intent(activity.getApplicationContext(), GalleryActivity.class);
                                // Request code 1 comes back to the activity's onActivityResult
                                // when GalleryActivity finishes.
                                activity.startActivityForResult(galleryImageIntent, 1);

                            }
                            catch (Exception e)
                            {
                                // Only printed: the labels may already mark tab 6 as selected
                                // while no gallery opens.
                                e.printStackTrace();
                            }
                            break;
                        // The background tab shows the container and the frames list. It leaves
                        // the font, style and size option rows as they are.
                        case 7:
                            try
                            {
                                ((CardView) activity.binding.subBgShadowView).setVisibility(View.INVISIBLE);
                                activity.backgroundMenu.setBezierVisibility(true);
                                activity.backgroundMenu.setSelectedIconColor(activity.getResources().getColor(R.color.selected_color1));

                                ((TextView) activity.binding.backgroundGalleryImageText).setTextColor(activity.getResources().getColor(R.color.unselected_color));
                                ((TextView) activity.binding.backgroundText).setTextColor(activity.getResources().getColor(R.color.LightGray));
                                ((TextView) activity.binding.backgroundColorText).setTextColor(activity.getResources().getColor(R.color.unselected_color));
                                ((TextView) activity.binding.backgroundGradientText).setTextColor(activity.getResources().getColor(R.color.unselected_color));

                                // Shows test for GONE and not for "not VISIBLE", so a panel left
                                // INVISIBLE stays hidden; rootContainer appears without any
                                // animation.
                                if (((TextEditPanelBinding) activity.binding.quoteOptions).rootContainer.getVisibility() == View.GONE)
                                {
                                    ((TextEditPanelBinding) activity.binding.quoteOptions).rootContainer.setVisibility(View.VISIBLE);
                                }
                                // Tapping tab 7 a second time finds the frames list already
                                // VISIBLE, so the entry animation does not replay.
                                if (((RecyclerView) activity.binding.framesRecyclerView).getVisibility() == View.GONE)
                                {
                                    ((RecyclerView) activity.binding.framesRecyclerView).setVisibility(View.VISIBLE);
                                    ((RecyclerView) activity.binding.framesRecyclerView).startAnimation(animation);
                                }


                                // Exits use the activity's zoom_exit animation. Entries use the
                                // animation passed to the constructor.
                                if (((TextEditPanelBinding) activity.binding.quoteOptions).gradientBackgroundLayout.getVisibility() == View.VISIBLE)
                                {
                                    ((TextEditPanelBinding) activity.binding.quoteOptions).gradientBackgroundLayout.setVisibility(View.GONE);
                                    ((TextEditPanelBinding) activity.binding.quoteOptions).gradientBackgroundLayout.startAnimation(activity.zoom_exit);
                                }
                                // Hides test for VISIBLE, so only a panel that is actually showing
                                // plays zoom_exit; one already GONE is left alone.
                                if (((TextEditPanelBinding) activity.binding.quoteOptions).backgroundColorLayout.getVisibility() == View.VISIBLE)
                                {
                                    ((TextEditPanelBinding) activity.binding.quoteOptions).backgroundColorLayout.setVisibility(View.GONE);
                                    ((TextEditPanelBinding) activity.binding.quoteOptions).backgroundColorLayout.startAnimation(activity.zoom_exit);
                                }
                            }
                            catch (Exception e)
                            {
                                // Any exception is printed and the rest of tab 7's steps are
                                // skipped.
                                e.printStackTrace();
                            }
                            break;
                        case 8:

                            try
                            {
                                ((CardView) activity.binding.subBgShadowView).setVisibility(View.INVISIBLE);
                                activity.backgroundMenu.setBezierVisibility(true);
                                activity.backgroundMenu.setSelectedIconColor(activity.getResources().getColor(R.color.selected_color1));

                                ((TextView) activity.binding.backgroundGalleryImageText).setTextColor(activity.getResources().getColor(R.color.unselected_color));
                                ((TextView) activity.binding.backgroundText).setTextColor(activity.getResources().getColor(R.color.unselected_color));
                                ((TextView) activity.binding.backgroundColorText).setTextColor(activity.getResources().getColor(R.color.LightGray));
                                ((TextView) activity.binding.backgroundGradientText).setTextColor(activity.getResources().getColor(R.color.unselected_color));

                                // Tab 8 shows the container and the background colour panel, then
                                // hides the font, style and size rows, the gradient panel and the
                                // frames list, so of the panels handled here only the colour panel
                                // stays open.
                                if (((TextEditPanelBinding) activity.binding.quoteOptions).rootContainer.getVisibility() == View.GONE)
                                {
                                    ((TextEditPanelBinding) activity.binding.quoteOptions).rootContainer.setVisibility(View.VISIBLE);
                                }
                                // Coming from tab 9, the colour panel plays the entry animation;
                                // tapping tab 8 again does not, because the panel is already
                                // VISIBLE.
                                if (((TextEditPanelBinding) activity.binding.quoteOptions).backgroundColorLayout.getVisibility() == View.GONE)
                                {
                                    ((TextEditPanelBinding) activity.binding.quoteOptions).backgroundColorLayout.setVisibility(View.VISIBLE);
                                    ((TextEditPanelBinding) activity.binding.quoteOptions).backgroundColorLayout.startAnimation(animation);
                                }
                                // Unlike tab 7, tabs 8 and 9 also close the font, style and size
                                // rows.
                                if (((LinearLayout) ((TextEditPanelBinding) activity.binding.quoteOptions).textFontLayout).getVisibility() == View.VISIBLE)
                                {
                                    ((LinearLayout) ((TextEditPanelBinding) activity.binding.quoteOptions).textFontLayout).setVisibility(View.GONE);
                                    ((LinearLayout) ((TextEditPanelBinding) activity.binding.quoteOptions).textFontLayout).startAnimation(activity.zoom_exit);
                                }
                                if (((LinearLayout) ((TextEditPanelBinding) activity.binding.quoteOptions).textStyleLayout).getVisibility() == View.VISIBLE)
                                {
                                    ((LinearLayout) ((TextEditPanelBinding) activity.binding.quoteOptions).textStyleLayout).setVisibility(View.GONE);
                                    ((LinearLayout) ((TextEditPanelBinding) activity.binding.quoteOptions).textStyleLayout).startAnimation(activity.zoom_exit);
                                }
                                if (((LinearLayout) ((TextEditPanelBinding) activity.binding.quoteOptions).textSizeLayout).getVisibility() == View.VISIBLE)
                                {
                                    ((LinearLayout) ((TextEditPanelBinding) activity.binding.quoteOptions).textSizeLayout).setVisibility(View.GONE);
                                    ((LinearLayout) ((TextEditPanelBinding) activity.binding.quoteOptions).textSizeLayout).startAnimation(activity.zoom_exit);
                                }
                                // The gradient panel exits here, so switching from tab 9 to tab 8
                                // swaps the two panels, each with its own animation.
                                if (((TextEditPanelBinding) activity.binding.quoteOptions).gradientBackgroundLayout.getVisibility() == View.VISIBLE)
                                {
                                    ((TextEditPanelBinding) activity.binding.quoteOptions).gradientBackgroundLayout.setVisibility(View.GONE);
                                    ((TextEditPanelBinding) activity.binding.quoteOptions).gradientBackgroundLayout.startAnimation(activity.zoom_exit);
                                }

                                if (((RecyclerView) activity.binding.framesRecyclerView).getVisibility() == View.VISIBLE)
                                {
                                    ((RecyclerView) activity.binding.framesRecyclerView).setVisibility(View.GONE);
                                    ((RecyclerView) activity.binding.framesRecyclerView).startAnimation(activity.zoom_exit);
                                }


                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }

                            break;

                        case 9:
                            try
                            {

                                ((CardView) activity.binding.subBgShadowView).setVisibility(View.INVISIBLE);
                                activity.backgroundMenu.setBezierVisibility(true);
                                activity.backgroundMenu.setSelectedIconColor(activity.getResources().getColor(R.color.selected_color1));


                                ((TextView) activity.binding.backgroundGalleryImageText).setTextColor(activity.getResources().getColor(R.color.unselected_color));
                                ((TextView) activity.binding.backgroundText).setTextColor(activity.getResources().getColor(R.color.unselected_color));
                                ((TextView) activity.binding.backgroundColorText).setTextColor(activity.getResources().getColor(R.color.unselected_color));
                                ((TextView) activity.binding.backgroundGradientText).setTextColor(activity.getResources().getColor(R.color.LightGray));

                                // Tab 9 mirrors tab 8 with the two panels' roles swapped:
                                // gradientBackgroundLayout enters and backgroundColorLayout exits.
                                if (((TextEditPanelBinding) activity.binding.quoteOptions).rootContainer.getVisibility() == View.GONE)
                                {
                                    ((TextEditPanelBinding) activity.binding.quoteOptions).rootContainer.setVisibility(View.VISIBLE);
                                }
                                if (((TextEditPanelBinding) activity.binding.quoteOptions).gradientBackgroundLayout.getVisibility() == View.GONE)
                                {
                                    ((TextEditPanelBinding) activity.binding.quoteOptions).gradientBackgroundLayout.setVisibility(View.VISIBLE);
                                    ((TextEditPanelBinding) activity.binding.quoteOptions).gradientBackgroundLayout.startAnimation(animation);
                                }
                                if (((LinearLayout) ((TextEditPanelBinding) activity.binding.quoteOptions).textFontLayout).getVisibility() == View.VISIBLE)
                                {
                                    ((LinearLayout) ((TextEditPanelBinding) activity.binding.quoteOptions).textFontLayout).setVisibility(View.GONE);
                                    ((LinearLayout) ((TextEditPanelBinding) activity.binding.quoteOptions).textFontLayout).startAnimation(activity.zoom_exit);
                                }
                                if (((LinearLayout) ((TextEditPanelBinding) activity.binding.quoteOptions).textStyleLayout).getVisibility() == View.VISIBLE)
                                {
                                    ((LinearLayout) ((TextEditPanelBinding) activity.binding.quoteOptions).textStyleLayout).setVisibility(View.GONE);
                                    ((LinearLayout) ((TextEditPanelBinding) activity.binding.quoteOptions).textStyleLayout).startAnimation(activity.zoom_exit);
                                }
                                if (((LinearLayout) ((TextEditPanelBinding) activity.binding.quoteOptions).textSizeLayout).getVisibility() == View.VISIBLE)
                                {
                                    ((LinearLayout) ((TextEditPanelBinding) activity.binding.quoteOptions).textSizeLayout).setVisibility(View.GONE);
                                    ((LinearLayout) ((TextEditPanelBinding) activity.binding.quoteOptions).textSizeLayout).startAnimation(activity.zoom_exit);
                                }
                                if (((TextEditPanelBinding) activity.binding.quoteOptions).backgroundColorLayout.getVisibility() == View.VISIBLE)
                                {
                                    ((TextEditPanelBinding) activity.binding.quoteOptions).backgroundColorLayout.setVisibility(View.GONE);
                                    ((TextEditPanelBinding) activity.binding.quoteOptions).backgroundColorLayout.startAnimation(activity.zoom_exit);
                                }

                                // As in tab 8, the frames list closes with zoom_exit, so among
                                // these tabs only tab 7 opens it.
                                if (((RecyclerView) activity.binding.framesRecyclerView).getVisibility() == View.VISIBLE)
                                {
                                    ((RecyclerView) activity.binding.framesRecyclerView).setVisibility(View.GONE);
                                    ((RecyclerView) activity.binding.framesRecyclerView).startAnimation(activity.zoom_exit);
                                }


                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                            break;
                    }
                }
                catch (Exception e) {e.printStackTrace();}
                // Mode 0 ends here whatever the id, so runMenuAnimation is never reached in that
                // mode.
                break;
            default:
                // Other menus are handled by the activity's static runMenuAnimation, which gets
                // the same activity, animation and item; no try block here catches what it throws.
                NameMeaningActivity.runMenuAnimation(activity, animation, item);
                break;
        }
    }

    /**
     * Each instance serves one menu of one activity, since mode, activity and animation cannot
     * change after construction.
     */
    public VisibilityHandler(NameMeaningActivity activity, Animation animation, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.animation = animation;
    }
}
