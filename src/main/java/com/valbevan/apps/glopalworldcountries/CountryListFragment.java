/*
 * One page of the main tabs, whose content depends on the section number given to newInstance.
 * Section 1 shows region titles, 2 shows recently viewed countries, 3 shows favorites, and any
 * other value falls back to region titles. For 2 and 3, loadItems reads all countries and the
 * matching saved records on a background thread and maps each record's position back to a country.
 * It then gives the list to a CountryAdapter in reversed order. Taps open CountriyListActivity for
 * a region or CountryActivity for a country.
 */
package com.valbevan.apps.glopalworldcountries;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.orm.SugarRecord;
import com.valbevan.apps.glopalworldcountries.adapter.CountryAdapter;
import com.valbevan.apps.glopalworldcountries.adapter.SectionTitleAdapter;
import com.valbevan.apps.glopalworldcountries.dogo.Country;
import com.valbevan.apps.glopalworldcountries.dogo.FavoriteCountry;
import com.valbevan.apps.glopalworldcountries.dogo.RecentCountry;
import com.valbevan.apps.glopalworldcountries.dogo.SavedArticle;
import com.valbevan.apps.glopalworldcountries.util.CountryUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class CountryListFragment extends Fragment implements View.OnClickListener {
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private int sectionNumber;
    private View progressView;
    private View noDataView;

    /**
     * The section travels in the arguments bundle, which onCreateView reads back.
     */
    public static CountryListFragment newInstance(int sectionNumber) {
        CountryListFragment fragment = new CountryListFragment();
        Bundle args = new Bundle();
        args.putInt("section_number", sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    private void loadItems() {
        // Shown before the task starts, and onPostExecute hides it whether or not a list came
        // back.
        progressView.setVisibility(View.VISIBLE);
        new AsyncTask() {
            protected Object doInBackground(Object[] params) {

                Country[] countries = CountryUtils.loadCountries(getActivity());
                if (countries == null) return null;
                Iterator fromDb = null;
                try {
                    // Section 3 reads favorites and section 2 reads recents. If the query throws,
                    // fromDb stays null, the loop is skipped and an empty list comes back, which
                    // shows the no-data view.
                    fromDb = SugarRecord.findAll((Class<? extends SavedArticle>) (sectionNumber == 3 ? FavoriteCountry.class : RecentCountry.class));
                } catch (Exception e) {

                }
                ArrayList<Country> lst = new ArrayList<Country>();

                while (fromDb != null && fromDb.hasNext()) {
                    SavedArticle savedArticle = (SavedArticle) fromDb.next();
                    // The saved position indexes the full country array, the same index set in
                    // CountriyListActivity. setPosition restores it on the country, so a click
                    // sends that index on again.
                    lst.add(countries[savedArticle.position]);
                    countries[savedArticle.position].setPosition(savedArticle.position);
                }
                // Reverses the order the query returned, so records read as A, B, C are shown as
                // C, B, A.
                Collections.reverse(lst);

                return lst;
            }

            protected void onPostExecute(Object result) {
                super.onPostExecute(result);
                // adapter is declared as the base type, and this cast holds because sections 2 and
                // 3 create a CountryAdapter.
                if (result != null) ((CountryAdapter) adapter).setCountries((ArrayList<Country>) result);
                adapter.notifyDataSetChanged();
                progressView.setVisibility(View.GONE);
                // Decided from the adapter's count after notifying, so with a null result the view
                // reflects whatever the adapter already held.
                if (adapter.getItemCount() == 0) {
                    noDataView.setVisibility(View.VISIBLE);
                } else {
                    noDataView.setVisibility(View.GONE);
                }
            }
        }.execute();
    }

    public void onClick(View view) {
        Intent intent;
        int position = (int) view.getTag();
        switch (sectionNumber) {
            case 1:
                String sectionTitle = ((SectionTitleAdapter) adapter).getSection(position);
                intent = new Intent(getContext(), CountriyListActivity.class);
                // The region index is sent under "poisition", the key CountriyListActivity reads.
                intent.putExtra("poisition", position);
                intent.putExtra("section_title", sectionTitle);
                break;
            case 2:
            case 3:

                Country country = ((CountryAdapter) adapter).getCountry(position);

                intent = new Intent(view.getContext(), CountryActivity.class);
                intent.putExtra("name", country.getName());
                intent.putExtra("COUNTRY_POSITOIN", country.getPosition());
                intent.putExtra("ctitle", CountryUtils.getCountryName(country));

                break;
            default:
                // Any section outside 1 to 3 starts no activity.
                return;
        }
        startActivity(intent);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read again on each view creation, so the field matches the arguments after the fragment
        // is recreated.
        sectionNumber = getArguments().getInt("section_number");
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);
        progressView = rootView.findViewById(R.id.progress);
        noDataView = rootView.findViewById(R.id.nodata);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        int orientation = getResources().getConfiguration().orientation;
        int columns;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            columns = 3;
        } else {
            columns = 2;
        }
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), columns);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Section 1 needs no loading. Sections 2 and 3 start loadItems only after progressView and
        // noDataView have been found above, since loadItems uses both.
        switch (sectionNumber) {
            case 1:
                adapter = new SectionTitleAdapter(getActivity(), this);
                break;
            case 2:
            case 3:
                adapter = new CountryAdapter(getActivity(), this);
                loadItems();
                break;
            default:
                adapter = new SectionTitleAdapter(getActivity(), this);
        }
        recyclerView.setAdapter(adapter);
        return rootView;
    }
}
