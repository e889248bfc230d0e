/*
 * One click listener class shared by callers that pass a kind; clicks for any kind but 2 are
 * ignored.
 */
package androidx.appcompat.widget;

import android.view.View;

import app.adapters.SharePagerAdapter;

/**
 * Click dispatcher of the first commit, by kind. Kind 2 (target SharePagerAdapter, view its play
 * icon): plays the adapter's video and hides the icon, which the video's completion shows again.
 */
public final class c_2 implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object view;

    public c_2(int kind, Object target, Object view) {
        this.kind = kind;
        this.target = target;
        this.view = view;
    }

    @Override
    public void onClick(View clicked) {
        if (kind != 2) {
            return;
        }
        // Failures from the casts or from starting playback are printed and swallowed. Because
        // start runs first, the icon stays visible when it throws.
        try {
            ((SharePagerAdapter) target).videoView.start();
            ((View) view).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
