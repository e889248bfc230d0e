// Stand-in for ffmpeg-kit's FFmpegKitConfig (ffmpeg-kit is not served by any registry): it hands
// the session's arguments to the ffmpeg program on the PATH (Debian's ffmpeg package), so the
// video is really made. Only what the app calls.
package com.arthenica.ffmpegkit;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ffmpeg.FfmpegSession;
import app.ffmpeg.ReturnCode;

public final class FFmpegKitConfig {
    private FFmpegKitConfig() {
    }

    /** Runs ffmpeg with the session's arguments and waits; the session gets the exit code, state and output. */
    public static void ffmpegExecute(FfmpegSession session) {
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.addAll(Arrays.asList(session.arguments));
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            // Starts the ffmpeg program on the PATH as a separate process, whereas ffmpeg-kit runs
            // its bundled native library inside the app's own process.
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            // ffmpeg reads keys from its input; closing it keeps a run from waiting on a terminal.
            process.getOutputStream().close();
            try (InputStream in = process.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    output.write(buffer, 0, n);
                }
            }
            session.returnCode = new ReturnCode(process.waitFor());
            session.state = "COMPLETED";
        } catch (Exception e) {
            output.write('\n');
            byte[] message = String.valueOf(e).getBytes();
            output.write(message, 0, message.length);
            session.state = "FAILED";
        }
        session.logs = output.toString();
    }
}
