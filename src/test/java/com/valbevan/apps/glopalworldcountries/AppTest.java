package com.valbevan.apps.glopalworldcountries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Shared set-up of the app's tests.
 */
public abstract class AppTest {

    /**
     * The host creates the manifest's providers and grants its permissions at start; Robolectric
     * leaves that to the test. Analytics hits are logged but not sent.
     */
    @Before
    public void setUpHost() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        GoogleAnalytics.getInstance(app).setDryRun(true);
    }

    /**
     * Robolectric makes a new Application for each test in the same class loader, and Analytics
     * throws on a second initialize, so its singleton is cleared after each test.
     */
    @After
    public void clearAnalytics() throws Exception {
        // Reflection goes by the field name "instance"; if that name changes, this throws
        // NoSuchFieldException after every test.
        Field instance = Analytics.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Runs the main looper until the background work that the condition waits for is done.
     */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Gives up after 10 s. Each round sleeps in real time so background threads can move, then
        // advances the main looper by 10 ms to run what they posted.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /**
     * Runs the background loads that were held back on another thread, as the host's executor
     * would, and waits for them; the main looper is left alone.
     */
    static void runInBackground(List<Runnable> loads) throws InterruptedException {
        // Each load is joined before the next one starts, so loads run one at a time in list
        // order. What they post to the main looper waits until the test idles it.
        for (Runnable load : loads) {
            Thread thread = new Thread(load);
            thread.start();
            thread.join();
        }
    }

    /**
     * Starts the activity that the given one asked for, as the host would.
     */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        // This takes the intent off the started queue. If nothing was started, it is null and the
        // next line throws NullPointerException instead of failing the assert.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(type, intent).setup();
    }
}
