/*
 * Checks the main screen's pager, tab icons and rating prompt. Back from any tab other than the
 * first returns to tab 0 before it finishes. The three tab icons survive a pause and resume and a
 * landscape change. The prompt's launch count persists in preferences across the activities built
 * in one test, so successive setups count as successive starts.
 */
package com.valbevan.apps.glopalworldcountries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.res.Configuration;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTest {

    /**
     * Three tabs, each of which must carry an icon.
     */
    private static void assertIcons(MainActivity main) {
        TabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        for (int i = 0; i < 3; i++) assertNotNull(tabs.getTabAt(i).getIcon());
    }

    @Test
    public void backReturnsToFirstTabAndIconsStayOnResumeAndRotation() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ViewPager pager = main.findViewById(R.id.container);

        pager.setCurrentItem(2);
        // The first Back only moves from tab 2 to tab 0, and the second one, made from tab 0,
        // finishes the activity.
        main.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());

        // Pausing and resuming, then a landscape configuration change, must not drop the icons.
        controller.pause().resume();
        assertIcons(main);
        Configuration landscape = new Configuration(main.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        assertIcons(main);
    }

    @Test
    public void ratingPromptAsksOnSeventhStartAndNeverAfterNoThanks() {
        // Six starts stay below the threshold of seven, so no dialog is shown yet.
        for (int start = 1; start <= 6; start++) Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(0, ShadowDialog.getShownDialogs().size());

        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        // No thanks stores the flag that makes every later launch return before counting.
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling runs the work posted by the click before the next starts.
        shadowOf(Looper.getMainLooper()).idle();

        for (int start = 8; start <= 15; start++) Robolectric.buildActivity(MainActivity.class).setup();
        // Eight more starts leave the shown-dialog count at one.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
