/*
 * Types text into the letter's quote view one character per message and saves a snapshot of the
 * capture layout after each step as a numbered frame. The int[] counter is shared with whoever
 * creates the handler, so the index carries over between messages and can be seen outside. Once
 * the activity's charStarted flag is set, the handler stops the tick timer and signals
 * backgroundLayer instead.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import com.velradex.love.letter.maker.activities.LoveLetterActivity;

import java.util.Timer;

/**
 * @noinspection SpellCheckingInspection
 */
@SuppressWarnings("WeakerAccess")
public final class TypewriterHandler extends Handler {

    public final LoveLetterActivity activity;
    public final int[] counter;
    public final int total;
    public final String text;

    public TypewriterHandler(LoveLetterActivity activity, Looper loop, int[] _counter, String text, int total) {
        super(loop);
        this.activity = activity;
        this.counter = _counter;
        this.text = text;
        this.total = total;
    }

    @Override
    public final void handleMessage(Message msg) {
        final String text = this.text;
        final int[] counter = this.counter;
        super.handleMessage(msg);
        LoveLetterActivity activity = this.activity;
        boolean charStarted = activity.charStarted;
        try {
            if (!charStarted) {
                // Past the end of text no character is added, but a snapshot is still saved.
                if (counter[0] < text.length()) {
                    char ch = text.charAt(counter[0]);
                    activity.binding.quoteTextView.append(String.valueOf(ch));
                }
                Bitmap imageViewBitmap = activity.getBitmapFromView(activity.binding.captureLayout);
                int index = counter[0];
                int totalLen = total;
                // Integer percent of total: index 5 of 40 gives 12. At the last index, total - 1,
                // the arc shows 99 instead. A total of 0 throws, and the catch below handles it.
                int percent = index * 100 / totalLen;
                if (index >= totalLen - 1) {
                    activity.progressArc.setProgress(99.0f);
                } else {
                    activity.progressArc.setProgress(percent);
                }
                activity.saveBitmapToFile(imageViewBitmap, counter[0]);
                counter[0]++;
            } else {
                Timer tickTimer = activity.tickTimer;
                if (tickTimer != null) {
                    tickTimer.cancel();
                }
                activity.backgroundLayer.sendEmptyMessage(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
