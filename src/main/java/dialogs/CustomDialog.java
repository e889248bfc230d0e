/*
 * Builds a titleless Dialog around the custom_dialog layout and exposes its title, message and two
 * card buttons as fields, so a caller fills them in and calls dialog.show().
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.velradex.love.letter.maker.R;

/**
 * A small question dialog (layout custom_dialog): title, message and two card buttons. The
 * positive card starts hidden; the caller sets the texts and click listeners, then shows dialog.
 */
public final class CustomDialog {
    public final Context context;
    public final Dialog dialog;
    public final TextView titleView;
    public final TextView messageView;
    public final CardView positiveCard;
    public final TextView positiveText;
    public final CardView negativeCard;
    public final TextView negativeText;

    public CustomDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        // This must come before setContentView, because Android rejects window features requested
        // after content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        if (dialog.getWindow() != null) {
            // A transparent window background lets the layout's own cards show instead of the
            // default dialog frame. getWindow can return null, hence the check.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // findViewById works only after the setContentView above; an id missing from the layout
        // leaves its field null.
        titleView = dialog.findViewById(R.id.dialog_title);
        messageView = dialog.findViewById(R.id.dialog_message);
        positiveCard = dialog.findViewById(R.id.dialog_positive_card);
        positiveText = dialog.findViewById(R.id.dialog_positive_text);
        negativeCard = dialog.findViewById(R.id.dialog_negative_card);
        negativeText = dialog.findViewById(R.id.dialog_negative_text);
    }
}
