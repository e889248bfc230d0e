package com.velradex.love.letter.maker.activities;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import com.velradex.love.letter.maker.R;

import app.adapters.AnimationListener;
import app.animation.AnimationCallback;
import app.animation.TimerCallback;
import app.animation2.BitmapSwarmView;
import app.splitinstall.BitmapLoader;

import base.BaseActivity;

import disposables.DisposableSet;

import models.FrameItem;

import dialogs.DialogListener;

import listeners.ClickHandler;
import listeners.TextActionCallback;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The decoded bitmaps and frame lists live in fields. loadAssets appends to them and nothing here
 * clears them, so calling it again adds a second set.
 */
public class LoveLetterActivity extends BaseActivity implements TextActionCallback, TimerCallback, ClickHandler, AnimationListener, AnimationCallback, DialogListener {

    public String appFolderPath;

    public File audioFile;

    public WeakReference weakReference;

    public ObjectAnimator animator;

    public final int[] borderResIds = {
            R.drawable.love_border1,
            R.drawable.love_border2,
            R.drawable.love_border3

    };

    public final ArrayList<FrameItem> greetingList = new ArrayList<>();
    public final ArrayList<FrameItem> backgroundList = new ArrayList<>();

    public final ArrayList<FrameItem> borderItems = new ArrayList<>();
    public final int[] greetingResIds = {
            R.drawable.love_1,
            R.drawable.love_2,
            R.drawable.love_3
    };

    public boolean exitDialog;
    public float scaleFactor = 0.9f;
    public final DisposableSet disposables = new DisposableSet(0);

    public int lastSelectedIndex = -1;

    public BitmapSwarmView fontCallback;

    public boolean fadeFinished;
    /**
     * Both handlers are bound to the main looper, so anything posted to them runs on the UI thread
     * whichever thread posts it.
     */
    public final Handler fadeHandler = new Handler(Looper.getMainLooper());
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final ArrayList<Bitmap> fontItems = new ArrayList<>();
    /**
     * Ids repeat inside several of these arrays. Each entry is decoded on its own, so the filled
     * list has one bitmap per entry, repeats included.
     */
    public final int[] heartImages = {R.drawable.ic_pa_lov1, R.drawable.ic_pa_lov2, R.drawable.ic_pa_lov3, R.drawable.ic_pa_lov1, R.drawable.ic_pa_lov2};
    public final ArrayList<Bitmap> balloonBitmaps = new ArrayList<>();
    public final int[] balloonIds = {R.drawable.love_balloon1, R.drawable.love_balloon2, R.drawable.love_balloon3, R.drawable.love_balloon4, R.drawable.love_balloon1};
    public final ArrayList<Bitmap> balloonItems = new ArrayList<>();

    public final int[] snowIds = {R.drawable.snow_1, R.drawable.snow_2, R.drawable.snow_3, R.drawable.snow_4, R.drawable.snow_1};
    public final ArrayList<Bitmap> ballonBitmaps = new ArrayList<>();

    public final int[] ballonIds = {R.drawable.ballon1, R.drawable.balloon2, R.drawable.balloon3, R.drawable.balloon4, R.drawable.ballon1};
    public final ArrayList<Bitmap> balloonAltItems = new ArrayList<>();

    public final int[] starIds = {R.drawable.s1, R.drawable.s2, R.drawable.s3, R.drawable.s4, R.drawable.s5, R.drawable.s6, R.drawable.s7, R.drawable.s8, R.drawable.s9, R.drawable.s10};
    public final ArrayList<Bitmap> butterflyBitmaps = new ArrayList<>();
    public final int[] butterflyIds = {R.drawable.bfl1, R.drawable.bfl2, R.drawable.bfl3, R.drawable.bfl4, R.drawable.bfl5, R.drawable.bfl6, R.drawable.bfl7, R.drawable.bfl8};
    public final ArrayList<Bitmap> butterflyItems = new ArrayList<>();

