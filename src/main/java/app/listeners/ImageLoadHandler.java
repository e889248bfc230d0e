/*
 * Observes an RxJava stream that delivers a bitmap for one AllImageView on LoveFramesEditActivity.
 * onSubscribe shows the spinner. Each onNext puts the bitmap into the view with its zoom and
 * matrix reset, makes that view the selected image by its tag, resets the filter selection and
 * pushes the four saved slider values back. onComplete hides the spinner and the button, and
 * onError hides the spinner and clears the view's tag. Every callback except onSubscribe prints
 * its exceptions instead of throwing them.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.android.gms.internal.ads.mp;
import com.velradex.love.letter.maker.AllImageView;
import com.velradex.love.letter.maker.activities.LoveFramesEditActivity;
import com.velradex.love.letter.maker.custom_seek_bar.TwoLineSeekBar;
import com.velradex.love.letter.maker.spin_progress.SpinView;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import app.filters.FilterItem;
import effects.FilterType;

// Shows a loaded bitmap, reapplies the selected filter and restores the adjustment sliders.
public final class ImageLoadHandler implements Observer {
    public final LoveFramesEditActivity activity;
    public final SpinView spinner;
    public final ImageButton button;
    public final AllImageView imageView;
    public final int position;
    /**
     * valueOne to valueFour go, in that order, to the seek bars held in fields c, f, t and q of
     * the filter binding.
     */
    public final float valueOne;
    public final float valueTwo;
    public final float valueThree;
    public final float valueFour;

    /**
     * position is always 0, so onNext always takes the first-filter branch.
     */
    public ImageLoadHandler(LoveFramesEditActivity activity, SpinView spinner, AllImageView imageView, float valueOne, float valueTwo, float valueThree, float valueFour, ImageButton button) {
        this.activity = activity;
        this.spinner = spinner;
        this.imageView = imageView;
        this.position = 0;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.valueFour = valueFour;
        this.button = button;
    }

    @Override
    public void onComplete() {
        try {
            spinner.setVisibility(View.GONE);
            // The button is hidden and also made unclickable, so it no longer reacts after loading
            // ends.
            button.setVisibility(View.GONE);
            button.setClickable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNext(Object result) {
        Bitmap bitmap = (Bitmap) result;
        try {
            imageView.setImageBitmap(bitmap);
            // Zoom and matrix are reset before switching to CENTER_CROP, so a pan or zoom left
            // from an earlier image does not carry over.
            imageView.resetZoom();
            imageView.setImageMatrix(new Matrix());
            imageView.invalidate();
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.loading = false;
            // FramesEditListener.setScale reads selectedImageTag to choose which image its
            // saturation applies to, so this makes the image just loaded the target.
            activity.selectedImageTag = (String) imageView.getTag();
            if (activity.filterAdapter != null) {
                try {
                    // Only the else branch is reached. The Normal filter type is set only when
                    // selectPosition(0) returns true, and a false result leaves the view's filter
                    // type as it was.
                    if (position > 0) {
                        activity.filterAdapter.selectPosition(position);
                        FilterItem item = (FilterItem) ((List) activity.filterAdapter.items).get(position);
                        activity.applyFilterToImage(item);
                    } else if (activity.filterAdapter.selectPosition(0))
                        imageView.setType(FilterType.Normal);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                // Zero means no saved value, so a slider moves only when its value is nonzero; a
                // saved value of exactly 0.0 is not restored.
                if (valueOne != 0.0f) {
                    TwoLineSeekBar brightnessSeek = (TwoLineSeekBar) ((mp)
                            activity.binding.filterEffectBinding).c;
                    brightnessSeek.setValue(valueOne);
                }
                if (valueTwo != 0.0f) {
                    TwoLineSeekBar contrastSeek = (TwoLineSeekBar) ((mp)
                            activity.binding.filterEffectBinding).f;
                    contrastSeek.setValue(valueTwo);
                }
                if (valueThree != 0.0f) {
                    TwoLineSeekBar vignetteSeek = (TwoLineSeekBar) ((mp)
                            activity.binding.filterEffectBinding).t;
                    vignetteSeek.setValue(valueThree);
                }
                if (valueFour != 0.0f) {
                    TwoLineSeekBar saturationSeek = (TwoLineSeekBar) ((mp)
                            activity.binding.filterEffectBinding).q;
                    saturationSeek.setValue(valueFour);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        try {
            // On failure the spinner is hidden and the tag is cleared, so this view no longer
            // matches a stored currentImageTag.
            spinner.setVisibility(View.GONE);
            imageView.setTag(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSubscribe(Disposable progress) {
        // Unlike the other callbacks, this one is not wrapped in a try block.
        spinner.setVisibility(View.VISIBLE);
    }
}
