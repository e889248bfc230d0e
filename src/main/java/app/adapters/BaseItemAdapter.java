/*
 * Shared RecyclerView adapter core that keeps an ArrayList of items together with list-wide
 * display state: highlight index, enabled flag, download progress and downloading index. All of
 * that state goes to BaseViewHolder.bind on every bind, while subclasses supply the view types and
 * holders and read the constructor's data object. The mutators notify RecyclerView in different
 * ways: a single change or insert, a removal plus the shifted range, a DiffUtil diff of old
 * against new, or no notification at all for setItems. Most failures are printed and swallowed
 * rather than passed to the caller.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.frame.adapter.BaseViewHolder;
import app.frame.model.FrameItem;

import com.velradex.love.letter.maker.R;

import java.util.ArrayList;

public abstract class BaseItemAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Kept for subclasses; FrameAdapter reads it as a DialogListener to decide view types.
     */
    public final Object data;
    public boolean enabled;
    public int downloadingIndex = -1;
    public final ArrayList items;
    /**
     * Last value given to setProgress; it goes to every bind, not only the downloading row's.
     */
    public int progress;

    /**
     * Both this and downloadingIndex start at -1 until they are set, and they are passed unchanged to
     * every bind.
     */
    public int highlightIndex = -1;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder;
        ArrayList arrayList = this.items;
        try {
            // The size check skips positions past the end, so a holder bound after the list shrank
            // keeps its old content.
            if (arrayList.size() > position) {
                baseViewHolder.bind(arrayList.get(position), position, this.highlightIndex, this.enabled, this.progress, this.downloadingIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A position outside 0..size makes add throw IndexOutOfBoundsException, which this
     * IllegalArgumentException catch does not handle, so that error reaches the caller.
     */
    public final void addItem(int position, FrameItem item) {
        try {
            ArrayList arrayList = this.items;
            arrayList.add(position, item);
            notifyItemRangeInserted(position, 1);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public BaseItemAdapter(Context context, Object data) {
        this.context = context;
        this.data = data;
        this.items = new ArrayList();
    }

    public static View inflateView(ViewGroup parent, int resId) {
        return LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
    }

    @Override
    public final int getItemCount() {
        ArrayList arrayList = this.items;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    public final void removeItem(FrameItem item) {
        ArrayList arrayList = this.items;
        try {
            // indexOf compares with equals, so the first equal item is removed; an item that is
            // not present gives -1 and nothing happens.
            int indexOf = arrayList.indexOf(item);
            if (indexOf > -1) {
                arrayList.remove(indexOf);
                this.notifyItemRemoved(indexOf);
                // After the removal notice, the rows from the removed index onward are rebound so
                // their positions match the list that shifted up by one.
                this.notifyItemRangeChanged(indexOf, arrayList.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void replaceItem(int position, FrameItem item) {
        try {
            ArrayList arrayList = this.items;
            // set throws for an index outside the list; the exception is printed and no change is
            // notified.
            arrayList.set(position, item);
            this.notifyItemChanged(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setItems(ArrayList items) {
        // A null list is rejected by building an exception with a localized message, printing it
        // and returning, so the current items stay as they were.
        if (items == null) {
            try {
                throw new IllegalArgumentException(this.context.getString(R.string.cannot_set_to_null));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return;
            }
        }
        ArrayList arrayList = this.items;
        try {
            // Contents are replaced in place without any notify call, so the display reflects the
            // new items only once something notifies the adapter.
            arrayList.clear();
            arrayList.addAll(items);
        } catch (IllegalArgumentException e2) {
            e2.printStackTrace();
        }
    }

    public final void setProgress(int progress, int downloadingIndex) {
        try {
            this.progress = progress;
            this.downloadingIndex = downloadingIndex;
            // Only the downloading row is rebound here, though the stored progress also reaches
            // any other row bound later.
            this.notifyItemChanged(downloadingIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateItems(ArrayList list) {
        ArrayList arrayList = this.items;
        try {
            // The diff is computed while the old contents are still in the list; it is dispatched
            // only after the swap, so RecyclerView animates each change against the new data.
            FrameItemDiffCallback callback = new FrameItemDiffCallback(arrayList, list);
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(callback);
            arrayList.clear();
            arrayList.addAll(list);
            diffResult.dispatchUpdatesTo(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
