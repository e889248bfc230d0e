package app.listeners;

import android.graphics.Bitmap;
import android.view.View;

import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.velradex.love.letter.maker.activities.LoveSymbolPhotosActivity;
import io.reactivex.rxjava3.observers.DisposableObserver;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskExecutors;

/**
 * Async step for LoveSymbolPhotosActivity. When it succeeds, it starts image segmentation on the
 * activity's source bitmap.
 */
public final class SegmentationCallback3 extends DisposableObserver {

    public final LoveSymbolPhotosActivity activity;

    public SegmentationCallback3(LoveSymbolPhotosActivity loveSymbolPhotosActivity) {
       activity = loveSymbolPhotosActivity;
    }

    @Override
    public final void onStart() {
        // 0 is VISIBLE. Only onError in this class hides the progress view again.
        activity.progressView.setVisibility(0);
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onNext(Object obj) {
        // The passed bitmap is not used. Segmentation always runs on activity.bitmap.
        Bitmap bitmap = (Bitmap) obj;
        try {
            // segmentBitmap is assigned the same reference as bitmap, and that reference is
            // what the frame wraps.
            activity.segmentBitmap = activity.bitmap;
            MLImageSegmentationSetting imageSegmentationSettings = new MLImageSegmentationSetting.Factory().setAnalyzerType(0).setExact(true).create();
            Task task = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(imageSegmentationSettings).asyncAnalyseFrame(new MLFrame.Creator().setBitmap(activity.segmentBitmap).create());
            // The same callback class handles success, failure and cancellation
            SymbolSegmentationCallback successCallback = new SymbolSegmentationCallback(this);
            // Each outcome gets its own callback instance, and all three are dispatched on the
            // main thread.
            task.addOnSuccessListener(TaskExecutors.uiThread(), successCallback);
            SymbolSegmentationCallback failureCallback = new SymbolSegmentationCallback(this);
            task.addOnFailureListener(TaskExecutors.uiThread(), failureCallback);
            SymbolSegmentationCallback canceledCallback = new SymbolSegmentationCallback(this);
            task.addOnCanceledListener(TaskExecutors.uiThread(), canceledCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the async step fails, segmentation never starts, so the progress view is hidden again.
     */
    @Override
    public final void onError(Throwable th) {
        th.printStackTrace();
        activity.progressView.setVisibility(View.GONE);
    }
}
