/*
 * Binds an already-inflated text options panel by finding its required views in a fixed order
 * under the given view. Each lookup is nested inside the success branch of the one before it, so
 * the first missing view stops the search, and the shared id variable then names that view in the
 * thrown NullPointerException. On success the found views, plus the given view cast to
 * RelativeLayout as the root, go to a constructor that only stores them.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.custom_seek_bar.DiscreteSeekBar;

/**
 * Immutable holder of typed references to the text options views; unlike the drawer binding,
 * rootView is the last field and the last constructor argument.
 */
public final class TextOptionsBinding {
    @NonNull
    public final AppCompatImageView colorOptionsImage;

    @NonNull
    public final AppCompatImageView fontOptionsImage;

    @NonNull
    public final RecyclerView fontRecycler;

    @NonNull
    public final AppCompatImageView keyboard;

    /**
     * Colour bar for text shadow, found under R.id.shadow_color_seek_bar1.
     */
    @NonNull
    public final ColorSeekBar shadowColorSeekBar;

    @NonNull
    public final DiscreteSeekBar shadowSeekBar;

    @NonNull
    public final AppCompatImageView sizeOptionsImage;

    @NonNull
    public final LinearLayout textColorLayout;

    /**
     * Colour bar for text colour, found under R.id.text_color_seek_bar1.
     */
    @NonNull
    public final ColorSeekBar textColorSeekBar;

    @NonNull
    public final CardView textDecorateCard;

    @NonNull
    public final LinearLayout textFontLayout;

    @NonNull
    public final LinearLayout textOptions;

    @NonNull
    public final RelativeLayout textSizeLayout;

    /**
     * The view handed to bind, cast to RelativeLayout; bind therefore requires the panel's root to
     * be a RelativeLayout.
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Stores the given references in the order received; argument order must match bind's call
     * exactly, since several parameters share a type and a swap would still compile.
     */
    public TextOptionsBinding(@NonNull AppCompatImageView colorOptionsImage,
                              @NonNull AppCompatImageView fontOptionsImage,
                              @NonNull RecyclerView fontRecycler,
                              @NonNull AppCompatImageView keyboard,
                              @NonNull ColorSeekBar shadowColorSeekBar,
                              @NonNull DiscreteSeekBar shadowSeekBar,
                              @NonNull AppCompatImageView sizeOptionsImage,
                              @NonNull LinearLayout textColorLayout,
                              @NonNull ColorSeekBar textColorSeekBar,
                              @NonNull CardView textDecorateCard,
                              @NonNull LinearLayout textFontLayout,
                              @NonNull LinearLayout textOptions,
                              @NonNull RelativeLayout textSizeLayout,
                              @NonNull RelativeLayout rootView) {
        this.colorOptionsImage = colorOptionsImage;
        this.fontOptionsImage = fontOptionsImage;
        this.fontRecycler = fontRecycler;
        this.keyboard = keyboard;
        this.shadowColorSeekBar = shadowColorSeekBar;
        this.shadowSeekBar = shadowSeekBar;
        this.sizeOptionsImage = sizeOptionsImage;
        this.textColorLayout = textColorLayout;
        this.textColorSeekBar = textColorSeekBar;
        this.textDecorateCard = textDecorateCard;
        this.textFontLayout = textFontLayout;
        this.textOptions = textOptions;
        this.textSizeLayout = textSizeLayout;
        this.rootView = rootView;
    }

