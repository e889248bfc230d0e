/*
 * create reads the whole file into memory and picks the MP3 or WAV parser by extension. The parser
 * fills sampleRate, samplesPerFrame, numFrames, frameGains and the private offsets. writeFile
 * relies on those: for MP3 it copies the bytes between two frame starts, and for WAV it computes
 * the byte range from the data chunk and block size, then prepends a fresh 44-byte header. A read
 * stopped early leaves a shorter song whose frames are all valid.
 */
package app.audio;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * A song split into frames: MP3 (Layer III) frames as they are in the file, or WAV (16-bit PCM)
 * blocks of 1024 samples. Each frame has a gain for the waveform (MP3: the largest global_gain of
 * its granules; WAV: the peak sample), and writeFile copies a run of frames into a new file of the
 * same format.
 */
public class SoundFile {
    /**
     * Bitrates indexed by the header's 4-bit bitrate index; indices 0 and 15 are rejected before
     * lookup.
     */
    private static final int[] BITRATES_V1 = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    private static final int[] BITRATES_V2 = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
    /**
     * Indexed by the 2-bit sample-rate index; readMp3 halves the value for MPEG2 and quarters it
     * for MPEG2.5.
     */
    private static final int[] SAMPLE_RATES = {44100, 48000, 32000};
    /**
     * A WAV frame is 1024 sample frames of all channels.
     */
    private static final int WAV_FRAME = 1024;

    public final File file;
    public final String extension;
    public int sampleRate;
    public int samplesPerFrame;
    /**
     * Counts frames actually parsed, which can be fewer than the file holds when the listener
     * stops the read.
     */
    public int numFrames;
    /**
     * One gain per frame, indexed like frames; MP3 values run 0 to 255, WAV values 0 to 32768.
     */
    public int[] frameGains;
    // MP3: byte offset of each frame (offsets[numFrames] = end of the last one); WAV: data chunk
    private int[] offsets;
    /**
     * Set only by the WAV parser: the data position and length, bytes per sample frame, and
     * channel count.
     */
    private int dataOffset, dataLength, blockAlign, channels;

    private SoundFile(File file, String extension) {
        this.file = file;
        this.extension = extension;
    }

    /** Null when the extension is neither mp3 nor wav. Reading stops early once listener is disabled. */
    public static SoundFile create(String path, Initialiser listener) throws IOException {
        File f = new File(path);
        // "Song.Mp3" gives extension "mp3"; a name without a dot uses the whole name as its
        // extension.
        String name = f.getName().toLowerCase();
        String ext = name.substring(name.lastIndexOf('.') + 1);
        if (!ext.equals("mp3") && !ext.equals("wav")) {
            return null;
        }
        SoundFile sound = new SoundFile(f, ext);
        // The whole file is held in one array, so its length is cast to int.
        byte[] data = new byte[(int) f.length()];
        try (RandomAccessFile in = new RandomAccessFile(f, "r")) {
            in.readFully(data);
        }
        if (ext.equals("mp3")) {
            sound.readMp3(data, listener);
        } else {
            sound.readWav(data, listener);
        }
        // Also reached when the listener stopped before the first frame, so a cancelled read
        // throws instead of returning an empty song.
        if (sound.numFrames == 0) {
            throw new IOException("No audio frames in " + f.getName());
        }
        return sound;
    }

    public int getNumFrames() { return numFrames; }
    public int[] getFrameGains() { return frameGains; }
    public int getSampleRate() { return sampleRate; }
    public int getSamplesPerFrame() { return samplesPerFrame; }

