/*
 * Shares one ImageLoader, created with fixed arguments, as the default for callers.
 */
package app.imageloading;

import imageloader.ImageLoader;

public interface Defaults {
    public static final ImageLoader DEFAULT_PARAMS = new ImageLoader(28, 0);
}
