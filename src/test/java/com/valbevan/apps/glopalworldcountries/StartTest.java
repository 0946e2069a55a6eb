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
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        final Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        assertTrue(splash instanceof SplashActivity);
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertFalse(Prefs.getBoolean("firstTime", true));

        List<String> hits = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tracker")) hits.add(item.msg);
        assertEquals("[app_tracker {category=firsttime, action=firsttime, label=firsttime, value=0}, "
                + "app_tracker {category=splash, action=splash, label=splash, value=0}]", hits.toString());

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
