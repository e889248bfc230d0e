/*
 * Inflates activity_love_quotes without a parent and checks, in order, the toolbar, title, list
 * and banner slot. It returns a holder only when all four exist; otherwise it throws, naming the
 * first missing id.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.velradex.love.letter.maker.R;

/**
 * View binding of activity_love_quotes, the quote and letter list screen: toolbar with its
 * title, the list, and the banner slot.
 */
public final class RowHolder {
    /** Layout variant this binding holds; LoveQuotesActivity switches on it (4: the quotes screen). */
    public final int variant;
    /**
     * These fields are typed View even though the constructor takes concrete types, so callers
     * cast to use the toolbar or list methods.
     */
    public final View root;
    public final View toolbar;
    public final View titleText;
    public final View recyclerView;
    public final View adContainer;

    public RowHolder(int variant, ConstraintLayout root, MaterialToolbar toolbar, TextView titleText,
                     RecyclerView recyclerView, FrameLayout adContainer) {
        this.variant = variant;
        this.root = root;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.adContainer = adContainer;
    }

    public static RowHolder inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_love_quotes, null, false);
        // id tracks the last lookup, so the message names the first missing view. With no
        // recycler_view, it reports recycler_view and never reaches ad_container.
        int id = R.id.toolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar != null) {
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText != null) {
                id = R.id.recycler_view;
                RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    id = R.id.ad_container;
                    FrameLayout adContainer = ViewBindings.findChildViewById(view, id);
                    if (adContainer != null) {
                        // inflate always passes variant 4. The root must be a ConstraintLayout, or
                        // the cast throws ClassCastException.
                        return new RowHolder(4, (ConstraintLayout) view, toolbar, titleText, recyclerView, adContainer);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
