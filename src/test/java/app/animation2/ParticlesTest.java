/*
 * Drives the particle views one frame or one tick at a time and checks the numbers each step must
 * leave behind. ParticleView is tested for sparkles that rise, retire and become fireworks, and
 * for its spawn task. Firework is tested for growth and lifetime, FloatingParticle for its
 * periodic drift step under ParticleView2, and BlossomView for expiring petals. Fields are set
 * directly before a frame so that a single getBitmap or onDraw call reaches the branch under test.
 */
package app.animation2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ParticlesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A fresh 400×400 canvas for each frame, so nothing drawn earlier carries over.
     */
    private static Canvas canvas() {
        return new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
    }

    @Test
    public void sparkleRisingToItsTargetTurnsIntoAFirework() {
        ParticleView view = new ParticleView(400, 600, context, new ArrayList());
        Sparkle sparkle = new Sparkle(100, 200, 300);
        view.sparkles.add(sparkle);
        // After one frame the sparkle must sit at y 240 and still be active, short of its 200
        // target.
        view.onDraw(canvas());
        assertEquals(240, sparkle.y);
        assertTrue(sparkle.active);
        // The second frame takes it to the target, so it must be retired into spentSparkles and
        // replaced by a Firework at (90, 200): its x less 10, at the target height.
        view.onDraw(canvas());
        assertFalse(sparkle.active);
        assertTrue(view.spentSparkles.contains(sparkle));
        Firework firework = (Firework) view.fireworks.get(0);
        assertEquals(90, firework.x);
        assertEquals(200, firework.y);
    }

    @Test
    public void spawnRunAddsFiveSparklesThenStops() {
        ParticleView view = new ParticleView(400, 600, context, new ArrayList());
        // Six runs must still leave five sparkles and a spawnCount of 1, so the task stops adding
        // after the fifth.
        for (int i = 0; i < 6; i++) {
            view.spawnTask.run();
        }
        assertEquals(5, view.sparkles.size());
        assertEquals(1, view.spawnCount);
        Sparkle sparkle = (Sparkle) view.sparkles.get(0);
        // New sparkles start at the bottom edge, y 600 of a 600-high view, and aim above its
        // middle, 300.
        assertEquals(600, sparkle.y);
        assertTrue(sparkle.targetY < 300);
    }

    @Test
    public void fireworkGrowsEverySecondFrameAndDiesAfterTwentyFadingFrames() {
        Firework firework = new Firework(100, 100, context, new ArrayList());
        firework.update();
        // The width goes 5, then 15 on the next update; the alive flag must hold through update 20
        // and drop on update 21.
        assertEquals(5, firework.scaledWidth);
        firework.update();
        assertEquals(15, firework.scaledWidth);
        for (int i = 2; i < 20; i++) {
            firework.update();
        }
        assertTrue(firework.alive);
        firework.update();
        assertFalse(firework.alive);
    }

    @Test
    public void floatingParticleDriftStepsByThreeAfterTenTicks() {
        ArrayList bitmaps = new ArrayList();
        bitmaps.add(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        ParticleView2 view = new ParticleView2(context, 100, bitmaps);
        FloatingParticle particle = (FloatingParticle) view.particles.get(0);
        // Speed 5, direction 0 and a frame count of 11, past 10, make the next frame take the
        // drift step.
        particle.speedFactor = 5f;
        particle.direction = 0;
        particle.frameCount = 11;
        float x = particle.currentX;
        view.getBitmap();
        // The step must raise speedFactor by 3 to 8, reset frameCount to 1 and move currentX by
        // velocityX × 100.
        assertEquals(8f, particle.speedFactor, 0f);
        assertEquals(1, particle.frameCount);
        assertEquals(x + particle.velocityX * 100f, particle.currentX, 1e-4f);
    }

    @Test
    public void settledBlossomExpiresPetalsThatRiseToTheTop() {
        Bitmap b = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        BlossomView view = new BlossomView(context, b, 160, b, b, b, b);
        // With the stem placed and the first petal at y 1, next to the top, one frame must mark
        // the view settled and move that petal from petals to expiredPetals.
        view.stemX = 50f;
        view.stemY = 50f;
        Petal petal = (Petal) view.petals.get(0);
        petal.y = 1f;
        view.getBitmap();
        assertTrue(view.settled);
        assertTrue(view.expiredPetals.contains(petal));
        assertFalse(view.petals.contains(petal));
    }
}
