/*
 * Finds the two image views of a colour swatch row inside its inflated root and keeps them with
 * that root. inflate creates the row without attaching it to parent and passes it to bind. bind
 * requires both children and casts the root to FrameLayout.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velradex.love.letter.maker.R;

/**
 * View binding of layout color_item: one colour swatch and the tick shown on the selected one.
 */
public final class ColorItemBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView colorView;
    public final ImageView selectedIcon;

    public ColorItemBinding(FrameLayout root, ImageView colorView, ImageView selectedIcon) {
        this.root = root;
        this.colorView = colorView;
        this.selectedIcon = selectedIcon;
    }

    public static ColorItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return bind(inflater.inflate(R.layout.color_item, parent, false));
    }

    public static ColorItemBinding bind(View view) {
        // id always holds the child being looked up, so the exception names the first one missing:
        // color_view if it is absent, otherwise selected_icon.
        int id = R.id.color_view;
        ImageView colorView = ViewBindings.findChildViewById(view, id);
        if (colorView != null) {
            id = R.id.selected_icon;
            ImageView selectedIcon = ViewBindings.findChildViewById(view, id);
            if (selectedIcon != null) {
                // The cast throws ClassCastException if the layout's root is not a FrameLayout.
                return new ColorItemBinding((FrameLayout) view, colorView, selectedIcon);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
