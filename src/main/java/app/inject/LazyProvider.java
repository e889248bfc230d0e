/*
 * Wraps a provider and calls it at most once, caching the result with double-checked locking.
 */
package app.inject;

import components.ComponentProvider;

public final class LazyProvider implements providers.Provider {
    public volatile providers.Provider provider;
    /**
     * This sentinel marks "not computed yet", so a null result is cached too and not fetched
     * again.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile Object value = UNINITIALIZED;

    public LazyProvider(ComponentProvider provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        // Reading the volatile field once into a local keeps the initialized fast path to a single
        // read.
        Object result = value;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                // Re-read under the lock, because another thread may have filled the value between
                // the first check and acquiring the lock.
                result = value;
                if (result == UNINITIALIZED) {
                    value = result = provider.get();
                    // The provider is not needed once the value is set.
                    provider = null;
                }
            }
        }
        return result;
    }
}
