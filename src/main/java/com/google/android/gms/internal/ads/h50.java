/*
 * Inflates the hand-crop screen and looks up its controls once. The private constructor finds each
 * view by id under the root, and the static a is the only way to build one. The lookups use
 * findViewById without checks, so a view missing from the layout leaves its field null instead of
 * failing here. getRoot gives the RelativeLayout for setContentView.
 */
package com.google.android.gms.internal.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.viewbinding.ViewBinding;

import com.velradex.love.letter.maker.R;

/**
 * View binding of res/layout/activity_cropping.xml, the hand-crop screen (CroppingActivity).
 */
public final class h50 implements ViewBinding {
    public final RelativeLayout a;
    /** crop_done */
    public final View b;
    /** crop_frame: holds the CropView */
    public final FrameLayout c;
    /** crop_undo */
    public final View d;
    /** crop_reset */
    public final View e;
    /** crop_options_bar */
    public final View f;
    /** crop_redo */
    public final View g;
    /** crop_shift_panel: the magnifier offset bars */
    public final View h;
    /** crop_shift_x, crop_shift_y */
    public final SeekBar i;
    public final SeekBar j;
    /** crop_progress */
    public final View k;
    /** crop_options_toggle */
    public final View o;

    private h50(RelativeLayout root) {
        a = root;
        b = root.findViewById(R.id.crop_done);
        c = root.findViewById(R.id.crop_frame);
        d = root.findViewById(R.id.crop_undo);
        e = root.findViewById(R.id.crop_reset);
        f = root.findViewById(R.id.crop_options_bar);
        g = root.findViewById(R.id.crop_redo);
        h = root.findViewById(R.id.crop_shift_panel);
        // i holds the horizontal magnifier offset and j the vertical one, matching the
        // crop_shift_x and crop_shift_y ids.
        i = root.findViewById(R.id.crop_shift_x);
        j = root.findViewById(R.id.crop_shift_y);
        k = root.findViewById(R.id.crop_progress);
        o = root.findViewById(R.id.crop_options_toggle);
    }

    public static h50 a(LayoutInflater inflater) {
        return new h50((RelativeLayout) inflater.inflate(R.layout.activity_cropping, null, false));
    }

    @Override
    public View getRoot() {
        return a;
    }
}
