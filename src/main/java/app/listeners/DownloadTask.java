/*
 * Downloads one remote asset for the selected list item of a host activity on a background thread,
 * then updates that activity with the saved local file. The constructor's type picks both the host
 * activity class and the branch. doInBackground always goes to downloadFrame, which streams the
 * file while posting progress to the UI thread; types 1 and 2 also fetch and unpack a zip archive.
 * downloadFrame returns "localPath:position" or null, and onPostExecute passes that string to
 * handleDownloadResult. handleDownloadResult either restarts the host activity or marks the item
 * as new in its adapter. The host must be the activity class that matches type, since every branch
 * casts it.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.Toast;

import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.FramesActivity;
import com.velradex.love.letter.maker.activities.GifsActivity;
import com.velradex.love.letter.maker.activities.GifsEditActivity;
import com.velradex.love.letter.maker.activities.LoveImagesRecyclerViewActivity;
import com.velradex.love.letter.maker.activities.LoveSymbolPhotosRecyclerViewActivity;

import app.adapters.FrameEditAdapter;
import app.animation.MediaScanClient;
import base.BaseActivity;
import app.frame.model.FrameItem;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import app.tasks.BackgroundTask;
import app.zip.ZipArchive;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Overrides the onPreExecute, doInBackground and onPostExecute hooks of BackgroundTask; the object
 * handed from doInBackground to onPostExecute is always the String or null from downloadFrame.
 */
public final class DownloadTask extends BackgroundTask {
    /**
     * Selects the branch in downloadFrame and handleDownloadResult: 0 FramesActivity, 1
     * GifsActivity, 2 GifsEditActivity, 3 LoveImagesRecyclerViewActivity, and 4 or any other value
     * LoveSymbolPhotosRecyclerViewActivity.
     */
    public final int type;
    /**
     * Activity that supplies the selected position, item list, link maps and folders, and whose
     * adapter or intent is changed when the download ends; each branch casts it to the class
     * matching type.
     */
    public final BaseActivity host;

    public DownloadTask(BaseActivity host, int type) {
        this.type = type;
        this.host = host;
    }

