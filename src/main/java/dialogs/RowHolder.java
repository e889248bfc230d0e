/*
 * Binds the text input dialog layout: inflate builds the view tree without a parent and looks up
 * the input field and its two buttons by id.
 */
package dialogs;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.velradex.love.letter.maker.EditTextBackEvent;
import com.velradex.love.letter.maker.R;

/** View binding of res/layout/dialog_text_input.xml, the wallpaper viewer's text dialog. */
public final class RowHolder implements ViewBinding {
    public final RelativeLayout rootLayout;
    public final EditTextBackEvent editText;
    public final ImageView closeButton;
    public final ImageView actionButton;

    private RowHolder(RelativeLayout root) {
        rootLayout = root;
        // These are plain findViewById lookups with no checks, so a view missing from the layout
        // leaves its field null instead of failing here.
        editText = root.findViewById(R.id.edit_text);
        closeButton = root.findViewById(R.id.close_button);
        actionButton = root.findViewById(R.id.action_button);
    }

    public static RowHolder inflate(LayoutInflater inflater) {
        // The layout root must be a RelativeLayout, or this cast throws.
        return new RowHolder((RelativeLayout) inflater.inflate(R.layout.dialog_text_input, null, false));
    }

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
