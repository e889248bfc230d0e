/*
 * Holds typed references to the views of the name-meaning screen, resolved once at inflation.
 * inflate() inflates the layout without a parent and looks up twenty-nine required children by id
 * in a fixed order. Only when every one is found does it build the binding, with the layout's top
 * ConstraintLayout as root; the quote_options view is wrapped in its own TextEditPanelBinding. If
 * any lookup returns null, inflate throws a NullPointerException naming the first missing id
 * rather than returning a partial binding.
 */
package app.splitinstall;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.bottomnavigation.MeowBottomNavigation;

import app.databinding.TextEditPanelBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of activity_name_meaning. (The provider graph once merged into this class is
 * AssetPackComponent.)
 */
public final class NameMeaningBinding {
    /**
     * Top view of the inflated layout and the only field not found by id; getRoot returns it.
     */
    public final ConstraintLayout root;
    /**
     * Looked up by id adContainerView. When inflate builds the binding, every view field is
     * non-null, because a missing view aborts construction.
     */
    public final FrameLayout adContainer;
    /**
     * From background_color_text_view. The TextView fields take their ids from the field name with
     * a _text_view suffix; for example, backgroundGradientText comes from
     * background_gradient_text_view and titleText from title_text_view.
     */
    public final TextView backgroundColorText;
    public final TextView backgroundGalleryImageText;
    public final TextView backgroundGradientText;
    /**
     * From background_image_view, the only ImageView in the binding.
     */
    public final ImageView backgroundImage;
    /**
     * From background_relative. It is one of three separate RelativeLayout fields, along with
     * captureLayout and relative.
     */
    public final RelativeLayout backgroundRelative;
    public final TextView backgroundText;
    public final LinearLayout bgLinear;
    public final TextView bgText;
    public final RelativeLayout captureLayout;
    /**
     * From done_quote. doneQuote, shadowView and subBgShadowView are all CardViews with distinct
     * ids.
     */
    public final CardView doneQuote;
    public final ConstraintLayout editOptionsLayout;
    /**
     * From frames_recyclerview, with no underscore before "view". meaningRecyclerView uses
     * meaning_recycler_view, so the two ids do not follow one pattern.
     */
    public final RecyclerView framesRecyclerView;
    public final LinearLayout linear;
    public final RecyclerView meaningRecyclerView;
    /**
     * From navigation. subBgNavigation is a second, independent MeowBottomNavigation looked up
     * from sub_bg_navigation.
     */
    public final MeowBottomNavigation navigation;
    public final ProgressBar progressCircular;
    /**
     * Not a view but a nested binding, created with TextEditPanelBinding.bind over the view with
     * id quote_options. Its children are reached through this object rather than through fields
     * here.
     */
    public final TextEditPanelBinding quoteOptions;
    public final RelativeLayout relative;
    public final CardView shadowView;
    public final MeowBottomNavigation subBgNavigation;
    public final ConstraintLayout subBgOptionsLayout;
    public final CardView subBgShadowView;
    public final TextView textColorText;
    public final TextView textFontText;
    public final TextView textSizeText;
    public final TextView textStyleText;
    public final TextView titleText;
    /**
     * From toolbar, which is the last id looked up.
     */
    public final MaterialToolbar toolbar;

