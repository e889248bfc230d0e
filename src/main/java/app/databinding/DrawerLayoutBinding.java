/*
 * Inflates the navigation drawer layout and collects references to its views into one immutable
 * holder. inflate is the only producer: it looks up each required view by ID under the inflated
 * root, then builds the nested binding for the included main options layout from views found under
 * that layout's own root. Every lookup records its ID before searching, so the first view that is
 * missing is named in the NullPointerException that inflate throws. The constructor only stores
 * what inflate hands it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBindings;

import com.velradex.love.letter.maker.CustomScrollView;
import com.velradex.love.letter.maker.R;

/**
 * Holds typed references to the drawer's views; all fields are final and set once, so a maintainer
 * who needs another view must add a field, a constructor parameter and a lookup in inflate
 * together.
 */
public final class DrawerLayoutBinding {
    /**
     * The inflated layout root. inflate passes this same DrawerLayout instance for drawer too, so
     * both fields point at one view.
     */
    @NonNull
    public final DrawerLayout rootView;

    /**
     * Set by inflate to the very object held in rootView; it is not looked up separately by ID.
     */
    @NonNull
    public final DrawerLayout drawer;

    @NonNull
    public final ScrollView drawerScrollView;

    @NonNull
    public final LinearLayout homeOption;

    @NonNull
    public final ImageView icHome;

    @NonNull
    public final ImageView icMore;

    @NonNull
    public final ImageView icRate;

    @NonNull
    public final ImageView icShare;

    @NonNull
    public final ImageView image;

    /**
     * Nested binding for the included main options layout. Its views are searched under the
     * included layout's root, not under the drawer root.
     */
    @NonNull
    public final ActivityQuotesEditBinding mainOptions;

    @NonNull
    public final LinearLayout moreOption;

    @NonNull
    public final LinearLayout rateOption;

    @NonNull
    public final LinearLayout shareOption;

