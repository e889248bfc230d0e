/*
 * Checks that ImageLoader reads a local file through its file: URL: fetchText returns the whole
 * content and downloadText gives null for a file that does not exist.
 */
package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

public class ImageLoaderTest {

    @Test
    public void fetchTextReadsTheWholeDocumentOrGivesNull() throws Exception {
        File file = File.createTempFile("frames", ".txt");
        file.deleteOnExit();
        Files.write(file.toPath(), "{\"frames_content\":\n{}}".getBytes(StandardCharsets.UTF_8));

        // The expected text ends in a newline the file lacks, so fetchText ends every line it
        // reads with one, the last included.
        assertEquals("{\"frames_content\":\n{}}\n", ImageLoader.fetchText(file.toURI().toString()));
        assertNull(ImageLoader.downloadText(new File(file.getParent(), "missing-" + file.getName()).toURI().toString()));
    }
}
