/*
 * CacheManager whose allocate checks the requested class with validateClass, then calls a static
 * reflected method with that class and a fixed int argument and returns the result.
 */
package app.reflect;

import app.allocation.CacheManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class IntArgMethodCaller extends CacheManager {
    public final Method method;
    public final int argument;

    public IntArgMethodCaller(int argument, Method method) {
        this.method = method;
        this.argument = argument;
    }

    @Override
    public final Object allocate(Class targetClass) throws IllegalAccessException, InvocationTargetException {
        CacheManager.validateClass(targetClass);
        // The null receiver requires method to be static; an exception thrown inside it arrives
        // wrapped in InvocationTargetException.
        return method.invoke(null, targetClass, argument);
    }
}
