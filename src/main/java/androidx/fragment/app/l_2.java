package androidx.fragment.app;

import com.velradex.love.letter.maker.activities.LoveLetterActivity;

import app.seekbar.ProgressListener;

/** Listener dispatcher of the editors: kind picks the body run on target. */
public final class l_2 implements ProgressListener {
    public final int kind;
    public final Object target;

    public l_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onProgressChanged(int value) {
        switch (kind) {
            // LoveLetterActivity text sticker: progress / 10 becomes both shadow offsets, with
            // the radius 1.5 of the letter's own shadow and the chosen shadow colour.
            case 4: {
                LoveLetterActivity activity = (LoveLetterActivity) target;
                try {
                    activity.fontCache.sliderValue = value / 10.0f;
                    activity.fontCache.red = 1.5f;
                    activity.fontCache.green = activity.fontCache.sliderValue;
                    activity.fontCache.blue = activity.fontCache.sliderValue;
                    activity.overlayItem.setShadow(activity.fontCache.red, activity.fontCache.green, activity.fontCache.blue, activity.fontCache.sizeValue);
                    activity.optionPanel.invalidate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public void onStartTracking() {
    }

    @Override
    public void onStopTracking() {
    }
}
