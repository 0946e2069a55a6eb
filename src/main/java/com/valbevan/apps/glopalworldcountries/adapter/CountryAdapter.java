/*
 * Feeds a RecyclerView with one row per Country, each showing a localized name and a flag image
 * that Picasso loads from bundled assets. onCreateViewHolder inflates a row, and its holder
 * attaches the shared click listener. onBindViewHolder fills the row and tags its view with the
 * position, which getCountry maps back to a Country. The list starts empty and is swapped as a
 * whole through setCountries.
 */
package com.valbevan.apps.glopalworldcountries.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevan.apps.glopalworldcountries.R;
import com.valbevan.apps.glopalworldcountries.dogo.Country;
import com.valbevan.apps.glopalworldcountries.util.CountryUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Locale;

public class CountryAdapter extends RecyclerView.Adapter {
    /**
     * Replaced by reference in setCountries; the constructor starts it as an empty list, so
     * getItemCount returns 0 until a list is set.
     */
    private ArrayList<Country> countries;
    private final View.OnClickListener itemClickListener;
    private final Picasso picasso;

    public CountryViewHolder createCountryViewHolder(ViewGroup viewGroup, int i) {
        return new CountryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.country_item, viewGroup, false));
    }

    public Country getCountry(int i) {
        return this.countries.get(i);
    }

    public void bindCountry(CountryViewHolder countryViewHolder, int i) {
        countryViewHolder.titleView.setText(CountryUtils.getCountryName(this.countries.get(i)));
        // Lower-casing with Locale.ROOT keeps the asset name independent of the device locale, so
        // cca2 "FR" always loads flags2/fr.png. The placeholder stays visible until the image
        // arrives.
        this.picasso.load("file:///android_asset/flags2/" + this.countries.get(i).getCca2().toLowerCase(Locale.ROOT) + ".png").placeholder(R.drawable.default_img).into(countryViewHolder.flagView);
        // Stores the bound position on the row so a click on that row can be mapped back through
        // getCountry. Rebinding a recycled row overwrites the tag.
        countryViewHolder.itemView.setTag(Integer.valueOf(i));
    }

    /**
     * Keeps the caller's list itself, not a copy, and sends no change notification to the
     * RecyclerView.
     */
    public void setCountries(ArrayList arrayList) {
        this.countries = arrayList;
    }

    public CountryAdapter(Context context, View.OnClickListener onClickListener) {
        this.itemClickListener = onClickListener;
        this.countries = new ArrayList();
        this.picasso = Picasso.get();
    }

    @Override
    public int getItemCount() {
        return this.countries.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindCountry((CountryViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createCountryViewHolder(viewGroup, i);
    }

    public class CountryViewHolder extends RecyclerView.ViewHolder {
        ImageView flagView;
        TextView titleView;

        public CountryViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.title);
            this.flagView = (ImageView) view.findViewById(R.id.image);
            view.setOnClickListener(CountryAdapter.this.itemClickListener);
        }
    }
}