    /**
     * Stores each argument as given, without checks; inflate null-checks every looked-up view
     * before calling this. Ten parameters share the TextView type, so swapping two of them still
     * compiles but wires the wrong views.
     */
    public NameMeaningBinding(ConstraintLayout root, FrameLayout adContainer, TextView backgroundColorText,
                              TextView backgroundGalleryImageText, TextView backgroundGradientText,
                              ImageView backgroundImage, RelativeLayout backgroundRelative, TextView backgroundText,
                              LinearLayout bgLinear, TextView bgText, RelativeLayout captureLayout, CardView doneQuote,
                              ConstraintLayout editOptionsLayout, RecyclerView framesRecyclerView, LinearLayout linear,
                              RecyclerView meaningRecyclerView, MeowBottomNavigation navigation, ProgressBar progressCircular,
                              TextEditPanelBinding quoteOptions, RelativeLayout relative, CardView shadowView,
                              MeowBottomNavigation subBgNavigation, ConstraintLayout subBgOptionsLayout, CardView subBgShadowView,
                              TextView textColorText, TextView textFontText, TextView textSizeText, TextView textStyleText,
                              TextView titleText, MaterialToolbar toolbar) {
        this.root = root;
        this.adContainer = adContainer;
        this.backgroundColorText = backgroundColorText;
        this.backgroundGalleryImageText = backgroundGalleryImageText;
        this.backgroundGradientText = backgroundGradientText;
        this.backgroundImage = backgroundImage;
        this.backgroundRelative = backgroundRelative;
        this.backgroundText = backgroundText;
        this.bgLinear = bgLinear;
        this.bgText = bgText;
        this.captureLayout = captureLayout;
        this.doneQuote = doneQuote;
        this.editOptionsLayout = editOptionsLayout;
        this.framesRecyclerView = framesRecyclerView;
        this.linear = linear;
        this.meaningRecyclerView = meaningRecyclerView;
        this.navigation = navigation;
        this.progressCircular = progressCircular;
        this.quoteOptions = quoteOptions;
        this.relative = relative;
        this.shadowView = shadowView;
        this.subBgNavigation = subBgNavigation;
        this.subBgOptionsLayout = subBgOptionsLayout;
        this.subBgShadowView = subBgShadowView;
        this.textColorText = textColorText;
        this.textFontText = textFontText;
        this.textSizeText = textSizeText;
        this.textStyleText = textStyleText;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    /**
     * With a null parent and attachToParent false, inflate returns the layout's own root,
     * unattached. Its layout parameters from the XML are then not applied until some caller adds
     * it to a parent.
     */
    public static NameMeaningBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_name_meaning, null, false);
        // id is set to the id about to be looked up before each lookup. When one returns null,
        // control falls out of every enclosing if to the throw below with id still naming that
        // view. For example, if background_image_view is absent, the four lookups before it
        // succeed and imageView is null. id is then R.id.background_image_view, and the message
        // names that resource.
        int id = R.id.adContainerView;
        // A view that has the right id but a different class fails with ClassCastException at this
        // cast, not with the missing-view message.
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.adContainerView);
        if (frameLayout != null) {
            id = R.id.background_color_text_view;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.background_color_text_view);
            if (textView != null) {
                id = R.id.background_gallery_image_text_view;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.background_gallery_image_text_view);
                if (textView2 != null) {
                    id = R.id.background_gradient_text_view;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.background_gradient_text_view);
                    if (textView3 != null) {
                        id = R.id.background_image_view;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.background_image_view);
                        if (imageView != null) {
                            // Every later lookup has the same shape: assign id, find the view,
                            // cast it, and go deeper only if the result is non-null.
                            id = R.id.background_relative;
                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.background_relative);
                            if (relativeLayout != null) {
                                id = R.id.background_text_view;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.background_text_view);
                                if (textView4 != null) {
                                    id = R.id.bg_linear;
                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.bg_linear);
                                    if (linearLayout != null) {
                                        id = R.id.bg_text_view;
                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.bg_text_view);
                                        if (textView5 != null) {
                                            // capture_layout is looked up separately from
                                            // background_relative even though both are
                                            // RelativeLayouts; each id maps to exactly one field.
                                            id = R.id.capture_layout;
                                            RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.capture_layout);
                                            if (relativeLayout2 != null) {
                                                id = R.id.done_quote;
                                                CardView cardView = (CardView) ViewBindings.findChildViewById(view, R.id.done_quote);
                                                if (cardView != null) {
                                                    id = R.id.edit_options_layout;
                                                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.edit_options_layout);
                                                    if (constraintLayout != null) {
                                                        id = R.id.frames_recyclerview;
                                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.frames_recyclerview);
                                                        if (recyclerView != null) {
                                                            id = R.id.linear;
                                                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.linear);
                                                            if (linearLayout2 != null) {
                                                                id = R.id.meaning_recycler_view;
                                                                RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, R.id.meaning_recycler_view);
                                                                if (recyclerView2 != null) {
                                                                    id = R.id.navigation;
                                                                    MeowBottomNavigation meowBottomNavigation = (MeowBottomNavigation) ViewBindings.findChildViewById(view, R.id.navigation);
                                                                    if (meowBottomNavigation != null) {
                                                                        id = R.id.progress_circular;
                                                                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_circular);
                                                                        if (progressBar != null) {
                                                                            id = R.id.quote_options;
                                                                            // Kept as a plain View because only
                                                                            // TextEditPanelBinding knows its inner structure. It
                                                                            // is null-checked here before bind wraps it.
                                                                            View quoteOptionsView = ViewBindings.findChildViewById(view, R.id.quote_options);
                                                                            if (quoteOptionsView != null) {
                                                                                // The nested binding is created as soon as its view
                                                                                // is found; lookups then continue with relative.
                                                                                TextEditPanelBinding bind = TextEditPanelBinding.bind(quoteOptionsView);
                                                                                id = R.id.relative;
                                                                                RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.relative);
                                                                                if (relativeLayout3 != null) {
                                                                                    id = R.id.shadow_view;
                                                                                    CardView cardView2 = (CardView) ViewBindings.findChildViewById(view, R.id.shadow_view);
                                                                                    if (cardView2 != null) {
                                                                                        id = R.id.sub_bg_navigation;
                                                                                        MeowBottomNavigation meowBottomNavigation2 = (MeowBottomNavigation) ViewBindings.findChildViewById(view, R.id.sub_bg_navigation);
                                                                                        if (meowBottomNavigation2 != null) {
                                                                                            // sub_bg_options_layout and edit_options_layout are
                                                                                            // both ConstraintLayouts, stored in
                                                                                            // subBgOptionsLayout and editOptionsLayout
                                                                                            // respectively.
                                                                                            id = R.id.sub_bg_options_layout;
                                                                                            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.sub_bg_options_layout);
                                                                                            if (constraintLayout2 != null) {
                                                                                                id = R.id.sub_bg_shadow_view;
                                                                                                CardView cardView3 = (CardView) ViewBindings.findChildViewById(view, R.id.sub_bg_shadow_view);
                                                                                                if (cardView3 != null) {
                                                                                                    id = R.id.text_color_text_view;
                                                                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.text_color_text_view);
                                                                                                    if (textView6 != null) {
                                                                                                        id = R.id.text_font_text_view;
                                                                                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.text_font_text_view);
                                                                                                        if (textView7 != null) {
                                                                                                            id = R.id.text_size_text_view;
                                                                                                            TextView textView8 = (TextView) ViewBindings.findChildViewById(view, R.id.text_size_text_view);
                                                                                                            if (textView8 != null) {
                                                                                                                id = R.id.text_style_text_view;
                                                                                                                TextView textView9 = (TextView) ViewBindings.findChildViewById(view, R.id.text_style_text_view);
                                                                                                                if (textView9 != null) {
                                                                                                                    id = R.id.title_text_view;
                                                                                                                    TextView textView10 = (TextView) ViewBindings.findChildViewById(view, R.id.title_text_view);
                                                                                                                    if (textView10 != null) {
                                                                                                                        id = R.id.toolbar;
                                                                                                                        // Last of the twenty-nine lookups; reaching the
                                                                                                                        // return below means every required view was found.
                                                                                                                        MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                                                                                                        if (materialToolbar != null) {
                                                                                                                            // The root is cast to ConstraintLayout, so the
                                                                                                                            // layout's top element must be that class. Arguments
                                                                                                                            // are positional and must follow the constructor's
                                                                                                                            // parameter order exactly.
                                                                                                                            return new NameMeaningBinding((ConstraintLayout) view,
                                                                                                                                    frameLayout, textView, textView2, textView3, imageView,
                                                                                                                                    relativeLayout, textView4, linearLayout, textView5, relativeLayout2, cardView,
                                                                                                                                    constraintLayout, recyclerView, linearLayout2, recyclerView2,
                                                                                                                                    meowBottomNavigation, progressBar, bind, relativeLayout3, cardView2,
                                                                                                                                    meowBottomNavigation2, constraintLayout2, cardView3, textView6, textView7,
                                                                                                                                    textView8, textView9, textView10, materialToolbar);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
        // Reached only when some lookup returned null. getResourceName turns id into its
        // package:type/name form, so a missing toolbar gives a message ending in id/toolbar.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns the ConstraintLayout stored at construction; root is final and never replaced.
     */
    public final ConstraintLayout getRoot() {
        return this.root;
    }
}
