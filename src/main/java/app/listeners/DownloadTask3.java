/*
 * Downloads a remote image picked in one of three activities into a given directory and then shows
 * it there, or, for any other kind, shows a native ad in the share activity's popup container. The
 * int kind picks the branch in every method and decides what host and target must be. For 0, 1 and
 * 2 the host is GifsEditActivity, NameMeaningActivity or QuotesEditActivity and the target is the
 * destination File directory. Otherwise the host is ShareActivity and the target is a NativeAd.
 * doInBackground calls downloadFile, and onPostExecute passes its "path:position" string, or null,
 * to applyDownloadResult, which reads and writes fields of the host activity and its adapter
 * directly.
 */
package app.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.GifsEditActivity;
import com.velradex.love.letter.maker.activities.NameMeaningActivity;
import com.velradex.love.letter.maker.activities.QuotesEditActivity;
import com.velradex.love.letter.maker.activities.ShareActivity;
import com.velradex.love.letter.maker.myapplication.LoveLetterApplication;

import app.adapters.FrameEditAdapter;
import app.animation.MediaScanClient;
import base.BaseActivity;
import app.frame.model.FrameItem;
import app.splitinstall.BitmapLoader;
import app.tasks.BackgroundTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class DownloadTask3 extends BackgroundTask {

    /**
     * Branch selector: 0, 1 and 2 are download kinds and any other value is the ad kind. It must
     * match the host and target types, because every branch casts them without checking.
     */
    public final int kind;
    public final BaseActivity host;
    /**
     * Either a File directory for the download kinds or a NativeAd for the ad kind; it is typed
     * Object so that one field serves both.
     */
    public final Object target;

    public DownloadTask3(final BaseActivity host, final Object target, final int kind) {
        this.kind = kind;
        this.host = host;
        this.target = target;
    }

    @Override
    public final Object doInBackground() {
        // Kinds 0 to 2 all go through downloadFile, which switches on kind again to pick the
        // activity; only the ad kind does its work directly here.
        switch (this.kind) {
            case 0:
                return this.downloadFile();
            case 1:
                return this.downloadFile();
            case 2:
                return this.downloadFile();
            default:
                ((ShareActivity) this.host).nativeAd = (NativeAd) this.target;
                return Boolean.FALSE;
        }
    }

    @Override
    public final void onPreExecute() {
        // Every kind only runs the base class's preparation; no kind adds a step of its own.
        switch (this.kind) {
            case 0:
                super.onPreExecute();
                return;
            case 1:
                super.onPreExecute();
                return;
            case 2:
                super.onPreExecute();
                return;
            default:
                super.onPreExecute();
                return;
        }
    }

    @Override
    public final void onPostExecute(final Object o) {
        // Download kinds cast the result to String, which is null after a failed download, and
        // hand it to applyDownloadResult.
        switch (this.kind) {
            case 0:
                this.applyDownloadResult((String) o);
                return;
            case 1:
                this.applyDownloadResult((String) o);
                return;
            case 2:
                this.applyDownloadResult((String) o);
                return;
            default: {
                final Boolean result = (Boolean) o;
                // pendingNativeAd is cleared, then a fresh ad_unified layout is inflated with no parent
                // on every run. It therefore has no parent when it is added to adContainer below.
                try {
                    ((ShareActivity) this.host).pendingNativeAd = null;
                    ((ShareActivity) this.host).adView = ((ShareActivity) this.host).getLayoutInflater()
                            .inflate(R.layout.ad_unified, null);
                    ((ShareActivity) this.host).nativeAdView =
                            (NativeAdView) ((ShareActivity) this.host).adView.findViewById(R.id.ad);
                    final ShareActivity activity = (ShareActivity) this.host;
                    final View adLayout = ((ShareActivity) this.host).adView;
                    final FrameLayout adContainer = ((ShareActivity) this.host).popupAdContainer;
                    // The inner try keeps a failure while filling or attaching the ad from
                    // reaching the outer handler. Calling removeAllViews first means that after
                    // each run the container holds only this newly inflated layout.
                    try {
                        // Fills the inflated NativeAdView from the NativeAd that doInBackground
                        // stored on the activity, so that step must have run first.
                        LoveLetterApplication.instance.adsManager.populateNativeAdView(activity.nativeAd, activity.nativeAdView);
                        adContainer.removeAllViews();
                        adContainer.addView(adLayout);
                        adContainer.invalidate();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
        }
    }

    // Downloads the selected item into the target directory and returns "path:position", or null on failure.
    public final String downloadFile() {
        // Running byte total across all chunks, kept as a long, unlike the int content length, and
        // passed to every progress update.
        long downloaded = 0L;
        switch (this.kind) {
            case 0: {
                InputStream content = null;
                try {
                    // The position is read once, then sent to the UI runnables and appended to the
                    // result, so applyDownloadResult updates the row that was selected when the
                    // download began.
                    final int selectedPosition = ((GifsEditActivity) this.host).selectedPosition;
                    ((GifsEditActivity) this.host).runOnUiThread(new UiUpdateRunnable(this, selectedPosition, 3));
                    // The URL is the toString of the image field of the item at the selected
                    // position. An out-of-range position throws here and ends in a null result.
                    final URL url = new URL(((FrameItem) ((GifsEditActivity) this.host).items
                            .get(((GifsEditActivity) this.host).selectedPosition)).image.toString());
                    final String path = url.getPath();
                    String substring = null;
                    if (path != null) {
                        // Keeps the last path segment with its leading slash, so
                        // ".../stickers/heart.gif" gives "/heart.gif", and new File(dir,
                        // "/heart.gif") names heart.gif inside dir. A path with no slash, such as
                        // the empty path of a bare host, makes substring(-1) throw, and the method
                        // returns null.
                        substring = path.substring(path.lastIndexOf('/'));
                    }
                    File file;
                    if (substring != null) {
                        file = new File((File) this.target, substring);
                    } else {
                        file = null;
                    }
                    final HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                    httpURLConnection.setDoInput(true);
                    httpURLConnection.connect();
                    // getContentLength returns -1 when the server sends no length, and that turns
                    // off the progress updates below.
                    final int contentLength = httpURLConnection.getContentLength();
                    content = httpURLConnection.getInputStream();
                    final FileOutputStream fileOutputStream = new FileOutputStream(file);
                    final byte[] array = new byte[4096];
                    while (true) {
                        // A read can return fewer than 4096 bytes, so only the first read bytes of
                        // the buffer are counted and written.
                        final int read = content.read(array);
                        if (read == -1) {
                            break;
                        }
                        downloaded += read;
                        // Example: a 10000-byte body read as 4096, 4096 and 1808 bytes sends
                        // ProgressUpdater the totals 4096, 8192 and 10000 against 10000, with one
                        // UI post per chunk.
                        if (contentLength > 0) {
                            ((GifsEditActivity) this.host)
                                    .runOnUiThread(new ProgressUpdater(this, downloaded, contentLength, selectedPosition, 2));
                        }
                        fileOutputStream.write(array, 0, read);
                    }
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    // Only after the stream is flushed and closed is the file's absolute path
                    // handed to MediaScanClient, together with the application context.
                    new MediaScanClient(((GifsEditActivity) this.host).getApplicationContext(), file.getAbsolutePath());
                    // For position 5 the result is the absolute path followed by ":5", for example
                    // "/dir/heart.gif:5".
                    return file.getAbsolutePath() + ":" + selectedPosition;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return null;
                } finally {
                    // The input stream is closed on success and on failure alike; an error while
                    // closing is only logged.
                    if (content != null) {
                        try {
                            content.close();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
            // Same steps as the first branch, but against NameMeaningActivity and its loadedItems
            // list, with codes 15 and 14.
            case 1: {
                InputStream content = null;
                try {
                    final int selectedPosition = ((NameMeaningActivity) this.host).selectedPosition;
                    ((NameMeaningActivity) this.host).runOnUiThread(new UiUpdateRunnable(this, selectedPosition, 15));
                    final URL url = new URL(((FrameItem) ((NameMeaningActivity) this.host).loadedItems
                            .get(((NameMeaningActivity) this.host).selectedPosition)).image.toString());
                    final String path = url.getPath();
                    String substring = null;
                    if (path != null) {
                        substring = path.substring(path.lastIndexOf('/'));
                    }
                    File file;
                    if (substring != null) {
                        file = new File((File) this.target, substring);
                    } else {
                        file = null;
                    }
                    final HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                    httpURLConnection.setDoInput(true);
                    httpURLConnection.connect();
                    final int contentLength = httpURLConnection.getContentLength();
                    content = httpURLConnection.getInputStream();
                    final FileOutputStream fileOutputStream = new FileOutputStream(file);
                    final byte[] array = new byte[4096];
                    while (true) {
                        final int read = content.read(array);
                        if (read == -1) {
                            break;
                        }
                        downloaded = read + downloaded;
                        if (contentLength > 0) {
                            ((NameMeaningActivity) this.host)
                                    .runOnUiThread(new ProgressUpdater(this, downloaded, contentLength, selectedPosition, 14));
                        }
                        fileOutputStream.write(array, 0, read);
                    }
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    new MediaScanClient(((NameMeaningActivity) this.host).getApplicationContext(), file.getAbsolutePath());
                    return file.getAbsolutePath() + ":" + selectedPosition;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return null;
                } finally {
                    if (content != null) {
                        try {
                            content.close();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
            // Kind 2, and any other kind that reaches this method, downloads for
            // QuotesEditActivity from its items list, with codes 16 and 15.
            default: {
                InputStream content = null;
                try {
                    final int selectedPosition = ((QuotesEditActivity) this.host).selectedPosition;
                    ((QuotesEditActivity) this.host).runOnUiThread(new UiUpdateRunnable(this, selectedPosition, 16));
                    final URL url = new URL(((FrameItem) ((QuotesEditActivity) this.host).items
                            .get(((QuotesEditActivity) this.host).selectedPosition)).image.toString());
                    final String path = url.getPath();
                    String substring = null;
                    if (path != null) {
                        substring = path.substring(path.lastIndexOf('/'));
                    }
                    File file;
                    if (substring != null) {
                        file = new File((File) this.target, substring);
                    } else {
                        file = null;
                    }
                    final HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                    httpURLConnection.setDoInput(true);
                    httpURLConnection.connect();
                    final int contentLength = httpURLConnection.getContentLength();
                    content = httpURLConnection.getInputStream();
                    final FileOutputStream fileOutputStream = new FileOutputStream(file);
                    final byte[] array = new byte[4096];
                    while (true) {
                        final int read = content.read(array);
                        if (read == -1) {
                            break;
                        }
                        downloaded += read;
                        if (contentLength > 0) {
                            ((QuotesEditActivity) this.host)
                                    .runOnUiThread(new ProgressUpdater(this, downloaded, contentLength, selectedPosition, 15));
                        }
                        fileOutputStream.write(array, 0, read);
                    }
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    new MediaScanClient(((QuotesEditActivity) this.host).getApplicationContext(), file.getAbsolutePath());
                    return file.getAbsolutePath() + ":" + selectedPosition;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return null;
                } finally {
                    if (content != null) {
                        try {
                            content.close();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    // Parses "path:position" and shows the downloaded item in the editor.
    public final void applyDownloadResult(final String s) {
        // Each branch has two phases. If parsing or the null check fails, it returns without
        // touching the list. In the apply phase, any exception is logged and the remaining steps
        // are skipped.
        switch (this.kind) {
            case 0: {
                String localPath;
                int position;
                // A null result from a failed download leaves the path null, so the no-internet
                // message shows.
                try {
                    // The first element is used as the local path and the second must parse as an
                    // int; a NumberFormatException is caught here and ends the method after
                    // logging.
                    final String[] split = pathAndPosition(s);
                    localPath = split[0];
                    position = Integer.parseInt(split[1]);
                    if (localPath == null) {
                        try {
                            Toast.makeText(((GifsEditActivity) this.host).getApplicationContext(),
                                    ((GifsEditActivity) this.host).getString(R.string.no_internet), 0).show();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        return;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
                try {
                    // The success toast uses the activity's contextRef, while the failure toast
                    // above uses the application context; 0 is Toast.LENGTH_SHORT.
                    Toast.makeText((Context) ((GifsEditActivity) this.host).contextRef.get(),
                            ((GifsEditActivity) this.host).getString(R.string.sticker_downloaded), 0).show();
                    // decodeFile returns null for an unreadable or non-image file. Nothing is
                    // shown then, but the row is still updated below.
                    final Bitmap bitmap = BitmapFactory.decodeFile(localPath);
                    if (bitmap != null) {
                        ((GifsEditActivity) this.host).showBitmap(bitmap);
                    }
                    // The old highlight is read before it is reset, so its row can be redrawn. A
                    // value of -1 means no row is highlighted, and the check skips the redraw in
                    // that case.
                    final int highlightedIndex = ((GifsEditActivity) this.host).adapter.highlightIndex;
                    if (highlightedIndex > -1) {
                        try {
                            final FrameEditAdapter adapter = ((GifsEditActivity) this.host).adapter;
                            // The previous row is redrawn with the adapter disabled and no
                            // highlight, before the new position is set and the adapter is enabled
                            // again.
                            adapter.enabled = false;
                            adapter.highlightIndex = -1;
                            adapter.notifyItemChanged(highlightedIndex);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    ((GifsEditActivity) this.host).adapter.highlightIndex = position;
                    ((GifsEditActivity) this.host).adapter.enabled = true;
                    // The item's image switches from the remote URL to the local path and its
                    // state becomes "New" before its adapter row is replaced.
                    final FrameItem item = (FrameItem) ((GifsEditActivity) this.host).items.get(position);
                    item.image = localPath;
                    item.status = "New";
                    ((GifsEditActivity) this.host).adapter.replaceItem(position, item);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
            // Same parse step as above, but this branch also records the path on the activity
            // before drawing it as the background image.
            case 1: {
                String localPath;
                int position;
                try {
                    final String[] split = pathAndPosition(s);
                    localPath = split[0];
                    position = Integer.parseInt(split[1]);
                    // Only the NameMeaning and Quotes branches store the downloaded path as the
                    // activity's selectedResource, and only when the path is non-null.
                    if (localPath != null) {
                        ((NameMeaningActivity) this.host).selectedResource = localPath;
                    }
                    if (localPath == null) {
                        try {
                            Toast.makeText(((NameMeaningActivity) this.host).getApplicationContext(),
                                    ((NameMeaningActivity) this.host).getString(R.string.no_internet), 0).show();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        return;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
                try {
                    Toast.makeText((Context) ((NameMeaningActivity) this.host).contextRef.get(),
                            ((NameMeaningActivity) this.host).getString(R.string.frame_downloaded), 0).show();
                    // BitmapLoader.loadBitmap reads the file under its static maxDimension, which
                    // the retry below lowers for all callers.
                    try {
                        ((ImageView) ((NameMeaningActivity) this.host).binding.backgroundImage)
                                .setImageBitmap(BitmapLoader.loadBitmap(localPath));
                    } catch (OutOfMemoryError error) {
                        error.printStackTrace();
                        // Retry with a smaller bitmap size after running out of memory.
                        try {
                            BitmapLoader.maxDimension = 400;
                            ((ImageView) ((NameMeaningActivity) this.host).binding.backgroundImage)
                                    .setImageBitmap(BitmapLoader.loadBitmap(localPath));
                        } catch (OutOfMemoryError | Exception ex) {
                            ex.printStackTrace();
                        }
                        // Runs whether or not the retry worked, setting the shared static cap back
                        // to 512 so later loads are not held at 400.
                        BitmapLoader.maxDimension = 512;
                    }
                    // Clears the old highlight in resourceAdapter, then moves it to the downloaded
                    // position, as in the first branch.
                    final int highlightedIndex = ((NameMeaningActivity) this.host).resourceAdapter.highlightIndex;
                    if (highlightedIndex > -1) {
                        try {
                            final FrameEditAdapter adapter = ((NameMeaningActivity) this.host).resourceAdapter;
                            adapter.enabled = false;
                            adapter.highlightIndex = -1;
                            adapter.notifyItemChanged(highlightedIndex);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    ((NameMeaningActivity) this.host).resourceAdapter.highlightIndex = position;
                    ((NameMeaningActivity) this.host).resourceAdapter.enabled = true;
                    // The row in loadedItems now points at the local file and is marked "New"
                    // before the adapter replaces it.
                    final FrameItem item = (FrameItem) ((NameMeaningActivity) this.host).loadedItems.get(position);
                    item.image = localPath;
                    item.status = "New";
                    ((NameMeaningActivity) this.host).resourceAdapter.replaceItem(position, item);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
            // Mirrors the NameMeaning branch for QuotesEditActivity: it draws into
            // backgroundImageView and updates frameAdapter and the items list.
            default: {
                String localPath;
                int position;
                try {
                    final String[] split = pathAndPosition(s);
                    localPath = split[0];
                    position = Integer.parseInt(split[1]);
                    if (localPath != null) {
                        ((QuotesEditActivity) this.host).selectedResource = localPath;
                    }
                    if (localPath == null) {
                        try {
                            Toast.makeText(((QuotesEditActivity) this.host).getApplicationContext(),
                                    ((QuotesEditActivity) this.host).getString(R.string.no_internet), 0).show();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        return;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
                try {
                    Toast.makeText((Context) ((QuotesEditActivity) this.host).contextRef.get(),
                            ((QuotesEditActivity) this.host).getString(R.string.frame_downloaded), 0).show();
                    try {
                        ((QuotesEditActivity) this.host).binding.backgroundImageView
                                .setImageBitmap(BitmapLoader.loadBitmap(localPath));
                    } catch (OutOfMemoryError error) {
                        error.printStackTrace();
                        // Retry with a smaller bitmap size after running out of memory.
                        try {
                            BitmapLoader.maxDimension = 400;
                            ((QuotesEditActivity) this.host).binding.backgroundImageView
                                    .setImageBitmap(BitmapLoader.loadBitmap(localPath));
                        } catch (OutOfMemoryError | Exception ex) {
                            ex.printStackTrace();
                        }
                        // Restores the 512 cap after the low-memory retry, whatever its outcome,
                        // as in the branch above.
                        BitmapLoader.maxDimension = 512;
                    }
                    final int highlightedIndex = ((QuotesEditActivity) this.host).frameAdapter.highlightIndex;
                    if (highlightedIndex > -1) {
                        try {
                            final FrameEditAdapter adapter = ((QuotesEditActivity) this.host).frameAdapter;
                            adapter.enabled = false;
                            adapter.highlightIndex = -1;
                            adapter.notifyItemChanged(highlightedIndex);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    ((QuotesEditActivity) this.host).frameAdapter.highlightIndex = position;
                    ((QuotesEditActivity) this.host).frameAdapter.enabled = true;
                    // The item from items gets the local path and the status "New", then
                    // frameAdapter swaps it in at the same position.
                    final FrameItem item = (FrameItem) ((QuotesEditActivity) this.host).items.get(position);
                    item.image = localPath;
                    item.status = "New";
                    ((QuotesEditActivity) this.host).frameAdapter.replaceItem(position, item);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
        }
    }
}
