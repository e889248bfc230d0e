// Part of the ffmpeg-kit stand-in (ffmpeg-kit is not served by any registry): the exit code of an
// ffmpeg run, 0 meaning success.
package app.ffmpeg;

public final class ReturnCode {
    /**
     * A bare value here; ffmpeg-kit's ReturnCode also has a static isSuccess check.
     */
    public final int value;

    public ReturnCode(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
