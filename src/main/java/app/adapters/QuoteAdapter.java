package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.r1_2;
import androidx.recyclerview.widget.s0_2;

import com.google.android.gms.internal.ads.ba0;
import com.velradex.love.letter.maker.R;

import app.callbacks.TextActionCallback;
import androidx.viewbinding.ViewBindings;

/**
 * Adapter for quote cards with copy, share and edit actions.
 */
public final class QuoteAdapter extends s0_2 {
    /**
     * Backgrounds repeat every four rows: position 5 gets 5 % 4 = 1, quotes_bg2.
     */
    public final int[] backgrounds = {R.drawable.quotes_bg4, R.drawable.quotes_bg2, R.drawable.quotes_bg3, R.drawable.quotes_bg1};
    public final TextActionCallback callback;
    /**
     * When true, the copy/share area is hidden on every row.
     */
    public final boolean hideActions;
    public final String[] quotes;

    public QuoteAdapter(Context context, String[] quotes, TextActionCallback callback, boolean hideActions) {
        this.quotes = quotes;
        this.callback = callback;
        this.hideActions = hideActions;
        try {
            AnimationUtils.loadAnimation(context, R.anim.zoomin_recycle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int a() {
        return this.quotes.length;
    }

    // Every position gets its own view type
    @Override
    public final int c(int position) {
        return position;
    }

    @Override
    public final r1_2 i(RecyclerView recyclerView, int viewType) {
        View itemView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.quotes_adapter_item, recyclerView, false);
        // Id reported when a required child view is missing
        int missingId = R.id.background_view;
        ImageView backgroundView = (ImageView) ViewBindings.findChildViewById(itemView, R.id.background_view);
        if (backgroundView != null) {
            missingId = R.id.card_view;
            CardView cardView = (CardView) ViewBindings.findChildViewById(itemView, R.id.card_view);
            if (cardView != null) {
                missingId = R.id.copy_share_layout;
                ConstraintLayout copyShareLayout = (ConstraintLayout) ViewBindings.findChildViewById(itemView, R.id.copy_share_layout);
                if (copyShareLayout != null) {
                    missingId = R.id.copy_text_view;
                    ImageView copyView = (ImageView) ViewBindings.findChildViewById(itemView, R.id.copy_text_view);
                    if (copyView != null) {
                        missingId = R.id.copy_text_view_layout;
                        FrameLayout copyLayout = (FrameLayout) ViewBindings.findChildViewById(itemView, R.id.copy_text_view_layout);
                        if (copyLayout != null) {
                            missingId = R.id.edit_text_view;
                            ImageView editView = (ImageView) ViewBindings.findChildViewById(itemView, R.id.edit_text_view);
                            if (editView != null) {
                                missingId = R.id.edit_text_view_layout;
                                FrameLayout editLayout = (FrameLayout) ViewBindings.findChildViewById(itemView, R.id.edit_text_view_layout);
                                if (editLayout != null) {
                                    // The layout root must be a FrameLayout; it is passed to the
                                    // binding twice.
                                    FrameLayout rootLayout = (FrameLayout) itemView;
                                    missingId = R.id.main_constraint;
                                    ConstraintLayout mainLayout = (ConstraintLayout) ViewBindings.findChildViewById(itemView, R.id.main_constraint);
                                    if (mainLayout != null) {
                                        missingId = R.id.quote_text_view;
                                        TextView quoteView = (TextView) ViewBindings.findChildViewById(itemView, R.id.quote_text_view);
                                        if (quoteView != null) {
                                            missingId = R.id.share_text_view;
                                            ImageView shareView = (ImageView) ViewBindings.findChildViewById(itemView, R.id.share_text_view);
                                            if (shareView != null) {
                                                missingId = R.id.share_text_view_layout;
                                                FrameLayout shareLayout = (FrameLayout) ViewBindings.findChildViewById(itemView, R.id.share_text_view_layout);
                                                if (shareLayout != null) {
                                                    missingId = R.id.text_layout;
                                                    ConstraintLayout textLayout = (ConstraintLayout) ViewBindings.findChildViewById(itemView, R.id.text_layout);
                                                    if (textLayout != null) {
                                                        missingId = R.id.view1;
                                                        View firstView = ViewBindings.findChildViewById(itemView, R.id.view1);
                                                        if (firstView != null) {
                                                            missingId = R.id.view2;
                                                            View secondView = ViewBindings.findChildViewById(itemView, R.id.view2);
                                                            if (secondView != null) {
                                                                // Argument order follows the binding constructor and
                                                                // must not be rearranged.
                                                                return new QuoteViewHolder(new ba0(rootLayout, backgroundView, cardView,
                                                                        copyShareLayout, copyView, copyLayout, editView, editLayout,
                                                                        rootLayout, mainLayout, quoteView, shareView, shareLayout,
                                                                        textLayout, firstView, secondView));
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some required child is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
    }

    @Override
    public final void h(r1_2 viewHolder, int position) {
        try {
            QuoteViewHolder quoteViewHolder = (QuoteViewHolder) viewHolder;
            ba0 binding = quoteViewHolder.binding;
            ((TextView) binding.k).setText(this.quotes[position]);
            ((ImageView) binding.b).setImageResource(this.backgrounds[position % this.backgrounds.length]);
            boolean hide = this.hideActions;
            ConstraintLayout constraintLayout  = (ConstraintLayout) binding.d;
            View view = (View) binding.p;
            if (hide) {
                // 8 is View.GONE and 0 is View.VISIBLE.
                constraintLayout.setVisibility(8);
                view.setVisibility(8);
            } else {
                constraintLayout.setVisibility(0);
                view.setVisibility(0);
            }

            ((FrameLayout) binding.f).setOnClickListener(new QuoteActionListener(this, quoteViewHolder, 0));
            ((FrameLayout) binding.m).setOnClickListener(new QuoteActionListener(this, quoteViewHolder, 1));
            ((FrameLayout) binding.h).setOnClickListener(new QuoteActionListener(this, quoteViewHolder, 2));
            ((FrameLayout) binding.i).setOnClickListener(new QuoteActionListener(this, quoteViewHolder, 3));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
