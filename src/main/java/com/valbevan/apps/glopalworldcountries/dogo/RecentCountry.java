/*
 * Stores a persisted recent entry. setPosition writes both fields, so the unique position2 column
 * allows one row per position.
 */
package com.valbevan.apps.glopalworldcountries.dogo;

import com.orm.dsl.Table;
import com.orm.dsl.Unique;

@Table(name = "RecentCountry")
public class RecentCountry extends SavedArticle {
    @Unique
    public int position2;

    public void setPosition(int i) {
        this.position = i;
        this.position2 = i;
    }
}
