/*
 * Packages one UI-thread update for the download tasks and editing screens as a Runnable. The
 * poster supplies an object, an int value and a kind, and run() casts the object to the type that
 * kind expects and updates the matching adapter, progress bar or waveform. FrameDownloadTask posts
 * kinds 5 and 6 with the row position as the value before it connects.
 */
package app.listeners;

import com.velradex.love.letter.maker.activities.FramesActivity;
import com.velradex.love.letter.maker.activities.GifsActivity;
import com.velradex.love.letter.maker.activities.GifsEditActivity;
import com.velradex.love.letter.maker.activities.LoveImagesRecyclerViewActivity;
import com.velradex.love.letter.maker.activities.LoveSymbolPhotosRecyclerViewActivity;
import com.velradex.love.letter.maker.activities.NameMeaningActivity;
import com.velradex.love.letter.maker.activities.QuotesEditActivity;
import com.velradex.love.letter.maker.activities.RingtoneEditActivity;

/**
 * @noinspection SpellCheckingInspection
 */
public final class UiUpdateRunnable implements Runnable {

    /**
     * Performs one UI update chosen by kind. The target must have the type that kind expects, or
     * the cast throws ClassCastException. Most kinds pass value to setProgress(0, value).
     */
    public final Object target;
    /**
     * Passed through as the argument; kind 2 shows it plus one, and the default kind uses it as
     * the waveform zoom level.
     */
    public final int value;
    /**
     * Selects the branch in run(); values 0 to 16 are listed, and any other value falls to the
     * ringtone branch.
     */
    public final int kind;

    public UiUpdateRunnable(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        final int value = this.value;
        final Object target = this.target;
        switch (kind) {
            case 0: {
                // Kinds 0, 1, 4, 8 and 14 expect a DownloadTask and cast its host to the activity
                // type for that kind.
                FramesActivity a = (FramesActivity)((DownloadTask)target).host;
                a.framesAdapter.setProgress(0, value);
                break;
            }
            case 1: {
                GifsActivity a = (GifsActivity)((DownloadTask)target).host;
                a.adapter.setProgress(0, value);
                break;
            }
            case 2: {
                GifsEditActivity a = (GifsEditActivity)target;
                // Shows value + 1, so a value of 0 is shown as 1.
                a.progressBar.setProgress(value+1);
                break;
            }
            case 3: {
                // Kinds 3, 15 and 16 expect a DownloadTask3 and read its host.
                GifsEditActivity a = (GifsEditActivity)((DownloadTask3)target).host;
                a.downloadAdapter.setProgress(0, value);
                break;
            }
            case 4: {
                GifsEditActivity a = (GifsEditActivity)((DownloadTask)target).host;
                a.thumbnailAdapter.setProgress(0, value);
                break;
            }
            case 5: {
                FrameDownloadTask t = (FrameDownloadTask)target;
                // Same update as kind 12; likewise kind 6 matches kind 13.
                t.activity.stickersAdapter.setProgress(0, value);
                break;
            }
            case 6: {
                FrameDownloadTask t = (FrameDownloadTask)target;
                t.activity.framesAdapter.setProgress(0, value);
                break;
            }
            case 7: {
                // Kind 7 expects an ImageDownloadTask.
                ImageDownloadTask t = (ImageDownloadTask)target;
                t.activity.itemAdapter.setProgress(0, value);
                break;
            }
            case 8: {
                LoveImagesRecyclerViewActivity a = (LoveImagesRecyclerViewActivity)((DownloadTask)target).host;
                a.adapter.setProgress(0, value);
                break;
            }
            case 9: {
                // Kinds 9 to 11 expect a DownloadTask2, and kinds 12 and 13 a FrameDownloadTask;
                // each kind picks a different field of its activity.
                DownloadTask2 t = (DownloadTask2)target;
                t.activity.textLayer.setProgress(0, value);
                break;
            }
            case 10: {
                DownloadTask2 t = (DownloadTask2)target;
                t.activity.imageLayer.setProgress(0, value);
                break;
            }
            case 11: {
                DownloadTask2 t = (DownloadTask2)target;
                t.activity.shapeLayer.setProgress(0, value);
                break;
            }
            case 12: {
                FrameDownloadTask t = (FrameDownloadTask)target;
                t.activity.stickersAdapter.setProgress(0, value);
                break;
            }
            case 13: {
                FrameDownloadTask t = (FrameDownloadTask)target;
                t.activity.framesAdapter.setProgress(0, value);
                break;
            }
            case 14: {
                LoveSymbolPhotosRecyclerViewActivity a = (LoveSymbolPhotosRecyclerViewActivity)((DownloadTask)target).host;
                a.adapter.setProgress(0, value);
                break;
            }
            case 15: {
                NameMeaningActivity a = (NameMeaningActivity)((DownloadTask3)target).host;
                a.resourceAdapter.setProgress(0, value);
                break;
            }
            case 16: {
                QuotesEditActivity a = (QuotesEditActivity)((DownloadTask3)target).host;
                a.frameAdapter.setProgress(0, value);
                break;
            }
            default: {
                // Any unlisted kind expects a RingtoneEditActivity. It focuses the start time
                // field, opens the keyboard, sets the zoom to value, attaches the activity as the
                // waveform listener again, and then refreshes with updateDisplay.
                RingtoneEditActivity a = (RingtoneEditActivity)target;
                a.startTimeText.requestFocus();
                a.showKeyboard(a.startTimeText);
                a.waveformView.setZoomLevel(value);
                a.waveformView.attachListener(a);
                a.updateDisplay();
                break;
            }
        }
    }
}
