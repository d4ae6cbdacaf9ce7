package com.ed.collage.maker.grid.photo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import appserver.ContentServer;

import com.ed.collage.maker.grid.photo.utils.Constants;
import com.gartavo.lib.utils.ApiClient;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The start: `mvn -q test-compile exec:java`. Runs the replacement server on 127.0.0.1, opens the
 * launcher SplashScreenActivity under Robolectric, lets its 5 s pass and prints what the MainActivity
 * it opens shows. Robolectric boots only through its JUnit runner, so main() drives JUnitCore.
 */
public class LaunchApp {
    public static ContentServer server;

    /** Points the app's server settings at the replacement server, started once per JVM. */
    public static void useReplacementServer() throws Exception {
        // There is one server per JVM; later calls only point the settings at it again.
        if (server == null) {
            server = new ContentServer(0);
        }
        // These settings are static and shared by every test in the JVM, so each test sets them
        // again.
        ApiClient.BASE_URL = server.url() + "api/";
        Constants.stickerDownloadUrl = server.url() + "PhotoStickers/";
        Constants.storeStickerDownloadUrl = server.url() + "PhotoStickers/";
        Constants.patternDownloadUrl = server.url() + "collage/PatternBG/";
    }

    /**
     * FileProvider keeps the roots of its paths in a static cache, while every test gets a new
     * storage folder: a test that shares files starts with an empty cache.
     */
    public static void clearFileProviderCache() throws Exception {
        // The field is not public, so it is reached by reflection; renaming it in the library
        // breaks this.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Runs the main looper until condition holds (at most 10 s): for server answers and AsyncTasks. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of 20 ms make the 10 s limit. If the condition never holds it returns without
        // failing, so callers assert afterwards.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last idle runs the callbacks posted by the step that made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Launch {
        @Test
        public void launch() throws Exception {
            useReplacementServer();
            SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
            System.out.println("Splash: " + ((TextView) splash.findViewById(R.id.txt_version)).getText());
            // Lets the splash delay run out so it starts MainActivity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Built from the intent the splash started, so any extras it set reach MainActivity.
            MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            waitFor(() -> home.moreAppGrid.getCount() > 0);
            System.out.println("Opened " + home.getClass().getSimpleName() + ":");
            print(home.getWindow().getDecorView());
        }

        public static void print(View view) {
            // Hidden views and everything under them are skipped.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(Launch.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.out.println(result.wasSuccessful() ? "OK" : "FAILED");
        // Robolectric's main thread and Glide's pools are not daemon threads: exit explicitly.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
