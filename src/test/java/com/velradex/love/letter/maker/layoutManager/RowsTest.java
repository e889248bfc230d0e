/*
 * Checks that LinearLayoutManagerWrapper and GridLayoutManagerWrapper survive a layout pass in
 * which binding throws IndexOutOfBoundsException. Each wrapper goes on a fresh 200 × 200
 * RecyclerView with a three-row adapter that always fails to bind, and the view is then measured
 * and laid out. The test passes only if layOut returns without the exception escaping.
 */
package com.velradex.love.letter.maker.layoutManager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RowsTest {
    /** An adapter whose rows fail to bind with IndexOutOfBoundsException, as a stale list does. */
    private static RecyclerView.Adapter<RecyclerView.ViewHolder> staleAdapter() {
        return new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Creating holders works, so the failure comes only from binding.
                return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                throw new IndexOutOfBoundsException("stale position " + position);
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        };
    }

    private static void layOut(RecyclerView.LayoutManager layoutManager) {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(staleAdapter());
        // Measuring with EXACTLY 200 both ways and laying out over the same bounds makes the
        // layout manager lay out rows, which is where binding, and so the exception, happens.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 200, 200);
    }

    @Test
    public void aLayoutPassThatHitsAStaleIndexDoesNotCrash() {
        layOut(new LinearLayoutManagerWrapper());
        // A two-column grid goes through the same stale-binding layout.
        layOut(new GridLayoutManagerWrapper(2));
    }
}
