/*
 * Wraps the target of an image request weakly while keeping a strong link to the request itself.
 * After the target is collected and the reference is put on the queue, the request can still be
 * read from it.
 */
package app.imageloading;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * A weak reference to the target of an image request that keeps the request (action), so that
 * TaskThread can hand the request to its handler once the target has been collected.
 */
public class RequestReference<T> extends WeakReference<T> {
    /**
     * Held strongly, so the request outlives its collected target.
     */
    public final Object action;

    public RequestReference(Object action, T target, ReferenceQueue<? super T> queue) {
        super(target, queue);
        this.action = action;
    }
}
