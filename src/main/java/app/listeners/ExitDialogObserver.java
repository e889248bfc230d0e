/*
 * An RxJava observer in the cut-out flow. onStart shows the progress layout. onNext stores the
 * decoded photo on the activity and starts SegmentTask on it. onError hides the progress layout
 * and shows the retry toast. The task is added to the activity's disposables, so disposing them
 * also disposes the task.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.GifsEditActivity;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.observers.DisposableObserver;

/**
 * Gets the photo that GifsEditCallback mode 5 decoded after the photo dialog's "cut out" choice and
 * hands it to SegmentTask, which cuts the person out of it. A photo that could not be decoded
 * (null, delivered as an error by RxJava) ends with the retry toast.
 */
public final class ExitDialogObserver extends DisposableObserver {
    public final GifsEditActivity activity;

    public ExitDialogObserver(GifsEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onNext(Object obj) {
        // Stored before segmenting, so the editor keeps the uncut photo.
        activity.sourceBitmap = (Bitmap) obj;
        SegmentTask task = new SegmentTask(activity);
        // Observable.just emits this one photo to the task and then completes.
        Observable.just(obj).subscribe(task);
        activity.disposables.add(task);
    }

    @Override
    public final void onError(Throwable th) {
        activity.progressLayout.setVisibility(View.GONE);
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.try_again), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onComplete() {
    }
}
