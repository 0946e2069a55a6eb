/*
 * Starts the app through the package manager's launch intent, as a launcher would. It checks that
 * the first screen is the full-screen splash and has cleared the first-time preference, and
 * collects the analytics hits logged in dry-run mode. It then waits for the splash to finish on
 * its own and builds the main screen it asked for, with three icon tabs.
 */
package com.valbevan.apps.glopalworldcountries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.WindowManager;

import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's start, as the README runs it: the manifest's launcher through the splash to the main
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    @Test
    public void launcherShowsSplashSendsEventsAndOpensMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest, so the test follows whatever activity the
        // manifest names as launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        final Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        assertTrue(splash instanceof SplashActivity);
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // The preference defaults to true, so false means the splash has already stored it.
        assertFalse(Prefs.getBoolean("firstTime", true));

        // In a dry run the analytics library logs each hit that it would send, with its parameters.
        final List<String> hits = new ArrayList<String>();
        waitUntil(() -> {
            hits.clear();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GAv4")) {
                // The pattern keeps six parameters in this order; a logged hit that does not match
                // is kept whole and then fails the comparison.
                if (item.msg.startsWith("Dry run enabled. Would have sent hit")) hits.add(item.msg.replaceAll(
                        ".*(ea=[^,]*).*(ec=[^,]*).*(el=[^,]*).*(ev=[^,]*).*(t=[^,]*).*(tid=[^,]*).*", "$1 $2 $3 $4 $5 $6"));
            }
            // The list is rebuilt on each pass, so hits are not counted twice while waiting.
            return hits.size() >= 2;
        });
        // Two events are expected in this order, the first-time event before the splash event.
        assertEquals("[ea=firsttime ec=firsttime el=firsttime ev=0 t=event tid=UA-00000000-0, "
                + "ea=splash ec=splash el=splash ev=0 t=event tid=UA-00000000-0]", hits.toString());

        // The main screen is not requested at once but only after a delay, which the wait below
        // advances the looper through.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        waitUntil(() -> splash.isFinishing());
        MainActivity main = next(splash, MainActivity.class).get();

        TabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        for (int i = 0; i < 3; i++) assertNotNull(tabs.getTabAt(i).getIcon());
        System.out.println("Started " + splash.getClass().getSimpleName() + " (launcher), reached "
                + main.getClass().getSimpleName() + " with " + tabs.getTabCount() + " icon tabs");
    }
}
