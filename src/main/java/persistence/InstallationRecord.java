/*
 * Plain mutable holder with no checks. The token expires at tokenCreatedAt + expiresInSeconds, for
 * example 1000 + 3600 = 4600.
 */
package persistence;

/**
 * One stored installation: its id, registration state and auth token. The token was issued at
 * tokenCreatedAt (epoch seconds) and is valid for expiresInSeconds.
 */
public final class InstallationRecord {
    public String id;
    public RegistrationState status;
    public String authToken;
    public long tokenCreatedAt;
    public long expiresInSeconds;
}
