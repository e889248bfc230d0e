/*
 * Draws a self-scheduling overlay of three particle kinds: petals from FadingBitmap, drops from
 * Raindrop and frame-animated pieces from FrameAnimation. Each onDraw call appends at most one of
 * each while the petal list holds fewer than 31 items. It then advances and draws every stored
 * item and posts redrawTask on a main-looper Handler after delay milliseconds. The caller's
 * bitmaps list supplies the petal image at index 0 and the drop images at index 0 or 1, while
 * dropResIds feeds the frame animations.
 */
package app.animation2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.e3_2;

import com.velradex.love.letter.maker.R;

import java.util.ArrayList;
import java.util.Random;

public final class FallingView extends View {
    /**
     * Needs at least one entry; with only one, drop creation asks for index 1 about half the time
     * and its catch skips that drop.
     */
    public final ArrayList bitmaps;
    public final int[] dropResIds;
    public final ArrayList petals;
    public final ArrayList raindrops;
    public final ArrayList confetti;
    /**
     * Milliseconds passed to postDelayed between redraws; 0 posts the next redraw with no wait.
     */
    public int delay;

    public final Handler handler;
    public final e3_2 redrawTask;
    public static final int startIndex = 0;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            ArrayList localArrayList = this.petals;
            // Petals grow by one per frame from 0 to 31 over 31 frames. The later checks see the
            // size after this add, so drops and confetti stop at 30.
            if (localArrayList.size() < 31) {
                localArrayList.add(new FadingBitmap((Bitmap) this.bitmaps.get(0), this.getHeight(), this.getWidth()));
            }
            // Caps each loop at 50 items; under the 31-item growth limit every stored item is
            // drawn.
            int i = Math.min(50, localArrayList.size());
            for (int j = 0; j < i; ++j) {
                // Separate try blocks per item keep one failing item from stopping the rest of the
                // frame.
                try {
                    FadingBitmap petal = (FadingBitmap) localArrayList.get(j);
                    petal.advance();
                    try {
                        canvas.drawBitmap(petal.bitmap, petal.x, petal.y, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // New raindrops and confetti are only added while the petal list is below its limit
            ArrayList localArrayList2 = this.raindrops;
            if (localArrayList.size() < 31) {
                try {
                    // nextInt(2) + 1 - 1 picks index 0 or 1.
                    localArrayList2.add(new Raindrop((Bitmap) this.bitmaps.get(new Random().nextInt(2) + 1 - 1), this.getHeight(), this.getWidth()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            i = Math.min(50, localArrayList2.size());
            for (int j = 0; j < i; ++j) {
                try {
                    Raindrop drop = (Raindrop) localArrayList2.get(j);
                    int size = drop.screenHeight;
                    try {
                        // Drops move down by their speed each frame, under 0.3 pixels as set in
                        // Raindrop.
                        drop.y += drop.speed;
                        // Every few frames the drop jumps to a new random position
                        if (++drop.frameCount > 5) {
                            // The pre-increment lets the sixth update pass the check, so a drop
                            // relocates every six frames and then counts again from 0.
                            Random rd = new Random();
                            drop.y = rd.nextFloat() * (float) size + 1.0f;
                            drop.x = rd.nextFloat() * (float) size + 1.0f;
                            drop.frameCount = 0;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    canvas.drawBitmap(drop.bitmap, drop.x, drop.y, drop.paint);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            ArrayList confettiList = this.confetti;
            int sSize = localArrayList.size();
            if (sSize < 31) {
                try {
                    confettiList.add(new FrameAnimation(getResources(), getHeight(), getWidth(), this.dropResIds));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            i = Math.min(50, confettiList.size());
            for (int j = 0; j < i; ++j) {
                try {
                    FrameAnimation fAn = (FrameAnimation) confettiList.get(j);
                    fAn.update();
                    try {
                        // Reads the frame at frameIndex after update and draws it with
                        // startPosition as the left and position as the top coordinate; a null
                        // frame is skipped.
                        Bitmap frameBitmap = (Bitmap) fAn.frames.get(fAn.frameIndex);
                        if (frameBitmap != null) {
                            canvas.drawBitmap(frameBitmap, fAn.startPosition, fAn.position, null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Rescheduling sits at the end of the outer try, so an exception that escapes earlier
            // in the frame skips posting the next redraw.
            this.handler.postDelayed(this.redrawTask, this.delay);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDelay(int dLay) {
        this.delay = dLay;
    }

    public FallingView(Context context, ArrayList b) {
        super(context);
        // Seven drawable ids handed to each FrameAnimation.
        this.dropResIds = new int[]{R.drawable.firstfallin_drop1, R.drawable.firstfallin_drop2, R.drawable.firstfallin_drop3, R.drawable.firstfallin_drop4, R.drawable.firstfallin_drop5, R.drawable.firstfallin_drop6, R.drawable.firstfallin_drop7};
        this.petals = new ArrayList();
        this.raindrops = new ArrayList();
        this.confetti = new ArrayList();
        this.delay = 0;
        this.redrawTask = new e3_2(15, this);
        this.bitmaps = b;
        // Bound to the main looper so the posted redraw runs on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
    }
}
