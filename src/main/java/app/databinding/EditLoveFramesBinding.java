/*
 * Binds the views of the activity_edit_love_frames layout to typed fields, so callers can reach
 * them without doing their own ID lookups. The static inflate method inflates the layout and looks
 * up each required view by ID in a fixed order. It builds holders for the included filter effect
 * and text options layouts, then passes everything to the second constructor. The first view that
 * cannot be found aborts the whole call with a NullPointerException that names its resource ID.
 * The first constructor stores a different set of view types in the same fields, which is why most
 * fields are declared as View, ViewGroup or Object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.mp;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.velradex.love.letter.maker.AllImageView;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.bottomnavigation.MeowBottomNavigation;
import com.velradex.love.letter.maker.custom_seek_bar.DiscreteSeekBar;
import com.velradex.love.letter.maker.custom_seek_bar.TwoLineSeekBar;
import com.velradex.love.letter.maker.spin_progress.SpinView;

import androidx.viewbinding.ViewBindings;

/**
 * Each field is final and set exactly once by whichever constructor runs, so an instance never
 * changes after it is built; getRoot is its only method besides the static inflate.
 */
public final class EditLoveFramesBinding {
  /**
   * On the inflate path this is always the inflated layout root, cast to ConstraintLayout before
   * it reaches the constructor; getRoot returns it with the same cast.
   */
  public final ViewGroup rootView;

  public final ImageButton btn1;

  public final ImageButton btn2;

  public final RelativeLayout captureLayout;

  /**
   * Filled by inflate from R.id.close_sticker_recyclerView, which must resolve to an ImageView;
   * the field is typed View because the first constructor passes a LinearLayout instead.
   */
  public final View closeStickerView;

  public final CardView doneFrame;

  public final ViewGroup editOptionsLayout;

  /**
   * Holds an mp built by inflate from the children of the included filter effect layout, or a
   * MaterialButton when the first constructor is used, so readers must check the actual type
   * before casting.
   */
  public final Object filterEffectBinding;

  public final TextView filterTextView;

  public final View firstImage;

  public final View frameTextLayout;

  public final RecyclerView framesRecyclerView;

  public final TextView framesTextView;

  /**
   * img1Layout and img2Layout are filled by inflate from R.id.img1_lay and R.id.img2_lay, both
   * required to be RelativeLayout instances there.
   */
  public final RelativeLayout img1Layout;

  public final View img2Layout;

  public final ViewGroup navigation;

  public final TextView previewTextView;

  /**
   * A ProgressBar on the inflate path but a ColorSeekBar through the first constructor; View is
   * the common type that lets both constructors assign it.
   */
  public final View progressBar;

  /**
   * On the inflate path progressFirstImage and progressSecondImage both hold SpinView instances,
   * found under R.id.progress_first_image and R.id.progress_second_image.
   */
  public final View progressFirstImage;

  public final View progressSecondImage;

  public final View secondImage;

  public final View selectedFrameImageView;

  public final View shadowView;

  public final LinearLayout stickersRecycleLayout;

  public final RecyclerView stickersRecyclerView;

  public final TextView stickersTextView;

  public final ViewGroup textLayout;

  /**
   * On the inflate path this is the TextOptionsBinding returned by TextOptionsBinding.bind for the
   * included text options view; the first constructor stores a DiscreteSeekBar, hence the Object
   * type.
   */
  public final Object textOptionsInclude;

  public final View textStickerTextView;

  public final View titleLayout;

  /**
   * Filled from R.id.title_text_view, while titleTextViewAlt comes from R.id.title_textView; the
   * two IDs differ only in underscore and case and name separate views.
   */
  public final TextView titleTextView;

  public final View titleTextViewAlt;

  /**
   * A MaterialToolbar on the inflate path and a LinearLayout through the first constructor;
   * ViewGroup covers both.
   */
  public final ViewGroup toolbar;

