/*
 * Keeps a map from class to per-key executors, guarded by this object's lock, alongside the
 * executor given at construction. registerDefault adds DefaultHandler.INSTANCE under
 * DiffHelper.class, paired with an executor that runs work on the calling thread.
 */
package app.inject;

import callbacks.DefaultHandler;

import components.DiffHelper;

import events.Publisher;
import events.Subscriber;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class DefaultExecutorRegistry implements Subscriber, Publisher {

    public final Executor executor;

    /**
     * The outer HashMap is not thread-safe, so writes to it go through synchronized(this); the
     * inner maps are concurrent.
     */
    public final HashMap<Class<?>, ConcurrentHashMap<Object, Executor>> handlers = new HashMap<>();

    public ArrayDeque pending = new ArrayDeque<>();

    public DefaultExecutorRegistry(Executor executor) {
        this.executor = executor;
    }

    public void registerDefault() {
        // Runnable::run makes execute() run the task synchronously on the caller's thread.
        Executor executor = Runnable::run;
        DefaultHandler key = DefaultHandler.INSTANCE;
        synchronized (this) {
            if (!handlers.containsKey(DiffHelper.class)) {
                handlers.put(DiffHelper.class, new ConcurrentHashMap<>());
            }
            // put replaces any executor already stored for this key, so repeated calls leave a
            // single entry.
            handlers.get(DiffHelper.class).put(key, executor);
        }
    }
}
