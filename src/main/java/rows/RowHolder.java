/*
 * Holds the views of a single grid cell so that an adapter can reach them without lookups.
 */
package rows;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of image_adapter_gif, one creation in a grid: the card, its image, and the overlay
 * shown while the creation is selected. The root doubles as the container whose size is set.
 */
public final class RowHolder {
    public final View root;
    public final View card;
    public final View image;
    /**
     * The constructor takes this separately from root. The caller passes the same layout for both.
     */
    public final View container;
    public final View overlay;
    /**
     * Stored as given. Nothing in this class reads it.
     */
    public final int kind;

    public RowHolder(ConstraintLayout root, CardView card, ImageView image, ConstraintLayout container, FrameLayout overlay, int kind) {
        this.root = root;
        this.card = card;
        this.image = image;
        this.container = container;
        this.overlay = overlay;
        this.kind = kind;
    }
}
