/*
 * Checks that BackgroundExecutor.execute runs a BackgroundTask's doInBackground on a thread other
 * than the main one. It also checks that the returned value is handed to onPostExecute on the main
 * looper's thread, and that the executor's tasks collection is empty once the result has been
 * delivered.
 */
package executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.tasks.BackgroundTask;

@RunWith(RobolectricTestRunner.class)
public class BackgroundExecutorTest {

    static class RecordingTask extends BackgroundTask {
        /**
         * volatile because the worker thread writes it while the test thread reads it.
         */
        volatile Thread backgroundThread;
        /**
         * Written only when the main looper runs the result, which idle() does on the test's own
         * thread.
         */
        Thread resultThread;
        Object result;

        @Override
        public Object doInBackground() {
            backgroundThread = Thread.currentThread();
            return "done";
        }

        @Override
        public void onPostExecute(Object result) {
            resultThread = Thread.currentThread();
            this.result = result;
        }
    }

    private static void idleUntilDelivered(RecordingTask task) throws InterruptedException {
        // Polls for up to 200 × 10 ms, running main-looper work each time, until onPostExecute has
        // recorded its thread.
        for (int i = 0; i < 200 && task.resultThread == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void runsTheWorkOffTheMainThreadAndDeliversTheResultOnIt() throws InterruptedException {
        RecordingTask task = new RecordingTask();
        BackgroundExecutor.execute(task);
        idleUntilDelivered(task);
        assertNotSame(Looper.getMainLooper().getThread(), task.backgroundThread);
        assertSame(Looper.getMainLooper().getThread(), task.resultThread);
        assertEquals("done", task.result);
        assertTrue(BackgroundExecutor.tasks.isEmpty());
    }
}
