/*
 * Shows the countries of one region in a grid, chosen by the "poisition" intent extra. onCreate
 * sets up the toolbar, the floating button, the grid and the adapter, then calls loadCountries.
 * That method reads every country on a background thread and numbers each one by its index in the
 * full array. It keeps those whose region equals the chosen entry of R.array.json_regions and
 * hands the list to the adapter. Tapping a cell opens CountryActivity for that country, and
 * regaining window focus may show an interstitial ad.
 */
package com.valbevan.apps.glopalworldcountries;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.valbevan.apps.glopalworldcountries.adapter.CountryAdapter;
import com.valbevan.apps.glopalworldcountries.dogo.Country;
import com.valbevan.apps.glopalworldcountries.util.CountryUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class CountriyListActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private CountryAdapter adapter;
    private View progressBar;
    /**
     * Region index that selects both the title in R.array.sections and the region string in
     * R.array.json_regions, so the two arrays must line up entry by entry.
     */
    private int sectionPosition;
    private InterstitialAd interstitialAd;

    private void loadCountries() {
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] objs) {
                Country[] countries = CountryUtils.loadCountries(CountriyListActivity.this);
                // With a null result, onPostExecute skips setCountries but still notifies the
                // adapter and hides the progress bar.
                if (countries == null) return null;
                int i = 0;
                String sectionTitle = getResources().getStringArray(R.array.json_regions)[sectionPosition];
                ArrayList<Country> lst = new ArrayList<Country>();
                for (Country country : countries) {
                    // The index is taken in the full array, not in the filtered list, because
                    // CountryActivity stores it and CountryListFragment later uses it to look up
                    // the full array. A country at index 57 that is the third match keeps 57.
                    country.setPosition(i);
                    if (sectionTitle.equals(country.getRegion())) {
                        lst.add(country);
                    }
                    i++;
                }
                // onPostExecute swaps the list in on the main thread, together with the
                // notification.
                return lst;
            }

            protected void onPostExecute(Object obj) {
                super.onPostExecute(obj);
                // The background step returns only an ArrayList<Country> or null, which is what
                // makes this unchecked cast hold.
                if (obj != null) adapter.setCountries((ArrayList<Country>) obj);
                adapter.notifyDataSetChanged();
                progressBar.setVisibility(View.GONE);
            }
        }.execute();
    }

    public void showInterstitialAd() {
        // Only try to show an ad on part of the calls
        if (Math.random() < 0.4) {

            if (interstitialAd == null) {
                interstitialAd = new InterstitialAd(this);
                interstitialAd.setAdUnitId(getString(R.string.fullscreen));
            }

            // The first qualifying call only creates the ad and starts loading it. A later
            // qualifying call shows it once isLoaded reports true.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {

                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
            }

        }
    }

    public void onClick(View view) {
        // Each clicked cell must carry its Integer position as a tag, or this unboxing cast fails.
        int position = (int) view.getTag();
        Country country = adapter.getCountry(position);

        Intent intent = new Intent(view.getContext(), CountryActivity.class);
        intent.putExtra("name", country.getName());
        // These key spellings must match the ones CountryActivity reads.
        intent.putExtra("COUNTRY_POSITOIN", country.getPosition());
        intent.putExtra("ctitle", CountryUtils.getCountryName(country));
        startActivity(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = getResources().getConfiguration().orientation;
        int columns;
        // Uses the same rule as onCreate: 3 columns in landscape and 2 otherwise.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            columns = 3;
        } else {
            columns = 2;
        }
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, columns);
        recyclerView.setLayoutManager(layoutManager);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_countriy_list);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Defaults to 0, the first region, when the extra is missing.
        sectionPosition = getIntent().getIntExtra("poisition", 0);
        setTitle(getResources().getStringArray(R.array.sections)[sectionPosition]);
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                int sectionPosition = getIntent().getIntExtra("poisition", 0);
                Intent intent = new Intent(view.getContext(), ContientDetailsActivity.class);
                // Forwards the same section index to ContientDetailsActivity under the same key.
                intent.putExtra("poisition", sectionPosition);
                startActivity(intent);
            }
        });

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        progressBar = findViewById(R.id.progress);

        recyclerView.setHasFixedSize(true);
        int orientation = getResources().getConfiguration().orientation;
        int columns;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            columns = 3;
        } else {
            columns = 2;
        }
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, columns);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The activity itself is passed as the click listener, so taps on cells land in onClick
        // above.
        adapter = new CountryAdapter(this, this);

        recyclerView.setAdapter(adapter);

        loadCountries();
    }

    public void onSaveInstanceState(Bundle outState) {
        // Saved under the same key that is used for the intent extra.
        outState.putInt("poisition", sectionPosition);
        super.onSaveInstanceState(outState);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs each time the window regains focus, for example when the user comes back from
        // CountryActivity, so the ad logic can run many times.
        if (hasFocus) showInterstitialAd();

    }
}
