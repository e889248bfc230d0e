/*
 * A stateless comparator, so the shared INSTANCE can be used from any sort.
 */
package sorting;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files by name, so a folder lists the same way whatever order listFiles returns.
 */
public final class FileNameComparator implements Comparator<File> {
    public static final FileNameComparator INSTANCE = new FileNameComparator();

    @Override
    public int compare(File a, File b) {
        // Case-sensitive comparison of UTF-16 code units: "B.png" sorts before "a.png", and
        // "10.png" before "9.png".
        return a.getName().compareTo(b.getName());
    }
}
