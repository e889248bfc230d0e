/*
 * Checks that MusicComparator puts Music items in descending order of dateAdded.
 */
package music;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import com.velradex.love.letter.maker.model.Music;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MusicComparatorTest {

    private static Music song(String title, long dateAdded) {
        // Songs differ only in title and dateAdded, so the resulting order can come only from
        // dateAdded.
        return new Music("a", title, title + ".mp3", "b", "Music", "/m/" + title, 0, 0, dateAdded, 1, 5000, 2, Uri.EMPTY, "1 MB");
    }

    @Test
    public void newestFirst() {
        // The songs start out of order (100, 300, 200) and must come back as 300, 200, 100.
        List<Music> songs = new ArrayList<>(Arrays.asList(song("old", 100), song("newest", 300), song("mid", 200)));
        songs.sort(new MusicComparator());
        assertEquals("newest", songs.get(0).title);
        assertEquals("mid", songs.get(1).title);
        assertEquals("old", songs.get(2).title);
    }
}
