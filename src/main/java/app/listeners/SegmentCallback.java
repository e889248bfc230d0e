/*
 * Receives the outcome of the image segmentation started by SegmentTask and reaches
 * GifsEditActivity through that owner. Cancellation hides the progress layout. Failure hides it
 * and shows the try_again message. A result with a foreground bitmap is handed to
 * setForegroundBitmap. Any other result hides the progress layout and shows a retry toast.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.GifsEditActivity;

import com.huawei.hmf.tasks.OnCanceledListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;

public final class SegmentCallback implements OnSuccessListener, OnFailureListener, OnCanceledListener {
    public final SegmentTask owner;

    public SegmentCallback(SegmentTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onCanceled() {
        owner.activity.progressLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onFailure(Exception exception) {
        GifsEditActivity activity = owner.activity;
        activity.progressLayout.setVisibility(View.GONE);
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.try_again), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(Object result) {
        MLImageSegmentation segmentation = (MLImageSegmentation) result;
        GifsEditActivity activity = owner.activity;
        // A null result and a result without a foreground both take the error path below.
        Bitmap foreground = segmentation != null ? segmentation.getForeground() : null;
        if (foreground != null) {
            int i = GifsEditActivity.STATIC_MARKER;
            activity.setForegroundBitmap(foreground);
            return;
        }
        activity.progressLayout.setVisibility(View.GONE);
        // A null result uses the try_again string resource. A result that lacks a foreground uses
        // the literal "please try again".
        Toast.makeText(activity.getApplicationContext(), segmentation == null ? activity.getString(R.string.try_again) : "please try again", Toast.LENGTH_SHORT).show();
    }
}
