/*
 * Passes an integer status and message to b51's constructor and adds an immutable error code, long
 * timestamp and detail string.
 */
package app.splitinstall;

import com.google.android.gms.internal.ads.b51;

public final class TimedFailure extends b51 {
    public final int code;
    public final long timestamp;
    public final String detail;

    public TimedFailure(int status, String message, int code, long timestamp, String detail) {
        super(status, message);
        this.code = code;
        this.timestamp = timestamp;
        this.detail = detail;
    }
}
