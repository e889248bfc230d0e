/*
 * Holds one constant, 300 seconds (five minutes), and cannot be instantiated.
 */
package app.task;

/** How long before its expiry an auth token is already refreshed. */
public final class ExpirationPolicy {
    public static final long expiryBufferSeconds = 300;

    private ExpirationPolicy() {
    }
}
