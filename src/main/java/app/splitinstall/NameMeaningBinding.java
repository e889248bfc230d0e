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

import com.google.android.gms.internal.ads.ir;
import com.google.android.material.appbar.MaterialToolbar;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.bottomnavigation.MeowBottomNavigation;

import common.SharedInstances;
import app.databinding.TextEditPanelBinding;
import internal.DelegateProvider;
import internal.DependencyProvider;
import internal.Providers;
import androidx.viewbinding.ViewBindings;

/**
 * Holds either the inflated views of activity_name_meaning or, through the ContextHolder
 * constructor, a provider graph stored in the same fields. The fields are typed Object so both
 * uses fit. Which of the two an instance holds depends only on the constructor that built it.
 */
public final class NameMeaningBinding {
    public final Object root;
    public final Object adContainer;
    public final Object backgroundColorText;
    public final Object backgroundGalleryImageText;
    public final Object backgroundGradientText;
    public final Object backgroundImage;
    public final Object backgroundRelative;
    public final Object backgroundText;
    public final Object bgLinear;
    public final Object bgText;
    public final Object captureLayout;
    public final Object doneQuote;
    public final Object editOptionsLayout;
    public final Object framesRecyclerView;
    public final Object linear;
    public final Object meaningRecyclerView;
    public final Object navigation;
    public final Object progressCircular;
    public final Object quoteOptions;
    public final Object relative;
    public final Object shadowView;
    public final Object subBgNavigation;
    public final Object subBgOptionsLayout;
    public final Object subBgShadowView;
    public final Object textColorText;
    public final Object textFontText;
    public final Object textSizeText;
    public final Object textStyleText;
    public final Object titleText;
    public final Object toolbar;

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
     * Inflates the layout without a parent, then looks up every required child in a fixed order.
     * The first missing child aborts the whole binding with a NullPointerException naming its
     * resource. No partly filled binding is ever returned.
     */
    public static NameMeaningBinding inflate(LayoutInflater inflater) {
        // The parent is null and attachToRoot is false, so the returned root is not attached to
        // any container.
        View view = inflater.inflate(R.layout.activity_name_meaning, null, false);
        // id is set before each lookup, so when a lookup returns null it still holds that view's
        // ID for the error message. Example: if background_image_view is absent, the message names
        // background_image_view and no later IDs are tried.
        int id = R.id.adContainerView;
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
                                                                            // quote_options is bound as a nested
                                                                            // TextEditPanelBinding. Only its existence is
                                                                            // checked here; that binding looks up its own
                                                                            // children.
                                                                            View quoteOptionsView = ViewBindings.findChildViewById(view, R.id.quote_options);
                                                                            if (quoteOptionsView != null) {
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
                                                                                                                        MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                                                                                                        if (materialToolbar != null) {
                                                                                                                            // The layout's root view must be a ConstraintLayout.
                                                                                                                            // Any other root type fails this cast with
                                                                                                                            // ClassCastException instead of the missing-view
                                                                                                                            // error.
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
        // Reached only when a lookup returned null. getResourceName turns the last assigned id
        // into its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    // Builds the dependency graph; the two delegate providers break the dependency cycles.
    public NameMeaningBinding(ContextHolder holder) {
        // On graph-built instances root holds this binding, not a view.
        this.root = this;
        // adContainer is the ContextProvider at the base of the graph. DependencyFactory selector
        // 0 needs exactly this type in its first slot.
        this.adContainer = new ContextProvider(holder);
        // Each provider takes only fields assigned above it. A statement can move only if all of
        // its inputs still come earlier.
        this.backgroundColorText = Providers.singleton(new ContextFactory((DependencyProvider) this.adContainer, 0));
        this.backgroundGalleryImageText = Providers.singleton(new BinaryFactory((DependencyProvider) this.adContainer, (DependencyProvider) this.backgroundColorText, 0));
        this.backgroundGradientText = Providers.singleton(com.bumptech.glide.d_2.B);
        this.backgroundImage = Providers.singleton(BitmapLoader.PROVIDER);
        this.backgroundRelative = Providers.singleton(new TernaryFactory((DependencyProvider) this.backgroundGalleryImageText, (DependencyProvider) this.backgroundColorText, (DependencyProvider) this.backgroundImage, 1));
        this.backgroundText = Providers.singleton(new TernaryFactory((DependencyProvider) this.adContainer, (DependencyProvider) this.backgroundGradientText, (DependencyProvider) this.backgroundRelative, 0));
        this.bgLinear = Providers.singleton(new ContextFactory((DependencyProvider) this.adContainer, 1));
        // bgText starts as an empty DelegateProvider so that doneQuote, framesRecyclerView,
        // navigation and others can take it as input before its real provider exists. Its delegate
        // is set further down, after textColorText.
        this.bgText = new DelegateProvider();
        this.captureLayout = Providers.singleton(com.bumptech.glide.e_2.w);
        // Selector 1 builds a PackRequestHandler. backgroundGalleryImageText must yield an
        // ActivityHolder and backgroundGradientText a RequestConfig. bgText is only wrapped lazily
        // there.
        this.doneQuote = Providers.singleton(new DependencyFactory((DependencyProvider) this.backgroundGalleryImageText, (DependencyProvider) this.bgText, (DependencyProvider) this.backgroundGradientText, (DependencyProvider) this.captureLayout, 1));
        // editOptionsLayout is the second forward reference. framesRecyclerView takes it before
        // its delegate exists.
        this.editOptionsLayout = new DelegateProvider();
        this.framesRecyclerView = Providers.singleton(new QuinaryFactory((DependencyProvider) this.backgroundGalleryImageText, (DependencyProvider) this.bgText, (DependencyProvider) this.editOptionsLayout, (DependencyProvider) this.backgroundGradientText, (DependencyProvider) this.backgroundRelative, 0));
        this.linear = Providers.singleton(new UnaryFactory((DependencyProvider) this.backgroundGalleryImageText, 1));
        this.meaningRecyclerView = Providers.singleton(new SingleSourceFactory((DependencyProvider) this.backgroundGalleryImageText, 1));
        this.navigation = Providers.singleton(new SevenProviderFactory((DependencyProvider) this.backgroundGalleryImageText, (DependencyProvider) this.bgText, (DependencyProvider) this.doneQuote, (DependencyProvider) this.captureLayout, (DependencyProvider) this.backgroundGradientText, (DependencyProvider) this.backgroundImage, (DependencyProvider) this.backgroundRelative, 1));
        this.progressCircular = Providers.singleton(new BinaryFactory((DependencyProvider) this.backgroundGalleryImageText, (DependencyProvider) this.bgText, 1));
        this.quoteOptions = Providers.singleton(new QuinaryFactory((DependencyProvider) this.backgroundGalleryImageText, (DependencyProvider) this.bgText, (DependencyProvider) this.doneQuote, (DependencyProvider) this.captureLayout, (DependencyProvider) this.backgroundGradientText, 1));
        this.relative = Providers.singleton(new SingleSourceFactory((DependencyProvider) this.bgText, 0));
        // Selector 2 falls to the default branch. doneQuote must yield a PackRequestHandler,
        // backgroundGalleryImageText an ActivityHolder, relative a StatusStore and backgroundImage
        // a TaskRunner.
        this.shadowView = Providers.singleton(new DependencyFactory((DependencyProvider) this.doneQuote, (DependencyProvider) this.backgroundGalleryImageText, (DependencyProvider) this.relative, (DependencyProvider) this.backgroundImage, 2));
        this.subBgNavigation = Providers.singleton(new NineProviderFactory((DependencyProvider) this.doneQuote, (DependencyProvider) this.bgText, (DependencyProvider) this.framesRecyclerView, (DependencyProvider) this.linear, (DependencyProvider) this.meaningRecyclerView, (DependencyProvider) this.navigation, (DependencyProvider) this.progressCircular, (DependencyProvider) this.quoteOptions, (DependencyProvider) this.shadowView, 1));
        this.subBgOptionsLayout = Providers.singleton(com.bumptech.glide.c_2.n);
        this.subBgShadowView = Providers.singleton(SharedInstances.DEFAULT_PROVIDER);
        // This provider takes subBgNavigation, which reaches editOptionsLayout through
        // framesRecyclerView. That loop is why editOptionsLayout had to start as a delegate.
        DependencyProvider editOptionsProvider = Providers.singleton(new NineProviderFactory((DependencyProvider) this.adContainer, (DependencyProvider) this.doneQuote, (DependencyProvider) this.subBgNavigation, (DependencyProvider) this.bgText, (DependencyProvider) this.backgroundGradientText, (DependencyProvider) this.subBgOptionsLayout, (DependencyProvider) this.captureLayout, (DependencyProvider) this.subBgShadowView, (DependencyProvider) this.backgroundRelative, 0));
        // A delegate may be set only once. A second assignment throws IllegalStateException
        // instead of rewiring providers already built on it.
        if (((DelegateProvider) this.editOptionsLayout).delegate != null) {
            throw new IllegalStateException();
        }
        ((DelegateProvider) this.editOptionsLayout).delegate = editOptionsProvider;
        // textColorText takes editOptionsLayout after its delegate is set, and is itself an input
        // to bgText's real provider below.
        this.textColorText = Providers.singleton(new SevenProviderFactory((DependencyProvider) this.bgLinear, (DependencyProvider) this.editOptionsLayout, (DependencyProvider) this.backgroundGradientText, (DependencyProvider) this.adContainer, (DependencyProvider) this.backgroundColorText, (DependencyProvider) this.captureLayout, (DependencyProvider) this.backgroundRelative, 0));
        // bgText's real provider depends on textColorText, which depends on editOptionsLayout,
        // whose provider depends on bgText. The delegate closes that loop.
        DependencyProvider bgTextProvider = Providers.singleton(new TernaryFactory((DependencyProvider) this.adContainer, (DependencyProvider) this.backgroundText, (DependencyProvider) this.textColorText, 2));
        if (((DelegateProvider) this.bgText).delegate != null) {
            throw new IllegalStateException();
        }
        ((DelegateProvider) this.bgText).delegate = bgTextProvider;
        this.textFontText = Providers.singleton(new SingleSourceFactory((DependencyProvider) this.adContainer, 2));
        // textSizeText feeds textStyleText and toolbar, so both must be built after it.
        this.textSizeText = Providers.singleton(new ir((DependencyProvider) this.backgroundGalleryImageText, (DependencyProvider) this.bgText, (DependencyProvider) this.editOptionsLayout, (DependencyProvider) this.textFontText, (DependencyProvider) this.doneQuote, (DependencyProvider) this.backgroundGradientText, (DependencyProvider) this.subBgOptionsLayout, (DependencyProvider) this.captureLayout, (DependencyProvider) this.backgroundImage, (DependencyProvider) this.backgroundRelative));
        this.textStyleText = Providers.singleton(new BinaryFactory((DependencyProvider) this.textSizeText, (DependencyProvider) this.adContainer, 2));
        this.titleText = Providers.singleton(new UnaryFactory((DependencyProvider) this.adContainer, 0));
        // Selector 0 builds a CutterClickAction. adContainer supplies the Context,
        // backgroundGalleryImageText an ActivityHolder, textSizeText ClickOptions and titleText
        // ClickSettings.
        this.toolbar = Providers.singleton(new DependencyFactory((DependencyProvider) this.adContainer, (DependencyProvider) this.backgroundGalleryImageText, (DependencyProvider) this.textSizeText, (DependencyProvider) this.titleText, 0));
    }

    /**
     * Only valid on instances from inflate. On graph-built instances root is the binding itself,
     * and this cast throws ClassCastException.
     */
    public final ConstraintLayout getRoot() {
        return (ConstraintLayout) this.root;
    }
}
