/*
 * Drives a row that shows either a progress bar or a status view, in one of two layouts chosen by
 * variant. The constructor prepares extra and calls initViews, which looks up the container,
 * status view and progress bar and sets their first visibility. bind later hands the row's
 * FrameItem to bindState, which makes the container clickable with an ActionClickListener only
 * when e_2.r is set (variant 0) or the status text reads the loading_failed string (variant 1).
 * Each step catches and prints its exceptions, so a failed lookup or cast leaves the row partly
 * set up instead of crashing.
 */
package app.frame.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.e_2;
import com.velradex.love.letter.maker.R;

import ads.ActionClickListener;
import dialogs.DialogListener;
import app.frame.model.FrameItem;

public final class LoadingViewHolder extends BaseViewHolder {
    public static final int DEFAULT_VARIANT = 0;
    public ProgressBar progressBar;
    /**
     * statusView is an ImageView and container a FrameLayout in variant 0, but a TextView and a
     * CardView in variant 1; each cast below assumes the matching variant.
     */
    public View statusView;
    public FrameLayout container;
    // Layout params for variant 0, the context for variant 1.
    public final Object extra;
    public final int variant;

    /**
     * Only position and item reach the click listener; index, state, firstValue and secondValue
     * are accepted but not read.
     */
    public final void bindState(FrameItem item, int index, int position, boolean state, int firstValue, int secondValue) {
        int currentVariant = this.variant;
        Object data = this.extra;
        switch (currentVariant) {
            case 0:
                try {
                    ((FrameLayout)this.container).setLayoutParams((FrameLayout.LayoutParams)data);
                    if (e_2.r) {
                        ((FrameLayout)this.container).setFocusable(true);
                        ((FrameLayout)this.container).setClickable(true);
                        ((FrameLayout)this.container).setOnClickListener(new ActionClickListener(this, position, item, 5));
                    } else {
                        ((FrameLayout)this.container).setFocusable(false);
                        ((FrameLayout)this.container).setClickable(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                try {
                    // Compares the shown text with loading_failed, read through the Context in
                    // extra; only that exact text enables the listener built with 6.
                    if (((TextView)this.statusView).getText().equals(((Context)data).getString(R.string.loading_failed))) {
                        ((CardView)this.container).setFocusable(true);
                        ((CardView)this.container).setClickable(true);
                        ((CardView)this.container).setOnClickListener(new ActionClickListener(this, position, item, 6));
                    } else {
                        ((CardView)this.container).setFocusable(false);
                        ((CardView)this.container).setClickable(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }

    /**
     * Shows exactly one of progressBar and statusView; INVISIBLE rather than GONE keeps the hidden
     * view's space, so the row does not change size.
     */
    public final void setLoading(boolean loading) {
        try {
            if (loading) {
                this.progressBar.setVisibility(View.VISIBLE);
                ((ImageView)this.statusView).setVisibility(View.INVISIBLE);
            } else {
                this.progressBar.setVisibility(View.INVISIBLE);
                ((ImageView)this.statusView).setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Variant 1 uses a card with a status text; the other variants use a frame with a refresh icon.
    public final void initViews() {
        int currentVariant = this.variant;
        View root = this.itemView;
        switch (currentVariant) {
            case 0:
                try {
                    this.container = (FrameLayout)root.findViewById(R.id.frameLayout);
                    this.statusView = (ImageView)root.findViewById(R.id.refresh);
                    this.progressBar = (ProgressBar)root.findViewById(R.id.loading_progress_bar);
                    // The progress bar shows while e_2.r is false and the refresh image while it
                    // is true, matching the clickable rule in bindState.
                    this.setLoading(!e_2.r);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default: {
                Object data = this.extra;
                try {
                    this.container = (CardView)root.findViewById(R.id.cardView);
                    this.progressBar = (ProgressBar)root.findViewById(R.id.loading_progress_bar);
                    Drawable drawable = this.progressBar.getIndeterminateDrawable();
                    // Reads the color through the Context held in extra, which is why the
                    // constructor must assign extra before calling initViews for variant 1.
                    androidx.core.graphics.drawable.DrawableCompat.setTint(drawable, ((Context)data).getResources().getColor(R.color.loading_text_color));
                    TextView textView = (TextView)root.findViewById(R.id.text);
                    this.statusView = textView;
                    // The text comes from e_2.q; the spinner stays visible only if it equals the
                    // loading string, so any other text, loading_failed included, hides it.
                    textView.setText(e_2.q);
                    if (((TextView)this.statusView).getText().equals(((Context)data).getString(R.string.loading))) {
                        this.progressBar.setVisibility(View.VISIBLE);
                    } else {
                        this.progressBar.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }

    public LoadingViewHolder(Context context, View view, DialogListener listener, int variant) {
        super(view, listener);
        this.variant = variant;
        // Every variant other than 1 builds frame params; initViews can run first here because its
        // variant-0 branch never reads extra.
        if (variant != 1) {
            FrameLayout.LayoutParams params = null;
            try {
                this.initViews();
                // Row height is 77dp in pixels and width -1 is MATCH_PARENT; if anything here
                // throws, extra is left null.
                int height = dpToPx(77.0F, context);
                params = new FrameLayout.LayoutParams(-1, height);
                params.gravity = 17;
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.extra = params;
        } else {
            // Assigned before initViews because its card branch reads extra as the Context;
            // calling it first would see null there.
            this.extra = context;
            this.initViews();
        }

    }

    @Override
    public final void bind(Object data, int index, int position, boolean state, int firstValue, int secondValue) {
        // Both cases forward the same way; data must be a FrameItem or the cast throws out of
        // bind.
        switch(this.variant) {
            case 0:
                this.bindState((FrameItem)data, index, position, state, firstValue, secondValue);
                return;
            default:
                this.bindState((FrameItem)data, index, position, state, firstValue, secondValue);
        }
    }
}
