/*
 * Provider whose get() delegates to the provider field. Every instance starts with the same shared
 * static factory and provider.
 */
package app.inject;

import components.ComponentFactory;

public final class DefaultProvider implements providers.Provider {
    public ComponentFactory factory;
    /**
     * Volatile, so a provider assigned on one thread is seen by get() on others.
     */
    public volatile providers.Provider provider;

    public DefaultProvider() {
      ComponentFactory factory = defaultFactory;
      SimpleProvider provider = defaultProvider;
      this.factory = factory;
      this.provider = provider;
    }

    @Override
    public Object get() {
      return provider.get();
    }

    public static final ComponentFactory defaultFactory = new ComponentFactory(4);

    public static final SimpleProvider defaultProvider = new SimpleProvider(1);
  }
