/*
 * Observes the letter screen's background preparation, with the mode fixed at construction; mode 0
 * ignores every event. In other modes, start shows the loading bar. Completion hides it, puts the
 * replay button in its pause state, shows the chosen border, builds the greetings, stickers and
 * borders lists and starts the screen picked by pendingScreen. An error is logged and then handled
 * as completion, so the screen is still set up. Emitted values are not used.
 */
package app.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.FrameEditAdapter;
import dialogs.DialogListener;
import com.bumptech.glide.e_2;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.LoveLetterActivity;
import com.velradex.love.letter.maker.layoutManager.LinearLayoutManagerWrapper;
import io.reactivex.rxjava3.observers.DisposableObserver;

public final class LoveLetterActivityCallback extends DisposableObserver {
    public final int mode;
    public final LoveLetterActivity activity;

    @Override
    public final void onComplete() {
        switch (mode) {
            case 0:
                return;
            default:
                try {
                    activity.loadingBar.setVisibility(View.GONE);
                    activity.binding.replayButton.setImageResource(R.drawable.ic_pause1);
                    activity.binding.replayButton.setTag("pause");
                    // Indexes below the bundled border count use a drawable, and higher ones
                    // decode the saved border file. A missing path or a file that fails to decode
                    // leaves the image as it was.
                    if (activity.frameCount < activity.borderResIds.length) {
                        activity.binding.borderImageView.setImageResource(activity.borderResIds[activity.frameCount]);
                    } else {
                        try {
                            if (activity.borderSelectedPath != null) {
                                Bitmap decodeFile = BitmapFactory.decodeFile(activity.borderSelectedPath);
                                if (decodeFile != null) {
                                    activity.binding.borderImageView.setImageBitmap(decodeFile);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // A fifth of the screen width goes into e_2.s before the adapters are created;
                    // a 1080 px screen gives 216.
                    e_2.s = activity.getResources().getDisplayMetrics().widthPixels / 5;
                    activity.textLayer = new FrameEditAdapter((Context) activity.activityRef.get(), (DialogListener) activity.bottomSheetRef.get(), "SQUARE", "GREETINGS");
                    activity.textLayer.setItems(activity.greetingList);
                    activity.binding.framesRecyclerView.setHasFixedSize(true);
                    RecyclerView recyclerView = activity.binding.framesRecyclerView;
                    activity.getApplicationContext();
                    // Greetings and borders get a LinearLayoutManagerWrapper built with 0; the
                    // stickers list keeps the layout manager it already has.
                    recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(0));
                    activity.binding.framesRecyclerView.setAdapter(activity.textLayer);
                    activity.shapeLayer = new FrameEditAdapter((Context) activity.activityRef.get(), (DialogListener) activity.bottomSheetRef.get(), "SQUARE", "STICKERS");
                    activity.shapeLayer.setItems(activity.backgroundList);
                    activity.binding.stickersRecyclerView.setHasFixedSize(true);
                    activity.binding.stickersRecyclerView.setAdapter(activity.shapeLayer);
                    activity.imageLayer = new FrameEditAdapter((Context) activity.activityRef.get(), (DialogListener) activity.bottomSheetRef.get(), "SQUARE", "BORDERS");
                    activity.imageLayer.setItems(activity.borderItems);
                    activity.binding.borderRecyclerView.setHasFixedSize(true);
                    recyclerView = activity.binding.borderRecyclerView;
                    activity.getApplicationContext();
                    recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(0));
                    activity.binding.borderRecyclerView.setAdapter(activity.imageLayer);
                  // Values 0 to 19 each start one routine; any other value starts none, and the
                  // steps after this still run.
                  int pendingScreen = activity.pendingScreen;
                  if(pendingScreen == 0) activity.beginAudioPlayback();
                  else if(pendingScreen == 1) activity.startPlayback();
                  else if(pendingScreen == 2) activity.startPhaseFour();
                  else if(pendingScreen == 3) activity.startPhaseFive();
                  else if(pendingScreen == 4) activity.beginLetterPlayback();
                  else if(pendingScreen == 5) activity.beginLetterPlaybackAlt();
                  else if(pendingScreen == 6) activity.beginLetterPlaybackAltTwo();
                  else if(pendingScreen == 7) activity.prepareTextLayout();
                  else if(pendingScreen == 8) activity.prepareTextLayoutSmall();
                  else if(pendingScreen == 9) activity.prepareRunningLayout();
                  else if(pendingScreen == 10) activity.prepareBowLayout();
                  else if(pendingScreen == 11) activity.prepareBlurLayout();
                  else if(pendingScreen == 12) activity.startTypingSequence();
                  else if(pendingScreen == 13) activity.startFadeSequence();
                  else if(pendingScreen == 14) activity.startBounceSequence();
                  else if(pendingScreen == 15) activity.startZoomSequence();
                  else if(pendingScreen == 16) activity.startSlideSequence();
                  else if(pendingScreen == 17) activity.startPhaseOne();
                  else if(pendingScreen == 18) activity.startPhaseTwo();
                  else if(pendingScreen == 19) activity.startPhaseThree();
                    // These run after the chosen screen is shown; the background effect of
                    // animationType is created here, as after a recording.
                    activity.startNextEffect();
                    activity.applyAlignment(activity.textAlignment);
                    activity.applyFontStyle(activity.fontStyle);
                    activity.refreshTextViews();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    @Override
    public final void onError(Throwable th) {
        th.printStackTrace();
        onComplete();
    }

    @Override
    public final void onNext(Object obj) {
        // Values are cast but not read, so a non-String value would throw ClassCastException.
        switch (mode) {
            case 0:
                String str = (String) obj;
                return;
            default:
                String str2 = (String) obj;
                return;
        }
    }

    @Override
    public final void onStart() {
        switch (mode) {
            case 0:
                return;
            default:
                try {
                    // Shown on subscription and hidden in onComplete, which onError also reaches.
                    activity.loadingBar.setVisibility(View.VISIBLE);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    public LoveLetterActivityCallback(LoveLetterActivity loveLetterActivity, int i) {
        mode = i;
        activity = loveLetterActivity;
    }
}