    public final int[] loveNameIds = {R.drawable.love_name1, R.drawable.love_name2, R.drawable.love_name3, R.drawable.love_name4, R.drawable.love_name5, R.drawable.love_name6, R.drawable.love_name1};
    public final int[] raindropIds = {R.drawable.raindrop_a, R.drawable.staticraindrop_small, R.drawable.staticraindrop_big};
    public final ArrayList<Bitmap> raindropBitmaps = new ArrayList<>();

    public final ArrayList<Bitmap> extraItems = new ArrayList<>();
    public final int[] flowerIds = {R.drawable.flower_1, R.drawable.flower_2, R.drawable.flower_3, R.drawable.flower_4, R.drawable.flower_5};
    public final ArrayList<Bitmap> colorBitmaps = new ArrayList<>();

    public final int[] colorIds = {R.drawable.love_color1, R.drawable.love_color2, R.drawable.love_color3, R.drawable.love_color4, R.drawable.love_color5, R.drawable.love_color6};
    public Bitmap croppedBitmap;
    public Bitmap heartArrowBitmap2;
    public Bitmap heartArrowBitmap;
    public Bitmap balloonBitmap;
    public Bitmap cachedBitmap;
    public final int[] arrowIds = {R.drawable.love_arrow1, R.drawable.love_arrow2, R.drawable.love_arrow3, R.drawable.love_arrow4, R.drawable.love_arrow5, R.drawable.love_arrow6, R.drawable.love_arrow1};
    public final ArrayList<Bitmap> arrowBitmaps = new ArrayList<>();

    public final ArrayList<Bitmap> arrowRot90Bitmaps = new ArrayList<>();
    public final ArrayList<Bitmap> arrowRotMinus90Bitmaps = new ArrayList<>();

    public final ArrayList<Bitmap> arrowRot180Bitmaps = new ArrayList<>();
    public final ArrayList<Bitmap> confettiBitmaps = new ArrayList<>();
    public final int[] neonIds = {R.drawable.love_neon1, R.drawable.love_neon2, R.drawable.love_neon3, R.drawable.love_neon4, R.drawable.love_neon5};
    public final ArrayList<Bitmap> balloonBitmaps2 = new ArrayList<>();

    /**
     * neonTextIds and neonTextFrameIds list the same resources, so balloonBitmaps2 and
     * neonTextFrames hold separately decoded bitmaps of the same images.
     */
    public final int[] neonTextIds = {R.drawable.love_neon_text1, R.drawable.love_neon_text2, R.drawable.love_neon_text3, R.drawable.love_neon_text4, R.drawable.love_neon_text5};
    public final int[] neonTextFrameIds = {R.drawable.love_neon_text1, R.drawable.love_neon_text2, R.drawable.love_neon_text3, R.drawable.love_neon_text4, R.drawable.love_neon_text5};
    public final ArrayList<Bitmap> neonTextFrames = new ArrayList<>();
    public final ArrayList<Bitmap> completedViews = new ArrayList<>();

    public final ArrayList<Bitmap> balloonViews = new ArrayList<>();
    public final ArrayList<Bitmap> bubbleItems = new ArrayList<>();

