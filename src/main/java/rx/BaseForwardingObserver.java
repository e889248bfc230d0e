package rx;

import handle.ColorAdjustment;

import queue.FusedQueue;

import state.DisposalState;

import stream.FilterListener;

import app.splitinstall.BitmapLoader;

public abstract class BaseForwardingObserver implements FilterListener, FusedQueue {
    public final FilterListener downstream;
    public ColorAdjustment upstream;
    public FusedQueue queue;
    public boolean done;

    public BaseForwardingObserver(FilterListener downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void onSubscribe(ColorAdjustment subscription) {
        // upstream and queue are set only when DisposalState.validate accepts the subscription.
        if (DisposalState.validate(upstream, subscription)) {
            upstream = subscription;
            // queue stays null unless upstream is a FusedQueue. isEmpty and clear need it set.
            if (subscription instanceof FusedQueue) {
                queue = (FusedQueue) subscription;
            }
            downstream.onSubscribe(this);
        }
    }

    @Override
    public final void onComplete() {
        // done makes terminal events one-shot: a repeated complete is dropped, and a late error
        // goes to the global reporter.
        if (!done) {
            done = true;
            downstream.onComplete();
        }
    }

    @Override
    public final void onError(Throwable t) {
        if (done) {
            BitmapLoader.reportError(t);
        } else {
            done = true;
            downstream.onError(t);
        }
    }

    /**
     * Valid only after onSubscribe has set upstream.
     */
    @Override
    public final void dispose() {
        upstream.dispose();
    }

    @Override
    public int fusionMode() {
        return getFusionMode();
    }

    public final int getFusionMode() {
        return 0;
    }

    @Override
    public final boolean offer(Object value) {
        // Values never enter through the queue interface.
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
