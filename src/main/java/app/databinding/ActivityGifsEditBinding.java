/*
 * Inflates the GIF editor layout with no parent and looks up every view by id once, in the private
 * constructor, so callers reach the views through final fields. The included text options are
 * bound separately with TextOptionsBinding.bind, and two pairs of fields alias the same objects.
 * An id that findViewById cannot resolve leaves its field null, which shows up only when a caller
 * uses that field.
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

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.bottomnavigation.MeowBottomNavigation;

/** Views of R.layout.activity_gifs_edit, the GIF editor, with its included text options. */
public final class ActivityGifsEditBinding {
    public final RelativeLayout rootLayout;
    public final ImageView backButton, saveButton;
    public final RelativeLayout captureLayout;
    public final ImageView gifFrameView;
    public final ConstraintLayout bottomLayout;
    public final CardView bottomCard;
    public final TextView framesLabel, galleryLabel, effectsLabel, tabLabel;
    public final MeowBottomNavigation bottomNavigation;
    public final LinearLayout framesLayout;
    public final RecyclerView framesRecycler;
    public final LinearLayout effectsLayout;
    public final TextView photoButton, maskButton;
    public final ImageView effectsCloseButton;
    public final FrameLayout textOptionsLayout;
    public final ImageView textOptionsCloseButton;
    /** The included text options; textOptionsBinding is the same binding. */
    public final TextOptionsBinding textOptions, textOptionsBinding;
    /** The hidden text whose measured size sizes a new text sticker; textView is the same view. */
    public final TextView previewText, textView;
    public final FrameLayout progressLayout;
    public final ProgressBar progressBar;
    public final FrameLayout adContainer;

    private ActivityGifsEditBinding(View root) {
        // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
        rootLayout = (RelativeLayout) root;
        backButton = root.findViewById(R.id.gif_back_button);
        saveButton = root.findViewById(R.id.gif_save_button);
        captureLayout = root.findViewById(R.id.gif_capture_layout);
        gifFrameView = root.findViewById(R.id.gif_frame_view);
        bottomLayout = root.findViewById(R.id.gif_bottom_layout);
        bottomCard = root.findViewById(R.id.gif_bottom_card);
        framesLabel = root.findViewById(R.id.gif_frames_label);
        galleryLabel = root.findViewById(R.id.gif_gallery_label);
        effectsLabel = root.findViewById(R.id.gif_effects_label);
        tabLabel = root.findViewById(R.id.gif_text_label);
        bottomNavigation = root.findViewById(R.id.gif_bottom_navigation);
        framesLayout = root.findViewById(R.id.gif_frames_layout);
        framesRecycler = root.findViewById(R.id.gif_frames_recycler);
        effectsLayout = root.findViewById(R.id.gif_effects_layout);
        photoButton = root.findViewById(R.id.gif_photo_button);
        maskButton = root.findViewById(R.id.gif_mask_button);
        effectsCloseButton = root.findViewById(R.id.gif_effects_close);
        textOptionsLayout = root.findViewById(R.id.gif_text_options_layout);
        textOptionsCloseButton = root.findViewById(R.id.gif_text_options_close);
        // TextOptionsBinding.bind receives the included layout's root, found here by its own id.
        textOptions = TextOptionsBinding.bind(root.findViewById(R.id.gif_text_options));
        // Both names hold one instance, so a change made through either name shows through the
        // other; previewText and textView below work the same way.
        textOptionsBinding = textOptions;
        previewText = root.findViewById(R.id.gif_preview_text);
        textView = previewText;
        progressLayout = root.findViewById(R.id.gif_progress_layout);
        progressBar = root.findViewById(R.id.gif_progress_bar);
        adContainer = root.findViewById(R.id.gif_ad_container);
    }

    public static ActivityGifsEditBinding inflate(LayoutInflater inflater) {
        // Inflating with a null parent means the layout attributes on the XML root take effect
        // only once the caller attaches the view, for example with setContentView.
        return new ActivityGifsEditBinding(inflater.inflate(R.layout.activity_gifs_edit, null, false));
    }
}
