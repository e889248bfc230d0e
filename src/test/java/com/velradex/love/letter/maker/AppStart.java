/*
 * Walks the app from its launcher activity through each activity it starts, up to 20, printing
 * each one and saving a screenshot of its window. Each step builds the activity named by the
 * previous step's started intent, runs its main looper in real time until it starts another
 * activity or 10 s pass, draws its decor view to a PNG, then takes the next started intent. A
 * started intent with no component is printed and ends the walk.
 */
package com.velradex.love.letter.maker;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its launcher does (not a test; surefire's default names leave it out). Run it with
 * mvn -B test -Dtest=AppStart [-Dstart.activity=a.b.SomeActivity]. Prints each activity started, saves target/screens/*.png.
 * The content server's stand-in (stubs/app/content) runs first, so the app's downloads are served.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The local variable app is declared on the next line, so here app still names the
        // package.
        app.content.ContentServer.start();
        Context app = RuntimeEnvironment.getApplication();
        // The user allows storage at the first prompt, so the home screen goes on to load its other-apps lists.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        String start = System.getProperty("start.activity");
        // The start.activity property wins; otherwise the first activity matching the launcher
        // intent for this package is started.
        intent.setClassName(app, start != null ? start
                : app.getPackageManager().queryIntentActivities(intent, 0).get(0).activityInfo.name);
        File dir = new File("target/screens");
        dir.mkdirs();
        // The walk ends when an activity starts nothing, when an intent names no component, or
        // after 20 activities, so a screen loop cannot run forever.
        for (int n = 1; intent != null && n <= 20; n++) {
            if (intent.getComponent() == null) {
                System.out.println("Sent intent: " + intent);
                break;
            }
            String name = intent.getComponent().getClassName();
            System.out.println("Started activity " + n + ": " + name);
            // setup() takes the activity through create, start, resume and a visible window, so it
            // is laid out before the screenshot.
            Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
            // The splash counts on a java.util.Timer, in real time: let up to 10 s pass, running the main looper.
            for (int i = 0; i < 20 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
                Thread.sleep(500);
                // Sleeping lets the real clock advance for the timer, and idleFor runs any
                // main-thread work posted for that span.
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
            }
            // Files are numbered by step and named by the activity's simple class name, such as
            // 1-SplashActivity.png.
            save(activity.getWindow().getDecorView(), new File(dir, n + "-" + name.substring(name.lastIndexOf('.') + 1) + ".png"));
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void save(View root, File file) throws Exception {
        // The bitmap takes the decor view's laid-out size; Bitmap.createBitmap rejects a width or
        // height of 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file);
    }
}
