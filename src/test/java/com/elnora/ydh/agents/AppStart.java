/*
 * Drives the app in Robolectric from its launcher activity through each activity it goes on to
 * start, and captures a PNG of each screen. The outer test first checks that the start classes are
 * present. It then starts a StubServer and publishes the server's root URL through two system
 * properties. Next it runs the nested Robolectric test through JUnitCore, so those properties are
 * already set when the app starts. Failures of the nested run are printed rather than failing the
 * outer test, and the server is stopped in every case.
 */
package com.elnora.ydh.agents;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * The start: the README's start command runs this. It starts the stand-in server on 127.0.0.1, points the app's
 * API root and its absolute hosts at it, launches WelcomeActivity as Android's launcher does, and follows each
 * screen the app opens, saving a PNG of each under target/screens/.
 */
public class AppStart {

    /**
     * Index 1 is the activity that follow() launches first.
     */
    static final String[] START_CHAIN = { "com.elnora.ydh.agents.AppContext", "com.elnora.ydh.agents.WelcomeActivity" };

    @Test
    public void start() throws Exception {
        for (String name : START_CHAIN) {
            try {
                // Passing false only looks the class up without initializing it, so a missing
                // class ends the run quietly instead of throwing.
                Class.forName(name, false, getClass().getClassLoader());
            } catch (ClassNotFoundException e) {
                System.out.println("The start stops at " + name + ": it is not in the build yet (see pom.xml's excludes).");
                return;
            }
        }
        StubServer server = StubServer.start(0);
        System.setProperty("api_root_url", server.rootUrl());
        System.setProperty("absolute_url_host", server.rootUrl());
        try {
            // Running Run through a separate JUnitCore lets the Robolectric runner start after the
            // properties are set.
            Result result = new JUnitCore().run(Run.class);
            result.getFailures().forEach(f -> f.getException().printStackTrace(System.out));
        } finally {
            server.stop();
        }
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Run {

        @Test
        public void follow() throws Exception {
            // With checking on, starting an activity that the manifest does not declare throws.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            File dir = new File("target/screens");
            dir.mkdirs();
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName(RuntimeEnvironment.getApplication(), START_CHAIN[1]);
            // Follows at most 12 screens, and stops earlier once no further start is recorded.
            for (int n = 1; intent != null && n <= 12; n++) {
                String name = intent.getComponent().getClassName();
                Class<? extends Activity> type;
                try {
                    type = Class.forName(name).asSubclass(Activity.class);
                } catch (ClassNotFoundException e) {
                    System.out.println("The start stops at " + name + ": it is not in the build yet.");
                    return;
                }
                Activity activity = Robolectric.buildActivity(type, intent).setup().get();
                // Advances the main looper by five seconds so that posted and delayed main-thread
                // work runs before capture.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
                View root = activity.getWindow().getDecorView();
                // For example, screen 3 showing WelcomeActivity is saved as
                // 03-WelcomeActivity.png.
                File png = new File(dir, String.format("%02d-%s.png", n, type.getSimpleName()));
                // A zero-size decor view writes no file, yet the line below still prints the path.
                if (root.getWidth() > 0 && root.getHeight() > 0) {
                    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                    root.draw(new Canvas(bitmap));
                    try (FileOutputStream out = new FileOutputStream(png)) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                }
                System.out.println("Screen " + n + ": " + type.getName() + " -> " + png);
                // Prefers a start recorded on the activity, then falls back to one made through
                // the application context.
                intent = shadowOf(activity).getNextStartedActivity();
                if (intent == null) {
                    intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                }
            }
        }
    }
}
