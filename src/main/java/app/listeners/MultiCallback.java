package app.listeners;

import android.content.Intent;
import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.android.gms.ads.nativead.NativeAd;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.CreationsActivity;
import com.velradex.love.letter.maker.activities.CroppingActivity;
import com.velradex.love.letter.maker.activities.Launcher;
import com.velradex.love.letter.maker.activities.MaskImageActivity;
import com.velradex.love.letter.maker.activities.RingtoneEditActivity;
import com.velradex.love.letter.maker.activities.ShareActivity;
import com.velradex.love.letter.maker.ads.AdsManager;
import com.velradex.love.letter.maker.gallery.GalleryActivity;
import com.velradex.love.letter.maker.media.Media;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import app.creations.CreationsFragment;
import app.creations.CreationsFragment2;
import app.creations.CreationsFragment3;
import ads2.AdClosedListener;
import cache.CacheManager;
import executor.BackgroundExecutor;
import io.reactivex.rxjava3.functions.Function;
import gallery.picker.GalleryController;
import gallery.picker.GalleryOptions;
import imageloader.CacheConfig;
import imageloader.ImageLoader;
import app.audio.Initialiser;
import status.ApplicationStatus;

/**
 * One object that serves several callback interfaces. type selects the branch, and each method
 * casts target to the class that branch needs; a wrong target throws ClassCastException.
 */
public final class MultiCallback implements Function, AdClosedListener, Initialiser, NativeAd.OnNativeAdLoadedListener, ApplicationStatus {

    public final int type;
    public final Object target;

    public MultiCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * target must be a RingtoneEditActivity; this returns its enabled flag.
     */
    @Override
    public final boolean isEnabled() {
        RingtoneEditActivity RingtoneEditActivity = ((RingtoneEditActivity) target);
        return RingtoneEditActivity.enabled;
    }