  // Fills the same fields from the views of a differently built layout.
  public EditLoveFramesBinding(RelativeLayout captureLayout, LinearLayout stickersRecycleLayout,
      LinearLayout rootView, LinearLayout editOptionsLayout, RecyclerView framesRecyclerView,
      MaterialButton titleLayout, RelativeLayout img1Layout, MaterialButton img2Layout,
      RecyclerView stickersRecyclerView, RecyclerView textLayout, LinearLayout closeStickerView,
      RecyclerView selectedFrameImageView, MaterialButton shadowView,
      MaterialButton filterEffectBinding, MaterialButton previewTextView, ImageButton btn1,
      MaterialButton stickersTextView, ImageButton btn2, LinearLayout textStickerTextView,
      MaterialButton titleTextView, LinearLayout titleTextViewAlt, RecyclerView firstImage,
      LinearLayout secondImage, ColorSeekBar frameTextLayout, CardView doneFrame,
      LinearLayout navigation, ColorSeekBar progressBar, DiscreteSeekBar progressFirstImage,
      TextView filterTextView, LinearLayout progressSecondImage,
      DiscreteSeekBar textOptionsInclude, TextView framesTextView, LinearLayout toolbar) {
    // Each argument is stored in the field of the same name with no null check and no type check,
    // so whatever the caller passes, null included, is exactly what later readers of that field
    // get.
    this.captureLayout = captureLayout;
    this.stickersRecycleLayout = stickersRecycleLayout;
    this.rootView = rootView;
    this.editOptionsLayout = editOptionsLayout;
    this.framesRecyclerView = framesRecyclerView;
    this.titleLayout = titleLayout;
    this.img1Layout = img1Layout;
    this.img2Layout = img2Layout;
    this.stickersRecyclerView = stickersRecyclerView;
    this.textLayout = textLayout;
    this.closeStickerView = closeStickerView;
    this.selectedFrameImageView = selectedFrameImageView;
    this.shadowView = shadowView;
    this.filterEffectBinding = filterEffectBinding;
    this.previewTextView = previewTextView;
    this.btn1 = btn1;
    this.stickersTextView = stickersTextView;
    this.btn2 = btn2;
    this.textStickerTextView = textStickerTextView;
    this.titleTextView = titleTextView;
    this.titleTextViewAlt = titleTextViewAlt;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.frameTextLayout = frameTextLayout;
    this.doneFrame = doneFrame;
    this.navigation = navigation;
    this.progressBar = progressBar;
    this.progressFirstImage = progressFirstImage;
    this.filterTextView = filterTextView;
    this.progressSecondImage = progressSecondImage;
    this.textOptionsInclude = textOptionsInclude;
    this.framesTextView = framesTextView;
    this.toolbar = toolbar;
  }

  public EditLoveFramesBinding(ConstraintLayout rootView, ImageButton btn1,
      ImageButton btn2, RelativeLayout captureLayout,
      ImageView closeStickerView, CardView doneFrame,
      ConstraintLayout editOptionsLayout, mp filterEffectBinding,
      TextView filterTextView, AllImageView firstImage,
      FrameLayout frameTextLayout, RecyclerView framesRecyclerView,
      TextView framesTextView, RelativeLayout img1Layout,
      RelativeLayout img2Layout, MeowBottomNavigation navigation,
      TextView previewTextView, ProgressBar progressBar,
      SpinView progressFirstImage, SpinView progressSecondImage,
      AllImageView secondImage, ImageView selectedFrameImageView,
      CardView shadowView, LinearLayout stickersRecycleLayout,
      RecyclerView stickersRecyclerView, TextView stickersTextView,
      RelativeLayout textLayout, TextOptionsBinding textOptionsInclude,
      TextView textStickerTextView, ConstraintLayout titleLayout,
      TextView titleTextView, TextView titleTextViewAlt,
      MaterialToolbar toolbar) {
    // On the inflate path every view argument has already passed a null check, and
    // filterEffectBinding was checked too; textOptionsInclude is whatever TextOptionsBinding.bind
    // returned.
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.captureLayout = captureLayout;
    this.closeStickerView = closeStickerView;
    this.doneFrame = doneFrame;
    this.editOptionsLayout = editOptionsLayout;
    this.filterEffectBinding = filterEffectBinding;
    this.filterTextView = filterTextView;
    this.firstImage = firstImage;
    this.frameTextLayout = frameTextLayout;
    this.framesRecyclerView = framesRecyclerView;
    this.framesTextView = framesTextView;
    this.img1Layout = img1Layout;
    this.img2Layout = img2Layout;
    this.navigation = navigation;
    this.previewTextView = previewTextView;
    this.progressBar = progressBar;
    this.progressFirstImage = progressFirstImage;
    this.progressSecondImage = progressSecondImage;
    this.secondImage = secondImage;
    this.selectedFrameImageView = selectedFrameImageView;
    this.shadowView = shadowView;
    this.stickersRecycleLayout = stickersRecycleLayout;
    this.stickersRecyclerView = stickersRecyclerView;
    this.stickersTextView = stickersTextView;
    this.textLayout = textLayout;
    this.textOptionsInclude = textOptionsInclude;
    this.textStickerTextView = textStickerTextView;
    this.titleLayout = titleLayout;
    this.titleTextView = titleTextView;
    this.titleTextViewAlt = titleTextViewAlt;
    this.toolbar = toolbar;
  }