    /**
     * Symbol photo download, used for type 4 and for unknown types. It fetches the selected item's
     * image string directly as the URL, with no link map lookup, into the host's downloadDir. It
     * returns "path:index", or null if any step throws.
     */
    private String downloadSymbolPhoto() {
        InputStream input = null;
        try {
            LoveSymbolPhotosRecyclerViewActivity activity = (LoveSymbolPhotosRecyclerViewActivity) host;
            // The position is captured once, so the returned index and every progress update name
            // the same item.
            int idx = activity.itemPosition;
            // Posted to the UI thread before any network work, with the captured index and a code
            // that differs per branch.
            activity.runOnUiThread(new UiUpdateRunnable(this, idx, 14));

            String raw = ((FrameItem) activity.items.get(activity.itemPosition)).image.toString();
            URL url = new URL(raw);
            String path = url.getPath();
            // Keeps the last path segment with its leading slash, e.g. "/files/rose.png" gives
            // "/rose.png"; File(parent, child) resolves that as a child of downloadDir, not as an
            // absolute path.
            String name = path != null ? path.substring(path.lastIndexOf('/')) : null;
            File out = name != null ? new File(activity.downloadDir, name) : null;

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.connect();

            long total = 0;
            // getContentLength returns -1 when the server sends no length, which is why progress
            // is only posted when len > 0.
            int len = conn.getContentLength();
            input = conn.getInputStream();

            FileOutputStream fos = new FileOutputStream(out);
            byte[] buf = new byte[4096];
            int n;
            // Copies in 4096-byte chunks while total counts the bytes so far; if each read fills
            // the buffer, a 10000-byte body posts progress at 4096, 8192 and 10000 out of 10000.
            while ((n = input.read(buf)) != -1) {
                total += n;
                if (len > 0) {
                    // One ProgressUpdater is posted to the UI thread per chunk, carrying the
                    // running total against the fixed length.
                    activity.runOnUiThread(new ProgressUpdater(this, total, len, idx, 13));
                }
                fos.write(buf, 0, n);
            }
            fos.flush();
            fos.close();
            // A MediaScanClient is built with the saved file's absolute path; the instance is not
            // kept after construction.
            new MediaScanClient(activity.getApplicationContext(), out.getAbsolutePath());
            // This is the result format that handleDownloadResult splits on ":", e.g.
            // ".../rose.png:5" gives the path and position 5.
            return out.getAbsolutePath() + ":" + idx;
        } catch (Exception e) {
            // Any failure (cast, URL, network or file) lands here, and the method falls through to
            // return null; the handler then has nothing to apply.
            e.printStackTrace();
        } finally {
            // The network stream is closed on both success and failure; an error while closing is
            // only logged.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    @Override
    public final Object doInBackground() {
        switch (type) {
            case 0:
                return downloadFrame();
            case 1:
                return downloadFrame();
            case 2:
                return downloadFrame();
            case 3:
                return downloadFrame();
            default:
                return downloadFrame();
        }
    }

    @Override
    public final void onPreExecute() {
        switch (type) {
            case 0:
                super.onPreExecute();
                return;
            case 1:
                super.onPreExecute();
                return;
            case 2:
                super.onPreExecute();
                return;
            case 3:
                super.onPreExecute();
                return;
            default:
                super.onPreExecute();
                return;
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (type) {
            case 0:
                handleDownloadResult((String) result);
                return;
            case 1:
                handleDownloadResult((String) result);
                return;
            case 2:
                handleDownloadResult((String) result);
                return;
            case 3:
                handleDownloadResult((String) result);
                return;
            default:
                handleDownloadResult((String) result);
                return;
        }
    }

    /**
     * Per-type download worker run on the background thread; it returns "path:index" for
     * handleDownloadResult, or null on failure. Type 0 fetches through a link map and type 3
     * fetches the image URL directly. Types 1 and 2 save a GIF, then fetch and unpack a zip. Type
     * 4 and any other value delegate to downloadSymbolPhoto.
     */
    public final String downloadFrame() {
        InputStream is;
        switch (type) {
            case 0:
                is = null;
                try {
                    FramesActivity a = (FramesActivity) host;
                    int idx = a.selectedPosition;
                    a.runOnUiThread(new UiUpdateRunnable(this, idx, 0));
                    // The item's image string is only a key into linkMap; the mapped value is the
                    // URL actually fetched, so a missing key ends in the catch and a null result.
                    String raw = (String) a.linkMap.get(((FrameItem) a.items.get(a.selectedPosition)).image.toString());
                    URL url = new URL(raw);
                    String path = url.getPath();
                    String name = path != null ? path.substring(path.lastIndexOf('/')) : null;
                    // The file is saved under framesFolder, with the same file-name rule as
                    // downloadSymbolPhoto.
                    File out = name != null ? new File(a.framesFolder, name) : null;
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    long total = 0;
                    int len = conn.getContentLength();
                    is = conn.getInputStream();
                    FileOutputStream fos = new FileOutputStream(out);
                    byte[] buf = new byte[4096];
                    int n;
                    while ((n = is.read(buf)) != -1) {
                        total += n;
                        if (len > 0) {
                            // Progress for this branch carries code 0 and the index captured
                            // before the request.
                            a.runOnUiThread(new ProgressUpdater(this, total, len, idx, 0));
                        }
                        fos.write(buf, 0, n);
                    }
                    fos.flush();
                    fos.close();
                    new MediaScanClient(a.getApplicationContext(), out.getAbsolutePath());
                    // Returns the index captured at the start, not a fresh read of
                    // selectedPosition.
                    return out.getAbsolutePath() + ":" + idx;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e2) {
                            e2.printStackTrace();
                        }
                    }
                }
                return null;
            case 1: {
                // GIF branch with two downloads in order: first the GIF itself, then a zip whose
                // URL comes from imageLinkMap. Only the zip step decides between returning a
                // result and returning null.
                GifsActivity g0 = (GifsActivity) host;
                int selPos = g0.selectedPosition;
                g0.runOnUiThread(new UiUpdateRunnable(this, selPos, 1));
                // Stays empty if the GIF step fails, so the result can read ":3"; the handler then
                // stores an empty image path for item 3.
                String savedPath = "";
                try {
                    int i = g0.selectedPosition;
                    String link = ((FrameItem) g0.items.get(i)).image.toString();
                    // The name comes from the raw link string with its slash kept, so the file
                    // lands directly inside the .Love Gif folder.
                    String file = link.substring(link.lastIndexOf("/"));
                    String folderPath = com.bumptech.glide.e_2.o(g0.getApplicationContext()) + "/Love App/.Love Gif/";
                    File target = new File(folderPath, file);
                    HttpURLConnection conn = (HttpURLConnection) new URL(link).openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream in = conn.getInputStream();
                    BufferedInputStream bin = new BufferedInputStream(in);
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    // Reads one byte at a time through the buffer into memory, so the whole GIF
                    // sits in bos before anything is written; no progress is posted for this step.
                    while (true) {
                        int b = bin.read();
                        if (b == -1) {
                            break;
                        }
                        bos.write(b);
                    }
                    FileOutputStream fos = new FileOutputStream(target);
                    fos.write(bos.toByteArray());
                    fos.flush();
                    fos.close();
                    in.close();
                    savedPath = target.getAbsolutePath();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                // Declared outside the try so that the catch can disconnect it if the zip request
                // fails.
                HttpURLConnection conn = null;
                try {
                    // The zip URL is looked up in imageLinkMap with the same image string that
                    // served as the GIF link.
                    String raw = (String) g0.imageLinkMap.get(((FrameItem) g0.items.get(g0.selectedPosition)).image.toString());
                    conn = (HttpURLConnection) new URL(raw).openConnection();
                    conn.connect();
                    int len = conn.getContentLength();
                    InputStream zipInput = conn.getInputStream();
                    // The archive is written under a fixed name, and FileOutputStream truncates an
                    // existing file, so each run replaces the previous archive.
                    File zipFile = new File(com.bumptech.glide.e_2.o(g0.getApplicationContext()), "/downloadedFile.zip");
                    String zipPath;
                    String dest;
                    try {
                        FileOutputStream zipOut = new FileOutputStream(zipFile);
                        byte[] buf = new byte[1024];
                        long total = 0;
                        while (true) {
                            // Reads in 1024-byte chunks; progress uses code 1 and the index
                            // captured before the GIF step.
                            int n = zipInput.read(buf);
                            if (n == -1) {
                                break;
                            }
                            total += n;
                            if (len > 0) {
                                g0.runOnUiThread(new ProgressUpdater(this, total, len, selPos, 1));
                            }
                            zipOut.write(buf, 0, n);
                        }
                        zipPath = zipFile.getAbsolutePath();
                        dest = g0.downloadDir.getAbsolutePath();
                    } catch (IOException e5) {
                        e5.printStackTrace();
                        return null;
                    }
                    // unpack the downloaded frames archive
                    try {
                        // Opens the saved archive, calls unlock only when isLocked reports true,
                        // then extracts into the host's downloadDir.
                        ZipArchive z = new ZipArchive(zipPath);
                        if (z.isLocked()) {
                            z.unlock();
                        }
                        z.extractAll(dest);
                    } catch (Exception e6) {
                        // Extraction errors are only logged, so the method still returns the GIF
                        // path and index.
                        e6.printStackTrace();
                    }
                    return savedPath + ":" + selPos;
                } catch (Exception e4) {
                    e4.printStackTrace();
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                return null;
            }
            case 2: {
                // GIF edit branch, with the same two steps as type 1. Here the zip URL comes from
                // framesContent, progress uses codes 4 and 3, and the archive unpacks into
                // extractDir.
                GifsEditActivity g2 = (GifsEditActivity) host;
                int selPos2 = g2.selectedPosition;
                g2.runOnUiThread(new UiUpdateRunnable(this, selPos2, 4));
                String savedPath2 = "";
                try {
                    int i2 = g2.selectedPosition;
                    String link2 = ((FrameItem) g2.items.get(i2)).image.toString();
                    String file2 = link2.substring(link2.lastIndexOf("/"));
                    String folderPath2 = com.bumptech.glide.e_2.o(g2.getApplicationContext()) + "/Love App/.Love Gif/";
                    File target2 = new File(folderPath2, file2);
                    HttpURLConnection conn2 = (HttpURLConnection) new URL(link2).openConnection();
                    conn2.setDoInput(true);
                    conn2.connect();
                    InputStream input2 = conn2.getInputStream();
                    BufferedInputStream bis = new BufferedInputStream(input2);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    while (true) {
                        int v = bis.read();
                        if (v == -1) {
                            break;
                        }
                        baos.write(v);
                    }
                    FileOutputStream fos2 = new FileOutputStream(target2);
                    fos2.write(baos.toByteArray());
                    fos2.flush();
                    fos2.close();
                    input2.close();
                    savedPath2 = target2.getAbsolutePath();
                } catch (Exception e5) {
                    e5.printStackTrace();
                }
                HttpURLConnection conn3 = null;
                try {
                    String raw2 = (String) g2.framesContent.get(((FrameItem) g2.items.get(g2.selectedPosition)).image.toString());
                    URL url2 = new URL(raw2);
                    conn3 = (HttpURLConnection) url2.openConnection();
                    conn3.connect();
                    int len3 = conn3.getContentLength();
                    InputStream is2 = conn3.getInputStream();
                    // Uses the same fixed zip name as type 1, so both branches write to one
                    // archive file.
                    File out = new File(com.bumptech.glide.e_2.o(g2.getApplicationContext()), "/downloadedFile.zip");
                    String out2;
                    String dest;
                    try {
                        FileOutputStream fos2 = new FileOutputStream(out);
                        long total2 = 0;
                        byte[] buf2 = new byte[1024];
                        while (true) {
                            int n2 = is2.read(buf2);
                            if (n2 == -1) {
                                break;
                            }
                            total2 += n2;
                            if (len3 > 0) {
                                g2.runOnUiThread(new ProgressUpdater(this, total2, len3, selPos2, 3));
                            }
                            fos2.write(buf2, 0, n2);
                        }
                        out2 = out.getAbsolutePath();
                        dest = g2.extractDir.getAbsolutePath();
                    } catch (IOException e7) {
                        e7.printStackTrace();
                        // A write failure returns null; handleDownloadResult then passes that null
                        // to pathAndPosition.
                        return null;
                    }
                    // unpack the downloaded frames archive
                    try {
                        ZipArchive z = new ZipArchive(out2);
                        if (z.isLocked()) {
                            z.unlock();
                        }
                        z.extractAll(dest);
                    } catch (Exception e6) {
                        e6.printStackTrace();
                    }
                    // The GIF path may be empty here if only the zip step succeeded.
                    return savedPath2 + ":" + selPos2;
                } catch (Exception e8) {
                    e8.printStackTrace();
                    if (conn3 != null) {
                        conn3.disconnect();
                    }
                }
                return null;
            }
            case 3:
                is = null;
                try {
                    // Love image branch, shaped like type 0. The URL is the item's image string
                    // itself, the file lands in outputDirectory, and the UI codes are 8 and 7.
                    LoveImagesRecyclerViewActivity a = (LoveImagesRecyclerViewActivity) host;
                    int idx = a.selectedPosition;
                    a.runOnUiThread(new UiUpdateRunnable(this, idx, 8));
                    String raw = ((FrameItem) a.items.get(a.selectedPosition)).image.toString();
                    URL url = new URL(raw);
                    String path = url.getPath();
                    String name = path != null ? path.substring(path.lastIndexOf('/')) : null;
                    File out = name != null ? new File(a.outputDirectory, name) : null;
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    long total = 0;
                    int len = conn.getContentLength();
                    is = conn.getInputStream();
                    FileOutputStream fos = new FileOutputStream(out);
                    byte[] buf = new byte[4096];
                    int n;
                    while ((n = is.read(buf)) != -1) {
                        total += n;
                        if (len > 0) {
                            a.runOnUiThread(new ProgressUpdater(this, total, len, idx, 7));
                        }
                        fos.write(buf, 0, n);
                    }
                    fos.flush();
                    fos.close();
                    new MediaScanClient(a.getApplicationContext(), out.getAbsolutePath());
                    return out.getAbsolutePath() + ":" + idx;
                } catch (Exception e9) {
                    e9.printStackTrace();
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e10) {
                            e10.printStackTrace();
                        }
                    }
                }
                return null;
            // Type 4, and any unlisted type through the return after the switch, share the symbol
            // photo download.
            case 4:
                return downloadSymbolPhoto();
        }
        return downloadSymbolPhoto();
    }

    /**
     * Applies a download result on the UI thread to the host of the same type. For types 0, 1 and
     * 3 and the default, a null disposables-style field on the host restarts the activity;
     * otherwise a non-null result marks the item new in the adapter. Type 2 records the result in
     * lists, then either calls onDownloadsComplete or updates its dialog, toast and adapter.
     */
    public final void handleDownloadResult(String result) {
        int idx;
        FrameItem item;
        switch (type) {
            case 0:
                try {
                    FramesActivity a = (FramesActivity) host;
                    CompositeDisposable disposables = a.disposables;
                    try {
                        // A null disposables field is the only test for the restart route. The
                        // result is ignored on that route, and the relaunched activity receives
                        // the selected position instead.
                        boolean disabled = disposables == null;
                        if (disabled) {
                            // The saved state travels in the relaunch intent: framesData when
                            // present, and the layout manager's scroll state under "rPosition".
                            Bundle state = new Bundle();
                            Parcelable fd = a.framesData;
                            if (fd != null) {
                                state.putParcelable("framesData", fd);
                            }
                            Parcelable pos = a.layoutManager.onSaveInstanceState();
                            state.putParcelable("rPosition", pos);
                            Intent i = a.getIntent();
                            String restart = "restart";
                            // Reuses the activity's own intent, so its existing extras go along
                            // with restart and downloadImagePosition.
                            i.putExtra(restart, true);
                            i.putExtra("downloadImagePosition", a.selectedPosition);
                            i.addFlags(65536);
                            i.putExtras(state);
                            // finish runs before startActivity, and overridePendingTransition(0,
                            // 0) follows each call so that neither step animates.
                            a.finish();
                            a.overridePendingTransition(0, 0);
                            a.startActivity(i);
                            a.overridePendingTransition(0, 0);
                        } else {
                            // A null result, from a failed download, leaves the list unchanged.
                            boolean ok = result != null;
                            if (ok) {
                                // Splits "path:index", e.g. "/x/rose.png:2" gives image
                                // "/x/rose.png" for item 2.
                                String[] parts = result.split(":");
                                String path = parts[0];
                                idx = Integer.parseInt(parts[1]);
                                // The item becomes the adapter's highlighted, enabled entry before
                                // it is replaced.
                                a.framesAdapter.highlightIndex = idx;
                                a.framesAdapter.enabled = true;
                                item = (FrameItem) a.items.get(idx);
                                // The item's image now points at the local file with status "New",
                                // and replaceItem pushes the changed item back at the same index.
                                item.image = path;
                                item.status = "New";
                                a.framesAdapter.replaceItem(idx, item);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                break;
            case 1:
                try {
                    // Same flow as type 0, against GifsActivity's adapter; on success the stored
                    // image is the saved GIF path, which is empty if only the zip step worked.
                    GifsActivity g0 = (GifsActivity) host;
                    CompositeDisposable disposables2 = g0.disposables;
                    try {
                        boolean disabled2 = disposables2 == null;
                        if (disabled2) {
                            Bundle state2 = new Bundle();
                            Parcelable fd2 = g0.framesData;
                            if (fd2 != null) {
                                state2.putParcelable("framesData", fd2);
                            }
                            Parcelable pos2 = g0.layoutManager.onSaveInstanceState();
                            state2.putParcelable("rPosition", pos2);
                            Intent i2 = g0.getIntent();
                            i2.putExtra("restart", true);
                            i2.putExtra("downloadImagePosition", g0.selectedPosition);
                            i2.addFlags(65536);
                            i2.putExtras(state2);
                            g0.finish();
                            g0.overridePendingTransition(0, 0);
                            g0.startActivity(i2);
                            g0.overridePendingTransition(0, 0);
                        } else {
                            boolean ok2 = result != null;
                            if (ok2) {
                                String[] parts2 = result.split(":");
                                String path2 = parts2[0];
                                idx = Integer.parseInt(parts2[1]);
                                g0.adapter.highlightIndex = idx;
                                g0.adapter.enabled = true;
                                FrameItem item2 = (FrameItem) g0.items.get(idx);
                                item2.image = path2;
                                item2.status = "New";
                                g0.adapter.replaceItem(idx, item2);
                            }
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
                break;
            case 2:
                try {
                    GifsEditActivity g2 = (GifsEditActivity) host;
                    // The result, possibly null, goes through pathAndPosition; its first element
                    // is taken as the path and its second is parsed as the index.
                    String[] parts3 = pathAndPosition(result);
                    String path3 = parts3[0];
                    idx = Integer.parseInt(parts3[1]);
                    // Only a non-null path is recorded: the index and path are appended to the
                    // activity's lists, and the path is kept as lastDownloadedPath.
                    boolean ok3 = path3 != null;
                    if (ok3) {
                        g2.downloadedPositions.add(idx);
                        g2.downloadedPaths.add(path3);
                        g2.lastDownloadedPath = path3;
                    }
                    // With no progressView, onDownloadsComplete takes over, and none of the
                    // dialog, toast or adapter updates below run.
                    boolean nullProgress = g2.progressView == null;
                    if (nullProgress) {
                        GifsEditActivity.onDownloadsComplete(g2);
                    } else {
                        try {
                            boolean hasDialog = g2.loadingDialog != null;
                            // The loading dialog is dismissed whether or not the download worked.
                            if (hasDialog && g2.loadingDialog.isShowing()) {
                                g2.loadingDialog.dismiss();
                            }
                            boolean ok4 = path3 != null;
                            if (ok4) {
                                try {
                                    Context act = (Context) g2.contextRef.get();
                                    String msg = g2.getString(R.string.frame_downloaded);
                                    Toast.makeText(act, msg, 0).show();
                                    g2.downloadSucceeded = true;
                                    String suffix = "icon";
                                    // Drops the folder and cuts at the first "icon", e.g.
                                    // ".../heart_icon.png" gives "heart_". The candidate is then
                                    // the base path with "gifheart_" as its last segment.
                                    String sub = path3.substring(path3.lastIndexOf('/') + 1).split(suffix)[0];
                                    String basePath = com.bumptech.glide.e_2.o(g2.getApplicationContext()) + "/Love App/.Love Gif Frames/gif";
                                    File candidate = new File(basePath + sub);
                                    // applyDownloadedIcon runs only when that matching file
                                    // already exists on disk.
                                    if (candidate.exists()) {
                                        GifsEditActivity.applyDownloadedIcon(g2, candidate);
                                    }
                                    // The old highlight is cleared first so only one row stays
                                    // highlighted; a value of -1 means there was none, and
                                    // notifyItemChanged redraws the old row.
                                    int previous = g2.adapter.highlightIndex;
                                    boolean hasPrev = previous > -1;
                                    if (hasPrev) {
                                        // clear the previously highlighted item
                                        try {
                                            FrameEditAdapter previousAdapter = g2.adapter;
                                            previousAdapter.enabled = false;
                                            previousAdapter.highlightIndex = -1;
                                            previousAdapter.notifyItemChanged(previous);
                                        } catch (Exception e9) {
                                            e9.printStackTrace();
                                        }
                                    }
                                    // Then the new index is highlighted, and the item is updated
                                    // to the local path with status "New".
                                    g2.adapter.highlightIndex = idx;
                                    g2.adapter.enabled = true;
                                    FrameItem item3 = (FrameItem) g2.items.get(idx);
                                    item3.image = path3;
                                    item3.status = "New";
                                    g2.adapter.replaceItem(idx, item3);
                                } catch (Exception e5) {
                                    e5.printStackTrace();
                                }
                            } else {
                                // A null path shows the no_internet message instead of updating
                                // the list.
                                Toast.makeText(g2.getApplicationContext(), g2.getString(R.string.no_internet), 0).show();
                            }
                        } catch (Exception e6) {
                            e6.printStackTrace();
                        }
                    }
                } catch (Exception e7) {
                    try {
                        e7.printStackTrace();
                    } catch (Exception e8) {
                        e8.printStackTrace();
                    }
                }
                break;
            case 3:
                try {
                    // Love images test the activity's stateHelper field for the restart route, and
                    // their restart bundle carries only the scroll state.
                    LoveImagesRecyclerViewActivity a2 = (LoveImagesRecyclerViewActivity) host;
                    CompositeDisposable disposables3 = a2.stateHelper;
                    try {
                        boolean disabled3 = disposables3 == null;
                        if (disabled3) {
                            Bundle state3 = new Bundle();
                            Parcelable pos3 = a2.layoutManager.onSaveInstanceState();
                            state3.putParcelable("rPosition", pos3);
                            Intent i3 = a2.getIntent();
                            i3.putExtra("restart", true);
                            i3.putExtra("downloadImagePosition", a2.selectedPosition);
                            i3.addFlags(65536);
                            i3.putExtras(state3);
                            a2.finish();
                            a2.overridePendingTransition(0, 0);
                            a2.startActivity(i3);
                            a2.overridePendingTransition(0, 0);
                        } else {
                            boolean ok5 = result != null;
                            if (ok5) {
                                String[] parts4 = result.split(":");
                                String path4 = parts4[0];
                                idx = Integer.parseInt(parts4[1]);
                                a2.adapter.highlightIndex = idx;
                                a2.adapter.enabled = true;
                                FrameItem item4 = (FrameItem) a2.items.get(idx);
                                item4.image = path4;
                                item4.status = "New";
                                a2.adapter.replaceItem(idx, item4);
                            }
                        }
                    } catch (Exception e9) {
                        e9.printStackTrace();
                    }
                } catch (Exception e10) {
                    e10.printStackTrace();
                }
                break;
            default:
                try {
                    // The default covers type 4 and above: the symbol photo activity, whose
                    // position field is itemPosition rather than selectedPosition.
                    LoveSymbolPhotosRecyclerViewActivity a4 = (LoveSymbolPhotosRecyclerViewActivity) host;
                    CompositeDisposable disposables4 = a4.disposables;
                    try {
                        boolean disabled4 = disposables4 == null;
                        if (disabled4) {
                            Bundle state4 = new Bundle();
                            Parcelable pos4 = a4.layoutManager.onSaveInstanceState();
                            state4.putParcelable("rPosition", pos4);
                            Intent i4 = a4.getIntent();
                            i4.putExtra("restart", true);
                            i4.putExtra("downloadImagePosition", a4.itemPosition);
                            i4.addFlags(65536);
                            i4.putExtras(state4);
                            a4.finish();
                            a4.overridePendingTransition(0, 0);
                            a4.startActivity(i4);
                            a4.overridePendingTransition(0, 0);
                        } else {
                            boolean ok6 = result != null;
                            if (ok6) {
                                String[] parts5 = result.split(":");
                                String path5 = parts5[0];
                                idx = Integer.parseInt(parts5[1]);
                                a4.adapter.highlightIndex = idx;
                                a4.adapter.enabled = true;
                                FrameItem item5 = (FrameItem) a4.items.get(idx);
                                item5.image = path5;
                                item5.status = "New";
                                a4.adapter.replaceItem(idx, item5);
                            }
                        }
                    } catch (Exception e11) {
                        e11.printStackTrace();
                    }
                } catch (Exception e12) {
                    e12.printStackTrace();
                }
                break;
        }
    }
}
