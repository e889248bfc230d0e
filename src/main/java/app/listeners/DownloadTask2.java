/*
 * Downloads one image for a love-letter editing screen and hands it back to that screen's list.
 * The mode, fixed at construction, picks one of three paths. Mode 0 uses greetingList at
 * colorIndex2, mode 1 uses borderItems at frameCount, and any other value uses backgroundList at
 * screenWidth. doInBackground streams the item's URL into a file under the given directory,
 * posting progress runnables to the UI thread as it goes, and returns "absolute path:position" or
 * null. onPostExecute passes that string to handleDownloaded, which shows a toast, displays the
 * image or adds it as a sticker, moves the adapter highlight and marks the list item "New".
 */
package app.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.LoveLetterActivity;

import app.animation.MediaScanClient;
import app.splitinstall.BitmapLoader;
import app.tasks.BackgroundTask;
import app.frame.model.FrameItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public final class DownloadTask2 extends BackgroundTask {
    /**
     * Selects the list, adapter and view used in both the background step and the post-execute
     * step. Because it is final, both steps always agree on the same branch.
     */
    public final int mode;
    public final LoveLetterActivity activity;
    /**
     * Destination folder. Each file is named after the last URL path segment, and FileOutputStream
     * truncates, so downloading the same URL again overwrites the earlier file.
     */
    public final File directory;
    public DownloadTask2(LoveLetterActivity activity, File sdStateDir, int mode) {
        this.mode=mode;
        this.activity = activity;
        directory = sdStateDir;
    }
        @Override
        public Object doInBackground() {
            // Each branch returns "path:position" on success or null on any failure.
            // handleDownloaded reports the null case with the no-internet toast.
            switch (mode){
                case 0:
                    return downloadFont();
                case 1:
                    return downloadFrame();
                default:
                    return downloadSticker();
            }
        }

        @Override
        public void onPreExecute() {
            switch (mode){
                case 0:
                     super.onPreExecute();break;
                case 1:
                    super.onPreExecute();break;
                default:
                    super.onPreExecute();break;
            }
        }

    public String downloadFont() {
        InputStream inputStream = null;
        File file;
        try {
            // The index is copied once here. The UI updates and the returned string then name the
            // item selected at start, even if colorIndex2 changes during the download.
            int lastItemPosition = activity.colorIndex2;
            // Font mode passes 9 here and 8 to each ProgressUpdater. Frame mode uses 10 and 9, and
            // sticker mode uses 11 and 10.
            activity.runOnUiThread(new UiUpdateRunnable(this, lastItemPosition, 9));

            URL url = new URL(activity.greetingList.get(activity.colorIndex2).image.toString());
            String fileName = null;
            String filePath = url.getPath();
            if (filePath != null) {
                // The substring keeps the leading slash, so a path of "/fonts/a.png" gives
                // "/a.png". File(directory, "/a.png") still resolves to a.png inside directory.
                fileName = filePath.substring(filePath.lastIndexOf('/'));
            }
            file = null;
            if (fileName != null) {
                file = new File(directory, fileName);
            }
            URLConnection urlConnection =  (HttpURLConnection) url.openConnection() ;
            urlConnection.setDoInput(true);
            urlConnection.connect();
            // getContentLength returns -1 when the server sends no length. Progress posting is
            // then skipped, but the file is still written in full.
            int totalSize = urlConnection.getContentLength();
            inputStream = urlConnection.getInputStream();
            FileOutputStream fileOutput = new FileOutputStream(file);
            byte[] buffer = new byte[4096];
            long total = 0;
            int bufferLength;
            // Reads up to 4096 bytes at a time until read returns -1 at end of stream. total is a
            // long, so the running count does not overflow on large bodies.
            while((bufferLength = inputStream.read(buffer)) != -1) {
                total += bufferLength;
                if (totalSize > 0) {
                    // One runnable is posted per chunk. A 40960-byte file whose reads fill the
                    // buffer each time posts 10 updates, with totals 4096, 8192 and so on up to
                    // 40960.
                    activity. runOnUiThread(new ProgressUpdater(this, total, totalSize, lastItemPosition, 8));
                }
                fileOutput.write(buffer, 0, bufferLength);
            }
            // Flushing and closing come before the scan and the return, so the file on disk is
            // complete when the path is handed on.
            fileOutput.flush();
            fileOutput.close();
            // The instance is not stored; only its construction with the application context and
            // the file path is used.
            new MediaScanClient(activity.getApplicationContext(), file.getAbsolutePath());
            // For example "/x/a.png:3". handleDownloaded splits this on ':' to get the path back.
            return file.getAbsolutePath() + ":" + lastItemPosition;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The input stream is closed on both success and failure. An error from close itself
            // is only logged.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Same steps as downloadFont, but the URL comes from borderItems at frameCount and the UI
     * updates are tagged 10 and 9.
     */
    public String downloadFrame() {
        File file;
        InputStream inputStream = null;
        try {
            // Captured once, for the same reason as in downloadFont, so that later changes to
            // frameCount do not redirect the result.
            int position = activity.frameCount;
            activity. runOnUiThread(new UiUpdateRunnable(this, position, 10));

            URL url = new URL(activity. borderItems.get(activity.frameCount).image.toString());
            String file2 = null;
            String path2=url.getPath();
            if (path2 != null) {
                file2 = path2.substring(path2.lastIndexOf('/'));
            }
            file = null;
            if (file2 != null) {
                file = new File(directory, file2);
            }
            URLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            int fileSize = connection.getContentLength();
            inputStream = connection.getInputStream();
            FileOutputStream outputStream = new FileOutputStream(file);
            byte[] buffer = new byte[4096];
            long downloadedBytes = 0;
            int bytesRead;
            while((bytesRead = inputStream.read(buffer)) != -1) {
                downloadedBytes += bytesRead;
                if (fileSize > 0) {
                    activity.runOnUiThread(new ProgressUpdater(this, downloadedBytes, fileSize, position, 9));
                }
                outputStream.write(buffer, 0, bytesRead);
            }
            outputStream.flush();
            outputStream.close();

            new MediaScanClient(activity.getApplicationContext(), file.getAbsolutePath());
            return file.getAbsolutePath() + ":" + position;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Same steps again for stickers. The item comes from backgroundList at the index held in
     * screenWidth, and the UI updates are tagged 11 and 10.
     */
    public String downloadSticker() {
        File file;
        InputStream input = null;
        try {
            int lastPosition = activity.screenWidth;
            activity.runOnUiThread(new UiUpdateRunnable(this, lastPosition, 11));

            URL url = new URL(activity.backgroundList.get(activity.screenWidth).image.toString());
            String filePath = url.getPath();
            if (filePath != null) {
                // Unlike the other two methods, the path variable itself is reused to hold the
                // file name.
                filePath = filePath.substring(filePath.lastIndexOf('/'));
            }
            file = null;
            if (filePath != null) {
                file = new File(directory, filePath);
            }
            URLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            int totalSize = connection.getContentLength();
            input = connection.getInputStream();
            FileOutputStream output = new FileOutputStream(file);
            byte[] buffer = new byte[4096];
            long totalDownloaded = 0;
            int bytesRead;
            while ((bytesRead = input.read(buffer)) != -1) {
                totalDownloaded += bytesRead;
                if (totalSize > 0) {
                    activity.runOnUiThread(new ProgressUpdater(this, totalDownloaded, totalSize, lastPosition, 10));
                }
                output.write(buffer, 0, bytesRead);
            }
            output.flush();
            output.close();
            new MediaScanClient(activity.getApplicationContext(), file.getAbsolutePath());
            return file.getAbsolutePath() + ":" + lastPosition;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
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

    // src is "<absolute path>:<list position>", or null when the download failed
    public void handleDownloaded(String src) {
        // A null result shows the no-internet toast and stops. Any exception raised while showing
        // the toast is only logged.
        if (src == null) {
            try {
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        switch (mode){
            case 0:
                try {
                    // Splitting "path:3" gives ["path", "3"]. If the index is out of range for
                    // greetingList, get or replaceItem throws and the outer catch only logs it.
                    String sourceAndIndex[] = src.split(":");
                    String source = sourceAndIndex[0];
                    int index = Integer.parseInt(sourceAndIndex[1]);
                    if (source != null) {
                        // Font mode stores the downloaded path as fontFileName and shows the image
                        // in backgroundImageView.
                        activity.fontFileName = source;
                    }
                    if (source == null) {
                        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText((Context) activity.activityRef.get(), activity.getString(R.string.frame_downloaded), Toast.LENGTH_SHORT).show();
                        try {
                            activity. binding.backgroundImageView.setImageBitmap(BitmapLoader.loadBitmap(source));
                        } catch (OutOfMemoryError oom) {
                            oom.printStackTrace();
                            try {
                                BitmapLoader.maxDimension = 400;
                                activity. binding.backgroundImageView.setImageBitmap(BitmapLoader.loadBitmap(source));
                            }catch (OutOfMemoryError | Exception e){
                                e.printStackTrace();
                            }
                            BitmapLoader.maxDimension = 512;
                        }
                        // The previous highlight, where -1 means none, is cleared and its row is
                        // redrawn. Only then are the new index and the enabled flag set, so at
                        // most one row is marked.
                        var adapter = activity. textLayer;
                        int lastIndex = adapter. highlightIndex;
                        if (lastIndex > -1) {
                            try {
                                adapter. enabled = false;
                                adapter. highlightIndex = -1;
                                adapter.notifyItemChanged(lastIndex);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        activity. textLayer.highlightIndex = index;
                        activity. textLayer.enabled = true;
                        // The list entry now points at the local file with status "New", and
                        // replaceItem pushes it back into the adapter at the same position.
                        FrameItem item = (FrameItem) activity. greetingList.get(index);
                        item.image = source;
                        item.status = "New";
                        activity. textLayer.replaceItem(index, item);
                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                break;
            case 1:
                try {
                    // Same steps as mode 0, but using borderSelectedPath, borderImageView,
                    // imageLayer and borderItems.
                    String sourceAndIndex[] = src.split(":");
                    String source = sourceAndIndex[0];
                    int index = Integer.parseInt(sourceAndIndex[1]);
                    if (source != null) {
                        activity. borderSelectedPath=source ;
                    }
                    if (source == null) {
                        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText((Context) activity.activityRef.get(), activity.getString(R.string.frame_downloaded), Toast.LENGTH_SHORT).show();
                        try {
                            activity. binding.borderImageView.setImageBitmap(BitmapLoader.loadBitmap(source));
                        } catch (OutOfMemoryError oom)
                        {
                            oom.printStackTrace();
                            try {
                                // Same one-shot retry with the lower cap as in mode 0, restored to
                                // 512 afterwards.
                                BitmapLoader.maxDimension = 400;
                                activity. binding.borderImageView.setImageBitmap(BitmapLoader.loadBitmap(source));
                            }catch (OutOfMemoryError | Exception e){
                                e.printStackTrace();
                            }
                            BitmapLoader.maxDimension = 512;
                        }
                        var adapter = activity. imageLayer;
                        int lastIndex = adapter. highlightIndex;
                        if (lastIndex > -1) {
                            try {
                                adapter. enabled = false;
                                adapter. highlightIndex = -1;
                                adapter.notifyItemChanged(lastIndex);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        activity. imageLayer.highlightIndex = index;
                        activity. imageLayer.enabled = true;
                        FrameItem item = (FrameItem) activity. borderItems.get(index);
                        item.image = source;
                        item.status = "New";
                        activity. imageLayer.replaceItem(index, item);
                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                break;
                default:
                try {
                    // Sticker mode stores no path field. It decodes the file and adds the result
                    // to the canvas as a sticker.
                    String sourceAndIndex[] = src.split(":");
                    String source = sourceAndIndex[0];
                    int index = Integer.parseInt(sourceAndIndex[1]);
                    if (source == null) {
                        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText((Context) activity.activityRef.get(), activity.getString(R.string.sticker_downloaded), Toast.LENGTH_SHORT).show();
                        // decodeFile returns null for a file it cannot decode. In that case no
                        // sticker is added, but the list item is still marked "New" below.
                        Bitmap bitmap = BitmapFactory.decodeFile(source);
                        if (bitmap != null)
                            activity. addImageSticker(bitmap);
                        // Same highlight hand-over as the other modes, applied to shapeLayer.
                        var adapter = activity. shapeLayer;
                        int oldIndex = adapter. highlightIndex;
                        if (oldIndex > -1) {
                            try {
                                adapter. enabled = false;
                                adapter. highlightIndex = -1;
                                adapter.notifyItemChanged(oldIndex);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        activity. shapeLayer.highlightIndex = index;
                        activity. shapeLayer.enabled = true;
                        FrameItem item = (FrameItem) activity. backgroundList.get(index);
                        item.image = source;
                        item.status = "New";
                        activity. shapeLayer.replaceItem(index, item);
                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void onPostExecute(Object result) {
        // Every mode passes the result straight to handleDownloaded. The cast holds because
        // doInBackground only returns a String or null.
        switch (mode)
        {
            case 0: handleDownloaded((String) result);
                break;
            case 1: handleDownloaded((String) result);
                break;
                default: handleDownloaded((String) result);
                break;
        }
    }
}
