/*
 * Builds an MP3 from hand-made frames after an ID3 tag, then checks that SoundFile reads each
 * frame's global gain and that writeFile copies a range of frames byte for byte. The frame helper
 * writes only the 4-byte header and the 8-bit gain field; the remaining bytes of each 417-byte
 * frame stay zero.
 */
package app.audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

public class SoundFileTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** MPEG1 Layer III, 128 kbit/s, 44.1 kHz, mono: 417 bytes; global_gain of granule 0 at side-info bit 39. */
    private static byte[] frame(int gain) {
        byte[] f = new byte[417];
        f[0] = (byte) 0xFF; f[1] = (byte) 0xFB; f[2] = (byte) 0x90; f[3] = (byte) 0xC0;
        // Side information is counted from just after the 4-byte header. Bits go most significant
        // first, so the gain's top bit lands at frame bit 71, the low bit of byte 8, and its other
        // seven bits fill bits 7 to 1 of byte 9.
        int bit = 32 + 39;
        for (int i = 0; i < 8; i++, bit++) {
            f[bit / 8] |= ((gain >> (7 - i)) & 1) << (7 - bit % 8);
        }
        return f;
    }

    @Test
    public void mp3FramesAfterTheId3TagAreCutAsTheyAre() throws Exception {
        ByteArrayOutputStream song = new ByteArrayOutputStream();
        // A 10-byte ID3 tag header whose size field says 5, then 5 body bytes, so the first frame
        // starts at offset 15.
        song.write(new byte[]{'I', 'D', '3', 3, 0, 0, 0, 0, 0, 5, 1, 2, 3, 4, 5});
        for (int gain = 10; gain <= 50; gain += 10) {
            song.write(frame(gain));
        }
        File mp3 = folder.newFile("song.mp3");
        Files.write(mp3.toPath(), song.toByteArray());

        SoundFile sound = SoundFile.create(mp3.getAbsolutePath(), () -> true);
        // The gains must come back in file order, and Layer III frames always hold 1152 samples.
        assertArrayEquals(new int[]{10, 20, 30, 40, 50}, sound.getFrameGains());
        assertEquals(1152, sound.getSamplesPerFrame());

        File out = folder.newFile("cut.mp3");
        // The arguments 1 and 3 must yield exactly the second to fourth frames (gains 20, 30, 40),
        // bytes 15 + 417 up to 15 + 4 × 417, with no tag and no re-encoding.
        sound.writeFile(out, 1, 3);
        byte[] cut = Files.readAllBytes(out.toPath());
        assertArrayEquals(Arrays.copyOfRange(song.toByteArray(), 15 + 417, 15 + 4 * 417), cut);
    }
}
