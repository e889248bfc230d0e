/*
 * Handles a tap on a CustomDialog button. It dismisses the dialog first and then calls the
 * action's onTagRequested, so the action always runs with the dialog already closed.
 */
package clicks;

import android.view.View;

import a7.ImageTagListener;
import dialogs.CustomDialog;

/**
 * A button of a CustomDialog (kind 0 the positive, 1 the negative one): closes the dialog, then
 * runs the button's action.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final CustomDialog dialog;
    public final ImageTagListener action;
    public final int kind;

    public DialogClickListener(CustomDialog dialog, ImageTagListener action, int kind) {
        this.dialog = dialog;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.dialog.dismiss();
        action.onTagRequested();
    }
}
