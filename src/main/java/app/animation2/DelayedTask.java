/*
 * Runnable that drives ParticleView's timing by a type code: 0 invalidates the view, 1 creates a
 * fresh handler and starts a spawn chain, and any other value is one spawn step. Each spawn step
 * adds a Sparkle and reposts itself every 100 ms. The count check ends the chain and schedules
 * startTask again a second later, so bursts repeat.
 */
package app.animation2;

import android.os.Handler;

public final class DelayedTask implements Runnable {
    public final int type;
    public final ParticleView view;

    public DelayedTask(ParticleView view, int type) {
        this.type = type;
        this.view = view;
    }

    @Override
    public final void run() {
        int type = this.type;
        ParticleView particleView = this.view;
        switch (type) {
            case 0:
                particleView.invalidate();
                break;
            case 1:
                // Handler() binds to the calling thread's looper, which for the first run is the
                // thread constructing ParticleView.
                particleView.handler = new Handler();
                particleView.spawnTask = new DelayedTask(particleView, 2);
                particleView.handler.postDelayed(particleView.spawnTask, 100L);
                break;
            default:
                // spawnCount starts at 1 and rises after each spawn, so a burst adds five sparkles
                // (counts 1 to 5) before the sixth call resets it and clears pending callbacks.
                if (particleView.spawnCount > 5) {
                    particleView.spawnCount = 1;
                    particleView.handler.removeCallbacksAndMessages(null);
                    particleView.mainHandler.postDelayed(particleView.startTask, 1000L);
                    break;
                } else {
                    // x spans the full width and y the top half; width and height / 2 must be
                    // positive or nextInt throws.
                    particleView.sparkles.add(new Sparkle(particleView.random.nextInt(particleView.width), particleView.random.nextInt(particleView.height / 2), particleView.height));
                    particleView.handler.postDelayed(particleView.spawnTask, 100L);
                    particleView.spawnCount++;
                    break;
                }
        }
    }
}
