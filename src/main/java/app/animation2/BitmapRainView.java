/*
 * Draws a field of bitmaps in three layers, adding one randomly chosen bitmap to each layer per
 * frame until the second layer holds 71 entries. Each onDraw call updates and draws at most the
 * first 50 entries of each layer, in the order layerTwo, layerThree, layerOne, so later layers
 * paint over earlier ones. After drawing, the view posts frameTask to a main-looper handler after
 * delay milliseconds, and setDelay changes that gap for later posts.
 */
package app.animation2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.e3_2;
import app.animation.DriftingBitmap;

import java.util.ArrayList;
import java.util.Random;

public final class BitmapRainView extends View {
    public static final int DEFAULT_VALUE = 0;
    /**
     * onDraw reads only indexes 0 to 5, so this list needs at least six entries; with fewer, the
     * get below can throw, and its catch skips that pass's adds.
     */
    public final ArrayList bitmaps;
    public final ArrayList layerThree = new ArrayList();
    public final ArrayList layerOne = new ArrayList();
    public final ArrayList layerTwo = new ArrayList();
    public final Random random = new Random();
    public int delay = 0;
    public final e3_2 frameTask = new e3_2(11, this);
    public final Handler handler;

    public BitmapRainView(Context context, ArrayList bitmaps) {
        super(context);
        this.bitmaps = bitmaps;
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            // Growth stops once layerTwo reaches 71, and each successful pass adds one entry to
            // all three layers, so they grow together.
            if (layerTwo.size() < 71) {
                try {
                    // nextInt(6) + 1 gives 1 to 6, and the minus one maps it back to index 0 to 5;
                    // for example 4 selects bitmaps.get(3).
                    int randomIndex = random.nextInt(6) + 1;
                    Bitmap rainBitmap = (Bitmap) bitmaps.get(randomIndex - 1);
                    // The same bitmap is wrapped three times with layer arguments 2, 3 and 1,
                    // sized from the view's current height and width, which are 0 before layout.
                    layerTwo.add(new DriftingBitmap(rainBitmap, getHeight(), getWidth(), 2));
                    layerThree.add(new DriftingBitmap(rainBitmap, getHeight(), getWidth(), 3));
                    layerOne.add(new DriftingBitmap(rainBitmap, getHeight(), getWidth(), 1));
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            // Drawing is capped at 50 per layer, so entries 50 to 70 are created but neither
            // updated nor drawn.
            int n = Math.min(50, layerTwo.size());
            for (int i = 0; i < n; i++) {
                // A failure in one entry is printed and skipped so the rest of the layer still
                // draws.
                try {
                    DriftingBitmap bitmap = (DriftingBitmap) layerTwo.get(i);
                    bitmap.update();
                    if (bitmap.bitmap != null) {
                        canvas.drawBitmap(bitmap.bitmap, bitmap.posX, bitmap.posY, bitmap.paint);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            int n2 = Math.min(50, layerThree.size());
            for (int i = 0; i < n2; i++) {
                try {
                    DriftingBitmap bitmap = (DriftingBitmap) layerThree.get(i);
                    bitmap.update();
                    if (bitmap.bitmap != null) {
                        canvas.drawBitmap(bitmap.bitmap, bitmap.posX, bitmap.posY, bitmap.paint);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            int n3 = Math.min(50, layerOne.size());
            for (int i = 0; i < n3; i++) {
                try {
                    DriftingBitmap bitmap = (DriftingBitmap) layerOne.get(i);
                    bitmap.update();
                    if (bitmap.bitmap != null) {
                        canvas.drawBitmap(bitmap.bitmap, bitmap.posX, bitmap.posY, bitmap.paint);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // Posting from inside onDraw repeats the cycle each frame; with the default delay of 0
            // the task runs as soon as the main looper reaches it.
            handler.postDelayed(frameTask, delay);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }
}