    private void readMp3(byte[] d, Initialiser listener) {
        int pos = 0;
        // ID3v2 tag: 10-byte header, syncsafe size, optional 10-byte footer
        if (d.length > 10 && d[0] == 'I' && d[1] == 'D' && d[2] == '3') {
            // Example: size bytes 00 00 02 01 give 2 * 128 + 1 = 257, so the search starts at 267,
            // or at 277 when flag bit 4 marks a footer.
            pos = 10 + ((d[6] & 0x7f) << 21 | (d[7] & 0x7f) << 14 | (d[8] & 0x7f) << 7 | (d[9] & 0x7f))
                    + ((d[5] & 0x10) != 0 ? 10 : 0);
        }
        // Starts with room for 1024 frames and doubles as needed.
        int[] offs = new int[1024];
        int[] gains = new int[1024];
        int n = 0;
        // The listener is checked between frames; frames already collected are kept.
        while (pos + 4 <= d.length && listener.isEnabled()) {
            int b1 = d[pos + 1] & 0xff, b2 = d[pos + 2] & 0xff, b3 = d[pos + 3] & 0xff;
            int version = (b1 >> 3) & 3;  // 3 MPEG1, 2 MPEG2, 0 MPEG2.5
            int bitrateIndex = b2 >> 4, rateIndex = (b2 >> 2) & 3;
            // Bytes that do not start a valid Layer III header are skipped one at a time, which
            // also passes over junk and trailing tags. A valid header needs the sync bits, a
            // version that is not reserved, layer bits 01, and usable bitrate and rate indices.
            if ((d[pos] & 0xff) != 0xff || (b1 & 0xe0) != 0xe0 || version == 1 || ((b1 >> 1) & 3) != 1
                    || bitrateIndex == 0 || bitrateIndex == 15 || rateIndex == 3) {
                pos++;
                continue;
            }
            boolean v1 = version == 3;
            // Example: index 0 gives 44100 >> 1 = 22050 on MPEG2 and 44100 >> 2 = 11025 on
            // MPEG2.5.
            int rate = SAMPLE_RATES[rateIndex] >> (v1 ? 0 : version == 2 ? 1 : 2);
            // Frame size in bytes plus the padding bit; MPEG1 at 128 kbit/s and 44100 Hz gives
            // 18432000 / 44100 = 417, or 418 with padding.
            int length = (v1 ? 144000 * BITRATES_V1[bitrateIndex] : 72000 * BITRATES_V2[bitrateIndex]) / rate + ((b2 >> 1) & 1);
            // A truncated last frame ends the scan instead of being counted.
            if (pos + length > d.length) {
                break;
            }
            // Channel mode 3 is mono; every other mode has two channels in the side info.
            int channels = (b3 >> 6) == 3 ? 1 : 2;
            // Side info follows the 4-byte header, after a 2-byte CRC when the protection bit is
            // 0.
            int side = pos + 4 + ((b1 & 1) == 0 ? 2 : 0);
            int sideLength = v1 ? (channels == 1 ? 17 : 32) : (channels == 1 ? 9 : 17);
            // Only the first frame is checked for a VBR tag, and only when the 4 bytes after the
            // side info fit inside the frame.
            String tag = n > 0 || side + sideLength + 4 > pos + length ? ""
                    : new String(d, side + sideLength, 4, StandardCharsets.ISO_8859_1);
            if (tag.equals("Xing") || tag.equals("Info")) {
                pos += length;  // VBR info frame: no audio, and its counts would be wrong for a cut
                continue;
            }
            // Rate and frame size come from the first audio frame; later frames do not change
            // them.
            if (n == 0) {
                sampleRate = rate;
                samplesPerFrame = v1 ? 1152 : 576;
            }
            // global_gain is the 8 bits at 21 in each granule/channel block of the side info
            int first = v1 ? 9 + (channels == 1 ? 5 : 3) + 4 * channels : 8 + channels;
            // Block g starts g * block bits after the first one.
            int block = v1 ? 59 : 63;
            int gain = 0;
            // MPEG1 has two granules per channel and MPEG2 has one; the frame keeps the largest
            // gain among them.
            for (int g = 0; g < (v1 ? 2 : 1) * channels; g++) {
                gain = Math.max(gain, bits(d, side, first + g * block + 21, 8));
            }
            // The check uses n + 1 to keep a slot for the end offset written after each frame.
            if (n + 1 >= offs.length) {
                offs = Arrays.copyOf(offs, offs.length * 2);
                gains = Arrays.copyOf(gains, gains.length * 2);
            }
            offs[n] = pos;
            gains[n++] = gain;
            pos += length;
            // The next slot gets this frame's end, so offs[n] always holds the end of the last
            // accepted frame.
            offs[n] = pos;
        }
        numFrames = n;
        // Keeps n + 1 offsets, so writeFile can read offsets[last] even when last equals
        // numFrames.
        offsets = Arrays.copyOf(offs, n + 1);
        frameGains = Arrays.copyOf(gains, n);
    }

    private static int bits(byte[] d, int start, int bitOffset, int count) {
        int value = 0;
        for (int i = bitOffset; i < bitOffset + count; i++) {
            // Reads bits most significant first; at bitOffset 21 this reads byte 2 with shift 7 -
            // 5 = 2.
            value = (value << 1) | ((d[start + i / 8] >> (7 - i % 8)) & 1);
        }
        return value;
    }

