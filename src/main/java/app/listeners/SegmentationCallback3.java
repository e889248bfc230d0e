package app.listeners;

import android.graphics.Bitmap;

import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.velradex.love.letter.maker.activities.LoveSymbolPhotosActivity;
import io.reactivex.rxjava3.observers.DisposableObserver;
import app.executors.Executor2;
import app.tasks.AnalyzerHolder;
import app.tasks.AnalyzerTask;
import app.tasks.CanceledListener;
import app.tasks.FailureListener;
import app.tasks.SuccessListener;
import app.tasks.impl.AnalyzerTaskImpl;
import app.tasks.impl.ResultListenerWrapper;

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
        // 0 is VISIBLE. Nothing in this class hides the progress view again.
        activity.progressView.setVisibility(0);
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onNext(Object obj) {
        // The passed bitmap is not used. Segmentation always runs on activity.sourceBitmap.
        Bitmap bitmap = (Bitmap) obj;
        try {
            // segmentBitmap is assigned the same reference as sourceBitmap, and that reference is
            // what the frame wraps.
            activity.segmentBitmap = activity.sourceBitmap;
            MLImageSegmentationSetting imageSegmentationSettings = new MLImageSegmentationSetting.Factory().setAnalyzerType(0).setExact(true).create();
            AnalyzerTask task = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(imageSegmentationSettings).asyncAnalyseFrame(new MLFrame.Creator().setBitmap(activity.segmentBitmap).create());
            // The same callback class handles success, failure and cancellation
            SymbolSegmentationCallback successCallback = new SymbolSegmentationCallback(this);
            // The cast requires the analyzer to return an AnalyzerTaskImpl. Any other type throws,
            // and the exception is only printed.
            AnalyzerTaskImpl taskImpl = (AnalyzerTaskImpl) task;
            AnalyzerHolder holder = AnalyzerHolder.instance;
            Executor2 executor = holder.executor;
            // Each outcome gets its own callback instance, and all three are dispatched on the
            // shared holder executor.
            taskImpl.addListener(new ResultListenerWrapper(executor, (SuccessListener) successCallback));
            SymbolSegmentationCallback failureCallback = new SymbolSegmentationCallback(this);
            taskImpl.addListener(new ResultListenerWrapper(holder.executor, (FailureListener) failureCallback));
            SymbolSegmentationCallback canceledCallback = new SymbolSegmentationCallback(this);
            taskImpl.addListener(new ResultListenerWrapper(holder.executor, (CanceledListener) canceledCallback));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failures of the async step are ignored, so segmentation simply never starts.
     */
    @Override
    public final void onError(Throwable th) {
    }
}
