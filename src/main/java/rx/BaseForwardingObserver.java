/*
 * Abstract observer that sits between an upstream source and a downstream Observer and hands
 * itself to downstream as the Disposable and queue. A done flag lets at most one of onComplete or
 * onError reach downstream, and later errors go to RxJavaPlugins. It reports no fusion (mode 0),
 * refuses offer, and passes isEmpty and clear to the upstream queue.
 */
package rx;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.operators.QueueDisposable;

import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import io.reactivex.rxjava3.core.Observer;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public abstract class BaseForwardingObserver implements Observer, QueueDisposable {
    public final Observer downstream;
    public Disposable upstream;
    public QueueDisposable queue;
    /**
     * Set by the first terminal event; once true, further onComplete calls are ignored and onError
     * goes to RxJavaPlugins.
     */
    public boolean done;

    public BaseForwardingObserver(Observer downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void onSubscribe(Disposable subscription) {
        // upstream and queue are set only when DisposableHelper.validate accepts the subscription.
        if (DisposableHelper.validate(upstream, subscription)) {
            upstream = subscription;
            // queue stays null unless upstream is a QueueDisposable. isEmpty and clear need it set.
            if (subscription instanceof QueueDisposable) {
                queue = (QueueDisposable) subscription;
            }
            // Downstream receives this wrapper rather than the upstream Disposable, so its dispose
            // and queue calls pass through here.
            downstream.onSubscribe(this);
        }
    }

    @Override
    public final void onComplete() {
        if (!done) {
            done = true;
            downstream.onComplete();
        }
    }

    @Override
    public final void onError(Throwable t) {
        if (done) {
            RxJavaPlugins.onError(t);
        } else {
            done = true;
            downstream.onError(t);
        }
    }

    @Override
    public final void dispose() {
        // Needs onSubscribe to have run first; before that, upstream is null.
        upstream.dispose();
    }

    @Override
    public int requestFusion(int mode) {
        // Returns 0 for any requested mode, meaning no fusion is set up.
        return getFusionMode();
    }

    public final int getFusionMode() {
        return 0;
    }

    @Override
    public final boolean offer(Object value) {
        // Values never enter through the queue interface; each call to offer throws.
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final boolean isEmpty() {
        return queue.isEmpty();
    }

    @Override
    public final void clear() {
        queue.clear();
    }
}
