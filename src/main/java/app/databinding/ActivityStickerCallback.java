/*
 * Inflates one font row and keeps its root and its button. Both are stored as View, so using
 * MaterialButton methods needs a cast.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.velradex.love.letter.maker.R;

/**
 * View binding of font_button_item, one font in a font list: the root and the button that shows
 * the font.
 */
public final class ActivityStickerCallback {
    public final View root;
    public final View button;

    public ActivityStickerCallback(RelativeLayout root, MaterialButton button) {
        this.root = root;
        this.button = button;
    }

    /** Inflates the row without attaching it to parent; a missing button throws. */
    public static ActivityStickerCallback inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.font_button_item, parent, false);
        // findChildViewById searches the row's children for the id. The explicit cast means a view
        // of another class throws ClassCastException rather than the NullPointerException below.
        MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(view, R.id.button);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.button)));
        }
        // This cast requires the root of font_button_item to be a RelativeLayout.
        return new ActivityStickerCallback((RelativeLayout) view, button);
    }
}
