/*
 * A Runnable that does one of several unrelated jobs, chosen by action. Action 0 turns a list of
 * AdInfo records plus a version number into JSON and writes it to the loader's allAppsPath. Action
 * 1 forwards an overlay event to a canvas view. The remaining actions handle clicks on frame list
 * view holders by passing the adapter position, item status, item type and a label or category to
 * the holder's DialogListener. The fields number and payload are untyped and are cast differently
 * in each branch, so the caller must pass objects that match the chosen action or run throws
 * ClassCastException.
 */
package ads;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.frame.adapter.BaseViewHolder;
import app.frame.adapter.FrameViewHolder;
import app.frame.adapter.LoadingViewHolder;
import stickers.LockableCanvasView;
import app.overlay.OverlayEvent;
import com.velradex.love.letter.maker.R;
import models.AdInfo;
import app.frame.model.FrameItem;
import dialogs.DialogListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdsWriteTask implements Runnable {
    // Selects which of the tasks below is run
    public final int   action;
    /**
     * Receiver of the action: an AdsLoaderThread for 0, a LockableCanvasView for 1, a
     * LoadingViewHolder for 2 and 3, and a FrameViewHolder for every other value.
     */
    public final Object number;
    /**
     * An ArrayList of AdInfo for action 0, an OverlayEvent for action 1, and a FrameItem for the
     * click actions.
     */
    public final Object payload;
    /**
     * The version number written under "version" for action 0, and the int handed to handleEvent
     * for action 1.
     */
    public final int        target;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0: {
                final AdsLoaderThread l = (AdsLoaderThread) this.number;
                final ArrayList ads = (ArrayList) this.payload;
                String jsonString = null;
                JSONObject allAppsObj = new JSONObject();
                JSONArray adsArray = new JSONArray();
                try {
                    int i = 0;
                    // The while(true) loop with continue and break works as a counted loop. Each
                    // ad becomes one object at index i, and once i reaches the list size the else
                    // branch wraps the array. Example with two ads:
                    // {"version":{"number":target},"all_ads":[{...},{...}]}.
                    while (true) {
                        if (i < ads.size()) {
                            final AdInfo adInfo = (AdInfo) ads.get(i);
                            final JSONObject adObj = new JSONObject();
                            adObj.put("app_name",adInfo.appName);
                            adObj.put("app_icon_link",adInfo.appIconLink);
                            adObj.put("app_play_store_link", adInfo.appPlayStoreLink);
                            adObj.put("version_number", adInfo.versionNumber);
                            // Since i always equals the array's current length, put(i, ...)
                            // appends, so the ads keep their list order.
                            adsArray.put(i, adObj);
                            i++;
                            continue;
                        } else {
                            final JSONObject versionObj = new JSONObject();
                            versionObj.put("number", this.target);
                            allAppsObj.put("version", versionObj);
                            allAppsObj.put("all_ads", adsArray);
                            jsonString = allAppsObj.toString();
                        }
                        break;
                    }
                } catch (JSONException e) {
                    // A failed put leaves jsonString null, so the write step below is skipped and
                    // the old file stays as it was.
                    e.printStackTrace();
                }
                if (jsonString != null) {
                    FileOutputStream outputStream = null;
                    try {
                        final File file = new File(l.allAppsPath);
                        final File parentFile = file.getParentFile();
                        // A path with no parent directory writes nothing and raises no error.
                        if (parentFile != null) {
                            file.getParentFile().mkdirs();
                            // The old file is removed first, so the new stream starts from an
                            // empty file instead of appending to stale content.
                            if (file.exists()) {
                                file.delete();
                            }
                            outputStream = new FileOutputStream(file);
                            // getBytes() uses the platform default charset, which is UTF-8 on
                            // Android.
                            outputStream.write(jsonString.getBytes());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    } finally {
                        // The stream is closed in finally, so it is released even when the write
                        // throws. A close failure is only logged.
                        if (outputStream != null) {
                            try {
                                outputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                return;
            }
            case 1: {
                final LockableCanvasView v = (LockableCanvasView) this.number;
                final OverlayEvent e = (OverlayEvent) this.payload;
                v.handleEvent(e, this.target);
                return;
            }
            case 2: {
                final LoadingViewHolder adHolder = (LoadingViewHolder) this.number;
                final FrameItem item = (FrameItem) this.payload;
                // The listener is called only when the static flag com.bumptech.glide.e_2.r is
                // true and the holder has a listener. The fixed label "Button" goes where actions
                // 4 and 5 pass the holder's category.
                if (com.bumptech.glide.e_2.r) {
                    if (adHolder.item != null) {
                        ((DialogListener)adHolder.item).onFrameClick(adHolder.getAdapterPosition(),  item.status,  item.type, "Button");
                    }
                }
                return;
            }
            case 3: {
                final LoadingViewHolder adHolder = (LoadingViewHolder) this.number;
                final FrameItem item = (FrameItem) this.payload;
                // The click counts as a retry only when the status text equals the loading_failed
                // string, resolved through the holder's extra cast to Context. With any other text
                // the click is ignored.
                if (((TextView) adHolder.statusView).getText().equals(((Context) adHolder.extra).getString(R.string.loading_failed))) {
                    if (adHolder.item != null) {
                        ((DialogListener)adHolder.item).onFrameClick(adHolder.getAdapterPosition(),  item.status,  item.type, "Button");
                    }
                }
                    return;
            }
            case 4: {
                final FrameViewHolder adHolder = (FrameViewHolder) this.number;
                final FrameItem item = (FrameItem) this.payload;
                try {
                    // Unlike the default branch, newBadge is not null-checked here. A null badge
                    // throws inside the try, the catch logs it, and the listener is not called.
                    if (adHolder.newBadge.getVisibility() == View.VISIBLE) {
                        adHolder.newBadge.setVisibility(View.GONE);
                    }
                    if (adHolder.item != null) {
                        ((DialogListener) adHolder.item).onFrameClick(adHolder.getAdapterPosition(), item.status, item.type, adHolder.category);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                    return;
            }
            default: {
                final FrameViewHolder adHolder = (FrameViewHolder) this.number;
                final FrameItem item = (FrameItem) this.payload;
                try {
                    if (adHolder.newBadge != null && adHolder.newBadge.getVisibility()== View.VISIBLE) {
                        adHolder.newBadge.setVisibility(View.GONE);
                    }
                    // The listener is called only when getAdapterPosition() is zero or more. A negative value shows
                    // the index_issue toast instead.
                    if (adHolder.item != null && adHolder.getAdapterPosition() > -1) {
                        ((DialogListener) adHolder.item).onFrameClick(adHolder.getAdapterPosition(), item.status, item.type, adHolder.category);
                        // Returning here keeps the position check below from running after a
                        // successful click.
                        return;
                    }
                    // When there is no listener but the position is valid, the click does nothing.
                    if (adHolder.getAdapterPosition() < 0) {
                        Toast.makeText(adHolder.context, adHolder.context.getString(R.string.index_issue), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                    return;
            }
        }
    }

    /**
     * Constructor for view-holder clicks. The category ends up in target, and kind picks the
     * branch in run.
     */
    public AdsWriteTask( BaseViewHolder adHolder,  int  category,  FrameItem  item,  int kind) {
        this.action = kind;
        this.number = adHolder;
        this.target = category;
        this.payload = item;
    }

    /**
     * General constructor. Note that payload comes before target here, unlike the view-holder
     * constructor.
     */
    public AdsWriteTask(Object number, Object payload, int target, int kind) {
        this.action = kind;
        this.number = number;
        this.payload = payload;
        this.target = target;
    }
}
