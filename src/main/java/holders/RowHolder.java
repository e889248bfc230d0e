package holders;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velradex.love.letter.maker.EditTextBackEvent;
import com.velradex.love.letter.maker.R;

/** View binding of layout edit_text_dialog: the text-edit dialog (text field, clear and done buttons). */
public final class RowHolder implements ViewBinding {
    public final RelativeLayout root;
    public final EditTextBackEvent editText;
    public final ImageView clearButton;
    public final ImageView doneButton;

    public RowHolder(RelativeLayout root, EditTextBackEvent editText, ImageView clearButton, ImageView doneButton) {
        this.root = root;
        this.editText = editText;
        this.clearButton = clearButton;
        this.doneButton = doneButton;
    }

    public static RowHolder inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.edit_text_dialog, null, false);
        int id = R.id.edit_text;
        EditTextBackEvent editText = ViewBindings.findChildViewById(view, id);
        if (editText != null) {
            id = R.id.clear_button;
            ImageView clearButton = ViewBindings.findChildViewById(view, id);
            if (clearButton != null) {
                id = R.id.done_button;
                ImageView doneButton = ViewBindings.findChildViewById(view, id);
                if (doneButton != null) {
                    return new RowHolder((RelativeLayout) view, editText, clearButton, doneButton);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
