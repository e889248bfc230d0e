/*
 * Reports the stages of RxJava work for GifsEditActivity, with mode naming the job. RxJava calls
 * onStart first, then onNext for each item, then onComplete or onError, and the branches rely on
 * that order. onStart shows the loading dialog (modes 0, 1, 3) or the progress layout (mode 2).
 * onNext passes a frame list in mode 1 and a string to handleUri otherwise. In onComplete, mode 2
 * opens ShareActivity with the GIF URI stored by handleUri, and modes outside 0 to 3 merge pending
 * frame items into the adapter. Exceptions are printed and swallowed throughout.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.GifsEditActivity;
import com.velradex.love.letter.maker.activities.ShareActivity;
import com.velradex.love.letter.maker.media.Media;
import com.velradex.love.letter.maker.myapplication.LoveLetterApplication;

import java.io.File;
import java.util.ArrayList;

import app.frame.model.FrameItem;
import io.reactivex.rxjava3.observers.DisposableObserver;

public final class GifsEditCallback2 extends DisposableObserver {

    public final int mode;
    public final GifsEditActivity activity;

    public GifsEditCallback2(GifsEditActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        // Modes 0, 1 and 3 have nothing to do on completion; their work happens in onNext.
        switch (mode) {
            case 0:
            case 1: {
                break;
            }
            case 2: {
                try {
                    activity.progressLayout.setVisibility(View.GONE);
                    // gifUri was set by handleUri during onNext. The share screen receives it as a
                    // string extra, with isGif true and isFrom false.
                    Intent shareIntent = new Intent(activity.getApplicationContext(), ShareActivity.class);
                    Media media = new Media();
                    media.uri = activity.gifUri.toString();
                    Bundle bundle = new Bundle();
                    shareIntent.putExtras(bundle);
                    shareIntent.putExtra("shareUri", activity.gifUri.toString());
                    shareIntent.putExtra("isFrom", false);
                    shareIntent.putExtra("isGif", true);
                    activity.startActivity(shareIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 3: {
                return;
            }
            default: {
                try {
                    if (activity.layoutManager != null) {
                        // The scroll state is saved before the adapter changes and restored at the
                        // end, so appending items keeps the list's position.
                        activity.layoutState = activity.layoutManager.onSaveInstanceState();
                    }
                    // If the adapter is empty, getItemCount() - 1 is -1, so the lookup below
                    // throws, the catch prints it and no pending items are added.
                    ArrayList<FrameItem> list1 = activity.items;
                    ArrayList<FrameItem> list2 = activity.pendingItems;

                    // A trailing button item is removed before the pending items are appended
                    if (((FrameItem) activity.adapter.items.get(activity.adapter.getItemCount() - 1)).type.equals("BUTTON_TYPE")) {
                        activity.adapter.removeItem((FrameItem) activity.adapter.items.get(activity.adapter.getItemCount() - 1));
                    }
                    // Each pending item goes at the current end, keeping its order: with 5 items
                    // present and 2 pending, they land at positions 5 and 6.
                    for (FrameItem item : list2) activity.adapter.addItem(activity.adapter.getItemCount(), item);

                    // items is rebuilt from the adapter so both hold the same items in the
                    // same order. pendingItems is then emptied so the same items are never
                    // appended twice.
                    list1.clear();
                    list1.addAll(activity.adapter.items);

                    list2.clear();

                    activity.itemsChanged = true;

                    if (activity.layoutState != null) {
                        activity.layoutManager.onRestoreInstanceState(activity.layoutState);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }

    /**
     * On error, the dialog or progress layout shown in onStart is hidden again.
     */
    @Override
    public final void onError(Throwable th) {
        th.printStackTrace();
        try {
            if (mode == 2) {
                activity.progressLayout.setVisibility(View.GONE);
            } else if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onNext(Object o) {
        switch (mode) {
            case 0: {
                handleUri((String) o);
                break;
            }
            case 1: {
                // Mode 1 receives a whole list of frames rather than a string. The dialog is
                // dismissed whether or not the list is empty.
                ArrayList resultList = (ArrayList) o;
                try {
                    if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
                        activity.loadingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An empty result keeps the previous frames and does not start playback.
                if (resultList.size() > 0) {
                    activity.getClass();
                    try {
                        activity.gifFrames.clear();
                        // The old list is cleared, then replaced, and frameCount follows the new
                        // list: 30 frames give frameCount 30.
                        activity.gifFrames = resultList;

                        activity.frameCount = activity.gifFrames.size();
                        try {
                            // Playback starts 200 ms later, when playerView runs playerRunnable.
                            activity.playerView.postDelayed(activity.playerRunnable, 200);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
            }
            case 2: {
                handleUri((String) o);
                break;
            }
            case 3: {
                handleUri((String) o);
                break;
            }
            // Any mode outside 0 to 3 reaches handleUri's default branch, which does nothing with
            // the string.
            default: {
                handleUri((String) o);
                break;
            }
        }
    }

    /**
     * Acts on a string result by mode: mode 0 starts playback, mode 2 keeps it as gifUri for
     * onComplete, and mode 3 shows the frame at currentPosition; other modes do nothing.
     */
    public final void handleUri(String imageUri) {

        switch (mode) {
            case 0: {
                try {
                    if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
                        activity.loadingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.getClass();
                try {
                    // The same 200 ms delayed start as the frame-list path, after the loading
                    // dialog closes.
                    activity.playerView.postDelayed(activity.playerRunnable, 200);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 2: {
                // Parsed here and read again in onComplete to open the share screen.
                activity.gifUri = Uri.parse(imageUri);
                break;
            }
            case 3: {
                try {
                    activity.playerView.setLayoutParams(activity.canvasParams);
                    GifsEditActivity.resetFrameView(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // Positions below frameIds.length are shown with showFrame. Later positions refer
                // to items entries whose GIF is loaded from a file.
                if (activity.frameIds != null && activity.currentPosition < activity.frameIds.length) {
                    try {
                        activity.showFrame(activity.animations.get(activity.currentPosition).values);
                        activity.playerView.startAnimation(activity.frameAnimation);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    try {
                        // The GIF name is taken from after the last '/' up to the first "icon":
                        // for "a/bicon.png", sub_name is "bicon.png" and name_last is "b", so the
                        // file sought is "gifb" in the frames folder.
                        String name = (String) activity.items.get(activity.currentPosition).image;
                        String sub_name = name.substring(name.lastIndexOf("/") + 1);
                        String name_last = sub_name.split("icon")[0];

                        // If the item at currentPosition is already the selected frame, its GIF is
                        // loaded directly; otherwise items from the first file-backed position are
                        // searched for selectedFramePath.
                        if (activity.selectedFramePath != null && activity.selectedFramePath.equals(name)) {
                            try {
                                File gifFile = new File(com.bumptech.glide.e_2.o(activity.getApplicationContext()) + "/Love App/.Love Gif Frames/gif" + name_last);
                                // A missing file loads nothing and raises no error.
                                if (gifFile.exists()) {
                                    GifsEditActivity.loadGif(activity, gifFile);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                int position = (activity.frameIds != null) ? activity.frameIds.length : 0;
                                // With no match, currentPosition is left unchanged, so the current
                                // item's GIF is loaded instead.
                                for (int i = position; i < activity.items.size(); i++) {
                                    if (activity.items.get(i).image.equals(activity.selectedFramePath)) {
                                        activity.currentPosition = i;
                                        break;
                                    }
                                }

                                String name1 = (String) activity.items.get(activity.currentPosition).image;
                                String sub_name1 = name1.substring(name1.lastIndexOf("/") + 1);
                                String name_last1 = sub_name1.split("icon")[0];
                                File gifFile = new File(com.bumptech.glide.e_2.o(activity.getApplicationContext()) + "/Love App/.Love Gif Frames/gif" + name_last1);
                                if (gifFile.exists()) {
                                    GifsEditActivity.loadGif(activity, gifFile);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs after either load path, even when a load failed inside its own catch: the
                // dialog is closed and interstitial ads are loaded.
                try {
                    if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
                        activity.loadingDialog.dismiss();
                    LoveLetterApplication.instance.adsManager.loadInterstitials();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public final void onStart() {

        // Modes outside 0 to 3 show nothing when the work starts.
        switch (mode) {
            case 0: {
                try {
                    if (activity.loadingDialog != null && !activity.loadingDialog.isShowing())
                        activity.loadingDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            }
            case 1: {
                try {
                    if (activity.loadingDialog != null && !activity.loadingDialog.isShowing())
                        activity.loadingDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 2: {
                try {
                    activity.progressLayout.setVisibility(View.VISIBLE);
                    // The bar's scale is the number of frames, so 12 frames give 0 to 12, and it
                    // starts empty.
                    activity.progressBar.setMax(activity.gifFrames.size());
                    activity.progressBar.setProgress(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 3: {
                try {
                    if (activity.loadingDialog != null && !activity.loadingDialog.isShowing()) {
                        // Mode 3 labels the dialog with the loading text in grey before showing
                        // it. The isShowing check keeps an already visible dialog from being shown
                        // again.
                        String string = activity.getResources().getString(R.string.loading);
                        activity.loadingDialog.setLabel(activity.getResources().getColor(R.color.grey_600), string);
                        activity.loadingDialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }


    }
}
