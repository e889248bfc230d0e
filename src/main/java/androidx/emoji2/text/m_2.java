/*
 * Overwrites the loader's numbers file with the exit and main app numbers as one JSON object,
 * creating the parent directory first. Any error is printed and swallowed, which can leave the
 * file unchanged or partly written.
 */
package androidx.emoji2.text;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;

import ads.AdsLoaderThread;
import models.AppNumbers;

/**
 * Runnable of app code that the shrinker placed here. Kind 2: AdsLoaderThread stores the fetched
 * app numbers in its numbers file, in the form its parseAppNumbers reads back:
 * {"exit_ads":{"app_numbers":"3,7"},"main_ads":{"app_numbers":"1,2"}}.
 */
public final class m_2 implements Runnable {
    public final AdsLoaderThread loader;
    public final AppNumbers exitNumbers;
    public final AppNumbers mainNumbers;
    public final int kind;

    public m_2(AdsLoaderThread loader, AppNumbers exitNumbers, AppNumbers mainNumbers, int kind) {
        this.loader = loader;
        this.exitNumbers = exitNumbers;
        this.mainNumbers = mainNumbers;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            JSONObject json = new JSONObject();
            // Each key nests an object holding the appNumbers value exactly as given, without
            // splitting it.
            json.put("exit_ads", new JSONObject().put("app_numbers", exitNumbers.appNumbers));
            json.put("main_ads", new JSONObject().put("app_numbers", mainNumbers.appNumbers));
            File file = new File(loader.appNumbersPath);
            // The result of mkdirs is ignored; opening the stream fails if the directory still
            // does not exist.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // getBytes uses the platform default charset; try-with-resources closes the stream
                // even when write throws.
                out.write(json.toString().getBytes());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
