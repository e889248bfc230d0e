/*
 * Inflates three small layouts and holds each root plus three children found by id. The static
 * factories choose the layout and the ids and tag the result with a kind number: 20 and 21 for the
 * two grids, 17 for the video page. Each child is stored in several alias fields, so callers using
 * different names read the same view. A missing required id stops the binding with a
 * NullPointerException that names the resource.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import com.velradex.love.letter.maker.R;

/**
 * View binding of several small layouts (a root and three children; kind tells them apart). The
 * callers name the same three children differently, so each child is also kept under those names:
 * the first child is progress / secondaryView, the second list / listView, the third image /
 * primaryView / videoViewPager.
 */
public final class ColorItemBinding {
    public final View root;
    public final View firstChild, progress, secondaryView;
    public final View secondChild, list, listView;
    public final View thirdChild, image, primaryView, videoViewPager;
    public final int kind;

    public ColorItemBinding(ViewGroup root, View firstChild, View secondChild, View thirdChild, int kind) {
        this.root = root;
        // The chained assignment puts one view into every alias field, and because all the fields
        // are final, the aliases can never differ.
        this.firstChild = progress = secondaryView = firstChild;
        this.secondChild = list = listView = secondChild;
        this.thirdChild = image = primaryView = videoViewPager = thirdChild;
        this.kind = kind;
    }

    public View getRoot() {
        return root;
    }

    /** The images tab of the creations screen: progress bar, grid, empty-list image. */
    public static ColorItemBinding inflate(LayoutInflater inflater) {
        // The images and videos tabs inflate the same layout, so only the kind, 20 or 21, tells
        // them apart.
        return grid(inflater.inflate(R.layout.fragment_creations, null, false), 20);
    }

    /** The videos tab of the creations screen: progress bar, grid, empty-list image. */
    public static ColorItemBinding inflateCreations(LayoutInflater inflater) {
        return grid(inflater.inflate(R.layout.fragment_creations, null, false), 21);
    }

    /** A video page: play button, then the video itself. */
    public static ColorItemBinding inflateVideo(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_video_preview, null, false);
        // The second child is null here, so secondChild, list and listView are all null for kind
        // 17.
        return new ColorItemBinding((ViewGroup) view, find(view, R.id.play_button), null, find(view, R.id.video_view), 17);
    }

    private static ColorItemBinding grid(View view, int kind) {
        return new ColorItemBinding((ViewGroup) view, find(view, R.id.creations_progress_bar),
                find(view, R.id.grid_view), find(view, R.id.noImage), kind);
    }

    private static View find(View root, int id) {
        // findChildViewById searches the root's descendants by id and returns null when none
        // matches.
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // The message names the resource entry of the missing id, so a mismatch between layout
            // and code shows which view is absent.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
