/*
 * One class serves both as a view holder built by inflating a layout and as a process-wide holder
 * whose mutable fields carry lists between fragment instances. The factories inflate, look up each
 * required child and fail at once when one is missing; c() lazily creates the shared instance with
 * every view null.
 */
package androidx.appcompat.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.velradex.love.letter.maker.R;

/**
 * Two things in one class. As a view binding, from g() (image_adapter_gif: c card, d image,
 * e play icon, f container, g selection overlay) or f() (activity_name_edit_text: c name field,
 * e save button, g toolbar). As the shared instance from c(), whose fields keep the creations
 * fragments' lists across a re-creation: b/d images (selected, all), c/e GIFs, g/f videos.
 */
public final class y_2 {
    /**
     * Created on the first c() call and kept for the life of the process; nothing here resets it.
     */
    private static y_2 instance;

    public final Object a;
    /**
     * b and h are never set by the constructor, so they start null in both roles.
     */
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
    /** The images tab's list of creations (ShareActivity keeps its own list in d). */
    public Object h;

    private y_2(ConstraintLayout root, View c, View d, View e, View f, View g) {
        this.a = root;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }

    /**
     * Synchronized so that two threads calling first at the same time still share one instance.
     */
    public static synchronized y_2 c() {
        if (instance == null) {
            instance = new y_2(null, null, null, null, null, null);
        }
        return instance;
    }

    public ConstraintLayout d() {
        // Returns null for the shared instance from c(), which has no root.
        return (ConstraintLayout) a;
    }

    public static y_2 f(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_name_edit_text, null, false);
        // Slots d and f stay null for this layout.
        return new y_2((ConstraintLayout) view, find(view, R.id.name_edit_text), null,
                find(view, R.id.save_button), null, find(view, R.id.toolbar));
    }

    public static y_2 g(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.image_adapter_gif, parent, false);
        return new y_2((ConstraintLayout) view, find(view, R.id.card), find(view, R.id.gif),
                find(view, R.id.play_icon), view, find(view, R.id.tick_symbol));
    }

    private static View find(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        // Throws NullPointerException naming the resource, so a layout without the id fails at
        // bind time rather than at first use.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
