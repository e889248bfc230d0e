package app.listeners;

import androidx.drawerlayout.widget.DrawerLayout;
import app.databinding.DrawerLayoutBinding;

/**
 * Keeps only the binding it was given and adds no methods of its own.
 */
public final class DelegatingCallback extends DrawerLayout.SimpleDrawerListener {
    public final DrawerLayoutBinding source;

    public DelegatingCallback(final DrawerLayoutBinding source) {
        this.source = source;
    }
}