    private void readWav(byte[] d, Initialiser listener) throws IOException {
        ByteBuffer buf = ByteBuffer.wrap(d).order(ByteOrder.LITTLE_ENDIAN);
        if (d.length < 12 || buf.getInt(0) != 0x46464952 || buf.getInt(8) != 0x45564157) {  // "RIFF", "WAVE"
            throw new IOException("Not a WAV file");
        }
        int pos = 12;
        // Walks chunks by their declared sizes until a data chunk has been found.
        while (pos + 8 <= d.length && dataLength == 0) {
            int id = buf.getInt(pos), size = buf.getInt(pos + 4);
            if (id == 0x20746d66) {  // "fmt "
                if (buf.getShort(pos + 8) != 1 || buf.getShort(pos + 22) != 16) {
                    throw new IOException("Only 16-bit PCM WAV is supported");
                }
                channels = buf.getShort(pos + 10);
                sampleRate = buf.getInt(pos + 12);
                blockAlign = buf.getShort(pos + 20);
            } else if (id == 0x61746164) {  // "data"
                dataOffset = pos + 8;
                // Clips a declared size to the bytes present, then rounds down to whole sample
                // frames; 10 bytes with blockAlign 4 give 8.
                dataLength = Math.min(size, d.length - dataOffset) / blockAlign * blockAlign;
            }
            // Chunks are padded to even length, so an odd size skips one extra byte.
            pos += 8 + size + (size & 1);
        }
        samplesPerFrame = WAV_FRAME;
        // With no data chunk there are 0 samples, so create rejects the file.
        int samples = dataLength == 0 ? 0 : dataLength / blockAlign;
        // Rounds up so that a partial last block still gets a frame; 2500 samples give 3 frames.
        frameGains = new int[(samples + WAV_FRAME - 1) / WAV_FRAME];
        // numFrames counts only frames whose gains were computed; after a stop, the entries beyond
        // it stay 0.
        for (int f = 0; f < frameGains.length && listener.isEnabled(); f++, numFrames++) {
            // Samples are interleaved, so s counts single 16-bit values across all channels; end
            // is clipped for the last frame.
            int end = Math.min(samples, (f + 1) * WAV_FRAME) * channels;
            for (int s = f * WAV_FRAME * channels; s < end; s++) {
                // Value s lies at 2 * s bytes past the data start; the gain is the largest
                // absolute value of any channel.
                frameGains[f] = Math.max(frameGains[f], Math.abs(buf.getShort(dataOffset + 2 * s)));
            }
        }
    }

    /** Writes frames startFrame .. startFrame + count - 1 (clipped to the song) to out. */
    public void writeFile(File out, int startFrame, int count) throws IOException {
        // Clamps to 0 <= first <= last <= numFrames; start 10 with count 5 on 12 frames copies
        // frames 10 and 11, and a negative count copies nothing.
        int first = Math.max(0, Math.min(startFrame, numFrames));
        int last = Math.max(first, Math.min(startFrame + count, numFrames));
        int from, length;
        if (extension.equals("mp3")) {
            from = offsets[first];
            length = offsets[last] - from;
        } else {
            // Example: frame 2 with blockAlign 4 starts 2 * 1024 * 4 = 8192 bytes into the data
            // chunk.
            from = dataOffset + first * WAV_FRAME * blockAlign;
            // The end is clipped to the data chunk because the last frame can hold fewer than 1024
            // samples.
            length = Math.min(dataOffset + dataLength, dataOffset + last * WAV_FRAME * blockAlign) - from;
        }
        byte[] section = new byte[length];
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            // Reads the source file again, so it must still be on disk and unchanged since create.
            in.seek(from);
            in.readFully(section);
        }
        try (FileOutputStream o = new FileOutputStream(out)) {
            if (extension.equals("wav")) {
                ByteBuffer h = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
                // A minimal header: RIFF size 36 + length, a 16-byte fmt chunk with the parsed
                // channels, rate and block size, a byte rate of sampleRate * blockAlign, then a
                // data chunk of length bytes.
                h.putInt(0x46464952).putInt(36 + length).putInt(0x45564157).putInt(0x20746d66).putInt(16)
                        .putShort((short) 1).putShort((short) channels).putInt(sampleRate).putInt(sampleRate * blockAlign)
                        .putShort((short) blockAlign).putShort((short) 16).putInt(0x61746164).putInt(length);
                o.write(h.array());
            }
            // MP3 output is the raw frames only, so an ID3 tag of the source is never copied.
            o.write(section);
        }
    }
}
