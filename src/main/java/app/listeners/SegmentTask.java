package app.listeners;

import android.graphics.Bitmap;
import android.view.View;

import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.velradex.love.letter.maker.activities.GifsEditActivity;

import d6.AnalyzerHolder;
import d6.AnalyzerTask;
import d6.CanceledListener;
import d6.FailureListener;
import d6.SuccessListener;
import e6.AnalyzerTaskImpl;
import e6.ResultListenerWrapper;
import io.reactivex.rxjava3.observers.DisposableObserver;

/**
 * Runs HMS image segmentation for the edit screen, showing the progress overlay while the analysis
 * runs.
 */
public final class SegmentTask extends DisposableObserver {
    public final GifsEditActivity activity;

    public SegmentTask(GifsEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNext(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        GifsEditActivity activity = this.activity;
        try {
            // The frame is built from activity.sourceBitmap, which is recorded as analyzedBitmap
            // first.
            activity.analyzedBitmap = activity.sourceBitmap;
            AnalyzerTask task = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(new MLImageSegmentationSetting.Factory().setAnalyzerType(0).setExact(true).create()).asyncAnalyseFrame(new MLFrame.Creator().setBitmap(activity.analyzedBitmap).create());
            SegmentCallback callback = new SegmentCallback(this);
            AnalyzerTaskImpl impl = (AnalyzerTaskImpl) task;
            impl.getClass();
            AnalyzerHolder holder = AnalyzerHolder.INSTANCE;
            // Each outcome gets its own SegmentCallback, and every one dispatches on the shared
            // holder's executor.
            impl.addListener(new ResultListenerWrapper(holder.executor, (SuccessListener) callback));
            impl.addListener(new ResultListenerWrapper(holder.executor, (FailureListener) new SegmentCallback(this)));
            impl.addListener(new ResultListenerWrapper(holder.executor, (CanceledListener) new SegmentCallback(this)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable th) {
    }

    @Override
    public final void onStart() {
        this.activity.progressLayout.setVisibility(View.VISIBLE);
    }
}
