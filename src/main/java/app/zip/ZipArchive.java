/*
 * Wraps one zip file path. isLocked peeks at the flag bits of the first local header. extractAll
 * walks every entry with ZipFile and copies each one to a file under the destination through an 8
 * KB buffer. Entry names are resolved to canonical paths, and extraction stops with an IOException
 * at the first name that leaves the destination; files already written stay in place.
 */
package app.zip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** A zip file on disk (the downloaded frame archives) that can be extracted into a folder. */
public final class ZipArchive {
    private final File file;

    public ZipArchive(String path) {
        this.file = new File(path);
    }

    /** Whether the first entry is encrypted (bit 0 of its general purpose flag). */
    public boolean isLocked() throws IOException {
        byte[] header = new byte[8];
        try (InputStream in = new FileInputStream(file)) {
            // If the read yields fewer than 8 bytes, the flag at offset 6 is not available, so the
            // file is rejected.
            if (in.read(header) < header.length) {
                throw new IOException("not a zip file: " + file);
            }
        }
        // Offset 6 is the low byte of the little-endian general purpose flag in a zip local file
        // header, and bit 0 set marks encryption.
        return (header[6] & 1) != 0;
    }

    /** No password is known for an encrypted archive, so it cannot be opened. */
    public void unlock() throws IOException {
        throw new IOException("encrypted archive, no password: " + file);
    }

    /** Writes every entry under dest, keeping the folders of the archive. */
    public void extractAll(String dest) throws IOException {
        // The canonical form resolves ".." and symbolic links, so the prefix check below compares
        // real paths.
        File root = new File(dest).getCanonicalFile();
        try (ZipFile zip = new ZipFile(file)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            byte[] buffer = new byte[8192];
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(root, entry.getName()).getCanonicalFile();
                // An entry such as "../x" would land outside dest.
                if (!out.toPath().startsWith(root.toPath())) {
                    throw new IOException("entry outside the destination: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parent folders are created for every file entry, because an archive need not
                // list a directory entry before the files in it.
                out.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    // Copies until read returns -1, writing only the n bytes actually read each
                    // time.
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        }
    }
}
