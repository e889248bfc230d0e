/*
 * Applies a slider value in the photo frame editor. It writes the value as a whole number into a
 * label of the filter-effect panel and, when an image is selected, passes it to that image. Mode 0
 * drives brightness through setBright and other modes drive hue through setHue, both with the
 * slider value divided by 10.
 */
package app.listeners;

import android.widget.TextView;

import com.google.android.gms.internal.ads.mp;
import com.velradex.love.letter.maker.AllImageView;
import com.velradex.love.letter.maker.activities.LoveFramesEditActivity;
import app.seekbar.ValueListener;

public final class SliderBrightnessListener implements ValueListener {

    /**
     * 0 means brightness; any other value means hue.
     */
    public final int mode;
    public final LoveFramesEditActivity activity;

    /**
     * Reset does nothing, so the label and the image keep their last values.
     */
    @Override
    public final void onReset() {}

    @Override
    public final void setScale(float scale) {
        int mode = this.mode;
        LoveFramesEditActivity activity = this.activity;
        // The label shows the truncated quotient while the image gets the float. A scale of 55
        // shows "5" and passes 5.5f, and -55 shows "-5", since the int cast truncates toward zero.
        switch(mode) {
            case 0:
                try
                {
                    ((TextView)((mp) activity.binding.filterEffectBinding).d).setText(Integer.toString((int)(scale/10)));
                    // With no selected tag only the label changes. The label is set before the
                    // image, so a failure in the inner try still leaves the new text shown, while
                    // a failure setting the text skips the image.
                    if (activity.selectedImageTag != null)
                    {
                        // The image whose tag equals selectedImageTag gets the value. Any tag that
                        // does not match the main image goes to the second image.
                        try
                        {
                            (activity.selectedImageTag.equals(((AllImageView)activity.binding.firstImage).getTag())?(AllImageView)activity.binding.firstImage:(AllImageView)activity.binding.secondImage).setBright(scale/10);
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // This mode writes field r and sets hue on the image whose tag matches, as mode 0 does
            // with brightness.
            default:
                try
                {
                    ((TextView)((mp) activity.binding.filterEffectBinding).r).setText(Integer.toString((int)(scale/10)));
                    if (activity.selectedImageTag != null)
                    {
                        try
                        {
                            (activity.selectedImageTag.equals(((AllImageView)activity.binding.firstImage).getTag())?(AllImageView)activity.binding.firstImage:(AllImageView)activity.binding.secondImage).setHue(scale/10);
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public SliderBrightnessListener(LoveFramesEditActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
