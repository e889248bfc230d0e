/*
 * Runs a job in three phases across threads: onPreExecute on the caller's thread, doInBackground
 * on a worker through run, and onPostExecute on the main looper. The volatile cancelled flag is
 * the only state these threads share. cancel or release sets it, and run checks it before the
 * background work and again inside the posted callback, so a task cancelled mid-work still skips
 * its result. The task removes itself from BackgroundExecutor.tasks once the main thread handles
 * its result.
 */
package app.tasks;

import android.os.Handler;
import android.os.Looper;

import executor.BackgroundExecutor;

/**
 * A job for BackgroundExecutor: onPreExecute runs on the caller's thread, doInBackground on a
 * worker thread, and onPostExecute with its result on the main looper, unless the task was
 * cancelled meanwhile.
 */
public abstract class BackgroundTask implements Runnable {
    private volatile boolean cancelled;

    public abstract Object doInBackground();

    public void onPreExecute() {
    }

    public void onPostExecute(Object result) {
    }

    /** The worker part: runs doInBackground, then posts the result to the main looper. */
    @Override
    public final void run() {
        // A task cancelled before a worker reached it does no work, and its result is null.
        final Object result = cancelled ? null : doInBackground();
        new Handler(Looper.getMainLooper()).post(() -> {
            // Removal runs on the main thread whether or not the task was cancelled, so a finished
            // task leaves the executor's list either way.
            BackgroundExecutor.tasks.remove(this);
            if (!cancelled) {
                onPostExecute(result);
            }
        });
    }

    /**
     * A download's result "<saved file path>:<item position>" split in two. A failed download's
     * null result gives a null path and the position -1, so the caller's no-internet branch runs.
     */
    protected static String[] pathAndPosition(String result) {
        // For example, "/x/a.png:3" gives {"/x/a.png", "3"}.
        return result == null ? new String[] {null, "-1"} : result.split(":");
    }

    /** A cancelled task skips doInBackground if it has not started, and onPostExecute. */
    public final void cancel() {
        cancelled = true;
    }

    /** Cancels the task and drops it from the executor's list. */
    public final void release() {
        cancel();
        BackgroundExecutor.tasks.remove(this);
    }
}
