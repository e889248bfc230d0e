/*
 * Runs one of two jobs, chosen by which constructor built it, and casts target and payload to that
 * job's types in run. Mode 0 is a daemon loop that waits on a reference queue in one-second slices
 * and sends each dequeued RequestReference's action to a handler as message 3; an interrupt ends
 * it and any other exception is posted back to the handler. Mode 1 loads a SoundFile for a
 * RingtoneEditActivity's file on this thread. If nothing loads, it posts a message naming the file
 * extension; if loading throws, it posts a failure runnable; otherwise it posts a continuation to
 * the activity's handler or finishes the activity.
 */
package app.imageloading;

import android.os.Handler;
import android.os.Message;
import android.os.Process;

import androidx.appcompat.widget.e3_2;

import app.audio.Initialiser;
import app.audio.SoundFile;
import app.inject.FontApplyRunnable;
import app.listeners.MultiCallback;

import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.RingtoneEditActivity;

import java.lang.ref.ReferenceQueue;

public final class TaskThread extends Thread {

    /**
     * Set to 0 by the reference-queue constructor and to 1 by the activity constructor; run treats
     * every non-zero value as sound loading.
     */
    public final int mode;

    public final Object target;

    public final Object payload;

    public TaskThread(RingtoneEditActivity activity, MultiCallback listener) {
        super();
        this.mode = 1;
        this.target = activity;
        this.payload = listener;
    }

    public TaskThread(ReferenceQueue referenceQueue, Handler handler) {
        super();
        this.mode = 0;
        this.payload = referenceQueue;
        this.target = handler;
        // A daemon thread does not keep the JVM alive, which matters because this loop only ends
        // on interrupt or error.
        setDaemon(true);
        setName("Picasso-refQueue");
    }

    @Override
    public final void run() {
        int currentMode = this.mode;
        Object payload = this.payload;
        Object target = this.target;
        switch (currentMode) {
            case 0:
                // Reports collected references to the handler until interrupted
                Process.setThreadPriority(10);
                try {
                    while (true) {
                        // The 1000 ms timeout returns null when nothing was queued, so the thread
                        // wakes regularly; an interrupt during the wait raises
                        // InterruptedException and ends the loop.
                        RequestReference reference = (RequestReference) ((ReferenceQueue) payload).remove(1000L);
                        Message obtainMessage = ((Handler) target).obtainMessage();
                        if (reference != null) {
                            obtainMessage.what = 3;
                            obtainMessage.obj = reference.action;
                            ((Handler) target).sendMessage(obtainMessage);
                        } else {
                            // Nothing was sent, so the obtained message goes back to the pool.
                            obtainMessage.recycle();
                        }
                    }
                } catch (InterruptedException e) {
                } catch (Exception e) {
                    ((Handler) target).post(new FontApplyRunnable(20, this, e));
                }
                return;
            default:
                try {
                    try {
                        ((RingtoneEditActivity) target).soundFile = SoundFile.create(((RingtoneEditActivity) target).file.getAbsolutePath(), (Initialiser) payload);
                    } catch (OutOfMemoryError e) {
                        // The error is swallowed and soundFile keeps its previous value; if that
                        // is null, the check below reports a file error.
                        e.printStackTrace();
                    }
                    FontApplyRunnable fontApplyRunnable = null;
                    if (((RingtoneEditActivity) target).soundFile == null) {
                        try {
                            // The last dot-separated part of the lowercased name is reported as
                            // the extension, e.g. song.mp3.bak gives bak, while a name without a
                            // dot splits into one part and gets the no-extension message.
                            String[] split = ((RingtoneEditActivity) target).file.getName().toLowerCase().split("\\.");
                            if (split.length < 2) {
                                fontApplyRunnable = new FontApplyRunnable(12, this, ((RingtoneEditActivity) target).getResources().getString(R.string.no_extension_error));
                            } else {
                                fontApplyRunnable = new FontApplyRunnable(12, this, ((RingtoneEditActivity) target).getResources().getString(R.string.bad_extension_error) + " " + split[split.length - 1]);
                            }
                            ((RingtoneEditActivity) target).handler.post(fontApplyRunnable);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Leaves without posting the continuation or finishing the activity,
                        // whether or not the error post succeeded.
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ((RingtoneEditActivity) target).handler.post(new FontApplyRunnable(13, this, e));
                    return;
                }
                // Reached only with a loaded soundFile. If enabled was cleared meanwhile,
                // the activity is finished instead.
                if (((RingtoneEditActivity) target).enabled) {
                    ((RingtoneEditActivity) target).handler.post(new e3_2(9, this));
                } else {
                    ((RingtoneEditActivity) target).finish();
                }
        }
    }
}
