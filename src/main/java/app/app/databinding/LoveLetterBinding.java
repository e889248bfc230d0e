/*
 * Builds and holds the views of the love_letter layout. inflate turns R.layout.love_letter into a
 * view tree without a parent, then finds each required child by id in a fixed order and passes the
 * references to the constructor, which stores them in public final fields. Children of the
 * quote_options include are searched for inside that include and packed into an
 * EditLoveFramesBinding. The text_options_include_layout view is passed whole to
 * TextOptionsBinding.bind. A null from any lookup leaves the labeled block, and the id set just
 * before that lookup becomes the message of a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.velradex.love.letter.maker.AllImageView;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.TypeWriter;
import com.velradex.love.letter.maker.bottomnavigation.MeowBottomNavigation;
import com.velradex.love.letter.maker.custom_seek_bar.DiscreteSeekBar;

import androidx.viewbinding.ViewBindings;

/**
 * Each field is final and set once by the constructor. inflate checks every lookup before it calls
 * that constructor. Calling the public constructor directly skips all of those checks and the
 * casts of the root and include views.
 */
public final class LoveLetterBinding {
    /**
     * This is the inflated top view, which inflate casts from rootView to ConstraintLayout.
     * getRoot returns this same reference on each call.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * Found under the root by R.id.adContainerView. The binding only stores this reference and
     * adds no child views to the container.
     */
    @NonNull
    public final FrameLayout adContainerView;

    /**
     * This is one of three MeowBottomNavigation references, along with navigation and
     * subBgNavigation. Each is found by its own id under the root, so they are separate views.
     */
    @NonNull
    public final MeowBottomNavigation animationNavigation;

    @NonNull
    public final ConstraintLayout animationOptionsLayout;

    @NonNull
    public final CardView animationShadowView;

    /**
     * Found by the camelCase id R.id.animationTextLayout. Most other ids here use snake_case, so
     * the id has to be typed exactly as written when it is changed in either place.
     */
    @NonNull
    public final RelativeLayout animationTextLayout;

    @NonNull
    public final TextView animationTextView;

    @NonNull
    public final TextView backgroundColorTextView;

    @NonNull
    public final RelativeLayout backgroundFrameLayout;

    @NonNull
    public final TextView backgroundGalleryImageTextView;

    @NonNull
    public final TextView backgroundGradientTextView;

    @NonNull
    public final ImageView backgroundImageView;

    @NonNull
    public final TextView backgroundTextView;

    @NonNull
    public final TextView bgAnimationText;

    @NonNull
    public final TextView bgTextView;

    @NonNull
    public final ImageView borderImageView;

    /**
     * Comes from R.id.border_recyclerview. The binding stores the RecyclerView but sets no adapter
     * or layout manager on it.
     */
    @NonNull
    public final RecyclerView borderRecyclerView;

    @NonNull
    public final TextView borderTextView;

    @NonNull
    public final RelativeLayout captureLayout;

    /**
     * inflate declares and looks up R.id.close_sticker_recyclerView as an ImageView. The view at
     * that id must therefore be an ImageView or a subclass, or the assignment in inflate throws
     * ClassCastException.
     */
    @NonNull
    public final ImageView closeStickerRecyclerView;

    @NonNull
    public final ConstraintLayout colorLayout;

    @NonNull
    public final CardView doneQuote;

    @NonNull
    public final ImageView duplicateImageView;

    @NonNull
    public final ConstraintLayout editOptionsLayout;

    @NonNull
    public final ConstraintLayout fontLayout;

    @NonNull
    public final FrameLayout frameTextLayout;

    /**
     * Filled from R.id.frames_recyclerview, where the id's spelling differs in case from this
     * field name.
     */
    @NonNull
    public final RecyclerView framesRecyclerView;

    /**
     * Typed as AllImageView, so the view at R.id.gallery_image must be that class or a subclass of
     * it.
     */
    @NonNull
    public final AllImageView galleryImage;

    @NonNull
    public final TextView musicTextView;

    @NonNull
    public final TextView name1TextView;

    @NonNull
    public final TextView name2TextView;

    @NonNull
    public final MeowBottomNavigation navigation;

    @NonNull
    public final TextView photoTextView;

    @NonNull
    public final TextView previewTextView;

    /**
     * The ProgressBar found by R.id.progress_circular. Nothing in this binding changes its
     * visibility or progress.
     */
    @NonNull
    public final ProgressBar progressCircular;

    /**
     * Nested binding for the quote_options include. inflate builds it from lookups limited to the
     * include's subtree instead of the whole layout, and its root is the include view cast to
     * RelativeLayout.
     */
    @NonNull
    public final EditLoveFramesBinding quoteOptions;

