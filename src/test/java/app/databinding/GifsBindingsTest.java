/*
 * Checks by reflection that the GIF editor binding and its text dialog binding leave no public
 * field null after inflation under the app theme.
 */
package app.databinding;

import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.velradex.love.letter.maker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class GifsBindingsTest {

    /**
     * getFields returns every public field, inherited ones included, and each must be set; the
     * field name is the failure message, so a missing view is named in the report.
     */
    private static void assertAllFound(Object binding) throws IllegalAccessException {
        for (Field field : binding.getClass().getFields()) {
            assertNotNull(field.getName(), field.get(binding));
        }
    }

    @Test
    public void theGifEditorBindingsFindEveryViewInTheirLayouts() throws IllegalAccessException {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

        assertAllFound(ActivityGifsEditBinding.inflate(inflater));
        assertAllFound(GifsTextDialogBinding.inflate(inflater));
    }
}
