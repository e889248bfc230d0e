/*
 * Orders Music items newest first by dateAdded.
 */
package music;

import com.velradex.love.letter.maker.model.Music;

import java.util.Comparator;

public final class MusicComparator implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        // The arguments are swapped for descending order: dateAdded 5 sorts before 3.
        return Long.compare(((Music) o2).dateAdded, ((Music) o1).dateAdded);
    }
}
