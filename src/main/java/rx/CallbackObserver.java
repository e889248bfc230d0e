package rx;

import io.reactivex.rxjava3.functions.Action;

import io.reactivex.rxjava3.functions.Consumer;

import app.animation.FilterFunction;

import io.reactivex.rxjava3.internal.functions.Functions;

import io.reactivex.rxjava3.exceptions.Exceptions;

import io.reactivex.rxjava3.exceptions.CompositeException;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import io.reactivex.rxjava3.core.Observer;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/**
 * The reference holds the upstream handle, or DisposableHelper.DISPOSED once terminated or disposed.
 */
public final class CallbackObserver extends AtomicReference implements Observer, Disposable {
    public final Consumer onNext;
    public final Consumer onError;
    public final Action onComplete;
    public final Consumer onSubscribe;

    /**
     * Only onNext is supplied. The error, complete and subscribe handlers come from
     * Functions.
     */
    public CallbackObserver(FilterFunction onNext) {
        super();
        Consumer onError = Functions.ON_ERROR_MISSING;
        Action onComplete = Functions.EMPTY_ACTION;
        Consumer onSubscribe = Functions.emptyConsumer();
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onSubscribe = onSubscribe;
    }

    @Override
    public final void onNext(Object t) {
        if (!(get() == DisposableHelper.DISPOSED)) {
            try {
                onNext.accept(t);
            } catch (Throwable th) {
                Exceptions.throwIfFatal(th);
                ((Disposable) get()).dispose();
                onError(th);
            }
        }
    }

    @Override
    public final void onError(Throwable t) {
        if (!(get() == DisposableHelper.DISPOSED)) {
            // Marking DISPOSED before calling the handler lets only the first terminal event
            // through. Later errors go to RxJavaPlugins.onError.
            lazySet(DisposableHelper.DISPOSED);
            try {
                onError.accept(t);
                return;
            } catch (Throwable th) {
                Exceptions.throwIfFatal(th);
                // A throwing error handler reports both throwables together.
                RxJavaPlugins.onError(new CompositeException(t, th));
                return;
            }
        }
        RxJavaPlugins.onError(t);
    }

    @Override
    public final void onComplete() {
        if (!(get() == DisposableHelper.DISPOSED)) {
            // Completion marks this DISPOSED. Any throwable raised in the block is reported
            // globally.
            lazySet(DisposableHelper.DISPOSED);
            try {
                onComplete.getClass();
            } catch (Throwable th) {
                Exceptions.throwIfFatal(th);
                RxJavaPlugins.onError(th);
            }
        }
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // The subscribe handler runs only if DisposableHelper.setOnce accepts d. If the handler fails, d
        // is disposed and the failure goes through onError.
        if (DisposableHelper.setOnce(this, d)) {
            try {
                onSubscribe.accept(this);
            } catch (Throwable th) {
                Exceptions.throwIfFatal(th);
                d.dispose();
                onError(th);
            }
        }
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public final boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }
}
