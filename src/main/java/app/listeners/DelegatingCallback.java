package app.listeners;

import app.callbacks.Callback;
import app.databinding.DrawerLayoutBinding;

/**
 * Keeps only the binding it was given and adds no methods of its own.
 */
public final class DelegatingCallback implements Callback {
    public final DrawerLayoutBinding source;

    public DelegatingCallback(final DrawerLayoutBinding source) {
        this.source = source;
    }
}
