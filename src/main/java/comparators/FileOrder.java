package comparators;

import java.io.File;
import java.util.Comparator;

/** Orders files by name, ignoring case. */
public final class FileOrder {
    public static final Comparator<File> COMPARATOR = (a, b) -> a.getName().compareToIgnoreCase(b.getName());

    private FileOrder() {
    }
}
