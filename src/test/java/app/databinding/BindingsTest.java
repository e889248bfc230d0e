/*
 * Inflates five screen bindings under the app theme, as their activities would, and checks that
 * each one finds its root and the bindings of its included layouts. Included layouts are reached
 * through nested binding fields such as mainOptions, quoteOptions and textOptionsInclude.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;

import com.velradex.love.letter.maker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    @Test
    public void everyBindingFindsItsViewsInItsLayout() {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

        DrawerLayoutBinding drawer = DrawerLayoutBinding.inflate(inflater);
        // The drawer layout is its own root, so both fields must be the same object.
        assertSame(drawer.rootView, drawer.drawer);
        assertNotNull(drawer.mainOptions.subBgNavigation);

        ActivityQuotesEditBinding quotes = ActivityQuotesEditBinding.inflate(inflater);
        // The id on an include tag replaces the id of the included root, so quote_options proves
        // the right include was bound; the cast fails if quoteOptions holds another binding type.
        assertEquals(R.id.quote_options, ((TextEditPanelBinding) quotes.quoteOptions).rootView.getId());

        ActivityLoveImagesBinding images = ActivityLoveImagesBinding.inflate(inflater);
        assertEquals(R.id.text_options_include_layout, images.textOptionsBinding.rootView.getId());

        EditLoveFramesBinding frames = EditLoveFramesBinding.inflate(inflater);
        assertNotNull(frames.filterEffectBinding);
        assertNotNull(frames.textOptionsInclude);

        LoveLetterBinding letter = LoveLetterBinding.inflate(inflater);
        // The letter screen reuses the quote_options id, here on the root found as captureLayout.
        assertEquals(R.id.quote_options, letter.quoteOptions.captureLayout.getId());
        assertNotNull(letter.textOptionsInclude.shadowSeekBar);
    }
}
