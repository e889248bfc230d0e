/*
 * Holds the image and label views of one list row.
 */
package ads;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder {
    public ImageView image;
    public TextView label;
}
