/*
 * Inflates the dialog layout with no parent and looks up the text field and the done button by id
 * in the private constructor. An id that cannot be resolved leaves its field null rather than
 * throwing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.velradex.love.letter.maker.EditTextBackEvent;
import com.velradex.love.letter.maker.R;

/** Views of R.layout.gifs_text_dialog: the text field of the GIF editor's text dialog and its done button. */
public final class GifsTextDialogBinding {
    public final View root;
    public final EditTextBackEvent editText;
    public final ImageView actionButton;

    private GifsTextDialogBinding(View root) {
        this.root = root;
        editText = root.findViewById(R.id.gif_text_input);
        actionButton = root.findViewById(R.id.gif_text_done);
    }

    public static GifsTextDialogBinding inflate(LayoutInflater inflater) {
        return new GifsTextDialogBinding(inflater.inflate(R.layout.gifs_text_dialog, null, false));
    }
}
