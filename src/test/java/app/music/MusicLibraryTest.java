/*
 * Serves four fixed audio rows through a content provider registered for the media authority, then
 * checks how MusicLibrary filters, orders and groups them into songs and folder albums. The second
 * constructor argument picks the folder: "All" keeps every folder, a folder name keeps only that
 * folder. The first album is an "All Songs" entry, and counts include only songs that pass the
 * length rule.
 */
package app.music;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MusicLibraryTest {

    /** MediaStore stand-in: audio rows (title, folder, date modified = id, duration ms) in date order. */
    public static class AudioProvider extends ContentProvider {
        /**
         * The columns are title, folder, date modified (also used as the id) and duration in ms;
         * "short" lasts 2000 ms and is the only row under 3 s.
         */
        static final Object[][] ROWS = {
                {"a", "Rock", 100L, 5000L}, {"b", "Pop", 300L, 5000L},
                {"c", "Rock", 200L, 5000L}, {"short", "Pop", 400L, 2000L}};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : ROWS) {
                Map<String, Object> values = new HashMap<>();
                values.put(MediaStore.Audio.Media.TITLE, row[0]);
                values.put(MediaStore.Audio.Media.DISPLAY_NAME, row[0] + ".mp3");
                values.put(MediaStore.Audio.Media.BUCKET_DISPLAY_NAME, row[1]);
                values.put(MediaStore.Audio.Media.DATE_MODIFIED, row[2]);
                values.put(MediaStore.Audio.Media.DURATION, row[3]);
                values.put(MediaStore.Audio.Media._ID, row[2]);
                values.put(MediaStore.Audio.Media.DATA, "/music/" + row[1] + "/" + row[0] + ".mp3");
                Object[] out = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // Columns missing from the map get 1L, so whatever projection the library asks
                    // for can be filled.
                    out[i] = values.getOrDefault(projection[i], 1L);
                }
                cursor.addRow(out);
            }
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void groupsSongsByFolderAfterAnAllSongsItemAndSortsSongsNewestFirst() {
        // Registering under MediaStore.AUTHORITY sends the library's media queries to
        // AudioProvider.
        Robolectric.setupContentProvider(AudioProvider.class, MediaStore.AUTHORITY);
        MusicLibrary library = new MusicLibrary(RuntimeEnvironment.getApplication(), "All");

        // songs under 3 s are left out
        assertEquals(Arrays.asList("b", "c", "a"), Arrays.asList(library.songs.get(0).title,
                library.songs.get(1).title, library.songs.get(2).title));
        // Newest first by date modified gives b (300), c (200), a (100); short (400) would lead
        // but is dropped for its length.
        assertEquals(3, library.songs.size());
        assertEquals(3, library.albums.size());
        assertEquals("All Songs", library.albums.get(0).name);
        // Albums: All Songs with all 3, then Rock with a and c, then Pop with only b, since short
        // is not counted.
        assertEquals(3, library.albums.get(0).count);
        assertEquals("Rock", library.albums.get(1).name);
        assertEquals(2, library.albums.get(1).count);
        // The second song listed under Rock must be c.
        assertEquals("c", library.albums.get(1).songs.get(1).title);
        assertEquals("Pop", library.albums.get(2).name);
        assertEquals(1, library.albums.get(2).count);
    }

    @Test
    public void aFolderNameKeepsOnlyThatFoldersSongs() {
        Robolectric.setupContentProvider(AudioProvider.class, MediaStore.AUTHORITY);
        MusicLibrary library = new MusicLibrary(RuntimeEnvironment.getApplication(), "Rock");

        // With "Rock" only a and c remain, c first as the newer, and the albums list has 2
        // entries, with Rock at index 1.
        assertEquals(2, library.songs.size());
        assertEquals("c", library.songs.get(0).title);
        assertEquals(2, library.albums.size());
        assertEquals("Rock", library.albums.get(1).name);
    }
}
