/*
 * Handles clicks on the exit screen, with behaviour chosen by kind. Kinds 0 and 1 open the rating
 * dialog and cancel the pending hint runnable. Kind 2 finishes the activity, and kind 3 dismisses
 * the rating dialog. Any other kind saves the rate click and acts on the activity's current
 * rating: it opens the store, or sends feedback mail with device details. The listener reads and
 * writes ExitActivity fields directly, so hintHandler, rateDialog, preferences and rating must
 * already be set when a click arrives.
 */
package ads;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.exitpage_new.ExitActivity;
import storage.CacheManager;

public final class ExitClickListener implements View.OnClickListener {
    public final int         kind;


    public final ExitActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                try {
                    // The dialog is shown first, and the hint cancel has its own try, so a failure
                    // cancelling the hint cannot undo the dialog.
                    this.activity.showRateDialog();
                    try {
                        this.activity.hintHandler.removeCallbacks(this.activity.hintRunnable);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            // Same steps as kind 0, so two views can open the dialog.
            case 1: {
                try {
                    this.activity.showRateDialog();
                    try {
                        this.activity.hintHandler.removeCallbacks(this.activity.hintRunnable);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 2: {
                this.activity.finish();
                return;
            }
            case 3: {
                // Closes the dialog stored on the activity without leaving the screen.
                this.activity.rateDialog.dismiss();
                return;
            }
            default: {
                // "RateClick" is saved as true before the rating is checked, so it is recorded
                // whichever branch follows. apply() writes in the background.
                try {
                    (this.activity.editor = this.activity.preferences.edit()).putBoolean("RateClick", true);
                    this.activity.editor.apply();
                    final float rating = this.activity.rating;
                    try {
                        // A rating of 0.0 means no star was chosen, which is the value ExitTask
                        // resets to, and it is treated like a high rating. Example: 0.0 and 4.0
                        // open the store, while 3.5 goes to feedback mail.
                        if (rating == 0.0f) {
                            this.activity.openStore();
                            if (this.activity.rateDialog != null && this.activity.rateDialog.isShowing()) {
                                this.activity.rateDialog.dismiss();
                            }
                        } else if (rating >= 4.0f) {
                            this.activity.openStore();
                            if (this.activity.rateDialog != null && this.activity.rateDialog.isShowing()) {
                                this.activity.rateDialog.dismiss();
                            }
                        } else {
                            // Lower ratings open a feedback mail with device details
                            try {
                                // The rate dialog is not dismissed on the feedback path.
                                final DisplayMetrics displayMetrics = new DisplayMetrics();
                                // When CacheManager.isAtLeastR() is true, the real display metrics
                                // come from the activity's own display. Otherwise they come from
                                // the window manager's default display.
                                if (CacheManager.isAtLeastR()) {
                                    this.activity.getDisplay().getRealMetrics(displayMetrics);
                                } else {
                                    this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                                }
                                final int heightPixels = displayMetrics.heightPixels;
                                final int widthPixels = displayMetrics.widthPixels;
                                String modelVersion = "\n Model: " + Build.MODEL + " (" + Build.MANUFACTURER + ")";
                                modelVersion = modelVersion + "\n OS: " + Build.VERSION.RELEASE;
                                final String s = modelVersion + "\n Device: " + Build.DEVICE;
                                // Example body ending: "Screen: 1080 X2400". There is no space
                                // after the X.
                                final String sysInfo = s + "\n Screen: " + widthPixels + " X" + heightPixels;
                                final Intent intent = new Intent("android.intent.action.SEND");
                                // The message/rfc822 type limits the chooser to apps that handle
                                // mail.
                                intent.setType("message/rfc822");
                                intent.putExtra("android.intent.extra.EMAIL", new String[]{"help@support.example"});
                                intent.putExtra("android.intent.extra.TEXT", sysInfo);
                                this.activity.startActivity(Intent.createChooser(intent, "Send feedback..."));
                            }
                            catch (ActivityNotFoundException e) {
                                // Reached when no app can take the chooser intent. Other
                                // exceptions fall to the outer catches and are only logged.
                                Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.no_clients), Toast.LENGTH_SHORT).show();
                            }
                            }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Each clickable view gets its own instance with a kind matching its role.
     */
    public ExitClickListener( ExitActivity exitActivity, int kind) {
        this.kind = kind;
        this.activity = exitActivity;
    }
}
