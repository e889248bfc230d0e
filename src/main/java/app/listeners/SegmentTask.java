/*
 * Observes an RxJava stream for GifsEditActivity and runs image segmentation on the activity's
 * sourceBitmap for each value. onStart shows the progress layout before any work begins. onNext
 * builds a segmentation analyzer and submits the frame asynchronously. Success, failure and
 * cancellation are each handled by a SegmentCallback on the UI thread, and those callbacks hide
 * the progress on failure or cancellation. onError prints the error and hides the progress layout.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.view.View;

import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.velradex.love.letter.maker.activities.GifsEditActivity;

import com.huawei.hmf.tasks.OnCanceledListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskExecutors;
import java.util.concurrent.Executor;
import io.reactivex.rxjava3.observers.DisposableObserver;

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
            // sourceBitmap is copied into analyzedBitmap before the frame is built, so the frame
            // is made from analyzedBitmap. The emitted bitmap is not what gets segmented.
            activity.analyzedBitmap = activity.sourceBitmap;
            // asyncAnalyseFrame returns a Task at once. The result arrives later through the
            // listeners attached below.
            Task task = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(new MLImageSegmentationSetting.Factory().setAnalyzerType(0).setExact(true).create()).asyncAnalyseFrame(new MLFrame.Creator().setBitmap(activity.analyzedBitmap).create());
            SegmentCallback callback = new SegmentCallback(this);
            Task impl = task;
            impl.getClass();
            Executor executor = TaskExecutors.uiThread();
            // Each outcome gets its own SegmentCallback, and every one dispatches on the shared
            // main-thread executor.
            impl.addOnSuccessListener(executor, (OnSuccessListener) callback);
            impl.addOnFailureListener(executor, (OnFailureListener) new SegmentCallback(this));
            impl.addOnCanceledListener(executor, (OnCanceledListener) new SegmentCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable th) {
        th.printStackTrace();
        // Hides the layout shown in onStart, so the progress layout does not stay up after an
        // upstream error.
        this.activity.progressLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onStart() {
        this.activity.progressLayout.setVisibility(View.VISIBLE);
    }
}
