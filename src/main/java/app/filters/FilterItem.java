/*
 * Pairs a filter type with an int drawable resource id in final fields; neither value is
 * validated.
 */
package app.filters;

import effects.FilterType;

/**
 * One entry of the frame editor's filter list: the filter and the drawable of its thumbnail.
 */
public final class FilterItem {
    public final FilterType type;
    public final int resourceId;

    public FilterItem(FilterType type, int resourceId) {
        this.type = type;
        this.resourceId = resourceId;
    }
}
