/*
 * Forwards one download progress sample to the progress display of the screen that started the
 * download. The constructor fixes the task, the done and total counts, the item id and a kind. run
 * casts the task according to kind and turns done and total into a whole percent. It hands only
 * nonzero multiples of ten, with the id, to the matching adapter or view.
 */
package app.listeners;

import com.velradex.love.letter.maker.activities.FramesActivity;
import com.velradex.love.letter.maker.activities.GifsActivity;
import com.velradex.love.letter.maker.activities.GifsEditActivity;
import com.velradex.love.letter.maker.activities.LoveImagesRecyclerViewActivity;
import com.velradex.love.letter.maker.activities.LoveSymbolPhotosRecyclerViewActivity;
import com.velradex.love.letter.maker.activities.NameMeaningActivity;
import com.velradex.love.letter.maker.activities.QuotesEditActivity;

import app.tasks.BackgroundTask;

public final class ProgressUpdater implements Runnable {

    /**
     * Kind chooses both the task type that run expects and which host adapter or view receives the
     * percent.
     */
    public final int kind;

    public final BackgroundTask target;
    /**
     * done is a long, so done * 100 is computed in long arithmetic, and the division by total
     * truncates toward zero.
     */
    public final long done;
    /**
     * A total of 0 makes the division throw ArithmeticException, which run does not catch.
     */
    public final int total;
    /**
     * Passed unchanged to setProgress, so the host can tell which item the percent belongs to.
     */
    public final int id;

    public ProgressUpdater(BackgroundTask target, long done, int total, int id,int kind ) {
        this.kind = kind;
        this.target = target;
        this.done = done;
        this.total = total;
        this.id = id;
    }

