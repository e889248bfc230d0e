/*
 * Inflates the grid screen layout and keeps its root plus four views found by id: the favourites
 * button, the recycler view, the title and the toolbar. The private constructor does the lookups,
 * and the static a is the entry point. getRoot returns the ConstraintLayout for setContentView.
 */
package com.google.android.gms.internal.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.velradex.love.letter.maker.R;

/**
 * View binding of res/layout/activity_love_images_recycler_view.xml, the grid screens of the
 * wallpapers (LoveImagesRecyclerViewActivity) and love-symbol photos.
 */
public final class y7_2 implements ViewBinding {
    public final ConstraintLayout a;
    /** more_button: opens the favourites */
    public final CardView b;
    /** recycler_view */
    public final RecyclerView d;
    /** title_text_view */
    public final TextView g;
    /** toolbar */
    public final MaterialToolbar h;

    private y7_2(ConstraintLayout root) {
        a = root;
        b = root.findViewById(R.id.more_button);
        d = root.findViewById(R.id.recycler_view);
        g = root.findViewById(R.id.title_text_view);
        // findViewById returns null for an id the layout lacks, so a null field here means the XML
        // has no such view.
        h = root.findViewById(R.id.toolbar);
    }

    public static y7_2 a(LayoutInflater inflater) {
        return new y7_2((ConstraintLayout) inflater.inflate(R.layout.activity_love_images_recycler_view, null, false));
    }

    @Override
    public View getRoot() {
        return a;
    }
}
