/*
 * Builds small zip files on disk and checks that ZipArchive extracts entries under their own paths
 * and refuses entries whose paths point outside the destination.
 */
package app.zip;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipArchiveTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Each entry holds its own name as bytes, so an extracted file can be checked against its
     * path.
     */
    private File zip(String... names) throws IOException {
        File file = temp.newFile();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (String name : names) {
                out.putNextEntry(new ZipEntry(name));
                out.write(name.getBytes());
                out.closeEntry();
            }
        }
        return file;
    }

    @Test
    public void extractsTheFramesFolderOfTheArchive() throws IOException {
        File dest = temp.newFolder();
        ZipArchive archive = new ZipArchive(zip("gifhearts/1.jpg", "gifhearts/2.jpg").getPath());

        // A plain zip written with no password must not report itself locked.
        assertFalse(archive.isLocked());
        archive.extractAll(dest.getPath());

        assertArrayEquals("gifhearts/2.jpg".getBytes(), Files.readAllBytes(new File(dest, "gifhearts/2.jpg").toPath()));
        assertTrue(new File(dest, "gifhearts/1.jpg").isFile());
    }

    @Test
    public void refusesAnEntryOutsideTheDestination() throws IOException {
        File dest = temp.newFolder();
        try {
            // "../escaped.jpg" resolves beside dest, not inside it, so extractAll must throw an
            // IOException.
            new ZipArchive(zip("../escaped.jpg").getPath()).extractAll(dest.getPath());
            fail();
        } catch (IOException expected) {
            // The file must not have been written outside dest before the exception.
            assertFalse(new File(dest.getParentFile(), "escaped.jpg").exists());
        }
    }
}
