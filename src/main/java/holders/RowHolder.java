/*
 * Binds the text edit dialog: inflate builds the layout without a parent and checks each required
 * child in turn, returning a holder only when all four are present.
 */
package holders;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.velradex.love.letter.maker.EditTextBackEvent;
import com.velradex.love.letter.maker.R;

/**
 * View binding of text_edit_dialog, the dialog that edits a text: the input field, its close and
 * done buttons, and the layout around the field that takes the focus when the field gives it up.
 */
public final class RowHolder {
    public final RelativeLayout root;
    /**
     * These fields are stored as plain View even though the constructor takes the concrete types,
     * so callers cast to reach type-specific methods.
     */
    public final View contentLayout;
    public final EditTextBackEvent editText;
    public final View closeButton;
    public final View doneButton;

    public RowHolder(RelativeLayout root, RelativeLayout contentLayout, EditTextBackEvent editText,
                     ImageView closeButton, ImageView doneButton) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.editText = editText;
        this.closeButton = closeButton;
        this.doneButton = doneButton;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    public static RowHolder inflate(LayoutInflater inflater) {
        // With no parent and attachToRoot false, the caller attaches the returned root itself.
        View view = inflater.inflate(R.layout.text_edit_dialog, null, false);
        // id always holds the last id looked up, so the exception names the first missing view.
        // For example, with no edit_text the message names edit_text.
        int id = R.id.content_layout;
        RelativeLayout contentLayout = ViewBindings.findChildViewById(view, id);
        if (contentLayout != null) {
            id = R.id.edit_text;
            EditTextBackEvent editText = ViewBindings.findChildViewById(view, id);
            if (editText != null) {
                id = R.id.close_button;
                ImageView closeButton = ViewBindings.findChildViewById(view, id);
                if (closeButton != null) {
                    id = R.id.done_button;
                    ImageView doneButton = ViewBindings.findChildViewById(view, id);
                    if (doneButton != null) {
                        // The root must be a RelativeLayout, or this cast throws
                        // ClassCastException.
                        return new RowHolder((RelativeLayout) view, contentLayout, editText, closeButton, doneButton);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
