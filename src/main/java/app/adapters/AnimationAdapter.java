/*
 * Shows a row of animation buttons, 20 when extended is true and 18 otherwise, and highlights one
 * of them. onCreateViewHolder inflates animation_item and wraps its root and animation_title
 * button in an ActivityStickerCallback binding held by an AnimationViewHolder. onBindViewHolder
 * gives the button at the selected index the selector background with white text, and every other
 * button the plain background with light gray text. Each bound button gets an ItemClickListener of
 * type 0, which moves the selection, refreshes both rows and passes the position and the extended
 * flag to the listener when one is set.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.ActivityStickerCallback;

import com.google.android.material.button.MaterialButton;
import com.velradex.love.letter.maker.R;

public final class AnimationAdapter extends RecyclerView.Adapter {
    /**
     * Index that was selected before the latest click; ItemClickListener writes it so that row can
     * be redrawn without the highlight.
     */
    public int previousSelected = 0;
    /**
     * Index of the highlighted button, first taken from the constructor's position and then
     * replaced on each click.
     */
    public int selected;
    public final String[] labels;
    public Context context;
    public AnimationListener listener;
    /**
     * Chooses the 20-label list over the 18-label one, and is passed to the listener with every
     * click.
     */
    public final boolean extended;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MaterialButton materialButton;
        int color;
        AnimationViewHolder animationViewHolder = (AnimationViewHolder) viewHolder;
        // Any failure while styling or labelling the button is printed and swallowed, so the row
        // keeps whatever it showed before.
        try {
            // Selection is compared with animationViewHolder.getAdapterPosition() rather than the
            // bound position argument.
            if (this.selected == animationViewHolder.getAdapterPosition()) {
                ((MaterialButton) animationViewHolder.binding.child).setBackgroundResource(R.drawable.button_background_shape_selector);
                materialButton = (MaterialButton) animationViewHolder.binding.child;
                color = this.context.getResources().getColor(R.color.white);
            } else {
                ((MaterialButton) animationViewHolder.binding.child).setBackgroundResource(R.drawable.button_background_shape);
                materialButton = (MaterialButton) animationViewHolder.binding.child;
                color = this.context.getResources().getColor(R.color.LightGray);
            }
            materialButton.setTextColor(color);
            MaterialButton materialButton2 = (MaterialButton) animationViewHolder.binding.child;
            // labels[position] throws for a position past the array, and the catch below absorbs
            // it; the click listener built next captures this bind's position, with type 0 so
            // ItemClickListener takes its animation branch.
            materialButton2.setText(this.labels[position]);
            ((MaterialButton) animationViewHolder.binding.child).setOnClickListener(new ItemClickListener(this, position, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.animation_item, parent, false);
        // findChildViewById returns null when the layout lacks animation_title, and that case
        // fails at once with the resource name in the message.
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.animation_title);
        if (materialButton == null) {
            String resourceName = inflate.getResources().getResourceName(R.id.animation_title);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
        // The binding keeps the root layout and the button together, so the holder can reach the
        // button as binding.child.
        ActivityStickerCallback animationItemBinding = new ActivityStickerCallback(25, constraintLayout, materialButton);
        return new AnimationViewHolder(animationItemBinding);
    }

    public AnimationAdapter(Context context, int position, boolean extended) {
        this.context = context;
        this.selected = position;
        this.extended = extended;
        // The label array decides the item count, so extended gives 20 rows and non-extended gives
        // 18.
        if (extended) {
            this.labels = new String[]{"A1", "A2", "A3", "A4", "A5", "A6", "A7", "A8", "A9", "A10", "A11", "A12", "A13", "A14", "A15", "A16", "A17", "A18", "A19", "A20"};
        } else {
            this.labels = new String[]{"A1", "A2", "A3", "A4", "A5", "A6", "A7", "A8", "A9", "A10", "A11", "A12", "A13", "A14", "A15", "A16", "A17", "A18"};
        }
    }

    @Override
    public final int getItemCount() {
        return this.labels.length;
    }

    public final void setListener(AnimationListener animationListener) {
        this.listener = animationListener;
    }
}
