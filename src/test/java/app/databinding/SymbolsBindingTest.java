/*
 * Inflates the symbol photo editor's binding and checks the start state its tab and text option
 * handlers depend on.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.velradex.love.letter.maker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SymbolsBindingTest {

    /** The tab handlers show a tab panel only while it is INVISIBLE, and open the text options only when closed. */
    @Test
    public void editorStartsWithTheHintPanelAndClosedTools() {
        ActivityLoveSymbolPhotosBinding binding = ActivityLoveSymbolPhotosBinding.inflate(LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)));
        assertEquals(View.VISIBLE, binding.tabOnePanel.getVisibility());
        // Tab three must start INVISIBLE, not GONE, or the handlers described above would never
        // show it; the text options start GONE, their closed state.
        assertEquals(View.INVISIBLE, binding.tabThreePanel.getVisibility());
        assertEquals(View.GONE, binding.textOptionsLayout.getVisibility());
        // The included text options root must keep the include's symbol_text_options id.
        assertEquals(R.id.symbol_text_options, binding.textOptions.rootView.getId());
    }
}