    /**
     * The TypeWriter found under the root by R.id.quote_text_view. Its lookup is the first one
     * after the nested quote options binding is built.
     */
    @NonNull
    public final TypeWriter quoteTextView;

    /**
     * This is filled from a lookup of R.id.replay that starts at rootView. The same id is also
     * looked up as an ImageButton inside quote_options. ImageButton is a subclass of ImageView, so
     * this field holds whatever view ViewBindings returns first for that id from the root.
     */
    @NonNull
    public final ImageView replayButton;

    @NonNull
    public final CardView shadowView;

    @NonNull
    public final ConstraintLayout sizeLayout;

    @NonNull
    public final TextView stickerTextView;

    @NonNull
    public final LinearLayout stickersRecycleLayout;

    /**
     * Comes from R.id.stickers_recyclerview. Inside inflate the value is held in a local spelled
     * stickersRecyclerview, and that local is passed in this field's constructor position.
     */
    @NonNull
    public final RecyclerView stickersRecyclerView;

    @NonNull
    public final ConstraintLayout styleLayout;

    @NonNull
    public final MeowBottomNavigation subBgNavigation;

    @NonNull
    public final ConstraintLayout subBgOptionsLayout;

    @NonNull
    public final CardView subBgShadowView;

    @NonNull
    public final ConstraintLayout subTextOptionsLayout;

    @NonNull
    public final TextView textAnimationText;

    /**
     * Filled from R.id.text_color_imageView. The same mixed-case id pattern is used for the font,
     * size and style image views below.
     */
    @NonNull
    public final ImageView textColorImageView;

    @NonNull
    public final ImageView textFontImageView;

    /**
     * Found by the camelCase id R.id.textLayout, which is a separate id from the
     * R.id.text_*_layout ids looked up inside quote_options.
     */
    @NonNull
    public final RelativeLayout textLayout;

    @NonNull
    public final TextView textMainText;

    /**
     * Built by passing the text_options_include_layout view to TextOptionsBinding.bind. It does
     * not come from child lookups made in this class.
     */
    @NonNull
    public final TextOptionsBinding textOptionsInclude;

    @NonNull
    public final ImageView textSizeImageView;

    @NonNull
    public final ImageView textStyleImageView;

