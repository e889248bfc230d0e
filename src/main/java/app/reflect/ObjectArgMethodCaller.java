/*
 * CacheManager whose allocate checks the requested class with validateClass, then calls a static
 * reflected method with that class and Object.class, returning whatever it yields.
 */
package app.reflect;

import app.allocation.CacheManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ObjectArgMethodCaller extends CacheManager {
    public final Method method;

    public ObjectArgMethodCaller(Method method) {
        this.method = method;
    }

    @Override
    public final Object allocate(Class targetClass) throws IllegalAccessException, InvocationTargetException {
        CacheManager.validateClass(targetClass);
        // The second argument is Object.class on every call.
        return method.invoke(null, targetClass, Object.class);
    }
}
