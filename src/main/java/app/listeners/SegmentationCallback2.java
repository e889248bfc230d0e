package app.listeners;

import android.graphics.Bitmap;
import android.view.View;

import io.reactivex.rxjava3.observers.DisposableObserver;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.velradex.love.letter.maker.activities.LoveLetterActivity;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskExecutors;

/**
 * After the background image is ready, runs image segmentation on it and routes the outcome to
 * SegmentationCallback.
 */
public final class SegmentationCallback2 extends DisposableObserver {

    public final LoveLetterActivity activity;

    @Override
    public final void onNext(Object object) {
        Bitmap bitmap = (Bitmap) object;
        LoveLetterActivity activity = this.activity;
        try
        {
            // The segmentation input is the background bitmap. Plain assignment, so both fields
            // refer to one Bitmap object.
            activity.stickerBitmap = activity.backgroundBitmap;
            MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory()
                    .setAnalyzerType(0)
                    .setExact(true)
                    .create();
            // The listeners are attached after the task is created. Each of the three
            // SegmentationCallback instances gets this callback.
            Task task = MLAnalyzerFactory
                    .getInstance()
                    .getImageSegmentationAnalyzer(setting)
                    .asyncAnalyseFrame(new MLFrame.Creator().setBitmap(activity.stickerBitmap).create());
            // Same listener type registered for success, failure and cancellation
            task.addOnSuccessListener(TaskExecutors.uiThread(), new SegmentationCallback(this));
            task.addOnFailureListener(TaskExecutors.uiThread(), new SegmentationCallback(this));
            task.addOnCanceledListener(TaskExecutors.uiThread(), new SegmentationCallback(this));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Nothing is done on complete or on error. The loading bar shown by onStart is never
     * hidden by this class.
     */
    @Override
    public final void onComplete() {}

    @Override
    public final void onError(Throwable e) {}

    @Override
    public final void onStart()
    {
        // If showing the loading bar fails, the exception is logged and the work goes on.
        try
        {
            this.activity.loadingBar.setVisibility(View.VISIBLE);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public SegmentationCallback2(LoveLetterActivity activity) {
        this.activity = activity;
    }
}
