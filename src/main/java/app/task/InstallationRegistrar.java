/*
 * Base for a registrar bound to one AppInstance and one Storage. Subclasses supply registration
 * and token refresh, either of which may throw RetryableException, plus the callbacks.
 * persistRecord is the only concrete step, and it writes while holding the shared lock.
 */
package app.task;

import core.AppInstance;
import persistence.InstallationRecord;

/**
 * Keeps an installation registered and its auth token fresh; PreviewTask kind 0 runs one pass.
 * The server requests and the listeners are the subclass's.
 */
public abstract class InstallationRegistrar {
    /** Held while the stored record is read or written. */
    public static final Object lock = new Object();

    /** Where the installation record is kept. */
    public interface Storage {
        InstallationRecord readRecord();

        void writeRecord(InstallationRecord record);
    }

    public final AppInstance app;
    public final Storage storage;

    protected InstallationRegistrar(AppInstance app, Storage storage) {
        this.app = app;
        this.storage = storage;
    }

    /**
     * lock is static, so writes from every registrar in the process are serialized. readRecord is
     * not wrapped here, so callers that read must hold lock themselves.
     */
    public final void persistRecord(InstallationRecord record) {
        synchronized (lock) {
            storage.writeRecord(record);
        }
    }

    public abstract InstallationRecord register(InstallationRecord record) throws RetryableException;

    public abstract InstallationRecord refreshAuthToken(InstallationRecord record) throws RetryableException;

    public abstract void onRecordUpdated(InstallationRecord previous, InstallationRecord current);

    public abstract void onRegistered(String id);

    public abstract void notifySuccess(InstallationRecord record);

    public abstract void notifyFailure();
}
