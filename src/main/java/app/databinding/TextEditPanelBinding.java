/*
 * Looks up each control of an inflated text editing panel by its resource id and keeps them in
 * public final fields, so callers use fields instead of repeated lookups. The static bind method
 * is the only path shown that creates an instance: it resolves all the ids in a fixed order, then
 * hands the results to the first constructor. The fields use broad types such as View, ViewGroup
 * and Object so that both constructors, which take different widget types for the same names, can
 * assign them. Callers must cast a field before using any widget-specific method. The instance
 * only holds references and keeps no other state.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.velradex.love.letter.maker.CircleProgressBar;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.bottomnavigation.MeowBottomNavigation;
import com.velradex.love.letter.maker.custom_seek_bar.DiscreteSeekBar;

import pl.droidsonroids.gif.GifImageView;
import androidx.viewbinding.ViewBindings;

// Holds the views of two different layouts; field names follow the text edit panel.
public final class TextEditPanelBinding {
  /**
   * Set to the inflated root. When built by bind it is the same RelativeLayout object as
   * rootContainer, because bind passes one reference for both.
   */
  public final RelativeLayout rootView;

  public final LinearLayout backgroundColorLayout;

  public final View boldStyle;

  public final View centerAlign;

  public final RecyclerView colorRecyclerView;

  /**
   * Holds a ColorSeekBar from the first constructor or a ConstraintLayout from the second, so it
   * has to be cast according to which constructor built the instance.
   */
  public final View colorSeekBar;

  public final RecyclerView fontRecyclerView;

  public final LinearLayout gradientBackgroundLayout;

  /**
   * Typed as ViewGroup because the first constructor passes a RecyclerView and the second a
   * ConstraintLayout; adapter calls need a cast to RecyclerView first.
   */
  public final ViewGroup gradientRecyclerView;

  public final View italicBoldStyle;

  public final View italicStyle;

  public final View leftAlign;

  public final View normalStyle;

  public final View ratio1;

  public final View ratio2;

  public final View ratio3;

  /**
   * Declared as View because it receives either a LinearLayout or a TextView, depending on the
   * constructor.
   */
  public final View ratioLayout;

  /**
   * TextView is the common supertype here, since MaterialButton descends from Button and TextView,
   * and the second constructor passes a plain TextView.
   */
  public final TextView rightAlign;

  public final View textAlignLayout;

  public final View textColorLayout;

  public final RelativeLayout rootContainer;

  public final View textFontLayout;

  public final View textShadowColorSeekBar;

  public final View textShadowSizeSeekBar;

  public final TextView textShadowSizeText;

  public final View textSizeLayout;

  /**
   * Declared as Object because the second constructor stores a TextOptionsBinding here, which is
   * not a View; from bind it is a DiscreteSeekBar, so check the type before casting.
   */
  public final Object textSizeSeekBar;

  public final TextView textSizeText;

  /**
   * ViewGroup covers both the LinearLayout from the first constructor and the MaterialToolbar from
   * the second.
   */
  public final ViewGroup textStyleLayout;

  /**
   * Assigns its arguments straight to the fields of the same names. bind calls it positionally,
   * and many parameters share a type, so reordering either the parameters or the arguments in that
   * call would still compile but store the wrong views.
   */
  public TextEditPanelBinding(RelativeLayout rootView, LinearLayout backgroundColorLayout,
      MaterialButton boldStyle, MaterialButton centerAlign, RecyclerView colorRecyclerView,
      ColorSeekBar colorSeekBar, RecyclerView fontRecyclerView,
      LinearLayout gradientBackgroundLayout, RecyclerView gradientRecyclerView,
      MaterialButton italicBoldStyle, MaterialButton italicStyle, MaterialButton leftAlign,
      MaterialButton normalStyle, MaterialButton ratio1, MaterialButton ratio2,
      MaterialButton ratio3, LinearLayout ratioLayout, MaterialButton rightAlign,
      LinearLayout textAlignLayout, LinearLayout textColorLayout, RelativeLayout rootContainer,
      LinearLayout textFontLayout, ColorSeekBar textShadowColorSeekBar,
      DiscreteSeekBar textShadowSizeSeekBar, TextView textShadowSizeText,
      LinearLayout textSizeLayout, DiscreteSeekBar textSizeSeekBar, TextView textSizeText,
      LinearLayout textStyleLayout) {
    this.rootView = rootView;
    this.backgroundColorLayout = backgroundColorLayout;
    this.boldStyle = boldStyle;
    this.centerAlign = centerAlign;
    this.colorRecyclerView = colorRecyclerView;
    this.colorSeekBar = colorSeekBar;
    this.fontRecyclerView = fontRecyclerView;
    this.gradientBackgroundLayout = gradientBackgroundLayout;
    this.gradientRecyclerView = gradientRecyclerView;
    this.italicBoldStyle = italicBoldStyle;
    this.italicStyle = italicStyle;
    this.leftAlign = leftAlign;
    this.normalStyle = normalStyle;
    this.ratio1 = ratio1;
    this.ratio2 = ratio2;
    this.ratio3 = ratio3;
    this.ratioLayout = ratioLayout;
    this.rightAlign = rightAlign;
    this.textAlignLayout = textAlignLayout;
    this.textColorLayout = textColorLayout;
    this.rootContainer = rootContainer;
    this.textFontLayout = textFontLayout;
    this.textShadowColorSeekBar = textShadowColorSeekBar;
    this.textShadowSizeSeekBar = textShadowSizeSeekBar;
    this.textShadowSizeText = textShadowSizeText;
    this.textSizeLayout = textSizeLayout;
    this.textSizeSeekBar = textSizeSeekBar;
    this.textSizeText = textSizeText;
    this.textStyleLayout = textStyleLayout;
  }

  /**
   * Takes its parameters in a different order from the field declarations and with other widget
   * types, then assigns each to the field of the same name. Nothing in the shown code calls it.
   */
  public TextEditPanelBinding(ConstraintLayout boldStyle, FrameLayout italicBoldStyle,
      RelativeLayout rootView, CircleProgressBar normalStyle, RelativeLayout rootContainer,
      ImageView ratio1, CardView ratio2, ConstraintLayout centerAlign, FrameLayout italicStyle,
      RecyclerView colorRecyclerView, TextView textShadowSizeText,
      GifImageView textShadowColorSeekBar, LinearLayout backgroundColorLayout,
      MeowBottomNavigation textShadowSizeSeekBar, TextView textSizeText, TextView ratioLayout,
      ProgressBar textSizeLayout, ConstraintLayout colorSeekBar, CardView ratio3,
      TextView rightAlign, LinearLayout gradientBackgroundLayout, RecyclerView fontRecyclerView,
      RelativeLayout leftAlign, TextOptionsBinding textSizeSeekBar, TextView textAlignLayout,
      ConstraintLayout gradientRecyclerView, TextView textColorLayout, TextView textFontLayout,
      MaterialToolbar textStyleLayout) {
    this.boldStyle = boldStyle;
    this.italicBoldStyle = italicBoldStyle;
    this.rootView = rootView;
    this.normalStyle = normalStyle;
    this.rootContainer = rootContainer;
    this.ratio1 = ratio1;
    this.ratio2 = ratio2;
    this.centerAlign = centerAlign;
    this.italicStyle = italicStyle;
    this.colorRecyclerView = colorRecyclerView;
    this.textShadowSizeText = textShadowSizeText;
    this.textShadowColorSeekBar = textShadowColorSeekBar;
    this.backgroundColorLayout = backgroundColorLayout;
    this.textShadowSizeSeekBar = textShadowSizeSeekBar;
    this.textSizeText = textSizeText;
    this.ratioLayout = ratioLayout;
    this.textSizeLayout = textSizeLayout;
    this.colorSeekBar = colorSeekBar;
    this.ratio3 = ratio3;
    this.rightAlign = rightAlign;
    this.gradientBackgroundLayout = gradientBackgroundLayout;
    this.fontRecyclerView = fontRecyclerView;
    this.leftAlign = leftAlign;
    this.textSizeSeekBar = textSizeSeekBar;
    this.textAlignLayout = textAlignLayout;
    this.gradientRecyclerView = gradientRecyclerView;
    this.textColorLayout = textColorLayout;
    this.textFontLayout = textFontLayout;
    this.textStyleLayout = textStyleLayout;
  }

  /**
   * Either returns a fully populated binding or throws; it never returns a partial one. The root
   * must be a RelativeLayout and each child must exist with the declared class.
   */
  public static TextEditPanelBinding bind(View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // A labeled block stands in for a chain of nested ifs. Any null lookup breaks out with id
    // still holding the id that failed, which the code after the block reads. Only a complete run
    // reaches the return inside.
    missingId: {
      // The id is written to the shared variable before each lookup. This keeps the error message
      // pointing at the view that was not found.
      id = R.id.background_color_layout;
      // The cast runs on a found view. A view that exists with this id but has a different class
      // raises ClassCastException here, not the missing-view error.
      LinearLayout backgroundColorLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (backgroundColorLayout == null) {
        break missingId;
      }

      id = R.id.bold_style;
      MaterialButton boldStyle = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (boldStyle == null) {
        break missingId;
      }

      id = R.id.center_align;
      MaterialButton centerAlign = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (centerAlign == null) {
        break missingId;
      }

      id = R.id.color_recycler_view;
      RecyclerView colorRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (colorRecyclerView == null) {
        break missingId;
      }

      id = R.id.colorSeekBar;
      ColorSeekBar colorSeekBar = (ColorSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (colorSeekBar == null) {
        break missingId;
      }

      id = R.id.font_recycler_view;
      RecyclerView fontRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (fontRecyclerView == null) {
        break missingId;
      }

      id = R.id.gradient_background_layout;
      LinearLayout gradientBackgroundLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (gradientBackgroundLayout == null) {
        break missingId;
      }

      id = R.id.gradient_recycler_view;
      RecyclerView gradientRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (gradientRecyclerView == null) {
        break missingId;
      }

      id = R.id.italic_bold_style;
      MaterialButton italicBoldStyle = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (italicBoldStyle == null) {
        break missingId;
      }

      id = R.id.italic_style;
      MaterialButton italicStyle = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (italicStyle == null) {
        break missingId;
      }

      id = R.id.left_align;
      MaterialButton leftAlign = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (leftAlign == null) {
        break missingId;
      }

      id = R.id.normal_style;
      MaterialButton normalStyle = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (normalStyle == null) {
        break missingId;
      }

      id = R.id.ratio1;
      MaterialButton ratio1 = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (ratio1 == null) {
        break missingId;
      }

      id = R.id.ratio2;
      MaterialButton ratio2 = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (ratio2 == null) {
        break missingId;
      }

      id = R.id.ratio3;
      MaterialButton ratio3 = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (ratio3 == null) {
        break missingId;
      }

      id = R.id.ratio_layout;
      LinearLayout ratioLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ratioLayout == null) {
        break missingId;
      }

      id = R.id.right_align;
      MaterialButton rightAlign = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (rightAlign == null) {
        break missingId;
      }

      id = R.id.text_align_layout;
      LinearLayout textAlignLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (textAlignLayout == null) {
        break missingId;
      }

      id = R.id.text_color_layout;
      LinearLayout textColorLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (textColorLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it takes no part in the missing-id check. A
      // root that is not a RelativeLayout fails here with ClassCastException, after the earlier
      // lookups have already run.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.text_font_layout;
      LinearLayout textFontLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (textFontLayout == null) {
        break missingId;
      }

      id = R.id.text_shadow_color_seek_bar;
      ColorSeekBar textShadowColorSeekBar = (ColorSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (textShadowColorSeekBar == null) {
        break missingId;
      }

      // DiscreteSeekBar is used both for the shadow size here and for the text size below, and
      // each one is looked up by its own id.
      id = R.id.text_shadow_size_seek_bar;
      DiscreteSeekBar textShadowSizeSeekBar = (DiscreteSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (textShadowSizeSeekBar == null) {
        break missingId;
      }

      id = R.id.text_shadow_size_text;
      TextView textShadowSizeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textShadowSizeText == null) {
        break missingId;
      }

      id = R.id.text_size_layout;
      LinearLayout textSizeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (textSizeLayout == null) {
        break missingId;
      }

      id = R.id.text_size_seek_bar;
      DiscreteSeekBar textSizeSeekBar = (DiscreteSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (textSizeSeekBar == null) {
        break missingId;
      }

      id = R.id.text_size_text;
      TextView textSizeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSizeText == null) {
        break missingId;
      }

      id = R.id.text_style_layout;
      LinearLayout textStyleLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (textStyleLayout == null) {
        break missingId;
      }

      // The argument order must match the first constructor exactly. rootContainer is passed
      // twice, as the rootView and rootContainer arguments, so both fields point to one object.
      return new TextEditPanelBinding(rootContainer, backgroundColorLayout, boldStyle,
          centerAlign, colorRecyclerView, colorSeekBar, fontRecyclerView,
          gradientBackgroundLayout, gradientRecyclerView, italicBoldStyle, italicStyle, leftAlign,
          normalStyle, ratio1, ratio2, ratio3, ratioLayout, rightAlign, textAlignLayout,
          textColorLayout, rootContainer, textFontLayout, textShadowColorSeekBar,
          textShadowSizeSeekBar, textShadowSizeText, textSizeLayout, textSizeSeekBar,
          textSizeText, textStyleLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message. It throws Resources.NotFoundException if the id is
    // unknown to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as an unchecked NullPointerException, not returned as null, so a
    // caller that binds a layout without one of these ids crashes at bind time instead of on later
    // field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
