/*
 * Holds one randomly scaled copy of a bitmap and moves it over an area of areaWidth by areaHeight
 * in one of three patterns chosen by mode: 1 drifts rightward with vertical wobble, 2 rises with
 * sideways wobble, 3 drifts leftward. The constructor scales the bitmap and calls the matching
 * reset method, which places it at an edge and picks random speeds and a wobble direction. Each
 * update call moves it one step, respawns it at an edge when it leaves, and sets paint's alpha
 * through updateAlpha. Exceptions are caught and printed rather than thrown.
 */
package app.animation;

import android.graphics.Bitmap;
import android.graphics.Paint;

import java.util.Random;

public final class DriftingBitmap
{
    public final Paint paint = new Paint();
    public int areaWidth;
    public int areaHeight;

    public float posX;
    public float posY;

    public Bitmap bitmap;

    /**
     * 1 moves along the wobble axis in the positive direction; any other value, in practice 2,
     * moves the opposite way.
     */
    public int direction;
    public int mode;
    public float speedX;
    public float speedY;

    public final Random random = new Random();
    /**
     * Set only by the constructor's mode 2 branch; when true, update calls updateAlpha(2) instead
     * of updateAlpha(1).
     */
    public boolean wraps;
    /**
     * Thresholds for updateAlpha's bands; resetVertical sets only limitY, so limitX keeps its
     * previous value, zero for a new object.
     */
    public int limitY;
    public int limitX;