    /**
     * Does not inflate anything: the caller supplies the inflated panel, and each ID is searched
     * below that view.
     */
    public static TextOptionsBinding bind(View view) {
        // id is reassigned before every lookup and never after, so after a failed check it still
        // holds the ID that was not found.
        int id = R.id.bottom_root_layout;
        RelativeLayout bottomRootLayout = ViewBindings.findChildViewById(view, id);
        // Required even though no field keeps it; if it is absent, every deeper check is skipped
        // and bind throws naming this ID.
        if (bottomRootLayout != null) {
            id = R.id.color_options_image_view;
            AppCompatImageView colorOptionsImageView = ViewBindings.findChildViewById(view, id);
            if (colorOptionsImageView != null) {
                id = R.id.color_options_layout;
                // Several containers and labels, such as this layout, the keyboard layout, the
                // shadow size text and the two numbered texts, are required for bind to succeed
                // but are not passed to the constructor.
                RelativeLayout colorOptionsLayout = ViewBindings.findChildViewById(view, id);
                // For example, if R.id.color_options_layout is absent, id was set to it just
                // above, this check fails, all inner branches are skipped, and control reaches the
                // throw with that ID.
                if (colorOptionsLayout != null) {
                    id = R.id.font_options_image_view;
                    AppCompatImageView fontOptionsImageView = ViewBindings.findChildViewById(view, id);
                    if (fontOptionsImageView != null) {
                        id = R.id.font_options_layout;
                        RelativeLayout fontOptionsLayout = ViewBindings.findChildViewById(view, id);
                        if (fontOptionsLayout != null) {
                            id = R.id.font_recycler_view;
                            RecyclerView fontRecyclerView = ViewBindings.findChildViewById(view, id);
                            if (fontRecyclerView != null) {
                                id = R.id.keyboard;
                                AppCompatImageView keyboard = ViewBindings.findChildViewById(view, id);
                                if (keyboard != null) {
                                    id = R.id.keyboard_layout;
                                    RelativeLayout keyboardLayout = ViewBindings.findChildViewById(view, id);
                                    if (keyboardLayout != null) {
                                        id = R.id.shadow_color_seek_bar1;
                                        // The trailing 1 in this ID is used as it stands; the
                                        // field that receives the view is named
                                        // shadowColorSeekBar.
                                        ColorSeekBar shadowColorSeekBar1 = ViewBindings.findChildViewById(view, id);
                                        if (shadowColorSeekBar1 != null) {
                                            id = R.id.shadow_seek_bar;
                                            DiscreteSeekBar shadowSeekBar = ViewBindings.findChildViewById(view, id);
                                            if (shadowSeekBar != null) {
                                                id = R.id.shadow_size_text;
                                                TextView shadowSizeText = ViewBindings.findChildViewById(view, id);
                                                if (shadowSizeText != null) {
                                                    id = R.id.size_options_image_view;
                                                    AppCompatImageView sizeOptionsImageView = ViewBindings.findChildViewById(view, id);
                                                    if (sizeOptionsImageView != null) {
                                                        id = R.id.size_options_layout;
                                                        RelativeLayout sizeOptionsLayout = ViewBindings.findChildViewById(view, id);
                                                        if (sizeOptionsLayout != null) {
                                                            id = R.id.text12;
                                                            TextView textView12 = ViewBindings.findChildViewById(view, id);
                                                            if (textView12 != null) {
                                                                id = R.id.text13;
                                                                TextView textView13 = ViewBindings.findChildViewById(view, id);
                                                                if (textView13 != null) {
                                                                    id = R.id.text_color_layout;
                                                                    LinearLayout textColorLayout = ViewBindings.findChildViewById(view, id);
                                                                    if (textColorLayout != null) {
                                                                        id = R.id.text_color_seek_bar1;
                                                                        ColorSeekBar textColorSeekBar1 = ViewBindings.findChildViewById(view, id);
                                                                        if (textColorSeekBar1 != null) {
                                                                            id = R.id.text_decorate_card_view;
                                                                            CardView textDecorateCardView = ViewBindings.findChildViewById(view, id);
                                                                            if (textDecorateCardView != null) {
                                                                                id = R.id.text_font_layout;
                                                                                LinearLayout textFontLayout = ViewBindings.findChildViewById(view, id);
                                                                                if (textFontLayout != null) {
                                                                                    id = R.id.text_options;
                                                                                    LinearLayout textOptions = ViewBindings.findChildViewById(view, id);
                                                                                    if (textOptions != null) {
                                                                                        id = R.id.text_size_layout;
                                                                                        RelativeLayout textSizeLayout = ViewBindings.findChildViewById(view, id);
                                                                                        if (textSizeLayout != null) {
                                                                                            // Reached only when all twenty lookups returned
                                                                                            // non-null views; the views found but not listed
                                                                                            // here served only as existence checks.
                                                                                            return new TextOptionsBinding(colorOptionsImageView, fontOptionsImageView, fontRecyclerView, keyboard, shadowColorSeekBar1, shadowSeekBar, sizeOptionsImageView, textColorLayout, textColorSeekBar1, textDecorateCardView, textFontLayout, textOptions, textSizeLayout, (RelativeLayout) view);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any check failed; id names the first missing view because the nesting
        // stops at the first failure and no later assignment runs.
        String missingId = view.getResources().getResourceName(id);
        // Thrown as NullPointerException so callers see a missing-view failure with the resource
        // name of the absent ID.
        throw new NullPointerException("Missing required view with ID: "
                .concat(missingId));
    }
}
