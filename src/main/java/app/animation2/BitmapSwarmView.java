/*
 * Animates a swarm of rotating flakes built from randomly chosen bitmaps. The constructor fills
 * the list with 40, addFlakes can append 40 more, and each onDraw moves and draws only the first
 * 40, passing the reversed flag to every move. After drawing, it posts frameTask on the supplied
 * handler after delay milliseconds.
 */
package app.animation2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.e3_2;
import app.animation.RotatingFlake;

import java.util.ArrayList;
import java.util.Random;

public final class BitmapSwarmView extends View {
    public final ArrayList bitmaps;
    public final ArrayList flakes = new ArrayList();
    public final int maxIndex;
    public final int width;
    public final int height;
    public final boolean reversed;
    public final Handler handler;
    public int delay = 0;
    public final Random random = new Random();
    public final e3_2 frameTask;

    public BitmapSwarmView(Context context, ArrayList bitmaps, int width, int height, boolean reversed, Handler handler) {
        super(context);
        this.frameTask = new e3_2(12, this);
        this.bitmaps = bitmaps;
        // nextInt(maxIndex) + 1 spans 1 to maxIndex; with 5 bitmaps it picks index 1 to 4. A
        // single-bitmap list makes nextInt(0) throw, and the catch ends the fill with no flakes.
        this.maxIndex = bitmaps.size() - 1;
        this.width = width;
        this.height = height;
        this.reversed = reversed;
        this.handler = handler;
        // The first bitmap is never picked
        for (int i = 0; i < 40; i++) {
            try {
                this.flakes.add(new RotatingFlake((Bitmap) this.bitmaps.get(this.random.nextInt(this.maxIndex) + 1), this.width, this.height));
            } catch (Exception e) {
                e.printStackTrace();
                // Returning on the first failure keeps whatever flakes were added before it.
                return;
            }
        }
    }

    /**
     * Once the constructor has added 40, appended flakes sit at index 40 and beyond, which onDraw
     * never reads.
     */
    public final void addFlakes() {
        for (int i = 0; i < 40; i++) {
            try {
                this.flakes.add(new RotatingFlake((Bitmap) this.bitmaps.get(this.random.nextInt(this.maxIndex) + 1), this.width, this.height));
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            int min = Math.min(40, this.flakes.size());
            for (int i = 0; i < min; i++) {
                RotatingFlake rotatingFlake = (RotatingFlake) this.flakes.get(i);
                rotatingFlake.move(this.reversed);
                rotatingFlake.draw(canvas);
            }
            // Posting is skipped if any flake throws, because the whole loop shares one try.
            this.handler.postDelayed(this.frameTask, this.delay);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }
}