  /**
   * Returns the rootView stored by the constructor; after inflate it is the unattached layout
   * root, which the caller must place itself, for example by passing it to setContentView.
   */
  public final ConstraintLayout getRoot() {
    return (ConstraintLayout) rootView;
  }

  /**
   * Lookups run one after another and stop at the first missing view, so only one ID is ever
   * reported, even when several views are absent. Each found view is cast to the class the layout
   * is expected to hold. A view of another class under a known ID therefore fails with
   * ClassCastException rather than the missing-view message.
   */
  public static EditLoveFramesBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the layout's own root, unattached; with no
    // parent, the root's layout_ attributes are not resolved against anything here.
    View rootView = inflater.inflate(R.layout.activity_edit_love_frames, null, false);
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    // The labelled block ends in the return, so control reaches the throw after it only through a
    // break. When that happens, id still holds the ID whose lookup came back null.
    missingId: {
      id = R.id.btn1;
      // findChildViewById returns null when no child under rootView carries the ID, and that null
      // is the only signal the checks below test for.
      ImageButton btn1 = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      ImageButton btn2 = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.capture_layout;
      RelativeLayout captureLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (captureLayout == null) {
        break missingId;
      }

      id = R.id.close_sticker_recyclerView;
      ImageView closeStickerView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeStickerView == null) {
        break missingId;
      }

      id = R.id.done_frame;
      CardView doneFrame = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (doneFrame == null) {
        break missingId;
      }

      id = R.id.edit_options_layout;
      ConstraintLayout editOptionsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (editOptionsLayout == null) {
        break missingId;
      }

