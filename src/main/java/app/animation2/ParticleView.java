/*
 * Firework display: sparkles rise from random spawn points, and each one that reaches its target
 * height is replaced by a Firework built from the supplied bitmaps. The constructor starts
 * spawning at once by running a type 1 DelayedTask, which adds sparkles in timed bursts through
 * handler, mainHandler and startTask. Each onDraw moves active sparkles up, updates and draws
 * fireworks, and moves finished ones to the spent lists. It then posts invalidateTask on uiHandler
 * after delay milliseconds (30 by default), which invalidates the view again.
 */
package app.animation2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.Random;

public final class ParticleView extends View {
    public final ArrayList sparkles;
    public final ArrayList fireworks;
    public final ArrayList spentFireworks;
    public final ArrayList spentSparkles;
    public final Handler mainHandler;
    /**
     * This is the type 1 task that the spawn chain reposts one second after each burst ends.
     */
    public DelayedTask startTask;
    /**
     * Each run of startTask replaces this handler; spawn steps post on it, and the end of a burst
     * clears its callbacks.
     */
    public Handler handler;
    public DelayedTask spawnTask;
    /**
     * Counts spawn steps within a burst from 1, and DelayedTask resets it after five.
     */
    public int spawnCount;
    public final int width;
    public final int height;
    public int delay;
    public final Context context;
    public final Handler uiHandler;
    public final Paint paint;
    public final ArrayList bitmaps;
    public final DelayedTask invalidateTask = new DelayedTask(this, 0);
    public final Random random;

    public ParticleView(int width, int height, Context context, ArrayList bitmaps) {
        super(context);
        this.sparkles = new ArrayList();
        this.fireworks = new ArrayList();
        this.spentFireworks = new ArrayList();
        this.spentSparkles = new ArrayList();
        this.spawnCount = 1;
        this.delay = 30;
        this.context = context;
        this.uiHandler = new Handler();
        this.bitmaps = bitmaps;
        this.width = width;
        this.height = height;
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.random = new Random();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.spawnCount = 1;
        this.sparkles.clear();
        this.fireworks.clear();
        // startTask must be assigned before running, because the end of each burst reposts this
        // same field through mainHandler.
        this.startTask = new DelayedTask(this, 1);
        this.startTask.run();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < this.sparkles.size(); i++) {
            Sparkle sparkle = (Sparkle) this.sparkles.get(i);
            if (sparkle.active) {
                // Sparkles rise 60 px per frame and finish once within 30 px of targetY. For y 500
                // and target 400: 440 (410 is not below 400), then 380, where 350 < 400 ends it.
                sparkle.y -= 60;
                this.paint.setAlpha(sparkle.alpha);
                int targetY = sparkle.targetY;
                if (sparkle.y - 30 < targetY) {
                    sparkle.alpha = 0;
                    sparkle.active = false;
                    // A new firework is added only while five or fewer exist, so this path keeps
                    // at most six.
                    if (this.fireworks.size() <= 5) {
                        // The firework starts 10 px left of the sparkle, at the sparkle's target
                        // height.
                        this.fireworks.add(new Firework(sparkle.x - 10, targetY, this.context, this.bitmaps));
                    }
                    // Removing at i shifts the next sparkle into slot i, and since i is not
                    // decremented here that sparkle is next handled on the following frame.
                    this.spentSparkles.add((Sparkle) this.sparkles.remove(i));
                }
            }
        }
        for (int i = 0; i < this.fireworks.size(); i++) {
            Firework firework = (Firework) this.fireworks.get(i);
            try {
                firework.update();
                if (firework.alive) {
                    Paint paint = firework.paint;
                    paint.setAntiAlias(true);
                    paint.setDither(true);
                    paint.setFilterBitmap(true);
                    paint.setAlpha((int) firework.alpha);
                    canvas.drawBitmap(firework.scaled, firework.drawX, firework.drawY, paint);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!firework.alive) {
                try {
                    this.spentFireworks.add((Firework) this.fireworks.remove(i));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Decrementing after removal makes the loop revisit slot i, which now holds the
                // next firework.
                i--;
            }
        }
        this.uiHandler.postDelayed(this.invalidateTask, this.delay);
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }
}
