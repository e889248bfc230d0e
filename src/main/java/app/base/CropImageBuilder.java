package app.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.velradex.love.letter.maker.crop_image.CropImageActivity;
import com.velradex.love.letter.maker.crop_image.CropImageOptions;

/** Starts CropImageActivity on one picture; its result comes back with request code 203. */
public final class CropImageBuilder {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public final Uri source;
    public final Object options = new CropImageOptions();

    public CropImageBuilder(Uri source, int flags) {
        this.source = source;
    }

    public CropImageBuilder setAspectRatio(int x, int y) {
        ((CropImageOptions) options).aspectRatioX = x;
        ((CropImageOptions) options).aspectRatioY = y;
        return this;
    }

    public void start(Activity activity) {
        Intent intent = new Intent(activity, CropImageActivity.class);
        intent.putExtra(CropImageActivity.EXTRA_SOURCE, source);
        intent.putExtra(CropImageActivity.EXTRA_OPTIONS, (CropImageOptions) options);
        activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
    }
}
