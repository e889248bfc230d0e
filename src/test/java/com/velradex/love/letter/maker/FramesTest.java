/*
 * Checks three pieces the frames screens rely on: FramesData must survive a Parcel round trip,
 * EditTextBackEvent must report a released back key, and the text dialog binding and CustomDialog
 * must find their views. Every assertion compares with values set in the same test or with the
 * start state of freshly inflated views.
 */
package com.velradex.love.letter.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Parcel;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dialogs.CustomDialog;
import textdialog.TextDialogBinding;

@RunWith(RobolectricTestRunner.class)
public class FramesTest {

    @Test
    public void framesDataSurvivesTheTripToTheEditorAndBack() {
        FramesData data = new FramesData();
        data.width = 600;
        data.versionNumber = 3;
        data.imageLinks.add("https://x/frame7.png");
        data.iconLinks.add("https://x/icon7.png");
        data.params.add("46, 30, 162, 551, 145, 531, 36, 39");
        // The parcel must be rewound to 0 after writing, or createFromParcel would start reading
        // past the written data.
        Parcel parcel = Parcel.obtain();
        data.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);

        // Every field set above must come back equal, lists compared element by element.
        FramesData copy = FramesData.CREATOR.createFromParcel(parcel);
        assertEquals(600, copy.width);
        assertEquals(3, copy.versionNumber);
        assertEquals(data.imageLinks, copy.imageLinks);
        assertEquals(data.iconLinks, copy.iconLinks);
        assertEquals(data.params, copy.params);
        // Hands the parcel back to the pool once reading is done.
        parcel.recycle();
    }

    @Test
    public void releasingBackInTheTextFieldTellsTheScreen() {
        EditTextBackEvent editText = new EditTextBackEvent(RuntimeEnvironment.getApplication());
        int[] calls = new int[1];
        editText.setKeyEvent(() -> calls[0]++);

        editText.onKeyPreIme(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The released Enter in between must not count, and the back release must; the back press
        // itself does not, so the total is 1.
        editText.onKeyPreIme(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        editText.onKeyPreIme(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, calls[0]);
    }

    @Test
    public void theTextDialogAndTheQuestionDialogFindTheirViews() {
        // Inflated under the app theme, as the dialogs are in the app.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        TextDialogBinding text = TextDialogBinding.inflate(LayoutInflater.from(context));
        assertNotNull(text.editText);
        assertNotNull(text.doneButton);

        CustomDialog dialog = new CustomDialog(context);
        assertNotNull(dialog.messageView);
        // The positive button's card starts hidden.
        assertEquals(View.GONE, dialog.positiveCard.getVisibility());
    }
}
