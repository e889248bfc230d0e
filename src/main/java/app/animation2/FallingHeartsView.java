/*
 * Runs a looping particle animation. Each onDraw adds new items until a cap of 40 is reached, then
 * moves and draws up to five items per group and schedules the next frame through invalidator
 * after frameDelay. The four-list constructor fills four groups: streamers moving down, leaves
 * moving up, side drifters moving right and bubbles moving left. The two-list constructor sets
 * simpleMode and fills only side drifters and bubbles. Items leaving the view are put back at
 * their start edge, so the same objects are reused, and exceptions are caught and printed at each
 * step so one failing item does not stop the others.
 */
package app.animation2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.Random;

public final class FallingHeartsView extends View {
    public final ArrayList sideImages;
    public final ArrayList bubbleImages;
    /**
     * Null in simple mode, where the leaf and streamer groups stay empty.
     */
    public ArrayList leafImages;
    public ArrayList streamerImages;
    public final ArrayList streamers = new ArrayList<>();

    public final ArrayList leaves = new ArrayList<>();

    public final ArrayList sideDrifters= new ArrayList<>();

    public final ArrayList bubbles = new ArrayList<>();
    public final boolean simpleMode;

    public final Handler handler;

    public final Random random;

    public int frameDelay = 0;
    public final InvalidateTask invalidator;

    /**
     * Image lists are indexed 0 to 6 at random, so each needs at least seven bitmaps. A shorter
     * list makes the add step throw; the exception is printed and nothing is added that frame.
     */
    public FallingHeartsView(Context context, ArrayList leafImages, ArrayList sideImages, ArrayList bubbleImages, ArrayList streamerImages) {
        super(context);
        invalidator = new InvalidateTask(this, 1);
        handler= new Handler(Looper.getMainLooper());
        random = new Random();
         this.leafImages = leafImages;
        this.sideImages = sideImages;
        this.bubbleImages = bubbleImages;
        this.streamerImages = streamerImages;
        simpleMode = false;
    }
    /**
     * leafImages and streamerImages stay null here and are never read, because simpleMode skips
     * them.
     */
    public FallingHeartsView(Context context, ArrayList sideImages, ArrayList bubbleImages) {
        super(context);
        invalidator = new InvalidateTask(this, 0);
        handler= new Handler(Looper.getMainLooper());
        random = new Random();

        this.sideImages = sideImages;
        this.bubbleImages = bubbleImages;
        simpleMode = true;

    }
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            // The cap counts streamers and side items, so simple mode stops adding once the side
            // group is full.
            if (this.streamers.size() < 40 && this.sideDrifters.size() < 40) {
                try {
                    // randIndex is 1 to 7 and each get uses randIndex - 1, so the same random slot
                    // is taken from every list.
                    int randIndex = random.nextInt(7) + 1;

                    if (!this.simpleMode) {
                       Bitmap streamerBitmap = (Bitmap)this.streamerImages.get(randIndex - 1);
                       Bitmap leafBitmap = (Bitmap)this.leafImages.get(randIndex - 1);
                       Bitmap sideBitmap = (Bitmap)this.sideImages.get(randIndex - 1);
                       Bitmap bubbleBitmap = (Bitmap)this.bubbleImages.get(randIndex - 1);
                       // All lookups happen before the adds, so a failed get adds nothing. Each
                       // new item receives the view's current height and width.
                       this.streamers.add(new SpeedFallingBitmap(streamerBitmap, this.getHeight(), this.getWidth()));
                       this.leaves.add(new FallingBitmap(leafBitmap, this.getHeight(), this.getWidth()));
                       this.sideDrifters.add(new RandomXFallingBitmap(sideBitmap, this.getHeight(), this.getWidth()));
                       this.bubbles.add(new WidthTrackingFallingBitmap(bubbleBitmap, this.getHeight(), this.getWidth()));
                    } else {
                      Bitmap sideBitmap = (Bitmap)this.sideImages.get(randIndex - 1);
                      Bitmap bubbleBitmap = (Bitmap)this.bubbleImages.get(randIndex - 1);
                        this.sideDrifters.add(new RandomXFallingBitmap(sideBitmap, this.getHeight(), this.getWidth()));
                        this.bubbles.add(new WidthTrackingFallingBitmap(bubbleBitmap, this.getHeight(), this.getWidth()));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            if (streamers.size() > 0) {
                // Only the first five streamers, or fewer if fewer exist, are moved and drawn each
                // frame, even though up to 40 can be created.
                for (int index = 0, min = Math.min(5, streamers.size()); index < min; ++index) {
                    try {
                        SpeedFallingBitmap streamer = (SpeedFallingBitmap) streamers.get(index);
                        try {
                            streamer.y += streamer.speed;
                            // Once y reaches recycleY, the streamer restarts just above the top
                            // edge at initialX.
                            if (streamer.y >= streamer.recycleY) {
                                streamer.y = -streamer.bitmap.getHeight();
                                streamer.x = streamer.initialX;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        {
                            streamer.draw(canvas);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
            if (leaves.size() > 0) {
                for (int index = 0, min = Math.min(5, leaves.size()); index < min; ++index) {
                    try {
                        FallingBitmap leaf = (FallingBitmap) leaves.get(index);
                        try {
                            leaf.y -= leaf.speed;
                            // Leaves rise. Once fully above the top, they restart at recycleY with
                            // their initial x.
                            if (leaf.y <= -leaf.bitmap.getHeight()) {
                                leaf.y = leaf.recycleY;
                                leaf.x = leaf.initialX;

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                            leaf.draw(canvas);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }



            for (int index2 = 0, min2 = Math.min(5, sideDrifters.size()); index2 < min2; ++index2) {
                try {
                    RandomXFallingBitmap drifter = (RandomXFallingBitmap) sideDrifters.get(index2);
                    try {
                        // Side drifters move along x. Past recycleY they restart just left of the
                        // view, with randomX as the new y.
                        drifter.x += drifter.speed;
                        if (drifter.x >= drifter.recycleY) {
                            drifter.x = -drifter.bitmap.getWidth();
                            drifter.y = drifter.randomX;

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                        drifter.draw(canvas);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


            // Groups are drawn in order, so bubbles paint over drifters, leaves and streamers.
            for (int index3 = 0, min3 = Math.min(5, bubbles.size()); index3 < min3; ++index3) {
                try {
                    WidthTrackingFallingBitmap bubble = (WidthTrackingFallingBitmap) bubbles.get(index3);
                    try {
                        bubble.x -= bubble.speed;
                        // A bubble restarts at x = recycleY and y = randomX once it is fully past
                        // the left edge, judged by scaledWidth.
                        if (bubble.x <= -bubble.scaledWidth) {
                            bubble.x = bubble.recycleY;
                            bubble.y = bubble.randomX;

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    bubble.draw(canvas);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Reposting on every draw keeps the loop running. An exception escaping before this
            // line skips the repost and ends the loop until the view is invalidated elsewhere.
            handler.postDelayed(invalidator, frameDelay);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Milliseconds between frames; 0 by default.
     */
    public void setDelay(int delay) {
        frameDelay = delay;
    }
}
