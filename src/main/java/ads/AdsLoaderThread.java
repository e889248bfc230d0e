/*
 * Loads promotional app listings on a background thread by merging cached JSON script files with
 * two JSON documents fetched over HTTP. run calls loadAds, which reads and parses the local
 * all-apps catalog, the local app-numbers file and the cached main and exit ad lists. When the
 * device is online, it then fetches the remote catalog and the selected app numbers. A catalog
 * with a higher version replaces the local one and is handed to a writer task. The fetched numbers
 * go to mergeAds, which either rebuilds both lists or adjusts them position by position through
 * updateAds, growAds and shrinkAds; each of these calls updateAd, which calls downloadIcon when an
 * icon must be fetched. The mainAdsUpdated, exitAdsUpdated and refreshNeeded flags set during
 * merging decide which lists are passed on to writer threads.
 */
package ads;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Environment;

import androidx.emoji2.text.m_2;
import androidx.fragment.app.l_2;

import app.splitinstall.BitmapLoader;

import com.velradex.love.letter.maker.activities.Launcher;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import models.AdInfo;
import models.AppNumbers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import storage.CacheManager;

/**
 * Extends Thread so that start() runs loadAds off the caller's thread. The results are left in
 * public fields and in the lists handed to writer threads, not returned.
 */
public final class AdsLoaderThread extends Thread {
    /**
     * Used for the connectivity checks in loadAds and downloadIcon, and passed on to every icon
     * download.
     */
    public Context context;
    /**
     * Passed to setLauncherFlag after icons are handed on. It may be null: downloadMainIcons skips
     * the call in that case, and setLauncherFlag catches the failure for the exit list.
     */
    public l_2 host;
    /**
     * Path of the local JSON document that holds the exit_ads, main_ads and share_ads objects,
     * each with an app_numbers string. It is read by readAppNumbersFile.
     */
    public final String appNumbersPath;
    /**
     * Set to true when the exit list is rebuilt or any exit entry changes. This class only ever
     * sets it to true. When it is true at the end of a merge, downloadExitIcons receives the exit
     * list.
     */
    public boolean exitAdsUpdated = false;
    /**
     * Set to ".png" at the start of loadAds and null before that. It is appended to every ad
     * number to form both the icon file name and the catalog key, so number "7" becomes "7.png".
     */
    public String iconSuffix;
    /**
     * Local cached main ad list, read by readAdsFile(1).
     */
    public final String mainAdsPath;
    /**
     * Set when the main list is rebuilt or any main entry changes. When it is true,
     * downloadMainIcons receives the main list.
     */
    public boolean mainAdsUpdated = false;
    /**
     * Local cached exit ad list, read by readAdsFile(0).
     */
    public final String exitAdsPath;
    /**
     * When true at the end of mergeAds, a new thread runs an m_2 task built from this object and
     * the fetched numbers. It is set whenever the lists are rebuilt or either numbers string
     * differs from the cached one.
     */
    public boolean refreshNeeded = false;
    /**
     * Local catalog holding a version object and an all_ads array, read by readAllAppsFile.
     */
    public final String allAppsPath;
    /**
     * Checked before every file read, fetch and merge in run and loadAds. When it is false, the
     * lists stay empty and no network request or merge happens. Clearing it during a run skips
     * whatever steps remain.
     */
    public boolean enabled = true;
    /**
     * Ends with "/", so downloadIcon can append a file name directly.
     */
    public final String appsDirPath;
    /**
     * Holds snapshot copies of the cached main entries. It is filled at the start of mergeAds's
     * sync branch and cleared at its end. updateAd reads the old versionNumber from these copies
     * because the live list entries are overwritten in place during the merge.
     */
    public final ArrayList cachedMainAds = new ArrayList<>();
    /**
     * Holds snapshot copies of the cached exit entries, with the same lifetime as cachedMainAds.
     * updateAd searches this list first.
     */
    public final ArrayList cachedExitAds = new ArrayList<>();
    /**
     * Nine Play Store market URIs, paired by index with appNames.
     */
    public static final String[] storeLinks = new String[] {"market://details?id=com.example.funnyphotoeditor", "market://details?id=com.example.romanticphotoframes", "market://details?id=com.example.voicediary", "market://details?id=com.example.videoeditor", "market://details?id=com.example.backgroundchanger", "market://details?id=com.example.diary", "market://details?id=com.example.lovephotoframes", "market://details?id=com.example.waterfallphotoframes", "market://details?id=com.example.picframescollage"};
    /**
     * Nine display names in the same order as storeLinks, so appNames[i] labels storeLinks[i].
     */
    public static final String[] appNames = new String[] {"Funny Photo Editor", "Romantic Love Photo Frames", "Voice Diary", "Vid Edit", "Background Changer", "Diary", "Love Photo Frames HD", "Waterfall Photo Frames 2", "Pic Frames Collage"};


    /**
     * Fixes every path once, from a single base directory: the four script files go under
     * <base>/.AdStudio/scripts/ and the icons under <base>/.AdStudio/apps/. The base comes from
     * e_2.o(context) when CacheManager.useAppStorage() returns true, and is the external storage
     * root otherwise. The paths are final, so this choice holds for the life of the object.
     */
    public AdsLoaderThread(Context con, l_2 activity) {
        this.context = con;
        this.host = activity;
        // Each branch starts the builder with the same base as its script paths, so the icon
        // directory always sits beside the scripts.
        StringBuilder builder;
        if (CacheManager.useAppStorage()) {
            this.appNumbersPath = com.bumptech.glide.e_2.o(this.context) + "/.AdStudio/scripts/" + "vs_appsnumbers.txt";
            this.mainAdsPath = com.bumptech.glide.e_2.o(this.context) + "/.AdStudio/scripts/" + "vs_mainAds.txt";
            this.exitAdsPath = com.bumptech.glide.e_2.o(this.context) + "/.AdStudio/scripts/" + "vs_exitAds.txt";
            this.allAppsPath = com.bumptech.glide.e_2.o(this.context) + "/.AdStudio/scripts/" + "vs_allapps.txt";
            builder = new StringBuilder();
            builder.append(com.bumptech.glide.e_2.o(this.context));
        } else {
            this.appNumbersPath = Environment.getExternalStorageDirectory() + "/.AdStudio/scripts/" + "vs_appsnumbers.txt";
            this.mainAdsPath = Environment.getExternalStorageDirectory() + "/.AdStudio/scripts/" + "vs_mainAds.txt";
            this.exitAdsPath = Environment.getExternalStorageDirectory() + "/.AdStudio/scripts/" + "vs_exitAds.txt";
            this.allAppsPath = Environment.getExternalStorageDirectory() + "/.AdStudio/scripts/" + "vs_allapps.txt";
            builder = new StringBuilder();
            builder.append(Environment.getExternalStorageDirectory());
        }
        // The trailing slash lets downloadIcon join the directory and file name without adding a
        // separator.
        this.appsDirPath = builder.append("/.AdStudio/apps/").toString();
    }

