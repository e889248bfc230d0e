/*
 * Animates a heart that builds up on screen. Each frame, onDraw tops up four sprite lists, asks
 * getBitmap for a fresh petalSize-square frame, draws it at the view's origin, and schedules the
 * next frame. getBitmap moves a rotated stem diagonally by five pixels per frame. Until the stem
 * passes its threshold, it only draws the mask, stem, heart and glow, and it raises glowAlpha near
 * the end of that travel. Once stemY drops under petalSize/1.6, the settled phase starts: the
 * petals laid out in the constructor rise in a layer that fades in, the sprites are updated and
 * drawn beneath the heart, and the heart and glow fade out.
 */
package app.animation2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.e3_2;

import com.velradex.love.letter.maker.R;

import java.util.ArrayList;

public final class BlossomView extends View {
    public static final int NO_FLAG = 0x0;

    /**
     * Filled by onDraw with up to 51 sprites built from firstSprite. getBitmap draws all of
     * backSpritesA but only the first 20 of backSpritesB.
     */
    public final ArrayList backSpritesA = new ArrayList<>();
   public final ArrayList backSpritesB = new ArrayList<>();
   public final Bitmap firstSprite;

   /**
    * Filled by onDraw with up to 51 sprites built from secondSprite. getBitmap draws only the
    * first 20 of frontSpritesA but all of frontSpritesB.
    */
   public final ArrayList frontSpritesA = new ArrayList<>();
   public final ArrayList frontSpritesB = new ArrayList<>();

   public final Handler handler;
   public final int spriteSize;
   public final Bitmap secondSprite;
   /**
    * Alpha of the petal layer. It starts at 0 and rises by 4 per settled frame, up to 255.
    */
   public int fadeAlpha = 0;
   /**
    * Alpha of the glow bitmap. It rises by 10 near the end of the stem's travel and falls by 30
    * per settled frame, clamped to 0..255.
    */
   public int glowAlpha;
   /**
    * Alpha used for the mask and the heart. It only falls, by 30 per settled animated frame, and
    * reaches 0 after 9 frames.
    */
   public int mainAlpha = 255;
   /**
    * Set by getBitmap once the stem passes its threshold and never cleared in this class. onDraw
    * reads it to choose between immediate and delayed repainting.
    */
   public boolean settled;
   /**
    * When false, the stem position and the alphas stay frozen, and petals are drawn with an
    * identity matrix.
    */
   public boolean animated = true;
    /**
     * Reference point for the petal layout: 0.47 of spriteSize, used on both axes.
     */
    public float centerOffset;
    public Bitmap frameBitmap;
    public final Bitmap glowBitmap;
    /**
     * Stem position. It starts at spriteSize plus the stem height on both axes and moves 5 up-left
     * per animated frame.
     */
    public float stemX;
    public float stemY;
    public final Bitmap heartBitmap;
    /**
     * Collects petals that have risen to y <= 0. This class only ever adds to it.
     */
    public final ArrayList expiredPetals;
    public final Bitmap maskBitmap;
    public final Bitmap stemBitmap;
    public final ArrayList petals;
    /**
     * Side length of the frame bitmap and of the petal layer. It equals spriteSize.
     */
    public int petalSize;
    public float[] petalXOffsets;
    public float[] petalYOffsets;
    /**
     * Milliseconds before the next settled frame is posted; 0 by default.
     */
    public int frameDelay = 0;
    public final Bitmap petalBitmap;
   /**
    * Passed to handler.postDelayed by onDraw in the settled phase, so it is run as a Runnable on
    * the main looper.
    */
   public final e3_2 invalidateTask= new e3_2(13, this);

