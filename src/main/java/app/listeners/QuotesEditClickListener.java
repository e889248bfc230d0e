/*
 * One click handler class drives most buttons of the quote editor. action chooses the operation on
 * QuotesEditActivity: showing or closing the exit dialog, setting text style, alignment or layout
 * ratio, saving and sharing the rendered quote, and opening, cancelling or applying the text edit
 * dialog. It can also restore the quote text after a progress dialog and finish the screen. Each
 * branch catches and prints its own exceptions, so a failing step skips the rest of that branch
 * without crashing the click.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.velradex.love.letter.maker.activities.QuotesEditActivity;
import com.velradex.love.letter.maker.activities.ShareActivity;
import com.velradex.love.letter.maker.media.Media;

import app.splitinstall.BitmapLoader;

import java.util.Objects;

public final class QuotesEditClickListener implements View.OnClickListener {
    /**
     * 0 shows the exit dialog; 1 to 4 set the style; 5 to 7 set the alignment; 8 to 10 set the
     * ratio; 11 shares; 12 to 14 run the edit dialog; 15 restores text; 16 dismisses; 17 dismisses
     * and finishes. Any other value acts like 16.
     */
    public final int action;
    public final QuotesEditActivity activity;

    public QuotesEditClickListener(QuotesEditActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                QuotesEditActivity activityBack = activity;
                Dialog exitDialog = activityBack.exitDialog;
                // The exit dialog is shown only when it exists and is not already showing, so
                // repeated taps do not show it twice.
                if (exitDialog != null && !exitDialog.isShowing()) {
                    activityBack.exitDialog.show();
                }
                break;
            case 1:
                int positionNormal = QuotesEditActivity.DEFAULT_POSITION;
                final QuotesEditActivity quotesEditActivity = activity;
                quotesEditActivity.getClass();
                try {
                    // The stored value is assigned before setTextStyle, so it holds the new style
                    // even when applying it throws. Cases 2 to 4 do the same with "bold", "italic"
                    // and "both".
                    quotesEditActivity.textStyleValue = "normal";
                    quotesEditActivity.setTextStyle("normal");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                int positionBold = QuotesEditActivity.DEFAULT_POSITION;
                final QuotesEditActivity activityBold = activity;
                activityBold.getClass();
                try {
                    activityBold.textStyleValue = "bold";
                    activityBold.setTextStyle("bold");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                int positionItalic = QuotesEditActivity.DEFAULT_POSITION;
                final QuotesEditActivity activityItalic = activity;
                activityItalic.getClass();
                try {
                    activityItalic.textStyleValue = "italic";
                    activityItalic.setTextStyle("italic");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                int positionBoth = QuotesEditActivity.DEFAULT_POSITION;
                final QuotesEditActivity activityBoth = activity;
                activityBoth.getClass();
                try {
                    activityBoth.textStyleValue = "both";
                    activityBoth.setTextStyle("both");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                int positionLeft = QuotesEditActivity.DEFAULT_POSITION;
                final QuotesEditActivity activityLeft = activity;
                activityLeft.getClass();
                try {
                    // Alignment follows the same pattern as style: the field first, then
                    // setTextAlignment. Cases 6 and 7 use "center" and "right".
                    activityLeft.textAlignmentValue = "left";
                    activityLeft.setTextAlignment("left");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 6:
                int positionCenter = QuotesEditActivity.DEFAULT_POSITION;
                final QuotesEditActivity activityCenter = activity;
                activityCenter.getClass();
                try {
                    activityCenter.textAlignmentValue = "center";
                    activityCenter.setTextAlignment("center");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 7:
                int positionRight = QuotesEditActivity.DEFAULT_POSITION;
                final QuotesEditActivity activityRight = activity;
                activityRight.getClass();
                try {
                    activityRight.textAlignmentValue = "right";
                    activityRight.setTextAlignment("right");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 8:
                int positionRatio1 = QuotesEditActivity.DEFAULT_POSITION;
                final QuotesEditActivity activityLayout1 = activity;
                activityLayout1.getClass();
                try {
                    // ratioNumber is kept in step with the mode passed to setLayoutMode. Cases 9
                    // and 10 use 2 and 3.
                    activityLayout1.ratioNumber = 1;
                    activityLayout1.setLayoutMode(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 9:
                int positionRatio2 = QuotesEditActivity.DEFAULT_POSITION;
                final QuotesEditActivity activityLayout2 = activity;
                activityLayout2.getClass();
                try {
                    activityLayout2.ratioNumber = 2;
                    activityLayout2.setLayoutMode(2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 10:
                int positionRatio3 = QuotesEditActivity.DEFAULT_POSITION;
                final QuotesEditActivity activityLayout3 = activity;
                activityLayout3.getClass();
                try {
                    activityLayout3.ratioNumber = 3;
                    activityLayout3.setLayoutMode(3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 11:
                // Save the rendered quote as an image and open the share screen
                QuotesEditActivity activityFinish = activity;
                int positionShare = QuotesEditActivity.DEFAULT_POSITION;
                activityFinish.getClass();
                try {
                    // A null capture skips saving and sharing without any message to the user.
                    Bitmap bitmap = activityFinish.captureBitmap(activityFinish.binding.captureLayout);
                    if (bitmap != null) {
                        try {
                            long currentTimeMillis = System.currentTimeMillis();
                            Uri imageUri = BitmapLoader.saveBitmap(activityFinish.getApplicationContext(), bitmap, currentTimeMillis);
                            Intent shareIntent = new Intent(activityFinish.getApplicationContext(), ShareActivity.class);
                            Media media = new Media();
                            // If saveBitmap returned null, this throws NullPointerException. The
                            // inner catch takes it, and the share screen is not opened.
                            Objects.requireNonNull(imageUri);
                            media.path = imageUri.toString();
                            shareIntent.putExtras(new Bundle());
                            // The share screen receives the saved image as a URI string. The three
                            // flags are false, for a still image that is not a video or a GIF.
                            shareIntent.putExtra("shareUri", imageUri.toString());
                            shareIntent.putExtra("isFrom", false);
                            shareIntent.putExtra("isGif", false);
                            shareIntent.putExtra("isVideo", false);
                            activityFinish.startActivity(shareIntent);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } catch (Exception ex2) {
                    ex2.printStackTrace();
                }
                break;

            case 12:
                int positionEdit = QuotesEditActivity.DEFAULT_POSITION;
                final QuotesEditActivity activityEdit = activity;
                activityEdit.getClass();
                try {
                    // The edit dialog is shown first, then the soft keyboard is forced open.
                    // getSystemService may return null, so the manager is checked before use.
                    activityEdit.showEditDialog();
                    try {
                        InputMethodManager mgr = (InputMethodManager) activityEdit.getApplicationContext().getSystemService(
                                "input_method");
                        if (mgr != null) {
                            mgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Cancel copies nothing from the edit field, so quoteTextView and quote keep their
            // previous values.
            case 13:
                int positionCancel = QuotesEditActivity.DEFAULT_POSITION;
                final QuotesEditActivity activity_ok = activity;
                activity_ok.getClass();
                try {
                    // The edit field is hidden only when it has focus or a visible cursor, which
                    // hides the keyboard. The dialog is dismissed in both cases, and the keyboard
                    // hidden there only when hideEditText did not run.
                    boolean focusCleared = false;
                    if (((EditText) activity_ok.editDialogBinding.editText).hasFocus() || ((EditText) activity_ok.editDialogBinding.editText).isCursorVisible()) {
                        activity_ok.hideEditText();
                        focusCleared = true;
                    }
                    activity_ok.editDialog.dismiss();
                    if (!focusCleared) {
                        activity_ok.hideKeyboard();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 14:
                int positionApply = QuotesEditActivity.DEFAULT_POSITION;
                final QuotesEditActivity activity_apply = activity;
                activity_apply.getClass();
                // This flag is declared outside the try so that the dismissal after it can see
                // whether hideEditText already ran.
                boolean focusCleared = false;
                try {
                    // Text made only of whitespace counts as empty: "   " trims to length 0 and
                    // shows the toast. The dialog is still dismissed below and the keyboard
                    // hidden.
                    if (((EditText) activity_apply.editDialogBinding.editText).getText().toString().trim().length() == 0) {
                        Toast.makeText(activity_apply.getApplicationContext(), "Please enter some text", Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            // The view receives the editable text, while quote keeps a String
                            // copy. Action 15 later reads that copy back into the view.
                            activity_apply.binding.quoteTextView.setText(((EditText) activity_apply.editDialogBinding.editText).getText());
                            activity_apply.quote = ((EditText) activity_apply.editDialogBinding.editText).getText().toString();
                            if (((EditText) activity_apply.editDialogBinding.editText).hasFocus() || ((EditText) activity_apply.editDialogBinding.editText).isCursorVisible()) {
                                activity_apply.hideEditText();
                                focusCleared = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The dialog closes whether or not the text was applied. The keyboard is
                    // hidden here only when hideEditText did not already run.
                    activity_apply.editDialog.dismiss();
                    if (!focusCleared) {
                        activity_apply.hideKeyboard();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 15:
                int positionRestore = QuotesEditActivity.DEFAULT_POSITION;
                final QuotesEditActivity activity_dl = activity;
                activity_dl.getClass();
                try {
                    // The progress dialog is closed, and the view is cleared and then set again
                    // from the saved quote, so it ends up showing exactly quote.
                    activity_dl.progressDialog.dismiss();
                    activity_dl.binding.quoteTextView.setText("");
                    activity_dl.binding.quoteTextView.setText(activity_dl.quote);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 16:
                int positionDismiss = QuotesEditActivity.DEFAULT_POSITION;
                final QuotesEditActivity activity_exit = activity;
                activity_exit.getClass();
                try {
                    Dialog dialog = activity_exit.exitDialog;
                    // Dismisses only a dialog that exists and is showing, so it is harmless when
                    // the exit dialog was never shown.
                    if (dialog != null && dialog.isShowing()) {
                        activity_exit.exitDialog.dismiss();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 17:
                int positionExit = QuotesEditActivity.DEFAULT_POSITION;
                final QuotesEditActivity f_act_1 = activity;
                f_act_1.getClass();
                try {
                    Dialog exitDialogFinish1 = f_act_1.exitDialog;
                    // The dialog is closed before finish(), so it is not left attached to a
                    // finishing activity.
                    if (exitDialogFinish1 != null && exitDialogFinish1.isShowing()) {
                        f_act_1.exitDialog.dismiss();
                    }
                    f_act_1.finish();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            // Unknown action values end here and only dismiss the exit dialog, the same as action
            // 16.
            default:
                int positionDefault = QuotesEditActivity.DEFAULT_POSITION;
                final QuotesEditActivity f_act = activity;
                f_act.getClass();
                try {
                    Dialog exitDialogFinish = f_act.exitDialog;
                    if (exitDialogFinish != null && exitDialogFinish.isShowing()) {
                        f_act.exitDialog.dismiss();
                    }
                } catch (Exception ex2) {
                    ex2.printStackTrace();
                }
                break;
        }
    }
}
