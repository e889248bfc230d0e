/*
 * Holds one provider and one builder in final fields so the two travel as a single value; neither
 * reference is checked for null.
 */
package app.binding;

import app.data.DataProvider;
import base.CropImageBuilder;

/** Pairs a data provider with the crop builder it serves (ActivityCallback kind 5). */
public final class ProviderBinding {
    public final DataProvider provider;
    public final CropImageBuilder builder;

    public ProviderBinding(DataProvider provider, CropImageBuilder builder) {
        this.provider = provider;
        this.builder = builder;
    }
}