    /**
     * Type 0 saves the trimmed hand crop and returns its path. Type 2 writes the masked image to
     * the cache and returns "". Types 7, 8 and 9 refill a fragment's media list and return obj
     * unchanged. Any other type returns the gallery buckets.
     */
    @Override
    public final Object apply(Object obj) {
        switch (type) {

            case 0:
                CroppingActivity CroppingActivity = (CroppingActivity) target;
                String imageName = (String) obj;

                File eachImage = null;

                try {
                    Bitmap imageBitmap = CroppingActivity.getCroppedBitmap();

                    // The bounds start inverted (min at the full size, max at 0), so the first
                    // opaque pixel sets all four.
                    int minX = imageBitmap.getWidth();
                    int minY = imageBitmap.getHeight();

                    int maxX = 0;
                    int maxY = 0;

                    // bounding box of the non-transparent pixels
                    for (int i = 0; i < imageBitmap.getWidth(); i++) {
                        for (int j = 0; j < imageBitmap.getHeight(); j++) {
                            // Alpha is the top byte of the ARGB int, so 0x80FF0000 gives 0x80. The
                            // scan makes one getPixel call per pixel: 1,166,400 calls for a
                            // 1080x1080 crop.
                            int alpha = (imageBitmap.getPixel(i, j) >> 24) & 0xff;

                            if (alpha != 0) {
                                if (i < minX) minX = i;
                                if (j < minY) minY = j;
                                if (i > maxX) maxX = i;
                                if (j > maxY) maxY = j;
                            }
                        }
                    }

                    final int[] carryObj;

                    // The comparisons are strict. A fully transparent bitmap, or opaque pixels in
                    // a single row or column, passes an empty array to cropToBounds instead of
                    // bounds.
                    if (maxX > minX && maxY > minY) {
                        // The order is left, top, right, bottom; right and bottom are inclusive
                        // pixel indices.
                        carryObj = new int[]{minX, minY, maxX, maxY};
                    } else {
                        carryObj = new int[]{};
                    }

                    CroppingActivity.trimmedBitmap = CroppingActivity.cropToBounds(carryObj);

                    String direction = com.bumptech.glide.e_2.o(CroppingActivity.getApplicationContext()) + "/Love App/.HandCrop";

                    FileOutputStream fosObject = null;

                    File handCrop = new File(direction);
                    // the folder path is returned if the image file can't be prepared
                    eachImage = handCrop;

                    if (!handCrop.exists())
                        handCrop.mkdirs();

                    // The fixed file name means each save overwrites the previous hand crop.
                    eachImage = new File(handCrop, "handCrop.png");

                    if (!eachImage.exists()) {
                        try {
                            eachImage.createNewFile();
                        } catch (IOException ioException) {
                            ioException.printStackTrace();
                        }
                    }

                    try {
                        fosObject = new FileOutputStream(eachImage);
                        // PNG keeps the transparency. The quality value 100 is ignored for this
                        // lossless format.
                        CroppingActivity.trimmedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fosObject);
                        fosObject.flush();
                    } catch (IOException ioException) {
                        ioException.printStackTrace();
                    } finally {
                        try {
                            if (fosObject != null) {
                                fosObject.close();
                            }
                        } catch (IOException ioException) {
                            ioException.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return eachImage.getAbsolutePath();

            case 2:
                MaskImageActivity MaskImageActivity = (MaskImageActivity) target;
                String maskImageName = (String) obj;

                Bitmap finalBitmap = null;
                try {
                    // ARGB_8888 comes first so the masked-out area can become transparent.
                    finalBitmap = Bitmap.createBitmap(
                            MaskImageActivity.maskBitmap.getWidth(),
                            MaskImageActivity.maskBitmap.getHeight(),
                            Bitmap.Config.ARGB_8888);
                } catch (
                        OutOfMemoryError error) {
                    // On OutOfMemoryError it retries with RGB_565, which takes 2 bytes per pixel
                    // instead of 4 and has no alpha channel. A second OutOfMemoryError is not
                    // caught here.
                    finalBitmap = Bitmap.createBitmap(
                            MaskImageActivity.maskBitmap.getWidth(),
                            MaskImageActivity.maskBitmap.getHeight(),
                            Bitmap.Config.RGB_565);
                    error.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (finalBitmap != null) {
                    try {
                        Canvas canvas = new Canvas(finalBitmap);

                        Bitmap bitmap = MaskImageActivity.imageBitmap;

                        if (bitmap != null) {
                            // The image is drawn with the frame view's own matrix. If imageBitmap
                            // is null, the mask is applied to an empty canvas.
                            canvas.drawBitmap(bitmap, MaskImageActivity.frameView.getImageMatrix(), null);
                        }

                        // cut the mask out of the drawn image
                        Paint paint = new Paint();
                        PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
                        paint.setXfermode(xfermode);

                        // The mask is stretched to the result's bounds; the result was created at
                        // the mask's size, so the scale is 1:1.
                        Rect rect = new Rect(0, 0, finalBitmap.getWidth(), finalBitmap.getHeight());

                        canvas.drawBitmap(MaskImageActivity.maskBitmap, null, rect, paint);

                        // cacheFile is assigned only if drawing got this far, so an earlier
                        // exception keeps its previous value.
                        MaskImageActivity.cacheFile = new File(MaskImageActivity.getApplicationContext().getCacheDir(), "result3.png");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    FileOutputStream fos = null;

                    try {
                        fos = new FileOutputStream(MaskImageActivity.cacheFile);
                        finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (fos != null) {
                                fos.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Every path returns an empty string; callers read the image from cacheFile.
                return "";

            case 7:
                CreationsFragment fragment = (CreationsFragment) target;
                String string = (String) obj;

                try {
                    String mSelectionClause = android.provider.MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "=?" + " OR " + android.provider.MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "=? ";
                    String[] mSelectionArgs = {
                            fragment.r(R.string.app_creations_folder_name)};
                    // Rows are sorted newest first by DATE_TAKEN, and only _ID and DISPLAY_NAME
                    // are read.
                    Cursor cursor = fragment.requireActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME}, mSelectionClause, mSelectionArgs, MediaStore.Images.Media.DATE_TAKEN + " DESC");

                    if (cursor != null) {
                        ArrayList creations = fragment.mediaList;

                        try {
                            // A null cursor leaves the old list untouched, while an exception
                            // inside the loop leaves a partly filled list.
                            creations.clear();

                            for (int counter = 0; counter < cursor.getCount(); counter++) {
                                cursor.moveToPosition(counter);

                                int displayNameColumn = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
                                String imagePath = cursor.getString(displayNameColumn);

                                // The extension check is case-sensitive, so "photo.JPG" is
                                // skipped.
                                if (imagePath.endsWith(".jpg") || imagePath.endsWith(".jpeg") || imagePath.endsWith(".png")) {
                                    int idColumn = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                                    long imageId = cursor.getLong(idColumn);

                                    // The content URI is built from the row id, e.g. id 42 is
                                    // appended as ".../42".
                                    Uri imageUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId);

                                    Media model = new Media();
                                    model.uri = imageUri.toString();
                                    model.displayName = imagePath;
                                    model.id = imageId;

                                    creations.add(model);
                                }
                            }
                            cursor.close();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The input string is returned unchanged; the results are in fragment.mediaList.
                return string;

            case 8:
                CreationsFragment2 creationsFragment = (CreationsFragment2) target;
                String gifString = (String) obj;

                try {
                    String mSelectionClause = android.provider.MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "=?" + " OR " + android.provider.MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "=? ";
                    String[] mSelectionArgs = {
                            creationsFragment.r(R.string.app_creations_folder_name)};

                    Cursor cursor = creationsFragment.requireActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME}, mSelectionClause, mSelectionArgs, MediaStore.Images.Media.DATE_TAKEN + " DESC");

                    if (cursor != null) {
                        ArrayList creations1 = creationsFragment.creations;

                        try {
                            creations1.clear();

                            for (int i = 0; i < cursor.getCount(); i++) {
                                cursor.moveToPosition(i);

                                int displayNameColumn = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
                                String gifName = cursor.getString(displayNameColumn);

                                // This is the same image query, but only names ending in ".gif"
                                // are kept.
                                if (gifName.endsWith(".gif")) {
                                    int idColumn = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                                    long gifID = cursor.getLong(idColumn);
                                    Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gifID);

                                    Media model = new Media();
                                    model.uri = uri.toString();
                                    model.displayName = gifName;
                                    model.id = gifID;

                                    creations1.add(model);
                                }
                            }
                            cursor.close();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return gifString;

            case 9:
                CreationsFragment3 fragment3 = (CreationsFragment3) target;
                String stringFragment3 = (String) obj;

                try {
                    // This branch queries the video store and keeps only ".mp4" names.
                    String mSelectionClause = android.provider.MediaStore.Video.Media.BUCKET_DISPLAY_NAME + "=?" + " OR " + android.provider.MediaStore.Video.Media.BUCKET_DISPLAY_NAME + "=? ";
                    String[] mSelectionArgs = {fragment3.r(R.string.app_creations_folder_name)};
                    Cursor cursor = fragment3.requireActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DISPLAY_NAME}, mSelectionClause, mSelectionArgs, MediaStore.Video.Media.DATE_TAKEN + " DESC");

                    if (cursor != null) {
                        ArrayList mediaList = fragment3.mediaList;

                        try {
                            mediaList.clear();

                            for (int i = 0; i < cursor.getCount(); i++) {
                                cursor.moveToPosition(i);

                                int displayNameColumn = cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME);
                                String videoName = cursor.getString(displayNameColumn);

                                if (videoName.endsWith(".mp4")) {
                                    int idColumn = cursor.getColumnIndex(MediaStore.Video.Media._ID);
                                    long videoID = cursor.getLong(idColumn);
                                    Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoID);

                                    Media mediaModel = new Media();
                                    mediaModel.uri = uri.toString();
                                    mediaModel.displayName = videoName;
                                    mediaModel.id = videoID;

                                    mediaList.add(mediaModel);
                                }
                            }
                            cursor.close();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return stringFragment3;

            default:
                // Any other type needs target to be a GalleryController.
                GalleryController galleryController = (GalleryController) target;

                try {
                    return galleryController.queryBuckets();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A failure returns an empty list instead of null.
                return new ArrayList<>();

        }
    }

    @Override
    public final void initGallery() {
        GalleryActivity galleryActivity = (GalleryActivity) target;

        try {
            ImageLoader imageLoader;
            // The shared ImageLoader is created lazily. Locking on the class stops two threads
            // from creating separate instances.
            synchronized (ImageLoader.class) {
                if (ImageLoader.instance == null) {
                    ImageLoader.instance = new ImageLoader(0, 0);
                }
                imageLoader = ImageLoader.instance;
            }
            CacheConfig cacheConfig = CacheConfig.create();
            CacheManager.configure(imageLoader, cacheConfig);
            // The controller is built from the activity's stored positions, recycler states and
            // selected list, and becomes its galleryState.
            GalleryController galleryController = new GalleryController(galleryActivity.getApplicationContext(), galleryActivity.rootLayout, galleryActivity.selectedItemsRecyclerView, galleryActivity.gridPosition, galleryActivity.folderRecyclerViewState, galleryActivity.albumPosition, galleryActivity.selectedRecyclerViewState, galleryActivity.selectedList);
            galleryActivity.galleryState = galleryController;
            // The referenced object must implement GalleryOptions, or the cast fails into the
            // catch.
            GalleryOptions options = (GalleryOptions) galleryActivity.activityRef.get();
            galleryController.listener = options;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onAdClosed() {
        // target must be an ActivityHolder whose activity is a Launcher.
        ActivityHolder holder = (ActivityHolder) target;

        Object activity = holder.activity;

        try {
            Launcher launcher = (Launcher) activity;
            Intent intent = new Intent(launcher.getApplicationContext(), CreationsActivity.class);
            intent.putExtra("show_ads", true);
            // The launcher's state is passed on so CreationsActivity gets it as current_fragment.
            intent.putExtra("current_fragment", launcher.state);
            launcher.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        switch (type) {

            case 4:
                ShareActivity ShareActivity = (ShareActivity) target;

                try {
                    // An activity that is closing or being recreated does not take the ad; the ad
                    // is destroyed at once to release it.
                    if (ShareActivity.isDestroyed() || ShareActivity.isFinishing() || ShareActivity.isChangingConfigurations()) {
                        nativeAd.destroy();
                        return;
                    }
                    // Only the first loaded ad is handed to a background task; later ones are not
                    // used while adController is set.
                    if (ShareActivity.adController == null) {
                        EditActivityProgressTarget adTarget = new EditActivityProgressTarget(ShareActivity, nativeAd, 3);
                        ShareActivity.adController = adTarget;
                        BackgroundExecutor.execute(adTarget);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 5:
                AdsManager AdsManager = (AdsManager) target;
                try {
                    NativeAdHolder adHelper = AdsManager.adHelper;

                    // replace the previously loaded ad
                    if (adHelper != null) {
                        ((NativeAd) adHelper.ad).destroy();
                    } else {
                        adHelper = new NativeAdHolder();
                        AdsManager.adHelper = adHelper;
                    }
                    adHelper.ad = nativeAd;

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                // Other types forward to the MultiCallback held in target, and that callback's own
                // type decides what happens.
                MultiCallback callback = (MultiCallback) target;
                try {
                    callback.onNativeAdLoaded(nativeAd);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
}
