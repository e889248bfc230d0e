/*
 * inflate is the only way to create this class. It checks every required child first and only then
 * builds the binding, so a returned binding never holds a missing child.
 */
package textdialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velradex.love.letter.maker.EditTextBackEvent;
import com.velradex.love.letter.maker.R;

import androidx.viewbinding.ViewBindings;

/**
 * Binding of layout text_dialog, the dialog in which a text sticker's text is typed.
 */
public final class TextDialogBinding {
    public final RelativeLayout rootLayout;
    public final EditTextBackEvent editText;
    public final ImageView doneButton;
    public final ImageView closeButton;

    private TextDialogBinding(RelativeLayout rootLayout, EditTextBackEvent editText, ImageView doneButton,
            ImageView closeButton) {
        this.rootLayout = rootLayout;
        this.editText = editText;
        this.doneButton = doneButton;
        this.closeButton = closeButton;
    }

    public RelativeLayout getRoot() {
        return rootLayout;
    }

    public static TextDialogBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root gets no layout params from a container until the
        // caller attaches it.
        View root = inflater.inflate(R.layout.text_dialog, null, false);
        int[] ids = {R.id.text_dialog_edit_text, R.id.text_dialog_done, R.id.text_dialog_close};
        // All ids are checked before any view is used, so a broken layout fails with the name of
        // the first missing id.
        for (int id : ids) {
            if (ViewBindings.findChildViewById(root, id) == null) {
                // The message gives the resource name of the missing id, not its number.
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
            }
        }
        // Looks the views up again after the check. The root must be a RelativeLayout, otherwise
        // the cast throws.
        return new TextDialogBinding((RelativeLayout) root, ViewBindings.findChildViewById(root, ids[0]),
                ViewBindings.findChildViewById(root, ids[1]), ViewBindings.findChildViewById(root, ids[2]));
    }
}
