/*
 * Single click handler shared by three adapters, choosing its behaviour from type: 0 for
 * AnimationAdapter, 1 for EditorListAdapter and any other value for ColorAdapter. Each branch
 * follows the same sequence: remember the old selection, store the clicked position captured at
 * bind time, rebind the new and the old rows so the highlight moves, then tell the adapter's
 * listener what was chosen. Exceptions thrown inside each try block are printed and swallowed.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ClickHandler;

import com.velradex.love.letter.maker.activities.LoveLetterActivity;

public final class ItemClickListener implements android.view.View.OnClickListener {
    public final int type;
    public final RecyclerView.Adapter target;
    /**
     * Position passed in when the listener was created during a bind; it is not read again on
     * click.
     */
    public final int position;

    @Override
    public final void onClick(View view) {
        AnimationAdapter aa;
        ColorAdapter colorItem;
        EditorListAdapter editorAdapter;
        switch (type) {
            case 0://AnimationAdapter
                aa = (AnimationAdapter) target;
                aa.getClass();
                try {
                    int currentPosition = position;
                    // The old index must be copied before selected is overwritten, or the
                    // previously highlighted row could not be found for its redraw.
                    aa.previousSelected = aa.selected;
                    aa.selected = currentPosition;
                    aa.notifyItemChanged(currentPosition);
                    // -1 means nothing was highlighted, so there is no old row to refresh.
                    if (aa.previousSelected != -1) {
                        aa.notifyItemChanged(aa.previousSelected);
                    }
                    if (aa.listener != null) {
                        AnimationListener extendedCallback = aa.listener;
                        boolean e = aa.extended;
                        // The listener is cast to LoveLetterActivity, whose switchScreen receives
                        // the clicked position and the extended flag; a listener of another class
                        // throws here and the exception is caught below.
                        LoveLetterActivity mainActivity = (LoveLetterActivity) extendedCallback;
                        mainActivity.switchScreen(currentPosition, e);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                break;
            case 1://EditorListAdapter
                editorAdapter = (EditorListAdapter) target;
                editorAdapter.getClass();
                try {
                    int currentPosition = position;
                    editorAdapter.previousPosition = editorAdapter.selectedPosition;
                    editorAdapter.selectedPosition = currentPosition;
                    editorAdapter.notifyItemChanged(currentPosition);
                    if (editorAdapter.previousPosition != -1) {
                        editorAdapter.notifyItemChanged(editorAdapter.previousPosition);
                    }
                    // On this path the adapter's items field holds an int array, and the value at
                    // the clicked position goes to ClickHandler.onItemSelected.
                    if (editorAdapter.listener != null) {
                        ((ClickHandler) editorAdapter.listener).onItemSelected(((int[]) editorAdapter.items)[currentPosition]);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default://ColorAdapter
                colorItem = (ColorAdapter) target;
                colorItem.getClass();
                try {
                    int currentPosition = position;
                    colorItem.previousPosition = colorItem.selectedIndex;
                    colorItem.selectedIndex = currentPosition;
                    colorItem.notifyItemChanged(currentPosition);
                    if (colorItem.previousPosition != -1) {
                        colorItem.notifyItemChanged(colorItem.previousPosition);
                    }
                    if (colorItem.selectionListener != null) {
                        // The color at the clicked index is passed to the selection listener; an
                        // index past the array throws and is caught below.
                        colorItem.selectionListener.onColorSelected(colorItem.colors[currentPosition]);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public ItemClickListener(RecyclerView.Adapter adapter, int position, int type) {
        this.type = type;
        this.target = adapter;
        this.position = position;
    }
}
