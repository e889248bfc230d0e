/*
 * Holds one frames row's views as plain View fields, plus two ints, kind and variant, that the
 * constructor stores unchanged without checking them.
 */
package app.cropping;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * View binding of frames_adapter_item: the root LinearLayout (also held as layout) and its
 * frame_image_view.
 */
public final class CropImageBuilder {
    public final View root;
    public final View imageView;
    public final View layout;
    public final int kind;
    public final int variant;

    public CropImageBuilder(LinearLayout root, ImageView imageView, LinearLayout layout, int kind, int variant) {
        this.root = root;
        this.imageView = imageView;
        this.layout = layout;
        this.kind = kind;
        this.variant = variant;
    }
}
