/*
 * Calls finish() on the RingtoneEditActivity it was built with on any dialog button click, since
 * the button index i is never read.
 */
package app.listeners;

import android.content.DialogInterface;

import com.velradex.love.letter.maker.activities.RingtoneEditActivity;

public final class ExitDialogListener implements DialogInterface.OnClickListener {

    public final RingtoneEditActivity activity;

    public ExitDialogListener(RingtoneEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

        int zIndex = RingtoneEditActivity.initMarker;
        activity.finish();
    }
}
