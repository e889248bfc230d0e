/*
 * Runs TextEditWatcher kind 8 on a spannable in place and expects digits and punctuation to be
 * removed while letters and spaces stay.
 */
package androidx.appcompat.widget;

import static org.junit.Assert.assertEquals;

import android.text.SpannableStringBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NameMeaningTest {
    @Test
    public void nameFieldKeepsOnlyLettersAndSpaces() {
        SpannableStringBuilder text = new SpannableStringBuilder("Ann4a Ma-rie!");
        new TextEditWatcher(8, null).afterTextChanged(text);
        assertEquals("Anna Marie", text.toString());
    }
}
