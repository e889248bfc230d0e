/*
 * Wires a fixed graph of providers once, in the constructor. Each field holds a provider whose
 * factory receives earlier fields as inputs, and the last integer argument of each factory chooses
 * what it builds. Two DelegateProviders, bgText and editOptionsLayout, are handed out before their
 * real providers exist. They are filled in once the providers they need are built. All fields are
 * final, so the graph never changes after construction.
 */
package app.splitinstall;

import com.google.android.gms.internal.ads.ir;

import common.SharedInstances;
import internal.DelegateProvider;
import internal.DependencyProvider;
import internal.Providers;

/**
 * The provider graph of the asset-pack service (CutterClickAction, PackRequestHandler,
 * PackStatusHandler through DependencyFactory), split out of NameMeaningBinding, into which it had
 * been merged: it reused the binding's field names for its providers. Nothing constructs it yet.
 */
public final class AssetPackComponent {
    /**
     * The only field that is not a provider. Every field is typed Object, so each use casts back
     * to DependencyProvider, and the names say nothing about what a provider yields.
     */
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

    // Builds the dependency graph; the two delegate providers break the dependency cycles.
    public AssetPackComponent(ContextHolder holder) {
        // root holds the component itself.
        this.root = this;
        // adContainer is the ContextProvider at the base of the graph. DependencyFactory selector
        // 0 needs exactly this type in its first slot.
        this.adContainer = new ContextProvider(holder);
        // Each provider takes only fields assigned above it. A statement can move only if all of
        // its inputs still come earlier.
        this.backgroundColorText = Providers.singleton(new ContextFactory((DependencyProvider) this.adContainer, 0));
        // Every factory argument is a DependencyProvider, so swapping two inputs still compiles.
        // Argument position is the only thing that matches an input to its slot.
        this.backgroundGalleryImageText = Providers.singleton(new BinaryFactory((DependencyProvider) this.adContainer, (DependencyProvider) this.backgroundColorText, 0));
        // This field, captureLayout, backgroundImage, subBgOptionsLayout and subBgShadowView wrap
        // ready-made providers that take no input from this graph. They can sit anywhere before
        // their first user.
        this.backgroundGradientText = Providers.singleton(com.bumptech.glide.d_2.B);
        this.backgroundImage = Providers.singleton(BitmapLoader.PROVIDER);
        // backgroundRelative feeds backgroundText, framesRecyclerView, navigation, textColorText,
        // textSizeText and the editOptionsLayout provider, so it must stay ahead of all of them.
        this.backgroundRelative = Providers.singleton(new TernaryFactory((DependencyProvider) this.backgroundGalleryImageText, (DependencyProvider) this.backgroundColorText, (DependencyProvider) this.backgroundImage, 1));
        this.backgroundText = Providers.singleton(new TernaryFactory((DependencyProvider) this.adContainer, (DependencyProvider) this.backgroundGradientText, (DependencyProvider) this.backgroundRelative, 0));
        // Uses the same factory and input as backgroundColorText; only the selector differs, 1
        // instead of 0. Its only reader is textColorText.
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
        // Takes both forward references, bgText and editOptionsLayout. The constructor only builds
        // providers and never asks one for a value. So an empty delegate here is not read before
        // it is filled.
        this.framesRecyclerView = Providers.singleton(new QuinaryFactory((DependencyProvider) this.backgroundGalleryImageText, (DependencyProvider) this.bgText, (DependencyProvider) this.editOptionsLayout, (DependencyProvider) this.backgroundGradientText, (DependencyProvider) this.backgroundRelative, 0));
        // linear and meaningRecyclerView each depend on backgroundGalleryImageText alone, so
        // either could move anywhere after it. subBgNavigation needs both to come first.
        this.linear = Providers.singleton(new UnaryFactory((DependencyProvider) this.backgroundGalleryImageText, 1));
        this.meaningRecyclerView = Providers.singleton(new SingleSourceFactory((DependencyProvider) this.backgroundGalleryImageText, 1));
        // One of its seven inputs is doneQuote, so navigation must follow it. navigation in turn
        // must come before subBgNavigation.
        this.navigation = Providers.singleton(new SevenProviderFactory((DependencyProvider) this.backgroundGalleryImageText, (DependencyProvider) this.bgText, (DependencyProvider) this.doneQuote, (DependencyProvider) this.captureLayout, (DependencyProvider) this.backgroundGradientText, (DependencyProvider) this.backgroundImage, (DependencyProvider) this.backgroundRelative, 1));
        this.progressCircular = Providers.singleton(new BinaryFactory((DependencyProvider) this.backgroundGalleryImageText, (DependencyProvider) this.bgText, 1));
        // Uses the same five-input factory as framesRecyclerView, but with selector 1. doneQuote
        // and captureLayout take the place of editOptionsLayout and backgroundRelative.
        this.quoteOptions = Providers.singleton(new QuinaryFactory((DependencyProvider) this.backgroundGalleryImageText, (DependencyProvider) this.bgText, (DependencyProvider) this.doneQuote, (DependencyProvider) this.captureLayout, (DependencyProvider) this.backgroundGradientText, 1));
        // Its only input is bgText, whose delegate is still unset at this point. shadowView below
        // takes relative as an input.
        this.relative = Providers.singleton(new SingleSourceFactory((DependencyProvider) this.bgText, 0));
        // Selector 2 falls to the default branch. doneQuote must yield a PackRequestHandler,
        // backgroundGalleryImageText an ActivityHolder, relative a StatusStore and backgroundImage
        // a TaskRunner.
        this.shadowView = Providers.singleton(new DependencyFactory((DependencyProvider) this.doneQuote, (DependencyProvider) this.backgroundGalleryImageText, (DependencyProvider) this.relative, (DependencyProvider) this.backgroundImage, 2));
        // Gathers nine providers built above, from doneQuote through shadowView, with selector 1.
        // The nine-input provider for editOptionsLayout uses selector 0.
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
        // Selector 2 of the one-input factory that meaningRecyclerView (selector 1) and relative
        // (selector 0) also use; here the input is adContainer.
        this.textFontText = Providers.singleton(new SingleSourceFactory((DependencyProvider) this.adContainer, 2));
        // textSizeText feeds textStyleText and toolbar, so both must be built after it.
        this.textSizeText = Providers.singleton(new ir((DependencyProvider) this.backgroundGalleryImageText, (DependencyProvider) this.bgText, (DependencyProvider) this.editOptionsLayout, (DependencyProvider) this.textFontText, (DependencyProvider) this.doneQuote, (DependencyProvider) this.backgroundGradientText, (DependencyProvider) this.subBgOptionsLayout, (DependencyProvider) this.captureLayout, (DependencyProvider) this.backgroundImage, (DependencyProvider) this.backgroundRelative));
        // Unlike backgroundGalleryImageText, this BinaryFactory gets adContainer second, after
        // textSizeText.
        this.textStyleText = Providers.singleton(new BinaryFactory((DependencyProvider) this.textSizeText, (DependencyProvider) this.adContainer, 2));
        // Selector 0 of the factory that linear uses with selector 1. titleText must exist before
        // toolbar, its only user.
        this.titleText = Providers.singleton(new UnaryFactory((DependencyProvider) this.adContainer, 0));
        // Selector 0 builds a CutterClickAction. adContainer supplies the Context,
        // backgroundGalleryImageText an ActivityHolder, textSizeText ClickOptions and titleText
        // ClickSettings.
        this.toolbar = Providers.singleton(new DependencyFactory((DependencyProvider) this.adContainer, (DependencyProvider) this.backgroundGalleryImageText, (DependencyProvider) this.textSizeText, (DependencyProvider) this.titleText, 0));
    }
}
