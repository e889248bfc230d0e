/*
 * Callbacks for LoveImagesActivity. As a colour seek bar listener, it copies the two reported
 * values into activity fields and into the shared CropState progressState, applies them to
 * currentSticker and redraws stickerView. As an RxJava Function, it either sets a snapshot of the
 * image pager as the device wallpaper and returns that bitmap, or writes currentBitmap as a JPEG
 * into wallpapersFolder and returns the file path.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.app.WallpaperManager;

import io.reactivex.rxjava3.functions.Function;
import stickers.CropState;
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.velradex.love.letter.maker.activities.LoveImagesActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * onColorChanged handles kind 0 for sticker colour and any other kind for sticker shadow. apply
 * handles kind 2 for setting the wallpaper and any other kind for saving a JPEG.
 */
public final class ImageActionHandler implements ColorSeekBar.OnColorChangeListener,
        Function {
    public final LoveImagesActivity activity;

    public final int kind;

    public ImageActionHandler(LoveImagesActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onColorChanged(int styleIndex, int colorIndex) {
        switch (kind) {
            case 0: {
                int i3 = LoveImagesActivity.INITIAL_INDEX;
                try {
                    final LoveImagesActivity imagesActivity = activity;

                    // Updating both the activity fields and progressState keeps the two copies of
                    // the state equal. Whatever later reads either copy then sees the same colour
                    // and style.
                    imagesActivity.selectedColorIndex = colorIndex;
                    imagesActivity.textStyleIndex = styleIndex;
                    CropState progressState = imagesActivity.progressState;

                    progressState.colorIndex = colorIndex;
                    progressState.textStyleIndex = styleIndex;
                    imagesActivity.currentSticker.setTextColor(colorIndex);
                    // invalidate makes stickerView redraw, so the new colour shows at once.
                    imagesActivity.stickerView.invalidate();
                } catch (Exception e) {
                    e.printStackTrace();

                }
                return;
            }
            default: {
                int i4 = LoveImagesActivity.INITIAL_INDEX;
                final LoveImagesActivity imagesActivity = activity;

                try {

                    imagesActivity.shadowColor = colorIndex;
                    imagesActivity.alignmentIndex = styleIndex;
                    CropState progressState2 = imagesActivity.progressState;

                    progressState2.shadowColor = colorIndex;
                    progressState2.alignmentIndex = styleIndex;
                    // The radius and x and y offsets come from the current progressState. Only the
                    // colour is taken from this callback.
                    imagesActivity.currentSticker.setShadow(progressState2.shadowRadius,
                            progressState2.shadowDx, progressState2.shadowDy, colorIndex);
                    imagesActivity.stickerView.invalidate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }

    @Override
    public final Object apply(Object obj) {

        switch (kind) {
            case 2: {
                String str2 = (String) obj;

                final LoveImagesActivity imagesActivity = activity;

                // A snapshot of imagePagerLayout becomes the wallpaper. If setBitmap fails the
                // error is only logged, and the bitmap is returned either way.
                final Bitmap bitmap = imagesActivity.captureViewBitmap(imagesActivity.binding.imagePagerLayout);

                final WallpaperManager instance = WallpaperManager.getInstance(imagesActivity.getApplicationContext());

                try {
                    // WallpaperManager.setBitmap declares IOException. Only that exception is
                    // caught here, and any other error propagates to the Rx chain.
                    instance.setBitmap(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return bitmap;
            }
            default: {

                String str3 = (String) obj;
                int i4 = LoveImagesActivity.INITIAL_INDEX;

                final LoveImagesActivity imagesActivity = activity;

                File file = null;

                try {
                    // The folder and any missing parents are created on first save. The mkdirs
                    // result is not checked.
                    File folder = new File(imagesActivity.wallpapersFolder);

                    if (!folder.exists()) {
                        folder.mkdirs();
                    }
                    // The file name is the current time in milliseconds plus .jpg, for example
                    // 1234567890123.jpg.
                    file = new File(folder, System.currentTimeMillis() + ".jpg");
                    file.createNewFile();
                } catch (IOException e2) {
                    e2.printStackTrace();
                    // In this block only createNewFile throws IOException, and it runs after file
                    // is assigned. So the path returned is that of the file that could not be
                    // created.
                    return file.getAbsolutePath();
                }
                try {
                    OutputStream outputStream = new FileOutputStream(file);
                    // The image is written as JPEG at quality 90 out of 100.
                    imagesActivity.currentBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                    outputStream.flush();
                    outputStream.close();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                // The path is returned even when the write above failed. A caller cannot tell
                // success from the return value alone.
                return file.getAbsolutePath();
            }
        }
    }
}
