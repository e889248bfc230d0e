/*
 * Builds the rows of a frame editing list on top of BaseItemAdapter and lets the DialogListener
 * held in the inherited data field choose each position's view type. Those types are layout
 * resource ids, so onCreateViewHolder inflates the type directly and uses it to pick either a
 * FrameViewHolder or a LoadingViewHolder.
 */
package app.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.frame.adapter.BaseViewHolder;
import app.frame.adapter.FrameViewHolder;
import app.frame.adapter.LoadingViewHolder;
import dialogs.DialogListener;

import com.velradex.love.letter.maker.R;

public final class FrameEditAdapter extends BaseItemAdapter {
    public LoadingViewHolder buttonHolder;
    public final Context context3;
    public final String frameGroup;
    public final String frameTag;

    public FrameEditAdapter(Context context, DialogListener dialogListener, String frameTag, String frameGroup) {
        super(context, dialogListener);
        this.context3 = context;
        this.frameTag = frameTag;
        this.frameGroup = frameGroup;
    }

    // The item's layout resource doubles as its view type
    @Override
    public final int getItemViewType(int position) {
        // The inherited data is read as a DialogListener; when it is null, every position uses the
        // frame item layout.
        DialogListener dialogListener = (DialogListener) this.data;
        if (dialogListener != null) {
            return dialogListener.getViewType(position, this.frameGroup);
        }
        return R.layout.recycler_frame_item_edit_layout;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {

        DialogListener dialogListener = (DialogListener) this.data;
        BaseViewHolder viewHolder;

        if (viewType == R.layout.recycler_frame_item_edit_layout) {
            viewHolder = new FrameViewHolder(this.context3, BaseItemAdapter.inflateView(recyclerView, viewType), dialogListener, this.frameTag, this.frameGroup);
        } else {
            Context context = this.context3;
            if (viewType == R.layout.button_edit_layout) {
                viewHolder = new LoadingViewHolder(context, BaseItemAdapter.inflateView(recyclerView, viewType), dialogListener, 0);
                // Only the most recently created button holder is kept, so creating a second one
                // replaces this reference.
                this.buttonHolder = (LoadingViewHolder) viewHolder;
            } else {
                // Any other type the listener returns ends in an exception whose message ends with
                // the numeric type.
                throw new IllegalArgumentException(context.getString(R.string.unexpected_view) + viewType);
            }
        }
        return viewHolder;
    }
}
