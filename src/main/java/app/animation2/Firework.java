/*
 * Models one sprite that grows and then fades. The constructor picks a random bitmap from the
 * given list. Update is called once per frame: it enlarges a scaled copy toward the source size,
 * lowers alpha once that size is near and clears alive when alpha drops below zero. After each
 * update, scaled holds the current bitmap and drawX and drawY give its top-left position around x
 * and y.
 */
package app.animation2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;

import com.velradex.love.letter.maker.R;

import java.util.ArrayList;
import java.util.Random;

public final class Firework {

    public final Paint paint;

    public int x;
    public int y;
    public Bitmap scaled;
    public int drawX;
    public int drawY;
    public int frameCount;
    /**
     * Set once either scaled side comes within 100 pixels of the source size, and cleared together
     * with alive at the end.
     */
    public boolean fading;
    public boolean alive;
    public Bitmap bitmap;
    public int sourceWidth;
    public int sourceHeight;
    /**
     * Starts at 255 and drops by 12.75 per fading update, so it reaches exactly 0 after 20 steps
     * and goes negative on the 21st.
     */
    public double alpha;
    public int scaledWidth;
    public int scaledHeight;

    public void update() {
        int phase;
        try {
            // phase is 0 on every even frame count, which is when growth happens.
            phase = ++this.frameCount % 2;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        int sourceWidth = this.sourceWidth;
        int sourceHeight = this.sourceHeight;
        try {
            // Grows on every second frame until it reaches the source size
            if (phase == 0) {
                if (this.scaledWidth < sourceWidth) {
                    // Starting from 5 and growing 10 per even frame, a 200-pixel-wide source
                    // reaches 105 after 20 updates, which is within 100 of its width, so fading
                    // begins.
                    this.scaledWidth += 10;
                }
                if (this.scaledHeight < sourceHeight) {
                    this.scaledHeight += 10;
                }
            }

            int width = this.scaledWidth;
            if (width >= sourceWidth - 100 || this.scaledHeight >= sourceHeight - 100) {
                this.fading = true;
            }

            // Clamps overshoot, since the 10-pixel steps can pass the source size.
            if (width >= sourceWidth) {
                this.scaledWidth = sourceWidth;
            }

            if (this.scaledHeight >= sourceHeight) {
                this.scaledHeight = sourceHeight;
            }

            if (this.fading && (this.alpha -= 12.75D) < 0.0D) {
                this.alive = false;
                this.fading = false;
            }

            // A new scaled bitmap is created on every update, even once the size stops changing.
            Bitmap scaled = this.scaled = Bitmap.createScaledBitmap(this.bitmap, this.scaledWidth, this.scaledHeight, true);
            this.drawX = this.x + 15 - scaled.getWidth() / 2;
            this.drawY = this.y - 5 - this.scaled.getWidth() / 2;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Firework(int x, int y, Context context, ArrayList bitmaps) {
        this.paint = new Paint();
        this.alpha = 255.0D;
        this.frameCount = 0;
        this.scaledWidth = 5;
        this.scaledHeight = 5;
        this.fading = false;
        try {
            this.x = x;
            this.y = y;
            // The resource image stays in place if the list lookup below fails.
            this.bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.firework2);
            // nextInt(4) gives index 0 to 3, so a list with fewer than four bitmaps can miss and
            // keep the resource image.
            int k = new Random().nextInt(4);
            try {
                this.bitmap = (Bitmap) bitmaps.get(k);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.sourceWidth = this.bitmap.getWidth();
            this.sourceHeight = this.bitmap.getHeight();
            this.alive = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
