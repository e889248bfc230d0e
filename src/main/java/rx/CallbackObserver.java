package rx;

import actions.CompletionAction;

import actions.ErrorConsumer;

import app.animation.FilterFunction;

import defaults.CreationsHolder;

import errors.ErrorChecks;

import failure.CombinedException;

import function.ValueCallback;

import handle.ColorAdjustment;

import java.util.concurrent.atomic.AtomicReference;

import state.DisposalState;

import stream.FilterListener;

import app.splitinstall.BitmapLoader;

/**
 * The reference holds the upstream handle, or DisposalState.DISPOSED once terminated or disposed.
 */
public final class CallbackObserver extends AtomicReference implements FilterListener, ColorAdjustment {
    public final ValueCallback onNext;
    public final ValueCallback onError;
    public final CompletionAction onComplete;
    public final ValueCallback onSubscribe;

    /**
     * Only onNext is supplied. The error, complete and subscribe handlers come from
     * CreationsHolder.
     */
    public CallbackObserver(FilterFunction onNext) {
        super();
        ErrorConsumer onError = CreationsHolder.errorConsumer;
        CompletionAction onComplete = CreationsHolder.emptyAction;
        ErrorConsumer onSubscribe = CreationsHolder.emptyConsumer;
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onSubscribe = onSubscribe;
    }

    @Override
    public final void onNext(Object t) {
        if (!(get() == DisposalState.DISPOSED)) {
            try {
                onNext.accept(t);
            } catch (Throwable th) {
                ErrorChecks.throwIfFatal(th);
                ((ColorAdjustment) get()).dispose();
                onError(th);
            }
        }
    }

    @Override
    public final void onError(Throwable t) {
        if (!(get() == DisposalState.DISPOSED)) {
            // Marking DISPOSED before calling the handler lets only the first terminal event
            // through. Later errors go to BitmapLoader.reportError.
            lazySet(DisposalState.DISPOSED);
            try {
                onError.accept(t);
                return;
            } catch (Throwable th) {
                ErrorChecks.throwIfFatal(th);
                // A throwing error handler reports both throwables together.
                BitmapLoader.reportError(new CombinedException(t, th));
                return;
            }
        }
        BitmapLoader.reportError(t);
    }

    @Override
    public final void onComplete() {
        if (!(get() == DisposalState.DISPOSED)) {
            // Completion marks this DISPOSED. Any throwable raised in the block is reported
            // globally.
            lazySet(DisposalState.DISPOSED);
            try {
                onComplete.getClass();
            } catch (Throwable th) {
                ErrorChecks.throwIfFatal(th);
                BitmapLoader.reportError(th);
            }
        }
    }

    @Override
    public final void onSubscribe(ColorAdjustment d) {
        // The subscribe handler runs only if DisposalState.set accepts d. If the handler fails, d
        // is disposed and the failure goes through onError.
        if (DisposalState.set(this, d)) {
            try {
                onSubscribe.accept(this);
            } catch (Throwable th) {
                ErrorChecks.throwIfFatal(th);
                d.dispose();
                onError(th);
            }
        }
    }

    @Override
    public final void dispose() {
        DisposalState.dispose(this);
    }
}