    /**
     * Fills every asset list in a fixed order. The lists keep no link back to their ids, so an
     * item that fails and is skipped shifts the positions of every later item in the same list.
     * Each item has its own catch of Exception, and so does the whole body. An OutOfMemoryError
     * thrown outside an inner catch still leaves this method, for example from a fallback decode
     * or from an unguarded loop. Any Exception that escapes a loop skips all loading after that
     * loop.
     */
    public final void loadAssets() {
        try {
            // The audio is copied out only when no file exists at the path, so any existing file
            // there is reused as it is. Once audioFile is set, later calls skip this check
            // entirely.
            if (audioFile == null) {
                audioFile = new File(appFolderPath + "/love_3.mp3");
                if (!audioFile.exists()) {
                    copyRawAudioToFile("love_3");
                }
            }

            loadBorderFiles();
            loadTargetFiles();
            loadStickerFiles();
            // Built-in greetings are added first and the entries of colorItems after them, so the
            // resource items always hold the lowest positions. Backgrounds and borders below
            // follow the same order.
            for (Integer item : greetingResIds) {
                try {
                    FrameItem frameItem = new FrameItem();
                    frameItem.setSource(item);
                    frameItem.init();
                    greetingList.add(frameItem);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            for (int i = 0; i < colorItems.size(); i++) {
                try {
                    String file = (String) colorItems.get(i);
                    FrameItem frameItem = new FrameItem();
                    frameItem.setSource(file);
                    frameItem.init();
                    // Only entries containing "https:" are flagged remote. Every other string is
                    // passed on as the source unchanged.
                    if (file.contains("https:")) {
                        frameItem.setRemote();
                    }
                    greetingList.add(frameItem);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            for (Integer item : stickerResIds) {
                try {
                    FrameItem frameItem = new FrameItem();
                    frameItem.setSource(item);
                    frameItem.init();
                    backgroundList.add(frameItem);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            for (int i = 0; i < filesListC.size(); i++) {
                try {
                    String file = (String) filesListC.get(i);
                    FrameItem frameItem = new FrameItem();
                    frameItem.setSource(file);
                    frameItem.init();
                    if (file.contains("https:")) {
                        frameItem.setRemote();
                    }
                    backgroundList.add(frameItem);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            for (Integer item : borderResIds) {
                try {
                    FrameItem frameItem = new FrameItem();
                    frameItem.setSource(item);
                    frameItem.init();
                    borderItems.add(frameItem);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            for (int i = 0; i < filesListB.size(); i++) {
                try {
                    String file = (String) filesListB.get(i);
                    FrameItem frameItem = new FrameItem();
                    frameItem.setSource(file);
                    frameItem.init();
                    if (file.contains("https:")) {
                        frameItem.setRemote();
                    }
                    borderItems.add(frameItem);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // There are two fallbacks. An OutOfMemoryError while decoding retries through
            // decodeSampledBitmap(resId, 2). One while scaling retries at a third of the size
            // instead of half. Example: a 300x240 image gives 150x120, or 100x80 on the fallback.
            // If the decode returns null, getWidth throws and the item is skipped.
            for (int resId : heartImages) {
                try {
                    Bitmap original;
                    try {
                        original = BitmapFactory.decodeResource(getResources(), resId);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                        original = decodeSampledBitmap(resId, 2);
                    }
                    Bitmap scaled;
                    try {
                        scaled = Bitmap.createScaledBitmap(original, original.getWidth() / 2, original.getHeight() / 2, true);
                    } catch (OutOfMemoryError e) { // Catch OutOfMemoryError here
                        e.printStackTrace();
                        scaled = Bitmap.createScaledBitmap(original, original.getWidth() / 3, original.getHeight() / 3, true); // Try with a smaller size
                    }

                    fontItems.add(scaled);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // This loop and the snow and flower loops repeat the heart image steps, filling
            // balloonBitmaps, balloonItems and extraItems.
            for (int resId : balloonIds) {
                try {
                    Bitmap original;
                    try {
                        original = BitmapFactory.decodeResource(getResources(), resId);
                    } catch (OutOfMemoryError e) { // Catch OutOfMemoryError from BitmapFactory
                        e.printStackTrace();
                        original = decodeSampledBitmap(resId, 2); // Try with larger sampling
                    }
                    Bitmap scaled;
                    try {
                        scaled = Bitmap.createScaledBitmap(original, original.getWidth() / 2, original.getHeight() / 2, true);
                    } catch (OutOfMemoryError e) { // Catch OutOfMemoryError here
                        e.printStackTrace();
                        scaled = Bitmap.createScaledBitmap(original, original.getWidth() / 3, original.getHeight() / 3, true); // Try with a smaller size
                    }

                    balloonBitmaps.add(scaled);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            for (int resId : snowIds) {
                try {
                    Bitmap original;
                    try {
                        original = BitmapFactory.decodeResource(getResources(), resId);
                    } catch (OutOfMemoryError e) { // Catch OutOfMemoryError from BitmapFactory
                        e.printStackTrace();
                        original = decodeSampledBitmap(resId, 2); // Try with larger sampling
                    }
                    Bitmap scaled;
                    try {
                        scaled = Bitmap.createScaledBitmap(original, original.getWidth() / 2, original.getHeight() / 2, true);
                    } catch (OutOfMemoryError e) { // Catch OutOfMemoryError here
                        e.printStackTrace();
                        scaled = Bitmap.createScaledBitmap(original, original.getWidth() / 3, original.getHeight() / 3, true); // Try with a smaller size
                    }

                    balloonItems.add(scaled);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            for (int resId : ballonIds) {
                try {
                    Bitmap bitmap;
                    try {
                        bitmap = BitmapFactory.decodeResource(getResources(), resId);
                    } catch (OutOfMemoryError e) { // Catch OutOfMemoryError from BitmapFactory
                        e.printStackTrace();
                        bitmap = decodeSampledBitmap(resId, 2); // Try with larger sampling
                    }
                    ballonBitmaps.add(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Only OutOfMemoryError is caught here, so any other exception skips the rest of the
            // method. The star images go into balloonAltItems at their decoded size, unscaled.
            for (int resId : starIds) {
                Bitmap bitmap;
                try {
                    bitmap = BitmapFactory.decodeResource(getResources(), resId);
                } catch (OutOfMemoryError e) { // Catch OutOfMemoryError from BitmapFactory
                    e.printStackTrace();
                    bitmap = decodeSampledBitmap(resId, 2); // Try with larger sampling
                }
                balloonAltItems.add(bitmap);
            }
            // This loop has no try. A null decode makes the scale call throw, which ends loading
            // through the outer catch, and an OutOfMemoryError leaves the method. Every butterfly
            // becomes a square one fifteenth of the screen width, whatever its shape: 72x72 on a
            // display 1080 px wide.
            for (int resId : butterflyIds) {
                Bitmap original = BitmapFactory.decodeResource(getResources(), resId);
                Bitmap scaled = Bitmap.createScaledBitmap(
                        original,
                        getResources().getDisplayMetrics().widthPixels / 15,
                        getResources().getDisplayMetrics().widthPixels / 15,
                        true
                );
                butterflyBitmaps.add(scaled);
            }

            for (int resId : loveNameIds) {
                try {
                    Bitmap original;
                    try {
                        original = BitmapFactory.decodeResource(getResources(), resId);
                    } catch (OutOfMemoryError e) { // Catch OutOfMemoryError from BitmapFactory
                        e.printStackTrace();
                        original = decodeSampledBitmap(resId, 2); // Try with larger sampling
                    }

                    butterflyItems.add(original);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // croppedBitmap is the only one of these five bitmaps left at its decoded size.
            croppedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dip_arrow);
            heartArrowBitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.heart_of_arrow2);

            heartArrowBitmap = BitmapLoader.loadBitmap(getResources(), R.drawable.heart_of_arrow);
            balloonBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ballon);
            cachedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.s323);

            // These targets are squares derived from the screen width. At 1080 px the heart arrows
            // become 720x720, balloonBitmap 108x108 and cachedBitmap 216x216 (1080 x 0.05 x 4).
            // The source aspect ratio is not kept. A null decode above makes these calls throw,
            // which ends loading.
            heartArrowBitmap2 = Bitmap.createScaledBitmap(heartArrowBitmap2, (int) (getResources().getDisplayMetrics().widthPixels / 1.5f), (int) (getResources().getDisplayMetrics().widthPixels / 1.5f), true);
            heartArrowBitmap = Bitmap.createScaledBitmap(heartArrowBitmap, (int) (getResources().getDisplayMetrics().widthPixels / 1.5f), (int) (getResources().getDisplayMetrics().widthPixels / 1.5f), true);
            balloonBitmap = Bitmap.createScaledBitmap(balloonBitmap, (int) (getResources().getDisplayMetrics().widthPixels / 10f), (int) (getResources().getDisplayMetrics().widthPixels / 10f), true);
            cachedBitmap = Bitmap.createScaledBitmap(cachedBitmap, (int) (getResources().getDisplayMetrics().widthPixels * 0.05f * 4), (int) (getResources().getDisplayMetrics().widthPixels * 0.05f * 4), true);


            // Raindrops have no OutOfMemoryError fallback, and a null decode is added to the list
            // as null.
            for (int resId : raindropIds) {
                try {
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
                    raindropBitmaps.add(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            for (int resId : flowerIds) {
                try {
                    Bitmap original;
                    try {
                        original = BitmapFactory.decodeResource(getResources(), resId);
                    } catch (OutOfMemoryError e) { // Catch OutOfMemoryError from BitmapFactory
                        e.printStackTrace();
                        original = decodeSampledBitmap(resId, 2); // Try with larger sampling
                    }

                    Bitmap scaled;
                    try {
                        scaled = Bitmap.createScaledBitmap(original, original.getWidth() / 2, original.getHeight() / 2, true);
                    } catch (OutOfMemoryError e) { // Catch OutOfMemoryError here
                        e.printStackTrace();
                        scaled = Bitmap.createScaledBitmap(original, original.getWidth() / 3, original.getHeight() / 3, true); // Try with a smaller size
                    }

                    extraItems.add(scaled);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            for (int resId : colorIds) {
                try {
                    Bitmap bitmap;
                    try {
                        bitmap = BitmapFactory.decodeResource(getResources(), resId);
                    } catch (OutOfMemoryError e) { // Catch OutOfMemoryError from BitmapFactory
                        e.printStackTrace();
                        bitmap = decodeSampledBitmap(resId, 2); // Try with larger sampling
                    }
                    colorBitmaps.add(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            for (int resId : arrowIds) {
                try {
                    Bitmap bitmap;
                    try {
                        bitmap = BitmapFactory.decodeResource(getResources(), resId);
                    } catch (OutOfMemoryError e) { // Catch OutOfMemoryError from BitmapFactory
                        bitmap = decodeSampledBitmap(resId, 2); // Try with larger sampling
                        e.printStackTrace();
                    }
                    arrowBitmaps.add(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            //create rotation arrows bitmap

            int arrowWidth = arrowBitmaps.get(1).getWidth();
            int arrowHeight = arrowBitmaps.get(1).getHeight();

            // Every rotation crops to the width and height of the arrow at index 1. So
            // arrowBitmaps must hold at least two entries, or the outer catch ends loading before
            // this point. Every arrow must also be at least that wide and high. A smaller one
            // makes createBitmap throw IllegalArgumentException, and that rotation is left out.
            Matrix matrix = new Matrix();
            matrix.setRotate(90);
            // Runs over arrowIds, not arrowBitmaps. If an arrow failed to decode, get(i) runs past
            // the end and those slots are skipped. A 90 degree turn swaps the sides: a 100x60 crop
            // gives a 60x100 bitmap.
            for (int i = 0; i < arrowIds.length; i++) {
                try {
                    arrowRot90Bitmaps.add(Bitmap.createBitmap(arrowBitmaps.get(i), 0, 0, arrowWidth, arrowHeight, matrix, true));
                } catch (OutOfMemoryError e) { // Catch OutOfMemoryError from Bitmap.createBitmap
                    // The fallback decodes the arrow again at half size and does not rotate it, so
                    // this slot holds an unturned image.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 2;
                    arrowRot90Bitmaps.add(BitmapFactory.decodeResource(getResources(), arrowIds[i], options));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            matrix.reset();
            matrix.setRotate(-90);
            for (int i = 0; i < arrowIds.length; i++) {
                try {
                    arrowRotMinus90Bitmaps.add(Bitmap.createBitmap(arrowBitmaps.get(i), 0, 0, arrowWidth, arrowHeight, matrix, true));
                } catch (OutOfMemoryError e) { // Catch OutOfMemoryError from Bitmap.createBitmap
                    // As in the 90 degree list, the fallback adds an unrotated half-size image.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 2;
                    arrowRotMinus90Bitmaps.add(BitmapFactory.decodeResource(getResources(), arrowIds[i], options));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            matrix.reset();
            matrix.setRotate(180);
            for (int i = 0; i < arrowIds.length; i++) {
                try {
                    arrowRot180Bitmaps.add(Bitmap.createBitmap(arrowBitmaps.get(i), 0, 0, arrowWidth, arrowHeight, matrix, true));
                } catch (OutOfMemoryError e) { // Catch OutOfMemoryError from Bitmap.createBitmap
                    // As above, the fallback image here is not turned by 180 degrees.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 2;
                    arrowRot180Bitmaps.add(BitmapFactory.decodeResource(getResources(), arrowIds[i], options));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            for (int resId : neonIds) {
                try {
                    Bitmap original;
                    try {
                        original = BitmapFactory.decodeResource(getResources(), resId);
                    } catch (OutOfMemoryError e) { // Catch OutOfMemoryError from BitmapFactory
                        e.printStackTrace();
                        original = decodeSampledBitmap(resId, 2); // Try with larger sampling
                    }

                    confettiBitmaps.add(original);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            for (int resId : neonTextIds) {
                try {
                    Bitmap original;
                    try {
                        original = BitmapFactory.decodeResource(getResources(), resId);
                    } catch (OutOfMemoryError e) { // Catch OutOfMemoryError from BitmapFactory
                        e.printStackTrace();
                        original = decodeSampledBitmap(resId, 2); // Try with larger sampling
                    }

                    balloonBitmaps2.add(original);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            for (int resId : neonTextFrameIds) {
                try {
                    Bitmap original;
                    try {
                        original = BitmapFactory.decodeResource(getResources(), resId);
                    } catch (OutOfMemoryError e) { // Catch OutOfMemoryError from BitmapFactory
                        original = decodeSampledBitmap(resId, 2); // Try with larger sampling
                        e.printStackTrace();
                    }

                    neonTextFrames.add(original);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // As with the arrows, the frame at index 1 sets the crop size for all frames.
            // neonTextFrames needs two entries, and each frame must be at least that large.
            int frameWidth = neonTextFrames.get(1).getWidth();
            int frameHeight = neonTextFrames.get(1).getHeight();
            // matrix2 is identity and stays identity after the reset below. So completedViews and
            // balloonViews both receive unrotated crops of the same frames.
            Matrix matrix2 = new Matrix();

            for (int i = 0; i < neonTextFrameIds.length; i++) {
                try {
                    completedViews.add(Bitmap.createBitmap(neonTextFrames.get(i), 0, 0, frameWidth, frameHeight, matrix2, true));
                } catch (OutOfMemoryError e) { // Catch OutOfMemoryError from Bitmap.createBitmap
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 2;
                    completedViews.add(BitmapFactory.decodeResource(getResources(), neonTextFrameIds[i], options));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            matrix2.reset();
            for (int i = 0; i < neonTextFrameIds.length; i++) {
                try {
                    balloonViews.add(Bitmap.createBitmap(neonTextFrames.get(i), 0, 0, frameWidth, frameHeight, matrix2, true));
                } catch (OutOfMemoryError e) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 2;
                    balloonViews.add(BitmapFactory.decodeResource(getResources(), neonTextFrameIds[i], options));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // inSampleSize 2 decodes at half width and half height, a quarter of the pixels;
            // 400x400 becomes 200x200. On OutOfMemoryError the retry uses
            // decodeSampledBitmap(resId, 4). The firework and parachute loops do the same.
            for (int resId : leafImages) {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 2;
                    Bitmap raw;
                    try {
                        raw = BitmapFactory.decodeResource(getResources(), resId, options);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                        raw = decodeSampledBitmap(resId, 4);
                    }
                    bubbleItems.add(raw);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            for (int resId : fireworkImages) {
                try {
                    Bitmap raw;
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inSampleSize = 2;
                        raw = BitmapFactory.decodeResource(getResources(), resId, options);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                        raw = decodeSampledBitmap(resId, 4);
                    }
                    fallingItems.add(raw);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            for (int resId : parachuteImages) {
                try {
                    Bitmap raw;
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inSampleSize = 2;
                        raw = BitmapFactory.decodeResource(getResources(), resId, options);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                        raw = decodeSampledBitmap(resId, 4);
                    }
                    confettiViews.add(raw);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
