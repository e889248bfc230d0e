package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.e_2;

import app.bindings.ColorItemBinding;
import app.callbacks.ClickHandler;

/**
 * Adapter for a row of swatches, one per entry in colors. selectedIndex -1 means nothing is
 * marked.
 */
public final class ColorAdapter extends RecyclerView.Adapter {
    public ClickHandler selectionListener;
    public int selectedIndex;
    public int previousPosition = 0;
    /**
     * Entries are drawable resource ids and are passed to setBackgroundResource, not raw color
     * values.
     */
    public final int[] colors;

    /**
     * The chosen index and the swatch array come from the caller, and the array is kept as given.
     */
    public ColorAdapter(int selectedIndex, int[] colors) {
        e_2.y("#231557", "#44107A", "#FF1361", "#FFF800");
        e_2.y("#EACCF8", "#6654F1", "#EACCF8", "#FF4081");
        e_2.y("#eea2a2", "#fee140", "#ff8c7f", "#f99185");
        e_2.y("#16d9e3", "#30c7ec", "#46aef7", "#b12a5b");
        e_2.y("#4facfe", "#38f9d7", "#43e97b", "#00f2fe");
        e_2.y("#f093fb", "#f5576c", "#084a8c", "#46aef7");
        e_2.y("#69ef0a0e", "#13ec13", "#fd868c", "#FF4081");
        e_2.y("#0ce3f2", "#4d43ed", "#7b5fac", "#f12020");
        e_2.y("#035546", "#f18271", "#f3a469", "#3cba92");
        e_2.y("#fcd304", "#e313cb", "#b8235a", "#801357");
        e_2.y("#44c489", "#28a9ae", "#6c4f63", "#432c39");
        e_2.y("#05b9f0", "#fa7383", "#801357", "#1c1a27");
        e_2.y("#3d1635", "#6b82f6", "#88d3ce", "#6e45e2");
        e_2.y("#0a13ef", "#fcd838", "#7474b0", "#c00df6");
        e_2.y("#13547a", "#f18a14", "#80d0c7", "#6360fe");
        e_2.y("#c79081", "#dfa579", "#f77062", "#f98b98");
        e_2.y("#16a085", "#f4d03f", "#ff5858", "#f09819");
        e_2.y("#00cdac", "#874da2", "#8ddad5", "#c43a30");
        e_2.y("#fb4f4f", "#0b9af2", "#000000", "#c06464");
        e_2.y("#3b41c5", "#a981bb", "#f67d39", "#e8198b");
        e_2.y("#0fd850", "#f9f047", "#209cff", "#68e0cf");
        e_2.y("#cc208e", "#fc6076", "#ff9a44", "#6713d2");
        e_2.y("#ed6ea0", "#ec8c69", "#9be15d", "#00e3ae");
        e_2.y("#cc208e", "#6713d2", "#b3ffab", "#12fff7");
        e_2.y("#00dbde", "#FF6B95", "#fc00ff", "#ffafbd");
        e_2.y("#616161", "#1a2a6c", "#fdbb2d", "#b21f1f");
        e_2.y("#f83600", "#485563", "#fe8c00", "#ffafbd");
        e_2.y("#00dbde", "#fc00ff", "#f9d423", "#ff4e50");
        e_2.y("#0acffe", "#616161", "#495aff", "#9bc5c3");
        e_2.y("#c31432", "#2b76b9", "#2cacd1", "#240b36");
        e_2.y("#159957", "#155799", "#ed6ea0", "#ec8c69");
        e_2.y("#884D80", "#6B8DD6", "#8E37D7", "#ec8c69");
        e_2.y("#ff4b1f", "#ff9068", "#16bffd", "#cb3066");
        e_2.y("#0099f7", "#f11712", "#5614b0", "#dbd65c");
        e_2.y("#4da0b0", "#d39d38", "#fd746c", "#ff9068");
        e_2.y("#7742B2", "#7742B2", "#F180FF", "#FD8BD9");
        e_2.y("#A445B2", "#D41872", "#A445B2", "#FF0066");
        e_2.y("#FF057C", "#7C64D5", "#4CC3FF", "#FFE6FA");
        e_2.y("#f85032", "#fceabb", "#e73827", "#f8b500");
        e_2.y("#dd1d23", "#3da40e", "#FF4081", "#8d06e1");
        e_2.y("#ffa69e", "#5d4954", "#7C98B3", "#637081");
        e_2.y("#A40606", "#380036", "#0CBABA", "#D98324");
        e_2.y("#9890e3", "#0ba360", "#d09693", "#3cba92");
        e_2.y("#ef5858", "#f4a858", "#ac46ec", "#4ce07e");
        e_2.y("#aa4b6b", "#6b6b83", "#e73827", "#3b8d99");
        e_2.y("#FF8C00", "#40E0D0", "#3b8d99", "#f8b500");
        e_2.y("#00F260", "#0575E6", "#20002c", "#cbb4d4");
        e_2.y("#7b4397", "#24FE41", "#FDFC47", "#dc2430");
        e_2.y("#d53369", "#cbad6d", "#ffcc33", "#ffb347");
        e_2.y("#00c6ff", "#0072ff", "#52c234", "#061700");
        e_2.y("#8E0E00", "#BE5869", "#1F1C18", "#403A3E");
        e_2.y("#56ab2f", "#DC281E", "#a8e063", "#F00000");
        e_2.y("#fd1d1d", "#833ab4", "#fd1d1d", "#fcb045");
        e_2.y("#12c2e9", "#c471ed", "#f64f59", "#f8b500");
        e_2.y("#642B73", "#C6426E", "#06beb6", "#48b1bf");
        e_2.y("#FFAFBD", "#4568DC", "#ffc3a0", "#4568DC");
        e_2.y("#ee0979", "#4ca2cd", "#ff6a00", "#67B26F");
        e_2.y("#666600", "#999966", "#50C9C3", "#96DEDA");
        e_2.y("#00416A", "#799F0C", "#e73827", "#FFE000");
        this.colors = colors;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final int getItemCount() {
        // One swatch per array entry.
        return this.colors.length;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        return new ColorViewHolder(ColorItemBinding.inflate(LayoutInflater.from(recyclerView.getContext()), recyclerView));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        try {
            if (this.selectedIndex == position) {
                ((ImageView) ((ColorViewHolder) viewHolder).binding.selectedView).setVisibility(View.VISIBLE);
            } else {
                ((ImageView) ((ColorViewHolder) viewHolder).binding.selectedView).setVisibility(View.GONE);
            }
            ((ImageView) ((ColorViewHolder) viewHolder).binding.colorView).setBackgroundResource(this.colors[position]);
            ((ImageView) ((ColorViewHolder) viewHolder).binding.colorView).setOnClickListener(new ItemClickListener(this, position, 2));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    public final void setListener(ClickHandler clickHandler) {
        this.selectionListener = clickHandler;
    }

    /**
     * Clears both the selection and the previous position to -1, so no swatch stays marked after
     * rebinding.
     */
    public final void reset() {
        // Redraw the previously selected item before clearing the selection
        notifyItemChanged(this.selectedIndex);
        this.previousPosition = -1;
        this.selectedIndex = -1;
    }
}
