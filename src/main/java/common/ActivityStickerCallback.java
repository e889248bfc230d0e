/*
 * Serialises access to the installation record across processes with an exclusive lock on
 * installation.lock. acquire blocks until the lock is free and returns a holder that owns both the
 * channel and the lock. The caller calls release when done, which frees the lock before closing
 * the channel.
 */
package common;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;

/**
 * A lock on a file in the app's files folder, so that one process at a time reads the stored
 * installation record.
 */
public final class ActivityStickerCallback {
    private final FileChannel channel;
    private final FileLock lock;

    private ActivityStickerCallback(FileChannel channel, FileLock lock) {
        this.channel = channel;
        this.lock = lock;
    }

    /** Waits for the lock; null when the lock file cannot be opened or this process holds it already. */
    public static ActivityStickerCallback acquire(Context context) {
        FileChannel channel = null;
        try {
            channel = new RandomAccessFile(new File(context.getFilesDir(), "installation.lock"), "rw").getChannel();
            return new ActivityStickerCallback(channel, channel.lock());
        } catch (IOException | OverlappingFileLockException | Error e) {
            // Closing the channel on failure keeps the opened file from staying open. channel is
            // still null when opening the file itself failed.
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }
    }

    public void release() {
        try {
            lock.release();
            channel.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
