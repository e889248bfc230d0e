/*
 * Keeps the views of one animation row plus a kind number chosen by the caller; the constructor
 * takes typed views, but the fields hold them as plain View.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/**
 * View binding of animation_item: the root and its animation_title button.
 */
public final class ActivityStickerCallback {
    public final int kind;
    public final View root;
    public final View child;

    public ActivityStickerCallback(int kind, ConstraintLayout root, MaterialButton child) {
        this.kind = kind;
        this.root = root;
        this.child = child;
    }
}
