/*
 * Holds a sequence of frame bitmaps decoded from resources and a moving position with a random
 * speed. update advances the position by speed on each call and steps frameIndex forward at a
 * fixed rate. Once position reaches limit, it jumps back to startPosition with frame 0. The
 * constructor's random draws set speed, startPosition and position.
 */
package app.animation2;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.Random;

public final class FrameAnimation {
    public float speed;
    public float startPosition;
    public int tick = 0;
    public int frameIndex = 0;
    public ArrayList frames;
    public int limit;
    public float initialPosition;
    public float position;

    public FrameAnimation(Resources resources, int startRange, int height, int[] resIds) {
        try {
            this.frames = new ArrayList();
            for (int resId : resIds) {
                Bitmap bitmap = null;
                try {
                    bitmap = BitmapFactory.decodeResource(resources, resId);
                } catch (OutOfMemoryError oom) {
                    // On OutOfMemoryError the frame is decoded again at half size or smaller; a
                    // null result is still added, keeping the list aligned with resIds.
                    bitmap = decodeSampled(resources, resId, 1);
                    oom.printStackTrace();
                }
                this.frames.add(bitmap);
            }
            Random random = new Random();
            // speed falls in [1, 4) per update.
            this.speed = (random.nextFloat() * 3.0f) + 1.0f;
            // An empty resIds throws here, and a null first frame throws at getHeight below;
            // either way the catch leaves the fields set after that point at their zero defaults.
            Bitmap firstFrame = (Bitmap) this.frames.get(this.frameIndex);
            // startPosition falls in [1, startRange + 1), and initialPosition keeps a copy of it.
            this.startPosition = (random.nextFloat() * startRange) + 1.0f;
            this.initialPosition = this.startPosition;
            this.position = random.nextFloat() * height;
            // limit is the frame height plus twice the view height; a 50 px frame with height 800
            // gives 1650.
            this.limit = firstFrame.getHeight() + height + height;
            Paint paint = new Paint();
            paint.setAlpha(255);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Bitmap decodeSampled(Resources resources, int resId, int exponent) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inSampleSize is 2 to the exponent, so exponent 1 decodes at half width and height
            // and 2 at a quarter.
            options.inSampleSize = (int) Math.pow(2.0d, exponent);
            return BitmapFactory.decodeResource(resources, resId, options);
        } catch (OutOfMemoryError oom) {
            // Retry with a doubled sample size
            return decodeSampled(resources, resId, exponent + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public final void update() {
        try {
            this.position += this.speed;
            // tick rises by 2 per call and the frame advances once it exceeds 5. Tracing from 0,
            // the values run 0, 2, 4, 6, so the frame advances on every third call, with
            // frameIndex capped at 6.
            if (this.tick > 5) {
                this.frameIndex++;
                if (this.frameIndex >= 6) {
                    this.frameIndex = 6;
                }
                this.tick = 0;
            }
            this.tick += 2;
            // The reset uses startPosition rather than the random position from construction, and
            // it restarts at frame 0.
            if (this.position >= this.limit) {
                try {
                    this.position = this.startPosition;
                    this.frameIndex = 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
