/*
 * A plain holder for twenty-three views in fields a..w, each stored exactly as passed and never
 * changed. It does no inflation or lookup, so the meaning of every letter is fixed only by the
 * order in which the caller passes the views. In the filter panel use, fields a and n hold the
 * same root view.
 */
package com.google.android.gms.internal.ads;

import android.view.View;

/**
 * A view binding whose 23 views are kept in order in fields a..w. EditLoveFramesBinding builds one
 * for the filter/adjust panel of R.layout.filter_effect_layout: a root, b brightness_layout,
 * c brightness_seekBar, d brightness_value, e contrast_layout, f contrast_seekBar,
 * g contrast_value, h edit_bar, i edit_linear_layout, j edit_text_view, k filter_layout,
 * l filters_bar, m filters_recycle, n root again, o filters_text_view, p hue_layout,
 * q hue_seekBar, r hue_value, s saturation_layout, t saturation_seekBar, u saturation_value,
 * v show_edit_relative_layout, w show_filter_relative_layout.
 */
public final class mp {
    public final View a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r, s, t, u, v, w;

    public mp(View a, View b, View c, View d, View e, View f, View g, View h, View i, View j, View k,
              View l, View m, View n, View o, View p, View q, View r, View s, View t, View u, View v,
              View w) {
        // Every parameter is a View, so passing views out of order still compiles but stores the
        // wrong view under each later letter.
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
        this.t = t;
        this.u = u;
        this.v = v;
        this.w = w;
    }
}
