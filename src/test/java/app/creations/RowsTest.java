/*
 * Builds a CreationViewHolder and a CreationViewHolder3 over separate y_2 objects made by y_2.g
 * from the same inflater and parent, and checks that only the CreationViewHolder3 leaves the view
 * in field e visible.
 */
package app.creations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.y_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RowsTest {
    @Test
    public void onlyTheVideoHolderShowsThePlayIcon() {
        Context context = RuntimeEnvironment.getApplication();
        LayoutInflater inflater = LayoutInflater.from(context);
        FrameLayout parent = new FrameLayout(context);

        y_2 image = y_2.g(inflater, parent);
        CreationViewHolder imageHolder = new CreationViewHolder(image);
        y_2 video = y_2.g(inflater, parent);
        CreationViewHolder3 videoHolder = new CreationViewHolder3(video);

        // The holder's itemView must be the object video.d() returns, and looking up the card id
        // inside it must find video.c, so the holder wraps that y_2 object's views.
        assertSame(video.d(), videoHolder.itemView);
        assertEquals(View.GONE, ((View) image.e).getVisibility());
        assertEquals(View.VISIBLE, ((View) video.e).getVisibility());
        assertSame(video.c, videoHolder.itemView.findViewById(com.velradex.love.letter.maker.R.id.card));
    }
}
