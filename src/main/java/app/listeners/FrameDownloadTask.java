/*
 * Downloads one remote image into a local directory on a background thread, then connects the
 * saved file to the edit screen. Mode 0 handles the sticker at the activity's
 * selectedStickerPosition, and any other mode handles the frame at selectedPosition. The position
 * is read once at the start, so a later change of selection does not change which row gets
 * updated. download() streams the file, posts progress to the UI thread, and returns
 * "absolutePath:position" or null. onPostExecute hands that string to onDownloaded, which shows a
 * toast, moves the adapter highlight and replaces the row's FrameItem with the local path.
 */
package app.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.Toast;
import app.animation.MediaScanClient;
import app.splitinstall.BitmapLoader;
import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.activities.LoveFramesEditActivity;
import app.tasks.BackgroundTask;
import app.frame.model.FrameItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * @noinspection SpellCheckingInspection, IOStreamConstructor, TextBlockMigration
 */
@SuppressWarnings("WeakerAccess")
public final class FrameDownloadTask extends BackgroundTask {

    /**
     * Activity whose lists, adapters, selection indexes and result fields this task reads and
     * writes.
     */
    public final LoveFramesEditActivity activity;
    /**
     * Target folder; the saved file takes the last path segment of the download URL as its name.
     */
    public final File directory;
    /**
     * In download() and onDownloaded(), 0 selects the sticker path and any other value selects the
     * frame path.
     */
    public final int mode;

    public FrameDownloadTask(LoveFramesEditActivity activity, File directory, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.directory = directory;
    }

