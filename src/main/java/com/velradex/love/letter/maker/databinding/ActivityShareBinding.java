/*
 * Inflates activity_share once and looks up every child by id in the private constructor, so
 * inflate hands back all views as final fields together with the root.
 */
package com.velradex.love.letter.maker.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.custom_pager.LoopingViewPager;
import com.velradex.love.letter.maker.custom_pager.PageIndicatorView;

/**
 * Binding of activity_share (ShareActivity). The fields keep the one-letter names ShareActivity
 * reads.
 */
public final class ActivityShareBinding {
    /** root */
    public final LinearLayout a;
    /** delete button (list mode only) */
    public final AppCompatImageView c;
    /** frame around the media */
    public final FrameLayout d;
    /** share: Facebook */
    public final LinearLayout e;
    /** back button */
    public final AppCompatImageView f;
    /**
     * Bound to share_indicator; like every field here, it is null when the layout has no view with
     * that id.
     */
    public final PageIndicatorView g;
    /** share: Instagram */
    public final LinearLayout h;
    /** share: any app */
    public final LinearLayout k;
    /** play button of a single video */
    public final ImageButton l;
    /** the image or GIF */
    public final ImageView n;
    /** share: Twitter */
    public final LinearLayout q;
    /** video thumbnail */
    public final ImageView r;
    /**
     * t and u are bound to share_looping_pager and share_pager respectively.
     */
    public final LoopingViewPager t;
    public final ViewPager u;
    /** share: WhatsApp */
    public final LinearLayout v;
    /** share: WhatsApp profile picture */
    public final LinearLayout w;

    private ActivityShareBinding(LinearLayout root) {
        // The generic findViewById casts to each field's type, so a view of another type fails
        // here with a ClassCastException.
        a = root;
        c = root.findViewById(R.id.share_delete);
        d = root.findViewById(R.id.share_media_frame);
        e = root.findViewById(R.id.share_facebook);
        f = root.findViewById(R.id.share_back);
        g = root.findViewById(R.id.share_indicator);
        h = root.findViewById(R.id.share_instagram);
        k = root.findViewById(R.id.share_more);
        l = root.findViewById(R.id.share_play);
        n = root.findViewById(R.id.share_main_image);
        q = root.findViewById(R.id.share_twitter);
        r = root.findViewById(R.id.share_video_thumb);
        t = root.findViewById(R.id.share_looping_pager);
        u = root.findViewById(R.id.share_pager);
        v = root.findViewById(R.id.share_whatsapp);
        w = root.findViewById(R.id.share_whatsapp_dp);
    }

    public static ActivityShareBinding inflate(LayoutInflater inflater) {
        // Inflating with no parent and attachToRoot false returns the layout's root itself, which
        // must be a LinearLayout for the cast; without a parent, its layout_ attributes are not
        // turned into LayoutParams.
        return new ActivityShareBinding((LinearLayout) inflater.inflate(R.layout.activity_share, null, false));
    }

    public LinearLayout getRoot() {
        return a;
    }
}
