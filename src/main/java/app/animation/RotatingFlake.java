/*
 * Holds one scaled copy of a bitmap that falls while drifting and spinning, or rises without spin
 * when move gets false. The constructor picks random size, speed, start column and drift; each
 * move call advances one step and wraps at resetX, and draw paints it rotated about its centre at
 * alpha 150.
 */
package app.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.Random;

public final class RotatingFlake
{
    public final Random random = new Random();
    public Bitmap bitmap;

    public int width;
    public int height;

    public float scale;
    public float drift;

    public float x;
    public float y;

    public int limitY;
    public int rotation = 0;
    public float resetX;

    public float speed;
    public Paint paint;

    public RotatingFlake(Bitmap bitmap, int width, int height)
    {
        try
        {
            this.resetX = random.nextFloat() * width;
            this.speed = random.nextFloat() * 3 + 1;

            // scale lies in [0, 0.5); values at or below 0.2 become 0.5, so it ends in (0.2, 0.5].
            scale = random.nextFloat() * 0.5f;

            if (scale <= .2)
                scale = 0.5f;

            paint = new Paint();
            paint.setAlpha(150);
            // Both sides add an eighth of the source width: a 100 by 60 bitmap at scale 0.5
            // becomes 62 by 42.
            this.width = (int) (bitmap.getWidth() * scale) + bitmap.getWidth() / 8;
            this.height = (int) (bitmap.getHeight() * scale) + bitmap.getWidth() / 8;

            if (this.width == 0 || this.height == 0)
            {
                this.width = bitmap.getWidth();
                this.height = bitmap.getHeight();
            }

            try
            {
                this.bitmap = Bitmap.createScaledBitmap(bitmap, this.width, this.height, true);

            } catch (OutOfMemoryError error)
            {
                error.printStackTrace();
                // The retry size drops the eighth-width term and shrinks by 0.1 with each
                // OutOfMemoryError.
                scaleBitmap(bitmap, scale - 0.1f);
            }

            // Uses the area height plus the source bitmap's height, not the scaled bitmap's.
            limitY = height + bitmap.getHeight();

            try
            {
                x = this.resetX;
                y = -this.bitmap.getHeight();
                drift = this.random.nextFloat() * 3;

                // drift from [0, 3) is folded into [-1.5, 1.5): 2.1 becomes -0.9, so the flake can
                // drift either way.
                if (drift >= 1.5)
                    drift = drift - 3;
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public final void draw(Canvas canvas)
    {
        if (bitmap != null)
        {
            try
            {
                // Moving the centre to the origin, rotating by rotation degrees, then moving it to
                // (x + w/2, y + h/2) spins the bitmap about its own centre.
                Matrix matrix = new Matrix();
                float deltaX = bitmap.getWidth() / 2f + x;
                float deltaY = bitmap.getHeight() / 2f + y;
                float pivotX = (-bitmap.getWidth()) / 2f;

                matrix.postTranslate(pivotX, (-bitmap.getHeight()) / 2f);

                int rotationDelta = rotation;

                matrix.postRotate(rotationDelta);
                matrix.postTranslate(deltaX, deltaY);

                canvas.drawBitmap(bitmap, matrix, paint);

            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    public final void move(Boolean visible)
    {
        float _resetX = resetX;
        int _limitY = limitY;
        float _speed = speed;
        Bitmap bitmap = this.bitmap;

        try
        {
            // A null Boolean throws on unboxing; the exception is caught and the step is skipped.
            if (visible)
            {
                y += _speed;
                x += drift;
                // One degree less per visible step; once y reaches limitY the flake reappears
                // above the top at resetX.
                rotation-- ;

                if (y >= _limitY)
                {
                    y = -bitmap.getHeight();
                    x = _resetX;
                }
            } else
            {
                // Hidden steps clear rotation and move upward, wrapping from above the top back to
                // limitY.
                rotation = 0;

                y -= _speed;
                x += drift;

                if (y <= -bitmap.getHeight())
                {
                    y = _limitY;
                    x = _resetX;
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public final void scaleBitmap(Bitmap bitmap, float scale)
    {
        int width = (int) (bitmap.getWidth() * scale);
        int height = (int) (bitmap.getHeight() * scale);

        try
        {
            this.bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);

        } catch (OutOfMemoryError error)
        {
            error.printStackTrace();
            scaleBitmap(bitmap, scale - 0.1f);

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
