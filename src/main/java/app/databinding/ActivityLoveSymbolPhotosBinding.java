/*
 * Inflates the love-symbol editor layout with no parent and resolves every view once, in the
 * private constructor. Chained assignments let one lookup fill two or three fields, so hiding
 * tabOnePanel also hides mainOptionsLayout and overlayView. The included text options are bound
 * separately through TextOptionsBinding.bind. Each lookup is cast to its field's declared type, so
 * a view of another class throws ClassCastException, while an id that cannot be resolved leaves
 * its fields null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.bottomnavigation.MeowBottomNavigation;

/**
 * Views of R.layout.activity_love_symbol_photos, the love-symbol photo editor, with its included
 * text options. The handlers know some views by two or three names; each alias is the same view.
 */
public final class ActivityLoveSymbolPhotosBinding {
    public final RelativeLayout root;
    public final ImageView backButton, saveButton;
    public final FrameLayout adContainer;
    /** The captured square: the symbol, the photo sticker and the text stickers. */
    public final RelativeLayout photoLayout;
    public final ImageView symbolImage;
    /** The hidden text whose measured size sizes a new text sticker. */
    public final TextView previewText, textView;
    /** Tab 1's panel, a hint shown while no tool is open. */
    public final LinearLayout tabOnePanel, mainOptionsLayout, overlayView;
    /** Tab 3's panel: cut the person out, cut the photo to a mask shape, close. */
    public final LinearLayout tabThreePanel, curveOptionsLayout;
    public final TextView cutOutButton, maskButton;
    public final ImageView curveCloseButton;
    public final CardView bottomCard;
    public final MeowBottomNavigation bottomNavigation;
    public final TextView tabOneLabel, tabTwoLabel, tabThreeLabel, curveLabel, tabFourLabel, tabLabel;
    /** The text options (colour, shadow size, font) of the selected text sticker. */
    public final FrameLayout textOptionsLayout, editPanel, bottomToolsLayout;
    public final TextOptionsBinding textOptions;
    public final ImageView textOptionsCloseButton;
    public final FrameLayout progressView;

    private ActivityLoveSymbolPhotosBinding(View view) {
        // The layout's root must be a RelativeLayout, or this cast throws.
        root = (RelativeLayout) view;
        backButton = view.findViewById(R.id.symbol_back_button);
        saveButton = view.findViewById(R.id.symbol_save_button);
        adContainer = view.findViewById(R.id.symbol_ad_container);
        photoLayout = view.findViewById(R.id.symbol_photo_layout);
        symbolImage = view.findViewById(R.id.symbol_image);
        // The lookup runs once, and both fields receive the same reference.
        previewText = textView = view.findViewById(R.id.symbol_preview_text);
        tabOnePanel = mainOptionsLayout = overlayView = view.findViewById(R.id.symbol_hint_panel);
        tabThreePanel = curveOptionsLayout = view.findViewById(R.id.symbol_photo_tools);
        cutOutButton = view.findViewById(R.id.symbol_cut_out_button);
        maskButton = view.findViewById(R.id.symbol_mask_button);
        curveCloseButton = view.findViewById(R.id.symbol_photo_tools_close);
        bottomCard = view.findViewById(R.id.symbol_bottom_card);
        bottomNavigation = view.findViewById(R.id.symbol_bottom_navigation);
        tabOneLabel = view.findViewById(R.id.symbol_tab_one_label);
        tabTwoLabel = view.findViewById(R.id.symbol_tab_two_label);
        // tabThreeLabel and curveLabel are one TextView; the next line does the same for
        // tabFourLabel and tabLabel.
        tabThreeLabel = curveLabel = view.findViewById(R.id.symbol_tab_three_label);
        tabFourLabel = tabLabel = view.findViewById(R.id.symbol_tab_four_label);
        // All three names point to one frame, so showing or hiding any of them toggles the same
        // view.
        textOptionsLayout = editPanel = bottomToolsLayout = view.findViewById(R.id.symbol_text_options_layout);
        textOptions = TextOptionsBinding.bind(view.findViewById(R.id.symbol_text_options));
        textOptionsCloseButton = view.findViewById(R.id.symbol_text_options_close);
        progressView = view.findViewById(R.id.symbol_progress_layout);
    }

    public static ActivityLoveSymbolPhotosBinding inflate(LayoutInflater inflater) {
        // With a null parent, the layout attributes on the XML root apply only after the caller
        // attaches the view.
        return new ActivityLoveSymbolPhotosBinding(inflater.inflate(R.layout.activity_love_symbol_photos, null, false));
    }
}
