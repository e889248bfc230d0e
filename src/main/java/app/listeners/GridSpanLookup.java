/*
 * Tells a GridLayoutManager how many spans each item takes, for four grid screens that share this
 * lookup. The mode picks which activity host is cast to, and that activity's adapter gives the
 * view type at the position. The view type then picks the span size. If the adapter is still null,
 * or the cast or adapter call throws, the item takes one span and layout goes on; a thrown
 * exception is printed first.
 */
package app.listeners;

import androidx.recyclerview.widget.GridLayoutManager;

import base.BaseActivity;
import com.velradex.love.letter.maker.activities.FramesActivity;
import com.velradex.love.letter.maker.activities.GifsActivity;
import com.velradex.love.letter.maker.activities.LoveImagesRecyclerViewActivity;
import com.velradex.love.letter.maker.activities.LoveSymbolPhotosRecyclerViewActivity;

public final class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {

    /**
     * 0 selects FramesActivity and its framesAdapter, 1 GifsActivity, 2
     * LoveImagesRecyclerViewActivity, and any other value LoveSymbolPhotosRecyclerViewActivity,
     * the last three through their adapter field.
     */
    public final int mode;
    /**
     * Stored as the BaseActivity base type and cast on each call. A host that does not match mode
     * throws ClassCastException on every call, and each one is caught and printed, giving one
     * span.
     */
    public final BaseActivity host;
    
    // Maps the adapter's view type at a position to the number of grid spans it takes
    @Override
    public final int getSpanSize(int position) {
        // Example: in mode 1, an item whose GifsActivity adapter reports view type 2526 takes 2
        // spans, and one reporting 2126 takes 1.
        int mode = this.mode;
        BaseActivity host = this.host;
        switch(mode) {
            case 0:
                try
                {
                    // The adapter is read on each call and not captured at construction, so an
                    // adapter assigned after this lookup was created is still used.
                    if (((FramesActivity) host).framesAdapter != null) {
                        int i = ((FramesActivity) host).framesAdapter.getItemViewType(position);
                        switch (i)
                        {
                            case 2126:
                                return 1;
                            case 2226:
                            case 2526:
                                return 2;
                            default:
                                return -1;
                        }
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached when the adapter is null or an exception was caught.
                return 1;
            case 1:
                try
                {
                    if (((GifsActivity) host).adapter != null) {
                        int i = ((GifsActivity) host).adapter.getItemViewType(position);
                        switch (i)
                        {
                            case 2126:
                                return 1;
                            case 2226:
                            case 2526:
                                return 2;
                            default:
                                return -1;
                        }
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                return 1;
            case 2:
                try
                {
                    if (((LoveImagesRecyclerViewActivity) host).adapter != null) {
                        int i = ((LoveImagesRecyclerViewActivity) host).adapter.getItemViewType(position);
                        switch (i)
                        {
                            case 2126:
                                return 1;
                            case 2226:
                            case 2526:
                                return 2;
                            default:
                                return -1;
                        }
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                return 1;
            default:
                try
                {
                    if (((LoveSymbolPhotosRecyclerViewActivity) host).adapter != null) {
                        int i = ((LoveSymbolPhotosRecyclerViewActivity) host).adapter.getItemViewType(position);
                        switch (i)
                        {
                            case 2126:
                                return 1;
                            case 2226:
                            case 2526:
                                return 2;
                            default:
                                return -1;
                        }
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                return 1;
        }
    }

    /**
     * Arguments come in the order host, mode, while the fields are declared mode first.
     */
    public GridSpanLookup(BaseActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }
}
