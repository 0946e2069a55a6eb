/*
 * Drives the country article screen from a region's country list, checking its title and mobile
 * Wikipedia URL, that visits fill the recent tab and the fab fills the favorites tab, that recent
 * results reach the list only on the main thread, that empty tabs show the no-data view, and how
 * Back and up differ. The helpers build on the region helpers and on the shared next and
 * waitUntil, and other tests reuse them.
 */
package com.valbevan.apps.glopalworldcountries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest extends AppTest {

    /**
     * Clicks the i-th row currently laid out, then builds the activity that the click asked for;
     * next also checks that it is a CountryActivity.
     */
    static CountryActivity openCountry(CountriyListActivity list, int i) {
        ((RecyclerView) list.findViewById(R.id.recycler_view)).getChildAt(i).performClick();
        return next(list, CountryActivity.class).get();
    }

    /**
     * Shows a tab of the main screen and waits until its list is loaded.
     */
    static View tab(MainActivity main, int position) throws Exception {
        ((ViewPager) main.findViewById(R.id.container)).setCurrentItem(position);
        // Idling the main looper lets the pager create the page's fragment before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentPagerAdapter tags each page "android:switcher:" plus the container id and
        // position, so this finds the page for a given tab.
        Fragment page = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":" + position);
        final View view = page.getView();
        // The progress view becoming GONE is the sign that the tab's list has loaded.
        waitUntil(() -> view.findViewById(R.id.progress).getVisibility() == View.GONE);
        return view;
    }

    static String tabTitles(MainActivity main, int position) throws Exception {
        return RegionsTest.titles((RecyclerView) tab(main, position).findViewById(R.id.recycler_view)).toString();
    }

    @Test
    public void articlesAreRecordedAsRecentAndFabSavesFavorite() throws Exception {
        CountriyListActivity europe = RegionsTest.openRegion(3).get();
        CountryActivity germany = openCountry(europe, 1);
        assertEquals("Germany", germany.getTitle().toString());
        WebView webView = germany.findViewById(R.id.webview);
        assertEquals("https://en.m.wikipedia.org/wiki/Germany", shadowOf(webView).getLastLoadedUrl());
        CountryActivity france = openCountry(europe, 0);
        // Visits run Germany, France, Germany, yet the recent tab expects [Germany, France], so a
        // repeat visit moves the entry to the front rather than adding a second one.
        openCountry(europe, 1);

        france.findViewById(R.id.fab).performClick();
        assertEquals("Added to favorites", ShadowToast.getTextOfLatestToast());

        // A fresh main screen is built so its tabs load the recent and favorite entries stored by
        // the visits above.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("[Germany, France]", tabTitles(main, 1));
        assertEquals("[France]", tabTitles(main, 2));
        ((RecyclerView) tab(main, 2).findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        assertEquals("France", next(main, CountryActivity.class).get().getTitle().toString());
    }

    @Test
    public void recentCountriesReachTheTabOnlyOnTheMainThread() throws Exception {
        openCountry(RegionsTest.openRegion(3).get(), 1);
        List<Runnable> loads = new ArrayList<Runnable>();
        // AsyncTask bodies are collected instead of run, so the test decides when the background
        // part happens.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment recent = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":1");
        RecyclerView recycler = recent.getView().findViewById(R.id.recycler_view);
        runInBackground(loads);
        // The background work has finished, yet the adapter is still empty: its result is handed
        // over through the main looper.
        assertEquals(0, recycler.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[Germany]", RegionsTest.titles(recycler).toString());
    }

    @Test
    public void emptyTabsShowTheNoDataView() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, tab(main, 1).findViewById(R.id.nodata).getVisibility());
        assertEquals(View.VISIBLE, tab(main, 2).findViewById(R.id.nodata).getVisibility());
    }

    @Test
    public void backWalksTheArticleHistoryAndUpLeaves() throws Exception {
        CountriyListActivity list = RegionsTest.openRegion(3).get();
        CountryActivity article = openCountry(list, 1);
        WebView webView = article.findViewById(R.id.webview);
        // With history reported, Back steps back inside the WebView and leaves the activity open.
        shadowOf(webView).setCanGoBack(true);
        article.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(article.isFinishing());

        // The up arrow finishes the screen even with WebView history, through the base screen's
        // home handling.
        article.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(article.isFinishing());
        list.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(list.isFinishing());
    }
}
