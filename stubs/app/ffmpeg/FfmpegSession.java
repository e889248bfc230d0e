// Part of the ffmpeg-kit stand-in (ffmpeg-kit is not served by any registry): one ffmpeg run, filled
// in by FFmpegKitConfig.ffmpegExecute.
package app.ffmpeg;

public final class FfmpegSession {
    public final String[] arguments;
    /** Null until the run has ended with an exit code (also null when ffmpeg could not be started). */
    public ReturnCode returnCode;
    /**
     * A plain string here, where ffmpeg-kit uses its SessionState enum.
     */
    public String state = "CREATED";
    public String logs = "";

    public FfmpegSession(String[] arguments) {
        this.arguments = arguments;
    }
}
