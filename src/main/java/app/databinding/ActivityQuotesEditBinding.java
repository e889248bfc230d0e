/*
 * Holds direct references to the views of one inflated layout, so callers reach them without
 * repeated id lookups. The static inflate method builds the layout with no parent and checks each
 * required id in a fixed order. It then either passes every found view to the first constructor or
 * throws, naming the first id that was absent. A second constructor fills the same fields from a
 * different set of views and also sets imageView, which the inflate path leaves null. Many fields
 * are declared with wider types than the objects stored in them, so callers must cast to reach
 * type-specific methods.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.velradex.love.letter.maker.CustomScrollView;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.bottomnavigation.MeowBottomNavigation;

import androidx.viewbinding.ViewBindings;

/**
 * Instances are immutable apart from imageView; every other field is final and is set exactly once
 * by whichever constructor runs.
 */
public final class ActivityQuotesEditBinding {
  /**
   * The top-level view of the binding. On the inflate path this is the inflated layout root
   * itself, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView backgroundColorTextView;

  @NonNull
  public final TextView backgroundGalleryImageTextView;

  @NonNull
  public final TextView backgroundGradientTextView;

  @NonNull
  public final ImageView backgroundImageView;

  @NonNull
  public final TextView backgroundTextView;

  @NonNull
  public final TextView bgTextView;

  @NonNull
  public final RelativeLayout captureLayout;

  /**
   * Typed as ViewGroup so it can hold the CardView from the first constructor or the
   * RelativeLayout from the second.
   */
  @NonNull
  public final ViewGroup doneQuote;

  @NonNull
  public final ConstraintLayout editOptionsLayout;

  @NonNull
  public final TextView editTextView;

  /**
   * Declared as View, so the RecyclerView from the first constructor must be cast before adapter
   * or layout manager calls.
   */
  @NonNull
  public final View framesRecyclerview;

  @NonNull
  public final View linear;

  @NonNull
  public final ViewGroup navigation;

  /**
   * Declared as Object because the first constructor stores a TextEditPanelBinding here and the
   * second a RelativeLayout. Callers must check the runtime type before casting.
   */
  @NonNull
  public final Object quoteOptions;

  @NonNull
  public final TextView quoteTextView;

  @NonNull
  public final TextView ratioTextView;

  /**
   * A child view found under root by its own id, not the same object as root.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ViewGroup shadowView;

  @NonNull
  public final FrameLayout subBgNavigation;

  @NonNull
  public final ConstraintLayout subBgOptionsLayout;

  @NonNull
  public final View subBgShadowView;

  @NonNull
  public final ConstraintLayout subTextOptionsLayout;

  @NonNull
  public final View textAddTextView;

  @NonNull
  public final View textAlignTextView;

  @NonNull
  public final View textColorTextView;

  @NonNull
  public final View textFontTextView;

  @NonNull
  public final ViewGroup textLinear;

  @NonNull
  public final ViewGroup textNavigation;

  @NonNull
  public final View textShadowView;

  @NonNull
  public final View textSizeTextView;

  @NonNull
  public final View textStyleTextView;

  @NonNull
  public final View titleTextView;

  /**
   * Holds a MaterialToolbar after inflate and a RelativeLayout from the second constructor, hence
   * the ViewGroup type.
   */
  @NonNull
  public final ViewGroup toolbar;

  // Only assigned by the second constructor.
  public ImageView imageView;

