/*
 * The callback through which a filter list reports the chosen FilterItem.
 */
package filters;

import app.filters.FilterItem;

/**
 * Told which entry of a filter list was picked.
 */
public interface MediaListener {
    void applyFilterToImage(FilterItem item);
}
