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
    public final EditTextBackEvent noteText;
    public final ImageView closeButton;
    public final ImageView doneButton;

    private RowHolder(RelativeLayout root) {
        rootLayout = root;
        noteText = root.findViewById(R.id.note_text);
        closeButton = root.findViewById(R.id.close_button);
        doneButton = root.findViewById(R.id.done_button);
    }

    public static RowHolder inflate(LayoutInflater inflater) {
        return new RowHolder((RelativeLayout) inflater.inflate(R.layout.dialog_text_input, null, false));
    }

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
