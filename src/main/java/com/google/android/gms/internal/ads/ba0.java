/*
 * Holds the sixteen views of one quote card, which the caller has already found. The constructor
 * only stores them in fields a..p in parameter order, and getRoot returns a, the card's outer
 * FrameLayout. Views of the same type can be swapped without a compile error, so every view must
 * go into its own parameter slot.
 */
package com.google.android.gms.internal.ads;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout quotes_adapter_item (one quote card); QuoteAdapter looks the views up.
 */
public final class ba0 implements ViewBinding {
    public final FrameLayout a;
    public final ImageView b;
    public final CardView c;
    public final ConstraintLayout d;
    public final ImageView e;
    public final FrameLayout f;
    public final ImageView g;
    public final FrameLayout h;
    public final FrameLayout i;
    public final ConstraintLayout j;
    public final TextView k;
    public final ImageView l;
    public final FrameLayout m;
    public final ConstraintLayout n;
    public final View o;
    public final View p;

    public ba0(FrameLayout root, ImageView backgroundView, CardView cardView, ConstraintLayout copyShareLayout,
               ImageView copyView, FrameLayout copyLayout, ImageView editView, FrameLayout editLayout,
               FrameLayout rootLayout, ConstraintLayout mainLayout, TextView quoteView, ImageView shareView,
               FrameLayout shareLayout, ConstraintLayout textLayout, View firstView, View secondView) {
        // The letters follow parameter order: a root, b background, c card, d copy-share row, e
        // copy icon, f copy frame, g edit icon, h edit frame, i root layout, j main layout, k
        // quote text, l share icon, m share frame, n text layout, o and p two further views.
        this.a = root;
        this.b = backgroundView;
        this.c = cardView;
        this.d = copyShareLayout;
        this.e = copyView;
        this.f = copyLayout;
        this.g = editView;
        this.h = editLayout;
        this.i = rootLayout;
        this.j = mainLayout;
        this.k = quoteView;
        this.l = shareView;
        this.m = shareLayout;
        this.n = textLayout;
        this.o = firstView;
        this.p = secondView;
    }

    @Override
    public FrameLayout getRoot() {
        return a;
    }
}
