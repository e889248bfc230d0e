/*
 * ThreadFactory that gives every thread it creates the same name and the daemon setting chosen at
 * construction.
 */
package thread;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final String threadName;
    public final boolean daemon;

    public NamedThreadFactory(String threadName, boolean daemon) {
        this.threadName = threadName;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, threadName);
        // Daemon threads do not keep the JVM alive, so with daemon true a running task does not
        // block shutdown.
        thread.setDaemon(daemon);
        return thread;
    }
}
