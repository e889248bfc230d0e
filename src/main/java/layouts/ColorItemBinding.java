/*
 * Inflates crop_options_dialog without a parent and binds its two option texts, failing fast when
 * either is missing.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velradex.love.letter.maker.R;

/** View binding of layout crop_options_dialog: the choice between hand crop and shape crop. */
public final class ColorItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView firstOption;
    public final TextView secondOption;

    public ColorItemBinding(LinearLayout root, TextView firstOption, TextView secondOption) {
        this.root = root;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
    }

    public static ColorItemBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.crop_options_dialog, null, false);
        // id tracks the last lookup, so the exception reports the first absent view, for example
        // second_option when only first_option exists.
        int id = R.id.first_option;
        TextView firstOption = ViewBindings.findChildViewById(view, id);
        if (firstOption != null) {
            id = R.id.second_option;
            TextView secondOption = ViewBindings.findChildViewById(view, id);
            if (secondOption != null) {
                // The layout root must be a LinearLayout, or this cast throws ClassCastException.
                return new ColorItemBinding((LinearLayout) view, firstOption, secondOption);
            }
        }
        // getResourceName turns the numeric id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
