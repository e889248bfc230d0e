/*
 * count is set at construction and is not updated when songs changes, so the caller keeps the two
 * in step.
 */
package items;

import com.velradex.love.letter.maker.model.Music;

import java.util.ArrayList;

/**
 * One folder row of the device song list: its name, how many songs it holds, and the songs.
 */
public final class FolderItem {
    public int count;
    public final String name;
    public final ArrayList<Music> songs = new ArrayList<>();

    public FolderItem(int count, String name) {
        this.count = count;
        this.name = name;
    }
}
