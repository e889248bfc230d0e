/*
 * Receives the outcome of an ML Kit image segmentation task for LoveSymbolPhotosActivity, which it
 * reaches through host. A result carrying a foreground bitmap is passed to showForeground. A null
 * result, a missing foreground or a failure hides progressView (8 is GONE) and shows a short retry
 * message. A cancelled task only hides progressView.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.LoveSymbolPhotosActivity;
import com.huawei.hmf.tasks.OnCanceledListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;

public final class SymbolSegmentationCallback implements OnSuccessListener, OnFailureListener, OnCanceledListener {
    /**
     * Every callback reads the activity through host.activity.
     */
    public final SegmentationCallback3 host;

    @Override
    public final void onCanceled() {
        this.host.activity.progressView.setVisibility(8);
    }

    @Override
    public final void onFailure(Exception e) {
        LoveSymbolPhotosActivity loveSymbolPhotosActivity = this.host.activity;
        loveSymbolPhotosActivity.progressView.setVisibility(8);
        Toast.makeText(loveSymbolPhotosActivity.getApplicationContext(), loveSymbolPhotosActivity.getString(R.string.try_again), 0).show();
    }

    @Override
    public final void onSuccess(Object obj) {
        MLImageSegmentation mLImageSegmentation = (MLImageSegmentation) obj;

        LoveSymbolPhotosActivity loveSymbolPhotosActivity = this.host.activity;
        // On success, this callback leaves progressView untouched and passes the foreground
        // straight to showForeground.
        if (mLImageSegmentation != null) {
            Bitmap foreground = mLImageSegmentation.getForeground();
            if (foreground != null) {
                int i = LoveSymbolPhotosActivity.DEFAULT_STATE;
                loveSymbolPhotosActivity.showForeground(foreground);
                return;
            }
            loveSymbolPhotosActivity.progressView.setVisibility(8);
            Toast.makeText(loveSymbolPhotosActivity.getApplicationContext(), "please try again", 0).show();
            return;
        }
        loveSymbolPhotosActivity.progressView.setVisibility(8);
        Toast.makeText(loveSymbolPhotosActivity.getApplicationContext(), loveSymbolPhotosActivity.getString(R.string.try_again), 0).show();
    }

    public SymbolSegmentationCallback(SegmentationCallback3 activityHolder2) {
        this.host = activityHolder2;
    }
}
