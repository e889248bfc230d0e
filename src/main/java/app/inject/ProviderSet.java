package app.inject;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ProviderSet implements providers.Provider {
    public volatile Set pending;

    public ProviderSet(Collection pending) {
        this.pending = Collections.newSetFromMap(new ConcurrentHashMap<>());
        this.pending.addAll(pending);
    }

    public volatile Set resolved = null;

    /**
     * Called only from get(), under the lock; resolved is assigned once every value is collected.
     * Afterwards pending is null, so this cannot run twice.
     */
    public synchronized void resolve() {
        Set values = Collections.newSetFromMap(new ConcurrentHashMap<>());
        for (providers.Provider provider : (Set<providers.Provider>) pending) {
            values.add(provider.get());
        }
        resolved = values;
        pending = null;
    }

    @Override
    public Object get() {
        // Each member provider is asked for its value once, on the first get().
        if (resolved == null) {
            synchronized (this) {
                if (resolved == null) {
                    resolve();
                }
            }
        }
        // Callers get a read-only view of the shared set.
        return Collections.unmodifiableSet(resolved);
    }
}