    public BlossomView(Context context, Bitmap stemBitmap, int spriteSize, Bitmap heartBitmap, Bitmap maskBitmap, Bitmap petalBitmap, Bitmap glowBitmap) {
        super(context);
        this.glowBitmap = glowBitmap;
        this.stemBitmap = stemBitmap;
        this.heartBitmap = heartBitmap;
        this.maskBitmap = maskBitmap;
        handler = new Handler(Looper.getMainLooper());
        this.petalBitmap = petalBitmap;

        petals = new ArrayList<>();
        expiredPetals = new ArrayList<>();
        this.spriteSize = spriteSize;
        firstSprite = BitmapFactory.decodeResource(getResources(), R.drawable.love1);
        secondSprite = BitmapFactory.decodeResource(getResources(), R.drawable.love2);



        // These are fractions that get scaled by petalSize. The layout loop reads one x per y
        // entry, so petalXOffsets must be at least as long as petalYOffsets.
        petalXOffsets = new float[]{
                0.0F, 0.05208333F, 0.10416667F, 0.16666667F, 0.23333333F,
                0.2875F, 0.3375F, 0.375F, 0.10416667F, 0.16666667F,
                0.22916667F, 0.2875F, 0.4F, 0.40625F, 0.40208334F,
                0.38958332F, 0.37083334F, 0.33333334F, 0.3125F, 0.275F,
                0.23333333F, 0.1875F, 0.13541667F, 0.08125F, 0.0F,
                0.05208333F, 0.31666666F, 0.32291666F, 0.3125F, 0.29583332F,
                0.26041666F, 0.225F, 0.17916667F, 0.12916666F, 0.075F,
                0.0F, 0.05208333F, 0.10416667F, 0.16666667F, 0.22916667F,
                0.24583334F, 0.23958333F, 0.20833333F, 0.16666667F, 0.11875F,
                0.07083333F, 0.05208333F, 0.10416667F, 0.16666667F, 0.15208334F,
                0.10416667F, 0.06666667F, 0.01041667F, 0.01458333F, 0.02083333F,
                0.02083333F, 0.02083333F, 0.02083333F, 0.004166667F
        };

        petalYOffsets = new float[]{
                0.0F, 0.02224824F, 0.04683841F, 0.05971897F, 0.05854801F,
                0.04566745F, 0.02459016F, 0.00117096F, 0.004683841F, 0.01990632F,
                0.01990632F, 0.003512881F, 0.02459016F, 0.05386417F, 0.08313817F,
                0.11592506F, 0.1440281F, 0.17213115F, 0.20023419F, 0.22599532F,
                0.24941452F, 0.2704918F, 0.29156908F, 0.3114754F, 0.04215457F,
                0.01990632F, 0.02459016F, 0.05971897F, 0.0971897F, 0.1323185F,
                0.15925059F, 0.18852459F, 0.21428572F, 0.2412178F, 0.26229507F,
                0.08313817F, 0.05737705F, 0.03629977F, 0.02107728F, 0.02459016F,
                0.05971897F, 0.0971897F, 0.1323185F, 0.16510539F, 0.18852459F,
                0.21428572F, 0.10070258F, 0.07962529F, 0.06557377F, 0.10421546F,
                0.12997659F, 0.1557377F, 0.16510539F, 0.20023419F, 0.24355972F,
                0.28805622F, 0.3290398F, 0.3290398F, 0.12412178F
        };

        petalSize = spriteSize;
        // For spriteSize 480 this is 480 × 4.7 / 10 = 225.6.
        centerOffset = ((float) spriteSize * 4.7F) / 10.0F;
        // Both coordinates start at the same value because petalSize was just set to spriteSize.
        // For 480 and a stem 100 high, both start at 580.
        stemX = spriteSize + stemBitmap.getHeight();
        stemY = petalSize + stemBitmap.getHeight();
        Bitmap maskedHeart = Bitmap.createBitmap(heartBitmap.getWidth(), heartBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas maskCanvas = new Canvas(maskedHeart);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        maskCanvas.drawBitmap(maskBitmap, 0.0F, 0.0F, paint);
        paint.setXfermode(null);
        // Each offset pair yields two mirrored petals; the first 11 rise above the centre, the rest fall below it
        for (int i = 0; i < petalYOffsets.length; i++) {
            if (i < 11) {
                // For spriteSize 480, petalSize / 10 is 48 by integer division. Entry 1 then gives
                // x = 225.6 ± 17.5 and y = 225.6 - 48 - 13.9 ≈ 163.7.
                petals.add(new Petal(petalSize, (float) petalSize * 7 * petalXOffsets[i] / 10.0F + centerOffset, centerOffset - (float) (petalSize / 10) - ((float) petalSize * 6.5F * petalYOffsets[i] / 5.0F), petalBitmap));
                petals.add(new Petal(petalSize, (float) petalSize * 7 * -petalXOffsets[i] / 10.0F + centerOffset, centerOffset - (float) (petalSize / 10) - ((float) petalSize * 6.5F * petalYOffsets[i] / 5.0F), petalBitmap));
            } else {
                // Below-centre petals use the same formula, but the scaled y offset is added
                // instead of subtracted.
                petals.add(new Petal(petalSize, (float) petalSize * 7 * petalXOffsets[i] / 10.0F + centerOffset, (centerOffset - (float) (petalSize / 10)) + (float) petalSize * 6.5F * petalYOffsets[i] / 5.0F, petalBitmap));
                petals.add(new Petal(petalSize, (float) petalSize * 7 * -petalXOffsets[i] / 10.0F + centerOffset, (centerOffset - (float) (petalSize / 10)) + (float) petalSize * 6.5F * petalYOffsets[i] / 5.0F, petalBitmap));
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        // Add a back sprite to the first list if it is not at capacity
        if (backSpritesA.size() < 51) {
            // Each list grows by one per frame, so it reaches its cap of 51 on the 51st frame and
            // then stops growing.
            backSpritesA.add(new SpinningSprite(firstSprite, spriteSize, spriteSize));
        }

        // Add a back sprite to the second list if it is not at capacity
        if (backSpritesB.size() < 51) {
            backSpritesB.add(new SpinningSprite(firstSprite, spriteSize, spriteSize));
        }

        // Add a front sprite to the first list if it is not at capacity
        if (frontSpritesA.size() < 51) {
            frontSpritesA.add(new SpinningSprite(secondSprite, spriteSize, spriteSize));
        }

        // Add a front sprite to the second list if it is not at capacity
        if (frontSpritesB.size() < 51) {
            frontSpritesB.add(new SpinningSprite(secondSprite, spriteSize, spriteSize));
        }
        // getBitmap also advances all animation state, so each onDraw call is one animation step.
        // The frame is drawn unscaled at the view's top-left corner.
        canvas.drawBitmap(this.getBitmap(), 0.0F, 0.0F, null);
        // settled is read after getBitmap, so the frame that crosses the threshold already uses
        // the delayed repaint. Before that, invalidate() requests the next frame at once.
        if (settled) {
            handler.postDelayed(invalidateTask, frameDelay);
        } else {
            invalidate();
        }
    }



    /**
     * Builds one frame on a petalSize-square canvas, so finalCanvas.getWidth() equals petalSize in
     * every size test below.
     */
    public Bitmap getBitmap() {
        Bitmap drawable = Bitmap.createBitmap(petalSize, petalSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(drawable);
        Paint paint = new Paint();
       paint.setAntiAlias(true);
        Paint maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        paint.setAlpha(mainAlpha);
        maskPaint.setAlpha(glowAlpha);
       Matrix matrix = new Matrix();
        Canvas finalCanvas = canvas;
        float finalStemX = stemX;
        float finalStemY = stemY;
        Paint finalPaint = paint;
        Bitmap finalDrawable = drawable;
        // Example: with petalSize 480 and a stem 100 high, stemY starts at 580 and drops 5 per
        // frame. It first falls under 300 on the 58th animated frame, at 295.
        if (finalStemY < (float) finalCanvas.getWidth() / 1.6F) {
            settled = true;
            matrix.reset();
            // A new petal layer is allocated each settled frame, so petals drawn in earlier frames
            // do not persist in it.
            frameBitmap = Bitmap.createBitmap(petalSize, petalSize, Bitmap.Config.ARGB_8888);

            Canvas frameCanvas = new Canvas(frameBitmap);
            final ArrayList finalPetals = petals;
            final ArrayList finalExpiredPetals = expiredPetals;
            // Each petal's x, y, size and counter are advanced before drawing. Size changes by 3
            // at most once every 11 frames, in the way its direction field selects, and only while
            // size exceeds 3.
            for (int i = 0; i < finalPetals.size(); i++) {
                ((Petal) finalPetals.get(i)).x += ((Petal) finalPetals.get(i)).drift * ((Petal) finalPetals.get(i)).bound;
                ((Petal) finalPetals.get(i)).y -= ((Petal) finalPetals.get(i)).speed;
                if (((Petal) finalPetals.get(i)).size > 3.0F && ((Petal) finalPetals.get(i)).counter > 10) {
                    if (((Petal) finalPetals.get(i)).direction == 0) {
                        ((Petal) finalPetals.get(i)).size += 3.0F;
                    } else if (((Petal) finalPetals.get(i)).direction == 1) {
                        ((Petal) finalPetals.get(i)).size -= 3.0F;
                    }

                    ((Petal) finalPetals.get(i)).counter = 0;
                }

                ((Petal) finalPetals.get(i)).counter++;
                // Petals at or above the top edge (y <= 0) are recorded in expiredPetals and are
                // not drawn.
                if (((Petal) finalPetals.get(i)).y <= 0.0F) {
                    finalExpiredPetals.add(finalPetals.get(i));
                } else {
                    Petal petal = (Petal) finalPetals.get(i);
                    Paint paint2 = new Paint();
                    Matrix matrix2 = new Matrix();
                    // Without animation, matrix2 stays identity and paint2 keeps its defaults, so
                    // the petal is drawn at the layer's origin.
                    if (animated) {
                        matrix2.reset();
                        matrix2.postScale(0.7F, 0.7F);
                        // Placement uses originX, so the x drift applied above does not move the
                        // drawn petal. The bitmap is scaled to 0.7, then shifted by half its
                        // unscaled size.
                        matrix2.postTranslate(petal.originX, petal.y);
                        matrix2.postTranslate(-petalBitmap.getWidth() / 2, -petalBitmap.getHeight() / 2);
                        paint2.setAlpha(255);
                    }

                    frameCanvas.drawBitmap(petalBitmap, matrix2, paint2);
                }
            }
            if (finalPetals.size() > 0) {
                for (int i = 0; i < finalPetals.size(); i++) {
                    if (((Petal) finalPetals.get(i)).y <= 0.0F) {
                        finalPetals.remove(i);
                    }
                }
            }

            // Scales 1.2x around the mask's centre, then centres horizontally and sets the top at
            // (height - bitmap height) / 1.3. The frame bitmap is as wide and tall as the canvas,
            // so this translation is zero.
            matrix.postScale(1.2F, 1.2F, maskBitmap.getWidth() / 2, maskBitmap.getHeight() / 2);
            matrix.postTranslate((finalCanvas.getWidth() - frameBitmap.getWidth()) / 2, (float) (finalCanvas.getHeight() - frameBitmap.getHeight()) / 1.3F);

            // Draw the first front sprites
            float finalCount = Math.min(20, frontSpritesA.size());

            // The A lists pass "0" and true, the B lists "1" and false. All sprites are drawn
            // before the petal layer and the heart, so they sit underneath both.
            for (int i = 0; i < finalCount; i++) {
                SpinningSprite sprite = (SpinningSprite) frontSpritesA.get(i);
                sprite.update("0", animated);
                sprite.draw(finalCanvas, true);
            }

            // Draw the second front sprites
            for (int i = 0; i < frontSpritesB.size(); i++) {
                SpinningSprite sprite = (SpinningSprite) frontSpritesB.get(i);
                sprite.update("1", animated);
                sprite.draw(finalCanvas, false);
            }

            // Draw the first back sprites
            for (int i = 0; i < backSpritesA.size(); i++) {
                SpinningSprite sprite = (SpinningSprite) backSpritesA.get(i);
                sprite.update("0", animated);
                sprite.draw(finalCanvas, true);
            }

            // Draw the second back sprites
            float countTwo = Math.min(20, backSpritesB.size());
            // Only the first 20 of backSpritesB are used, as with frontSpritesA, while the other
            // two lists are drawn in full.
            for (int i = 0; i < countTwo; i++) {
                SpinningSprite sprite = (SpinningSprite) backSpritesB.get(i);
                sprite.update("1", animated);
                sprite.draw(finalCanvas, false);
            }


            Paint paint2 = new Paint();
            paint2.setAlpha(fadeAlpha);
            // The layer is drawn with fadeAlpha, so the petals fade in over the settled frames.
            finalCanvas.drawBitmap(frameBitmap, matrix, paint2);

            // Starting from 0 in steps of 4, the value passes 255 on the 64th step and is clamped,
            // so the layer is fully opaque from the 65th settled frame on.
            fadeAlpha += 4;
            if (fadeAlpha > 255) {
                fadeAlpha = 255;
            }
        }

        // The mask, stem, heart and glow are drawn on every frame, settled or not, above any
        // sprites and the petal layer.
        matrix.reset();
        matrix.postScale(1.2F, 1.2F, this.maskBitmap.getWidth() / 2, this.maskBitmap.getHeight() / 2);
        matrix.postTranslate((finalCanvas.getWidth() - this.maskBitmap.getWidth()) / 2, (float) (finalCanvas.getHeight() - this.maskBitmap.getHeight()) / 1.3F);
        finalCanvas.drawBitmap(this.maskBitmap,
                matrix, finalPaint);

        matrix.reset();
        // Rotating about the origin before translating puts the rotated bitmap's original top-left
        // corner at (stemX, stemY).
        matrix.postRotate(131.12F);
        matrix.postTranslate(finalStemX, finalStemY);

        finalCanvas.drawBitmap(this.stemBitmap, matrix, null);
        matrix.reset();
        matrix.postScale(1.2F, 1.2F, this.maskBitmap.getWidth() / 2, this.maskBitmap.getHeight() / 2);
        matrix.postTranslate((finalCanvas.getWidth() - this.maskBitmap.getWidth()) / 2, (float) (finalCanvas.getHeight() - this.maskBitmap.getHeight()) / 1.3F);
        // The heart uses the same placement as the mask, so the two line up, and both fade with
        // mainAlpha through finalPaint.
        finalCanvas.drawBitmap(this.heartBitmap, matrix, finalPaint);


        // The glow is drawn at a fixed spot scaled from petalSize, with glowAlpha supplied by
        // maskPaint.
        finalCanvas.drawBitmap(this.glowBitmap,
                (float) this.petalSize / 2.2F,
                (float) this.petalSize / 1.93F,
                maskPaint);
        if (animated) {
            // stemX and stemY start equal and move together, so in this class this test matches
            // the settled test. Fading therefore begins on the first settled frame, and mainAlpha
            // hits 0 after 9 frames (255 - 9 × 30 < 0).
            if (stemX < (float) petalSize / 1.6F) {
                if ((glowAlpha -= 30) < 0) {
                    glowAlpha = 0;
                }

                mainAlpha -= 30;
                if (mainAlpha < 0) {
                    mainAlpha = 0;
                }
            } else if ((float) stemY <= (float) petalSize / 1.9F + (float) stemBitmap.getHeight()) {
                glowAlpha += 10;
                if (glowAlpha > 255) {
                    glowAlpha = 255;
                }
            }

            // The step comes after drawing, so this frame used the previous position. Without
            // animation the stem never moves, and the settled phase is never reached.
            stemX -= 5.0F;
            stemY -= 5.0F;
        }

        return (Bitmap) finalDrawable;
    }


    /**
     * Only affects the settled phase, where onDraw posts the next frame with this delay.
     */
    public void setDelay(int delay) {
        frameDelay =delay;
    }
    /**
     * Read on every frame by getBitmap and passed to each sprite's update call.
     */
    public void set(boolean animated) {
        this.animated = animated;
    }
}
