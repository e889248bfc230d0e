/*
 * Turns a list of AdInfo records into JSON and writes it to one of two files named by an
 * AdsLoaderThread. Kind 0 stores the array under "exit_ads" in exitAdsPath, and any other kind
 * stores it under "main_ads" in mainAdsPath. Both branches follow the same steps: build one object
 * per ad, including its local icon path, wrap them in one array, then replace the target file.
 * Unlike action 0 of AdsWriteTask, no version object is written.
 */
package ads;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import models.AdInfo;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ExitAdsWriter implements Runnable {
    // 0 writes the exit ads file, anything else the main ads file
    public final int   kind;
    /**
     * Read only for its exitAdsPath and mainAdsPath fields.
     */
    public final AdsLoaderThread paths;
    /**
     * Raw list. Every element is cast to AdInfo, so it must hold AdInfo objects only.
     */
    public final ArrayList            ads;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                String jsonString = null;
                JSONObject allAppsObj = new JSONObject();
                JSONArray adsArray = new JSONArray();
                try {
                    // Example: one ad gives {"exit_ads":[{"app_name":...,"version_number":...}]}.
                    // An empty list gives {"exit_ads":[]}, and that still replaces the file.
                    for (int i = 0; i < this.ads.size(); ++i) {
                        final AdInfo adInfo = (AdInfo) this.ads.get(i);
                        final JSONObject adObj = new JSONObject();
                        adObj.put("app_name", adInfo.appName);
                        adObj.put("app_icon_link", adInfo.appIconLink);
                        adObj.put("app_play_store_link", adInfo.appPlayStoreLink);
                        // This field is written here but not by AdsWriteTask, so only these files
                        // record where each icon was cached on the device.
                        adObj.put("local_path_for_app_icon", adInfo.localPathForAppIcon);
                        adObj.put("version_number", adInfo.versionNumber);


                        adsArray.put(i, adObj);
                    }
                    allAppsObj.put("exit_ads", adsArray);
                    jsonString = allAppsObj.toString();
                } catch (JSONException e) {
                    // On a JSON failure jsonString stays null and the existing file is left
                    // untouched.
                    e.printStackTrace();
                }
                if (jsonString != null) {
                    FileOutputStream outputStream = null;
                    try {
                        final File file = new File((this.paths).exitAdsPath);
                        final File parentFile = file.getParentFile();
                        // A path with no parent directory writes nothing.
                        if (parentFile != null) {
                            file.getParentFile().mkdirs();
                            if (file.exists()) {
                                // The old file is deleted before the new stream opens, so the
                                // result holds only the new JSON.
                                file.delete();
                            }
                            outputStream = new FileOutputStream(file);
                            outputStream.write(jsonString.getBytes());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    } finally {
                        // Closing happens in finally so the stream is released on a failed write
                        // too. Close errors are only logged.
                        if (outputStream != null) {
                            try {
                                outputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    return;
                }
                return;
            }
            // Mirrors case 0 step for step. Only the top-level key and the destination path
            // differ.
            default: {
                String jsonString = null;
                JSONObject allAppsObj = new JSONObject();
                JSONArray adsArray = new JSONArray();
                try {
                    for (int i = 0; i < this.ads.size(); ++i) {
                        final AdInfo adInfo = (AdInfo) this.ads.get(i);
                        final JSONObject adObj = new JSONObject();
                        adObj.put("app_name", adInfo.appName);
                        adObj.put("app_icon_link", adInfo.appIconLink);
                        adObj.put("app_play_store_link", adInfo.appPlayStoreLink);
                        adObj.put("local_path_for_app_icon", adInfo.localPathForAppIcon);
                        adObj.put("version_number", adInfo.versionNumber);


                        adsArray.put(i, adObj);
                    }
                    // The same ad objects as the exit file, grouped under a different key.
                    allAppsObj.put("main_ads", adsArray);
                    jsonString = allAppsObj.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jsonString != null) {
                    FileOutputStream outputStream = null;
                    try {
                        // A parent-less path writes nothing here either.
                        final File file = new File((this.paths).mainAdsPath);
                        final File parentFile = file.getParentFile();
                        if (parentFile != null) {
                            file.getParentFile().mkdirs();
                            if (file.exists()) {
                                file.delete();
                            }
                            outputStream = new FileOutputStream(file);
                            outputStream.write(jsonString.getBytes());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    } finally {
                        if (outputStream != null) {
                            try {
                                outputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    return;
                }
                return;
            }
        }
    }

    /**
     * The list reference is stored as is, so whatever the list holds when run executes is what
     * gets written.
     */
    public ExitAdsWriter( AdsLoaderThread adsLoaderThread, ArrayList<AdInfo> adsList,int kind) {
        this.kind = kind;
        this.paths = adsLoaderThread;
        this.ads = adsList;
    }
}