      id = R.id.filter_effect_layout;
      // Kept as a plain View because its own children are searched next; the later cast still
      // requires it to be a RelativeLayout.
      View filterEffectLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterEffectLayout == null) {
        break missingId;
      }

      // Views of the included filter effect layout are looked up inside it.
      mp filterEffectBinding = null;
      // effectId does for lookups inside filterEffectLayout what id does for the outer ones.
      // filterEffectBinding stays null unless the inner block reaches its final assignment, and
      // that null is what triggers the throw after the block.
      int effectId;
      // A break here skips only the inner block; the null check after it then throws, so none of
      // the remaining outer lookups, from filter_text_view onward, are attempted.
      missingEffectId: {
        effectId = R.id.brightness_layout;
        LinearLayout brightnessLayout = (LinearLayout) ViewBindings.findChildViewById(filterEffectLayout, effectId);
        if (brightnessLayout == null) {
          break missingEffectId;
        }

        effectId = R.id.brightness_seekBar;
        TwoLineSeekBar brightnessSeekBar = (TwoLineSeekBar) ViewBindings.findChildViewById(filterEffectLayout, effectId);
        if (brightnessSeekBar == null) {
          break missingEffectId;
        }

        effectId = R.id.brightness_value;
        TextView brightnessValue = (TextView) ViewBindings.findChildViewById(filterEffectLayout, effectId);
        if (brightnessValue == null) {
          break missingEffectId;
        }

        effectId = R.id.contrast_layout;
        LinearLayout contrastLayout = (LinearLayout) ViewBindings.findChildViewById(filterEffectLayout, effectId);
        if (contrastLayout == null) {
          break missingEffectId;
        }

        effectId = R.id.contrast_seekBar;
        TwoLineSeekBar contrastSeekBar = (TwoLineSeekBar) ViewBindings.findChildViewById(filterEffectLayout, effectId);
        if (contrastSeekBar == null) {
          break missingEffectId;
        }

        effectId = R.id.contrast_value;
        TextView contrastValue = (TextView) ViewBindings.findChildViewById(filterEffectLayout, effectId);
        if (contrastValue == null) {
          break missingEffectId;
        }

        effectId = R.id.edit_bar;
        // editBar, and filtersBar further down, are fetched as plain View, so any view class is
        // accepted under those two IDs.
        View editBar = ViewBindings.findChildViewById(filterEffectLayout, effectId);
        if (editBar == null) {
          break missingEffectId;
        }

        effectId = R.id.edit_linear_layout;
        LinearLayout editLinearLayout = (LinearLayout) ViewBindings.findChildViewById(filterEffectLayout, effectId);
        if (editLinearLayout == null) {
          break missingEffectId;
        }

        effectId = R.id.edit_text_view;
        TextView editTextView = (TextView) ViewBindings.findChildViewById(filterEffectLayout, effectId);
        if (editTextView == null) {
          break missingEffectId;
        }

        effectId = R.id.filter_layout;
        LinearLayout filterLayout = (LinearLayout) ViewBindings.findChildViewById(filterEffectLayout, effectId);
        if (filterLayout == null) {
          break missingEffectId;
        }

        effectId = R.id.filters_bar;
        View filtersBar = ViewBindings.findChildViewById(filterEffectLayout, effectId);
        if (filtersBar == null) {
          break missingEffectId;
        }

        effectId = R.id.filters_recycle;
        RecyclerView filtersRecycle = (RecyclerView) ViewBindings.findChildViewById(filterEffectLayout, effectId);
        if (filtersRecycle == null) {
          break missingEffectId;
        }
        // This cast does not depend on the lookups around it. If the included root is not a
        // RelativeLayout, it throws ClassCastException here, before filters_text_view is checked.
        RelativeLayout filterEffectRoot = (RelativeLayout) filterEffectLayout;

        effectId = R.id.filters_text_view;
        TextView filtersTextView = (TextView) ViewBindings.findChildViewById(filterEffectLayout, effectId);
        if (filtersTextView == null) {
          break missingEffectId;
        }

        effectId = R.id.hue_layout;
        LinearLayout hueLayout = (LinearLayout) ViewBindings.findChildViewById(filterEffectLayout, effectId);
        if (hueLayout == null) {
          break missingEffectId;
        }

        effectId = R.id.hue_seekBar;
        TwoLineSeekBar hueSeekBar = (TwoLineSeekBar) ViewBindings.findChildViewById(filterEffectLayout, effectId);
        if (hueSeekBar == null) {
          break missingEffectId;
        }

        effectId = R.id.hue_value;
        TextView hueValue = (TextView) ViewBindings.findChildViewById(filterEffectLayout, effectId);
        if (hueValue == null) {
          break missingEffectId;
        }

        effectId = R.id.saturation_layout;
        LinearLayout saturationLayout = (LinearLayout) ViewBindings.findChildViewById(filterEffectLayout, effectId);
        if (saturationLayout == null) {
          break missingEffectId;
        }

        effectId = R.id.saturation_seekBar;
        TwoLineSeekBar saturationSeekBar = (TwoLineSeekBar) ViewBindings.findChildViewById(filterEffectLayout, effectId);
        if (saturationSeekBar == null) {
          break missingEffectId;
        }

        effectId = R.id.saturation_value;
        TextView saturationValue = (TextView) ViewBindings.findChildViewById(filterEffectLayout, effectId);
        if (saturationValue == null) {
          break missingEffectId;
        }

        effectId = R.id.show_edit_relative_layout;
        RelativeLayout showEditRelativeLayout = (RelativeLayout) ViewBindings.findChildViewById(filterEffectLayout, effectId);
        if (showEditRelativeLayout == null) {
          break missingEffectId;
        }

        effectId = R.id.show_filter_relative_layout;
        RelativeLayout showFilterRelativeLayout = (RelativeLayout) ViewBindings.findChildViewById(filterEffectLayout, effectId);
        if (showFilterRelativeLayout == null) {
          break missingEffectId;
        }

        // Reached only after all 21 lookups inside the included layout have succeeded, so every
        // child argument here is non-null.
        filterEffectBinding = new mp(filterEffectRoot, brightnessLayout, brightnessSeekBar,
            brightnessValue, contrastLayout, contrastSeekBar, contrastValue, editBar,
            editLinearLayout, editTextView, filterLayout, filtersBar, filtersRecycle,
            filterEffectRoot, filtersTextView, hueLayout, hueSeekBar, hueValue, saturationLayout,
            saturationSeekBar, saturationValue, showEditRelativeLayout, showFilterRelativeLayout);
      }
      // The name is resolved from filterEffectLayout's resources using effectId, so the message
      // points at the child that is missing. For example, a missing hue_seekBar is reported by its
      // own ID, not as filter_effect_layout.
      if (filterEffectBinding == null) {
        String missingEffectId = filterEffectLayout.getResources().getResourceName(effectId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingEffectId));
      }

      id = R.id.filter_text_view;
      TextView filterTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (filterTextView == null) {
        break missingId;
      }

      id = R.id.first_image;
      AllImageView firstImage = (AllImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.frame_text_layout;
      FrameLayout frameTextLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameTextLayout == null) {
        break missingId;
      }

      id = R.id.frames_recyclerview;
      RecyclerView framesRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (framesRecyclerView == null) {
        break missingId;
      }

      id = R.id.frames_text_view;
      TextView framesTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (framesTextView == null) {
        break missingId;
      }

      id = R.id.img1_lay;
      RelativeLayout img1Layout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (img1Layout == null) {
        break missingId;
      }

      id = R.id.img2_lay;
      RelativeLayout img2Layout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (img2Layout == null) {
        break missingId;
      }

      // linear must exist like every other view: a null here aborts inflate through the same
      // missingId path, even though no field receives it.
      id = R.id.linear;
      LinearLayout linear = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.navigation;
      // Cast to MeowBottomNavigation, so the layout must hold exactly that class, or a subclass,
      // under R.id.navigation.
      MeowBottomNavigation navigation = (MeowBottomNavigation) ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.preview_text_view;
      TextView previewTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (previewTextView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_first_image;
      SpinView progressFirstImage = (SpinView) ViewBindings.findChildViewById(rootView, id);
      if (progressFirstImage == null) {
        break missingId;
      }

      id = R.id.progress_second_image;
      SpinView progressSecondImage = (SpinView) ViewBindings.findChildViewById(rootView, id);
      if (progressSecondImage == null) {
        break missingId;
      }

      id = R.id.second_image;
      AllImageView secondImage = (AllImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.selected_frame_image_view;
      ImageView selectedFrameImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectedFrameImageView == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      CardView shadowView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.stickers_recycle_layout;
      LinearLayout stickersRecycleLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (stickersRecycleLayout == null) {
        break missingId;
      }

      id = R.id.stickers_recyclerview;
      RecyclerView stickersRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (stickersRecyclerView == null) {
        break missingId;
      }

      id = R.id.stickers_text_view;
      TextView stickersTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stickersTextView == null) {
        break missingId;
      }

      id = R.id.textLayout;
      RelativeLayout textLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.text_options_include_layout;
      // The included text options view must exist as a direct lookup under rootView before its own
      // children are resolved.
      View textOptionsIncludeLayout = ViewBindings.findChildViewById(rootView, id);
      if (textOptionsIncludeLayout == null) {
        break missingId;
      }
      // Resolving the included layout's children is left to TextOptionsBinding.bind; no break
      // follows, so any failure inside bind surfaces from bind itself and not through the
      // missingId message.
      TextOptionsBinding textOptionsInclude = TextOptionsBinding.bind(textOptionsIncludeLayout);

      id = R.id.text_sticker_text_view;
      TextView textStickerTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textStickerTextView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Because both title views are TextView, swapping R.id.title_textView and
      // R.id.title_text_view would quietly put each view in the other field without any error.
      id = R.id.title_textView;
      TextView titleTextViewAlt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextViewAlt == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every outer lookup has succeeded; the cast requires the layout's root
      // element to be a ConstraintLayout.
      return new EditLoveFramesBinding((ConstraintLayout) rootView, btn1, btn2, captureLayout,
          closeStickerView, doneFrame, editOptionsLayout, filterEffectBinding, filterTextView,
          firstImage, frameTextLayout, framesRecyclerView, framesTextView, img1Layout, img2Layout,
          navigation, previewTextView, progressBar, progressFirstImage, progressSecondImage,
          secondImage, selectedFrameImageView, shadowView, stickersRecycleLayout,
          stickersRecyclerView, stickersTextView, textLayout, textOptionsInclude,
          textStickerTextView, titleLayout, titleTextView, titleTextViewAlt, toolbar);
    }
    // Reached only through a break. For example, if btn1, btn2 and capture_layout are found but
    // close_sticker_recyclerView is not, id is R.id.close_sticker_recyclerView here.
    // getResourceName then turns it into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
