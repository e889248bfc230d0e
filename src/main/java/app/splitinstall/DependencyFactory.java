/*
 * Builds one of three objects on demand from four injected providers: selector 0 gives a
 * CutterClickAction, 1 a PackRequestHandler, and any other value a PackStatusHandler. Each call to
 * get() constructs a new instance. Provider results are cast to the types the chosen constructor
 * needs, so a provider that yields the wrong type fails with ClassCastException. Providers are
 * queried in first-to-fourth order.
 */
package app.splitinstall;

import android.content.Context;

import concurrent.TaskRunner;
import internal.DependencyProvider;
import internal.LazyValue;
import internal.Providers;

public final class DependencyFactory implements DependencyProvider {
    // Chooses which object get() builds from the four providers.
    public final int selector;
    public final DependencyProvider firstProvider;
    public final DependencyProvider secondProvider;
    public final DependencyProvider thirdProvider;
    public final DependencyProvider fourthProvider;

    public DependencyFactory(DependencyProvider firstProvider, DependencyProvider secondProvider, DependencyProvider thirdProvider, DependencyProvider fourthProvider, int selector) {
        this.selector = selector;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    @Override
    public final Object get() {
        int selector = this.selector;
        DependencyProvider fourthProvider = this.fourthProvider;
        DependencyProvider thirdProvider = this.thirdProvider;
        DependencyProvider secondProvider = this.secondProvider;
        DependencyProvider firstProvider = this.firstProvider;
        switch (selector) {
            case 0: {
                // Only this branch requires firstProvider to be a ContextProvider. It reads the
                // Context through getContext() instead of get().
                Context context = ((ContextProvider) firstProvider).getContext();
                Object holder = secondProvider.get();
                Object options = thirdProvider.get();
                Object settings = fourthProvider.get();
                return new CutterClickAction(context, (ActivityHolder) holder, (ClickOptions) options, (ClickSettings) settings);
            }
            case 1: {
                Object holder = firstProvider.get();
                // secondProvider is wrapped lazily rather than called here, so PackRequestHandler
                // receives the wrapper and can resolve it later.
                LazyValue providerStub = Providers.lazy(secondProvider);
                Object options = thirdProvider.get();
                Providers.lazy(fourthProvider);
                return new PackRequestHandler((ActivityHolder) holder, providerStub, (RequestConfig) options);
            }
            default: {
                // All four providers are called eagerly here, and fourthProvider must yield a
                // TaskRunner.
                Object holder = firstProvider.get();
                Object options = secondProvider.get();
                Object settings = thirdProvider.get();
                TaskRunner dependency = (TaskRunner) fourthProvider.get();
                return new PackStatusHandler((PackRequestHandler) holder, (ActivityHolder) options, (StatusStore) settings, dependency);
            }
        }
    }
}
