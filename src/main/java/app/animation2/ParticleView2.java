/*
 * A View that, on each draw, renders hue-shifted particles into an off-screen bitmap, copies it to
 * the canvas, and posts frameRunnable on a main-thread handler after delay milliseconds. The
 * constructor creates one FloatingParticle per xRatios entry, each with a random angle, scale and
 * colour-filtered Paint, held in lists parallel by index. getBitmap moves each particle, draws the
 * current bitmaps entry at its position, and cycles bitmapIndex.
 */
package app.animation2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.view.View;

import androidx.appcompat.widget.e3_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public final class ParticleView2 extends View {
    public static final int DEFAULT_INDEX = 0;
    public int alpha;
    /**
     * angles, scales and paints run parallel to particles: entry i of each belongs to particle i.
     */
    public final ArrayList angles;
    public int bitmapIndex;
    public final ArrayList bitmaps;
    public int frameCount;
    public final Handler handler;
    /**
     * Posted by onDraw through handler after each drawn frame.
     */
    public final e3_2 frameRunnable;
    public final ArrayList paints;
    public final ArrayList particles;
    public final float size;
    public final float baseSize;
    public final TextPaint textPaint;
    /**
     * Particle i starts at (size * xRatios[i], baseSize * yRatios[i]). The loops run to
     * xRatios.length, so yRatios must be at least as long.
     */
    public final float[] xRatios;
    public final float[] yRatios;
    public final ArrayList scales;
    public final Random random = new Random();
    public final boolean animating = true;
    public int delay = 0;

    public ParticleView2(final Context context, final int i, final ArrayList arrayList) {
        super((Context) context);
        this.frameRunnable = new e3_2(14, this);
        this.frameCount = 0;
        this.particles = new ArrayList();
        this.angles = new ArrayList();
        this.scales = new ArrayList();
        this.paints = new ArrayList();
        this.size = (float) i;
        this.baseSize = (float) i;
        // Must hold at least one bitmap, because the constructor and getBitmap read index 0
        // without a size check.
        this.bitmaps = arrayList;
        this.handler = new Handler(Looper.getMainLooper());
        this.xRatios = new float[]{0.014f, 0.132f, 0.258f, 0.426f, 0.488f, 0.662f, 0.762f, 0.854f, 0.948f, 0.126f, 0.266f, 0.374f, 0.5f, 0.66f, 0.76f, 0.842f, 0.23f, 0.414f, 0.432f, 0.542f, 0.664f, 0.738f, 0.83f, 0.948f, 0.356f, 0.51f, 0.672f, 0.73f, 0.82f, 0.91f, 0.456f, 0.55f, 0.665f, 0.752f, 0.84f, 0.924f, 0.59f, 0.65f, 0.82f, 0.91f, 0.78f, 0.854f, 0.88f};
        this.yRatios = new float[]{0.04f, 0.116f, 0.246f, 0.34f, 0.432f, 0.5f, 0.62f, 0.68f, 0.74f, 0.01f, 0.09f, 0.2f, 0.27f, 0.41f, 0.48f, 0.58f, 0.012f, 0.11f, 0.162f, 0.238f, 0.336f, 0.374f, 0.502f, 0.556f, 0.01f, 0.14f, 0.23f, 0.3f, 0.38f, 0.45f, 0.01f, 0.072f, 0.116f, 0.196f, 0.282f, 0.408f, 0.005f, 0.07f, 0.126f, 0.23f, 0.002f, 0.08f, 0.0001f};
        for (int i2 = 0; i2 < this.xRatios.length; i2++) {
            // e.g. size 500 and ratio 0.5 give 250.
            float x = (this.size * this.xRatios[i2]);
            float y = (this.baseSize * this.yRatios[i2]);
            Bitmap bitmap = (Bitmap) arrayList.get(this.bitmapIndex);
            this.particles.add(new FloatingParticle(this.size, x, y));
            this.angles.add(Integer.valueOf(this.random.nextInt(360)));
            // nextInt(10) gives 0..9, so scales run from 0.8 to 1.7 in steps of 0.1.
            this.scales.add(Float.valueOf((this.random.nextInt(10) * 0.1f) + 0.8f));
        }
        for (int i3 = 0; i3 < this.xRatios.length; i3++) {
            ColorMatrix colorMatrix = new ColorMatrix();
            // Hue rotation by a random angle for each particle
            float radians = (this.random.nextInt(1000) + 10) % 360.0f * 3.1415927f / 180.0f;
            // The angle is ((n + 10) mod 360) degrees: n 355 gives 5 degrees. n 350 or 710 give 0,
            // which keeps the identity matrix and leaves that particle's colours unchanged.
            if (radians != 0.0f) {
                float cos = (float) Math.cos(radians);
                float sin = (float) Math.sin(radians);
                // The 0.213, 0.715 and 0.072 terms are luminance weights for red, green and blue,
                // so the hue turns while brightness stays about the same. The fourth row passes
                // alpha through.
                colorMatrix.postConcat(new ColorMatrix(new float[]{((0.787f * cos) + 0.213f) + (sin * (-0.213f)), ((cos * (-0.715f)) + 0.715f) + (sin * (-0.715f)), ((cos * (-0.072f)) + 0.072f) + (sin * 0.928f), 0.0f, 0.0f, (0.143f * sin) + (((-0.213f) * cos) + 0.213f), ((0.28500003f * cos) + 0.715f) + (sin * 0.14f), ((cos * (-0.072f)) + 0.072f) + (sin * (-0.283f)), 0.0f, 0.0f, ((cos * (-0.213f)) + 0.213f) + (sin * (-0.787f)), (0.715f * sin) + (((-0.715f) * cos) + 0.715f), (cos * 0.928f) + 0.072f + (sin * 0.072f), 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f}));
            }
            ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
            Paint paint = new Paint();
            paint.setColorFilter(colorMatrixColorFilter);
            this.paints.add(paint);
        }
        TextPaint textPaint = new TextPaint();
        this.textPaint = textPaint;
        textPaint.setTextSize(this.size / 8.0f);
        // -65536 is 0xFFFF0000, opaque red.
        textPaint.setColor(-65536);
    }

    public Bitmap getBitmap() {
        int i = (int) this.size;
        // This bitmap is the one returned. Particles are drawn onto a second bitmap of the same
        // size, which is copied in at the end.
        Bitmap bitmapCreateBitmap = Bitmap.createBitmap(i, i, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapCreateBitmap);
        new Paint().setAlpha(this.alpha);
        TextPaint textPaint = this.textPaint;
        textPaint.setAlpha(this.alpha);
        // Text alpha rises by 4 per call and is capped at 255: from 0 it reaches the cap after 64
        // calls.
        int i2 = this.alpha + 4;
        this.alpha = i2;
        if (i2 > 255) {
            this.alpha = 255;
        }
        Bitmap bitmapCreateBitmap2 = Bitmap.createBitmap(i, i, Bitmap.Config.ARGB_8888);
        Canvas canvas2 = new Canvas(bitmapCreateBitmap2);
        for (int i3 = 0; i3 < this.particles.size(); i3++) {
            if (this.animating) {
                // Move along the velocity and periodically step the drift value
                FloatingParticle movingParticle = (FloatingParticle) this.particles.get(i3);
                movingParticle.currentX = movingParticle.velocityX * movingParticle.travelDistance + movingParticle.currentX;
                movingParticle.currentY = movingParticle.velocityY * movingParticle.travelDistance + movingParticle.currentY;
                float drift = movingParticle.speedFactor;
                // Drift step: once speedFactor exceeds 3 and this particle has counted more than
                // 10 frames, direction 0 adds 3, direction 1 subtracts 3, and any other value
                // changes nothing. The particle's counter then restarts.
                if (drift > 3.0f && movingParticle.frameCount > 10) {
                    int driftDirection = movingParticle.direction;
                    if (driftDirection != 0) {
                        if (driftDirection == 1) {
                            movingParticle.speedFactor = drift - 3.0f;
                        }
                    } else {
                        movingParticle.speedFactor = drift + 3.0f;
                    }
                    movingParticle.frameCount = 0;
                }
                movingParticle.frameCount++;
            }
            FloatingParticle floatingParticle = (FloatingParticle) this.particles.get(i3);
            Paint paint = (Paint) this.paints.get(i3);
            Bitmap bitmap = (Bitmap) this.bitmaps.get(this.bitmapIndex);
            float fFloatValue = ((Float) this.scales.get(i3)).floatValue();
            floatingParticle.getClass();
            Matrix matrix = new Matrix();
            // Tangent at distance 0 of the particle's path; the sprite's rotation comes from it.
            floatingParticle.pathMeasure.getPosTan(0.0f, floatingParticle.position, floatingParticle.tangent);
            matrix.reset();
            // atan2 of the tangent, in degrees; tangent (1, 0) gives 0, so the sprite turns 90
            // degrees.
            float degrees = (float) (Math.atan2(floatingParticle.tangent[1], floatingParticle.tangent[0]) * 180.0d / 3.141592653589793d);
            matrix.postScale(fFloatValue, fFloatValue);
            // Order matters: scale, shift by half the unscaled size, rotate about the unscaled
            // centre, then move to the particle's current position.
            matrix.postTranslate((-bitmap.getWidth()) / 2, (-bitmap.getHeight()) / 2);
            matrix.postRotate(degrees + 90.0f, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
            matrix.postTranslate(floatingParticle.currentX, floatingParticle.currentY);
            canvas2.drawBitmap(bitmap, matrix, paint);
            paint.setAlpha(255);
            // Counts particle draws rather than frames: with 60 particles, bitmapIndex advances
            // twice per call and wraps to 0 past the last bitmap.
            int i4 = this.frameCount + 1;
            this.frameCount = i4;
            if (i4 % 30 == 0) {
                if (this.animating) {
                    this.bitmapIndex++;
                }
                if (this.bitmapIndex > this.bitmaps.size() - 1) {
                    this.bitmapIndex = 0;
                }
            }
        }
        canvas.drawBitmap(bitmapCreateBitmap2, 0.0f, 0.0f, (Paint) null);
        return bitmapCreateBitmap;
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(getBitmap(), 0.0f, 0.0f, (Paint) null);
        // Posts frameRunnable once per draw after delay milliseconds; with the default 0 it has no
        // wait.
        this.handler.postDelayed(this.frameRunnable, this.delay);
    }

    public void set(boolean animating) {
        Iterator<FloatingParticle> it = this.particles.iterator();
        while (it.hasNext()) {
            it.next().getClass();
        }
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }
}
