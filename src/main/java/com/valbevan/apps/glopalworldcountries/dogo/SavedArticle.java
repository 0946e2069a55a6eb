/*
 * Base record that holds only the position shared by saved-country entries.
 */
package com.valbevan.apps.glopalworldcountries.dogo;

public class SavedArticle {
    public int position;
}