    @Override
    public final void run() {
        // Kinds 0, 1, 3, 7 and 13 expect a DownloadTask. Kinds 2, 14 and default expect a
        // DownloadTask3. Kinds 4–5 expect a FrameDownloadTask, 6 an ImageDownloadTask, 8–10 a
        // DownloadTask2 and 11–12 a FrameDownloadTask. A mismatched kind and target throws
        // ClassCastException.
        switch (kind){
            case 0:
            {
                DownloadTask downloadTask = (DownloadTask) target;
                // Its only effect here is to throw NullPointerException at once if target is null.
                downloadTask.getClass();
                // For done 450 and total 1000 the percent is 45 and nothing is forwarded. For done
                // 500 it is 50, and setProgress(50, id) is called.
                int tick = (int) ((done * 100) / total);
                // Zero is skipped and 100 passes, so hosts see only 10, 20 and so on up to 100.
                // Repeated samples that land on the same multiple are forwarded again each time.
                if (tick > 0 && tick % 10 == 0) ((FramesActivity)downloadTask.host).framesAdapter.setProgress(tick, id);
                break;
            }
            case 1:
            {
                DownloadTask downloadTask = (DownloadTask) target;
                downloadTask.getClass();
                int tick = (int) ((done * 100) / total);
                if (tick > 0 && tick % 10 == 0) ((GifsActivity)downloadTask.host).adapter.setProgress(tick, id);
                break;
            }
            case 2:
            {
                DownloadTask3 downloadTask = (DownloadTask3) target;
                downloadTask.getClass();
                int tick = (int) ((done * 100) / total);
                // Kinds 2 and 3 both update GifsEditActivity. Kind 2 goes through progressView
                // from a DownloadTask3, and kind 3 through progressSpinner from a DownloadTask.
                if (tick > 0 && tick % 10 == 0) ((GifsEditActivity)downloadTask.host).progressView.setProgress(tick, id);
                break;
            }
            case 3:
            {
                DownloadTask downloadTask = (DownloadTask) target;
                downloadTask.getClass();
                int tick = (int) ((done * 100) / total);
                if (tick > 0 && tick % 10 == 0) ((GifsEditActivity)downloadTask.host).progressSpinner.setProgress(tick, id);
                break;
            }
            case 4:
            {
                FrameDownloadTask downloadTask = (FrameDownloadTask) target;
                downloadTask.getClass();
                int tick = (int) ((done * 100) / total);
                // Kinds 4 and 11 update the same stickersAdapter, and kinds 5 and 12 the same
                // framesAdapter.
                if (tick > 0 && tick % 10 == 0) downloadTask.activity.stickersAdapter.setProgress(tick, id);
                break;
            }
            case 5:
            {
                FrameDownloadTask downloadTask = (FrameDownloadTask) target;
                downloadTask.getClass();
                int tick = (int) ((done * 100) / total);
                if (tick > 0 && tick % 10 == 0) downloadTask.activity.framesAdapter.setProgress(tick, id);
                break;
            }
            case 6:
            {
                ImageDownloadTask downloadTask = (ImageDownloadTask) target;
                downloadTask.getClass();
                int tick = (int) ((done * 100) / total);
                if (tick > 0 && tick % 10 == 0) downloadTask.activity.itemAdapter.setProgress(tick, id);
                break;
            }
            case 7:
            {
                DownloadTask downloadTask = (DownloadTask) target;
                downloadTask.getClass();
                int tick = (int) ((done * 100) / total);
                // Kinds 0, 1, 7 and 13 cast DownloadTask.host to the activity each expects, so a
                // host of another type throws ClassCastException.
                if (tick > 0 && tick % 10 == 0) ((LoveImagesRecyclerViewActivity)downloadTask.host).adapter.setProgress(tick, id);
                break;
            }
            case 8:
            {
                DownloadTask2 downloadTask = (DownloadTask2) target;
                downloadTask.getClass();
                int tick = (int) ((done * 100) / total);
                // Kinds 8, 9 and 10 update the text, image and shape layers of the same
                // DownloadTask2 activity.
                if (tick > 0 && tick % 10 == 0) downloadTask.activity.textLayer.setProgress(tick, id);
                break;
            }
            case 9:
            {
                DownloadTask2 downloadTask = (DownloadTask2) target;
                downloadTask.getClass();
                int tick = (int) ((done * 100) / total);
                if (tick > 0 && tick % 10 == 0) downloadTask.activity.imageLayer.setProgress(tick, id);
                break;
            }
            case 10:
            {
                DownloadTask2 downloadTask = (DownloadTask2) target;
                downloadTask.getClass();
                int tick = (int) ((done * 100) / total);
                if (tick > 0 && tick % 10 == 0) downloadTask.activity.shapeLayer.setProgress(tick, id);
                break;
            }
            case 11:
            {
                FrameDownloadTask downloadTask = (FrameDownloadTask) target;
                downloadTask.getClass();
                int tick = (int) ((done * 100) / total);
                if (tick > 0 && tick % 10 == 0) downloadTask.activity.stickersAdapter.setProgress(tick, id);
                break;
            }
            case 12:
            {
                FrameDownloadTask downloadTask = (FrameDownloadTask) target;
                downloadTask.getClass();
                int tick = (int) ((done * 100) / total);
                if (tick > 0 && tick % 10 == 0) downloadTask.activity.framesAdapter.setProgress(tick, id);
                break;
            }
            case 13:
            {
                DownloadTask downloadTask = (DownloadTask) target;
                downloadTask.getClass();
                int tick = (int) ((done * 100) / total);
                if (tick > 0 && tick % 10 == 0) ((LoveSymbolPhotosRecyclerViewActivity)downloadTask.host).adapter.setProgress(tick, id);
                break;
            }
            case 14:
            {
                DownloadTask3 downloadTask = (DownloadTask3) target;
                downloadTask.getClass();
                int tick = (int) ((done * 100) / total);
                // Kind 14 casts the DownloadTask3 host to NameMeaningActivity. Every kind outside
                // 0 to 14 falls to the default branch, which casts it to QuotesEditActivity.
                if (tick > 0 && tick % 10 == 0) ((NameMeaningActivity)downloadTask.host).resourceAdapter.setProgress(tick, id);
                break;
            }
            default:
            {
                DownloadTask3 downloadTask = (DownloadTask3) target;
                downloadTask.getClass();
                int tick = (int) ((done * 100) / total);
                if (tick > 0 && tick % 10 == 0) ((QuotesEditActivity)downloadTask.host).frameAdapter.setProgress(tick, id);
                break;
            }
        }
    }
}
