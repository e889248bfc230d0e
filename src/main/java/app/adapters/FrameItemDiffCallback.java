/*
 * Gives DiffUtil the list sizes and two position-based checks. DiffUtil calls areContentsTheSame
 * only for pairs that areItemsTheSame accepted, so status is compared only between rows already
 * matched by type and image.
 */
package app.adapters;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.Objects;

import app.frame.model.FrameItem;

/**
 * Compares the rows of a frame list before and after it is rebuilt: a row is the same when its
 * type and value (drawable, path or link, native ad) are, and unchanged when its status is too.
 */
public final class FrameItemDiffCallback extends DiffUtil.Callback {
    private final List<?> oldItems;
    private final List<?> newItems;

    public FrameItemDiffCallback(List<?> oldItems, List<?> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        // Both lists must hold FrameItem objects; elements are cast on each call.
        FrameItem oldItem = (FrameItem) oldItems.get(oldPosition);
        FrameItem newItem = (FrameItem) newItems.get(newPosition);
        // Objects.equals treats two nulls as equal, so rows with a null image and the same type
        // match.
        return Objects.equals(oldItem.type, newItem.type) && Objects.equals(oldItem.image, newItem.image);
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        // Only status is compared; a changed status makes DiffUtil report a change for that row.
        return Objects.equals(((FrameItem) oldItems.get(oldPosition)).status, ((FrameItem) newItems.get(newPosition)).status);
    }
}