  /**
   * Stores each argument in the field of the same name and rootView in root. Parameter types are
   * narrower than the field types, so the inflate path guarantees concrete types that the fields
   * alone do not. imageView is left null here.
   */
  public ActivityQuotesEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView backgroundColorTextView,
      @NonNull TextView backgroundGalleryImageTextView,
      @NonNull TextView backgroundGradientTextView, @NonNull ImageView backgroundImageView,
      @NonNull TextView backgroundTextView, @NonNull TextView bgTextView,
      @NonNull RelativeLayout captureLayout, @NonNull CardView doneQuote,
      @NonNull ConstraintLayout editOptionsLayout, @NonNull TextView editTextView,
      @NonNull RecyclerView framesRecyclerview, @NonNull LinearLayout linear,
      @NonNull MeowBottomNavigation navigation, @NonNull TextEditPanelBinding quoteOptions,
      @NonNull TextView quoteTextView, @NonNull TextView ratioTextView,
      @NonNull ConstraintLayout rootLayout, @NonNull CardView shadowView,
      @NonNull MeowBottomNavigation subBgNavigation,
      @NonNull ConstraintLayout subBgOptionsLayout, @NonNull CardView subBgShadowView,
      @NonNull ConstraintLayout subTextOptionsLayout, @NonNull TextView textAddTextView,
      @NonNull TextView textAlignTextView, @NonNull TextView textColorTextView,
      @NonNull TextView textFontTextView, @NonNull LinearLayout textLinear,
      @NonNull MeowBottomNavigation textNavigation, @NonNull CardView textShadowView,
      @NonNull TextView textSizeTextView, @NonNull TextView textStyleTextView,
      @NonNull TextView titleTextView, @NonNull MaterialToolbar toolbar) {
    this.root = rootView;
    this.backgroundColorTextView = backgroundColorTextView;
    this.backgroundGalleryImageTextView = backgroundGalleryImageTextView;
    this.backgroundGradientTextView = backgroundGradientTextView;
    this.backgroundImageView = backgroundImageView;
    this.backgroundTextView = backgroundTextView;
    this.bgTextView = bgTextView;
    this.captureLayout = captureLayout;
    this.doneQuote = doneQuote;
    this.editOptionsLayout = editOptionsLayout;
    this.editTextView = editTextView;
    this.framesRecyclerview = framesRecyclerview;
    this.linear = linear;
    this.navigation = navigation;
    // Receives the panel's binding object, not its view; the panel view is reached through that
    // binding.
    this.quoteOptions = quoteOptions;
    this.quoteTextView = quoteTextView;
    this.ratioTextView = ratioTextView;
    this.rootLayout = rootLayout;
    this.shadowView = shadowView;
    this.subBgNavigation = subBgNavigation;
    this.subBgOptionsLayout = subBgOptionsLayout;
    this.subBgShadowView = subBgShadowView;
    this.subTextOptionsLayout = subTextOptionsLayout;
    this.textAddTextView = textAddTextView;
    this.textAlignTextView = textAlignTextView;
    this.textColorTextView = textColorTextView;
    this.textFontTextView = textFontTextView;
    this.textLinear = textLinear;
    this.textNavigation = textNavigation;
    this.textShadowView = textShadowView;
    this.textSizeTextView = textSizeTextView;
    this.textStyleTextView = textStyleTextView;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityQuotesEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the inflated tree is returned detached. The
    // caller must add it to a window or parent itself.
    View view = inflater.inflate(R.layout.activity_quotes_edit, null, false);
    // Holds the id currently being looked up, so that after a break the error message can name
    // exactly which id was absent.
    int resId;
    // Every lookup sits inside this labeled block. The first missing view breaks out past the
    // return and lands on the throw below, so later ids are never checked.
    missingId: {
      resId = R.id.background_color_text_view;
      // The lookup searches beneath the inflated root. If the id exists but on a view of another
      // class, this cast throws ClassCastException rather than the missing-id error.
      TextView backgroundColorTextView = (TextView) ViewBindings.findChildViewById(view, resId);
      if (backgroundColorTextView == null) {
        // Skips all remaining lookups. For example, if this view is found but the next id is
        // absent, resId still holds that next id when the throw runs.
        break missingId;
      }

      resId = R.id.background_gallery_image_text_view;
      TextView backgroundGalleryImageTextView = (TextView) ViewBindings.findChildViewById(view, resId);
      if (backgroundGalleryImageTextView == null) {
        break missingId;
      }

      resId = R.id.background_gradient_text_view;
      TextView backgroundGradientTextView = (TextView) ViewBindings.findChildViewById(view, resId);
      if (backgroundGradientTextView == null) {
        break missingId;
      }

      resId = R.id.background_image_view;
      ImageView backgroundImageView = (ImageView) ViewBindings.findChildViewById(view, resId);
      if (backgroundImageView == null) {
        break missingId;
      }

      resId = R.id.background_text_view;
      TextView backgroundTextView = (TextView) ViewBindings.findChildViewById(view, resId);
      if (backgroundTextView == null) {
        break missingId;
      }

      resId = R.id.bg_linear;
      // This lookup must succeed for inflate to return, just like the ones whose views are stored.
      LinearLayout bgLinear = (LinearLayout) ViewBindings.findChildViewById(view, resId);
      if (bgLinear == null) {
        break missingId;
      }

      resId = R.id.bg_text_view;
      TextView bgTextView = (TextView) ViewBindings.findChildViewById(view, resId);
      if (bgTextView == null) {
        break missingId;
      }

      resId = R.id.capture_layout;
      RelativeLayout captureLayout = (RelativeLayout) ViewBindings.findChildViewById(view, resId);
      if (captureLayout == null) {
        break missingId;
      }

      resId = R.id.done_quote;
      CardView doneQuote = (CardView) ViewBindings.findChildViewById(view, resId);
      if (doneQuote == null) {
        break missingId;
      }

      resId = R.id.edit_options_layout;
      ConstraintLayout editOptionsLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, resId);
      if (editOptionsLayout == null) {
        break missingId;
      }

      resId = R.id.edit_text_view;
      TextView editTextView = (TextView) ViewBindings.findChildViewById(view, resId);
      if (editTextView == null) {
        break missingId;
      }

      resId = R.id.frames_recyclerview;
      RecyclerView framesRecyclerview = (RecyclerView) ViewBindings.findChildViewById(view, resId);
      if (framesRecyclerview == null) {
        break missingId;
      }

      resId = R.id.linear;
      LinearLayout linear = (LinearLayout) ViewBindings.findChildViewById(view, resId);
      if (linear == null) {
        break missingId;
      }

      resId = R.id.navigation;
      MeowBottomNavigation navigation = (MeowBottomNavigation) ViewBindings.findChildViewById(view, resId);
      if (navigation == null) {
        break missingId;
      }

      resId = R.id.progress_circular;
      // A missing progress bar also aborts inflation with the missing-id error.
      ProgressBar progressCircular = (ProgressBar) ViewBindings.findChildViewById(view, resId);
      if (progressCircular == null) {
        break missingId;
      }

      resId = R.id.quote_options;
      // Left as a plain View with no cast, since the panel binding's bind accepts any view.
      View quoteOptions = ViewBindings.findChildViewById(view, resId);
      if (quoteOptions == null) {
        break missingId;
      }
      // Wraps the included panel in its own binding before the remaining lookups run. The
      // constructor below receives this binding, not the raw view.
      TextEditPanelBinding bindingQuoteOptions = TextEditPanelBinding.bind(quoteOptions);

      resId = R.id.quote_text_view;
      TextView quoteTextView = (TextView) ViewBindings.findChildViewById(view, resId);
      if (quoteTextView == null) {
        break missingId;
      }

      resId = R.id.ratio_text_view;
      TextView ratioTextView = (TextView) ViewBindings.findChildViewById(view, resId);
      if (ratioTextView == null) {
        break missingId;
      }

      resId = R.id.root_layout;
      ConstraintLayout rootLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, resId);
      if (rootLayout == null) {
        break missingId;
      }

      resId = R.id.shadow_view;
      CardView shadowView = (CardView) ViewBindings.findChildViewById(view, resId);
      if (shadowView == null) {
        break missingId;
      }

      resId = R.id.sub_bg_navigation;
      MeowBottomNavigation subBgNavigation = (MeowBottomNavigation) ViewBindings.findChildViewById(view, resId);
      if (subBgNavigation == null) {
        break missingId;
      }

      resId = R.id.sub_bg_options_layout;
      ConstraintLayout subBgOptionsLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, resId);
      if (subBgOptionsLayout == null) {
        break missingId;
      }

      resId = R.id.sub_bg_shadow_view;
      CardView subBgShadowView = (CardView) ViewBindings.findChildViewById(view, resId);
      if (subBgShadowView == null) {
        break missingId;
      }

      resId = R.id.sub_text_options_layout;
      ConstraintLayout subTextOptionsLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, resId);
      if (subTextOptionsLayout == null) {
        break missingId;
      }

      resId = R.id.text_add_text_view;
      TextView textAddTextView = (TextView) ViewBindings.findChildViewById(view, resId);
      if (textAddTextView == null) {
        break missingId;
      }

      resId = R.id.text_align_text_view;
      TextView textAlignTextView = (TextView) ViewBindings.findChildViewById(view, resId);
      if (textAlignTextView == null) {
        break missingId;
      }

      resId = R.id.text_color_text_view;
      TextView textColorTextView = (TextView) ViewBindings.findChildViewById(view, resId);
      if (textColorTextView == null) {
        break missingId;
      }

      resId = R.id.text_font_text_view;
      TextView textFontTextView = (TextView) ViewBindings.findChildViewById(view, resId);
      if (textFontTextView == null) {
        break missingId;
      }

      resId = R.id.text_linear;
      LinearLayout textLinear = (LinearLayout) ViewBindings.findChildViewById(view, resId);
      if (textLinear == null) {
        break missingId;
      }

      resId = R.id.text_navigation;
      MeowBottomNavigation textNavigation = (MeowBottomNavigation) ViewBindings.findChildViewById(view, resId);
      if (textNavigation == null) {
        break missingId;
      }

      resId = R.id.text_shadow_view;
      CardView textShadowView = (CardView) ViewBindings.findChildViewById(view, resId);
      if (textShadowView == null) {
        break missingId;
      }

      resId = R.id.text_size_text_view;
      TextView textSizeTextView = (TextView) ViewBindings.findChildViewById(view, resId);
      if (textSizeTextView == null) {
        break missingId;
      }

      resId = R.id.text_style_text_view;
      TextView textStyleTextView = (TextView) ViewBindings.findChildViewById(view, resId);
      if (textStyleTextView == null) {
        break missingId;
      }

      resId = R.id.title_text_view;
      TextView titleTextView = (TextView) ViewBindings.findChildViewById(view, resId);
      if (titleTextView == null) {
        break missingId;
      }

      resId = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, resId);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup above found a view. The cast requires the layout's top
      // element to be a ConstraintLayout, otherwise ClassCastException is thrown here.
      return new ActivityQuotesEditBinding((ConstraintLayout) view, backgroundColorTextView,
          backgroundGalleryImageTextView, backgroundGradientTextView, backgroundImageView,
          backgroundTextView, bgTextView, captureLayout, doneQuote, editOptionsLayout, editTextView,
          framesRecyclerview, linear, navigation, bindingQuoteOptions, quoteTextView, ratioTextView,
          rootLayout, shadowView, subBgNavigation, subBgOptionsLayout, subBgShadowView,
          subTextOptionsLayout, textAddTextView, textAlignTextView, textColorTextView,
          textFontTextView, textLinear, textNavigation, textShadowView, textSizeTextView,
          textStyleTextView, titleTextView, toolbar);
    }
    // getResourceName turns the numeric id into the form package:type/entry, making the failure
    // readable instead of a bare integer.
    String missingId = view.getResources().getResourceName(resId);
    // A NullPointerException carries the missing-id failure, so callers catching layout problems
    // must catch that type rather than a checked exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // Binds a second layout that shares the fields of this class.
  public ActivityQuotesEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout firstConstraintLayout, @NonNull ImageView firstImageView,
      @NonNull RelativeLayout firstRelativeLayout, @NonNull TextView firstTextView,
      @NonNull ImageView secondImageView, @NonNull ConstraintLayout secondConstraintLayout,
      @NonNull ImageView thirdImageView, @NonNull RelativeLayout secondRelativeLayout,
      @NonNull ConstraintLayout thirdConstraintLayout, @NonNull RelativeLayout thirdRelativeLayout,
      @NonNull ImageView fourthImageView, @NonNull RelativeLayout fourthRelativeLayout,
      @NonNull ImageView fifthImageView, @NonNull ImageView sixthImageView,
      @NonNull RelativeLayout fifthRelativeLayout, @NonNull TextView secondTextView,
      @NonNull TextView thirdTextView, @NonNull TextView fourthTextView,
      @NonNull RelativeLayout sixthRelativeLayout, @NonNull TextView fifthTextView,
      @NonNull RelativeLayout seventhRelativeLayout,
      @NonNull ConstraintLayout fourthConstraintLayout, @NonNull ImageView seventhImageView,
      @NonNull ImageView eighthImageView, @NonNull AppCompatImageView appCompatImageView,
      @NonNull RelativeLayout eighthRelativeLayout, @NonNull TextView sixthTextView,
      @NonNull CustomScrollView scrollView, @NonNull ConstraintLayout fifthConstraintLayout,
      @NonNull ImageView ninthImageView, @NonNull RelativeLayout ninthRelativeLayout,
      @NonNull TextView seventhTextView, @NonNull RelativeLayout tenthRelativeLayout,
      @NonNull TextView eighthTextView) {
    // Assigns parameters to fields by position in this list, not by name. Each field takes
    // whichever argument is listed against it, regardless of the field's name.
    this.root = rootView;
    this.editOptionsLayout = firstConstraintLayout;
    this.backgroundImageView = firstImageView;
    this.captureLayout = firstRelativeLayout;
    this.backgroundColorTextView = firstTextView;
    // The field is typed View, so it accepts the ImageView supplied here as readily as the
    // TextView from the first constructor.
    this.textAddTextView = secondImageView;
    this.rootLayout = secondConstraintLayout;
    this.textAlignTextView = thirdImageView;
    this.textColorTextView = secondRelativeLayout;
    this.subBgOptionsLayout = thirdConstraintLayout;
    this.textFontTextView = thirdRelativeLayout;
    this.textSizeTextView = fourthImageView;
    this.textStyleTextView = fourthRelativeLayout;
    this.titleTextView = fifthImageView;
    // linear is declared as View, which is why an ImageView can be stored in it.
    this.linear = sixthImageView;
    this.textLinear = fifthRelativeLayout;
    this.backgroundGalleryImageTextView = secondTextView;
    this.backgroundGradientTextView = thirdTextView;
    this.backgroundTextView = fourthTextView;
    this.doneQuote = sixthRelativeLayout;
    this.bgTextView = fifthTextView;
    this.shadowView = seventhRelativeLayout;
    this.subTextOptionsLayout = fourthConstraintLayout;
    this.subBgShadowView = seventhImageView;
    this.textShadowView = eighthImageView;
    // An AppCompatImageView goes into the field that holds a RecyclerView on the inflate path;
    // code that casts it to RecyclerView would fail for bindings built here.
    this.framesRecyclerview = appCompatImageView;
    this.navigation = eighthRelativeLayout;
    this.editTextView = sixthTextView;
    // The field is a FrameLayout, so this assignment compiles only because CustomScrollView is a
    // FrameLayout subtype.
    this.subBgNavigation = scrollView;
    // textNavigation holds a ConstraintLayout here but a MeowBottomNavigation on the inflate path,
    // so its runtime type depends on which constructor ran.
    this.textNavigation = fifthConstraintLayout;
    // Only this constructor gives imageView a value. After inflate it stays null, so readers must
    // null-check it.
    this.imageView = ninthImageView;
    // quoteOptions becomes a RelativeLayout here instead of a TextEditPanelBinding, which is why
    // the field is typed Object.
    this.quoteOptions = ninthRelativeLayout;
    this.quoteTextView = seventhTextView;
    // toolbar is a ViewGroup, so this RelativeLayout fits where the inflate path stores a
    // MaterialToolbar.
    this.toolbar = tenthRelativeLayout;
    this.ratioTextView = eighthTextView;
  }

  @NonNull
  public final ConstraintLayout getRoot() {
    // Returns the same object stored in root by either constructor. On the inflate path that is
    // the detached layout root, which the caller must attach before it can be shown.
    return root;
  }
}