    @Override
    public final void run() {
        // Any exception from loadAds is printed and the thread ends normally; nothing is rethrown
        // to the caller.
        try {
            if (this.enabled) {
                // The thread id, narrowed to an int, becomes the traffic-stats tag, so socket
                // traffic from this thread is counted under its own tag. An id above
                // Integer.MAX_VALUE keeps only its low 32 bits.
                int tagId = (int) Thread.currentThread().getId();
                TrafficStats.setThreadStatsTag(tagId);
                loadAds(this.context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Local data is parsed first, so the version number and cached lists are ready before any
     * network call. The remote documents are fetched only when BitmapLoader.isOnline reports a
     * connection. Every failure is caught and printed, so a bad document ends the load quietly.
     */
    public final void loadAds(Context con) {
        try {
            AppNumbers localExitNumbers;
            AppNumbers localMainNumbers;
            // A missing file reads as "", which the checks below treat the same as a disabled
            // read: that source is skipped.
            String appNumbersJson = this.enabled ? readAppNumbersFile() : null;
            String readAllAppsFile = this.enabled ? readAllAppsFile() : null;
            String mainAdsJson = this.enabled ? readAdsFile(1) : null;
            String exitAdsJson = this.enabled ? readAdsFile(0) : null;
            ArrayList<AdInfo> localAllAppsList = new ArrayList<>();
            ArrayList<AdInfo> localMainAdsList = new ArrayList<>();
            ArrayList<AdInfo> localExitAdsList = new ArrayList<>();
            // Stays 0 when there is no local catalog, so any fetched version of 1 or more replaces
            // it.
            int localAllAppsVersion = 0;
            // Must be set before parseAllApps runs with "fromServer" and before merging, because
            // every key built from an ad number uses it.
            this.iconSuffix = ".png";
            // Both numbers stay null when the file is missing or empty. This sends mergeAds into
            // its rebuild branch.
            if (appNumbersJson == null || appNumbersJson.length() <= 0 || !this.enabled) {
                localExitNumbers = null;
                localMainNumbers = null;
            } else {
                localExitNumbers = parseAppNumbers(0, appNumbersJson);
                localMainNumbers = parseAppNumbers(1, appNumbersJson);
            }
            // The local catalog is parsed with "fromPhone", so its icon links are used exactly as
            // stored.
            if (readAllAppsFile != null && readAllAppsFile.length() > 0 && this.enabled) {
                localAllAppsVersion = parseVersion(readAllAppsFile);
                localAllAppsList = parseAllApps(readAllAppsFile, "fromPhone");
            }
            // parseAds returns null when an entry lacks local_path_for_app_icon. A null list also
            // sends mergeAds into its rebuild branch.
            if (mainAdsJson != null && mainAdsJson.length() > 0 && this.enabled) {
                localMainAdsList = parseAds(1, mainAdsJson);
            }
            if (exitAdsJson != null && exitAdsJson.length() > 0 && this.enabled) {
                localExitAdsList = parseAds(0, exitAdsJson);
            }
            // When offline, the locally parsed data goes no further in this method: nothing is
            // merged or written.
            if (BitmapLoader.isOnline(con)) {
                try {
                    // Both documents are fetched before either is parsed, and each fetch is again
                    // gated on enabled.
                    String fetchedAllApps = this.enabled ? fetchAllApps() : null;
                    String fetchedSelectedApps = this.enabled ? fetchSelectedApps() : null;
                    if (fetchedAllApps != null && fetchedAllApps.length() > 0) {
                        int fetchedVersion = parseVersion(fetchedAllApps);
                        // Example: with local version 4 and fetched version 5, the server list
                        // replaces the local one and a writer thread receives it with version 5; a
                        // fetched version of 4 or less keeps the local list. If the server list
                        // parses to nothing, the catalog used for merging is empty and no write
                        // starts.
                        if (fetchedVersion > localAllAppsVersion) {
                            localAllAppsList.clear();
                            localAllAppsList = parseAllApps(fetchedAllApps, "fromServer");
                            if (this.enabled && localAllAppsList.size() > 0) {
                                new Thread(new AdsWriteTask(this, localAllAppsList, fetchedVersion, 0)).start();
                            }
                        }
                    }
                    if (fetchedSelectedApps != null && fetchedSelectedApps.length() > 0) {
                        // The exit and main numbers are read from the same fetched document, keyed
                        // by exit_ads and main_ads.
                        AppNumbers exitNumbersFetched = parseAdNumbers(0, fetchedSelectedApps);
                        AppNumbers mainNumbersFetched = parseAdNumbers(1, fetchedSelectedApps);
                        if (this.enabled) {
                            // A merge happens only when the selected-apps text is non-empty. It
                            // needs the catalog, both the cached and fetched numbers, and both
                            // cached lists.
                            mergeAds(localAllAppsList, localExitNumbers, localMainNumbers, exitNumbersFetched, mainNumbersFetched, localExitAdsList, localMainAdsList, con);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Joins the file's lines with no separator, which is harmless for JSON. Returns "" when the
     * file does not exist.
     */
    public final String readAppNumbersFile() {
        StringBuilder sb = new StringBuilder();
        File file = new File(this.appNumbersPath);
        if (file.exists()) {
            BufferedReader bufferedReader = null;
            try {
                bufferedReader = new BufferedReader(new FileReader(file));
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    sb.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (sb.length() > 0) {
                    sb.delete(0, sb.length() - 1);
                }
            } finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }
        return sb.toString();
    }

    /**
     * 0 selects the exit file and 1 the main file. Any other value selects no file and returns "",
     * as a missing file does.
     */
    public final String readAdsFile(int exitOrMain) {
        StringBuilder sb = new StringBuilder();
        BufferedReader bufferedReader = null;
        final File file = exitOrMain == 0 ? new File(this.exitAdsPath) : exitOrMain == 1 ? new File(this.mainAdsPath) : null;
        if (file != null && file.exists()) {
            try {
                bufferedReader = new BufferedReader(new FileReader(file));
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    sb.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (sb.length() > 0) {
                    sb.delete(0, sb.length() - 1);
                }
            } finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }
        return sb.toString();
    }

    /**
     * Reads the catalog file the same way: lines are joined without separators, and a missing file
     * gives "".
     */
    public final String readAllAppsFile() {
        StringBuilder sb = new StringBuilder();
        File file = new File(this.allAppsPath);
        if (file.exists()) {
            BufferedReader bufferedReader = null;
            try {
                bufferedReader = new BufferedReader(new FileReader(file));
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    sb.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (sb.length() > 0) {
                    sb.delete(0, sb.length() - 1);
                }
            } finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }
        return sb.toString();
    }

    /**
     * Issues a plain GET through HttpURLConnection and joins the response lines. Returns "" when
     * the request fails before any line is read. The connection is disconnected and both readers
     * closed in finally, whether or not the read succeeds.
     */
    public static String fetchAllApps() {
        HttpURLConnection urlConnection;
        BufferedInputStream in;
        StringBuilder sb = new StringBuilder();
        BufferedReader bufferedReader = null;
        urlConnection = null;
        in = null;
        try {
            urlConnection = (HttpURLConnection) new URL("https://ads-storage.example/allapps.txt").openConnection();
            in = new BufferedInputStream(urlConnection.getInputStream());
            bufferedReader = new BufferedReader(new InputStreamReader(in));
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (sb.length() > 0) {
                sb.delete(0, sb.length() - 1);
            }
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    /**
     * Expects {"all_ads":[{app_name, app_icon_link, app_play_store_link, version_number}, ...]}. A
     * JSONException stops the loop but keeps the entries parsed so far: a missing field in the
     * third entry returns the first two. Unparseable text returns an empty list.
     */
    public final ArrayList parseAllApps(String response, String fromPhoneOrServer) {
        ArrayList<AdInfo> allAdsArrayList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject != JSONObject.NULL) {
                JSONArray jsonArray = jsonObject.getJSONArray("all_ads");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject allAdsJSONObject = jsonArray.getJSONObject(i);
                        if (allAdsJSONObject != JSONObject.NULL) {
                            AdInfo allAdsJSONINFO = new AdInfo();
                            allAdsJSONINFO.appName = allAdsJSONObject.getString("app_name");
                            // Only server entries have iconSuffix appended. For example, link "7"
                            // becomes "7.png", the same key indexOfAd builds from ad number "7".
                            // Local entries are taken as stored.
                            if (fromPhoneOrServer.equalsIgnoreCase("fromServer")) {
                                allAdsJSONINFO.appIconLink = allAdsJSONObject.getString("app_icon_link") + this.iconSuffix;
                            } else {
                                allAdsJSONINFO.appIconLink = allAdsJSONObject.getString("app_icon_link");
                            }
                            allAdsJSONINFO.appPlayStoreLink = allAdsJSONObject.getString("app_play_store_link");
                            allAdsJSONINFO.versionNumber = allAdsJSONObject.getInt("version_number");
                            allAdsArrayList.add(allAdsJSONINFO);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return allAdsArrayList;
    }

    /**
     * Expects {"version":{"number":N}}. Any failure returns 0, which never exceeds a local
     * version, so a broken fetch never replaces the catalog.
     */
    public static int parseVersion(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject != JSONObject.NULL) {
                return jsonObject.getJSONObject("version").getInt("number");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    // Syncs the locally cached exit and main ads with the app numbers fetched from the server.
    public final void mergeAds(ArrayList allAppsArrayList, AppNumbers exitNumbers, AppNumbers mainNumbers, AppNumbers fetchedExitNumbers, AppNumbers fetchedMainNumbers, ArrayList cachedExitAdsList, ArrayList cachedMainAdsList, Context context) {
        // Takes the rebuild branch when either set of cached numbers is missing, or either cached
        // list is null or empty. Otherwise it takes the sync branch further down, which edits the
        // cached lists in place.
        if (exitNumbers == null || mainNumbers == null || cachedExitAdsList == null || cachedExitAdsList.size() <= 0 || cachedMainAdsList == null || cachedMainAdsList.size() <= 0) {
            if (exitNumbers == null || mainNumbers == null || cachedExitAdsList == null || cachedMainAdsList == null || cachedExitAdsList.size() == 0 || cachedMainAdsList.size() == 0) {
                try {
                    // A rebuild sets all three flags. Both lists are therefore always handed on,
                    // and the m_2 thread always starts.
                    this.mainAdsUpdated = true;
                    this.exitAdsUpdated = true;
                    this.refreshNeeded = true;
                    // The given list, or a fresh one when it is null, is emptied and the new
                    // entries are appended to it.
                    ArrayList<AdInfo> mainAdsList = cachedMainAdsList == null ? new ArrayList<>() : cachedMainAdsList;
                    ArrayList<AdInfo> exitAdsList = cachedExitAdsList == null ? new ArrayList<>() : cachedExitAdsList;
                    mainAdsList.clear();
                    exitAdsList.clear();
                    // Example: main app_numbers "3,7" yields keys "3.png" and "7.png". Each key is
                    // looked up in the catalog, its icon is downloaded from the pngs path, and one
                    // entry is appended. The list therefore follows the order of the numbers.
                    ArrayList<String> mainAppNumbersArrayList = new ArrayList<>(Arrays.asList(fetchedMainNumbers.appNumbers.split(",")));
                    for (int i = 0; i < mainAppNumbersArrayList.size(); i++) {
                        try {
                            String mainAppName = mainAppNumbersArrayList.get(i) + this.iconSuffix;
                            AdInfo cachedMainAdsInfo = new AdInfo();
                            // indexOfAd returns 0 for an unknown key. An unknown number therefore
                            // takes the first catalog entry's name, store link and version, but
                            // keeps its own icon name. With an empty catalog, get throws and the
                            // catch below skips the entry.
                            AdInfo allAppsInfo = (AdInfo) allAppsArrayList.get(indexOfAd(allAppsArrayList, mainAppName));
                            // downloadIcon returns null when offline or when the download fails.
                            // The entry is still added, with no local path.
                            cachedMainAdsInfo.localPathForAppIcon = downloadIcon(context, "https://ads-storage.example/pngs/" + mainAppName, mainAppName);
                            cachedMainAdsInfo.appName = allAppsInfo.appName;
                            cachedMainAdsInfo.appIconLink = mainAppName;
                            cachedMainAdsInfo.appPlayStoreLink = allAppsInfo.appPlayStoreLink;
                            cachedMainAdsInfo.versionNumber = allAppsInfo.versionNumber;
                            mainAdsList.add(cachedMainAdsInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Always true at this point, since it was set above. The main list is
                    // therefore handed on before the exit list is built.
                    if (this.mainAdsUpdated) {
                        downloadMainIcons(mainAdsList);
                    }
                    // The exit list is rebuilt from the fetched exit numbers in the same way as
                    // the main list.
                    String exitNumbersFetchedString = fetchedExitNumbers.appNumbers;
                    ArrayList<String> exitAppNumbersArrayList = new ArrayList<>(Arrays.asList(exitNumbersFetchedString.split(",")));
                    for (int i = 0; i < exitAppNumbersArrayList.size(); i++) {
                        try {
                            String exitAppName = exitAppNumbersArrayList.get(i) + this.iconSuffix;
                            AdInfo cachedExitsInfo = new AdInfo();
                            AdInfo allAppsInfo = (AdInfo) allAppsArrayList.get(indexOfAd(allAppsArrayList, exitAppName));
                            cachedExitsInfo.localPathForAppIcon = downloadIcon(context, "https://ads-storage.example/pngs/" + exitAppName, exitAppName);
                            cachedExitsInfo.appName = allAppsInfo.appName;
                            cachedExitsInfo.appIconLink = exitAppName;
                            cachedExitsInfo.appPlayStoreLink = allAppsInfo.appPlayStoreLink;
                            cachedExitsInfo.versionNumber = allAppsInfo.versionNumber;
                            exitAdsList.add(cachedExitsInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (this.exitAdsUpdated) {
                        downloadExitIcons(exitAdsList);
                    }
                    if (this.refreshNeeded) {
                        // Started last, after both lists have been handed to their writer threads.
                        new Thread(new m_2(this, fetchedExitNumbers, fetchedMainNumbers, 2)).start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // The sync branch first copies every cached entry into the snapshot fields. updateAd
            // can then compare against the versions as they were before this merge overwrote the
            // entries.
            Iterator it = cachedMainAdsList.iterator();
            while (it.hasNext()) {
                AdInfo ps = (AdInfo) it.next();
                AdInfo dump_ads = new AdInfo();
                dump_ads.appName = ps.appName;
                dump_ads.appIconLink = ps.appIconLink;
                dump_ads.appPlayStoreLink = ps.appPlayStoreLink;
                dump_ads.localPathForAppIcon = ps.localPathForAppIcon;
                dump_ads.versionNumber = ps.versionNumber;
                this.cachedMainAds.add(dump_ads);
            }
            Iterator it2 = cachedExitAdsList.iterator();
            while (it2.hasNext()) {
                AdInfo ps = (AdInfo) it2.next();
                AdInfo dump_ads = new AdInfo();
                dump_ads.appName = ps.appName;
                dump_ads.appIconLink = ps.appIconLink;
                dump_ads.appPlayStoreLink = ps.appPlayStoreLink;
                dump_ads.localPathForAppIcon = ps.localPathForAppIcon;
                dump_ads.versionNumber = ps.versionNumber;
                this.cachedExitAds.add(dump_ads);
            }
            // Compares whole strings. Example: cached "3,7" against fetched "3,7,9" gives 2 versus
            // 3 positions and calls growAds. "7,3" against "3,7" keeps the count and calls
            // updateAds. "3" against "3,7,9" calls shrinkAds. The reassigned list is the one
            // passed to downloadMainIcons below.
            if (!mainNumbers.appNumbers.equals(fetchedMainNumbers.appNumbers)) {
                try {
                    this.refreshNeeded = true;
                    this.mainAdsUpdated = true;
                    String fetchedAppNumbers = fetchedMainNumbers.appNumbers;
                    ArrayList<String> fetchedAppNumbersArrayList = new ArrayList<>(Arrays.asList(fetchedAppNumbers.split(",")));
                    String mainAppNumbers = mainNumbers.appNumbers;
                    ArrayList appNumbersArrayList = new ArrayList<>(Arrays.asList(mainAppNumbers.split(",")));
                    if (fetchedAppNumbersArrayList.size() == appNumbersArrayList.size()) {
                        cachedMainAdsList = updateAds(allAppsArrayList, fetchedAppNumbersArrayList, cachedExitAdsList, cachedMainAdsList, context, 1);
                    } else if (fetchedAppNumbersArrayList.size() > appNumbersArrayList.size()) {
                        cachedMainAdsList = growAds(allAppsArrayList, fetchedAppNumbersArrayList, cachedExitAdsList, cachedMainAdsList, context, 1);
                    } else {
                        cachedMainAdsList = shrinkAds(allAppsArrayList, fetchedAppNumbersArrayList, cachedExitAdsList, cachedMainAdsList, context, 1);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else {
                // Even when the numbers are unchanged, updateAds runs so that catalog changes
                // (name, store link, higher version) still reach the entries. In this path
                // updateAd sets mainAdsUpdated only if something actually changed.
                try {
                    String fetchedAppNumbers2 = fetchedMainNumbers.appNumbers;
                    cachedMainAdsList = updateAds(allAppsArrayList, new ArrayList<>(Arrays.asList(fetchedAppNumbers2.split(","))), cachedExitAdsList, cachedMainAdsList, context, 1);
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
            // The main list is handed on only when a main entry or the main numbers changed.
            if (this.mainAdsUpdated) {
                downloadMainIcons(cachedMainAdsList);
            }
            // The exit list goes through the same three-way choice, after the main list has
            // already been processed.
            if (!exitNumbers.appNumbers.equals(fetchedExitNumbers.appNumbers)) {
                try {
                    this.refreshNeeded = true;
                    this.exitAdsUpdated = true;
                    String fetchedAppNumbers3 = fetchedExitNumbers.appNumbers;
                    ArrayList<String> fetchedAppNumbersArrayList2 = new ArrayList<>(Arrays.asList(fetchedAppNumbers3.split(",")));
                    String exitAppNumbers = exitNumbers.appNumbers;
                    ArrayList<String> appNumbersArrayList2 = new ArrayList<>(Arrays.asList(exitAppNumbers.split(",")));
                    if (fetchedAppNumbersArrayList2.size() == appNumbersArrayList2.size()) {
                        cachedExitAdsList = updateAds(allAppsArrayList, fetchedAppNumbersArrayList2, cachedExitAdsList, cachedMainAdsList, context, 0);
                    } else if (fetchedAppNumbersArrayList2.size() > appNumbersArrayList2.size()) {
                        cachedExitAdsList = growAds(allAppsArrayList, fetchedAppNumbersArrayList2, cachedExitAdsList, cachedMainAdsList, context, 0);
                    } else {
                        cachedExitAdsList = shrinkAds(allAppsArrayList, fetchedAppNumbersArrayList2, cachedExitAdsList, cachedMainAdsList, context, 0);
                    }
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
            } else {
                try {
                    String fetchedAppNumbers4 = fetchedExitNumbers.appNumbers;
                    cachedExitAdsList = updateAds(allAppsArrayList, new ArrayList(Arrays.asList(fetchedAppNumbers4.split(","))), cachedExitAdsList, cachedMainAdsList, context, 0);
                } catch (Exception e5) {
                    e5.printStackTrace();
                }
            }
            if (this.exitAdsUpdated) {
                downloadExitIcons(cachedExitAdsList);
            }
            // The m_2 thread starts here only when a numbers string differed earlier in this
            // branch.
            if (this.refreshNeeded) {
                new Thread(new m_2(this, fetchedExitNumbers, fetchedMainNumbers, 2)).start();
            }
            // The snapshots are emptied so that a later merge starts with none and updateAd cannot
            // read stale versions.
            this.cachedExitAds.clear();
            this.cachedMainAds.clear();
        }
    }

    /**
     * Expects {"exit_ads":{"app_numbers":"3,7"}, "main_ads":{...}, "share_ads":{...}}. 0 reads
     * exit_ads, 1 reads main_ads, and any other value reads share_ads. If parsing fails, it
     * returns an AppNumbers whose appNumbers was never assigned here.
     */
    public static AppNumbers parseAppNumbers(int type, String string_data) {
        if (type == 0) {
            AppNumbers appNumbersINFO = new AppNumbers();
            try {
                JSONObject jsonObject = new JSONObject(string_data);
                if (jsonObject != JSONObject.NULL) {
                    JSONObject appExitNumbersObject = jsonObject.getJSONObject("exit_ads");
                    if (appExitNumbersObject != JSONObject.NULL) {
                        appNumbersINFO.appNumbers = appExitNumbersObject.getString("app_numbers");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return appNumbersINFO;
        } else if (type == 1) {
            AppNumbers appNumbersINFO2 = new AppNumbers();
            try {
                JSONObject jsonObject2 = new JSONObject(string_data);
                if (jsonObject2 != JSONObject.NULL) {
                    JSONObject appMainNumbersObject = jsonObject2.getJSONObject("main_ads");
                    if (appMainNumbersObject != JSONObject.NULL) {
                        appNumbersINFO2.appNumbers = appMainNumbersObject.getString("app_numbers");
                    }
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
            return appNumbersINFO2;
        } else {
            AppNumbers appNumbersINFO3 = new AppNumbers();
            try {
                JSONObject jsonObject3 = new JSONObject(string_data);
                if (jsonObject3 != JSONObject.NULL) {
                    JSONObject appShareNumbersObject = jsonObject3.getJSONObject("share_ads");
                    if (appShareNumbersObject != JSONObject.NULL) {
                        appNumbersINFO3.appNumbers = appShareNumbersObject.getString("app_numbers");
                    }
                }
            } catch (JSONException e3) {
                e3.printStackTrace();
            }
            return appNumbersINFO3;
        }
    }

    /**
     * Fetches the selected-numbers document the same way fetchAllApps fetches the catalog. Returns
     * "" when the request fails before any line arrives; the text feeds parseAdNumbers.
     */
    public static String fetchSelectedApps() {
        HttpURLConnection urlConnection;
        BufferedInputStream in;
        StringBuilder sb = new StringBuilder();
        BufferedReader bufferedReader = null;
        urlConnection = null;
        in = null;
        try {
            urlConnection = (HttpURLConnection) new URL("https://ads-storage.example/selectedapps.txt").openConnection();
            in = new BufferedInputStream(urlConnection.getInputStream());
            bufferedReader = new BufferedReader(new InputStreamReader(in));
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (sb.length() > 0) {
                sb.delete(0, sb.length() - 1);
            }
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    /**
     * Uses the same keys and gives the same results as parseAppNumbers. It is applied to the
     * fetched text, while parseAppNumbers reads the local file.
     */
    public static AppNumbers parseAdNumbers(int type, String string_data) {
        if (type == 0) {
            AppNumbers appNumbersINFO = new AppNumbers();
            try {
                JSONObject jsonObject = new JSONObject(string_data);
                if (jsonObject != JSONObject.NULL) {
                    JSONObject appNumbersObject = jsonObject.getJSONObject("exit_ads");
                    if (appNumbersObject != JSONObject.NULL) {
                        appNumbersINFO.appNumbers = appNumbersObject.getString("app_numbers");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return appNumbersINFO;
        } else if (type == 1) {
            AppNumbers appNumbersINFO2 = new AppNumbers();
            try {
                JSONObject jsonObject2 = new JSONObject(string_data);
                if (jsonObject2 != JSONObject.NULL) {
                    JSONObject appNumbersObject2 = jsonObject2.getJSONObject("main_ads");
                    if (appNumbersObject2 != JSONObject.NULL) {
                        appNumbersINFO2.appNumbers = appNumbersObject2.getString("app_numbers");
                    }
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
            return appNumbersINFO2;
        } else {
            AppNumbers appNumbersINFO3 = new AppNumbers();
            try {
                JSONObject jsonObject3 = new JSONObject(string_data);
                if (jsonObject3 != JSONObject.NULL) {
                    JSONObject appNumbersObject3 = jsonObject3.getJSONObject("share_ads");
                    if (appNumbersObject3 != JSONObject.NULL) {
                        appNumbersINFO3.appNumbers = appNumbersObject3.getString("app_numbers");
                    }
                }
            } catch (JSONException e3) {
                e3.printStackTrace();
            }
            return appNumbersINFO3;
        }
    }

    /**
     * 0 reads the exit_ads array, 1 the main_ads array and any other value the share_ads array.
     * Each element must have app_name, app_icon_link, app_play_store_link and version_number. A
     * missing required field stops the loop and returns the entries parsed before it.
     */
    public static ArrayList parseAds(int type, String string_data) {
        ArrayList<AdInfo> adsArrayList;
        if (type != 0) {
            if (type == 1) {
                adsArrayList = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(string_data);
                    if (jsonObject != JSONObject.NULL) {
                        JSONArray jsonArray = jsonObject.getJSONArray("main_ads");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject mainGetJsonObject = jsonArray.getJSONObject(i);
                                if (mainGetJsonObject != JSONObject.NULL) {
                                    AdInfo mainAdsJSONINFO = new AdInfo();
                                    mainAdsJSONINFO.appName = mainGetJsonObject.getString("app_name");
                                    mainAdsJSONINFO.appIconLink = mainGetJsonObject.getString("app_icon_link");
                                    // For main and exit entries, a missing local_path_for_app_icon
                                    // makes the whole call return null and discards any entries
                                    // already parsed. The message matched is the one org.json uses
                                    // for an absent key. Any other failure is printed and leaves
                                    // the path unset.
                                    try {
                                        String mainLocalPathJsonString = mainGetJsonObject.getString("local_path_for_app_icon");
                                        if (mainLocalPathJsonString != null) {
                                            mainAdsJSONINFO.localPathForAppIcon = mainLocalPathJsonString;
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        if (e.getMessage().equalsIgnoreCase("No value for local_path_for_app_icon")) {
                                            return null;
                                        }
                                    } catch (Exception ex3) {
                                        ex3.printStackTrace();
                                    }
                                    mainAdsJSONINFO.appPlayStoreLink = mainGetJsonObject.getString("app_play_store_link");
                                    mainAdsJSONINFO.versionNumber = mainGetJsonObject.getInt("version_number");
                                    adsArrayList.add(mainAdsJSONINFO);
                                }
                            }
                        }
                    }
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            } else {
                // Share entries treat local_path_for_app_icon as optional: any failure to read it
                // leaves the field unset and parsing continues.
                adsArrayList = new ArrayList<>();
                try {
                    JSONObject jsonObject2 = new JSONObject(string_data);
                    // Both early returns give an empty list, never null.
                    if (jsonObject2 == JSONObject.NULL) {
                        return adsArrayList;
                    }
                    JSONArray jsonArray2 = jsonObject2.getJSONArray("share_ads");
                    if (jsonArray2 == null || jsonArray2.length() <= 0) {
                        return adsArrayList;
                    }
                    for (int i2 = 0; i2 < jsonArray2.length(); i2++) {
                        JSONObject shareGetJsonObject = jsonArray2.getJSONObject(i2);
                        if (shareGetJsonObject != JSONObject.NULL) {
                            AdInfo shareAdsJSONINFO = new AdInfo();
                            shareAdsJSONINFO.appName = shareGetJsonObject.getString("app_name");
                            shareAdsJSONINFO.appIconLink = shareGetJsonObject.getString("app_icon_link");
                            try {
                                String shareLocalPathJsonString = shareGetJsonObject.getString("local_path_for_app_icon");
                                if (shareLocalPathJsonString != null) {
                                    shareAdsJSONINFO.localPathForAppIcon = shareLocalPathJsonString;
                                }
                            } catch (Exception ex2) {
                                ex2.printStackTrace();
                            }
                            shareAdsJSONINFO.appPlayStoreLink = shareGetJsonObject.getString("app_play_store_link");
                            shareAdsJSONINFO.versionNumber = shareGetJsonObject.getInt("version_number");
                            adsArrayList.add(shareAdsJSONINFO);
                        }
                    }
                } catch (JSONException e3) {
                    e3.printStackTrace();
                }
            }
        } else {
            adsArrayList = new ArrayList<>();
            try {
                JSONObject jsonObject3 = new JSONObject(string_data);
                if (jsonObject3 != JSONObject.NULL) {
                    JSONArray jsonArray3 = jsonObject3.getJSONArray("exit_ads");
                    if (jsonArray3 != null && jsonArray3.length() > 0) {
                        for (int i3 = 0; i3 < jsonArray3.length(); i3++) {
                            JSONObject exitGetJsonObject = jsonArray3.getJSONObject(i3);
                            if (exitGetJsonObject != JSONObject.NULL) {
                                AdInfo exitAdsJSONINFO = new AdInfo();
                                exitAdsJSONINFO.appName = exitGetJsonObject.getString("app_name");
                                exitAdsJSONINFO.appIconLink = exitGetJsonObject.getString("app_icon_link");
                                try {
                                    String exitLocalPathJsonString = exitGetJsonObject.getString("local_path_for_app_icon");
                                    if (exitLocalPathJsonString != null) {
                                        exitAdsJSONINFO.localPathForAppIcon = exitLocalPathJsonString;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    if (e.getMessage().equalsIgnoreCase("No value for local_path_for_app_icon")) {
                                        return null;
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                exitAdsJSONINFO.appPlayStoreLink = exitGetJsonObject.getString("app_play_store_link");
                                exitAdsJSONINFO.versionNumber = exitGetJsonObject.getInt("version_number");
                                adsArrayList.add(exitAdsJSONINFO);
                            }
                        }
                    }
                }
            } catch (JSONException e4) {
                e4.printStackTrace();
            }
        }
        return adsArrayList;
    }

    /**
     * Pairs position i of the chosen list with number i: 0 selects the exit list and any other
     * value the main list. Entries are changed in place and the same list object is returned. The
     * list must be at least as long as the numbers list, or get throws to the caller's catch.
     */
    public final ArrayList updateAds(ArrayList allAppsArrayList, ArrayList appNumbersArrayList, ArrayList exitAdsList, ArrayList mainAdsList, Context con, int exitOrMain) {
        for (int i = 0; i < appNumbersArrayList.size(); i++) {
            updateAd(exitOrMain == 0 ? (AdInfo) exitAdsList.get(i) : (AdInfo) mainAdsList.get(i), (AdInfo) allAppsArrayList.get(indexOfAd(allAppsArrayList, ((String) appNumbersArrayList.get(i)) + this.iconSuffix)), ((String) appNumbersArrayList.get(i)) + this.iconSuffix, con, exitOrMain);
        }
        if (exitOrMain == 0) {
            return exitAdsList;
        }
        return mainAdsList;
    }

    // Returns the position of the ad with the given icon name, or 0 when it is not listed.
    public static int indexOfAd(ArrayList ad_icons_list, String app_name_w_extension) {
        // Matches appIconLink exactly and case-sensitively. When a key appears more than once, the
        // first match wins.
        for (int i = 0; i < ad_icons_list.size(); i++) {
            if (((AdInfo) ad_icons_list.get(i)).appIconLink.equals(app_name_w_extension)) {
                return i;
            }
        }
        return 0;
    }

    // Refreshes a cached ad from its all-apps entry, downloading the icon again when it is missing or outdated.
    public final void updateAd(AdInfo AdInfoModuleINFO1, AdInfo AdInfoModuleINFO2, String iconFileName, Context con, int exitOrMain) {
        // The separator is doubled because appsDirPath already ends with "/". java.io.File
        // collapses repeated separators, so this names the same file that downloadIcon writes.
        String iconFilePath = this.appsDirPath + "/" + iconFileName;
        if (new File(iconFilePath).exists()) {
            int oldVersionNumber = 0;
            // i is declared outside the loop so that afterwards it shows whether the exit snapshot
            // matched. The main snapshot is searched only when it did not.
            int i = 0;
            for (; i < this.cachedExitAds.size(); i++) {
                AdInfo exitInfo = (AdInfo) this.cachedExitAds.get(i);
                if (iconFileName.equals(exitInfo.appIconLink)) {
                    oldVersionNumber = exitInfo.versionNumber;
                    break;
                }
            }
            if (i >= this.cachedExitAds.size()) {
                for (int i2 = 0; i2 < this.cachedMainAds.size(); i2++) {
                    AdInfo mainInfo = (AdInfo) this.cachedMainAds.get(i2);
                    if (iconFileName.equals(mainInfo.appIconLink)) {
                        oldVersionNumber = mainInfo.versionNumber;
                        break;
                    }
                }
            }
            // Example: snapshot version 3 with catalog version 4 takes the else branch and
            // downloads again. Catalog version 4 with snapshot 4, or with no snapshot (0), keeps
            // the file and copies fields only if the name, store link or icon link differ. A blank
            // entry from growAds has null fields, so each equals fails and the fields are copied.
            if (oldVersionNumber == 0 || AdInfoModuleINFO2.versionNumber <= oldVersionNumber) {
                if (!AdInfoModuleINFO2.appPlayStoreLink.equals(AdInfoModuleINFO1.appPlayStoreLink) || !AdInfoModuleINFO2.appName.equals(AdInfoModuleINFO1.appName) || !AdInfoModuleINFO2.appIconLink.equals(AdInfoModuleINFO1.appIconLink)) {
                    AdInfoModuleINFO1.appName = AdInfoModuleINFO2.appName;
                    // No download happens on this path. The local path is derived from appsDirPath
                    // and the icon name.
                    AdInfoModuleINFO1.localPathForAppIcon = androidx.activity.c_2.w(this.appsDirPath, iconFileName);
                    AdInfoModuleINFO1.appIconLink = iconFileName;
                    AdInfoModuleINFO1.appPlayStoreLink = AdInfoModuleINFO2.appPlayStoreLink;
                    AdInfoModuleINFO1.versionNumber = AdInfoModuleINFO2.versionNumber;
                    if (exitOrMain == 0) {
                        this.exitAdsUpdated = true;
                    } else if (exitOrMain == 1) {
                        this.mainAdsUpdated = true;
                    }
                }
            } else {
                // A newer catalog version forces a fresh download, which replaces the old file. A
                // null path from an offline or failed download is still stored, and the list is
                // still marked updated.
                try {
                    AdInfoModuleINFO1.localPathForAppIcon = downloadIcon(con, "https://ads-storage.example/pngs/" + iconFileName, iconFileName);
                    AdInfoModuleINFO1.appName = AdInfoModuleINFO2.appName;
                    AdInfoModuleINFO1.appIconLink = iconFileName;
                    AdInfoModuleINFO1.appPlayStoreLink = AdInfoModuleINFO2.appPlayStoreLink;
                    AdInfoModuleINFO1.versionNumber = AdInfoModuleINFO2.versionNumber;
                    if (exitOrMain == 0) {
                        this.exitAdsUpdated = true;
                    } else if (exitOrMain == 1) {
                        this.mainAdsUpdated = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // When the icon file is absent, this branch always tries to download, copies every
            // field from the catalog entry and marks its list as updated.
            try {
                AdInfoModuleINFO1.localPathForAppIcon = downloadIcon(con, "https://ads-storage.example/pngs/" + iconFileName, iconFileName);
                AdInfoModuleINFO1.appName = AdInfoModuleINFO2.appName;
                AdInfoModuleINFO1.appIconLink = iconFileName;
                AdInfoModuleINFO1.appPlayStoreLink = AdInfoModuleINFO2.appPlayStoreLink;
                AdInfoModuleINFO1.versionNumber = AdInfoModuleINFO2.versionNumber;
                if (exitOrMain == 0) {
                    this.exitAdsUpdated = true;
                } else if (exitOrMain == 1) {
                    this.mainAdsUpdated = true;
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
    }

    /**
     * Updates positions that still have a number and removes the rest. Example: with 5 cached
     * entries and numbers "3,7,9", positions 0 to 2 are updated, and position 3 is removed twice,
     * leaving 3 entries.
     */
    public final ArrayList shrinkAds(ArrayList AdInfoModuleINFOArrayList, ArrayList appNumbersArrayList, ArrayList exitAdsList, ArrayList mainAdsList, Context con, int exitOrMain) {
        if (exitOrMain == 0) {
            int i = 0;
            while (i < exitAdsList.size()) {
                if (i < appNumbersArrayList.size()) {
                    updateAd((AdInfo) exitAdsList.get(i), (AdInfo) AdInfoModuleINFOArrayList.get(indexOfAd(AdInfoModuleINFOArrayList, ((String) appNumbersArrayList.get(i)) + this.iconSuffix)), ((String) appNumbersArrayList.get(i)) + this.iconSuffix, con, exitOrMain);
                } else {
                    exitAdsList.remove(i);
                    // The decrement cancels the increment below, so the same index is checked
                    // again after the removal shifts the next entry down.
                    i--;
                }
                i++;
            }
        } else {
            int i2 = 0;
            while (i2 < mainAdsList.size()) {
                if (i2 < appNumbersArrayList.size()) {
                    updateAd((AdInfo) mainAdsList.get(i2), (AdInfo) AdInfoModuleINFOArrayList.get(indexOfAd(AdInfoModuleINFOArrayList, ((String) appNumbersArrayList.get(i2)) + this.iconSuffix)), ((String) appNumbersArrayList.get(i2)) + this.iconSuffix, con, exitOrMain);
                } else {
                    mainAdsList.remove(i2);
                    i2--;
                }
                i2++;
            }
        }
        if (exitOrMain == 0) {
            return exitAdsList;
        }
        return mainAdsList;
    }

    /**
     * Fills each numbered position, appending blank entries past the end of the list. Example:
     * with 2 cached entries and four numbers, positions 0 and 1 are updated in place, and two new
     * entries are appended and filled by updateAd.
     */
    public final ArrayList growAds(ArrayList AdInfoModuleINFOArrayList, ArrayList appNumbersArrayList, ArrayList exitAdsList, ArrayList mainAdsList, Context con, int exitOrMain) {
        for (int i = 0; i < appNumbersArrayList.size(); i++) {
            AdInfo AdInfoModuleINFO;
            if (exitOrMain == 0) {
                if (i >= exitAdsList.size()) {
                    AdInfoModuleINFO = new AdInfo();
                    exitAdsList.add(AdInfoModuleINFO);
                } else {
                    AdInfoModuleINFO = (AdInfo) exitAdsList.get(i);
                }
            } else if (i >= mainAdsList.size()) {
                AdInfoModuleINFO = new AdInfo();
                mainAdsList.add(AdInfoModuleINFO);
            } else {
                AdInfoModuleINFO = (AdInfo) mainAdsList.get(i);
            }
            updateAd(AdInfoModuleINFO, (AdInfo) AdInfoModuleINFOArrayList.get(indexOfAd(AdInfoModuleINFOArrayList, ((String) appNumbersArrayList.get(i)) + this.iconSuffix)), ((String) appNumbersArrayList.get(i)) + this.iconSuffix, con, exitOrMain);
        }
        if (exitOrMain == 0) {
            return exitAdsList;
        }
        return mainAdsList;
    }

    /**
     * When the list is non-empty, it is handed to an ExitAdsWriter with mode 0 on a new thread.
     * The launcher flag is then set either way.
     */
    public final void downloadExitIcons(ArrayList exitAdsList) {
        try {
            if (exitAdsList != null && exitAdsList.size() > 0) {
                new Thread(new ExitAdsWriter(this, exitAdsList, 0)).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This runs whether or not the writer thread was started. With a null host,
            // activity.getClass() throws and is caught, so Launcher.isOpen is set only when a
            // host is present.
            setLauncherFlag(this.host, 0);
        }
    }

    /**
     * Hands the list to an ExitAdsWriter with mode 1 on a new thread. setLauncherFlag is called
     * only when there is a host, and with mode 1 it touches nothing but the activity.
     */
    public final void downloadMainIcons(ArrayList mainAdsList) {
        try {
            if (mainAdsList != null && mainAdsList.size() > 0) {
                new Thread(new ExitAdsWriter(this, mainAdsList, 1)).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (this.host != null) {
                setLauncherFlag(this.host, 1);
            }
        }
    }

    /**
     * Returns null when offline, "" for a null URL, the absolute file path after a complete copy,
     * and null when any IOException occurs.
     */
    public final String downloadIcon(Context con, String iconPath, String nameOnDisk) {
        if (!BitmapLoader.isOnline(con)) {
            return null;
        }
        if (iconPath == null) {
            return "";
        }
        HttpURLConnection urlConnection = null;
        String localFilePath = null;
        InputStream in = null;
        FileOutputStream ou = null;
        try {
            urlConnection = (HttpURLConnection) new URL(iconPath).openConnection();
            in = urlConnection.getInputStream();
            // The icon is saved under appsDirPath, which already ends with "/", using the given
            // file name.
            File icon_file = new File(this.appsDirPath + nameOnDisk);
            // Creates the .AdStudio/apps directory on the first download.
            icon_file.getParentFile().mkdirs();
            if (icon_file.exists()) {
                icon_file.delete();
            }
            ou = new FileOutputStream(icon_file);
            // Copies the response in 2048-byte chunks until read returns -1.
            byte[] buffer = new byte[2048];
            while (true) {
                int length = in.read(buffer);
                if (length == -1) {
                    break;
                }
                ou.write(buffer, 0, length);
            }
            ou.flush();
            // The path is set only after the full copy and flush. A failure partway through
            // therefore returns null, even though a partial file may be left on disk.
            localFilePath = icon_file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (ou != null) {
                try {
                    ou.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            if (urlConnection != null) {
                try {
                    urlConnection.disconnect();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
        }
        return localFilePath;
    }

    /**
     * 0 sets Launcher.isOpen after touching the activity, 1 only touches the activity, and any
     * other value does nothing.
     */
    public static void setLauncherFlag(l_2 activity, int forExitOrMain) {
        try {
            if (forExitOrMain == 0) {
                activity.getClass();
                Launcher.isOpen = true;
            } else if (forExitOrMain == 1) {
                activity.getClass();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
