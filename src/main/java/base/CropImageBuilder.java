/*
 * Builds the launch intent for the crop screen. The source Uri and a CropImageOptions object
 * travel as extras. setAspectRatio fixes the crop window's ratio in those options, and start
 * launches the screen for a result with request code 203 so the calling activity can recognise the
 * reply. The options must be set before start, because start puts them into the intent.
 */
package base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.velradex.love.letter.maker.crop_image.CropImageActivity;
import com.velradex.love.letter.maker.crop_image.CropImageOptions;

/**
 * Starts the crop screen for one image. The result comes back to the activity on request 203;
 * the cropped image is written to ROOT/Love App/temp_photo.jpg (also the result intent's data).
 */
public class CropImageBuilder {
    public static final int CROP_REQUEST = 203;
    public final Uri source;
    public final CropImageOptions options = new CropImageOptions();

    /** kind: the merged-constructor tag of the first commit (always 0); it selects nothing. */
    public CropImageBuilder(Uri source, int kind) {
        this.source = source;
    }

    /** Locks the crop window to x:y. */
    public CropImageBuilder setAspectRatio(int x, int y) {
        options.aspectRatioX = x;
        options.aspectRatioY = y;
        // With this flag set, the crop window keeps the x:y ratio given above.
        options.fixAspectRatio = true;
        return this;
    }

    public void start(Activity activity) {
        Intent intent = new Intent(activity, CropImageActivity.class);
        intent.putExtra(CropImageActivity.EXTRA_SOURCE, source);
        intent.putExtra(CropImageActivity.EXTRA_OPTIONS, options);
        activity.startActivityForResult(intent, CROP_REQUEST);
    }
}
