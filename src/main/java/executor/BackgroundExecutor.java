/*
 * Runs each task's onPreExecute on the calling thread, then queues the task on one daemon worker,
 * so tasks run in submission order. create is the same call as execute.
 */
package executor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.tasks.BackgroundTask;

/**
 * Runs BackgroundTasks one after another on a single worker thread, keeping the pending and
 * running ones in tasks until their result has been delivered.
 */
public final class BackgroundExecutor {
    /**
     * Copy-on-write, so other threads can iterate the list while execute adds to it, without
     * ConcurrentModificationException.
     */
    public static final List<BackgroundTask> tasks = new CopyOnWriteArrayList<>();
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "BackgroundExecutor");
        thread.setDaemon(true);
        return thread;
    });

    private BackgroundExecutor() {
    }

    public static void execute(BackgroundTask task) {
        tasks.add(task);
        task.onPreExecute();
        WORKER.execute(task);
    }

    public static void create(BackgroundTask task) {
        execute(task);
    }
}