    public DriftingBitmap(Bitmap bitmap, int areaHeight, int areaWidth, int mode)
    {
        try
        {
            this.mode = mode;
            this.areaWidth = areaWidth;
            this.areaHeight = areaHeight;

            // Scale lies in [0, 0.9); values at or below 0.01 become 1, keeping full size. For
            // example 0.5 gives 0.45, so a 200 by 100 bitmap becomes 90 by 45.
            float scale = random.nextFloat() * 0.9F;

            if (scale <= 0.01)
                scale = 1f;

            int width = (int) (bitmap.getWidth() * scale);
            int height = (int) (bitmap.getHeight() * scale);

            // If truncation leaves a zero side, both sides fall back to a quarter of the source
            // size, integer-divided.
            if (width == 0 || height == 0)
            {
                width = bitmap.getWidth() / 4;
                height = bitmap.getHeight() / 4;
            }

            try
            {
                this.bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);

            } catch (OutOfMemoryError error)
            {
                error.printStackTrace();
                // On OutOfMemoryError, retries through scaleBitmap at 0.1 less scale, ignoring the
                // quarter-size fallback; a scale of 1 retries at 0.9.
                scaleBitmap(bitmap, scale - 0.1f);
            }

            // Any mode other than 1, 2 or 3 skips placement, leaving position, speeds and
            // direction at zero.
            switch (mode)
            {
                case 1:
                {
                    resetHorizontal();
                    break;
                }

                case 2:
                {
                    wraps = true;
                    resetVertical();
                    break;
                }

                case 3:
                {
                    resetDiagonal();
                    break;
                }
            }

            // Forces full opacity after placement, overriding whatever alpha resetHorizontal's
            // updateAlpha(1) call chose.
            paint.setAlpha(255);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public final void update()
    {
        boolean resetWrap = wraps;
        int height = areaHeight;
        int width = areaWidth;

        try
        {
            switch (mode)
            {
                case 1:
                {
                    try
                    {
                        if (direction == 1)
                            posY += speedY;

                        else
                            posY -= speedY;

                        posX += speedX;

                        // Respawn is triggered only by Y leaving [0, height); the bitmap returns
                        // just left of the area at a random height. nextInt throws when height is
                        // not positive, and that is caught and printed.
                        if (posY >= height || posY < 0)
                        {
                            try
                            {
                                posX = -bitmap.getWidth();
                                posY = new Random().nextInt(height);

                            } catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }

                        if (resetWrap)
                            updateAlpha(2);

                        else
                            updateAlpha(1);

                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    break;
                }

                case 2:
                {
                    try
                    {
                        if (direction == 1)
                            posX += speedX;

                        else
                            posX -= speedX;

                        posY -= speedY;

                        // Once posY is at or below minus the bitmap's height, the bitmap is wholly
                        // above the top, so it respawns one bitmap height below the bottom at a
                        // random X.
                        if (posY <= -bitmap.getHeight())
                        {
                            try
                            {
                                posX = new Random().nextInt(width);
                                posY = height + bitmap.getHeight();

                            } catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                        
                        if (resetWrap)
                            updateAlpha(2);

                        else
                            updateAlpha(1);

                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    break;
                }

                case 3:
                {
                    try
                    {
                        if (direction == 1)
                            posY += speedY;

                        else
                            posY -= speedY;

                        posX -= speedX;

                        // Here respawn fires as soon as posX drops below zero, not once fully off
                        // the left edge; the new Y is drawn from [0, height + 200).
                        if (posX < 0)
                        {
                            try
                            {
                                posX = width;
                                posY = new Random().nextInt(height + 200);

                            } catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }

                        if (resetWrap)
                            updateAlpha(2);

                        else
                            updateAlpha(1);

                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    break;
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public final void resetHorizontal()
    {
        Random rand = random;
        int height = areaHeight;

        try
        {
            posX = -bitmap.getWidth();
            posY = new Random().nextInt(height);

            // dir is 1 or 2 with equal chance, choosing the wobble direction.
            int dir = new Random().nextInt(2) + 1;
            if (dir == 1)
                direction = 1;

            else
                direction = 2;

            speedY = rand.nextFloat() * 2;
            // speedX starts in [1, 4), so the clamp below always sets it to exactly 1; speedY
            // stays in [0, 2).
            speedX = rand.nextFloat() * 3 + 1;

            if (speedX >= 1)
                speedX = 1;


            // Limits are the area size plus the scaled bitmap's size; for example width 1080 and a
            // 120-pixel-wide bitmap give limitX 1200.
            limitY = height + bitmap.getHeight();
            limitX = areaWidth + bitmap.getWidth();

            updateAlpha(1);

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public final void resetVertical()
    {
        Random rand = random;
        int height = areaHeight;

        try
        {
            posX = new Random().nextInt(areaWidth);
            posY = height + bitmap.getHeight() + bitmap.getWidth();

            int dir = new Random().nextInt(2) + 1;
            if (dir == 1)
                direction = 1;

            else
                direction = 2;

            // speedY starts in [1, 3) and is raised to at least 1.5, ending in [1.5, 3); speedX is
            // in [0, 3).
            speedY = rand.nextFloat() * 2 + 1;
            speedX = rand.nextFloat() * 3;

            if (speedY < 1.5f)
                speedY = 1.5f;

            // limitY here is the bare area height, which updateAlpha(2) compares against posX.
            limitY = height;

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public final void resetDiagonal()
    {
        Random rand = random;
        int height = areaHeight;
        int width = areaWidth;

        try
        {
            posX = width + bitmap.getWidth();
            posY = new Random().nextInt(height);

            int dir = new Random().nextInt(2) + 1;
            if (dir == 1)
                direction = 1;

            else
                direction = 2;

            speedY = rand.nextFloat() * 3;
            // speedX in [1, 3) is capped at 1.5, so it ends in [1, 1.5]; speedY is in [0, 3).
            speedX = rand.nextFloat() * 2 + 1;

            if (speedX >= 1.5f)
                speedX = 1.5f;


            limitY = height + bitmap.getHeight();
            limitX = width + bitmap.getWidth();

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // Hides the bitmap in alternating bands below the limit, shows it elsewhere.
    public final void updateAlpha(int type)
    {
        // Type 1 tests posX against limitX and type 2 tests posX against limitY; any other type
        // changes nothing. The limits divide as integers.
        switch (type)
        {
            case 1:
            {
                try
                {
                    if (posX < limitX)
                    {
                        // Hidden bands are [L/3, L/2), [L/5, L/4), [L/7, L/6) and [L/9, L/8). With
                        // L = 1200, posX 500 falls in [400, 600) and is hidden, 350 is shown, and
                        // 180 falls in [171, 200) and is hidden.
                        if (posX < limitX / 2 && posX >= limitX / 3)
                        {
                            paint.setAlpha(0);
                            return;

                        }
                        if (posX < limitX / 4 && posX >= limitX / 5)
                        {
                            paint.setAlpha(0);
                            return;

                        }
                        if (posX < limitX / 6 && posX >= limitX / 7)
                        {
                            paint.setAlpha(0);
                            return;

                        }
                        if (posX < limitX / 8 && posX >= limitX / 9)
                        {
                            paint.setAlpha(0);
                            return;

                        }
                        // This test has an empty body, so posX below L/9 reaches full opacity, as
                        // does posX at or past the limit or outside every band.
                        if (posX < limitX / 9 && !(posX > limitX / 10))
                        {
                        }
                    }

                    paint.setAlpha(255);

                } catch (Exception e)
                {
                    e.printStackTrace();
                }

                break;
            }

            case 2:
            {
                try
                {
                    // Same bands as type 1, with limitY as L; posX is still the value tested.
                    if (posX < limitY)
                    {
                        if (posX < limitY / 2 && posX >= limitY / 3)
                        {
                            paint.setAlpha(0);
                            return;

                        }
                        if (posX < limitY / 4 && posX >= limitY / 5)
                        {
                            paint.setAlpha(0);
                            return;

                        }
                        if (posX < limitY / 6 && posX >= limitY / 7)
                        {
                            paint.setAlpha(0);
                            return;

                        }
                        if (posX < limitY / 8 && posX >= limitY / 9)
                        {
                            paint.setAlpha(0);
                            return;

                        }
                        if (posX < limitY / 9 && !(posX > limitY / 10))
                        {
                        }
                    }

                    paint.setAlpha(255);

                } catch (Exception e)
                {
                    e.printStackTrace();
                }

                break;
            }
        }
    }

    public final void scaleBitmap(Bitmap bitmap, float scale)
    {
        try
        {
            // Sizes are truncated; each OutOfMemoryError retries at 0.1 less scale. Recursion ends
            // on success or on any other exception, such as createScaledBitmap rejecting a zero
            // size, which leaves bitmap unchanged.
            this.bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale), true);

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
