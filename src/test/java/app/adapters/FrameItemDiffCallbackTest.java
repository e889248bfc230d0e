/*
 * Builds two lists of FrameItem rows by hand and checks, position by position, how
 * FrameItemDiffCallback pairs an old row with a new one.
 */
package app.adapters;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import app.frame.model.FrameItem;

public class FrameItemDiffCallbackTest {

    private static FrameItem item(String type, Object image, String status) {
        FrameItem item = new FrameItem();
        item.type = type;
        item.image = image;
        item.status = status;
        return item;
    }

    @Test
    public void aRebuiltRowIsTheSameFrameAndChangesOnlyWithItsStatus() {
        List<FrameItem> before = Arrays.asList(item("MENU", "https://x/frame7.png", "Download"), item("MENU", 12, null));
        List<FrameItem> after = Arrays.asList(item("MENU", "https://x/frame7.png", "New"), item("AD", 12, null));
        FrameItemDiffCallback callback = new FrameItemDiffCallback(before, after);

        // Same type and image, with only the status changed: the row counts as the same item, so
        // its content check fails and only that row is rebound.
        assertTrue(callback.areItemsTheSame(0, 0));
        assertFalse(callback.areContentsTheSame(0, 0));
        // Same image but the type changed from MENU to AD, so the rows count as different items.
        assertFalse(callback.areItemsTheSame(1, 1));
    }
}
