package com.valbevan.apps.glopalworldcountries.dogo;

import com.a.a.e;
import com.a.a.f;

@e(a = "FavoriteCountry")
public class FavoriteCountry extends SavedArticle {
    @f
    public int position2;

    /**
     * Sets both fields so position and position2 stay equal.
     */
    public void setPosition(int i) {
        this.position = i;
        this.position2 = i;
    }
}