    @Override
    public final Object doInBackground() {
        // Both branches call download(), which does its own mode check; the String or null it
        // returns becomes onPostExecute's result.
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

    @Override
    public final void onPostExecute(Object result) {
        switch (mode) {
            case 0:
                // The cast lets null through, so a failed download reaches onDownloaded(null).
                String w = (String) result;
                onDownloaded(w);
                break;
            default:
                String z = (String) result;
                onDownloaded(z);
                break;
        }
    }

    /**
     * Blocking download that returns a string such as "/…/frames/heart.png:3". Every exception is
     * printed and swallowed, so a failure in building the URL, connecting, opening the file or
     * reading gives null.
     */
    public final String download() {
        File file = null;
        // Running byte total, passed with the content length to each progress update.
        long downloaded = 0L;
        String path;
        String fileName;
        LoveFramesEditActivity activity = this.activity;
        InputStream input = null;
        FileOutputStream outputStream;
        int position;
        int result;
        // Mode 0 downloads a sticker, any other mode a frame.
        if (mode == 0) {
            try {
                position = activity.selectedStickerPosition;
                // Before connecting, posts kind 5 with the captured position so the stickers
                // adapter can mark that row as loading.
                activity.runOnUiThread(new UiUpdateRunnable(this, position, 5));
                // A sticker's image field holds the URL itself, whereas a frame's link goes
                // through iconImageMap.
                URL url = new URL(((FrameItem) activity.stickerItems.get(activity.selectedStickerPosition)).image.toString());
                path = url.getPath();
                // Keeps the leading slash: "/a/b/heart.png" gives "/heart.png", and
                // File(directory, name) places that under directory.
                fileName = path != null ? path.substring(path.lastIndexOf('/')) : null;
                if (fileName != null) {
                    file = new File(directory, fileName);
                }
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                // This is -1 when the server sends no length; then no progress updates are posted,
                // but the file is still written.
                result = connection.getContentLength();
                input = connection.getInputStream();

                // If file is null or cannot be opened, the method returns null at once; the
                // finally block below still closes input.
                try {
                    outputStream = new FileOutputStream(file);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }

                int bytesRead;
                byte[] buffer = new byte[4096];
                // Reads 4096 bytes at a time and posts a ProgressUpdater for each chunk before
                // writing it, so a 10000-byte file gives updates at 4096, 8192 and 10000.
                while ((bytesRead = input.read(buffer)) != -1) {
                    downloaded += bytesRead;
                    if (result > 0) {
                        activity.runOnUiThread(new ProgressUpdater(this, downloaded, result, position, 4));
                    }
                    outputStream.write(buffer, 0, bytesRead);
                }
                outputStream.flush();
                outputStream.close();
                // Hands the saved path to MediaScanClient, using the application context rather
                // than the activity.
                new MediaScanClient(activity.getApplicationContext(), file.getAbsolutePath());
                // The position goes after a colon so onDownloaded can find the row even if the
                // selection has moved since.
                path = file.getAbsolutePath() + ":" + position;
                return path;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs on success, on failure and on the early return above.
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            try {
                position = activity.selectedPosition;
                // Kind 6 marks the selected row in the frames adapter as loading.
                activity.runOnUiThread(new UiUpdateRunnable(this, position, 6));
                // The item's link is looked up in iconImageMap to get the download URL. A
                // missing entry gives null, new URL throws, and the method returns null.
                URL url = new URL((String) activity.iconImageMap.get(((FrameItem) activity.frameItems.get(activity.selectedPosition)).image.toString()));
                path = url.getPath();
                fileName = path != null ? path.substring(path.lastIndexOf('/')) : null;
                if (fileName != null) {
                    file = new File(directory, fileName);
                }
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                result = connection.getContentLength();
                input = connection.getInputStream();

                try {
                    outputStream = new FileOutputStream(file);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }

                int bytesRead;
                byte[] buffer = new byte[4096];
                while ((bytesRead = input.read(buffer)) != -1) {
                    downloaded += bytesRead;
                    if (result > 0) {
                        // Tag 5 here and tag 4 in the sticker branch tell ProgressUpdater whether
                        // frame or sticker progress is meant.
                        activity.runOnUiThread(new ProgressUpdater(this, downloaded, result, position, 5));
                    }
                    outputStream.write(buffer, 0, bytesRead);
                }
                outputStream.flush();
                outputStream.close();
                new MediaScanClient(activity.getApplicationContext(), file.getAbsolutePath());
                path = file.getAbsolutePath() + ":" + position;
                return path;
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
        }
        // Reached only when an exception was caught in either branch.
        return null;
    }

    /**
     * A null result, from a failed download, leaves the path null, so the no-internet message
     * shows.
     */
    public final void onDownloaded(String result) {
        String filePath;
        int position;

        LoveFramesEditActivity activity = this.activity;
        switch (mode) {
            case 0:
                try {
                    // pathAndPosition splits the "path:position" string from download(); the
                    // position then indexes stickerItems below.
                    String[] parts = pathAndPosition(result);
                    filePath = parts[0];
                    position = Integer.parseInt(parts[1]);

                    if (filePath != null) {
                        try {
                            Toast.makeText((Context) activity.contextReference.get(), activity.getString(R.string.sticker_downloaded), Toast.LENGTH_SHORT).show();
                            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                            // decodeFile returns null for an unreadable or non-image file; then no
                            // sticker is added, but the row is still updated.
                            if (bitmap != null) {
                                activity.addSticker(bitmap, -1);
                            }

                            // The old highlighted row is disabled, cleared and redrawn first, so
                            // only the new row ends up highlighted; -1 means no row is
                            // highlighted.
                            int oldHighlight = activity.stickersAdapter.highlightIndex;
                            if (oldHighlight > -1) {
                                try {
                                    activity.stickersAdapter.enabled = false;
                                    activity.stickersAdapter.highlightIndex = -1;
                                    activity.stickersAdapter.notifyItemChanged(oldHighlight);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // The highlight moves to the downloaded row, for example from 2 to 3
                            // once row 3 finishes.
                            activity.stickersAdapter.highlightIndex = position;
                            activity.stickersAdapter.enabled = true;
                            FrameItem item = (FrameItem) activity.stickerItems.get(position);
                            // The row now refers to the local file instead of the remote link and
                            // is marked "New" before the adapter replaces it.
                            item.image = filePath;
                            item.status = "New";
                            activity.stickersAdapter.replaceItem(position, item);
                        } catch (Exception e) {
                            try {
                                e.printStackTrace();
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                    } else {
                        try {
                            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    String[] parts = pathAndPosition(result);
                    filePath = parts[0];
                    position = Integer.parseInt(parts[1]);
                    if (filePath != null) {
                        // Records the frame's row and path in the activity's parallel lists and
                        // makes it the selected resource. This comes before any UI work, so the
                        // values are kept even if the activity restarts below.
                        activity.downloadedPositions.add(position);
                        activity.downloadedPaths.add(filePath);
                        activity.selectedResource = filePath;
                    }
                    // With no disposables, the activity is restarted through restartActivity
                    // instead of having its views updated in place.
                    if (activity.disposables == null) {
                        LoveFramesEditActivity.restartActivity(activity);
                    } else {
                        try {
                            // Dismisses the loading dialog whether the download succeeded or
                            // failed.
                            if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                                activity.loadingDialog.dismiss();
                            }

                            if (filePath != null) {
                                try {
                                    Toast.makeText((Context) activity.contextReference.get(), activity.getString(R.string.frame_downloaded), Toast.LENGTH_SHORT).show();
                                    activity.newFrameDownloaded = true;
                                    // Passes only the file name, so "/x/frames/heart.png" gives
                                    // "heart.png".
                                    activity.updateFrameLayout(position, filePath.substring(filePath.lastIndexOf('/') + 1));

                                    // On OutOfMemoryError the bitmap is decoded again with
                                    // BitmapLoader.maxSize lowered to 400. maxSize is then set
                                    // back to 512 whether or not the retry worked.
                                    try {
                                        ((ImageView) activity.binding.selectedFrameImageView).setImageBitmap(
                                                BitmapLoader.loadBitmap(filePath)
                                        );
                                    } catch (OutOfMemoryError e) {
                                        e.printStackTrace();
                                        try {
                                            BitmapLoader.maxSize = 400;
                                            ((ImageView) activity.binding.selectedFrameImageView).setImageBitmap(
                                                    BitmapLoader.loadBitmap(filePath)
                                            );
                                        } catch (OutOfMemoryError | Exception e2) {
                                            e2.printStackTrace();
                                        }
                                        BitmapLoader.maxSize = 512;
                                    }

                                    // Same highlight hand-over as for stickers, here on
                                    // framesAdapter.
                                    int oldHighlight = activity.framesAdapter.highlightIndex;
                                    if (oldHighlight > -1) {
                                        try {
                                            activity.framesAdapter.enabled = false;
                                            activity.framesAdapter.highlightIndex = -1;
                                            activity.framesAdapter.notifyItemChanged(oldHighlight);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    activity.framesAdapter.highlightIndex = position;
                                    activity.framesAdapter.enabled = true;
                                    FrameItem item = (FrameItem) activity.frameItems.get(position);
                                    item.image = filePath;
                                    item.status = "New";
                                    activity.framesAdapter.replaceItem(position, item);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
