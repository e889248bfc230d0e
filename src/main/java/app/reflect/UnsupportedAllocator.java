/*
 * CacheManager whose allocate never returns: each call throws UnsupportedOperationException naming
 * the requested class.
 */
package app.reflect;

import app.allocation.CacheManager;

public final class UnsupportedAllocator extends CacheManager {
    @Override
    public final Object allocate(Class targetClass) {
        throw new UnsupportedOperationException("Cannot allocate " + targetClass);
    }
}
