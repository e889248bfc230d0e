/*
 * Downloads one remote image into a local directory and then updates LoveImagesActivity with the
 * result. Mode 0 fetches the frame at imagePosition in imageItems. Any other mode fetches the
 * sticker at selectedImageIndex in stickerItems and posts progress with runOnUiThread. download
 * returns "absolutePath:position", or null on failure. onPostExecute hands that string to
 * deliverResult, which parses it back and updates the activity's lists, item status, adapter
 * highlight and toasts. The activity fields read when the download starts decide which item the
 * result is written to.
 */
package app.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.LoveImagesActivity;

import app.adapters.BaseItemAdapter;
import app.adapters.FrameEditAdapter;
import app.animation.MediaScanClient;
import app.loading.Loading;
import app.tasks.BackgroundTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ImageDownloadTask extends BackgroundTask {
    /**
     * 0 selects the frame path. Every other value selects the sticker path in download and
     * deliverResult.
     */
    public final int mode;
    public final LoveImagesActivity activity;
    /**
     * Folder that receives the downloaded file, named after the last segment of the URL path.
     */
    public final File directory;

    /**
     * Both branches run the same download call; mode only matters inside download.
     */
    @Override
    public final Object doInBackground() {
        switch (mode) {
            case 0:
                return download();
            default:
                return download();
        }
    }

    @Override
    public final void onPreExecute() {
        switch (mode) {
            case 0:
                super.onPreExecute();
                break;
            default:
                super.onPreExecute();
                break;
        }
    }

    // The result has the form "<saved file path>:<item position>"
    public final void deliverResult(String string) {
        // The position comes from the text after the first ':'. For example, "/dir/a.png:3" gives
        // the path "/dir/a.png" and the position 3. A null result leaves the path null; any
        // exception is caught at the end of the branch.
        switch (mode) {
            // Frame result: record the download, close the loading indicator, then either restart,
            // warn, or mark the item as local.
            case 0:
                int num2;
                String num;
                LoveImagesActivity loveletterimagesactivity;
                try {
                    String[] str = pathAndPosition(string);
                    num = str[0];
                    num2 = Integer.parseInt(str[1]);
                    loveletterimagesactivity = activity;
                    if (num != null) {
                        // The position and the path are added only together, so
                        // downloadedPositions and downloadedPaths stay parallel lists.
                        loveletterimagesactivity.downloadedPositions.add(Integer.valueOf(num2));
                        loveletterimagesactivity.downloadedPaths.add(num);
                    }
                    Loading loading = loveletterimagesactivity.loadingDrawable;
                    if (loading != null && loading.isShowing()) {
                        loveletterimagesactivity.loadingDrawable.dismiss();
                    }
                    // A null undoHistory restarts the activity through restartWithState. No toast
                    // and no item update happen, even when the download succeeded.
                    if (activity.undoHistory == null) {
                        LoveImagesActivity
                                .restartWithState(activity);
                    } else if (num == null) {
                        try {
                            Toast.makeText(loveletterimagesactivity.getApplicationContext(), loveletterimagesactivity.getString(R.string.no_internet), Toast.LENGTH_SHORT)
                                    .show();
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    } else {
                        try {
                            Toast.makeText((Context) loveletterimagesactivity.activityRef.get(), loveletterimagesactivity.getString(R.string.frame_downloaded), Toast.LENGTH_SHORT).show();
                            activity.newFrameDownloaded = true;
                            // The item's image now points to the local file, and its status "New"
                            // marks it as downloaded.
                            activity.imageItems.get(num2).image = num;
                            activity.imageItems.get(num2).status = "New";
                            // The download button is hidden because the selected frame is now
                            // local.
                            activity.binding.downloadImage.setVisibility(View.GONE);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
            // Sticker result: apply the bitmap, move the adapter highlight to the downloaded row,
            // and store the local path on the item.
            default:
                try {
                    String[] str = pathAndPosition(string);
                    num = str[0];
                    int num3 = Integer.parseInt(str[1]);
                    LoveImagesActivity loveletterimagesactivity2 = activity;
                    if (num == null) {
                        try {
                            Toast.makeText(loveletterimagesactivity2.getApplicationContext(), loveletterimagesactivity2.getString(R.string.no_internet), Toast.LENGTH_SHORT)
                                    .show();
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }

                    } else {
                        try {
                            Toast.makeText((Context) loveletterimagesactivity2.activityRef.get(), loveletterimagesactivity2.getString(R.string.sticker_downloaded), Toast.LENGTH_SHORT).show();
                            // decodeFile returns null when the file cannot be decoded; the sticker
                            // is then left unchanged, but the item below is still updated.
                            Bitmap decodeFile = BitmapFactory.decodeFile(num);
                            if (decodeFile != null) {
                                activity.setStickerBitmap(decodeFile, -1);
                            }
                            // The old highlight is cleared first. For example, with row 2
                            // highlighted and the download for row 5, row 2 is disabled, reset to
                            // -1 and redrawn through notifyItemChanged, and then highlightIndex
                            // becomes 5.
                            num2 = activity.itemAdapter.highlightIndex;
                            if (num2 > -1) {
                                try {
                                    FrameEditAdapter baseitemadapter = activity.itemAdapter;
                                    baseitemadapter.enabled = false;
                                    baseitemadapter.highlightIndex = -1;
                                    baseitemadapter.notifyItemChanged(num2);
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                            }
                            BaseItemAdapter baseitemadapter2 = activity.itemAdapter;
                            baseitemadapter2.highlightIndex = num3;
                            baseitemadapter2.enabled = true;
                            activity.stickerItems.get(num3).image = num;
                            activity.stickerItems.get(num3).status = "New";
                            // replaceItem pushes the item, now carrying the local path and the
                            // status "New", back into the adapter at the same row.
                            activity.itemAdapter.replaceItem(num3, activity.stickerItems.get(num3));
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }

                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
        }
    }


    /**
     * Runs the copy for the current mode and encodes the saved file with the item position that
     * was captured before connecting.
     */
    public final String download() {

        switch (mode) {
            case 0:
        InputStream responseBody = null;
        try {
            // The position is read once, before the network work, so the result names the item
            // that was requested even if imagePosition changes during the download.
            int num = activity.imagePosition;
            URL url = new URL(activity.imageItems.get(activity.imagePosition).image.toString());
            String strToPath = url.getPath();
            String name = null;
            if (strToPath != null) {
                // The name keeps its leading '/': the path "/img/heart.png" gives "/heart.png".
                // new File(directory, "/heart.png") still resolves to a child of directory.
                name = strToPath.substring(strToPath.lastIndexOf('/'));
            }
            File file = null;
            if (name != null) {
                file = new File(directory, name);
            }
            HttpURLConnection httpConnection = (HttpURLConnection) url.openConnection();
            httpConnection.setDoInput(true);
            httpConnection.connect();
            responseBody = httpConnection.getInputStream();
            String downloadedPath = null;
            try {
                // Copies the response in 4096-byte chunks until read returns -1, which marks the
                // end of the stream.
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                byte[] buf = new byte[4096];
                while (true) {
                    int numBytesReadFromNetwork = responseBody.read(buf);
                    if (numBytesReadFromNetwork == -1) {
                        break;
                    }
                    fileOutputStream.write(buf, 0, numBytesReadFromNetwork);
                }
                fileOutputStream.flush();
                fileOutputStream.close();
                new MediaScanClient(activity.getApplicationContext(), file.getAbsolutePath());
                // Example: the file /dir/heart.png at position 3 gives "/dir/heart.png:3", which
                // deliverResult splits back apart.
                downloadedPath = file.getAbsolutePath() + ":" + num;
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return downloadedPath;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        } finally {
            // The response stream is closed whether the copy succeeded, failed or returned early.
            if (null != responseBody) {
                try {
                    responseBody.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
            // The sticker path repeats the copy but also reports progress. A UiUpdateRunnable is
            // posted before the connection opens.
            default:
                InputStream responseBody2 = null;
                try {
                    // The selected index is captured once, before the download, and is reused for
                    // the progress updates and the result string.
                    int num = activity.selectedImageIndex;
                    activity.runOnUiThread(new UiUpdateRunnable(ImageDownloadTask.this, num, 7));
                    URL url = new URL(activity.stickerItems.get(activity.selectedImageIndex).image.toString());
                    String strToPath = url.getPath();
                    String name = null;
                    if (strToPath != null) {
                        name = strToPath.substring(strToPath.lastIndexOf('/'));
                    }
                    File file = null;
                    if (name != null) {
                        file = new File(directory, name);
                    }
                    HttpURLConnection httpConnection = (HttpURLConnection) url.openConnection();
                    httpConnection.setDoInput(true);
                    httpConnection.connect();
                    // getContentLength returns -1 when the server sends no length, which turns
                    // progress reporting off below.
                    int totalSize = httpConnection.getContentLength();
                    responseBody2 = httpConnection.getInputStream();
                    String downloadedPath2 = null;
                    try {
                        long totalDownloaded;
                        long currentDownloaded;
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        byte[] dataBuffer = new byte[4096];
                        totalDownloaded = 0L;
                        while (true) {
                            int bytesRead = responseBody2.read(dataBuffer);
                            if (bytesRead == -1) {
                                break;
                            }
                            // This is the running total. With a totalSize of 10000 and reads of
                            // 4096, 4096 and 1808 bytes, the totals passed on are 4096, 8192 and
                            // 10000.
                            currentDownloaded = totalDownloaded + bytesRead;
                            // Progress is only reported when the server sends a content length
                            if (totalSize > 0) {
                                // A new ProgressUpdater is posted on the UI thread for each chunk,
                                // carrying the running total, the full size and the item position.
                                activity.runOnUiThread(new ProgressUpdater(ImageDownloadTask.this, currentDownloaded, totalSize, num, 6));

                            }
                            fileOutputStream.write(dataBuffer, 0, bytesRead);
                            totalDownloaded = currentDownloaded;
                        }
                        fileOutputStream.flush();
                        fileOutputStream.close();
                        new MediaScanClient(activity.getApplicationContext(), file.getAbsolutePath());
                        downloadedPath2 = file.getAbsolutePath() + ":" + num;
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    return downloadedPath2;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return null;
                } finally {
                    if (null != responseBody2) {
                        try {
                            responseBody2.close();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
        }
    }

    @Override
    public final void onPostExecute(Object object) {
        switch (mode) {
            case 0:
                // The cast accepts null, which download returns on failure. Both modes route
                // through deliverResult, which branches on mode itself.
                deliverResult((String) object);
                break;
            default:
                deliverResult((String) object);
                break;
        }
    }

    public ImageDownloadTask(final LoveImagesActivity activity, File file, final int mode) {

        this.mode = mode;
        this.activity = activity;
        this.directory = file;
    }
}