    /**
     * Stores the given references without checking them; the non-null guarantee comes from
     * inflate, which throws before reaching this constructor if any required view is absent.
     */
    public DrawerLayoutBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawer,
                               @NonNull ScrollView drawerScrollView, @NonNull LinearLayout homeOption,
                               @NonNull ImageView icHome, @NonNull ImageView icMore,
                               @NonNull ImageView icRate, @NonNull ImageView icShare,
                               @NonNull ImageView image, @NonNull ActivityQuotesEditBinding mainOptions,
                               @NonNull LinearLayout moreOption, @NonNull LinearLayout rateOption,
                               @NonNull LinearLayout shareOption) {
        this.rootView = rootView;
        this.drawer = drawer;
        this.drawerScrollView = drawerScrollView;
        this.homeOption = homeOption;
        this.icHome = icHome;
        this.icMore = icMore;
        this.icRate = icRate;
        this.icShare = icShare;
        this.image = image;
        this.mainOptions = mainOptions;
        this.moreOption = moreOption;
        this.rateOption = rateOption;
        this.shareOption = shareOption;
    }

    /**
     * Inflates the drawer layout without a parent, then resolves each required view in a fixed
     * order and returns the binding, or throws NullPointerException naming the first ID that could
     * not be found.
     */
    @NonNull
    public static DrawerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the inflated root itself is returned,
        // unattached to any hierarchy; inflate later casts it to DrawerLayout, so the layout's
        // root must be one.
        View rootView = inflater.inflate(R.layout.drawer_layout, null, false);

        // Always holds the ID of the current lookup under rootView, so when a lookup fails the
        // throw at the end of the method can name exactly that ID.
        int id;
        // Any break to this label skips the rest of the block and lands on the final throw, which
        // reads id; returning from inside the block is the only way to avoid that throw.
        missingId: {
            id = R.id.app_title;
            // The app title is required even though the binding keeps no field for it: if it is
            // absent, inflate fails here.
            TextView appTitle = ViewBindings.findChildViewById(rootView, id);
            if (appTitle == null) {
                break missingId;
            }

            id = R.id.drawer_scrollview;
            ScrollView drawerScrollView = ViewBindings.findChildViewById(rootView, id);
            if (drawerScrollView == null) {
                break missingId;
            }

            id = R.id.home;
            LinearLayout homeOption = ViewBindings.findChildViewById(rootView, id);
            if (homeOption == null) {
                break missingId;
            }

            id = R.id.home_title;
            // Required in the same way as the app title: its absence aborts inflate, though its
            // reference is not stored.
            TextView homeTitle = ViewBindings.findChildViewById(rootView, id);
            if (homeTitle == null) {
                break missingId;
            }

            id = R.id.ic_home;
            ImageView icHome = ViewBindings.findChildViewById(rootView, id);
            if (icHome == null) {
                break missingId;
            }

            id = R.id.ic_more;
            ImageView icMore = ViewBindings.findChildViewById(rootView, id);
            if (icMore == null) {
                break missingId;
            }

            id = R.id.ic_rate;
            ImageView icRate = ViewBindings.findChildViewById(rootView, id);
            if (icRate == null) {
                break missingId;
            }

            id = R.id.ic_share;
            ImageView icShare = ViewBindings.findChildViewById(rootView, id);
            if (icShare == null) {
                break missingId;
            }

            id = R.id.iv;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.main_options_layout;
            // Taken as a plain View because it only serves as the root for the nested lookups
            // below; it is cast to ConstraintLayout when the nested binding is built.
            View mainOptions = ViewBindings.findChildViewById(rootView, id);
            if (mainOptions == null) {
                break missingId;
            }

            // Views of the included main options layout are looked up inside it
            int mainOptionsId;
            // A break to this label jumps to the throw just after this block, which names
            // mainOptionsId. For example, if R.id.more_view is absent, mainOptionsId holds
            // R.id.more_view when the break happens, and that is the ID reported.
            missingMainOptionsId: {
                mainOptionsId = R.id.creation_layout;
                // Searches below mainOptions only, so a view with this ID elsewhere in the drawer
                // would not satisfy the lookup.
                ConstraintLayout creationLayout = ViewBindings.findChildViewById(mainOptions, mainOptionsId);
                if (creationLayout == null) {
                    break missingMainOptionsId;
                }

                mainOptionsId = R.id.creation_view;
                ImageView creationView = ViewBindings.findChildViewById(mainOptions, mainOptionsId);
                if (creationView == null) {
                    break missingMainOptionsId;
                }

                mainOptionsId = R.id.gif_relative;
                RelativeLayout gifRelative = ViewBindings.findChildViewById(mainOptions, mainOptionsId);
                if (gifRelative == null) {
                    break missingMainOptionsId;
                }

                mainOptionsId = R.id.gif_text;
                TextView gifText = ViewBindings.findChildViewById(mainOptions, mainOptionsId);
                if (gifText == null) {
                    break missingMainOptionsId;
                }

                mainOptionsId = R.id.ic_rate1;
                ImageView icRate1 = ViewBindings.findChildViewById(mainOptions, mainOptionsId);
                if (icRate1 == null) {
                    break missingMainOptionsId;
                }

                mainOptionsId = R.id.linear;
                LinearLayout linear = ViewBindings.findChildViewById(mainOptions, mainOptionsId);
                if (linear == null) {
                    break missingMainOptionsId;
                }

                mainOptionsId = R.id.loveFramesCardView;
                ConstraintLayout loveFramesCardView = ViewBindings.findChildViewById(mainOptions, mainOptionsId);
                if (loveFramesCardView == null) {
                    break missingMainOptionsId;
                }

                mainOptionsId = R.id.love_gif_card;
                ImageView loveGifCard = ViewBindings.findChildViewById(mainOptions, mainOptionsId);
                if (loveGifCard == null) {
                    break missingMainOptionsId;
                }

                mainOptionsId = R.id.love_gif_try;
                RelativeLayout loveGifTry = ViewBindings.findChildViewById(mainOptions, mainOptionsId);
                if (loveGifTry == null) {
                    break missingMainOptionsId;
                }

                mainOptionsId = R.id.loveLetterCardView;
                ConstraintLayout loveLetterCardView = ViewBindings.findChildViewById(mainOptions, mainOptionsId);
                if (loveLetterCardView == null) {
                    break missingMainOptionsId;
                }

                mainOptionsId = R.id.love_quote_try;
                RelativeLayout loveQuoteTry = ViewBindings.findChildViewById(mainOptions, mainOptionsId);
                if (loveQuoteTry == null) {
                    break missingMainOptionsId;
                }

                mainOptionsId = R.id.love_quotes_card;
                ImageView loveQuotesCard = ViewBindings.findChildViewById(mainOptions, mainOptionsId);
                if (loveQuotesCard == null) {
                    break missingMainOptionsId;
                }

                mainOptionsId = R.id.love_symbol_try;
                RelativeLayout loveSymbolTry = ViewBindings.findChildViewById(mainOptions, mainOptionsId);
                if (loveSymbolTry == null) {
                    break missingMainOptionsId;
                }

                mainOptionsId = R.id.love_symbols_card;
                ImageView loveSymbolsCard = ViewBindings.findChildViewById(mainOptions, mainOptionsId);
                if (loveSymbolsCard == null) {
                    break missingMainOptionsId;
                }

                mainOptionsId = R.id.love_wallpaper_card;
                ImageView loveWallpaperCard = ViewBindings.findChildViewById(mainOptions, mainOptionsId);
                if (loveWallpaperCard == null) {
                    break missingMainOptionsId;
                }

                mainOptionsId = R.id.love_wallpaper_try;
                RelativeLayout loveWallpaperTry = ViewBindings.findChildViewById(mainOptions, mainOptionsId);
                if (loveWallpaperTry == null) {
                    break missingMainOptionsId;
                }

                mainOptionsId = R.id.main_title;
                TextView mainTitle = ViewBindings.findChildViewById(mainOptions, mainOptionsId);
                if (mainTitle == null) {
                    break missingMainOptionsId;
                }

                mainOptionsId = R.id.main_title1;
                TextView mainTitle1 = ViewBindings.findChildViewById(mainOptions, mainOptionsId);
                if (mainTitle1 == null) {
                    break missingMainOptionsId;
                }

                mainOptionsId = R.id.main_title2;
                TextView mainTitle2 = ViewBindings.findChildViewById(mainOptions, mainOptionsId);
                if (mainTitle2 == null) {
                    break missingMainOptionsId;
                }

                mainOptionsId = R.id.meaning_relative;
                RelativeLayout meaningRelative = ViewBindings.findChildViewById(mainOptions, mainOptionsId);
                if (meaningRelative == null) {
                    break missingMainOptionsId;
                }

                mainOptionsId = R.id.meaning_text;
                TextView meaningText = ViewBindings.findChildViewById(mainOptions, mainOptionsId);
                if (meaningText == null) {
                    break missingMainOptionsId;
                }

                mainOptionsId = R.id.meaning_try;
                RelativeLayout meaningTry = ViewBindings.findChildViewById(mainOptions, mainOptionsId);
                if (meaningTry == null) {
                    break missingMainOptionsId;
                }

                mainOptionsId = R.id.more_layout;
                ConstraintLayout moreLayout = ViewBindings.findChildViewById(mainOptions, mainOptionsId);
                if (moreLayout == null) {
                    break missingMainOptionsId;
                }

                mainOptionsId = R.id.more_view;
                ImageView moreView = ViewBindings.findChildViewById(mainOptions, mainOptionsId);
                if (moreView == null) {
                    break missingMainOptionsId;
                }

                mainOptionsId = R.id.name_meaning_card;
                ImageView nameMeaningCard = ViewBindings.findChildViewById(mainOptions, mainOptionsId);
                if (nameMeaningCard == null) {
                    break missingMainOptionsId;
                }

                mainOptionsId = R.id.navigation;
                AppCompatImageView navigation = ViewBindings.findChildViewById(mainOptions, mainOptionsId);
                if (navigation == null) {
                    break missingMainOptionsId;
                }

                mainOptionsId = R.id.quote_relative;
                RelativeLayout quoteRelative = ViewBindings.findChildViewById(mainOptions, mainOptionsId);
                if (quoteRelative == null) {
                    break missingMainOptionsId;
                }

                mainOptionsId = R.id.quote_text;
                TextView quoteText = ViewBindings.findChildViewById(mainOptions, mainOptionsId);
                if (quoteText == null) {
                    break missingMainOptionsId;
                }

                mainOptionsId = R.id.scroll_view;
                CustomScrollView scrollView = ViewBindings.findChildViewById(mainOptions, mainOptionsId);
                if (scrollView == null) {
                    break missingMainOptionsId;
                }

                mainOptionsId = R.id.share_layout;
                ConstraintLayout shareLayout = ViewBindings.findChildViewById(mainOptions, mainOptionsId);
                if (shareLayout == null) {
                    break missingMainOptionsId;
                }

                mainOptionsId = R.id.share_view;
                ImageView shareView = ViewBindings.findChildViewById(mainOptions, mainOptionsId);
                if (shareView == null) {
                    break missingMainOptionsId;
                }

                mainOptionsId = R.id.symbol_relative;
                RelativeLayout symbolRelative = ViewBindings.findChildViewById(mainOptions, mainOptionsId);
                if (symbolRelative == null) {
                    break missingMainOptionsId;
                }

                mainOptionsId = R.id.symbol_text;
                TextView symbolText = ViewBindings.findChildViewById(mainOptions, mainOptionsId);
                if (symbolText == null) {
                    break missingMainOptionsId;
                }

                mainOptionsId = R.id.wallpaper_relative;
                RelativeLayout wallpaperRelative = ViewBindings.findChildViewById(mainOptions, mainOptionsId);
                if (wallpaperRelative == null) {
                    break missingMainOptionsId;
                }

                mainOptionsId = R.id.wallpaper_text;
                TextView wallpaperText = ViewBindings.findChildViewById(mainOptions, mainOptionsId);
                if (wallpaperText == null) {
                    break missingMainOptionsId;
                }

                // Built only after all thirty-four nested views were found; the casts assume the
                // included layout's root is a ConstraintLayout and the arguments follow the nested
                // binding's constructor order.
                ActivityQuotesEditBinding bindingMainOptions = new ActivityQuotesEditBinding(
                        (ConstraintLayout) mainOptions, creationLayout, creationView, gifRelative, gifText,
                        icRate1, loveFramesCardView, loveGifCard, loveGifTry, loveLetterCardView,
                        loveQuoteTry, loveQuotesCard, loveSymbolTry, loveSymbolsCard, loveWallpaperCard,
                        loveWallpaperTry, mainTitle, mainTitle1, mainTitle2, meaningRelative, meaningText,
                        meaningTry, moreLayout, moreView, nameMeaningCard, navigation, quoteRelative,
                        quoteText, scrollView, shareLayout, shareView, symbolRelative, symbolText,
                        wallpaperRelative, wallpaperText);

                // These lookups are back under rootView and break to the outer label, so a missing
                // view here skips the nested-layout throw and is reported through id. For example,
                // if R.id.rate is absent, id holds R.id.rate and the final throw names it.
                id = R.id.more;
                LinearLayout moreOption = ViewBindings.findChildViewById(rootView, id);
                if (moreOption == null) {
                    break missingId;
                }

                id = R.id.more_title;
                // The option titles are required views too; inflate checks that they exist but
                // keeps only the option containers.
                TextView moreTitle = ViewBindings.findChildViewById(rootView, id);
                if (moreTitle == null) {
                    break missingId;
                }

                id = R.id.rate;
                LinearLayout rateOption = ViewBindings.findChildViewById(rootView, id);
                if (rateOption == null) {
                    break missingId;
                }

                id = R.id.rate_title;
                TextView rateTitle = ViewBindings.findChildViewById(rootView, id);
                if (rateTitle == null) {
                    break missingId;
                }

                id = R.id.share;
                LinearLayout shareOption = ViewBindings.findChildViewById(rootView, id);
                if (shareOption == null) {
                    break missingId;
                }

                id = R.id.share_title;
                TextView shareTitle = ViewBindings.findChildViewById(rootView, id);
                if (shareTitle == null) {
                    break missingId;
                }

                // rootView is passed twice, cast to DrawerLayout each time, which is why rootView
                // and drawer always refer to the same view.
                return new DrawerLayoutBinding((DrawerLayout) rootView, (DrawerLayout) rootView,
                        drawerScrollView, homeOption, icHome, icMore, icRate, icShare, image,
                        bindingMainOptions, moreOption, rateOption, shareOption);
            }
            // Reached only through a break to the inner label; the ID name comes from the
            // resources of the included layout's root.
            throw new NullPointerException("Missing required view with ID: ".concat(mainOptions.getResources().getResourceName(mainOptionsId)));
        }
        // Reached through any break to the outer label, including breaks made from inside the
        // nested block after the nested binding was built.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
