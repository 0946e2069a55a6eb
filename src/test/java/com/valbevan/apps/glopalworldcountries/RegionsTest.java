/*
 * Covers the regions tab and the country list it opens: tile titles, count, color and square
 * shape, names and Picasso-loaded flags, the grid's column count per orientation, main-thread
 * delivery of loaded countries, translated names with an English fallback, the fab that opens the
 * region article, and the interstitial ad made on focus. Its helpers for opening a region and
 * reading row titles are shared with the article tests.
 */
package com.valbevan.apps.glopalworldcountries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.valbevan.apps.glopalworldcountries.dogo.Country;
import com.valbevan.apps.glopalworldcountries.util.CountryUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RegionsTest extends AppTest {

    static RecyclerView tiles(MainActivity main) {
        // The regions tab is the first fragment the manager holds.
        return main.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler_view);
    }

    /**
     * Opens a region's country list from its tile on the regions tab, and waits until it is loaded.
     */
    static ActivityController<CountriyListActivity> openRegion(int region) throws Exception {
        // A new main screen is built for each call, so callers get a list whose parent is this
        // fresh activity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tile index is the region's position: with tiles ordered Africa, The Americas, Asia,
        // Europe, Oceania, 3 opens Europe and 2 opens Asia.
        tiles(main).getChildAt(region).performClick();
        final ActivityController<CountriyListActivity> list = next(main, CountriyListActivity.class);
        waitUntil(() -> list.get().findViewById(R.id.progress).getVisibility() == View.GONE);
        return list;
    }

    /**
     * Reads only the rows currently laid out, not every item in the adapter.
     */
    static List<String> titles(RecyclerView recycler) {
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            titles.add(((TextView) recycler.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void regionTileOpensItsCountriesWithFlagsAndNames() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tiles = tiles(main);
        assertEquals("[Africa, The Americas, Asia, Europe, Oceania]", titles(tiles).toString());
        View europe = tiles.getChildAt(3);
        // The count on the Europe tile matches the three countries the list shows below.
        assertEquals("3", ((TextView) europe.findViewById(R.id.count)).getText().toString());
        assertEquals(0xFF2471A3, ((ColorDrawable) europe.getBackground()).getColor());
        // A tile's height equals its width, so tiles are square.
        assertEquals(europe.getWidth(), europe.getHeight());

        europe.performClick();
        ActivityController<CountriyListActivity> controller = next(main, CountriyListActivity.class);
        final CountriyListActivity list = controller.get();
        assertEquals("Europe", list.getTitle().toString());
        waitUntil(() -> list.findViewById(R.id.progress).getVisibility() == View.GONE);
        RecyclerView countries = list.findViewById(R.id.recycler_view);
        assertEquals("[France, Germany, Italy]", titles(countries).toString());
        // Germany's flag replaces the placeholder once Picasso has loaded it.
        final ImageView flag = countries.getChildAt(1).findViewById(R.id.image);
        // Passes once the image is a loaded bitmap whose top-left pixel has the expected color.
        waitUntil(() -> ((BitmapDrawable) flag.getDrawable()).getBitmap().getPixel(0, 0) == 0xFFFFCE00);

        // The grid has two columns in portrait and three after the landscape change.
        assertEquals(2, ((GridLayoutManager) countries.getLayoutManager()).getSpanCount());
        Configuration landscape = new Configuration(list.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        assertEquals(3, ((GridLayoutManager) countries.getLayoutManager()).getSpanCount());
    }

    @Test
    public void countriesReachTheListOnlyOnTheMainThread() throws Exception {
        List<Runnable> loads = new ArrayList<Runnable>();
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        // The extra key is spelled "poisition" as the list screen reads it; 3 picks Europe as the
        // tile did.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CountriyListActivity.class).putExtra("poisition", 3);
        CountriyListActivity list = Robolectric.buildActivity(CountriyListActivity.class, intent).setup().get();
        RecyclerView countries = list.findViewById(R.id.recycler_view);
        runInBackground(loads);
        // After the background work ran, the adapter is still empty until the main looper delivers
        // the result.
        assertEquals(0, countries.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[France, Germany, Italy]", titles(countries).toString());
    }

    @Test
    public void namesFollowTheLanguageWithEnglishForOthers() {
        // Index 10 of the loaded country array is Germany.
        Country germany = CountryUtils.loadCountries(RuntimeEnvironment.getApplication())[10];
        // The language is a static shared by every screen.
        CountryUtils.language = "de";
        assertEquals("Deutschland", CountryUtils.getCountryName(germany));
        // Translations has no field for "pt", so the name falls back to English.
        CountryUtils.language = "pt";
        assertEquals("Germany", CountryUtils.getCountryName(germany));
    }

    @Test
    public void fabOpensTheRegionArticle() throws Exception {
        // The fab on Asia's list opens the region article, titled from the sections array and
        // loaded from the language plus the region's JSON name.
        CountriyListActivity list = openRegion(2).get();
        list.findViewById(R.id.fab).performClick();
        ContientDetailsActivity details = next(list, ContientDetailsActivity.class).get();
        assertEquals("Asia", details.getTitle().toString());
        WebView webView = details.findViewById(R.id.webview);
        assertEquals("https://en.m.wikipedia.org/wiki/Asia", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void focusGainsRequestAnAd() throws Exception {
        CountriyListActivity list = openRegion(0).get();
        // The ad is held in a private field, so it is read through reflection.
        Field field = CountriyListActivity.class.getDeclaredField("interstitialAd");
        field.setAccessible(true);
        // Focus is gained up to 500 times until the ad exists, so the test does not depend on
        // which focus gain creates it.
        for (int i = 0; i < 500 && field.get(list) == null; i++) list.onWindowFocusChanged(true);
        InterstitialAd ad = (InterstitialAd) field.get(list);
        assertEquals(list.getString(R.string.fullscreen), ad.getAdUnitId());
        assertTrue(ad.isLoading());
    }
}
