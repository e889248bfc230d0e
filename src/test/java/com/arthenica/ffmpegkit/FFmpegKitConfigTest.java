package com.arthenica.ffmpegkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.ffmpeg.FfmpegSession;

/** The ffmpeg stand-in must really make the letter video from numbered frames (needs Debian's ffmpeg). */
public class FFmpegKitConfigTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void encodesNumberedFramesIntoAnMp4WithTheEditorsArguments() throws Exception {
        File frames = folder.newFolder("bitmap_folder");
        for (int i = 1; i <= 4; i++) {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(new Color(60 * i, 20, 200 - 40 * i));
            g.fillRect(0, 0, 64, 64);
            g.dispose();
            ImageIO.write(image, "jpg", new File(frames, "image" + i + ".jpg"));
        }
        File output = new File(folder.getRoot(), "Video_1.mp4");
        // The arguments LoveLetterActivity.encodeImagesToVideo passes.
        FfmpegSession session = new FfmpegSession(new String[]{
                "-y", "-r", "8.0", "-i", new File(frames, "image%d.jpg").getAbsolutePath(),
                "-strict", "experimental",
                "-c:v", "libx264", "-crf", "25",
                "-ab", "48000", "-ac", "2", "-ar", "22050",
                "-r", "15", "-b:v", "2097k",
                "-vcodec", "mpeg4", "-preset", "ultrafast",
                output.getAbsolutePath()});

        FFmpegKitConfig.ffmpegExecute(session);

        assertEquals(session.logs, 0, session.returnCode.value);
        assertTrue(output.length() > 0);
    }

    @Test
    public void aMissingInputGivesANonZeroReturnCode() {
        FfmpegSession session = new FfmpegSession(new String[]{"-y", "-i", new File(folder.getRoot(), "none%d.jpg").getAbsolutePath(),
                new File(folder.getRoot(), "out.mp4").getAbsolutePath()});

        FFmpegKitConfig.ffmpegExecute(session);

        assertNotEquals(0, session.returnCode.value);
    }
}
