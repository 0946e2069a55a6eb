/*
 * Shows a fixed list of section rows, each with a title, a count text and a background color, all
 * read once from app resources in the constructor. The three arrays run in parallel and are
 * indexed by adapter position. The row count comes from the sections array alone, so the count and
 * color arrays need at least as many entries. Each row carries its position as a tag and shares
 * one click listener, and getSection maps a position back to its title.
 */
package com.valbevan.apps.glopalworldcountries.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valbevan.apps.glopalworldcountries.R;

public class SectionTitleAdapter extends RecyclerView.Adapter {
    private final String[] counts;
    private final View.OnClickListener itemClickListener;
    private final int[] sectionColors;
    private final String[] sections;

    public SectionViewHolder createSectionViewHolder(ViewGroup viewGroup, int i) {
        return new SectionViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.section_item, viewGroup, false));
    }

    public String getSection(int i) {
        return this.sections[i];
    }

    public void bindSection(SectionViewHolder sectionViewHolder, int i) {
        sectionViewHolder.titleView.setText(this.sections[i]);
        sectionViewHolder.countView.setText(this.counts[i]);
        // The colors were already resolved into ints in the constructor, so binding never touches
        // the TypedArray.
        sectionViewHolder.itemView.setBackgroundColor(this.sectionColors[i]);
        sectionViewHolder.itemView.setTag(Integer.valueOf(i));
    }

    public SectionTitleAdapter(Context context, View.OnClickListener onClickListener) {
        this.itemClickListener = onClickListener;
        this.sections = context.getResources().getStringArray(R.array.sections);
        this.counts = context.getResources().getStringArray(R.array.count);
        // Copies each color into an int array; an entry that is not defined becomes 0, which is
        // fully transparent.
        TypedArray colors = context.getResources().obtainTypedArray(R.array.sectionColor);
        this.sectionColors = new int[colors.length()];
        for (int i = 0; i < colors.length(); i++) {
            this.sectionColors[i] = colors.getColor(i, 0);
        }
        // The TypedArray must be recycled after use. The colors have already been copied out, so
        // nothing reads it later.
        colors.recycle();
    }

    @Override
    public int getItemCount() {
        return this.sections.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindSection((SectionViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createSectionViewHolder(viewGroup, i);
    }

    public class SectionViewHolder extends RecyclerView.ViewHolder {
        TextView countView;
        TextView titleView;

        public SectionViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.title);
            this.countView = (TextView) view.findViewById(R.id.count);
            view.setOnClickListener(SectionTitleAdapter.this.itemClickListener);
        }
    }
}