    /**
     * The toolbar is the last view inflate looks up. A missing toolbar is therefore reported only
     * after every other required view was found.
     */
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Assigns each argument to the field with the same name and does no null or type checks. Many
     * neighbouring parameters share a type, for example the TextView runs. Swapping two arguments
     * at the call in inflate would still compile but would bind the wrong views.
     */
    public LoveLetterBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout adContainerView,
            @NonNull MeowBottomNavigation animationNavigation,
            @NonNull ConstraintLayout animationOptionsLayout,
            @NonNull CardView animationShadowView, @NonNull RelativeLayout animationTextLayout,
            @NonNull TextView animationTextView, @NonNull TextView backgroundColorTextView,
            @NonNull RelativeLayout backgroundFrameLayout,
            @NonNull TextView backgroundGalleryImageTextView,
            @NonNull TextView backgroundGradientTextView, @NonNull ImageView backgroundImageView,
            @NonNull TextView backgroundTextView, @NonNull TextView bgAnimationText,
            @NonNull TextView bgTextView, @NonNull ImageView borderImageView,
            @NonNull RecyclerView borderRecyclerView, @NonNull TextView borderTextView,
            @NonNull RelativeLayout captureLayout, @NonNull ImageView closeStickerRecyclerView,
            @NonNull ConstraintLayout colorLayout, @NonNull CardView doneQuote,
            @NonNull ImageView duplicateImageView, @NonNull ConstraintLayout editOptionsLayout,
            @NonNull ConstraintLayout fontLayout, @NonNull FrameLayout frameTextLayout,
            @NonNull RecyclerView framesRecyclerView, @NonNull AllImageView galleryImage,
            @NonNull TextView musicTextView, @NonNull TextView name1TextView,
            @NonNull TextView name2TextView, @NonNull MeowBottomNavigation navigation,
            @NonNull TextView photoTextView, @NonNull TextView previewTextView,
            @NonNull ProgressBar progressCircular, @NonNull EditLoveFramesBinding quoteOptions,
            @NonNull TypeWriter quoteTextView, @NonNull ImageView replayButton,
            @NonNull CardView shadowView, @NonNull ConstraintLayout sizeLayout,
            @NonNull TextView stickerTextView, @NonNull LinearLayout stickersRecycleLayout,
            @NonNull RecyclerView stickersRecyclerView, @NonNull ConstraintLayout styleLayout,
            @NonNull MeowBottomNavigation subBgNavigation,
            @NonNull ConstraintLayout subBgOptionsLayout, @NonNull CardView subBgShadowView,
            @NonNull ConstraintLayout subTextOptionsLayout, @NonNull TextView textAnimationText,
            @NonNull ImageView textColorImageView, @NonNull ImageView textFontImageView,
            @NonNull RelativeLayout textLayout, @NonNull TextView textMainText,
            @NonNull TextOptionsBinding textOptionsInclude,
            @NonNull ImageView textSizeImageView, @NonNull ImageView textStyleImageView,
            @NonNull MaterialToolbar toolbar) {
        this.root = root;
        this.adContainerView = adContainerView;
        this.animationNavigation = animationNavigation;
        this.animationOptionsLayout = animationOptionsLayout;
        this.animationShadowView = animationShadowView;
        this.animationTextLayout = animationTextLayout;
        this.animationTextView = animationTextView;
        this.backgroundColorTextView = backgroundColorTextView;
        this.backgroundFrameLayout = backgroundFrameLayout;
        this.backgroundGalleryImageTextView = backgroundGalleryImageTextView;
        this.backgroundGradientTextView = backgroundGradientTextView;
        this.backgroundImageView = backgroundImageView;
        this.backgroundTextView = backgroundTextView;
        this.bgAnimationText = bgAnimationText;
        this.bgTextView = bgTextView;
        this.borderImageView = borderImageView;
        this.borderRecyclerView = borderRecyclerView;
        this.borderTextView = borderTextView;
        this.captureLayout = captureLayout;
        this.closeStickerRecyclerView = closeStickerRecyclerView;
        this.colorLayout = colorLayout;
        this.doneQuote = doneQuote;
        this.duplicateImageView = duplicateImageView;
        this.editOptionsLayout = editOptionsLayout;
        this.fontLayout = fontLayout;
        this.frameTextLayout = frameTextLayout;
        this.framesRecyclerView = framesRecyclerView;
        this.galleryImage = galleryImage;
        this.musicTextView = musicTextView;
        this.name1TextView = name1TextView;
        this.name2TextView = name2TextView;
        this.navigation = navigation;
        this.photoTextView = photoTextView;
        this.previewTextView = previewTextView;
        this.progressCircular = progressCircular;
        // Stores the nested binding object, not the include's View. Code that needs the include's
        // root reaches it through this binding.
        this.quoteOptions = quoteOptions;
        this.quoteTextView = quoteTextView;
        // Receives the replay view that inflate finds under the whole root. It does not receive
        // the ImageButton that went into quoteOptions.
        this.replayButton = replayButton;
        this.shadowView = shadowView;
        this.sizeLayout = sizeLayout;
        this.stickerTextView = stickerTextView;
        this.stickersRecycleLayout = stickersRecycleLayout;
        this.stickersRecyclerView = stickersRecyclerView;
        this.styleLayout = styleLayout;
        this.subBgNavigation = subBgNavigation;
        this.subBgOptionsLayout = subBgOptionsLayout;
        this.subBgShadowView = subBgShadowView;
        this.subTextOptionsLayout = subTextOptionsLayout;
        this.textAnimationText = textAnimationText;
        this.textColorImageView = textColorImageView;
        this.textFontImageView = textFontImageView;
        this.textLayout = textLayout;
        this.textMainText = textMainText;
        // Like quoteOptions, this stores a binding object built from an include rather than the
        // include view itself.
        this.textOptionsInclude = textOptionsInclude;
        this.textSizeImageView = textSizeImageView;
        this.textStyleImageView = textStyleImageView;
        this.toolbar = toolbar;
    }

    /**
     * Returns the stored root without any lookup. inflate gives no parent and does not attach the
     * view, so the root has no parent until the caller adds it to one.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Either returns a fully populated binding or throws, and it never returns a partial result.
     * Each step writes id, fetches the view, and breaks out on null. The first missing view in
     * this fixed order is the one reported, and later ids are never looked up.
     */
    @NonNull
    public static LoveLetterBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root element's XML layout attributes are not turned into
        // LayoutParams here. With false, the tree is not attached to anything. The returned View
        // is the layout's top element.
        View rootView = inflater.inflate(R.layout.love_letter, null, false);
        // id is declared outside the labeled block so it is still in scope on the error path after
        // the block ends.
        int id;
        // This is a labeled block, not a loop, so break missingId jumps to the first statement
        // after the closing brace. The label and the later String variable share the name
        // missingId, which Java allows because labels have their own namespace.
        missingId: {
            id = R.id.adContainerView;
            // findChildViewById is generic, so the declared type of the local decides the cast. A
            // view of another class at this id throws ClassCastException on this assignment
            // instead of leaving through the break.
            FrameLayout adContainerView = ViewBindings.findChildViewById(rootView, id);
            if (adContainerView == null) {
                break missingId;
            }

            // No field keeps animationLinear, but this null check still makes it required.
            // Removing the view from the layout makes inflate throw.
            id = R.id.animation_linear;
            ConstraintLayout animationLinear = ViewBindings.findChildViewById(rootView, id);
            if (animationLinear == null) {
                break missingId;
            }

            id = R.id.animation_navigation;
            // The declared MeowBottomNavigation type decides the cast. A plain view at
            // R.id.animation_navigation would fail here with ClassCastException rather than being
            // reported as missing.
            MeowBottomNavigation animationNavigation = ViewBindings.findChildViewById(rootView, id);
            if (animationNavigation == null) {
                break missingId;
            }

            id = R.id.animation_options_layout;
            ConstraintLayout animationOptionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (animationOptionsLayout == null) {
                break missingId;
            }

            id = R.id.animation_shadow_view;
            // The shadow views here are CardView from androidx.cardview. A platform or Material
            // card at these ids would need to extend that class for the assignment to succeed.
            CardView animationShadowView = ViewBindings.findChildViewById(rootView, id);
            if (animationShadowView == null) {
                break missingId;
            }

            id = R.id.animationTextLayout;
            RelativeLayout animationTextLayout = ViewBindings.findChildViewById(rootView, id);
            if (animationTextLayout == null) {
                break missingId;
            }

            id = R.id.animation_text_view;
            TextView animationTextView = ViewBindings.findChildViewById(rootView, id);
            if (animationTextView == null) {
                break missingId;
            }

            id = R.id.background_color_text_view;
            TextView backgroundColorTextView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundColorTextView == null) {
                break missingId;
            }

            id = R.id.background_frame_layout;
            RelativeLayout backgroundFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (backgroundFrameLayout == null) {
                break missingId;
            }

            id = R.id.background_gallery_image_text_view;
            TextView backgroundGalleryImageTextView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundGalleryImageTextView == null) {
                break missingId;
            }

            id = R.id.background_gradient_text_view;
            TextView backgroundGradientTextView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundGradientTextView == null) {
                break missingId;
            }

            id = R.id.background_image_view;
            ImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImageView == null) {
                break missingId;
            }

            id = R.id.background_text_view;
            TextView backgroundTextView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundTextView == null) {
                break missingId;
            }

            id = R.id.bg_animation_text;
            TextView bgAnimationText = ViewBindings.findChildViewById(rootView, id);
            if (bgAnimationText == null) {
                break missingId;
            }

            // bgLinear is only checked and not stored, so its presence is still a condition for
            // inflate to return.
            id = R.id.bg_linear;
            LinearLayout bgLinear = ViewBindings.findChildViewById(rootView, id);
            if (bgLinear == null) {
                break missingId;
            }

            id = R.id.bg_text_view;
            TextView bgTextView = ViewBindings.findChildViewById(rootView, id);
            if (bgTextView == null) {
                break missingId;
            }

            id = R.id.border_image_view;
            ImageView borderImageView = ViewBindings.findChildViewById(rootView, id);
            if (borderImageView == null) {
                break missingId;
            }

            id = R.id.border_recyclerview;
            RecyclerView borderRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (borderRecyclerView == null) {
                break missingId;
            }

            id = R.id.border_text_view;
            TextView borderTextView = ViewBindings.findChildViewById(rootView, id);
            if (borderTextView == null) {
                break missingId;
            }

            // button1 is required by this check even though no field or nested binding receives
            // it.
            id = R.id.button1;
            Button button1 = ViewBindings.findChildViewById(rootView, id);
            if (button1 == null) {
                break missingId;
            }

            id = R.id.capture_layout;
            RelativeLayout captureLayout = ViewBindings.findChildViewById(rootView, id);
            if (captureLayout == null) {
                break missingId;
            }

            id = R.id.close_sticker_recyclerView;
            ImageView closeStickerRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (closeStickerRecyclerView == null) {
                break missingId;
            }

            id = R.id.color_layout;
            ConstraintLayout colorLayout = ViewBindings.findChildViewById(rootView, id);
            if (colorLayout == null) {
                break missingId;
            }

            id = R.id.done_quote;
            // doneQuote is typed as CardView, not as a button, so any click handling has to be
            // attached to the card itself.
            CardView doneQuote = ViewBindings.findChildViewById(rootView, id);
            if (doneQuote == null) {
                break missingId;
            }

            id = R.id.duplicate_image_view;
            ImageView duplicateImageView = ViewBindings.findChildViewById(rootView, id);
            if (duplicateImageView == null) {
                break missingId;
            }

            id = R.id.edit_options_layout;
            ConstraintLayout editOptionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (editOptionsLayout == null) {
                break missingId;
            }

            id = R.id.font_layout;
            ConstraintLayout fontLayout = ViewBindings.findChildViewById(rootView, id);
            if (fontLayout == null) {
                break missingId;
            }

            id = R.id.frame_text_layout;
            FrameLayout frameTextLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameTextLayout == null) {
                break missingId;
            }

            id = R.id.frames_recyclerview;
            RecyclerView framesRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (framesRecyclerView == null) {
                break missingId;
            }

            id = R.id.gallery_image;
            AllImageView galleryImage = ViewBindings.findChildViewById(rootView, id);
            if (galleryImage == null) {
                break missingId;
            }

            // linear is a presence check only, like animationLinear and bgLinear. A null here also
            // names R.id.linear in the exception.
            id = R.id.linear;
            ConstraintLayout linear = ViewBindings.findChildViewById(rootView, id);
            if (linear == null) {
                break missingId;
            }

            id = R.id.music_text_view;
            TextView musicTextView = ViewBindings.findChildViewById(rootView, id);
            if (musicTextView == null) {
                break missingId;
            }

            id = R.id.name1_text_view;
            TextView name1TextView = ViewBindings.findChildViewById(rootView, id);
            if (name1TextView == null) {
                break missingId;
            }

            id = R.id.name2_text_view;
            TextView name2TextView = ViewBindings.findChildViewById(rootView, id);
            if (name2TextView == null) {
                break missingId;
            }

            // Worked order example: if both navigation and toolbar were absent, this check fails
            // first. The message then names navigation, and toolbar is never looked up.
            id = R.id.navigation;
            MeowBottomNavigation navigation = ViewBindings.findChildViewById(rootView, id);
            if (navigation == null) {
                break missingId;
            }

            id = R.id.photo_text_view;
            TextView photoTextView = ViewBindings.findChildViewById(rootView, id);
            if (photoTextView == null) {
                break missingId;
            }

            id = R.id.preview_text_view;
            TextView previewTextView = ViewBindings.findChildViewById(rootView, id);
            if (previewTextView == null) {
                break missingId;
            }

            id = R.id.progress_circular;
            ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
            if (progressCircular == null) {
                break missingId;
            }

            id = R.id.quote_options;
            // Kept as a plain View because the steps that follow search inside it, and it later
            // becomes the nested binding's root.
            View quoteOptions = ViewBindings.findChildViewById(rootView, id);
            if (quoteOptions == null) {
                break missingId;
            }

            // Views of the included quote options layout are looked up inside it
            id = R.id.add_music_layout;
            // addMusicLayout has to exist inside the include for inflate to succeed. It is not
            // among the arguments passed to EditLoveFramesBinding below.
            LinearLayout addMusicLayout = ViewBindings.findChildViewById(quoteOptions, id);
            if (addMusicLayout == null) {
                break missingId;
            }

            id = R.id.animation_layout;
            LinearLayout animationLayout = ViewBindings.findChildViewById(quoteOptions, id);
            if (animationLayout == null) {
                break missingId;
            }

            id = R.id.background_color_layout;
            LinearLayout backgroundColorLayout = ViewBindings.findChildViewById(quoteOptions, id);
            if (backgroundColorLayout == null) {
                break missingId;
            }

            id = R.id.bg_animation_layout;
            LinearLayout bgAnimationLayout = ViewBindings.findChildViewById(quoteOptions, id);
            if (bgAnimationLayout == null) {
                break missingId;
            }

            id = R.id.bg_animation_recycler_view;
            RecyclerView bgAnimationRecyclerView = ViewBindings.findChildViewById(quoteOptions, id);
            if (bgAnimationRecyclerView == null) {
                break missingId;
            }

            id = R.id.bold_style;
            // The style and alignment buttons are typed as MaterialButton. The views at these ids
            // must be MaterialButton or a subclass.
            MaterialButton boldStyle = ViewBindings.findChildViewById(quoteOptions, id);
            if (boldStyle == null) {
                break missingId;
            }

            id = R.id.bottom_root_layout;
            RelativeLayout bottomRootLayout = ViewBindings.findChildViewById(quoteOptions, id);
            if (bottomRootLayout == null) {
                break missingId;
            }

            id = R.id.center_align;
            MaterialButton centerAlign = ViewBindings.findChildViewById(quoteOptions, id);
            if (centerAlign == null) {
                break missingId;
            }

            id = R.id.color_recycler_view;
            RecyclerView colorRecyclerView = ViewBindings.findChildViewById(quoteOptions, id);
            if (colorRecyclerView == null) {
                break missingId;
            }

            id = R.id.font_recycler_view;
            RecyclerView fontRecyclerView = ViewBindings.findChildViewById(quoteOptions, id);
            if (fontRecyclerView == null) {
                break missingId;
            }

            id = R.id.gradient_background_layout;
            LinearLayout gradientBackgroundLayout = ViewBindings.findChildViewById(quoteOptions, id);
            if (gradientBackgroundLayout == null) {
                break missingId;
            }

            id = R.id.gradient_recycler_view;
            RecyclerView gradientRecyclerView = ViewBindings.findChildViewById(quoteOptions, id);
            if (gradientRecyclerView == null) {
                break missingId;
            }

            id = R.id.italic_bold_style;
            MaterialButton italicBoldStyle = ViewBindings.findChildViewById(quoteOptions, id);
            if (italicBoldStyle == null) {
                break missingId;
            }

            id = R.id.italic_style;
            MaterialButton italicStyle = ViewBindings.findChildViewById(quoteOptions, id);
            if (italicStyle == null) {
                break missingId;
            }

            id = R.id.left_align;
            MaterialButton leftAlign = ViewBindings.findChildViewById(quoteOptions, id);
            if (leftAlign == null) {
                break missingId;
            }

            id = R.id.music;
            // music is an ImageButton found inside quote_options. It goes into the nested binding
            // in the position after leftAlign.
            ImageButton music = ViewBindings.findChildViewById(quoteOptions, id);
            if (music == null) {
                break missingId;
            }

            id = R.id.normal_style;
            MaterialButton normalStyle = ViewBindings.findChildViewById(quoteOptions, id);
            if (normalStyle == null) {
                break missingId;
            }

            id = R.id.replay;
            // Limited to quoteOptions, so only the include's subtree is searched. This ImageButton
            // is the reference passed to EditLoveFramesBinding.
            ImageButton replayImageButton = ViewBindings.findChildViewById(quoteOptions, id);
            if (replayImageButton == null) {
                break missingId;
            }

            id = R.id.replay_layout;
            LinearLayout replayLayout = ViewBindings.findChildViewById(quoteOptions, id);
            if (replayLayout == null) {
                break missingId;
            }

            id = R.id.right_align;
            MaterialButton rightAlign = ViewBindings.findChildViewById(quoteOptions, id);
            if (rightAlign == null) {
                break missingId;
            }

            id = R.id.text_align_layout;
            LinearLayout textAlignLayout = ViewBindings.findChildViewById(quoteOptions, id);
            if (textAlignLayout == null) {
                break missingId;
            }

            id = R.id.text_animation_recycler_view;
            RecyclerView textAnimationRecyclerView = ViewBindings.findChildViewById(quoteOptions, id);
            if (textAnimationRecyclerView == null) {
                break missingId;
            }

            id = R.id.text_color_layout;
            LinearLayout textColorLayout = ViewBindings.findChildViewById(quoteOptions, id);
            if (textColorLayout == null) {
                break missingId;
            }

            id = R.id.text_color_seek_bar;
            // ColorSeekBar comes from an external library. Only the class check from the
            // assignment applies here, and no colour or range is set.
            ColorSeekBar textColorSeekBar = ViewBindings.findChildViewById(quoteOptions, id);
            if (textColorSeekBar == null) {
                break missingId;
            }

            id = R.id.text_decorate_card_view;
            CardView textDecorateCardView = ViewBindings.findChildViewById(quoteOptions, id);
            if (textDecorateCardView == null) {
                break missingId;
            }

            id = R.id.text_font_layout;
            LinearLayout textFontLayout = ViewBindings.findChildViewById(quoteOptions, id);
            if (textFontLayout == null) {
                break missingId;
            }

            id = R.id.text_shadow_color_seek_bar;
            ColorSeekBar textShadowColorSeekBar = ViewBindings.findChildViewById(quoteOptions, id);
            if (textShadowColorSeekBar == null) {
                break missingId;
            }

            id = R.id.text_shadow_size_seek_bar;
            // DiscreteSeekBar is typed from the app's custom_seek_bar package. The two size seek
            // bars in the include must both be that class.
            DiscreteSeekBar textShadowSizeSeekBar = ViewBindings.findChildViewById(quoteOptions, id);
            if (textShadowSizeSeekBar == null) {
                break missingId;
            }

            id = R.id.text_shadow_size_text;
            TextView textShadowSizeText = ViewBindings.findChildViewById(quoteOptions, id);
            if (textShadowSizeText == null) {
                break missingId;
            }

            id = R.id.text_size_layout;
            LinearLayout textSizeLayout = ViewBindings.findChildViewById(quoteOptions, id);
            if (textSizeLayout == null) {
                break missingId;
            }

            id = R.id.text_size_seek_bar;
            DiscreteSeekBar textSizeSeekBar = ViewBindings.findChildViewById(quoteOptions, id);
            if (textSizeSeekBar == null) {
                break missingId;
            }

            id = R.id.text_size_text;
            TextView textSizeText = ViewBindings.findChildViewById(quoteOptions, id);
            if (textSizeText == null) {
                break missingId;
            }

            id = R.id.text_style_layout;
            LinearLayout textStyleLayout = ViewBindings.findChildViewById(quoteOptions, id);
            if (textStyleLayout == null) {
                break missingId;
            }

            // The include view is cast to RelativeLayout, so changing the root element of the
            // included layout to another class throws ClassCastException here. The nested binding
            // is built before the remaining root-level lookups. If one of those lookups fails,
            // this object is dropped along with everything else.
            EditLoveFramesBinding binding_quoteOptions = new EditLoveFramesBinding(
                    (RelativeLayout) quoteOptions, animationLayout, backgroundColorLayout,
                    bgAnimationLayout, bgAnimationRecyclerView, boldStyle, bottomRootLayout,
                    centerAlign, colorRecyclerView, fontRecyclerView, gradientBackgroundLayout,
                    gradientRecyclerView, italicBoldStyle, italicStyle, leftAlign, music,
                    normalStyle, replayImageButton, replayLayout, rightAlign, textAlignLayout,
                    textAnimationRecyclerView, textColorLayout, textColorSeekBar,
                    textDecorateCardView, textFontLayout, textShadowColorSeekBar,
                    textShadowSizeSeekBar, textShadowSizeText, textSizeLayout, textSizeSeekBar,
                    textSizeText, textStyleLayout);

            // From here on, lookups are scoped to rootView again. A view with the same id inside
            // an include can still be reachable from the root, depending on how ViewBindings
            // searches.
            id = R.id.quote_text_view;
            TypeWriter quoteTextView = ViewBindings.findChildViewById(rootView, id);
            if (quoteTextView == null) {
                break missingId;
            }

            id = R.id.replay;
            // Typed as ImageView, while the include-level lookup used ImageButton. Because
            // ImageButton extends ImageView, this assignment accepts either class for whatever
            // view is found.
            ImageView replay = ViewBindings.findChildViewById(rootView, id);
            if (replay == null) {
                break missingId;
            }

            id = R.id.root_layout;
            // rootLayout is checked but not stored, so a layout without R.id.root_layout cannot
            // produce a binding.
            ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }

            id = R.id.shadow_view;
            CardView shadowView = ViewBindings.findChildViewById(rootView, id);
            if (shadowView == null) {
                break missingId;
            }

            id = R.id.size_layout;
            ConstraintLayout sizeLayout = ViewBindings.findChildViewById(rootView, id);
            if (sizeLayout == null) {
                break missingId;
            }

            id = R.id.sticker_text_view;
            TextView stickerTextView = ViewBindings.findChildViewById(rootView, id);
            if (stickerTextView == null) {
                break missingId;
            }

            id = R.id.stickers_recycle_layout;
            LinearLayout stickersRecycleLayout = ViewBindings.findChildViewById(rootView, id);
            if (stickersRecycleLayout == null) {
                break missingId;
            }

            id = R.id.stickers_recyclerview;
            // The local is spelled stickersRecyclerview. At the constructor call it fills the
            // stickersRecyclerView field.
            RecyclerView stickersRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (stickersRecyclerview == null) {
                break missingId;
            }

            id = R.id.style_layout;
            ConstraintLayout styleLayout = ViewBindings.findChildViewById(rootView, id);
            if (styleLayout == null) {
                break missingId;
            }

            id = R.id.sub_bg_navigation;
            MeowBottomNavigation subBgNavigation = ViewBindings.findChildViewById(rootView, id);
            if (subBgNavigation == null) {
                break missingId;
            }

            id = R.id.sub_bg_options_layout;
            ConstraintLayout subBgOptionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (subBgOptionsLayout == null) {
                break missingId;
            }

            id = R.id.sub_bg_shadow_view;
            CardView subBgShadowView = ViewBindings.findChildViewById(rootView, id);
            if (subBgShadowView == null) {
                break missingId;
            }

            id = R.id.sub_text_options_layout;
            ConstraintLayout subTextOptionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (subTextOptionsLayout == null) {
                break missingId;
            }

            id = R.id.text_animation_text;
            TextView textAnimationText = ViewBindings.findChildViewById(rootView, id);
            if (textAnimationText == null) {
                break missingId;
            }

            id = R.id.text_color_imageView;
            ImageView textColorImageView = ViewBindings.findChildViewById(rootView, id);
            if (textColorImageView == null) {
                break missingId;
            }

            id = R.id.text_color_text_view;
            // textColorTextView and textFontTextView are required by these checks, but only the
            // matching image views are stored.
            TextView textColorTextView = ViewBindings.findChildViewById(rootView, id);
            if (textColorTextView == null) {
                break missingId;
            }

            id = R.id.text_font_imageView;
            ImageView textFontImageView = ViewBindings.findChildViewById(rootView, id);
            if (textFontImageView == null) {
                break missingId;
            }

            id = R.id.text_font_text_view;
            TextView textFontTextView = ViewBindings.findChildViewById(rootView, id);
            if (textFontTextView == null) {
                break missingId;
            }

            id = R.id.textLayout;
            RelativeLayout textLayout = ViewBindings.findChildViewById(rootView, id);
            if (textLayout == null) {
                break missingId;
            }

            id = R.id.text_main_text;
            TextView textMainText = ViewBindings.findChildViewById(rootView, id);
            if (textMainText == null) {
                break missingId;
            }

            id = R.id.text_options_include_layout;
            // Like quote_options, the include is fetched as a plain View first. Unlike
            // quote_options, its children are not checked one by one here.
            View textOptionsIncludeLayout = ViewBindings.findChildViewById(rootView, id);
            if (textOptionsIncludeLayout == null) {
                break missingId;
            }
            // bind is called in the middle of the remaining lookups. Whatever it does with that
            // include is not routed through the missingId label, so it does not produce the
            // missing-view message built below.
            TextOptionsBinding binding_textOptionsInclude = TextOptionsBinding.bind(textOptionsIncludeLayout);

            id = R.id.text_size_imageView;
            ImageView textSizeImageView = ViewBindings.findChildViewById(rootView, id);
            if (textSizeImageView == null) {
                break missingId;
            }

            id = R.id.text_size_text_view;
            // textSizeTextView and textStyleTextView are presence checks only. Their absence still
            // stops inflate at this point.
            TextView textSizeTextView = ViewBindings.findChildViewById(rootView, id);
            if (textSizeTextView == null) {
                break missingId;
            }

            id = R.id.text_style_imageView;
            ImageView textStyleImageView = ViewBindings.findChildViewById(rootView, id);
            if (textStyleImageView == null) {
                break missingId;
            }

            id = R.id.text_style_text_view;
            TextView textStyleTextView = ViewBindings.findChildViewById(rootView, id);
            if (textStyleTextView == null) {
                break missingId;
            }

            id = R.id.title_layout;
            // The three title lookups that follow all have to succeed, though none of the title
            // views is stored.
            ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.title_text_view;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            id = R.id.title_textView;
            // R.id.title_textView and R.id.title_text_view are two distinct ids because resource
            // names are case-sensitive. Each view must be present.
            TextView titleTextView2 = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView2 == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when every lookup above returned non-null. The root is cast to
            // ConstraintLayout, so a layout with another top element throws ClassCastException
            // here, after all lookups have already run. The arguments are positional and must line
            // up with the constructor's parameters. For example, replay fills replayButton and
            // binding_quoteOptions fills quoteOptions.
            return new LoveLetterBinding((ConstraintLayout) rootView, adContainerView,
                    animationNavigation, animationOptionsLayout, animationShadowView,
                    animationTextLayout, animationTextView, backgroundColorTextView,
                    backgroundFrameLayout, backgroundGalleryImageTextView,
                    backgroundGradientTextView, backgroundImageView, backgroundTextView,
                    bgAnimationText, bgTextView, borderImageView, borderRecyclerView,
                    borderTextView, captureLayout, closeStickerRecyclerView, colorLayout,
                    doneQuote, duplicateImageView, editOptionsLayout, fontLayout,
                    frameTextLayout, framesRecyclerView, galleryImage, musicTextView,
                    name1TextView, name2TextView, navigation, photoTextView, previewTextView,
                    progressCircular, binding_quoteOptions, quoteTextView, replay, shadowView,
                    sizeLayout, stickerTextView, stickersRecycleLayout, stickersRecyclerview,
                    styleLayout, subBgNavigation, subBgOptionsLayout, subBgShadowView,
                    subTextOptionsLayout, textAnimationText, textColorImageView,
                    textFontImageView, textLayout, textMainText, binding_textOptionsInclude,
                    textSizeImageView, textStyleImageView, toolbar);
        }
        // This is reached only through a break, so id always holds a generated R.id value from
        // this layout. getResourceName returns the full name in the form "package:type/entry". For
        // example, a missing toolbar gives "com.velradex.love.letter.maker:id/toolbar".
        String missingId = rootView.getResources().getResourceName(id);
        // This is thrown as a NullPointerException because a required view was absent. The full
        // message for the toolbar example is "Missing required view with ID:
        // com.velradex.love.letter.maker:id/toolbar".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
