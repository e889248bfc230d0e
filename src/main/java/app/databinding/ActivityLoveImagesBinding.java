/*
 * Inflates the activity_love_images layout and keeps references to its views in final fields, so
 * callers reach them without searching by ID again. The static inflate method inflates the layout
 * with no parent and looks up each required view by ID. From the views inside the included text
 * options layout it builds a nested TextOptionsBinding, then passes everything to the constructor.
 * Every looked-up view must be present, whether or not it ends up in a field. The first absent one
 * makes inflate throw a NullPointerException naming that resource, so a partly filled binding is
 * never returned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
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
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.custom_seek_bar.DiscreteSeekBar;
import androidx.viewbinding.ViewBindings;

public final class ActivityLoveImagesBinding {
  /**
   * Root of the inflated layout; inflate passes in the inflated view itself, cast to
   * ConstraintLayout, not a child found by ID.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomOptionsLayout;

  /**
   * Bound to R.id.close_sticker_recyclerView, and cast to ImageView, so the view behind that ID
   * must be an ImageView or a subclass.
   */
  @NonNull
  public final ImageView closeStickerView;

  @NonNull
  public final CardView downloadImage;

  @NonNull
  public final TextView favourite;

  @NonNull
  public final FrameLayout frameTextLayout;

  @NonNull
  public final TextView homeScreenWallPaper;

  @NonNull
  public final ViewPager imagePager;

  @NonNull
  public final FrameLayout imagePagerLayout;

  @NonNull
  public final TextView previewTextView;

  @NonNull
  public final LinearLayout progressBarLayout;

  /**
   * Typed as plain View because inflate does not cast the result of this lookup, so any view class
   * in the layout satisfies it.
   */
  @NonNull
  public final View screenView;

  @NonNull
  public final TextView share;

  @NonNull
  public final TextView stickers;

  @NonNull
  public final LinearLayout stickersRecycleLayout;

  @NonNull
  public final RecyclerView stickersRecyclerView;

  @NonNull
  public final TextView text;

  @NonNull
  public final RelativeLayout textLayout;

  /**
   * Built inside inflate from views found within the included text options layout rather than from
   * the root directly, so its lookups report failures under a separate ID variable.
   */
  @NonNull
  public final TextOptionsBinding textOptionsBinding;

  /**
   * Comes from R.id.title_text_view. This is a different ID from R.id.title_textView, which
   * inflate also requires to be present.
   */
  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final FrameLayout toolbarLayout;

  /**
   * Like screenView, kept as plain View since its lookup is not cast.
   */
  @NonNull
  public final View view;

  public ActivityLoveImagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomOptionsLayout, @NonNull ImageView closeStickerView,
      @NonNull CardView downloadImage, @NonNull TextView favourite,
      @NonNull FrameLayout frameTextLayout, @NonNull TextView homeScreenWallPaper,
      @NonNull ViewPager imagePager, @NonNull FrameLayout imagePagerLayout,
      @NonNull TextView previewTextView, @NonNull LinearLayout progressBarLayout,
      @NonNull View screenView, @NonNull TextView share, @NonNull TextView stickers,
      @NonNull LinearLayout stickersRecycleLayout, @NonNull RecyclerView stickersRecyclerView,
      @NonNull TextView text, @NonNull RelativeLayout textLayout,
      @NonNull TextOptionsBinding textOptionsBinding, @NonNull TextView titleTextView,
      @NonNull MaterialToolbar toolbar, @NonNull FrameLayout toolbarLayout, @NonNull View view) {
    this.rootView = rootView;
    this.bottomOptionsLayout = bottomOptionsLayout;
    this.closeStickerView = closeStickerView;
    this.downloadImage = downloadImage;
    this.favourite = favourite;
    this.frameTextLayout = frameTextLayout;
    this.homeScreenWallPaper = homeScreenWallPaper;
    this.imagePager = imagePager;
    this.imagePagerLayout = imagePagerLayout;
    this.previewTextView = previewTextView;
    this.progressBarLayout = progressBarLayout;
    this.screenView = screenView;
    this.share = share;
    this.stickers = stickers;
    this.stickersRecycleLayout = stickersRecycleLayout;
    this.stickersRecyclerView = stickersRecyclerView;
    this.text = text;
    this.textLayout = textLayout;
    this.textOptionsBinding = textOptionsBinding;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.view = view;
  }

  @NonNull
  public static ActivityLoveImagesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root view is returned unattached, and layout
    // params declared on the XML root are not applied until a caller adds it to a parent or sets
    // it as content.
    View rootView = inflater.inflate(R.layout.activity_love_images, null, false);
    // Each lookup records its ID first so a missing view can be reported by resource name.
    int id;
    // Labeled block. Any failed lookup breaks out of it to the code after it, which turns the ID
    // last stored in id into a resource name for the exception. The success path returns from
    // inside, so that code runs only on failure.
    missingId: {
      // The view found here is not passed to the constructor, but its absence still aborts
      // inflation, the same as for the full_screen_image_layout, options_layout, progress_bar and
      // sub_layout lookups below.
      id = R.id.bottom_linear_layout;
      LinearLayout bottomLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLinearLayout == null) {
        break missingId;
      }

      id = R.id.bottom_options_layout;
      FrameLayout bottomOptionsLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomOptionsLayout == null) {
        break missingId;
      }

      id = R.id.close_sticker_recyclerView;
      ImageView closeStickerView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeStickerView == null) {
        break missingId;
      }

      id = R.id.download_image;
      CardView downloadImage = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (downloadImage == null) {
        break missingId;
      }

      id = R.id.favourite;
      TextView favourite = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (favourite == null) {
        break missingId;
      }

      id = R.id.frame_text_layout;
      FrameLayout frameTextLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameTextLayout == null) {
        break missingId;
      }

      id = R.id.full_screen_image_layout;
      ConstraintLayout fullScreenImageLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (fullScreenImageLayout == null) {
        break missingId;
      }

      id = R.id.home_screen_wall_paper;
      TextView homeScreenWallPaper = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (homeScreenWallPaper == null) {
        break missingId;
      }

      id = R.id.imagePager;
      ViewPager imagePager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (imagePager == null) {
        break missingId;
      }

      id = R.id.imagePager_layout;
      FrameLayout imagePagerLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (imagePagerLayout == null) {
        break missingId;
      }

      id = R.id.options_layout;
      ConstraintLayout optionsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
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

      id = R.id.progress_bar_layout;
      LinearLayout progressBarLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }

      // Casts the inflated root. If the layout's root were not a ConstraintLayout, this would
      // throw ClassCastException rather than the NullPointerException used for missing views. It
      // runs only after all the lookups above succeeded.
      ConstraintLayout constraintRoot = (ConstraintLayout) rootView;

      id = R.id.screen_view;
      // No cast here, so whatever view class carries R.id.screen_view is accepted.
      View screenView = ViewBindings.findChildViewById(rootView, id);
      if (screenView == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.stickers;
      TextView stickers = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stickers == null) {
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

      id = R.id.sub_layout;
      ConstraintLayout subLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (subLayout == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.textLayout;
      RelativeLayout textLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.text_options_include_layout;
      // The include's root is fetched as plain View because the lookups below search beneath it
      // instead of beneath rootView, and it is cast only once all of them pass.
      View textOptionsIncludeLayout = ViewBindings.findChildViewById(rootView, id);
      if (textOptionsIncludeLayout == null) {
        break missingId;
      }

      // Views of the included text options layout are looked up inside that layout.
      int optionsId;
      // Nested labeled block. Breaking it goes to the throw that names optionsId, resolved through
      // the include's resources. A break to missingId from inside instead skips that throw and
      // reports id.
      missingOptionsId: {
        optionsId = R.id.bottom_root_layout;
        // As with the outer lookups, views such as bottom_root_layout, color_options_layout and
        // text12 are required here but are not passed to the nested binding.
        RelativeLayout bottomRootLayout = (RelativeLayout) ViewBindings.findChildViewById(textOptionsIncludeLayout, optionsId);
        if (bottomRootLayout == null) {
          break missingOptionsId;
        }

        optionsId = R.id.color_options_image_view;
        AppCompatImageView colorOptionsImageView = (AppCompatImageView) ViewBindings.findChildViewById(textOptionsIncludeLayout, optionsId);
        if (colorOptionsImageView == null) {
          break missingOptionsId;
        }

        optionsId = R.id.color_options_layout;
        RelativeLayout colorOptionsLayout = (RelativeLayout) ViewBindings.findChildViewById(textOptionsIncludeLayout, optionsId);
        if (colorOptionsLayout == null) {
          break missingOptionsId;
        }

        optionsId = R.id.font_options_image_view;
        AppCompatImageView fontOptionsImageView = (AppCompatImageView) ViewBindings.findChildViewById(textOptionsIncludeLayout, optionsId);
        if (fontOptionsImageView == null) {
          break missingOptionsId;
        }

        optionsId = R.id.font_options_layout;
        RelativeLayout fontOptionsLayout = (RelativeLayout) ViewBindings.findChildViewById(textOptionsIncludeLayout, optionsId);
        if (fontOptionsLayout == null) {
          break missingOptionsId;
        }

        optionsId = R.id.font_recycler_view;
        RecyclerView fontRecyclerView = (RecyclerView) ViewBindings.findChildViewById(textOptionsIncludeLayout, optionsId);
        if (fontRecyclerView == null) {
          break missingOptionsId;
        }

        optionsId = R.id.keyboard;
        AppCompatImageView keyboard = (AppCompatImageView) ViewBindings.findChildViewById(textOptionsIncludeLayout, optionsId);
        if (keyboard == null) {
          break missingOptionsId;
        }

        optionsId = R.id.keyboard_layout;
        RelativeLayout keyboardLayout = (RelativeLayout) ViewBindings.findChildViewById(textOptionsIncludeLayout, optionsId);
        if (keyboardLayout == null) {
          break missingOptionsId;
        }

        // The ColorSeekBar and DiscreteSeekBar casts mean these IDs must belong to those exact
        // custom classes or subclasses; any other type throws ClassCastException, not the
        // missing-view exception.
        optionsId = R.id.shadow_color_seek_bar1;
        ColorSeekBar shadowColorSeekBar = (ColorSeekBar) ViewBindings.findChildViewById(textOptionsIncludeLayout, optionsId);
        if (shadowColorSeekBar == null) {
          break missingOptionsId;
        }

        optionsId = R.id.shadow_seek_bar;
        DiscreteSeekBar shadowSeekBar = (DiscreteSeekBar) ViewBindings.findChildViewById(textOptionsIncludeLayout, optionsId);
        if (shadowSeekBar == null) {
          break missingOptionsId;
        }

        optionsId = R.id.shadow_size_text;
        TextView shadowSizeText = (TextView) ViewBindings.findChildViewById(textOptionsIncludeLayout, optionsId);
        if (shadowSizeText == null) {
          break missingOptionsId;
        }

        optionsId = R.id.size_options_image_view;
        AppCompatImageView sizeOptionsImageView = (AppCompatImageView) ViewBindings.findChildViewById(textOptionsIncludeLayout, optionsId);
        if (sizeOptionsImageView == null) {
          break missingOptionsId;
        }

        optionsId = R.id.size_options_layout;
        RelativeLayout sizeOptionsLayout = (RelativeLayout) ViewBindings.findChildViewById(textOptionsIncludeLayout, optionsId);
        if (sizeOptionsLayout == null) {
          break missingOptionsId;
        }

        optionsId = R.id.text12;
        TextView text12 = (TextView) ViewBindings.findChildViewById(textOptionsIncludeLayout, optionsId);
        if (text12 == null) {
          break missingOptionsId;
        }

        optionsId = R.id.text13;
        TextView text13 = (TextView) ViewBindings.findChildViewById(textOptionsIncludeLayout, optionsId);
        if (text13 == null) {
          break missingOptionsId;
        }

        optionsId = R.id.text_color_layout;
        LinearLayout textColorLayout = (LinearLayout) ViewBindings.findChildViewById(textOptionsIncludeLayout, optionsId);
        if (textColorLayout == null) {
          break missingOptionsId;
        }

        optionsId = R.id.text_color_seek_bar1;
        ColorSeekBar textColorSeekBar = (ColorSeekBar) ViewBindings.findChildViewById(textOptionsIncludeLayout, optionsId);
        if (textColorSeekBar == null) {
          break missingOptionsId;
        }

        optionsId = R.id.text_decorate_card_view;
        CardView textDecorateCardView = (CardView) ViewBindings.findChildViewById(textOptionsIncludeLayout, optionsId);
        if (textDecorateCardView == null) {
          break missingOptionsId;
        }

        optionsId = R.id.text_font_layout;
        LinearLayout textFontLayout = (LinearLayout) ViewBindings.findChildViewById(textOptionsIncludeLayout, optionsId);
        if (textFontLayout == null) {
          break missingOptionsId;
        }

        optionsId = R.id.text_options;
        LinearLayout textOptions = (LinearLayout) ViewBindings.findChildViewById(textOptionsIncludeLayout, optionsId);
        if (textOptions == null) {
          break missingOptionsId;
        }

        optionsId = R.id.text_size_layout;
        RelativeLayout textSizeLayout = (RelativeLayout) ViewBindings.findChildViewById(textOptionsIncludeLayout, optionsId);
        if (textSizeLayout == null) {
          break missingOptionsId;
        }

        // Casts the include's root to RelativeLayout and passes it as the nested binding's last
        // argument, its root. A different root type in the included layout fails this cast.
        RelativeLayout textOptionsRoot = (RelativeLayout) textOptionsIncludeLayout;
        // Arguments are positional and several share a type (for example three AppCompatImageView
        // and two ColorSeekBar values). A swapped order would still compile but bind the wrong
        // views.
        TextOptionsBinding textOptionsBinding = new TextOptionsBinding(colorOptionsImageView,
            fontOptionsImageView, fontRecyclerView, keyboard, shadowColorSeekBar, shadowSeekBar,
            sizeOptionsImageView, textColorLayout, textColorSeekBar, textDecorateCardView,
            textFontLayout, textOptions, textSizeLayout, textOptionsRoot);

        // Lookups return to rootView but stay inside the nested block, and they break to
        // missingId. A failure from here on therefore reports id, not optionsId, even though
        // optionsId still holds R.id.text_size_layout.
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

        // Required to exist but not stored in any field; see titleTextView for the ID that is
        // kept.
        id = R.id.title_textView;
        TextView titleTextView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleTextView2 == null) {
          break missingId;
        }

        id = R.id.toolbar;
        MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
          break missingId;
        }

        id = R.id.toolbar_layout;
        FrameLayout toolbarLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (toolbarLayout == null) {
          break missingId;
        }

        id = R.id.view;
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
          break missingId;
        }

        // The only normal exit. It is reached only when every lookup in both blocks found its view
        // and every cast succeeded.
        return new ActivityLoveImagesBinding(constraintRoot, bottomOptionsLayout,
            closeStickerView, downloadImage, favourite, frameTextLayout, homeScreenWallPaper,
            imagePager, imagePagerLayout, previewTextView, progressBarLayout, screenView, share,
            stickers, stickersRecycleLayout, stickersRecyclerView, text, textLayout, textOptionsBinding,
            titleTextView, toolbar, toolbarLayout, view);
      }
      // Reached only by a break out of missingOptionsId, so optionsId holds the first absent
      // nested ID. For example, if the keyboard view is missing, optionsId is R.id.keyboard, and
      // the message ends with a name of the form package:id/keyboard.
      String missingOptionsName = textOptionsIncludeLayout.getResources().getResourceName(optionsId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingOptionsName));
    }
    // Reached from a failed lookup in the outer block, or from one of the rootView lookups after
    // the nested binding. id holds that lookup's ID: if toolbar is absent, id is R.id.toolbar, and
    // the message names it in the same package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
